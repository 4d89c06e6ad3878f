/*
 * Fills the "other groups" page of a pager from a common group layout: it shows how many groups
 * the user created and joined, and it routes taps to screens for exploring, listing or creating
 * groups. onCreateView binds the views, fetches the counts and wires the buttons. onResume repeats
 * the fetch and the wiring each time the page resumes.
 */
package com.torletor.troops.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ConstituencyGroupActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MyFollowingActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;
import com.torletor.troops.webservices.entityResponse.GetMyJoinedCreateGroupResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes its tab index through the constructor, which also keeps it in the arguments for the
 * empty constructor the system recreates the fragment with.
 */
@SuppressLint("ValidFragment")
public class PagerOtherGroupFragment extends Fragment {
    /**
     * Views from fragment_group_common. Several of them only get their visibility or text set
     * here.
     */
    View rootView;
    private Dialog dialog;
    private Button joinGroup;
    private Button toalNewPost;
    private Button explore;
    CoordinatorLayout coordinatorLayout;
    private LinearLayout myGroupLview;
    private LinearLayout joinedGroupLview;
    private ImageView groupIcon;
    private ImageView menuIcon;
    private TextView typeGroupText;
    private TextView groupName;
    private LinearLayout selectStateCityHeaderView;
    private TextView selectStateInput;
    private TextView selectCityInput;
    private LinearLayout groupBasicDetails;
    private RatingBar ratingBar;
    private TextView totalFollowingPerson;
    private LinearLayout otherGroupDetails;
    private TextView myGroupOther;
    private TextView totalJoinedOtherPerson;
    private int stateId;

    @SuppressLint("ValidFragment")
    public PagerOtherGroupFragment(int index) {

        tabIndex = index;
        Bundle args = new Bundle();
        args.putInt("tabIndex", index);
        setArguments(args);
    }

    public PagerOtherGroupFragment() {
    }

    int tabIndex;

    List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> groups = new ArrayList<>();
    String groupType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The common group layout; setActions below hides the parts this page does not use.
        rootView = inflater.inflate(R.layout.fragment_group_common, container, false);


        // The views must be bound before getMyJoinedCreatedGroups, whose callback writes to
        // myGroupOther, totalJoinedOtherPerson and groupName, and before setActions touches them.
        initView();
        groupType = "OTHER";
        getMyJoinedCreatedGroups();
        setActions();

        return rootView;
    }

    private void initView() {
        joinedGroupLview = (LinearLayout) rootView.findViewById(R.id.joined_group_lview);
        myGroupLview = (LinearLayout) rootView.findViewById(R.id.my_group_lview);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        groupIcon = (ImageView) rootView.findViewById(R.id.group_icon);
        menuIcon = (ImageView) rootView.findViewById(R.id.menu_icon);
        typeGroupText = (TextView) rootView.findViewById(R.id.type_group_text);
        groupName = (TextView) rootView.findViewById(R.id.group_name);
        selectStateCityHeaderView = (LinearLayout) rootView.findViewById(R.id.select_state_city_header_view);
        selectStateInput = (TextView) rootView.findViewById(R.id.select_state_input);
        selectCityInput = (TextView) rootView.findViewById(R.id.select_city_input);

        groupBasicDetails = (LinearLayout) rootView.findViewById(R.id.group_basic_details);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        totalFollowingPerson = (TextView) rootView.findViewById(R.id.total_following_person);
        joinGroup = (Button) rootView.findViewById(R.id.join_group);
        toalNewPost = (Button) rootView.findViewById(R.id.toal_new_post);
        explore = (Button) rootView.findViewById(R.id.explore);

        otherGroupDetails = (LinearLayout) rootView.findViewById(R.id.other_group_details);
        myGroupOther = (TextView) rootView.findViewById(R.id.my_group_other);
        totalJoinedOtherPerson = (TextView) rootView.findViewById(R.id.total_joined_other_person);
    }

    /**
     * Turns the common layout into the other-groups variant. It sets the other-group icon and
     * title, shows explore and the other-group counts, and hides the join button, the new-post
     * button and the state/city header. Because onResume calls it again, each listener is replaced
     * on every resume.
     */
    private void setActions() {


        groupIcon.setImageResource(R.drawable.icon_other_group);
        menuIcon.setImageResource(R.drawable.ic_creategroup);
        menuIcon.setVisibility(View.VISIBLE);
        typeGroupText.setText("OTHER GROUPS");
        joinGroup.setVisibility(View.GONE);
        explore.setVisibility(View.VISIBLE);
        toalNewPost.setVisibility(View.GONE);
        otherGroupDetails.setVisibility(View.VISIBLE);
        selectStateCityHeaderView.setVisibility(View.GONE);

        explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explore button opens the group list with seat type "OTHER" and sub-type
                // "Explore".
                startGroupActivity("OTHER", "Explore");
            }
        });

        // Both count rows open MyFollowingActivity. The GroupStatus extra is false for
        // myGroupLview and true for joinedGroupLview.
        myGroupLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyFollowingActivity.class);
                intent.putExtra("GroupStatus", false);
                startActivity(intent);
            }
        });

        joinedGroupLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyFollowingActivity.class);
                intent.putExtra("GroupStatus", true);
                startActivity(intent);
            }
        });

        // The menu icon opens ContainerActivity with the "Key" extra set to LocalConstant's
        // CREATE_GROUP value.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("Key", LocalConstant.getInstance(getActivity()).CREATE_GROUP);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the created and joined groups without a progress dialog. A failure is only logged,
     * and the count texts keep their previous values.
     */
    private void getMyJoinedCreatedGroups() {
        WebServiceRequests.getInstance().getMyJoinedCreatedGroup(getActivity(), new Callback<GetMyJoinedCreateGroupResponse>() {
            @Override
            public void onFailure(Call<GetMyJoinedCreateGroupResponse> call, Throwable t) {
                Log.e("Exception", "" + t);

            }

            @Override
            public void onResponse(Call<GetMyJoinedCreateGroupResponse> call, Response<GetMyJoinedCreateGroupResponse> response) {
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {

                    // Each count is the size of its list, and the header shows their sum. For
                    // example, 2 created and 3 joined give the texts "2", "3" and "5 Groups".
                    myGroupOther.setText("" + response.body().getData().getLstGroupCreatedByMe().size());
                    totalJoinedOtherPerson.setText("" + response.body().getData().getLstGroupsJoinedByMe().size());

                    int totalGroup = response.body().getData().getLstGroupCreatedByMe().size() + response.body().getData().getLstGroupsJoinedByMe().size();

                    groupName.setText(totalGroup + " " + "Groups");

                }
            }
        });

    }

    /**
     * Opens ConstituencyGroupActivity with the seat type and sub-type as extras, plus
     * LocalConstant's AllGroups value under "Key".
     */
    private void startGroupActivity(String seatType, String type) {
        Intent intent = new Intent(getActivity(), ConstituencyGroupActivity.class);
        intent.putExtra("SeatType", seatType);
        intent.putExtra("OtherGroupType", type);
        intent.putExtra("Key", LocalConstant.getInstance(getActivity()).AllGroups);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads tabIndex back from the arguments, so a copy recreated through the empty
        // constructor gets the value the original was built with.
        tabIndex = getArguments().getInt("tabIndex");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreateView on first display. The counts are therefore
        // requested again then, and again each time the page resumes, for example after a screen
        // opened from here closes.
        groupType = "OTHER";
        getMyJoinedCreatedGroups();
        setActions();
    }
}
