/*
 * Looks up colors and drawables by resource id or through a theme attribute, and formats a count
 * of seconds as zero-padded hours, minutes and seconds.
 */
package com.heytap.longvideo.core.ui.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;

public class DetailUtils {
    public static int getColor(Context context, @ColorRes int id) {
        return context.getResources().getColor(id);
    }

    public static int getDarkColor(Context context, @AttrRes int id) {
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved through the current theme, following references, to a resource
        // id; that id is then read as a color, so the attribute must point at a color resource.
        context.getTheme().resolveAttribute(id, typedValue, true);
        return context.getResources().getColor(typedValue.resourceId);
    }

    public static Drawable getDarkDrawable(Context context, @AttrRes int id) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        return context.getResources().getDrawable(typedValue.resourceId);
    }

    //将s转换为 00:00:00
    public static String secondToTime(int second) {
        // Example: 3725 seconds gives h=1, d=2, s=5 and "01:02:05"; hours do not wrap, so 360000
        // seconds prints "100:00:00".
        int h = second / 3600;
        int d = second / 60 % 60;
        int s = second % 60;
        return unitFormat(h) + ":" + unitFormat(d) + ":" + unitFormat(s);
    }

    private static String unitFormat(int value) {
        String retStr = null;
        // Only values 0 to 9 get a leading zero; all others print as they are.
        if (value >= 0 && value < 10) {
            retStr = "0" + value;
        } else {
            retStr = "" + value;
        }
        return retStr;
    }
}
