/*
 * Static entry point for the host app. start builds the real agent once through
 * YBugAgentImpl.init. The lifecycle and input methods look up Agent.getAgent() on every call, so
 * anything sent before startup completes goes to NULL_AGENT and is dropped.
 */
package com.duowan.qa.ybug;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.duowan.qa.ybug.bugInterface.ExtendedTask;
import com.duowan.qa.ybug.util.YBugOptions;

import java.io.IOException;

/**
 * 用于报障代理的开始结束，报障上报也在此设置
 * Report The proxy responsible for bug controller.
 */
public class YBug {
    /**
     * 默认报障触发方式
     */
    public static final int EVENT_INVOCATION_DEFAULT = 2;
    /**
     * EVENT_NONE matches the value NullAgentImpl.currentInvocationEvent returns.
     */
    public static final int EVENT_NONE = 0;
    public static final int EVENT_FAB = 1;

    /**
     * 用户操作步骤存储最大容量键值
     */
    public static final String USER_STEP_LOG_CAPACITY_KEY = "BTGUserStepLogCapacityKey";
    /**
     * 网络操作存储最大容量键值
     */
    public static final String NETWORK_LOG_CAPACITY_KEY = "BTGNetworkLogCapacityKey";

    private static String TAG = "e";
    /**
     * Set after the try block even when init threw IOException, so every later start call is
     * ignored.
     */
    private static boolean started = false;

    /**
     * Uses the default YBugOptions from a fresh Builder. outputPath becomes the log directory; a
     * null or empty path makes the agent fall back to a directory of its own choosing.
     */
    public static void start(String appKey, Application context, String outputPath) {
        start(appKey, context, new YBugOptions.Builder().build(), outputPath);
    }

    /**
     * 开始SDK
     *
     * @param appKey      秘钥
     * @param context     应用全局ApplicationContext
     * @param options     选用配置功能
     * @param logDirPath  日志目录
     */
    public static void start(String appKey, Application context, YBugOptions options, String logDirPath) {
        // The started check and the assignment below are not synchronized, so concurrent first
        // calls are not excluded.
        if (started) {
            Log.d(TAG, "Re-start ignored!");
            return;
        }
        try {
            // Init runs on the calling thread, and YBugAgentImpl rejects a thread without a Looper
            // with an IllegalStateException. That exception is not caught here, so started then
            // stays false and start can be tried again.
            YBugAgentImpl.init(context, appKey, EVENT_INVOCATION_DEFAULT, options, logDirPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        started = true;


    }

    public static void onResume(Activity activity) {
        // The agent is looked up on every call, so calls made before the agent is started reach
        // NULL_AGENT and do nothing.
        Agent.getAgent().onResume(activity);
    }

    public static void onPause(Activity activity) {
        Agent.getAgent().onPause(activity);
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent ev) {
        Agent.getAgent().onDispatchTouchEvent(activity, ev);
    }

    public static void onDispatchKeyEvent(Activity activity, KeyEvent event) {
        Agent.getAgent().onDispatchKeyEvent(activity,event);
    }

    public static void onResume(Fragment fragment) {
        Agent.getAgent().onResume(fragment);
    }

    public static void onPause(Fragment fragment) {
        Agent.getAgent().onPause(fragment);
    }

    public static void setTrackingUserSteps(boolean trackingUserSteps) {

    }

    public static void setUploadDataOnlyViaWiFi(boolean uploadDataOnlyViaWifi) {

    }

    public static void setInvocationEvent(int defaultEvent) {

    }

    public static int currentInvocationEvent() {
        // Answers from the constant, not from the agent. The agent's own event changes through
        // invoke (99) or startServiceWithEvent.
        return EVENT_INVOCATION_DEFAULT;
    }

    public static void log(String msg) {

    }

    public static void addUserStep(String stepName) {

    }

    public static void setBeforeSendingCallback(ExtendedTask mPlatformCallback1) {

    }

    public static void setAfterSendingCallback(ExtendedTask mPlatformCallback) {
    }
}
