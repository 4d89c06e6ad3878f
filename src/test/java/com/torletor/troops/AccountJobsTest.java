/*
 * Drives the real sign-in, sign-up, OTP and forgot-password screens under Robolectric against an
 * in-test server. The tests then check three things: the intent each screen starts, the values
 * saved to prefs, and the rows in the server's Store. Each test builds its activity, types into
 * dialogs or screens, clicks, and waits for the asynchronous answer to appear. Every read of the
 * Store holds the store's lock. Tests that reach registration or social login accept the terms
 * first.
 */
package com.torletor.troops;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;

import com.akkipedia.skeleton.utils.GeneralUtils;
import com.facebook.FacebookActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.SignInActivity;
import com.torletor.troops.activities.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J8: terms, sign-in, registration with OTP, Facebook, Twitter, the sign-up form, forgot password. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The same number is typed into forms and expected back in the stored user, in prefs and in
     * the resend message.
     */
    private static final String PHONE = "9876543210";

    /**
     * setup() runs the activity through create, start and resume, so its views exist before any
     * click.
     */
    private static SignInActivity signIn() {
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /**
     * layoutId must name a TextInputLayout, because any other view fails the cast. The text goes
     * into the EditText that the layout wraps.
     */
    private static void fill(View root, int layoutId, String text) {
        ((TextInputLayout) root.findViewById(layoutId)).getEditText().setText(text);
    }

    /** Waits for a shown dialog holding the text, and answers that dialog's view. */
    private static View dialogWith(String text) {
        // The test re-reads latestDialog() on every poll, so a dialog that replaces an earlier one
        // is still seen. It waits until a dialog is shown and its view contains the text.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && texts(dialogView()).contains(text));
        return dialogView();
    }

    private static void acceptTerms(SignInActivity a) {
        click(a, R.id.term_n_condition);
        click(dialogWith("Be respectful"), R.id.checkedISAGREE);
    }

    /**
     * There is no wait here, so the button's dialog must already be the latest one when click
     * returns.
     */
    private static View openDialog(SignInActivity a, int button) {
        click(a, button);
        return dialogView();
    }

    private static Store.User user(String email) {
        synchronized (server.store()) {
            return server.store().userByEmail(email);
        }
    }

    /**
     * Scans every session for an exact token match, so the token saved in prefs must be the one
     * the server issued.
     */
    private static boolean holdsSession(String token) {
        synchronized (server.store()) {
            for (Store.Session s : server.store().sessions) if (s.token.equals(token)) return true;
            return false;
        }
    }

    /**
     * peek leaves the intent queued, so a later next() or getNextStartedActivity call can still
     * consume it.
     */
    private static Intent started(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).peekNextStartedActivity();
    }

    @Test
    public void termsDialogShowsTheServersTermsAndAgreeTicksTheBox() {
        SignInActivity a = signIn();
        CheckBox box = (CheckBox) a.findViewById(R.id.term_n_condition);
        // Registering before the terms are accepted only shows a refusal, and the box stays
        // unticked.
        click(a, R.id.register_btn);
        dialogWith("Please accept our term and condition");

        click(a, R.id.term_n_condition);
        View terms = dialogWith("Posts that are abusive may be removed by a group admin.");
        assertFalse(box.isChecked());
        click(terms, R.id.checkedISAGREE);
        assertTrue(box.isChecked());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void signInWithEmailAndPasswordStoresTheSessionAndOpensHome() {
        // The user is stored with the SHA1 of PASSWORD while the form types the plain PASSWORD, so
        // login succeeds only if that hash matches.
        int id = newUser("ravi@example.com", "Ravi", GeneralUtils.SHA1(PASSWORD)).get("UserId").getAsInt();
        SignInActivity a = signIn();
        View form = openDialog(a, R.id.login_btn);
        fill(form, R.id.email_view, "ravi@example.com");
        fill(form, R.id.password_login_view, PASSWORD);
        click(form, R.id.sign_in_btn);

        next(a, MainActivity.class);
        assertTrue(a.isFinishing());
        // A successful login saves the server's id, the flag as the string "1", the email and the
        // first name, plus a token that the server still holds as a session.
        assertEquals(id, prefs().getUserId());
        assertEquals("1", prefs().getIsLogin());
        assertEquals("ravi@example.com", prefs().getEmailId());
        assertEquals("Ravi", prefs().getFirstName());
        assertTrue(holdsSession(prefs().getAuthToken()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        newUser("ravi@example.com", "Ravi", GeneralUtils.SHA1(PASSWORD));
        SignInActivity a = signIn();
        View form = openDialog(a, R.id.login_btn);
        fill(form, R.id.email_view, "ravi@example.com");
        fill(form, R.id.password_login_view, "wrong-one");
        click(form, R.id.sign_in_btn);

        // A refused login starts no activity and leaves the stored token empty.
        dialogWith("Invalid username or password");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", prefs().getAuthToken());
    }

    /** Registers through the form (terms accepted) and answers the OTP screen it reaches. */
    private ContainerActivity register(String email) {
        SignInActivity a = signIn();
        acceptTerms(a);
        View form = openDialog(a, R.id.register_btn);
        fill(form, R.id.name_textView, "Meena");
        fill(form, R.id.email_layout, email);
        fill(form, R.id.password_register_view, PASSWORD);
        fill(form, R.id.mobile_number_layout, PHONE);
        click(form, R.id.sign_up_btn);
        // The form starts the OTP screen asynchronously, so the test waits for the start before
        // next() takes it.
        started(a);
        return next(a, ContainerActivity.class);
    }

    @Test
    public void registerThenOtpOpensHomeAsANewUser() {
        ContainerActivity otp = register("meena@example.com");
        assertTrue(texts(screen(otp)).contains("Enter the OTP sent to you"));
        // The user row exists before the OTP is entered, with a hashed password, the typed phone,
        // and phoneVerified still false.
        Store.User u = user("meena@example.com");
        assertEquals(GeneralUtils.SHA1(PASSWORD), u.password);
        assertEquals(PHONE, u.phone);
        assertFalse(u.phoneVerified);

        enterOtp(screen(otp), server.lastOtp("meena@example.com"));
        Intent home = started(otp);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is told through the isNewUser extra that the account has just been created.
        assertTrue(home.getBooleanExtra("isNewUser", false));
        assertTrue(otp.isFinishing());
        assertTrue(user("meena@example.com").phoneVerified);
        assertEquals(u.id, prefs().getUserId());
        assertEquals("1", prefs().getIsLogin());
        assertEquals(PHONE, prefs().getMobileNumber());
        assertTrue(holdsSession(prefs().getAuthToken()));
    }

    @Test
    public void wrongOtpIsRefusedAndResendIssuesAFreshOne() {
        ContainerActivity otp = register("meena@example.com");
        String first = server.lastOtp("meena@example.com");
        // The typed code always differs from the real one. If the real code is "1234" the test
        // types "4321", otherwise it types "1234".
        enterOtp(screen(otp), first.equals("1234") ? "4321" : "1234");
        dialogWith("Invalid OTP");
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(user("meena@example.com").phoneVerified);

        click(otp, R.id.resend_tview);
        dialogWith("OTP has been sent to " + PHONE);
        synchronized (server.store()) {
            // There are two codes here: the one issued at registration and the one resent. lastOtp
            // then answers the newer code.
            assertEquals(2, server.store().otps.size());
        }
        enterOtp(screen(otp), server.lastOtp("meena@example.com"));
        assertEquals(MainActivity.class.getName(), started(otp).getComponent().getClassName());
    }

    @Test
    public void registeringAKnownEmailShowsTheServersMessage() {
        // The seeded user makes the typed email a duplicate, and the count of 1 afterwards shows
        // that no second row was added.
        newUser("meena@example.com", "Meena", GeneralUtils.SHA1("other1"));
        SignInActivity a = signIn();
        acceptTerms(a);
        View form = openDialog(a, R.id.register_btn);
        fill(form, R.id.name_textView, "Meena Two");
        fill(form, R.id.email_layout, "meena@example.com");
        fill(form, R.id.password_register_view, PASSWORD);
        fill(form, R.id.mobile_number_layout, PHONE);
        click(form, R.id.sign_up_btn);

        dialogWith("This email is already registered");
        assertNull(shadowOf(a).getNextStartedActivity());
        synchronized (server.store()) {
            assertEquals(1, server.store().users.size());
        }
    }

    @Test
    public void facebookButtonOpensTheSdksLoginScreen() {
        SignInActivity a = signIn();
        acceptTerms(a);
        // The test only checks that the Facebook SDK's own login activity is started.
        click(a, R.id.facebook_login_button);
        assertEquals(FacebookActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void twitterFailureReachesTheAppsCallback() {
        SignInActivity a = signIn();
        acceptTerms(a);
        // stderr is swapped out only for the duration of the click and restored in finally, so
        // later output is unaffected even if the click throws.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            click(a, R.id.twitter_icon);
        } finally {
            System.setErr(err);
        }
        // The failure is seen only through the printed message. No screen opens and no token is
        // saved.
        assertTrue(printed.toString().contains("Twitter sign-in is not available here"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", prefs().getAuthToken());
    }

    @Test
    public void signUpFormStartedWithItsExtrasSignsUpAndOpensHome() {
        // The extras prefill the form. The email is never typed, yet it reaches the server,
        // because the stored user is found under it.
        Intent intent = new Intent().putExtra("email", "asha@example.com").putExtra("name", "Asha")
                .putExtra("facebookId", "").putExtra("twitterId", "");
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        View root = screen(a);
        assertEquals("Asha", ((TextInputLayout) root.findViewById(R.id.name_textView)).getEditText().getText().toString());
        fill(root, R.id.passwordview, PASSWORD);
        fill(root, R.id.mobile_number_layout, PHONE);
        click(a, R.id.sign_up_btn);

        Intent home = started(a);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isNewUser", false));
        Store.User u = user("asha@example.com");
        assertEquals("Asha", u.firstName);
        assertEquals(u.id, prefs().getUserId());
        assertTrue(holdsSession(prefs().getAuthToken()));
    }

    @Test
    public void forgotPasswordSendsAResetForAKnownEmailAndRefusesAnUnknownOne() {
        int id = newUser("ravi@example.com", "Ravi", GeneralUtils.SHA1(PASSWORD)).get("UserId").getAsInt();
        SignInActivity a = signIn();
        // The forgot-password link sits inside the login dialog and opens a ContainerActivity
        // screen.
        click(openDialog(a, R.id.login_btn), R.id.forgot_passwd);
        ContainerActivity forgot = next(a, ContainerActivity.class);
        View root = screen(forgot);

        type(root, R.id.email_id, "nobody@example.com");
        click(root, R.id.sign_in_btn);
        dialogWith("This email is not registered");
        // The refusal is closed before the second attempt, so the next wait sees a fresh dialog.
        latestDialog().dismiss();

        type(root, R.id.email_id, "ravi@example.com");
        click(root, R.id.sign_in_btn);
        dialogWith("A password reset link sent on your mail ravi@example.com");
        synchronized (server.store()) {
            // The unknown email added no reset, so the only entry belongs to the known user's id.
            assertEquals(1, server.store().resets.size());
            assertEquals(id, server.store().resets.get(0).userId);
        }
    }

    @Test
    public void forgotPasswordFreesTheScreenWhenTheRequestFails() {
        SignInActivity a = signIn();
        click(openDialog(a, R.id.login_btn), R.id.forgot_passwd);
        ContainerActivity forgot = next(a, ContainerActivity.class);
        type(screen(forgot), R.id.email_id, "ravi@example.com");
        // Requests fail while the click is made and answered. Afterwards no dialog may be left
        // showing over the screen.
        failingRequests(true, () -> {
            click(screen(forgot), R.id.sign_in_btn);
            answered();
        });
        assertFalse(latestDialog().isShowing());
    }
}
