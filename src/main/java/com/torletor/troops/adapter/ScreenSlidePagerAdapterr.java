package com.torletor.troops.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torletor.troops.fragments.TutorialFragment;

/**
 * The tutorial pages. Each position is handed to TutorialFragment as its page index, so page
 * 0 to 3 shows tutorial_one to tutorial_four.
 */
public class ScreenSlidePagerAdapterr extends FragmentStatePagerAdapter {

    private static int NUM_PAGES = 4;

    public ScreenSlidePagerAdapterr(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return new TutorialFragment(position);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
