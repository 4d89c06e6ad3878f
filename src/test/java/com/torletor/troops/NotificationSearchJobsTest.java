/*
 * Drives the notification list, the post screen opened from a notification, and the search screen
 * against the test server, whose store the tests read and change. Helpers open each screen the way
 * a user does: from the home menu, the hub's badge or the search item. Because replies arrive
 * asynchronously, each step then waits on visible state before acting. Every read or change of
 * server.store() synchronizes on it, and some tests tear down a screen while holding that lock so
 * that its reply can only come after the screen is gone. Steps run inside failingRequests check
 * that lists, rows and spinners stay in a usable state when the requests fail.
 */
package com.torletor.troops;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.NotificationDescriptionActivity;
import com.torletor.troops.activities.SearchActivity;
import com.torletor.troops.models.NotificationData;
import com.torletor.troops.streamVideo.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39-J41: notifications from the groups hub, the post behind one, and search from the home screen. */
public class NotificationSearchJobsTest extends AppTestBase {

    /** Home -> groups hub (Container Key AllGroups), kept as a controller so it can be left and resumed. */
    private ActivityController<ContainerActivity> openHub() {
        MainActivity home = home();
        // Robolectric only records the start of the hub, so the intent is checked for
        // ContainerActivity and then built and set up by hand.
        shadowOf(home).clickMenuItem(R.id.menu_groups);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup();
    }

    /**
     * The counter is the action view of the toolbar's notification item; callers wait for it to be
     * non-null before reading or clicking it.
     */
    private static View badge(Activity hub) {
        Toolbar toolbar = (Toolbar) hub.findViewById(R.id.toolbar);
        return MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.notification));
    }

    private ContainerActivity openNotifications() {
        ContainerActivity hub = openHub().get();
        waitFor(() -> badge(hub) != null);
        badge(hub).performClick();
        return next(hub, ContainerActivity.class);
    }

    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.faq_rec_view);
        // Waits for three things at once: an adapter, the expected item count, and that many
        // laid-out children. Only then can row(rv, i) find a holder for every position. A count of
        // 0 waits for the emptied list.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    private static View row(RecyclerView rv, int i) {
        // Relies on rows() having laid the position out first, since
        // findViewHolderForAdapterPosition gives null for a position with no bound holder.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int groupId(String name) {
        synchronized (server.store()) {
            // Deleted groups are skipped, so a reused name resolves to the live group. The method
            // throws rather than returning a sentinel, so a missing group fails the test at once.
            for (Store.Group g : server.store().groups) if (g.name.equals(name) && !g.deleted) return g.id;
        }
        throw new AssertionError("no group " + name);
    }

    private static Store.Post post(int id) {
        synchronized (server.store()) {
            for (Store.Post p : server.store().posts) if (p.id == id) return p;
        }
        // Null when no post has the id; callers read .approved and .deleted straight off the
        // result.
        return null;
    }

    /** My group "Riders", where Bina writes two posts and Chen reports both: {first, second}. */
    private int[] reportedPostsInMyGroup(JsonObject me) {
        // Meera creates and owns Riders, and the two report notifications are expected in her
        // list.
        int g = newGroup(me, "Riders", "", false);
        JsonObject bina = newUser("bina@example.com", "Bina", "x"), chen = newUser("chen@example.com", "Chen", "x");
        // Bina calls followUnfollowSubConstituency on the group before she posts into it.
        callAs(bina, "followUnfollowSubConstituency", "SubConstituencyId", g);
        int[] posts = {post(bina, "Heading", "First ride", "SubConst_Id", g),
                post(bina, "Heading", "Second ride", "SubConst_Id", g)};
        // Each post gets one abuse report from Chen, which gives two report rows.
        for (int p : posts) callAs(chen, "setAbusePost", "PostId", p);
        return posts;
    }

    private static String[] labels(View row) {
        // Returns the captions in accept-then-decline order; tests join them into a string such as
        // "Accept/Decline".
        return new String[]{((Button) row.findViewById(R.id.accept_btn)).getText().toString(),
                ((Button) row.findViewById(R.id.decline_btn)).getText().toString()};
    }

    @Test
    public void badgeCountsInvitationsThatAreAcceptedOrDeclinedUntilTheListIsEmpty() {
        JsonObject me = signedIn("meera@example.com", "Meera");
        int myId = id(me);
        JsonObject bina = newUser("bina@example.com", "Bina", "x");
        newGroup(bina, "Hikers", "", false, me);
        newGroup(bina, "Readers", "", false, me);

        ActivityController<ContainerActivity> hubController = openHub();
        ContainerActivity hub = hubController.get();
        // Waits until the stored unread count reaches 2 for the two invitations.
        waitFor(() -> prefs().getNotificationCount() == 2);
        // The hub is paused and resumed only after the preference holds 2; the badge counter is
        // then expected to show "2" and be visible.
        hubController.pause().resume();
        waitFor(() -> ((TextView) badge(hub).findViewById(R.id.counterCount)).getText().toString().equals("2"));
        assertEquals(View.VISIBLE, badge(hub).findViewById(R.id.counterCount).getVisibility());

        badge(hub).performClick();
        ContainerActivity list = next(hub, ContainerActivity.class);
        // Opening the list resets the stored unread count to zero.
        assertEquals(0, prefs().getNotificationCount());
        RecyclerView rv = rows(list, 2);
        // The list is newest first, so Readers, the later invitation, is row 0.
        assertTrue(texts(row(rv, 0)).contains("Bina invited you to join Readers"));
        assertEquals("Accept/Decline", String.join("/", labels(row(rv, 0))));
        // Declining removes Readers' row, and rows(list, 1) waits for that before the remaining
        // Hikers invitation is accepted.
        click(row(rv, 0), R.id.decline_btn);
        rv = rows(list, 1);
        assertTrue(texts(row(rv, 0)).contains("Hikers"));
        click(row(rv, 0), R.id.accept_btn);

        TextView empty = (TextView) list.findViewById(R.id.notification_error);
        // With both rows answered, the list is empty and the error view shows the empty message.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No Notification received yet.", empty.getText().toString());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.faq_rec_view)).getChildCount());
        // The store must agree with the screen: Meera is a member of Hikers, not of Readers, and
        // both invitations are gone.
        synchronized (server.store()) {
            assertNotNull(server.store().member(groupId("Hikers"), myId));
            assertNull(server.store().member(groupId("Readers"), myId));
            assertTrue(server.store().invitations.isEmpty());
        }
    }

    @Test
    public void leavingBeforeTheListComesAndAnAnswerWithNoReplyBodyLeaveTheScreenWorking() {
        JsonObject me = signedIn("meera@example.com", "Meera");
        newGroup(newUser("bina@example.com", "Bina", "x"), "Hikers", "", false, me);
        ContainerActivity hub = openHub().get();
        waitFor(() -> badge(hub) != null);
        badge(hub).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // The list screen is created and destroyed while the test holds the store's lock, so the
        // list's reply comes after the screen is gone.
        synchronized (server.store()) {
            Robolectric.buildActivity(ContainerActivity.class, intent).setup().pause().stop().destroy();
        }
        answered();

        // A fresh list must still open and show the one invitation.
        ContainerActivity list = openNotifications();
        RecyclerView rv = rows(list, 1);
        // With the accept answered without a reply body, the row stays on screen and the
        // invitation stays in the store.
        failingRequests(false, () -> {
            click(row(rv, 0), R.id.accept_btn);
            answered();
        });
        assertEquals(1, rv.getAdapter().getItemCount());
        synchronized (server.store()) {
            assertEquals(1, server.store().invitations.size());
        }
    }

    @Test
    public void groupAdminApprovesOneReportedPostAndRejectsTheOther() {
        int[] posts = reportedPostsInMyGroup(signedIn("meera@example.com", "Meera"));
        ContainerActivity list = openNotifications();
        RecyclerView rv = rows(list, 2);
        assertTrue(texts(row(rv, 0)).contains("Chen reported a post in Riders as abusive"));
        assertEquals("Approve/Reject", String.join("/", labels(row(rv, 0))));
        // Row 0 is the newer post, posts[1]. Approving it stores 1, and rejecting the remaining
        // posts[0] stores 2.
        click(row(rv, 0), R.id.accept_btn);
        rv = rows(list, 1);
        click(row(rv, 0), R.id.decline_btn);
        // Once both reports are answered, the empty view appears.
        waitFor(() -> list.findViewById(R.id.notification_error).getVisibility() == View.VISIBLE);
        assertEquals(1, post(posts[1]).approved);
        assertEquals(2, post(posts[0]).approved);
    }

    @Test
    public void pendingInvitationBoundInTheHolderOfAReportGetsAcceptAndDeclineAndAcceptJoins() {
        JsonObject me = signedIn("meera@example.com", "Meera");
        reportedPostsInMyGroup(me);
        newGroup(newUser("dina@example.com", "Dina", "x"), "Hikers", "", false, me);
        ContainerActivity list = openNotifications();
        RecyclerView rv = rows(list, 3);
        // There are three rows: the newest, Dina's invitation, on top, then the two reports.
        assertTrue(texts(row(rv, 0)).contains("Dina invited you to join Hikers"));
        // Pending, so neither approved nor abused, as a server may send it.
        List<NotificationData.DataBean> shown = ReflectionHelpers.getField(rv.getAdapter(), "notifications");
        shown.get(0).setIsApproved(false);
        // Rows are bound in the order 2, 1, 0. The assertSame shows that row 0 reuses the report's
        // holder, so binding the invitation into it must replace Approve/Reject with
        // Accept/Decline.
        RecyclerView.ViewHolder report = showRow(rv, 2);
        assertEquals("Approve/Reject", String.join("/", labels(report.itemView)));
        showRow(rv, 1);
        assertSame(report, showRow(rv, 0));
        assertEquals("Accept/Decline", String.join("/", labels(report.itemView)));
        // Accept on the reused holder must act on the invitation, which makes Meera a member of
        // Hikers.
        click(report.itemView, R.id.accept_btn);
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().member(groupId("Hikers"), id(me)) != null;
            }
        });
    }

    @Test
    public void approveAndRejectWithNoReplyBodyKeepTheReports() {
        int[] posts = reportedPostsInMyGroup(signedIn("meera@example.com", "Meera"));
        ContainerActivity list = openNotifications();
        RecyclerView rv = rows(list, 2);
        // Both answers come back without a body, so both rows stay and neither post moves from 0.
        failingRequests(false, () -> {
            click(row(rv, 0), R.id.accept_btn);
            answered();
            click(row(rv, 1), R.id.decline_btn);
            answered();
        });
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(0, post(posts[0]).approved);
        assertEquals(0, post(posts[1]).approved);
    }

    @Test
    public void reportOfAnApprovedPostIsIgnoredOrThePostDeleted() {
        JsonObject me = signedIn("meera@example.com", "Meera");
        int[] posts = reportedPostsInMyGroup(me);
        JsonObject dev = newUser("dev@example.com", "Dev", "x");
        // Meera approves each post and Dev then reports it, so both rows are reports of approved
        // posts and carry Ignore/Delete.
        for (int p : posts) {
            callAs(me, "approvePost", "PostId", p);
            callAs(dev, "setAbusePost", "PostId", p);
        }
        ContainerActivity list = openNotifications();
        RecyclerView rv = rows(list, 2);
        assertEquals("Ignore/Delete", String.join("/", labels(row(rv, 0))));
        // Ignore on row 0, the newer posts[1], leaves that post as it is. Delete on the older
        // posts[0] marks it deleted. Both notifications leave the store either way.
        click(row(rv, 0), R.id.accept_btn);
        rv = rows(list, 1);
        click(row(rv, 0), R.id.decline_btn);
        rows(list, 0);
        assertFalse(post(posts[1]).deleted);
        assertTrue(post(posts[0]).deleted);
        synchronized (server.store()) {
            assertTrue(server.store().notifications.isEmpty());
        }
    }

    @Test
    public void notificationOpensItsPostAndAVideoPostPlays() {
        JsonObject me = signedIn("meera@example.com", "Meera");
        int riders = newGroup(me, "Riders", "", false);
        JsonObject bina = newUser("bina@example.com", "Bina", "x"), chen = newUser("chen@example.com", "Chen", "x");
        // The video URL points at the test server, so the extra sent to the player can be compared
        // with it.
        String video = server.baseUrl() + "uploads/flood.mp4";
        callAs(chen, "setAbusePost", "PostId", post(bina, "Heading", "Flood at the river", "SubConst_Id", riders, "VideoURL", video));

        ContainerActivity list = openNotifications();
        // Clicking the report row opens the post the report is about.
        row(rows(list, 1), 0).performClick();
        NotificationDescriptionActivity post = next(list, NotificationDescriptionActivity.class);
        // The poster's name appearing marks the post's reply as shown.
        waitFor(() -> ((TextView) post.findViewById(R.id.user_name)).getText().toString().equals("Bina"));
        String shown = texts(screen(post));
        assertTrue(shown, shown.contains("Flood at the river") && shown.contains("Riders"));
        // The post screen has already asked for the player with the post's video URL. Peeking
        // leaves that intent queued, so next() below can still take it and start
        // VideoPlayerActivity.
        Intent play = shadowOf(post).peekNextStartedActivity();
        assertNotNull(play);
        assertEquals(video, play.getStringExtra("videoUrl"));
        next(post, VideoPlayerActivity.class);
    }

    /** A post whose server gives no video URL shows; a post screen left before the reply stays quiet. */
    @Test
    public void notificationPostWithoutVideoUrlShowsAndALeftScreenIgnoresTheReply() {
        JsonObject me = signedIn("meera@example.com", "Meera");
        int riders = newGroup(me, "Riders", "", false);
        JsonObject bina = newUser("bina@example.com", "Bina", "x"), chen = newUser("chen@example.com", "Chen", "x");
        int p = post(bina, "Heading", "Flood at the river", "SubConst_Id", riders,
                "ImageURL", server.baseUrl() + "uploads/flood.png");
        callAs(chen, "setAbusePost", "PostId", p);
        // The URL is cleared in the store after posting, so the reply for this post carries no
        // video URL.
        synchronized (server.store()) {
            post(p).videoUrl = null;
        }

        ContainerActivity list = openNotifications();
        row(rows(list, 1), 0).performClick();
        NotificationDescriptionActivity shown = next(list, NotificationDescriptionActivity.class);
        waitFor(() -> ((TextView) shown.findViewById(R.id.user_name)).getText().toString().equals("Bina"));
        assertTrue(texts(screen(shown)).contains("Flood at the river"));

        // A second post screen is built from the row's intent, resumed and destroyed at once,
        // before its reply can arrive.
        row(rows(list, 1), 0).performClick();
        ActivityController<NotificationDescriptionActivity> left = Robolectric.buildActivity(
                NotificationDescriptionActivity.class, shadowOf(list).getNextStartedActivity()).create().start().resume();
        left.pause().stop().destroy();
        // Waits 1.5 s of wall time for the reply; the destroyed screen's name field must still be
        // empty.
        long replied = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > replied);
        assertEquals("", ((TextView) left.get().findViewById(R.id.user_name)).getText().toString());
    }

    private SearchActivity openSearch() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_search);
        return next(home, SearchActivity.class);
    }

    /**
     * Rows are matched on the start of their text because each begins with the name and its kind,
     * as in "Ravi Kumar    -User". Returns null when no row matches.
     */
    private static View resultRow(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).startsWith(text)) return lv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void searchFindsPeopleAndGroupsAndTheirRowsFollowAndJoin() {
        int myId = id(signedIn("meera@example.com", "Meera"));
        JsonObject ravi = newUser("ravi@example.com", "Ravi Kumar", "x");
        newGroup(ravi, "Ravi Fans", "", false);
        SearchActivity search = openSearch();
        type(screen(search), R.id.search_edtext, "ravi");
        ListView lv = (ListView) search.findViewById(R.id.searched_items);
        // One user and one group match "ravi".
        waitFor(() -> lv.getChildCount() == 2);
        for (String name : new String[]{"Ravi Kumar    -User", "Ravi Fans    -Group"}) {
            // Each result starts at FOLLOW. Clicking it follows the user or joins the group, the
            // caption changes to FOLLOWING, and the store then records both.
            assertTrue(texts(resultRow(lv, name)).contains("FOLLOW"));
            click(resultRow(lv, name), R.id.follow_unfollow_btn);
            waitFor(() -> texts(resultRow(lv, name)).contains("FOLLOWING"));
        }
        synchronized (server.store()) {
            assertTrue(server.store().follows(myId, id(ravi)));
            assertNotNull(server.store().member(groupId("Ravi Fans"), myId));
        }
    }

    @Test
    public void searchButtonPagesPostsByRowNumber() {
        SearchActivity search = searchRavisTwelveRides();
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.post_recyclerview);
        // Scrolling toward the end of the first page of ten loads the second page, 12 posts in
        // all.
        rv.smoothScrollToPosition(9);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        waitFor(() -> rv.findViewHolderForAdapterPosition(11) != null);
        // Posts are newest first, so position 11 is the oldest, Ride 1. The newline keeps "Ride 1"
        // from matching "Ride 10", "Ride 11" or "Ride 12".
        assertTrue(texts(rv.findViewHolderForAdapterPosition(11).itemView).contains("Ride 1\n"));
    }

    @Test
    public void searchButtonSendsTheTypedTextBeforeSuggestionsCome() {
        signedIn("meera@example.com", "Meera");
        post(newUser("ravi@example.com", "Ravi Kumar", "x"), "Heading", "Ride");
        SearchActivity search = openSearch();
        type(screen(search), R.id.search_edtext, "ravi");
        // Search is pressed right after typing, without waiting for suggestions, and the one post
        // is still found.
        click(search, R.id.search_btn);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.post_recyclerview);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    /** Twelve posts of Ravi's, searched: the first page of ten shown. */
    private SearchActivity searchRavisTwelveRides() {
        signedIn("meera@example.com", "Meera");
        JsonObject ravi = newUser("ravi@example.com", "Ravi Kumar", "x");
        for (int i = 1; i <= 12; i++) post(ravi, "Heading", "Ride " + i);
        SearchActivity search = openSearch();
        type(screen(search), R.id.search_edtext, "ravi");
        ListView lv = (ListView) search.findViewById(R.id.searched_items);
        // Waits for the single suggestion, Ravi, before pressing search.
        waitFor(() -> lv.getChildCount() == 1);
        click(search, R.id.search_btn);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.post_recyclerview);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        return search;
    }

    /** Scrolls the posts to their end and waits until the scroll has stopped (a next page is asked for then). */
    private static void scrollToEnd(RecyclerView rv) {
        // A one-element array, so that the anonymous listener can set the flag.
        boolean[] stopped = {false};
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) stopped[0] = true;
            }
        });
        // Starting from the top makes the smooth scroll a real move to the last item, and the
        // listener sees its end as the idle state.
        rv.scrollToPosition(0);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> stopped[0]);
    }

    @Test
    public void failedNextPageCanBeLoadedLaterAndANewSearchStartsAtItsFirstPage() {
        SearchActivity search = searchRavisTwelveRides();
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.post_recyclerview);
        View spinner = search.findViewById(R.id.progressBar);
        // While the next-page request fails, the spinner must hide and the list must stay at ten.
        failingRequests(true, () -> {
            scrollToEnd(rv);
            waitFor(() -> spinner.getVisibility() == View.GONE);
        });
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling to the end again retries that page, which now brings all 12.
        scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        // A new search starts paging over, giving ten rows again with the newest, Ride 12, first.
        click(search, R.id.search_btn);
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(rv.findViewHolderForAdapterPosition(0).itemView).contains("Ride 12\n"));
    }

    @Test
    public void failedPullToRefreshStopsItsSpinnerAndTheEmptiedListScrolls() {
        SearchActivity search = searchRavisTwelveRides();
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.post_recyclerview);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) search.findViewById(R.id.swipe_refresh_layout);
        // The refresh fails while the list is being scrolled. Afterwards the spinner must have
        // stopped, and the emptied list shows no rows.
        failingRequests(true, () -> {
            pullDown(swipe);
            rv.scrollBy(0, 600);
            waitFor(() -> !swipe.isRefreshing());
        });
        assertEquals(0, rv.getChildCount());
    }

    /**
     * Drags a finger down the view from its top, as a user pulls to refresh. The spinner then
     * settles in an animation that calls the refresh listener when it ends; views are not drawn
     * here, so that listener is called as the animation's end would.
     */
    private static void pullDown(SwipeRefreshLayout v) {
        // All events share the down time t. The finger moves from y 10 to 1200 in 50 px steps,
        // each 50 ms apart. The assert checks that this drag started refreshing.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int y = 60; y <= 1200; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 200, 1200, 0));
        assertTrue(v.isRefreshing());
        try {
            // mListener is SwipeRefreshLayout's private field for the listener the screen set. Any
            // reflection failure becomes an IllegalStateException, so the test fails plainly.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void searchWithNoMatchShowsTheBlankFeed() {
        signedIn("meera@example.com", "Meera");
        post(newUser("ravi@example.com", "Ravi Kumar", "x"), "Heading", "Ride");
        SearchActivity search = openSearch();
        type(screen(search), R.id.search_edtext, "zzz");
        ListView lv = (ListView) search.findViewById(R.id.searched_items);
        // The suggestion list appears with an adapter holding no items.
        waitFor(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null);
        assertEquals(0, lv.getAdapter().getCount());
        click(search, R.id.search_btn);
        // Pressing search with no match shows the blank-feed view and its "No posts found"
        // message.
        waitFor(() -> search.findViewById(R.id.blank_feed).getVisibility() == View.VISIBLE);
        assertTrue(texts(search.findViewById(R.id.blank_feed)).contains("No posts found"));
    }
}
