/*
 * Callback invoked with no arguments when a back press is delivered to the listener.
 */
package com.yy.mobile.ui.home;

public interface BackPressedListener {
    void onBackPressed();
}
