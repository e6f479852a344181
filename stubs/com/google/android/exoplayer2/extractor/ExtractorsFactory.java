// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): makes the extractors for a progressive media.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
