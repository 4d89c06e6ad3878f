/*
 * Runs the sign-up screen, which offers three entry paths: the form's button, a Facebook login and
 * a Twitter login. All of them end in signUpNow, which posts the form's text fields together with
 * the shared social ids and emailAddress to the web service. The social callbacks write the fields
 * twitterId, facebookId, fullName, emailAddress, pictureUrl and isSocialLogin, which signUpNow and
 * its response handler then read. On success the session data is stored in LocalConstant and
 * MainActivity opens with the task cleared. onCreate must build callbackManager and
 * twitterAuthClient before onActivityResult can forward login results to them.
 */
package com.torletor.troops.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.urbanairship.UAirship;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpActivity extends BaseSkeletonActivity {
    /**
     * Serves both as the Facebook read permission name and as the JSON key read from the Graph
     * response.
     */
    private static final String EMAIL = "email";
    private EditText aadharEdittextvw;
    private RelativeLayout aadharNumLayout;
    private CardView cardView;
    private ImageView closeImage;
    private TextView continueBtn;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Prompts for an email when a social sign-up was refused and no email is known. Continue
     * validates the input, copies it into emailAddress and signs up again; the close image
     * abandons the attempt.
     */
    public void enterEmailId() {
        emailDialog = new Dialog(this);
        emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can't be cancelled by back or an outside touch, so only the close image or a
        // valid Continue removes it.
        emailDialog.setCancelable(false);
        emailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        emailDialog.setContentView(R.layout.add_guest_dialog);
        cardView = emailDialog.findViewById(R.id.cardView);
        emailId = (EditText) emailDialog.findViewById(R.id.email_id);
        continueBtn = (TextView) emailDialog.findViewById(R.id.continue_btn);
        closeImage = (ImageView) emailDialog.findViewById(R.id.closeImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailDialog.dismiss();
                hideProgressDialog();
            }
        });
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an invalid address the method returns with the dialog still open, so the user
                // can correct the input and press Continue again.
                if (!LocalConstant.getInstance(SignUpActivity.this).isValidEmail(emailId.getText().toString())) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "Enter a valid email id");
                    return;
                }
                // emailAddress must be set before signUpNow, which sends it as its last argument,
                // while the form's email field stays blank on this path.
                emailAddress = emailId.getText().toString();
                signUpNow();
                emailDialog.dismiss();
            }
        });
        emailDialog.show();
    }

    /**
     * The logout comes first so each tap starts a new login rather than reusing a cached session.
     * The login result comes back through onActivityResult to callbackManager, which is why
     * registering the callback after the login call still catches it.
     */
    private void fblogin() {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile", EMAIL));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {

                // Cancel and error only show a toast; no shared field changes and no sign-up is
                // sent.
                Toast.makeText(SignUpActivity.this, "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(SignUpActivity.this, "error - " + error.toString(), Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                onFacebookLoginSuccess(loginResult);

            }
        });


    }

    /**
     * Binds the widgets from the sign_up layout; it must run before setAction and before anything
     * reaches signUpNow, which reads the name, email, password, mobile and aadhar fields directly.
     */
    private void initView() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        imageView = (ImageView) findViewById(R.id.imageView);
        tagLine = (TextView) findViewById(R.id.tag_line);
        facebookLogin = (Button) findViewById(R.id.facebookLogin);
        twitterIcon = (Button) findViewById(R.id.twitter_icon);
        nameTextView = (TextInputLayout) findViewById(R.id.name_textView);
        emailLayout = (TextInputLayout) findViewById(R.id.email_layout);
        passwordview = (TextInputLayout) findViewById(R.id.passwordview);
        mobileNumberLayout = (TextInputLayout) findViewById(R.id.mobile_number_layout);
        aadharNumLayout = (RelativeLayout) findViewById(R.id.aadhar_num_layout);
        aadharEdittextvw = (EditText) findViewById(R.id.aadhar_edittextvw);
        signUpBtn = (Button) findViewById(R.id.sign_up_btn);
        navigateToSignInTextvw = (TextView) findViewById(R.id.navigate_to_sign_in_textvw);
    }

    /**
     * Fetches the Facebook profile for the new token and turns it into a social sign-up. If "name"
     * or "id" is missing, getString throws, the catch shows a toast and no sign-up is sent.
     */
    private void onFacebookLoginSuccess(LoginResult loginResult) {
        final GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),

                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        Log.v("LoginActivity", response.toString());
                        Log.v("object Response", object.toString());
                        try {

                            fullName = object.getString("name");
                            facebookId = object.getString("id");

                            // Email is read only when the response includes it; otherwise
                            // emailAddress keeps its earlier value, initially "", which later
                            // decides whether the email prompt appears.
                            if (object.has(EMAIL)) {
                                emailAddress = object.getString(EMAIL);


                            }
                            // Each level of picture.data.url is checked in turn, so a missing
                            // level leaves pictureUrl unchanged instead of throwing.
                            if ((object.has("picture") && object.getJSONObject("picture").has("data"))) {
                                if (object.getJSONObject("picture").getJSONObject("data").has("url")) {

                                    pictureUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                                }
                            }

                            // Clears the id left by an earlier Twitter attempt so that only the
                            // Facebook id goes with this request.
                            twitterId = "";
                            // The form's email and password are blanked because signUpNow sends
                            // the field texts as they are; the email for this path travels in
                            // emailAddress instead.
                            emailLayout.getEditText().setText("");
                            nameTextView.getEditText().setText(fullName);
                            passwordview.getEditText().setText("");

                            // isSocialLogin changes how the response is handled: on success the
                            // picture and social flag are stored, and on refusal the email prompt
                            // can follow.
                            isSocialLogin = true;
                            signUpNow();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SignUpActivity.this, "catch - " + e.toString(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
        Bundle parameters = new Bundle();
        // The nested picture.type(large) request is what produces the picture.data.url shape
        // parsed above.
        parameters.putString("fields", "picture.type(large),quotes,id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Wires the sign-up, sign-in link, Twitter and Facebook buttons.
     */
    private void setAction() {
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears old error markers on the fields; messages from this check go to the
                // coordinatorLayout through showError instead.
                nameTextView.setError(null);
                passwordview.getEditText().setError(null);
                emailLayout.getEditText().setError(null);
                mobileNumberLayout.getEditText().setError(null);
                aadharEdittextvw.setError(null);
                // The checks run in order: name, password, password length, email, email format,
                // mobile, mobile length. The first failure shows its message and stops the tap.
                // Blank means an empty string only, so a name of "  " passes.
                if (nameTextView.getEditText().getText().toString().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "Enter your name");

                    return;
                }
                if (passwordview.getEditText().getText().toString().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "Password cannot be blank");

                    return;
                }
                // For example, "abc12" (5 characters) is rejected and "abc123" (6) passes.
                if (passwordview.getEditText().getText().toString().length() < 6) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "password should be minimum of 6 characters");

                    return;
                }
                if (emailLayout.getEditText().getText().toString().equalsIgnoreCase("")) {

                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "email id cannot be blank");

                    return;
                }
                if (!LocalConstant.getInstance(SignUpActivity.this).isValidEmail(emailLayout.getEditText().getText().toString())) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "Enter a valid email id");
                    return;

                }
                if (mobileNumberLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "Mobile Number cannot be blank");

                    return;
                }
                // Only the length is checked: 9 characters are rejected and 10 or more pass. The
                // aadhar field is sent without any check.
                if (mobileNumberLayout.getEditText().getText().toString().length() < 10) {
                    LocalConstant.getInstance(SignUpActivity.this).showError(SignUpActivity.this, coordinatorLayout, "Please enter valid mobile number");

                    return;
                }
                // Copies the form email so that both email parameters of the request carry the
                // same value.
                emailAddress = emailLayout.getEditText().getText().toString();
                // A form sign-up, even after a failed social attempt.
                isSocialLogin = false;
                signUpNow();
            }
        });
        navigateToSignInTextvw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUpActivity.this, SignInActivity.class));
                // Finishing here keeps back from the sign-in screen from returning to this one.
                finish();
            }
        });
        twitterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpAuthClient();

            }
        });
        facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fblogin();
            }
        });
    }

    /**
     * Authorizes with Twitter, then asks for the account's email; only when both steps succeed is
     * the sign-up sent. An authorization failure just prints the stack trace, and an email failure
     * only shows a toast.
     */
    private void setUpAuthClient() {
        twitterAuthClient.authorize(SignUpActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException exc) {
                exc.printStackTrace();
            }

            @Override
            public void success(Result<TwitterSession> result) {
                // Clears any Facebook id from an earlier attempt. The Twitter path never sets
                // pictureUrl, so it keeps whatever value it already had.
                facebookId = "";
                twitterId = String.valueOf(result.data.getUserId());
                fullName = result.data.getUserName();
                isSocialLogin = true;

                // The email request runs against the session manager's active session, using a
                // separate auth client.
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                TwitterAuthClient authClient = new TwitterAuthClient();
                authClient.requestEmail(session, new com.twitter.sdk.android.core.Callback<String>() {
                    @Override
                    public void success(Result<String> result) {
                        emailAddress = String.valueOf(result.data);
                        nameTextView.getEditText().setText(fullName);
                        // Blanked for the same reason as on the Facebook path: the email travels
                        // in emailAddress, not in the form field.
                        emailLayout.getEditText().setText("");
                        passwordview.getEditText().setText("");
                        signUpNow();

                    }

                    @Override
                    public void failure(TwitterException exception) {
                        Toast.makeText(SignUpActivity.this, "exception - " + exception.toString(), Toast.LENGTH_LONG).show();

                    }
                });

            }
        });

    }


    /**
     * Sends the sign-up request with a progress dialog shown; both callbacks hide it again. Called
     * from the form button, both social paths and the email prompt, so it reads the current field
     * texts and shared fields rather than taking arguments.
     */
    private void signUpNow() {
        showProgressDialog();
        WebServiceRequests.getInstance().signUpNow(this,
                emailLayout.getEditText().getText().toString(),
                passwordview.getEditText().getText().toString(),
                nameTextView.getEditText().getText().toString(),
                "",
                mobileNumberLayout.getEditText().getText().toString(),
                aadharEdittextvw.getText().toString(),
                facebookId,
                twitterId,
                emailAddress, new retrofit2.Callback<GetSignupResponse>() {


                    @Override
                    public void onFailure(Call<GetSignupResponse> call, Throwable t) {
                        // A network failure only hides the progress dialog; the user sees no
                        // message.
                        hideProgressDialog();

                    }

                    @Override
                    public void onResponse(Call<GetSignupResponse> call, Response<GetSignupResponse> response) {
                        hideProgressDialog();


                        // A non-2xx status or an empty body falls through all three checks and
                        // shows nothing beyond hiding the progress dialog.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().isResult()) {
                                    // Tags this device for push messages with the user id turned
                                    // into a string, for example 42 becomes the tag "42".
                                    UAirship.shared()
                                            .getPushManager()
                                            .editTags()
                                            .addTag("" + response.body().getData().getUserDetails().getUserId()).apply();

                                    // A stored user id above zero is what
                                    // TutorialActivity.onResume checks to skip straight to
                                    // MainActivity.
                                    LocalConstant.getInstance(SignUpActivity.this).setUserId(response.body().getData().getUserDetails().getUserId());
                                    LocalConstant.getInstance(SignUpActivity.this).setIsLogin("1");
                                    LocalConstant.getInstance(SignUpActivity.this).setMobileNumber(response.body().getData().getUserDetails().getPhone());
                                    LocalConstant.getInstance(SignUpActivity.this).setAuthToken(response.body().getData().getAuthToken());
                                    // The social flag and picture are stored only for social
                                    // sign-ups; a form sign-up leaves them as they were.
                                    if (SignUpActivity.this.isSocialLogin) {
                                        LocalConstant.getInstance(SignUpActivity.this).setUserImage(pictureUrl);
                                        LocalConstant.getInstance(SignUpActivity.this).setIsSocialLogin("YES");
                                    }

                                    // The stored email is the username returned by the server, not
                                    // the locally typed value.
                                    LocalConstant.getInstance(SignUpActivity.this).setEmailId(response.body().getData().getUsername());
                                    LocalConstant.getInstance(SignUpActivity.this).setFirstName(response.body().getData().getUserDetails().getFirstName());
                                    // finishAffinity removes this activity and those below it in
                                    // the task, so back from MainActivity won't return to sign-up.
                                    startActivity(new Intent(SignUpActivity.this, MainActivity.class).putExtra("isNewUser", true));
                                    finishAffinity();

                                } else {
                                    // For social sign-ups, only errors containing "invalid" or
                                    // "email can not be blank" get a follow-up. With no email
                                    // known, the user is asked for one; otherwise the server's
                                    // error is shown, as sending the same request again would
                                    // only be refused again. Other social errors show nothing.
                                    if (isSocialLogin) {
                                        if (response.body().getErrorDetail().getErrorDetails().toLowerCase().contains("invalid") || response.body().getErrorDetail().getErrorDetails().toLowerCase().contains("email can not be blank")) {
                                            // emailAddress is still "" when, for example, Facebook
                                            // returned no email and the form was blanked, so this
                                            // is the case where asking the user can help.
                                            if (emailAddress.equalsIgnoreCase("")) {
                                                hideProgressDialog();
                                                enterEmailId();

                                            } else {
                                                LocalConstant.getInstance(SignUpActivity.this).errorDialog(SignUpActivity.this, response.body().getErrorDetail().getErrorDetails());
                                            }
                                        }
                                    } else
                                        LocalConstant.getInstance(SignUpActivity.this).errorDialog(SignUpActivity.this, response.body().getErrorDetail().getErrorDetails());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Both SDKs send their login results here, and each one handles its own requests. Without this
     * forwarding the callbacks set in fblogin and setUpAuthClient would never run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: the Facebook SDK and callbackManager are set up first, Twitter is initialized
     * before twitterAuthClient is made, and views are bound before listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(getString(R.string.twitter_key), getString(R.string.twitter_secret)))
                .debug(true)
                .build();
        Twitter.initialize(config);
        twitterAuthClient = new TwitterAuthClient();
        initView();
        setAction();
        Bundle extras = getIntent().getExtras();
        // Without extras the fields keep their "" defaults and only a toast is shown.
        if (extras == null || extras.isEmpty()) {
            Toast.makeText(this, "empty bundle", Toast.LENGTH_LONG).show();
        } else {
            // Bundle.getString returns null for a missing key, so an absent facebookId or
            // twitterId replaces the "" default with null.
            emailLayout.getEditText().setText(extras.getString("email"));
            nameTextView.getEditText().setText(extras.getString("name"));
            facebookId = extras.getString("facebookId");
            twitterId = extras.getString("twitterId");
        }

    }

    /**
     * Both are created in onCreate and used by onActivityResult and the login methods; they are
     * null before onCreate runs.
     */
    TwitterAuthClient twitterAuthClient;
    CallbackManager callbackManager;
    private TextInputLayout passwordview;

    /**
     * These start as "" rather than null, because the response handler compares emailAddress to ""
     * and signUpNow sends the ids as they are.
     */
    String twitterId = "";
    String facebookId = "";
    String fullName = "";
    String emailAddress = "";
    String pictureUrl = "";
    /**
     * Defaults to false. Each path sets it before calling signUpNow: true on the social paths,
     * false on the form button.
     */
    boolean isSocialLogin;
    private ImageView imageView;
    private TextView tagLine;
    private Button facebookLogin;
    private Button twitterIcon;
    private TextInputLayout nameTextView;
    private TextInputLayout emailLayout;
    private TextInputLayout mobileNumberLayout;
    private Button signUpBtn;
    private TextView navigateToSignInTextvw;
    /**
     * Kept in a field so the dialog's own listeners can dismiss it.
     */
    Dialog emailDialog;
    private EditText emailId;
}
