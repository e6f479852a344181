// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the DRM keys have expired.
package com.google.android.exoplayer2.drm;

public final class KeysExpiredException extends Exception {
}
