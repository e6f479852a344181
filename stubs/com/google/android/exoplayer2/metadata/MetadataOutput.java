// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): receives timed metadata.
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
