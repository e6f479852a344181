/*
 * Player container that asks its parents not to intercept touches while a press is in progress, so
 * enclosing scrollers cannot take drags meant for the player. It sets the request on down and
 * clears it on up, and leaves its own interception decision to FrameLayout.
 */
package com.heytap.longvideo.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoPlayerFrameLayout extends FrameLayout {

    public VideoPlayerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时请求父容器不要拦截事件
                // disallowIntercept 是否禁止拦截
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }
}
