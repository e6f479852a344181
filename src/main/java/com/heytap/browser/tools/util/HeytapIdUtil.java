/*
 * Keeps four device identifiers from the OpenID SDK in memory and in one SharedPreferences file,
 * each stored as plain text, as an encrypted string and as a salted double MD5. init loads the
 * stored values and, when the SDK is supported, starts a background fetch for each identifier. The
 * getters return what is cached and start another fetch only while the requested form is empty. A
 * record allows one fetch in flight and one fetch per two seconds, and clearStoreCache takes the
 * lock that guards storing fetched values.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.browser.tools.PrivateConstants;
import com.heytap.openid.sdk.HeytapIDSDK;

import java.util.concurrent.atomic.AtomicBoolean;

public class HeytapIdUtil {
    private static final String TAG = "HeytapIdUtil";

    private static final String PREFS_NAME = "browser_tools_heytap_id";

    private static final String EMPTY = "";

    private static final long RUN_INTERVAL = 2 * 1000;

    private static final Object initLock = new Object();
    private static final Object valueLock = new Object();

    /**
     * Volatile so the unlocked check in init sees an initialization finished on another thread.
     */
    private static volatile boolean inited = false;
    private static volatile boolean isSupported = false;

    public static final int TYPE_GUID = 0;
    public static final int TYPE_OUID = 1;
    public static final int TYPE_DUID = 2;
    public static final int TYPE_AUID = 3;

    private static final int MAX_INDEX = 3;

    private final static IdRecord[] ids = new IdRecord[4];

    // 初始化OpenID SDK，从存储中加载已有的值，并异步从SDK获取最新值。
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Fast path without the lock; the repeated check inside the lock stops two threads that
        // both passed here from initializing twice.
        if (inited) {
            return;
        }
        synchronized (initLock) {
            if (inited) {
                return;
            }
            // Passing the application context keeps a caller's Activity out of the SDK and out of
            // queued fetch tasks.
            context = context.getApplicationContext();
            HeytapIDSDK.init(context);
            isSupported = HeytapIDSDK.isSupported();
            for (IdRecord idRecord : ids) {
                idRecord.load(context);
                initIdFromSDK(context, idRecord, false);
            }
            inited = true;
        }
    }

    private static void initIdFromSDK(final Context context, final IdRecord record, boolean sync) {
        // When the SDK is unsupported nothing is fetched, and the getters return only stored
        // values.
        if (isSupported) {
            // lastFetchTime starts at 0, so the first call passes; after a fetch ending at 10,000
            // ms, a call at 11,500 ms is skipped because only 1,500 ms have passed. compareAndSet
            // lets one caller start a fetch for a record until the flag is cleared.
            if (record != null
                    && (System.currentTimeMillis() - record.lastFetchTime) >= RUN_INTERVAL
                    && record.fetching.compareAndSet(false, true)) {
                if (sync) {
                    getIdFromSDK(context.getApplicationContext(), record);
                } else {
                    TaskExecutor2.getInstance().execute(() -> {
                        getIdFromSDK(context.getApplicationContext(), record);
                    });
                }
            }
        }
    }

    // 此方法可能在worker线程执行
    private static void getIdFromSDK(Context context, IdRecord record) {
        // reset() may have cleared the flag between queuing and running, in which case this fetch
        // is dropped.
        if (!record.fetching.get()) {
            return;
        }
        String value = EMPTY;
        // Any Throwable from the SDK leaves value empty; the fetch is still marked finished below.
        try {
            switch (record.mIndex) {
                case TYPE_GUID:
                    value = HeytapIDSDK.getGUID(context);
                    break;
                case TYPE_OUID:
                    value = HeytapIDSDK.getOUID(context);
                    break;
                case TYPE_DUID:
                    value = HeytapIDSDK.getDUID(context);
                    break;
                case TYPE_AUID:
                    value = HeytapIDSDK.getAUID(context);
                    break;
                default:
                    value = null;
                    break;
            }
        } catch (Throwable ignore) {
        }

        // Only a non-empty result that differs from the cached value is stored; an empty result
        // keeps the old values.
        if(!TextUtils.isEmpty(value) && (TextUtils.isEmpty(record.mValue) ||
                !TextUtils.equals(record.mValue, value))) {
            synchronized (valueLock) {
                // clearStoreCache clears fetching, so a fetch that was running during a reset
                // does not store its value.
                if (!record.fetching.get()) {
                    return;
                }
                record.mValue = value;
                // All three forms are derived from the same value under the lock, so they stay in
                // step.
                record.encryptedValue = CipherUtil.encrypt(value,
                        PrivateConstants.getKeyForKKUA(context));
                // The MD5 form hashes the hex MD5 of the value wrapped between a fixed prefix and
                // suffix.
                record.md5Value = Md5Util.checkSum(String.format("^&ui%s47dr",
                        Md5Util.checkSum(value)));
                record.save(context);
            }
        }
        // Also reached when the SDK gave nothing, so the two-second limit counts from the end of
        // this attempt.
        record.fetchedFromSdk = true;
        record.lastFetchTime = System.currentTimeMillis();
        record.fetching.set(false);
    }

    public static boolean isSupported(Context context) {
        checkContext(context);
        checkInited(context);
        return isSupported;
    }

    /**
     * Lets any public getter initialize on first use when init was never called.
     */
    private static void checkInited(Context context) {
        if (!inited) {
            init(context);
        }
    }

    private static void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
    }

    private static void checkType(int type) {
        if (type < TYPE_GUID || type > MAX_INDEX) {
            throw new IllegalArgumentException("unknow openid type");
        }
    }

    private static void checkMainThread(boolean sync) {
        // Throws only for a synchronous fetch on the main looper; asynchronous calls may come from
        // any thread.
        if (sync && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("can't run on MainThread when sync");
        }
    }

    public static String getHeytapId(Context context, int type) {
        return getHeytapId(context, type, false);
    }

    /**
     * With sync false the result is the cached value at call time, possibly empty while a
     * background fetch runs. With sync true the fetch finishes before returning, unless the time
     * limit or another fetch in flight skips it, in which case the current value is returned.
     */
    public static String getHeytapId(Context context, int type, boolean sync) {
        checkContext(context);
        checkMainThread(sync);
        checkType(type);
        checkInited(context);
        final IdRecord record = ids[type];
        if(TextUtils.isEmpty(record.mValue)){
            initIdFromSDK(context, record, sync);
        }
        return record.mValue;
    }

    public static String getHeytapIdMd5(Context context, int type) {
        return getHeytapIdMd5(context, type, false);
    }

    /**
     * Same flow as getHeytapId, but an empty MD5 form is what triggers the fetch.
     */
    public static String getHeytapIdMd5(Context context, int type, boolean sync) {
        checkContext(context);
        checkMainThread(sync);
        checkType(type);
        checkInited(context);
        final IdRecord record = ids[type];
        if(TextUtils.isEmpty(record.md5Value)){
            initIdFromSDK(context, record, sync);
        }
        return record.md5Value;
    }

    public static String getHeytapIdEncrypt(Context context, int type) {
        return getHeytapIdEncrypt(context, type, false);
    }

    public static String getHeytapIdEncrypt(Context context, int type, boolean sync) {
        checkContext(context);
        checkMainThread(sync);
        checkType(type);
        checkInited(context);
        final IdRecord record = ids[type];
        if(TextUtils.isEmpty(record.encryptedValue)){
            initIdFromSDK(context, record, sync);
        }
        return record.encryptedValue;
    }

    /**
     * True once a fetch for that type has finished since start or the last reset; does not
     * initialize.
     */
    public static boolean isInitedFromSDK(int type) {
        checkType(type);
        return ids[type].fetchedFromSdk;
    }

    /**
     * The reset runs later on TaskExecutor2, so old values can still be returned right after this
     * call. Holding valueLock keeps a fetch from storing a value between resetting the records and
     * clearing the file.
     */
    public static void clearStoreCache(final Context context) {
        checkContext(context);
        TaskExecutor2.getInstance().execute(() -> {
            synchronized (valueLock) {
                for (IdRecord record : ids) {
                    record.reset();
                }

                try {
                    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear()
                            .apply();
                } catch (Throwable ignore) {

                }
            }
        });
    }

    static {
        // Each record has its own three preference keys and starts empty until load() runs.
        ids[TYPE_GUID] = new IdRecord(TYPE_GUID, "GUID", "diug", "diug_encrypt",
                "diug_md5", EMPTY, EMPTY, EMPTY);

        ids[TYPE_OUID] = new IdRecord(TYPE_OUID, "OUID", "diuo", "diuo_encrypt",
                "diuo_md5", EMPTY, EMPTY, EMPTY);

        ids[TYPE_DUID] = new IdRecord(TYPE_DUID, "DUID", "diud", "diud_encrypt",
                "diud_md5", EMPTY, EMPTY, EMPTY);

        ids[TYPE_AUID] = new IdRecord(TYPE_AUID, "AUID", "diua", "diua_encrypt",
                "diua_md5", EMPTY, EMPTY, EMPTY);
    }

    private final static class IdRecord {
        final int mIndex;

        final String mName;
        final String prefsName = PREFS_NAME;
        final String mKey;
        final String encryptKey;
        final String md5Key;

        String mValue;
        String encryptedValue;
        String md5Value;

        AtomicBoolean fetching = new AtomicBoolean(false);
        long lastFetchTime = 0;
        boolean fetchedFromSdk = false;

        IdRecord(int index, String name, String key, String encryptKey, String md5Key,
                String value, String encryptedValue, String md5Value) {
            mIndex = index;
            mName = name;
            mKey = key;
            this.encryptKey = encryptKey;
            this.md5Key = md5Key;
            mValue = value;
            this.encryptedValue = encryptedValue;
            this.md5Value = md5Value;
        }

        void load(Context context) {
            final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // Missing keys read as empty strings, which the getters treat as not yet fetched.
            encryptedValue = sp.getString(encryptKey, EMPTY);
            md5Value = sp.getString(md5Key, EMPTY);
            mValue = sp.getString(mKey, EMPTY);
        }

        void save(Context context) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putString(mKey, mValue)
                    .putString(encryptKey, encryptedValue)
                    .putString(md5Key, md5Value)
                    .apply();
        }

        void reset() {
            encryptedValue = EMPTY;
            md5Value = EMPTY;
            mValue = EMPTY;

            fetchedFromSdk = false;
            lastFetchTime = 0;
            // Zeroing lastFetchTime lets the next getter fetch at once instead of waiting out the
            // two seconds.
            fetching.set(false);
        }
    }
}
