/*
 * Stand-in for the vendor's credit SDK facade (com.heytap.uccreditlib.UCCreditAgent), which no
 * registry serves. The credit (points and sign-in) service is the vendor's account server, which
 * is not rebuilt: getSignInfo reports a failure, and the start* calls open the SDK's own pages in
 * this app (declared in the manifest) when one is there, and nothing otherwise.
 */
package com.heytap.uccreditlib;

import android.content.Context;
import android.content.Intent;

public final class UCCreditAgent {
    /** Result code of a request that reached no credit server. */
    public static final int CODE_NO_SERVICE = 20004;

    private static final String EXTRA_APP_CODE = "ACTIVITY_EXTRA_APP_CODE";
    private static final String SIGN_ACTIVITY = "com.heytap.uccreditlib.internal.CreditSignMainActivity";
    private static final String HISTORY_ACTIVITY = "com.heytap.uccreditlib.internal.UserCreditsHistoryActivity";

    private UCCreditAgent() {
    }

    public static void getSignInfo(Context context, String token, String imei, CreditCallback callback) {
        if (callback != null) {
            callback.onFailed(CODE_NO_SERVICE, "credit service unavailable");
        }
    }

    public static void startCreditSignActivity(Context context, String appCode) {
        start(context, SIGN_ACTIVITY, appCode);
    }

    public static void startCreditHistoryActivity(Context context, String appCode) {
        start(context, HISTORY_ACTIVITY, appCode);
    }

    /** The credit market is a page of the vendor's server; there is none to open. */
    public static void startCreditMarketActivity(Context context, String appCode, String url, int requestCode) {
    }

    private static void start(Context context, String activity, String appCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, activity).putExtra(EXTRA_APP_CODE, appCode);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
