// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): receives an extractor's tracks and seek map.
package com.google.android.exoplayer2.extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
