// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the default DRM session manager. With no DRM engine it can acquire no session.
package com.google.android.exoplayer2.drm;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
    public interface EventListener {
        default void onDrmKeysLoaded() {
        }

        default void onDrmSessionManagerError(Exception error) {
        }

        default void onDrmKeysRestored() {
        }

        default void onDrmKeysRemoved() {
        }
    }

    @Override
    public boolean canAcquireSession(DrmInitData drmInitData) {
        return false;
    }
}
