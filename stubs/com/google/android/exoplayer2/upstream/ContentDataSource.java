// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a data source for Content URIs; only its failure is used here (Content URIs
// are not read by the stand-in).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class ContentDataSource {
    private ContentDataSource() {
    }

    public static class ContentDataSourceException extends IOException {
        public ContentDataSourceException(IOException cause) {
            super(cause);
        }

        public ContentDataSourceException(String message) {
            super(message);
        }
    }
}
