/*
 * Record of a uid, a channel's top and sub ids copied out of a Channel2, a mic number and a filter
 * type of video, audio or none. equals and hashCode use uid, cid and sid only, so records that
 * differ only in micNo or filterType are equal.
 */
package com.yy.yylivekit.model;

import com.yy.yylivekit.utils.DontProguardClass;

import junit.framework.Assert;

@DontProguardClass
public class TransferInfo {

    public enum FilterType {
        Nil,
        Video,
        Audio
    }

    public final long uid;
    public final long cid;
    public final long sid;
    public final long micNo;
    public final FilterType filterType;

    public TransferInfo(long uid, Channel2 channel, long micNo) {
        // Defaults the filter type to Nil.
        this(uid, channel, micNo, FilterType.Nil);
    }

    public TransferInfo(long uid, Channel2 channel, long micNo, FilterType filterType) {
        // A null channel throws JUnit's AssertionFailedError before any field is set.
        Assert.assertNotNull(channel);
        this.uid = uid;
        // cid takes the top id and sid the sub id; the channel's delayJoin flag is not kept.
        this.cid = channel.top;
        this.sid = channel.sub;
        this.micNo = micNo;
        this.filterType = filterType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransferInfo that = (TransferInfo) o;

        if (uid != that.uid) return false;
        if (cid != that.cid) return false;
        return sid == that.sid;
    }

    @Override
    public int hashCode() {
        // Folds each long field into an int by XOR-ing its halves, then combines them with factor
        // 31.
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (cid ^ (cid >>> 32));
        result = 31 * result + (int) (sid ^ (sid >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TransferInfo{" +
                "uid=" + uid +
                ", cid=" + cid +
                ", sid=" + sid +
                ", mic_no=" + micNo +
                ", filterType=" + filterType +
                '}';
    }
}
