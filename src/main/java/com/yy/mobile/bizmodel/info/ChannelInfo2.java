/*
 * An immutable holder for a channel's topSid and aSid and an associated context string, set once
 * in the constructor.
 */
package com.yy.mobile.bizmodel.info;

public class ChannelInfo2 {
    
    private final  long topSid;
    private final  long aSid;
    private final  String context;
    
    public ChannelInfo2(long topSid, long aSid, String context) {
        this.topSid = topSid;
        this.aSid = aSid;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getASid() {
        return aSid;
    }
}
