package com.torletor.troops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torletor.troops.R;
import com.torletor.troops.utill.LocalConstant;

/**
 * Opened by CheckPermission. Routes at once and finishes: a stored user id goes to the home
 * screen, otherwise the tutorial until it was seen, then sign-in.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        enterApplication();
    }

    private void enterApplication() {
        Intent intent;
        // The same check as TutorialActivity.onResume: a user id above 0 means signed in.
        if (LocalConstant.getInstance(Splash.this).getUserId() > 0) {
            intent = new Intent(Splash.this, MainActivity.class);
        } else if (!LocalConstant.getInstance(Splash.this).isTutorial()) {
            // TutorialActivity stores the flag when its last page is done.
            intent = new Intent(Splash.this, TutorialActivity.class);
        } else {
            intent = new Intent(Splash.this, SignInActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
