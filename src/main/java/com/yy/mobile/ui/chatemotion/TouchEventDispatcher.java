package com.yy.mobile.ui.chatemotion;

import android.view.MotionEvent;

/**
 * 用于Dispatch Touch Event
 */

public interface TouchEventDispatcher {
    /**
     * 传递Touch Event
     *
     * @param ev TouchEvent
     * @return 是否消耗掉该TouchEvent
     */
    boolean dispatchTouchEvent(MotionEvent ev);
}
