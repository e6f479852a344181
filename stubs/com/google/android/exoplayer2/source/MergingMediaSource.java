// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): only the failure of merging sources whose timelines do not line up.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class MergingMediaSource {
    public static final class IllegalMergeException extends IOException {
        public static final int REASON_PERIOD_COUNT_MISMATCH = 0;

        public final int reason;

        public IllegalMergeException(int reason) {
            this.reason = reason;
        }
    }

    private MergingMediaSource() {
    }
}
