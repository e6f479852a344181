/*
 * Event payload asking for a native activity view to start, with a name and a priority plus either
 * a fragment class or a ready-made view and its pixel size.
 */
package com.yy.mobile.ui.activityevent;

import android.view.View;

import androidx.annotation.NonNull;

import com.yy.mobile.ui.NativeActivityFragment;

public class StartActNativeEventArg
{

    public String actName;
    public long priority;
    public Class<? extends NativeActivityFragment> actClz;
    public View actView;
    public int width, height;

    /**
     * Fragment form: actView stays null and width and height stay 0.
     */
    public StartActNativeEventArg(@NonNull String actName, Class<? extends NativeActivityFragment> actClz, long priority)
    {
        this.actName = actName;
        this.priority = priority;
        this.actClz = actClz;
    }

    /**
     * View form: actClz stays null.
     */
    public StartActNativeEventArg(@NonNull String actName, @NonNull View view, int width, int height, long priority)
    {
        this.actName = actName;
        this.actView = view;
        this.width = width;
        this.height = height;
        this.priority = priority;
    }

    @Override
    public String toString()
    {
        // Fields are joined with no separators, so each value runs straight into the next field
        // name.
        return "StartActNativeEventArg{" +
                "actName=" + actName + "priority=" + priority + "actClz=" + actClz+ "actView=" + actView +
                  "width=" + width + "height=" + height + "}";
    }

}
