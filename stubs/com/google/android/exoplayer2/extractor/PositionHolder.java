// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): where an extractor asks to continue reading.
package com.google.android.exoplayer2.extractor;

public final class PositionHolder {
    public long position;
}
