/*
 * Lists constituencies by name. Tapping a row opens a dialog where the user picks a seat type and
 * can then open ConstituencyGroupActivity for that constituency. The chosen seat index and seat
 * type live in adapter fields, so every row's dialog shares them, and the last choice is
 * preselected the next time any dialog opens.
 */
package com.torletor.troops.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.ConstituencyGroupActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;

import java.util.List;

public class ConstituencyAdapter extends RecyclerView.Adapter<ConstituencyAdapter.ViewHolder> {

    FragmentActivity activity;
    List<GetConstituencyResponse.DataBean> constituencies;
    LayoutInflater inflater;
    AlertDialog seatDialog;
    /**
     * Index into seatOptions that is checked when the dialog opens; it starts at 0, which matches
     * the initial seat type MP.
     */
    int selectedSeat;
    /**
     * Labels shown in the dialog; their order must match the switch that maps a chosen index to
     * seatType.
     */
    String[] seatOptions = {"MP Seats", "MLA Seats", "Other", "None"};
    String seatType="MP";

    public ConstituencyAdapter(FragmentActivity activity, List<GetConstituencyResponse.DataBean> constituencies) {
        this.activity = activity;
        this.constituencies = constituencies;
        // Built once from the activity and reused for every row.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return constituencies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so all rows share one view type.
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.setData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View view= inflater.inflate(R.layout.adapter_constituency_item,parentViewGroup,false);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView viewPages;
        private TextView constituencyName;

        public ViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            constituencyName=(TextView)itemView.findViewById(R.id.constituency_name);
            viewPages=(TextView)itemView.findViewById(R.id.view_pages);
        }

        public void setData() {
            constituencyName.setText(constituencies.get(getAdapterPosition()).getConstituency());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and stays fixed for the dialog that opens.
                    openSelectionDialog(getAdapterPosition());
                }
            });


        }
    }

    /**
     * For example, picking MLA Seats reports which = 1, so selectedSeat becomes 1 and seatType
     * becomes MLA; pressing Open then passes MLA as SeatType.
     */
    public void openSelectionDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle( "Select Seat");
        builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, ConstituencyGroupActivity.class);
                // The extras carry the id, the name, the whole item serialised to JSON with Gson,
                // the seat type chosen so far, and LocalConstant's AllGroups value under Key.
                intent.putExtra("constituencyId", constituencies.get(position).getConstituencyId());
                intent.putExtra("constituencyName", constituencies.get(position).getConstituency());
                intent.putExtra("constituencyJson", new Gson().toJson(constituencies.get(position)));
                intent.putExtra("SeatType", seatType);
                intent.putExtra("Key", LocalConstant.getInstance(activity).AllGroups);
                activity.startActivity(intent);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // seatDialog holds the most recently created dialog, which is this one while it is
                // showing.
                seatDialog.dismiss();
            }
        });

        builder.setSingleChoiceItems(seatOptions, selectedSeat, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A selection only updates the shared fields; nothing is launched until the
                // positive button is pressed.
                selectedSeat = which;
                switch (which) {
                    case 0:
                        seatType = "MP";
                        break;
                    case 1:
                        seatType = "MLA";
                        break;
                    case 2:
                        seatType = "Other";
                        break;

                    case 3:
                        seatType = "None";
                        break;
                }
            }
        });
        seatDialog = builder.create();
        seatDialog.show();
    }

}
