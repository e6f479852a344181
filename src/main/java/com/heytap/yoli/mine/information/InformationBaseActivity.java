/*
 * Detects the soft keyboard appearing and leaving by watching global layouts of one root view.
 * After attachKeyboardListeners is given a view id, each layout pass compares the root view height
 * with the visible window frame and calls onShowKeyboard or onHideKeyboard, which subclasses
 * override. The listener is removed in onDestroy if it was attached.
 */
package com.heytap.yoli.mine.information;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.utils.ScreenUtils;

public class InformationBaseActivity extends BaseActivity {
    private static final String TAG = InformationActivity.class.getSimpleName();

    private boolean mIsShowSoft;
    private ViewGroup rootLayout;

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final Rect visibleBounds = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(visibleBounds);
            Point navigationBarHeight = ScreenUtils.getNavigationBarSize(InformationBaseActivity.this);
            int statusBarHeight = ScreenUtils.getStatusBarHeight(InformationBaseActivity.this);
            CommonLog.e(TAG, "navigationBarHeight " + navigationBarHeight.x + " " + navigationBarHeight.y + statusBarHeight);
            // Example: root height 2340 with a visible frame 1400 high gives a heightDiff of 940.
            // With a 130 navigation bar and 80 status bar the threshold is 310, so the keyboard
            // counts as shown.
            final int heightDiff = rootLayout.getRootView().getHeight() - (visibleBounds.bottom - visibleBounds.top);
            if (heightDiff > 100 + navigationBarHeight.y + statusBarHeight) {
                mIsShowSoft = true;
                onShowKeyboard(heightDiff);
            } else if (mIsShowSoft) {
                onHideKeyboard();
                mIsShowSoft = false;
            }
        }
    };

    private boolean keyboardListenersAttached = false;

    protected void attachKeyboardListeners(int id) {
        // Prevents a second registration. The method must run after the content view is set, so
        // that findViewById can resolve the id.
        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = (ViewGroup) findViewById(id);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    protected void onShowKeyboard(int keyboardHeight) {
    }

    protected void onHideKeyboard() {
    }
}
