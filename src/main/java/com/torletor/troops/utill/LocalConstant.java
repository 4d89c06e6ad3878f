/*
 * getInstance keeps one instance built on the application context, and each getter and setter
 * reads or writes one key of the private "troops_prefs" file, so a value written by one screen is
 * seen by all. Strings are stored through putString, which turns null into an empty string, and
 * read with an empty default, so a string key never reads as null. Ints default to 0 and booleans
 * to false, except the notification flag. Writes use apply, which updates the in-memory values at
 * once and saves to disk in the background. The dialog and share helpers build a dialog, intent or
 * share content and show it from the activity passed in.
 */
package com.torletor.troops.utill;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The signed-in user's details, kept in SharedPreferences, the keys and request codes the screens
 * pass each other, and the dialogs, keyboard, image and share helpers the screens share.
 */
public class LocalConstant {

    /**
     * Every preference key below lives in this one file; renaming a key leaves the value saved
     * under the old name unread.
     */
    private static final String PREFS_NAME = "troops_prefs";
    private static final String USER_ID = "UserId";
    private static final String EMAIL_ID = "EmailId";
    private static final String AUTH_TOKEN = "AuthToken";
    private static final String FIRST_NAME = "FirstName";
    private static final String USER_IMAGE = "UserImage";
    private static final String COVER_IMAGE = "CoverImage";
    private static final String MOBILE_NUMBER = "MobileNumber";
    private static final String AADHAR_CARD_NO = "AadharCardNo";
    private static final String ADDRESS = "Address";
    private static final String ABOUT_ME = "AboutMe";
    private static final String DESIGNATION_NAME = "DesignationName";
    private static final String TEMP_GALLARY_URI = "TempGallaryUri";
    private static final String IS_LOGIN = "IsLogin";
    private static final String IS_SOCIAL_LOGIN = "IsSocialLogin";
    private static final String TUTORIAL = "Tutorial";
    private static final String NOTIFICATION = "Notification";
    private static final String NOTIFICATION_COUNT = "NotificationCount";
    private static final String FOLLOW_GROUP_COUNT = "FollowGroupCount";

    // "Key" extras of ContainerActivity, compared ignoring case, so each differs from the others.
    public final String AboutMyGranth = "AboutMyGranth";
    public final String AllGroups = "AllGroups";
    public final String AppFeedback = "AppFeedback";
    public final String CREATE_GROUP = "CreateGroup";
    public final String ChangePassWord = "ChangePassWord";
    public final String FAQPage = "FAQPage";
    public final String FollowPeople = "FollowPeople";
    public final String FollowerList = "FollowerList";
    public final String ForgotPassord = "ForgotPassord";
    public final String FriendProfile = "FriendProfile";
    public final String GroupDetails = "GroupDetails";
    public final String NotificationDetails = "NotificationDetails";
    public final String OTPVerify = "OTPVerify";
    public final String PrivacyPolicy = "PrivacyPolicy";
    public final String Setting = "Setting";
    public final String UpdateUserProfile = "UpdateUserProfile";
    public final String ViewGroupBasicDetails = "ViewGroupBasicDetails";
    public final String ViewProfile = "ViewProfile";
    // "KeyPage" extra of the create post screen.
    public final String UserProfile = "UserProfile";

    // MainActivity hands results to the feed or the social feed by these, so they differ.
    public final int HOME_REQUEST_CODE = 1001;
    public final int HOME_MY_POST_REQUEST_CODE = 1002;
    public final int REFRESH_REQUEST_CODE = 1003;

    /**
     * Captures the id after v= in a query string: in watch?v=abc123&t=5 the group is abc123,
     * stopping at the &.
     */
    private static final Pattern YOUTUBE_VIDEO_ID = Pattern.compile("[?&]v=([A-Za-z0-9_-]+)");

    /**
     * Static, so it outlives any one activity; it holds only an application context.
     */
    private static LocalConstant instance;
    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Private, so instances come only from getInstance.
     */
    private LocalConstant(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Kept on the application context. A null context (a detached fragment) gets the instance
     * already made.
     */
    public static LocalConstant getInstance(Context context) {
        // A new instance is built only on the first call, or when the application context differs
        // from the stored one. Calls from different activities of the app share one application
        // context and so reuse the instance.
        if (context != null && (instance == null || instance.context != context.getApplicationContext())) {
            instance = new LocalConstant(context.getApplicationContext());
        }
        return instance;
    }

    private String getString(String key) {
        // A missing key reads as the empty string, so callers test with isEmpty rather than for
        // null.
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // Null is stored as the empty string, which getString returns just as it does for a key
        // never set.
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    public int getUserId() {
        // A missing id reads as 0, which the screens treat as signed out.
        return preferences.getInt(USER_ID, 0);
    }

    public void setUserId(int userId) {
        preferences.edit().putInt(USER_ID, userId).apply();
    }

    public String getEmailId() {
        return getString(EMAIL_ID);
    }

    public void setEmailId(String emailId) {
        putString(EMAIL_ID, emailId);
    }

    public String getAuthToken() {
        return getString(AUTH_TOKEN);
    }

    public void setAuthToken(String authToken) {
        putString(AUTH_TOKEN, authToken);
    }

    public String getFirstName() {
        return getString(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        putString(FIRST_NAME, firstName);
    }

    public String getUserImage() {
        return getString(USER_IMAGE);
    }

    public void setUserImage(String userImage) {
        putString(USER_IMAGE, userImage);
    }

    public String getCoverImage() {
        return getString(COVER_IMAGE);
    }

    public void setCoverImage(String coverImage) {
        putString(COVER_IMAGE, coverImage);
    }

    public String getMobileNumber() {
        return getString(MOBILE_NUMBER);
    }

    public void setMobileNumber(String mobileNumber) {
        putString(MOBILE_NUMBER, mobileNumber);
    }

    public String getAadharCardNo() {
        return getString(AADHAR_CARD_NO);
    }

    public void setAadharCardNo(String aadharCardNo) {
        putString(AADHAR_CARD_NO, aadharCardNo);
    }

    public String getAddress() {
        return getString(ADDRESS);
    }

    public void setAddress(String address) {
        putString(ADDRESS, address);
    }

    public String getAboutMe() {
        return getString(ABOUT_ME);
    }

    public void setAboutMe(String aboutMe) {
        putString(ABOUT_ME, aboutMe);
    }

    public String getDesignationName() {
        return getString(DESIGNATION_NAME);
    }

    public void setDesignationName(String designationName) {
        putString(DESIGNATION_NAME, designationName);
    }

    public String getTempGallaryUri() {
        return getString(TEMP_GALLARY_URI);
    }

    public void setTempGallaryUri(String tempGallaryUri) {
        // VideoPlayerActivity stores the playing video's URL here.
        putString(TEMP_GALLARY_URI, tempGallaryUri);
    }

    // "1" once signed in.
    public String getIsLogin() {
        return getString(IS_LOGIN);
    }

    public void setIsLogin(String isLogin) {
        putString(IS_LOGIN, isLogin);
    }

    public String getIsSocialLogin() {
        return getString(IS_SOCIAL_LOGIN);
    }

    public void setIsSocialLogin(String isSocialLogin) {
        putString(IS_SOCIAL_LOGIN, isSocialLogin);
    }

    // True once the tutorial was seen.
    public boolean isTutorial() {
        return preferences.getBoolean(TUTORIAL, false);
    }

    public void setTutorial(boolean tutorial) {
        preferences.edit().putBoolean(TUTORIAL, tutorial).apply();
    }

    // Notifications are on until the setting turns them off.
    public boolean isNotification() {
        return preferences.getBoolean(NOTIFICATION, true);
    }

    public void setNotification(boolean notification) {
        preferences.edit().putBoolean(NOTIFICATION, notification).apply();
    }

    public int getNotificationCount() {
        return preferences.getInt(NOTIFICATION_COUNT, 0);
    }

    public void setNotificationCount(int notificationCount) {
        preferences.edit().putInt(NOTIFICATION_COUNT, notificationCount).apply();
    }

    public int getFollowGroupCount() {
        return preferences.getInt(FOLLOW_GROUP_COUNT, 0);
    }

    public void setFollowGroupCount(int followGroupCount) {
        preferences.edit().putInt(FOLLOW_GROUP_COUNT, followGroupCount).apply();
    }

    public boolean isValidEmail(String email) {
        // Null or empty fails before the pattern is tried; otherwise the whole string must match
        // Android's email pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void showError(Activity activity, CoordinatorLayout coordinatorLayout, String message) {
        // The snackbar is attached to coordinatorLayout and shows for LENGTH_LONG.
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public void errorDialog(Context context, String message) {
        // The null title gives a dialog with the message alone.
        showDialog(context, null, message);
    }

    /**
     * The sign-in screen's messages: OK closes the dialog and leaves the form as it was.
     */
    public void authErrorDialog(Activity activity, String message) {
        showDialog(activity, "Error", message);
    }

    public void successDialog(FragmentActivity activity, String message) {
        showDialog(activity, "Success", message);
    }

    /** An OK dialog; OK only closes it. */
    private void showDialog(Context context, String title, String message) {
        // Not cancelable, so back or a tap outside does not close it; OK with a null listener just
        // dismisses it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }

    public void keyboardHide(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for the window that editText belongs to; flag 0 adds no extra
            // conditions.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        // Example: angle 90 turns a 400x300 source into a 300x400 bitmap; the true argument turns
        // on filtering to smooth the result.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A frame of the video, read over the network for an http(s) URL. Blocks: call it off the UI
     * thread.
     */
    public static Bitmap getBitmapUrl(String videoUrl) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A network URL uses the overload with an (empty) header map; any other string is read
            // as a local path.
            if (URLUtil.isNetworkUrl(videoUrl)) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            return retriever.getFrameAtTime();
        } finally {
            // Released in finally, so the retriever is freed even when setDataSource or
            // getFrameAtTime throws.
            retriever.release();
        }
    }

    /**
     * Shares the post's image with its heading as the caption, and the link when one is given.
     */
    public void fbShareDialog(String name, String heading, Activity activity, Bitmap bitmap, String link) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption(heading)
                .build();
        SharePhotoContent.Builder content = new SharePhotoContent.Builder().addPhoto(photo);
        // A null, empty or non-http(s) link leaves the content without a URL.
        if (URLUtil.isNetworkUrl(link)) {
            content.setContentUrl(Uri.parse(link));
        }
        showShareDialog(activity, content.build());
    }

    /**
     * The video lives on the server, and Facebook takes only videos on the device, so its URL is
     * shared as a link with the heading as the quote.
     */
    public void fbShareVideoDialog(String heading, String videoUrl, FragmentActivity activity) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(videoUrl))
                .setQuote(heading)
                .build();
        showShareDialog(activity, content);
    }

    /**
     * Shares a text post: its heading as the quote, and as the link when it is one.
     */
    public void shareTestFacebook(FragmentActivity activity, String name, String heading) {
        ShareLinkContent.Builder content = new ShareLinkContent.Builder().setQuote(heading);
        // Only a heading that is itself an http(s) URL becomes the link; other text is shared as
        // the quote alone.
        if (URLUtil.isNetworkUrl(heading)) {
            content.setContentUrl(Uri.parse(heading));
        }
        showShareDialog(activity, content.build());
    }

    private void showShareDialog(Activity activity, com.facebook.share.model.ShareContent content) {
        try {
            ShareDialog.show(activity, content);
        } catch (RuntimeException e) {
            // The SDK throws when it is not set up or the content is refused.
            errorDialog(activity, "Unable to share on Facebook: " + e.getMessage());
        }
    }

    public void shareImage(String url, FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Shared as plain text, so the image's URL goes out as text rather than the image file.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "Share image via"));
    }

    public void shareOnWhatsApp(FragmentActivity activity, String imageUrl, String heading) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Limited to the WhatsApp package; if it is not installed, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage("com.whatsapp");
        // Example: heading Hello with imageUrl x sends Hello, a newline, then x; a null or empty
        // imageUrl sends the heading alone.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(imageUrl) ? heading : heading + "\n" + imageUrl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a youtube.com/watch link in the YouTube app, or in the browser when that app is
     * missing.
     */
    public void watchYoutubeVideo(FragmentActivity activity, String url) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Matcher videoIdMatcher = YOUTUBE_VIDEO_ID.matcher(url);
        // A URL with no v= parameter is opened as it is.
        if (!videoIdMatcher.find()) {
            activity.startActivity(webIntent);
            return;
        }
        try {
            // Example: watch?v=abc123 opens vnd.youtube:abc123 for the YouTube app; if no app
            // handles that scheme, the catch falls back to the web link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoIdMatcher.group(1))));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(webIntent);
        }
    }
}
