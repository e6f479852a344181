package com.yy.mobile.plugin.main.events;

public final class ChannelStatus {
    public long getSid() {
        return mSid;
    }

    public long getSsid() {
        return mSsid;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * 频道id
     */
    private final long mSid;

    /**
     * 子频道id
     */
    private final long mSsid;

    /**
     * 状态
     */
    private final int mStatus;

    /**
     * @param sid 频道id
     * @param ssid 子频道id
     * @param status 状态
     */
    public ChannelStatus(long sid, long ssid, int status){
        // Channel and sub-channel ids are longs; status is stored as any int with no range check.
        mSid = sid;
        mSsid = ssid;
        mStatus = status;
    }


}
