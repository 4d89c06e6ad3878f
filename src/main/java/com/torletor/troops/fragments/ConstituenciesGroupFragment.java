/*
 * Lists every group returned by the server in a three-column grid and filters that list from a
 * search field in the toolbar. onCreateView reads the "SeatType" argument, binds the views and
 * starts the request; the response replaces allGroups and installs an adapter over it. The search
 * listener rebuilds filteredGroups from allGroups on each text change and swaps in a new adapter,
 * so a search typed before the response arrives works on the empty starting list. The host must be
 * a ConstituencyGroupActivity: its title is cleared while searching and set back to the seat type
 * when the search is closed.
 */
package com.torletor.troops.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ConstituencyGroupActivity;
import com.torletor.troops.adapter.ConstituencyGroupAdapter;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAllOtherGroupResponse;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstituenciesGroupFragment extends Fragment {

    private ImageView closeBtn;
    private TextView headText;
    private EditText groupNameEditView;
    private EditText groupDescriptionEditView;
    private Button createGroupBtn;
    private RelativeLayout groupNameLayout;
    private RecyclerView subConstituencyList;
    private TextView stateName;
    /**
     * Passed to every adapter built here, and used as the activity title when the search closes.
     */
    String seatType;
    TextView noSeatsText;
    ConstituencyGroupAdapter adapter;
    /**
     * Full list from the server; it stays empty until the request succeeds, and filtering never
     * changes it.
     */
    List<GetAllOtherGroupResponse.DataBean> allGroups = new ArrayList<>();
    /**
     * Reused for every search: it is cleared, refilled and handed to a new adapter, so it reflects
     * only the latest query.
     */
    List<GetAllOtherGroupResponse.DataBean> filteredGroups = new ArrayList<>();

    public ConstituenciesGroupFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // getArguments() must be non-null here; a bundle without "SeatType" leaves seatType null.
        seatType = getArguments().getString("SeatType");
        initView(view);
        setData();
        getAllOtherGroups();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the search field would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) menuItem.getActionView();

        // The SearchView's own close button is overridden so that closing also clears the query,
        // collapses the item and restores the seat-type title that the search click below blanks.
        ImageView close = (ImageView) searchView.findViewById(R.id.search_close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false sets the text without submitting it; the change still reaches
                // onQueryTextChange, which restores the full list for empty text.
                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();
                menuItem.collapseActionView();
                ((ConstituencyGroupActivity) getActivity()).setTitle(seatType);
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConstituencyGroupActivity) getActivity()).setTitle("");
            }
        });
        searchView.setFocusable(true);
        searchView.setQueryHint("Search Group");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Any non-empty text filters the list; empty text shows allGroups again and hides
                // the no-result message.
                if (newText.length() >= 1) {
                    ((ConstituencyGroupActivity) getActivity()).setTitle("");
                    filteredGroups.clear();
                    for (int i = 0; i < allGroups.size(); i++) {
                        // A group matches when its lowercased name contains the lowercased query,
                        // so "del" matches "New Delhi".
                        if (newText.toLowerCase().equalsIgnoreCase(allGroups.get(i).getGroupName().toLowerCase()) || allGroups.get(i).getGroupName().toLowerCase().contains(newText.toLowerCase())) {
                            filteredGroups.add(allGroups.get(i));
                        }
                    }
                    // A new adapter is built for each change rather than notifying the existing
                    // one.
                    adapter = new ConstituencyGroupAdapter(getActivity(), filteredGroups, seatType);
                    subConstituencyList.setAdapter(adapter);

                    // An empty match list shows the message view with "No Result Found"; any match
                    // hides it.
                    if (filteredGroups.size() < 1) {
                        noSeatsText.setVisibility(View.VISIBLE);
                        noSeatsText.setText("No Result Found");
                    } else {
                        noSeatsText.setVisibility(View.GONE);
                    }
                } else {
                    noSeatsText.setVisibility(View.GONE);
                    adapter = new ConstituencyGroupAdapter(getActivity(), allGroups, seatType);
                    subConstituencyList.setAdapter(adapter);
                }
                return true;
            }
        });


        super.onCreateOptionsMenu(menu, inflater);
    }


    private void initView(View view) {
        stateName = (TextView) view.findViewById(R.id.state_name);
        noSeatsText = (TextView) view.findViewById(R.id.no_seats_available);
        subConstituencyList = (RecyclerView) view.findViewById(R.id.constituency_list);
        // Three columns per row.
        subConstituencyList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    private void getAllOtherGroups() {
        ((ConstituencyGroupActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getAllOtherGroup(getActivity(), new Callback<GetAllOtherGroupResponse>() {
            @Override
            public void onResponse(Call<GetAllOtherGroupResponse> call, Response<GetAllOtherGroupResponse> response) {
                if (!isAdded()) return;
                ((ConstituencyGroupActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {

                        // Stored so that later searches filter the server list; the adapter below
                        // is built over the same response data.
                        allGroups = response.body().getData();

                        adapter = new ConstituencyGroupAdapter(getActivity(), response.body().getData(), seatType);
                        subConstituencyList.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllOtherGroupResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ConstituencyGroupActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    private void setData() {
    }

    public void setSubGroup(GetConstituencyResponse.DataBean data) {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
