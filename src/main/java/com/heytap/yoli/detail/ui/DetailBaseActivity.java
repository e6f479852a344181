package com.heytap.yoli.detail.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.heytap.mid_kit.common.base.RotatableActivity;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.yoli.R;

public abstract class DetailBaseActivity extends RotatableActivity {

    private final String TAG = DetailBaseActivity.class.getSimpleName();

    protected boolean mIsShowSoft = false;
    private ViewGroup rootLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    protected void onHideKeyboard() {

    }

    protected void onShowKeyboard(int keyboardHeight) {
    }

    /**
     * Hook in for keyboard visibility
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // display window size for the app layout
            Rect rect = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(rect);
            Point navi = ScreenUtils.getNavigationBarSize(DetailBaseActivity.this);
            // status bar height
            int statusBarHeight = ScreenUtils.getStatusBarHeight(DetailBaseActivity.this);
            // difference between the full root height and the visible area
            int heightDifference = rootLayout.getRootView().getHeight() - (rect.bottom - rect.top);

            // the keyboard is assumed shown when the hidden height exceeds the
            // navigation bar and status bar by more than 100 pixels
            if (heightDifference > navi.y + 100 + statusBarHeight) {
                mIsShowSoft = true;
                onShowKeyboard(heightDifference);
            } else if (mIsShowSoft) {
                onHideKeyboard();
                mIsShowSoft = false;
            }
        }
    };

    private boolean keyboardListenersAttached = false;

    public void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = (ViewGroup) findViewById(R.id.detail_root);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }
}
