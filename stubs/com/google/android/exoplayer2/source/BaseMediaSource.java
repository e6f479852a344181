// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the common base of media sources: listeners and the last timeline.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;

/**
 * The first prepareSource prepares, later ones get the last timeline, and the last releaseSource
 * releases; unlike ExoPlayer's, nothing checks that the calls share one Looper.
 */
public abstract class BaseMediaSource implements MediaSource {
    private final ArrayList<SourceInfoRefreshListener> sourceInfoListeners = new ArrayList<>(1);
    private final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
    private Timeline timeline;
    private Object manifest;

    protected abstract void prepareSourceInternal(TransferListener mediaTransferListener);

    protected abstract void releaseSourceInternal();

    protected final void refreshSourceInfo(Timeline timeline, Object manifest) {
        this.timeline = timeline;
        this.manifest = manifest;
        for (SourceInfoRefreshListener listener : new ArrayList<>(sourceInfoListeners)) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        eventDispatcher.addEventListener(handler, eventListener);
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener eventListener) {
        eventDispatcher.removeEventListener(eventListener);
    }

    @Override
    public final void prepareSource(SourceInfoRefreshListener listener, TransferListener mediaTransferListener) {
        sourceInfoListeners.add(listener);
        if (sourceInfoListeners.size() == 1) {
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    @Override
    public final void releaseSource(SourceInfoRefreshListener listener) {
        sourceInfoListeners.remove(listener);
        if (sourceInfoListeners.isEmpty()) {
            timeline = null;
            manifest = null;
            releaseSourceInternal();
        }
    }
}
