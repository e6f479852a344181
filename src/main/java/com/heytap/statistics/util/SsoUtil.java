package com.heytap.statistics.util;

import android.content.Context;

import com.heytap.statistics.storage.PrefsStore;

public class SsoUtil {

    /**
     * The account id that the app set through the SDK, "0" when none is stored.
     */
    public static String getSsoId(Context context) {
        return PrefsStore.getSsoID(context);
    }
}
