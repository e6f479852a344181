/*
 * Opens or closes audio, either all of it or that of a single uid, and toggles the render volume
 * display.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audio;

/**
 * 音频流控制接口
 */
public interface AudioControl {

    void openAudio();

    void openAudioByUid(long uid);

    void closeAudio();

    void closeAudioByUid(long uid);


    /**
     * 设置是否显示渲染音量
     *
     * @param enable 是否开启
     */
    void enableRenderVolumeDisplay(boolean enable);
}
