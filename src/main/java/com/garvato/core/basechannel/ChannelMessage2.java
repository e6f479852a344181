/*
 * Holds one channel message in public mutable fields; the constructor sets five of them, sessionId
 * starts as "0", and bytes and extraBytes stay null until assigned.
 */
package com.garvato.core.basechannel;

/**
 * 频道消息
 */
public class ChannelMessage2 {

    public ChannelMessage2(int type, long uid, long subSid, int sendSeq, String data){
        this.type      = type;
        this.uid       = uid;
        this.mSubSid   = subSid;
        // The sendSeq argument is kept in code.
        this.code      = sendSeq;
        this.mData     = data;
    }

    public int    type;
    public long   uid;
    public long mSubSid;
    public int    code;
    public String sessionId = "0";
    public byte[] bytes;
    public byte[] extraBytes;
    public String mData;
}
