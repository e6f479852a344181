/*
 * Turns each media source event into a debug log line tagged "MediaSource" with the player id
 * given at construction, so entries can be matched to their player. Load events log the track's
 * sample MIME type and the data spec of the request. Load errors are also handed to
 * logInternalError, which logs at error level with the source URI and the exception. The only
 * state is the id and URI, both fixed at construction.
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

class MediaSourceEventLogger implements MediaSourceEventListener, Constants {

  /**
   * Player id passed as the second argument of every Logger call, tying each line to one player.
   */
  private final int id;
  /**
   * Read only by logInternalError, which calls toString on it, so it must be non-null by the time
   * an error is logged.
   */
  private final Uri uri;

  public MediaSourceEventLogger(int playerId, Uri uri) {
    this.id = playerId;
    this.uri = uri;
  }

  @Override
  public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    Logger.d("MediaSource", id, "onMediaPeriodCreated(%d)",  windowIndex);
  }

  @Override
  public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    Logger.d("MediaSource", id, "onReadingStarted(%d)", windowIndex);

  }

  @Override
  public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    Logger.d("MediaSource", id, "onMediaPeriodReleased(%d)", windowIndex);

  }

  @Override
  public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    // The format goes through getMimeType because trackFormat may be null; the data spec
    // identifies which request started.
    Logger.d("MediaSource", id, "onLoadStarted: %s, %s", getMimeType(mediaLoadData.trackFormat),
            loadEventInfo.dataSpec);
  }

  @Override
  public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                              LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    Logger.d("MediaSource", id, "onLoadCompleted: %s, %s", getMimeType(mediaLoadData.trackFormat),
            loadEventInfo.dataSpec);

  }

  @Override
  public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                             LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    Logger.d("MediaSource", id, "onLoadCanceled: %s, %s", getMimeType(mediaLoadData.trackFormat),
            loadEventInfo.dataSpec);
  }

  @Override
  public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                          LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                          IOException error, boolean wasCanceled) {
    // The debug line carries the wasCanceled flag, while the error line that follows carries the
    // exception and the URI.
    Logger.d("MediaSource", id, "onLoadError(%b): %s, %s", wasCanceled,
            getMimeType(mediaLoadData.trackFormat), loadEventInfo.dataSpec);
    logInternalError("MediaSource", "loadError", error);
  }

  @Override
  public void onUpstreamDiscarded(int i, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    Logger.d("MediaSource", id, "onUpstreamDiscarded: %s",
            getMimeType(mediaLoadData.trackFormat));
  }

  @Override
  public void onDownstreamFormatChanged(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                        MediaLoadData mediaLoadData) {
    // The track selection reason is logged as its raw int code, not as a name.
    Logger.d("MediaSource", id, "onDownstreamFormatChanged(%d): %s", mediaLoadData.trackSelectionReason,
            getMimeType(mediaLoadData.trackFormat));
  }

  private String getMimeType(Format format) {
    // A null format becomes the literal text "null" instead of a dereference that would throw.
    return format != null ? format.sampleMimeType : "null";
  }

  /**
   * Package-private so other classes in this package can log errors under the same player id and
   * URI; the caller supplies the tag and a short type label.
   */
  void logInternalError(String tag, String type, Exception e) {
    Logger.e(tag, id, "internalError [%s] url: [%s]",
            type, uri.toString(), e);
  }
}
