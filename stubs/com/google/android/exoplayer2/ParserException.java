// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a media that can't be parsed.
package com.google.android.exoplayer2;

public class ParserException extends java.io.IOException {
    public ParserException() {
    }

    public ParserException(String message) {
        super(message);
    }

    public ParserException(Throwable cause) {
        super(cause);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
