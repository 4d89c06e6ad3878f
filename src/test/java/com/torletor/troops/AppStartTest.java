/*
 * Drives the app from its launcher activity in Robolectric: a permission gate, then Splash, which
 * routes to the tutorial, sign-in or home. Each test builds CheckPermission, answers the dialog it
 * shows, feeds the permission result back by hand, and follows each started activity with next().
 * What is already stored decides which screen Splash opens: permissions granted in the shadow
 * application, the tutorial flag and a signed-in user. So the order of steps inside a test
 * matters.
 */
package com.torletor.troops;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.torletor.troops.activities.CheckPermission;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.activities.SignInActivity;
import com.torletor.troops.activities.Splash;
import com.torletor.troops.activities.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.view.ViewPager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J0, J1: the launcher's permission gate, the tutorial, sign-in, and home for a stored user. */
public class AppStartTest extends AppTestBase {

    /**
     * Passes the gate with every asked permission granted and returns the Splash it starts. Even
     * "don't allow" leads to a permission request, so the names are read back from the shadow and
     * the grant matches exactly what the gate asked for.
     */
    private Activity launchThroughGate() {
        Activity gate = Robolectric.buildActivity(CheckPermission.class).setup().get();
        click(dialogView(), R.id.dont_allow);
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        // Granting in the shadow application makes later permission checks pass too, which is what
        // lets a second launch skip the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A zero-filled array reads as granted for each permission, since PERMISSION_GRANTED is 0.
        gate.onRequestPermissionsResult(123, asked, new int[asked.length]);
        return next(gate, Splash.class);
    }

    /** Pages scroll as frames are drawn (computeScroll); the activity follows the page as it scrolls. */
    private static void settleOn(ViewPager pager, int page) {
        waitFor(() -> {
            pager.computeScroll();
            // Both must hold. The current item changes as soon as the scroll starts, while scrollX
            // reaches page times width only when it ends; on a 1080-wide pager, page 2 settles at
            // 2160.
            return pager.getCurrentItem() == page && pager.getScrollX() == page * pager.getWidth();
        });
    }

    @Test
    public void freshInstallPagesThroughTheTutorialToSignIn() {
        TutorialActivity tutorial = next(launchThroughGate(), TutorialActivity.class);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        // Three taps move from page 0 to page 3, each waiting for its scroll to end so the next
        // tap starts from a settled page.
        for (int page = 1; page < 4; page++) {
            click(tutorial, R.id.done_tview);
            settleOn(pager, page);
        }
        // Back on page 3 steps to page 2 instead of closing the tutorial.
        tutorial.onBackPressed();
        settleOn(pager, 2);
        click(tutorial, R.id.done_tview);
        settleOn(pager, 3);
        // Done on the last page opens sign-in and stores the tutorial as seen.
        click(tutorial, R.id.done_tview);
        next(tutorial, SignInActivity.class);
        assertTrue(prefs().isTutorial());

        // Granted and seen once: the next start passes the gate and the tutorial at once.
        Activity gate = Robolectric.buildActivity(CheckPermission.class).setup().get();
        next(next(gate, Splash.class), SignInActivity.class);
    }

    /** A refusal the system will not ask again (never ask again) lets the user in, not the dialog again. */
    @Test
    public void permissionRefusedForGoodStillEntersTheApp() {
        Activity gate = Robolectric.buildActivity(CheckPermission.class).setup().get();
        click(dialogView(), R.id.dont_allow);
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        // Unlike the zero-filled grant array, every entry is PERMISSION_DENIED.
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        gate.onRequestPermissionsResult(123, asked, refused);
        next(gate, Splash.class);
    }

    @Test
    public void tutorialRecreatedKeepsItsPages() {
        Activity splash = launchThroughGate();
        // The tutorial is built from the intent directly rather than through next(), so that the
        // controller is kept for recreate(). The wait is there because Splash may start it only
        // after its looper work runs.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<TutorialActivity> tutorial =
                Robolectric.buildActivity(TutorialActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        click(tutorial.get(), R.id.done_tview);
        settleOn((ViewPager) tutorial.get().findViewById(R.id.pager), 1);
        tutorial.recreate();
        ViewPager pager = (ViewPager) tutorial.get().findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        String shown = texts(pager);
        // The page it was on and its neighbour must both be rebuilt after recreation.
        assertTrue(shown, shown.contains("Post and share") && shown.contains("Follow and join"));
    }

    /** "Allow" asks for location too, then goes on to Play services' settings check without a crash. */
    @Test
    public void allowAsksForLocationAndChecksTheDeviceSetting() {
        Activity gate = Robolectric.buildActivity(CheckPermission.class).setup().get();
        click(dialogView(), R.id.always_allow);
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        gate.onRequestPermissionsResult(123, asked, new int[asked.length]);
        // A condition that is already true still idles the main looper for one 20 ms step, so the
        // work posted by the permission result runs before the check.
        waitFor(() -> true);
        assertFalse(gate.isFinishing());
    }

    @Test
    public void storedUserGoesStraightHome() {
        // signedIn stores a user id, a token and the tutorial flag, so Splash skips both the
        // tutorial and sign-in.
        signedIn("home@example.com", "Home");
        Activity home = next(launchThroughGate(), MainActivity.class);
        assertTrue(texts(screen(home)).contains("HOME"));
    }
}
