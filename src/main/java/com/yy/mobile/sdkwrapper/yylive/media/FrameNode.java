/*
 * Plain frame record with a converter that copies its fields into the video library's
 * EncodedFrame.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.norletix.video.EncodedFrame;

public class FrameNode {
    public byte[] iData;
    public int dataLength;
    public int iPts;
    public int iDts;
    public int iFrameType;
    public int iEncodeType;

    /**
     * Empty body: this class owns nothing that needs freeing.
     */
    public void release() {
    }

    /**
     * The byte array reference is assigned, so both frames share one buffer. dataLength becomes
     * bufferSize.
     */
    public static EncodedFrame convertFrameNode(FrameNode sourceNode) {
        EncodedFrame node = new EncodedFrame();
        node.iData = sourceNode.iData;
        node.bufferSize = sourceNode.dataLength;
        node.iPts = sourceNode.iPts;
        node.iDts = sourceNode.iDts;
        node.iFrameType = sourceNode.iFrameType;
        node.iEncodeType = sourceNode.iEncodeType;
        return node;
    }
}
