/*
 * Shows the activity_tutorial_container_one layout and holds no other logic.
 */
package com.torletor.troops.activities;

import android.app.Activity;
import android.os.Bundle;

import com.torletor.troops.R;

public class TutorialContainerOne extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_container_one);
    }
}
