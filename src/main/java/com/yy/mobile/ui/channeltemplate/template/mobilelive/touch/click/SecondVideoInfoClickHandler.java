/*
 * A touch-bus listener that sends each received touch event straight into its view.
 */
package com.yy.mobile.ui.channeltemplate.template.mobilelive.touch.click;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import mobile.yy.com.toucheventbus.ImEventListener;
import mobile.yy.com.toucheventbus.MotionUtils;

public class SecondVideoInfoClickHandler extends ImEventListener<View> {

    @Override
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent event, boolean intercept) {
       super.onTouch(view,event,intercept);


        // The super call's result is discarded. The event goes through MotionUtils.reviseToView,
        // and the return value reports whether the view's dispatchTouchEvent consumed it.
        MotionUtils.reviseToView(view, event);
        return view.dispatchTouchEvent(event);
    }

    @Override
    @NonNull
    protected String name() {
        return "SecondVideoInfoClickHandler";
    }
}
