/*
 * Shows the FAQ list. onCreateView binds the RecyclerView with a vertical LinearLayoutManager,
 * then getFaqData requests the entries and, when the server reports success, sets an AdapterFaq
 * holding them. Until then, and after any failure, the list stays empty.
 */
package com.torletor.troops.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.adapter.AdapterFaq;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetFaqResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaQFragment extends Fragment {

    RecyclerView recyclerView;

    /**
     * The layout manager is set here, before any adapter arrives, because a RecyclerView without
     * one lays out no rows.
     */
    private void findviews(View rootView){
        recyclerView = rootView.findViewById(R.id.faq_rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    private void setData(){

    }


    /**
     * Shows the progress dialog, which both callbacks hide unless the screen was left.
     */
    private void getFaqData(){
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getFaQData(getActivity(), new Callback<GetFaqResponse>() {
            @Override
            public void onResponse(Call<GetFaqResponse> call, Response<GetFaqResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                // A null body, an HTTP error or a false result flag hides the dialog and leaves
                // the list empty, with no message to the user.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()){
                        // A new adapter is built on each load and replaces any earlier one.
                        recyclerView.setAdapter(new AdapterFaq(getActivity(), response.body().getData()));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFaqResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq, container, false);

        // Views finder and setter
        findviews(rootView);
        setData();
        getFaqData();
        return rootView;
    }
}
