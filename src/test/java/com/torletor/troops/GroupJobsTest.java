/*
 * Robolectric tests drive the app's group screens against a test server and check both what the
 * screens show and the records in server.store(). Each test signs a user in, seeds users, groups,
 * posts or follows through the server, reaches the groups hub from the home menu, and then moves
 * through pager pages, dialogs and started activities by clicking views. Reads of the store are
 * wrapped in synchronized blocks on the store object, the same object some tests lock around a
 * click and a screen teardown. The private helpers build on one another: hub() uses hubScreen(),
 * myGroupTimeline() uses hub() and tap(), and members() saves the timeline's started intent in a
 * field so a result can later be handed back to the timeline.
 */
package com.torletor.troops;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torletor.troops.activities.ConstituencyGroupActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.InviteFriendActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.MyFollowingActivity;
import com.torletor.troops.activities.SearchActivity;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.fragments.GroupBasicDetailsFragment;
import com.torletor.troops.fragments.PagerAssemblyFragmentNew;
import com.torletor.troops.fragments.PagerOtherGroupFragment;
import com.torletor.troops.fragments.PagerParliamentFragmentNew;
import com.torletor.troops.gallery_new.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21-J30: the groups hub, seat groups, other groups, my groups, creating, editing and running a group. */
public class GroupJobsTest extends AppTestBase {

    /**
     * Returns the running hub activity, for tests that never need to recreate, stop or destroy it.
     */
    private ContainerActivity hub() {
        return hubScreen().get();
    }

    /**
     * Clicks the groups item in the home screen's menu, then builds the ContainerActivity from the
     * intent home started and runs setup(), so it is created, started and resumed.
     * getNextStartedActivity removes that intent from the queue. Returning the controller lets a
     * caller recreate or tear the screen down later.
     */
    private ActivityController<ContainerActivity> hubScreen() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_groups);
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, trying children in
     * index order. contentEquals compares against the CharSequence, so styled text matches on its
     * characters alone. Returns null when nothing in the subtree matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Lays the screen out (lists fill their rows then) and taps the view showing the text, or its row. */
    private static void tap(View root, String text) {
        // Lists create their rows only when laid out, so each poll lays root out again before
        // searching.
        waitFor(() -> {
            layout(root);
            return find(root, text) != null;
        });
        // The matching view is often a plain label inside a clickable row, so the climb walks
        // parents until one has a click listener. If no ancestor up to the root has one, the climb
        // ends in an exception and the test fails.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper lets work posted by the click handler, such as a dialog opening,
        // finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear scan for the first group with exactly this name that is not flagged deleted. Deleted
     * groups stay in the list, so null means either the name was never created or it was deleted;
     * tests use null to prove a deletion.
     */
    private static Store.Group group(String name) {
        synchronized (server.store()) {
            for (Store.Group g : server.store().groups) if (g.name.equals(name) && !g.deleted) return g;
        }
        return null;
    }

    /**
     * Looks the group up by name first, so a missing or deleted group makes the id access throw
     * rather than return false. The nested lock taken inside group() is allowed because Java
     * monitors are reentrant.
     */
    private static boolean isMember(String group, JsonObject user) {
        synchronized (server.store()) {
            return server.store().member(group(group).id, id(user)) != null;
        }
    }

    /** Hub, other groups page, my groups (created or joined), the group's row: its timeline. */
    private ViewTimelineActivity myGroupTimeline(boolean joined, String name) {
        // The flag picks the list: true opens the joined-groups entry, false the my-groups entry,
        // on the other-groups page.
        ContainerActivity hub = hub();
        View other = page(hub, PagerOtherGroupFragment.class);
        click(other, joined ? R.id.joined_group_lview : R.id.my_group_lview);
        MyFollowingActivity mine = next(hub, MyFollowingActivity.class);
        // The row is chosen by its exact text, so the name must match what the list shows.
        tap(screen(mine), name);
        return next(mine, ViewTimelineActivity.class);
    }

    /**
     * Presses the positive button of the newest dialog and idles so its handler runs. The cast
     * fails if that dialog is not a support AlertDialog.
     */
    private static void ok() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Intent the timeline started for its members screen, kept so a test can pass the members
     * screen's result back through receiveResult.
     */
    private Intent started;

    /** The timeline's members button: the group's members screen. */
    private ContainerActivity members(ViewTimelineActivity timeline) {
        click(timeline, R.id.group_members);
        // peekNextStartedActivity leaves the intent queued, so next() below can still take it; the
        // peeked copy is what ends up in started.
        waitFor(() -> (started = shadowOf(timeline).peekNextStartedActivity()) != null);
        ContainerActivity c = next(timeline, ContainerActivity.class);
        // The returned view is not used; reaching the GroupBasicDetailsFragment page before
        // returning is what matters to callers.
        page(c, GroupBasicDetailsFragment.class);
        return c;
    }

    /**
     * Following one seat group through the server before the hub opens must show the count 1 in
     * the header and store 1 in the preferences.
     */
    @Test
    public void hubShowsSeatPagesAndFollowCount() {
        JsonObject me = signedIn("me@example.com", "Me");
        callAs(me, "followUnfollowSubConstituency", "SubConstituencyId", group("Rohini").id);
        ContainerActivity hub = hub();
        View screen = screen(hub);
        waitFor(() -> texts(screen).contains("You Are Following 1 Group(s)"));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("STATE ASSEMBLY") && shown.contains("OTHER GROUPS") && shown.contains("View Your Groups"));
        assertEquals(1, prefs().getFollowGroupCount());
    }

    @Test
    public void hubSurvivesRecreationAndLeavingWhileAJoinIsAnswered() {
        JsonObject me = signedIn("me@example.com", "Me");
        ActivityController<ContainerActivity> hub = hubScreen();
        waitFor(() -> texts(screen(hub.get())).contains("STATE ASSEMBLY"));
        ((ViewPager) hub.get().findViewById(R.id.groups_pager)).setCurrentItem(1, false);
        // Item 1 was set without smooth scrolling. After recreate the other-groups page is looked
        // up again, then the two seat pages, so all three must still be served by the new
        // activity.
        page(hub.get(), PagerOtherGroupFragment.class);
        hub.recreate();
        page(hub.get(), PagerOtherGroupFragment.class);
        View parliament = page(hub.get(), PagerParliamentFragmentNew.class);
        page(hub.get(), PagerAssemblyFragmentNew.class);
        answered();
        click(parliament, R.id.select_state_input);
        tap(dialogView(), "Delhi");
        click(parliament, R.id.select_city_input);
        tap(dialogView(), "South Delhi");
        // The store's monitor is held while the join is clicked and the hub is paused, stopped and
        // destroyed, so server code that locks the same store can only act after the screen is
        // gone. Membership is checked once the lock is released and answered() has run.
        synchronized (server.store()) {
            click(parliament, R.id.join_group);
            hub.pause().stop().destroy();
        }
        answered();
        assertTrue(isMember("South Delhi", me));
    }

    /**
     * Joins an assembly seat, rates it, then joins a parliament seat and checks that both
     * memberships hold.
     */
    @Test
    public void joinAssemblyAndParliamentSeatsThenRate() {
        JsonObject me = signedIn("me@example.com", "Me");
        ContainerActivity hub = hub();
        View assembly = page(hub, PagerAssemblyFragmentNew.class);
        // The join button turning visible marks the not-yet-joined state as loaded, before any
        // pickers are opened.
        waitFor(() -> assembly.findViewById(R.id.join_group).getVisibility() == View.VISIBLE);
        click(assembly, R.id.select_state_input);
        tap(dialogView(), "Delhi");
        click(assembly, R.id.select_city_input);
        tap(dialogView(), "Greater Kailash");
        click(assembly, R.id.join_group);
        // After the join the details panel appears; one follower and "0 Post" are expected because
        // the group is fresh and only this user joined.
        waitFor(() -> assembly.findViewById(R.id.group_basic_details).getVisibility() == View.VISIBLE);
        assertTrue(isMember("Greater Kailash", me));
        assertEquals("Greater Kailash", ((TextView) assembly.findViewById(R.id.group_name)).getText().toString());
        assertEquals("1", ((TextView) assembly.findViewById(R.id.total_following_person)).getText().toString());
        assertEquals("0 Post", ((TextView) assembly.findViewById(R.id.toal_new_post)).getText().toString());

        click(assembly, R.id.rating_layout);
        View rate = dialogView();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        click(rate, R.id.submit_rating);
        waitFor(() -> texts(dialogView()).contains("Thanks for posting your rating!"));
        synchronized (server.store()) {
            // The bar was set to 4, so the stored rating for this user and group must be 4.
            assertEquals(4, server.store().rating(group("Greater Kailash").id, id(me)).rating);
        }
        assertEquals(4f, ((RatingBar) assembly.findViewById(R.id.ratingBar)).getRating(), 0f);
        Dialog thanks = latestDialog();
        // A second tap on the rating area must not open any new dialog: the newest dialog is
        // compared by identity with the thanks dialog from the first rating.
        click(assembly, R.id.rating_layout);
        assertTrue("rated once only", latestDialog() == thanks);

        View parliament = page(hub, PagerParliamentFragmentNew.class);
        waitFor(() -> parliament.findViewById(R.id.join_group).getVisibility() == View.VISIBLE);
        click(parliament, R.id.select_state_input);
        tap(dialogView(), "Delhi");
        click(parliament, R.id.select_city_input);
        tap(dialogView(), "South Delhi");
        click(parliament, R.id.join_group);
        waitFor(() -> parliament.findViewById(R.id.group_basic_details).getVisibility() == View.VISIBLE);
        assertTrue(isMember("South Delhi", me));
        // Joining the parliament seat must not drop the assembly membership made earlier.
        assertTrue(isMember("Greater Kailash", me));
    }

    /**
     * The same steps run on both seat pages: a Delhi city is picked, then the state is switched to
     * Maharashtra, and the join must not add the user to the Delhi city.
     */
    @Test
    public void anotherStatePickedAfterACityNeedsACityOfItsOwn() {
        JsonObject me = signedIn("me@example.com", "Me");
        ContainerActivity hub = hub();
        for (Class<?> type : new Class<?>[]{PagerAssemblyFragmentNew.class, PagerParliamentFragmentNew.class}) {
            View seat = page(hub, type.asSubclass(Fragment.class));
            // The assembly page picks Greater Kailash and the parliament page picks South Delhi;
            // both are offered under Delhi.
            String city = type == PagerAssemblyFragmentNew.class ? "Greater Kailash" : "South Delhi";
            answered();
            waitFor(() -> seat.findViewById(R.id.join_group).getVisibility() == View.VISIBLE);
            click(seat, R.id.select_state_input);
            tap(dialogView(), "Delhi");
            click(seat, R.id.select_city_input);
            tap(dialogView(), city);
            click(seat, R.id.select_state_input);
            tap(dialogView(), "Maharashtra");
            click(seat, R.id.join_group);
            answered();
            assertFalse(city, isMember(city, me));
        }
    }

    /**
     * Following South Delhi beforehand makes the parliament page open in the joined state, where
     * the rating area is shown.
     */
    @Test
    public void ratingDialogClosedOnceThenSubmittedDoesNotOpenAgain() {
        JsonObject me = signedIn("me@example.com", "Me");
        callAs(me, "followUnfollowSubConstituency", "SubConstituencyId", group("South Delhi").id);
        ContainerActivity hub = hub();
        View parliament = page(hub, PagerParliamentFragmentNew.class);
        waitFor(() -> parliament.findViewById(R.id.group_basic_details).getVisibility() == View.VISIBLE);
        click(parliament, R.id.rating_layout);
        // Closing the first rating dialog without submitting must still allow the rating dialog to
        // open on the next tap.
        click(dialogView(), R.id.close_btn);
        click(parliament, R.id.rating_layout);
        View rate = dialogView();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        click(rate, R.id.submit_rating);
        answered();
        assertTrue(texts(dialogView()).contains("Thanks for posting your rating!"));
        assertEquals(3f, ((RatingBar) parliament.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    /**
     * Joins and leaves a group created by another user from the explore screen, then leaves a
     * fresh explore screen while its data is being answered.
     */
    @Test
    public void exploreOtherGroupsJoinAndLeave() {
        JsonObject me = signedIn("me@example.com", "Me");
        newGroup(newUser("ann@example.com", "Ann", "x"), "Cyclists", "About Cyclists", false);
        ContainerActivity hub = hub();
        click(page(hub, PagerOtherGroupFragment.class), R.id.explore);
        ConstituencyGroupActivity explore = next(hub, ConstituencyGroupActivity.class);
        // The JOIN label turns into JOINED after the reply, and tapping JOINED turns it back; the
        // store is checked after each change.
        tap(screen(explore), "JOIN");
        waitFor(() -> find(screen(explore), "JOINED") != null);
        assertTrue(isMember("Cyclists", me));
        tap(screen(explore), "JOINED");
        waitFor(() -> find(screen(explore), "JOIN") != null);
        assertTrue(!isMember("Cyclists", me));

        // A new explore screen is passed to leave() while the store is locked, and answered() runs
        // only after the lock is released. No assertion follows, so the test passes as long as
        // nothing throws.
        click(page(hub, PagerOtherGroupFragment.class), R.id.explore);
        synchronized (server.store()) {
            leave(next(hub, ConstituencyGroupActivity.class));
        }
        answered();
    }

    /**
     * The user creates Readers and joins Ann's Walkers, so the other-groups page counts 2 groups,
     * the first tab lists only the created group with a count of 1, and the other tab lists only
     * the joined one.
     */
    @Test
    public void myGroupsCreatedAndJoined() {
        JsonObject me = signedIn("me@example.com", "Me");
        newGroup(me, "Readers", "About Readers", false);
        int walkers = newGroup(newUser("ann@example.com", "Ann", "x"), "Walkers", "About Walkers", false);
        callAs(me, "followUnfollowSubConstituency", "SubConstituencyId", walkers);
        ContainerActivity hub = hub();
        View other = page(hub, PagerOtherGroupFragment.class);
        waitFor(() -> texts(other).contains("2 Groups"));
        click(other, R.id.my_group_lview);
        MyFollowingActivity mine = next(hub, MyFollowingActivity.class);
        waitFor(() -> {
            layout(screen(mine));
            return texts(screen(mine)).contains("Readers");
        });
        assertTrue(texts(screen(mine)).contains("1\nMY GROUP"));
        assertTrue(!texts(screen(mine)).contains("Walkers"));
        click(mine, R.id.other_radio_btn);
        waitFor(() -> {
            layout(screen(mine));
            return texts(screen(mine)).contains("Walkers") && !texts(screen(mine)).contains("Readers");
        });
    }

    /** From the filled-in create form: the invite screen, Ann ticked, the group created. */
    private static InviteFriendActivity inviteAnnAndCreate(ContainerActivity create, String name) {
        // Ann's row is found by her name; her checkbox sits in the same parent as the name label
        // and is clicked there. The helper then waits for a dialog whose text contains the group
        // name followed by " created".
        click(create, R.id.next);
        InviteFriendActivity invite = next(create, InviteFriendActivity.class);
        waitFor(() -> {
            layout(screen(invite));
            return find(screen(invite), "Ann") != null;
        });
        ((View) find(screen(invite), "Ann").getParent()).findViewById(R.id.checkBox).performClick();
        click(invite, R.id.create_group);
        waitFor(() -> latestDialog() != null && texts(dialogView()).contains(name + " created"));
        return invite;
    }

    @Test
    public void createGroupWithPhotoStateAndInvitedMembers() throws Exception {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        newUser("bob@example.com", "Bob", "x");
        ContainerActivity hub = hub();
        click(page(hub, PagerOtherGroupFragment.class), R.id.menu_icon);
        ContainerActivity create = next(hub, ContainerActivity.class);
        Spinner states = (Spinner) create.findViewById(R.id.select_state_name);
        // The state spinner must hold exactly two entries before index 1 is chosen; the store
        // check further down expects index 1 to mean Maharashtra.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() == 2);
        states.setSelection(1);
        type(screen(create), R.id.group_name, "Gardeners");
        type(screen(create), R.id.description_text, "We grow things");

        // A 40 by 30 PNG is written to the app's files directory so the photo picker has a real
        // image to hand back; the wait below ends once the preferences hold a temporary image
        // path.
        File photo = new File(create.getFilesDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(create, R.id.add_photo);
        pick(create, Gallery.class, photo);
        waitFor(() -> !prefs().getTempGallaryUri().isEmpty());

        InviteFriendActivity invite = inviteAnnAndCreate(create, "Gardeners");
        // Only Ann was ticked, so the selection count reads 1 although Bob is also listed.
        assertEquals("1", ((TextView) invite.findViewById(R.id.total_selection)).getText().toString());
        Store.Group g = group("Gardeners");
        synchronized (server.store()) {
            assertEquals("Maharashtra", server.store().state(g.stateId).name);
            assertEquals("We grow things", g.description);
            // A cover beginning with "http" shows the picked photo was uploaded and stored as an
            // address rather than a local path.
            assertTrue(g.cover.startsWith("http"));
            assertEquals(id(me), g.adminId);
            assertNotNull(server.store().invitation(g.id, id(ann)));
            // Exactly one invitation in the whole store proves Bob was not invited.
            assertEquals(1, server.store().invitations.size());
        }
        assertTrue(callAs(ann, "getNotification").toString().contains("Me invited you to join Gardeners"));
        // Confirming the created dialog must open the groups screen with the AllGroups key and
        // finish the invite screen.
        ok();
        ContainerActivity groups = next(invite, ContainerActivity.class);
        assertEquals(prefs().AllGroups, groups.getIntent().getStringExtra("Key"));
        assertTrue(invite.isFinishing());

        // A second group made without a photo gets none, not the first group's.
        click(page(groups, PagerOtherGroupFragment.class), R.id.menu_icon);
        // The second group is created without picking a photo, so its stored cover must be empty
        // even though the first group's image path was saved in the preferences.
        ContainerActivity second = next(groups, ContainerActivity.class);
        type(screen(second), R.id.group_name, "Knitters");
        inviteAnnAndCreate(second, "Knitters");
        synchronized (server.store()) {
            assertEquals("", group("Knitters").cover);
        }
    }

    /** Searching the invite list, then deleting the search text, shows every user again. */
    @Test
    public void inviteSearchClearedShowsEveryUserAgain() {
        // setQuery with submit false only changes the text; the list must narrow to Ann on "An"
        // and show Bob again once the text is empty.
        signedIn("me@example.com", "Me");
        newUser("ann@example.com", "Ann", "x");
        newUser("bob@example.com", "Bob", "x");
        ContainerActivity hub = hub();
        click(page(hub, PagerOtherGroupFragment.class), R.id.menu_icon);
        ContainerActivity create = next(hub, ContainerActivity.class);
        type(screen(create), R.id.group_name, "Gardeners");
        click(create, R.id.next);
        InviteFriendActivity invite = next(create, InviteFriendActivity.class);
        Toolbar toolbar = (Toolbar) invite.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.search));
        search.setIconified(false);
        search.setQuery("An", false);
        waitFor(() -> {
            layout(screen(invite));
            return find(screen(invite), "Ann") != null && find(screen(invite), "Bob") == null;
        });
        search.setQuery("", false);
        waitFor(() -> {
            layout(screen(invite));
            return find(screen(invite), "Ann") != null && find(screen(invite), "Bob") != null;
        });
    }

    @Test
    public void photoPickerKeepsTicksWhenRowsAreBoundAgain() throws Exception {
        signedIn("me@example.com", "Me");
        ContainerActivity hub = hub();
        click(page(hub, PagerOtherGroupFragment.class), R.id.menu_icon);
        ContainerActivity create = next(hub, ContainerActivity.class);
        // Two hundred empty files make the grid longer than one screen, so rows are recycled and
        // scrolling is possible.
        for (int i = 0; i < 200; i++) new File(create.getFilesDir(), "photo" + i + ".png").createNewFile();
        click(create, R.id.add_photo);
        ActivityController<Gallery> picker = Robolectric.buildActivity(Gallery.class,
                shadowOf(create).getNextStartedActivity()).setup();
        RecyclerView grid = (RecyclerView) picker.get().findViewById(R.id.gallery_recycler_view);
        layout(screen(picker.get()));
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        // Two clicks tick and untick the first box; after notifyDataSetChanged rebinds the rows,
        // the box must still be unticked.
        click(first, R.id.image_check_box);
        click(first, R.id.image_check_box);
        grid.getAdapter().notifyDataSetChanged();
        layout(screen(picker.get()));
        assertFalse(((CheckBox) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_check_box)).isChecked());

        // Turned when scrolled to the end, the new screen binds its rows from there first.
        while (grid.canScrollVertically(1)) grid.scrollBy(0, 1000);
        // The grid is scrolled in 1000-pixel steps until it cannot go further, then the activity
        // is recreated; position 199 having a bound holder right after layout shows the new grid
        // starts near the end rather than at the top.
        picker.recreate();
        layout(screen(picker.get()));
        RecyclerView turned = (RecyclerView) picker.get().findViewById(R.id.gallery_recycler_view);
        assertNotNull(turned.findViewHolderForAdapterPosition(199));
    }

    /**
     * Edits a group's name and description from its members screen and checks the change reaches
     * the store and, through the activity result, the timeline's title.
     */
    @Test
    public void editGroupFromItsMembersScreen() {
        JsonObject me = signedIn("me@example.com", "Me");
        int id = newGroup(me, "Readers", "About Readers", false);
        int maharashtra;
        synchronized (server.store()) {
            // The group's state is set straight in the store to the second state, so the edit
            // form's spinner is expected to preselect index 1.
            maharashtra = server.store().states.get(1).id;
            server.store().group(id).stateId = maharashtra;
        }
        ViewTimelineActivity timeline = myGroupTimeline(false, "Readers");
        ContainerActivity members = members(timeline);
        assertEquals(View.VISIBLE, members.findViewById(R.id.add_member).getVisibility());
        click(members, R.id.add_member);
        waitFor(() -> "Readers".equals(((TextView) members.findViewById(R.id.group_name)).getText().toString()));
        Spinner states = (Spinner) members.findViewById(R.id.select_state_name);
        waitFor(() -> states.getAdapter() != null);
        assertEquals(1, states.getSelectedItemPosition());
        type(screen(members), R.id.group_name, "Book Readers");
        type(screen(members), R.id.description_text, "We read books");
        click(members, R.id.next);
        // The members list appearing again marks the edit form as saved and left.
        waitFor(() -> members.findViewById(R.id.members_rc_list) != null);
        synchronized (server.store()) {
            assertEquals("Book Readers", server.store().group(id).name);
            assertEquals("We read books", server.store().group(id).description);
            assertEquals(maharashtra, server.store().group(id).stateId);
        }
        members.onBackPressed();
        Intent result = shadowOf(members).getResultIntent();
        assertTrue(result.getBooleanExtra("GroupUpdated", false));
        assertTrue(result.getStringExtra("GroupData").contains("Book Readers"));
        // The saved intent from members() is used so the result reaches the timeline as the answer
        // to the request it made.
        shadowOf(timeline).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("Book Readers", ((TextView) timeline.findViewById(R.id.title_name)).getText().toString());
    }

    /**
     * As admin, the user removes Ann after confirming, which leaves one member row, then deletes
     * the group; the action button reads "Delete Group" for the admin, and the deleted group is no
     * longer found by name.
     */
    @Test
    public void membersRemoveLeaveAndDelete() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        newGroup(me, "Readers", "About Readers", true, ann);
        ContainerActivity members = members(myGroupTimeline(false, "Readers"));
        View list = members.findViewById(R.id.members_rc_list);
        tap(list, "REMOVE");
        ok();
        waitFor(() -> !isMember("Readers", ann));
        waitFor(() -> ((RecyclerView) list).getAdapter().getItemCount() == 1);

        TextView delete = (TextView) members.findViewById(R.id.leave_group);
        assertEquals("Delete Group", delete.getText().toString());
        delete.performClick();
        waitFor(members::isFinishing);
        assertEquals(null, group("Readers"));
        next(members, MainActivity.class);
    }

    @Test
    public void membersScreenLeftBeforeTheDeleteReplyCrashesNothing() {
        JsonObject me = signedIn("me@example.com", "Me");
        newGroup(me, "Readers", "About Readers", false);
        ContainerActivity members = members(myGroupTimeline(false, "Readers"));
        // The delete click and leave() both run while the store is locked, so the screen is
        // handled before the server can act on the store; the group must still end up deleted.
        synchronized (server.store()) {
            click(members, R.id.leave_group);
            leave(members);
        }
        answered();
        assertEquals(null, group("Readers"));
    }

    /**
     * For a member who is not the admin there is no remove or delete text, both add controls are
     * hidden, and the same button leaves the group and returns to the home screen.
     */
    @Test
    public void memberWhoIsNotAdminCanOnlyLeave() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        int walkers = newGroup(ann, "Walkers", "About Walkers", false);
        callAs(me, "followUnfollowSubConstituency", "SubConstituencyId", walkers);
        ContainerActivity members = members(myGroupTimeline(true, "Walkers"));
        View screen = screen(members);
        waitFor(() -> {
            layout(screen);
            return texts(screen).contains("Ann");
        });
        assertTrue(!texts(screen).contains("REMOVE") && !texts(screen).contains("Delete Group"));
        assertEquals(View.GONE, members.findViewById(R.id.add_member).getVisibility());
        assertEquals(View.GONE, members.findViewById(R.id.add_member_text).getVisibility());
        click(members, R.id.leave_group);
        waitFor(members::isFinishing);
        assertTrue(!isMember("Walkers", me));
        next(members, MainActivity.class);
    }

    @Test
    public void addMemberThroughSearchOnceOnly() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        int readers = newGroup(me, "Readers", "About Readers", false);
        ContainerActivity members = members(myGroupTimeline(false, "Readers"));
        // Both rounds add Ann through search; the first reply confirms the invitation and the
        // second reports one already sent, and the store must hold a single invitation.
        for (String answer : new String[]{"Invitation sent to Ann", "Request already sent, please wait while user accept your invitation"}) {
            click(members, R.id.add_member_text);
            SearchActivity search = next(members, SearchActivity.class);
            type(screen(search), R.id.search_edtext, "An");
            tap(screen(search), "Add");
            waitFor(() -> texts(dialogView()).contains(answer));
        }
        synchronized (server.store()) {
            assertNotNull(server.store().invitation(readers, id(ann)));
            assertEquals(1, server.store().invitations.size());
        }
    }

    /**
     * Opens a group's details from the explore screen, follows it and rates it 5, then reopens
     * details while requests fail.
     */
    @Test
    public void groupDetailsFollowAndRate() {
        JsonObject me = signedIn("me@example.com", "Me");
        newGroup(newUser("ann@example.com", "Ann", "x"), "Cyclists", "About Cyclists", false);
        ContainerActivity hub = hub();
        click(page(hub, PagerOtherGroupFragment.class), R.id.explore);
        ConstituencyGroupActivity explore = next(hub, ConstituencyGroupActivity.class);
        tap(screen(explore), "Cyclists");
        ViewTimelineActivity timeline = next(explore, ViewTimelineActivity.class);
        click(timeline, R.id.group_info);
        ContainerActivity details = next(timeline, ContainerActivity.class);
        View screen = screen(details);
        waitFor(() -> texts(screen).contains("About Cyclists"));
        assertTrue(texts(screen).contains("Ann"));
        assertEquals("1", ((TextView) details.findViewById(R.id.follower_count)).getText().toString());
        TextView follow = (TextView) details.findViewById(R.id.follow_unfollo_btn);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "Following".contentEquals(follow.getText()));
        assertTrue(isMember("Cyclists", me));

        click(details, R.id.rate_now);
        View rate = dialogView();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        click(rate, R.id.submit_rating);
        // The thanks text is matched exactly as worded here, which differs from the wording the
        // seat pages show.
        waitFor(() -> texts(dialogView()).contains("Thanks for post your rating!"));
        synchronized (server.store()) {
            assertEquals(5, server.store().rating(group("Cyclists").id, id(me)).rating);
        }

        click(timeline, R.id.group_info);
        // With failing requests the details screen is opened again; afterwards the newest dialog
        // must not be showing.
        failingRequests(true, () -> {
            next(timeline, ContainerActivity.class);
            answered();
        });
        assertTrue(!latestDialog().isShowing());
    }

    /**
     * Ann posts once into Walkers and once without a group, so the group timeline must show
     * exactly one row.
     */
    @Test
    public void groupTimelineLikeAndComment() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        int walkers = newGroup(ann, "Walkers", "About Walkers", false);
        callAs(me, "followUnfollowSubConstituency", "SubConstituencyId", walkers);
        callAs(ann, "addPost", "PostId", 0, "Heading", "Walk on Sunday", "SubConst_Id", walkers);
        callAs(ann, "addPost", "PostId", 0, "Heading", "Not for this group");
        ViewTimelineActivity timeline = myGroupTimeline(true, "Walkers");
        RecyclerView rv = (RecyclerView) timeline.findViewById(R.id.post_recyclerview);
        waitFor(() -> {
            layout(screen(timeline));
            return rv.getChildCount() == 1;
        });
        View row = rv.getChildAt(0);
        assertTrue(texts(row).contains("Walk on Sunday"));
        assertEquals("Walkers", ((TextView) timeline.findViewById(R.id.title_name)).getText().toString());
        int post;
        synchronized (server.store()) {
            // The first post in the store's list is taken as the one liked below; the like and
            // comment are then checked against the store.
            post = server.store().posts.get(0).id;
        }
        row.findViewById(R.id.like_img).performClick();
        waitFor(() -> {
            layout(screen(timeline));
            return texts(rv).contains("You liked");
        });
        // The comment is typed into the row as it is after the relayout, since the row may have
        // been rebound by the like.
        type(rv.getChildAt(0), R.id.emojicon_edit_view, "See you there");
        rv.getChildAt(0).findViewById(R.id.send_comment).performClick();
        waitFor(() -> {
            layout(screen(timeline));
            return texts(rv).contains("1 comment") && texts(rv).contains("See you there");
        });
        synchronized (server.store()) {
            assertTrue(server.store().liked(post, id(me)));
            assertEquals("See you there", server.store().comments.get(0).text);
        }
    }

    /**
     * Three group posts are made: one with two comments, one with an image and one with a video,
     * and the video post shows at position 0.
     */
    @Test
    public void groupTimelineRowKeepsItsCommentsAndARecycledVideoRowShowsTheNextPostsImage() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        int walkers = newGroup(ann, "Walkers", "About Walkers", false);
        callAs(me, "followUnfollowSubConstituency", "SubConstituencyId", walkers);
        int talk = post(ann, "Heading", "Walk on Sunday", "SubConst_Id", walkers);
        callAs(ann, "addComment", "PostId", talk, "Comment", "Who comes?", "CommentId", 0);
        callAs(me, "addComment", "PostId", talk, "Comment", "Me", "CommentId", 0);
        post(ann, "Heading", "The lake", "SubConst_Id", walkers, "ImageBase64", FeedJobsTest.pngBase64(), "ImageName", "l.png");
        post(ann, "Heading", "The hill", "SubConst_Id", walkers, "VideoURL", server.baseUrl() + "files/hill.mp4");
        ViewTimelineActivity timeline = myGroupTimeline(true, "Walkers");
        RecyclerView rv = (RecyclerView) timeline.findViewById(R.id.post_recyclerview);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);

        RecyclerView.ViewHolder video = showRow(rv, 0);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.video_view_layout).getVisibility());
        showRow(rv, 2);
        // After row 2 is shown, showing row 1 must reuse the holder that showed the video, and it
        // must now show the lake image with the video layout hidden.
        assertSame(video, showRow(rv, 1));
        assertTrue(texts(video.itemView).contains("The lake"));
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.image_view_layout).getVisibility());
        assertEquals(View.GONE, video.itemView.findViewById(R.id.video_view_layout).getVisibility());

        View row = showRow(rv, 2).itemView;
        // Row 2 is the post that got two comments; a third is sent from the row, and the count
        // must reach 3 with the earlier comment still shown.
        assertTrue(texts(row).contains("2 comments"));
        type(row, R.id.emojicon_edit_view, "See you there");
        row.findViewById(R.id.send_comment).performClick();
        waitFor(() -> texts(showRow(rv, 2).itemView).contains("3 comments"));
        assertTrue(texts(showRow(rv, 2).itemView).contains("Who comes?"));
    }
}
