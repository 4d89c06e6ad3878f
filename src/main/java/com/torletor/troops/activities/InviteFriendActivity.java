/*
 * Lets the user pick other users for a new group and then submits the group creation. onCreate
 * binds the views, wires the header buttons and toolbar, and fetches the user list, keeping only
 * users not blocked by the current user in allUsers. Each list shown goes through setViewRecView,
 * which builds an adapter sharing selectedUserId; its select and remove callbacks edit that list
 * and swap the header between the default view and a selector bar with a count. The search view
 * filters allUsers by first name into filteredUsers. createGroup sends the intent's group details
 * with the selected ids, and a success opens ContainerActivity through a dialog.
 */
package com.torletor.troops.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.torletor.troops.R;
import com.torletor.troops.adapter.AdapterInviteFriend;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.CreateGroupResponse;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendActivity extends BaseSkeletonActivity {
    private Toolbar toolbar;
    private TextView titleName;
    private RecyclerView inviteFriendRcView;
    private RelativeLayout defaultHeaderView;
    private ImageView backbtn;
    private TextView totalSelection;
    private ImageView createGroup;
    private View selectorToolView;


    /**
     * Every adapter built in setViewRecView gets this same list instance, so selections survive
     * the adapter being rebuilt on each search change; createGroup sends this list as the member
     * ids.
     */
    private ArrayList<Integer> selectedUserId = new ArrayList<>();
    AdapterInviteFriend inviteFriendAdapter;
    /**
     * allUsers holds the fetched, unblocked users for the whole screen, while filteredUsers is
     * reused for search results and cleared before each refill.
     */
    List<GetAllUsersListResponse.DataBean> allUsers = new ArrayList<>();
    List<GetAllUsersListResponse.DataBean> filteredUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        initView();
        setData();
        setAction();
        setUpActionBar();
        // initView must run before setAction and setUpActionBar, because both dereference the
        // views it finds; the network fetch comes last.
        getUserAllList();
    }

    private void getUserAllList() {
        showProgressDialog();
        WebServiceRequests.getInstance().getAllUserList(this, new Callback<GetAllUsersListResponse>() {
            @Override
            public void onResponse(Call<GetAllUsersListResponse> call, Response<GetAllUsersListResponse> response) {
                hideProgressDialog();
                // The list is filled only when the body is present, the HTTP call succeeded and
                // the result flag is true; otherwise the progress dialog just closes and the list
                // stays empty. Matching users are appended to allUsers, which is not cleared
                // first.
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        if (!response.body().getData().get(i).isBlockedByMe()) {
                            allUsers.add(response.body().getData().get(i));
                        }
                    }
                    setViewRecView(allUsers);
                }
            }

            @Override
            public void onFailure(Call<GetAllUsersListResponse> call, Throwable t) {
                // A failed call only closes the progress dialog; no message is shown.
                hideProgressDialog();
            }
        });
    }

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        // The home button this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    private void setData() {

    }

    private void setAction() {
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only swaps the header back; selectedUserId and the count text are left as
                // they are.
                selectorToolView.setVisibility(View.GONE);
                defaultHeaderView.setVisibility(View.VISIBLE);
            }
        });

        createGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createGroup();
            }
        });
    }

    private void createGroup() {

        showProgressDialog();
        // Name, description and state id come from the launching intent's "groupName", "groupDesc"
        // and "stateId" extras, with the state id 0 when absent. The selected ids and the
        // temporary gallery URI held by LocalConstant are passed too.
        WebServiceRequests.getInstance().createGroupAPI(this,
                getIntent().getStringExtra("groupName"),
                getIntent().getStringExtra("groupDesc"),
                getIntent().getIntExtra("stateId",0),
                selectedUserId,LocalConstant.getInstance(InviteFriendActivity.this).getTempGallaryUri(), new Callback<CreateGroupResponse>() {
                    @Override
                    public void onResponse(Call<CreateGroupResponse> call, Response<CreateGroupResponse> response) {
                        hideProgressDialog();

                        // An empty body or unsuccessful response ends silently; only a body whose
                        // result flag is false shows the server's error message.
                        if (null != response.body() &&  response.isSuccessful())
                        {
                            if (response.body().isResult()) {
                                showGroupCreatedDialog(InviteFriendActivity.this,
                                        response.body().getData());
                            } else
                             {
                                 LocalConstant.getInstance(InviteFriendActivity.this).errorDialog(InviteFriendActivity.this,response.body().getErrorDetail().getErrorMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateGroupResponse> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
    }

    private void setViewRecView(List<GetAllUsersListResponse.DataBean> users) {
        // A new adapter is built on every call, so swapping between the full and filtered lists
        // never loses the shared selection.
        inviteFriendAdapter = new AdapterInviteFriend(InviteFriendActivity.this, users, selectedUserId, new AdapterInviteFriend.InviteFriendCallback() {
            @Override
            public void onSelect(int userId, int position) {
                // Any copy of userId is removed before it is added back, so selecting an id that
                // is already present adds no second copy. For example, [3, 7] with 7 selected
                // becomes [3], then [3, 7], and the count shows 2.
                for (int i = 0; i < selectedUserId.size(); i++) {
                    if (selectedUserId.get(i) == userId) {
                        selectedUserId.remove(i);
                    }
                }

                selectorToolView.setVisibility(View.VISIBLE);
                defaultHeaderView.setVisibility(View.GONE);
                totalSelection.setVisibility(View.VISIBLE);
                selectedUserId.add(userId);
                totalSelection.setText("" + selectedUserId.size());
            }

            @Override
            public void onRemoved(int userId, int position) {
                try {
                    for (int i = 0; i < selectedUserId.size(); i++) {
                        if (selectedUserId.get(i) == userId) {
                            selectedUserId.remove(i);
                        }
                    }

                    // When the last id goes, for example [5] with 5 removed, the size is 0, so the
                    // default header returns and the count is hidden; otherwise only the count
                    // text changes.
                    if (selectedUserId.size() < 1) {
                        selectorToolView.setVisibility(View.GONE);
                        defaultHeaderView.setVisibility(View.VISIBLE);
                        totalSelection.setVisibility(View.GONE);
                    } else {
                        totalSelection.setText("" + selectedUserId.size());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        inviteFriendRcView.setAdapter(inviteFriendAdapter);
    }

    //initialization
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        titleName = findViewById(R.id.title_name);
        inviteFriendRcView = findViewById(R.id.inviteFriendRcView);
        defaultHeaderView = findViewById(R.id.default_header_view);
        backbtn = findViewById(R.id.backbtn);
        totalSelection = findViewById(R.id.total_selection);
        createGroup = findViewById(R.id.create_group);
        selectorToolView = findViewById(R.id.selector_tool_view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();

        // The close button comes from the SearchView's own layout; it clears the query, collapses
        // the view, restores the title and shows the full list again.
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();
                searchMenuItem.collapseActionView();
                titleName.setText("INVITE MEMBERS");
                filteredUsers.clear();
                setViewRecView(allUsers);

            }
        });

        // The title is blanked while the search field is open so the two don't overlap.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleName.setText("");
            }
        });
        searchView.setFocusable(true);
        searchView.setQueryHint("Search Member");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }



            @Override
            public boolean onQueryTextChange(String query) {

                // An empty query empties the filtered list and shows the full list again, as the
                // close button does.
                if (query.length() < 1) {
                    filteredUsers.clear();
                    setViewRecView(allUsers);
                } else {
                    if (allUsers != null) {
                        filteredUsers.clear();
                        for (int i = 0; i < allUsers.size(); i++) {
                            // A user matches when the first name equals the query ignoring case or
                            // contains it as typed or in lower case, so "an" matches "Anna"
                            // through the lower-case check.
                            if (query.equalsIgnoreCase(allUsers.get(i).getFirstName()) || allUsers.get(i).getFirstName().contains(query) || allUsers.get(i).getFirstName().toLowerCase().contains(query.toLowerCase())) {
                                filteredUsers.add(allUsers.get(i));
                            }
                        }
                        setViewRecView(filteredUsers);
                    }
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishing, control still falls through to the superclass call.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The message shown is the data string returned by the create-group response.
     */
    void showGroupCreatedDialog(Context mContext, String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg);

        // add the button
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK opens ContainerActivity with the AllGroups value under the "Key" extra, for a
                // result with REFRESH_REQUEST_CODE, and then closes this screen.
                Intent intent = new Intent(InviteFriendActivity.this, ContainerActivity.class);

                intent.putExtra("Key", (LocalConstant.getInstance(InviteFriendActivity.this).AllGroups));
                startActivityForResult(intent, LocalConstant.getInstance(InviteFriendActivity.this).REFRESH_REQUEST_CODE);
                finish();
            }
        });

        // create and show the alert dialog
        builder.show();
    }
}
