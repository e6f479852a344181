/*
 * Carries either a plugin view's layout parameters for RelativeLayout and LinearLayout parents, or
 * its interactive and visible flags. Each constructor fills one group and leaves the other at null
 * or false, so readers should check which group was set. Public fields and setters let holders
 * change either group afterwards.
 */
package com.yy.mobile.yyapi.event;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PluginLayoutState {

    /**
     *  插件View的布局参数
     */
    public RelativeLayout.LayoutParams relativeParams;
    public LinearLayout.LayoutParams linearParams;

    /**
     * 记录插件 可交互,可见
     *
     */
    public boolean interactive;
    public boolean visible;

    /**
     * Both flags start false here.
     */
    public PluginLayoutState(RelativeLayout.LayoutParams relativeParams, LinearLayout.LayoutParams linearParams) {
        this.relativeParams = relativeParams;
        this.linearParams = linearParams;
    }

    public PluginLayoutState(boolean interactive, boolean visible) {
        this.interactive = interactive;
        this.visible = visible;
    }

    public void setRelativeParams(RelativeLayout.LayoutParams relativeParams) {
        this.relativeParams = relativeParams;
    }

    public void setLinearParams(LinearLayout.LayoutParams linearParams) {
        this.linearParams = linearParams;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
