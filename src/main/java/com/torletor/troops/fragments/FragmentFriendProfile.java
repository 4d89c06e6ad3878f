/*
 * Shows another user's profile, whose id comes from the "profileId" argument, or 0 if that
 * argument is absent. onCreateView builds the progress dialog, binds the views, wires the clicks
 * and then requests the profile. The response fills the counts, images and text fields. Tapping
 * the follower or following block fetches that user's list and, when it is non-empty, shows it in
 * a freshly inflated AlertDialog. Tapping the posts block opens that user's timeline.
 */
package com.torletor.troops.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.adapter.AdapterFollowFollowingPerson;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;
import com.torletor.troops.webservices.entityResponse.GetFriendsProfileResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFriendProfile extends Fragment {
    private ImageView coverImage;
    private LinearLayout postLview;
    private TextView yourPostTview;
    private LinearLayout followerLview;
    private LinearLayout followingLview;
    private LinearLayout mobileLview;
    private CircleImageView profileImage;
    private EditText userName;
    private EditText profileName;
    /**
     * Created by initProgressDialog before getFriendProfile shows it; onCreateView keeps that
     * order.
     */
    ProgressDialog progressDialog;
    private TextView followersCount;
    private TextView postCount;
    private TextView followingCount;
    private EditText aboutMe;
    private EditText addressTview;
    private EditText mobileNumber;
    private EditText aadhar_no;

    private TextView noSeatsAvailable;
    private TextView headingName;
    private RecyclerView followFollowingList;

    /**
     * Points the dialog fields at views inside the given dialog layout. Each new dialog rebinds
     * them, so they always refer to the latest dialog.
     */
    private void findviewAlertDialog(View parent) {

        headingName = parent.findViewById(R.id.state_name);
        followFollowingList = parent.findViewById(R.id.constituency_list);
        followFollowingList.setLayoutManager(new LinearLayoutManager(getActivity()));

        noSeatsAvailable = parent.findViewById(R.id.no_seats_available);
    }

    /**
     * following = true fetches the people this profile follows, false fetches its followers. On
     * failure, or with zero entries, no dialog appears and nothing else happens.
     */
    private void getFollowerFollowingPerson(int profileId, final boolean following) {
        WebServiceRequests.getInstance().getFollowerFollowingPerson(getActivity(), profileId, following,
                new Callback<GetAllUsersListResponse>() {
                    @Override
                    public void onFailure(Call<GetAllUsersListResponse> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<GetAllUsersListResponse> call, Response<GetAllUsersListResponse> response) {
                        if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                            if (response.body().getData().size() >= 1) {
                                // The dialog title is chosen from the flag: "Following" for true,
                                // "Follower" for false.
                                showProfileDialog(response.body().getData(), following ?
                                        "Following" : "Follower");
                            }
                        }
                    }
                });
    }

    private void getFriendProfile() {
        progressDialog.show();
        // getArguments() must not be null, or this line throws; a missing "profileId" key falls
        // back to 0.
        WebServiceRequests.getInstance().getFriendProfile(getActivity(), getArguments().getInt("profileId", 0), new Callback<GetFriendsProfileResponse>() {
            @Override
            public void onFailure(Call<GetFriendsProfileResponse> call, Throwable t) {
                // The dialog cannot be cancelled, so both callbacks must dismiss it.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<GetFriendsProfileResponse> call, Response<GetFriendsProfileResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    // Prefixing "" makes the value a String, so setText shows it as text rather
                    // than reading an int as a resource id.
                    followersCount.setText("" + response.body().getData().getFollowers_Count());
                    followingCount.setText("" + response.body().getData().getFollowing_Count());
                    postCount.setText("" + response.body().getData().getPost_Count());
                    // Glide loads both images asynchronously with the activity as context.
                    Glide.with(getActivity()).load(response.body().getData().getUserImage()).into(profileImage);
                    Glide.with(getActivity()).load(response.body().getData().getUser_CoverImage()).into(coverImage);
                    // Only the first name is shown, and the separate profile name view is hidden.
                    userName.setText(response.body().getData().getFirstName());
                    // The mobile field is hidden here and its row in initView, so no number is
                    // shown for another user.
                    mobileNumber.setVisibility(View.GONE);
                    aadhar_no.setText(response.body().getData().getAadharCardNumber());
                    addressTview.setText(response.body().getData().getAddress());
                    aboutMe.setText(response.body().getData().getAboutMe());
                    profileName.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * setCancelable(false) keeps the user from closing the dialog while the profile loads.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait..");
    }

    private void initView(View view) {
        postLview = view.findViewById(R.id.post_lview);
        followerLview = view.findViewById(R.id.follower_lview);
        followingLview = view.findViewById(R.id.following_lview);
        coverImage = view.findViewById(R.id.cover_image);
        yourPostTview = view.findViewById(R.id.your_post_tview);
        mobileLview = view.findViewById(R.id.mobile_lview);
        // The mobile row is hidden as soon as it is bound, before any data arrives.
        mobileLview.setVisibility(View.GONE);
        profileImage = view.findViewById(R.id.profile_image);
        userName = view.findViewById(R.id.user_name);
        profileName = view.findViewById(R.id.profile_name);
        followersCount = view.findViewById(R.id.followers_count);
        postCount = view.findViewById(R.id.post_count);
        followingCount = view.findViewById(R.id.following_count);
        aboutMe = view.findViewById(R.id.about_me);
        addressTview = view.findViewById(R.id.address_tview);
        mobileNumber = view.findViewById(R.id.mobile_number);
        aadhar_no = view.findViewById(R.id.aadhar_no);
    }

    private void setAction() {

        postLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                // Only "profileId" is passed. Unlike the follow-list launches, no "isFollowedByMe"
                // extra is added.
                intent.putExtra("profileId",getArguments().getInt("profileId", 0));
                startActivity(intent);
            }
        });
        followerLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFollowerFollowingPerson(getArguments().getInt("profileId", 0), false);
            }
        });
        followingLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFollowerFollowingPerson(getArguments().getInt("profileId", 0), true);
            }
        });
    }

    /**
     * Needs findviewAlertDialog to run first on the same layout, because it writes into the views
     * that method bound.
     */
    private void setAlertDialogData(List<GetAllUsersListResponse.DataBean> list, String title) {
        headingName.setText(title);
        followFollowingList.setAdapter(new AdapterFollowFollowingPerson(getActivity(), list));

    }

    /**
     * Builds a new dialog on each tap: inflate, attach, bind, fill, then create and show. The
     * layout is inflated with a null parent because the dialog supplies its own container.
     */
    private void showProfileDialog(List<GetAllUsersListResponse.DataBean> list, String title) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.fragment_recycler_view, null);
        builder.setView(view);
        findviewAlertDialog(view);
        setAlertDialogData(list, title);
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the fragment_account layout. Views that do not apply to another user are hidden in
        // initView and in the response handler.
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        initProgressDialog();
        initView(rootView);
        setAction();
        // The request starts after initView so that its callback can fill the views.
        getFriendProfile();
        return rootView;
    }
}
