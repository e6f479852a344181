/*
 * A video renderer for the platform's hardware decoders that adds no behaviour of its own. It is a
 * BasicCodecVideoRenderer under a separate type, and its one constructor hands every argument to
 * the parent unchanged.
 */
package com.heytap.heytapplayer.renderer.basic;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * The basic video renderer on the platform's hardware decoders.
 */
public class BasicHWVideoRenderer extends BasicCodecVideoRenderer {

    /**
     * Each argument is forwarded in the same order. Nullable ones such as the DRM session manager,
     * handler and listener get whatever null handling the parent applies.
     */
    public BasicHWVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector,
                                long allowedJoiningTimeMs,
                                @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                boolean playClearSamplesWithoutKeys,
                                @Nullable Handler eventHandler,
                                @Nullable VideoRendererEventListener eventListener,
                                int maxDroppedFrameCountToNotify) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, drmSessionManager,
                playClearSamplesWithoutKeys, eventHandler, eventListener, maxDroppedFrameCountToNotify);
    }
}
