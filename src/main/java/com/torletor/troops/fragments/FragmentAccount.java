/*
 * Shows the signed-in user's profile and lets the user open lists of followers and followed users.
 * Each time the fragment resumes, getProfileData fetches the profile and stores most of its fields
 * in the LocalConstant singleton. setDefaultValues then copies those stored values into the views,
 * so the screen shows cached values rather than the response itself. The three counts are the
 * exception: they are written straight from the response. Tapping the follower or following row
 * queries the server and, when the list is non-empty, shows it in a dialog built by
 * showProfileDialog, while the edit menu item opens ContainerActivity.
 */
package com.torletor.troops.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.adapter.AdapterFollowFollowingPerson;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;
import com.torletor.troops.webservices.entityResponse.GetProfileResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAccount extends Fragment {
    /**
     * Created in onCreateView and shown in getProfileData; the fragment lifecycle runs
     * onCreateView before onResume, so it exists by the time the first load starts.
     */
    ProgressDialog progressDialog;
    private TextView followersCount, followingCount, postCount;
    private CircleImageView profileImage;
    private EditText aadhar_no,mobileNumber, aboutMe, addressTview, userName, profileName;
    private LinearLayout followerLview, followingLview;
    private TextView headingName,yourPostTview;
    private ImageView coverImage;
    /**
     * These and headingName point into the most recently opened follower or following dialog, not
     * the fragment layout, and findviewAlertDialog rebinds them for each new dialog.
     */
    private RecyclerView followFollowingList;
    private TextView noSeatsAvailable;

    /**
     * Looks views up in the inflated dialog layout; must run before setAlertDialogData, which
     * writes into the fields assigned here.
     */
    private void findviewAlertDialog(View view) {
        headingName = view.findViewById(R.id.state_name);
        followFollowingList = view.findViewById(R.id.constituency_list);
        followFollowingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        noSeatsAvailable = view.findViewById(R.id.no_seats_available);
    }

    /**
     * isFollowing true asks for the users this account follows, and false asks for its followers,
     * using the user id stored in LocalConstant. A dialog appears only for a successful response
     * with result true and at least one entry; a failure, an empty list or result false leaves the
     * screen unchanged.
     */
    private void getFollowerFollowingPerson(boolean isFollowing) {
        WebServiceRequests.getInstance().getFollowerFollowingPerson(getActivity(), LocalConstant.getInstance(getActivity()).getUserId(), isFollowing, new Callback<GetAllUsersListResponse>() {
            @Override
            public void onFailure(Call<GetAllUsersListResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<GetAllUsersListResponse> call, Response<GetAllUsersListResponse> response) {
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        if (response.body().getData().size() >= 1) {
                            // The heading comes from the same flag; for example, tapping the
                            // followers row passes false and gives "Follower".
                            showProfileDialog(response.body().getData(), isFollowing ? "Following" : "Follower");
                        }
                    }
                }
            }
        });
    }

    private void getProfileData() {
        // Shown before the request and dismissed first thing in both callbacks, so it also closes
        // when the body is null or result is false.
        progressDialog.show();
        WebServiceRequests.getInstance().getProfile(getActivity(), new Callback<GetProfileResponse>() {
            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // The server image is stored only when no image is cached, so a non-empty
                        // local image wins over the response.
                        if (LocalConstant.getInstance(getActivity()).getUserImage().equalsIgnoreCase("")) {
                            LocalConstant.getInstance(getActivity()).setUserImage(response.body().getData().getUserImage());
                        }
                        LocalConstant.getInstance(getActivity()).setFirstName(response.body().getData().getFirstName());
                        LocalConstant.getInstance(getActivity()).setMobileNumber(response.body().getData().getPhone());
                        LocalConstant.getInstance(getActivity()).setAadharCardNo(response.body().getData().getAadharCardNumber());
                        LocalConstant.getInstance(getActivity()).setAddress(response.body().getData().getAddress());
                        LocalConstant.getInstance(getActivity()).setAboutMe(response.body().getData().getAboutMe());
                        LocalConstant.getInstance(getActivity()).setDesignationName(response.body().getData().getDesignation());
                        LocalConstant.getInstance(getActivity()).setCoverImage(response.body().getData().getUser_CoverImage());
                        // Counts go straight to the views and are not stored in LocalConstant, so
                        // they keep the layout's text until a response with result true arrives.
                        followersCount.setText(response.body().getData().getFollowers_Count() + "");
                        followingCount.setText(response.body().getData().getFollowing_Count() + "");
                        postCount.setText(response.body().getData().getPost_Count() + "");
                        // Must follow the setters above, because it reads the values back from
                        // LocalConstant.
                        setDefaultValues();
                    }
                }
            }
        });
    }


    /**
     * Not cancelable, so the user cannot dismiss it while the profile loads; only the callbacks in
     * getProfileData dismiss it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait..");
    }

    private void initView(View view) {
        followerLview = view.findViewById(R.id.follower_lview);
        followingLview = view.findViewById(R.id.following_lview);
        coverImage=view.findViewById(R.id.cover_image);
        yourPostTview=view.findViewById(R.id.your_post_tview);
        profileImage = view.findViewById(R.id.profile_image);
        userName = view.findViewById(R.id.user_name);
        profileName = view.findViewById(R.id.profile_name);
        followersCount = view.findViewById(R.id.followers_count);
        postCount = view.findViewById(R.id.post_count);
        followingCount = view.findViewById(R.id.following_count);
        aboutMe = view.findViewById(R.id.about_me);
        addressTview = view.findViewById(R.id.address_tview);
        mobileNumber = view.findViewById(R.id.mobile_number);
        aadhar_no=view.findViewById(R.id.aadhar_no);

    }

    /**
     * The follower row passes false and the following row passes true, and each tap starts its own
     * request.
     */
    private void setAction() {
        followerLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFollowerFollowingPerson(false);
            }
        });
        followingLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFollowerFollowingPerson(true);
            }
        });
    }

    /**
     * Relies on findviewAlertDialog having bound headingName and followFollowingList to the
     * current dialog's views.
     */
    private void setAlertDialogData(List<GetAllUsersListResponse.DataBean> list, String heading) {
        headingName.setText(heading);
        followFollowingList.setAdapter(new AdapterFollowFollowingPerson(getActivity(), list));
    }

    /**
     * Fills every view from LocalConstant rather than from a response; Glide loads both images
     * asynchronously into their views.
     */
    private void setDefaultValues() {
        Glide.with(getActivity()).load(LocalConstant.getInstance(getActivity()).getUserImage()).into(profileImage);
        Glide.with(getActivity()).load(LocalConstant.getInstance(getActivity()).getCoverImage()).into(coverImage);
        userName.setText(LocalConstant.getInstance(getActivity()).getFirstName());
        mobileNumber.setText(LocalConstant.getInstance(getActivity()).getMobileNumber());
        aadhar_no.setText(LocalConstant.getInstance(getActivity()).getAadharCardNo());
        addressTview.setText(LocalConstant.getInstance(getActivity()).getAddress());
        aboutMe.setText(LocalConstant.getInstance(getActivity()).getAboutMe());
        profileName.setText(LocalConstant.getInstance(getActivity()).getDesignationName());
    }

    /**
     * Each call inflates a fresh layout with no parent, because the AlertDialog supplies the
     * container. The new views are then bound and filled before the dialog is created and shown.
     */
    private void showProfileDialog(List<GetAllUsersListResponse.DataBean> data, String heading) {

        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.fragment_recycler_view, null);
        alert.setView(view);
        findviewAlertDialog(view);
        setAlertDialogData(data, heading);
        alert.create().show();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the returned view; data
        // loading is left to onResume, so only setup happens here.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        initProgressDialog();
        initView(view);
        setAction();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit_user, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes UpdateUserProfile under "Key"; the result from super is returned even when the
        // item was handled here.
        if (item.getItemId() == R.id.edit_profile) {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("Key", LocalConstant.getInstance(getActivity()).UpdateUserProfile);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the edit screen, so the profile is
        // reloaded each time the fragment comes back into view.
        getProfileData();
    }
}
