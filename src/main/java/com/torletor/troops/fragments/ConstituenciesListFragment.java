/*
 * Front screen for picking a kind of group: it shows a pager of group pages with a dot indicator,
 * tiles for assembly and parliamentary seats, a tile that opens the user's followed groups, and a
 * notification badge in the toolbar. Each onResume asks the server for the groups the user
 * follows; on a successful result it stores their count in LocalConstant and updates the texts and
 * the followed-groups tile. It then invalidates the options menu so that onCreateOptionsMenu
 * rebuilds the badge from the stored notification count. The seat tiles open
 * ConstituencyGroupActivity with a "SeatType" string and the AllGroups key, while the badge and
 * the notification menu item open ContainerActivity with the NotificationDetails key.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.troops.R;
import com.torletor.troops.activities.ConstituencyGroupActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MyFollowingActivity;
import com.torletor.troops.adapter.GroupPagerAdapter;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetMyFollowedSubConstituencyRes;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstituenciesListFragment extends Fragment {

    private TextView numberGroupFollow;
    private CircleIndicator indicator;
    private ViewPager groupsPager;
    /**
     * Built in setData with the activity's fragment manager and shared with the indicator through
     * the pager.
     */
    GroupPagerAdapter pagerAdapter;
    private LinearLayout viewYourGroup;
    private ImageView followUnfollowIcon;
    private TextView textViewFollowGroup;
    private TextView groupFollowMessage;
    private LinearLayout assemblyGroup;
    private LinearLayout parliamentGroup;
    private LinearLayout otherGroup;

    public ConstituenciesListFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_type_of_group, container, false);
        initView(view);
        setData();
        setAction();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu to add the notification badge.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notification_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.notification);
        // Replacing the item's icon with a custom layout means taps on it do not reach
        // onOptionsItemSelected, so the badge gets its own click listener below.
        MenuItemCompat.setActionView(menuItem, R.layout.feed_update_count);
        View count = MenuItemCompat.getActionView(menuItem);
        final TextView counterCount = (TextView) count.findViewById(R.id.counterCount);

        // A count of zero hides the badge, and any other count is shown as a number, so a count of
        // 4 shows "4". The count is read from LocalConstant on every menu rebuild, which onResume
        // forces.
        if (LocalConstant.getInstance(getContext()).getNotificationCount() == 0) {
            counterCount.setText(String.valueOf(0));
            counterCount.setVisibility(View.GONE);
        } else {
            counterCount.setText(String.valueOf(LocalConstant.getInstance(getContext()).getNotificationCount()));
            counterCount.setVisibility(View.VISIBLE);
        }

        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("Key", LocalConstant.getInstance(getActivity()).NotificationDetails);
                startActivity(intent);
            }
        });

        count.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press shows a short label for the badge.
                Toast.makeText(getContext(), "NOTIFICATION", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    private void getMyJoinedConstituenctData() {
        // No progress dialog is shown here, and a failed call leaves the tile and texts as they
        // were, so the screen keeps its last state or the disabled default from initView.
        WebServiceRequests.getInstance().getMyFollowedSubConstituency(getActivity(), new Callback<GetMyFollowedSubConstituencyRes>() {
            @Override
            public void onResponse(Call<GetMyFollowedSubConstituencyRes> call, Response<GetMyFollowedSubConstituencyRes> response) {
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // An empty list stores 0, switches to the unfollowed icon and disables the
                        // followed-groups tile.
                        if (response.body().getData().size() < 1) {
                            LocalConstant.getInstance(getActivity()).setFollowGroupCount(0);
                            followUnfollowIcon.setImageResource(R.drawable.ic_view_unfolow_group);
                            groupFollowMessage.setText("Follow to Make Your Country Better");
                            viewYourGroup.setEnabled(false);
                            numberGroupFollow.setText("You Are Not Following Any Group");
                            textViewFollowGroup.setText("Group(" + 0 + ")");

                        } else {
                            // With 3 groups, for example, the stored count is 3, the tile is
                            // enabled, and the texts read "You Are Following 3 Group(s)" and
                            // "Group(3)".
                            LocalConstant.getInstance(getActivity()).setFollowGroupCount(response.body().getData().size());
                            followUnfollowIcon.setImageResource(R.drawable.view_groups_white);
                            groupFollowMessage.setText("View Your Groups");
                            viewYourGroup.setEnabled(true);
                            numberGroupFollow.setText("You Are Following " + response.body().getData().size() + " Group(s)");
                            textViewFollowGroup.setText("Group(" + response.body().getData().size() + ")");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFollowedSubConstituencyRes> call, Throwable t) {
            }
        });
    }

    private void initView(View view) {
        numberGroupFollow = (TextView) view.findViewById(R.id.number_group_follow);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        viewYourGroup = (LinearLayout) view.findViewById(R.id.view_your_group);
        textViewFollowGroup = (TextView) view.findViewById(R.id.text_view_follow_group);
        groupFollowMessage = (TextView) view.findViewById(R.id.group_follow_message);
        // Disabled until the server reports at least one followed group, so a tap before the
        // response does nothing.
        viewYourGroup.setEnabled(false);
        assemblyGroup = (LinearLayout) view.findViewById(R.id.assembly_group);
        parliamentGroup = (LinearLayout) view.findViewById(R.id.parliament_group);
        otherGroup = (LinearLayout) view.findViewById(R.id.other_group);
        followUnfollowIcon = (ImageView) view.findViewById(R.id.follow_unfollow_icon);
        groupsPager = (ViewPager) view.findViewById(R.id.groups_pager);
    }

    private void setAction() {
        assemblyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ConstituencyGroupActivity.class);
                // Both seat tiles open the same activity and differ only in this "SeatType"
                // string.
                intent.putExtra("SeatType", "Assembly Seats");
                intent.putExtra("Key", LocalConstant.getInstance(getActivity()).AllGroups);
                startActivity(intent);
            }
        });

        parliamentGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ConstituencyGroupActivity.class);
                intent.putExtra("SeatType", "Parliamentary Seats");
                intent.putExtra("Key", LocalConstant.getInstance(getActivity()).AllGroups);
                startActivity(intent);
            }
        });

        otherGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        viewYourGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyFollowingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setData() {

        // The adapter uses the activity's fragment manager, so its page fragments are managed by
        // the activity rather than by this fragment.
        pagerAdapter = new GroupPagerAdapter(getActivity().getSupportFragmentManager());
        // With clipping off and more padding on the right (20 px left, 100 px right), the next
        // page shows partly at the right edge, and a 20 px gap separates pages.
        groupsPager.setClipToPadding(false);
        groupsPager.setPadding(20, 0, 100, 0);
        groupsPager.setPageMargin(20);
        groupsPager.setAdapter(pagerAdapter);

        groupsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Attached after the adapter is set, so the indicator can read the page count from the
        // pager.
        indicator.setViewPager(groupsPager);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the same notification screen as the badge, for when the item is selected through
        // the menu rather than through the badge view.
        if (item.getItemId() == R.id.notification) {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("Key", LocalConstant.getInstance(getActivity()).NotificationDetails);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the followed-groups screen shows the current
        // count.
        getMyJoinedConstituenctData();
        // Forces the menu to be rebuilt so that the badge reflects any notification count that
        // changed while the screen was hidden.
        getActivity().invalidateOptionsMenu();
    }
}
