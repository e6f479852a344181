// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a decoder fed with input buffers, giving output buffers.
package com.google.android.exoplayer2.decoder;

public interface Decoder<I, O, E extends Exception> {
    String getName();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void release();
}
