/*
 * Lets the user ask for a password reset email. The button click checks that the typed address is
 * present and valid, then calls the forgotPassword web service while the host shows a progress
 * dialog. The outcome is reported in a dialog: a confirmation naming the address, or the server's
 * error details. The host activity must be a ContainerActivity, since its progress dialog methods
 * are called through a cast.
 */
package com.torletor.troops.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.ForGotPasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends Fragment {

    private TextView tagLine;
    private RelativeLayout emailLayout;
    private EditText emailId;
    private Button signInBtn;
    private CoordinatorLayout coordinatorLayout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        initView(rootView);
        setData();
        setAction();
        return rootView;
    }

    private void initView(View rootView) {
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        tagLine = (TextView) rootView.findViewById(R.id.tag_line);
        emailLayout = (RelativeLayout) rootView.findViewById(R.id.email_layout);
        emailId = (EditText) rootView.findViewById(R.id.email_id);
        signInBtn = (Button) rootView.findViewById(R.id.sign_in_btn);
    }

    private void setAction() {
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier inline error, since errors here go through
                // LocalConstant.showError on the coordinator layout.
                emailId.setError(null);
                // The blank test uses the untrimmed text, so input of only spaces passes it and is
                // then rejected by isValidEmail on the trimmed text.
                if (emailId.getText().toString().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Email Id cannot be blank");
                } else if (!LocalConstant.getInstance(getActivity()).isValidEmail(emailId.getText().toString().trim())) {
                    LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Please enter valid email id");
                } else
                    forgotPassword();
            }
        });
    }


    private void setData() {
    }

    private void forgotPassword() {

        ((ContainerActivity) getActivity()).showProgressDialog();
        // The progress dialog shown above is hidden as the first step of both callbacks, whatever
        // the result, unless the screen was left.
        WebServiceRequests.getInstance().forgotPassword(emailId.getText().toString(), new Callback<ForGotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForGotPasswordResponse> call, Response<ForGotPasswordResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                // A null body or unsuccessful HTTP status hides the dialog and shows nothing else.
                if (response.body() != null && response.isSuccessful()) {
                    // A true result confirms the reset link; otherwise the server's error details
                    // are shown in the same kind of dialog.
                    if (response.body().isResult())
                        LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), "A password reset link sent on your mail " + emailId.getText().toString());
                    else {
                        LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), response.body().getErrorDetail().getErrorDetails());
                    }

                }
            }

            @Override
            public void onFailure(Call<ForGotPasswordResponse> call, Throwable t) {
                // A failed call only hides the dialog, with no message to the user.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });

    }
}
