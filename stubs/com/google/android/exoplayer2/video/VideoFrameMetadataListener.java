// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): told about each video frame about to be shown.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;

public interface VideoFrameMetadataListener {
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format);
}
