/*
 * Stand-in for the outside library com.volokh.danylo.visibility_utils, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

/**
 * An item of a scrolling list that is told how much of it shows and when it becomes the active one.
 */
public interface ListItem {

    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
