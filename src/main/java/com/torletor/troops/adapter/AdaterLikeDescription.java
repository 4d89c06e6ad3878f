/*
 * Lists the users who liked a post, one row per entry in the supplied list, showing each user's
 * first name and profile picture. Rows are inflated from like_layout, and the holder looks up its
 * views once. onBindViewHolder calls setActionData, which fills the row from the entry at the
 * holder's current adapter position.
 */
package com.torletor.troops.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class AdaterLikeDescription extends RecyclerView.Adapter<AdaterLikeDescription.ViewHolder> {

    FragmentActivity activity;
    List<GetAllPostResponse.DataBean.LstLikedByBean>likedByList;
    String postId;

    DateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public AdaterLikeDescription(FragmentActivity activity, List<GetAllPostResponse.DataBean.LstLikedByBean> likedByList, String postId) {

        this.likedByList=likedByList;
        this.activity=activity;
        this.postId=postId;
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

    }

    @Override
    public int getItemCount() {
        return likedByList.size();
    }

    /**
     * Returns the RecyclerView default, NO_ID, so rows carry no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.setActionData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {

        return new ViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.like_layout,parentViewGroup,false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private CircleImageView profileImage;
        private EmojiTextView likeUserName;
        private LinearLayout likeLView;

        public ViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {

            likeLView =(LinearLayout)itemView.findViewById(R.id.like_l_view);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            likeUserName= (EmojiTextView) itemView.findViewById(R.id.like_user_name);
        }

        public void setActionData() {


            // The placeholder load is issued first, and the request built below then targets the
            // same image view and replaces it.
            Glide.with(activity).load(R.drawable.place_holder).into(profileImage);
            // Concatenating with an empty string turns the value into text, so a null first name
            // shows as the word null.
            likeUserName.setText(""+ likedByList.get(getAdapterPosition()).getFirstName());

            RequestBuilder<Drawable> drawableRequestBuilder;

            // The user's image is used only when it is non-null and not empty; otherwise the
            // placeholder drawable is loaded.
            if(likedByList.get(getAdapterPosition()).getUserImage() != null &&!likedByList.get(getAdapterPosition()).getUserImage().equalsIgnoreCase("")) {
                drawableRequestBuilder= Glide.with(activity).load(likedByList.get(getAdapterPosition()).getUserImage());

            }else
                drawableRequestBuilder= Glide.with(activity).load(R.drawable.place_holder);
            drawableRequestBuilder.into(profileImage);
        }


}
}
