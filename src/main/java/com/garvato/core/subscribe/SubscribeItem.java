package com.garvato.core.subscribe;

/**
 * One entry of the followed-friends list, as SubscribeCoreImpl parses it from the friend list
 * reply and the friend list adapter shows it.
 */
public class SubscribeItem {
    public long uid;
    public String name;
    public String portraitUrl;
    public int portraitIndex;
    public boolean isLiving;
    public long topCid;
    public long subCid;
    public String token;

    @Override
    public String toString() {
        return "SubscribeItem{uid=" + uid + ", name='" + name + '\'' + ", isLiving=" + isLiving
                + ", topCid=" + topCid + ", subCid=" + subCid + '}';
    }
}
