/*
 * Declares the server's HTTP API as Retrofit methods, and each method returns a Call that sends
 * nothing until it is executed or enqueued. Paths are relative, so they resolve under
 * APIConstant.BASE_URL on the Retrofit that ApiClient builds. The Gson converter registered there
 * writes each HashMap as a JSON object and reads each answer into the declared class. Several
 * endpoints share a response class, and updateVideo is sent as multipart form data rather than
 * JSON.
 */
package com.torletor.troops.webservices;

import com.torletor.troops.models.AcceptRejectPostResponse;
import com.torletor.troops.models.AddMemberGroup;
import com.torletor.troops.models.ApprovePostResponse;
import com.torletor.troops.models.DeleteGroup;
import com.torletor.troops.models.NotificationData;
import com.torletor.troops.models.RejectPostResponse;
import com.torletor.troops.models.UpdateGroupResponse;
import com.torletor.troops.webservices.entityResponse.AbusePostResponse;
import com.torletor.troops.webservices.entityResponse.BlockUserResponse;
import com.torletor.troops.webservices.entityResponse.ChangePasswordResponse;
import com.torletor.troops.webservices.entityResponse.CreateGroupResponse;
import com.torletor.troops.webservices.entityResponse.DeleteCommentResponse;
import com.torletor.troops.webservices.entityResponse.DeletePostResponse;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowResponse;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowUSerResponse;
import com.torletor.troops.webservices.entityResponse.ForGotPasswordResponse;
import com.torletor.troops.webservices.entityResponse.GetAddComentResponse;
import com.torletor.troops.webservices.entityResponse.GetAddPostResponse;
import com.torletor.troops.webservices.entityResponse.GetAllOtherGroupResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostByIdResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;
import com.torletor.troops.webservices.entityResponse.GetFaqResponse;
import com.torletor.troops.webservices.entityResponse.GetFriendsProfileResponse;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;
import com.torletor.troops.webservices.entityResponse.GetLikeUnlikeResponse;
import com.torletor.troops.webservices.entityResponse.GetLoginResponse;
import com.torletor.troops.webservices.entityResponse.GetLogoutResponse;
import com.torletor.troops.webservices.entityResponse.GetMasterDataRes;
import com.torletor.troops.webservices.entityResponse.GetMyFollowedSubConstituencyRes;
import com.torletor.troops.webservices.entityResponse.GetMyJoinedCreateGroupResponse;
import com.torletor.troops.webservices.entityResponse.GetPrivacyPolicyResponse;
import com.torletor.troops.webservices.entityResponse.GetProfileResponse;
import com.torletor.troops.webservices.entityResponse.GetSearchNameData;
import com.torletor.troops.webservices.entityResponse.GetSignupResponse;
import com.torletor.troops.webservices.entityResponse.GetUpdateProfileResponse;
import com.torletor.troops.webservices.entityResponse.HidePostResponse;
import com.torletor.troops.webservices.entityResponse.IgnorePostResponse;
import com.torletor.troops.webservices.entityResponse.IsGroupJoined_And_JoinedGroupDetails;
import com.torletor.troops.webservices.entityResponse.RateNowResponse;
import com.torletor.troops.webservices.entityResponse.RemoveMemberResponse;
import com.torletor.troops.webservices.entityResponse.ResendOtpResponse;
import com.torletor.troops.webservices.entityResponse.SaveFeedbackResponse;
import com.torletor.troops.webservices.entityResponse.UploadVideoResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's endpoints: each one is a POST named after the method, with the request's parameters
 * as a JSON body, answered with the response class that WebServiceRequests reads.
 */
public interface ApiInterface {

    /**
     * Map keys go out as JSON field names exactly as put, and Gson writes each Object value by its
     * runtime type. For example, put("UserId", 5) is sent as "UserId":5, a number rather than a
     * string.
     */
    @POST("login")
    Call<GetLoginResponse> login(@Body HashMap<String, Object> param);

    @POST("logout")
    Call<GetLogoutResponse> logout(@Body HashMap<String, Object> param);

    /**
     * The path string in the annotation, not the Java method name, decides the URL, so renaming a
     * method leaves the request unchanged.
     */
    @POST("signup")
    Call<GetSignupResponse> signup(@Body HashMap<String, Object> param);

    /**
     * The path is spelled "forgotPassord" and must match the server exactly. The same holds for
     * "changePassord" below.
     */
    @POST("forgotPassord")
    Call<ForGotPasswordResponse> forgotPassord(@Body HashMap<String, Object> param);

    @POST("resendOtp")
    Call<ResendOtpResponse> resendOtp(@Body HashMap<String, Object> param);

    /**
     * verifyOtp's answer is read into GetSignupResponse, the same class that signup uses.
     */
    @POST("verifyOtp")
    Call<GetSignupResponse> verifyOtp(@Body HashMap<String, Object> param);

    @POST("changePassord")
    Call<ChangePasswordResponse> changePassord(@Body HashMap<String, Object> param);

    @POST("getMasterData")
    Call<GetMasterDataRes> getMasterData(@Body HashMap<String, Object> param);

    @POST("updateProfile")
    Call<GetUpdateProfileResponse> updateProfile(@Body HashMap<String, Object> param);

    @POST("getProfile")
    Call<GetProfileResponse> getProfile(@Body HashMap<String, Object> param);

    /**
     * Paths are sent with their case as written, so "getFaQ" keeps its capital Q.
     */
    @POST("getFaQ")
    Call<GetFaqResponse> getFaQ(@Body HashMap<String, Object> param);

    @POST("getPrivacyPolicy")
    Call<GetPrivacyPolicyResponse> getPrivacyPolicy(@Body HashMap<String, Object> param);

    /**
     * getFollowerFollowingPerson is read into this same GetAllUsersListResponse class.
     */
    @POST("getUserList")
    Call<GetAllUsersListResponse> getUserList(@Body HashMap<String, Object> param);

    @POST("followUnfollowSubConstituency")
    Call<FollowUnfollowResponse> followUnfollowSubConstituency(@Body HashMap<String, Object> param);

    @POST("getMyFollowedSubConstituency")
    Call<GetMyFollowedSubConstituencyRes> getMyFollowedSubConstituency(@Body HashMap<String, Object> param);

    @POST("getConstituencyList")
    Call<GetConstituencyResponse> getConstituencyList(@Body HashMap<String, Object> param);

    /**
     * This endpoint shares GetAllUsersListResponse with getUserList, so a change to that class
     * affects both lists.
     */
    @POST("getFollowerFollowingPerson")
    Call<GetAllUsersListResponse> getFollowerFollowingPerson(@Body HashMap<String, Object> param);

    @POST("followUnfollowUser")
    Call<FollowUnfollowUSerResponse> followUnfollowUser(@Body HashMap<String, Object> param);

    @POST("ignorePost")
    Call<IgnorePostResponse> ignorePost(@Body HashMap<String, Object> param);

    @POST("hidePost")
    Call<HidePostResponse> hidePost(@Body HashMap<String, Object> param);

    @POST("getAllOtherGroup")
    Call<GetAllOtherGroupResponse> getAllOtherGroup(@Body HashMap<String, Object> param);

    /**
     * getAllPost, getPostOfPerson and searchPost are all read into GetAllPostResponse.
     */
    @POST("getAllPost")
    Call<GetAllPostResponse> getAllPost(@Body HashMap<String, Object> param);

    @POST("setAbusePost")
    Call<AbusePostResponse> setAbusePost(@Body HashMap<String, Object> param);

    @POST("addComment")
    Call<GetAddComentResponse> addComment(@Body HashMap<String, Object> param);

    @POST("deleteComment")
    Call<DeleteCommentResponse> deleteComment(@Body HashMap<String, Object> param);

    @POST("getFriendProfile")
    Call<GetFriendsProfileResponse> getFriendProfile(@Body HashMap<String, Object> param);

    @POST("getMyJoinedCreateGroup")
    Call<GetMyJoinedCreateGroupResponse> getMyJoinedCreateGroup(@Body HashMap<String, Object> param);

    @POST("getGroupDetails")
    Call<GetGroupDetailResponse> getGroupDetails(@Body HashMap<String, Object> param);

    @POST("getSearchName")
    Call<GetSearchNameData> getSearchName(@Body HashMap<String, Object> param);

    @POST("createGroup")
    Call<CreateGroupResponse> createGroup(@Body HashMap<String, Object> param);

    /**
     * This response class and the ones for acceptRejectPost through updateGroup come from the
     * models package, not entityResponse.
     */
    @POST("getNotification")
    Call<NotificationData> getNotification(@Body HashMap<String, Object> param);

    @POST("acceptRejectPost")
    Call<AcceptRejectPostResponse> acceptRejectPost(@Body HashMap<String, Object> param);

    @POST("approvePost")
    Call<ApprovePostResponse> approvePost(@Body HashMap<String, Object> param);

    @POST("rejectPost")
    Call<RejectPostResponse> rejectPost(@Body HashMap<String, Object> param);

    @POST("addMemberGroup")
    Call<AddMemberGroup> addMemberGroup(@Body HashMap<String, Object> param);

    @POST("deleteGroup")
    Call<DeleteGroup> deleteGroup(@Body HashMap<String, Object> param);

    @POST("deletePost")
    Call<DeletePostResponse> deletePost(@Body HashMap<String, Object> param);

    @POST("updateGroup")
    Call<UpdateGroupResponse> updateGroup(@Body HashMap<String, Object> param);

    /**
     * getPostOfPerson answers with the same GetAllPostResponse as getAllPost.
     */
    @POST("getPostOfPerson")
    Call<GetAllPostResponse> getPostOfPerson(@Body HashMap<String, Object> param);

    /**
     * This is the only multipart request in the interface. The title and description parts take
     * their names from the annotations. The video part must carry its own name and file name,
     * because Retrofit rejects a name on a MultipartBody.Part parameter.
     */
    @Multipart
    @POST("updateVideo")
    Call<UploadVideoResponse> updateVideo(@Part("title") RequestBody title,
                                          @Part("description") RequestBody description,
                                          @Part MultipartBody.Part video);

    @POST("addPost")
    Call<GetAddPostResponse> addPost(@Body HashMap<String, Object> param);

    @POST("rateNowOnGroup")
    Call<RateNowResponse> rateNowOnGroup(@Body HashMap<String, Object> param);

    /**
     * blockUser and unBlockUser both read their answer into BlockUserResponse.
     */
    @POST("blockUser")
    Call<BlockUserResponse> blockUser(@Body HashMap<String, Object> param);

    @POST("unBlockUser")
    Call<BlockUserResponse> unBlockUser(@Body HashMap<String, Object> param);

    @POST("saveFeedBack")
    Call<SaveFeedbackResponse> saveFeedBack(@Body HashMap<String, Object> param);

    /**
     * The path is sent verbatim, including its underscores and mixed case.
     */
    @POST("isGroupJoined_And_JoinedGroupDetails")
    Call<IsGroupJoined_And_JoinedGroupDetails> isGroupJoined_And_JoinedGroupDetails(@Body HashMap<String, Object> param);

    @POST("removeMember")
    Call<RemoveMemberResponse> removeMember(@Body HashMap<String, Object> param);

    /**
     * searchPost returns posts in the same GetAllPostResponse shape as the feed endpoints.
     */
    @POST("searchPost")
    Call<GetAllPostResponse> searchPost(@Body HashMap<String, Object> param);

    @POST("likeUnlikePost")
    Call<GetLikeUnlikeResponse> likeUnlikePost(@Body HashMap<String, Object> param);

    /**
     * The path starts with a capital G and is sent exactly as written.
     */
    @POST("GetPostById_Other")
    Call<GetAllPostByIdResponse> GetPostById_Other(@Body HashMap<String, Object> param);
}
