/*
 * Declares six no-argument callbacks: start, stop, and start and stop of each front/back
 * transition direction.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

public interface FrontBackVisibilityListener {
    void onStart();
    void onStop();
    void onFrontToBackStart();
    void onFrontToBackStop();
    void onBackToFrontStart();
    void onBackToFrontStop();
}
