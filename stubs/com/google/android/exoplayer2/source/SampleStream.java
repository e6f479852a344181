// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a stream of samples for a renderer.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError() throws IOException;

    int skipData(long positionUs);
}
