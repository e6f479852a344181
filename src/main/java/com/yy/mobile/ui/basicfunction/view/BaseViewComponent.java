/*
 * Both defaults do nothing: onSetView returns null, and onUpdateView ignores the view it is given.
 */
package com.yy.mobile.ui.basicfunction.view;

import android.view.View;

/**
 * 提供并更新一个视图的组件基类
 */
public class BaseViewComponent {
    public View onSetView() {
        return null;
    }
    public void onUpdateView(View view) {

    }
}
