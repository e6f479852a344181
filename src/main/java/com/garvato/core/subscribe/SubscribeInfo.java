/*
 * Data holder for one subscribed anchor: portrait, name, uid, level and rank numbers, live flag,
 * channel ids, fan count, reserve text, love flag and token.
 */
package com.garvato.core.subscribe;

public class SubscribeInfo {
    public String portraitUrl;
    public int portraitIndex;
    public String name;
    public long uid;
    public int shenjia;
    public int anchorLevel;
    public boolean isLiving;
    public int fanRank;
    public int intimacyLevel;
    public long topCid;
    public long subCid;
    public int fansCount;
    public int anchorAuthV;
    public String reserve;
    public boolean isLove;
    public String token;

    public SubscribeInfo() {
    }

    @Override
    public String toString() {
        // Includes every field through reserve; isLove and token are left out of the text.
        return "SubscribeInfo{portraitUrl='" + this.portraitUrl + '\'' + ", portraitIndex=" + this.portraitIndex + ", name='" + this.name + '\'' + ", uid=" + this.uid + ", shenjia=" + this.shenjia + ", anchorLevel=" + this.anchorLevel + ", isLiving=" + this.isLiving + ", fanRank=" + this.fanRank + ", intimacyLevel=" + this.intimacyLevel + ", topCid=" + this.topCid + ", subCid=" + this.subCid + ", fansCount=" + this.fansCount + ", anchorAuthV=" + this.anchorAuthV + ", reserve=" + this.reserve + '}';
    }
}
