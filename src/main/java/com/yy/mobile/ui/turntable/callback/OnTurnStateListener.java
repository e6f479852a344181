/*
 * Single-method callback that passes a turning or not-turning boolean to its implementer.
 */
package com.yy.mobile.ui.turntable.callback;

public interface OnTurnStateListener {

    /**
     * 转盘是否转动
     */
    void onTurnState(boolean isTurn);
}
