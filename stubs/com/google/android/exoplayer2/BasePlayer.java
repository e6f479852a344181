// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the common base of Player implementations.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    protected final Timeline.Window window = new Timeline.Window();
}
