/*
 * Contract for a producer of raw media frames: a consumer registers one FrameCallback, through
 * which video bytes arrive with codec, rotation and encoder type, and audio bytes with lengths and
 * channel.
 */
package com.yy.yylivekit.model;

import com.yy.mediaframework.base.VideoEncoderType;

public interface FrameSource {
    interface FrameCallback {
        void onVideoFrameArrived(byte[] data, int length, long normalType,
                                 long codecType, int videoRotation, VideoEncoderType encoderType);

        void onAudioFrameArrived(byte[] data, int dataLen, int originDataLen, int channel);
    }

    void setFrameCallback(FrameCallback callback);
}
