// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a loader whose loading the player paces.
package com.google.android.exoplayer2.source;

public interface SequenceableLoader {
    interface Callback<T extends SequenceableLoader> {
        void onContinueLoadingRequested(T source);
    }

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    default void reevaluateBuffer(long positionUs) {
    }
}
