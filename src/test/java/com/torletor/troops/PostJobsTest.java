/*
 * Drives the home feed end to end under Robolectric against an in-process test server. Each test
 * seeds users, posts, likes and comments through server calls, opens MainActivity, and reaches
 * feed rows through the RecyclerView to click, long-press or type into them. It then checks both
 * the rendered views and the server's Store. Store reads hold the store's monitor so they do not
 * interleave with other code locking it. Screens started for a result have their Intent recorded
 * so back() can return the result to the home activity, which is how edits made on a later screen
 * reach the feed row.
 */
package com.torletor.troops;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.torletor.troops.activities.CommentLikeActivity;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.PostDescriptionActivity;
import com.torletor.troops.fragments.FeedFragmentViewType;
import com.torletor.troops.streamVideo.FullScreenVideoActivity;
import com.torletor.troops.streamVideo.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.Store;

import static com.torletor.troops.FeedJobsTest.list;
import static com.torletor.troops.FeedJobsTest.png;
import static com.torletor.troops.FeedJobsTest.pngBase64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14-J20: what a user does with a post in the home feed. */
public class PostJobsTest extends AppTestBase {

    /**
     * Set by people(), which every test calls first; me is the signed-in user whose screens are
     * driven, while ann and bob act only through server calls.
     */
    private JsonObject me, ann, bob;

    /** Me, following Ann, and Bob whom I do not follow. */
    private void people() {
        me = signedIn("me@example.com", "Me");
        ann = newUser("ann@example.com", "Ann", "x");
        bob = newUser("bob@example.com", "Bob", "x");
        // Following Ann is what the tests rely on for her posts to appear in my feed; Bob only
        // adds likes or comments.
        callAs(me, "followUnfollowUser", "Following_PersonId", id(ann));
    }

    /**
     * Scrolls first because a RecyclerView only has holders for laid-out positions, then polls
     * until one exists. Every call looks the holder up afresh, so a caller gets the current item
     * view after a rebind rather than a stale one.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Any non-VISIBLE view, whether INVISIBLE or GONE, reads as "(hidden)", so assertions can tell
     * a hidden label from a visible empty one; for example, a visible comment_count with no text
     * returns "".
     */
    private static String text(View root, int id) {
        TextView v = (TextView) root.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "(hidden)";
    }

    /**
     * Compares by the resource id the drawable was created from, so tests can match
     * R.drawable.ic_like or ic_unlike without comparing pixels.
     */
    private static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The result says whether a long-click listener consumed the press; idling the main looper
     * afterwards lets any dialog the press posts exist before latestDialog() is read.
     */
    private static boolean longPress(View root, int id) {
        boolean taken = root.findViewById(id).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return taken;
    }

    /**
     * Taps the positive button of the newest dialog; the cast fails if that dialog is not an
     * AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens a post's options dialog from its row and taps one of them. */
    private static Dialog option(View row, int option) {
        // Passing 0 opens the options dialog without tapping, so the caller can inspect which
        // options are visible before choosing one.
        click(row, R.id.option_iview);
        Dialog options = latestDialog();
        if (option != 0) click(options.getWindow().getDecorView(), option);
        return options;
    }

    /** The screen a row started for its result, and hands its answer back to the home screen. */
    private static <T extends Activity> T open(MainActivity home, Class<T> screen, Intent[] started) {
        // Peeking reads the started intent without removing it from the queue, so next() still
        // finds it; the copy in started[0] is what back() later needs to match the result.
        started[0] = shadowOf(home).peekNextStartedActivity();
        return next(home, screen);
    }

    /**
     * After back is pressed, the screen's result code and data are handed to home through
     * receiveResult, matched on the intent that started it; Robolectric does not route results
     * between activities on its own.
     */
    private static void back(MainActivity home, Activity screen, Intent started) {
        screen.onBackPressed();
        shadowOf(home).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Reads under the store's lock; tests poll this through waitFor until the app's request has
     * reached the server.
     */
    private boolean liked(int postId, JsonObject user) {
        synchronized (server.store()) {
            return server.store().liked(postId, id(user));
        }
    }

    /**
     * Scans every stored comment and counts those on postId, giving 0 when the post has none.
     */
    private int comments(int postId) {
        synchronized (server.store()) {
            int n = 0;
            for (Store.Comment c : server.store().comments) if (c.postId == postId) n++;
            return n;
        }
    }

    @Test
    public void likeAndUnlikeMoveTheCountAndIconAndTheServerKeepsThem() {
        people();
        int postId = post(ann, "Heading", "Lunch");
        callAs(bob, "likeUnlikePost", "PostId", postId);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        assertEquals("1", text(row(rv, 0), R.id.like_count));

        click(row(rv, 0), R.id.like_img_icon);
        // Waits on the server rather than the view, so the row assertions run only after the round
        // trip; Bob's earlier like is why the count goes from 1 to 2.
        waitFor(() -> liked(postId, me));
        assertEquals("2", text(row(rv, 0), R.id.like_count));
        assertEquals("You and 1 other liked", text(row(rv, 0), R.id.other_like_count));
        assertEquals(R.drawable.ic_like, icon(row(rv, 0), R.id.like_img_icon));

        click(row(rv, 0), R.id.like_img_icon);
        waitFor(() -> !liked(postId, me));
        assertEquals("1", text(row(rv, 0), R.id.like_count));
        assertEquals("(hidden)", text(row(rv, 0), R.id.other_like_count));
        // After the second tap, the count falls back to Bob's single like and the "others" label
        // is hidden rather than showing text.
        assertEquals(R.drawable.ic_unlike, icon(row(rv, 0), R.id.like_img_icon));
        // Bob's like must survive my two toggles, so likeUnlikePost is expected to act per user.
        assertTrue(liked(postId, bob));
    }

    @Test
    public void likersAndCommentsScreensListTheirRowsAndANewCommentReachesTheFeedRow() {
        people();
        int postId = post(ann, "Heading", "Lunch");
        callAs(bob, "likeUnlikePost", "PostId", postId);
        callAs(ann, "likeUnlikePost", "PostId", postId);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        // A one-slot array lets open() pass the started intent out so back() can answer it.
        Intent[] started = new Intent[1];

        click(row(rv, 0), R.id.like_img);
        CommentLikeActivity likers = open(home, CommentLikeActivity.class, started);
        RecyclerView likerList = (RecyclerView) likers.findViewById(R.id.comment_list);
        // Bob and Ann both liked the post, so the likers list must settle at exactly two rows.
        waitFor(() -> likerList.getChildCount() == 2);
        String shown = texts(screen(likers));
        assertTrue(shown, shown.contains("2 Like") && shown.contains("Bob") && shown.contains("Ann"));
        back(home, likers, started[0]);

        click(row(rv, 0), R.id.comment_img);
        CommentLikeActivity comments = open(home, CommentLikeActivity.class, started);
        RecyclerView commentList = (RecyclerView) comments.findViewById(R.id.comment_list);
        type(screen(comments), R.id.emojicon_edit_view, "Looks tasty");
        click(comments, R.id.send_comment);
        waitFor(() -> commentList.getChildCount() == 1);
        assertTrue(texts(commentList).contains("Looks tasty"));
        assertEquals("1 Comment", text(screen(comments), R.id.comment_like_count));
        assertEquals(1, comments(postId));

        // The feed row updates only after the comments screen's result is delivered, and then
        // shows the new count and the latest comment's text.
        back(home, comments, started[0]);
        waitFor(() -> "1".equals(text(row(rv, 0), R.id.comment_count)));
        assertEquals("Looks tasty", text(row(rv, 0), R.id.emojicon_text_view));
    }

    @Test
    public void iDeleteMyCommentByLongPressInTheRowAndOnTheCommentsScreenButNotSomeoneElses() {
        people();
        int first = post(ann, "Heading", "First");
        callAs(me, "addComment", "PostId", first, "Comment", "Mine", "CommentId", 0);
        int second = post(ann, "Heading", "Second");
        callAs(bob, "addComment", "PostId", second, "Comment", "Bob's", "CommentId", 0);
        callAs(me, "addComment", "PostId", second, "Comment", "Mine too", "CommentId", 0);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);

        Dialog before = latestDialog();
        // The feed is newest first, so row 0 is the second post; its long-press is refused and no
        // new dialog appears, which is what the identity check on latestDialog() confirms.
        assertFalse(longPress(row(rv, 0), R.id.yeslayout));
        assertTrue(before == latestDialog());
        // Row 1 is the first post, whose only comment is mine, as the later wait on
        // comments(first) shows.
        assertTrue(longPress(row(rv, 1), R.id.yeslayout));
        confirm();
        waitFor(() -> comments(first) == 0);
        waitFor(() -> row(rv, 1).findViewById(R.id.yeslayout).getVisibility() == View.GONE);
        // Once the comment is gone, the count stays visible with empty text rather than "0".
        assertEquals("", text(row(rv, 1), R.id.comment_count));

        click(row(rv, 0), R.id.comment_img);
        CommentLikeActivity screen = next(home, CommentLikeActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.comment_list);
        waitFor(() -> list.getChildCount() == 2);
        // On the comments screen, row 0 is Bob's comment and refuses the long-press; row 1 is
        // mine, and deleting it leaves only Bob's.
        assertFalse(longPress(row(list, 0), R.id.yeslayout));
        assertTrue(longPress(row(list, 1), R.id.yeslayout));
        confirm();
        // Waits for both the server and the adapter, since the list shrinks only after the delete
        // reply.
        waitFor(() -> comments(second) == 1 && list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("Bob's"));
    }

    @Test
    public void postOptionsDeleteMyOwnReportToTheGroupAdminAndHideForMeOnly() {
        people();
        JsonObject carl = newUser("carl@example.com", "Carl", "x");
        int groupId = newGroup(carl, "Lake Club", "", true, me, ann);
        int elsewhere = post(ann, "Heading", "Ann elsewhere");
        int inClub = post(ann, "Heading", "Ann in the club", "SubConst_Id", groupId);
        int mine = post(me, "Heading", "Mine");
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        // Newest first, the rows are my post, Ann's club post and Ann's other post.
        assertEquals(3, rv.getAdapter().getItemCount());

        Dialog options = option(row(rv, 0), 0);
        // On my own post only delete is offered; hide and report are GONE.
        assertEquals(View.GONE, options.findViewById(R.id.hide_post).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.report_abuse).getVisibility());
        click(options.getWindow().getDecorView(), R.id.delete_post);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        synchronized (server.store()) {
            assertTrue(server.store().post(mine) == null);
        }

        options = option(row(rv, 0), R.id.report_abuse);
        // On someone else's post delete is GONE, and report needs a confirmation.
        assertEquals(View.GONE, options.findViewById(R.id.delete_post).getVisibility());
        confirm();
        // Waits for the server's reply to appear as a fresh AlertDialog before checking that the
        // abuse notification went to Carl for the club post.
        waitFor(() -> latestDialog() instanceof AlertDialog && texts(dialogView()).contains("Post status is set to Abuse"));
        synchronized (server.store()) {
            boolean told = false;
            for (Store.Notification n : server.store().notifications) {
                told |= n.userId == id(carl) && n.postId == inClub && n.kind.equals("abuse");
            }
            assertTrue(told);
        }

        // After my post was deleted, row 1 is Ann's other post; hiding it leaves only the club
        // post in my feed.
        option(row(rv, 1), R.id.hide_post);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(rv).contains("Ann in the club"));
        String annSees = callAs(ann, "getAllPost", "StartNumber", 0, "RecordCount", 5).toString();
        assertTrue(annSees.contains("Ann elsewhere") && !annSees.contains("\"Mine\""));
        synchronized (server.store()) {
            assertTrue(server.store().hiddenFor(id(me), elsewhere));
        }
    }

    @Test
    public void twoPostsHiddenBeforeTheServerRepliesTakeOutThoseTwoRows() {
        people();
        for (String text : new String[]{"First", "Second", "Third"}) post(ann, "Heading", text);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        // Both row views are captured before any click, and performClick is called back to back
        // with nothing run in between, so both hide requests go out before either reply.
        View[] rows = {row(rv, 0), row(rv, 1)};
        for (View row : rows) {
            row.findViewById(R.id.option_iview).performClick();
            latestDialog().findViewById(R.id.hide_post).performClick();
        }
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The two newest rows are gone, so the oldest post, "First", is the one left.
        assertTrue(texts(row(rv, 0)).contains("First"));
    }

    @Test
    public void shareStartsTheAndroidShareIntentsAndFacebooksShareDialog() {
        people();
        int photo = post(ann, "Heading", "Sunset", "ImageBase64", pngBase64(), "ImageName", "s.png");
        post(ann, "Heading", "Hello world");
        String imageUrl;
        synchronized (server.store()) {
            imageUrl = server.store().post(photo).imageUrl;
        }
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);

        // Row 0 is the newest text post; its share is an ACTION_SEND aimed at a single package and
        // carries the post text.
        option(row(rv, 0), R.id.whatsapp_share);
        Intent whatsapp = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("Hello world", whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // The photo post shares through a chooser whose inner intent carries the image URL stored
        // on the server.
        option(row(rv, 1), R.id.whatsapp_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(imageUrl, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        option(row(rv, 0), R.id.share_on_facebook);
        Intent facebook = shadowOf(home).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        option(row(rv, 1), R.id.share_on_facebook);
        // For the photo post, the share screen is not started in the same step as the tap, so the
        // test polls for it before reading it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("com.facebook.FacebookActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkPostPreviewsThePageServedHereAndOpensIt() throws Exception {
        people();
        AtomicInteger pictureFetches = new AtomicInteger();
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + site.getAddress().getPort();
        site.createContext("/", ex -> {
            boolean picture = ex.getRequestURI().getPath().equals("/pic.png");
            if (picture) pictureFetches.incrementAndGet();
            // /pic.png returns PNG bytes and is counted; any other path returns a page with a
            // title, a canonical link without the query, and a relative image.
            byte[] body = picture ? png() : ("<html><head><title>Town hall meeting</title><link rel=\"canonical\" href=\""
                    + base + "/meeting\"></head><body><img src=\"/pic.png\"></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", picture ? "image/png" : "text/html; charset=utf-8");
            // The exact body length is sent in the headers, so the client reads a fixed-length
            // response.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        site.start();
        try {
            String link = base + "/meeting?from=feed";
            post(ann, "Heading", link);
            MainActivity home = home();
            RecyclerView rv = list(home, FeedFragmentViewType.class);
            assertEquals(3, rv.getAdapter().getItemViewType(0));
            waitFor(() -> "Town hall meeting".equals(text(row(rv, 0), R.id.uri_text_heading)));
            // The row shows the canonical address, base + "/meeting", not the posted link with its
            // query.
            assertEquals(base + "/meeting", text(row(rv, 0), R.id.url_name));
            // A picture fetch proves that the preview requested the page's image, resolved against
            // the page address.
            waitFor(() -> pictureFetches.get() > 0);

            click(row(rv, 0), R.id.link_sharing_lview);
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Tapping opens the link as posted, query included, not the canonical one.
            assertEquals(link, open.getDataString());
        } finally {
            // Stops the server even when an assertion fails, so it does not outlive the test.
            site.stop(0);
        }
    }

    @Test
    public void postDetailsShowThePostAndItsLikesAndCommentsAndSendChangesBackToTheRow() {
        people();
        int postId = post(ann, "Heading", "Sunset", "ImageBase64", pngBase64(), "ImageName", "s.png");
        callAs(bob, "addComment", "PostId", postId, "Comment", "Wow", "CommentId", 0);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        Intent[] started = new Intent[1];

        row(rv, 0).performClick();
        // Tapping the row itself opens the details screen for a result.
        PostDescriptionActivity details = open(home, PostDescriptionActivity.class, started);
        View screen = screen(details);
        assertEquals("Sunset", text(screen, R.id.user_text_heading));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_view_layout).getVisibility());
        RecyclerView commentList = (RecyclerView) details.findViewById(R.id.comment_list);
        waitFor(() -> commentList.getChildCount() == 1 && texts(commentList).contains("Wow"));

        click(details, R.id.like_img_icon);
        waitFor(() -> "You liked".equals(text(screen, R.id.other_like_count)));
        assertTrue(liked(postId, me));
        type(screen, R.id.emojicon_edit_view, "Lovely");
        click(details, R.id.send_comment);
        // The details screen writes the count as "2 comments", while the feed row shows just "2".
        waitFor(() -> "2 comments".equals(text(screen, R.id.comment_count)) && commentList.getChildCount() == 2);
        assertEquals(2, comments(postId));

        // Only after the result is delivered does the row show my like and the new comment count.
        back(home, details, started[0]);
        waitFor(() -> "2".equals(text(row(rv, 0), R.id.comment_count)));
        assertEquals("1", text(row(rv, 0), R.id.like_count));
        assertEquals("You liked", text(row(rv, 0), R.id.other_like_count));
    }

    @Test
    public void aVideoPostPlaysItsUrlAndTogglesFullScreen() {
        people();
        String video = server.baseUrl() + "files/match.mp4";
        post(ann, "Heading", "Match highlights", "VideoURL", video);
        MainActivity home = home();
        RecyclerView rv = list(home, FeedFragmentViewType.class);
        assertEquals(6, rv.getAdapter().getItemViewType(0));

        click(row(rv, 0), R.id.video_view_layout);
        PostDescriptionActivity details = next(home, PostDescriptionActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.video_view_layout).getVisibility());
        click(details, R.id.play_video);
        VideoPlayerActivity player = next(details, VideoPlayerActivity.class);
        VideoView view = (VideoView) player.findViewById(R.id.videoView);
        assertEquals(video, shadowOf(view).getVideoURIString());

        ((ImageButton) ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mediaController"), "fullScreen")).performClick();
        FullScreenVideoActivity full = next(player, FullScreenVideoActivity.class);
        assertEquals(video, shadowOf((VideoView) full.findViewById(R.id.videoView)).getVideoURIString());
        // The first tap starts a FullScreenVideoActivity with FLAG_FULLSCREEN set on its window.
        assertTrue((full.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        ((ImageButton) ReflectionHelpers.getField(ReflectionHelpers.getField(full, "mediaController"), "fullScreen")).performClick();
        // Tapping again inside the full-screen activity starts another instance of it, this time
        // without the flag.
        FullScreenVideoActivity windowed = next(full, FullScreenVideoActivity.class);
        assertEquals(0, windowed.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void aVideoRowBoundAgainBeforeItsFrameCameShowsTheFrameOfItsNewPost() {
        people();
        for (int i = 1; i <= 3; i++) {
            String video = server.baseUrl() + "files/v" + i + ".mp4";
            int postId = post(ann, "Heading", "Clip " + i, "VideoURL", video);
            synchronized (server.store()) {
                // Clearing the stored thumbnail makes the app take frames itself.
                server.store().post(postId).thumbnail = null;
            }
            // Each clip's frame is an i by i bitmap, so a frame's width identifies which clip it
            // came from.
            ShadowMediaMetadataRetriever.addFrame(video, new HashMap<>(), 1, Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888));
        }
        List<Runnable> downloads = new ArrayList<>();
        // Downloads are only queued here, not run, so rows can be rebound before any frame
        // arrives.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        RecyclerView rv;
        try {
            rv = list(home(), FeedFragmentViewType.class);
            RecyclerView.ViewHolder holder = showRow(rv, 0);
            showRow(rv, 2);
            // Showing row 2 and then row 1 must reuse row 0's holder, so that holder is rebound
            // while its first download is still pending.
            assertSame(holder, showRow(rv, 1));
            // Reversing runs the most recently queued work first, so work queued by the holder's
            // first bind runs after the rebind's work.
            Collections.reverse(downloads);
            for (Runnable download : downloads) download.run();
        } finally {
            // Resetting with null undoes the override even on failure.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        waitFor(() -> {
            View frame = showRow(rv, 1).itemView.findViewById(R.id.video_place_holder);
            return frame.getVisibility() == View.VISIBLE && ((ImageView) frame).getDrawable() != null;
        });
        ImageView frame = (ImageView) showRow(rv, 1).itemView.findViewById(R.id.video_place_holder);
        // Row 1 is Clip 2 because the feed is newest first, so its frame must be 2 pixels wide,
        // not the 3 of Clip 3, which was row 0's earlier post.
        assertEquals(2, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());
    }
}
