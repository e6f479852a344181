/*
 * Holds one user's entry in a contribution ranking: profile, noble and guard fields plus the
 * contribution text. Its String fields start non-null, as "" or "0". Two entries with the same uid
 * are equal and hash alike, whatever their other fields hold, so a set or map key keeps one entry
 * per user.
 */
package com.yy.mobile.ui.richtop.core;

public class RichTopInfo {

    public long uid;
    public String name = "";
    public String portraitUrl = "";//头像url
    public String contribution = "";
    public int sex;
    public int identity;
    public int level;
    public int nobleV2Type;
    public int nobleV2Level;
    public int actNobleType = 0;
    public int portraitIndex;
    public int guardLevel;
    public String nobleHide = "0";

    @Override
    public String toString() {
        return "RichTopInfo{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", contribution='" + contribution + '\'' +
                ", identity=" + identity +
                ", level=" + level +
                ", nobleV2Type=" + nobleV2Type +
                ", nobleV2Level=" + nobleV2Level +
                ", actNobleType=" + actNobleType +
                ", portraitIndex=" + portraitIndex +
                ", nobleHide=" + nobleHide +
                '}';
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64 bits as (int)(uid ^ (uid >>> 32)), so a uid of 5 hashes to 5.
        return Long.valueOf(this.uid).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RichTopInfo that = (RichTopInfo) obj;
        return (this.uid == that.uid);
    }
}
