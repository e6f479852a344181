package com.garvato.core.channel.micinfo;

/**
 * One user of the mic queue. Entries are looked up in the queue by uid (equals and hashCode use
 * uid only).
 */
public class MicInfo {
    public long uid;
    public String name;
    public boolean nameCached;
    public boolean speaking;
    public int nobleLevel;
    /**
     * The user type of the profile; 1 is a signed anchor.
     */
    public int isAnchor;

    public boolean isAnchor() {
        return isAnchor == 1;
    }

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
