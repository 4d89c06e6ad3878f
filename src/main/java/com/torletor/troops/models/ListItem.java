/*
 * Contract for list rows that report how much of their view is visible and that switch between
 * active and inactive.
 */
package com.torletor.troops.models;

import android.view.View;

public interface ListItem {
    int getVisibilityPercents(View view);
    void setActive(View newActiveView, int newActiveViewPosition);
    void deactivate(View currentView, int position);
}
