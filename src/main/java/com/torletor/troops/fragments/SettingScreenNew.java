/*
 * Builds the settings screen from the fragment_setting layout and wires each row to an action:
 * opening the store listing, sharing a store link through a chooser, opening ContainerActivity for
 * password change or feedback, and storing the notification switch. onCreateView inflates the
 * layout first. initView then finds the rows, setData fills the version label and setOnAction
 * attaches the listeners, so each later step relies on the views the earlier one found.
 * Notification state lives in the LocalConstant singleton: the switch is seeded from it and writes
 * back to it on every toggle.
 */
package com.torletor.troops.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.troops.CustomSwitch.LabeledSwitch;
import com.torletor.troops.CustomSwitch.OnToggledListener;
import com.torletor.troops.CustomSwitch.ToggleableView;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.utill.LocalConstant;

public class SettingScreenNew extends Fragment {
    /**
     * The inflated layout, set in onCreateView; initView looks up every row inside it, so it must
     * run after inflation.
     */
    View rootView;
    private LinearLayout rateUsView;
    private LinearLayout tellAFriendView;
    private LinearLayout notificationView;
    private LabeledSwitch notificationSwitch;
    private LinearLayout changePasswordView;
    private LinearLayout feedbackLview;
    private TextView version_name;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        initView();
        setData();
        setOnAction();

        return rootView;
    }

    /**
     * Replaces whatever is in the host activity's container_view with a fresh SettingScreenNew, so
     * the host layout must contain that container.
     */
    private void changeView() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_view, new SettingScreenNew()).commit();
    }

    private void initView() {
        version_name = (TextView) rootView.findViewById(R.id.version_name);
        notificationView = (LinearLayout) rootView.findViewById(R.id.notification_view);
        notificationSwitch = (LabeledSwitch) rootView.findViewById(R.id.notification_switch);
        changePasswordView = (LinearLayout) rootView.findViewById(R.id.change_password_view);
        rateUsView = (LinearLayout) rootView.findViewById(R.id.rate_us_view);
        tellAFriendView = (LinearLayout) rootView.findViewById(R.id.tell_a_friend_view);
        feedbackLview = (LinearLayout) rootView.findViewById(R.id.feedback_lview);
    }


    private void setData() {
        version_name.setText("App Version 1.2");
    }

    private void setOnAction() {

        rateUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running app's package name forms the store query, so the listing opened is
                // for whatever package this build installs under.
                final String appName = getActivity().getPackageName();
                try {
                    // startActivity throws ActivityNotFoundException when no activity handles the
                    // market scheme, and that exception is what sends control to the catch below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException e) {
                    // No store app installed, fall back to the browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + appName)));
                }
            }
        });

        // The switch is seeded from the stored flag before the toggle listener is attached further
        // down, so this initial setOn cannot reach that listener's write-back.
        notificationSwitch.setOn(LocalConstant.getInstance(getActivity()).isNotification());

        changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ContainerActivity.class);
                // ContainerActivity learns which screen to show from the "Key" extra; the feedback
                // row uses the same mechanism with AppFeedback.
                i.putExtra("Key", LocalConstant.getInstance(getActivity()).ChangePassWord);
                startActivity(i);
            }
        });


        tellAFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareOnSocial();
            }
        });

        notificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each toggle is written straight to LocalConstant, so the stored flag follows the switch
        // without a separate save step.
        notificationSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                LocalConstant.getInstance(getActivity()).setNotification(isOn);
            }
        });


        feedbackLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ContainerActivity.class);
                i.putExtra("Key", LocalConstant.getInstance(getActivity()).AppFeedback);
                startActivity(i);
            }
        });

    }


    /**
     * Builds a plain-text ACTION_SEND intent that carries a fixed store link and wraps it in a
     * chooser titled Share, so the user picks the target app each time instead of a remembered
     * default.
     */
    private void shareOnSocial() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torletor.mygranth&hl=en");
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
