/*
 * Maintains a uuid identity for the app, plus debug-only random uuid and IMEI overrides.
 * initIdentity runs under the class lock. It reads the uuid from shared preferences and, below API
 * 29, from a file on external storage, and generates one if neither holds a usable value. It then
 * publishes the result in static fields and persists it and reports it on the file thread.
 * IdentityInfo carries the value, its origin and a bit set of stores that still need writing. Each
 * public getter and setter calls initIdentity first; in an isolated process initialization stops
 * early and no uuid is set.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;
import com.heytap.browser.tools.FileExecutors;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.annotation.MainDex;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.UUID;

@MainDex
public class IdentityUtil {
    /**
     * Bit values combined in IdentityInfo.storeFlags; the methods below pass the literals 1 and 2
     * directly.
     */
    private static final int STORE_EXTERNAL_FILE = 2;
    private static final int STORE_PREF = 1;
    private static StatCallback statCallback;
    private static final String KEY_UUID = "identity.uuid";
    private static final String PREF_NAME = "pref_identity";
    private static final String IDENTITY_FILE_NAME = "identity";
    private static final String DEBUG_FILE_NAME = "identity_debug.txt";
    private static PropertiesFile debugProperties = null;
    private static volatile boolean initialized = false;
    /**
     * 0 means not checked yet, 1 means isolated and -1 means not isolated.
     */
    private static int isolatedState = 0;
    private static volatile String uuid = null;
    /**
     * Holds a generated value that is never persisted; getUuid returns it only while uuid is null.
     */
    private static volatile String tmpUuid = null;
    private static boolean randomImeiEnabled = false;
    private static String randomImei = null;
    private static boolean randomUuidEnabled = false;
    private static String randomUuid = null;
    private static final String KEY_RANDOM_IMEI = "identity.random.imei";
    private static final String KEY_RANDOM_IMEI_ENABLED = "identity.random.imei.enabled";
    private static final String KEY_RANDOM_UUID = "identity.random.uuid";
    private static final String KEY_RANDOM_UUID_ENABLE = "identity.random.uuid.enable";
    /**
     * The default storage folder. Ops-brand devices use opsConfigPath instead, chosen in
     * getStoragePath.
     */
    private static final String externalConfigPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BrandConstants.BRAND_DIR + File.separator + "Browser" + File.separator + ".config";
    private static final String opsConfigPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Browser" + File.separator + ".config";

    public interface StatCallback {
        void onIdentityStat(Context context, IdentityInfo identityInfo);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Stores {
    }

    public static void setStatCallback(StatCallback callback) {
        statCallback = callback;
    }

    /**
     * Runs on a background executor and ignores any failure. It clears the preference file and,
     * below API 29, deletes the external identity file, but leaves the in-memory uuid untouched.
     */
    public static void clearStoreCache(final Context context) {
        if (context == null) {
            return;
        }
        TaskExecutor2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    context.getSharedPreferences(IdentityUtil.PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
                    if (Build.VERSION.SDK_INT < 29) {
                        new File(IdentityUtil.getStoragePath(context), IdentityUtil.IDENTITY_FILE_NAME).delete();
                    }
                } catch (Throwable th) {
                }
            }
        });
    }

    public static void initIdentity(final Context context) {
        // After initialization, a call returns at once when uuid is set. When uuid is still null
        // (temporary or isolated case), the work is redone only if HeytapIdUtil.isInitedFromSDK(2)
        // is true.
        if (initialized) {
            if (uuid != null) {
                return;
            }
            if (!HeytapIdUtil.isInitedFromSDK(2)) {
                return;
            }
        }
        synchronized (IdentityUtil.class) {
            // Repeats the checks under the lock so that two racing threads do not both load and
            // generate.
            if (initialized) {
                if (uuid != null) {
                    return;
                }
                if (!HeytapIdUtil.isInitedFromSDK(2)) {
                    return;
                }
            }
            // Isolation is probed only once per process and cached.
            if (isolatedState == 0) {
                isolatedState = isIsolated(context) ? 1 : -1;
            }
            if (isolatedState == 1) {
                initialized = true;
                return;
            }
            final Context appContext = context.getApplicationContext();
            final IdentityInfo info = new IdentityInfo();
            info.type = "load";
            info.caller = "initIdentity";
            readFromPref(context, info);
            // A value from the external file replaces the preference value, and store bit 1 is
            // then set so the preferences get rewritten. For example, pref "A" and file "B" end
            // with uuid "B" and only the preferences rewritten.
            if (Build.VERSION.SDK_INT < 29 && readFromExStoreFile(context, info)) {
                info.addStore(1);
            }
            if (TextUtils.isEmpty(info.uuid)) {
                generateUuid(context, info);
            }
            // A temporary value is kept only in memory, and the first one wins. It is neither
            // stored nor reported, so a later initIdentity can still produce a permanent uuid.
            if (info.tmpFlag) {
                if (tmpUuid == null) {
                    tmpUuid = info.uuid;
                }
            } else {
                // Published before the background task runs, so getters see the value at once even
                // though persistence happens later.
                uuid = info.uuid;
                FileExecutors.runOnFileThread(new NamedTask("initIdentity") {
                    @Override
                    public void execute() {
                        // Storage uses the application context captured above, while the stat
                        // callback receives the caller's context.
                        IdentityUtil.storeIdentity(appContext, info);
                        IdentityUtil.statUuid(context, info);
                    }
                });
            }
            initialized = true;
        }
    }

    private static String getStoragePath(Context context) {
        return DeviceUtil.isOpsBrand(context) ? opsConfigPath : externalConfigPath;
    }

    /**
     * Returns the random override only when it is enabled and the app is debuggable. Otherwise it
     * returns uuid, then tmpUuid, and null if neither exists, as in an isolated process.
     */
    public static String getUuid(Context context) {
        initIdentity(context);
        if (!randomUuidEnabled || !AppInfoUtils.isAppDebuggable(context)) {
            return uuid == null ? tmpUuid : uuid;
        }
        return getRandomUUID(context);
    }

    /**
     * Ignored in non-debuggable apps. The setting is persisted only when the debug properties file
     * loaded.
     */
    public static void setRandomUUIDEnable(Context context, boolean enable) {
        initIdentity(context);
        if (AppInfoUtils.isAppDebuggable(context)) {
            randomUuidEnabled = enable;
            if (debugProperties != null && debugProperties.isLoaded()) {
                debugProperties.storeProperty("identity.random.uuid.enable", enable);
            }
        }
    }

    public static String getRandomUUID(Context context) {
        initIdentity(context);
        if (TextUtils.isEmpty(randomUuid)) {
            // Lazily creates a random uuid the first time one is requested.
            return resetRandomUuid(context);
        }
        return randomUuid;
    }

    public static boolean isTmpUUID(String newUuid) {
        // False whenever either value is null, so a null uuid never counts as temporary.
        return (newUuid == null || tmpUuid == null) ? false : TextUtils.equals(newUuid, tmpUuid);
    }

    public static String resetRandomUuid(Context context) {
        initIdentity(context);
        // A random value is created in every build, but it is saved to the debug file only when
        // the app is debuggable.
        randomUuid = generateRandomUuid();
        if (AppInfoUtils.isAppDebuggable(context) && debugProperties != null && debugProperties.isLoaded()) {
            debugProperties.storeProperty("identity.random.uuid", randomUuid);
        }
        return randomUuid;
    }

    public static String getRandomImei(Context context) {
        initIdentity(context);
        if (TextUtils.isEmpty(randomImei)) {
            return resetRandomImei(context);
        }
        return randomImei;
    }

    public static String resetRandomImei(Context context) {
        initIdentity(context);
        // Mirrors resetRandomUuid, with the value coming from RandomIdentityUtils.
        randomImei = RandomIdentityUtils.createRandomIMEI();
        if (AppInfoUtils.isAppDebuggable(context) && debugProperties != null && debugProperties.isLoaded()) {
            debugProperties.storeProperty("identity.random.imei", randomImei);
        }
        return randomImei;
    }

    public static void setRandomImeiEnabled(Context context, boolean enable) {
        initIdentity(context);
        if (AppInfoUtils.isAppDebuggable(context)) {
            randomImeiEnabled = enable;
            if (debugProperties != null && debugProperties.isLoaded()) {
                debugProperties.storeProperty("identity.random.imei.enabled", randomImeiEnabled);
            }
        }
    }

    public static boolean isRandomImeiEnabled(Context context) {
        initIdentity(context);
        return randomImeiEnabled && AppInfoUtils.isAppDebuggable(context);
    }

    public static boolean isRandomUUIDEnabled(Context context) {
        initIdentity(context);
        return randomUuidEnabled && AppInfoUtils.isAppDebuggable(context);
    }

    private static void storeIdentity(Context context, IdentityInfo identityInfo) {
        // Writes nothing for a temporary uuid or when no store bit is set. Each store is written
        // only if its own bit is set; for example, flags 2 write only the external file.
        if (identityInfo.storeFlags > 0 && !identityInfo.tmpFlag) {
            if (identityInfo.shouldStoreTo(1)) {
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_UUID, identityInfo.uuid).apply();
            }
            // The external file is written only below API 29 and only while this process holds the
            // write-storage permission.
            if (Build.VERSION.SDK_INT < 29 && hasWriteStoragePermission(context) && identityInfo.shouldStoreTo(2)) {
                AssetFileUtils.writeText(new File(getStoragePath(context), IDENTITY_FILE_NAME), identityInfo.uuid);
            }
        }
    }

    private static boolean hasWriteStoragePermission(Context context) {
        return context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", Process.myPid(), Process.myUid()) == 0;
    }

    // Known invalid values that must not be reused as a stored identity.
    private static boolean isErrorStoredUUid(Context context, String storedUuid) {
        return TextUtils.equals("f7e99d45beccd1c5f30e2ba8fd880fa8", storedUuid) || TextUtils.equals("70de2a4fecbbe4cb61d3f6ed3907f8f1", storedUuid);
    }

    private static boolean readFromPref(Context context, IdentityInfo identityInfo) {
        // Loads the debug overrides first, so the random uuid and IMEI settings are restored
        // before getters use them.
        readFromDebugFile(context);
        String prefUUId = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_UUID, null);
        // An empty or known-bad preference value marks the preferences for rewriting. A different
        // value is adopted with source "pref".
        if (TextUtils.isEmpty(prefUUId) || isErrorStoredUUid(context, prefUUId)) {
            identityInfo.addStore(1);
        } else if (!prefUUId.equals(identityInfo.uuid)) {
            identityInfo.source = "pref";
            identityInfo.uuid = prefUUId;
            return true;
        }
        return false;
    }

    private static boolean readFromDebugFile(Context context) {
        // Only debuggable apps read the debug file. The PropertiesFile is created once, but its
        // values are copied into the static fields on every call while it is loaded.
        if (AppInfoUtils.isAppDebuggable(context)) {
            if (debugProperties == null) {
                debugProperties = new PropertiesFile(getStoragePath(context), "identity_debug.txt", PropertiesFile.StoreLocation.EXT_PUBLIC);
                debugProperties.load(context);
            }
            if (debugProperties != null && debugProperties.isLoaded()) {
                randomUuidEnabled = debugProperties.getBooleanProperty("identity.random.uuid.enable", false);
                randomUuid = debugProperties.getProperty("identity.random.uuid", null);
                randomImeiEnabled = debugProperties.getBooleanProperty("identity.random.imei.enabled", false);
                randomImei = debugProperties.getProperty("identity.random.imei", null);
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean readFromExStoreFile(Context context, IdentityInfo identityInfo) {
        String exUUId = AssetFileUtils.readFile(new File(getStoragePath(context), IDENTITY_FILE_NAME));
        // On ops-brand devices whose own file is empty, the non-ops path is read. A value found
        // there sets bit 2 so it is copied to the ops path.
        if (TextUtils.isEmpty(exUUId) && DeviceUtil.isOpsBrand(context)) {
            exUUId = AssetFileUtils.readFile(new File(externalConfigPath, IDENTITY_FILE_NAME));
            if (!TextUtils.isEmpty(exUUId)) {
                identityInfo.addStore(2);
            }
        }
        // An empty or known-bad value marks the external file for rewriting. A different value
        // replaces whatever came from the preferences.
        if (TextUtils.isEmpty(exUUId) || isErrorStoredUUid(context, exUUId)) {
            identityInfo.addStore(2);
        } else if (!exUUId.equals(identityInfo.uuid)) {
            identityInfo.source = "exConfig";
            identityInfo.uuid = exUUId;
            return true;
        }
        return false;
    }

    private static String generateRandomUuid() {
        return Md5Util.checkSum(UUID.randomUUID().toString());
    }

    /**
     * A new uuid always marks both stores for writing. From API 29 it is derived from a Heytap id
     * of type 2, with the flag passed as true off the main thread. Below API 29 it is derived from
     * the client id and Android id.
     */
    private static void generateUuid(Context context, IdentityInfo identityInfo) {
        identityInfo.type = "create";
        identityInfo.source = "create";
        identityInfo.addStore(2);
        identityInfo.addStore(1);
        if (Build.VERSION.SDK_INT >= 29) {
            boolean inMain = Looper.myLooper() == Looper.getMainLooper();
            String uniqueValue = HeytapIdUtil.getHeytapId(context, 2, !inMain);
            if (TextUtils.isEmpty(uniqueValue)) {
                // Without the primary id the result is only kept as a temporary uuid.
                String fallbackId = HeytapIdUtil.getHeytapId(context, 1, !inMain);
                // Falls back to a type 1 Heytap id, or to a random UUID string when that is empty
                // too, and marks the result temporary.
                uniqueValue = TextUtils.isEmpty(fallbackId) ? UUID.randomUUID().toString() : fallbackId;
                identityInfo.tmpFlag = true;
            }
            identityInfo.uuid = Md5Util.checkSum(String.format(Locale.US, "%s&%s&7788", "8877", uniqueValue));
            return;
        }
        identityInfo.uuid = Md5Util.checkSum(String.format(Locale.US, "%s&%s&7788", ClientIdUtils.getClientId(context), PhoneUtils.getAndroidId(context)));
    }

    private static void statUuid(Context context, IdentityInfo identityInfo) {
        String stacks;
        // Collects the current thread's stack only for non-"load" records, such as newly created
        // ids.
        if (!"load".equalsIgnoreCase(identityInfo.type)) {
            StackTraceElement[] traces = Thread.currentThread().getStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("Call Stack:\n");
            for (StackTraceElement elem : traces) {
                sb.append("\tat ");
                sb.append(elem);
                sb.append("\n");
            }
            stacks = sb.toString();
            identityInfo.callStack = stacks;
        }
        // Reads the static callback once, so the null check and the call use the same instance.
        StatCallback callback = statCallback;
        if (callback != null) {
            callback.onIdentityStat(context, identityInfo);
        }
    }

    private static boolean isIsolated(Context context) {
        try {
            // Calls Process.isIsolated through reflection and parses its result. Any failure, such
            // as the method missing, falls through to the file probe.
            return Boolean.valueOf(Process.class.getMethod("isIsolated", new Class[0]).invoke(null, new Object[0]).toString()).booleanValue();
        } catch (Throwable th) {
        }
        // Isolated processes cannot create files in the cache directory.
        try {
            File sandBoxFile = File.createTempFile("test_isolated", ".tmp", context.getCacheDir());
            sandBoxFile.delete();
            return false;
        } catch (Throwable e1) {
            return true;
        }
    }

    /**
     * Built fresh for each initIdentity pass and handed to storage and the stat callback.
     */
    public static class IdentityInfo {
        public String caller;
        public String source;
        private int storeFlags = 0;
        public String callStack;
        public String uuid;
        public String type;
        public boolean tmpFlag;

        private void addStore(int store) {
            this.storeFlags |= store;
        }

        private boolean shouldStoreTo(int store) {
            // True only when every bit in store is set in storeFlags.
            return (this.storeFlags & store) == store;
        }
    }
}
