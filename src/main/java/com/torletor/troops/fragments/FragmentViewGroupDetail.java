/*
 * Shows one group's details fetched from the server and lets the user toggle following and submit
 * a star rating. onCreateView inflates the layout, binds the views, reads the group's ids and
 * names from the arguments, requests the details and then wires the click handlers. Each network
 * call shows the host ContainerActivity's progress dialog, and each callback first checks isAdded
 * and then hides it. The rating dialog replaces the shared ratingBar field with its own bar, so
 * rateNowAPI sends the value the user picked in the dialog.
 */
package com.torletor.troops.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowResponse;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;
import com.torletor.troops.webservices.entityResponse.RateNowResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request casts getActivity() to ContainerActivity, so this fragment only works when that
 * activity hosts it.
 */
public class FragmentViewGroupDetail extends Fragment {
    View rootView;
    /**
     * Filled from the fragment arguments in onCreateView and sent unchanged with the
     * follow/unfollow request.
     */
    String subconstituencyName,constituencyName;
    int subconstituencyId,constituencyId;
    private TextView rateNow, groupAdminName,ratingCount,isFollowing,followerCount,
            descriptionTview,seatMemberName,mlaMpName,stateName,groupType,
            ratingText;
    private Button followUnfolloBtn;
    /**
     * A new dialog is built on each tap of rateNow, and this field always holds the most recent
     * one, which rateNowAPI dismisses.
     */
    Dialog ratingDialog;
    /**
     * Starts as the bar in the fragment layout; rateDialog points it at the dialog's bar, and
     * later reads and writes go to whichever bar it holds then.
     */
    private RatingBar ratingBar;
    private Button submitRating;
    private ImageView closeBtn;
    /**
     * The request carries no follow or unfollow flag, so the server decides the direction; the
     * label is only flipped after a successful result, and on failure it keeps its text.
     */
    private void followUnfollow() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().followUnfollwSubConstituency(getActivity(),
                subconstituencyId, subconstituencyName, constituencyId, constituencyName,
                new Callback<FollowUnfollowResponse>() {
                    @Override
                    public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse>
                            response) {
                        // A response can arrive after the fragment is detached, when getActivity()
                        // returns null and the cast and the view updates would fail.
                        if (!isAdded()) return;

                        ((ContainerActivity) getActivity()).hideProgressDialog();

                        if (response.body() != null && response.isSuccessful()) {

                            if (response.body().isResult()) {

                                // The label flips case-insensitively: "Following" becomes
                                // "Follow", and any other text, including "Follow", becomes
                                // "Following".
                                if(followUnfolloBtn.getText().toString().equalsIgnoreCase("Following")){
                                    followUnfolloBtn.setText("Follow");
                                }else{
                                    followUnfolloBtn.setText("Following");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }

    /**
     * Fills the labels, the rating bar and the follow label from one response; a response whose
     * result is false leaves the views as the layout set them.
     */
    private void getGroupDetails(){
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getGroupDetails(getActivity(), subconstituencyId,
                new Callback<GetGroupDetailResponse>() {
                    @Override
                    public void onResponse(Call<GetGroupDetailResponse> call,
                                           Response<GetGroupDetailResponse> response) {
                        if (!isAdded()) return;

                        ((ContainerActivity) getActivity()).hideProgressDialog();

                        if (response.body() != null && response.isSuccessful()) {

                            if (response.body().isResult()) {

                                groupAdminName.setText(response.body().getData().getGroupAdminName());
                                // Concatenating with "" turns the value into text, because an int
                                // passed to setText would be read as a string resource id.
                                followerCount.setText(""+response.body().getData().getFollowingCount());
                                descriptionTview.setText(response.body().getData().getGroupDescription());
                                mlaMpName.setText(response.body().getData().getMP_MLA_Name());
                                stateName.setText(response.body().getData().getStateName());
                                groupType.setText(response.body().getData().getType());
                                ratingCount.setText(""+response.body().getData().getRating());
                                ratingBar.setRating(response.body().getData().getRating());

                                // Sets the starting label that followUnfollow later flips by
                                // comparing its text.
                                if(response.body().getData().isIsFollowing()){
                                    followUnfolloBtn.setText("Following");
                                }else{
                                    followUnfolloBtn.setText("Follow");
                                }

                                // Only this exact type, compared case-insensitively, gets the MP
                                // label. Every other type falls back to the MLA label.
                                if(response.body().getData().getType().equalsIgnoreCase("Parliamentary Seats")){
                                    seatMemberName.setText("MP Name");
                                }else{
                                    seatMemberName.setText("MLA Name");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupDetailResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }

    /**
     * Must run before getGroupDetails and setAction, which use these fields.
     */
    private void initView(){

        rateNow = (TextView)rootView.findViewById(R.id.rate_now);
        groupAdminName = (TextView)rootView.findViewById(R.id.group_name);
        ratingCount = (TextView)rootView.findViewById(R.id.rating_count);
        isFollowing = (TextView)rootView.findViewById(R.id.is_following);
        followerCount = (TextView)rootView.findViewById(R.id.follower_count);
        descriptionTview = (TextView)rootView.findViewById(R.id.description_tview);
        seatMemberName = (TextView)rootView.findViewById(R.id.seat_member_name);
        mlaMpName = (TextView)rootView.findViewById(R.id.mla_mp_name);
        stateName = (TextView)rootView.findViewById(R.id.state_name);
        groupType = (TextView)rootView.findViewById(R.id.group_type);
        followUnfolloBtn = (Button)rootView.findViewById(R.id.follow_unfollo_btn);
        ratingBar = (RatingBar)rootView.findViewById(R.id.ratingBar);

    }

    /**
     * The dialog is dismissed on any response that reaches the check below, whatever its result; a
     * network failure only hides the progress dialog and leaves the rating dialog open.
     */
    private void rateNowAPI(){
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().rateNowResponse(getActivity(), subconstituencyId,
                (int) ratingBar.getRating(), new Callback<RateNowResponse>() {
                    @Override
                    public void onResponse(Call<RateNowResponse> call, Response<RateNowResponse> response) {
                        if (!isAdded()) return;

                        ((ContainerActivity) getActivity()).hideProgressDialog();
                        ratingDialog.dismiss();
                        if (response.body() != null && response.isSuccessful()) {

                            if(response.body().isResult()){

                                LocalConstant.getInstance(getActivity()).errorDialog(getActivity(),
                                        "Thanks for post your rating!");

                            }else{
                                // A false result shows the server's own error message in the same
                                // dialog as the thank-you text.
                                LocalConstant.getInstance(getActivity()).errorDialog(getActivity(),
                                        response.body().getErrorDetail().getErrorMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RateNowResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }

    private void setAction(){

        followUnfolloBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUnfollow();
            }
        });

        // A tap opens a fresh rating dialog; the rating is submitted only from that dialog's
        // button.
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView runs before getGroupDetails and setAction because both use the bound views, and
        // the arguments are read first because the request needs subconstituencyId.
        rootView = inflater.inflate(R.layout.fragment_view_group_details,container,false);
        initView();
        // Missing ids default to 0; the code expects arguments to have been set on the fragment.
        subconstituencyId = getArguments().getInt("subconstituencyId",0);
        constituencyId = getArguments().getInt("constituencyId",0);
        constituencyName = getArguments().getString("constituencyName");
        subconstituencyName =  getArguments().getString("subconstituencyName");
        getGroupDetails();
        setAction();

        return rootView;
    }

    /**
     * Builds and shows the rating dialog, and points ratingBar at the dialog's bar so that
     * submitRating sends its value.
     */
    public void rateDialog() {

        ratingDialog = new Dialog(getActivity());
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps don't close it; only the close button or a server response
        // dismisses it.
        ratingDialog.setCancelable(false);
        ratingDialog.setContentView(R.layout.rating_review);

        ratingText = (TextView)ratingDialog.findViewById(R.id.rating_text);
        closeBtn = (ImageView)ratingDialog.findViewById(R.id.close_btn);
        // The same id is looked up inside the dialog's layout, and the result replaces the
        // fragment's bar in the shared field.
        ratingBar = (RatingBar)ratingDialog.findViewById(R.id.ratingBar);
        submitRating = (Button)ratingDialog.findViewById(R.id.submit_rating);

        submitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rateNowAPI();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
            }
        });
        ratingDialog.show();
    }
}
