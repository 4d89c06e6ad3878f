/*
 * Shows the sub-constituencies the user follows as a single-choice list of radio buttons.
 * lastSelectedPosition holds the chosen row. A tap on a button stores that button's position and
 * redraws every row, so only that one stays checked. The checked row's name is drawn in white and
 * the rest in black.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetMyFollowedSubConstituencyRes;

import java.util.List;

public class AdapterIFollowedConsti extends RecyclerView.Adapter<AdapterIFollowedConsti.ProductHolder> {
    /**
     * -1 means no row is chosen, so no button starts checked.
     */
    private int lastSelectedPosition = -1;
    FragmentActivity activity;
    List<GetMyFollowedSubConstituencyRes.DataBean> subConstituencies;

    public AdapterIFollowedConsti(FragmentActivity activity, List<GetMyFollowedSubConstituencyRes.DataBean> subConstituencies) {
        this.activity = activity;
        this.subConstituencies = subConstituencies;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.followed_subcontituency_items, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public int getItemCount() {
        return subConstituencies.size();
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // Set before bind because bind reads the button's checked state to pick the text colour.
        holder.selectionBtn.setChecked(lastSelectedPosition == position);
        holder.bind();
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        private TextView sub_constituency_name;
        private RadioButton selectionBtn;

        public ProductHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            sub_constituency_name = (TextView) itemView.findViewById(R.id.sub_constituency_name);
            selectionBtn = (RadioButton) itemView.findViewById(R.id.selection_btn);
        }

        void bind() {

            if (selectionBtn.isChecked()) {
                sub_constituency_name.setTextColor(ContextCompat.getColorStateList(activity, R.color.white));
            } else {
                sub_constituency_name.setTextColor(ContextCompat.getColorStateList(activity, R.color.black));
            }
            sub_constituency_name.setText(subConstituencies.get(getAdapterPosition()).getSubConstituency());


            selectionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Rebinding every row unchecks the old choice. With row 2 chosen, a tap on row
                    // 5 sets this to 5, and row 2's rebind then compares 5 with 2 and clears its
                    // button.
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();


                }
            });
        }
    }
}
