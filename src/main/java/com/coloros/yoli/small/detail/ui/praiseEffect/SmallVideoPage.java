/*
 * Hosts one full-page item: it turns taps on the page into single-tap, double-tap and child-click
 * callbacks on a PageListener, and it keeps a PraiseEffectDrawable as its foreground. Touches go
 * through onTouchEvent into a GestureDetector. The detector's callbacks record the time of the
 * last double tap, which is then used to drop single taps that come right after it. onLayout
 * compares the new size with the last one and posts a size-change notice. alignEffectTo moves the
 * foreground effect over a target view, using the like icon's intrinsic width loaded in init.
 */
package com.coloros.yoli.small.detail.ui.praiseEffect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.coloros.mid_kit.common.HandlerUtils;
import com.coloros.yoli.R;

import java.util.Locale;

/**
 * Page container that dispatches tap gestures and hosts the praise effect foreground.
 */
public class SmallVideoPage extends FrameLayout implements View.OnClickListener {
    /**
     * Every callback receives this page so one listener can serve many pages; callbacks are
     * skipped while no listener is set.
     */
    public interface PageListener {
        /**
         * Called after the page's width or height has changed.
         */
        void onSizeChanged();

        /**
         * Delivered only for a confirmed single tap that does not land within 1000 ms of the last
         * double tap.
         */
        void onSingleTap(SmallVideoPage smallVideoPage);

        /**
         * x and y are the double-tap position in this page's own pixels, truncated from the
         * event's float coordinates.
         */
        void onDoubleTapAt(SmallVideoPage smallVideoPage, int x, int y);

        /**
         * Fired from onClick for any view that has this page set as its click listener.
         */
        void onChildClick(SmallVideoPage smallVideoPage, View view);
    }

    /**
     * Identity hash of this page as "0x" plus eight lowercase hex digits, fixed once in init.
     */
    private String identityHash;

    private GestureDetector mGestureDetector;

    /**
     * Size seen at the last layout; starting at 0 means the first layout with a non-zero size
     * posts a size-change notice.
     */
    private int mLastWidth = 0;
    private int mLastHeight = 0;

    /**
     * Intrinsic size of the like icon; only the width is used, to centre the effect in
     * alignEffectTo.
     */
    private int iconWidth;
    private int iconHeight;

    /**
     * Wall-clock time in ms of the last double tap; 0 until one happens.
     */
    private long lastDoubleTapTime;

    private PageListener pageListener;

    /**
     * Posted to the handler rather than called inside onLayout, so the listener runs after the
     * layout pass has returned.
     */
    private final Runnable layoutChangedRunnable = new Runnable() {
        @Override
        public void run() {
            if (pageListener != null) {
                pageListener.onSizeChanged();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    super.onDown(e);
                    // Returning true on the down event makes the detector report that event as
                    // consumed, so the rest of the gesture keeps arriving here.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    super.onSingleTapConfirmed(e);
                    Log.w("SmallVideoPage", "onSingleTapConfirmed");

                    // Swallows quick taps after a double tap; for example, a double tap at 10000
                    // ms followed by a tap confirmed at 10600 ms gives 600 < 1000, so no
                    // onSingleTap is sent.
                    if (Math.abs(System.currentTimeMillis() - lastDoubleTapTime) < 1000) {
                        return true;
                    }
                    if (pageListener != null) {
                        pageListener.onSingleTap(SmallVideoPage.this);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    super.onDoubleTapEvent(e);
                    Log.w("SmallVideoPage", "onDoubleTapEvent");
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Log.w("SmallVideoPage", "onDoubleTap");
                    super.onDoubleTap(e);
                    // The time is stored before the listener runs, so single taps that follow are
                    // measured from this double tap.
                    lastDoubleTapTime = System.currentTimeMillis();
                    if (pageListener != null) {
                        pageListener.onDoubleTapAt(SmallVideoPage.this, (int) e.getX(), (int) e.getY());
                    }
                    return true;
                }
            };

    private PraiseEffectDrawable foregroundDrawable;

    public SmallVideoPage(Context context) {
        super(context);
        init(context);
    }

    public SmallVideoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallVideoPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Clears the will-not-draw flag so the view's own draw pass runs and paints the foreground
        // effect drawable.
        setWillNotDraw(false);
        foregroundDrawable = new PraiseEffectDrawable(context);
        setForeground(foregroundDrawable);
        identityHash = identityHashOf(this);
        mGestureDetector = new GestureDetector(context, gestureListener);
        // The like icon is loaded only to read its intrinsic size.
        Drawable d = context.getResources().getDrawable(R.drawable.small_video_like_n);
        iconWidth = d.getIntrinsicWidth();
        iconHeight = d.getIntrinsicHeight();
    }

    private String identityHashOf(Object obj) {
        return obj == null ?
                "null" :
                String.format(Locale.US, "0x%08x", System.identityHashCode(obj));
    }

    public PraiseEffectDrawable getForegroundDrawable() {
        return foregroundDrawable;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;

    }

    @Override
    public void onClick(View v) {
        if (pageListener != null) {
            pageListener.onChildClick(this, v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(getResources().getColor(R.color.small_container_background_color));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // Repeated layouts at an unchanged size post nothing; only a change in width or height
        // notifies the listener.
        if (w != mLastWidth || h != mLastHeight) {
            mLastWidth = w;
            mLastHeight = h;
            HandlerUtils.getHandler().post(layoutChangedRunnable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The normal view handling runs first and the detector still sees every event; the event
        // counts as consumed if either side took it.
        boolean consumed = super.onTouchEvent(event);
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            consumed = true;
        }
        return consumed;
    }

    /**
     * Converts the target's window position into this page's coordinates. For example, a target at
     * (300, 900), the page at (0, 100), target width 120, icon width 80 and padding top 10 give x
     * = 300 + (120 - 80) / 2 = 320 and y = 800 + 10 = 810.
     */
    public void alignEffectTo(View targetView) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        int windowX = location[0];
        int windowY = location[1];
        // get the SmallVideoPage's location in Window
        this.getLocationInWindow(location);
        int pageX = windowX - location[0];
        int pageY = windowY - location[1];
        int x = pageX +
                (targetView.getWidth() - iconWidth) / 2;
        int y = pageY
                + targetView.getPaddingTop();
        foregroundDrawable.moveTo(x, y);
    }
}
