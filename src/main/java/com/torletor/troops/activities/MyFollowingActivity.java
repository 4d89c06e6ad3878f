/*
 * Shows the signed-in user's groups in two tabs, groups they created and groups they joined, laid
 * out as a three-column grid. Each tab click records which tab is active in showOtherGroups and
 * fetches both lists again. A successful reply stores both counts, updates the tab styling and
 * labels, and builds a new adapter from the full reply plus the active-tab flag. The "GroupStatus"
 * intent extra picks the starting tab, and onResume fetches again for whichever tab is current.
 */
package com.torletor.troops.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.adapter.MyFollowingGroupAdapter;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;
import com.torletor.troops.webservices.entityResponse.GetMyJoinedCreateGroupResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFollowingActivity extends BaseSkeletonActivity {

    Toolbar toolbar;
    private TextView titleName;
    private RecyclerView myGroupList;

    private RadioButton myGroupRadioBtn;
    private ImageView myGroupBottomView;

    private RadioButton otherRadioBtn;
    private ImageView otherBottomView;

    GetConstituencyResponse constituency;
    GetMyJoinedCreateGroupResponse.DataBean groupData;
    MyFollowingGroupAdapter groupAdapter;
    List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> subConstituencies = new ArrayList<>();
    /**
     * Both counts stay 0 until the first successful reply, so the tab labels only show numbers
     * after a fetch.
     */
    int myGroupCount;
    int otherGroupCount;

    String groupType;
    boolean showOtherGroups;

    /**
     * Fetches both group lists under a progress dialog and, on success, rebuilds the grid from
     * scratch. The tab to highlight comes from myGroupClicked, but the adapter reads
     * showOtherGroups at reply time, so click handlers must set that flag before calling here.
     */
    private void getMyJoinedCreatedGroup(boolean myGroupClicked) {
        showProgressDialog();
        WebServiceRequests.getInstance().getMyJoinedCreatedGroup(this, new Callback<GetMyJoinedCreateGroupResponse>() {
            @Override
            public void onResponse(Call<GetMyJoinedCreateGroupResponse> call, Response<GetMyJoinedCreateGroupResponse> response) {
                hideProgressDialog();
                // The body null check comes first so the two later checks cannot dereference a
                // missing body; an unsuccessful or false result hides the dialog and leaves the
                // current grid as it was.
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    myGroupCount = response.body().getData().getLstGroupCreatedByMe().size();
                    otherGroupCount = response.body().getData().getLstGroupsJoinedByMe().size();
                    groupData = response.body().getData();
                    // Runs after both counts are stored, so the tab labels show the new numbers
                    // rather than the previous fetch's.
                    viewSelection(myGroupClicked);
                    groupAdapter = new MyFollowingGroupAdapter(MyFollowingActivity.this, groupData, showOtherGroups);
                    myGroupList.setAdapter(groupAdapter);
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetMyJoinedCreateGroupResponse> call, Throwable t) {
                hideProgressDialog();
                Log.e("Exception", "" + t);
            }
        });
    }

    /**
     * Sets both buttons and both underline views explicitly, so exactly one tab looks selected
     * either way. The labels are identical in both branches: with 2 created and 5 joined groups
     * they read "2\nMY GROUP" and "5\nOTHER GROUP".
     */
    private void viewSelection(boolean myGroup) {
        if (myGroup) {
            myGroupBottomView.setVisibility(View.VISIBLE);
            myGroupRadioBtn.setChecked(true);
            otherRadioBtn.setChecked(false);
            otherBottomView.setVisibility(View.INVISIBLE);
            otherRadioBtn.setText(otherGroupCount + "\nOTHER GROUP");
            myGroupRadioBtn.setText(myGroupCount + "\nMY GROUP");
        } else {
            myGroupBottomView.setVisibility(View.INVISIBLE);
            myGroupRadioBtn.setChecked(false);
            otherRadioBtn.setChecked(true);
            otherBottomView.setVisibility(View.VISIBLE);
            subConstituencies.clear();
            otherRadioBtn.setText(otherGroupCount + "\nOTHER GROUP");
            myGroupRadioBtn.setText(myGroupCount + "\nMY GROUP");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_following);

        // When the extra is missing this defaults to false, so the "my group" tab opens.
        showOtherGroups = getIntent().getBooleanExtra("GroupStatus", false);
        constituency = new Gson().fromJson(getIntent().getStringExtra(""), GetConstituencyResponse.class);
        groupType = "OTHER";
        initView();
        setUpActionBar();
        setAction();
        // Must come after setAction, because performClick only runs a listener that is already
        // attached; the click then triggers the first fetch for the chosen tab.
        if (showOtherGroups)
            otherRadioBtn.performClick();
        else
            myGroupRadioBtn.performClick();

    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        titleName = findViewById(R.id.title_name);
        myGroupList = findViewById(R.id.my_group_list);
        // A span count of 3 gives three group cells per row.
        myGroupList.setLayoutManager(new GridLayoutManager(this, 3));
        myGroupRadioBtn = findViewById(R.id.my_group_radio_btn);
        myGroupBottomView = findViewById(R.id.my_group_bottom_view);
        otherRadioBtn = findViewById(R.id.other_radio_btn);
        otherBottomView = findViewById(R.id.other_bottom_view);
    }

    private void setAction() {
        titleName.setText("GROUP");
        myGroupRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the fetch because the adapter built in the reply reads
                // it.
                showOtherGroups = false;
                getMyJoinedCreatedGroup(true);
            }
        });
        otherRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOtherGroups = true;
                getMyJoinedCreatedGroup(false);
            }
        });
    }

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Closes the screen from the toolbar's up arrow, then still passes the item on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true argument highlights "my group", so the negation keeps the tab that was active
        // before the pause.
        getMyJoinedCreatedGroup(!showOtherGroups);
    }
}
