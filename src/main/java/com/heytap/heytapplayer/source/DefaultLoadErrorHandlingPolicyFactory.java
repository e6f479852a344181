package com.heytap.heytapplayer.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Used when no factory is configured: ExoPlayer's default policy for every URL.
 */
public class DefaultLoadErrorHandlingPolicyFactory implements HeytapLoadErrorHandlingPolicyFactory {
    @Override
    public LoadErrorHandlingPolicy create(Uri url) {
        return new DefaultLoadErrorHandlingPolicy();
    }
}
