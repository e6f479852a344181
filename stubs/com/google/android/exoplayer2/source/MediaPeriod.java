// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): one period of a MediaSource. The stand-in player runs no period, so the loading and seeking members answer as a period that has nothing to load.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;

public interface MediaPeriod extends SequenceableLoader {
    interface Callback extends SequenceableLoader.Callback<MediaPeriod> {
        void onPrepared(MediaPeriod mediaPeriod);
    }

    void prepare(Callback callback, long positionUs);

    void maybeThrowPrepareError() throws IOException;

    TrackGroupArray getTrackGroups();

    @Override
    long getBufferedPositionUs();

    default long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs) {
        return positionUs;
    }

    default void discardBuffer(long positionUs, boolean toKeyframe) {
    }

    default long readDiscontinuity() {
        return C.TIME_UNSET;
    }

    default long seekToUs(long positionUs) {
        return positionUs;
    }

    default long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return positionUs;
    }

    @Override
    default long getNextLoadPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }

    @Override
    default boolean continueLoading(long positionUs) {
        return false;
    }
}
