// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the position fell behind a live window.
package com.google.android.exoplayer2.source;

public class BehindLiveWindowException extends java.io.IOException {
    public BehindLiveWindowException() {
    }

    public BehindLiveWindowException(String message) {
        super(message);
    }

    public BehindLiveWindowException(Throwable cause) {
        super(cause);
    }

    public BehindLiveWindowException(String message, Throwable cause) {
        super(message, cause);
    }
}
