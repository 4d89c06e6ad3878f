/*
 * Stand-in for the outside library com.akkipedia.skeleton, which cannot be had here: only the
 * members this app calls, written from its callers.
 */
package com.akkipedia.skeleton.activities;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's activities: a blocking "Please wait..." dialog shown while a request runs.
 */
public class BaseSkeletonActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
