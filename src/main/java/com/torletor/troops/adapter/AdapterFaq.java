/*
 * Shows FAQ entries as rows whose question can be tapped to expand or collapse an answer panel
 * with slide animations. Both animations are loaded once in the constructor and shared by every
 * row. Each bind reads its entry from the shared list by adapter position, resets the panel to
 * collapsed and fills in or clears the answer texts.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetFaqResponse;

import java.util.List;

public class AdapterFaq extends RecyclerView.Adapter<AdapterFaq.AdapterFaqHolder> {

    FragmentActivity activity;
List<GetFaqResponse.DataBean>faqs;
/**
 * One instance of each animation is shared by all holders rather than loaded per row.
 */
Animation slideDownAnimation;
Animation slideUpAnimation;
    public AdapterFaq(FragmentActivity activity, List<GetFaqResponse.DataBean> faqs) {
        this.activity = activity;
        this.faqs = faqs;
        //Load animation for slide down
        slideDownAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_down);
        //Load animation for slide up
        slideUpAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_up);
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public void onBindViewHolder(AdapterFaqHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public AdapterFaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_faq, parent, false);
        return new AdapterFaqHolder(view);
    }


    public class AdapterFaqHolder extends RecyclerView.ViewHolder {

        private TextView questionText,answerText,answerBy;
        private LinearLayout answerLview;

        public AdapterFaqHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            questionText=itemView.findViewById(R.id.description_text);
            answerLview=itemView.findViewById(R.id.answer_lview);
            answerText=itemView.findViewById(R.id.answer_text);
            answerBy=itemView.findViewById(R.id.answer_by);
        }

        void bindData() {
            questionText.setText(faqs.get(getAdapterPosition()).getQuestion());
            // The toggle is driven only by the panel's current visibility, so each tap flips it
            // whether or not an animation is still running.
            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answerLview.getVisibility() == View.GONE) {
                        // The panel is made visible before the slide-down starts, so the animation
                        // has a visible view to draw.
                        answerLview.setVisibility(View.VISIBLE);
                        answerLview.startAnimation(slideDownAnimation);
                    } else {
                        // The slide-up is started and the panel set to GONE in the same tap, so a
                        // later tap sees GONE and expands again.
                        answerLview.startAnimation(slideUpAnimation);
                        answerLview.setVisibility(View.GONE);
                    }
                }
            });

            // Every row starts collapsed, and an empty answer clears the panel's texts, so a
            // recycled holder shows nothing of its earlier row. getAnswer must not return null
            // here, since equalsIgnoreCase is called on it.
            answerLview.setVisibility(View.GONE);
            if(faqs.get(getAdapterPosition()).getAnswer().equalsIgnoreCase(""))
            {
                answerText.setText("");
                answerBy.setText("");
            }else {
                answerText.setText(faqs.get(getAdapterPosition()).getAnswer());
                // The answerer line is only written when an answer exists; for an empty answer
                // both texts were cleared above.
                answerBy.setText("Answered By: "+faqs.get(getAdapterPosition()).getCreator_FirstName());
            }
            // The answerer line is hidden on every bind, so its text is kept current but not shown
            // in any row.
            answerBy.setVisibility(View.GONE);
        }


    }



}
