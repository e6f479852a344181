/*
 * Immutable carrier for one RelativeLayout.LayoutParams object. getParams returns that same
 * instance, so changing it also changes the sender's object.
 */
package com.yy.mobile.plugin.main.events;

import android.widget.RelativeLayout;

public final  class ChatLayoutParamsEvent {
    private final RelativeLayout.LayoutParams params;

    public ChatLayoutParamsEvent(RelativeLayout.LayoutParams p){
        params=p;
    }

    public RelativeLayout.LayoutParams getParams() {
        return params;
    }
}
