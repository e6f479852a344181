/*
 * Identifies a tracked video stream by uid, comparing stream ids only when both keys carry a
 * positive one.
 */
package com.garvato.core.pcu;

public class PcuKey {
    public final long streamId;
    public final long uid;

    public PcuKey(long streamId, long uid) {
        this.streamId = streamId;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PcuKey key = (PcuKey) o;
        // streamId is only compared when both sides have a positive one
        if (streamId > 0 && key.streamId > 0 && streamId != key.streamId) return false;
        if (uid != key.uid) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes uid alone, so keys that equals treats as the same, such as (0, 5) and (7, 5),
        // land in the same bucket.
        int result = 0;
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        return result;
    }
}
