/*
 * Follows the chain of ContextWrapper base contexts until it reaches an Activity, and returns null
 * when the chain ends in a context that is not a wrapper, or when the context is null.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtil {

    public static Activity convertActivity(Context context) {

        if (context instanceof Activity) {
            return ((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return convertActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

}
