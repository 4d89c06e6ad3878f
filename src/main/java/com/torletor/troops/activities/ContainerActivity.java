/*
 * Hosts one of several screens in a single container, picking the fragment, toolbar title and
 * fragment arguments from the "Key" string extra of the launching intent. Selected intent extras
 * are copied into one shared Bundle that goes to the chosen fragment and is later reused by the
 * add-member click, which opens the create-group fragment in edit mode. The static add-member icon
 * is hidden by default and can become visible only on the group-basic-details path or through
 * showaddMember. Other code can record an edited group through updateGroupDetails. finishView and
 * onActivityResult read that record when they build the result handed back to the caller.
 */
package com.torletor.troops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.fragments.AboutMyGranthFragment;
import com.torletor.troops.fragments.ChangePassword;
import com.torletor.troops.fragments.ConstituenciesListFragment;
import com.torletor.troops.fragments.CreateGroupFragment;
import com.torletor.troops.fragments.FaQFragment;
import com.torletor.troops.fragments.ForgotPasswordFragment;
import com.torletor.troops.fragments.FragmentAccount;
import com.torletor.troops.fragments.FragmentFeedBackScreen;
import com.torletor.troops.fragments.FragmentFollowPeopleNew;
import com.torletor.troops.fragments.FragmentFollowerList;
import com.torletor.troops.fragments.FragmentFriendProfile;
import com.torletor.troops.fragments.FragmentViewGroupDetail;
import com.torletor.troops.fragments.GroupBasicDetailsFragment;
import com.torletor.troops.fragments.NotificationDetails;
import com.torletor.troops.fragments.PrivacyPolicyFragment;
import com.torletor.troops.fragments.ProfileFragment;
import com.torletor.troops.fragments.SettingScreenNew;
import com.torletor.troops.fragments.VerifyOtp;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;

public class ContainerActivity extends BaseSkeletonActivity {

    private FrameLayout containerView;
    private TextView titleName;
    /**
     * Static so that showaddMember and hideaddMember can reach it without an instance; initView
     * reassigns it on every onCreate, so it points at the icon of the most recently created
     * ContainerActivity.
     */
    public static ImageView addMember;
    private Toolbar toolbar;
    FrameLayout headerFrame;
    /**
     * Set only in branches that need arguments, plus the feedback branch; branches that build
     * their fragment inline leave it null.
     */
    Fragment currentFragment;
    /**
     * One Bundle per activity, filled by the chosen branch and reused by the add-member click, so
     * the edit fragment also receives the keys that branch already put in it.
     */
    Bundle fragmentArgs;
    /**
     * Parsed from the "groupDetails" JSON extra, replaced through updateGroupDetails, and
     * serialized back to JSON in the returned result.
     */
    GetGroupDetailResponse.DataBean groupData;
    /**
     * False until updateGroupDetails sets it; while true, both result paths attach "GroupUpdated"
     * and "GroupData".
     */
    boolean groupUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Must run before setUpActionBar and before addMember is touched, since both use the views
        // it looks up.
        initView();
        setUpActionBar();
        fragmentArgs = new Bundle();
        // Hidden first so that only the group-basic-details branch below can show it.
        addMember.setVisibility(View.GONE);
        // The launching intent must carry a "Key" string extra; getStringExtra returns null when
        // it is absent, and equalsIgnoreCase on null throws. If no branch matches, no fragment is
        // added and the container stays empty.
        if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).AppFeedback)) {
            titleName.setText("CONTACT US");
            currentFragment = new FragmentFeedBackScreen();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, currentFragment).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).ViewGroupBasicDetails)) {
            // Parsed here only for the visibility checks that follow; the fragment receives the
            // raw JSON string instead.
            groupData = new Gson().fromJson(getIntent().getStringExtra("groupDetails"), GetGroupDetailResponse.DataBean.class);
            // Example: isJoinedGroup false shows the icon, but a type of "Assembly Seats" then
            // hides it again through the seat-type check.
            if (getIntent().getExtras().getBoolean("isJoinedGroup", false))
                addMember.setVisibility(View.GONE);
            else
                addMember.setVisibility(View.VISIBLE);

            // Seat-type groups cannot be edited from here
            if (groupData.getType() != null && (groupData.getType().equalsIgnoreCase("Parliamentary Seats") || groupData.getType().toLowerCase().contains("parliamentary") || groupData.getType().equalsIgnoreCase("Assembly Seats") || groupData.getType().toLowerCase().contains("assembly")))
                addMember.setVisibility(View.GONE);

            titleName.setText("");
            currentFragment = new GroupBasicDetailsFragment();
            // Missing int extras default to 0 and missing booleans to false, so the fragment
            // cannot tell an absent id from id 0.
            fragmentArgs.putInt("subconstituencyId", getIntent().getIntExtra("subconstituencyId", 0));
            fragmentArgs.putBoolean("isFollowedByMe", getIntent().getExtras().getBoolean("isFollowedByMe", false));
            fragmentArgs.putBoolean("isJoinedGroup", getIntent().getExtras().getBoolean("isJoinedGroup", false));
            fragmentArgs.putInt("constituencyId", getIntent().getIntExtra("constituencyId", 0));
            fragmentArgs.putString("constituencyName", getIntent().getStringExtra("constituencyName"));
            fragmentArgs.putString("subconstituencyName", getIntent().getStringExtra("subconstituencyName"));
            fragmentArgs.putString("groupDetails", getIntent().getStringExtra("groupDetails"));
            currentFragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, currentFragment).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).CREATE_GROUP)) {
            titleName.setText("CREATE GROUP");
            currentFragment = new CreateGroupFragment();
            // The Bundle is still empty here, so the fragment gets no "EditGroup" flag; only the
            // add-member click sets that flag to true.
            currentFragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, currentFragment).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).OTPVerify)) {
            // This branch leaves the title text unchanged.
            currentFragment = new VerifyOtp();
            // Either value is null when the caller did not supply it.
            fragmentArgs.putString("EmailID", getIntent().getStringExtra("EmailID"));
            fragmentArgs.putString("Phone", getIntent().getStringExtra("Phone"));
            currentFragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, currentFragment).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).FAQPage)) {
            titleName.setText("FAQ's");
            // Inline fragments like this one get no arguments and do not update currentFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new FaQFragment()).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).PrivacyPolicy)) {
            titleName.setText("PRIVACY POLICY");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new PrivacyPolicyFragment()).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).UpdateUserProfile)) {
            titleName.setText("EDIT PROFILE");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new ProfileFragment()).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).ForgotPassord)) {
            // Empty title, the same as the group-basic-details branch.
            titleName.setText("");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new ForgotPasswordFragment()).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).AboutMyGranth)) {
            titleName.setText("ABOUT US");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new AboutMyGranthFragment()).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).FollowPeople)) {
            titleName.setText("PEOPLE");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new FragmentFollowPeopleNew()).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).FollowerList)) {
            titleName.setText("Follower List");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new FragmentFollowerList()).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).GroupDetails)) {
            // Unlike the basic-details branch, this passes no group JSON or follow/join flags,
            // only the constituency ids and names.
            titleName.setText("Group Details");
            currentFragment = new FragmentViewGroupDetail();
            fragmentArgs.putInt("subconstituencyId", getIntent().getIntExtra("subconstituencyId", 0));
            fragmentArgs.putInt("constituencyId", getIntent().getIntExtra("constituencyId", 0));
            fragmentArgs.putString("constituencyName", getIntent().getStringExtra("constituencyName"));
            fragmentArgs.putString("subconstituencyName", getIntent().getStringExtra("subconstituencyName"));
            currentFragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, currentFragment).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).ViewProfile)) {
            titleName.setText("PROFILE");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new FragmentAccount()).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).AllGroups)) {
            titleName.setText("TROOPS");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new ConstituenciesListFragment()).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).Setting)) {
            titleName.setText("SETTING");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new SettingScreenNew()).commit();
        }

        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).ChangePassWord)) {
            titleName.setText("CHANGE PASSWORD");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new ChangePassword()).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).NotificationDetails)) {
            titleName.setText("NOTIFICATIONS");
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, new NotificationDetails()).commit();
        }
        else if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(ContainerActivity.this).FriendProfile)) {
            titleName.setText("Profile");
            currentFragment = new FragmentFriendProfile();
            // Defaults to 0 when the caller sent no profileId.
            fragmentArgs.putInt("profileId", getIntent().getIntExtra("profileId", 0));
            currentFragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_view, currentFragment).commit();
        }

        // Attached whatever the branch, but it only matters while the icon is visible.
        addMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new CreateGroupFragment();
                fragmentArgs.putBoolean("EditGroup", true);
                // Re-parses the intent's JSON, overwriting any groupData that updateGroupDetails
                // stored earlier.
                groupData = new Gson().fromJson(getIntent().getStringExtra("groupDetails"), GetGroupDetailResponse.DataBean.class);
                // Stored under "groupDetail", distinct from the "groupDetails" key that the
                // basic-details branch already put in the same Bundle; the value is the JSON
                // String itself.
                fragmentArgs.putSerializable("groupDetail", getIntent().getStringExtra("groupDetails"));
                fragment.setArguments(fragmentArgs);
                // onBackPressed is overridden to call finishView, so the back key ends the
                // activity instead of popping this back-stack entry.
                getSupportFragmentManager().beginTransaction().replace(R.id.container_view, fragment).addToBackStack(null).commit();
            }
        });
    }

    /**
     * Public so hosted content can replace the title chosen in onCreate.
     */
    public void setTitleName(String title) {
        titleName.setText(title);
    }


    /**
     * GONE removes the header frame from layout entirely; setBackGroundTransparent makes it
     * visible again.
     */
    public void removeBackGroundTransparent() {
        headerFrame.setVisibility(View.GONE);

    }

    public void setBackGroundTransparent() {
        headerFrame.setVisibility(View.VISIBLE);

    }
    private void initView() {
        headerFrame = findViewById(R.id.headerFramView);
        addMember = findViewById(R.id.add_member);
        toolbar = findViewById(R.id.toolbar);
        titleName = findViewById(R.id.title_name);
        containerView = findViewById(R.id.container_view);
    }

    /**
     * Enabling home-as-up shows the back arrow, whose taps reach onOptionsItemSelected as
     * android.R.id.home. setTitle("") clears the default activity title so only titleName's text
     * shows.
     */
    private void setUpActionBar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    /**
     * Acts on the icon from the last initView; calling it before any ContainerActivity has been
     * created dereferences a null field.
     */
    public static void showaddMember(){
        addMember.setVisibility(View.VISIBLE);
    }

    public static void hideaddMember(){
        addMember.setVisibility(View.GONE);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled; other items go straight to super, and super is still
        // called after finishView.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishView();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns RESULT_OK with REFRESH set to "YES" so the caller can reload. Group fields
     * are added only when groupUpdated is set. Example: after updateGroupDetails(data, true), the
     * result carries GroupUpdated=true and GroupData holding data as JSON.
     */
    private void finishView(){

        Intent returnIntent = new Intent();
        returnIntent.putExtra("REFRESH","YES");

        if(groupUpdated) {
            returnIntent.putExtra("GroupUpdated", true);
            returnIntent.putExtra("GroupData", new Gson().toJson(groupData));
        }

        setResult(RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Stores both values without side effects; the screen stays open until finishView or
     * onActivityResult reads them.
     */
    public void updateGroupDetails(GetGroupDetailResponse.DataBean groupData,boolean ifGroupUpdated){
        this.groupData = groupData;
        this.groupUpdated = ifGroupUpdated;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores requestCode and resultCode: once an update is recorded, any result from a
        // started activity closes this screen and forwards the group JSON. Unlike finishView, this
        // result has no REFRESH extra.
        if(groupUpdated){
            Intent returnIntent = new Intent();
            returnIntent.putExtra("GroupUpdated", true);
            returnIntent.putExtra("GroupData", new Gson().toJson(groupData));
            setResult(RESULT_OK,returnIntent);
            finish();
        }
        // Runs even after finish(), so fragments still receive the result through the base
        // activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finishView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
