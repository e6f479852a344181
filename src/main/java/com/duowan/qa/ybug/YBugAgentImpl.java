/*
 * The working BugController. init builds it on a thread that has a Looper, registers it with
 * Agent, runs start, and only then sets the static started flag that isStarted reports. The
 * constructor configures a BugConfig: network on, log level, UI activity and service, and log
 * directory. start first prepares the report environment and foreground tracking. It then creates
 * the step recorder, touch tracker, delayed server config fetch, Falcon hooks and album, and
 * launches the UI service. When SdkVersionChecker.sdkversion26 holds, that second phase waits on
 * the handler until the Foreground reference count is exactly one.
 */
package com.duowan.qa.ybug;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.duowan.qa.ybug.config.BugConfig;
import com.duowan.qa.ybug.config.SdkConfig;
import com.duowan.qa.ybug.adapter.GlideImageLoader;
import com.duowan.qa.ybug.bugInterface.BugController;
import com.duowan.qa.ybug.bugInterface.ScreenCapture;
import com.duowan.qa.ybug.bugInterface.TouchTracker;
import com.duowan.qa.ybug.bugInterface.Task;
import com.duowan.qa.ybug.service.BugActionHandler;
import com.duowan.qa.ybug.service.UiService;
import com.duowan.qa.ybug.ui.CaptureSettings;
import com.duowan.qa.ybug.ui.UiActivity;
import com.duowan.qa.ybug.ui.YbugServiceLauncher;
import com.duowan.qa.ybug.ui.album.Album;
import com.duowan.qa.ybug.ui.album.AlbumConfig;
import com.duowan.qa.ybug.util.DescribedEvent;
import com.duowan.qa.ybug.util.DisplayInfo;
import com.duowan.qa.ybug.util.Falcon;
import com.duowan.qa.ybug.util.KCache;
import com.duowan.qa.ybug.util.ReportInfo2;
import com.duowan.qa.ybug.util.SdkVersionChecker;
import com.duowan.qa.ybug.util.StepRecorder;
import com.duowan.qa.ybug.util.UserInfoPrefs;
import com.duowan.qa.ybug.util.YBugConfig;
import com.duowan.qa.ybug.util.YBugOptions;

import java.io.IOException;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

//Implement the YBugAgent here.
public class YBugAgentImpl implements Foreground.ForegroundListener, BugController {
    /**
     * True when Java assertions are disabled for this class. The constructor's null checks on app
     * and appKey run only when assertions are enabled.
     */
    static final boolean ASSERTIONS_DISABLED = !YBugAgentImpl.class.desiredAssertionStatus();
    /**
     * Static and never reset. Once any init's start returns, isStarted on every instance reports
     * true.
     */
    private static boolean started = false;
    private String TAG = getClass().getSimpleName();
    /**
     * Lets onBecameForeground skip the first foreground callback after registration.
     */
    private boolean firstForeground = true;

    private StepRecorder steps;
    private ReportInfo2 env;
    private TouchTracker touchController;
    private YBugOptions options;
    private CaptureSettings uiConfig;
    private BugConfig agentCore;
    private YbugServiceLauncher uiController;
    private Handler handler;

    public ReportInfo2 getmEnv() {
        return env;
    }

    public void setmEnv(ReportInfo2 mEnv) {
        this.env = mEnv;
    }

    /**
     * Only EVENT_INVOCATION_DEFAULT (2) is accepted; any other event throws before anything is
     * configured.
     */
    private YBugAgentImpl(Application app, String appKey, int event, YBugOptions options, String logDirPath) {
        if (event != YBug.EVENT_INVOCATION_DEFAULT)
            throw new RuntimeException("event will PlatformConfiguration BTGInvocationEventBubble");

        if (ASSERTIONS_DISABLED) ;
        else if (app == null) throw new AssertionError();
        if (ASSERTIONS_DISABLED) ;
        else if (appKey == null) throw new AssertionError();
        // The handler below is bound to this thread's Looper and is where startApi26 reposts its
        // retries, so a thread without a Looper is rejected.
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("should PlatformConfiguration initialized in Main Thread, use StartOption.startAsync if you want asyn startup.");
        }
        this.handler = new Handler(Looper.myLooper());
        this.options = options;
        agentCore = new BugConfig(app, appKey, event, options);
        agentCore.setBNetwork(true);
        agentCore.setLoglevel(options.getLogLevel());
        agentCore.setBugActivity(UiActivity.class);
        agentCore.setBugService(UiService.class);
        // A null or empty path falls back to <external storage>/<package name>/logs/, for example
        // <external storage>/com.example.app/logs/. The same directory is given to both BugConfig
        // and the YBugConfig singleton.
        if (null != logDirPath && !logDirPath.isEmpty()) {
            agentCore.setLogDir(logDirPath);
            YBugConfig.singleton().setLogDir(logDirPath);

        } else {
            String pkgname = app.getPackageName();
            String dir = Environment.getExternalStorageDirectory() + "/" + pkgname + "/logs/";
            agentCore.setLogDir(dir);
            YBugConfig.singleton().setLogDir(dir);

        }
        uiConfig = YBugOptions.formUiConfiguration(options);
        // Must exist before start, because initEvn installs the fab hook on this launcher.
        uiController = new YbugServiceLauncher(uiConfig);
    }

    public static void init(Application app, String appKey, int event, YBugOptions options, String logDirPath) throws IOException {
        // An IOException from start propagates out of init before started is set, so Agent keeps
        // hiding this agent.
        YBugAgentImpl agent = new YBugAgentImpl(app, appKey, event, options, logDirPath);
        Agent.setAgent(agent);
        agent.start();
        YBugAgentImpl.started = true;
    }

    @Override
    public boolean isStarted() {
        // This becomes true as soon as start returns, even while startApi26 is still deferring
        // component setup, so getSteps can still return null for a while.
        return started;
    }


    /**
     * Does the component setup only when Foreground's reference count is exactly 1. For any other
     * count, such as 0 or 2, it reposts itself every 3000 ms with no limit on attempts.
     */
    public void startApi26() throws IOException {

        if (Foreground.getForeground().getRefCount() == 1) {
            Log.d(TAG, "getRefCount==1");

            initComponents();
            // Stores the configured event in BugConfig and starts the launcher with ignoreShake
            // true.
            startService(agentCore.getEvent(), true);
            YbugServiceLauncher.startService(agentCore.getApp(), 1);
            Log.d(TAG, "YBug started successfully");


        } else {
            // retry until exactly one activity is alive
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If initComponents throws here, the exception is printed and retrying
                        // stops, because the repost happens only in the else branch.
                        startApi26();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
    }


    public void start() throws IOException {
        // Must run first: it registers the Foreground instance that startApi26 queries and
        // installs the fab hook the launcher needs.
        initEvn();
        if (SdkVersionChecker.sdkversion26(agentCore.getApp())) {
            startApi26();
        } else {
            initComponents();
            startService(agentCore.getEvent(), true);

            Log.d(TAG, "YBug started successfully");
        }


    }

    /**
     * ReportInfo2 is built before SdkConfig because SdkConfig takes the package name from it. The
     * replace strips any -SNAPSHOT suffix, so "3.0.0" passes through unchanged.
     */
    private void initEvn() {
        agentCore.setAppRunning();
        env = new ReportInfo2(agentCore.getApp(), agentCore.getEvent(), agentCore.getPlatformOptions());
        SdkConfig.initSdkconfig(agentCore.getApp(), agentCore.getAppkey(), env.getApplicationInformation().getPackageName(), "3.0.0".replace("-SNAPSHOT", ""));
        KCache.initYBugPath(agentCore.getApp());
        DisplayInfo.init(agentCore.getApp());

        // The Foreground listener and the fab hook's receiver are set up only from API 14 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Foreground.regAndReturnForeground(agentCore.getApp());
            Foreground.getForeground().addToListener(this);
            uiController.setFabHook(new BugActionHandler());
            uiController.getFabHook().registerReceiver(agentCore);
        }
    }

    private void initComponents() throws IOException {
        // The touch tracker feeds this same recorder, which getSteps returns.
        steps = new StepRecorder(10);
        touchController = new TouchTracker();
        touchController.setTouchDelegate(steps);
        YBugConfig.singleton().initFieldJsonData();
        YBugConfig.singleton().setAppKey(agentCore.getAppkey());
        // The server config fetch runs on a plain background thread after a 3 s sleep. An
        // interrupt only prints the stack trace, and the fetch still runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                YBugConfig.singleton().getConfigFromServer(agentCore.getAppkey());
            }
        }).start();
        Falcon.setFalconInterface(new FalconInterfaceImpl(this));
        // The reporter name comes from preferences and defaults to "fbly" when the key is absent.
        String reportName = UserInfoPrefs.getPrefrence(agentCore.getApp()).getString("x-io.ybug.library-reporter", "fbly");
        YBugConfig.singleton().setReporter(reportName);
        uiController.onStart(agentCore);
        initFresco();

    }
    /**
     * 创建 AlbumConfig 并初始化 Album
     */

    private void initFresco() {
        // The album is configured with a GlideImageLoader and the locale that is current at setup
        // time.
        Album.initialize(AlbumConfig.newBuilder(agentCore.getApp())
                .setAlbumLoader(new GlideImageLoader())
                .setLocale(Locale.getDefault())
                .build());
    }


    @Override
    public StepRecorder getSteps() {
        return steps;
    }

    @Override
    public ReportInfo2 getEnv() {
        return env;
    }


    @Override
    public void onBecameForeground() {
        Log.d(TAG, "onBecameForeground is fresh init? " + firstForeground);

        if (firstForeground) { // skip the first foreground, no further action.
            firstForeground = false;
        } else if (isStarted()) { // on subsequent foregrounds, re-init.
            // This is reached only from the second foreground onward, and only after started is
            // set.
            if (agentCore != null)
                agentCore.isForegroundInit();
        }

    }

    @Override
    public void onBecameBackground() {
        Log.d(TAG, "onBecameBackground");
    }

    @Override
    public void onPause(Fragment arg0) {

    }

    @Override
    public void onResume(Activity arg0) {

    }

    @Override
    public void onResume(Fragment arg0) {

    }


    @Override
    public void onPause(Activity arg0) {

    }

    @Override
    public void log(String message) {

    }


    /**
     * The event is stored in BugConfig first, so currentInvocationEvent returns whatever was last
     * passed here.
     */
    private void startService(int event, boolean ignoreShake) {
        agentCore.setEvent(event);
        uiController.startService(event, ignoreShake);
    }

    @Override
    public void invoke() {
        // Manual invocation passes event 99 with ignoreShake false, so currentInvocationEvent
        // returns 99 afterwards.
        startService(99, false);
    }


    @Override
    public void addUserStep(String description) {
        // steps is created in initComponents; until startup reaches it, this and the other step
        // methods do nothing.
        if (agentCore.isTrackingUserSteps() && steps != null) {
            steps.addStep(new DescribedEvent().setDescription(String.format("@custom: %s", description)));
        }
    }

    public void setTrackingUserSteps(boolean userSteps) {
        agentCore.setTrackingUserSteps(userSteps);
        // Turning tracking off also empties the recorded steps; turning it on keeps them.
        if (!userSteps && steps != null) {
            steps.clear();
        }

    }

    @Override
    public void startServiceWithEvent(int event) {
        startService(event, false);

    }

    @Override
    public int currentInvocationEvent() {
        return agentCore.getEvent();
    }


    @Override
    public void setBeforeSendingCallback(Task mPlatformCallback1) {
        // The before-sending task is stored as platform callback 1, and the after-sending task as
        // the plain platform callback.
        agentCore.setPlatformCallback1(mPlatformCallback1);

    }

    @Override
    public void setAfterSendingCallback(Task mPlatformCallback) {
        agentCore.setPlatformCallback(mPlatformCallback);
    }

    public void setUploadDataOnlyViaWiFi(boolean upload_data_only_via_wifi) {
        agentCore.setOnlyWifi(upload_data_only_via_wifi);
    }

    @Override
    public void onDispatchTouchEvent(Activity arg0, MotionEvent arg1) {

    }

    @Override
    public void onDispatchKeyEvent(Activity activity, KeyEvent event) {

    }


    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            // Any Throwable, including Errors, is printed and swallowed, so the caller's frame
            // drawing continues.
            ScreenCapture.onDrawFrame(gl);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public boolean isYBugOk() {
        // True only when BugConfig holds an app and its network flag is on; the constructor sets
        // that flag to true.
        if (agentCore.getApp() == null) {
            Log.e(TAG, "context should not  null!");
            return false;
        }
        if (agentCore.isNetworkEnable()) {
            return true;
        } else {
            return false;
        }

    }


    @Override
    public void addViewToSteps(View v) {
        // Like addUserStep, this ignores calls until initComponents creates steps, but it does not
        // check isTrackingUserSteps.
        if (steps != null) {
            steps.addStep(v);
        }

    }


    @Override
    public void clearSteps() {
        if (steps != null) {
            steps.clear();
        }

    }
}
