package com.norletix.video;

/**
 * Holds one encoded frame; release() does nothing in this class.
 */
public class EncodedFrame
{
    public byte[] iData;
    public int iFrameType;   // frame type of the image
    public int iEncodeType;
    public int iPts;     // pts of the image
    public int iDts;     // dts of the image
    public int bufferSize;

    public void release() {
    }
}
