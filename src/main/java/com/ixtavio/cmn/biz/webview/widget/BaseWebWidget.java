/*
 * Base for widgets that keeps the hosting activity and the owning controller in protected fields
 * for subclasses.
 */
package com.ixtavio.cmn.biz.webview.widget;

import android.app.Activity;

import com.ixtavio.cmn.biz.webview.controller.WebController;

public abstract class BaseWebWidget implements WebWidget {

    protected Activity activity;
    protected WebController controller;

    public BaseWebWidget(Activity activity, WebController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
