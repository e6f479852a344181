// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the track groups of a media.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;

import java.util.Arrays;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }

    public int indexOf(TrackGroup group) {
        for (int i = 0; i < length; i++) {
            if (trackGroups[i] == group) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackGroupArray && Arrays.equals(trackGroups, ((TrackGroupArray) o).trackGroups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(trackGroups);
    }
}
