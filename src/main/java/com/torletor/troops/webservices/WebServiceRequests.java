/*
 * Builds and sends every request the app makes to its web service, using one shared Retrofit
 * ApiInterface reached through the singleton from getInstance. Each public method except
 * updateVideo fills a HashMap with the field names its endpoint expects. The map mixes caller
 * arguments with values read at call time from LocalConstant (token, email sent as Username, user
 * id, first name) and a device identifier from GeneralUtils. The method then enqueues the call, so
 * the result reaches the caller only through the Callback it passed in. loginNow, signUpNow and
 * verifyOtp put the fixed APIConstant.API_KEY under AuthToken, and forgotPassword and resendOtp
 * put it under APIKey, in place of a stored token.
 */
package com.torletor.troops.webservices;

import android.content.Context;

import com.akkipedia.skeleton.utils.GeneralUtils;
import com.torletor.troops.models.AcceptRejectPostResponse;
import com.torletor.troops.models.AddMemberGroup;
import com.torletor.troops.models.ApprovePostResponse;
import com.torletor.troops.models.DeleteGroup;
import com.torletor.troops.models.NotificationData;
import com.torletor.troops.models.RejectPostResponse;
import com.torletor.troops.models.UpdateGroupResponse;
import com.torletor.troops.utill.LocalConstant;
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

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

/**
 * this is Request class, contains all the methods for api call
 */

public class WebServiceRequests {
    /**
     * The single shared instance. It is created lazily by the first getInstance call and then
     * reused by every caller, so all requests go through one ApiInterface.
     */
    private static WebServiceRequests instance;
    /**
     * The ApiInterface implementation created by Retrofit. Every request method below ends by
     * calling one of its methods and enqueueing the Call it returns.
     */
    private ApiInterface apiInterface;

    /**
     * Private, so instances come only from getInstance. It builds the service proxy once from the
     * client that ApiClient.getClient returns.
     */
    private WebServiceRequests() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Returns the cached instance and constructs it only when the field is still null. Later calls
     * skip construction, so ApiClient.getClient and create run once while instance stays set.
     */
    public static WebServiceRequests getInstance() {
        if (instance == null) instance = new WebServiceRequests();
        return instance;
    }

    /**
     * call this method for login into this application
     * password is sent as SHA1 hash, or empty when null
     */
    public void loginNow(Context context, String email, String password, String facebookId, String twitterId, Callback<GetLoginResponse> callback) {
        // Username carries whatever the caller passes as email. The two social ids are put even
        // when null, so the map always holds the same seven keys.
        HashMap<String, Object> param = new HashMap<>();
        param.put("Username", email);
        // A null password is sent as an empty string instead of being hashed. Any non-null value,
        // an empty one included, goes through GeneralUtils.SHA1, so only the hash value leaves
        // this method.
        param.put("Password", password != null ? GeneralUtils.SHA1(password) : "");
        // Unlike the session calls further down, AuthToken here is the fixed APIConstant.API_KEY,
        // not the token stored in LocalConstant.
        param.put("AuthToken", APIConstant.API_KEY);
        // ClientIPAddress and ClientMachineName both receive the same
        // GeneralUtils.getUniqueIdentifier value. The same pair appears in logoutNow, signUpNow,
        // verifyOtp and updateProfile.
        param.put("ClientIPAddress", GeneralUtils.getUniqueIdentifier(context));
        param.put("ClientMachineName", GeneralUtils.getUniqueIdentifier(context));
        param.put("FacebookId", facebookId);
        param.put("TwitterId", twitterId);
        // enqueue returns at once and the response or failure arrives later through callback.
        // Callers therefore cannot read a result right after this method returns.
        apiInterface.login(param).enqueue(callback);
    }

    /**
     * hit this method for logout
     */
    public void logoutNow(Context context, Callback<GetLogoutResponse> callback) {
        // The account comes entirely from LocalConstant's stored email and token, not from
        // arguments, so this logs out whichever account is stored; nothing local is cleared here.
        HashMap<String, Object> param = new HashMap<>();
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("ClientIPAddress", GeneralUtils.getUniqueIdentifier(context));
        param.put("ClientMachineName", GeneralUtils.getUniqueIdentifier(context));
        apiInterface.logout(param).enqueue(callback);
    }

    /**
     * call this method for signUp to this application
     * password is sent as SHA1 hash, or empty when null
     */
    public void signUpNow(Context context, String email, String password, String firstName, String lastName, String mobile, String aadharNumber, String facebookId, String twitterId,String emailId,
                          Callback<GetSignupResponse> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // email fills Username while the separate emailId argument fills EmailId. The username
        // sent can therefore differ from the contact address.
        param.put("Username", email);
        // The key is lowercase "password", while loginNow uses "Password". Map keys are case
        // sensitive, so changing either spelling changes the field the server receives.
        param.put("password", password == null ? "" : GeneralUtils.SHA1(password));
        param.put("AuthToken", APIConstant.API_KEY);
        param.put("ClientIPAddress", GeneralUtils.getUniqueIdentifier(context));
        param.put("ClientMachineName", GeneralUtils.getUniqueIdentifier(context));
        param.put("FirstName", firstName);
        param.put("LastName", lastName);
        param.put("EmailId", emailId);
        param.put("Phone", mobile);
        param.put("AadharCardNumber", aadharNumber);
        // The profile image and text fields are always sent as empty strings at sign-up;
        // updateProfile is the call that carries real values for them.
        param.put("ImageName", "");
        param.put("ImageBase64", "");
        param.put("Designation", "");
        param.put("Address", "");
        param.put("AboutMe", "");
        // As in loginNow, null social ids are put as null values rather than being left out of the
        // map.
        param.put("FacebookId", facebookId);
        param.put("TwitterId", twitterId);
        apiInterface.signup(param).enqueue(callback);
    }

    /**
     * call this method for forgot password to this application
     * username
     */
    public void forgotPassword(String emailId, Callback<ForGotPasswordResponse> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The fixed key goes under "APIKey" here, as in resendOtp and getPrivacyPolicy, rather
        // than under "AuthToken".
        param.put("APIKey", APIConstant.API_KEY);
        param.put("Username", emailId);
        apiInterface.forgotPassord(param).enqueue(callback);
    }

    /**
     * call this method for resend otp to this application
     * username
     */
    public void resendOtp(String mobileNo, String username,Callback<ResendOtpResponse> callback) {
        // Sends both the mobile number and the username. The parameter order is mobileNo then
        // username, which callers must keep, since both are Strings and the compiler cannot catch
        // a swap.
        HashMap<String, Object> param = new HashMap<>();
        param.put("APIKey", APIConstant.API_KEY);
        param.put("Username", username);
        param.put("Phone", mobileNo);
        apiInterface.resendOtp(param).enqueue(callback);
    }


    /**
     * call this method for verify otp to this application
     * username
     */
    public void verifyOtp(Context context,String mobileNo, String email,int otp ,Callback<GetSignupResponse> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // Like signUpNow, this puts the fixed API key under AuthToken. It answers with the same
        // GetSignupResponse type that signUpNow uses.
        param.put("AuthToken", APIConstant.API_KEY);
        param.put("Username", email);
        param.put("ClientIPAddress", GeneralUtils.getUniqueIdentifier(context));
        param.put("ClientMachineName", GeneralUtils.getUniqueIdentifier(context));
        param.put("Phone", mobileNo);
        // The OTP is boxed to an Integer in the map, not turned into a String.
        param.put("OTP", otp);
        apiInterface.verifyOtp(param).enqueue(callback);
    }
    /**
     * call this method for changePassword to this application
     * both passwords are sent as SHA1 hashes
     */
    public void changePassword(Context context, String oldPswrd, String newPswrd, Callback<ChangePasswordResponse> callback) {
        // Token, email and user id all come from LocalConstant; only the two passwords come from
        // the caller. Both are hashed with the same GeneralUtils.SHA1 as loginNow, so OldPassword
        // is in the form login sends.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("LoggedInUserId", LocalConstant.getInstance(context).getUserId());
        param.put("OldPassword", GeneralUtils.SHA1(oldPswrd));
        param.put("NewPassword", GeneralUtils.SHA1(newPswrd));
        apiInterface.changePassord(param).enqueue(callback);
    }


    /**
     * call this method for getMasterData to this application
     */
    public void getMasterData(Context context, String MasterDataType, Callback<GetMasterDataRes> callback) {
        // Id and Name are the stored user's id and first name. MasterDataType is the only field
        // the caller supplies; Description, Type and MasterDataId are fixed placeholders (empty
        // strings and 0).
        HashMap<String, Object> param = new HashMap<>();
        param.put("Id", LocalConstant.getInstance(context).getUserId());
        param.put("Name", LocalConstant.getInstance(context).getFirstName());
        param.put("Description", "");
        param.put("Type", "");
        param.put("MasterDataType", MasterDataType);
        param.put("MasterDataId", 0);
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        apiInterface.getMasterData(param).enqueue(callback);
    }


    /**
     * call this method for updating the profile
     */
    public void updateProfile(Context context, String FirstName, String LastName, String EmailId, String Phone, String AadharCardNumber,
                              String UserImage,String ImageName, String ImageBase64,
                              String Designation, String Address, String AboutMe,String CoverImageBase64, Callback<GetUpdateProfileResponse> callback) {
        // Nothing here fills missing fields from LocalConstant, so every profile value is sent
        // exactly as passed, nulls included.
        HashMap<String, Object> param = new HashMap<>();
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("ClientIPAddress", GeneralUtils.getUniqueIdentifier(context));
        param.put("ClientMachineName", GeneralUtils.getUniqueIdentifier(context));
        param.put("FirstName", FirstName);
        param.put("LastName", LastName);
        param.put("EmailId", EmailId);
        param.put("Phone", Phone);
        param.put("AadharCardNumber", AadharCardNumber);
        param.put("UserImage", UserImage);
        param.put("ImageName",ImageName);
        param.put("ImageBase64",ImageBase64);
        param.put("Designation", Designation);
        param.put("Address", Address);
        param.put("AboutMe", AboutMe);
        // User_CoverImage is always empty and CoverImageName is generated here, so for the cover
        // only CoverImageBase64 comes from the caller.
        param.put("User_CoverImage","");
        // The name is the current time in milliseconds with "2.jpg" appended directly. A clock
        // reading of 1234 gives "12342.jpg", with the 2 run into the digits, and a fresh name is
        // made on every call even when CoverImageBase64 is empty.
        param.put("CoverImageName",System.currentTimeMillis()+"2.jpg");
        param.put("CoverImageBase64",CoverImageBase64);
        apiInterface.updateProfile(param).enqueue(callback);
    }


    /**
     * call this method for getting the profile
     */
    public void getProfile(Context context, Callback<GetProfileResponse> callback) {
        // Only the stored token and email are sent, with no user id, so the request identifies the
        // user by Username alone.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        apiInterface.getProfile(param).enqueue(callback);
    }

    /**
     * call this method for getting the FAQ
     */
    public void getFaQData(Context context, Callback<GetFaqResponse> callback) {
        // Only AuthToken and Username carry real values. QuestionId 0 and the empty Creator_
        // fields are fixed filler sent with every request.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("QuestionId", 0);
        param.put("Question", "");
        param.put("Creator_UserId", "");
        param.put("Creator_FirstName", "");
        param.put("Creator_LastName", "");
        param.put("Creator_Email", "");
        param.put("Creator_Image", "");
        param.put("Creator_Designation", "");
        apiInterface.getFaQ(param).enqueue(callback);
    }

    /**
     * call this method for getting the privacy policy
     */
    public void getPrivacyPolicy(Context context, Callback<GetPrivacyPolicyResponse> callback) {
        // Combines the fixed APIKey with the stored email. PrivacyPolicy and AboutUs are always
        // sent empty.
        HashMap<String, Object> param = new HashMap<>();
        param.put("APIKey", APIConstant.API_KEY);
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PrivacyPolicy", "");
        param.put("AboutUs", "");
        apiInterface.getPrivacyPolicy(param).enqueue(callback);
    }

    /**
     * call this method for getting the user list
     */
    public void getAllUserList(Context context, Callback<GetAllUsersListResponse> callback) {
        // Sends just the stored token and email; the reply type is shared with
        // getFollowerFollowingPerson.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        apiInterface.getUserList(param).enqueue(callback);
    }

    /**
     * call this method for follow subContituency
     */
    public void followUnfollwSubConstituency(Context context, int subConstId, String subContituencyName, int constId, String constituencyName,
                                            Callback<FollowUnfollowResponse> callback) {
        // Id is the stored user id, while both sub-constituency and constituency ids and names
        // come from the caller. The map carries no follow or unfollow flag, so the same fields go
        // out for either action.
        HashMap<String, Object> param = new HashMap<>();
        param.put("Id", LocalConstant.getInstance(context).getUserId());
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("SubConstituencyId", subConstId);
        param.put("SubConstituency", subContituencyName);
        param.put("ConstituencyId", constId);
        param.put("Constituency", constituencyName);
        apiInterface.followUnfollowSubConstituency(param).enqueue(callback);
    }

    /**
     * call this method for followed subContituencies
     */
    public void getMyFollowedSubConstituency(Context context,
                                             Callback<GetMyFollowedSubConstituencyRes> callback) {
        // Uses the same field set as followUnfollwSubConstituency, with the four constituency
        // fields sent as empty strings. Here ConstituencyId is the String "", while the follow
        // call sends an int.
        HashMap<String, Object> param = new HashMap<>();
        param.put("Id", LocalConstant.getInstance(context).getUserId());
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("SubConstituencyId", "");
        param.put("SubConstituency", "");
        param.put("ConstituencyId", "");
        param.put("Constituency", "");
        apiInterface.getMyFollowedSubConstituency(param).enqueue(callback);
    }

    /**
     * call this method for constituency list
     */
    public void getConstituencyList(Context context,
                                             Callback<GetConstituencyResponse> callback) {
        // Takes no filter argument, so only the stored token and email go out.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        apiInterface.getConstituencyList(param).enqueue(callback);
    }


    /**
     * call this method for followers or followings of a person
     */
    public void getFollowerFollowingPerson(Context context, int personId,
                                           boolean isFollower,
                                    Callback<GetAllUsersListResponse> callback) {
        // isFollower is sent as the IsFollowers flag, so one endpoint serves both lists for
        // personId. The reply has the same GetAllUsersListResponse shape as getAllUserList.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PersonId", personId);
        param.put("IsFollowers", isFollower);
        apiInterface.getFollowerFollowingPerson(param).enqueue(callback);
    }

    /**
     * call this method for follow or unfollow a user
     */
    public void followUnfollowUsers(Context context, int personId,
                                    Callback<FollowUnfollowUSerResponse> callback) {
        // Only the target's id is sent, as Following_PersonId, and the stored Username stands for
        // the current user. As in the sub-constituency call, there is no direction flag.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("Following_PersonId", personId);
        apiInterface.followUnfollowUser(param).enqueue(callback);
    }

    /**
     * call this method for ignoring a post
     */
    public void ignorePost(Context context, int postId,
                           Callback<IgnorePostResponse> callback) {
        // The post is named only by PostId; the stored token and email fill the rest.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId", postId);
        apiInterface.ignorePost(param).enqueue(callback);
    }

    /**
     * call this method for hiding a post
     */
    public void hidePost(Context context, int postId,
                         Callback<HidePostResponse> callback) {
        // hidePost sends exactly the same fields as ignorePost and differs only in the
        // ApiInterface method called. Swapping the two calls changes the action while the request
        // body stays identical.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId", postId);
        apiInterface.hidePost(param).enqueue(callback);
    }

    /**
     * call this method for all other groups
     */
    public void getAllOtherGroup(Context context,
                                 Callback<GetAllOtherGroupResponse> callback) {
        // Adds LoggedInUserId from storage to the usual token and email.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("LoggedInUserId", LocalConstant.getInstance(context).getUserId());
        apiInterface.getAllOtherGroup(param).enqueue(callback);
    }

    /**
     * call this method for all posts
     */
    public void getAllPost(Context context, int loggedInUserId,
                           int subConstId, String username,
                           String heading, String videoUrl,
                           String imageURL, String imageName,
                           String imageBase,
                           int postId,
                           int startNumber,
                           int recordCount, boolean isSocial, Callback<GetAllPostResponse> callback) {
        // Unlike most methods, Username and LoggedInUserId come from the arguments rather than
        // LocalConstant. Only AuthToken is read from storage, so the identity fields and the token
        // can come from different sources.
        HashMap<String, Object> param = new HashMap<>();
        // Post content fields (PostId, image, video, heading, sub-constituency) are sent here too,
        // the same set that likeUnlike sends.
        param.put("PostId", postId);
        param.put("ImageBase64", imageBase);
        param.put("ImageName", imageName);
        param.put("ImageURL", imageURL);
        param.put("VideoURL",videoUrl);
        param.put("Heading",heading);
        param.put("SubConst_Id", subConstId);
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", username);
        param.put("LoggedInUserId", loggedInUserId);
        // StartNumber and RecordCount are passed through with no range check, so zero or negative
        // values reach the server unchanged. getPostOfPerson and searchPostGroup send the same
        // pair.
        param.put("StartNumber", startNumber);
        param.put("RecordCount", recordCount);
        // isSocial goes as a Boolean, the same key addPost uses.
        param.put("IsSocial",isSocial);
        apiInterface.getAllPost(param).enqueue(callback);
    }

    /**
     * call this method for reporting a post as abusive
     */
    public void setAbusePost(Context context, int id,
                           Callback<AbusePostResponse> callback) {
        // The id argument is the post's id and is sent as PostId.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId", id);
        apiInterface.setAbusePost(param).enqueue(callback);
    }
    /**
     * call this method for adding a comment
     */
    public void addComment(Context context, int postId,
                           String comment, int commentId,
                           Callback<GetAddComentResponse> callback) {
        // commentId is sent alongside PostId. Image and Name are taken from the stored user rather
        // than from arguments, so the comment carries the stored picture and first name.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId",postId);
        param.put("Comment",comment);
        param.put("CommentId", commentId);
        param.put("Image", LocalConstant.getInstance(context).getUserImage());
        param.put("Name", LocalConstant.getInstance(context).getFirstName());
        apiInterface.addComment(param).enqueue(callback);
    }

    /**
     * call this method for deleting a comment
     */
    public void deleteComment(Context context,
                              int commentId,
                              Callback<DeleteCommentResponse> callback) {
        // Only CommentId names the target; no PostId is sent.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("CommentId",commentId);
        apiInterface.deleteComment(param).enqueue(callback);
    }

    /**
     * call this method for a friend's profile
     */
    public void getFriendProfile(Context context,
                                 int friendId,
                              Callback<GetFriendsProfileResponse> callback) {
        // Sends the friend's id as FriendId with the stored token and email.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("FriendId",friendId);
        apiInterface.getFriendProfile(param).enqueue(callback);
    }

    /**
     * call this method for joined and created groups
     */
    public void getMyJoinedCreatedGroup(Context context,
                                        Callback<GetMyJoinedCreateGroupResponse> callback) {
        // The user goes under the key UserId here, while several other group calls use
        // LoggedInUserId for the same stored value.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("UserId",LocalConstant.getInstance(context).getUserId());
        apiInterface.getMyJoinedCreateGroup(param).enqueue(callback);
    }

    /**
     * call this method for group details
     */
    public void getGroupDetails(Context context,
                                int grpId,
                                Callback<GetGroupDetailResponse> callback) {
        // Sends only the group id as GroupId with the stored token and email.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupId",grpId);
        apiInterface.getGroupDetails(param).enqueue(callback);
    }

    /**
     * call this method for searching a group or person by name
     */
    public void getSearchName(Context context,
                                String groupOrPerson,
                                int grpId,
                                Callback<GetSearchNameData> callback) {
        // Sends both a name string and a GroupId. The key GroupOrPersonName is also used by
        // searchPostGroup.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupOrPersonName",groupOrPerson);
        param.put("GroupId",grpId);
        apiInterface.getSearchName(param).enqueue(callback);
    }

    /**
     * call this method for creategroup
     */
    public void createGroupAPI(Context context,
                               String grpName,
                               String grpDesc,
                               int stateId,
                               ArrayList<Integer> members,
                               String groupImage,
                               Callback<CreateGroupResponse> callback) {
        // A raw HashMap takes values of mixed types, the member id list included. GroupId and
        // Rating are fixed at 0 and Type is always "OTHER".
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupName",grpName);
        param.put("GroupDescription",grpDesc);
        param.put("StateId",stateId);
        param.put("GroupId",0);
        param.put("Rating",0);
        param.put("LoggedInUserId",LocalConstant.getInstance(context).getUserId());
        // The caller's member list object is put into the map as is, with no copy or check made
        // here.
        param.put("Members",members);
        param.put("ImageBase64",groupImage);
        // Same naming as updateProfile's cover: a clock reading of 5678 gives "56782.jpg".
        param.put("CoverImage",System.currentTimeMillis()+"2.jpg");
        param.put("Type","OTHER");
        apiInterface.createGroup(param).enqueue(callback);
    }

    /**
     * call this method for notification list
     */
    public void noticationList(Context context,Callback<NotificationData> callback) {
        // Sends the stored user id as LoggedInUserId with the token and email.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("LoggedInUserId",LocalConstant.getInstance(context).getUserId());
        apiInterface.getNotification(param).enqueue(callback);
    }

    /**
     * call this method for accept reject
     */
    public void acceptRejectNotification(Context context,
                                         int accepted,int groupId,Callback<AcceptRejectPostResponse> callback) {
        // accepted is an int, not a boolean, and goes out unchanged under IsAccepted. The stored
        // user id and the group id go with it.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("LoggedInUserId",LocalConstant.getInstance(context).getUserId());
        param.put("GroupId",groupId);
        param.put("IsAccepted",accepted);
        apiInterface.acceptRejectPost(param).enqueue(callback);
    }

    /**
     * call this method for request accept
     */
    public void approveNotification(Context context,
                                         int postId,Callback<ApprovePostResponse> callback) {
        // Only PostId is sent with the stored credentials; the user id is not included, unlike
        // rejectNotification.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId",postId);
        apiInterface.approvePost(param).enqueue(callback);
    }

    /**
     * call this method for rejecting request
     */
    public void rejectNotification(Context context,
                                    int postId,Callback<RejectPostResponse> callback) {
        // Adds LoggedInUserId, which approveNotification does not send.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId",postId);
        param.put("LoggedInUserId",LocalConstant.getInstance(context).getUserId());
        apiInterface.rejectPost(param).enqueue(callback);
    }

    /**
     * call this method for adding a member to a group
     */
    public void addMemberResponse(Context context,int userId,int groupId,Callback<AddMemberGroup> callback) {
        // userId is the member being added, separate from the stored user sent as Username. The
        // parameter order is (userId, groupId), the reverse of removeMemberCall.
        HashMap<String, Object> param = new HashMap<>();
        param.put("GroupId", groupId);
        param.put("UserId", userId);
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        apiInterface.addMemberGroup(param).enqueue(callback);
    }

    /**
     * call this method for deleting group
     */
    public void deleteGroup(Context context,int gid,Callback<DeleteGroup> callback) {
        // gid is sent as GroupId; nothing else identifies the group.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupId", gid);
        apiInterface.deleteGroup(param).enqueue(callback);
    }


    /**
     * call this method for deleting Post
     */
    public void deletePostResponse(Context context,int postId,Callback<DeletePostResponse> callback) {
        // Sends only PostId with the stored credentials, the same body as ignorePost and hidePost.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId", postId);
        apiInterface.deletePost(param).enqueue(callback);
    }
    

    /**
     * call this method for updating group
     */
    public void updateGroupAPI(Context context,
                               String grpName,
                               String grpDesc,
                               int stateId,
                               int groupId,
                               String groupImage,
                               Callback<UpdateGroupResponse> callback) {
        // Same shape as createGroupAPI without Rating, LoggedInUserId and Members, and with the
        // caller's groupId in place of 0. A new CoverImage name is generated on every update.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupName", grpName);
        param.put("GroupDescription", grpDesc);
        param.put("StateId", stateId);
        param.put("GroupId", groupId);
        param.put("ImageBase64", groupImage);
        param.put("CoverImage",System.currentTimeMillis()+"2.jpg");
        param.put("Type","OTHER");
        apiInterface.updateGroup(param).enqueue(callback);
    }

    /**
     * call this method for posts of a person
     */
    public void getPostOfPerson(Context context,
                                int startNumber,int recordCount,int personId,
                               Callback<GetAllPostResponse> callback) {
        // Pages through one person's posts with the same StartNumber and RecordCount pair as
        // getAllPost, plus PersonId.
        HashMap<String, Object> param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("StartNumber", startNumber);
        param.put("RecordCount", recordCount);
        param.put("PersonId", personId);
        apiInterface.getPostOfPerson(param).enqueue(callback);
    }

    /**
     * call this method for upload video
     */
    public void updateVideo(Context context,
                                RequestBody title,
                            RequestBody videoDesc,
                            MultipartBody.Part videoAttach,
                               Callback<UploadVideoResponse> callback) {
        // The only request not built from a map. Title, description and video arrive already
        // encoded as multipart pieces, and no token or username is added here.
        apiInterface.updateVideo(title,videoDesc,videoAttach).enqueue(callback);
    }


    /**
     * call this method for adding or editing a post
     */
    public void addPost(Context context, String imageBase64,int postId, String imageName,
                        String imageURL,String videoURL, String heading,int subConstId, boolean isAnonymous,
                        boolean isSocial, String video_thumbnailName,String video_thumbnailBase64,
                        Callback<GetAddPostResponse> callback) {
        // IsAnonymous and IsSocial go as Booleans. The thumbnail keys use lowercase with
        // underscores, unlike the other keys, and must keep that exact spelling.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId", postId);
        param.put("ImageBase64", imageBase64);
        param.put("ImageName", imageName);
        param.put("ImageURL", imageURL);
        param.put("VideoURL", videoURL);
        param.put("Heading", heading);
        param.put("SubConst_Id", subConstId);
        param.put("IsAnonymous", isAnonymous);
        param.put("IsSocial", isSocial);
        param.put("video_thumbnailName",video_thumbnailName);
        param.put("video_thumbnailBase64",video_thumbnailBase64);
        apiInterface.addPost(param).enqueue(callback);
    }


    /**
     * call this method for rating a group
     */
    public void rateNowResponse(Context context, int groupId, int rating,
                        Callback<RateNowResponse> callback) {
        // The rating is sent as an int with no range check.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupId", groupId);
        param.put("Rating", rating);
        apiInterface.rateNowOnGroup(param).enqueue(callback);
    }

    /**
     * call this method for block user
     */
    public void blockUser(Context context,int userId,Callback<BlockUserResponse> callback) {
        // The person to block is sent as BlockedPersonId.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("BlockedPersonId", userId);
        apiInterface.blockUser(param).enqueue(callback);
    }

    /**
     * call this method for unblock user
     */
    public void unBlockUser(Context context,int userId,Callback<BlockUserResponse> callback) {
        // Sends the same body as blockUser and differs only in the endpoint method; both reply
        // with BlockUserResponse.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("BlockedPersonId", userId);
        apiInterface.unBlockUser(param).enqueue(callback);
    }

    /**
     * call this method for saving feedback
     */
    public void saveFeedBack(Context context,String subject,String message,Callback<SaveFeedbackResponse> callback) {
        // message is sent under Feedback and subject under Subject; UserId comes from storage.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("UserId", LocalConstant.getInstance(context).getUserId());
        param.put("Subject",subject);
        param.put("Feedback", message);
        apiInterface.saveFeedBack(param).enqueue(callback);
    }

    /**
     * call this method for joined state and details of groups of a type
     */
    public void isGroupJoined_And_JoinedGroupDetails(Context context, String type, Callback<IsGroupJoined_And_JoinedGroupDetails> callback) {
        // type is passed straight through as Type; createGroupAPI and updateGroupAPI send "OTHER"
        // under the same key.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("Type", type);
        apiInterface.isGroupJoined_And_JoinedGroupDetails(param).enqueue(callback);
    }

    /**
     * call this method for removing a member from a group
     */
    public void removeMemberCall(Context context,int groupId,int userId,Callback<RemoveMemberResponse> callback) {
        // Sends the same fields as addMemberResponse to a different endpoint. The parameter order
        // here is (groupId, userId), the reverse of addMemberResponse.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("GroupId", groupId);
        param.put("UserId",userId);
        apiInterface.removeMember(param).enqueue(callback);
    }


    /**
     * call this method for searching posts by group or person name
     */
    public void searchPostGroup(Context context,int startNumber,int recordCount,String searchField, Callback<GetAllPostResponse> callback) {
        // Pages search results with StartNumber and RecordCount, and searchField goes under
        // GroupOrPersonName as in getSearchName.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("StartNumber", startNumber);
        param.put("RecordCount",recordCount);
        param.put("GroupOrPersonName",searchField);
        apiInterface.searchPost(param).enqueue(callback);
    }

    /**
     * call this method for like or unlike a post
     */
    public void likeUnlike(Context context,int postId,int subConstId,
                           String heading,String videoUrl,String imageUrl,
                           String imageName,String imageBase,
                           Callback<GetLikeUnlikeResponse> callback) {
        // Sends the full post fields with PostId plus the stored LoggedInUserId. No like or unlike
        // flag is included, so the same body goes out for either action.
        HashMap param = new HashMap<>();
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        param.put("PostId", postId);
        param.put("ImageBase64",imageBase);
        param.put("ImageName",imageName);
        param.put("ImageURL",imageUrl);
        param.put("VideoURL",videoUrl);
        param.put("Heading",heading);
        param.put("SubConst_Id", subConstId);
        param.put("LoggedInUserId", LocalConstant.getInstance(context).getUserId());
        apiInterface.likeUnlikePost(param).enqueue(callback);
    }

    /**
     * Fetches a single post with only PostId, token and email. Its reply type,
     * GetAllPostByIdResponse, differs from the list type used by getAllPost.
     */
    public void GetPostById_Other(Context context,int postId,Callback<GetAllPostByIdResponse> callback) {
        HashMap param = new HashMap<>();
        param.put("PostId", postId);
        param.put("AuthToken", LocalConstant.getInstance(context).getAuthToken());
        param.put("Username", LocalConstant.getInstance(context).getEmailId());
        apiInterface.GetPostById_Other(param).enqueue(callback);
    }
}
