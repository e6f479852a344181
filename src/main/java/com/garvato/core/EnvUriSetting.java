/*
 * Names the three server environments, each carrying mutable index and data domains that Env fills
 * at startup, and picks the active one from a saved ordinal.
 */
package com.garvato.core;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.CommonPref;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public enum EnvUriSetting {

    /**
     * for debug
     */
    Dev,
    Product,
    Test;


    public static final String URI_APP_TYPE_YY = "mobyy";

    @Retention(RetentionPolicy.SOURCE)
    public @interface UriAppType {
    }

    /**
     * Null until Env.initUriDomains sets them; shared process-wide because each enum constant is a
     * single object.
     */
    private String mIdxDomain;
    private String mDataDomain;

    private static String sUriAppType;

    /**
     * Release builds always get Product. In debug, a saved 0 gives Dev and 2 gives Test, while -1
     * or an out-of-range value gives Product.
     */
    public static EnvUriSetting getUriSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            int pref = CommonPref.getInstance().getInt("PREF_URI_SETTING", -1);
            if (pref > -1 && pref < EnvUriSetting.values().length) {
                return values()[pref];
            }
        }
        return EnvUriSetting.Product;
    }

    public String getIdxDomain() {
        return mIdxDomain;
    }

    public void setIdxDomain(String mIdxDomain) {
        this.mIdxDomain = mIdxDomain;
    }

    public String getDataDomain() {
        return mDataDomain;
    }

    public void setDataDomain(String mDataDomain) {
        this.mDataDomain = mDataDomain;
    }

    public static String getUriAppType() {
        return sUriAppType;
    }

    public static void setUriAppType(@UriAppType String mUriAppType) {
        EnvUriSetting.sUriAppType = mUriAppType;
    }
}
