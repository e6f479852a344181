// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a media crypto object.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
