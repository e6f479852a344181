// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): DRM initialization data of a format.
package com.google.android.exoplayer2.drm;

public final class DrmInitData {
    public final String schemeType;

    public DrmInitData(String schemeType) {
        this.schemeType = schemeType;
    }
}
