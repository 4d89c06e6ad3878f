package com.torletor.troops;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.akkipedia.skeleton.utils.GeneralUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torletor.troops.activities.MainActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.APIConstant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend replacement, started once in-process on a free
 * loopback port and emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PASSWORD = "secret1";
    protected static BackendServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
            APIConstant.BASE_URL = server.baseUrl();
        }
        server.reset();
        signPackage();
    }

    /**
     * What a phone does at install and process start and Robolectric does not: the package is signed
     * (SignInActivity logs its hash), the normal permission INTERNET is granted, the manifest's
     * providers start (the Facebook SDK's) and the phone's media store answers.
     */
    static void signPackage() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{1, 2, 3, 4})};
    }

    protected LocalConstant prefs() {
        return LocalConstant.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds (answers of the server arrive there), moving
     * its clock on so that animations and delayed posts run too.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The next activity the given one starts (waiting for it, as it may start on the server's
     * answer), created and resumed as the system would.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs the step with the app's requests failing: with unreachable true no server answers (the
     * callback's onFailure), else the server answers an HTTP error status with no body.
     */
    protected static void failingRequests(boolean unreachable, Runnable step) {
        String base = APIConstant.BASE_URL;
        int closedPort;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            closedPort = free.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        APIConstant.BASE_URL = unreachable ? "http://127.0.0.1:" + closedPort + "/" : base + "no-such-path/";
        newClient();
        try {
            step.run();
        } finally {
            APIConstant.BASE_URL = base;
            newClient();
        }
    }

    /** Makes the app build its Retrofit client again, on the current APIConstant.BASE_URL. */
    private static void newClient() {
        try {
            for (Class<?> c : new Class<?>[]{com.torletor.troops.webservices.ApiClient.class,
                    com.torletor.troops.webservices.WebServiceRequests.class}) {
                java.lang.reflect.Field cached = c.getDeclaredField(c == com.torletor.troops.webservices.ApiClient.class
                        ? "retrofit" : "instance");
                cached.setAccessible(true);
                cached.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Opens the picker that the activity started (CameraActivity or Gallery), ticks the file in its
     * grid as the user does, taps DONE where the picker has one, and hands the picker's result back.
     */
    protected static void pick(Activity from, Class<? extends Activity> pickerType, File file) {
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity picker = next(from, pickerType);
        Uri listed = "Post".equals(request.getStringExtra("Key")) ? MediaStore.Files.getContentUri("external")
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int position = -1;
        try (Cursor rows = from.getContentResolver().query(listed, null, null, null, null)) {
            while (rows.moveToNext() && position < 0) {
                if (file.getAbsolutePath().equals(rows.getString(rows.getColumnIndex("_data")))) position = rows.getPosition();
            }
        }
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.gallery_recycler_view);
        int row = position;
        waitFor(() -> {
            layout(screen(picker));
            return grid.findViewHolderForAdapterPosition(row) != null;
        });
        click(grid.findViewHolderForAdapterPosition(row).itemView, R.id.image_check_box);
        if (!picker.isFinishing()) click(picker, R.id.done_btn);
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static void click(Activity activity, int id) {
        click(screen(activity), id);
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static View dialogView() {
        return latestDialog().getWindow().getDecorView();
    }

    /** Types the code into the OTP screen's four boxes and verifies it. */
    protected static void enterOtp(View otpScreen, String code) {
        int[] boxes = {R.id.editTextone, R.id.editTexttwo, R.id.editTextthree, R.id.editTextfour};
        for (int i = 0; i < 4; i++) type(otpScreen, boxes[i], code.substring(i, i + 1));
        click(otpScreen, R.id.verify_btn);
    }

    /** Every text shown under the view, joined by new lines. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Posts to the server as the app does, outside the app (to set up other users' data). */
    protected static JsonObject call(String method, Map<String, Object> body) {
        return callOn(server, method, body);
    }

    private static JsonObject callOn(BackendServer on, String method, Map<String, Object> body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(on.baseUrl() + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new Gson().fromJson(s.hasNext() ? s.next() : "{}", JsonObject.class);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A signed-up, verified user: {UserId, AuthToken, Username}. */
    protected static JsonObject newUser(String email, String name, String passwordSha1) {
        return newUserOn(server, email, name, passwordSha1);
    }

    static JsonObject newUserOn(BackendServer on, String email, String name, String passwordSha1) {
        callOn(on, "signup", params("Username", email, "password", passwordSha1, "FirstName", name, "LastName", "",
                "EmailId", email, "Phone", "98" + Math.abs(email.hashCode() % 100000000), "AadharCardNumber", "",
                "FacebookId", "", "TwitterId", "", "AuthToken", APIConstant.API_KEY));
        JsonObject r = callOn(on, "verifyOtp", params("Username", email, "Phone", "", "AuthToken", APIConstant.API_KEY,
                "OTP", Integer.parseInt(on.lastOtp(email))));
        JsonObject data = r.getAsJsonObject("Data");
        JsonObject u = new JsonObject();
        u.addProperty("UserId", data.getAsJsonObject("UserDetails").get("UserId").getAsInt());
        u.addProperty("AuthToken", data.get("AuthToken").getAsString());
        u.addProperty("Username", email);
        return u;
    }

    /** Signs a new user in on this device, as SignInActivity stores a session. */
    protected JsonObject signedIn(String email, String name) {
        JsonObject u = newUser(email, name, GeneralUtils.SHA1(PASSWORD));
        LocalConstant lc = prefs();
        lc.setUserId(id(u));
        lc.setEmailId(email);
        lc.setAuthToken(u.get("AuthToken").getAsString());
        lc.setFirstName(name);
        lc.setTutorial(true);
        return u;
    }

    /** Calls the server as the given user. */
    protected static JsonObject callAs(JsonObject user, String method, Object... keyValues) {
        Map<String, Object> p = params(keyValues);
        p.put("Username", user.get("Username").getAsString());
        p.put("AuthToken", user.get("AuthToken").getAsString());
        p.put("UserId", id(user));
        return call(method, p);
    }

    protected static int id(JsonObject user) {
        return user.get("UserId").getAsInt();
    }

    /** A post added by the user: its id. */
    protected static int post(JsonObject as, Object... keyValues) {
        return callAs(as, "addPost", keyValues).getAsJsonObject("Data").get("PostId").getAsInt();
    }

    /** A group made by its admin as the create screen sends it, the members invited (and joined if accepted): its id. */
    protected static int newGroup(JsonObject admin, String name, String description, boolean accepted,
                                  JsonObject... members) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : members) ids.add(id(m));
        callAs(admin, "createGroup", "GroupName", name, "GroupDescription", description, "StateId", 0,
                "Type", "OTHER", "ImageBase64", "", "Members", ids);
        int groupId;
        synchronized (server.store()) {
            groupId = server.store().groups.get(server.store().groups.size() - 1).id;
        }
        if (accepted) {
            for (JsonObject m : members) callAs(m, "acceptRejectPost", "GroupId", groupId, "IsAccepted", 1);
        }
        return groupId;
    }

    /**
     * Runs the main looper until every request the app has sent is answered and its callback has
     * run (a test that holds server.store() meanwhile keeps the answers back).
     */
    protected static void answered() {
        okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) com.torletor.troops.webservices.ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> d.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
