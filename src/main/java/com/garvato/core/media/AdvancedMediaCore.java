/*
 * Extends MediaCore with pause and resume of sound effects, audio preview, seat number and volume
 * display settings, dynamic encode rate queries and virtual mic volume, and re-declares the
 * transcoding info accessors.
 */
package com.garvato.core.media;

/**
 * 高级Media，提供关于麦克风方面的操作.
 */

public interface AdvancedMediaCore extends MediaCore {

    void pauseSoundEffect();

    void resumeSoundEffect();

    @Override
    MobileLiveTranscodingInfo getMobileLiveTranscodingInfo();

    @Override
    void setMobileLiveTranscodingInfo(MobileLiveTranscodingInfo transcodingInfo);

    void startAudioPreview();

    void stopAudioPreview();

    void setMultiLiveSeatNo(int seatNo);

    void enableAllVolumeDisplay(boolean isEnable);

    int getDynamicCurEncodeRate();

    int getDynamicMaxEncodeRate();

    void setVeoMode(int mode);

    void setSoundEffectParam(String effectPath);

    boolean setVirtualMicVolume(int volume);
}
