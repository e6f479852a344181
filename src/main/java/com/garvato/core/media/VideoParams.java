package com.garvato.core.media;

/**
 * Plain holder; no field is checked or defaulted here.
 */
public class VideoParams {
    //宽
    public int videoWidth;
    //高
    public int videoHeight;
    //帧率
    public int videoFrameRate;
    //码率
    public int videoBitRate;
}
