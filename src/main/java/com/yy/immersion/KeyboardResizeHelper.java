/*
 * Keeps the content child's height matched to the bottom of the visible window as the soft
 * keyboard opens and closes, by listening for global layouts on that child. assistActivity must
 * run after the layout is set, since the constructor reads child 0 of the content frame and does
 * nothing if it is absent.
 */
package com.yy.immersion;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

/**
 * Resizes the first child of the activity's content view to the visible window frame
 * when the soft keyboard is shown or hidden.
 */
public class KeyboardResizeHelper {

    private View contentChild;
    private static final String TAG = "HUNT";

    private int lastUsableHeight;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Nothing keeps a reference to the new helper except the listener registered on the child's
     * view tree observer, which keeps it reachable.
     */
    public static void assistActivity(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private KeyboardResizeHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        if (contentChild != null) {
            // Posting defers the work to the message loop; the listener and the layout params are
            // set in one runnable, so frameLayoutParams is already assigned before any layout
            // callback reaches possiblyResizeChildOfContent.
            contentChild.post(new Runnable() {

                @Override
                public void run() {
                    contentChild.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                    frameLayoutParams = (FrameLayout.LayoutParams)contentChild.getLayoutParams();
                }
            });
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        Log.d(TAG, "height:"+frameLayoutParams.height);
        if (usableHeight != lastUsableHeight) {
            int height = contentChild.getRootView().getHeight();

            int heightDiff = height - usableHeight;
            // Example: a root height of 1920 and a visible bottom of 1000 give a difference of
            // 920, which is above 480, so the height becomes 1920 minus 920, that is 1000.
            if (heightDiff > (height / 4)) {
                // keyboard probably just became visible
                // 软键盘弹出状态
                frameLayoutParams.height = height - heightDiff;
            } else {
                // 软键盘隐藏状态 keyboard probably just became hidden
                frameLayoutParams.height = usableHeight;
            }
            contentChild.requestLayout();
            lastUsableHeight = usableHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentChild.getRootView().getWindowVisibleDisplayFrame(r);
        // Returns the frame's bottom edge rather than its height, so any top inset is counted as
        // usable height.
        return (r.bottom);
    }

}
