// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): picks, among the tracks of a group (sorted by falling bitrate), the best one whose bitrate fits a fraction of the bandwidth estimate, skipping blacklisted tracks.
package com.google.android.exoplayer2.trackselection;

import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection extends BaseTrackSelection {
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;

    public static class Factory implements TrackSelection.Factory {
        private final BandwidthMeter bandwidthMeter;
        private final float bandwidthFraction;

        public Factory(BandwidthMeter bandwidthMeter) {
            this(bandwidthMeter, DEFAULT_BANDWIDTH_FRACTION);
        }

        public Factory(BandwidthMeter bandwidthMeter, float bandwidthFraction) {
            this.bandwidthMeter = bandwidthMeter;
            this.bandwidthFraction = bandwidthFraction;
        }

        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new AdaptiveTrackSelection(group, tracks, bandwidthMeter, bandwidthFraction);
        }
    }

    private final BandwidthMeter bandwidthMeter;
    private final float bandwidthFraction;
    private int selectedIndex;
    private int reason;

    public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter, float bandwidthFraction) {
        super(group, tracks);
        this.bandwidthMeter = bandwidthMeter;
        this.bandwidthFraction = bandwidthFraction;
        this.selectedIndex = determineIdealSelectedIndex(Long.MIN_VALUE);
        this.reason = C.SELECTION_REASON_INITIAL;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        int previous = selectedIndex;
        // The buffered duration is ignored here; by default ExoPlayer keeps a lower track until 10
        // s are buffered and keeps a higher one while 25 s are.
        selectedIndex = determineIdealSelectedIndex(SystemClock.elapsedRealtime());
        if (selectedIndex != previous) {
            reason = C.SELECTION_REASON_ADAPTIVE;
        }
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return reason;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    /** Tracks are sorted by falling bitrate: the first allowed one that fits wins, else the lowest allowed. */
    private int determineIdealSelectedIndex(long nowMs) {
        long estimate = bandwidthMeter == null ? 0 : bandwidthMeter.getBitrateEstimate();
        long effective = (long) (estimate * bandwidthFraction);
        int lowestAllowed = 0;
        for (int i = 0; i < length; i++) {
            if (nowMs != Long.MIN_VALUE && isBlacklisted(i, nowMs)) {
                continue;
            }
            Format format = getFormat(i);
            if (format.bitrate <= effective || estimate <= 0 && i == length - 1) {
                return i;
            }
            lowestAllowed = i;
        }
        return lowestAllowed;
    }
}
