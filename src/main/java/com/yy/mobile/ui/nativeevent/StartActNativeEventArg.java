/*
 * Describes a native activity to start by its name and priority, plus either a fragment class or a
 * ready-made view with a size.
 */
package com.yy.mobile.ui.nativeevent;

import android.view.View;

import androidx.annotation.NonNull;

import com.yy.mobile.ui.NativeActivityFragment;

public class StartActNativeEventArg {
    public String actName;

    public long priority;

    public Class<? extends NativeActivityFragment> actClass;

    public View actView;

    /**
     * Size for actView; both are set only by the view constructor and otherwise stay 0.
     */
    public int width;
    public int height;

    /**
     * Class form: actView stays null, and width and height stay 0.
     */
    public StartActNativeEventArg(@NonNull String actName, Class<? extends NativeActivityFragment> actClz, long priority) {
        this.actName = actName;
        this.priority = priority;
        this.actClass = actClz;
    }

    /**
     * View form: actClass stays null, so a reader can tell the two forms apart by which field is
     * set.
     */
    public StartActNativeEventArg(@NonNull String actName, @NonNull View actView, int width, int height, long priority) {
        this.actName = actName;
        this.actView = actView;
        this.width = width;
        this.height = height;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "StartActNativeEventArg{" +
                "actName=" + actName +
                "priority=" + priority +
                "actClz=" + actClass +
                "actView=" + actView +
                "width=" + width +
                "height=" + height + "}";
    }
}
