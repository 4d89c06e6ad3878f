/*
 * Drives the settings, change-password, feedback, FAQ, privacy-policy and about-us screens in
 * Robolectric and checks both what they show and what the shared server store holds afterwards.
 * The helpers sign the EMAIL user in, follow a home menu item to a ContainerActivity, then type
 * into fields, click, and wait for the dialog that reports a reply. Several tests hold the store's
 * monitor while a screen is left and call answered only after releasing it.
 */
package com.torletor.troops;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.akkipedia.skeleton.utils.GeneralUtils;
import com.torletor.troops.CustomSwitch.LabeledSwitch;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10, J42-J45: settings, change password, feedback, FAQ, privacy policy and about us. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * The signed-in account; userPassword looks the user up by this same address, so both follow
     * any change here.
     */
    private static final String EMAIL = "set@example.com";

    /** Signs in, opens home and picks the menu item; the Container it starts. */
    private ContainerActivity open(int menuItem, boolean signIn) {
        // Later calls within a test pass false, since the first call already signed this user in.
        if (signIn) signedIn(EMAIL, "Sam Lee");
        MainActivity home = home();
        // The menu item starts an activity from home; next is given ContainerActivity as the class
        // that must have been started.
        shadowOf(home).clickMenuItem(menuItem);
        return next(home, ContainerActivity.class);
    }

    /**
     * Sends a real down/up touch pair instead of performClick, so the view's own touch handling
     * runs; the view must be laid out, which is why the switch test checks a width above zero
     * first.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // The centre of the view; a 200 by 80 view gives x 100, y 40.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point as the down event and 50 ms later, so no movement is reported between the two
        // events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void settingsSwitchIsTappedStoredAndShownAgainAndRowsStartTheirScreens() {
        ContainerActivity settings = open(R.id.menu_setting, true);
        assertTrue(texts(screen(settings)).contains("SETTING"));
        click(settings, R.id.rate_us_view);
        // Rate us must open the store's details page for this package through ACTION_VIEW.
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
        click(settings, R.id.tell_a_friend_view);
        // Tell a friend starts a chooser; the share intent itself sits in its EXTRA_INTENT extra.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details"));
        click(settings, R.id.change_password_view);
        // Each row starts a new ContainerActivity while settings stays open, so the next row is
        // clicked on the same screen.
        assertTrue(texts(screen(next(settings, ContainerActivity.class))).contains("CHANGE PASSWORD"));
        click(settings, R.id.feedback_lview);
        assertTrue(texts(screen(next(settings, ContainerActivity.class))).contains("CONTACT US"));

        LabeledSwitch sw = (LabeledSwitch) settings.findViewById(R.id.notification_switch);
        // The switch starts on and must be visible, sized and enabled, or the tap would hit
        // nothing.
        assertTrue(sw.isShown() && sw.getWidth() > 0 && sw.isEnabled() && sw.isOn());
        tap(sw);
        assertFalse(sw.isOn());
        // The tap must reach the stored preference, not only the switch's look.
        assertFalse(prefs().isNotification());
        settings.finish();
        // Reopened without signing in again, the screen must read the stored off value back into
        // the switch.
        assertFalse(((LabeledSwitch) open(R.id.menu_setting, false).findViewById(R.id.notification_switch)).isOn());
    }

    private ContainerActivity changePasswordScreen() {
        ContainerActivity settings = open(R.id.menu_setting, true);
        click(settings, R.id.change_password_view);
        return next(settings, ContainerActivity.class);
    }

    private static void submitPasswords(Activity form, String old, String neu, String confirm) {
        View root = screen(form);
        type(root, R.id.old_password, old);
        type(root, R.id.new_password, neu);
        type(root, R.id.confirm_password, confirm);
        click(form, R.id.done_change_pwd);
    }

    /**
     * Read under the store's monitor; returns null when no user has EMAIL. The store holds the
     * SHA1 hash, not the typed text.
     */
    private static String userPassword() {
        synchronized (server.store()) {
            for (Store.User u : server.store().users) if (u.email.equals(EMAIL)) return u.password;
        }
        return null;
    }

    @Test
    public void changedPasswordWorksAtTheNextSignIn() {
        ContainerActivity form = changePasswordScreen();
        submitPasswords(form, PASSWORD, "newpass7", "newpass7");
        waitFor(() -> latestDialog() != null && texts(dialogView()).contains("Password reset successfully"));
        // A successful change clears the old-password field.
        assertEquals("", ((EditText) form.findViewById(R.id.old_password)).getText().toString());
        assertEquals(GeneralUtils.SHA1("newpass7"), userPassword());

        // Clearing the login flag makes the sign-in screen ask for credentials, so the new
        // password is really used.
        prefs().setIsLogin("");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.login_btn);
        View dialog = dialogView();
        ((TextInputLayout) dialog.findViewById(R.id.email_view)).getEditText().setText(EMAIL);
        ((TextInputLayout) dialog.findViewById(R.id.password_login_view)).getEditText().setText("newpass7");
        click(dialog, R.id.sign_in_btn);
        // Waits until some activity has been started; the next line then requires it to be
        // MainActivity.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        next(signIn, MainActivity.class);
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        ContainerActivity form = changePasswordScreen();
        submitPasswords(form, "notmine1", "newpass7", "newpass7");
        waitFor(() -> latestDialog() != null && texts(dialogView()).contains("Old password is incorrect"));
        // A refused change leaves the stored hash as it was.
        assertEquals(GeneralUtils.SHA1(PASSWORD), userPassword());
    }

    @Test
    public void passwordFormChecksShowTheirMessagesAndSendNothing() {
        ContainerActivity form = changePasswordScreen();
        // Each row holds old, new and confirm text, the field expected to show the error, and the
        // error text. The row with "abc" shows that a six-character minimum is applied to the new
        // password, and the last row shows that the comparison is case-sensitive.
        String[][] cases = {
                {"", "newpass7", "newpass7", "old", "Enter your old password"},
                {PASSWORD, "", "", "new", "Enter your new password"},
                {PASSWORD, "abc", "abc", "new", "Should be greater than six character"},
                {PASSWORD, "newpass7", "", "confirm", "Enter confirm password"},
                {PASSWORD, "newpass7", "newpass8", "confirm", "Password must be same"},
                {PASSWORD, "newpass7", "NEWPASS7", "confirm", "Password must be same"}};
        for (String[] c : cases) {
            submitPasswords(form, c[0], c[1], c[2]);
            // Any field tag other than old or new means the confirm field.
            int id = c[3].equals("old") ? R.id.old_password : c[3].equals("new") ? R.id.new_password : R.id.confirm_password;
            assertEquals(c[4], String.valueOf(((EditText) form.findViewById(id)).getError()));
        }
        // No dialog and an unchanged hash show that none of the cases sent a request.
        assertNull(latestDialog());
        assertEquals(GeneralUtils.SHA1(PASSWORD), userPassword());
    }

    @Test
    public void passwordScreenLeftBeforeTheReplyCrashesNothing() {
        ContainerActivity form = changePasswordScreen();
        // The submit and the leaving both happen while this test holds the store's monitor.
        synchronized (server.store()) {
            submitPasswords(form, PASSWORD, "newpass7", "newpass7");
            leave(form);
        }
        answered();
        // The change still lands in the store although the screen was gone when the reply came.
        assertEquals(GeneralUtils.SHA1("newpass7"), userPassword());
    }

    private ContainerActivity feedbackScreen() {
        ContainerActivity settings = open(R.id.menu_setting, true);
        click(settings, R.id.feedback_lview);
        return next(settings, ContainerActivity.class);
    }

    private static int feedbackCount() {
        synchronized (server.store()) {
            return server.store().feedback.size();
        }
    }

    @Test
    public void feedbackIsSentAndStored() {
        ContainerActivity form = feedbackScreen();
        // The header shows the initials of "Sam Lee", then the name on its own line.
        assertTrue(texts(screen(form)).contains("SL\nSam Lee"));
        View root = screen(form);
        type(root, R.id.subject_content, "Login");
        type(root, R.id.feedback_content, "Works well");
        click(form, R.id.button);
        waitFor(() -> latestDialog() != null && texts(dialogView()).contains("Thank you for your feedback"));
        synchronized (server.store()) {
            Store.Feedback f = server.store().feedback.get(0);
            // Subject and text are joined with a bar so one assertion checks both.
            assertEquals("Login|Works well", f.subject + "|" + f.text);
            assertEquals(prefs().getUserId(), f.userId);
        }
        // button1 is the dialog's positive button; pressing it must finish the form.
        click(dialogView(), android.R.id.button1);
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackScreenShowsInitialsOfANameStartingWithASpaceAndOpensForNoName() {
        ContainerActivity settings = open(R.id.menu_setting, true);
        // A leading space must not shift the initials; " Sam Lee" still gives SL.
        prefs().setFirstName(" Sam Lee");
        click(settings, R.id.feedback_lview);
        assertTrue(texts(screen(next(settings, ContainerActivity.class))).contains("SL\n"));
        // An empty name must not stop the screen from opening.
        prefs().setFirstName("");
        click(settings, R.id.feedback_lview);
        assertTrue(texts(screen(next(settings, ContainerActivity.class))).contains("CONTACT US"));
    }

    @Test
    public void emptyFeedbackFieldsAreRefused() {
        ContainerActivity form = feedbackScreen();
        View root = screen(form);
        type(root, R.id.subject_content, "Login");
        click(form, R.id.button);
        // Checked with the subject filled in, so only the feedback field's rule can fail.
        assertEquals("Please write some feedback about application.",
                String.valueOf(((EditText) form.findViewById(R.id.feedback_content)).getError()));
        type(root, R.id.subject_content, "");
        type(root, R.id.feedback_content, "Works well");
        click(form, R.id.button);
        assertEquals("Subject cannot be blank", String.valueOf(((EditText) form.findViewById(R.id.subject_content)).getError()));
        assertNull(latestDialog());
        // Neither refusal may store anything.
        assertEquals(0, feedbackCount());
    }

    @Test
    public void faqShowsTheSeedQuestionsAndOpensAnAnswer() {
        ContainerActivity faq = open(R.id.menu_faq, true);
        RecyclerView rv = (RecyclerView) faq.findViewById(R.id.faq_rec_view);
        // The seed data holds three questions, so three rows mean the list has loaded.
        waitFor(() -> rv.getChildCount() == 3);
        String shown = texts(screen(faq));
        assertTrue(shown.contains("FAQ's\n") && shown.contains("How do I join my constituency group?")
                && shown.contains("How do I report a post?") && !shown.contains("Open Groups"));
        // Clicking the question text of row 0 opens its answer.
        click(rv.findViewHolderForAdapterPosition(0).itemView, R.id.description_text);
        assertTrue(texts(screen(faq)).contains("Open Groups, pick your state and your seat, then tap Join."));

        synchronized (server.store()) {
            leave(open(R.id.menu_faq, false));
        }
        answered();
    }

    @Test
    public void faqRowBoundInTheHolderOfAnOpenedRowStartsClosedAndShowsNoOtherAnswer() {
        synchronized (server.store()) {
            // An empty answer for the third question lets the last assertion show that no answer
            // text is displayed for it.
            server.store().faqs.get(2).answer = "";
        }
        ContainerActivity faq = open(R.id.menu_faq, true);
        RecyclerView rv = (RecyclerView) faq.findViewById(R.id.faq_rec_view);
        waitFor(() -> rv.getChildCount() == 3);
        // Row 0 is opened, then rows 1 and 2 are shown, and row 2 must be bound into the very
        // holder of row 0.
        RecyclerView.ViewHolder opened = showRow(rv, 0);
        click(opened.itemView, R.id.description_text);
        assertEquals(View.VISIBLE, opened.itemView.findViewById(R.id.answer_lview).getVisibility());
        showRow(rv, 1);
        assertSame(opened, showRow(rv, 2));
        // Binding a new row into that holder must close it again.
        assertEquals(View.GONE, opened.itemView.findViewById(R.id.answer_lview).getVisibility());
        click(opened.itemView, R.id.description_text);
        // Opening the reused holder shows only the third question, with neither row 0's answer nor
        // any answer text.
        assertEquals("How do I report a post?\n", texts(opened.itemView));
    }

    @Test
    public void privacyPolicyAndAboutUsShowTheSeedTexts() {
        ContainerActivity privacy = open(R.id.menu_privacy_policy, true);
        // Waits for the server's text; the title is already on screen by then.
        waitFor(() -> texts(screen(privacy)).contains("We do not sell your data."));
        assertTrue(texts(screen(privacy)).contains("PRIVACY POLICY"));
        ContainerActivity about = open(R.id.menu_about_us, false);
        waitFor(() -> texts(screen(about)).contains("This app brings citizens of each constituency together"));
        assertTrue(texts(screen(about)).contains("ABOUT US"));

        synchronized (server.store()) {
            leave(open(R.id.menu_about_us, false));
        }
        answered();
    }

    @Test
    public void leavingThePrivacyPolicyBeforeItComesIsSafe() {
        signedIn(EMAIL, "Sam Lee");
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_privacy_policy);
        Intent intent = shadowOf(home).getNextStartedActivity();
        synchronized (server.store()) {
            // Builds the screen from the started intent and tears it down fully while the monitor
            // is held.
            Robolectric.buildActivity(ContainerActivity.class, intent).setup().pause().stop().destroy();
        }
        answered();
    }
}
