/*
 * Implements ExoPlayer's MediaSourceEventListener by writing every media-period and load callback
 * to Logger under the "MediaSource" tag, marked with the player id given at construction. Load
 * callbacks record the track format's sample MIME type and the load's DataSpec. Load errors are
 * also reported at error level through printInternalError, together with the source URI and the
 * exception. The player id and URI are final, so one instance serves only one source.
 */
package com.heytap.heytapplayer.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;

import java.io.IOException;

class HeytapPlayerSourceLogger implements MediaSourceEventListener, Constants {

    private static final String TAG = "MediaSource";
    private static final String TAG_EXTRACTOR = "Extractor";
    private final int playerId;
    private final Uri uri;

    /**
     * Both values are fixed here and only read by the log calls.
     */
    public HeytapPlayerSourceLogger(int playerId, Uri uri) {
        this.playerId = playerId;
        this.uri = uri;
    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        // Period callbacks log only the window index; the MediaPeriodId is not used.
        Logger.d(TAG, playerId, "onMediaPeriodCreated(%d)", windowIndex);
    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Logger.d(TAG, playerId, "onReadingStarted(%d)", windowIndex);

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Logger.d(TAG, playerId, "onMediaPeriodReleased(%d)", windowIndex);
    }

    @Override
    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // trackFormat can be null for loads that are not tied to a track, so the MIME type goes
        // through getSampleMime rather than being read directly.
        Logger.d(TAG, playerId, "onLoadStarted: %s, %s", getSampleMime(mediaLoadData.trackFormat),
                loadEventInfo.dataSpec);
    }

    @Override
    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Logger.d(TAG, playerId, "onLoadCompleted: %s, %s", getSampleMime(mediaLoadData.trackFormat),
                loadEventInfo.dataSpec);
    }

    @Override
    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Logger.d(TAG, playerId, "onLoadCanceled: %s, %s", getSampleMime(mediaLoadData.trackFormat),
                loadEventInfo.dataSpec);
    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error,
            boolean wasCanceled) {
        // The debug line records whether the failed load was also canceled, and then the same
        // failure is logged again at error level with the exception attached.
        Logger.d(TAG, playerId, "onLoadError(%b): %s, %s", wasCanceled,
                getSampleMime(mediaLoadData.trackFormat), loadEventInfo.dataSpec);
        printInternalError(TAG, "loadError", error);
    }

    /**
     * Package-private so other code can reuse it with its own tag and a short type label. It logs
     * the URI from construction, not the DataSpec of the failing load, and the exception is passed
     * after the format arguments.
     */
    void printInternalError(String tag, String type, Exception e) {
        Logger.e(tag, playerId, "internalError [%s] url: [%s]", type, uri.toString(), e);
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData) {
        Logger.d(TAG, playerId, "onUpstreamDiscarded: %s", getSampleMime(mediaLoadData.trackFormat));
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData) {
        // trackSelectionReason is one of ExoPlayer's integer SELECTION_REASON constants, logged
        // raw.
        Logger.d(TAG, playerId, "onDownstreamFormatChanged(%d): %s", mediaLoadData.trackSelectionReason, getSampleMime(mediaLoadData.trackFormat));
    }

    /**
     * Returns the literal text "null" when no format is attached, so callers never pass a null
     * format into a log line.
     */
    private String getSampleMime(Format format) {
        return null != format ? format.sampleMimeType : "null";
    }
}
