/*
 * Static helpers for three jobs: reading the package name out of a package: URI, detecting night
 * mode, and fetching OUID/DUID values from HeytapIDSDK. OUID/DUID values are cached in two static
 * fields that both getOpenId overloads and getCacheOpenId share. Both lookups read the cache first
 * and ask the SDK only on a miss, storing whatever the SDK returns. The callback overload does the
 * SDK call on the disk-IO executor and delivers the result on the main-thread executor. The
 * two-argument overload makes the call on the caller's thread.
 */
package com.heytap.live.statistic_api.stat;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.heytap.openid.sdk.HeytapIDSDK;
import com.heytap.struct.webservice.executor.AppExecutors;

import io.reactivex.functions.Consumer;

public class AppUtilsVideo {

    /**
     * Null until the first SDK lookup for the matching type. Because lookups test the cache with
     * isEmpty, a stored empty string still counts as a miss.
     */
    private static String ouidCache = null;
    private static String duidCache = null;

    public static final byte TYPE_OUID = 0;
    public static final byte TYPE_DUID = 1;


    /**
     * Lint-only constraint that limits the int parameters to TYPE_OUID or TYPE_DUID. The byte
     * constants widen to int.
     */
    @IntDef({TYPE_OUID, TYPE_DUID})
    public @interface IOpenid {
    }

    /**
     * For example, package:com.example.app gives "com.example.app". The result is still
     * percent-encoded, and null comes back for a null URI, another scheme or an empty part.
     */
    public static String getPackageName(Uri uri) {
        if (uri != null && "package".equals(uri.getScheme())) {
            String pkg = uri.getEncodedSchemeSpecificPart();
            return TextUtils.isEmpty(pkg) ? null : pkg;
        }
        return null;
    }


    /**
     * The consumer gets null when the SDK is unsupported, and gets a cached value at once on the
     * calling thread. Otherwise it gets a later result on the main thread. A null consumer makes
     * this a no-op. An unknown type that misses the cache delivers "".
     */
    public static void getOpenId(final Context context, @IOpenid final int type, final Consumer<String> consumer) {
        if (null == consumer) {
            return;
        }
        if (!HeytapIDSDK.isSupported()) {
            try {
                consumer.accept(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        String cacheValue = null;
        try {
            switch (type) {
                case TYPE_OUID:
                    cacheValue = ouidCache;
                    break;
                case TYPE_DUID:
                    cacheValue = duidCache;
                    break;
                default:
                    break;
            }
            // An empty cached string falls through to a fresh SDK query instead of being
            // delivered.
            if (!TextUtils.isEmpty(cacheValue)) {
                consumer.accept(cacheValue);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The SDK query and the cache write both happen on the IO thread.
        AppExecutors.diskIO().execute(() -> {
            String value = "";
            switch (type) {
                case TYPE_OUID:
                    value = HeytapIDSDK.getOUID(context.getApplicationContext());
                    ouidCache = value;
                    break;
                case TYPE_DUID:
                    value = HeytapIDSDK.getDUID(context.getApplicationContext());
                    duidCache = value;
                    break;
                default:
                    break;
            }
            String finalValue = value;
            // The consumer always runs on the main-thread executor, and exceptions it throws are
            // printed and swallowed.
            AppExecutors.mainThread().execute(() -> {
                try {
                    consumer.accept(finalValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * 该方法会同步堵塞主线程，请使用正确的位置
     */
    public static String getOpenId(Context context, @IOpenid final int type) {
        // Returns "" when unsupported. An unknown type skips both switches and returns null.
        if (!HeytapIDSDK.isSupported()) {
            return "";
        }
        String value = null;
        switch (type) {
            case TYPE_OUID:
                value = ouidCache;
                break;
            case TYPE_DUID:
                value = duidCache;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        switch (type) {
            case TYPE_OUID:
                value = HeytapIDSDK.getOUID(context.getApplicationContext());
                ouidCache = value;
                break;
            case TYPE_DUID:
                value = HeytapIDSDK.getDUID(context.getApplicationContext());
                duidCache = value;
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Never queries the SDK, so it returns null before the first lookup of that type and "" for an
     * unknown type.
     */
    public static String getCacheOpenId(@IOpenid final int type) {
        switch (type) {
            case TYPE_OUID:
                return ouidCache;
            case TYPE_DUID:
                return duidCache;
            default:
                return "";
        }
    }

    /**
     * Masks the night bits of uiMode. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
     * false.
     */
    public static boolean isNightMode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return Configuration.UI_MODE_NIGHT_YES == (config.uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
