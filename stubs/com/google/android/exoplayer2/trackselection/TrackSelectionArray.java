// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the track selections of all renderers.
package com.google.android.exoplayer2.trackselection;

import java.util.Arrays;

public final class TrackSelectionArray {
    public final int length;
    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    public TrackSelection get(int index) {
        return trackSelections[index];
    }

    public TrackSelection[] getAll() {
        return trackSelections.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackSelectionArray && Arrays.equals(trackSelections, ((TrackSelectionArray) o).trackSelections);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(trackSelections);
    }
}
