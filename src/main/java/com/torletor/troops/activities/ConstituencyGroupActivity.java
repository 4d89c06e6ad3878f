/*
 * Hosts ConstituenciesGroupFragment under a toolbar when the "Key" extra matches the AllGroups
 * constant, passing the "SeatType" extra to the fragment as an argument and also using it as the
 * title. onCreate finds the toolbar and title views before setUpActionBar and the title logic use
 * them. For any other key the container stays empty, and the home button finishes the activity.
 */
package com.torletor.troops.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.torletor.troops.R;
import com.torletor.troops.fragments.ConstituenciesGroupFragment;
import com.torletor.troops.utill.LocalConstant;

public class ConstituencyGroupActivity extends BaseSkeletonActivity {
    TextView titleName;
    Toolbar toolbar;
    Fragment contentFragment;
    Bundle fragmentArgs;

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Blanks the action bar title so only the custom titleName text appears.
        getSupportActionBar().setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constituency);
        fragmentArgs = new Bundle();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleName = (TextView) findViewById(R.id.title_name);
        setUpActionBar();
        if (getIntent().getStringExtra("Key").equalsIgnoreCase(LocalConstant.getInstance(this).AllGroups)) {
            contentFragment = new ConstituenciesGroupFragment();
            // A SeatType of "OTHER", in any letter case, gets a fixed title; any other value is
            // shown as given.
            if (getIntent().getStringExtra("SeatType").equalsIgnoreCase("OTHER"))
                titleName.setText("EXPLORE GROUP");
            else
                titleName.setText("" + getIntent().getStringExtra("SeatType"));
            fragmentArgs.putString("SeatType", getIntent().getStringExtra("SeatType"));
            contentFragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_acti, contentFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An overload of Activity.setTitle that takes a String; it writes the custom title view, not
     * the action bar title.
     */
    public void setTitle(String nameTitle) {
        titleName.setText(nameTitle);
    }
}
