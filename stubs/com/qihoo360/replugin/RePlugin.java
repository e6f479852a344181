// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework). It is no plug-in
// host: it keeps a list of plug-in APKs that were installed (copied into the app's files, read
// with the PackageManager), loads their classes with a DexClassLoader, and records hooked classes.
// Plug-in activities can't be started from their APKs (there are no host container activities);
// startActivity starts only components the system resolves, and reports the outcome to the event
// callbacks. A built-in plug-in runs in the host: when the app holds the named activity's class and
// its manifest declares it, the activity is started in the app.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.qihoo360.replugin.helper.LogDebug;
import com.qihoo360.replugin.model.PluginInfo;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RePlugin {
    private static Context hostContext;
    private static RePluginConfig config = new RePluginConfig();
    private static final Map<String, PluginInfo> plugins = new HashMap<>();
    private static final Map<String, ClassLoader> loaders = new HashMap<>();
    private static final Map<String, ComponentName> hooks = new HashMap<>();
    private static final Set<String> certSignatures = new HashSet<>();

    public static final class App {
        private App() {
        }

        public static void attachBaseContext(Application application, RePluginConfig c) {
            synchronized (RePlugin.class) {
                hostContext = application;
                config = c != null ? c : new RePluginConfig();
                LogDebug.LOG = config.isPrintDetailLog();
                loadInstalled();
            }
        }

        public static void onCreate() {
        }
    }

    public static synchronized Context getHostContext() {
        return hostContext;
    }

    public static void enableDebugger(Context context, boolean enable) {
        LogDebug.LOG = enable;
    }

    public static synchronized void addCertSignature(String signature) {
        if (signature != null) {
            certSignatures.add(signature.toUpperCase());
        }
    }

    private static File pluginDir() {
        File dir = new File(hostContext.getFilesDir(), "plugins");
        dir.mkdirs();
        return dir;
    }

    private static PluginInfo readInfo(File apk) {
        PackageInfo pi = hostContext.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        if (pi == null || pi.packageName == null) {
            return null;
        }
        return new PluginInfo(pi.packageName, pi.packageName, pi.versionCode, apk.getPath());
    }

    private static void loadInstalled() {
        plugins.clear();
        loaders.clear();
        if (hostContext == null) {
            return;
        }
        File[] files = pluginDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().endsWith(".apk")) {
                PluginInfo info = readInfo(f);
                if (info != null) {
                    plugins.put(info.getName(), info);
                }
            }
        }
    }

    /** Installs the APK at path; null if it can't be read or copied. */
    public static synchronized PluginInfo install(String path) {
        // No signature or version is checked: the signatures from addCertSignature and the
        // config's verify flag are never read, unlike RePlugin, which with verifying on rejects an
        // APK with VERIFY_CERT_FAIL.
        RePluginEventCallbacks events = config.getEventCallbacks();
        if (hostContext == null || path == null) {
            return null;
        }
        File src = new File(path);
        PluginInfo read = src.isFile() ? readInfo(src) : null;
        if (read == null) {
            if (events != null) {
                events.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.READ_PKG_INFO_FAIL);
            }
            return null;
        }
        File dst = new File(pluginDir(), read.getName() + ".apk");
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            if (events != null) {
                events.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.COPY_APK_FAIL);
            }
            return null;
        }
        PluginInfo info = new PluginInfo(read.getName(), read.getPackageName(), read.getVersion(), dst.getPath());
        plugins.put(info.getName(), info);
        loaders.remove(info.getName());
        if (events != null) {
            events.onInstallPluginSucceed(info);
        }
        return info;
    }

    public static synchronized boolean uninstall(String pluginName) {
        PluginInfo info = plugins.remove(pluginName);
        loaders.remove(pluginName);
        return info != null && new File(info.getPath()).delete();
    }

    /** Loads the plug-in's classes ahead of use; false if it is not installed or fails to load. */
    public static boolean preload(PluginInfo info) {
        return info != null && fetchClassLoader(info.getName()) != null;
    }

    public static synchronized PluginInfo getPluginInfo(String name) {
        return plugins.get(name);
    }

    public static synchronized List<PluginInfo> getPluginInfoList() {
        return new ArrayList<>(plugins.values());
    }

    public static synchronized ClassLoader fetchClassLoader(String pluginName) {
        ClassLoader loader = loaders.get(pluginName);
        if (loader != null) {
            return loader;
        }
        PluginInfo info = plugins.get(pluginName);
        if (info == null || hostContext == null) {
            return null;
        }
        File odex = new File(hostContext.getCodeCacheDir(), "plugin_" + pluginName);
        odex.mkdirs();
        // The host loader becomes the parent, so host classes win over same-named plug-in classes,
        // unlike RePlugin, where the host is asked only when the plug-in lacks the class; with the
        // flag off, only system classes are visible beyond the plug-in.
        ClassLoader parent = config.isUseHostClassIfNotFound() ? hostContext.getClassLoader() : ClassLoader.getSystemClassLoader();
        loader = new DexClassLoader(info.getPath(), odex.getPath(), null, parent);
        loaders.put(pluginName, loader);
        return loader;
    }

    public static ComponentName createComponentName(String pluginName, String className) {
        return new ComponentName(pluginName, className);
    }

    public static Intent createIntent(String pluginName, String className) {
        Intent intent = new Intent();
        intent.setComponent(createComponentName(pluginName, className));
        return intent;
    }

    public static boolean startActivity(Context context, Intent intent) {
        ComponentName cn = intent.getComponent();
        boolean started = false;
        if (context != null && cn != null && context.getPackageManager().resolveActivity(intent, 0) == null
                && isHostClass(context, cn.getClassName())) {
            Intent inHost = new Intent(intent).setClassName(context, cn.getClassName());
            if (context.getPackageManager().resolveActivity(inHost, 0) != null) {
                intent.setComponent(inHost.getComponent());
            }
        }
        if (context != null && context.getPackageManager().resolveActivity(intent, 0) != null) {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            started = true;
        }
        RePluginEventCallbacks events = config.getEventCallbacks();
        if (events != null && cn != null) {
            events.onStartActivityCompleted(cn.getPackageName(), cn.getClassName(), started);
        }
        return started;
    }

    private static boolean isHostClass(Context context, String className) {
        try {
            Class.forName(className, false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * notFoundClass is ignored, and the mapping is only stored for getHookingClass; class loading
     * never consults it, unlike RePlugin, which loads the plug-in class in place of the hooked
     * one.
     */
    public static synchronized void registerHookingClass(String className, ComponentName target, Class<?> notFoundClass) {
        hooks.put(className, target);
    }

    public static synchronized void unregisterHookingClass(String className) {
        hooks.remove(className);
    }

    public static synchronized ComponentName getHookingClass(String className) {
        return hooks.get(className);
    }
}
