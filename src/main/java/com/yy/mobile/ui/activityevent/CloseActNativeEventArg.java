/*
 * Carries the name of a native activity view to close, as an event payload whose toString prints
 * that name.
 */
package com.yy.mobile.ui.activityevent;

import androidx.annotation.NonNull;

public class CloseActNativeEventArg
{
    public String actName;

    public CloseActNativeEventArg(@NonNull String actName)
    {
        this.actName = actName;
    }

    @Override
    public String toString()
    {
        return "CloseActNativeEventArg{" +
                "actName=" + actName +"}";
    }

}
