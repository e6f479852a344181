/*
 * Both methods ignore the view and the flag and do nothing.
 */
package com.view.flags;

import android.view.View;

public class ViewFlags {

    public static void setFlag(View view, int flag) {
        // No-op.
    }

    public static void clearFlag(View view, int flag) {
        // No-op.
    }

}
