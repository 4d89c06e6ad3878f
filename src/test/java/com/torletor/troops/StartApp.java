package com.torletor.troops;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.akkipedia.skeleton.utils.GeneralUtils;
import com.google.gson.JsonObject;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.APIConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): starts the manifest's launcher activity in Robolectric, the
 * app's host, as a user would, and prints each screen it reaches (activity and visible texts),
 * saving a picture of it under target/screens. It talks to the server at -Dapi.base.url when
 * given, else to the backend replacement started in-process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        boolean inProcess = System.getProperty("api.base.url") == null;
        BackendServer server = null;
        if (inProcess) {
            server = BackendServer.start(0);
            APIConstant.BASE_URL = server.baseUrl();
        }
        System.out.println("Server: " + APIConstant.BASE_URL);
        Application app = RuntimeEnvironment.getApplication();
        AppTestBase.signPackage();

        // A fresh install: the permission dialog, "Don't allow", the system prompt granted.
        CheckPermissionRun gate = launch(app);
        show(gate.activity);
        AppTestBase.click(AppTestBase.dialogView(), R.id.dont_allow);
        String[] asked = shadowOf(gate.activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        gate.activity.onRequestPermissionsResult(123, asked, granted);
        Activity splash = AppTestBase.next(gate.activity, com.torletor.troops.activities.Splash.class);

        // The tutorial: the done button pages on, and on the fourth page opens sign-in.
        Activity tutorial = AppTestBase.next(splash, com.torletor.troops.activities.TutorialActivity.class);
        for (int page = 0; page < 4; page++) {
            show(tutorial);
            tutorial.findViewById(R.id.done_tview).performClick();
            settle();
        }
        Activity signIn = AppTestBase.next(tutorial, com.torletor.troops.activities.SignInActivity.class);
        show(signIn);
        // The terms checkbox asks the server for the terms and shows them.
        signIn.findViewById(R.id.term_n_condition).performClick();
        settle();
        show(signIn);

        // Against a server started apart the run stops at sign-in: the app holds no user of it.
        if (!inProcess) return;
        // A stored user of the in-process server: the launcher goes straight to the home screen.
        LocalConstant lc = LocalConstant.getInstance(app);
        JsonObject user = AppTestBase.newUserOn(server, "start@example.com", "Start", GeneralUtils.SHA1("secret1"));
        lc.setUserId(user.get("UserId").getAsInt());
        lc.setAuthToken(user.get("AuthToken").getAsString());
        lc.setEmailId("start@example.com");
        CheckPermissionRun again = launch(app);
        Activity splash2 = AppTestBase.next(again.activity, com.torletor.troops.activities.Splash.class);
        Activity home = AppTestBase.next(splash2, com.torletor.troops.activities.MainActivity.class);
        settle();
        show(home);
        server.stop();
    }

    private static class CheckPermissionRun {
        Activity activity;
    }

    /** Resolves MAIN/LAUNCHER from the manifest and starts it. */
    @SuppressWarnings("unchecked")
    private CheckPermissionRun launch(Application app) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        String name = found.get(0).activityInfo.name;
        main.setClassName(app, name);
        CheckPermissionRun run = new CheckPermissionRun();
        run.activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), main).setup().get();
        return run;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Prints the activity and its texts (and an open dialog's), and saves a picture of it. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing() && ownerOf(dialog) == activity;
        StringBuilder out = new StringBuilder("== Screen " + (++shot) + ": " + activity.getClass().getSimpleName() + "\n");
        out.append(AppTestBase.texts(root));
        if (dialogShown) out.append("-- dialog:\n").append(AppTestBase.texts(dialog.getWindow().getDecorView()));
        System.out.print(out);
        View pictured = dialogShown ? dialog.getWindow().getDecorView() : root;
        save(pictured, activity.getClass().getSimpleName());
    }

    private static Context ownerOf(Dialog dialog) {
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    private void save(View view, String name) throws Exception {
        int w = 1080, h = 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", shot, name));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   (picture: " + file.getPath() + ")");
    }
}
