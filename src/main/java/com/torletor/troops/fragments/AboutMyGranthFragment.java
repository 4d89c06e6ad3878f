/*
 * Shows a fixed "About MyGranth" title and fills the content view with HTML text fetched from the
 * server. onCreateView inflates the layout, binds the two text views, sets the title and then
 * starts the request, whose callback renders the response's about-us field as styled text. The
 * host activity must be a ContainerActivity, since its progress dialog is shown before the request
 * and hidden again in the callbacks.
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

public class AboutMyGranthFragment extends Fragment {


    /**
     * Bound in initView; setData and the request callback both write to these, so they must be set
     * before either runs.
     */
    private TextView titleName;
    private TextView privacyContent;

    public AboutMyGranthFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        initView(view);
        setData();
        // Called last so that the callback, which may arrive at any later time, finds
        // privacyContent already bound.
        getPrivacyData();
        return view;
    }

    /**
     * The progress dialog is hidden in both callbacks, which do nothing once the screen was left.
     * If the server reports no result, the content view keeps whatever it held.
     */
    private void getPrivacyData() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getPrivacyPolicy(getActivity(), new Callback<GetPrivacyPolicyResponse>() {
            @Override
            public void onResponse(Call<GetPrivacyPolicyResponse> call, Response<GetPrivacyPolicyResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // Android N added the overload that takes flags, and
                        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks;
                        // older versions fall back to the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            privacyContent.setText(Html.fromHtml(response.body().getData().getAboutUs(),
                                    Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            privacyContent.setText(Html.fromHtml(response.body().getData().getAboutUs()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPrivacyPolicyResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    private void initView(View view) {
        titleName = (TextView) view.findViewById(R.id.title_name);
        privacyContent = (TextView) view.findViewById(R.id.privacy_content);
    }


    private void setData() {
        titleName.setText("About MyGranth");
    }


}
