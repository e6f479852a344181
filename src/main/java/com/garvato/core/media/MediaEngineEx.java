/*
 * Extends MediaEngine with accompaniment mixing, sound effect and virtual mic volume control,
 * audio preview start and stop, and mic enabling.
 */
package com.garvato.core.media;

/**
 * 扩展音视频管理
 */
public interface MediaEngineEx extends MediaEngine {

    /**
     * Redeclares the inherited listener setter with an identical signature, adding nothing to its
     * contract.
     */
    @Override
    void setMediaListener(MediaListener mediaListener);


    /**
     * 开启伴奏
     */
    void startMixing();

    /**
     * 关闭伴奏
     */
    void stopMixing();

    /**
     * 设置音效参数
     */
    void setSoundEffectParam(String effectParam);

    /**
     * 设置虚拟麦克风音量
     */
    boolean setVirtualMicVolume(int p);

    /**
     * 获取音量大小
     */
    int getMixVolume();

    /**
     * 获取音量大小
     */
    int getBgmVolume();

    void setEffectMode(int effectId);

    @Override
    MediaListener getMediaConfig();

    /**
     * 停止预览
     */
    void stopAudioPreview();

    void setVeoMode(int i);

    /**
     * 开始预览
     */
    void startAudioPreview();

    /**
     * 设置麦克风是否可用
     */
    void setMicEnabled(boolean isMicEnabled);
}
