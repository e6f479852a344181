// Stand-in for the ad SDK's telephony helper (com.ixtavio.cmn.an.syssvc.telephony; not served).
package com.ixtavio.cmn.an.syssvc.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyUtils {

    private TelephonyUtils() {
    }

    /** The SIM's MCC+MNC, or "" without a SIM. */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }
}
