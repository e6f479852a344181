/*
 * Lazily initializes the HeytapIDSDK once per process and hands out its four identifier kinds,
 * indexed by the TYPE_ constants, in three forms: raw, MD5-hashed and encrypted. Each form has its
 * own static array with one slot per type and its own lock, and the hashed and encrypted forms are
 * derived from getOpenId. The id getters validate the context and type, refuse the main thread,
 * call ensureInit, and return an empty string when the SDK reports it is unsupported.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.browser.tools.PrivateConstants;
import com.heytap.browser.tools.log.LogManager;
import com.heytap.openid.sdk.HeytapIDSDK;

/**
 * @Description HeytapIDSDK 相关工具类
 */
public class HeytapIdManager {

    private static final String TAG = "HeytapIdUtil";
    public static final int TYPE_GUID = 0;
    public static final int TYPE_OUID = 1;
    public static final int TYPE_DUID = 2;
    public static final int TYPE_AUID = 3;
    /**
     * Result of HeytapIDSDK.isSupported; meaningful only once sInited is true.
     */
    private static volatile boolean supported;
    private static volatile boolean sInited = false;
    /**
     * Indexed by the TYPE_ constants, so its length of 4 sets the size of each cache array and the
     * valid type range.
     */
    private static final String[] ID_NAMES = {
            "GUID",
            "OUID",
            "DUID",
            "AUID"
    };
    private static final Object openIdLock = new Object();
    /**
     * Slots are written under openIdLock and only while still null; reads take no lock.
     */
    private static String[] openIds = new String[ID_NAMES.length];
    private static final Object hashedLock = new Object();
    private static String[] hashedIds = new String[ID_NAMES.length];
    private static final Object encryptedLock = new Object();
    private static String[] encryptedIds = new String[ID_NAMES.length];
    private static final String EMPTY_STRING = "";

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Lock-free fast path; the second check inside the class lock keeps concurrent first
        // callers from initializing the SDK twice.
        if (sInited) {
            return;
        }
        synchronized (HeytapIdManager.class) {
            if (sInited) {
                return;
            }
            HeytapIDSDK.init(context.getApplicationContext());
            supported = HeytapIDSDK.isSupported();
            // Both flags are volatile and sInited is written after supported, so a reader that
            // sees sInited true also sees the supported value.
            sInited = true;
            if (isLogEnabled(context)) {
                LogManager.i(TAG, "inited");
            }
        }
    }

    private static boolean isLogEnabled(Context context) {
        return AppUtils.isDebuggable(context);
    }

    /**
     * Returns the cached raw id when it is non-empty; otherwise asks the SDK for that type,
     * turning null into "" so the result is never null. It does not write the cache; getOpenId
     * does.
     */
    private static String fetchOpenId(Context context, int type) {
        Context application = context.getApplicationContext();
        String id = openIds[type];
        if (TextUtils.isEmpty(id)) {
            long time = System.currentTimeMillis();
            switch (type) {
                case TYPE_GUID:
                    id = HeytapIDSDK.getGUID(application);
                    break;
                case TYPE_OUID:
                    id = HeytapIDSDK.getOUID(application);
                    break;
                case TYPE_DUID:
                    id = HeytapIDSDK.getDUID(application);
                    break;
                case TYPE_AUID:
                    id = HeytapIDSDK.getAUID(application);
                    break;
                default:
                    id = null;
                    break;
            }

            if (id == null) {
                id = EMPTY_STRING;
            }

            // Logs the SDK call's elapsed milliseconds, only when the app is debuggable.
            if (isLogEnabled(context)) {
                LogManager.i(TAG, "get id from heytapIdSDK, type:%s, id:%s, time:%s",
                        ID_NAMES[type], id, (System.currentTimeMillis() - time));
            }
        }
        return id;
    }

    /**
     * 获得是否支持
     */
    public static boolean isSupported(Context context) {
        // Unlike the id getters this does not refuse the main thread, though a first call there
        // initializes the SDK on it.
        checkContext(context);
        ensureInit(context);
        return supported;
    }

    private static void ensureInit(Context context) {
        if (!sInited) {
            init(context);
        }
    }

    private static void checkNotMainThread() {
        // Comparing loopers identifies the main thread; a thread with no looper gets null from
        // myLooper and passes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(
                    "Can't not call this on MainThread, limit by HeytapIdSDK !");
        }
    }

    private static void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
    }

    private static void checkIdType(int type) {
        // Valid types are 0 to 3, the indices of openIds.
        if (type < 0 || type >= openIds.length) {
            throw new IllegalArgumentException("unknow openid type");
        }
    }

    /**
     * 获取厂商唯一标识
     *
     * @param type TYPE_GUID、TYPE_OUID、TYPE_DUID 或 TYPE_AUID
     */
    public static String getOpenId(Context context, int type) {
        checkContext(context);
        checkIdType(type);
        checkNotMainThread();
        ensureInit(context);
        if (!supported) {
            return EMPTY_STRING;
        }
        // && binds tighter than ||, so a null slot is always fetched, while a cached empty string
        // is refetched only for DUID or OUID with the network up; e.g. a cached "" GUID is
        // returned as is.
        String id = openIds[type];
        // 已缓存的空 DUID / OUID 在网络可用时重新获取，GUID 不重新获取
        if (id == null
                || TextUtils.isEmpty(id)
                && (type == TYPE_DUID || type == TYPE_OUID)
                && NetworkUtils2.isNetworkAvailable(context)) {
            id = fetchOpenId(context, type);
            // The cache is filled only while null, so a refetched value for a cached empty DUID or
            // OUID is returned but not stored; the slot keeps "" and later calls refetch while the
            // network is available.
            if (openIds[type] == null) {
                synchronized (openIdLock) {
                    if (openIds[type] == null) {
                        openIds[type] = id;
                    }
                }
            }
        }

        return id;
    }

    /**
     * 获取Md5后的没有加密过的ID
     *
     * @param type TYPE_GUID、TYPE_OUID、TYPE_DUID 或 TYPE_AUID
     */
    public static String getHashedOpenId(Context context, int type) {
        checkContext(context);
        checkIdType(type);
        checkNotMainThread();
        ensureInit(context);
        if (!supported) {
            return EMPTY_STRING;
        }

        // The hash is cached on first use, even if the raw id was empty then, and later calls
        // return that stored hash.
        String id = hashedIds[type];
        if (id == null) {
            // The raw id is digested by Md5Util.checkSum, that digest is placed into a fixed
            // format string, and the result is digested again.
            id = Md5Util.checkSum(String.format("^&ui%s47dr",
                    Md5Util.checkSum(getOpenId(context, type))));

            // Racing threads may both compute; only the first stored value is kept, while each
            // returns its own result.
            synchronized (hashedLock) {
                if (hashedIds[type] == null) {
                    hashedIds[type] = id;
                }
            }
        }

        return id;
    }

    /**
     * 获取加密后的ID
     *
     * @param type TYPE_GUID、TYPE_OUID、TYPE_DUID 或 TYPE_AUID
     */
    public static String getEncryptedOpenId(Context context, int type) {
        checkContext(context);
        checkIdType(type);
        checkNotMainThread();
        ensureInit(context);
        if (!supported) {
            return EMPTY_STRING;
        }

        String id = encryptedIds[type];
        if (id == null) {
            // Encrypts the raw id with the key from PrivateConstants.getCipherKey and caches it
            // like the hashed form.
            id = CipherUtil.encrypt(getOpenId(context, type),
                    PrivateConstants.getCipherKey(context));

            synchronized (encryptedLock) {
                if (encryptedIds[type] == null) {
                    encryptedIds[type] = id;
                }
            }
        }

        return id;
    }
}
