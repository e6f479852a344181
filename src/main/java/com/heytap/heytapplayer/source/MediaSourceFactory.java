/*
 * Builds an ExoPlayer MediaSource for a URI, choosing DASH, SmoothStreaming, HLS or progressive
 * playback from a Util.TYPE_* content type. The three public entry points differ only in where
 * that type comes from: a file extension, a MIME type, or the URI itself. All of them pass the
 * type to createFromContentType, which builds the data source factory through HeytapMediaUtils and
 * applies the retry count, event handler and listener. Any type code other than the four handled
 * ones yields null, so callers must be ready for a null result.
 */
package com.heytap.heytapplayer.source;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.HeytapMediaUtils;
import com.heytap.heytapplayer.extrator.HeytapExtractorsFactory;

public final class MediaSourceFactory {

    public static MediaSource createFromFileExtension(@NonNull String fileExtension, Uri uri,
                              TransferListener transferListener, String[] ciphers,
                              String userAgent, int minLoadableRetryCount,
                              @Nullable Handler eventHandler, @Nullable MediaSourceEventListener eventListener) {

        // The dot is prepended because inferContentType matches on file-name suffixes, so "m3u8"
        // becomes ".m3u8" and maps to TYPE_HLS, while "mp4" falls through to TYPE_OTHER.
        int type = Util.inferContentType("." + fileExtension);
        return createFromContentType(type, uri, transferListener, ciphers, userAgent,
                minLoadableRetryCount, eventHandler, eventListener);

    }

    public static MediaSource createFromMimeType(
            @NonNull String mimeType, Uri uri,
            TransferListener transferListener, String[] ciphers,
            String userAgent, int minLoadableRetryCount,
            @Nullable Handler eventHandler, @Nullable MediaSourceEventListener eventListener) {

        // A MIME type that is not recognised still falls back to inferring the type from the URI
        // inside getContentTypeCode.
        int type = getContentTypeCode(mimeType, uri);
        return createFromContentType(type, uri, transferListener, ciphers, userAgent,
                minLoadableRetryCount, eventHandler, eventListener);

    }

    /**
     * Maps a MIME type to a Util.TYPE_* code in two steps: first to a local code, then to the
     * library constant.
     */
    static int getContentTypeCode(String mimeType, Uri uri) {
        // -1 marks a MIME type that matches none of the cases below.
        int type = -1;
        // A switch on a null String throws NullPointerException, so mimeType must be non-null
        // here.
        switch (mimeType){
            case "application/vnd.apple.mpegurl":
                type = 0;
                break;
            case "audio/mpegurl":
                type = 1;
            break;
            case "application/mpegurl":
                type = 2;
                break;
            case "application/x-mpegurl":
                type = 3;
                break;
            case "audio/x-mpegurl":
                type = 4;
                break;
            case "application/dash+xml":
            case "video/vnd.mpeg.dash.mpd":
                type = 5;
                break;
            default:
                break;
        }
        // Codes 0 through 4 are different spellings of an HLS playlist MIME type. For example,
        // "audio/mpegurl" sets code 1, which returns TYPE_HLS.
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
            return Util.TYPE_HLS;
        } else if (type == 5) {
            return Util.TYPE_DASH;
        } else {
            // For unknown MIME types the URI decides. For example, "video/mp4" leaves code -1, and
            // a URI ending in ".mpd" then still yields TYPE_DASH.
            return Util.inferContentType(uri);
        }
    }


    public static MediaSource createFromUri(
            Uri uri, TransferListener transferListener, String[] ciphers,
            String userAgent, int minLoadableRetryCount,
            @Nullable Handler eventHandler, @Nullable MediaSourceEventListener eventListener) {

        // The type comes from the URI path alone, so a URI without a recognised suffix maps to
        // TYPE_OTHER and is played through the extractor-based source.
        int type = Util.inferContentType(uri);

        return createFromContentType(type, uri, transferListener, ciphers, userAgent,
                minLoadableRetryCount, eventHandler, eventListener);
    }

    private static MediaSource createFromContentType(int type, Uri uri, TransferListener transferListener,
                                             String[] ciphers, String userAgent,
                                             int minLoadableRetryCount,
                                             @Nullable Handler eventHandler,
                                             @Nullable MediaSourceEventListener eventListener) {

        // The media data source factory is built with the transfer listener and the URI. Every
        // branch below uses it for segment or sample data.
        DataSource.Factory dataSourceFactory = HeytapMediaUtils.createDataSourceFactory(transferListener,
                ciphers, userAgent, Globals.ENABLE_EXTENSION, uri);


        switch (type) {
            case Util.TYPE_DASH:
                // The manifest factory gets null where the media factory gets the transfer
                // listener, and no URI. Manifest fetches therefore use a separate factory from
                // chunk downloads.
                DataSource.Factory manifestDataSourceFactory = HeytapMediaUtils.createDataSourceFactory(
                        null, ciphers, userAgent, Globals.ENABLE_EXTENSION);

                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        manifestDataSourceFactory)
                        .setMinLoadableRetryCount(minLoadableRetryCount)
                        .createMediaSource(uri, eventHandler, eventListener);

            case Util.TYPE_SS:
                // Built the same way as the DASH manifest factory: null in place of the transfer
                // listener and no URI, separate from the chunk factory.
                DataSource.Factory smLiveDataSourceFactory = HeytapMediaUtils.createDataSourceFactory(
                        null, ciphers, userAgent, Globals.ENABLE_EXTENSION);

                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        smLiveDataSourceFactory)
                        .setMinLoadableRetryCount(minLoadableRetryCount)
                        .createMediaSource(uri, eventHandler, eventListener);

            case Util.TYPE_HLS:
                // HLS takes a single factory, so playlists and media segments are fetched through
                // the same data source factory.
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setMinLoadableRetryCount(minLoadableRetryCount)
                        .createMediaSource(uri, eventHandler, eventListener);

            case Util.TYPE_OTHER:
                // Progressive media uses HeytapExtractorsFactory to choose the container
                // extractor.
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .setMinLoadableRetryCount(minLoadableRetryCount)
                        .setExtractorsFactory(new HeytapExtractorsFactory())
                        .createMediaSource(uri, eventHandler, eventListener);
            default:
                break;
        }
        // Only reached for a type code outside the four handled cases, which makes the method
        // return null.
        return null;
    }
}
