/*
 * Wraps a TextView's link movement handling so that a press held longer than 500 ms without moving
 * more than 20 (as measured by MotionUtils.distance) is not passed on to the superclass.
 * Per-gesture state is reset on ACTION_DOWN and updated on move and up events.
 */
package com.yy.mobile.ui.chatemotion;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import mobile.yy.com.toucheventbus.MotionUtils;

/**
 * 增加手指移动距离阈值
 * TextView帮助类
 * 避免手指误滑动
 *
 */
public class ChatLinkMovementMethod extends LinkMovementMethod {

    private float touchX;

    private float touchY;

    private long downTime = 0;

    private boolean move = false;

    private boolean longClick = false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            downTime = System.currentTimeMillis();
            longClick = false;
            move = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!move) {
                float currX = event.getX();
                float currY = event.getY();
                // Once movement passes 20, move stays true for the rest of the gesture, so later
                // moves skip the distance check.
                float distance = MotionUtils.distance(touchX, touchY, currX, currY);
                if (distance > 20) {
                    move = true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (!move) {
                // A still press released after 500 ms sets longClick, so this up event is not
                // handed to the superclass.
                if (System.currentTimeMillis() - downTime > 500) {
                    longClick = true;
                }
            }
            Log.d("zycheck", "" + move);
        }


        if (!longClick)
            super.onTouchEvent(widget, buffer, event);
        else
            Log.d("zycheck", "longclick2333");
        // Returns false whatever the superclass reported.
        return false;
    }

}
