package com.garvato.core.channel.micinfo;

import com.garvato.core.channel.audience.AudienceInfo;

/**
 * One user of the mic queue. Entries are looked up in the queue by uid (equals and hashCode use
 * uid only).
 */
public class MicInfo extends AudienceInfo {
    public boolean nameCached;
    public boolean speaking;
    public String signature;
    public int fansCount;
    public int userLevel;
    public int gender;
    public int actorLevel;
    public String portraitUrl;
    public String extendInfo;
    public int time;
    public boolean isMicQueueing;

    @Override
    public boolean equals(Object o) {
        return o instanceof MicInfo && ((MicInfo) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public String toString() {
        return "MicInfo{uid=" + uid + ", name='" + name + '\'' + ", speaking=" + speaking
                + ", nobleLevel=" + nobleLevel + ", isAnchor=" + isAnchor + '}';
    }
}
