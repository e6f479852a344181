/*
 * Callbacks a publisher invokes to report the encoder type, encoded size, first frame, each
 * encoded video buffer, encoder parameters, and publish success or failure.
 */
package com.yy.yylivekit.model;

import com.yy.mediaframework.base.VideoEncoderType;

public interface PublishListener {
    void onVideoEncodeType(VideoEncoderType type);

    void onVideoEncodeResolution(int width, int height);

    void onVideoEncodeFirstFrame();

    void onPublishSuccess();

    void onPublishFailed(int code, int netStatusCode, String desc);

    void onVideoEncodeData(byte[] data, int size, long ts, long pts, int flags, VideoEncoderType aType);

    void onEncodeEncParam(String encodeParam);
}
