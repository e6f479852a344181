// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the platform DRM engine. The stand-in player decodes nothing, so no DRM scheme is supported.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {
    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
    }

    @Override
    public void release() {
    }
}
