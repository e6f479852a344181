/*
 * A TextView that keeps its marquee scrolling by reporting itself focused while marquee is on and
 * by hiding focus-loss callbacks from TextView. setMarquee sets the flag that isFocused returns
 * and switches focusability and horizontal scrolling with it. setNoInterceptTouch makes touches go
 * unconsumed. Long clicks are swallowed by a listener.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.util.log.MLog;

public class MarqueeTextView extends TextView {

    private static final String TAG = "MarqueeTextView";

    private boolean isMarquee = true;
    private boolean isInterceptTouch = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Returning true marks every long click as handled, so TextView's own long-press handling
        // does not run after it.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus reaches super; a loss is dropped, so TextView never sees the view as
        // unfocused.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isInterceptTouch) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Returns the marquee flag instead of the real focus state, because TextView only runs an
     * ellipsize marquee on a view it considers focused.
     */
    @Override
    public boolean isFocused() {
        return isMarquee;
    }

    public void setMarquee(boolean isMarquee) {
        this.isMarquee = isMarquee;
        this.setFocusable(isMarquee);
        this.setFocusableInTouchMode(isMarquee);
        this.setHorizontallyScrolling(isMarquee);
    }

    @Override
    public boolean performLongClick() {
        // Any Throwable from the long-click chain is logged and the click is reported as
        // unhandled.
        try {
            return super.performLongClick();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return false;
    }

    public void setNoInterceptTouch() {
        isInterceptTouch = false;
    }
}
