/*
 * onCreate copies the intent extras into fields, builds the list with an adapter over the shared
 * posts list, then shows the progress dialog and asks for the first page through getPosts.
 * getPosts appends each page to posts and clears isLoading in its callback; the scroll listener
 * checks that flag so scrolling does not start a second page request while one is pending.
 * refreshPosts resets pageOffset and empties posts before asking again, so swipe-to-refresh and
 * results from ContainerActivity both restart at page 0. putGroupExtras forwards the group extras
 * to both ContainerActivity screens, and both use REFRESH_REQUEST_CODE, so onActivityResult
 * handles them alike.
 */
package com.torletor.troops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.adapter.GroupTimeLinePostAdapter;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A timeline of posts. With a "profileId" extra it lists that person's posts; without one it lists
 * the posts of the group "subconstituencyId" and leads to the group's members and details, whose
 * results reload the posts or rename the title. Pages of pageSize posts load as the list is
 * scrolled to its end.
 */
public class ViewTimelineActivity extends BaseSkeletonActivity {

    private Toolbar toolbar;
    private TextView titleName;
    private LinearLayout groupOptionLview;
    private TextView groupMembers, groupInfo;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView postRecyclerview;
    private TextView blankText;
    private LinearLayoutManager layoutManager;

    /**
     * posts is handed to this adapter in initView and is only cleared or appended to afterwards,
     * with notifyDataSetChanged after each change.
     */
    GroupTimeLinePostAdapter postAdapter;
    List<GetAllPostResponse.DataBean> posts = new ArrayList<>();
    /**
     * isLoading is true from the start of getPosts until its callback runs, whether the call
     * succeeds or fails.
     */
    boolean personMode, followedByMe, joinedGroup, isLoading;
    int profileId, subconstituencyId, constituencyId;
    String subconstituencyName, constituencyName;
    /**
     * pageOffset is the index of the first post asked for: 0, then 10, 20 and so on. The scroll
     * listener advances it by pageSize and refreshPosts puts it back to 0.
     */
    int pageOffset = 0, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The post rows hold emoji views, which need the provider before they are inflated.
        EmojiManager.install(new GoogleEmojiProvider());
        setContentView(R.layout.activity_view_timeline);
        // hasExtra decides the mode, not the value, so a profileId of 0 still gives a person
        // timeline.
        personMode = getIntent().hasExtra("profileId");
        profileId = getIntent().getIntExtra("profileId", 0);
        subconstituencyId = getIntent().getIntExtra("subconstituencyId", 0);
        subconstituencyName = getIntent().getStringExtra("subconstituencyName");
        constituencyId = getIntent().getIntExtra("constituencyId", 0);
        constituencyName = getIntent().getStringExtra("constituencyName");
        followedByMe = getIntent().getBooleanExtra("isFollowedByMe", false);
        joinedGroup = getIntent().getBooleanExtra("isJoinedGroup", false);
        initView();
        setUpActionBar();
        setAction();
        // The dialog stays up until the first page's callback hides it. Later pages and refreshes
        // do not show it again, though their callbacks still call hideProgressDialog.
        showProgressDialog();
        getPosts();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleName = (TextView) findViewById(R.id.title_name);
        groupOptionLview = (LinearLayout) findViewById(R.id.group_option_lview);
        groupMembers = (TextView) findViewById(R.id.group_members);
        groupInfo = (TextView) findViewById(R.id.group_info);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        postRecyclerview = (RecyclerView) findViewById(R.id.post_recyclerview);
        blankText = (TextView) findViewById(R.id.blank_text);
        layoutManager = new LinearLayoutManager(this);
        postRecyclerview.setLayoutManager(layoutManager);
        postAdapter = new GroupTimeLinePostAdapter(this, posts);
        postRecyclerview.setAdapter(postAdapter);
    }

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
        // A person timeline starts as TIMELINE and is renamed to the poster's name once the first
        // page arrives. A group with no name extra also falls back to TIMELINE.
        titleName.setText(personMode || subconstituencyName == null ? "TIMELINE" : subconstituencyName);
    }

    private void setAction() {
        // Members and details exist only for a group, so this bar is hidden on a person timeline.
        groupOptionLview.setVisibility(personMode ? View.GONE : View.VISIBLE);
        groupMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupMembers();
            }
        });
        groupInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewTimelineActivity.this, ContainerActivity.class);
                intent.putExtra("Key", LocalConstant.getInstance(ViewTimelineActivity.this).GroupDetails);
                putGroupExtras(intent);
                // Opened for a result so that edits made in the group details come back through
                // onActivityResult.
                startActivityForResult(intent, LocalConstant.getInstance(ViewTimelineActivity.this).REFRESH_REQUEST_CODE);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPosts();
            }
        });
        postRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page is asked for only when the last one came back full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                        && posts.size() >= pageOffset + pageSize) {
                    // Example: if the first page returned 10 posts, pageOffset 0 and pageSize 10
                    // give 10 >= 10, so pageOffset becomes 10. Had 7 come back, 7 < 10 and no
                    // further page is asked for.
                    pageOffset = pageOffset + pageSize;
                    getPosts();
                }
            }
        });
    }

    /**
     * Passes the group as this screen holds it; subconstituencyName may have been renamed earlier
     * by onActivityResult.
     */
    private void putGroupExtras(Intent intent) {
        intent.putExtra("subconstituencyId", subconstituencyId);
        intent.putExtra("subconstituencyName", subconstituencyName);
        intent.putExtra("constituencyId", constituencyId);
        intent.putExtra("constituencyName", constituencyName);
        intent.putExtra("isFollowedByMe", followedByMe);
        intent.putExtra("isJoinedGroup", joinedGroup);
    }

    /**
     * The members screen needs the group as JSON, so the group is fetched fresh before it opens.
     */
    private void openGroupMembers() {
        // Both callbacks hide the dialog. On a failed call, a null body or a non-2xx status, the
        // screen stays as it is with no message.
        showProgressDialog();
        WebServiceRequests.getInstance().getGroupDetails(this, subconstituencyId, new Callback<GetGroupDetailResponse>() {
            @Override
            public void onResponse(Call<GetGroupDetailResponse> call, Response<GetGroupDetailResponse> response) {
                hideProgressDialog();
                // Only a body whose result is false shows the server's message; other bad
                // responses are dropped silently.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        Intent intent = new Intent(ViewTimelineActivity.this, ContainerActivity.class);
                        intent.putExtra("Key", LocalConstant.getInstance(ViewTimelineActivity.this).ViewGroupBasicDetails);
                        // The group data is serialized with Gson into the "groupDetails" extra, so
                        // renaming a field of GetGroupDetailResponse.DataBean changes this JSON.
                        intent.putExtra("groupDetails", new Gson().toJson(response.body().getData()));
                        putGroupExtras(intent);
                        startActivityForResult(intent, LocalConstant.getInstance(ViewTimelineActivity.this).REFRESH_REQUEST_CODE);
                    } else {
                        LocalConstant.getInstance(ViewTimelineActivity.this).errorDialog(ViewTimelineActivity.this, response.body().getErrorDetail().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetGroupDetailResponse> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    private void refreshPosts() {
        // The offset and list are reset before the request so the first page lands in an empty
        // list. The adapter is told at once so it stops showing rows that are gone.
        pageOffset = 0;
        posts.clear();
        postAdapter.notifyDataSetChanged();
        getPosts();
    }

    /**
     * Appends one page to posts.
     */
    private void getPosts() {
        // Set before the call is made; every path through the callback clears it, so a failed page
        // does not block later scrolling.
        isLoading = true;
        Callback<GetAllPostResponse> callback = new Callback<GetAllPostResponse>() {
            @Override
            public void onResponse(Call<GetAllPostResponse> call, Response<GetAllPostResponse> response) {
                hideProgressDialog();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // Pages are appended in arrival order, so posts.size() counts every post
                        // loaded so far, which the scroll listener compares with pageOffset +
                        // pageSize.
                        posts.addAll(response.body().getData());
                        if (personMode && posts.size() >= 1) {
                            // The title comes from the first loaded post's person name.
                            titleName.setText(posts.get(0).getPersonName());
                        }
                        postAdapter.notifyDataSetChanged();
                        // The blank text shows only when no post has loaded at all, so an empty
                        // later page leaves the list visible.
                        blankText.setVisibility(posts.size() >= 1 ? View.GONE : View.VISIBLE);
                    } else {
                        LocalConstant.getInstance(ViewTimelineActivity.this).errorDialog(ViewTimelineActivity.this, response.body().getErrorDetail().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllPostResponse> call, Throwable t) {
                hideProgressDialog();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        // The group branch filters by subconstituencyId and the stored email id, and fills the
        // other filter arguments with 0, empty strings and false.
        if (personMode) {
            WebServiceRequests.getInstance().getPostOfPerson(this, pageOffset, pageSize, profileId, callback);
        } else {
            WebServiceRequests.getInstance().getAllPost(this, 0, subconstituencyId, LocalConstant.getInstance(this).getEmailId(),
                    "", "", "", "", "", 0, pageOffset, pageSize, false, callback);
        }
    }

    /**
     * ContainerActivity answers "REFRESH"="YES" when closed, and "GroupUpdated" with the edited
     * group as "GroupData" JSON once the group was changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REFRESH_REQUEST_CODE that come back with RESULT_OK and non-null data
        // are handled.
        if (requestCode == LocalConstant.getInstance(this).REFRESH_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            boolean groupUpdated = data.getBooleanExtra("GroupUpdated", false);
            if (groupUpdated) {
                // If "GroupData" is missing, Gson parses the null string to null, and the check
                // below keeps the old title.
                GetGroupDetailResponse.DataBean groupData = new Gson().fromJson(data.getStringExtra("GroupData"), GetGroupDetailResponse.DataBean.class);
                if (groupData != null && groupData.getGroupName() != null) {
                    subconstituencyName = groupData.getGroupName();
                    titleName.setText(subconstituencyName);
                }
            }
            // Either signal reloads from page 0; an updated group reloads even without "REFRESH".
            if (groupUpdated || "YES".equalsIgnoreCase(data.getStringExtra("REFRESH"))) {
                refreshPosts();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() closes the screen without setting a result for the caller.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
