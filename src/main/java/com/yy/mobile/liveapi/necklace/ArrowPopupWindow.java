/*
 * Places a popup beside an anchor rectangle and keeps it inside the screen. show runs a fixed
 * order of steps. It prepares the window, measures the content, and sizes the root view and the
 * window. Then it computes popupRect's horizontal span and its vertical span. It picks the arrow
 * side from the result, calls the subclass hooks, and displays the popup at popupRect's corner.
 * anchorRect and popupRect are shared state that update reuses afterwards. Subclasses customise
 * the result by overriding showArrow, onPositioned, onShown and the offset helpers.
 */
package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.utils.ActivityUtils;

public class ArrowPopupWindow extends PopupWindows {

    /**
     * 横向边距
     */
    protected static int horizontalMargin = DimensionHelper.dpToPx(10);

    /**
     * view 距离 屏幕的 上下线
     */
    protected static int verticalMargin = DimensionHelper.dpToPx(10);

    /**
     * parent view rect
     */
    protected Rect anchorRect;

    /**
     * popup view rect
     */
    protected Rect popupRect = new Rect();

    /**
     * contentHeight
     */
    private int contentHeight;

    /**
     * contentWidth
     */
    private int contentWidth;

    /**
     * arrow on top (popup below the anchor)
     */
    protected boolean arrowAbove = false;

    /**
     * screen size
     */
    protected Point screenSize = new Point();

    /**
     * 弹窗与锚点 view 之间的偏移量
     */
    protected int offset = 0;

    public ArrowPopupWindow(Context context) {
        super(context);
    }

    /**
     * rect drives all placement maths, while anchor is only passed to showAtLocation. applySize
     * must run before computeHorizontal and computeVertical, because both read contentWidth and
     * contentHeight.
     */
    public void show(View anchor, Rect rect, boolean tryAbove) {

        prepareWindow();

        anchorRect = rect;

        Display display = windowManager.getDefaultDisplay();
        display.getSize(screenSize);

        applySize();
        popupWindow.setWidth(contentWidth);
        popupWindow.setHeight(contentHeight);

        computeHorizontal();
        computeVertical(tryAbove);
        // The arrow is drawn on top when the popup's top ends up below the anchor's top, meaning
        // the popup was placed under the anchor.
        arrowAbove = popupRect.top > anchorRect.top ? true : false;

        showArrow(arrowAbove);

        onPositioned(screenSize.x, anchorRect.centerX(), arrowAbove);

        // The popup is only shown when the context is an Activity that passes isActivityValid.
        // onShown is called either way.
        if(mContext instanceof Activity && ActivityUtils.isActivityValid(((Activity) mContext))) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupRect.left, popupRect.top);
        }
        onShown();
    }

    /**
     * Copies the measured size into the root view's layout params so the content fills the window
     * that show sizes the same way. Returns {width, height}.
     */
    protected final int[] applySize() {
        int[] rootSize = measureContent();
        contentWidth = rootSize[0];
        contentHeight = rootSize[1];
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        params.width = contentWidth;
        params.height = contentHeight;
        mRootView.setLayoutParams(params);
        return rootSize;
    }

    protected final void computeHorizontal() {
        popupRect.left = horizontalOffset(screenSize.x, contentWidth, anchorRect, horizontalMargin);
        // Clamps so the right edge stays on screen. For example, with screen width 1080, content
        // 400 and computed left 700, left becomes 680.
        if (popupRect.left > screenSize.x - contentWidth) {
            popupRect.left = screenSize.x - contentWidth;
        }
        popupRect.right = popupRect.left + contentWidth;
    }

    protected final void computeVertical(boolean tryAbove) {
        popupRect.top = verticalOffset(screenSize.y, contentHeight, anchorRect, verticalMargin, tryAbove);
        // Same clamp vertically: the bottom may not pass the screen height.
        if (popupRect.top > screenSize.y - contentHeight) {
            popupRect.top = screenSize.y - contentHeight;
        }
        popupRect.bottom = popupRect.top + contentHeight;
    }

    /**
     * UNSPECIFIED specs let the root view report its natural size, unconstrained by the screen.
     */
    protected int[] measureContent() {
        mRootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{mRootView.getMeasuredWidth(), mRootView.getMeasuredHeight()};
    }

    protected int horizontalOffset(int screenX, int contentWidth, Rect anchorRect, int margin) {
        int contentLeft = anchorRect.centerX() - contentWidth / 2;
        // Centers the content on the anchor. If either edge would cross the screen, it snaps to
        // the left edge for anchors in the left half and to the right edge otherwise. For example,
        // with screen 1080, content 400 and anchor centerX 100, the centered left is -100, so the
        // result is 0.
        if (contentLeft < 0 || anchorRect.centerX() + contentWidth / 2 >= screenX) {
            contentLeft = anchorRect.centerX() <= screenX / 2 ? 0 : screenX - contentWidth;
        }
        return contentLeft;
    }

    protected int verticalOffset(int screenY, int contentHeight, Rect anchorRect, int margin, boolean tryAbove) {
        int contentTop = 0;
        // Placing the popup above requires the anchor's top to exceed content height plus margin;
        // otherwise it goes below. If the space below is not larger than height plus margin, above
        // is forced. Only when both sides fit does tryAbove decide. For example, with screenY
        // 2000, content 300, margin 30, top 500 and bottom 600, both sides fit. The result is then
        // 200 - offset, or 600 + offset.
        if (anchorRect.top > contentHeight + margin) {
            if (screenY - anchorRect.bottom <= contentHeight + margin) {
                contentTop = anchorRect.top - contentHeight - this.offset;
            } else {
                contentTop = tryAbove ?
                        anchorRect.top - contentHeight - this.offset : anchorRect.bottom + this.offset;
            }
        } else {
            contentTop = anchorRect.bottom + this.offset;
        }
        return contentTop;
    }

    /**
     * update popup rect
     */
    protected void update() {
        // Moves the window to match the current popupRect. Call it after changing popupRect once
        // the popup is showing.
        popupWindow.update(popupRect.left, popupRect.top, popupRect.width(), popupRect.height());
    }

    protected void onShown() {}

    /**
     * called once the popup position has been computed, before it is shown
     * @param screenX 屏幕宽度 -> px
     * @param anchorX anchor view center x
     * @param arrowAbove arrow draw top
     */
    protected void onPositioned(int screenX, int anchorX, boolean arrowAbove) {}

    /**
     * draw arrow , sub class override this
     * @param top draw above or not
     */
    protected void showArrow(boolean top) { }

    /**
     * dp 转 px
     */
    private static class DimensionHelper {

        /**
         * Uses the system display metrics, so no Context is needed. The float result is truncated
         * to int.
         */
        static int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, Resources.getSystem().getDisplayMetrics());
        }
    }

}
