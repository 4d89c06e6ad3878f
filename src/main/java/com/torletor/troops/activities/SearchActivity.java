/*
 * Runs two kinds of search on one screen. Each edit to the search field asks the server for
 * matching names and lists them as suggestions. The search button, a tapped suggestion,
 * pull-to-refresh and scrolling to the end each fetch a page of matching posts into a
 * RecyclerView. Suggestion rows can follow or unfollow users and groups; when the Addmember extra
 * is set, they add users to the group given by the groupid extra. Paging state lives in startRow,
 * lastRowNumber and pageSize, and the query in searchedString, which a suggestion tap overwrites
 * before it triggers the search button.
 */
package com.torletor.troops.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.adapter.PostAdapterViewType;
import com.torletor.troops.models.AddMemberGroup;
import com.torletor.troops.models.ModelClass;
import com.torletor.troops.models.SearchModel;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowResponse;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowUSerResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.torletor.troops.webservices.entityResponse.GetSearchNameData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseSkeletonActivity {

    /**
     * posts is the list the post adapter shows. Each loaded page is appended to it, and it is
     * cleared whenever paging restarts.
     */
    List<GetAllPostResponse.DataBean> cachedPosts = new ArrayList<>(),posts=new ArrayList<>();
    /**
     * startRow is the row sent with each post request and pageSize the page length. lastRowNumber
     * is the Row_Number of the last post received, and scrolling to the end copies it into
     * startRow. For example, if the first page ends with a post whose Row_Number is 10, the next
     * request asks for 10 posts starting at row 10.
     */
    int startRow = 0,pageSize = 10,lastRowNumber = 0;
    private ListView searchedItems;
    private RecyclerView postRecyclerview;
    private LinearLayoutManager layoutManager;
    PostAdapterViewType postAdapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * searchResults backs the suggestion adapter. The name search rebuilds it, and each
     * post-search answer also clears it and refills it with one Group and one User entry per post.
     */
    ArrayList<SearchModel> searchResults = new ArrayList<>();
    private TextView cancelBtn;
    private EditText searchEdtext;
    private ImageView clearBtn,searchBtn,blankIcon;
    /**
     * searchedString is the query that getAllPost sends. Text edits, drawing any suggestion row
     * and tapping a suggestion all overwrite it.
     */
    private String searchedString="";
    SearchedAdapter searchedAdapter;
    /**
     * isLoading is set only for refresh and scroll loads, and cleared when their response or
     * failure arrives.
     * It keeps the scroll listener from firing a second page request while one is pending.
     */
    boolean isLoading,addMemberMode;
    /**
     * Holds the post decoded from the last result returned by a post detail screen.
     */
    GetAllPostResponse.DataBean selectedPost;
    private RelativeLayout blankFeed;


    /**
     * Only an OK result carrying HOME_REQUEST_CODE is handled; other request codes and cancelled
     * results change nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == LocalConstant.getInstance(SearchActivity.this).HOME_REQUEST_CODE) {
                updateUIData(data);
            }
        }
    }

    /**
     * Copies the like flag, like count and comment list from the returned JSON post into the
     * matching entry of posts, then redraws only that row. The index comes from the
     * adapterPosition extra and defaults to 0. When the postDetailsDescription extra is absent,
     * Gson yields null and nothing changes.
     */
    public void updateUIData(Intent data) {
        selectedPost=new Gson().fromJson(data.getStringExtra("postDetailsDescription"), GetAllPostResponse.DataBean.class);
        if(selectedPost!=null){
            posts.get(data.getIntExtra("adapterPosition",0)).setIsLikeByMe(selectedPost.isIsLikeByMe());
            posts.get(data.getIntExtra("adapterPosition",0)).setLikeCount(selectedPost.getLikeCount());
            posts.get(data.getIntExtra("adapterPosition",0)).setLstComment(selectedPost.getLstComment());
            postAdapter.notifyItemChanged(data.getIntExtra("adapterPosition",0));
        }

    }


    /**
     * initView must run before setAction because the listeners are attached to the views it looks
     * up. The extras must be present, since requireNonNull throws otherwise. addMemberMode is read
     * before any suggestion adapter is built, and each adapter receives it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        addMemberMode = Objects.requireNonNull(getIntent().getExtras()).getBoolean("Addmember");
        setAction();
        setData();
        // Turning off change animations lets notifyItemChanged in updateUIData redraw a post in
        // place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = postRecyclerview.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    /**
     * Binds the views and gives the post list a vertical LinearLayoutManager, which the scroll
     * listener later queries for the item count and the last visible position.
     */
    private void initView() {
        searchedItems = (ListView)findViewById(R.id.searched_items);
        cancelBtn = (TextView)findViewById(R.id.cancel_btn);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        searchEdtext = (EditText)findViewById(R.id.search_edtext);
        clearBtn = (ImageView)findViewById(R.id.clear_btn);
        searchBtn = (ImageView)findViewById(R.id.search_btn);

        postRecyclerview = (RecyclerView) findViewById(R.id.post_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        postRecyclerview.setLayoutManager(layoutManager);
        blankFeed = (RelativeLayout) findViewById(R.id.blank_feed);
        blankIcon = (ImageView) findViewById(R.id.blank_icon);
    }

    private void setData() {
    }

    /**
     * Wires every control; all later loading starts from these listeners.
     */
    private void setAction() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Switches from the suggestion list to the post list and restarts paging. Suggestion taps
        // reuse this handler through performClick.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field does nothing. The query actually sent is searchedString: the field
                // text as typed, or the name of a tapped suggestion.
                if(searchEdtext.getText().toString().length() != 0){
                    searchedItems.setVisibility(View.GONE);
                    postRecyclerview.setVisibility(View.VISIBLE);
                    showProgressDialog();
                    LocalConstant.getInstance(SearchActivity.this).keyboardHide(SearchActivity.this,searchEdtext);
                    cachedPosts.clear();
                    posts.clear();
                    // Notifying right after clearing keeps the current adapter in step with the
                    // now empty posts list while the request is pending.
                    if (postAdapter != null) postAdapter.notifyDataSetChanged();
                    // A new search starts again from its first page.
                    startRow = 0;
                    lastRowNumber = 0;
                    getAllPost(false);
                }

            }
        });
        // Resets the post list only when more than one post is loaded; with exactly one post, only
        // the text is cleared. Emptying the field makes onTextChanged hide the clear button.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posts != null && posts.size() > 1) {
                    cachedPosts.clear();
                    posts.clear();
                    searchEdtext.setText("");
                    // A fresh adapter over the emptied posts list replaces the old one.
                    postAdapter = new PostAdapterViewType(SearchActivity.this,posts, LocalConstant.getInstance(SearchActivity.this).HOME_REQUEST_CODE);
                    postRecyclerview.setAdapter(postAdapter);
                    postAdapter.notifyDataSetChanged();
                }
                searchEdtext.setText("");

            }
        });


        searchEdtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit sends a name-search request, and each response replaces
                // searchResults wholesale. The search button sends the text as typed.
                searchedString = s.toString();
                // Example: deleting the last character gives length 0, which only hides the clear
                // button and sends no request.
                if(s.length() < 1){
                    clearBtn.setVisibility(View.GONE);
                }else {
                    clearBtn.setVisibility(View.VISIBLE);
                    // Typing hides the blank-feed notice and the post list, so the suggestion
                    // list, shown when the name search answers, takes the screen.
                    blankFeed.setVisibility(View.GONE);
                    postRecyclerview.setVisibility(View.GONE);
                    autoSearchAllPost();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A refresh needs at least two non-blank characters and the post list showing rather than
        // the suggestions. For example, a lone "a" only stops the spinner. Otherwise paging
        // restarts from row 0 with a page size of 10.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(searchEdtext.getText().toString().trim().length() > 1 && searchedItems.getVisibility() == View.GONE){
                    startRow = 0;
                    lastRowNumber = 0;
                    pageSize = 10;
                    posts.clear();
                    if (postAdapter != null) postAdapter.notifyDataSetChanged();
                    getAllPost(true);
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });


        postRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state passes the check below, so a fling is checked once, when it
                // settles.
                int totalItemCount = layoutManager.getItemCount();
                boolean endHasBeenReached = newState == RecyclerView.SCROLL_STATE_IDLE;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // load the next page once scrolling stops at the last item
                if (endHasBeenReached && (lastVisibleItem >= totalItemCount - 1) && !isLoading) {
                    Log.i("TAG", "loading more data");
                    progressBar.setVisibility(View.VISIBLE);
                    // The next page starts at the Row_Number of the last post received.
                    // getAllPost(true) sets isLoading, which blocks repeats until the answer
                    // comes. With an empty list, the last visible position is -1 and the count is
                    // 0, so -1 >= -1 also passes.
                    startRow = lastRowNumber;
                    getAllPost(true);
                }
            }

        });

    }


    /**
     * Asks the server for names matching the field text within the groupid group and turns the
     * answer into suggestion rows. Entries whose id equals the signed-in user's id are skipped. In
     * add-member mode, only entries whose type is exactly User are kept. Otherwise, entries whose
     * type is User in any case, or whose typeName is OTHER, are kept. A network failure leaves the
     * previous suggestions as they were.
     */
    private void autoSearchAllPost() {
        WebServiceRequests.getInstance().getSearchName(this, searchEdtext.getText().toString(),getIntent().getExtras().getInt(("groupid")), new Callback<GetSearchNameData>() {
            @Override
            public void onResponse(@NonNull Call<GetSearchNameData> call, @NonNull Response<GetSearchNameData> response) {
                // The list is emptied on every response, even an unsuccessful one, but the adapter
                // is rebuilt only after a result is parsed.
                searchResults.clear();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        try {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                if (addMemberMode) {
                                    if (LocalConstant.getInstance(SearchActivity.this).getUserId() != response.body().getData().get(i).getId()) {
                                        if (response.body().getData().get(i).getType().equals("User")) {
                                            SearchModel searchModel = new SearchModel();
                                            searchModel.setType(response.body().getData().get(i).getType());
                                            searchModel.setName(response.body().getData().get(i).getName());
                                            searchModel.setFollowFlag(response.body().getData().get(i).isFollowFlag());
                                            searchModel.setMember(response.body().getData().get(i).isIsMember());
                                            searchModel.setId(response.body().getData().get(i).getId());
                                            searchResults.add(searchModel);
                                        }
                                    }
                                } else {
                                    if (LocalConstant.getInstance(SearchActivity.this).getUserId() != response.body().getData().get(i).getId()) {
                                        if (response.body().getData().get(i).getType().equalsIgnoreCase("User")) {
                                            SearchModel searchModel = new SearchModel();
                                            searchModel.setType(response.body().getData().get(i).getType());
                                            searchModel.setName(response.body().getData().get(i).getName());
                                            searchModel.setFollowFlag(response.body().getData().get(i).isFollowFlag());
                                            searchModel.setMember(response.body().getData().get(i).isIsMember());
                                            searchModel.setId(response.body().getData().get(i).getId());
                                            searchResults.add(searchModel);
                                        } else if (response.body().getData().get(i).getTypeName().equalsIgnoreCase("OTHER")) {
                                            SearchModel searchModel = new SearchModel();
                                            searchModel.setType(response.body().getData().get(i).getType());
                                            searchModel.setName(response.body().getData().get(i).getName());
                                            searchModel.setFollowFlag(response.body().getData().get(i).isFollowFlag());
                                            searchModel.setMember(response.body().getData().get(i).isIsMember());
                                            searchModel.setId(response.body().getData().get(i).getId());
                                            searchResults.add(searchModel);
                                        } else if (response.body().getData().get(i).getTypeName().equalsIgnoreCase("OTHER")) {
                                            SearchModel searchModel = new SearchModel();
                                            searchModel.setType(response.body().getData().get(i).getType());
                                            searchModel.setName(response.body().getData().get(i).getName());
                                            searchModel.setFollowFlag(response.body().getData().get(i).isFollowFlag());
                                            searchModel.setMember(response.body().getData().get(i).isIsMember());
                                            searchModel.setId(response.body().getData().get(i).getId());
                                            searchResults.add(searchModel);
                                        }
                                    }
                                }
                            }
                            // drop duplicate results
                            Set<SearchModel> uniqueResults = new HashSet<>();
                            // Passing through a HashSet also means rows appear in the set's
                            // iteration order, not in the server's order.
                            uniqueResults.addAll(searchResults);
                            searchResults.clear();
                            searchResults.addAll(uniqueResults);
                            // Builds a new adapter over searchResults and makes the suggestion
                            // list visible.
                            setSearchedDataAdapter();
                        } catch (Exception e) {
                            Log.e("Feed Fragment", e + "");
                            Log.e("Feed Fragment", e + "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetSearchNameData> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Draws the suggestion rows, each showing a name and type. A row's button adds a member in
     * add-member mode and toggles following otherwise. The three request methods below update the
     * tapped item in place and redraw the list once the server answers.
     */
    private class SearchedAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<SearchModel> items;
        Context context;
        boolean memberMode;

        public SearchedAdapter(Context context, ArrayList<SearchModel> items, boolean addMember) {
            this.context = context;
            memberMode = addMember;
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position itself, not the SearchModel; the code here reads items directly
         * instead.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reassigned on every getView call, so it refers to the last row drawn. The click listener
         * reads the tapped button from its view argument instead.
         */
        Button followButton;
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row and ignores the recycled view, so every row's
            // listeners capture their own position.
            view = inflater.inflate(R.layout.list_item_view, null);
            final TextView itemText = (TextView) view.findViewById(R.id.item_text);
            followButton = (Button) view.findViewById(R.id.follow_unfollow_btn);

            // Example: a group named Hikers is shown as "Hikers    -Group".
            itemText.setText(items.get(position).getName() + "    -" + items.get(position).getType());

            // In add-member mode, only User rows make the button visible, labelled by membership.
            // Otherwise every row shows a follow label.
            if (memberMode) {
                if (items.get(position).getType().equalsIgnoreCase("User")) {
                    followButton.setText(items.get(position).isMember() ? "Added" : "Add");
                    followButton.setVisibility(View.VISIBLE);
                }
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setText(items.get(position).isFollowFlag() ? "FOLLOWING" : "FOLLOW");
            }

            // Drawing a row resets searchedString to the field text, so a tap must set it again
            // just before searching.
            searchedString = searchEdtext.getText().toString();
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Searches posts for this exact name by setting searchedString and then
                    // running the search button's handler, which still requires the field to be
                    // non-empty.
                    searchedString = items.get(position).getName();
                    searchBtn.performClick();
                }
            });

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the label Add, ignoring case and surrounding spaces, adds a member. Any
                    // other label goes to the follow toggle, which picks the group or user call
                    // from the row's type.
                    if (((Button) view).getText().toString().trim().equalsIgnoreCase("Add")) {

                        addMemberInGroup(items.get(position).getId(), position);
                    } else {
                        if (items.get(position).getType().equalsIgnoreCase("Group")) {
                            followUnfollowGroup(items.get(position).getId(), items.get(position).getName(), 0, "", position, items.get(position).isFollowFlag());
                        } else {
                            followUser(items.get(position).isFollowFlag(), items.get(position).getId(), position);
                        }

                    }
                }
            });

            return view;
        }

        /**
         * Adds userId to the group from the groupid extra while a progress dialog is shown. On
         * success, the row is marked as a member, so it redraws as Added, and the server's data
         * text is shown in a dialog. If the server's error text contains "something went wrong" or
         * "please try again", a pending-invitation message is shown in its place; other error
         * texts are shown unchanged.
         */
        private void addMemberInGroup(int userId, final int position) {
            int groupId = getIntent().getExtras().getInt(("groupid"));
            showProgressDialog();
            WebServiceRequests.getInstance().addMemberResponse(context, userId, groupId, new Callback<AddMemberGroup>() {
                @Override
                public void onResponse(@NonNull Call<AddMemberGroup> call, @NonNull Response<AddMemberGroup> response) {
                    hideProgressDialog();
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().isResult()) {
                            items.get(position).setMember(true);
                            LocalConstant.getInstance(SearchActivity.this).keyboardHide(SearchActivity.this, searchEdtext);
                            LocalConstant.getInstance(SearchActivity.this).errorDialog(SearchActivity.this, response.body().getData());
                            searchedAdapter.notifyDataSetChanged();
                        } else {
                            if (response.body().getErrorDetail().getErrorMessage().toLowerCase().contains("something went wrong") || response.body().getErrorDetail().getErrorMessage().toLowerCase().contains("please try again")) {
                                LocalConstant.getInstance(SearchActivity.this).errorDialog(SearchActivity.this, "Request already sent, please wait while user accept your invitation");
                            } else {
                                LocalConstant.getInstance(SearchActivity.this).errorDialog(SearchActivity.this, response.body().getErrorDetail().getErrorMessage());
                            }
                        }
                        // Redraws the list after either outcome of a parsed answer; a transport
                        // failure only closes the dialog.
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddMemberGroup> call, @NonNull Throwable t) {
                    hideProgressDialog();
                }
            });
        }

        /**
         * Toggles following of a group, sending status 0 and an empty groupId. The stored flag is
         * inverted from the followFlag captured at tap time, only when the server reports success,
         * so the label switches between FOLLOW and FOLLOWING.
         */
        private void followUnfollowGroup(int id, String name, int status, String groupId, final int position, final boolean followFlag) {
            showProgressDialog();

            WebServiceRequests.getInstance().followUnfollwSubConstituency(SearchActivity.this, id, name, status, groupId, new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(@NonNull Call<FollowUnfollowResponse> call, @NonNull Response<FollowUnfollowResponse> response) {
                    hideProgressDialog();
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().isResult()) {
                            if (response.body() != null && response.isSuccessful()) {
                                LocalConstant.getInstance(SearchActivity.this).keyboardHide(SearchActivity.this, searchEdtext);
                                if (followFlag) {
                                    items.get(position).setFollowFlag(false);
                                } else {
                                    items.get(position).setFollowFlag(true);
                                }
                                notifyDataSetChanged();
                            }


                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FollowUnfollowResponse> call, @NonNull Throwable t) {
                    hideProgressDialog();
                }
            });
        }


        /**
         * Toggles following of a user. Unlike the group call, any successful response with a body
         * inverts the flag; the result field is not checked.
         */
        private void followUser(final boolean isFollowing, final int userId, final int position) {
            showProgressDialog();
            WebServiceRequests.getInstance().followUnfollowUsers(context, userId, new Callback<FollowUnfollowUSerResponse>() {
                @Override
                public void onResponse(@NonNull Call<FollowUnfollowUSerResponse> call, @NonNull Response<FollowUnfollowUSerResponse> response) {
                    hideProgressDialog();
                    if (response.body() != null && response.isSuccessful()) {
                        LocalConstant.getInstance(SearchActivity.this).keyboardHide(SearchActivity.this, searchEdtext);

                        if (isFollowing) {
                            items.get(position).setFollowFlag(false);
                        } else {
                            items.get(position).setFollowFlag(true);
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FollowUnfollowUSerResponse> call, @NonNull Throwable t) {
                    hideProgressDialog();
                }
            });
        }



    }

    /**
     * Builds a new adapter over the shared searchResults list and shows the suggestion list; the
     * text watcher has already hidden the post list.
     */
    private void setSearchedDataAdapter() {
        searchedAdapter = new SearchedAdapter(SearchActivity.this,searchResults,addMemberMode);
        searchedItems.setAdapter(searchedAdapter);
        searchedItems.setVisibility(View.VISIBLE);
    }

    /**
     * Loads one page of posts matching searchedString, starting at startRow with pageSize rows,
     * and appends it to posts. isRefresh picks the indicator: true sets isLoading and relies on
     * the swipe or bottom spinner, while false shows the progress dialog. Callers set startRow,
     * and clear posts when restarting, before calling.
     */
    private void getAllPost(final boolean isRefresh) {
        cachedPosts.clear();
        if(isRefresh){
            isLoading = true;
        }else {
            showProgressDialog();
        }


        WebServiceRequests.getInstance().searchPostGroup(SearchActivity.this,startRow,pageSize,searchedString, new Callback<GetAllPostResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetAllPostResponse> call, @NonNull Response<GetAllPostResponse> response) {
                // Every answer clears isLoading and the busy indicator, then rebuilds
                // searchResults from the returned posts, using getSubConst_Name for the Group
                // entry and getPersonName for the User entry.
                isLoading = false;
                searchResults.clear();
                if(isRefresh){
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressDialog.hide();
                }

                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // position is where the list should stay after the adapter is rebuilt: 0
                        // for a first page, otherwise the index of the last post already shown.
                        // Example: with 10 posts loaded, position is 9, and after 10 more are
                        // appended the list scrolls to item 9.
                        int position;
                        if(startRow == 0){
                            position = 0;
                        }else {
                            position = posts.size()-1;
                        }

                        // An empty page shows the blank-feed notice only when no posts are loaded
                        // at all; an empty later page keeps the existing posts on screen.
                        if (response.body().getData().size() < 1) {
                            if(posts.size() >= 1){
                                blankFeed.setVisibility(View.GONE);
                            }else {
                                blankFeed.setVisibility(View.VISIBLE);

                            }
                        }else{
                            try {
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    // Null image, video and heading fields become empty strings,
                                    // so the equalsIgnoreCase checks below cannot throw.
                                    if (response.body().getData().get(i).getImageURL() == null) {
                                        response.body().getData().get(i).setImageURL("");
                                    }
                                    if (response.body().getData().get(i).getVideoURL() == null) {
                                        response.body().getData().get(i).setVideoURL("");
                                    }
                                    if (response.body().getData().get(i).getHeading() == null) {
                                        response.body().getData().get(i).setHeading("");
                                    }

                                    SearchModel groupModel = new SearchModel();
                                    groupModel.setName(response.body().getData().get(i).getSubConst_Name());
                                    groupModel.setType("Group");
                                    searchResults.add(groupModel);

                                    SearchModel userModel = new SearchModel();
                                    userModel.setName(response.body().getData().get(i).getPersonName());
                                    userModel.setType("User");
                                    searchResults.add(userModel);

                                    // choose the post layout from its heading and media
                                    if (!response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                        if (URLUtil.isHttpUrl(response.body().getData().get(i).getHeading()) || URLUtil.isHttpsUrl(response.body().getData().get(i).getHeading()) ) {
                                            response.body().getData().get(i).setViewType(ModelClass.LINK_PREVIEW);
                                        }else if(!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("") && !response.body().getData().get(i).getHeading().equalsIgnoreCase("") ){
                                            response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_VIDEO);
                                        }else if(!response.body().getData().get(i).getImageURL().equalsIgnoreCase("") && !response.body().getData().get(i).getHeading().equalsIgnoreCase("") ){
                                            response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_IMAGE);
                                        }else {
                                            response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW);
                                        }

                                    }else {
                                        if (!response.body().getData().get(i).getImageURL().equalsIgnoreCase("")) {
                                            response.body().getData().get(i).setViewType(ModelClass.IMAGE_VIEW);
                                        }else if (!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("")) {
                                            response.body().getData().get(i).setViewType(ModelClass.VIDEO_VIEW);
                                        }

                                    }
                                    posts.add(response.body().getData().get(i));
                                }

                                // The last post's Row_Number becomes the start of the next page
                                // request.
                                lastRowNumber = response.body().getData().get(response.body().getData().size()-1).getRow_Number();
                                // The adapter is rebuilt over the whole posts list on every page,
                                // which resets the scroll position; later pages therefore scroll
                                // back to position.
                                postAdapter = new PostAdapterViewType(SearchActivity.this,posts, LocalConstant.getInstance(SearchActivity.this).HOME_REQUEST_CODE );
                                postRecyclerview.setAdapter(postAdapter);
                                if(position != 0){
                                    postRecyclerview.scrollToPosition(position);
                                    postAdapter.notifyItemInserted(position);
                                }
                                blankFeed.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Log.e("Feed Fragment", e + "");
                            }
                        }
                    } else if (!response.body().getErrorDetail().getErrorMessage().equalsIgnoreCase("Invalid request")) {
                        response.body().getErrorDetail().getErrorMessage().toLowerCase().contains("invalid");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetAllPostResponse> call, @NonNull Throwable t) {
                // A failed load clears isLoading and its spinners, so a later refresh or scroll
                // can load again.
                isLoading = false;
                if(!isRefresh){
                    hideProgressDialog();
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }

            }
        });
    }


}
