package com.yy.yylivekit.model;

import java.io.Serializable;

/**
 * One video gear (quality level): its gear number, display name, sort order (seq) and code rate.
 * Two gears are equal when all four match, so they can key maps and sets.
 */
public final class VideoGearInfo implements Serializable {
    public final int gear;
    public final String name;
    public final int seq;
    public final int codeRate;

    public VideoGearInfo(int gear, String name, int seq, int codeRate) {
        this.gear = gear;
        this.name = name;
        this.seq = seq;
        this.codeRate = codeRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoGearInfo that = (VideoGearInfo) o;
        if (gear != that.gear || seq != that.seq || codeRate != that.codeRate) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = gear;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + seq;
        result = 31 * result + codeRate;
        return result;
    }

    @Override
    public String toString() {
        return "VideoGearInfo{" +
                "gear=" + gear +
                ", name='" + name + '\'' +
                ", seq=" + seq +
                ", codeRate=" + codeRate +
                '}';
    }
}
