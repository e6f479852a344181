/*
 * Three UI setup steps for implementers: view injection, initialization and listener wiring.
 */
package com.yy.mobile.ui.common;

public interface UiInitializer {

    void injectView();

    void init();

    void setListener();
}
