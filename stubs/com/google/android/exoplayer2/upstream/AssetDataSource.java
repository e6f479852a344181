// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a data source for Asset URIs; only its failure is used here (Asset URIs
// are not read by the stand-in).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class AssetDataSource {
    private AssetDataSource() {
    }

    public static class AssetDataSourceException extends IOException {
        public AssetDataSourceException(IOException cause) {
            super(cause);
        }

        public AssetDataSourceException(String message) {
            super(message);
        }
    }
}
