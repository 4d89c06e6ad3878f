/*
 * Runs the sign-in screen, which offers email and password login, registration with a mobile
 * number, and Facebook or Twitter login, with the Terms and Conditions checkbox required for
 * registration and both social logins. onCreate initialises both SDKs and wires the main buttons.
 * The login and register buttons build a fresh dialog whose views are looked up and given
 * listeners each time. Social callbacks fill the shared fields facebookId, twitterId, email,
 * userName and userImageUrl and then call loginNow, which either saves the session in
 * LocalConstant and opens MainActivity or sends the user through enterEmailId to signUpNow.
 * onActivityResult must pass results to both SDK clients, or neither social callback ever fires.
 */
package com.torletor.troops.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torletor.troops.R;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetLoginResponse;
import com.torletor.troops.webservices.entityResponse.GetPrivacyPolicyResponse;
import com.torletor.troops.webservices.entityResponse.GetSignupResponse;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.urbanairship.UAirship;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * State is kept in fields because the Facebook, Twitter and Retrofit callbacks run after the click
 * handlers return and read what earlier steps stored. Field values persist across attempts until
 * something overwrites or resets them.
 */
public class SignInActivity extends BaseSkeletonActivity {

    private CoordinatorLayout coordinatorLayout;
    private ImageView imageView;
    private TextView headerText;

    private Button loginBtn;
    private Button registerBtn;
    private Button signInBtn;
    private Button signUpBtn;
    private Button verifyPhone;

    private TextView forgotPasswd;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordRegisterView;
    private TextInputLayout nameTextView;
    private TextInputLayout passwordLoginView;
    private TextInputLayout mobileNumberLayout;
    private TextInputLayout emailView;

    private LinearLayout registerationUserView;
    private LinearLayout loginUserView;

    private ImageView facebookLoginButton;
    private ImageView twitterIcon;

    private ImageView loginBottomView;
    private ImageView registerBottomView;

    private RadioButton loginRadioBtn;
    private RadioButton registerRadioBtn;

    private TwitterLoginButton loginButton;

    /**
     * Created in onCreate after Twitter.initialize, and used by setUpAuthClient to start
     * authorisation. It only learns the outcome through the onActivityResult forwarding.
     */
    TwitterAuthClient twitterAuthClient;

    private static final String EMAIL = "email";
    /**
     * Created in onCreate before any login can start. onActivityResult passes results to it, and
     * that is how the callback registered in fblogin receives success, cancel or error.
     */
    CallbackManager callbackManager;

    boolean socialLoginSuccess;

    private CoordinatorLayout coordinatorLoginRegister;

    /**
     * Replaced by a new Dialog on every showLoginRegisterDialog call. The dialog view fields below
     * are rebound to that newest instance.
     */
    Dialog loginRegisterDialog;

    private CheckBox termNCondition;
    /**
     * Set to true only by the agree button in the terms dialog. The click handlers gate on
     * termNCondition.isChecked(), not on this flag.
     */
    boolean termsAccepted;
    /**
     * Terms HTML from the server. It stays null until the first successful fetch, and after that,
     * checkbox taps reuse it instead of calling the service again.
     */
    String termsConditionsText;

    /**
     * Built anew by each enterEmailId call. The email, phone and button fields after it point into
     * the latest instance.
     */
    Dialog emailDialog;
    private LinearLayout emailLinearLayout;
    private LinearLayout mobileLinearLayout;
    private EditText emailId;
    private EditText phoneId;
    private TextView continueBtn;
    private ImageView closeImage;
    private CardView cardView;
    String userName;
    /**
     * These start as empty strings so the login and sign-up requests receive "" rather than null
     * when a provider gave nothing. showLoginRegisterDialog resets both ids, so form logins carry
     * no social id from an earlier attempt.
     */
    String twitterId = "", facebookId = "", email = "", userImageUrl = "";

    /**
     * Asks for the public_profile and email read permissions. The result comes back through
     * onActivityResult to callbackManager and then to the callback registered below. Only a
     * success continues, into the Graph request. Cancel and error just show a toast and send
     * nothing to the server.
     */
    private void fblogin() {
        // Logging out first drops any earlier Facebook session, so each tap starts a new login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("public_profile", EMAIL));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                onFacebookLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                Toast.makeText(SignInActivity.this, "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(SignInActivity.this, "error - " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches the terms text, caches it in termsConditionsText and opens the agree dialog with it.
     * If the call fails or the body reports no result, only the progress dialog is hidden, and the
     * checkbox stays unchecked because setActions already cleared it.
     */
    private void getTermAndConditions() {
        showProgressDialog();
        WebServiceRequests.getInstance().getPrivacyPolicy(SignInActivity.this, new retrofit2.Callback<GetPrivacyPolicyResponse>() {
            @Override
            public void onResponse(Call<GetPrivacyPolicyResponse> call, Response<GetPrivacyPolicyResponse> response) {
                hideProgressDialog();
                // All three conditions must hold before the body is read. A non-2xx or empty
                // response opens no dialog.
                if (response != null && response.body() != null && response.isSuccessful())
                    if (response.body().isResult()) {
                        termsConditionsText = (response.body().getData()).getTermsConditions();
                        validateTermNCondition(response.body().getData().getTermsConditions());
                    }
            }

            @Override
            public void onFailure(Call<GetPrivacyPolicyResponse> call, Throwable t) {
                hideProgressDialog();
            }
        });

    }


    /**
     * Binds the main layout's views. It must run before setActions, which attaches listeners to
     * these same fields.
     */
    private void initView() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        imageView = findViewById(R.id.imageView);
        loginBtn = findViewById(R.id.login_btn);
        registerBtn = findViewById(R.id.register_btn);
        facebookLoginButton = findViewById(R.id.facebook_login_button);
        twitterIcon = findViewById(R.id.twitter_icon);
        loginButton = findViewById(R.id.login_button);
        termNCondition = findViewById(R.id.term_n_condition);
    }

    /**
     * Sends the given email and password together with the current facebookId and twitterId
     * fields. Social logins pass a null password and rely on the ids. isSocial decides both how
     * the profile image is stored and whether a rejection opens the email and mobile prompt or
     * only an error dialog.
     */
    private void loginNow(final boolean isSocial, String email, String password) {
        showProgressDialog();
        WebServiceRequests.getInstance().loginNow(SignInActivity.this, email, password, facebookId, twitterId, new retrofit2.Callback<GetLoginResponse>() {
            @Override
            public void onResponse(Call<GetLoginResponse> call, Response<GetLoginResponse> response) {
                // Every response hides the progress dialog, social ones too: a rejected social
                // login either opens the email dialog or shows the server's message.
                hideProgressDialog();

                if (response != null && response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // Adds a UAirship push tag made from the user id. Concatenating it with ""
                        // turns the id into the tag string.
                        UAirship.shared().getPushManager().editTags().addTag("" + response.body().getData().getUserDetails().getUserId()).apply();
                        LocalConstant.getInstance(SignInActivity.this).setNotificationCount(0);
                        LocalConstant.getInstance(SignInActivity.this).setUserId(response.body().getData().getUserDetails().getUserId());
                        // The "1" stored here is what onResume checks to send a returning user
                        // straight to MainActivity.
                        LocalConstant.getInstance(SignInActivity.this).setIsLogin("1");

                        LocalConstant.getInstance(SignInActivity.this).setAuthToken(response.body().getData().getAuthToken());
                        LocalConstant.getInstance(SignInActivity.this).setEmailId(response.body().getData().getUsername());
                        LocalConstant.getInstance(SignInActivity.this).setFirstName(response.body().getData().getUserDetails().getFirstName());
                        LocalConstant.getInstance(SignInActivity.this).setNotification(true);
                        if (isSocial) {
                            // The server's image is kept only if it is an http or https URL.
                            // Otherwise the picture URL taken from the Facebook profile is stored
                            // instead. For example, a server value of "avatar.jpg" fails both
                            // checks and userImageUrl is saved, which is still "" after a Twitter
                            // login.
                            if (URLUtil.isHttpUrl(response.body().getData().getUserDetails().getUserImage().toString()) || (URLUtil.isHttpsUrl(response.body().getData().getUserDetails().getUserImage().toString())))
                                LocalConstant.getInstance(SignInActivity.this).setUserImage((response.body().getData().getUserDetails().getUserImage()));
                            else
                                LocalConstant.getInstance(SignInActivity.this).setUserImage(userImageUrl);

                            LocalConstant.getInstance(SignInActivity.this).setIsSocialLogin("YES");
                        } else {
                            LocalConstant.getInstance(SignInActivity.this).setUserImage((response.body().getData().getUserDetails().getUserImage()));
                        }


                        LocalConstant.getInstance(SignInActivity.this).setAboutMe((response.body().getData().getUserDetails().getAboutMe()));
                        LocalConstant.getInstance(SignInActivity.this).setAadharCardNo((response.body().getData().getUserDetails().getAadharCardNumber()));
                        LocalConstant.getInstance(SignInActivity.this).setAddress((response.body().getData().getUserDetails().getAddress()));
                        LocalConstant.getInstance(SignInActivity.this).setMobileNumber((response.body().getData().getUserDetails().getPhone()));
                        LocalConstant.getInstance(SignInActivity.this).setDesignationName((response.body().getData().getUserDetails().getDesignation()));

                        startActivity(new Intent(SignInActivity.this, MainActivity.class));
                        // finishAffinity closes this screen and the activities below it in the
                        // task, so pressing Back from MainActivity does not return to sign-in.
                        finishAffinity();
                    } else {
                        if (isSocial) {
                            // The server's error text is matched case-insensitively. Only these
                            // two messages lead to the email and mobile prompt. Other social
                            // errors show the server's message, as form logins do.
                            if (response.body().getErrorDetail().getErrorDetails().toLowerCase().contains("invalid") || (response.body().getErrorDetail().getErrorDetails().toLowerCase().contains("email can not be blank"))) {
                                hideProgressDialog();
                                // The email section is requested only when the shared email field
                                // is still empty, for example when Facebook returned no email. The
                                // mobile section is always requested from here.
                                enterEmailId(SignInActivity.this.email.equalsIgnoreCase(""), true);
                            } else
                                LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, response.body().getErrorDetail().getErrorMessage());
                        } else {
                            LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, response.body().getErrorDetail().getErrorMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginResponse> call, Throwable t) {
                // A network failure only hides the progress dialog and shows the user no message.
                hideProgressDialog();
            }
        });
    }

    /**
     * Looks up the views inside the dialog just given its content view. It must run after
     * setContentView and before the listener setup and viewSelection, which use these fields.
     */
    private void loginRegisterDialogViews() {
        coordinatorLoginRegister = loginRegisterDialog.findViewById(R.id.coordinator_login_register);
        emailView = loginRegisterDialog.findViewById(R.id.email_view);
        emailLayout = loginRegisterDialog.findViewById(R.id.email_layout);
        passwordLoginView = loginRegisterDialog.findViewById(R.id.password_login_view);
        passwordRegisterView = loginRegisterDialog.findViewById(R.id.password_register_view);
        nameTextView = loginRegisterDialog.findViewById(R.id.name_textView);
        mobileNumberLayout = loginRegisterDialog.findViewById(R.id.mobile_number_layout);

        loginRadioBtn = loginRegisterDialog.findViewById(R.id.login_radio_btn);
        loginBottomView = loginRegisterDialog.findViewById(R.id.login_bottom_view);
        registerRadioBtn = loginRegisterDialog.findViewById(R.id.register_radio_btn);
        registerBottomView = loginRegisterDialog.findViewById(R.id.register_bottom_view);

        loginUserView = loginRegisterDialog.findViewById(R.id.login_user_view);
        forgotPasswd = loginRegisterDialog.findViewById(R.id.forgot_passwd);
        signInBtn = loginRegisterDialog.findViewById(R.id.sign_in_btn);

        registerationUserView = loginRegisterDialog.findViewById(R.id.registeration_user_view);
        verifyPhone = loginRegisterDialog.findViewById(R.id.verify_phone);
        signUpBtn = loginRegisterDialog.findViewById(R.id.sign_up_btn);
    }

    /**
     * Runs a Graph "me" request with the new access token. In the callback, "id" and "name" are
     * read with getString, so if either is missing a JSONException is thrown, a toast appears and
     * no login request is sent. Email and picture.data.url are optional, and the fields keep their
     * earlier values when they are absent. On success the method calls loginNow as a social login
     * with no password.
     */
    private void onFacebookLoginSuccess(LoginResult loginResult) {
        final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.v("LoginActivity", response.toString());
                Log.v("object Response", object.toString());
                try {
                    facebookId = object.getString("id");
                    userName = object.getString("name");
                    if (object.has(EMAIL)) {
                        email = object.getString(EMAIL);
                    }
                    if (object.has("picture")) {
                        if (object.getJSONObject("picture").has("data")) {
                            if (object.getJSONObject("picture").getJSONObject("data").has("url")) {
                                userImageUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                            }
                        }
                    }
                    loginNow(true, email, null);
                    socialLoginSuccess = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SignInActivity.this, "catch - " + e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
        Bundle parameters = new Bundle();
        // The fields string decides what the Graph response contains. picture.type(large) is what
        // produces the nested picture.data.url read above.
        parameters.putString("fields", "picture.type(large),quotes,id,name,email,gender,birthday");
        request.setParameters(parameters);
        // The request runs in the background, and the callback above fires only when it completes.
        request.executeAsync();
    }

    /**
     * Wires the main screen. Login needs no terms acceptance. Register, Twitter and Facebook each
     * refuse with an error dialog until the checkbox is checked.
     */
    private void setActions() {

        termNCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the box before this handler runs. Unchecking it here means the box
                // can only become checked through the agree button in validateTermNCondition.
                termNCondition.setChecked(false);
                if (termsConditionsText != null) {
                    validateTermNCondition(termsConditionsText);
                } else {
                    getTermAndConditions();
                }

            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialog on its login section. Passing false, as the register button
                // does, opens the registration section.
                showLoginRegisterDialog(true);
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termNCondition.isChecked()) {
                    showLoginRegisterDialog(false);
                } else {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please accept our term and condition");
                }
            }
        });

        twitterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termNCondition.isChecked()) {
                    setUpAuthClient();
                } else {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please accept our term and condition");
                }
            }
        });

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termNCondition.isChecked()) {
                    fblogin();
                } else {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please accept our term and condition");
                }
            }
        });


    }

    /**
     * Attaches listeners to the dialog built by showLoginRegisterDialog, so it must follow
     * loginRegisterDialogViews. The verify button and the sign-up button run the same checks in
     * the same order. The first failing check shows an error dialog and stops.
     */
    private void setLoginRegisterDialogAction() {
        verifyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checked here because the dialog can be switched to registration even when it
                // was opened through the login button, which skips the terms check.
                if (termNCondition.isChecked()) {
                    nameTextView.getEditText().setError(null);
                    passwordRegisterView.getEditText().setError(null);
                    emailLayout.getEditText().setError(null);
                    mobileNumberLayout.getEditText().setError(null);
                    if (nameTextView.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Enter your name");
                        return;
                    }

                    if (emailLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Email id cannot be blank");
                        return;
                    }

                    if (!LocalConstant.getInstance(SignInActivity.this).isValidEmail(emailLayout.getEditText().getText().toString())) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Enter a valid email id");
                        return;
                    }

                    if (passwordRegisterView.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Password cannot be blank");
                        return;
                    }
                    // This is a character count. For example, "abc12" has length 5 and is
                    // rejected, while "abc123" passes.
                    if (passwordRegisterView.getEditText().getText().toString().length() < 6) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "password should be minimum of 6 characters");
                        return;
                    }

                    if (mobileNumberLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Mobile Number cannot be blank");
                        return;
                    }

                    // Only the length is checked, so any ten characters pass, digits or not.
                    if (mobileNumberLayout.getEditText().getText().toString().length() < 10) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please enter valid mobile number");
                        return;
                    }

                    // Storing the typed email in the shared field means a later enterEmailId
                    // prompt opens pre-filled with it.
                    email = emailLayout.getEditText().getText().toString();
                    // The same email text is passed twice, as the email argument and as the
                    // separate emailId argument of the sign-up request.
                    signUpNow(emailLayout.getEditText().getText().toString(), passwordRegisterView.getEditText().getText().toString(), nameTextView.getEditText().getText().toString(), mobileNumberLayout.getEditText().getText().toString(), emailLayout.getEditText().getText().toString());
                } else
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please accept our term and condition");
            }
        });

        registerRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewSelection(false);
            }
        });

        loginRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewSelection(true);
            }
        });

        forgotPasswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "Key" extra tells ContainerActivity which screen to show, here the
                // forgot-password one.
                Intent intent = new Intent(SignInActivity.this, ContainerActivity.class);
                intent.putExtra("Key", LocalConstant.getInstance(SignInActivity.this).ForgotPassord);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailView.getEditText().setError(null);
                passwordLoginView.getEditText().setError(null);
                // The blank checks trim, so an entry of only spaces is rejected. The untrimmed
                // text is what isValidEmail checks and what loginNow sends.
                if (emailView.getEditText().getText().toString().trim().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Email id cannot be blank");
                    return;
                }

                if (!LocalConstant.getInstance(SignInActivity.this).isValidEmail(emailView.getEditText().getText().toString())) {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Enter a valid email id");
                    return;
                }

                if (passwordLoginView.getEditText().getText().toString().trim().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Password cannot be blank");
                    return;
                }

                // This is a form login, so isSocial is false. The social ids are the "" values set
                // when the dialog opened, unless a social login has filled them since.
                loginNow(false, emailView.getEditText().getText().toString(), passwordLoginView.getEditText().getText().toString());

            }
        });
    }

    /**
     * Wires the dialog's sign-up button with the same terms check and field checks as the verify
     * button. It must run after loginRegisterDialogViews has bound the fields.
     */
    private void setRegistrationAction() {
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termNCondition.isChecked()) {
                    nameTextView.setError(null);
                    passwordRegisterView.getEditText().setError(null);
                    emailLayout.getEditText().setError(null);
                    mobileNumberLayout.getEditText().setError(null);

                    if (nameTextView.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Enter your name");
                        return;
                    }

                    if (emailLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Email id cannot be blank");
                        return;
                    }

                    if (!LocalConstant.getInstance(SignInActivity.this).isValidEmail(emailLayout.getEditText().getText().toString())) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Enter a valid email id");
                        return;
                    }

                    if (passwordRegisterView.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Password cannot be blank");
                        return;
                    }
                    if (passwordRegisterView.getEditText().getText().toString().length() < 6) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "password should be minimum of 6 characters");
                        return;
                    }

                    if (mobileNumberLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Mobile Number cannot be blank");
                        return;
                    }

                    if (mobileNumberLayout.getEditText().getText().toString().length() < 10) {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please enter valid mobile number");
                        return;
                    }

                    email = emailLayout.getEditText().getText().toString();
                    signUpNow(emailLayout.getEditText().getText().toString(), passwordRegisterView.getEditText().getText().toString(), nameTextView.getEditText().getText().toString(), mobileNumberLayout.getEditText().getText().toString(), email);
                } else {
                    LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, "Please accept our term and condition");
                }
            }
        });
    }

    /**
     * Starts Twitter authorisation, and the result returns through onActivityResult. On success it
     * stores the Twitter id and username, then asks for the email through the active session. Only
     * when that email request succeeds does it call loginNow as a social login. An email failure
     * shows a toast, and an authorisation failure only prints the stack trace, so neither reaches
     * the server.
     */
    private void setUpAuthClient() {
        twitterAuthClient.authorize(SignInActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                twitterId = String.valueOf(result.data.getUserId());
                userName = result.data.getUserName();
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                TwitterAuthClient authClient = new TwitterAuthClient();
                authClient.requestEmail(session, new com.twitter.sdk.android.core.Callback<String>() {
                    @Override
                    public void success(Result<String> result) {
                        // String.valueOf turns the returned data into the text placed in the
                        // shared email field, which loginNow and a later prompt both use.
                        email = String.valueOf(result.data);
                        loginNow(true, email, null);
                        socialLoginSuccess = true;
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        Toast.makeText(SignInActivity.this, "exception - " + exception.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Opens SignUpActivity with the name, email and both social ids as string extras under the
     * keys "email", "name", "facebookId" and "twitterId".
     */
    private void signUp(String name, String email, String facebookId, String twitterId) {
        Intent intent = new Intent(this, SignUpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("name", name);
        bundle.putString("facebookId", facebookId);
        bundle.putString("twitterId", twitterId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the registration with empty strings in two positional slots and the current social
     * ids. From enterEmailId the password is null. On success it opens ContainerActivity on the
     * OTP-verify screen with the email and phone, and leaves this activity in place. A rejection
     * shows the server's getErrorDetails text, not getErrorMessage as loginNow does.
     */
    private void signUpNow(final String email, String password, final String name, final String phone, String emailId) {
        showProgressDialog();
        WebServiceRequests.getInstance().signUpNow(SignInActivity.this, email, password, name, "", phone, "", facebookId, twitterId, emailId, new retrofit2.Callback<GetSignupResponse>() {
            @Override
            public void onResponse(Call<GetSignupResponse> call, Response<GetSignupResponse> response) {
                // The progress dialog is hidden first so it is gone whichever branch follows,
                // including an unsuccessful response that shows nothing else.
                hideProgressDialog();
                if(response.isSuccessful() && (response.body() != null)) {
                    if (response.body().isResult()) {
                        LocalConstant.getInstance(SignInActivity.this).setNotificationCount(0);
                        Intent intent = new Intent(SignInActivity.this, ContainerActivity.class);
                        intent.putExtra("Key", LocalConstant.getInstance(SignInActivity.this).OTPVerify);
                        intent.putExtra("EmailID", email);
                        intent.putExtra("Phone", phone);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        LocalConstant.getInstance(SignInActivity.this).authErrorDialog(SignInActivity.this, response.body().getErrorDetail().getErrorDetails());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSignupResponse> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the terms in a title-less dialog. Only its agree button sets termsAccepted and checks
     * the box, so closing the dialog any other way leaves registration and social login blocked.
     */
    private void validateTermNCondition(String termsText) {
        final Dialog dialog = new Dialog(this);
        View termsView = getLayoutInflater().inflate(R.layout.isagreee, null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(termsView);
        dialog.show();

        TextView termsAndCondition = termsView.findViewById(R.id.term_n_condition_text);
        // Html.fromHtml with a mode flag exists from API 24 (N) onwards, so older devices fall
        // back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsAndCondition.setText(Html.fromHtml(termsText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            termsAndCondition.setText(Html.fromHtml(termsText));
        }

        Button agreeButton = termsView.findViewById(R.id.checkedISAGREE);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsAccepted = true;
                termNCondition.setChecked(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Switches the dialog between its login and registration sections. The bottom indicators use
     * INVISIBLE, which keeps their space, while the sections use GONE, which collapses the hidden
     * one. The radio buttons are set by hand so that only one is ever checked.
     */
    private void viewSelection(boolean isLogin) {
        if (isLogin) {
            loginUserView.setVisibility(View.VISIBLE);
            loginBottomView.setVisibility(View.VISIBLE);
            loginRadioBtn.setChecked(true);
            registerRadioBtn.setChecked(false);
            registerBottomView.setVisibility(View.INVISIBLE);
            registerationUserView.setVisibility(View.GONE);
        } else {
            loginUserView.setVisibility(View.GONE);
            loginBottomView.setVisibility(View.INVISIBLE);
            loginRadioBtn.setChecked(false);
            registerRadioBtn.setChecked(true);
            registerBottomView.setVisibility(View.VISIBLE);
            registerationUserView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If both flags are false, the sections keep their layout defaults.
     */
    public void enterEmailId(boolean askEmail, boolean askMobile) {
        // The dialog cannot be cancelled, so the close image and a successful continue are the
        // only ways out.
        emailDialog = new Dialog(SignInActivity.this);
        emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emailDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        emailDialog.setCancelable(false);
        emailDialog.setContentView(R.layout.add_guest_dialog);
        cardView = emailDialog.findViewById(R.id.cardView);
        emailId = emailDialog.findViewById(R.id.email_id);
        emailLinearLayout = emailDialog.findViewById(R.id.email_linear_layout);
        mobileLinearLayout = emailDialog.findViewById(R.id.mobile_linear_layout);
        phoneId = emailDialog.findViewById(R.id.phone_id);
        continueBtn = emailDialog.findViewById(R.id.continue_btn);
        headerText = emailDialog.findViewById(R.id.headerText);
        closeImage = emailDialog.findViewById(R.id.closeImage);

        // From loginNow askMobile is always true, so either both sections or only the mobile
        // section are shown there.
        if (askMobile && askEmail) {
            emailLinearLayout.setVisibility(View.VISIBLE);
            mobileLinearLayout.setVisibility(View.VISIBLE);
            headerText.setText("We cannot fetch your email and mobile number,\nplease enter a valid emailId and mobile number.");
        } else if (askMobile) {
            emailLinearLayout.setVisibility(View.GONE);
            mobileLinearLayout.setVisibility(View.VISIBLE);
            headerText.setText("We cannot fetch your mobile number please enter a valid mobile number.");
        } else if (askEmail) {
            mobileLinearLayout.setVisibility(View.GONE);
            emailLinearLayout.setVisibility(View.VISIBLE);
            headerText.setText("We cannot fetch your email please enter a valid email id.");
        }

        // Pre-fills the email field with the shared value. That is "" when the social provider
        // gave no email.
        emailId.setText(email);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailDialog.dismiss();
                // The close button also hides the progress dialog, in case one is still showing
                // behind this prompt.
                hideProgressDialog();
            }
        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The email is checked even when its section is hidden. In the mobile-only case it
                // holds the pre-filled email, so an empty value blocks continuing. Errors appear
                // on the main screen's coordinatorLayout, not inside the dialog.
                if (!LocalConstant.getInstance(SignInActivity.this).isValidEmail(emailId.getText().toString())) {
                    LocalConstant.getInstance(SignInActivity.this).showError(SignInActivity.this, coordinatorLayout, "Enter a valid email id");
                    return;
                } else if (phoneId.getText().toString().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(SignInActivity.this).showError(SignInActivity.this, coordinatorLayout, "Mobile number cannot be blank");
                    return;
                } else if (phoneId.getText().toString().length() < 10) {
                    LocalConstant.getInstance(SignInActivity.this).showError(SignInActivity.this, coordinatorLayout, "Enter a valid mobile number");
                    return;
                }

                email = emailId.getText().toString();
                // Registers with no password, the name taken from the social profile, and the
                // facebookId or twitterId still set from the social login, so the new account
                // carries that id.
                signUpNow(email, null, userName, phoneId.getText().toString(), email);
                // The dialog closes once the request is sent. What follows is handled by
                // signUpNow's callback.
                emailDialog.dismiss();
            }
        });

        emailDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both the Twitter client and the Facebook callback manager, and each
        // reacts only to its own login request.
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters. The Facebook SDK is initialised before callbackManager is created,
        // Twitter is initialised before TwitterAuthClient is constructed, and initView runs before
        // setActions.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);

        printHashKey();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();

        // The Twitter key and secret come from string resources, and debug logging is turned on.
        TwitterConfig config = new TwitterConfig.Builder(SignInActivity.this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(getString(R.string.twitter_key), getString(R.string.twitter_secret)))
                .debug(true)
                .build();
        Twitter.initialize(config);
        twitterAuthClient = new TwitterAuthClient();
        initView();
        setActions();
    }

    @Override
    protected void onResume() {
        // A stored isLogin of "1" sends the user straight to MainActivity. This covers both an app
        // start with a saved session and a return to this screen after another screen saved one.
        super.onResume();
        if (LocalConstant.getInstance(SignInActivity.this).getIsLogin().equalsIgnoreCase("1")) {
            startActivity(new Intent(SignInActivity.this, MainActivity.class));
            finishAffinity();
        }
    }

    /**
     * For each certificate the app is signed with, logs a SHA digest encoded in Base64 under the
     * tag "KeyHash: ", which is the key-hash form Facebook Login setup uses. Both exceptions are
     * caught and ignored, so a failure logs nothing.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest per certificate means each logged hash covers only that one
                // signature.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash: ", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Builds a new slide-animated dialog on every call. View lookup comes first, then the
     * listeners, then viewSelection, because the later steps use the fields the lookup sets.
     */
    public void showLoginRegisterDialog(boolean isLogin) {
        loginRegisterDialog = new Dialog(this, R.style.DialogSlideAnim);
        loginRegisterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginRegisterDialog.setContentView(R.layout.dialog_login_register);

        loginRegisterDialogViews();
        setLoginRegisterDialogAction();
        setRegistrationAction();

        viewSelection(isLogin);
        // Clearing the social ids means a form login or sign-up from this dialog sends "" rather
        // than an id left over from an earlier social attempt.
        facebookId = "";
        twitterId = "";
        loginRegisterDialog.show();
    }
}
