/*
 * Collects a subject and feedback text from the user and sends them to the server. onCreateView
 * binds the views, fills the name and initials from the name stored in LocalConstant, and wires
 * the submit button. The button checks both fields before calling feedBackAPI. A response with
 * result true shows a dialog whose button finishes the host activity; result false shows
 * LocalConstant's own error dialog instead.
 */
package com.torletor.troops.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.SaveFeedbackResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFeedBackScreen extends Fragment {
    private ConstraintLayout constraintLayout10;

    private EditText subjectContent, feedbackContent;
    private TextView userNameText, initialsText;
    private Button submitButton;

    /**
     * The host must be a ContainerActivity, because its progress dialog is shown here and then
     * hidden in both callbacks, which do nothing once the screen was left.
     */
    private void feedBackAPI() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Both fields are read at send time and passed as typed, without trimming.
        WebServiceRequests.getInstance().saveFeedBack(getContext(), subjectContent.getText().toString(),feedbackContent.getText().toString(), new Callback<SaveFeedbackResponse>() {
            @Override
            public void onFailure(Call<SaveFeedbackResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }

            @Override
            public void onResponse(Call<SaveFeedbackResponse> call, Response<SaveFeedbackResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    // Both branches show the server's error detail text. Result true uses
                    // errorDialog in this class, whose ok button closes the activity; result false
                    // uses LocalConstant's dialog.
                    if (response.body().isResult()) {
                        errorDialog(getContext(), response.body().getErrorDetail().getErrorDetails());
                    } else {
                        LocalConstant.getInstance(getContext()).errorDialog(getContext(), response.body().getErrorDetail().getErrorDetails());
                    }

                }
            }
        });
    }

    private void initView(View view) {
        constraintLayout10 = (ConstraintLayout) view.findViewById(R.id.constraintLayout10);
        subjectContent = view.findViewById(R.id.subject_content);
        feedbackContent = view.findViewById(R.id.feedback_content);
        userNameText = view.findViewById(R.id.textView18);
        initialsText = view.findViewById(R.id.imageView4);
        submitButton = view.findViewById(R.id.button);
    }

    private void setData() {
        String[] nameWords = new String[0];
        try {
            nameWords = LocalConstant.getInstance(getActivity()).getFirstName().trim().split(" ");
            // Builds initials from the first two words, e.g. " ab cd" gives "AC". A one-word name
            // makes nameWords[1] throw, and the catch then shows only "A", or nothing for no name.
            initialsText.setText("" + nameWords[0].toUpperCase().charAt(0) + nameWords[1].toUpperCase().charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            // Takes the first letter of the first word when the two-word initials above fail, and
            // gives empty text when that word is empty.
            initialsText.setText(nameWords[0].isEmpty() ? "" : "" + nameWords[0].toUpperCase().charAt(0));
        }
        userNameText.setText(LocalConstant.getInstance(getActivity()).getFirstName());

    }

    private void setUpAction() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback is checked before subject, so when both are empty only the feedback
                // field shows an error. The request is sent only when neither field is empty.
                if (feedbackContent.getText().toString().equalsIgnoreCase("")) {
                    feedbackContent.setError("Please write some feedback about application.");
                    feedbackContent.setFocusable(true);
                } else  if (subjectContent.getText().toString().equalsIgnoreCase("")) {
                    subjectContent.setError("Subject cannot be blank");
                    subjectContent.setFocusable(true);
                } else {
                    feedBackAPI();
                }

            }
        });

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The stored name is read once here, so the name and initials are not refreshed while this
        // view exists.
        View view = inflater.inflate(R.layout.fragment_app_feedback, container, false);
        initView(view);
        setData();
        setUpAction();
        return view;
    }

    /**
     * Pressing ok finishes the host activity and leaves the feedback screen. The builder keeps its
     * default cancelable setting, so dismissing the dialog any other way leaves the activity open.
     */
    public void errorDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                getActivity().finish();
            }
        });

        builder.show();

    }

}
