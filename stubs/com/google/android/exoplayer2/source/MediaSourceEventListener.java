// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): told about a MediaSource's loads.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Load and period callbacks default to no-ops; this stub's EventDispatcher sends only completed,
 * canceled and failed loads, while ExoPlayer's also sends load starts, period creation and format
 * changes.
 */
public interface MediaSourceEventListener {
    final class LoadEventInfo {
        public final DataSpec dataSpec;
        public final Uri uri;
        public final Map<String, List<String>> responseHeaders;
        public final long elapsedRealtimeMs;
        public final long loadDurationMs;
        public final long bytesLoaded;

        public LoadEventInfo(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders,
                long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            this.dataSpec = dataSpec;
            this.uri = uri;
            this.responseHeaders = responseHeaders;
            this.elapsedRealtimeMs = elapsedRealtimeMs;
            this.loadDurationMs = loadDurationMs;
            this.bytesLoaded = bytesLoaded;
        }
    }

    final class MediaLoadData {
        public final int dataType;
        public final int trackType;
        public final Format trackFormat;
        public final int trackSelectionReason;
        public final long mediaStartTimeMs;
        public final long mediaEndTimeMs;

        public MediaLoadData(int dataType, int trackType, Format trackFormat, int trackSelectionReason,
                long mediaStartTimeMs, long mediaEndTimeMs) {
            this.dataType = dataType;
            this.trackType = trackType;
            this.trackFormat = trackFormat;
            this.trackSelectionReason = trackSelectionReason;
            this.mediaStartTimeMs = mediaStartTimeMs;
            this.mediaEndTimeMs = mediaEndTimeMs;
        }
    }

    default void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
    }

    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData) {
    }

    /**
     * Holds listeners with the handlers they are called on, and posts each event to all of them.
     */
    final class EventDispatcher {
        private final CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers = new CopyOnWriteArrayList<>();
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher() {
            this(0, null);
        }

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
            // ExoPlayer's dispatcher rejects a null handler or listener with an exception; this
            // stub skips the pair silently.
            if (handler != null && eventListener != null) {
                listenerAndHandlers.add(new ListenerAndHandler(handler, eventListener));
            }
        }

        public void removeEventListener(MediaSourceEventListener eventListener) {
            for (ListenerAndHandler lh : listenerAndHandlers) {
                if (lh.listener == eventListener) {
                    listenerAndHandlers.remove(lh);
                }
            }
        }

        public void loadCompleted(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders, int dataType,
                long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            final LoadEventInfo info = new LoadEventInfo(dataSpec, uri, responseHeaders, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
            final MediaLoadData data = new MediaLoadData(dataType, C.TRACK_TYPE_UNKNOWN, null, 0, C.TIME_UNSET, C.TIME_UNSET);
            for (final ListenerAndHandler lh : listenerAndHandlers) {
                // Always posted, even when the caller is on the handler's thread, whereas
                // ExoPlayer's dispatcher runs the call at once in that case.
                lh.handler.post(() -> lh.listener.onLoadCompleted(windowIndex, mediaPeriodId, info, data));
            }
        }

        public void loadCanceled(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders, int dataType,
                long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            final LoadEventInfo info = new LoadEventInfo(dataSpec, uri, responseHeaders, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
            final MediaLoadData data = new MediaLoadData(dataType, C.TRACK_TYPE_UNKNOWN, null, 0, C.TIME_UNSET, C.TIME_UNSET);
            for (final ListenerAndHandler lh : listenerAndHandlers) {
                lh.handler.post(() -> lh.listener.onLoadCanceled(windowIndex, mediaPeriodId, info, data));
            }
        }

        public void loadError(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders, int dataType,
                long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, final IOException error,
                final boolean wasCanceled) {
            final LoadEventInfo info = new LoadEventInfo(dataSpec, uri, responseHeaders, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
            final MediaLoadData data = new MediaLoadData(dataType, C.TRACK_TYPE_UNKNOWN, null, 0, C.TIME_UNSET, C.TIME_UNSET);
            for (final ListenerAndHandler lh : listenerAndHandlers) {
                lh.handler.post(() -> lh.listener.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled));
            }
        }

        private static final class ListenerAndHandler {
            public final Handler handler;
            public final MediaSourceEventListener listener;

            ListenerAndHandler(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }
    }
}
