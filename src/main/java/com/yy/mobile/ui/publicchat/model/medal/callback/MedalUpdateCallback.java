/*
 * Declares one no-argument callback, onUpdateCallback, that passes no data.
 */
package com.yy.mobile.ui.publicchat.model.medal.callback;

public interface MedalUpdateCallback {
    void onUpdateCallback();
}
