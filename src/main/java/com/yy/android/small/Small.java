/*
 * Provides a static plugin-framework facade whose methods mostly do nothing or return fixed
 * values. Plugin load requests and plugin lists are delegated to PluginManager.INSTANCE. Every
 * startAction overload posts a SmallAction carrying the intent on the default EventBus rather than
 * starting anything itself. It also looks up the current process name through reflection on
 * Android's ActivityThread, falling back to a second reflective path.
 */
package com.yy.android.small;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.EventBus;
import com.yy.small.pluginmanager.PluginFinishListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class Small {

    public static class Const {
        public static final String ACTION_PLUGIN_FILTER = "action_plugin_filter";

        public static final int LOAD_MODE_NORMAL = -1;
        public static final int LOAD_MODE_LAUNCH = 0;
        public static final int LOAD_MODE_NEEDED = 1;
        public static final int LOAD_MODE_PLUGIN_CENTER = 2;
    }

    public enum SetupResult {
        PluginSetupSuccess,
        PluginSetupFail
    }

    public static Object addUpdatePluginsRequest(List<Integer> list, PluginFinishListener pluginFinishListener) {
        // Passes null as the middle argument to PluginManager.
        return PluginManager.INSTANCE.addUpdatePluginsRequest(list, null, pluginFinishListener);
    }

    public static Object addUpdatePluginsRequest(int loadMod, PluginFinishListener pluginFinishListener) {
        return addUpdatePluginsRequest(loadMod, null, pluginFinishListener);
    }

    /**
     * Calls onFinish(true) immediately on the calling thread and returns a null token; a null
     * listener throws NullPointerException.
     */
    public static Object addUpdatePluginsRequest(int loadMode, List<String> installedPluginNames, PluginFinishListener pluginFinishListener) {
        pluginFinishListener.onFinish(true);
        return null;
    }

    public static Object addSetUpPluginRequest(String pluginName, OnSetupListener onSetupListener) {
        return PluginManager.INSTANCE.addLoadPluginRequest(pluginName, onSetupListener);
    }

    /**
     * Returns true for any token, including null.
     */
    public static boolean removeSetUpPluginRequest(Object token) {
        return true;
    }

    @Deprecated
    public static void setFirstActivityIntent(Intent intent) {

    }

    public static void updateResource() {

    }

    public static boolean isPluginShouldRun(String packagename) {
        return true;
    }

    public static boolean removeUpdatePluginsRequest(Object token) {
        return true;
    }

    public static void setBuiltInPluginsDirectory(String builtInPluginsDirectory) {
    }


    private static void setCorePluginList(List<String> corePluginList) {
    }

    public static void startAction(Intent intent, Activity fromActivity) {
        fakeStartAction(intent, fromActivity, null);
    }

    public static void startAction(Intent intent, Activity fromActivity, ViewGroup root) {
        fakeStartAction(intent, fromActivity, root);
    }

    public static void startAction(Intent intent, boolean delayed) {
        // The delayed flag is ignored, and no source activity or root view is posted.
        fakeStartAction(intent, null, null);
    }

    // Posts the action on the event bus instead of starting it directly
    private static void fakeStartAction(Intent intent, Activity fromActivity, ViewGroup root) {
        EventBus.getDefault().post(new SmallAction(intent, fromActivity, root));
    }

    public static void setUidWithoutSave(long uid) {

    }

    public static void setUp(OnSetupListener onSetupListener, boolean allProcess) {

    }

    /**
     * Always false, since setUp has an empty body.
     */
    public static boolean hasSetUp() {
        return false;
    }


    public static List<Plugin> geShouldRunPluginList() {
        return PluginManager.INSTANCE.pluginList();
    }


    public static List<Plugin> getRunningPluginList() {
        return PluginManager.INSTANCE.getRunningPluginList();
    }

    public interface OnActivePluginListener {
        void onActiveComplete(ActivePluginResult result);
    }

    public enum ActivePluginResult {
        PluginActiveSuccess, PluginActiveFailed
    }

    public static void activePlugin() {
    }

    public static void activePlugin(OnActivePluginListener onActivePluginListener) {
    }




    /**
     * Both steps have empty bodies, so setting a uid has no effect.
     */
    public static void setUid(long uid) {
        setUidWithoutSave(uid);
        setLastUid(uid);
    }

    private static void setLastUid(long uid) {

    }


    public interface OnSetupListener {
        void onSetup(SetupResult result);
    }

    /**
     * Set by currentProcessName and read by getProcessName, which therefore depends on an earlier
     * currentProcessName call having loaded the class.
     */
    public static Class<?> sActivitythread_class;

    public static String currentProcessName(Application application) {
        String name = null;
        try {
            sActivitythread_class = Class.forName("android.app.ActivityThread");
            Method method = sActivitythread_class.getMethod("currentProcessName");
            method.setAccessible(true);
            name = (String) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null name from the invoke, or any reflection failure, falls back to getProcessName,
        // which may itself return null.
        return name == null ? getProcessName(application) : name;
    }

    private static String getProcessName(Application application) {
        try {
            // getField finds only public fields. If any step fails, including
            // sActivitythread_class still being null because Class.forName failed, the exception
            // is printed and null is returned.
            Field field = application.getClass().getField("mLoadedApk");
            field.setAccessible(true);
            Object loadedapk = field.get(application);
            field = loadedapk.getClass().getDeclaredField("mActivityThread");
            field.setAccessible(true);
            Object activityThread = field.get(loadedapk);
            Method method = sActivitythread_class.getMethod("getProcessName");
            method.setAccessible(true);
            return (String) method.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
