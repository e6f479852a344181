// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a data source for Udp URIs; only its failure is used here (Udp URIs
// are not read by the stand-in).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class UdpDataSource {
    private UdpDataSource() {
    }

    public static class UdpDataSourceException extends IOException {
        public UdpDataSourceException(IOException cause) {
            super(cause);
        }

        public UdpDataSourceException(String message) {
            super(message);
        }
    }
}
