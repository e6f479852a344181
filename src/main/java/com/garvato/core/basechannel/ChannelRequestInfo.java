/*
 * Bundles one channel request that sendMessage receives with the message text: operation type, top
 * and sub sid, a flag, a data string and optional byte arrays.
 */
package com.garvato.core.basechannel;

public class ChannelRequestInfo {

    public int opType;
    public long topSid;
    public long mSubSid;
    public int reqFlag;
    public byte[] extraBytes;
    public byte[] extraBytesTail;
    public String mData;

    public String sessionFlag = "0";

    public ChannelRequestInfo(int opType, long topSid, long subSid, int reqFlag, String data) {
        this.opType = opType;
        this.topSid = topSid;
        mSubSid = subSid;
        this.reqFlag = reqFlag;
        mData = data;
    }
}
