/*
 * Lists a fixed set of five report reasons as tappable rows; tapping any row calls the onSubmit
 * listener's markAbuse without telling it which reason was chosen.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.troops.R;

public class AdapterReportProblem extends RecyclerView.Adapter<AdapterReportProblem.AdapterFaqHolder> {

    /**
     * Both the row count and the labels come from this array, so adding a reason here adds a row.
     */
    String[] problems={"Offensive","Inappropriate","Violence","Nudity","Harassment"};
    FragmentActivity activity;
    onSubmit submitListener;

    public AdapterReportProblem(FragmentActivity activity, onSubmit submitListener) {
        this.activity = activity;
        this. submitListener = submitListener;

    }

    @Override
    public int getItemCount() {
        return problems.length;
    }

    @Override
    public AdapterReportProblem.AdapterFaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_text_view, parent, false);

        return new AdapterReportProblem.AdapterFaqHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterReportProblem.AdapterFaqHolder holder, int position) {
        holder.bindProblem();
    }

    public class AdapterFaqHolder extends RecyclerView.ViewHolder {

        private TextView problemName;

        public AdapterFaqHolder(View view) {
            super(view);
            initView();
        }

        private void initView() {
            problemName =(TextView)itemView.findViewById(R.id.problem_name);
        }

        void bindProblem(){
            // The label is read at the holder's current adapter position, which indexes straight
            // into problems because the array never changes.
            problemName.setText(problems[getAdapterPosition()]);

            problemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitListener.markAbuse();
                }
            });

        }
    }

    /**
     * Implemented by the caller passed to the constructor; markAbuse takes no arguments, so every
     * reason row triggers the same call.
     */
    public interface onSubmit{
        void markAbuse();
    }
}
