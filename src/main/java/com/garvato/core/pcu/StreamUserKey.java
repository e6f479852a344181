/*
 * Identifies a user in a stream; uid must match, and a non-positive stream id matches any stream.
 */
package com.garvato.core.pcu;

public class StreamUserKey {
    public final long streamId;
    public final long uid;

    public StreamUserKey(long streamId, long uid) {
        this.streamId = streamId;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamUserKey that = (StreamUserKey) o;

        // Keys (0, 7) and (5, 7) are equal; stream ids matter only when both are positive.
        if (streamId > 0 && that.streamId > 0 && streamId != that.streamId) {
            return false;
        }

        return uid == that.uid;

    }

    @Override
    public int hashCode() {
        int result = 0;
        // Only uid is hashed, keeping the hash consistent with the loose stream comparison.
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        return result;
    }
}
