/*
 * Immutable snapshot of a live anchor as returned by a query. It holds a result code, the living
 * flag, the anchor's id, avatar and nickname, the two channel ids, the channel name, the cover
 * image and the online user count. Every field is final and set only in the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class AnchorLiveInfo {

    private final int mResult;
    /**
     * This is a boxed Boolean, so callers may receive null; assigning getIsLiving() to a plain
     * boolean without a null check throws NullPointerException.
     */
    private final Boolean isLiving;
    private final long mAnchorId;
    private final String mAnchorAvatar;
    private final String nickname;
    private final long mSid;
    private final long mSsid;
    private final String channelName;
    private final String livingCover;
    private final int userCount;


    /**
     * The ten arguments are positional and several share a type (sid and ssid are both long, and
     * four strings sit close together), so a swapped argument compiles without error.
     */
    public AnchorLiveInfo(int result, Boolean isLiving, long anchorId, String anchorAvatar, String nickname,
                          long sid, long ssid, String channelName, String livingCover, int userCount) {
        this.mResult = result;
        this.isLiving = isLiving;
        this.mAnchorId = anchorId;
        this.mAnchorAvatar = anchorAvatar;
        this.nickname = nickname;
        this.mSid = sid;
        this.mSsid = ssid;
        this.channelName = channelName;
        this.livingCover = livingCover;
        this.userCount = userCount;
    }

    /**
     * 返回码
     */
    public int getResult() {
        return mResult;
    }

    public Boolean getIsLiving() {
        return isLiving;
    }

    /**
     * 正在直播的主播id
     */
    public long getAnchorId() {
        return mAnchorId;
    }

    /**
     * 正在直播的主播头像
     */
    public String getAnchorAvatar() {
        return mAnchorAvatar;
    }

    /**
     * 正在直播的主播昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 顶sid
     */
    public long getSid() {
        return mSid;
    }

    /**
     * 子sid
     */
    public long getSsid() {
        return mSsid;
    }

    /**
     * 子频道名字
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * 直播封面大图
     */
    public String getLivingCover() {
        return livingCover;
    }

    /**
     * 在线人数
     */
    public int getUserCount() {
        return userCount;
    }

}
