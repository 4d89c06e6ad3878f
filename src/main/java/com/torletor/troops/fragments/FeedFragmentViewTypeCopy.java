/*
 * Shows a paged feed of posts from the web service, giving each post a view type before passing
 * the growing list to PostAdapterViewType. onCreateView builds the views, requests the first page,
 * loads the user's avatar and wires the listeners. Swipe-to-refresh, stopping at the end of the
 * list and returning from post creation all go through getAllPost, whose callback appends to
 * postList and rebuilds the adapter. requestOffset, lastLoadedIndex, isLoading and postList are
 * shared between the listeners and that asynchronous callback, and both reset paths clear postList
 * and zero both offsets before fetching again. updateUIData patches one post in place from a
 * detail screen's result.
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

public class FeedFragmentViewTypeCopy extends Fragment {

    View rootView;

    Bitmap pendingBitmap;

    /**
     * Replaced by a new adapter each time a page with posts arrives, and null until the first such
     * page.
     */
    PostAdapterViewType postAdapter;
    private RecyclerView postRecyclerview;
    private LinearLayoutManager layoutManager;

    private CircleImageView userImg;
    private LinearLayout camIcon;
    private TextView headingCommentText;

    private ProgressBar progressBar;

    private Bitmap bitmap1;
    /**
     * Request code for ImageCaptureActivity; onActivityResult reloads the feed from offset zero
     * whenever it comes back with this code, whatever the result code.
     */
    private int CREATE_POST_REQUEST_CODE = 10;
    List<GetAllPostResponse.DataBean> posts = new ArrayList<>();

    SwipeRefreshLayout refreshLayout;
    RelativeLayout emptyFeedLayout;

    /**
     * The post last parsed from a detail screen's result in updateUIData.
     */
    GetAllPostResponse.DataBean selectedPost;

    /**
     * requestOffset is the offset sent with the next request. lastLoadedIndex is the number of
     * posts in postList after a page arrives, the offset of the page after them. isLoading blocks
     * a new page request while one is pending.
     */
    int requestOffset = 0;
    int lastLoadedIndex = 0;
    /**
     * Number of posts asked for in each request.
     */
    int pageSize = 10;
    boolean isLoading;
    /**
     * All posts loaded so far, in arrival order; the adapter is always built over this same list.
     */
    List<GetAllPostResponse.DataBean> postList = new ArrayList<>();

    public FeedFragmentViewTypeCopy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because getAllPost, setData and setAction all use the views it
        // looks up.
        rootView = inflater.inflate(R.layout.fragment_post_list_new, container, false);
        initView(rootView);
        // The first load passes isRefresh false, so it does not set isLoading, and its callback
        // leaves the refresh spinner and progress bar as they are.
        getAllPost(false);
        setData();
        setAction();
        ((SimpleItemAnimator) postRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        return rootView;
    }

    private void initView(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        userImg = (CircleImageView) rootView.findViewById(R.id.user_img);
        headingCommentText = (TextView) rootView.findViewById(R.id.search_editext);
        camIcon = (LinearLayout) rootView.findViewById(R.id.cam_icon);
        postRecyclerview = (RecyclerView) rootView.findViewById(R.id.post_recyclerview);
        emptyFeedLayout = (RelativeLayout) rootView.findViewById(R.id.blank_feed);
        // Kept in a field because the scroll listener asks it for the item count and the last
        // visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        postRecyclerview.setLayoutManager(layoutManager);
    }

    private void setAction() {
        camIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera icon forwards to the heading text's click, so both open post
                // creation.
                headingCommentText.performClick();
            }
        });

        headingCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImageCaptureActivity.class);
                intent.putExtra("KeyPage", LocalConstant.getInstance(getActivity()).UserProfile);
                // Started for a result so onActivityResult can recognise the return by its request
                // code.
                startActivityForResult(intent, CREATE_POST_REQUEST_CODE);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list stays hidden until a page with posts arrives and makes it visible
                // again.
                postRecyclerview.setVisibility(View.GONE);
                requestOffset = 0;
                lastLoadedIndex = 0;
                postList.clear();
                // isRefresh true marks isLoading, and the callback then stops the refresh spinner
                // and hides the progress bar.
                getAllPost(true);
            }
        });

        postRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                try {
                    int totalItemCount = layoutManager.getItemCount();
                    boolean scrollStateIdle = false;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollStateIdle = true;
                    }
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    // More posts load only once scrolling stops with the last item in view and no
                    // request pending; with 10 items, lastVisible 9 meets 9 >= 10 - 1.
                    if (scrollStateIdle && (lastVisible >= totalItemCount - 1) && (!isLoading)) {
                        progressBar.setVisibility(View.VISIBLE);
                        Log.i("TAG", "loading more data");
                        // The next page starts at lastLoadedIndex, which is postList.size().
                        // With 10 posts loaded, the request asks for offset 10.
                        requestOffset = lastLoadedIndex;
                        getAllPost(true);
                    }
                    // Runs on every scroll state change; any exception, including one from a
                    // still-null adapter, is caught and printed below.
                    postAdapter.deactivateVideos(layoutManager.findLastVisibleItemPosition());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

    private void setData() {
        // An empty stored image URL shows the placeholder drawable instead.
        if (LocalConstant.getInstance(getActivity()).getUserImage().equalsIgnoreCase("")) {
            Glide.with(getActivity()).load(R.drawable.place_holder).into(userImg);
        } else {
            Glide.with(getActivity()).load(LocalConstant.getInstance(getActivity()).getUserImage()).into(userImg);
        }
    }

    // Web Services

    private void getAllPost(final boolean isRefresh) {
        posts.clear();
        // Only refresh and paging calls mark a request as pending.
        if (isRefresh)
            isLoading = true;
        // requestOffset and pageSize are the only paging inputs; the other arguments stay the same
        // for every call.
        WebServiceRequests.getInstance().getAllPost(getActivity(), 0, 0, LocalConstant.getInstance(getActivity()).getEmailId(), "", "", "", "", "", 0, requestOffset, pageSize, false, new Callback<GetAllPostResponse>() {
            @Override
            public void onResponse(Call<GetAllPostResponse> call, Response<GetAllPostResponse> response) {
                // The response can arrive after the fragment is detached, when getActivity() and
                // the views can no longer be used.
                if (!isAdded()) return;
                int startIndex = 0;
                // Cleared before the result is checked, so an empty, failed or rejected page still
                // allows another request.
                isLoading = false;
                if (isRefresh) {
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // startIndex is 0 for the first page; otherwise it is the last index
                        // before the new posts are added, so with 10 posts already loaded it is 9.
                        if (requestOffset == 0)
                            startIndex = 0;
                        else
                            startIndex = postList.size() - 1;

                            // For an empty page the empty-feed layout shows only when nothing at
                            // all has been loaded.
                            if (response.body().getData().size() < 1) {

                                if (postList.size() >= 1)
                                    emptyFeedLayout.setVisibility(View.GONE);
                                else
                                    emptyFeedLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                try {
                                    for (int i = 0; i < response.body().getData().size(); i++) {

                                        // Nulls become "" so the equalsIgnoreCase calls below
                                        // cannot throw.
                                        if (response.body().getData().get(i).getImageURL() == null)
                                            response.body().getData().get(i).setImageURL("");
                                        if (response.body().getData().get(i).getVideoURL() == null)
                                            response.body().getData().get(i).setVideoURL("");
                                        if (response.body().getData().get(i).getHeading() == null)
                                            response.body().getData().get(i).setHeading("");

                                        // Without a heading an image URL gives IMAGE_VIEW,
                                        // otherwise a video URL gives VIDEO_VIEW, and with neither
                                        // the view type is not set here.
                                        if (response.body().getData().get(i).getHeading().equalsIgnoreCase("")) {
                                            if (!response.body().getData().get(i).getImageURL().equalsIgnoreCase("")) {
                                                response.body().getData().get(i).setViewType(ModelClass.IMAGE_VIEW);
                                            } else if (!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("")) {
                                                response.body().getData().get(i).setViewType(ModelClass.VIDEO_VIEW);
                                            }
                                        }
                                        else{
                                            // A heading that is an http or https URL is shown as a
                                            // link preview, whatever media the post has.
                                            if (URLUtil.isHttpUrl(response.body().getData().get(i).getHeading().toString()) || URLUtil.isHttpsUrl(response.body().getData().get(i).getHeading().toString())) {
                                                response.body().getData().get(i).setViewType(ModelClass.LINK_PREVIEW);
                                            }
                                            else{
                                                // Video wins over image; a heading "Hi" with only an
                                                // image URL gives TEXT_VIEW_AND_IMAGE, and a heading
                                                // with no media gives TEXT_VIEW.
                                                if(!response.body().getData().get(i).getVideoURL().equalsIgnoreCase("") && !response.body().getData().get(i).getHeading().equalsIgnoreCase("")){
                                                    response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_VIDEO);
                                                }else if(!response.body().getData().get(i).getImageURL().equalsIgnoreCase("") && !response.body().getData().get(i).getHeading().equalsIgnoreCase("")){
                                                    response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW_AND_IMAGE);
                                                }
                                                else{
                                                    response.body().getData().get(i).setViewType(ModelClass.TEXT_VIEW);
                                                }
                                            }
                                        }
                                        postList.add(response.body().getData().get(i));
                                    }
                                    try {
                                        // postList's new size becomes the offset for the next
                                        // page, e.g. 20 after two pages of 10.
                                        lastLoadedIndex = postList.size();
                                        postRecyclerview.setVisibility(View.VISIBLE);
                                        emptyFeedLayout.setVisibility(View.GONE);
                                        // A new adapter is built over the same postList for each
                                        // page, so the list restarts at the top unless it is
                                        // scrolled back below.
                                        postAdapter = new PostAdapterViewType(getActivity(), postList, LocalConstant.getInstance(getActivity()).HOME_REQUEST_CODE);
                                        postRecyclerview.setAdapter(postAdapter);
                                        // Only later pages scroll back, to the last post before
                                        // the new ones, e.g. position 9 after the second page of
                                        // 10.
                                        if (startIndex != 0) {
                                            postAdapter.notifyItemInserted(startIndex);
                                            postRecyclerview.scrollToPosition(startIndex);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                                catch (Exception e){
                                    // Posts added before an exception stay in postList, but the
                                    // adapter is not rebuilt for them.
                                    Log.e("Feed Fragment",""+e);
                                    Log.e("Feed Fragment",""+e);
                                }

                            }
                    }
                    else {
                        // An error message equal to or containing "invalid", in any case, makes
                        // the host MainActivity log the user out.
                        if (response.body().getErrorDetail().getErrorMessage().equalsIgnoreCase("Invalid request") || response.body().getErrorDetail().getErrorMessage().toLowerCase().contains("invalid"))
                            ((MainActivity) getActivity()).logoutAPICall();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllPostResponse> call, Throwable t) {
                // A failed request only clears the pending state; postList and the views are left
                // as they were.
                if (!isAdded()) return;
                isLoading = false;
                if (isRefresh) {
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

    }


    public void createPostScreen() {
        // Lets the host open post creation through the same click handler.
        headingCommentText.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CREATE_POST_REQUEST_CODE) {
            requestOffset = 0;
            lastLoadedIndex = 0;
            postList.clear();
            // The adapter still holds postList, now empty, so it is told before the reload begins.
            if (postAdapter != null) {
                postAdapter.notifyDataSetChanged();
            }
            getAllPost(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both bitmap references are cleared on every resume.
        pendingBitmap = null;
        bitmap1 = null;
    }


    public void updateUIData(Intent data) {
        try {
            // The detail screen returns the post as JSON in "postDetailsDescription" and its row
            // in "adapterPosition", which defaults to 0.
            selectedPost = new Gson().fromJson(data.getStringExtra("postDetailsDescription"), GetAllPostResponse.DataBean.class);
            if (selectedPost != null) {
                // Only the like flag, like count and last comments are copied onto the post
                // already in the list.
                postList.get(data.getIntExtra("adapterPosition", 0)).setIsLikeByMe(selectedPost.isIsLikeByMe());
                postList.get(data.getIntExtra("adapterPosition", 0)).setLikeCount(selectedPost.getLikeCount());
                postList.get(data.getIntExtra("adapterPosition", 0)).setLstComment(selectedPost.getLstComment());
                postAdapter.notifyItemChanged(data.getIntExtra("adapterPosition", 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
