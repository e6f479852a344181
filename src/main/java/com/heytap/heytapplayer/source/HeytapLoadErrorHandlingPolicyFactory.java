package com.heytap.heytapplayer.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Gives the load error policy for the media at a URL.
 */
public interface HeytapLoadErrorHandlingPolicyFactory {
    LoadErrorHandlingPolicy create(Uri url);
}
