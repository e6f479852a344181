/*
 * Three lifecycle callbacks a page implements: setup, being shown, and being hidden.
 */
package com.yy.mobile.ui.common;

public interface PageController {

    void init();

    void onShow();

    void onHide();
}
