/*
 * Shows a group's name, cover image, description and member list from a details object passed in
 * as JSON, and offers add-member, leave and delete actions. onCreateView parses the arguments,
 * binds the views and calls setData, then setAction; setData can change joinedGroup and the leave
 * label, and setAction reads both. The leave/delete control is routed by its label text to either
 * a delete request or the follow/unfollow request. A successful delete or leave restarts
 * MainActivity and finishes this task's affinity stack, while removing a member edits the
 * followers list shared with the adapter and reports the result to the host.
 */
package com.torletor.troops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.SearchActivity;
import com.torletor.troops.adapter.AdapterBasicDetails;
import com.torletor.troops.models.DeleteGroup;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowResponse;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;
import com.torletor.troops.webservices.entityResponse.RemoveMemberResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request casts getActivity() to ContainerActivity, so this fragment only works when that
 * activity hosts it.
 */
public class GroupBasicDetailsFragment extends Fragment {

    private CoordinatorLayout coordinatorLayout;
    View rootView;
    private ImageView profileImage;
    private TextView groupName,addMemberText,addPhoto,totalMembers,leaveGroup,descriptionText;
    /**
     * Parsed from the "groupDetails" argument; its followers list is the one the adapter displays,
     * so edits to it change the rows.
     */
    GetGroupDetailResponse.DataBean groupDetails;
    private RecyclerView membersRcList;
    /**
     ** fragment argument values
     **/
    Boolean followedByMe,joinedGroup;
    int subconstituencyId, constituencyId;
    String subconstituencyName, constituencyName;
    AdapterBasicDetails membersAdapter;

    private void initView() {

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        profileImage = (ImageView) rootView.findViewById(R.id.profile_image);
        addPhoto = (TextView) rootView.findViewById(R.id.add_photo);
        groupName = (TextView) rootView.findViewById(R.id.group_name);
        addMemberText = (TextView) rootView.findViewById(R.id.add_member_text);
        totalMembers = (TextView) rootView.findViewById(R.id.total_members);
        leaveGroup = (TextView) rootView.findViewById(R.id.leave_group);
        descriptionText = (TextView) rootView.findViewById(R.id.description_text);
        membersRcList = (RecyclerView) rootView.findViewById(R.id.members_rc_list);


    }

    /**
     * Uses the group id from the parsed details; a false result shows the server message in a
     * snackbar-style error on coordinatorLayout, while a true result leaves the screen.
     */
    private void deleteGroup(){

        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().deleteGroup(getActivity(),
                groupDetails.getGroupId(), new Callback<DeleteGroup>() {
                    @Override
                    public void onResponse(Call<DeleteGroup> call, Response<DeleteGroup> response) {
                        if (!isAdded()) return;

                        ((ContainerActivity) getActivity()).hideProgressDialog();

                        if (response.body() != null && response.isSuccessful()) {

                            if (response.body().isResult()) {

                                // On success the toast text is taken from the error-detail field
                                // of the response.
                                Toast.makeText(getActivity(), response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                // MainActivity is started first, then finishAffinity closes this
                                // activity and the ones below it with the same affinity, so the
                                // user can't navigate back to the deleted group.
                                getActivity().finishAffinity();
                            } else {
                                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, response.body().getErrorDetail().getErrorDetails());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<DeleteGroup> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }


    /**
     * Sends the same follow/unfollow request that FragmentViewGroupDetail uses to toggle
     * following; here a true result is treated as having left the group and returns to
     * MainActivity.
     */
    private void leaveGroup() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().followUnfollwSubConstituency(getActivity(),
                subconstituencyId, subconstituencyName, constituencyId, constituencyName, new Callback<FollowUnfollowResponse>() {
                    @Override
                    public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse>
                            response) {
                        if (!isAdded()) return;

                        ((ContainerActivity) getActivity()).hideProgressDialog();

                        if (response.body() != null && response.isSuccessful()) {

                            if (response.body().isResult()) {

                                Toast.makeText(getActivity(), "Group leave successfully", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finishAffinity();
                            } else {
                                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, response.body().getErrorDetail().getErrorDetails());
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
     * position is the adapter position reported by the adapter's onRemove; a false result shows
     * the server error and leaves the row in place.
     */
    private void removeMember(int memberId, int position) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        WebServiceRequests.getInstance().removeMemberCall(getContext(),
                subconstituencyId, memberId, new Callback<RemoveMemberResponse>() {
                    @Override
                    public void onResponse(Call<RemoveMemberResponse> call,
                                           Response<RemoveMemberResponse> response) {
                        if (!isAdded()) return;

                        ((ContainerActivity) getActivity()).hideProgressDialog();

                        if (response.body() != null && response.isSuccessful()) {

                            if (response.body().isResult()) {

                                // The list is changed before notifyItemRemoved so the adapter's
                                // count already matches; with 3 members and position 1, the list
                                // drops to 2 before the row animates out.
                                groupDetails.getFollowersDetails().remove(position);
                                membersAdapter.notifyItemRemoved(position);
                                ((ContainerActivity) getActivity()).updateGroupDetails(groupDetails, true);
                            } else {
                                LocalConstant.getInstance(getActivity()).errorDialog(getContext(), response.body()
                                        .getErrorDetail().getErrorDetails());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RemoveMemberResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }

    /**
     * Must run after setData, because the adapter receives the values of followedByMe and
     * joinedGroup at this moment, including the change setData makes for seat groups.
     */
    private void setAction() {

        membersAdapter = new AdapterBasicDetails(getActivity(), followedByMe,
                joinedGroup, groupDetails.getFollowersDetails(), new AdapterBasicDetails.AdapterBasicDetailCallback() {
            @Override
            public void onRemove(int userId, int adapterPosition) {
                removeMember(userId, adapterPosition);
            }

            @Override
            public void onSelect(int userId, int adapterPosition) {

            }
        });
        membersRcList.setAdapter(membersAdapter);
        leaveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setData writes "Delete Group" only for a followed, not-joined group whose type
                // is not a parliamentary or assembly seat; any other label sends the leave
                // request.
                if(leaveGroup.getText().toString().equalsIgnoreCase("Delete Group")){
                    deleteGroup();
                }else {
                    leaveGroup();
                }
            }
        });

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Fills the text and image, then sets the visibility of add-member and leave/delete from
     * followedByMe, joinedGroup and the group type.
     */
    private void setData() {

        // The unit is singular for any count of one or less: 1 gives "1 Member", 0 gives "0
        // Member", 3 gives "3 Members".
        if (groupDetails.getFollowersDetails().size() > 1)
            totalMembers.setText("" + groupDetails.getFollowersDetails().size() + " Members");
        else
            totalMembers.setText("" + groupDetails.getFollowersDetails().size() + " Member");
        groupName.setText(groupDetails.getGroupName());
        descriptionText.setText(groupDetails.getGroupDescription());
        (groupDetails.getCoverImage() != null ? Glide.with(getContext()).load(groupDetails.getCoverImage())
                : Glide.with(getContext()).load(R.drawable.temp_back)).into(profileImage);

        // Followed and not joined shows add-member and the delete label; followed and joined hides
        // add-member; not followed hides both controls.
        if (followedByMe) {

            if (!joinedGroup) {
                addMemberText.setVisibility(View.VISIBLE);
                leaveGroup.setText("Delete Group");
            } else {
                addMemberText.setVisibility(View.GONE);

            }
        } else {
            addMemberText.setVisibility(View.GONE);
            leaveGroup.setVisibility(View.GONE);
        }

        // The contains checks already cover the exact matches, so any type holding "parliamentary"
        // or "assembly" in any case qualifies, such as "Assembly Seats"; a null type skips the
        // block.
        if ( groupDetails.getType()!=null  && (  groupDetails.getType().equalsIgnoreCase("Parliamentary Seats") || groupDetails.getType().toLowerCase().contains("parliamentary")
            || groupDetails.getType().equalsIgnoreCase("Assembly Seats") || groupDetails.getType().toLowerCase().contains("assembly"))  ) {

            // This replaces the earlier choice, so a followed seat group always shows "Leave
            // Group" and never "Delete Group".
            if (followedByMe) {
                addMemberText.setVisibility(View.GONE);

                leaveGroup.setText("Leave Group");
                leaveGroup.setVisibility(View.VISIBLE);
            } else {
                addMemberText.setVisibility(View.GONE);
                leaveGroup.setVisibility(View.GONE);
            }
            // parliamentary and assembly groups count as joined
            joinedGroup = true;
        }
        // Opens SearchActivity in add-member mode, passing the group id so that the chosen user
        // can be added to this group.
        addMemberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("Addmember", true);
                intent.putExtra("groupid", groupDetails.getGroupId() );
                startActivity(intent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_details_layout, container, false);
        // Gson builds the details object from the JSON string stored under "groupDetails" in the
        // arguments.
        groupDetails = new Gson().fromJson(getArguments().getString("groupDetails"), GetGroupDetailResponse.DataBean.class);
        constituencyId = getArguments().getInt("constituencyId", 0);
        constituencyName = getArguments().getString("constituencyName");
        subconstituencyId = getArguments().getInt("subconstituencyId", 0);
        subconstituencyName = getArguments().getString("subconstituencyName");
        // getBoolean returns false when a key is absent, and the result is boxed into the Boolean
        // fields.
        followedByMe = getArguments().getBoolean("isFollowedByMe");
        joinedGroup = getArguments().getBoolean("isJoinedGroup");
        initView();
        setData();
        setAction();
        return rootView;
    }


}
