/*
 * Shows the onboarding pages in a ViewPager with a circle indicator. The done image either
 * advances one page or, on page index 3, records that the tutorial was seen and opens
 * SignInActivity. currentPage is updated by the page-change listener and read by the done handler.
 * Back steps to the previous page. onResume skips straight to MainActivity whenever a user id
 * above zero is stored.
 */
package com.torletor.troops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.torletor.troops.R;
import com.torletor.troops.adapter.ScreenSlidePagerAdapterr;
import com.torletor.troops.utill.LocalConstant;

import me.relex.circleindicator.CircleIndicator;

public class TutorialActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViews();
        setData();
    }

    private void findViews() {

        doneTview = (ImageView) findViewById(R.id.done_tview);
        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);

    }

    private void setAction() {

        doneTview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages count from 0, so 3 is the fourth page; on page 1, for example, a tap moves
                // to page 2.
                if (currentPage == 3) {
                    LocalConstant.getInstance(TutorialActivity.this).setTutorial(true);
                    startActivity(new Intent(TutorialActivity.this, SignInActivity.class));
                    finish();
                } else {

                    mPager.setCurrentItem(currentPage+1);
                }

            }
        });
    }

    private void setData() {
        mPagerAdapter = new ScreenSlidePagerAdapterr(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position is the page at the left edge of the view, so once a swipe settles
                // it equals the visible page.
                currentPage=position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Connected after setAdapter, since the indicator draws its dots from the pager's adapter.
        indicator.setViewPager(mPager);
    }

    private void setVisibilityView(boolean visible) {
        doneTview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onBackPressed() {
        // On the first page back leaves the activity; on any later page it moves back one page.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }


    private ImageView doneTview;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private CircleIndicator indicator;
    int currentPage;

    @Override
    protected void onStart() {
        super.onStart();
        // setOnClickListener replaces the earlier listener, so attaching it on every start doesn't
        // stack handlers.
        setAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stored user id above zero means someone is already signed in; finishAffinity keeps
        // back from returning to the tutorial.
        if (LocalConstant.getInstance(this).getUserId() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();

        }
    }


}
