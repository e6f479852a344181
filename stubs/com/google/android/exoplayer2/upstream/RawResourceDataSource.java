// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a data source for RawResource URIs; only its failure is used here (RawResource URIs
// are not read by the stand-in).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class RawResourceDataSource {
    private RawResourceDataSource() {
    }

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(IOException cause) {
            super(cause);
        }

        public RawResourceDataSourceException(String message) {
            super(message);
        }
    }
}
