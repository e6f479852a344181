/*
 * Resolves string resources with format arguments and falls back to the unformatted resource text,
 * logged through LogFacade, when formatting throws.
 */
package com.heytap.live.youth_mode.base;

import android.content.Context;

import com.heytap.browser.yoli.log.LogFacade;

public class StringFormatUtils {

    public static String getString(Context context, int id, Object... formatArgs) {
        String s;
        try {
            // A failure such as a format-argument mismatch is logged with the resource name, and
            // the raw template is returned in place of a crash.
            s = context.getResources().getString(id, formatArgs);
        } catch (Exception e) {
            LogFacade.e("StringFormatUtils", "getString " + context.getResources().getResourceName(id) +"-> error :"+ e.toString());
            s = context.getResources().getString(id);
        }
        return s;
    }

    public static String format(Context context, int id, Object... formatArgs) {
        String s;
        try {
            // Formats with String.format and the default format locale, so the result is always a
            // plain String and spans in the arguments are lost.
            s = String.format(context.getString(id), formatArgs);
        } catch (Exception e) {
            LogFacade.e("StringFormatUtils", "format " + context.getResources().getResourceName(id) +"-> error :"+ e.toString());
            s = context.getResources().getString(id);
        }
        return s;
    }

}
