package com.yy.mobile.pref2;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/**
 * The one way the com.yy code opens its SharedPreferences files.
 */
public final class PrefHelper {

    private PrefHelper() {
    }

    /**
     * A null context falls back to the application context held by BasicConfig.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        Context ctx = context != null ? context : BasicConfig.getInstance().getAppContext();
        return ctx.getSharedPreferences(name, mode);
    }

    /**
     * The app's default preferences file, "<package>_preferences", as the settings screens read it.
     */
    public static SharedPreferences getDefaultPrf() {
        Context ctx = BasicConfig.getInstance().getAppContext();
        return getSharedPreferences(ctx, ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
