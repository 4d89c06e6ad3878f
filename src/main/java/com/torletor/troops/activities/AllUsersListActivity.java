/*
 * Screen listing users in a three-column grid. A fetch splits users into blocked and not-blocked
 * lists, and the "isBlockedList" intent extra picks which list is shown and which adapter shows
 * it. Typing filters by first name into a shared results list. Tapping follow sends a request and,
 * on success, flips that user's local following flag. onCreate sets up the views, then the
 * listeners, then fetches, because the listeners need the views and the fetch fills the lists they
 * read.
 */
package com.torletor.troops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.torletor.troops.R;
import com.torletor.troops.adapter.AdapterFollowPeople;
import com.torletor.troops.adapter.MyFollowingFollowAdapter;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowUSerResponse;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllUsersListActivity extends BaseSkeletonActivity {
    /**
     * Adapter used only when "isBlockedList" is true.
     */
    AdapterFollowPeople blockedAdapter;
    private TextView cancelBtn;
    private ImageView clearBtn;
    private RecyclerView followPeopleRview;
    /**
     * Rebuilt on every non-blocked setViewAdapter call; the follow response refreshes whichever
     * instance is current.
     */
    private MyFollowingFollowAdapter followingFollowAdapter;
    private TextView noGroups;
    private ImageView searchBtn;
    private EditText searchEdtext;
    /**
     * Users not blocked by me; in blocked mode it is pointed at blockedUsers, so both names then
     * share one list.
     */
    List<GetAllUsersListResponse.DataBean> allUsers = new ArrayList<>();
    List<GetAllUsersListResponse.DataBean> blockedUsers = new ArrayList<>();
    /**
     * Reused for every keystroke: cleared and refilled in place, holding the same user objects as
     * allUsers.
     */
    List<GetAllUsersListResponse.DataBean> searchResults = new ArrayList<>();


    /**
     * On a successful response, sets the flag of users[position] to the opposite of isFollowing.
     * On failure or an empty body it only closes the progress dialog and the flag stays as it was.
     * position must still index users when the response arrives.
     */
    private void followUnfollowPeople(List<GetAllUsersListResponse.DataBean> users, int followUserId, boolean isFollowing, int position) {
        showProgressDialog();
        WebServiceRequests.getInstance().followUnfollowUsers(this, followUserId, new Callback<FollowUnfollowUSerResponse>() {
            @Override
            public void onFailure(Call<FollowUnfollowUSerResponse> call, Throwable t) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call<FollowUnfollowUSerResponse> call, Response<FollowUnfollowUSerResponse> response) {
                hideProgressDialog();
                if (response.body() == null || !response.isSuccessful()) {
                    return;
                }

                // Example: a user followed at tap time (isFollowing true) becomes not followed.
                // Search results share the user objects, so the change shows in allUsers too.
                if (isFollowing) {
                    users.get(position).setIsFollowing(false);
                } else {
                    users.get(position).setIsFollowing(true);
                }

                followingFollowAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Requests every user and sorts each one by isBlockedByMe. Entries are appended without
     * clearing the lists first; onCreate is this private method's only caller.
     */
    private void getUserAllList() {
        showProgressDialog();
        WebServiceRequests.getInstance().getAllUserList(this, new Callback<GetAllUsersListResponse>() {
            @Override
            public void onFailure(Call<GetAllUsersListResponse> call, Throwable t) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call<GetAllUsersListResponse> call, Response<GetAllUsersListResponse> response) {
                hideProgressDialog();
                if (response.body() == null || !response.isSuccessful()) {
                    return;
                }
                // When the result flag is false, no adapter is set and the grid stays empty.
                if (response.body().isResult()) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        if (response.body().getData().get(i).isBlockedByMe())
                            blockedUsers.add(response.body().getData().get(i));
                        else
                            allUsers.add(response.body().getData().get(i));
                    }
                    // In blocked mode the not-blocked list is emptied and allUsers then refers to
                    // blockedUsers, so search and the search button act on blocked users.
                    if (getIntent().getBooleanExtra("isBlockedList", false)) {
                        allUsers.clear();
                        allUsers = blockedUsers;
                    }
                    setViewAdapter(allUsers);
                }
            }
        });
    }

    private void initView() {
        this.followPeopleRview = (RecyclerView) findViewById(R.id.follow_people_rview);
        // Three columns per row.
        this.followPeopleRview.setLayoutManager(new GridLayoutManager(this, 3));
        this.noGroups = (TextView) findViewById(R.id.no_groups);
        this.searchBtn = (ImageView) findViewById(R.id.search_btn);
        this.searchEdtext = (EditText) findViewById(R.id.search_edtext);
        this.clearBtn = (ImageView) findViewById(R.id.clear_btn);
        this.cancelBtn = (TextView) findViewById(R.id.cancel_btn);
    }

    private void setAction() {
        this.cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.searchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Acts only on non-empty text. It hides the keyboard and rebuilds the adapter over
                // the whole allUsers list, not over searchResults.
                if (AllUsersListActivity.this.searchEdtext.getText().toString().length() != 0) {
                    AllUsersListActivity.this.followPeopleRview.setVisibility(View.VISIBLE);
                    LocalConstant.getInstance(AllUsersListActivity.this).keyboardHide(AllUsersListActivity.this, AllUsersListActivity.this.searchEdtext);
                    setViewAdapter(allUsers);
                }
            }
        });
        this.clearBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AllUsersListActivity.this.followPeopleRview.setVisibility(View.VISIBLE);
                // Empty text triggers onTextChanged, which hides the clear button; the full list
                // for the mode is then shown again.
                AllUsersListActivity.this.searchEdtext.setText("");
                searchResults.clear();
                if (getIntent().getBooleanExtra("isBlockedList", false)) {
                    setViewAdapter(blockedUsers);
                } else {
                    setViewAdapter(allUsers);
                    followingFollowAdapter.notifyDataSetChanged();
                }
            }
        });
        this.searchEdtext.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text only hides the clear button and leaves the current adapter in place.
                if (s.length() < 1) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    searchResults.clear();
                    clearBtn.setVisibility(View.VISIBLE);
                    followPeopleRview.setVisibility(View.VISIBLE);
                    // Case-insensitive substring match on the first name. Example: "an" matches
                    // both "Andrew" and "Joanna".
                    for (int i = 0; i < allUsers.size(); i++) {
                        if (allUsers.get(i).getFirstName().toLowerCase().contains(s.toString().toLowerCase())) {
                            searchResults.add(allUsers.get(i));
                        }
                    }
                    // Builds a new adapter on each keystroke over the refilled searchResults.
                    setViewAdapter(searchResults);
                }
            }


        });
    }

    /**
     * The captured users list is the one these callbacks index into. Positions therefore match the
     * list this adapter shows, whether that is allUsers or searchResults.
     */
    private void setViewAdapter(final List<GetAllUsersListResponse.DataBean> users) {
        if (getIntent().getBooleanExtra("isBlockedList", false)) {
            // Blocked mode passes the activity as both arguments and true as the last argument.
            blockedAdapter = new AdapterFollowPeople(this, users, this, true);
            followPeopleRview.setAdapter(blockedAdapter);
        } else {
            followingFollowAdapter = new MyFollowingFollowAdapter(this, users, new MyFollowingFollowAdapter.OnFollowUnFollow() {
                @Override
                public void OnFollow(View v, int position) {
                    // Passes the current flag, so the response handler can flip it.
                    followUnfollowPeople(users, users.get(position).getUserId(), users.get(position).isIsFollowing(), position);
                }

                @Override
                public void OnItemClick(View v, int position) {
                    Intent intent = new Intent(AllUsersListActivity.this, ViewTimelineActivity.class);
                    // "profileId" carries the tapped user's id to the timeline screen.
                    intent.putExtra("profileId", users.get(position).getUserId());
                    startActivity(intent);

                }
            });
            followPeopleRview.setAdapter(followingFollowAdapter);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_users);
        initView();
        setAction();
        getUserAllList();
    }
}
