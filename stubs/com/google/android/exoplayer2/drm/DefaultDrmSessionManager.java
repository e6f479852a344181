// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the default DRM session manager. With no DRM engine it can acquire no session.
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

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

    private final UUID uuid;
    private final ExoMediaDrm<T> mediaDrm;
    private final MediaDrmCallback callback;
    private final boolean multiSession;

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener,
            boolean multiSession) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.multiSession = multiSession;
    }

    @Override
    public boolean canAcquireSession(DrmInitData drmInitData) {
        // Always false in this stub, whatever the init data; ExoPlayer's manager answers true when
        // the data holds scheme data for its UUID.
        return false;
    }
}
