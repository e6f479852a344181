/*
 * Carries a string key and two long values, expired and createTime, which the constructor sets and
 * setters can replace later; the class never checks either time or compares one with the other.
 */
package com.yy.mobile.packet;

public class PacketHeader {

    private String key;
    private long expired;
    private long createTime;

    public PacketHeader(String key, long expired, long createTime) {
        this.key = key;
        this.expired = expired;
        this.createTime = createTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getExpired() {
        return expired;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
