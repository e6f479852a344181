// Stand-in for the ad SDK's open-ID bridge (com.ixtavio.cmn.third.id; not served): hands on to the
// vendor open-ID SDK's stand-in (com.heytap.openid.sdk.HeytapIDSDK).
package com.ixtavio.cmn.third.id;

import android.content.Context;

import com.heytap.openid.sdk.HeytapIDSDK;

final class OpenIdProvider {

    private OpenIdProvider() {
    }

    static String getOuid(Context context) {
        return HeytapIDSDK.getOUID(context);
    }

    static String getDuid(Context context) {
        return HeytapIDSDK.getDUID(context);
    }

    static String getGuid(Context context) {
        return HeytapIDSDK.getGUID(context);
    }

    static void updateOpenId(Context context) {
        HeytapIDSDK.init(context);
    }

    /** Whether the open-ID service answers on this device. */
    static boolean getOuidStatus(Context context) {
        return HeytapIDSDK.isSupported();
    }

    /** The SDK stand-in keeps no cache. */
    static void clearIdCache(Context context) {
    }
}
