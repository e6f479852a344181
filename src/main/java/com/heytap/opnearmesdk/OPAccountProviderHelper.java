package com.heytap.opnearmesdk;

import android.content.Context;

/**
 * Reads the token that the OP account app shares with the given package. Sign-in is not rebuilt:
 * this stand-in reaches no account app, so there is never a token and OPUtils reports the OP
 * account as logged out.
 */
class OPAccountProviderHelper {
    static String getOPTokenForProvider(Context context, String packageName) {
        return null;
    }
}
