/*
 * Wraps a PopupWindow around the view of a UiComponent and offers several ways to place it
 * relative to an anchor. The popup is built on the first show call from getView(), so a subclass
 * must set its view before then. Every show method records the anchor and raises the showing flag
 * before displaying the popup; dismiss lowers the flag.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * popupwindow基类
 */
public abstract class BasePopupWindow extends UiComponent {
    protected View mAnchor;
    protected PopupWindow mPopup;
    protected boolean showing = false;

    public BasePopupWindow(Activity activity) {
        super(activity);
    }

    /**
     * Full width and content height, focusable and outside-touchable; an animation style of 0
     * turns off the window animation.
     */
    protected void initPopup() {
        mPopup = new PopupWindow(getContext());
        mPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setContentView(getView());
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setTouchable(true);
        mPopup.setAnimationStyle(0);
    }

    public void show(View parent) {
        showDropDown(parent, 0, 0);
    }

    public void showDropDown(View anchor, int xoff, int yoff) {
        if (mPopup == null) {
            initPopup();
        }
        mAnchor = anchor;
        showing = true;
        mPopup.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAbove(View anchor) {
        if (mPopup == null) {
            initPopup();
        }
        mAnchor = anchor;
        showing = true;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Places the popup's top one popup-height above the anchor's top in window coordinates.
        // For example, an anchor at y 800 and a popup 200 high give y 600, so the popup's bottom
        // meets the anchor.
        mPopup.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location[0], location[1] - getViewHeight());
    }

    public void showAtTopCenter(View anchor) {
        if (mPopup == null) {
            initPopup();
        }
        mAnchor = anchor;
        showing = true;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Horizontally centered; the y offset is the anchor's top edge in screen coordinates.
        mPopup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER, 0, location[1]);
    }

    public void showCentered(View anchor) {
        if (mPopup == null) {
            initPopup();
        }
        mAnchor = anchor;
        showing = true;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centered in the window; the anchor only supplies the window to attach to, and its
        // position is not used.
        mPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (mPopup == null) {
            return;
        }
        showing = false;
        mPopup.dismiss();
    }

    /**
     * Needs mPopup, which exists only after a show call or initPopup has run.
     */
    public void setAnimationStyle(int res) {
        mPopup.setAnimationStyle(res);
    }

    /**
     * Returns the flag set by the show methods and cleared by dismiss, not the PopupWindow's own
     * state.
     */
    public boolean isShowing() {
        return showing;
    }

    public View getAnchor() {
        return mAnchor;
    }

    /**
     * A view that has not been laid out reports height 0. It is then measured at exactly the
     * screen width and at most the screen height, and the measured height is returned.
     */
    protected int getViewHeight() {
        int h = getView().getHeight();
        if (h == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager)getView().getContext().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            getView().measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels,
                    View.MeasureSpec.AT_MOST));
            h = getView().getMeasuredHeight();
        }
        return h;

    }
}
