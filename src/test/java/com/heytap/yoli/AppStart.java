package com.heytap.yoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftCore;
import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.init.ProcessInfoSupplier;
import com.heytap.yoli.live_aidl.AIDLYoliVideoService;
import com.heytap.yoli.maintab.ui.SplashActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.util.activity.YYActivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The app's start as a user meets it, for tests run by ContentServerTestRunner with
 * {@code @Config(application = App.class)}: the launcher opens the splash, the privacy consent is
 * accepted, storage is allowed, and the splash hands on to the main tab screen.
 */
public final class AppStart {

    /** The application (one a test, as each test is a device of its own) whose `:live` process runs. */
    private static Application liveStarted;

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
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = splashScreen.get();

        // the user reads the consent and taps its agree button
        ScreenSteps.tap(splash.findViewById(R.id.open_video_tv));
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
        // the finished splash goes as Android takes it down (else it stays the app's resumed screen)
        splashScreen.pause();
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        splashScreen.stop().destroy();
        // from here a display draws frames at its own pace: they wait for the clock instead of each
        // moving it on by a frame (a running animation raced the clock ahead)
        ShadowChoreographer.setPaused(true);
        return main;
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
        drawFrame();
    }

    /**
     * Runs the main looper for a frame's time: frames come on the clock (toMainTab), so a screen
     * just set up, or what just came, is drawn once the clock reaches the next frame.
     */
    public static void drawFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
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

    /**
     * Starts the service that the app asked for as Android does: in the process that the manifest
     * gives it (see startProcess), created, then given the command.
     */
    public static <T extends Service> ServiceController<T> startService(Intent intent) throws Exception {
        startProcess(RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(intent.getComponent(), 0).processName);
        return Robolectric.buildService(AppStart.<T>type(intent), intent).create().startCommand(0, 1);
    }

    /** Opens the screen that the app asked for as Android does: in its process (see startProcess), set up. */
    public static <T extends Activity> ActivityController<T> startActivity(Intent intent) throws Exception {
        startProcess(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).processName);
        return Robolectric.buildActivity(AppStart.<T>type(intent), intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> type(Intent intent) throws ClassNotFoundException {
        return (Class<T>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * The host's part when a component of the `:live` process first starts: the process comes up
     * and App.onCreate takes its `:live` branch, the running process being `<package>:live` while
     * it does; then the main process runs beside it. One JVM holds both processes' statics, so the
     * new process clears only what it does not share: the process names that the code keeps, and
     * the login config, which the live process sets for itself (the main process's is put back
     * after). The branch binds the main process's AIDLYoliVideoService, which gives its own binder.
     */
    private static void startProcess(String process) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!(app.getPackageName() + ":live").equals(process) || liveStarted == app) {
            return;
        }
        liveStarted = app;
        ComponentName videoService = new ComponentName(app, AIDLYoliVideoService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(videoService, Robolectric
                .buildService(AIDLYoliVideoService.class).create().get().onBind(new Intent().setComponent(videoService)));
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager processes = shadowOf(manager);
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>(manager.getRunningAppProcesses());
        ActivityManager.RunningAppProcessInfo live = new ActivityManager.RunningAppProcessInfo(process,
                Process.myPid(), new String[] {app.getPackageName()});
        processes.setProcesses(Collections.singletonList(live));
        forgetProcessName(ProcessInfoSupplier.class, com.heytap.live.init.ProcessInfoSupplier.class,
                com.heytap.live.app_instance.process.ProcessInfoSupplier.class);
        Object loginConfig = ReflectionHelpers.getStaticField(LoginManager.class, "sConfig");
        ReflectionHelpers.setStaticField(LoginManager.class, "sConfig", null);
        app.onCreate();
        if (loginConfig != null) {
            ReflectionHelpers.setStaticField(LoginManager.class, "sConfig", loginConfig);
        }
        // the live SDK starts once a JVM, and may hold an earlier test's application and screens
        if (BasicConfig.getInstance().getAppContext() != null && BasicConfig.getInstance().getAppContext() != app) {
            BasicConfig.getInstance().setAppContext(app);
            YYActivityManager.init(app);
            GlobalActivityManager.INSTANCE.init(app);
        }
        // its gift core takes the signalling answers on the main thread through a queue that asks
        // the main looper for one hand-over whenever it fills from empty; an answer that came after
        // an earlier test's last idle had its hand-over dropped with the main looper's messages
        // when that test ended, and the queue then waits on it for good: the new process binds the
        // core's events afresh
        if (DartsApi.queryDartsDone(GiftCore.class)) {
            EventCompat gift = (EventCompat) CoreFactory.getCore(GiftCore.class);
            gift.onEventUnBind();
            gift.onEventBind();
        }
        live.pid = Process.myPid() + 1;
        running.add(live);
        processes.setProcesses(running);
        forgetProcessName(ProcessInfoSupplier.class);
    }

    /** Clears the process names that the classes keep (their static fields that are not final). */
    private static void forgetProcessName(Class<?>... suppliers) throws IllegalAccessException {
        for (Class<?> supplier : suppliers) {
            for (Field field : supplier.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == int.class ? (Object) (-1) : "");
                }
            }
        }
    }
}
