/*
 * Mutable record describing one played video stream: owner (uid, appId, micPos, videoIndex), size,
 * code rate, frame rate, timings, live info and a free-form string map. Fields are public and
 * written directly, while identity in maps and sets rests on uid alone, so any other field can
 * change without affecting equals or hashCode.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.yylivekit.model.LiveInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayInfo {
    /**
     * -1 is left here by the no-argument constructor, so all instances built that way compare
     * equal to one another.
     */
    public long uid = -1;
    public int appId;
    public boolean mixLayout;
    public int micPos = -1;
    public int videoIndex;
    public long playStartMillis;
    public long playDuration;
    public long loadDuration;
    public LiveInfo liveInfo;
    public int width;
    public int height;
    public long streamId;
    /**
     * codeRate and frameRate, like micPos, stay -1 unless the full constructor supplies them, and
     * toString prints them as they are.
     */
    public int codeRate = -1;
    public int frameRate = -1;
    public Map<String, String> bizInfoMap = new HashMap<>();
    public ClientType clientType = ClientType.UNKNOWN;

    public VideoPlayInfo() {
    }

    public VideoPlayInfo(int appId, long uid, boolean mixLayout, int micPos,
                         int videoIndex, int width, int height, long streamId, int codeRate, int frameRate,
                         Map<String, String> bizInfoMap, ClientType clientType) {
        this.appId = appId;
        this.uid = uid;
        this.mixLayout = mixLayout;
        this.micPos = micPos;
        this.videoIndex = videoIndex;
        this.width = width;
        this.height = height;
        this.streamId = streamId;
        this.codeRate = codeRate;
        this.frameRate = frameRate;
        // Keeps the caller's map reference itself, so later changes to that map show through
        // getBizInfoMap.
        this.bizInfoMap = bizInfoMap;
        this.clientType = clientType;
    }

    public VideoPlayInfo(long uid) {
        this.uid = uid;
    }

    public Map<String, String> getBizInfoMap() {
        return bizInfoMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoPlayInfo that = (VideoPlayInfo) o;

        // Only uid is compared, so two entries with the same uid but different streams or sizes
        // are equal.
        if (uid != that.uid) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into 32 bits by XOR of its high and low halves, consistent with
        // equals; e.g. uid 0x100000002 gives 1 ^ 2 = 3.
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public String toString() {
        return "VideoPlayInfo{" +
                "uid=" + uid +
                ", loadDuration=" + loadDuration +
                ", streamId=" + streamId +
                ", codeRate=" + codeRate +
                ", frameRate=" + frameRate +
                ", appId=" + appId +
                ", isMixLayout=" + mixLayout +
                ", micPos=" + micPos +
                ", videoIndex=" + videoIndex +
                ", playStartMillis=" + playStartMillis +
                ", playDuration=" + playDuration +
                ", liveInfo=" + liveInfo +
                ", width=" + width +
                ", height=" + height +
                ", bizInfoMap=" + bizInfoMap +
                ", clientType=" + clientType +
                '}';
    }


}
