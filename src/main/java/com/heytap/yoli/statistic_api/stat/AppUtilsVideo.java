/*
 * Static helpers that pull the package name out of a "package:" URI, detect night mode from the
 * current UI configuration, and fetch the OUID or DUID open ID from HeytapIDSDK. The two IDs are
 * cached in static fields that are shared by both getOpenId variants and getCacheOpenId. The
 * callback form answers from the cache at once, or else queries the SDK on the disk-IO executor
 * and delivers the result on the main thread. The returning form queries on the caller's thread,
 * and getCacheOpenId only reads the cache.
 */
package com.heytap.yoli.statistic_api.stat;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.heytap.openid.sdk.HeytapIDSDK;
import com.heytap.struct.webservice.executor.AppExecutors;

import io.reactivex.functions.Consumer;

public class AppUtilsVideo {

    private static String cachedOuid;
    private static String cachedDuid;

    /**
     * Returns the encoded scheme-specific part, e.g. "package:com.example.app" gives
     * "com.example.app"; a null URI, any other scheme or an empty part gives null.
     */
    public static String getPackageName(Uri uri) {
        if (uri == null || !"package".equals(uri.getScheme())) {
            return null;
        }
        String packageName = uri.getEncodedSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            packageName = null;
        }
        return packageName;
    }

    public static boolean isNightMode(Context context) {
        // Masking keeps only the night bits of uiMode, so other flags packed into the same int
        // cannot affect the comparison.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return Configuration.UI_MODE_NIGHT_YES == uiMode;
    }

    /**
     * Lets lint restrict the type argument of the getOpenId methods to TYPE_OUID or TYPE_DUID.
     */
    @IntDef({TYPE_OUID, TYPE_DUID})
    public @interface IOpenid {
    }

    public static final byte TYPE_OUID = 0;
    public static final byte TYPE_DUID = 1;

    public static void getOpenId(Context context, @IOpenid int type, Consumer consumer) {
        // With no consumer nothing happens; with a consumer but an unsupported SDK, it receives
        // null synchronously on the caller's thread.
        if (consumer == null || !HeytapIDSDK.isSupported()) {
            try {
                if (consumer != null) {
                    consumer.accept(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        String openId = null;
        switch (type) {
            case AppUtilsVideo.TYPE_OUID:
                openId = cachedOuid;
                break;
            case TYPE_DUID:
                openId = cachedDuid;
                break;
            default:
                break;
        }

        try {
            // Cache hit: the consumer runs synchronously on the caller's thread, not on the main
            // thread. An empty cached value counts as a miss and is fetched again.
            if (!TextUtils.isEmpty(openId)) {
                consumer.accept(openId);
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Returning here keeps a consumer that threw on the cached value from being called a
            // second time by a fetch.
            return;
        }

        // Cache miss: the SDK call runs on the disk-IO pool and the cache is written from that
        // thread; an unknown type leaves id as "" and the consumer gets "".
        AppExecutors.diskIO().execute(() -> {
            // 线程池中获取结果
            String id = "";
            switch (type) {
                case AppUtilsVideo.TYPE_OUID:
                    id = HeytapIDSDK.getOUID(context.getApplicationContext());
                    cachedOuid = id;
                    break;
                case AppUtilsVideo.TYPE_DUID:
                    id = HeytapIDSDK.getDUID(context.getApplicationContext());
                    cachedDuid = id;
                    break;
                default:
                    break;
            }
            // The lambda needs an effectively final variable, and id is reassigned in the switch
            // above.
            final String finalId = id;
            AppExecutors.mainThread().execute(() -> {
                try {
                    consumer.accept(finalId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        });
    }

    /**
     * Blocking variant: on a cache miss it calls the SDK on the current thread. Returns "" when
     * the SDK is unsupported and null for an unknown type.
     */
    public static String getOpenId(Context context, @IOpenid int type) {
        if (!HeytapIDSDK.isSupported()) {
            return "";
        }
        String openId = null;
        switch (type) {
            case AppUtilsVideo.TYPE_OUID:
                openId = cachedOuid;
                break;
            case TYPE_DUID:
                openId = cachedDuid;
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(openId)) {
            return openId;
        }

        switch (type) {
            case AppUtilsVideo.TYPE_OUID:
                openId = HeytapIDSDK.getOUID(context.getApplicationContext());
                cachedOuid = openId;
                break;
            case TYPE_DUID:
                openId = HeytapIDSDK.getDUID(context.getApplicationContext());
                cachedDuid = openId;
                break;
            default:
                break;
        }
        return openId;
    }

    /**
     * Never queries the SDK: returns null before the first successful fetch of that type, and ""
     * only for an unknown type.
     */
    public static String getCacheOpenId(@IOpenid int type) {
        String openId = "";
        switch (type) {
            case AppUtilsVideo.TYPE_OUID:
                openId = cachedOuid;
                break;
            case TYPE_DUID:
                openId = cachedDuid;
                break;
            default:
                break;
        }
        return openId;
    }
}
