/*
 * Shows the user's notifications as a list loaded from the server and lets each row be acted on.
 * onCreateView zeroes the stored notification count and starts the load. The load's response
 * builds a new AdapterNotification whose click callbacks pick an action from the label of the
 * clicked button. Ignore, Accept, Decline, Approve and Reject each send their own request and then
 * reload the whole list, while Delete removes the row locally. Every request first shows the
 * ContainerActivity progress dialog and its callback hides it if the fragment is still attached,
 * so the fragment must be hosted by ContainerActivity.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.NotificationDescriptionActivity;
import com.torletor.troops.adapter.AdapterNotification;
import com.torletor.troops.models.AcceptRejectPostResponse;
import com.torletor.troops.models.ApprovePostResponse;
import com.torletor.troops.models.NotificationData;
import com.torletor.troops.models.RejectPostResponse;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.DeletePostResponse;
import com.torletor.troops.webservices.entityResponse.IgnorePostResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetails extends Fragment {

    /**
     * Filled by findviews and by the load callback. notifications is the same list object handed
     * to the adapter, so removing from it and then notifying the adapter updates the rows.
     */
    RecyclerView recyclerView;
    TextView notificationError;
    AdapterNotification adapter;
    List<NotificationData.DataBean> notifications;
    private int POST_DESCRIPTION_CODE;

    public NotificationDetails() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list and the empty-message view come from the fragment_faq layout, under the ids
        // faq_rec_view and notification_error.
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        // findviews binds the views and then starts the network load. The load callback writes to
        // recyclerView and notificationError, so they must be bound before that call.
        findviews(view);
        setData();
        // The stored count is zeroed as soon as the screen is built, before the list arrives and
        // whether or not the load succeeds.
        LocalConstant.getInstance(getContext()).setNotificationCount(0);
        return view;
    }


    /**
     * Hidden up front so that it appears only when a successful load returns no data list.
     */
    private void findviews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.faq_rec_view);
        notificationError = (TextView) view.findViewById(R.id.notification_error);
        notificationError.setVisibility(View.GONE);
        getNotificationList();
    }

    /**
     * Fetches the list and builds a new adapter on each success. It runs again after most actions,
     * so the rows reflect the server rather than local edits, except after Delete.
     */
    private void getNotificationList() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().noticationList(getActivity(), new Callback<NotificationData>() {
            @Override
            public void onFailure(Call<NotificationData> call, Throwable t) {
                // The isAdded guard skips all UI work once the fragment is detached, when
                // getActivity() may be null.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();


            }

            @Override
            public void onResponse(Call<NotificationData> call, final Response<NotificationData> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                // All three checks must pass: a body, an HTTP success code and a true result flag.
                // Otherwise the list and message stay as they were and the user sees nothing new.
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    if (response.body().getData() != null) {
                        notifications = response.body().getData();
                        // A new layout manager and a new adapter are set on every successful load,
                        // replacing the previous ones.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        adapter = new AdapterNotification(getActivity(), notifications, new AdapterNotification.OnClick() {
                            @Override
                            public void onClickAccept(View view, final int positionIndex, final String action, final int actionType) {
                                Button button = (Button) view;
                                // The action follows the button's current text, compared without
                                // case, so "ACCEPT" still matches "Accept". A label that matches
                                // none of these checks does nothing.
                                if (button.getText().toString().equalsIgnoreCase("Ignore")) {
                                    ignorePost(positionIndex);
                                } else if (button.getText().toString().equalsIgnoreCase("Accept")) {
                                    // Accept and Decline both go through acceptDeclineRequest and
                                    // differ only in the actionType the adapter passes.
                                    acceptDeclineRequest(positionIndex, actionType);
                                } else if (button.getText().toString().equalsIgnoreCase("Approve")) {
                                    // Approve sends the row's postId, while Accept sends the row's
                                    // groupId through acceptDeclineRequest.
                                    approveRequest(positionIndex, actionType, notifications.get(positionIndex).getPostId());
                                }
                            }

                            @Override
                            public void onClickDeny(View view, final int positionIndex, final String action, final int actionType) {
                                Button button = (Button) view;
                                if (button.getText().toString().equalsIgnoreCase("Decline")) {
                                    acceptDeclineRequest(positionIndex, actionType);
                                } else if (button.getText().toString().equalsIgnoreCase("Delete")) {
                                    // Delete receives the notifications list itself, so the row is
                                    // removed from the list the adapter shows.
                                    deletePost(positionIndex, notifications);
                                } else if (button.getText().toString().equalsIgnoreCase("Reject")) {
                                    // Reject takes the postId path, unlike Decline, which uses the
                                    // groupId request shared with Accept.
                                    declineRequest(positionIndex, actionType, notifications.get(positionIndex).getPostId());
                                }
                            }

                            @Override
                            public void openPost(View view, final int positionIndex) {
                                Intent intent = new Intent(getActivity(), NotificationDescriptionActivity.class);
                                // The whole row is serialized as JSON with Gson under
                                // "notificationPost", and its index is passed under
                                // "adapterPosition".
                                intent.putExtra("notificationPost", new Gson().toJson(notifications.get(positionIndex)));
                                intent.putExtra("adapterPosition", positionIndex);
                                // Started through the host activity, so the result goes to the
                                // activity's onActivityResult, not to this fragment.
                                getActivity().startActivityForResult(intent, POST_DESCRIPTION_CODE);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else {
                        // The rows of an earlier load (e.g. the invitation just answered) go.
                        recyclerView.setAdapter(null);
                        // Shown only when the call succeeded but carried no data list. An empty
                        // non-null list still builds an adapter, just with no rows.
                        notificationError.setText("No Notification received yet.");
                        notificationError.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
    }

    private void setData() {

    }

    /**
     * Sends the row's postId. On a successful reply with data, it shows the reply's error-detail
     * text and reloads the list instead of removing the row locally.
     */
    private void ignorePost(final int position) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().ignorePost(getActivity(), notifications.get(position).getPostId(), new Callback<IgnorePostResponse>() {
            @Override
            public void onResponse(Call<IgnorePostResponse> call, Response<IgnorePostResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {

                    if (response.body().getData() != null) {
                        // Even on success, the toast text is read from the reply's error-detail
                        // field.
                        Toast.makeText(getActivity(), "" + response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                        getNotificationList();
                    }

                }
            }

            @Override
            public void onFailure(Call<IgnorePostResponse> call, Throwable throwable) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });

    }


    /**
     * Unlike the other actions, Delete does not reload from the server. It removes the row from
     * the list and redraws the whole adapter.
     */
    private void deletePost(final int position, final List<NotificationData.DataBean> list) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().deletePostResponse(getActivity(), notifications.get(position).getPostId(), new Callback<DeletePostResponse>() {
            @Override
            public void onResponse(Call<DeletePostResponse> call, Response<DeletePostResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {

                    if (response.body().getData() != null) {
                        Toast.makeText(getActivity(), "" + response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                        // position is the index captured when the button was clicked. Removing it
                        // shifts later rows down by one: deleting index 2 of 5 rows leaves 4 rows,
                        // and the old index 3 becomes 2.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeletePostResponse> call, Throwable throwable) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    /**
     * Shared by Accept and Decline. Whatever the result, the server's message is shown and the
     * list is reloaded; a reply with no body only hides the progress dialog.
     */
    private void acceptDeclineRequest(int position, final int actionType) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Sends actionType together with the row's groupId, not its postId.
        WebServiceRequests.getInstance().acceptRejectNotification(getActivity(), actionType, notifications.get(position).getGroupId(), new Callback<AcceptRejectPostResponse>() {
            @Override
            public void onResponse(Call<AcceptRejectPostResponse> call, Response<AcceptRejectPostResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() == null) return;
                Toast.makeText(getActivity(), response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                getNotificationList();
            }

            @Override
            public void onFailure(Call<AcceptRejectPostResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    /**
     * Sends only postId. On any response with a body, the message is shown and the list is
     * reloaded.
     */
    private void approveRequest(int position, final int actionType, int postId) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().approveNotification(getActivity(), postId, new Callback<ApprovePostResponse>() {
            @Override
            public void onResponse(Call<ApprovePostResponse> call, Response<ApprovePostResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() == null) return;
                Toast.makeText(getActivity(), response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                getNotificationList();
            }

            @Override
            public void onFailure(Call<ApprovePostResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    /**
     * Handles the Reject label. Like approveRequest, it reloads the list after any response with a
     * body.
     */
    private void declineRequest(int position, final int actionType, int postId) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Uses the reject call with postId only. The position and actionType parameters are not
        // sent.
        WebServiceRequests.getInstance().rejectNotification(getActivity(), postId, new Callback<RejectPostResponse>() {
            @Override
            public void onResponse(Call<RejectPostResponse> call, Response<RejectPostResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() == null) return;
                Toast.makeText(getActivity(), response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                getNotificationList();
            }

            @Override
            public void onFailure(Call<RejectPostResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }


}
