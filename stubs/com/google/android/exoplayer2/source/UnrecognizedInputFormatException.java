// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): no extractor could read the input.
package com.google.android.exoplayer2.source;

/**
 * Lacks ExoPlayer's uri field and (message, Uri) constructor.
 */
public class UnrecognizedInputFormatException extends com.google.android.exoplayer2.ParserException {
    public UnrecognizedInputFormatException(String message) {
        super(message);
    }

    public UnrecognizedInputFormatException(Throwable cause) {
        super(cause);
    }

    public UnrecognizedInputFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
