package com.heytap.heytapplayer;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;

/**
 * A track selection whose selected index and reason are fixed at construction.
 */
public class FixedTrackSelection extends BaseTrackSelection {

    private final int selectedIndex;
    private final int selectionReason;

    /**
     * @param group The {@link TrackGroup}.
     * @param track The index of the selected track.
     * @param reason A reason for the track selection.
     * @param tracks The indices of the tracks within the {@link TrackGroup} covered by this selection.
     */
    public FixedTrackSelection(TrackGroup group, int track, int reason, int... tracks) {
        // The base class orders the covered tracks by decreasing bandwidth. track is stored as
        // given, without a range check against tracks.
        super(group, tracks);
        this.selectedIndex = track;
        this.selectionReason = reason;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    /**
     * The selection never changes with playback, so the index and reason stay as constructed.
     */
    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                                    long availableDurationUs) {
        // Do nothing.
    }

}
