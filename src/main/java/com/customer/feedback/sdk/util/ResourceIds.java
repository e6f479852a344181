/*
 * Looks up resource ids by name and type at run time with Resources.getIdentifier, searching the
 * package of the given context; a name with no match returns 0, which callers must check before
 * use.
 */
package com.customer.feedback.sdk.util;

import android.content.Context;

public class ResourceIds {

    public static int getLayoutResId(Context context, String s) {
        return context.getResources().getIdentifier(s, "layout", context.getPackageName());
    }

    public static int getIdResId(Context context, String s) {
        return context.getResources().getIdentifier(s, "id", context.getPackageName());
    }

    public static int getStyleResId(Context context, String s) {
        return context.getResources().getIdentifier(s, "style", context.getPackageName());
    }

    public static int getDrawableResId(Context context, String s) {
        return context.getResources().getIdentifier(s, "drawable", context.getPackageName());
    }

    public static int getStringResId(Context context, String s) {
        return context.getResources().getIdentifier(s, "string", context.getPackageName());
    }
}
