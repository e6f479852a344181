// Stand-in for the ad SDK's open-ID support check (com.ixtavio.cmn.third.id; not served).
package com.ixtavio.cmn.third.id;

import android.content.Context;

import com.heytap.openid.sdk.HeytapIDSDK;

final class OpenIdSupportChecker {

    private OpenIdSupportChecker() {
    }

    static boolean isSupportedOpenId(Context context) {
        return HeytapIDSDK.isSupported();
    }
}
