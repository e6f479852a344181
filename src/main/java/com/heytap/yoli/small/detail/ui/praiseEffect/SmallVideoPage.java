/*
 * Full-screen page container that turns touches into PageListener callbacks. A GestureDetector
 * separates confirmed single taps from double taps; a double tap records its time and reports its
 * coordinates, and single taps within one second of the last double tap are dropped. The page also
 * installs a SmallPageForegroundDrawable as its foreground, posts a frame-change callback when its
 * size changes, forwards confirm events from ImEventListener, and computes where the heart anchor
 * sits relative to a child view.
 */
package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedRunnable;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;

import java.util.Locale;

public class SmallVideoPage extends FrameLayout implements View.OnClickListener, ImEventListener {

    private static final String TAG = "SmallVideoPage";
    /**
     * Milliseconds after a double tap during which confirmed single taps are ignored.
     */
    private static final long MIN_SINGLE_TAB_DELTA = 1000;

    /**
     * These are read once at init from the like drawable; the width centres the heart in
     * updateHeartBreakAnchorOffsets.
     */
    private int mLikeDrawableW;
    private int mLikeDrawableH;

    private String mPageId;

    /**
     * The starting value of 0 is far from the current time, so the first single tap is always
     * reported.
     */
    private long mLastDoubleTapTimeMillis;

    private GestureDetector mGestureDetector;

    public interface PageListener {

        void onSmallPageClick(@NonNull SmallVideoPage page, @NonNull View view);

        void onSmallPageSingleTabConfirmed(@NonNull SmallVideoPage page);

        void onSmallPageDoubleTab(@NonNull SmallVideoPage page, int upRelativeX, int upRelativeY);

        void onSmallPageFrameChanged();

        void onSmallPageConfirmCheckedChanged(boolean isChecked);

        void onSmallPageConfirmClicked(boolean isChecked, boolean outClicked);
    }

    /**
     * Both sizes start at 0, so the first non-empty layout triggers a frame-change callback.
     */
    private int mLastWidth = 0;

    private int mLastHeight = 0;
    private PageListener mPageListener;

    private SmallPageForegroundDrawable mForegroundDrawable;

    public SmallVideoPage(Context context) {
        super(context);
        onInitialize(context);
    }

    public SmallVideoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitialize(context);
    }

    public SmallVideoPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInitialize(context);
    }

    /**
     * Shared by all constructors; setWillNotDraw(false) keeps this ViewGroup's own drawing from
     * being skipped.
     */
    private void onInitialize(Context context) {
        setWillNotDraw(false);
        mForegroundDrawable = new SmallPageForegroundDrawable(context);
        setForeground(mForegroundDrawable);
        // The identity hash is formatted as eight hex digits, e.g. 255 becomes "0x000000ff".
        mPageId = id(this);
        mGestureDetector = new GestureDetector(context, mGestureListener);
        final Resources resources = context.getResources();
        final Drawable dw = resources.getDrawable(R.drawable.small_video_like_n);
        mLikeDrawableW = dw.getIntrinsicWidth();
        mLikeDrawableH = dw.getIntrinsicHeight();
    }

    private String id(Object object) {
        if (object == null) {
            return "null";
        }
        return String.format(Locale.US,
                "0x%08x", System.identityHashCode(object));
    }

    public SmallPageForegroundDrawable getForegroundDrawable() {
        return mForegroundDrawable;
    }

    public void setPageListener(@Nullable PageListener pageListener) {
        mPageListener = pageListener;
    }

    public PageListener getPageListener() {
        return mPageListener;
    }

    @Override
    public void onClick(View v) {
        if (mPageListener != null) {
            mPageListener.onSmallPageClick(this, v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final Resources resource = getResources();
        this.setBackgroundColor(resource.getColor(R.color.small_container_background_color));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        // The callback is posted only when the size actually differs, not on every layout pass.
        if (width != mLastWidth || height != mLastHeight) {
            mLastWidth = width;
            mLastHeight = height;
            AppExecutors.runOnMainThread(mPerformFrameChangeCallback);
        }
    }

    private final NamedRunnable mPerformFrameChangeCallback = new NamedRunnable("") {
        @Override
        public void execute() {
            // The listener is read when the runnable runs, so a change made after posting is what
            // gets notified.
            final PageListener listener = mPageListener;
            if (listener != null) {
                listener.onSmallPageFrameChanged();
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super handles click handling first; the detector's result then overrides it when the
        // detector consumes the event.
        final boolean result = super.onTouchEvent(event);
        if (mGestureDetector != null) {
            if (mGestureDetector.onTouchEvent(event)) {
                return true;
            }
        }
        return result;
    }

    /**
     * Both window positions go into one array, so their difference is the child's offset inside
     * this page; e.g. a child at (40,300) with width 100, the page at (0,100) and a like width of
     * 60 give dltX 60 and dltY 200 plus the child's top padding.
     */
    public void updateHeartBreakAnchorOffsets(View child) {
        final int[] locations = new int[2];
        child.getLocationInWindow(locations);
        final int viewLeft = locations[0];
        final int viewTop = locations[1];
        getLocationInWindow(locations);
        int dltX = viewLeft - locations[0];
        int dltY = viewTop - locations[1];
        // 爱心在父布局中水平居中处理
        dltX += (child.getWidth() - mLikeDrawableW) / 2;
        dltY += child.getPaddingTop();
        mForegroundDrawable.setAnchorOffsets(dltX, dltY);
    }

    @Override
    public void onCheckCancel(boolean isChecked) {

    }

    @Override
    public void onCheckDismiss() {

    }

    @Override
    public void onUserCheckAction(boolean isChecked, boolean outClicked) {
        PageListener listener = mPageListener;
        if (listener != null) {
            listener.onSmallPageConfirmClicked(isChecked, outClicked);
        }
    }

    @Override
    public void onNoMentionCheckedChange(boolean isChecked) {
        PageListener listener = mPageListener;
        if (listener != null) {
            listener.onSmallPageConfirmCheckedChanged(isChecked);
        }
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            super.onSingleTapConfirmed(e);
            CommonLog.w(TAG, "onSingleTapConfirmed");
            // E.g. a double tap at 5000 ms suppresses a single tap confirmed at 5600 but not one
            // at 6200.
            if (Math.abs(System.currentTimeMillis() - mLastDoubleTapTimeMillis)
                    >= MIN_SINGLE_TAB_DELTA) {
                final PageListener listener = mPageListener;
                if (listener != null) {
                    listener.onSmallPageSingleTabConfirmed(SmallVideoPage.this);
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            super.onDoubleTapEvent(e);
            CommonLog.w(TAG, "onDoubleTapEvent");
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            CommonLog.w(TAG, "onDoubleTap");
            super.onDoubleTap(e);
            // The time is stored before notifying, so later single-tap checks see it.
            mLastDoubleTapTimeMillis = System.currentTimeMillis();
            PageListener listener = mPageListener;
            if (listener != null) {
                // The event coordinates are relative to this view and truncated to int.
                listener.onSmallPageDoubleTab(SmallVideoPage.this, (int) e.getX(), (int) e.getY());
            }
            return true;
        }
    };
}
