/*
 * Immutable value event describing an arrived video stream: uid, mic position, frame size, code
 * rate, frame rate, mix flag and client type. Every field is final and set only in the
 * constructor, with one getter per field and a toString that lists them all.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.ClientType;

/**
 * 视频流到来兼容事件
 *
 */
public class VideoStreamArriveCompatEvent {
    /** uid */
    private final long uid;
    /** 麦序位置 */
    private final int micNo;
    /** 视频宽度 */
    private final int videoWidth;
    /** 视频高度 */
    private final int videoHeight;
    /** 码率 */
    private final int codeRate;
    /** 帧率 */
    private final int frameRate;
    /** 是否混流  */
    private final boolean mixture;
    /** 客户端类型 */
    private final ClientType clientType;

    /**
     * Arguments are stored as given with no range or null checks, so zero or negative sizes and
     * rates and a null clientType pass straight through.
     */
    public VideoStreamArriveCompatEvent(long uid, int micNo,
                                        int videoWidth, int videoHeight,
                                        int codeRate, int frameRate,
                                        boolean mixture, ClientType clientType) {
        this.uid = uid;
        this.micNo = micNo;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.codeRate = codeRate;
        this.frameRate = frameRate;
        this.mixture = mixture;
        this.clientType = clientType;
    }

    public long getUid() {
        return uid;
    }

    public int getMicNo() {
        return micNo;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getCodeRate() {
        return codeRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public boolean isMixture() {
        return mixture;
    }

    public ClientType getClientType() {
        return clientType;
    }

    @Override
    public String toString() {
        // Labels the mixture field as isMixture, matching its getter rather than the field name.
        return "VideoStreamArriveCompatEvent{" +
                "uid=" + uid +
                ", micNo=" + micNo +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", codeRate=" + codeRate +
                ", frameRate=" + frameRate +
                ", isMixture=" + mixture +
                ", clientType=" + clientType +
                '}';
    }
}
