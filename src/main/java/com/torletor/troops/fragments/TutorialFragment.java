package com.torletor.troops.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.troops.R;

@SuppressLint("ValidFragment")
public class TutorialFragment extends Fragment {
    View rootView;
    private TextView contentText;
    private TextView headingText;
    private ImageView iconImage;
    int pageIndex;


    /**
     * pageIndex 0 to 3 picks the tutorial layout. Any other value leaves rootView unset, so
     * onCreateView returns null and the page has no view. The index is kept in the arguments, so
     * a page the system recreates through the empty constructor shows the same layout.
     */
    @SuppressLint("ValidFragment")
    public TutorialFragment(int pageIndex) {
        this.pageIndex = pageIndex;
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        setArguments(args);
    }

    public TutorialFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageIndex = getArguments().getInt("pageIndex");

        if (pageIndex == 0) {
            rootView = inflater.inflate(R.layout.tutorial_one, container, false);
        } else if (pageIndex == 1) {
            rootView = inflater.inflate(R.layout.tutorial_two, container, false);
        } else if (pageIndex == 2) {
            rootView = inflater.inflate(R.layout.tutorial_three, container, false);
        } else if (pageIndex == 3) {
            rootView = inflater.inflate(R.layout.tutorial_four, container, false);
        }


        return rootView;
    }


}
