// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a playback failure, from the source, a renderer or elsewhere.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;
    /**
     * No factory in this stub creates this type, while ExoPlayer has one that wraps an
     * OutOfMemoryError.
     */
    public static final int TYPE_OUT_OF_MEMORY = 4;

    public final int type;
    public final int rendererIndex;
    public final long timestampMs;

    private ExoPlaybackException(int type, Throwable cause, int rendererIndex) {
        super(cause);
        this.type = type;
        this.rendererIndex = rendererIndex;
        this.timestampMs = android.os.SystemClock.elapsedRealtime();
    }

    private ExoPlaybackException(int type, String message) {
        super(message);
        this.type = type;
        this.rendererIndex = C.INDEX_UNSET;
        this.timestampMs = android.os.SystemClock.elapsedRealtime();
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, C.INDEX_UNSET);
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(TYPE_RENDERER, cause, rendererIndex);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause, C.INDEX_UNSET);
    }

    public static ExoPlaybackException createForRemote(String message) {
        return new ExoPlaybackException(TYPE_REMOTE, message);
    }

    public IOException getSourceException() {
        if (type != TYPE_SOURCE) {
            throw new IllegalStateException();
        }
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        if (type != TYPE_RENDERER) {
            throw new IllegalStateException();
        }
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        if (type != TYPE_UNEXPECTED) {
            throw new IllegalStateException();
        }
        return (RuntimeException) getCause();
    }
}
