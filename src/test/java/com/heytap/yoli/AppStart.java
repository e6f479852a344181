package com.heytap.yoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.maintab.ui.SplashActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The app's start as a user meets it, for tests run by ContentServerTestRunner with
 * {@code @Config(application = App.class)}: the launcher opens the splash, the privacy consent is
 * accepted, storage is allowed, and the splash hands on to the main tab screen.
 */
public final class AppStart {

    private AppStart() {
    }

    /** From the launcher to the main tab, set up (its requests may still be on their way). */
    public static ActivityController<MainTabActivity> toMainTab() {
        // as on a device, the app has a native library folder (Fresco's SoLoader reads it)
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        // an App test before this one in the JVM may have left Fresco half set up without it
        ImageLoader2.getInstance(app);
        // the player's service runs in its own process, which Robolectric has not: the host's part
        // is played for it (MediaProcess); a plain binder answers the other binds
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RemoteHeytapPlayerService.class), new Binder());
        MediaProcess.start(app);
        // a fresh install (MMKV, which keeps these, outlives a test in this JVM)
        AppPrefs.putPrivacyFlag("");
        AppPrefs.putIsFirstUse(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        splash.findViewById(R.id.open_video_tv).performClick();
        // after the consent the splash asks for storage; the user allows it
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        Intent next;
        do {
            next = shadowOf(splash).getNextStartedActivity();
        } while (next != null && next.getComponent() == null); // the permission request

        assertNotNull(next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainTabActivity.class, next).setup();
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds: replies from the
     * server come in on other threads. Fails after 20 s.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts of the shown TextViews under the view, in tree order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The catalogue that the server answers from (the setting yoli.catalogue). */
    public static JsonObject catalogue() throws IOException {
        try (Reader in = Files.newBufferedReader(new File(System.getProperty("yoli.catalogue")).toPath(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The first shown view of the type under the view that passes the test, or null. */
    public static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
