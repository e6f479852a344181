// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2), the vendor fork's addition: a renderer that reports its decoder counters.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface RendererDecoderCounter {
    DecoderCounters getDecoderCounters();
}
