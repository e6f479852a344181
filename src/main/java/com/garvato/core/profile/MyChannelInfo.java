/*
 * A mutable bean for one channel-list or watch-history entry. Only topSid has a getter here; the
 * other eight fields are set through setters and have no accessor in this class.
 */
package com.garvato.core.profile;

/**
 * One entry of the user's channel list or watch history (LatestAccessPref keeps these as json).
 */
public class MyChannelInfo {
    private long topSid;
    private long topAsid;
    /**
     * The setters do not tie subSid or topAsid to topSid, so each must be set on its own.
     */
    private long subSid;
    private String channelName;
    private String channelLogo;
    /**
     * The template id is held as text, unlike the long sid fields.
     */
    private String templateid;
    private int onlineCount;
    private long enterChannelTime;
    private int role;

    public long getTopSid() {
        return topSid;
    }

    public void setTopSid(long topSid) {
        this.topSid = topSid;
    }

    public void setTopAsid(long topAsid) {
        this.topAsid = topAsid;
    }

    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setEnterChannelTime(long enterChannelTime) {
        this.enterChannelTime = enterChannelTime;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
