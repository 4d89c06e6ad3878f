/*
 * Loads the privacy policy from the server and shows it as formatted HTML in a text view.
 * onCreateView binds the views and then calls getPrivacyData. That call shows ContainerActivity's
 * progress dialog, and the callback hides it and fills the text when the reply succeeds.
 */
package com.torletor.troops.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetPrivacyPolicyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyPolicyFragment extends Fragment {
    private TextView titleName;
    private TextView privacyContent;

    public PrivacyPolicyFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        initView(view);
        setData();
        getPrivacyData();
        return view;
    }

    /**
     * On a failure, or a reply without a body, a success code or a true result flag, the text view
     * is left unchanged and only the progress dialog is dismissed.
     */
    private void getPrivacyData() {
        ((ContainerActivity)getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getPrivacyPolicy(getActivity(), new Callback<GetPrivacyPolicyResponse>() {
            @Override
            public void onFailure(Call<GetPrivacyPolicyResponse> call, Throwable t) {
                // Skips UI work once the fragment is detached, when getActivity() may be null.
                if (!isAdded()) return;
                ((ContainerActivity)getActivity()).hideProgressDialog();
            }

            @Override
            public void onResponse(Call<GetPrivacyPolicyResponse> call, Response<GetPrivacyPolicyResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity)getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    // From API 24 on, the two-argument fromHtml with FROM_HTML_MODE_COMPACT is
                    // used. Older devices only have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        privacyContent.setText(Html.fromHtml(response.body().getData().getPrivacyPolicy(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        privacyContent.setText(Html.fromHtml(response.body().getData().getPrivacyPolicy()));
                    }
                }
            }
        });
    }

    private void setData() {
    }

    /**
     * Must run before getPrivacyData, whose callback writes to privacyContent.
     */
    private void initView(View view) {
        titleName = (TextView)view.findViewById(R.id.title_name);
        privacyContent = (TextView)view.findViewById(R.id.privacy_content);
    }
}
