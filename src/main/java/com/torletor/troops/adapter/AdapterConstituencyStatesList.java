/*
 * Lists constituencies by name and passes the tapped one to the hosting
 * ConstituenciesGroupFragment. Each holder reads its row from the shared list by adapter position
 * when bound, and the click reads the position again at tap time, so the fragment gets whatever
 * constituency sits in that slot then.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.fragments.ConstituenciesGroupFragment;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;

import java.util.List;

public class AdapterConstituencyStatesList extends RecyclerView.Adapter<AdapterConstituencyStatesList.AdapterAddressHolder> {

    FragmentActivity activity;
    ConstituenciesGroupFragment fragment;
    List<GetConstituencyResponse.DataBean> constituencies;

    /**
     * The fragment is held as its concrete type, so this adapter can only report taps to a
     * ConstituenciesGroupFragment.
     */
    public AdapterConstituencyStatesList(FragmentActivity activity, List<GetConstituencyResponse.DataBean> constituencies, ConstituenciesGroupFragment fragment) {
        this.fragment = fragment;
        this.constituencies = constituencies;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return constituencies.size();
    }

    @Override
    public void onBindViewHolder(AdapterAddressHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public AdapterAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context; attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_items, parent, false);
        return new AdapterAddressHolder(view);
    }

    public class AdapterAddressHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public AdapterAddressHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            nameView = itemView.findViewById(R.id.name_view);
        }

        void bindData() {
            // Set on every bind, overwriting the name a recycled holder showed before.
            nameView.setText(constituencies.get(getAdapterPosition()).getConstituency());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole DataBean is passed, not just its name, so the fragment can use any
                    // of its fields.
                    fragment.setSubGroup(constituencies.get(getAdapterPosition()));
                }
            });
        }
    }
}
