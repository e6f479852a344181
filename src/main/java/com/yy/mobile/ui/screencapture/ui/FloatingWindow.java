/*
 * Wraps one overlay view added straight to the WindowManager, with attach/detach adding and
 * removing it and show/hide switching its visibility while it stays added. Subclasses supply the
 * view through inflate, and attach lazily inflates it and builds LayoutParams from configParams
 * the first time. Both are kept and reused across detach and attach, so position and size survive.
 * The layout setters create the params if needed and call updateLayout, which pushes them to the
 * WindowManager only while the view has a parent. Before attach they just edit the params, which
 * take effect at addView. enableDrag installs a touch listener that moves the window by rewriting
 * params x/y once a drag passes the slop, and turns a tap into performClick.
 */
package com.yy.mobile.ui.screencapture.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.yy.mobile.ui.screencapture.ScreenCaptureConfig;

/**
 * 说明:windowManager封装
 */
public abstract class FloatingWindow {

    protected final WindowManager windowManager;
    protected final Context context;
    protected View mContentView;
    protected LayoutParams mLayoutParams;

    private Point size = new Point(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public FloatingWindow(final Context context) {

        // Checked first because the WindowManager is looked up from this context right below.
        if (context == null) throw new IllegalArgumentException("context must NOT be NULL!");

        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public Context getContext() {
        return context;
    }

    public void attach() {

        if (isAttached()) return;

        if (mContentView == null) mContentView = inflate(context);
        if (mLayoutParams == null) mLayoutParams = configParams();
        if (mContentView.getParent() != null) windowManager.removeViewImmediate(mContentView);
        windowManager.addView(mContentView, mLayoutParams);
    }

    public void detach() {

        if (!isAttached()) return;

        if (mContentView == null) return;

        // removeViewImmediate removes the view synchronously, so isAttached reports false as soon
        // as detach returns.
        if (mContentView.getParent() != null)
            windowManager.removeViewImmediate(mContentView);
    }

    /**
     * "Attached" is judged only by the view having a parent, not by any flag kept here.
     */
    public boolean isAttached() {

        if (mContentView == null) return false;

        return mContentView.getParent() != null;
    }

    /**
     * Only visibility changes; the window stays added to the WindowManager, so a hidden window
     * still counts as attached.
     */
    private void setVisible(boolean visible) {

        if (mContentView == null) return;

        if (visible)
            mContentView.setVisibility(View.VISIBLE);
        else
            mContentView.setVisibility(View.GONE);
    }

    /**
     * Attaching does not touch visibility, so a view hidden before detach stays GONE when show
     * re-attaches it.
     */
    public void show() {

        if (!isAttached())
            attach();
        else if (!isShown())
            setVisible(true);
    }

    public void hide() {

        if (!isAttached()) return;

        if (isShown()) setVisible(false);
    }

    /**
     * View.isShown also requires every ancestor to be visible, not just this view.
     */
    public boolean isShown() {

        if (!isAttached()) return false;

        return mContentView.isShown();
    }

    protected void enableDrag(View view) {

        if (view == null) return;

        view.setOnTouchListener(new DragTouchListener());
    }

    /**
     * x and y are raw screen coordinates and touchPoint is where the finger grabbed the view, so
     * the grabbed spot stays under the finger: finger at (300, 500) with grab at (20, 30) gives
     * x=280, y=470. Unlike the setters this does not create mLayoutParams, so attach or a setter
     * must have run first.
     */
    public void updateViewPosition(float x, float y, PointF touchPoint) {
        mLayoutParams.x = (int) (x - touchPoint.x);
        mLayoutParams.y = (int) (y - touchPoint.y);
        updateLayout();
    }

    public void setXY(int x, int y) {

        // Creating params here lets a position be set before attach; it is applied when the view
        // is added.
        if (mLayoutParams == null) mLayoutParams = configParams();

        mLayoutParams.x = x;
        mLayoutParams.y = y;

        updateLayout();
    }

    public void setWH(int width, int height) {

        if (mLayoutParams == null) mLayoutParams = configParams();

        size.set(width, height);

        mLayoutParams.width = width;
        mLayoutParams.height = height;

        updateLayout();
    }

    public void setFocusable(boolean focusable) {

        if (mLayoutParams == null) mLayoutParams = configParams();

        // Clearing the flag makes the window focusable; setting it lets input focus stay with the
        // windows behind.
        if (!focusable)
            mLayoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        else
            mLayoutParams.flags &= ~LayoutParams.FLAG_NOT_FOCUSABLE;

        updateLayout();
    }

    public void setGravity(int gravity) {

        if (mLayoutParams == null) mLayoutParams = configParams();

        mLayoutParams.gravity = gravity;

        updateLayout();
    }

    /**
     * Before attach, changes only live in mLayoutParams until attach passes them to addView.
     */
    protected void updateLayout() {

        if (!isAttached()) return;

        windowManager.updateViewLayout(mContentView, mLayoutParams);
    }

    /**
     * Above API level N the window type is TYPE_PHONE; at N and below it is TYPE_TOAST.
     */
    public LayoutParams configParams() {

        LayoutParams params = new LayoutParams();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            params.type = LayoutParams.TYPE_PHONE;
        } else {
            params.type = LayoutParams.TYPE_TOAST;
        }

        params.format = PixelFormat.RGBA_8888;

        // Non-focusable by default; setFocusable(true) clears this flag.
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE;

        // With TOP, y is an offset from the top, matching the top-based y used when dragging.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        params.y = 0;
        params.x = 0;

        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.WRAP_CONTENT;

        return params;
    }

    /**
     * 加载布局
     */
    public abstract View inflate(Context context);

    /**
     * Each listener keeps its own drag state, so each view given to enableDrag tracks its gesture
     * separately.
     */
    private class DragTouchListener implements View.OnTouchListener {

        private PointF touchDownPoint = new PointF();
        private PointF lastTouchPoint = new PointF();

        private boolean dragging = false;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            int action = event.getAction();

            //对视图移动时候的像素进行校正
            float x = event.getRawX();
            // Subtracting statusBarOffset puts y in the same top-based frame as mLayoutParams.y.
            float y = event.getRawY() - ScreenCaptureConfig.statusBarOffset;

            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    // touchDownPoint is view-local (getX/getY) and serves as the grab offset;
                    // lastTouchPoint is raw and serves as the slop origin.
                    touchDownPoint.set(event.getX(), event.getY());
                    lastTouchPoint.set(x, y);

                    dragging = false;

                    // Returning true on DOWN is what makes the following MOVE and UP events reach
                    // this listener.
                    return true;

                case MotionEvent.ACTION_MOVE:

                    if (!dragging) {

                        // lastTouchPoint is only set on DOWN, so the slop is measured from the
                        // press point: with dragSlop 10 and a press at y=100, a move to y=108 is
                        // still a tap and y=112 starts dragging.
                        boolean moveX = Math.abs(lastTouchPoint.x - x) >= ScreenCaptureConfig.dragSlop;
                        boolean moveY = Math.abs(lastTouchPoint.y - y) >= ScreenCaptureConfig.dragSlop;

                        if (moveX || moveY) dragging = true;
                    }

                    if (dragging) {

                        // Once dragging has started, every further MOVE repositions the window
                        // until the next DOWN resets it.
                        updateViewPosition(x, y, touchDownPoint);
                    }

                    break;


                case MotionEvent.ACTION_UP:
                    // A gesture that never passed the slop counts as a click, so the view's click
                    // listener still fires.
                    if (!dragging) view.performClick();
                    break;
            }

            return false;
        }
    }

}
