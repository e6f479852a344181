/*
 * Wraps the name of a native activity as the argument of a close event, and toString renders that
 * name as text.
 */
package com.yy.mobile.ui.nativeevent;

import androidx.annotation.NonNull;

public class CloseActNativeEventArg {
    public String actName;

    public CloseActNativeEventArg(@NonNull String actName) {
        this.actName = actName;
    }

    @Override
    public String toString() {
        return "CloseActNativeEventArg{" +
                "actName=" + actName + "}";
    }
}
