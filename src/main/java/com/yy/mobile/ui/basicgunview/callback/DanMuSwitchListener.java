/*
 * Callbacks fired when danmaku is switched on or off.
 */
package com.yy.mobile.ui.basicgunview.callback;

public interface DanMuSwitchListener {
    void openSwitch();
    void closeSwitch();
}
