/*
 * Shows a feed of posts in a RecyclerView, picking one of six row layouts from each post's stored
 * view type and binding it with a holder class made for that type. Every holder binds in the same
 * three steps, setData, setAction and setConditionalData, and reads its post through
 * getAdapterPosition, so listeners act on the row's place at the moment of the tap. Likes, hides,
 * deletes, abuse reports and comment deletes go out through WebServiceRequests with Retrofit
 * callbacks, which then edit the shared posts list and notify the adapter. Link previews, video
 * frames and the Facebook share image load on AsyncTasks. One ProgressDialog is kept for the
 * adapter's lifetime, and the options Dialog is rebuilt on each request.
 */
package com.torletor.troops.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.share.widget.ShareButton;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.CommentLikeActivity;
import com.torletor.troops.activities.PostDescriptionActivity;
import com.torletor.troops.linkprev.SourceContent;
import com.torletor.troops.linkprev.TextCrawler;
import com.torletor.troops.models.ModelClass;
import com.torletor.troops.models.PostBean;
import com.torletor.troops.utill.DateUtils;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.AbusePostResponse;
import com.torletor.troops.webservices.entityResponse.DeleteCommentResponse;
import com.torletor.troops.webservices.entityResponse.DeletePostResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.torletor.troops.webservices.entityResponse.GetLikeUnlikeResponse;
import com.torletor.troops.webservices.entityResponse.HidePostResponse;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiTextView;
import com.vanniktech.emoji.google.GoogleEmojiProvider;
import com.volokh.danylo.visibility_utils.items.ListItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holders and tasks are inner, non-static classes, so they reach posts, activity, the shared
 * dialogs and the adapter's notify methods directly instead of being handed them.
 */
public class PostAdapterViewType extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListItem{
    /**
     * The constructor stores the caller's list as it is, without a copy. Removals made here
     * therefore change the caller's list. Changes the caller makes appear once the adapter is
     * notified.
     */
    List<GetAllPostResponse.DataBean> posts;
    /**
     * Serves as the context for inflation, dialogs, Glide and LocalConstant. It is also the
     * activity that launches screens for a result, so those results come back to its
     * onActivityResult.
     */
    FragmentActivity activity;
    int activeVideoPosition;
    List<GetAllPostResponse.DataBean.LstCommentBean> comments = new ArrayList<>();
    ArrayList<PostBean> postBeans = new ArrayList<>();
    /**
     * Request code attached to every detail, like and comment screen opened from a row, so the
     * host activity can tell these results apart from its own requests.
     */
    private int POST_DESCRIPTION_CODE;
    /**
     * Overwritten on every bind with the position just bound. The holders themselves look their
     * post up through getAdapterPosition instead.
     */
    int currentPosition;
    /**
     * One dialog is shared by like requests and the Facebook image download. The constructor makes
     * it non-cancelable, so it stays on screen until the matching callback dismisses it.
     */
    ProgressDialog progressDialog;


    /**
     * Replaced by each showOptions call. Its listeners dismiss whatever this field holds, which is
     * the dialog built most recently.
     */
    Dialog optionsDialog;
    /**
     * Like the other option buttons below, this one is looked up again from each new dialog in
     * showOptions and holds that dialog's view from then on.
     */
    private RadioButton deletePost;
    private RadioButton hidePost;
    private RadioButton reportAbuse;
    private ShareButton shareBtn;
    private RadioButton shareOnFacebook;
    private RadioButton whatsappShare;
    Bitmap shareBitmap = null;
    /**
     * Parses creation times of the form year-month-day, a literal T, hours through milliseconds,
     * then a numeric zone offset. When parsing, the offset in the text decides the instant.
     * SimpleDateFormat keeps internal state, so this single instance is shared by binds that all
     * run on the UI thread.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");


    /**
     * The request code comes from the host, so results of screens opened from rows can be matched
     * to this feed.
     */
    public PostAdapterViewType(FragmentActivity activity, List<GetAllPostResponse.DataBean> posts, int POST_DESCRIPTION_CODE) {
        this.posts = posts;
        this.activity = activity;
        this.POST_DESCRIPTION_CODE = POST_DESCRIPTION_CODE;
        // The EmojiTextViews in every row layout need an emoji provider installed before they
        // render. The provider is installed again each time an adapter is built.
        EmojiManager.install(new GoogleEmojiProvider());
        // The zone is set before any bind can run, because setData parses creation dates with this
        // format.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The list was just created empty, so this clear leaves it as it was.
        postBeans.clear();
        // Building the dialog is wrapped so that a failure is only printed and the adapter is
        // still constructed, with progressDialog left unset.
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts a post time in epoch milliseconds into the text that DateUtils.printDifference
     * builds from now and that time. Any exception, index errors included, returns an empty
     * string, so the time label is blanked instead of the bind failing.
     */
    private String getTimeDifference(long milliSec) {
        DateUtils dateUtils = new DateUtils();
        try {
            // Both instants are passed as Timestamps, and the raw milliseconds are passed as well,
            // because printDifference takes all three.
            Timestamp currentTime = new Timestamp(System.currentTimeMillis());
            Timestamp postedTime = new Timestamp(milliSec);

            return dateUtils.printDifference(currentTime, postedTime, milliSec);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the post's own type when it matches one of the six handled constants, and TEXT_VIEW
     * for any other value. For example, an unrecognised type gets the plain text layout, so
     * onCreateViewHolder always receives a type it can inflate.
     */
    @Override
    public int getItemViewType(int position) {
        if (posts.get(position).getViewType() == ModelClass.LINK_PREVIEW) {
            return ModelClass.LINK_PREVIEW;
        } else if (posts.get(position).getViewType() == ModelClass.TEXT_VIEW_AND_VIDEO) {
            return ModelClass.TEXT_VIEW_AND_VIDEO;
        } else if (posts.get(position).getViewType() == ModelClass.TEXT_VIEW_AND_IMAGE) {
            return ModelClass.TEXT_VIEW_AND_IMAGE;
        } else if (posts.get(position).getViewType() == ModelClass.TEXT_VIEW) {
            return ModelClass.TEXT_VIEW;
        } else if (posts.get(position).getViewType() == ModelClass.IMAGE_VIEW) {
            return ModelClass.IMAGE_VIEW;
        } else if (posts.get(position).getViewType() == ModelClass.VIDEO_VIEW) {
            return ModelClass.VIDEO_VIEW;
        }

        return ModelClass.TEXT_VIEW;
    }


    /**
     * Each type has its own layout and holder class. Every inflate passes attachToRoot false,
     * because RecyclerView attaches the item view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ModelClass.LINK_PREVIEW) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_screen_link_preview_item, parent, false);
            return new LinkPreviewHolder(view);
        }

        if (viewType == ModelClass.TEXT_VIEW_AND_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_screen_video_text_item, parent, false);
            return new TextVideoViewHolder(view);
        }

        if (viewType == ModelClass.TEXT_VIEW_AND_IMAGE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_screen_image_text_item, parent, false);
            return new PostTextImageHolder(view);
        }

        if (viewType == ModelClass.TEXT_VIEW) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_screen_text_item, parent, false);
            return new HeadingTextHolder(view);
        }

        if (viewType == ModelClass.IMAGE_VIEW) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_screen_image_item, parent, false);
            return new PostImageHolder(view);
        }

        if (viewType == ModelClass.VIDEO_VIEW) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_screen_video_item, parent, false);
            return new VideoViewHolder(view);
        }
        // Reached only for a type other than the six above. getItemViewType here never returns
        // such a value.
        return null;
    }

    /**
     * Dispatches on the post's stored view type and casts the holder to the class created for that
     * type. The order is fixed: setData fills the plain fields, setAction attaches listeners, and
     * setConditionalData fills the parts that depend on comments and likes.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        currentPosition = position;

        // During a bind, getAdapterPosition equals position, so the holders' own lookups find the
        // same post that this method checks.
        if (posts.get(position).getViewType() == ModelClass.LINK_PREVIEW) {
            LinkPreviewHolder linkViewHolder = (LinkPreviewHolder) holder;
            linkViewHolder.setData();
            linkViewHolder.setAction();
            linkViewHolder.setConditionalData();
        } else if (posts.get(position).getViewType() == ModelClass.TEXT_VIEW_AND_VIDEO) {
            TextVideoViewHolder videoViewHolder = (TextVideoViewHolder) holder;
            videoViewHolder.setData();
            videoViewHolder.setAction();
            videoViewHolder.setConditionalData();
        } else if (posts.get(position).getViewType() == ModelClass.TEXT_VIEW_AND_IMAGE) {
            PostTextImageHolder postTextImageHolder = (PostTextImageHolder) holder;
            postTextImageHolder.setData();
            postTextImageHolder.setAction();
            postTextImageHolder.setConditionalData();
        } else if (posts.get(position).getViewType() == ModelClass.TEXT_VIEW) {
            HeadingTextHolder headingTextViewHolder = (HeadingTextHolder) holder;
            headingTextViewHolder.setData();
            headingTextViewHolder.setAction();
            headingTextViewHolder.setConditionalData();
        } else if (posts.get(position).getViewType() == ModelClass.IMAGE_VIEW) {
            PostImageHolder postImageHolder = (PostImageHolder) holder;
            postImageHolder.setData();
            postImageHolder.setAction();
            postImageHolder.setConditionalData();
        } else if (posts.get(position).getViewType() == ModelClass.VIDEO_VIEW) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.setData();
            videoViewHolder.setAction();
            videoViewHolder.setConditionalData();
        }

    }

    @Override
    public int getVisibilityPercents(View view) {
        return 0;
    }

    @Override
    public void setActive(View view, int i) {

    }

    /**
     * Read straight from the shared list, so the count reflects a removal at once. removePost
     * pairs every removal with notifyItemRemoved to keep the RecyclerView in step.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }


    /**
     * Row for a post whose heading holds a URL. The heading is shown as text and is also crawled
     * for a title, a canonical address and a first image. Tapping the preview area opens the link.
     */
    private class LinkPreviewHolder extends RecyclerView.ViewHolder {
        private EmojiTextView emojiconTextView;
        private EmojiTextView commnetedUserName;
        private LinearLayout linkSharingLview;
        private CircleImageView userImg;
        private EmojiTextView userName;
        private ImageView commentImgIcon;
        private TextView regionName;
        private RelativeLayout yeslayout;
        private TextView uriTextHeading;
        private TextView urlName;
        private CircleImageView profileImage;
        private TextView likeCount;
        private TextView otherLikeCount;
        private ImageView linkIcon;
        private TextView timePostTview;
        private EmojiTextView userTextHeading;
        private ProgressBar linkImageProgress;
        private ImageView optionIview;
        private LinearLayout likeImg;
        private ImageView likeImgIcon;
        private TextView commentCount;

        /**
         * Views are looked up once, when the holder is created, and reused by every later bind of
         * this holder.
         */
        public LinkPreviewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * findViewById runs only here, so binding a recycled row reuses these references instead
         * of searching the view tree again.
         */
        void initViews() {
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);
            commnetedUserName = (EmojiTextView) itemView.findViewById(R.id.commneted_user_name);
            commentImgIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            linkImageProgress = itemView.findViewById(R.id.link_image_progress);
            userImg = itemView.findViewById(R.id.user_img);
            userName = itemView.findViewById(R.id.user_name);
            timePostTview = itemView.findViewById(R.id.time_post_tview);
            regionName = itemView.findViewById(R.id.region_name);
            userTextHeading = itemView.findViewById(R.id.user_text_heading);
            linkSharingLview = itemView.findViewById(R.id.link_sharing_lview);
            linkIcon = itemView.findViewById(R.id.link_icon);
            uriTextHeading = itemView.findViewById(R.id.uri_text_heading);
            urlName = itemView.findViewById(R.id.url_name);
            likeImg = itemView.findViewById(R.id.like_img);
            likeImgIcon = itemView.findViewById(R.id.like_img_icon);
            likeCount = itemView.findViewById(R.id.like_count);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);

            commentCount = itemView.findViewById(R.id.comment_count);
            optionIview = itemView.findViewById(R.id.option_iview);
            yeslayout = itemView.findViewById(R.id.yeslayout);
            profileImage = itemView.findViewById(R.id.profile_image);
        }


        /**
         * Fills the name, region, heading and like count, then the relative post time. A like
         * count of zero shows an empty label: 0 gives an empty string and 7 gives "7".
         */
        public void setData() {
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            regionName.setText(posts.get(getAdapterPosition()).getSubConst_Name());
            userTextHeading.setText(posts.get(getAdapterPosition()).getHeading());
            likeCount.setText(posts.get(getAdapterPosition()).getLikeCount() == 0 ? "" : posts.get(getAdapterPosition()).getLikeCount() + "");
            // If the creation date fails to parse, only the stack trace is printed and the time
            // label is not set during this bind.
            try {
                timePostTview.setText(getTimeDifference(dateFormat.parse(posts.get(getAdapterPosition()).getPost_CreatedDate()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Link preview is loaded with a short delay
            new Handler().postDelayed(new Runnable() {
                // A Handler built with no arguments uses the looper of the binding thread, which
                // is the main one. The runnable therefore runs on the UI thread, where
                // AsyncTask.execute has to be called.
                @Override
                public void run() {
                    // The post is looked up when the delay ends, not at bind time. If the holder
                    // has no position by then, getAdapterPosition returns -1, the list lookup
                    // throws, and this catch drops that preview.
                    try {
                        new RetrievePreview(posts.get(getAdapterPosition()).getHeading(), uriTextHeading, urlName, linkIcon, linkImageProgress).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 1200);
        }

        /**
         * Rebuilt on every bind from the post's current lists: the comment preview, the like icon
         * and caption, the comment count and the poster's photo.
         */
        public void setConditionalData() {
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads comment 0 of the post. The block is set gone below when the list is
                    // empty, and a gone view receives no touch, so the press only reaches here
                    // while a first comment is shown. The delete prompt opens only for that
                    // comment's creator, and returning true consumes the press.
                    if (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        // Index 0 is passed as deleteCommentPos. deleteCommentAPI finds the
                        // comment again by its id when the answer arrives.
                        deleteCommentDialog(posts.get(getAdapterPosition()).getLstComment().get(0).getCommentId(), getAdapterPosition(),0);
                        return true;
                    }
                    return false;
                }
            });

            // The preview shows the first comment in the list with its author name. A null or
            // empty author photo URL loads the placeholder drawable instead.
            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name() + "");
                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("")
                        ? Glide.with(activity).load(R.drawable.place_holder) :
                        Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }

            // Worked cases: liked by me with a count of 4 shows "You and 3 other liked"; liked
            // with a count of 1 or 0 shows "You liked"; not liked hides the caption and shows the
            // unliked icon.
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                likeImgIcon.setImageResource(R.drawable.ic_like);
                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {

                    int count = (posts.get(getAdapterPosition()).getLikeCount() - 1);
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You and " + count + " other liked");
                } else {
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You liked");
                }

            } else {
                otherLikeCount.setVisibility(View.GONE);
                likeImgIcon.setImageResource(R.drawable.ic_unlike);
            }

            // Both non-zero branches print the list size, so one comment shows "1" and five show
            // "5".
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else {
                // With no comments the label is blank. The poster's photo is then loaded, with the
                // placeholder drawable used when the image string is empty.
                commentCount.setText("");
            }
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ?
                    Glide.with(activity).load(R.drawable.place_holder) :
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
        }

        /**
         * Every listener looks up its post when it is clicked, not when it is attached, so a
         * recycled holder acts on the post it shows at that moment.
         */
        public void setAction() {
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like area and the comment icon open the same screen with the post
                    // serialised to JSON by Gson, its region name and its current row position.
                    // Only the heading extra differs: LIKE here, COMMENTS below.
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "LIKE");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            commentImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "COMMENTS");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            linkSharingLview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The heading is used as the link. A lower-cased match on youtube.com/watch
                    // goes to the YouTube helper, and anything else goes to an ACTION_VIEW intent
                    // for whichever app handles that URI.
                    if (posts.get(getAdapterPosition()).getHeading().toLowerCase().contains("youtube.com/watch")) {
                        LocalConstant.getInstance(activity).watchYoutubeVideo(activity, posts.get(getAdapterPosition()).getHeading());
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(posts.get(getAdapterPosition()).getHeading()));
                        activity.startActivity(browserIntent);
                    }
                }
            });
            likeImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The server call receives the state from before the toggle, so when the user
                    // is unliking it gets isLikedByMe true along with the old count.
                    likeUnlikeAPI(
                            posts.get(getAdapterPosition()).getPostId(),
                            posts.get(getAdapterPosition()).getSubConst_Id(),
                            posts.get(getAdapterPosition()).isIsLikeByMe(),
                            posts.get(getAdapterPosition()).getLikeCount(),
                            getAdapterPosition()
                    );

                    // The row changes locally before any answer arrives. Liked with 3 becomes
                    // unliked with 2, and unliked with 3 becomes liked with 4. notifyItemChanged
                    // then rebinds the row so the count and caption match.
                    if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                        likeImgIcon.setImageResource(R.drawable.ic_unlike);
                        posts.get(getAdapterPosition()).setIsLikeByMe(false);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() - 1);
                    } else {
                        posts.get(getAdapterPosition()).setIsLikeByMe(true);
                        likeImgIcon.setImageResource(R.drawable.ic_like);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() + 1);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });

            optionIview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The options dialog receives the post id and the row position as they are at
                    // the time of the tap.
                    showOptions(posts.get(getAdapterPosition()).getPostId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere else on the row opens the description screen with the same
                    // JSON post, region name and position extras as the like and comment screens,
                    // but without a heading extra.
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }
    }


    /**
     * Row for a text-only post. It has the same name, region, heading, like and comment parts as
     * the link row, with no preview crawl and no media load.
     */
    private class HeadingTextHolder extends RecyclerView.ViewHolder {
        private TextView likeCount;
        private TextView otherLikeCount;
        private EmojiTextView emojiconTextView;
        private ImageView likeImgIcon;
        private EmojiTextView commnetedUserName;
        private CircleImageView profileImage;
        private LinearLayout likeImg;
        private ImageView commentImgIcon;
        private TextView commentCount;
        private ImageView optionIview;
        private TextView timePostTview;
        private RelativeLayout yeslayout;
        private EmojiTextView userTextHeading;
        private CircleImageView userImg;
        private EmojiTextView userName;
        private TextView regionName;

        public HeadingTextHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Same lookups as the link row, minus the preview views, run once per holder.
         */
        void initViews() {
            commentImgIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            userImg = itemView.findViewById(R.id.user_img);
            userName = itemView.findViewById(R.id.user_name);
            timePostTview = itemView.findViewById(R.id.time_post_tview);
            regionName = itemView.findViewById(R.id.region_name);
            userTextHeading = itemView.findViewById(R.id.user_text_heading);
            likeImg = itemView.findViewById(R.id.like_img);
            likeImgIcon = itemView.findViewById(R.id.like_img_icon);
            likeCount = itemView.findViewById(R.id.like_count);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            optionIview = itemView.findViewById(R.id.option_iview);
            yeslayout = itemView.findViewById(R.id.yeslayout);
            profileImage = itemView.findViewById(R.id.profile_image);
            commnetedUserName = (EmojiTextView) itemView.findViewById(R.id.commneted_user_name);
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);
        }

        /**
         * Does no delayed or background work, so the whole row is filled within the bind.
         */
        public void setData() {
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            regionName.setText(posts.get(getAdapterPosition()).getSubConst_Name());
            userTextHeading.setText(posts.get(getAdapterPosition()).getHeading());
            likeCount.setText(posts.get(getAdapterPosition()).getLikeCount() == 0 ? "" : posts.get(getAdapterPosition()).getLikeCount() + "");
            // An unparseable creation date skips the time label for this bind and prints the stack
            // trace.
            try {
                timePostTview.setText(getTimeDifference(dateFormat.parse(posts.get(getAdapterPosition()).getPost_CreatedDate()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Follows the same rules as the link row: the first comment drives the preview block, and
         * the like caption subtracts the user from the total.
         */
        public void setConditionalData() {
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press compares the first comment's creator with the stored user id
                    // using ==. Only a match opens the delete prompt and consumes the press; any
                    // other press returns false.
                    if (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        deleteCommentDialog(posts.get(getAdapterPosition()).getLstComment().get(0).getCommentId(), getAdapterPosition(),0);
                        return true;
                    }
                    return false;
                }
            });

            // A non-empty comment list shows the preview block with the first comment, its author
            // and that author's photo, or the placeholder when the photo URL is null or empty.
            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name() + "");
                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("") ?
                        Glide.with(activity).load(R.drawable.place_holder) :
                        Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }


            // The icon follows the post's own flag. The caption is shown only when the user has
            // liked the post.
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                likeImgIcon.setImageResource(R.drawable.ic_like);

                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {

                    int count = (posts.get(getAdapterPosition()).getLikeCount() - 1);
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You and " + count + " other liked");
                } else {
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You liked");
                }
            } else {
                otherLikeCount.setVisibility(View.GONE);
                likeImgIcon.setImageResource(R.drawable.ic_unlike);
            }

            // Prints the size for one or more comments and clears the label for none, so a
            // recycled row does not keep the previous count.
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else {
                commentCount.setText("");
            }
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ?
                    Glide.with(activity).load(R.drawable.place_holder) :
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
        }

        /**
         * Attaches the same listener set as the link row, except the link-opening area, which this
         * layout lacks.
         */
        public void setAction() {
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "LIKE");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            commentImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "COMMENTS");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            likeImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The call is made before the local flip, so the arguments still carry the
                    // state shown before the tap.
                    likeUnlikeAPI(
                            posts.get(getAdapterPosition()).getPostId(),
                            posts.get(getAdapterPosition()).getSubConst_Id(),
                            posts.get(getAdapterPosition()).isIsLikeByMe(),
                            posts.get(getAdapterPosition()).getLikeCount(),
                            getAdapterPosition()
                    );

                    // Flips the like state and the count by one in the shared list. The rebind
                    // that follows redraws the caption from these new values.
                    if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                        likeImgIcon.setImageResource(R.drawable.ic_unlike);
                        posts.get(getAdapterPosition()).setIsLikeByMe(false);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() - 1);
                    } else {

                        posts.get(getAdapterPosition()).setIsLikeByMe(true);
                        likeImgIcon.setImageResource(R.drawable.ic_like);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() + 1);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });
            optionIview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Own-post checks and share choices are made inside showOptions from the post
                    // at this position.
                    showOptions(posts.get(getAdapterPosition()).getPostId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this holder wraps the detail launch in a try, so a failure while
                    // building the intent or serialising the post is printed and the tap does
                    // nothing.
                    try {
                        Intent i = new Intent(activity, PostDescriptionActivity.class);
                        i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                        i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                        i.putExtra("adapterPosition", getAdapterPosition());
                        activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Row for a post with heading text and one image. The image URL goes to Glide during setData,
     * and Glide cancels an earlier load into the same ImageView when a new one starts, so recycled
     * rows do not show a late image from another post.
     */
    private class PostTextImageHolder extends RecyclerView.ViewHolder {
        private TextView likeCount;
        private TextView otherLikeCount;
        private EmojiTextView emojiconTextView;
        private ImageView likeImgIcon;
        private EmojiTextView commnetedUserName;
        private CircleImageView profileImage;
        private LinearLayout likeImg;
        private ImageView showImage;
        private ImageView commentImgIcon;
        private TextView commentCount;
        private ImageView optionIview;
        private TextView timePostTview;
        private RelativeLayout yeslayout;
        private EmojiTextView userTextHeading;
        private CircleImageView userImg;
        private EmojiTextView userName;
        private TextView regionName;

        public PostTextImageHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Same lookups as the text row, plus the show_image view for the post's picture.
         */
        void initViews() {
            commentImgIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            userImg =  itemView.findViewById(R.id.user_img);
            userName =  itemView.findViewById(R.id.user_name);
            timePostTview =  itemView.findViewById(R.id.time_post_tview);
            regionName =  itemView.findViewById(R.id.region_name);
            userTextHeading = itemView.findViewById(R.id.user_text_heading);
            showImage =  itemView.findViewById(R.id.show_image);
            likeImg =  itemView.findViewById(R.id.like_img);
            likeImgIcon =  itemView.findViewById(R.id.like_img_icon);
            likeCount =  itemView.findViewById(R.id.like_count);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);
            commentCount =  itemView.findViewById(R.id.comment_count);
            optionIview =  itemView.findViewById(R.id.option_iview);
            yeslayout =  itemView.findViewById(R.id.yeslayout);
            profileImage =  itemView.findViewById(R.id.profile_image);
            commnetedUserName = (EmojiTextView) itemView.findViewById(R.id.commneted_user_name);
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);
        }

        /**
         * Fills the text fields and the relative time, then starts the picture load, all within
         * the bind.
         */
        public void setData() {
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            regionName.setText(posts.get(getAdapterPosition()).getSubConst_Name());
            userTextHeading.setText(posts.get(getAdapterPosition()).getHeading());
            likeCount.setText(posts.get(getAdapterPosition()).getLikeCount() == 0 ? "" : posts.get(getAdapterPosition()).getLikeCount() + "");
            try {
                timePostTview.setText(getTimeDifference(dateFormat.parse(posts.get(getAdapterPosition()).getPost_CreatedDate()).getTime())
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picture URL is passed to Glide as it comes from the post, without a placeholder
            // check.
            Glide.with(activity).load(posts.get(getAdapterPosition()).getImageURL()).into(showImage);
        }


        /**
         * Comment preview, like caption, comment count and poster photo are set exactly as in the
         * other rows, from the post's current lists.
         */
        public void setConditionalData() {
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the creator of the first comment, matched to the stored user id, gets
                    // the delete prompt on a long press.
                    if (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        deleteCommentDialog(posts.get(getAdapterPosition()).getLstComment().get(0).getCommentId(), getAdapterPosition(),0);
                        return true;
                    }
                    return false;
                }
            });

            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name() + "");
                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("") ?
                        Glide.with(activity).load(R.drawable.place_holder) :
                        Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }

            // Example: liked by me with a count of 2 shows "You and 1 other liked".
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                likeImgIcon.setImageResource(R.drawable.ic_like);

                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {

                    int count = (posts.get(getAdapterPosition()).getLikeCount() - 1);
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You and " + count + " other liked");
                } else {
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You liked");
                }
            } else {
                otherLikeCount.setVisibility(View.GONE);
                likeImgIcon.setImageResource(R.drawable.ic_unlike);
            }

            // A count of zero clears the label, and any other count prints the list size.
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else {
                commentCount.setText("");
            }
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ?
                    Glide.with(activity).load(R.drawable.place_holder) :
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
        }

        /**
         * Listener set for this row: like list, comment list, like toggle, options and detail
         * screen.
         */
        public void setAction() {
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "LIKE");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            commentImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "COMMENTS");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            likeImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends the pre-toggle state to the server. The local flip below does not wait
                    // for the answer.
                    likeUnlikeAPI(
                            posts.get(getAdapterPosition()).getPostId(),
                            posts.get(getAdapterPosition()).getSubConst_Id(),
                            posts.get(getAdapterPosition()).isIsLikeByMe(),
                            posts.get(getAdapterPosition()).getLikeCount(),
                            getAdapterPosition()
                    );

                    // Unliked with 0 becomes liked with 1, which shows "You liked" after the
                    // rebind.
                    if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                        likeImgIcon.setImageResource(R.drawable.ic_unlike);
                        posts.get(getAdapterPosition()).setIsLikeByMe(false);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() - 1);
                    } else {
                        posts.get(getAdapterPosition()).setIsLikeByMe(true);
                        likeImgIcon.setImageResource(R.drawable.ic_like);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() + 1);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });
            // The options for this row take the post id and the position current at the moment of
            // the tap.
            optionIview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptions(posts.get(getAdapterPosition()).getPostId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The description screen is opened for a result, so the host receives this
                    // row's position back with POST_DESCRIPTION_CODE.
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }
    }

    /**
     * Row for an image-only post. It has no heading view, so setData never sets heading text.
     */
    private class PostImageHolder extends RecyclerView.ViewHolder {
        private TextView likeCount;
        private TextView otherLikeCount;
        private EmojiTextView emojiconTextView;
        private ImageView likeImgIcon;
        private EmojiTextView commnetedUserName;
        private CircleImageView profileImage;
        private LinearLayout likeImg;
        private ImageView showImage;
        private ImageView commentImgIcon;
        private TextView commentCount;
        private ImageView optionIview;
        private TextView timePostTview;
        private RelativeLayout yeslayout;
        private CircleImageView userImg;
        private EmojiTextView userName;
        private TextView regionName;

        public PostImageHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Same lookups as the text-and-image row, minus the heading view.
         */
        void initViews() {
            commentImgIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            userImg =  itemView.findViewById(R.id.user_img);
            userName =  itemView.findViewById(R.id.user_name);
            timePostTview =  itemView.findViewById(R.id.time_post_tview);
            regionName =  itemView.findViewById(R.id.region_name);
            showImage =  itemView.findViewById(R.id.show_image);
            likeImg =  itemView.findViewById(R.id.like_img);
            likeImgIcon =  itemView.findViewById(R.id.like_img_icon);
            likeCount =  itemView.findViewById(R.id.like_count);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);
            commentCount =  itemView.findViewById(R.id.comment_count);
            optionIview =  itemView.findViewById(R.id.option_iview);
            yeslayout =  itemView.findViewById(R.id.yeslayout);
            profileImage =  itemView.findViewById(R.id.profile_image);
            commnetedUserName = (EmojiTextView) itemView.findViewById(R.id.commneted_user_name);
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);
        }

        /**
         * Fills the name, region, like count and time, then starts the picture load into
         * show_image.
         */
        public void setData() {
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            regionName.setText(posts.get(getAdapterPosition()).getSubConst_Name());
            likeCount.setText(posts.get(getAdapterPosition()).getLikeCount() == 0 ? "" : posts.get(getAdapterPosition()).getLikeCount() + "");
            try {
                timePostTview.setText(getTimeDifference(dateFormat.parse(posts.get(getAdapterPosition()).getPost_CreatedDate()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Glide replaces any earlier picture load into this view started by a previous bind of
            // the holder.
            Glide.with(activity).load(posts.get(getAdapterPosition()).getImageURL()).into(showImage);
        }

        /**
         * Preview, caption and count logic matches the other rows. Only the views differ.
         */
        public void setConditionalData() {
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The first comment's creator is compared with the stored user id. Only a
                    // match opens the prompt and returns true.
                    if (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        deleteCommentDialog(posts.get(getAdapterPosition()).getLstComment().get(0).getCommentId(), getAdapterPosition(),0);
                        return true;
                    }
                    return false;
                }
            });

            // The block is gone when the post has no comments, which also keeps the long press
            // above from running on an empty list.
            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name() + "");
                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("") ?
                        Glide.with(activity).load(R.drawable.place_holder) :
                        Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }


            // Not liked hides the caption entirely, and liked with a count below 2 shows "You
            // liked" alone.
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                likeImgIcon.setImageResource(R.drawable.ic_like);

                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {

                    int count = (posts.get(getAdapterPosition()).getLikeCount() - 1);
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You and " + count + " other liked");
                } else {
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You liked");
                }
            } else {
                otherLikeCount.setVisibility(View.GONE);
                likeImgIcon.setImageResource(R.drawable.ic_unlike);
            }

            // Prints the list size when there is at least one comment and an empty label
            // otherwise.
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else {
                commentCount.setText("");
            }
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ?
                    Glide.with(activity).load(R.drawable.place_holder) :
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
        }

        /**
         * Wires the five row actions. Each one reads the post again when it fires.
         */
        public void setAction() {
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "LIKE");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            commentImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "COMMENTS");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            likeImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries the post id, its region id, the old like flag, the old
                    // count and the row position.
                    likeUnlikeAPI(
                            posts.get(getAdapterPosition()).getPostId(),
                            posts.get(getAdapterPosition()).getSubConst_Id(),
                            posts.get(getAdapterPosition()).isIsLikeByMe(),
                            posts.get(getAdapterPosition()).getLikeCount(),
                            getAdapterPosition()
                    );

                    // Liked with 5 becomes unliked with 4. The icon changes here at once, and
                    // notifyItemChanged redraws the rest of the row.
                    if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                        likeImgIcon.setImageResource(R.drawable.ic_unlike);
                        posts.get(getAdapterPosition()).setIsLikeByMe(false);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() - 1);
                    } else {
                        posts.get(getAdapterPosition()).setIsLikeByMe(true);
                        likeImgIcon.setImageResource(R.drawable.ic_like);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() + 1);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });
            optionIview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete, hide, report and share choices all depend on the post at this
                    // position.
                    showOptions(posts.get(getAdapterPosition()).getPostId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the description screen with the post as JSON, its region name and its
                    // current position.
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }
    }

    /**
     * Row for a post with text and a video, shown as a still image. A thumbnail URL is used when
     * the post has one; otherwise a frame is fetched by GetSetBitMap.
     */
    private class TextVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView likeCount;
        private TextView otherLikeCount;
        private EmojiTextView emojiconTextView;
        private ImageView likeImgIcon;
        private EmojiTextView commnetedUserName;
        private ImageView videoPlaceHolder;
        private RelativeLayout videoViewLayout;
        private CircleImageView profileImage;
        private LinearLayout likeImg;
        private ImageView commentImgIcon;
        private TextView commentCount;
        private ImageView optionIview;
        private TextView timePostView;
        private RelativeLayout yeslayout;
        private EmojiTextView userTextHeading;
        private CircleImageView userImg;
        private EmojiTextView userName;
        private TextView regionName;
        /**
         * Holds the frame task started by the latest bind of this holder. A new bind cancels it
         * before it loads anything else into the view.
         */
        GetSetBitMap bitmapTask;

        public TextVideoViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Same lookups as the text row, plus the still-image view and the video area that opens
         * the detail screen.
         */
        void initViews() {
            commentImgIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            videoPlaceHolder =  itemView.findViewById(R.id.video_place_holder);
            userImg =  itemView.findViewById(R.id.user_img);
            userName =  itemView.findViewById(R.id.user_name);
            timePostView =  itemView.findViewById(R.id.time_post_tview);
            regionName =  itemView.findViewById(R.id.region_name);
            userTextHeading =  itemView.findViewById(R.id.user_text_heading);
            videoViewLayout =  itemView.findViewById(R.id.video_view_layout);
            likeImg =  itemView.findViewById(R.id.like_img);
            likeImgIcon =  itemView.findViewById(R.id.like_img_icon);
            likeCount =  itemView.findViewById(R.id.like_count);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);
            commentCount =  itemView.findViewById(R.id.comment_count);
            optionIview =  itemView.findViewById(R.id.option_iview);
            yeslayout =  itemView.findViewById(R.id.yeslayout);
            profileImage =  itemView.findViewById(R.id.profile_image);
            commnetedUserName = (EmojiTextView) itemView.findViewById(R.id.commneted_user_name);
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);
        }

        /**
         * Fills the text fields and time, then starts the still-image load and attaches the video
         * area listener, all during the bind.
         */
        public void setData() {
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            regionName.setText(posts.get(getAdapterPosition()).getSubConst_Name());
            userTextHeading.setText(posts.get(getAdapterPosition()).getHeading());
            likeCount.setText(posts.get(getAdapterPosition()).getLikeCount() == 0 ? "" : posts.get(getAdapterPosition()).getLikeCount() + "");
            // An unparseable creation date leaves the time label unset for this bind.
            try {
                timePostView.setText(getTimeDifference(dateFormat.parse(posts.get(getAdapterPosition()).getPost_CreatedDate()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a thumbnail URL a frame is taken from the video itself
            try {
                // Only null selects the frame fetch. An empty thumbnail string still goes to
                // Glide. Throwable is caught so that errors, not only exceptions, raised while
                // starting either load stay inside this bind. A frame task of the post this
                // holder showed before is cancelled first, and its hidden view shown again.
                if (bitmapTask != null) bitmapTask.cancel(true);
                videoPlaceHolder.setVisibility(View.VISIBLE);
                if (posts.get(getAdapterPosition()).getVideo_thumbnail() != null) {
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getVideo_thumbnail()).into(videoPlaceHolder);
                } else {
                    // The frame task is given this holder's ImageView. It writes to that view when
                    // it finishes, unless a later bind of the holder cancelled it.
                    bitmapTask = new GetSetBitMap(videoPlaceHolder, posts.get(getAdapterPosition()).getVideoURL(), getAdapterPosition());
                    bitmapTask.execute();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Tapping the video area opens the description screen, as a tap on the row does. This
            // listener is set in setData, so it is reattached on every bind.
            videoViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }

        /**
         * The comment and like parts follow the same rules as the other rows.
         */
        public void setConditionalData() {
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the creator of the first comment gets the delete prompt. Any other
                    // user's long press returns false.
                    if (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        deleteCommentDialog(posts.get(getAdapterPosition()).getLstComment().get(0).getCommentId(), getAdapterPosition(),0);
                        return true;
                    }
                    return false;
                }
            });

            // With one or more comments, the first one is shown with its author and photo; with
            // none, the block is gone.
            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name() + "");
                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("") ?
                        Glide.with(activity).load(R.drawable.place_holder) :
                        Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }


            // Example: liked by me with a count of 3 shows "You and 2 other liked".
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                likeImgIcon.setImageResource(R.drawable.ic_like);

                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {

                    int count = (posts.get(getAdapterPosition()).getLikeCount() - 1);
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You and " + count + " other liked");
                } else {
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You liked");
                }
            } else {
                otherLikeCount.setVisibility(View.GONE);
                likeImgIcon.setImageResource(R.drawable.ic_unlike);
            }

            // Zero comments clear the label, so a recycled row does not keep an old number.
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else {
                commentCount.setText("");
            }
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ?
                    Glide.with(activity).load(R.drawable.place_holder) :
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
        }

        /**
         * Listener set for this row: like list, comment list, like toggle, options and detail
         * screen.
         */
        public void setAction() {
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "LIKE");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            commentImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "COMMENTS");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            likeImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server is told the state that was showing before the tap.
                    likeUnlikeAPI(
                            posts.get(getAdapterPosition()).getPostId(),
                            posts.get(getAdapterPosition()).getSubConst_Id(),
                            posts.get(getAdapterPosition()).isIsLikeByMe(),
                            posts.get(getAdapterPosition()).getLikeCount(),
                            getAdapterPosition()
                    );

                    // Flips the flag and moves the count by one at once, then rebinds the row so
                    // the new values show.
                    if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                        likeImgIcon.setImageResource(R.drawable.ic_unlike);
                        posts.get(getAdapterPosition()).setIsLikeByMe(false);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() - 1);
                    } else {
                        posts.get(getAdapterPosition()).setIsLikeByMe(true);
                        likeImgIcon.setImageResource(R.drawable.ic_like);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() + 1);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });
            optionIview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The options for this post are built from the post id and position current at
                    // the time of the tap.
                    showOptions(posts.get(getAdapterPosition()).getPostId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row and the video area open the same description screen with the
                    // same extras.
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }
    }

    /**
     * Video row without heading text. The still image and its frame task work as in the
     * text-and-video row.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView likeCount;
        private TextView otherLikeCount;
        private EmojiTextView emojiconTextView;
        private ImageView likeImgIcon;
        private EmojiTextView commnetedUserName;
        private ImageView videoPlaceHolder;
        private RelativeLayout videoViewLayout;
        private CircleImageView profileImage;
        private LinearLayout likeImg;
        private ImageView commentImgIcon;
        private TextView commentCount;
        private ImageView optionIview;
        private TextView timePostTview;
        private RelativeLayout yeslayout;
        private CircleImageView userImg;
        private EmojiTextView userName;
        private TextView regionName;
        /**
         * Frame task from this holder's most recent bind. The next bind cancels it before starting
         * a new load, so an older frame cannot replace the newer one.
         */
        GetSetBitMap bitmapTask;

        public VideoViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Same lookups as the text-and-video row, minus the heading view.
         */
        void initViews() {
            commentImgIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            videoPlaceHolder =  itemView.findViewById(R.id.video_place_holder);
            userImg =  itemView.findViewById(R.id.user_img);
            userName =  itemView.findViewById(R.id.user_name);
            timePostTview =  itemView.findViewById(R.id.time_post_tview);
            regionName =  itemView.findViewById(R.id.region_name);
            videoViewLayout =  itemView.findViewById(R.id.video_view_layout);
            likeImg =  itemView.findViewById(R.id.like_img);
            likeImgIcon =  itemView.findViewById(R.id.like_img_icon);
            likeCount =  itemView.findViewById(R.id.like_count);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);
            commentCount =  itemView.findViewById(R.id.comment_count);
            optionIview =  itemView.findViewById(R.id.option_iview);
            yeslayout =  itemView.findViewById(R.id.yeslayout);
            profileImage =  itemView.findViewById(R.id.profile_image);
            commnetedUserName = (EmojiTextView) itemView.findViewById(R.id.commneted_user_name);
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);
        }

        /**
         * Fills name, region, like count and time, then loads the still image and wires the video
         * area.
         */
        public void setData() {
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            regionName.setText(posts.get(getAdapterPosition()).getSubConst_Name());
            likeCount.setText(posts.get(getAdapterPosition()).getLikeCount() == 0 ? "" : posts.get(getAdapterPosition()).getLikeCount() + "");
            // A creation date that does not parse leaves the time label unset for this bind.
            try {
                timePostTview.setText(getTimeDifference(dateFormat.parse(posts.get(getAdapterPosition()).getPost_CreatedDate()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a thumbnail URL a frame is taken from the video itself
            try {
                // Only null selects the frame fetch. An empty thumbnail string still goes to
                // Glide. Throwable is caught so that errors raised while starting either load stay
                // inside this bind. A frame task of the post this holder showed before is
                // cancelled first, and its hidden view shown again.
                if (bitmapTask != null) bitmapTask.cancel(true);
                // Restores visibility before the load, because an earlier frame task hid the view
                // when it started.
                videoPlaceHolder.setVisibility(View.VISIBLE);
                if (posts.get(getAdapterPosition()).getVideo_thumbnail() != null) {
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getVideo_thumbnail()).into(videoPlaceHolder);
                } else {
                    // The frame task writes into this holder's own ImageView unless a later bind
                    // of the holder cancels it first.
                    bitmapTask = new GetSetBitMap(videoPlaceHolder, posts.get(getAdapterPosition()).getVideoURL(), getAdapterPosition());
                    bitmapTask.execute();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The video area and the row open the same description screen for a result.
            videoViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }

        /**
         * Comment preview, like caption, comment count and poster photo follow the rules shared by
         * every row type.
         */
        public void setConditionalData() {
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // A long press on the preview block opens the delete prompt only for the
                    // author of the first comment.
                    if (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        deleteCommentDialog(posts.get(getAdapterPosition()).getLstComment().get(0).getCommentId(), getAdapterPosition(),0);
                        return true;
                    }
                    return false;

                }
            });

            // Shows the first comment, its author and photo when the list has any entries, and
            // hides the block otherwise.
            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name() + "");
                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("") ?
                        Glide.with(activity).load(R.drawable.place_holder) :
                        Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }


            // The icon follows the liked flag. The caption shows "You liked" up to a count of 1
            // and counts the others from 2 upward.
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                likeImgIcon.setImageResource(R.drawable.ic_like);
                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {
                    int count = (posts.get(getAdapterPosition()).getLikeCount() - 1);
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You and " + count + " other liked");
                } else {
                    otherLikeCount.setVisibility(View.VISIBLE);
                    otherLikeCount.setText("You liked");
                }
            } else {
                otherLikeCount.setVisibility(View.GONE);
                likeImgIcon.setImageResource(R.drawable.ic_unlike);
            }

            // Prints the comment list size, or clears the label when it is empty.
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + "");
            } else {
                commentCount.setText("");
            }
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ?
                    Glide.with(activity).load(R.drawable.place_holder) :
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
        }

        /**
         * Wires the like list, comment list, like toggle, options and detail screen for this row.
         */
        public void setAction() {
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "LIKE");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            commentImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, CommentLikeActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    i.putExtra("heading", "COMMENTS");
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
            likeImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the like request with the state shown before the tap. The request also
                    // shows the shared progress dialog.
                    likeUnlikeAPI(
                            posts.get(getAdapterPosition()).getPostId(),
                            posts.get(getAdapterPosition()).getSubConst_Id(),
                            posts.get(getAdapterPosition()).isIsLikeByMe(),
                            posts.get(getAdapterPosition()).getLikeCount(),
                            getAdapterPosition()
                    );

                    // The flag and count change locally right away, and the rebind updates the
                    // caption to match.
                    if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                        likeImgIcon.setImageResource(R.drawable.ic_unlike);
                        posts.get(getAdapterPosition()).setIsLikeByMe(false);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() - 1);
                    } else {
                        posts.get(getAdapterPosition()).setIsLikeByMe(true);
                        likeImgIcon.setImageResource(R.drawable.ic_like);
                        posts.get(getAdapterPosition()).setLikeCount(posts.get(getAdapterPosition()).getLikeCount() + 1);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });
            optionIview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The options dialog receives the post id and the position current at the
                    // moment of the tap.
                    showOptions(posts.get(getAdapterPosition()).getPostId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post's description screen for a result, carrying its JSON, region
                    // name and position.
                    Intent i = new Intent(activity, PostDescriptionActivity.class);
                    i.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    i.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    i.putExtra("adapterPosition", getAdapterPosition());
                    activity.startActivityForResult(i, POST_DESCRIPTION_CODE);
                }
            });
        }
    }

    /**
     * Builds a new options dialog for one post. postId and position are captured by the listeners
     * as they are now, so a removal that lands while the dialog is open is not reflected in
     * position; hiding and deleting find the post by postId.
     */
    public void showOptions(int postId, int position) {
        // Builds a fresh dialog on each call. optionsDialog and the button fields now point to it,
        // so the listeners below dismiss this dialog.
        optionsDialog = new Dialog(activity);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.custom_layout_tview);
        deletePost = (RadioButton) optionsDialog.findViewById(R.id.delete_post);
        whatsappShare = (RadioButton) optionsDialog.findViewById(R.id.whatsapp_share);
        reportAbuse = (RadioButton) optionsDialog.findViewById(R.id.report_abuse);
        shareOnFacebook = (RadioButton) optionsDialog.findViewById(R.id.share_on_facebook);
        hidePost = (RadioButton) optionsDialog.findViewById(R.id.hide_post);
        shareBtn = (ShareButton) optionsDialog.findViewById(R.id.share_btn);

        shareOnFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A missing post at the captured position, or a null URL in one of the checks,
                // throws into this catch, which only prints the error.
                try {
                    optionsDialog.dismiss();
                    // Precedence is image, then video, then heading. A post with both an image and
                    // a video is shared as an image, and a post with all three empty shares
                    // nothing.
                    if (!posts.get(position).getImageURL().equalsIgnoreCase("")) {
                        // The image is downloaded first because the Facebook share dialog is given
                        // a Bitmap. RetriveBitmap shows the progress dialog while the download
                        // runs.
                        new RetriveBitmap(posts.get(position).getImageURL(), position).execute();
                    } else if (!posts.get(position).getVideoURL().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(activity).fbShareVideoDialog(posts.get(position).getHeading(),
                                posts.get(position).getVideoURL(), activity);
                    } else if (!posts.get(position).getHeading().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(activity).shareTestFacebook(activity, posts.get(position).getPersonName(), posts.get(position).getHeading());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Hiding closes the dialog, then asks the server. The row is removed only after a positive
        // answer.
        hidePost.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                optionsDialog.dismiss();
                hidePostAPI(postId, position);
            }
        });

        // Reporting closes this dialog and opens a yes/no confirmation before anything is sent.
        reportAbuse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                optionsDialog.dismiss();
                reportAbuseDialog(postId);
            }
        });

        whatsappShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A post with an image shares the image URL. Otherwise the heading is shared as
                // text.
                if (!posts.get(position).getImageURL().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(activity).shareImage(posts.get(position).getImageURL(), activity);
                } else {
                    // With no image and an empty heading, the handler returns before dismiss, so
                    // the options dialog stays open.
                    if (posts.get(position).getHeading().equalsIgnoreCase("")) return;
                    LocalConstant.getInstance(activity).shareOnWhatsApp(activity, posts.get(position).getImageURL(), posts.get(position).getHeading());
                }
                optionsDialog.dismiss();
            }
        });

        // Own posts can be deleted, others can be hidden or reported
        if (posts.get(position).getPersonEmailId() != null) {
            // Ownership is checked only when the post carries an email. If the creator id equals
            // the stored user id, delete is shown and report and hide are hidden. Any other
            // creator has delete hidden and report and hide left as the layout sets them. A post
            // without an email keeps the layout's defaults for all three.
            if (posts.get(position).getPostCreatedBy() == LocalConstant.getInstance(activity).getUserId()) {
                deletePost.setVisibility(View.VISIBLE);
                reportAbuse.setVisibility(View.GONE);
                hidePost.setVisibility(View.GONE);
            } else {
                deletePost.setVisibility(View.GONE);
            }
        }

        // The listener is attached even when the button is gone. A gone view takes no clicks, so
        // it fires only for the user's own posts.
        deletePost.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                optionsDialog.dismiss();
                deletePostAPI(postId, position);
            }
        });
        optionsDialog.show();
    }


    /**
     * Downloads one image on a background thread and hands it to the Facebook share dialog. The
     * post is read again by position when the download finishes.
     */
    class RetriveBitmap extends AsyncTask<Void, Void, Bitmap> {

        String url;
        int position;

        public RetriveBitmap(String url, int position) {
            this.url = url;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared non-cancelable dialog stays on screen until onPostExecute dismisses it.
            progressDialog.show();
        }


        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                URL myFileUrl = new URL(url);
                // The stream is decoded directly. A malformed URL or an I/O error returns null,
                // and decodeStream also returns null for data it cannot decode.
                InputStream is = myFileUrl.openConnection().getInputStream();
                return BitmapFactory.decodeStream(is);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The dialog is dismissed first. fbShareDialog is then called with whatever bitmap
            // came back, null included, and an empty final argument.
            progressDialog.dismiss();
            LocalConstant.getInstance(activity).fbShareDialog(posts.get(position).getPersonName(), posts.get(position).getHeading(), activity, bitmap, "");
        }
    }


    /**
     * Sends the delete request. A successful body with result true drops the post from the list,
     * and a false result shows the server's error details. A null body, an unsuccessful status or
     * a transport failure shows nothing.
     */
    private void deletePostAPI(int wallPostId, int position) {
        WebServiceRequests.getInstance().deletePostResponse(activity, wallPostId, new Callback<DeletePostResponse>() {
            @Override
            public void onResponse(Call<DeletePostResponse> call, Response<DeletePostResponse> response) {
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        // The post is removed by id, not by the position captured when the dialog
                        // opened.
                        if (response.body().isResult()) {
                            removePost(wallPostId);
                        } else {
                            LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorDetails());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeletePostResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Removes a deleted or hidden post from this list. The post is looked up by its id when the
     * response arrives, as rows may have moved or gone since the options dialog opened, and
     * notifyItemRemoved shifts the rows below up by one.
     */
    private void removePost(int postId) {
        // Example: with ids 7, 9 and 12 in the list, deleting 9 removes index 1,
        // notifyItemRemoved(1) runs, and the post with id 12 moves up to index 1.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getPostId() == postId) {
                posts.remove(i);
                notifyItemRemoved(i);
                // Stops at the first match, so only one row goes even if an id appears more than
                // once.
                break;
            }
        }
    }

    /**
     * Hiding removes the post from this list the same way deleting does, found by its id when the
     * response arrives. Only the server call differs, and here the whole result handling is
     * wrapped in a try.
     */
    private void hidePostAPI(int wallPostId, int position) {
        WebServiceRequests.getInstance().hidePost(activity, wallPostId, new Callback<HidePostResponse>() {
            @Override
            public void onResponse(Call<HidePostResponse> call, Response<HidePostResponse> response) {
                // The null-body and status checks sit outside the try. Inside it, a false result
                // with no error detail is printed instead of shown.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        try {
                            if (response.body().isResult()) {
                                removePost(wallPostId);
                            } else {
                                LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorDetails());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HidePostResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Asks for confirmation before reporting. The negative button has no listener, so it only
     * closes the alert.
     */
    private void reportAbuseDialog(int wallPostId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Report Abuse?");
        alertDialog.setMessage("Do you want to report this post?");
        alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the post id goes on to the report request. The list is not changed here.
                abuseReportAPI(wallPostId);
            }
        });
        alertDialog.setNegativeButton("no", null);
        alertDialog.show();
    }

    /**
     * A reported post stays in the list. Success only shows a notice through the error-dialog
     * helper, and a false result shows the server's error message rather than the error details
     * used by the delete and hide calls.
     */
    private void abuseReportAPI(int wallPostId) {
        WebServiceRequests.getInstance().setAbusePost(activity, wallPostId, new Callback<AbusePostResponse>() {
            @Override
            public void onResponse(Call<AbusePostResponse> call, Response<AbusePostResponse> response) {
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            LocalConstant.getInstance(activity).errorDialog(activity, "Post status is set to Abuse, " +
                                    "After verify by Admin this will be remove from Your Feeds.");
                        } else {
                            LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AbusePostResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Confirmation before removing a comment. The position and deleteCommentPos values are passed
     * to deleteCommentAPI unchanged.
     */
    private void deleteCommentDialog(int commentId, int position, int deleteCommentPos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("Delete Comment?");
        alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCommentAPI(commentId, position, deleteCommentPos);
            }
        });
        // Cancel has an empty listener, so it only closes the alert and sends nothing.
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * On success, the comment is removed from its post's local list, found by its id as rows may
     * have moved since the long press, and the row is rebound.
     */
    private void deleteCommentAPI(int commentId, int position, int deleteCommentPos) {
        WebServiceRequests.getInstance().deleteComment(activity, commentId, new Callback<DeleteCommentResponse>() {
            @Override
            public void onResponse(Call<DeleteCommentResponse> call, Response<DeleteCommentResponse> response) {

                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            // Every post is scanned, so the comment is found wherever its row now
                            // sits. For example, if the comment shown in row 2's preview is
                            // removed, row 2 rebinds and shows the next first comment, or hides
                            // the block when none is left.
                            for (int i = 0; i < posts.size(); i++) {
                                // removeIf returns true only when an entry was removed, so rows
                                // that never held this comment are not rebound.
                                if (posts.get(i).getLstComment().removeIf(comment -> comment.getCommentId() == commentId))
                                    notifyItemChanged(i);
                            }
                        } else {
                            LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorDetails());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCommentResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Written only in likeUnlikeAPI's success path. It holds the liked-by entry added most
     * recently.
     */
    GetAllPostResponse.DataBean.LstLikedByBean likedBy = new GetAllPostResponse.DataBean.LstLikedByBean();

    /**
     * Sends the like toggle with five empty string arguments. isLikedByMe is the state from before
     * the click. On success only the post's liked-by list changes, because the click has already
     * changed the flag and the count.
     */
    private void likeUnlikeAPI(int wallPostId, int subConstId, boolean isLikedByMe, int likeCount, int position) {
        // Shows the shared non-cancelable dialog. Both the response callback and the failure
        // callback dismiss it.
        progressDialog.show();
        WebServiceRequests.getInstance().likeUnlike(activity,
                wallPostId,
                subConstId,
                "",
                "",
                "",
                "",
                "", new Callback<GetLikeUnlikeResponse>() {
                    @Override
                    public void onResponse(Call<GetLikeUnlikeResponse> call, Response<GetLikeUnlikeResponse> response) {
                        progressDialog.dismiss();
                        // The liked-by list is touched only for a successful status with a body
                        // whose result is true. Any other answer leaves that list as it was.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().isResult()) {
                                    // Unliking removes entries whose likedBy equals the stored
                                    // user id from the list of the post now at the captured
                                    // position.
                                    if (isLikedByMe) {
                                        for (int i = 0; i < posts.get(position).getLstLikedBy().size(); i++) {
                                            if (posts.get(position).getLstLikedBy().get(i).getLikedBy() == LocalConstant.getInstance(activity).getUserId()) {
                                                posts.get(position).getLstLikedBy().remove(i);
                                            }
                                        }
                                    } else {
                                        // The new entry is built from the locally stored profile
                                        // of the current user, not from the server response,
                                        // and is a new object for each like.
                                        likedBy = new GetAllPostResponse.DataBean.LstLikedByBean();
                                        likedBy.setFirstName(LocalConstant.getInstance(activity).getFirstName());
                                        likedBy.setPostId(posts.get(position).getPostId());
                                        likedBy.setUserImage(LocalConstant.getInstance(activity).getUserImage());
                                        likedBy.setUserName(LocalConstant.getInstance(activity).getEmailId());
                                        likedBy.setLikedBy(LocalConstant.getInstance(activity).getUserId());
                                        posts.get(position).getLstLikedBy().add(likedBy);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLikeUnlikeResponse> call, Throwable t) {
                        // On a transport failure the dialog is dismissed, and the flag and count
                        // set by the click stay as they are.
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * Crawls one URL off the main thread and fills the views it was given. It keeps those views,
     * so the result goes to whichever row owns them when the crawl ends.
     */
    private class RetrievePreview extends AsyncTask<String, Void, SourceContent> {
        private ProgressBar progressBar;
        private ImageView imageView;
        private String url;
        private TextView titleView;
        private TextView urlView;

        public RetrievePreview(String url, TextView titleView, TextView urlView, ImageView imageView, ProgressBar progressBar) {
            this.url = url;
            this.progressBar = progressBar;
            this.imageView = imageView;
            this.titleView = titleView;
            this.urlView = urlView;
        }

        /**
         * The url field set in the constructor is crawled. The varargs passed to execute are not
         * read.
         */
        protected SourceContent doInBackground(String... urlParts) {
            try {
                // Any exception from the crawl becomes a null result for onPostExecute.
                SourceContent srcContent = TextCrawler.scrape(url, -1);
                Log.d("Source", "" + srcContent);
                return srcContent;
            } catch (Exception e) {
                return null;
            }

        }

        /**
         * The progress bar shows before the crawl starts and is hidden as soon as a result
         * arrives.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SourceContent result) {
            try {
                progressBar.setVisibility(View.GONE);
                // A null result throws at isSuccess and lands in the catch, which shows a short
                // toast. A result that is not successful leaves the title and URL views as they
                // were.
                if (result.isSuccess()) {
                    titleView.setText(result.getTitle());
                    urlView.setText(result.getCannonicalUrl());

                    // Only the first image is loaded. With none, the icon view is set gone.
                    if (result.getImages().size() >= 1) {
                        progressBar.setVisibility(View.GONE);
                        Glide.with(activity).load(result.getImages()
                                .get(0)).into(imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Preview not loading", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void deactivate(View currentView, int position) {

    }


    /**
     * Stores the index passed in by the caller.
     */
    public void deactivateVideos(int activeVideoPosition) {
        this.activeVideoPosition = activeVideoPosition;
    }

    /**
     * Fetches a video frame in the background through LocalConstant.getBitmapUrl and puts it into
     * one ImageView, hiding that view while the fetch runs.
     */
    private class GetSetBitMap extends AsyncTask<Void, Void, Bitmap> {
        ImageView imageView;
        String url;
        int position;
        /**
         * False from construction until onPostExecute has set the image.
         */
        boolean ready = true;

        /**
         * Position is stored with the view and URL. The task writes only to the view it was given.
         */
        public GetSetBitMap(ImageView imageView, String url, int position) {
            this.imageView = imageView;
            this.position = position;
            this.url = url;
            ready = false;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                return LocalConstant.getInstance(activity).getBitmapUrl(url);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * After cancel(true), AsyncTask calls onCancelled instead of this method, so a cancelled
         * task leaves the view to the newer bind.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
            ready = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The view is hidden while the frame loads. onPostExecute shows it again with the
            // result.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ids equal positions. Row 3 reports id 3, and after row 1 is removed, the post that was at
     * row 3 reports 2.
     */
    @Override
    public long getItemId(int index) {
        return index;
    }
}
