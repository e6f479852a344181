/*
 * Brings up the app's live process inside the Robolectric JVM and exercises its start-up, its IM
 * login and several of its screens. startLiveProcess fakes the running-process list so the current
 * pid is named ":live", sets the native library dir, blocks binding to the player's remote service
 * and runs the live init, guarded by a static flag. startLiveSdk adds the live SDK initialisation
 * and waits for its callback. Screens are opened through the app's own navigation calls; the
 * started intent is taken from a shadow and built into an activity, whose buttons are then clicked
 * and checked.
 */
package com.heytap.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.live.app_instance.config.LiveMmkvStorage;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.develop.DevelopActivity;
import com.heytap.live.business_module.live_room.ui.LiveRoomActivity;
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity;
import com.heytap.live.business_module.service.LauncherService;
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator;
import com.heytap.live.business_module.usertasks.ui.UserTasksFragment;
import com.heytap.live.common_business.im.LiveTIMManager;
import com.heytap.live.common_business.im.ResultCallback;
import com.heytap.live.common_business.navigation.LiveNavigator;
import com.heytap.live.partner.yy.yy2op_action.personal_page.YY2OPPersonalPageActionImpl;
import com.heytap.live.db.AppDatabase;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.tencent.imsdk.BaseConstants;
import com.yy.mobile.heytap.DemoActivity;
import com.yy.mobile.heytap.OPYYSDK;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.NewPersonPageActivity;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.utils.NavigationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;

/**
 * The live tab starts the live process through LiveApplication: its launcher service, with the
 * login flag; the process's start runs through, the IM SDK on its stand-in native library; the
 * live module's screens open in that process and their buttons act.
 */
@RunWith(RobolectricTestRunner.class)
// The live process keeps its own statics (its login config).
@Config(instrumentedPackages = "com.heytap.live.LiveApplication")
public class LiveApplicationTest {
    /**
     * Set after the first init, so later tests in this class reuse the already started process
     * instead of running init again.
     */
    private static boolean started;

    /** The ":live" process as LiveApplication.onCreate starts it, once a process. */
    private static Application startLiveProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // The list holds only "<package>:live" with this pid, so process-name checks see the
        // current process as the live one.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":live", Process.myPid(), null)));
        // Sets the native library directory to a lib folder beside the app's files dir, the path
        // that init is given for native libraries.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getParent() + "/lib";
        // The player's remote service runs in the ":media" process, which the JVM does not have.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RemoteHeytapPlayerService.class));
        if (!started) {
            LiveApplication.Companion.init(app, "yy", "video", false, null, null);
            started = true;
        }
        // Set on every call, not only on the first init, so each test starts with this application
        // as the shared context.
        AppContextHolder.getInstance().setAppContext(app);
        return app;
    }

    /** The live SDK as the live process's launcher service starts it. */
    private static Application startLiveSdk() throws InterruptedException {
        Application app = startLiveProcess();
        // A one-element array lets the callback lambda set a flag that the polling loop below
        // reads.
        final boolean[] sdk = {false};
        OPYYSDK.INSTANCE.initYYSdk(app, () -> sdk[0] = true);
        // Polls up to 100 times, idling the main looper and then sleeping 100 ms, about ten
        // seconds in all; the assert fails if the callback never ran.
        for (int i = 0; i < 100 && !sdk[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(sdk[0]);
        return app;
    }

    /** The screen the activity started last, routes and permission requests aside. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // Reads started intents until one names the wanted class, for up to 50 rounds. Intents for
        // other components or with no component are taken off the queue and passed over.
        Intent intent = null;
        for (int i = 0; i < 50 && (intent == null || intent.getComponent() == null
                || !screen.getName().equals(intent.getComponent().getClassName())); i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(from).getNextStartedActivity();
            // Sleeps only when nothing is queued, so intents already waiting are drained without
            // delay.
            if (intent == null) Thread.sleep(100);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Searches depth-first from the given view for the first Button whose text equals the given
     * text, and returns null if none matches.
     */
    private static View button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        // The loop runs only for view groups; for any other view the condition fails at once and
        // the search ends.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void startInitLiveProcessStartsTheLauncherUnlessOnlyKeepingAliveAndNoLiveProcessRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);

        // Keep-alive only: no ":live" process runs, so nothing is started.
        LiveApplication.startInitLiveProcess(app, true, true);
        // The start runs asynchronously, so the test waits before checking that no service has
        // been started.
        Thread.sleep(300);
        assertNull(shadowOf(app).peekNextStartedService());

        LiveApplication.startInitLiveProcess(app, true, false);
        Intent started = null;
        // Polls up to 50 times, 100 ms apart, for the launcher service's intent.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(LauncherService.class.getName(), started.getComponent().getClassName());
        assertEquals("flag_app_launcher", started.getStringExtra("service_flag"));
        assertTrue(started.getBooleanExtra("need_login", false));
    }

    @Test
    public void theLiveProcessStartRunsThroughAndTheImLoginFailsAsWithoutAConnection() {
        startLiveProcess();
        // Checks that the process start has created the database instance.
        assertNotNull(AppDatabase.Companion.getInstance());

        final int[] failure = {0};
        LiveTIMManager.INSTANCE.login("viewer", "sig", new ResultCallback() {
            @Override public void onSuccess(Object data) { failure[0] = -1; }
            @Override public void onError(int code, String message) { failure[0] = code; }
        });
        // Idling the main looper lets a callback posted there run before the assert.
        ShadowLooper.idleMainLooper();
        // The expected code is the net-disconnect error. A value of -1 would mean onSuccess ran,
        // and 0 that no callback arrived.
        assertEquals(BaseConstants.ERR_SDK_NET_DISCONNECT, failure[0]);
        assertFalse(LiveTIMManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void theLiveRoomsButtonsAct() {
        Application app = startLiveProcess();
        LiveListInfo room = new LiveListInfo();
        // A mutable map with one play URL at key 0, on loopback port 1, gives the room a stream
        // address that cannot deliver data.
        room.setVideoPlayUrls(new HashMap<>(Collections.singletonMap(0, "http://127.0.0.1:1/live.flv")));
        LiveNavigator.INSTANCE.openLiveRoom(room, app);
        // openLiveRoom starts the activity from the application, so its intent is read from the
        // application's shadow.
        LiveRoomActivity screen = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.comment_btn, R.id.more_btn, R.id.scale_btn, R.id.send_btn}) {
            // performClick returns true only when a click listener is set, so each of the four
            // buttons must have one.
            assertTrue(screen.findViewById(id).performClick());
        }
        EditText input = screen.findViewById(R.id.input);
        input.setText("hello");
        // Sending the typed text must clear the input, which the empty-string check confirms.
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("", input.getText().toString());
        screen.findViewById(R.id.iv_close_room).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAnchorPagesBackAndFollowAct() {
        startLiveProcess();
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        YY2OPPersonalPageActionImpl.INSTANCE.jumpPersonalPage(tab, 7L, 1L, 1L);
        // The page's intent is read from the tab activity's shadow, because the jump was started
        // from that activity.
        Activity page = Robolectric.buildActivity(PersonalPageActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        // The same listener check as for the room's buttons.
        assertTrue(page.findViewById(R.id.anchor_follow).performClick());
        page.findViewById(R.id.action_button).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theUserTaskListShows() {
        startLiveProcess();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the room's task entry shows it for a signed-in viewer.
        UserTasksFragment tasks = UserTaskOperator.Companion.getInstance().getFragment();
        tasks.show(room.getSupportFragmentManager(), "user_tasks");
        // show commits a fragment transaction; idling runs it so the fragment's view exists before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        View list = tasks.requireView().findViewById(R.id.usertasks_rv);
        assertTrue(list.isShown());
    }

    @Test
    public void theDeveloperPageSetsItsEnvironmentAndLeadsThroughTheDemoToTheSettingPage() throws Exception {
        startLiveSdk();
        DevelopActivity develop = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        develop.findViewById(R.id.rb_request_test).performClick();
        // Clicking the request-test option must store environment value 2.
        assertEquals(2, LiveMmkvStorage.Companion.getEnv());
        // The Demo and Setting buttons are found by their shown text through the button helper.
        button(develop.getWindow().getDecorView(), "Demo").performClick();
        DemoActivity demo = next(develop, DemoActivity.class);
        button(demo.getWindow().getDecorView(), "Setting").performClick();
        // The settings page must still be open after setup, not finishing immediately.
        assertFalse(next(demo, EnvSettingActivity.class).isFinishing());
    }

    @Test
    public void aPersonPageOpens() throws Exception {
        startLiveSdk();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.toPersonPage(room, 7L);
        Activity page = next(room, NewPersonPageActivity.class);
        // Idled again after setup, so work the page posts while it is created has run before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.mIconHead).isShown());
    }
}
