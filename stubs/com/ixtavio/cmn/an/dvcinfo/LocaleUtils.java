// Stand-in for the ad SDK's locale helper (com.ixtavio.cmn.an.dvcinfo; not served): the default
// locale's country and language.
package com.ixtavio.cmn.an.dvcinfo;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
