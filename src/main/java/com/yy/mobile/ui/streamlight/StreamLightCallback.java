/*
 * Callback through which stream-light animations ask for the next item and report a finished slot.
 */
package com.yy.mobile.ui.streamlight;

public interface StreamLightCallback {
    /**
     * 移数据和动画
     *
     */
     void onPollStreamLight();

    /**
     * 删除动画
     *
     */
     void onEndAnimation(int index);

}
