// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): tracks HLS playlists. Only its failures are used here.
package com.google.android.exoplayer2.source.hls.playlist;

import java.io.IOException;

public interface HlsPlaylistTracker {
    final class PlaylistResetException extends IOException {
        public final String url;

        public PlaylistResetException(String url) {
            this.url = url;
        }
    }

    final class PlaylistStuckException extends IOException {
        public final String url;

        public PlaylistStuckException(String url) {
            this.url = url;
        }
    }
}
