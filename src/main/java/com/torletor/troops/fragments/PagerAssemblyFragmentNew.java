/*
 * Shows the state-assembly group page: either the group the user has joined, with its rating,
 * follower and post counts, or a picker for choosing a state and an assembly seat to join.
 * onCreateView inflates the layout and starts three requests whose replies may arrive in any
 * order. The group-details reply decides which of the two views is visible, and the constituency
 * reply fills stateList and a starting cityList for Delhi. Picks flow from the state dialog
 * through setSubGroup, and from the city dialog through setSelectedCityData, into the id, name and
 * follow fields that joinGroup sends; a successful join reloads the details. The fields dialog,
 * cityList, isFirst and isDialogCancel are shared by several callbacks, so the order in which they
 * are set matters.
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
import android.util.Log;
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
import com.torletor.troops.models.NotificationData;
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
 * The lint suppression covers the constructor that takes an index; that constructor also stores
 * the index in the arguments so a recreated instance gets it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class PagerAssemblyFragmentNew extends Fragment {


    private ImageView groupIcon;
    private ImageView menuIcon;
    private ImageView closeIcon;
    /**
     * Page index, read back from the arguments in onCreate.
     */
    int fragmentIndex;
    private TextView typeGroupText;
    private TextView groupName;
    private LinearLayout selectStateCityHeaderView;
    private TextView selectStateInput;
    private TextView selectCityInput;
    private LinearLayout groupBasicDetails;
    private RatingBar ratingBar;
    private TextView totalFollowingPerson;
    private Button joinGroup;
    private Button explore;
    private LinearLayout otherGroupDetails;
    private TextView myGroupOther;
    private TextView totalJoinedOtherPerson;
    /**
     * Holds whichever dialog was built last: rating, state or city. The dismiss calls in
     * setSubGroup, setSelectedCityData and rateNowAPI act on this one.
     */
    private Dialog dialog;
    /**
     * True while the group has no stored rating of at least 1; only then does a tap on the rating
     * area or a rating change open the rating dialog.
     */
    private boolean isFirst;
    /**
     * Null until the constituency request succeeds, and the state picker does nothing before then.
     */
    List<GetConstituencyResponse.DataBean> stateList;
    /**
     * Seats of the chosen state, filtered by seatType. setSubGroup clears and refills it, and the
     * city click handler swaps in a deduplicated copy.
     */
    List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> cityList = new ArrayList<>();
    private Button toalNewPost ;
    private Button closeBtn;
    private RatingBar ratingBarDialog;
    private Button submitRating;
    /**
     * Stays 0 until a state is picked. setSubGroup sets it together with the name, and joinGroup
     * sends both.
     */
    private int constituencyStateId;
    private String constituencyStateName;
    private LinearLayout rating_layout;
    /**
     * Nothing in this class sets it back to false, so it only holds back the very first rating
     * change.
     */
    private boolean isDialogCancel;
    private ProgressBar progressBar;
    /**
     * Seat sent by joinGroup and rateNowAPI; it holds the value from the details reply or from a
     * city pick, whichever came last.
     */
    private int subconstituencyId;
    private String subconstituency;
    /**
     * Set only when the details reply carries data; the following-row click reads it.
     */
    IsGroupJoined_And_JoinedGroupDetails.DataBean groupDetails;
    /**
     * Decides whether a successful join lowers or raises the stored follow-group count.
     */
    private boolean isFollowedByMe;
    /**
     * Filters the seat lists and is sent with the details request.
     */
    String seatType;
    CoordinatorLayout coordinatorLayout;
    View rootView;
    private LinearLayout followingLview;

    @SuppressLint("ValidFragment")
    public PagerAssemblyFragmentNew(int index){
        // The index also goes into the arguments, because the system recreates fragments with the
        // no-argument constructor and only the arguments survive that.
        fragmentIndex=index;
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", index);
        setArguments(args);
    }

    /** The system recreates the page through this; the index comes back from the arguments. */
    public PagerAssemblyFragmentNew() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments that hold the index, as the index constructor sets them; the field is
        // refilled on every creation.
        fragmentIndex = getArguments().getInt("fragmentIndex");
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_group_common, container, false);
        // Must be set before the calls below, since the details request and the seat filters read
        // it.
        seatType = "Assembly Seats";
        // Views are looked up before setActions attaches listeners to them and before any reply
        // can touch them.
        initView();
        setActions();
        // The three requests run independently of each other.
        getNotificationList();
        getConstituency();
        isGroupJoinedOrGetGroupDetails();
        return rootView;
    }

    private void initView(){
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
        rating_layout = rootView.findViewById(R.id.rating_layout);
        rating_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the dialog only when no rating is stored yet; otherwise the bar is
                // kept read-only.
                if(isFirst)
                    rateDialog(ratingBar.getRating());
                else
                    ratingBar.setIsIndicator(true);
            }
        });

    }
    private void getConstituency() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().getConstituencyList(getActivity(), new Callback<GetConstituencyResponse>() {
            @Override
            public void onFailure(Call<GetConstituencyResponse> call, Throwable t) {
                // The try blocks catch any exception, including the one from casting a null
                // activity once the fragment is gone, and only print it.
                try {
                    ((ContainerActivity) getActivity()).hideProgressDialog();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call<GetConstituencyResponse> call, Response<GetConstituencyResponse> response) {
                try {
                    ((ContainerActivity) getActivity()).hideProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isResult()) {
                            // Only the entry named Delhi, matched ignoring case, fills cityList in
                            // advance. constituencyStateId stays 0 until a state is actually
                            // picked.
                            stateList = response.body().getData();
                            for (int i = 0; i < stateList.size(); i++) {

                                if (stateList.get(i).getConstituency().equalsIgnoreCase("Delhi")) {
                                    cityList.clear();
                                    for (int k=0;k<stateList.get(i).getLstSubConstituencyDetails().size();k++) {
                                        // With seatType set to "Assembly Seats", only the second
                                        // branch runs. "OTHER" would keep entries that are neither
                                        // of the two seat types.
                                        if (seatType.equalsIgnoreCase("Parliamentary Seats")) {
                                            if (stateList.get(i).getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Parliamentary Seats")) {
                                                cityList.add(stateList.get(i).getLstSubConstituencyDetails().get(k));
                                            }

                                        } else if (seatType.equalsIgnoreCase("Assembly Seats")) {
                                            if (stateList.get(i).getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Assembly Seats")) {
                                                cityList.add(stateList.get(i).getLstSubConstituencyDetails().get(k));
                                            }
                                        } else if (seatType.equalsIgnoreCase("OTHER")) {
                                            if (stateList.get(i).getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Assembly Seats")) {

                                            } else if (stateList.get(i).getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Parliamentary Seats")) {

                                            } else {
                                                cityList.add(stateList.get(i).getLstSubConstituencyDetails().get(k));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void getNotificationList() {
        WebServiceRequests.getInstance().noticationList(getActivity(), new Callback<NotificationData>() {
            @Override
            public void onFailure(Call<NotificationData> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {
                // The stored notification count is the number of entries in the reply. A failed
                // request leaves it unchanged.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        if (response.body().getData() != null) {
                            LocalConstant.getInstance(getContext()).setNotificationCount(response.body().getData().size());
                        }

                    }
                }
            }
        });
    }



    private void isGroupJoinedOrGetGroupDetails() {
        // The bar stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        WebServiceRequests.getInstance().isGroupJoined_And_JoinedGroupDetails(getContext(), seatType, new Callback<IsGroupJoined_And_JoinedGroupDetails>() {
            @Override
            public void onFailure(Call<IsGroupJoined_And_JoinedGroupDetails> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("Assembly Exception" ,""+t);
            }

            @Override
            public void onResponse(Call<IsGroupJoined_And_JoinedGroupDetails> call, final Response<IsGroupJoined_And_JoinedGroupDetails> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()) {

                    if (response.body().isResult()) {
                        // A successful reply without data means no group is joined, so the picker
                        // view is shown instead.
                        if (response.body().getData()!=null) {
                            groupDetails = response.body().getData();
                            // The view switches before the ids and flags below are copied from the
                            // same data.
                            setViewIfGroupJoined();
                            subconstituencyId = response.body().getData().getGroupId();
                            subconstituency = response.body().getData().getGroupName();
                            isFollowedByMe = response.body().getData().isIsFollowing();
                            // A stored rating of 1 or more is shown read-only and blocks further
                            // rating. A rating of 0, for example, sets isFirst to true, so a tap
                            // on the rating area opens the dialog.
                            if(response.body().getData().getRating()>=1){
                                isFirst = false;
                                ratingBar.setRating((float) response.body().getData().getRating());
                                ratingBar.setIsIndicator(true);
                            } else {
                                isFirst = true;
                            }

                            // The count shown is the size of the followers list; for example, a
                            // list of 12 shows "12".
                            totalFollowingPerson.setText(""+response.body().getData().getFollowersDetails().size());
                            groupName.setText(response.body().getData().getGroupName());
                            // A post count of 4 reads "4 Post".
                            toalNewPost.setText(response.body().getData().getPostCount()+" Post");
                            toalNewPost.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), ViewTimelineActivity.class);
                                    // The extras come from the reply captured when the listener
                                    // was set, not from the fields, which a later city pick may
                                    // change.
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
        });
    }

    private void joinGroup() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Sends the seat and state fields as they stand; isFollowedByMe is read only in the reply,
        // to move the stored count.
        WebServiceRequests.getInstance().followUnfollwSubConstituency(getActivity(), subconstituencyId, subconstituency, constituencyStateId, constituencyStateName, new Callback<FollowUnfollowResponse>() {
            @Override
            public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                // The isAdded checks stop the callbacks from touching the activity after the
                // fragment is detached, when getActivity would return null.
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }

            @Override
            public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // With a stored count of 3, an unfollow (isFollowedByMe true) stores 2 and
                        // a follow stores 4.
                        if(isFollowedByMe) {
                            LocalConstant.getInstance(getActivity()).setFollowGroupCount(LocalConstant.getInstance(getActivity()).getFollowGroupCount()-1);
                        } else {
                            LocalConstant.getInstance(getActivity()).setFollowGroupCount(LocalConstant.getInstance(getActivity()).getFollowGroupCount()+1);
                        }
                        // Reloading the details refreshes isFollowedByMe and the ids from the
                        // server, so the next toggle goes the right way.
                        isGroupJoinedOrGetGroupDetails();
                        // The name shows the seat just sent until the reload replaces it.
                        groupName.setText(subconstituency);

                    } else {
                        LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, response.body().getErrorDetail().getErrorDetails());
                    }
                }
            }
        });
    }

    private void rateNowAPI(final float rating){
        ((ContainerActivity) getActivity()).showProgressDialog();
        // The float rating is cut to an int, so 3.5 stars is sent as 3.
        WebServiceRequests.getInstance().rateNowResponse(getActivity(), subconstituencyId, (int) rating, new Callback<RateNowResponse>() {
            @Override
            public void onFailure(Call<RateNowResponse> call, Throwable t) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
            }

            @Override
            public void onResponse(Call<RateNowResponse> call, Response<RateNowResponse> response) {
                if (!isAdded()) return;
                ((ContainerActivity) getActivity()).hideProgressDialog();
                // The dialog closes on any reply, success or not, but stays open when the request
                // fails to complete.
                dialog.dismiss();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        LocalConstant.getInstance(getActivity()).errorDialog(getActivity(),"Thanks for posting your rating!");
                        // isFirst goes first: setRating runs the change listener, which would
                        // otherwise open the rating dialog again.
                        isFirst = false;
                        ratingBar.setRating(rating);
                        ratingBar.setIsIndicator(true);
                        // With isDialogCancel true, later changes reach the listener, which keeps
                        // the bar read-only because isFirst is now false.
                        isDialogCancel = true;
                    } else {
                        LocalConstant.getInstance(getActivity()).errorDialog(getActivity(),response.body().getErrorDetail().getErrorMessage());
                    }
                }
            }
        });
    }

    private void setActions() {
        typeGroupText.setText("STATE ASSEMBLY");

        // Opens the group-details screen from groupDetails, which is set only when the details
        // reply carried data. The details also travel as Gson JSON under "groupDetails".
        followingLview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("subconstituencyId",groupDetails.getGroupId());
                intent.putExtra("subconstituencyName", groupDetails.getGroupName());
                intent.putExtra("constituencyId", groupDetails.getStateId());
                intent.putExtra("constituencyName",groupDetails.getStateName());
                intent.putExtra("isFollowedByMe", true);
                intent.putExtra("groupDetails",new Gson().toJson(groupDetails));
                intent.putExtra("Key", LocalConstant.getInstance(getActivity()).ViewGroupBasicDetails);
                startActivity(intent);
            }
        });
        // The menu icon switches to the picker view so another state and seat can be chosen, and
        // the close icon switches back.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibilityControl();
                menuIcon.setVisibility(View.INVISIBLE);
                closeIcon.setVisibility(View.VISIBLE);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setViewIfGroupJoined();
                menuIcon.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.INVISIBLE);
            }
        });

        selectStateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the constituency request has filled stateList.
                if(stateList!=null) {
                    showStateDialog();
                }
            }
        });

        selectCityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A state counts as picked when the state field has text. With an empty seat list,
                // no dialog opens.
                if (selectStateInput.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "Please select state first", Toast.LENGTH_SHORT).show();
                } else {
                    if(cityList.size()>=1) {
                        // The field is replaced by a deduplicated copy before the dialog takes it,
                        // so the adapter and later setSubGroup calls use the new list.
                        cityList = removeDuplicates(cityList);
                        showCityDialog();
                    }
                }
            }
        });

        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids start at 0. constituencyStateId becomes at least 1 only after a state
                // is picked in the dialog. A new state clears the city text, so the id of an
                // earlier city or of the joined group counts only once a city is picked again.
                if(constituencyStateId>=1&&subconstituencyId>=1&&!selectCityInput.getText().toString().equals("")) {
                    joinGroup();
                } else {
                    LocalConstant.getInstance(getContext()).showError(getActivity(),coordinatorLayout,"Please select State and City.");
                }
            }
        });

        // The bar starts read-only, and both the details reply and a successful rating keep it
        // that way.
        ratingBar.setIsIndicator(true);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // isDialogCancel is false only until the first change or a dialog close, so that
                // first change opens nothing. After that, a change while isFirst is true opens the
                // dialog.
                if(isDialogCancel){
                    if(isFirst) {
                        rateDialog(ratingBar.getRating());
                    } else
                        ratingBar.setIsIndicator(true);
                }
                isDialogCancel = true;
            }
        });

    }

    /**
     * Builds a fresh rating dialog and stores it in dialog. It cannot be cancelled by the back key
     * or an outside tap, so it closes only through the close button or a reply to the submit.
     */
    public void rateDialog(final float rating) {

        dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rating_review_new);

        closeBtn = dialog.findViewById(R.id.close_btn);
        ratingBarDialog = (RatingBar) dialog.findViewById(R.id.ratingBar);
        submitRating = dialog.findViewById(R.id.submit_rating);
        ratingBarDialog.setRating(ratingBarDialog.getRating());

        submitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the stars on the dialog's own bar, not the bar on the page.
                rateNowAPI(ratingBarDialog.getRating());
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Setting the flag here lets the next rating change open the dialog again while
                // isFirst is true.
                isDialogCancel = true;
            }
        });

        dialog.show();
    }

    public List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> removeDuplicates(List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> list) {

        // Entries that compare equal by sub-constituency id are dropped
        Set uniqueCities = new TreeSet(new Comparator() {

            @Override
            public int compare(final Object o1, final Object o2) {
                // No pair ever compares as less, so each new entry goes after every entry it meets
                // and kept entries stay in input order; for example, ids 5 then 7 give 5, 7.
                if (((GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean)o1).getSubConstituencyId()==((GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean)o2).getSubConstituencyId()) {
                    return 0;
                }
                return 1;

            }
        });
        // Only reads the argument; the result is a new list.
        uniqueCities.addAll(list);

        return new ArrayList(uniqueCities);
    }

    /**
     * Lists state names in the state dialog; a tap hands the state to setSubGroup.
     */
    class AdapterStatesList extends RecyclerView.Adapter<AdapterStatesList.AdapterAddressHolder> {
        List<GetConstituencyResponse.DataBean> states;
        FragmentActivity activity;

        public AdapterStatesList(FragmentActivity activity, List<GetConstituencyResponse.DataBean> states) {
            this.states = states;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return states.size();
        }

        @Override
        public void onBindViewHolder(AdapterAddressHolder holder, int position) {
            holder.bind();
        }

        @Override
        public AdapterAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_items, parent, false);
            return new AdapterAddressHolder(view);
        }

        public class AdapterAddressHolder extends RecyclerView.ViewHolder {

            private TextView nameView;

            public AdapterAddressHolder(View itemView) {
                super(itemView);
                initView();
            }

            private void initView() {
                nameView = itemView.findViewById(R.id.name_view);
            }

            void bind() {
                // The position is read at bind and again at click time, so the click uses the
                // row's current position.
                nameView.setText(states.get(getAdapterPosition()).getConstituency());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSubGroup( states.get(getAdapterPosition()));
                    }
                });
            }

        }
    }

    /**
     * Refills the shared cityList with the state's seats of the current seatType, shows the state,
     * and stores its id and name for joinGroup.
     */
    public void setSubGroup( GetConstituencyResponse.DataBean state) {
        cityList.clear();

        for (int k=0;k<state.getLstSubConstituencyDetails().size();k++) {
            if (seatType.equalsIgnoreCase("Parliamentary Seats")) {
                if (state.getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Parliamentary Seats")) {
                    cityList.add(state.getLstSubConstituencyDetails().get(k));
                }

            } else if (seatType.equalsIgnoreCase("Assembly Seats")) {
                if (state.getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Assembly Seats")) {
                    cityList.add(state.getLstSubConstituencyDetails().get(k));
                }
            } else if (seatType.equalsIgnoreCase("OTHER")) {
                if (state.getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Assembly Seats")) {

                } else if (state.getLstSubConstituencyDetails().get(k).getType().equalsIgnoreCase("Parliamentary Seats")) {

                } else {
                    cityList.add(state.getLstSubConstituencyDetails().get(k));
                }
            }
        }
        selectStateInput.setText(state.getConstituency());
        // The hint is reset and the text cleared only when a city was shown.
        if(!selectCityInput.getText().toString().equals("")) {
            selectCityInput.setHint("SELECT CITY");
            selectCityInput.setText("");
        }
        constituencyStateName = state.getConstituency();
        constituencyStateId = state.getConstituencyId();
        // An empty result, such as a state with only parliamentary seats, shows a message but
        // still keeps the state as picked.
        if(cityList.size()<1) {
            LocalConstant.getInstance(getActivity()).showError(getActivity(),coordinatorLayout,seatType+" " +
                    "\nNot available \nin "+state.getConstituency());
        }
        // Closes the state dialog, which is the one held in dialog while it is open.
        dialog.dismiss();
    }

    /**
     * Shows cityList in a list dialog that cannot be cancelled. The adapter keeps the list object
     * passed here, so a later replacement of the field does not reach this adapter.
     */
    public void showCityDialog() {
        dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        ImageView closeBtn = dialog.findViewById(R.id.close_btn);
        RecyclerView countryList = dialog.findViewById(R.id.country_list);
        countryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        countryList.setAdapter(new AdapterCityList(getActivity(), cityList));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Uses the same dialog layout as the city picker, filled with stateList; a row tap calls
     * setSubGroup, which dismisses it.
     */
    public void showStateDialog() {
        dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.custom_layout);

        ImageView closeBtn = dialog.findViewById(R.id.close_btn);
        RecyclerView countryList = dialog.findViewById(R.id.country_list);

        countryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        countryList.setAdapter(new AdapterStatesList(getActivity(), stateList));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Lists seat names in the city dialog; a tap hands the seat to setSelectedCityData.
     */
    class AdapterCityList extends RecyclerView.Adapter<AdapterCityList.AdapterCityHolder> {

        List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> cities;
        FragmentActivity activity;

        public AdapterCityList(FragmentActivity activity, List<GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean> cities) {
            this.cities = cities;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public void onBindViewHolder(AdapterCityHolder holder, int position) {
            holder.bind();
        }

        @Override
        public AdapterCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_items, parent, false);
            return new AdapterCityHolder(view);
        }

        public class AdapterCityHolder extends RecyclerView.ViewHolder {

            private TextView nameView;

            public AdapterCityHolder(View itemView) {
                super(itemView);
                initView();
            }

            private void initView() {
                nameView = itemView.findViewById(R.id.name_view);
            }

            void bind() {
                nameView.setText(cities.get(getAdapterPosition()).getSubConstituency());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedCityData(cities.get(getAdapterPosition()));

                    }
                });
            }

        }
    }

    /**
     * Taking isFollowedByMe from the chosen entry decides whether the next join request counts
     * as a follow or an unfollow.
     */
    private void setSelectedCityData(GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean city) {
        // These overwrite any ids from the details reply, so the next join sends the picked seat.
        subconstituencyId = city.getSubConstituencyId();
        subconstituency = city.getSubConstituency();
        selectCityInput.setText(city.getSubConstituency());
        isFollowedByMe = city.isIsFollowedByMe();
        dialog.dismiss();

    }

    /**
     * Shows the joined group's name, details and post button, and hides the picker and join
     * button; the menu icon leads back to the picker.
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
     * Does the reverse of setViewIfGroupJoined: shows the state and seat pickers with the join
     * button, and hides the details, post, explore and other-group parts. It also runs for a
     * details reply without data.
     */
    private void setVisibilityControl() {
        groupIcon.setImageResource(R.drawable.icon_state);
        menuIcon.setVisibility(View.INVISIBLE);
        joinGroup.setVisibility(View.VISIBLE);
        groupBasicDetails.setVisibility(View.GONE);
        explore.setVisibility(View.GONE);
        toalNewPost.setVisibility(View.GONE);
        selectStateCityHeaderView.setVisibility(View.VISIBLE);
        otherGroupDetails.setVisibility(View.GONE);
        groupName.setVisibility(View.GONE);
    }
}
