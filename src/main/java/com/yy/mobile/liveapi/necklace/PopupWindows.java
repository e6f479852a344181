/*
 * Wraps an Android PopupWindow with a caller's content view, a default background, dismissal on
 * outside touches and lifecycle hooks. setContentView, by view or by layout id, must run before
 * prepareWindow, which otherwise throws. prepareWindow then sets the background, wrap-content size
 * and touch flags and installs the container. The content sits inside a RootView that dismisses
 * the window on a configuration change and forwards the change to onConfigurationChanged. A
 * dismissal from any path runs onDismiss and then the optional external listener.
 */
package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.yy.mobile.util.ActivityUtilsKt;

/**
 * Base class for custom popups.
 */
public class PopupWindows {
    /**
     * The caller's content; rootContainer is the FrameLayout actually given to the PopupWindow.
     */
    protected View mRootView;

    /**
     * While null, prepareWindow installs an empty BitmapDrawable instead.
     */
    protected Drawable mBackground = null;

    protected WindowManager windowManager;
    protected PopupWindow popupWindow;
    protected Context mContext;

    private PopupWindow.OnDismissListener dismissListener;
    private RootView rootContainer;

    /**
     * Inner, non-static class, so it reaches the enclosing popupWindow and hook.
     */
    public class RootView extends FrameLayout {

        public RootView(Context context) {
            super(context);
        }

        public RootView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            // Dismisses the window directly, without the Activity check in dismiss().
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            PopupWindows.this.onConfigurationChanged(newConfig);
        }
    }

    protected void onConfigurationChanged(Configuration newConfig) {

    }

    public PopupWindows(Context context) {
        mContext = context;
        popupWindow = new PopupWindow(context);
        // ACTION_OUTSIDE closes the popup. Both branches return false, so the event is not
        // consumed here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();

                    return false;
                }

                return false;
            }
        });

        // Kept for subclasses; NecklacePopup reads the display size from it.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Prepare window
     */
    protected void prepareWindow() {
        if (rootContainer == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // The hook runs before the background is chosen, so a setBackgroundDrawable call inside it
        // takes effect. Any size it sets is overwritten just below.
        onPrepareWindow();

        if (mBackground == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(mBackground);
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Reinstalls the current container on each prepare, so the newest setContentView result is
        // the one displayed.
        popupWindow.setContentView(rootContainer);
    }

    protected void onPrepareWindow() {

    }

    /**
     * Set background drawable.
     *
     * @param background Background drawable
     */
    public void setBackgroundDrawable(Drawable background) {
        mBackground = background;
    }

    /**
     * Set content view.
     *
     * @param root Root view
     */
    public void setContentView(View root) {
        if (root == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // Each call builds a fresh container, replacing any earlier one.
        rootContainer = new RootView(mContext);
        rootContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRootView = root;

        rootContainer.addView(mRootView);
        popupWindow.setContentView(rootContainer);
        // dismissListener is read at dismiss time, so setOnDismissListener works whether it is
        // called before or after this.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                PopupWindows.this.onDismiss();
                if (PopupWindows.this.dismissListener != null) {
                    PopupWindows.this.dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Set content view.
     *
     * @param layoutResID Resource id
     */
    public void setContentView(int layoutResID) {
        LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates with a null parent, so the layout's root gets no parent-generated layout
        // params.
        setContentView(inflator.inflate(layoutResID, null));
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    protected void onDismiss() {
    }

    /**
     * Dismiss the popup window.
     */
    public void dismiss() {
        // From API 17 on, the window is dismissed only for a context that is an Activity and
        // passes isValid; otherwise this does nothing. On older versions it dismisses
        // unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// only dismiss while the activity is still alive
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (ActivityUtilsKt.isValid(activity)) {
                    popupWindow.dismiss();
                }
            }
        } else {
            popupWindow.dismiss();
        }
    }
}
