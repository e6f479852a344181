// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): fetches DRM licenses for the session manager.
package com.google.android.exoplayer2.drm;

public interface MediaDrmCallback {
}
