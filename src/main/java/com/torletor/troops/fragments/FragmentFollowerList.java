/*
 * Shows a RecyclerView list backed by an AdapterFollowerList, built from only the activity, with a
 * vertical linear layout.
 */
package com.torletor.troops.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.adapter.AdapterFollowerList;

public class FragmentFollowerList extends Fragment {
    private RecyclerView followPeopleRview;
    private TextView noGroups;
    /**
     * Assigned in onCreateView before initView reads it, so that order must be kept.
     */
    View rootView;
    AdapterFollowerList followerAdapter;
    private void initView(){
        followPeopleRview = rootView.findViewById(R.id.follow_people_rview);
        // Without a layout manager the RecyclerView would show no rows.
        followPeopleRview.setLayoutManager(new LinearLayoutManager(getActivity()));
        noGroups = rootView.findViewById(R.id.no_groups);

    }
    private void setData(){
        // No data is passed here; the adapter is created with only the activity.
        followerAdapter = new AdapterFollowerList(getActivity());
        followPeopleRview.setAdapter(followerAdapter);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_follow_people_recy, container, false);
         initView();
         setData();
        return rootView;
    }
}
