/*
 * Shows a paged feed of posts in a RecyclerView, loading pageSize items at a time through
 * WebServiceRequests.getAllPost and appending them to the posts list. The first page loads from
 * onCreateView. Later pages load when scrolling settles at the end of the list, and
 * swipe-to-refresh or a return from ImageCaptureActivity resets offset and clears the list before
 * reloading. In each response item, null fields become empty strings and a view type is chosen
 * from its heading, image and video; items matching none of these are dropped. The isLoading flag,
 * offset and posts are shared between the scroll listener and the request callbacks.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.ImageCaptureActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.adapter.PostAdapterViewType;
import com.torletor.troops.models.ModelClass;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialIssueFragment extends Fragment {
    View rootView;

    private RecyclerView postRecyclerview;
    private ProgressBar progressBar;
    /**
     * The refresh spinner is stopped only by callbacks of requests started with bottom progress.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout camIcon;
    private CircleImageView userImg;
    /**
     * Keeps the scroll listener from starting a second page request. It is set true only for
     * requests started with bottom progress and is cleared in both callbacks.
     */
    boolean isLoading;
    private TextView headingCommentText;
    private LinearLayoutManager layoutManager;
    PostAdapterViewType postAdapter;
    GetAllPostResponse.DataBean updatedPostDetail;

    /**
     * Request code for ImageCaptureActivity; onActivityResult reloads the feed whenever a result
     * comes back with it.
     */
    private int CREATE_POST_REQUEST_CODE = 10;
    List<GetAllPostResponse.DataBean> tempPosts = new ArrayList<>();
    List<GetAllPostResponse.DataBean> posts = new ArrayList<>();
    /**
     * offset is the start position sent with each request and grows by pageSize per page, for
     * example 0, 5, 10. lastRowNumber holds the Row_Number of the last item in the most recent
     * non-empty page.
     */
    int offset = 0, lastRowNumber = 0, pageSize = 5;
    RelativeLayout blankFeedLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_list_new, container, false);

        initView(rootView);
        // initView must run before this because the request callback writes to the views it looks
        // up.
        getAllPost(false);
        setData();
        setAction();

        ((SimpleItemAnimator) postRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        return rootView;
    }

    private void initView(View rootV) {
        progressBar = (ProgressBar) rootV.findViewById(R.id.progressBar);
        swipeRefreshLayout = (SwipeRefreshLayout) rootV.findViewById(R.id.swipe_refresh_layout);
        userImg = (CircleImageView) rootV.findViewById(R.id.user_img);
        headingCommentText = (TextView) rootV.findViewById(R.id.search_editext);
        camIcon = (LinearLayout) rootV.findViewById(R.id.cam_icon);
        postRecyclerview = (RecyclerView) rootV.findViewById(R.id.post_recyclerview);
        blankFeedLayout = (RelativeLayout) rootV.findViewById(R.id.blank_feed);
        // The layout manager is kept in a field because the scroll listener reads the item count
        // and last visible position from it.
        layoutManager = new LinearLayoutManager(getActivity());
        postRecyclerview.setLayoutManager(layoutManager);
    }

    private void setAction() {
        camIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera icon forwards to the heading text's click handler, so both start the
                // same create-post flow.
                headingCommentText.performClick();
            }
        });

        headingCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ImageCaptureActivity.class);
                i.putExtra("KeyPage", LocalConstant.getInstance(getActivity()).UserProfile);
                // Calling startActivityForResult on the fragment sends the result back to this
                // fragment's onActivityResult with CREATE_POST_REQUEST_CODE.
                startActivityForResult(i, CREATE_POST_REQUEST_CODE);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset and the list emptied before reloading, so the first page is not
                // appended after posts already shown. The adapter is told, as it shows that list.
                offset = 0;
                lastRowNumber = 0;
                posts.clear();
                if (postAdapter != null) postAdapter.notifyDataSetChanged();
                // Passing true raises isLoading, so a scroll cannot start an overlapping page, and
                // makes the callback stop the refresh spinner.
                getAllPost(true);
            }
        });

        postRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    int totalItem = layoutManager.getItemCount();
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    // Load the next page once scrolling stops at the end of the list
                    if (idle && lastVisible >= totalItem - 1 && !isLoading) {
                        // Example with pageSize 5: after the first page, five items are shown and
                        // the last visible position is 4, which is at least 5 - 1. offset becomes
                        // 5 and the request asks for items from position 5 onward. Because
                        // newState must be idle, a fling past the end triggers nothing until it
                        // stops.
                        progressBar.setVisibility(View.VISIBLE);
                        Log.i("TAG", "loading more data");
                        offset = offset + pageSize;
                        getAllPost(true);
                    }
                } catch (Exception e) {
                    // Any error while reading the layout manager is printed, and no page is
                    // requested for that scroll.
                    e.printStackTrace();
                }
            }
        });
    }


    private void setData() {
        String imageUrl = LocalConstant.getInstance(getActivity()).getUserImage();
        RequestBuilder<Drawable> builder;
        // An empty stored image loads the bundled placeholder; otherwise the stored value is
        // handed to Glide as the image source. Both branches load into userImg.
        if (imageUrl.equalsIgnoreCase("")) {
            builder = Glide.with(getActivity())
                    .load(R.drawable.place_holder);

        } else {

            builder = Glide.with(getActivity())
                    .load(LocalConstant.getInstance(getActivity()).getUserImage());
        }
        builder.into(userImg);
    }

    /**
     * Starts the same create-post flow as the heading click, for callers outside this fragment;
     * the result still comes back with CREATE_POST_REQUEST_CODE.
     */
    public void createPostScreen() {
        Intent i = new Intent(getActivity(), ImageCaptureActivity.class);
        i.putExtra("KeyPage", LocalConstant.getInstance(getActivity()).UserProfile);
        startActivityForResult(i, CREATE_POST_REQUEST_CODE);
    }


    /**
     * isBottomProgress decides whether isLoading is raised for this request and whether the
     * callbacks stop the refresh spinner and hide the bottom progress bar. The first load from
     * onCreateView passes false.
     */
    private void getAllPost(boolean isBottomProgress) {
        try {
            tempPosts.clear();

            if (isBottomProgress) {
                isLoading = true;
            }
            // Only the email, offset and pageSize vary between calls; every other filter argument
            // is fixed at zero, empty or true for every feed request.
            WebServiceRequests.getInstance().getAllPost(getActivity(), 0, 0, LocalConstant.getInstance(getActivity()).getEmailId(), "", "",
                    "", "", "", 0, offset, pageSize, true, new Callback<GetAllPostResponse>() {
                        @Override
                        public void onResponse(Call<GetAllPostResponse> call, Response<GetAllPostResponse> response) {
                            // Once the fragment is detached, all handling is skipped, including
                            // clearing isLoading, since the code below uses getActivity and the
                            // fragment's views.
                            if (!isAdded()) return;
                            isLoading = false;
                            if (isBottomProgress) {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                            }
                            if (response.body() != null && response.isSuccessful()) {
                                if (response.body().isResult()) {
                                    // index is the last position in the list before this page is
                                    // added: 0 for the first page, otherwise posts.size() - 1, for
                                    // example 4 when five posts are already shown. After the loop
                                    // it marks where the new page joins the old one.
                                    int index = 0;

                                    if (offset == 0) {
                                        index = 0;
                                    } else {
                                        index = posts.size() - 1;
                                    }

                                    // An empty page shows the blank feed layout only when no posts
                                    // are shown at all, so reaching the end of a non-empty feed
                                    // leaves the list visible.
                                    if (response.body().getData().size() < 1) {
                                        if (posts.size() >= 1) {
                                            blankFeedLayout.setVisibility(View.GONE);
                                        } else {
                                            blankFeedLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        try {
                                            blankFeedLayout.setVisibility(View.GONE);

                                            for (int i = 0; i < response.body().getData().size(); i++) {
                                                boolean isAdded = false;
                                                // Nulls become empty strings so the equalsIgnoreCase
                                                // checks below cannot throw on a missing field.
                                                if (response.body().getData().get(i).getImageURL() == null) {
                                                    response.body().getData().get(i).setImageURL("");
                                                }
                                                if (response.body().getData().get(i).getVideoURL() == null) {
                                                    response.body().getData().get(i).setVideoURL("");
                                                }
                                                if (response.body().getData().get(i).getHeading() == null) {
                                                    response.body().getData().get(i).setHeading("");
                                                }

                                                // Pick the list item layout from the post's content
                                                if (!response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                                    // Rules in order: a heading that is an http or https
                                                    // URL gives LINK_PREVIEW whatever media the post
                                                    // has. Any other heading pairs with a video, else
                                                    // with an image, else stands alone as TEXT_VIEW.
                                                    // With no heading, an image gives IMAGE_VIEW, then a
                                                    // video gives VIDEO_VIEW. A post with no heading,
                                                    // image or video keeps isAdded false and is left out
                                                    // of posts.
                                                    if (URLUtil.isHttpUrl(response.body().getData().get(i).getHeading().toString())
                                                            || URLUtil.isHttpsUrl(response.body().getData().get(i).getHeading().toString())) {
                                                        response.body().getData().get(i).setViewType(ModelClass.LINK_PREVIEW);
                                                        isAdded = true;
                                                    } else if (!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("")
                                                            && !response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                                        response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_VIDEO);
                                                        isAdded = true;
                                                    } else if (!response.body().getData().get(i).getImageURL().equalsIgnoreCase("")
                                                            && !response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                                        response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_IMAGE);
                                                        isAdded = true;
                                                    } else {
                                                        response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW);
                                                        isAdded = true;
                                                    }
                                                } else if (!response.body().getData().get(i).getImageURL().equalsIgnoreCase("")) {
                                                    response.body().getData().get(i).setViewType(ModelClass.IMAGE_VIEW);
                                                    isAdded = true;
                                                } else if (!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("")) {
                                                    response.body().getData().get(i).setViewType(ModelClass.VIDEO_VIEW);
                                                    isAdded = true;
                                                }


                                                if (isAdded) {
                                                    posts.add(response.body().getData().get(i));
                                                }
                                            }
                                            try {
                                                // Taken from the last item of the raw page, which
                                                // can differ from the last item added to posts when
                                                // trailing items were dropped.
                                                lastRowNumber = response.body().getData().get(response.body().getData().size() - 1).getRow_Number();
                                                // A new adapter over the whole posts list is built
                                                // on every successful page and replaces the previous
                                                // one, so the list is bound again from the start
                                                // each time.
                                                postAdapter = new PostAdapterViewType(getActivity(),
                                                        posts, LocalConstant.getInstance(getActivity()).HOME_MY_POST_REQUEST_CODE);
                                                postRecyclerview.setAdapter(postAdapter);
                                                blankFeedLayout.setVisibility(View.GONE);

                                                // Only later pages scroll to the join between old
                                                // and new items; the first page, with index 0, stays
                                                // at the top.
                                                if (index != 0) {
                                                    postRecyclerview.scrollToPosition(index);
                                                    postAdapter.notifyItemInserted(index);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e) {
                                            Log.e("Feed Fragment", "" + e);
                                            Log.e("Feed Fragment", "" + e);
                                        }
                                    }

                                } else if (response.body().getErrorDetail().getErrorMessage().equalsIgnoreCase("Invalid request") ||
                                        response.body().getErrorDetail().getErrorMessage().toLowerCase().contains("invalid")) {
                                    ((MainActivity) getActivity()).logoutAPICall();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetAllPostResponse> call, Throwable t) {
                            // As on a response, the guard is cleared and the spinners stop. A
                            // failed next page is asked for again by the next scroll.
                            isLoading = false;
                            // Example: a failed request at offset 10 leaves offset 5, and the next
                            // trigger adds 5 to reach 10 again. A failed first page stays at 0.
                            if (offset > 0) offset = offset - pageSize;
                            if (isBottomProgress) {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while starting the request are printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read, so a cancelled create-post screen also resets paging
        // and reloads the first page.
        if (requestCode == CREATE_POST_REQUEST_CODE) {
            offset = 0;
            lastRowNumber = 0;
            posts.clear();
            // The adapter is told about the cleared list before the reload so it does not bind
            // positions that no longer exist. Passing false leaves the bottom progress hidden and
            // does not raise isLoading.
            if (postAdapter != null) postAdapter.notifyDataSetChanged();
            getAllPost(false);
        }
    }

    /**
     * Applies changes from a post detail screen by position in posts. Delete removes that item.
     * Otherwise the JSON in postDetailsDescription is decoded, and only its like flag, like count
     * and comment list are copied onto the post at adapterPosition, which defaults to 0 when the
     * extra is missing. Any exception, such as a position outside the list, is printed, and
     * changes made before it stay in place.
     */
    public void updateUIData(Intent data, boolean isDelete, int postDetailPosition) {
        try {

            if (isDelete) {
                posts.remove(postDetailPosition);
                postAdapter.notifyItemRemoved(postDetailPosition);
            } else {
                String postJson = data.getStringExtra("postDetailsDescription");
                Gson gson = new Gson();
                updatedPostDetail = gson.fromJson(postJson, GetAllPostResponse.DataBean.class);

                if (updatedPostDetail != null) {
                    posts.get(data.getIntExtra("adapterPosition", 0))
                            .setIsLikeByMe(updatedPostDetail.isIsLikeByMe());
                    posts.get(data.getIntExtra("adapterPosition", 0))
                            .setLikeCount(updatedPostDetail.getLikeCount());
                    posts.get(data.getIntExtra("adapterPosition", 0))
                            .setLstComment(updatedPostDetail.getLstComment());
                    postAdapter.notifyItemChanged(data.getIntExtra("adapterPosition", 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
