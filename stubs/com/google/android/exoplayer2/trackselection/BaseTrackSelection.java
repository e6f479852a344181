// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the common base of track selections: the tracks by decreasing bitrate.
package com.google.android.exoplayer2.trackselection;

import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

public abstract class BaseTrackSelection implements TrackSelection {
    protected final TrackGroup group;
    protected final int length;
    protected final int[] tracks;
    private final Format[] formats;
    private final long[] blacklistUntilTimes;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        if (tracks.length == 0) {
            throw new IllegalStateException();
        }
        this.group = group;
        this.length = tracks.length;
        Format[] fs = new Format[length];
        for (int i = 0; i < length; i++) {
            fs[i] = group.getFormat(tracks[i]);
        }
        Arrays.sort(fs, (a, b) -> b.bitrate - a.bitrate);
        this.formats = fs;
        this.tracks = new int[length];
        for (int i = 0; i < length; i++) {
            this.tracks[i] = group.indexOf(fs[i]);
        }
        blacklistUntilTimes = new long[length];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public final int length() {
        return tracks.length;
    }

    @Override
    public final Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return tracks[index];
    }

    @Override
    public final int indexOf(Format format) {
        for (int i = 0; i < length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @Override
    public final int indexOf(int indexInTrackGroup) {
        for (int i = 0; i < length; i++) {
            if (tracks[i] == indexInTrackGroup) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @Override
    public final Format getSelectedFormat() {
        return formats[getSelectedIndex()];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return tracks[getSelectedIndex()];
    }

    @Override
    public final boolean blacklist(int index, long blacklistDurationMs) {
        long now = SystemClock.elapsedRealtime();
        // Starts false here; ExoPlayer starts from whether the index is already blacklisted, so it
        // can extend that track's blacklist even when every other track is blacklisted, where this
        // returns false.
        boolean canBlacklist = false;
        for (int i = 0; i < length && !canBlacklist; i++) {
            canBlacklist = i != index && blacklistUntilTimes[i] <= now;
        }
        if (!canBlacklist) {
            return false;
        }
        blacklistUntilTimes[index] = Math.max(blacklistUntilTimes[index], now + blacklistDurationMs);
        return true;
    }

    protected final boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntilTimes[index] > nowMs;
    }
}
