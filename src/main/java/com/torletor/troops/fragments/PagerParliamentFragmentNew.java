/*
 * Shows one pager page for parliamentary-seat groups. It asks the server whether the user has
 * joined such a group: if so it shows the group's name, follower count, post count and rating, and
 * otherwise it shows a state-and-city picker with a join button. onCreateView sets the seat type,
 * binds views, wires listeners, loads the constituency list and requests the joined-group details,
 * and the picker stays visible until that reply arrives. The picker runs the state dialog,
 * setSubGroup, the city dialog and setSelectedCityData, which leaves the ids that joinGroup sends.
 * One dialog field holds whichever dialog was opened last.
 */
package com.torletor.troops.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowResponse;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;
import com.torletor.troops.webservices.entityResponse.IsGroupJoined_And_JoinedGroupDetails;
import com.torletor.troops.webservices.entityResponse.RateNowResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint suppression is for the constructor that takes a page index, which the ValidFragment
 * lint rule flags on fragments.
 */
@SuppressLint("ValidFragment")
public class PagerParliamentFragmentNew extends Fragment {

    View rootView;
    /**
     * Full constituency list from the server; it stays null until getConstituency gets a
     * successful result, and the state picker ignores taps while it is null.
     */
    List<GetConstituencyResponse.DataBean> constituencies;
    /**
     * Seats of the chosen state that match constituencyType; getConstituency (for Delhi) and
     * setSubGroup refill it, and it is replaced by the de-duplicated copy before the city dialog
     * shows it.
     */
    List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> subConstituencies = new ArrayList<>();
    CoordinatorLayout coordinatorLayout;
    LinearLayout ratingLayout;
    /**
     * Seat type used to filter sub-constituencies and sent with the joined-group request;
     * onCreateView sets it before either request runs.
     */
    String constituencyType;
    /**
     * Joined group from the server's details reply; it stays null until that reply arrives with
     * data, and the following-list click builds its intent from it.
     */
    IsGroupJoined_And_JoinedGroupDetails.DataBean groupDetails;
    private Button explore;
    private LinearLayout followingLview;
    private ImageView groupIcon;
    private ImageView menuIcon;
    private ImageView closeIcon;
    private RatingBar ratingBar;
    private RatingBar ratingBarDialog;
    private TextView totalFollowingPerson;
    private Button joinGroup;
    private Button submitRating;
    private TextView groupName;
    private TextView myGroupOther;
    private TextView totalJoinedOtherPerson;
    private TextView typeGroupText;
    private TextView selectStateInput;
    private TextView selectCityInput;
    private LinearLayout selectStateCityHeaderView;
    private Button toalNewPost;
    /**
     * Ids of the chosen state and seat; both stay 0 until a pick, and the details reply also sets
     * subconstituencyId to the joined group's id.
     */
    private int constituencyStateId, subconstituencyId;
    private LinearLayout groupBasicDetails;
    /**
     * Names sent with the join request alongside the ids above.
     */
    private String constituencyStateName, subconstituency;
    private LinearLayout otherGroupDetails;
    /**
     * One field shared by the state, city and rating dialogs, so it refers to the last one opened.
     * setSubGroup, setSelectedCityData and the rating reply each dismiss whatever it holds.
     */
    private Dialog dialog;
    private Button closeBtn;
    /**
     * Whether the current seat is already followed; joinGroup uses it to decide whether the local
     * follow count goes down or up.
     */
    private boolean isFollowedByMe;
    /**
     * Gate for the rating-bar change listener. It starts false, so the first change event opens no
     * dialog. It is set true after each event, by the dialog's close button and by a successful
     * rating.
     */
    private boolean isDialogCancel;
    /**
     * True when the server reports a rating below 1, meaning the user has not rated yet; only then
     * do a tap on the rating row or a rating change open the rating dialog.
     */
    private boolean isFirst;
    private ProgressBar progressBar;
    /**
     * Page position given by the pager; onCreate reads it back from the arguments.
     */
    int pageIndex;

    @SuppressLint("ValidFragment")
    public PagerParliamentFragmentNew(int pageIndex) {
        this.pageIndex = pageIndex;
        // Writing the index into a Bundle is what lets onCreate find it again; the field set above
        // is lost when the fragment is rebuilt.
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        setArguments(args);
    }

    /** The system recreates the page through this; the index comes back from the arguments. */
    public PagerParliamentFragmentNew() {
    }

    /**
     * Loads every constituency and keeps the list for the state dialog. It fills subConstituencies
     * with the seats of the entry named Delhi (matched ignoring case) whose type fits
     * constituencyType. A failed call or a false result changes nothing, and an exception part way
     * through is printed and dropped.
     */
    private void getConstituency() {
        WebServiceRequests.getInstance().getConstituencyList(getActivity(), new Callback<GetConstituencyResponse>() {
            @Override
            public void onResponse(Call<GetConstituencyResponse> call, Response<GetConstituencyResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().isResult()) {
                                constituencies = response.body().getData();
                                for (int i = 0; i < constituencies.size(); i++) {
                                    // Each Delhi entry clears the list first, so only the seats of
                                    // the last matching entry remain.
                                    if (constituencies.get(i).getConstituency().equalsIgnoreCase("Delhi")) {
                                        subConstituencies.clear();
                                        for (int index = 0; index < constituencies.get(i).getLstSubConstituencyDetails().size(); index++) {
                                            // The branches mirror setSubGroup: an exact type match
                                            // for the two seat types, and for OTHER every seat
                                            // that is neither type. Any other constituencyType
                                            // adds nothing.
                                            if (constituencyType.equalsIgnoreCase("Parliamentary Seats")) {
                                                if (constituencies.get(i).getLstSubConstituencyDetails().get(index).getType().equalsIgnoreCase("Parliamentary Seats")) {
                                                    subConstituencies.add(constituencies.get(i).getLstSubConstituencyDetails().get(index));
                                                }
                                            } else if (constituencyType.equalsIgnoreCase("Assembly Seats")) {
                                                if (constituencies.get(i).getLstSubConstituencyDetails().get(index).getType().equalsIgnoreCase("Assembly Seats")) {
                                                    subConstituencies.add(constituencies.get(i).getLstSubConstituencyDetails().get(index));
                                                }
                                            } else {
                                                if (constituencyType.equalsIgnoreCase("OTHER")) {
                                                    if (!constituencies.get(i).getLstSubConstituencyDetails().get(index).getType().equalsIgnoreCase("Assembly Seats") && !constituencies.get(i).getLstSubConstituencyDetails().get(index).getType().equalsIgnoreCase("Parliamentary Seats")) {
                                                        subConstituencies.add(constituencies.get(i).getLstSubConstituencyDetails().get(index));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored; on a first load constituencies then stays null, so
            // tapping the state field does nothing.
            @Override
            public void onFailure(Call<GetConstituencyResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the layout's views. It must run after rootView is inflated and before setActions,
     * which sets listeners on these fields.
     */
    private void initView() {
        followingLview = rootView.findViewById(R.id.following_lview);
        progressBar = rootView.findViewById(R.id.progressBar);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        groupIcon = rootView.findViewById(R.id.group_icon);
        menuIcon = rootView.findViewById(R.id.menu_icon);
        closeIcon = rootView.findViewById(R.id.close_icon);
        typeGroupText = rootView.findViewById(R.id.type_group_text);
        groupName = rootView.findViewById(R.id.group_name);
        selectStateCityHeaderView = rootView.findViewById(R.id.select_state_city_header_view);
        selectStateInput = rootView.findViewById(R.id.select_state_input);
        selectCityInput = rootView.findViewById(R.id.select_city_input);
        groupBasicDetails = rootView.findViewById(R.id.group_basic_details);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        totalFollowingPerson = rootView.findViewById(R.id.total_following_person);
        joinGroup = rootView.findViewById(R.id.join_group);
        toalNewPost = rootView.findViewById(R.id.toal_new_post);
        explore = rootView.findViewById(R.id.explore);
        otherGroupDetails = rootView.findViewById(R.id.other_group_details);
        myGroupOther = rootView.findViewById(R.id.my_group_other);
        totalJoinedOtherPerson = rootView.findViewById(R.id.total_joined_other_person);
        ratingLayout = rootView.findViewById(R.id.rating_layout);
        // A tap on the rating row opens the rating dialog only while the user has no rating yet;
        // otherwise it keeps the bar read-only.
        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirst) {
                    rateDialog(ratingBar.getRating());
                } else {
                    ratingBar.setIsIndicator(true);
                }
            }
        });
    }

    /**
     * Asks the server for the user's group of constituencyType and switches the page. With data it
     * shows the joined view and fills name, follower count, post count and rating; with a true
     * result but no data it shows the picker. A failed call or a false result only hides the
     * progress bar and leaves the current views.
     */
    private void isGroupJoinedOrGetGroupDetails() {
        progressBar.setVisibility(View.VISIBLE);
        WebServiceRequests.getInstance().isGroupJoined_And_JoinedGroupDetails(getContext(), constituencyType, new Callback<IsGroupJoined_And_JoinedGroupDetails>() {
            @Override
            public void onResponse(Call<IsGroupJoined_And_JoinedGroupDetails> call, Response<IsGroupJoined_And_JoinedGroupDetails> response) {
                // Progress is hidden first so it clears on any response, including one with a null
                // body.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            groupDetails = response.body().getData();
                            if (response.body().getData() != null) {
                                setViewIfGroupJoined();
                                subconstituencyId = response.body().getData().getGroupId();
                                subconstituency = response.body().getData().getGroupName();
                                // Kept so joinGroup knows the follow state: when it is true, a
                                // successful join call lowers the stored follow count by 1.
                                isFollowedByMe = response.body().getData().isIsFollowing();
                                // A stored rating of 1 or more counts as already rated, so the bar
                                // is locked, isFirst is cleared and no dialog opens. A rating of 0
                                // leaves the user free to rate once.
                                if (response.body().getData().getRating() >= 1) {
                                    isFirst = false;
                                    ratingBar.setRating(response.body().getData().getRating());
                                    ratingBar.setIsIndicator(true);
                                } else {
                                    isFirst = true;
                                }
                                // Runs in both branches, so an unrated group shows 0 stars.
                                ratingBar.setRating(response.body().getData().getRating());
                                // The follower count shown is the size of the followers list in
                                // the reply.
                                totalFollowingPerson.setText(response.body().getData().getFollowersDetails().size() + "");
                                groupName.setText(response.body().getData().getGroupName());
                                toalNewPost.setText(response.body().getData().getPostCount() + " Post");
                                // The post button opens the timeline with the ids and names from
                                // this reply, with isFollowedByMe passed as true.
                                toalNewPost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                                        intent.putExtra("subconstituencyId", response.body().getData().getGroupId());
                                        intent.putExtra("subconstituencyName", response.body().getData().getGroupName());
                                        intent.putExtra("constituencyId", response.body().getData().getStateId());
                                        intent.putExtra("constituencyName", response.body().getData().getStateName());
                                        intent.putExtra("isFollowedByMe", true);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                setVisibilityControl();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IsGroupJoined_And_JoinedGroupDetails> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the selected seat and state to the follow/unfollow request under ContainerActivity's
     * progress dialog, so the host activity must be a ContainerActivity or the cast throws. On
     * success the locally kept follow-group count moves by one and the page reloads from the
     * server; a false result shows the server's error text.
     */
    private void joinGroup() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().followUnfollwSubConstituency(getActivity(), subconstituencyId, subconstituency, constituencyStateId, constituencyStateName, new Callback<FollowUnfollowResponse>() {
            @Override
            public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                // Returns early once the fragment is detached, when getActivity would give null.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            // Example: with a stored count of 3, the count becomes 2 if
                            // isFollowedByMe is true and 4 otherwise.
                            if (isFollowedByMe) {
                                LocalConstant.getInstance(getActivity()).setFollowGroupCount(LocalConstant.getInstance(getActivity()).getFollowGroupCount() - 1);
                            } else {
                                LocalConstant.getInstance(getActivity()).setFollowGroupCount(LocalConstant.getInstance(getActivity()).getFollowGroupCount() + 1);
                            }
                            // Reloading switches the page to the joined view when the server now
                            // reports a group.
                            isGroupJoinedOrGetGroupDetails();
                        } else {
                            LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, response.body().getErrorDetail().getErrorDetails());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    /**
     * Sends the dialog's rating for subconstituencyId, cast to int so fractions are cut off: 3.5
     * stars is sent as 3. Any response closes the dialog. On success the bar is locked at the
     * float value, so it shows 3.5. A failed call only hides the progress and leaves the dialog
     * open.
     */
    private void rateNowAPI(final float rating) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().rateNowResponse(getActivity(), subconstituencyId, (int) rating, new Callback<RateNowResponse>() {
            @Override
            public void onResponse(Call<RateNowResponse> call, Response<RateNowResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                dialog.dismiss();
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), "Thanks for posting your rating!");
                            // isFirst goes first: setRating runs the change listener, which would
                            // otherwise open the rating dialog again.
                            isFirst = false;
                            ratingBar.setRating(rating);
                            // Opens the gate even when setRating fired no event, as when the value
                            // did not change.
                            isDialogCancel = true;
                            ratingBar.setIsIndicator(true);
                        } else {
                            LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), response.body().getErrorDetail().getErrorMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RateNowResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }
        });
    }

    /**
     * Wires the page's listeners once per view creation. groupDetails, constituencies and the
     * dialog field are read when the clicks happen, not when this runs.
     */
    private void setActions() {
        typeGroupText.setText("PARLIAMENT SEATS");
        followingLview.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            // The ids and names come from the joined-group reply. The whole object also goes along
            // as JSON, with the ViewGroupBasicDetails value under Key.
            intent.putExtra("subconstituencyId", groupDetails.getGroupId());
            intent.putExtra("subconstituencyName", groupDetails.getGroupName());
            intent.putExtra("constituencyId", groupDetails.getStateId());
            intent.putExtra("constituencyName", groupDetails.getStateName());
            intent.putExtra("isFollowedByMe", true);
            intent.putExtra("groupDetails", new Gson().toJson(groupDetails));
            intent.putExtra("Key", LocalConstant.getInstance(getActivity()).ViewGroupBasicDetails);
            startActivity(intent);
        });

        // Menu switches the joined view to the picker so another seat can be chosen; close
        // switches back to the joined view.
        menuIcon.setOnClickListener(view -> {
            setVisibilityControl();
            menuIcon.setVisibility(View.INVISIBLE);
            closeIcon.setVisibility(View.VISIBLE);
        });

        closeIcon.setOnClickListener(view -> {
            setViewIfGroupJoined();
            menuIcon.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.INVISIBLE);
        });

        selectStateInput.setOnClickListener(view -> {
            // Ignores taps until the constituency list has loaded.
            if (constituencies != null)
                showStateDialog();
        });

        selectCityInput.setOnClickListener(view -> {
            // The city list depends on the state, so an empty state field stops here. An empty
            // seat list opens nothing, because setSubGroup has already reported it.
            if (selectStateInput.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please select state first", Toast.LENGTH_SHORT).show();
            } else {
                if (subConstituencies.size() >= 1) {
                    // The de-duplicated copy replaces the field, so the adapter and any later
                    // setSubGroup call work on the new list.
                    subConstituencies = removeDuplicates(subConstituencies);
                    showCityDialog();
                }
            }
        });

        joinGroup.setOnClickListener(view -> {
            // Both ids are ints that start at 0, so 0 means not chosen. A valid pick needs ids of
            // 1 or more, and a city shown: a new state clears the city text, so the id of an
            // earlier city or of the joined group counts only once a city is picked again.
            if (constituencyStateId >= 1 && subconstituencyId >= 1 && !selectCityInput.getText().toString().equals("")) {
                joinGroup();
            } else {
                LocalConstant.getInstance(getContext()).showError(getActivity(), coordinatorLayout, "Please select State and City.");
            }
        });

        // Locked from the start so the user cannot drag stars on the page; rating goes through the
        // dialog instead.
        ratingBar.setIsIndicator(true);
        // Opens the rating dialog on a change only when the gate is open and the user has no
        // rating yet. The first event after creation only opens the gate.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (isDialogCancel) {
                    if (isFirst) {
                        rateDialog(ratingBar.getRating());
                    } else {
                        ratingBar.setIsIndicator(true);
                    }
                }
                isDialogCancel = true;
            }
        });

    }

    /**
     * Stores the tapped seat's id, name and follow state for joinGroup, shows its name in the city
     * field and closes the city dialog held in the dialog field.
     */
    private void setSelectedCityData(GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean lstSubConstituencyDetailsBean) {
        subconstituencyId = lstSubConstituencyDetailsBean.getSubConstituencyId();
        subconstituency = lstSubConstituencyDetailsBean.getSubConstituency();
        selectCityInput.setText(lstSubConstituencyDetailsBean.getSubConstituency());
        isFollowedByMe = lstSubConstituencyDetailsBean.isIsFollowedByMe();
        dialog.dismiss();
    }

    /**
     * Joined view: group details, post button, menu and group name are shown; the picker header,
     * join button and close icon are hidden.
     */
    private void setViewIfGroupJoined() {
        groupBasicDetails.setVisibility(View.VISIBLE);
        joinGroup.setVisibility(View.GONE);
        toalNewPost.setVisibility(View.VISIBLE);
        selectStateCityHeaderView.setVisibility(View.GONE);
        menuIcon.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.GONE);
        groupName.setVisibility(View.VISIBLE);
    }

    /**
     * Picker view with the parliament icon: the state/city header and join button are shown, and
     * the group details, explore, post button, other-group section and group name are hidden.
     */
    private void setVisibilityControl() {
        groupIcon.setImageResource(R.drawable.icon_parliament);
        menuIcon.setVisibility(View.INVISIBLE);
        joinGroup.setVisibility(View.VISIBLE);
        groupBasicDetails.setVisibility(View.GONE);
        explore.setVisibility(View.GONE);
        toalNewPost.setVisibility(View.GONE);
        selectStateCityHeaderView.setVisibility(View.VISIBLE);
        otherGroupDetails.setVisibility(View.GONE);
        groupName.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the index that the one-argument constructor put into the arguments.
        pageIndex = getArguments().getInt("pageIndex");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_common, container, false);
        // The type must be set before getConstituency and the details request, which both read it.
        constituencyType = "Parliamentary Seats";
        initView();
        setActions();
        getConstituency();
        // The picker shows first; the details reply switches to the joined view when the user has
        // a group.
        setVisibilityControl();
        isGroupJoinedOrGetGroupDetails();
        return rootView;
    }

    /**
     * Builds a non-cancelable rating dialog, so back presses and outside taps leave it open.
     * Submit sends the dialog's own rating through rateNowAPI, and close dismisses the dialog and
     * opens the listener gate. The dialog is stored in the shared field, which rateNowAPI
     * dismisses on reply.
     */
    public void rateDialog(float rating) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout draw its own shape without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rating_review_new);
        closeBtn = (Button) dialog.findViewById(R.id.close_btn);
        ratingBarDialog = (RatingBar) dialog.findViewById(R.id.ratingBar);
        submitRating = (Button) dialog.findViewById(R.id.submit_rating);
        ratingBarDialog.setRating(ratingBarDialog.getRating());
        submitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateNowAPI(ratingBarDialog.getRating());
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isDialogCancel = true;
            }
        });
        dialog.show();
    }

    /**
     * Builds a TreeSet with a comparator that returns 0 for an equal subConstituencyId and 1
     * otherwise. addAll drops an entry when a comparison with an element already in the set
     * returns 0. Because unequal entries always compare as greater, kept entries come back in the
     * order they were added. The result is a new list, and the input list is only read.
     */
    public List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> removeDuplicates(List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> data) {
        Set<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> set = new TreeSet<>(new Comparator<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean>() {
            @Override
            public int compare(GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean o1, GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean o2) {
                if (o1.getSubConstituencyId() == o2.getSubConstituencyId()) {
                    return 0;
                }
                return 1;
            }
        });
        set.addAll(data);
        return new ArrayList<>(set);
    }

    /**
     * Called when a state row is tapped. It refills subConstituencies with that state's seats that
     * match constituencyType, shows the state, clears any chosen city text and stores the state's
     * name and id for the join request. With no matching seats it shows an error naming the type
     * and the state; either way the state dialog closes.
     */
    public void setSubGroup(GetConstituencyResponse.DataBean dataBean) {
        subConstituencies.clear();
        for (int i = 0; i < dataBean.getLstSubConstituencyDetails().size(); i++) {
            if (constituencyType.equalsIgnoreCase("Parliamentary Seats")) {
                if (dataBean.getLstSubConstituencyDetails().get(i).getType().equalsIgnoreCase("Parliamentary Seats")) {
                    subConstituencies.add(dataBean.getLstSubConstituencyDetails().get(i));
                }
            } else if (constituencyType.equalsIgnoreCase("Assembly Seats")) {
                if (dataBean.getLstSubConstituencyDetails().get(i).getType().equalsIgnoreCase("Assembly Seats")) {
                    subConstituencies.add(dataBean.getLstSubConstituencyDetails().get(i));
                }
            } else {
                if (constituencyType.equalsIgnoreCase("OTHER")) {
                    if (!dataBean.getLstSubConstituencyDetails().get(i).getType().equalsIgnoreCase("Assembly Seats") && !dataBean.getLstSubConstituencyDetails().get(i).getType().equalsIgnoreCase("Parliamentary Seats")) {
                        subConstituencies.add(dataBean.getLstSubConstituencyDetails().get(i));
                    }
                }
            }
        }
        selectStateInput.setText(dataBean.getConstituency());
        if (!selectCityInput.getText().toString().equals("")) {
            // The hint is reset with the text so the empty field prompts for a city again.
            selectCityInput.setHint("SELECT CITY");
            selectCityInput.setText("");
        }
        constituencyStateName = dataBean.getConstituency();
        constituencyStateId = dataBean.getConstituencyId();
        if (subConstituencies.size() < 1) {
            LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, constituencyType + " \nNot available \nin " + dataBean.getConstituency());
        }
        dialog.dismiss();
    }

    /**
     * Lists subConstituencies in a non-cancelable dialog. A row tap calls setSelectedCityData,
     * which closes it, and the close icon also dismisses it.
     */
    public void showCityDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.close_btn);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.country_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new AdapterCityList(getActivity(), subConstituencies));
        closeBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Uses the same dialog layout as the city picker to list every loaded constituency; a row tap
     * calls setSubGroup, which closes it.
     */
    public void showStateDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.close_btn);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.country_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new AdapterStatesList(getActivity(), constituencies));
        closeBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Adapter over the list given at construction, one name per row. It is an inner class, so its
     * holder can call the fragment's setSubGroup.
     */
    class AdapterStatesList extends RecyclerView.Adapter<AdapterStatesList.AdapterAddressHolder> {
        List<GetConstituencyResponse.DataBean> states;
        FragmentActivity activity;

        public AdapterStatesList(FragmentActivity activity, List<GetConstituencyResponse.DataBean> data) {
            this.states = data;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return states.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final PagerParliamentFragmentNew.AdapterStatesList.AdapterAddressHolder holder, int position) {
            holder.bindData();
        }

        @Override
        public PagerParliamentFragmentNew.AdapterStatesList.AdapterAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_items, parent, false);
            return new AdapterAddressHolder(v);
        }

        public class AdapterAddressHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public AdapterAddressHolder(final View itemView) {
                super(itemView);
                initView();
            }

            private void initView() {
                nameView = itemView.findViewById(R.id.name_view);
            }

            void bindData() {
                // The position is read at bind time for the text and again at click time, so a tap
                // uses the row's current position.
                nameView.setText(states.get(getAdapterPosition()).getConstituency());
                itemView.setOnClickListener(view -> setSubGroup(states.get(getAdapterPosition())));
            }
        }
    }

    /**
     * City counterpart of the state adapter: rows show seat names, and a tap hands the seat to
     * setSelectedCityData.
     */
    class AdapterCityList extends RecyclerView.Adapter<AdapterCityList.AdapterCityHolder> {
        List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> cities;
        FragmentActivity activity;

        public AdapterCityList(FragmentActivity activity, List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> data) {
            this.cities = data;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final PagerParliamentFragmentNew.AdapterCityList.AdapterCityHolder holder, int position) {
            holder.bindData();
        }

        @Override
        public PagerParliamentFragmentNew.AdapterCityList.AdapterCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_items, parent, false);
            return new AdapterCityHolder(v);
        }

        public class AdapterCityHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public AdapterCityHolder(final View itemView) {
                super(itemView);
                initView();
            }

            private void initView() {
                nameView = itemView.findViewById(R.id.name_view);
            }

            void bindData() {
                nameView.setText(cities.get(getAdapterPosition()).getSubConstituency());
                // As in the state holder, the click reads the position when tapped, not when
                // bound.
                itemView.setOnClickListener(view -> setSelectedCityData(cities.get(getAdapterPosition())));
            }
        }
    }

}
