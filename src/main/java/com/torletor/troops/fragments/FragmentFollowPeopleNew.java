/*
 * Shows the signed-in user's followers and followings in one RecyclerView, switched by two
 * radio-button tabs. A tab click, onResume or a finished follow/unfollow first marks the tab with
 * viewSelection, then fetches that list through WebServiceRequests. A successful response replaces
 * the matching list field, updates the tab's count label and installs a new adapter whose row
 * callbacks read that list by position. Row follow buttons go through followUnfollowPeople, which
 * reloads the lists for the tab the row came from. The host must be a ContainerActivity, because
 * each request casts getActivity() to it to show and hide the progress dialog.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.AllUsersListActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.adapter.MyFollowerAdapter;
import com.torletor.troops.adapter.MyFollowingFollowAdapter;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowUSerResponse;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFollowPeopleNew extends Fragment {
    /**
     * Built only in getFollowingPerson, over followingList. The class name and the field name do
     * not match the tab: this MyFollowerAdapter drives the following tab.
     */
    MyFollowerAdapter followingAdapter;
    /**
     * Built only in getFollowersPerson, over followersList. It is a MyFollowingFollowAdapter, yet
     * it drives the followers tab.
     */
    MyFollowingFollowAdapter followersAdapter;

    private LinearLayout noFollowerViews;
    private RecyclerView followPeopleRview;
    /**
     * Replaced as a whole by each successful followers response. Row callbacks index into this
     * field, so a position always refers to the most recently loaded list.
     */
    List<GetAllUsersListResponse.DataBean> followersList;
    /**
     * Replaced by every successful following response, refreshes included. A refresh can therefore
     * swap this list while the following adapter is not on screen.
     */
    List<GetAllUsersListResponse.DataBean> followingList;
    private RadioButton followingRadioBtn, followersRadioBtn;
    private ImageView followingBottomView, followersBottomView;
    private TextView noGroups;
    /**
     * Chooses which tab onResume reopens. It starts false, so the followers tab shows first. Each
     * successful list response that shows its list sets it; the background refresh of the
     * following list leaves it.
     */
    private boolean isFollowingView;

    /**
     * Only profileId goes to the endpoint. On success the lists are reloaded rather than edited in
     * place. From the following tab, the following list is reloaded and shown. From the followers
     * tab, the followers list is reloaded and shown, and the following count is refreshed in the
     * background, because following someone changes that count too.
     */
    private void followUnfollowPeople(int profileId, boolean isFollowedByMe, final int position, final boolean isFollowingTab) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().followUnfollowUsers(getActivity(), profileId, new Callback<FollowUnfollowUSerResponse>() {
            @Override
            public void onFailure(Call<FollowUnfollowUSerResponse> call, Throwable t) {
                // The callback can arrive after the fragment is detached. getActivity() would then
                // be null and the cast would throw, so the callback returns early.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }

            @Override
            public void onResponse(Call<FollowUnfollowUSerResponse> call, Response<FollowUnfollowUSerResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                // A failed or empty response only hides the dialog, and the current lists and
                // labels stay as they were.
                if (response.body() != null && response.isSuccessful()) {
                    if (isFollowingTab) {
                        viewSelection(false);
                        getFollowingPerson(true, "isFollowing", false);
                    } else {
                        viewSelection(true);
                        getFollowersPerson(false, "isFollowers");
                        getFollowingPerson(true, "isFollowing", true);
                    }
                }
            }
        });
    }

    /**
     * Only binds views. The RecyclerView gets no layout manager here, so one must come from the
     * layout for rows to show.
     */
    private void initView(View rootView) {
        followPeopleRview = rootView.findViewById(R.id.follow_people_rview);
        noGroups = rootView.findViewById(R.id.no_groups);
        noFollowerViews = rootView.findViewById(R.id.no_follower_views);
        followersRadioBtn = rootView.findViewById(R.id.followers_radio_btn);
        followersBottomView = rootView.findViewById(R.id.followers_bottom_view);
        followingRadioBtn = rootView.findViewById(R.id.following_radio_btn);
        followingBottomView = rootView.findViewById(R.id.following_bottom_view);
    }

    /**
     * Each tab click asks the server again, with no cache. Clicking the tab that is already
     * selected reloads it too.
     */
    private void setActions() {
        followersRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewSelection(true);
                getFollowersPerson(false, "isFollowers");
            }
        });
        followingRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewSelection(false);
                getFollowingPerson(true, "isFollowing", false);
            }
        });
    }

    /**
     * Changes only the tab visuals. The adapter is swapped when the request returns, so until then
     * the previous list stays under the newly marked tab.
     */
    private void viewSelection(boolean isFollowers) {
        if (isFollowers) {
            followersRadioBtn.setChecked(true);
            followingRadioBtn.setChecked(false);
            followersBottomView.setVisibility(View.VISIBLE);
            followingBottomView.setVisibility(View.INVISIBLE);
        } else {
            followersRadioBtn.setChecked(false);
            followingRadioBtn.setChecked(true);
            followersBottomView.setVisibility(View.INVISIBLE);
            followingBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers pass following = false to get followers. That value is captured and later forwarded
     * as isFollowingTab, so follow actions from these rows take the followers-tab reload path.
     */
    public void getFollowersPerson(final boolean following, String type) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getFollowerFollowingPerson(getActivity(), LocalConstant.getInstance(getActivity()).getUserId(), following,
                new Callback<GetAllUsersListResponse>() {
                    @Override
                    public void onFailure(Call<GetAllUsersListResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }

                    @Override
                    public void onResponse(Call<GetAllUsersListResponse> call, Response<GetAllUsersListResponse> response) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                        // isResult() must be true as well as the HTTP success. Otherwise nothing
                        // changes, even if a body arrived.
                        if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                            followersList = response.body().getData();
                            // The label puts the count above the word, e.g. 3 entries give
                            // "3\nFOLLOWERS".
                            followersRadioBtn.setText(response.body().getData().size() + "\n" + "FOLLOWERS");
                            // Marks the followers tab as current, so onResume reopens it.
                            isFollowingView = false;
                            // Both branches build the same adapter. The empty branch also shows
                            // the empty-state view, and installing the empty adapter clears any
                            // rows left over from the other tab.
                            if (response.body().getData().size() >= 1) {
                                noFollowerViews.setVisibility(View.GONE);
                                followersAdapter = new MyFollowingFollowAdapter(getActivity(), followersList,
                                        new MyFollowingFollowAdapter.OnFollowUnFollow() {
                                            @Override
                                            public void OnFollow(View view, int position) {
                                                // following is false here, so a success reloads the
                                                // followers tab and refreshes the following count.
                                                followUnfollowPeople(followersList.get(position).getUserId(), followersList.get(position).isIsFollowing(), position, following);
                                            }

                                            @Override
                                            public void OnItemClick(View view, int position) {
                                                // Opens the row's timeline, passing its user id and
                                                // current follow state as the extras "profileId" and
                                                // "isFollowedByMe".
                                                Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                                                intent.putExtra("profileId", followersList.get(position).getUserId());
                                                intent.putExtra("isFollowedByMe", followersList.get(position).isIsFollowing());
                                                startActivity(intent);
                                            }
                                        });
                                followPeopleRview.setAdapter(followersAdapter);
                            } else {
                                followersAdapter = new MyFollowingFollowAdapter(getActivity(), followersList, new MyFollowingFollowAdapter.OnFollowUnFollow() {
                                    @Override
                                    public void OnFollow(View view, int position) {
                                        followUnfollowPeople(followersList.get(position).getUserId(), followersList.get(position).isIsFollowing(), position, following);
                                    }

                                    @Override
                                    public void OnItemClick(View view, int position) {
                                        Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                                        intent.putExtra("profileId", followersList.get(position).getUserId());
                                        intent.putExtra("isFollowedByMe", followersList.get(position).isIsFollowing());
                                        startActivity(intent);
                                    }
                                });
                                followPeopleRview.setAdapter(followersAdapter);
                                noFollowerViews.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the current user's followings (following = true). When isRefresh is true, only the
     * list field and the count label are updated. The adapter and empty-state view are left alone,
     * so a refresh from the followers tab does not switch the visible list.
     */
    public void getFollowingPerson(final boolean following, String type, final boolean isRefresh) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Same endpoint as the followers list, with following = true selecting followings for the
        // signed-in user's id.
        WebServiceRequests.getInstance().getFollowerFollowingPerson(getActivity(), LocalConstant.getInstance(getActivity()).getUserId(), following,
                new Callback<GetAllUsersListResponse>() {
                    @Override
                    public void onFailure(Call<GetAllUsersListResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }

                    @Override
                    public void onResponse(Call<GetAllUsersListResponse> call, Response<GetAllUsersListResponse> response) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                        // On a refresh that fails, the following label keeps its old count.
                        if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                            followingList = response.body().getData();
                            if (!isRefresh) {
                                isFollowingView = true;
                            }
                            // Runs even on refresh. After a follow from the followers tab, the
                            // followings label gets the new count while the followers list stays
                            // visible.
                            followingRadioBtn.setText(response.body().getData().size() + "\n" + "FOLLOWINGS");
                            if (!isRefresh){
                                // Zero entries still install the empty adapter so stale rows go
                                // away, then show the empty-state view.
                                if (response.body().getData().size() >= 1) {

                                    noFollowerViews.setVisibility(View.GONE);
                                    followingAdapter = new MyFollowerAdapter(getActivity(), followingList, new MyFollowerAdapter.OnFollowUnFollow() {
                                        @Override
                                        public void OnFollow(View view, int position) {
                                            // following is true, so a success reloads and
                                            // reselects the following tab.
                                            followUnfollowPeople(followingList.get(position).getUserId(), followingList.get(position).isIsFollowing(), position, following);
                                        }

                                        @Override
                                        public void OnItemClick(View view, int position) {
                                            // Same timeline launch as the followers rows, with
                                            // values read from followingList.
                                            Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                                            intent.putExtra("profileId", followingList.get(position).getUserId());
                                            intent.putExtra("isFollowedByMe", followingList.get(position).isIsFollowing());
                                            startActivity(intent);
                                        }
                                    });
                                    followPeopleRview.setAdapter(followingAdapter);
                                } else {
                                    followingAdapter = new MyFollowerAdapter(getActivity(), followingList, new MyFollowerAdapter.OnFollowUnFollow() {
                                        @Override
                                        public void OnFollow(View view, int position) {
                                            followUnfollowPeople(followingList.get(position).getUserId(), followingList.get(position).isIsFollowing(), position, following);
                                        }

                                        @Override
                                        public void OnItemClick(View view, int position) {
                                            Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                                            intent.putExtra("profileId", followingList.get(position).getUserId());
                                            intent.putExtra("isFollowedByMe", followingList.get(position).isIsFollowing());
                                            startActivity(intent);
                                        }
                                    });
                                    followPeopleRview.setAdapter(followingAdapter);
                                    noFollowerViews.setVisibility(View.VISIBLE);

                                }
                            }

                        }
                    }
                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_people, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Both menu items open AllUsersListActivity, and the "isBlockedList" extra chooses the blocked
     * users or the full search list. The super result is returned even for handled items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            Intent intent = new Intent(getActivity(), AllUsersListActivity.class);
            intent.putExtra("isBlockedList", false);
            startActivity(intent);
        } else if (item.getItemId() == R.id.blocked) {
            Intent intent = new Intent(getActivity(), AllUsersListActivity.class);
            intent.putExtra("isBlockedList", true);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching. The container adds it after onCreateView returns.
        View rootView = inflater.inflate(R.layout.fragment_follow_people_recy_new, container, false);
        initView(rootView);
        setActions();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFollowingView){
            viewSelection(false);
            getFollowingPerson(true, "isFollowing", false);
        }else {
            viewSelection(true);
            getFollowersPerson(false, "isFollowers");
            getFollowingPerson(true, "isFollowing", true);
        }
    }
}
