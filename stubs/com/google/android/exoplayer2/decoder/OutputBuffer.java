// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a buffer of decoder output.
package com.google.android.exoplayer2.decoder;

public abstract class OutputBuffer extends Buffer {
    public long timeUs;
    public int skippedOutputBufferCount;

    public abstract void release();
}
