/*
 * Runs the four-box OTP step of sign-up. onCreateView inflates the layout, initView finds the
 * views and attaches a focus-moving watcher to each digit box, and setActions wires the verify
 * button and the resend text. Both network calls read the "Phone" and "EmailID" arguments, show
 * the ContainerActivity progress dialog and hide it in the callback. A confirmed code stores the
 * session fields in LocalConstant and replaces the task with MainActivity, while a refused one
 * shows the server's message. The host must be a ContainerActivity, since every request casts
 * getActivity to it.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetSignupResponse;
import com.torletor.troops.webservices.entityResponse.ResendOtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtp extends Fragment {
    /**
     * The four single-digit boxes, read in order from one to four to form the code and chained
     * together by GenericTextWatcher.
     */
    private EditText editTextone, editTexttwo, editTextthree, editTextfour;
    private TextView resendTview;
    private Button verifyBtn;
    /**
     * Parent view for the error that showError displays when a resend is refused.
     */
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout layoutOtp;

    private void initView(View v) {
        coordinatorLayout = v.findViewById(R.id.coordinatorLayout);
        layoutOtp = v.findViewById(R.id.layout_otp);
        editTextone = v.findViewById(R.id.editTextone);
        editTexttwo = v.findViewById(R.id.editTexttwo);
        editTextthree = v.findViewById(R.id.editTextthree);
        editTextfour = v.findViewById(R.id.editTextfour);
        resendTview = v.findViewById(R.id.resend_tview);
        verifyBtn = v.findViewById(R.id.verify_btn);
        // Each watcher keeps its own box, so afterTextChanged can tell by view id which neighbour
        // takes focus next.
        editTextone.addTextChangedListener(new GenericTextWatcher(editTextone));
        editTexttwo.addTextChangedListener(new GenericTextWatcher(editTexttwo));
        editTextthree.addTextChangedListener(new GenericTextWatcher(editTextthree));
        editTextfour.addTextChangedListener(new GenericTextWatcher(editTextfour));
    }

    /**
     * Asks the server to send a new code to the phone and email passed in as arguments. The
     * server's result flag chooses between a success dialog and an error under coordinatorLayout,
     * and both carry the server's message text.
     */
    private void resendOTP() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().resendOtp(getArguments().getString("Phone"), getArguments().getString("EmailID"), new Callback<ResendOtpResponse>() {
            @Override
            public void onResponse(Call<ResendOtpResponse> call, Response<ResendOtpResponse> response) {
                // The reply can arrive after the fragment is detached, when getActivity returns
                // null, so the early return keeps the cast and the dialogs from running then.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                // A null body or a non-2xx status falls through with only the progress dialog
                // hidden and nothing shown to the user.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult())
                        LocalConstant.getInstance(getContext()).successDialog(getActivity(), response.body().getErrorDetail().getErrorDetails());
                    else
                        LocalConstant.getInstance(getContext()).showError(getActivity(), coordinatorLayout, response.body().getErrorDetail().getErrorDetails());
                }
            }

            @Override
            public void onFailure(Call<ResendOtpResponse> call, Throwable t) {
                // A transport failure only hides the dialog and shows no message.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    private void setActions() {
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification is skipped only when all four boxes are empty. If any box holds a
                // digit, the request is sent.
                if (editTextone.getText().toString().equalsIgnoreCase("") && editTexttwo.getText().toString().equalsIgnoreCase("") && editTextthree.getText().toString().equalsIgnoreCase("") && editTextfour.getText().toString().equalsIgnoreCase("")) {
                } else
                    verifyOtp();
            }
        });
        resendTview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new resend request, even while an earlier one is still
                // pending.
                resendOTP();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_otp, container, false);
        // initView must run first because setActions attaches listeners to the button and the text
        // view that it finds.
        initView(v);
        setActions();
        return v;
    }

    /**
     * Joins the four boxes into one string and parses it as an int. Digits 1, 2, 3, 4 send 1234,
     * while 0, 1, 2, 3 send 123 because the leading zero is lost.
     */
    private void verifyOtp() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().verifyOtp(getContext(),
                getArguments().getString("Phone"),
                getArguments().getString("EmailID"), Integer.parseInt(editTextone.getText().toString() + editTexttwo.getText().toString() + editTextthree.getText().toString() + editTextfour.getText().toString()), new Callback<GetSignupResponse>() {
                    @Override
                    public void onResponse(Call<GetSignupResponse> call, Response<GetSignupResponse> response) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();

                        if (response.body() != null && response.isSuccessful()) {
                            if (response.body().isResult()) {
                                // On success the code saves the user id, the login flag "1", the
                                // auth token, the username as the email id, the first name, the
                                // setAadharCardNo value and the phone before MainActivity starts,
                                // so MainActivity opens already signed in.
                                LocalConstant.getInstance(getActivity()).setUserId(response.body().getData().getUserDetails().getUserId());
                                LocalConstant.getInstance(getActivity()).setIsLogin("1");
                                LocalConstant.getInstance(getActivity()).setAuthToken(response.body().getData().getAuthToken());
                                LocalConstant.getInstance(getActivity()).setEmailId(response.body().getData().getUsername());
                                LocalConstant.getInstance(getActivity()).setFirstName(response.body().getData().getUserDetails().getFirstName());
                                LocalConstant.getInstance(getContext()).setAadharCardNo(response.body().getData().getUserDetails().getAadharCardNumber());
                                LocalConstant.getInstance(getContext()).setMobileNumber(response.body().getData().getUserDetails().getPhone());
                                // The launch carries isNewUser set to true. finishAffinity then
                                // closes this activity and those below it with the same affinity,
                                // so Back from MainActivity does not return to this screen.
                                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("isNewUser", true));
                                getActivity().finishAffinity();

                            } else
                                LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), response.body().getErrorDetail().getErrorDetails());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSignupResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();

                    }
                });

    }

    /**
     * Moves focus between the four boxes as they fill and empty. It reacts only after the text has
     * changed, so the before and on hooks stay empty.
     */
    public class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // Example: typing 5 in box two gives length 1 and moves focus to box three, and
            // deleting it gives length 0 and sends focus back to box one. Box one never moves
            // focus backward, and box four never moves it forward.
            switch (view.getId()) {
                case R.id.editTextone:
                    if (text.length() == 1)
                        editTexttwo.requestFocus();
                    break;
                case R.id.editTexttwo:
                    if (text.length() == 1)
                        editTextthree.requestFocus();
                    else
                        editTextone.requestFocus();
                    break;
                case R.id.editTextthree:
                    if (text.length() == 1)
                        editTextfour.requestFocus();
                    else
                        editTexttwo.requestFocus();
                    break;
                case R.id.editTextfour:
                    if (text.length() < 1)
                        editTextthree.requestFocus();
                    break;
            }

        }
    }
}
