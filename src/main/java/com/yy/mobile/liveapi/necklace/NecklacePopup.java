/*
 * Places a measured popup next to an anchor rectangle and shows it at absolute screen coordinates.
 * show() prepares the base window, reads the display size, measures the content and fixes the
 * window to that size. It then fills popupRect through the overridable computeLeft and computeTop
 * and picks the arrow direction before calling the subclass hooks. The compute*Position methods
 * clamp the result so the popup's right and bottom edges do not pass the screen. The window is
 * shown only when the context is an Activity that ActivityUtilsKt.isValid accepts.
 */
package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.ActivityUtilsKt;

/**
 * Base class for custom popup like Toast window.
 */
public class NecklacePopup extends PopupWindows {
    /**
     * Ten dp is turned into pixels once, when the class loads, using the system display metrics.
     * verticalMargin is the room computeTop requires between the anchor and a screen edge.
     */
    protected static int horizontalMargin = DensityUtil2.dpToPx(10);
    protected static int verticalMargin = DensityUtil2.dpToPx(10);

    /**
     * Final screen bounds of the popup, written by computeHorizontalPosition and
     * computeVerticalPosition and read by show and update.
     */
    protected Rect popupRect = new Rect();
    /**
     * Set by show before any position is computed, because computeLeft and computeTop both read
     * it.
     */
    protected Rect anchorRect;
    /**
     * True when the popup's top is below the anchor's top, meaning the popup sits under the
     * anchor.
     */
    protected boolean arrowAbove = false;

    protected Point screenSize = new Point();
    /**
     * Extra vertical gap between anchor and popup, added or subtracted in computeTop; stays 0
     * unless a subclass changes it.
     */
    protected int arrowOffset = 0;

    /**
     * Filled by applyMeasuredSize, so measuring must happen before either position is computed.
     */
    private int contentWidth;
    private int contentHeight;

    /**
     * Constructor.
     *
     * @param ctx Context
     */
    public NecklacePopup(Context ctx) {
        super(ctx);
    }

    /**
     * Show popup window.
     */
    public void show(View parent, Rect anchorRect, boolean preferAbove) {
        // Throws IllegalStateException if no content view was set. It also resets the window to
        // WRAP_CONTENT, so the explicit width and height below must come after it.
        prepareWindow();

        this.anchorRect = anchorRect;
        windowManager.getDefaultDisplay().getSize(screenSize);
        applyMeasuredSize();

        popupWindow.setWidth(contentWidth);
        popupWindow.setHeight(contentHeight);

        computeHorizontalPosition();
        computeVerticalPosition(preferAbove);

        // Example: anchor top 500, popup placed below at top 540, so arrowAbove is true.
        arrowAbove = popupRect.top > this.anchorRect.top;
        showArrow(arrowAbove);
        onPositionChanged(screenSize.x, this.anchorRect.centerX(), arrowAbove);

        // With a non-Activity context or an invalid Activity the window is not shown, yet onShown
        // below still runs.
        if(mContext instanceof Activity){
            Activity activity = (Activity) mContext;
            if(ActivityUtilsKt.isValid(activity)){
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, popupRect.left, popupRect.top);
            }
        }

        onShown();
    }

    protected void showArrow(boolean arrowAbove) {
    }

    protected void onPositionChanged(int screenWidth, int arrowX, boolean arrowAbove) {
    }

    protected void onShown() {

    }

    /**
     * Example: screen 1080, width 400, anchor centre 1000; computeLeft gives 680, so the popup
     * spans 680 to 1080 and the clamp leaves it unchanged.
     */
    protected final void computeHorizontalPosition() {
        popupRect.left = computeLeft(screenSize.x, contentWidth, anchorRect, horizontalMargin);
        if (popupRect.left > screenSize.x - contentWidth) {
            popupRect.left = screenSize.x - contentWidth;
        }
        popupRect.right = popupRect.left + contentWidth;
    }

    /**
     * Example: screen height 2000, height 300, computed top 1800; the clamp moves top to 1700 so
     * the bottom lands at 2000.
     */
    protected final void computeVerticalPosition(boolean preferAbove) {
        popupRect.top = computeTop(screenSize.y, contentHeight, anchorRect, verticalMargin, preferAbove);
        if (popupRect.top > screenSize.y - contentHeight) {
            popupRect.top = screenSize.y - contentHeight;
        }
        popupRect.bottom = popupRect.top + contentHeight;
    }

    /**
     * Also writes the size into mRootView's layout params. Those params exist because
     * setContentView added the view to its container.
     */
    protected final int[] applyMeasuredSize() {
        int[] measuredSize = measureContent();

        contentWidth = measuredSize[0];
        contentHeight = measuredSize[1];

        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = contentHeight;
        mRootView.setLayoutParams(layoutParams);

        return measuredSize;
    }

    /**
     * UNSPECIFIED in both directions lets the content take its natural size with no screen bound;
     * subclasses may override this.
     */
    protected int[] measureContent() {
        mRootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return new int[] {
                mRootView.getMeasuredWidth(),
                mRootView.getMeasuredHeight()
        };
    }

    /**
     * Centres the popup on the anchor. If that would cross either side, it snaps to the edge on
     * the anchor's half of the screen. The margin argument does not enter the result.
     */
    protected int computeLeft(int screenWidth, int width, Rect anchorRect, int margin) {
        int left = anchorRect.centerX() - width / 2;
        if (left < 0 || anchorRect.centerX() + (width / 2) >= screenWidth) {
            if (anchorRect.centerX() <= (screenWidth / 2)) {
                left = 0;
            } else {
                left = screenWidth - width;
            }
        }
        return left;
    }

    /**
     * Goes above the anchor only when more than height plus margin fits above it. Above is then
     * forced when the room below is at most margin plus height; otherwise preferAbove decides.
     * Example: screen 2000, height 300, margin 30, anchor top 1800 and bottom 1850 gives top 1500
     * minus arrowOffset.
     */
    protected int computeTop(int screenHeight, int height, Rect anchorRect, int margin,
                             boolean preferAbove) {
        int top;
        if (anchorRect.top > height + margin) {
            if (screenHeight - anchorRect.bottom <= margin + height) {
                top = anchorRect.top - height-arrowOffset;
            } else {
                if (preferAbove) {
                    top = anchorRect.top - height-arrowOffset;
                } else {
                    top = anchorRect.bottom+arrowOffset;
                }
            }
        } else {
            top = anchorRect.bottom+arrowOffset;
        }
        return top;
    }

    /**
     * Re-applies popupRect to a window already showing, after the position has been recomputed.
     */
    protected void update() {
        popupWindow.update(popupRect.left, popupRect.top, popupRect.width(), popupRect.height());
    }

    /**
     * Uses system resources rather than a context's because the static margin fields are
     * initialised without one.
     */
    private static class DensityUtil2 {
        static int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        }
    }
}
