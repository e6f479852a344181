/*
 * Immutable event describing an arriving video stream: the owner's uid, mic number, width and
 * height, code rate, frame rate, mixture flag and client type. Getters expose each value, and
 * toString formats all of them for logging.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.event.stream;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.ClientType;

public class VideoStreamArriveCompatEvent {
    private final long uid;
    private final int micNo;
    private final int videoWidth;
    private final int videoHeight;
    private final int codeRate;
    private final int frameRate;
    private final boolean mixture;
    private final ClientType clientType;

    /**
     * Several int parameters sit next to each other, so passing width and height, or code rate and
     * frame rate, in the wrong order still compiles.
     */
    public VideoStreamArriveCompatEvent(long uid, int micNo, int videoWidth, int videoHeight, int codeRate, int frameRate, boolean isMixture, ClientType clientType) {
        this.uid = uid;
        this.micNo = micNo;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.codeRate = codeRate;
        this.frameRate = frameRate;
        // The isMixture parameter is stored as mixture; toString prints it under the name
        // isMixture.
        this.mixture = isMixture;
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
