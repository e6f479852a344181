// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): one period of a MediaSource.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaPeriod {
    interface Callback {
        void onPrepared(MediaPeriod mediaPeriod);
    }

    void prepare(Callback callback, long positionUs);

    void maybeThrowPrepareError() throws IOException;

    TrackGroupArray getTrackGroups();

    long getBufferedPositionUs();
}
