package com.heytap.mid_kit.common.breeno;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.GlobalConfig;

/**
 * Stand-in for the subscription of the hot-video card to the phone's voice assistant (Breeno).
 * The assistant is a separate program on the device and is not part of this app, so no request
 * reaches it: every mode answers "0", that is not subscribed (mode 0 queries, 1 subscribes,
 * 2 unsubscribes). Callers treat "1" as subscribed and "400009" as the assistant's own refusal.
 */
public class Breeno {
    private static final String TAG = "Breeno";

    public static final String NOT_SUBSCRIBED = "0";

    public static String subscribe(Context context, int mode, GlobalConfig config) {
        CommonLog.d(TAG, "subscribe mode %d: no assistant in this build", mode);
        return NOT_SUBSCRIBED;
    }
}
