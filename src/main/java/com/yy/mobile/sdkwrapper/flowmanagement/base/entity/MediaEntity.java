/*
 * Describes one played video stream for the flow layer. It is built either in full from stream
 * data or from a uid alone, for lookups. Identity rests only on uid, and equals and hashCode agree
 * on it.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One played video: whose it is (uid, mic position, seat), its size and rates, and whether it is
 * part of a mixed stream. Two entities are equal when their uids are, so a uid-only entity finds
 * the played one in a list.
 */
public class MediaEntity {
    /**
     * -1 here and in the other counters marks a value the uid-only constructor never fills in.
     */
    public long uid = -1;
    public int appId;
    public boolean isMix;
    public int micPos = -1;
    public int seatIndex = -1;
    public int width;
    public int height;
    public long streamId = -1;
    public int codeRate = -1;
    public int fps = -1;
    public Map<String, String> bizInfoMap = new HashMap<>();
    public ClientType clientType = ClientType.UNKNOWN;

    /**
     * Stores the given map as it is and does not copy it, so a null argument leaves bizInfoMap
     * null.
     */
    public MediaEntity(int appId, long uid, boolean isMix, int micPos, int seatIndex, int width, int height,
                       long streamId, int codeRate, int fps, Map<String, String> bizInfoMap,
                       ClientType clientType) {
        this.appId = appId;
        this.uid = uid;
        this.isMix = isMix;
        this.micPos = micPos;
        this.seatIndex = seatIndex;
        this.width = width;
        this.height = height;
        this.streamId = streamId;
        this.codeRate = codeRate;
        this.fps = fps;
        this.bizInfoMap = bizInfoMap;
        this.clientType = clientType;
    }

    /**
     * Every other field keeps its default, so this form is fit only for equals-based searches.
     */
    public MediaEntity(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public int getMicNo() {
        return micPos;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public boolean isMixture() {
        return isMix;
    }

    public ClientType getClientType() {
        return clientType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so an instance of a subclass never equals a MediaEntity even with the
        // same uid.
        if (o == null || getClass() != o.getClass()) return false;
        return uid == ((MediaEntity) o).uid;
    }

    @Override
    public int hashCode() {
        // Folds the two 32-bit halves of uid together, the same value Long.hashCode gives.
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public String toString() {
        return "MediaEntity{" +
                "uid=" + uid +
                ", appId=" + appId +
                ", isMix=" + isMix +
                ", micPos=" + micPos +
                ", seatIndex=" + seatIndex +
                ", width=" + width +
                ", height=" + height +
                ", streamId=" + streamId +
                ", codeRate=" + codeRate +
                ", fps=" + fps +
                ", bizInfoMap=" + bizInfoMap +
                ", clientType=" + clientType +
                '}';
    }
}
