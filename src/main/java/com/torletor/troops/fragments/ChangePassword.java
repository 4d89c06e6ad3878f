/*
 * Lets the user replace their password: three text fields are checked on a button tap, and the old
 * and new values go to the server only when all checks pass. The click listener set in setAction
 * runs the checks in a fixed order and stops at the first failure, marking just that field, so the
 * user sees one error at a time. changePassword shows the host ContainerActivity's progress
 * dialog. On a successful result it clears all three fields and shows a confirmation; on a
 * rejected result it shows the server's error detail instead.
 */
package com.torletor.troops.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends Fragment {

    private RelativeLayout oldPwdLayout;
    private EditText oldPassword;
    private RelativeLayout newPwdLayout;
    private EditText newPassword;
    private RelativeLayout confirmPwdLayout;
    private EditText confirmPassword;
    private Button doneChangePwd;

    public ChangePassword() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        initView(view);
        setAction();
        return view;
    }

    private void changePassword() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Sends the text of both fields as typed, without the trim used by the checks, so
        // surrounding spaces are sent as part of the values.
        WebServiceRequests.getInstance().changePassword(getActivity(), oldPassword.getText().toString(), newPassword.getText().toString(), new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // After clearing, another tap stops at the empty-old-password check
                        // instead of sending a second request.
                        oldPassword.setText("");
                        newPassword.setText("");
                        confirmPassword.setText("");
                        LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), "Password reset successfully");
                    } else {
                        // Reached when the server answers but reports no result, and its error
                        // detail text is shown as is. A non-successful HTTP response or an empty
                        // body only hides the dialog.
                        LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), response.body().getErrorDetail().getErrorDetails());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    private void initView(View view) {
        oldPwdLayout = (RelativeLayout) view.findViewById(R.id.old_pwd_layout);
        oldPassword = (EditText) view.findViewById(R.id.old_password);
        newPwdLayout = (RelativeLayout) view.findViewById(R.id.new_pwd_layout);
        newPassword = (EditText) view.findViewById(R.id.new_password);
        confirmPwdLayout = (RelativeLayout) view.findViewById(R.id.confirm_pwd_layout);
        confirmPassword = (EditText) view.findViewById(R.id.confirm_password);
        doneChangePwd = (Button) view.findViewById(R.id.done_change_pwd);
    }

    private void setAction() {
        doneChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Errors from a previous tap are cleared first, so only the field that fails this
                // time shows a message.
                oldPassword.setError(null);
                newPassword.setError(null);
                confirmPassword.setError(null);

                // Whitespace-only input counts as empty because of the trim.
                if (oldPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    oldPassword.setError("Enter your old password");
                    oldPassword.setFocusable(true);
                } else if (newPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    newPassword.setError("Enter your new password");
                    newPassword.setFocusable(true);
                } else if (newPassword.getText().toString().trim().length() < 6) {
                    newPassword.setError("Should be greater than six character");
                    newPassword.setFocusable(true);
                } else if (confirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    confirmPassword.setError("Enter confirm password");
                    confirmPassword.setFocusable(true);
                } else if (!confirmPassword.getText().toString().trim().equals(newPassword.getText().toString())) {
                    confirmPassword.setError("Password must be same");
                    confirmPassword.setFocusable(true);
                } else {
                    changePassword();
                }
            }
        });
    }


}
