/*
 * Base MVP activity that, on API 19 and later, applies a default status bar style in onCreate
 * unless a subclass takes over through handleStatusBar, and calls the configView hook on every
 * start. After the status bar step, onCreate always removes the content frame's foreground when
 * the theme defines a window content overlay.
 */
package com.yy.immersion;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.mobile.mvp.MvpActivity;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public class ImmersionActivity<P extends MvpPresenter<V>, V extends MvpView> extends MvpActivity<P, V> {

    /**
     * True on API 19 and later; a subclass that sets it false before onCreate runs skips both the
     * status bar setup and every configView call.
     */
    protected boolean needHandleStatusBar = Build.VERSION.SDK_INT >= 19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleStatusBar is only consulted when needHandleStatusBar is true; a subclass returning
        // true keeps this white, dark-icon default from being applied.
        if (needHandleStatusBar && !handleStatusBar()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(android.R.color.white)
                    .navigationBarEnable(false)
                    .statusBarDarkFont(true)
                    .init();
        }
        clearWindowOverlay();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needHandleStatusBar) {
            configView();
        }
    }

    protected void configView() {

    }

    protected boolean handleStatusBar() {
        return false;
    }


    private void clearWindowOverlay() {
        if (Build.VERSION.SDK_INT >= 18) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content instanceof FrameLayout) {
                TypedValue tv = new TypedValue();
                if(getTheme().resolveAttribute(android.R.attr.windowContentOverlay, tv, true)){
                    ((FrameLayout) content).setForeground(null);
                }
            }
        }
    }


}
