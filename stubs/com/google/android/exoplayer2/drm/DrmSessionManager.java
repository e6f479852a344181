// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): hands out DRM sessions. The stand-in plays no protected content.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
    boolean canAcquireSession(DrmInitData drmInitData);
}
