/*
 * Exercises MainActivity's two feeds against the in-process server. Each test seeds users,
 * follows, groups and posts through direct server calls, then opens home and waits for a feed's
 * first page. The tests check what the page shows and the order of its view types, and what
 * happens as the list pages, refreshes and fails. Failures come from failingRequests. Replies are
 * held back by locking server.store() while the app acts, which exposes reloads racing with
 * scrolls. Pull-to-refresh is made from synthetic touches plus drawFrame, because the spinner's
 * animation moves only when drawn. Other tests cover log out, an expired token and the create-post
 * screen with its media picker.
 */
package com.torletor.troops;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torletor.troops.activities.ImageCaptureActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.SignInActivity;
import com.torletor.troops.fragments.FeedFragmentViewType;
import com.torletor.troops.fragments.SocialIssueFragment;
import com.torletor.troops.gallaryview.CameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9, J11-J13: the two feeds and their paging, log out, an expired session, creating posts. */
public class FeedJobsTest extends AppTestBase {

    /** The feed's list once its first page is shown. */
    static RecyclerView list(MainActivity home, Class<? extends Fragment> feed) {
        // The wait covers both the adapter being set when the first answer arrives and at least
        // one row having been laid out, so callers can scroll and read texts at once.
        RecyclerView rv = (RecyclerView) page(home, feed).findViewById(R.id.post_recyclerview);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    static List<Integer> viewTypes(RecyclerView rv) {
        List<Integer> types = new ArrayList<>();
        // Reads every item in the adapter, not only the rows on screen, so the order of unseen
        // rows can be checked too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) types.add(rv.getAdapter().getItemViewType(i));
        return types;
    }

    static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An 8x8 all-black RGB image encoded with desktop ImageIO, which gives real PNG bytes
            // without Android's Bitmap encoder.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String pngBase64() {
        return Base64.getEncoder().encodeToString(png());
    }

    /** A finger pulling the list down from its top, as far as the refresh needs. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        // All events share one timestamp; only the y positions change.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // The moves go through y = 30, 70, ..., 390, ten steps, and the lift is at 400, a drag of
        // about 390 px from the touch at 10.
        for (int y = 30; y <= 400; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /**
     * Draws the view as a frame of the screen would, at the clock's time: view animations (the
     * refresh spinner's) advance and end only as they are drawn.
     */
    static void drawFrame(View v) {
        Object attachInfo = ReflectionHelpers.getField(v, "mAttachInfo");
        // Views read the frame time from mAttachInfo, so the clock is copied there for animations
        // to step to the looper's current time.
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        // Drawing into an offscreen bitmap of the view's size is enough to advance its animations.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void homeFeedShowsMineFollowedAndGroupPostsByTypeNewestFirstFiveAtATime() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        JsonObject bob = newUser("bob@example.com", "Bob", "x");
        JsonObject carl = newUser("carl@example.com", "Carl", "x");
        // Ann is followed and me is in Carl's accepted group, while Bob is neither, so Bob's post
        // must be left out.
        callAs(me, "followUnfollowUser", "Following_PersonId", id(ann));
        int groupId = newGroup(carl, "Lake Club", "", true, me);
        String video = server.baseUrl() + "files/clip.mp4";
        callAs(bob, "addPost", "Heading", "Not followed");
        callAs(ann, "addPost", "ImageBase64", pngBase64(), "ImageName", "a.png");
        callAs(ann, "addPost", "VideoURL", video);
        // A heading that is a URL makes a link post (type 3).
        callAs(ann, "addPost", "Heading", server.baseUrl() + "files/none.html");
        callAs(ann, "addPost", "Heading", "Picture and words", "ImageBase64", pngBase64(), "ImageName", "b.png");
        callAs(ann, "addPost", "Heading", "Video and words", "VideoURL", video);
        callAs(carl, "addPost", "Heading", "Club news", "SubConst_Id", groupId);
        callAs(me, "addPost", "Heading", "My own words");

        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        // text 4, link 3, image + text 5, video + text 6, image 1, video 2
        assertEquals("[4, 4, 6, 5, 3]", viewTypes(rv).toString());
        String top = texts(rv);
        assertTrue(top, top.contains("Me\n") && top.contains("My own words") && top.contains("Carl\n")
                && top.contains("Lake Club") && top.contains("Club news"));

        // A page that fails hides the spinner and is asked for again on the next scroll.
        View more = page(home, FeedFragmentViewType.class).findViewById(R.id.progressBar);
        // A one-element array lets the anonymous listener set a flag the test's lambda can read.
        boolean[] settled = {false};
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView r, int state) {
                settled[0] |= state == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        // Scrolling to the last row asks for the next page while no server answers. answered()
        // waits until the dispatcher has no running calls, so the failure callback has run before
        // the spinner is checked.
        failingRequests(true, () -> {
            rv.smoothScrollToPosition(4);
            waitFor(() -> settled[0]);
            answered();
        });
        assertEquals(View.GONE, more.getVisibility());
        // The list goes back to the top so that the next scroll to row 4 again reaches the end and
        // asks for the page once more.
        rv.scrollToPosition(0);
        waitFor(() -> ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
        rv.smoothScrollToPosition(4);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        // The second page adds the plain video (2) and then the plain image (1).
        assertEquals("[4, 4, 6, 5, 3, 2, 1]", viewTypes(rv).toString());
        rv.smoothScrollToPosition(6);
        // Row 6 must be bound before its text is read, since texts only sees laid-out rows.
        waitFor(() -> rv.findViewHolderForAdapterPosition(6) != null);
        assertFalse(texts(rv).contains("Not followed"));
    }

    @Test
    public void feedReloadAfterTheCreateScreenKeepsTheListWhole() {
        JsonObject me = signedIn("me@example.com", "Me");
        for (int i = 1; i <= 5; i++) callAs(me, "addPost", "Heading", "Words " + i);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        Intent[] started = new Intent[1];
        // The create screen is opened and cancelled, which sets off a reload. Scrolling then asks
        // for more while it is under way.
        createPostScreen(home, R.id.search_editext, started);
        shadowOf(home).receiveResult(started[0], Activity.RESULT_CANCELED, null);
        rv.scrollBy(0, 3000);
        // The list must settle on exactly the five posts, neither short nor doubled.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
    }

    @Test
    public void socialFeedShowsTheSocialPostsOfEveryoneAndRefreshesOnPull() {
        JsonObject me = signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        callAs(ann, "addPost", "Heading", "Broken street lights", "IsSocial", true);
        callAs(ann, "addPost", "Heading", "Holiday snaps");
        callAs(me, "addPost", "Heading", "Water supply", "IsSocial", true);
        callAs(ann, "addPost", "Heading", "Stray dogs", "IsSocial", true);

        MainActivity home = home();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView rv = list(home, SocialIssueFragment.class);
        // Three of the four posts are social; Ann's holiday post is not.
        assertEquals(3, rv.getAdapter().getItemCount());
        String shown = texts(rv);
        // Newest first: Stray dogs was added after Water supply.
        assertTrue(shown, shown.indexOf("Stray dogs") < shown.indexOf("Water supply"));
        rv.scrollToPosition(2);
        waitFor(() -> texts(rv).contains("Broken street lights"));
        assertFalse(texts(rv).contains("Holiday snaps"));
        rv.scrollToPosition(0);
        // Pull-to-refresh works only from the very top, so the test waits until the list cannot
        // scroll further up.
        waitFor(() -> !rv.canScrollVertically(-1));

        callAs(ann, "addPost", "Heading", "Potholes on the main road", "IsSocial", true);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        pullToRefresh(swipe);
        drawFrame(swipe);
        waitFor(() -> {
            drawFrame(swipe);
            // The new post must be counted and must also be bound in the first row, newest first.
            return rv.getAdapter().getItemCount() == 4 && texts(rv.getChildAt(0)).contains("Potholes on the main road");
        });
    }

    @Test
    public void socialFeedScrollsWhileItReloadsAndRecoversFromFailedLoads() {
        signedIn("me@example.com", "Me");
        JsonObject ann = newUser("ann@example.com", "Ann", "x");
        for (int i = 1; i <= 7; i++) callAs(ann, "addPost", "Heading", "Issue " + i, "IsSocial", true);
        MainActivity home = home();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView rv = list(home, SocialIssueFragment.class);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        waitFor(() -> !rv.canScrollVertically(-1));
        // Holding the store lock keeps the server from answering. The refresh empties the list,
        // and the scroll happens while the new page is still owed.
        synchronized (server.store()) {
            pullToRefresh(swipe);
            drawFrame(swipe);
            waitFor(() -> {
                drawFrame(swipe);
                return rv.getAdapter().getItemCount() == 0;
            });
            // The scroll runs on an empty list with the reload still pending. After the lock is
            // released the list must end with one page of five, not a mixed or doubled one.
            rv.scrollBy(0, 2000);
        }
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0);

        // Opening and cancelling the search screen makes the feed reload on return. The lock again
        // makes that reload overlap a scroll.
        click(page(home, SocialIssueFragment.class), R.id.search_editext);
        Intent started = shadowOf(home).getNextStartedActivity();
        synchronized (server.store()) {
            shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
            rv.scrollBy(0, 2000);
        }
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0);

        rv.scrollToPosition(0);
        waitFor(() -> !rv.canScrollVertically(-1));
        // A refresh whose request fails must still clear the list and stop the spinner.
        failingRequests(true, () -> {
            pullToRefresh(swipe);
            drawFrame(swipe);
            waitFor(() -> {
                drawFrame(swipe);
                return rv.getAdapter().getItemCount() == 0;
            });
            answered();
        });
        assertFalse(swipe.isRefreshing());

        click(page(home, SocialIssueFragment.class), R.id.search_editext);
        // Returning from the search screen reloads the first page of five once the server is
        // reachable again.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // Paging at the end of five rows fails; the spinner must hide, and a later scroll asks
        // again and reaches all seven.
        failingRequests(true, () -> {
            rv.smoothScrollToPosition(4);
            waitFor(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1));
            answered();
        });
        assertEquals(View.GONE, page(home, SocialIssueFragment.class).findViewById(R.id.progressBar).getVisibility());
        rv.scrollToPosition(0);
        waitFor(() -> !rv.canScrollVertically(-1));
        rv.smoothScrollToPosition(4);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
    }

    @Test
    public void logOutFromTheMenuEndsTheSessionAndOpensSignIn() {
        JsonObject me = signedIn("me@example.com", "Me");
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        waitFor(() -> home.isFinishing());
        next(home, SignInActivity.class);
        // The stored user id is reset to 0 and the token to an empty string.
        assertEquals(0, prefs().getUserId());
        assertEquals("", prefs().getAuthToken());
        synchronized (server.store()) {
            // The server must hold no session with the old token any more, so log out also reached
            // the server.
            for (Store.Session s : server.store().sessions) assertFalse(s.token.equals(me.get("AuthToken").getAsString()));
        }
    }

    @Test
    public void anExpiredSessionTakesTheFeedsBackToSignIn() {
        JsonObject me = signedIn("me@example.com", "Me");
        // Logging out on the server first makes the token stale, so every feed request made by
        // home gets a rejected answer.
        callAs(me, "logout");
        MainActivity home = home();
        waitFor(() -> home.isFinishing());
        next(home, SignInActivity.class);
        assertEquals(0, prefs().getUserId());
        assertEquals("", prefs().getEmailId());
        // Both feeds got the answer; only one log out ran.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Opens the create-post screen from the feed, as the fragment starts it for its result. */
    private static ImageCaptureActivity createPostScreen(MainActivity home, int viewId, Intent[] started) {
        click(page(home, FeedFragmentViewType.class), viewId);
        // The intent is peeked before next consumes it, because the result must later be delivered
        // against that same request.
        started[0] = shadowOf(home).peekNextStartedActivity();
        return next(home, ImageCaptureActivity.class);
    }

    private static void postAndReturn(MainActivity home, ImageCaptureActivity screen, Intent started) {
        click(screen, R.id.post_btn);
        waitFor(screen::isFinishing);
        // A successful post finishes the screen with RESULT_OK, and that result is handed to home
        // as the fragment would get it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void createsTextImageAndVideoPostsThatTheFeedShowsOnReturn() throws Exception {
        signedIn("me@example.com", "Me");
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File photo = new File(dir, "photo.png");
        Files.write(photo.toPath(), png());
        File clip = new File(dir, "clip.mp4");
        // A small file with an .mp4 name, picked later as the video.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        MainActivity home = home();
        Intent[] started = new Intent[1];

        ImageCaptureActivity screen = createPostScreen(home, R.id.search_editext, started);
        type(screen.getWindow().getDecorView(), R.id.post_heading, "Just words");
        postAndReturn(home, screen, started[0]);
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        assertTrue(texts(rv).contains("Just words"));

        screen = createPostScreen(home, R.id.cam_icon, started);
        type(screen.getWindow().getDecorView(), R.id.post_heading, "A photo");
        click(screen, R.id.add_media);
        // The picker is a separate activity, and pick ticks the file in its grid and feeds the
        // result back to the create screen.
        pick(screen, CameraActivity.class, photo);
        postAndReturn(home, screen, started[0]);

        screen = createPostScreen(home, R.id.cam_icon, started);
        click(screen, R.id.add_media);
        pick(screen, CameraActivity.class, clip);
        postAndReturn(home, screen, started[0]);
        // Newest first: the video alone (2), the photo with its heading (5), then the text post
        // (4).
        waitFor(() -> viewTypes(rv).toString().equals("[2, 5, 4]"));

        synchronized (server.store()) {
            List<Store.Post> posts = server.store().posts;
            assertEquals(3, posts.size());
            // The store keeps posts oldest first. The photo and the clip must have been uploaded
            // and served from the server's files path, the clip keeping its .mp4 ending.
            assertTrue(posts.get(1).imageUrl.startsWith(server.baseUrl() + "files/"));
            assertTrue(posts.get(2).videoUrl.startsWith(server.baseUrl() + "files/"));
            assertTrue(posts.get(2).videoUrl.endsWith(".mp4"));
        }
    }
}
