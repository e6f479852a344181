/*
 * Passes every constructor argument unchanged to HeytapCodecVideoRenderer, and only adds a public
 * setter for the inherited unavailable listener.
 */
package com.heytap.heytapplayer.renderer.basic;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.heytap.heytapplayer.renderer.HeytapCodecVideoRenderer;

/**
 * The base of the basic video renderers: a codec video renderer that tells the player's listener
 * when it becomes unavailable, so the track is selected again without it.
 */
public class BasicCodecVideoRenderer extends HeytapCodecVideoRenderer {

    public BasicCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector,
                                   long allowedJoiningTimeMs,
                                   @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys,
                                   @Nullable Handler eventHandler,
                                   @Nullable VideoRendererEventListener eventListener,
                                   int maxDroppedFrameCountToNotify) {
        // Arguments keep their order, so joining time, DRM, event handling and the dropped-frame
        // limit all behave as in the parent.
        super(context, mediaCodecSelector, allowedJoiningTimeMs, drmSessionManager,
                playClearSamplesWithoutKeys, eventHandler, eventListener, maxDroppedFrameCountToNotify);
    }

    /**
     * A public entry to the inherited setOnUnavailableListener, so code outside the renderer
     * hierarchy can install the listener.
     */
    public void setListener(OnUnavailableListener listener) {
        setOnUnavailableListener(listener);
    }
}
