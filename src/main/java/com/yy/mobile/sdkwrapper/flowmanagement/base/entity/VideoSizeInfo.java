/*
 * Mutable payload describing a video's size for one uid. Alongside the size it carries mic number,
 * mixed-stream flag, video count, orientation, parent view size, change source and client type.
 * The full constructor sets only uid, size, mixed flag, change source and client type, and the
 * other fields keep their defaults.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoSizeInfo {
    public long uid;
    public int width;

    public int height;

    /**
     * Starts at -1 rather than 0 until a mic number is assigned.
     */
    public int micNo = -1;
    public boolean isMixture;//是否混后流

    public int videoCount;
    public boolean isVerticalOrientation;

    public int parentWidth;
    public int parentHeight;

    public ChangeFrom changeFrom; //尺寸改变方

    /**
     * Starts true and stays true unless a producer clears it.
     */
    public boolean shouldUpdateUI = true;

    /**
     * Starts as UNKNOWN rather than null, though the full constructor stores whatever it is
     * passed, including null.
     */
    public ClientType clientType = ClientType.UNKNOWN;

    public VideoSizeInfo() {
    }

    public VideoSizeInfo(long uid, int width, int height, boolean isMixture, ChangeFrom changeFrom, ClientType clientType) {
        this.uid = uid;
        this.width = width;
        this.height = height;
        this.isMixture = isMixture;
        this.changeFrom = changeFrom;
        this.clientType = clientType;
    }


    /**
     * Tells whether a size change came from the stream or from decoding; the no-argument
     * constructor leaves it null.
     */
    public enum ChangeFrom {

        VIDEO_STREAM,

        VIDEO_DECODE
    }


    @Override
    public String toString() {
        return "VideoSizeInfo{" +
                "changeFrom=" + changeFrom +
                ", shouldUpdateUI=" + shouldUpdateUI +
                ", uid=" + uid +
                ", width=" + width +
                ", height=" + height +
                ", videoCount=" + videoCount +
                ", micNo=" + micNo +
                ", isVerticalOrientation=" + isVerticalOrientation +
                ", parentWidth=" + parentWidth +
                ", parentHeight=" + parentHeight +
                ", isMixture=" + isMixture +
                ", clientType=" + clientType +
                '}';
    }
}
