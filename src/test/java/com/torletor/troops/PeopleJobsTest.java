/*
 * Exercises the people screens against the test server: the followers and following tabs, the
 * all-users and blocked lists, my profile and its edit screen, a friend's profile and a person's
 * timeline. Users are made on the server and linked by direct calls such as follow, block and
 * updateProfile. The screen is then opened from the home menu, and the test waits on shown text
 * before acting. Results are checked on screen and in server.store(), which is read under its
 * lock. Rows are found by their text rather than by position, because replies fill the lists
 * asynchronously.
 */
package com.torletor.troops;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.akkipedia.skeleton.utils.GeneralUtils;
import com.google.gson.JsonObject;
import com.torletor.troops.activities.AllUsersListActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.gallaryview.CameraActivity;
import com.torletor.troops.gallery_new.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31-J37: followers and following, all users, blocked users, my profile and its editing, a friend's profile, a person's timeline. */
public class PeopleJobsTest extends AppTestBase {

    private static JsonObject user(String email, String name) {
        // The stored password is GeneralUtils.SHA1 of the shared PASSWORD.
        return newUser(email, name, GeneralUtils.SHA1(PASSWORD));
    }

    private static void follow(JsonObject who, JsonObject whom) {
        callAs(who, "followUnfollowUser", "Following_PersonId", id(whom));
    }

    private static boolean follows(JsonObject who, JsonObject whom) {
        synchronized (server.store()) {
            return server.store().follows(id(who), id(whom));
        }
    }

    private static Store.User stored(JsonObject u) {
        // Returns the store's own record, and tests read its fields after the lock is released.
        synchronized (server.store()) {
            return server.store().user(id(u));
        }
    }

    /** The screen behind a menu item of the home screen. */
    private static ContainerActivity fromMenu(int item) {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(item);
        return next(home, ContainerActivity.class);
    }

    /** The row of the list that shows the text, once it is laid out. */
    private static View rowWith(RecyclerView rv, String text) {
        // A one-element array lets the lambda hand out the match. When several laid-out rows
        // contain the text, the last one wins.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) row[0] = rv.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.follow)).getText().toString();
    }

    /** A picture a user picks: a real JPEG of the given size in the app's files. */
    private static File picture(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // ImageIO writes an all-black JPEG of w by h pixels, so the shown bitmap's width can be
        // compared with w.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    private static int shownWidth(ImageView v) {
        // Gives -1 when the view shows no bitmap, so a wait for a real width keeps waiting.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void followersAndFollowingFollowUnfollowAndOpenATimeline() {
        JsonObject me = signedIn("me@example.com", "Mia");
        JsonObject ann = user("ann@example.com", "Ann"), bob = user("bob@example.com", "Bob");
        // Ann follows Mia and Mia follows Bob, which makes one follower and one following.
        follow(ann, me);
        follow(me, bob);
        ContainerActivity people = fromMenu(R.id.menu_people);
        TextView followersTab = (TextView) people.findViewById(R.id.followers_radio_btn);
        TextView followingTab = (TextView) people.findViewById(R.id.following_radio_btn);
        RecyclerView list = (RecyclerView) people.findViewById(R.id.follow_people_rview);
        // Each tab caption puts the count above the label, as in "1\nFOLLOWERS".
        waitFor(() -> followersTab.getText().toString().equals("1\nFOLLOWERS")
                && followingTab.getText().toString().equals("1\nFOLLOWINGS"));

        View annRow = rowWith(list, "Ann");
        assertEquals("FOLLOW", label(annRow));
        // Following Ann back raises following to 2 and changes her row's label to FOLLOWING.
        click(annRow, R.id.follow);
        waitFor(() -> followingTab.getText().toString().equals("2\nFOLLOWINGS"));
        assertTrue(follows(me, ann));
        waitFor(() -> label(rowWith(list, "Ann")).equals("FOLLOWING"));

        // On the following tab, Bob's row shows FOLLOWING. Clicking it unfollows him and the count
        // drops to 1.
        followingTab.performClick();
        View bobRow = rowWith(list, "Bob");
        assertEquals("FOLLOWING", label(bobRow));
        click(bobRow, R.id.follow);
        waitFor(() -> followingTab.getText().toString().equals("1\nFOLLOWINGS"));
        assertFalse(follows(me, bob));

        // The timeline intent carries Ann's id, and isFollowedByMe is true because Mia now follows
        // her.
        rowWith(list, "Ann").performClick();
        Intent timeline = shadowOf(people).getNextStartedActivity();
        assertEquals(ViewTimelineActivity.class.getName(), timeline.getComponent().getClassName());
        assertEquals(id(ann), timeline.getIntExtra("profileId", 0));
        assertTrue(timeline.getBooleanExtra("isFollowedByMe", false));

        // The people screen is opened and left while the store is locked, so its replies arrive
        // after it is gone.
        synchronized (server.store()) {
            leave(fromMenu(R.id.menu_people));
        }
        answered();
    }

    @Test
    public void followingRowBoundInTheHolderOfABlockedPersonIsNotShownBlocked() {
        JsonObject me = signedIn("me@example.com", "Mia");
        JsonObject ann = user("ann@example.com", "Ann");
        for (JsonObject u : new JsonObject[]{ann, user("bob@example.com", "Bob"), user("cat@example.com", "Cat")}) follow(me, u);
        // Ann is blocked after being followed, yet all three people still count as following.
        callAs(me, "blockUser", "BlockedPersonId", id(ann));
        ContainerActivity people = fromMenu(R.id.menu_people);
        TextView followingTab = (TextView) people.findViewById(R.id.following_radio_btn);
        waitFor(() -> followingTab.getText().toString().equals("3\nFOLLOWINGS"));
        followingTab.performClick();
        RecyclerView list = (RecyclerView) people.findViewById(R.id.follow_people_rview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Row 0 is Ann, shown as BLOCKED with her blocked marker visible. Binding rows 1 and 2
        // reuses her holder for row 2, and that bind must show FOLLOWING and hide the marker.
        RecyclerView.ViewHolder blocked = showRow(list, 0);
        assertEquals("BLOCKED", label(blocked.itemView));
        assertEquals(View.VISIBLE, blocked.itemView.findViewById(R.id.blocked_rview).getVisibility());
        showRow(list, 1);
        assertSame(blocked, showRow(list, 2));
        assertEquals("FOLLOWING", label(blocked.itemView));
        assertEquals(View.GONE, blocked.itemView.findViewById(R.id.blocked_rview).getVisibility());
    }

    @Test
    public void allUsersFollowUnfollowAndSearch() {
        JsonObject me = signedIn("me@example.com", "Mia");
        JsonObject ann = user("ann@example.com", "Ann");
        user("bob@example.com", "Bob");
        ContainerActivity people = fromMenu(R.id.menu_people);
        shadowOf(people).clickMenuItem(R.id.search);
        AllUsersListActivity all = next(people, AllUsersListActivity.class);
        RecyclerView grid = (RecyclerView) all.findViewById(R.id.follow_people_rview);
        // Waits for Bob's row so that the grid has loaded before acting.
        rowWith(grid, "Bob");

        // Two clicks on Ann's row follow her and then unfollow her; each step is checked on the
        // label and in the store.
        click(rowWith(grid, "Ann"), R.id.follow);
        waitFor(() -> label(rowWith(grid, "Ann")).equals("FOLLOWING"));
        assertTrue(follows(me, ann));
        click(rowWith(grid, "Ann"), R.id.follow);
        waitFor(() -> label(rowWith(grid, "Ann")).equals("FOLLOW"));
        assertFalse(follows(me, ann));

        // Typing "bo" narrows the grid to Bob alone.
        type(screen(all), R.id.search_edtext, "bo");
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && texts(grid).contains("Bob") && !texts(grid).contains("Ann"));
    }

    @Test
    public void unblockingBringsTheirPostsBackToMyFeed() {
        JsonObject me = signedIn("me@example.com", "Mia");
        JsonObject bob = user("bob@example.com", "Bob");
        follow(me, bob);
        post(me, "Heading", "My own news");
        post(bob, "Heading", "Bob's news");
        // With Bob followed and then blocked, the feed shows Mia's own post but not Bob's.
        callAs(me, "blockUser", "BlockedPersonId", id(bob));

        RecyclerView feed = (RecyclerView) home().findViewById(R.id.post_recyclerview);
        rowWith(feed, "My own news");
        assertFalse(texts(feed).contains("Bob's news"));

        ContainerActivity people = fromMenu(R.id.menu_people);
        // The blocked list offers Unblock. Unblocking empties the list and clears the block in the
        // store.
        shadowOf(people).clickMenuItem(R.id.blocked);
        AllUsersListActivity blocked = next(people, AllUsersListActivity.class);
        RecyclerView grid = (RecyclerView) blocked.findViewById(R.id.follow_people_rview);
        View bobRow = rowWith(grid, "Bob");
        assertEquals("Unblock", label(bobRow));
        click(bobRow, R.id.follow);
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        synchronized (server.store()) {
            assertFalse(server.store().blocked(id(me), id(bob)));
        }

        // A fresh home feed shows Bob's post again.
        rowWith((RecyclerView) home().findViewById(R.id.post_recyclerview), "Bob's news");
    }

    @Test
    public void myProfileShowsDetailsCountsAndPeople() throws Exception {
        JsonObject me = signedIn("me@example.com", "Mia");
        JsonObject ann = user("ann@example.com", "Ann"), bob = user("bob@example.com", "Bob");
        // The cover fields give Mia a stored cover, whose URL is later compared with the one saved
        // in prefs.
        callAs(me, "updateProfile", "Address", "12 Lake Road", "AboutMe", "Teacher and runner", "Designation", "Principal",
                "CoverImageBase64", "AAEC", "CoverImageName", "c.jpg");
        follow(ann, me);
        follow(me, bob);
        post(me, "Heading", "Hello");
        ContainerActivity profile = fromMenu(R.id.menu_profile);
        waitFor(() -> ((TextView) profile.findViewById(R.id.post_count)).getText().toString().equals("1"));
        assertEquals("1", ((TextView) profile.findViewById(R.id.followers_count)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.following_count)).getText().toString());
        String shown = texts(screen(profile));
        // My own profile shows the stored phone number, unlike a friend's profile.
        for (String s : new String[]{"PROFILE", "Mia", "12 Lake Road", "Teacher and runner", "Principal", stored(me).phone}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals(stored(me).cover, prefs().getCoverImage());

        // Followers and following each open a dialog listing the people; the first dialog is
        // dismissed before the second opens.
        click(profile, R.id.follower_lview);
        waitFor(() -> texts(dialogView()).contains("Ann"));
        assertTrue(texts(dialogView()).contains("Follower"));
        latestDialog().dismiss();
        click(profile, R.id.following_lview);
        waitFor(() -> texts(dialogView()).contains("Bob"));
    }

    /** The edit screen, reached as the user does: home menu, profile, its edit item. */
    private ContainerActivity editProfile() {
        return editProfileScreen().get();
    }

    private ActivityController<ContainerActivity> editProfileScreen() {
        ContainerActivity profile = fromMenu(R.id.menu_profile);
        // Waits for the mobile number to be filled, a sign that the profile has loaded, before
        // taking the edit item.
        waitFor(() -> !((TextView) profile.findViewById(R.id.mobile_number)).getText().toString().isEmpty());
        shadowOf(profile).clickMenuItem(R.id.edit_profile);
        // Robolectric only records the start, so the edit screen is built from that intent.
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
    }

    @Test
    public void editMyProfileWithPhotoAndCover() throws Exception {
        JsonObject me = signedIn("me@example.com", "Mia");
        ContainerActivity edit = editProfile();
        View v = screen(edit);
        assertTrue(texts(screen(edit)).contains("EDIT PROFILE"));
        type(v, R.id.user_name_Edit, "Mia Rose");
        type(v, R.id.address_Edit, "7 Hill Street");
        type(v, R.id.about_me_edit, "Painter");

        // Tapping the profile image leads to the Gallery picker, and tapping the cover leads to
        // the camera screen. Each returned picture must show at its own width, 900 and 60.
        click(v, R.id.profile_image);
        pick(edit, Gallery.class, picture("me.jpg", 900, 1300));
        waitFor(() -> shownWidth((ImageView) v.findViewById(R.id.profile_image)) == 900);

        click(v, R.id.place_holder_view);
        pick(edit, CameraActivity.class, picture("cover.jpg", 60, 20));
        waitFor(() -> shownWidth((ImageView) v.findViewById(R.id.place_holder_view)) == 60);

        // Update finishes the screen. The store then holds the new texts and two different upload
        // URLs on the test server, and prefs hold the new name and image.
        click(v, R.id.update_btn);
        waitFor(edit::isFinishing);
        Store.User u = stored(me);
        assertEquals("Mia Rose", u.firstName);
        assertEquals("7 Hill Street", u.address);
        assertEquals("Painter", u.aboutMe);
        assertTrue(u.image.startsWith(server.baseUrl()));
        assertTrue(u.cover.startsWith(server.baseUrl()));
        assertNotEquals(u.image, u.cover);
        assertEquals("Mia Rose", prefs().getFirstName());
        assertEquals(u.image, prefs().getUserImage());
    }

    @Test
    public void leavingTheEditScreenBeforeTheUpdateAnswersIsSafe() {
        JsonObject me = signedIn("me@example.com", "Mia");
        ActivityController<ContainerActivity> edit = editProfileScreen();
        type(screen(edit.get()), R.id.about_me_edit, "Painter");
        // Update is clicked and the screen destroyed while the store is locked, so the reply
        // reaches a destroyed screen; the server still saves the text.
        synchronized (server.store()) {
            click(edit.get(), R.id.update_btn);
            edit.pause().stop().destroy();
        }
        answered();
        assertEquals("Painter", stored(me).aboutMe);
    }

    @Test
    public void phoneChangeIsVerifiedByOtp() {
        JsonObject me = signedIn("me@example.com", "Mia");
        String oldPhone = stored(me).phone;
        ContainerActivity edit = editProfile();
        View v = screen(edit);
        type(v, R.id.mobile_Edit, "9123456789");
        // A changed number hides Update until that number is verified.
        assertEquals(View.GONE, v.findViewById(R.id.update_btn).getVisibility());
        click(v, R.id.verify_phone_btn);
        ContainerActivity otp = next(edit, ContainerActivity.class);
        // The verify request stores the number as pending, and the active phone stays the old one
        // until the OTP is entered.
        assertEquals("9123456789", stored(me).pendingPhone);
        View o = screen(otp);
        assertEquals(oldPhone, stored(me).phone);

        // The OTP the server last issued for this email completes the change, and the app returns
        // to the home screen.
        enterOtp(o, server.lastOtp("me@example.com"));
        next(otp, MainActivity.class);
        assertEquals("9123456789", stored(me).phone);
        assertEquals("9123456789", prefs().getMobileNumber());
    }

    @Test
    public void phoneChangeRefusedByTheServerShowsItsMessageAndNoOtpScreen() {
        JsonObject me = signedIn("me@example.com", "Mia");
        ContainerActivity edit = editProfile();
        type(screen(edit), R.id.mobile_Edit, "9123456789");
        // Logging Mia out on the server makes the verify call fail. The server's message is shown
        // in a toast and no OTP screen opens.
        callAs(me, "logout");
        click(edit, R.id.verify_phone_btn);
        answered();
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("Invalid request", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendProfileShowsDetailsCountsFollowersAndPosts() {
        signedIn("me@example.com", "Mia");
        JsonObject ann = user("ann@example.com", "Ann"), bob = user("bob@example.com", "Bob");
        callAs(ann, "updateProfile", "Address", "3 River Lane", "AboutMe", "Cyclist");
        follow(bob, ann);
        post(ann, "Heading", "First");
        post(ann, "Heading", "Second");
        // As AdapterFollowPeople opens a person's profile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("Key", prefs().FriendProfile).putExtra("profileId", id(ann));
        ContainerActivity friend = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Ann has two posts and one follower, Bob, and follows nobody.
        waitFor(() -> ((TextView) friend.findViewById(R.id.post_count)).getText().toString().equals("2"));
        assertEquals("1", ((TextView) friend.findViewById(R.id.followers_count)).getText().toString());
        assertEquals("0", ((TextView) friend.findViewById(R.id.following_count)).getText().toString());
        String shown = texts(screen(friend));
        assertTrue(shown.contains("Ann") && shown.contains("3 River Lane") && shown.contains("Cyclist"));
        // A friend's phone number is not shown.
        assertFalse(shown.contains(stored(ann).phone));

        click(friend, R.id.follower_lview);
        waitFor(() -> texts(dialogView()).contains("Bob"));
        latestDialog().dismiss();
        // The posts item opens her timeline with her id.
        click(friend, R.id.post_lview);
        Intent timeline = shadowOf(friend).getNextStartedActivity();
        assertEquals(ViewTimelineActivity.class.getName(), timeline.getComponent().getClassName());
        assertEquals(id(ann), timeline.getIntExtra("profileId", 0));
    }

    @Test
    public void personTimelineShowsTheirPosts() {
        signedIn("me@example.com", "Mia");
        JsonObject ann = user("ann@example.com", "Ann"), bob = user("bob@example.com", "Bob");
        post(ann, "Heading", "Ann on Monday");
        post(bob, "Heading", "Bob on Tuesday");
        post(ann, "Heading", "Ann on Friday");
        ContainerActivity people = fromMenu(R.id.menu_people);
        shadowOf(people).clickMenuItem(R.id.search);
        AllUsersListActivity all = next(people, AllUsersListActivity.class);
        rowWith((RecyclerView) all.findViewById(R.id.follow_people_rview), "Ann").performClick();
        ViewTimelineActivity timeline = next(all, ViewTimelineActivity.class);
        RecyclerView posts = (RecyclerView) timeline.findViewById(R.id.post_recyclerview);
        rowWith(posts, "Ann on Monday");
        rowWith(posts, "Ann on Friday");
        // Only Ann's two posts are listed, and Bob's post, made between them, is not.
        assertEquals(2, posts.getAdapter().getItemCount());
        assertTrue(texts(screen(timeline)).contains("Ann"));
        assertFalse(texts(posts).contains("Bob on Tuesday"));
    }
}
