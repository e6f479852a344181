/*
 * Gives RegionJudge its region code from the SIM's country ISO code. When the telephony service is
 * missing, throws or reports no SIM country, it uses the default locale's country instead.
 */
package com.heytap.statistics.upload;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Other devices, which have no system region setting: the SIM's country, else the locale's.
 */
class OneRegionJudge extends RegionJudge {

    OneRegionJudge(Context context) {
        super(context);
    }

    @Override
    protected String getRegion() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String country = tm == null ? null : tm.getSimCountryIso();
            if (!TextUtils.isEmpty(country)) {
                return country;
            }
        } catch (Exception ignored) {
        }
        // Reached on an empty SIM country or on any exception. The locale's country can itself be
        // empty, and RegionJudge then treats the device as the China version.
        return Locale.getDefault().getCountry();
    }
}
