// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a DRM engine that makes media crypto objects.
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm<T extends ExoMediaCrypto> {
    void release();
}
