// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): hands out buffer memory.
package com.google.android.exoplayer2.upstream;

public interface Allocator {
    void trim();

    int getTotalBytesAllocated();

    int getIndividualAllocationLength();
}
