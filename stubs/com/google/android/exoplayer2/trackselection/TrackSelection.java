// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a selection of tracks from one group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Lacks ExoPlayer's evaluateQueueSize, so a selection here can never ask to discard queued chunks.
 */
public interface TrackSelection {
    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }

    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    int indexOf(Format format);

    int indexOf(int indexInTrackGroup);

    Format getSelectedFormat();

    int getSelectedIndexInTrackGroup();

    int getSelectedIndex();

    int getSelectionReason();

    Object getSelectionData();

    default void enable() {
    }

    default void disable() {
    }

    default void onPlaybackSpeed(float speed) {
    }

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);

    boolean blacklist(int index, long blacklistDurationMs);
}
