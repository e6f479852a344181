// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the common settings of the media source factories.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public abstract class MediaSourceFactory<F extends MediaSourceFactory<F, S>, S extends MediaSource> {
    protected Object tag;
    protected LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

    @SuppressWarnings("unchecked")
    public F setTag(Object tag) {
        // No check here; ExoPlayer's factories throw IllegalStateException when a setter is called
        // after createMediaSource.
        this.tag = tag;
        return (F) this;
    }

    @SuppressWarnings("unchecked")
    public F setMinLoadableRetryCount(int minLoadableRetryCount) {
        this.loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(minLoadableRetryCount);
        return (F) this;
    }

    @SuppressWarnings("unchecked")
    public F setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
        this.loadErrorHandlingPolicy = policy;
        return (F) this;
    }

    public abstract S createMediaSource(Uri uri);

    public S createMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
        S source = createMediaSource(uri);
        if (eventHandler != null && eventListener != null) {
            source.addEventListener(eventHandler, eventListener);
        }
        return source;
    }
}
