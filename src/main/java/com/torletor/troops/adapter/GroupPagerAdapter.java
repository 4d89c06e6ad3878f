/*
 * Supplies a three-page ViewPager of group fragments: page 0 is a PagerAssemblyFragmentNew, page 1
 * a PagerParliamentFragmentNew, and any other index a PagerOtherGroupFragment, each given its page
 * index.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torletor.troops.fragments.PagerAssemblyFragmentNew;
import com.torletor.troops.fragments.PagerOtherGroupFragment;
import com.torletor.troops.fragments.PagerParliamentFragmentNew;

public class GroupPagerAdapter extends FragmentStatePagerAdapter {

    private static int NUM_ITEMS = 3;

    public GroupPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls getItem only when a page has no live fragment, so each
        // case builds a new instance.
        switch (position) {
            case 0:
                return new PagerAssemblyFragmentNew(position);
            case 1:
                return new PagerParliamentFragmentNew(position);

            // With NUM_ITEMS at 3, only index 2 reaches this branch.
            default: {
                return new PagerOtherGroupFragment(position);
            }
        }
    }

}
