/*
 * Shows a paged feed of posts in a RecyclerView. It fetches pages of pageSize posts from a web
 * service, picks a view type for each post and appends it to postList, which backs the adapter.
 * onCreateView finds the views, requests the first page, loads the user's avatar and wires the
 * listeners. Pull-to-refresh and a return from the post-creation screen both reset pageOffset to 0
 * and clear postList before fetching again. Reaching the end of the list while idle advances
 * pageOffset by pageSize. updateUIData lets the host remove or patch a single entry.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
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

/**
 * A fragment representing a list of Items.
 */

public class FeedFragmentViewType extends Fragment {

    View rootView;
    PostAdapterViewType postAdapter;
    RelativeLayout emptyView;
    byte[] imageBytes;
    Bitmap bitmap;
    private LinearLayoutManager layoutManager;
    private RecyclerView postRecyclerview;
    private TextView headingCommentText;
    private Bitmap bitmapPreview;
    /**
     * Request code for ImageCaptureActivity. onActivityResult checks only this code, not the
     * result code.
     */
    private int CREATE_POST_REQUEST_CODE = 10;
    private CircleImageView userImg;
    GetAllPostResponse.DataBean postDetail;
    private LinearLayout camIcon;
    private ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Scratch list that is cleared at the start of each getAllPost call. The accumulated feed
     * lives in postList.
     */
    List<GetAllPostResponse.DataBean> posts = new ArrayList<GetAllPostResponse.DataBean>();
    /**
     * pageOffset counts posts, not pages: with pageSize 5, the third page is requested at offset
     * 10. lastRowNumber takes the row number of the last item in the latest non-empty page and is
     * reset to 0 on refresh.
     */
    int pageOffset = 0, lastRowNumber = 0,pageSize = 5;
    /**
     * Blocks the scroll listener from starting a second load. Only refresh and scroll loads set
     * it, and either callback clears it.
     */
    boolean isLoading;
    List<GetAllPostResponse.DataBean> postList = new ArrayList<>();

    public FeedFragmentViewType() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before getAllPost and setAction, because the callbacks and listeners
        // read the view fields it assigns.
        rootView = inflater.inflate(R.layout.fragment_post_list_new, container, false);
        initView(rootView);
        getAllPost(false);
        setData();
        setAction();
        ((SimpleItemAnimator) postRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image fields are cleared each time the fragment resumes.
        bitmap = null;
        bitmapPreview = null;
        imageBytes = null;

    }

    /**
     * Loads one page of pageSize posts starting at pageOffset and appends the usable ones to
     * postList.
     */
    private void getAllPost(boolean isRefresh) {
        posts.clear();
        if (isRefresh) {
            isLoading = true;
        }
        // Identifies the user by the stored email and pages by pageOffset and pageSize. The other
        // zeros, empty strings and false are passed as they stand.
        WebServiceRequests.getInstance().getAllPost(getActivity(), 0, 0, LocalConstant.getInstance(getActivity()).getEmailId(), "", "", "", "", "", 0, pageOffset, pageSize, false, new Callback<GetAllPostResponse>() {

            @Override
            public void onResponse(Call<GetAllPostResponse> call, Response<GetAllPostResponse> response) {
                // The response can arrive after the fragment is detached, when getActivity and the
                // views can no longer be used, so it is dropped.
                if (!isAdded()) return;
                int position;
                isLoading = false;
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }

                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // position is 0 for the first page. Otherwise it is the index of the last
                        // post before this page is appended: with 10 posts loaded, position is 9.
                        if (pageOffset == 0) {
                            position = 0;
                        } else {
                            position = (postList.size() - 1);
                        }
                        // An empty page shows the empty view only if nothing is loaded yet, so
                        // reaching the end of the feed keeps the existing posts on screen.
                        if (response.body().getData().size() < 1) {
                            if (postList.size() >= 1) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        } else {

                            try {

                                boolean isAdd;
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    isAdd = true;
                                    // Null fields become "" so the equalsIgnoreCase calls below
                                    // cannot throw.
                                    if (response.body().getData().get(i).getImageURL() == null) {
                                        response.body().getData().get(i).setImageURL("");
                                    }
                                    if (response.body().getData().get(i).getVideoURL() == null) {
                                        response.body().getData().get(i).setVideoURL("");
                                    }
                                    if (response.body().getData().get(i).getHeading() == null) {
                                        response.body().getData().get(i).setHeading("");
                                    }
                                    // Order decides the type. A heading that is an http or https
                                    // URL gives LINK_PREVIEW. Any other heading gives
                                    // TEXT_VIEW_AND_VIDEO with a video, else TEXT_VIEW_AND_IMAGE
                                    // with an image, else TEXT_VIEW. For example, heading "Hi"
                                    // with both an image and a video becomes TEXT_VIEW_AND_VIDEO,
                                    // because video is checked first.
                                    if (!response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                        if (URLUtil.isHttpUrl(response.body().getData().get(i).getHeading().toString()) ||
                                                URLUtil.isHttpsUrl(response.body().getData().get(i).getHeading().toString())) {
                                            response.body().getData().get(i).setViewType(ModelClass.LINK_PREVIEW);
                                        } else if ((!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("") &&
                                                !response.body().getData().get(i).getHeading().equalsIgnoreCase(""))) {
                                            response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_VIDEO);
                                        } else if ((!response.body().getData().get(i).getImageURL().equalsIgnoreCase("")) &&
                                                !response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                            response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_IMAGE);
                                        } else {
                                            response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW);
                                        }
                                    } else if (!response.body().getData().get(i).getImageURL().equalsIgnoreCase("")) {

                                        response.body().getData().get(i).setViewType(ModelClass.IMAGE_VIEW);
                                    } else if (response.body().getData().get(i).getVideoURL().equalsIgnoreCase("")) {
                                        // no heading, image or video: nothing to show
                                        isAdd = false;
                                    } else {
                                        response.body().getData().get(i).setViewType(ModelClass.VIDEO_VIEW);
                                    }
                                    if(isAdd)
                                      postList.add(response.body().getData().get(i));
                                }
                            try {
                                // Taken from the raw response, so a post dropped above still
                                // supplies the row number.
                                lastRowNumber = response.body().getData().get(response.body().getData().size() - 1).getRow_Number();

                                postRecyclerview.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                // The adapter is rebuilt over the shared postList on every page.
                                // For later pages the list scrolls to position so the view stays
                                // near where the user was.
                                postAdapter = new PostAdapterViewType(getActivity(), postList, LocalConstant.getInstance(getActivity()).HOME_REQUEST_CODE);
                                postRecyclerview.setAdapter(postAdapter);

                                if (position != 0) {
                                    postAdapter.notifyItemInserted(position);
                                    postRecyclerview.scrollToPosition(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            } catch (Exception e) {
                                Log.e("Feed Fragment", e + "");
                                Log.e("Feed Fragment", e + "");
                            }

                        }

                    } else if (response.body().getErrorDetail().getErrorMessage().equalsIgnoreCase("Invalid request")
                            || response.body().getErrorDetail().getErrorMessage().toLowerCase().contains("invalid")) {
                        ((MainActivity) getActivity()).logoutAPICall();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllPostResponse> call, Throwable t) {
                if (!isAdded()) return;
                // The page that failed is asked for again on the next scroll.
                isLoading = false;
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
                // Rolls the offset back by one page so the next scroll asks for the same page. The
                // first page stays at 0.
                if (pageOffset > 0) {
                    pageOffset = pageOffset - pageSize;
                }
            }
        });
    }

    private void initView(View rootView) {
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        userImg = rootView.findViewById(R.id.user_img);
        headingCommentText = rootView.findViewById(R.id.search_editext);
        camIcon = rootView.findViewById(R.id.cam_icon);
        postRecyclerview = (RecyclerView) rootView.findViewById(R.id.post_recyclerview);
        emptyView = rootView.findViewById(R.id.blank_feed);
        // Kept in a field because the scroll listener reads its item count and last visible
        // position.
        layoutManager = new LinearLayoutManager(getActivity());
        postRecyclerview.setLayoutManager(layoutManager);
    }

    private void setAction() {
        camIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera icon reuses the heading text's click handler.
                headingCommentText.performClick();
            }
        });
        headingCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post-creation screen. Its result comes back through onActivityResult
                // with CREATE_POST_REQUEST_CODE.
                Intent intent = new Intent(getActivity(), ImageCaptureActivity.class);
                intent.putExtra("KeyPage", LocalConstant.getInstance(getActivity()).UserProfile);
                startActivityForResult(intent, CREATE_POST_REQUEST_CODE);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the list until a successful response makes it visible again. postList is
                // cleared before the request so the new first page does not follow old posts.
                postRecyclerview.setVisibility(View.GONE);
                pageOffset = 0;
                lastRowNumber = 0;
                postList.clear();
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
                int totalItemCount = layoutManager.getItemCount();
                boolean scrollStateIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // The next page loads only when scrolling has stopped, the last item is visible
                // and no load is pending. For example, with 5 items and lastVisible 4, the check 4
                // >= 4 passes and pageOffset goes from 0 to 5.
                if (scrollStateIdle && lastVisible >= totalItemCount - 1 && !isLoading) {
                    progressBar.setVisibility(View.VISIBLE);
                    Log.i("TAG", "loading more data");
                    pageOffset = pageOffset + pageSize;
                    getAllPost(true);
                }
                    // Runs on every scroll state change. postAdapter is assigned only once a
                    // non-empty page arrives, and before that the catch below prints the
                    // exception.
                    postAdapter.deactivateVideos(layoutManager.findLastVisibleItemPosition());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {

        // An empty stored image URL loads the placeholder drawable instead.
        if (LocalConstant.getInstance(getActivity()).getUserImage().equalsIgnoreCase("")) {
            Glide.with(getActivity()).load(R.drawable.place_holder).into(userImg);
        } else {
            Glide.with(getActivity()).load(LocalConstant.getInstance(getActivity()).getUserImage()).into(userImg);
        }
    }

    /**
     * Lets the host open the post-creation screen just as tapping the heading text does.
     */
    public void createPostScreen() {
        try {
            headingCommentText.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, including a cancel, reloads the feed from the first page. The adapter is
        // notified after the clear so it stops showing the removed items before the new page
        // arrives.
        if (requestCode == CREATE_POST_REQUEST_CODE) {

                pageOffset = 0;
                lastRowNumber = 0;
                postList.clear();
                if (postAdapter != null) {
                    postAdapter.notifyDataSetChanged();
                }
                getAllPost(false);

        }
    }

    /**
     * With isDelete, the post at adapterPosition is removed. Otherwise data carries the updated
     * post as JSON under "postDetailsDescription" and its index under "adapterPosition" (default
     * 0). Only the like flag, like count and comment list are copied, and exceptions such as a bad
     * index are printed and ignored.
     */
    public void updateUIData(Intent data,boolean isDelete,int adapterPosition) {
        try {
            if (isDelete){
                postList .remove(adapterPosition);
                postAdapter.notifyItemRemoved(adapterPosition);
            }else {

                postDetail = new Gson().fromJson(data.getStringExtra("postDetailsDescription"), GetAllPostResponse.DataBean.class);
                if (postDetail != null) {
                postList.get(data.getIntExtra("adapterPosition", 0)).setIsLikeByMe(postDetail.isIsLikeByMe());
                postList.get(data.getIntExtra("adapterPosition", 0)).setLikeCount(postDetail.getLikeCount());
                postList.get(data.getIntExtra("adapterPosition", 0)).setLstComment(postDetail.getLstComment());
                postAdapter.notifyItemChanged(data.getIntExtra("adapterPosition", 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
