/*
 * Builds an ExoPlayer MediaSource for a URI by turning a file extension, a MIME type or the URI
 * path into a content type. It then picks a DASH, HLS, SmoothStreaming or extractor-based source.
 * Every public entry point ends in the private createDefault, which builds the data source factory
 * and load error policy that the chosen source uses. Types not handled there produce null instead
 * of an exception.
 */
package com.heytap.heytapplayer.source;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.HeytapPlayerUtils;
import com.heytap.heytapplayer.exception.SchemaNotSupported;
import com.heytap.heytapplayer.extrator.HeytapExtractorsFactory;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates MediaSources by content type.
 */
public final class HeytapMediaSourceFactory {

    /**
     * Live content
     */
    public static final int TYPE_LIVE = 4;

    /**
     * An extension ending in "http-live-flv" is treated as live FLV. Otherwise a dot is prepended
     * so Util.inferContentType sees a file name: "m3u8" becomes ".m3u8" and maps to HLS, while an
     * unrecognised extension maps to C.TYPE_OTHER and an extractor source.
     */
    public static MediaSource createByExtension(
            @NonNull String fileExtension,
            Uri uri,
            TransferListener mediaTransferListener,
            String[] urlHeader,
            String userAgent,
            HeytapLoadErrorHandlingPolicyFactory errorHandlingPolicyFactory,
            @Nullable Handler eventHandler,
            @Nullable MediaSourceEventListener eventListener) throws NoSuchMethodException, IllegalAccessException,
            InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        int inferContentType;
        if (fileExtension.endsWith("http-live-flv")) {
            inferContentType = TYPE_LIVE;
        } else {
            inferContentType = Util.inferContentType("." + fileExtension);
        }
        return createDefault(inferContentType,
                uri, mediaTransferListener, urlHeader,
                userAgent, errorHandlingPolicyFactory,
                eventHandler, eventListener);
    }

    /**
     * The content type string decides the type first, and the URI is consulted only when no MIME
     * string matches.
     */
    public static MediaSource createByContentType(
            @NonNull String contentType,
            Uri uri,
            TransferListener mediaTransferListener,
            String[] urlHeader,
            String userAgent,
            HeytapLoadErrorHandlingPolicyFactory errorHandlingPolicyFactory,
            @Nullable Handler eventHandler,
            @Nullable MediaSourceEventListener eventListener) throws NoSuchMethodException, IllegalAccessException,
            InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        int inferContentType = inferContentType(contentType, uri);
        return createDefault(inferContentType,
                uri, mediaTransferListener, urlHeader,
                userAgent, errorHandlingPolicyFactory,
                eventHandler, eventListener);
    }

    /**
     * Matching is exact and case-sensitive, so "Application/Dash+Xml" falls through to the URI. A
     * null mediaMimeType throws NullPointerException, since Java cannot switch on a null String.
     * For example, "video/x-flv" gives TYPE_LIVE whatever the URI says.
     */
    static int inferContentType(String mediaMimeType, Uri uri) {
        switch (mediaMimeType) {
            case "video/vnd.mpeg.dash.mpd":
            case "application/dash+xml":
                return C.TYPE_DASH;
            case "application/vnd.apple.mpegurl":
            case "audio/mpegurl":
            case "application/mpegurl":
            case "application/x-mpegurl":
            case "audio/x-mpegurl":
                return C.TYPE_HLS;
            case "video/x-flv":
                return TYPE_LIVE;
            default:
                return Util.inferContentType(uri);
        }
    }

    /**
     * Create mediaSource for the content type inferred from the uri.
     *
     * @param uri SourceUri
     * @param mediaTransferListener TransferListener
     * @param userAgent UserAgent
     * @param urlHeader Headers
     * @return MediaSource instance, or null if the type is not supported
     */
    public static MediaSource createDefault(Uri uri,
                                            TransferListener mediaTransferListener,
                                            String[] urlHeader,
                                            String userAgent,
                                            HeytapLoadErrorHandlingPolicyFactory errorHandlingPolicyFactory,
                                            @Nullable Handler eventHandler,
                                            @Nullable MediaSourceEventListener eventListener) throws NoSuchMethodException,
            IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        // Only the URI's path decides the type here, so an FLV live stream reached through this
        // overload is never classed as TYPE_LIVE.
        int type = Util.inferContentType(uri);
        return createDefault(type, uri, mediaTransferListener,
                urlHeader, userAgent, errorHandlingPolicyFactory, eventHandler, eventListener);
    }

    /**
     * Create mediaSource for the given content type.
     *
     * @param type MediaSource type
     * @param uri SourceUri
     * @param mediaTransferListener TransferListener
     * @param userAgent UserAgent
     * @param urlHeader Headers
     * @return MediaSource instance, or null if the type is not supported
     */
    private static MediaSource createDefault(int type,
                                             Uri uri,
                                             TransferListener mediaTransferListener,
                                             String[] urlHeader,
                                             String userAgent,
                                             HeytapLoadErrorHandlingPolicyFactory errorHandlingPolicyFactory,
                                             @Nullable Handler eventHandler,
                                             @Nullable MediaSourceEventListener eventListener
    ) throws NoSuchMethodException,
            IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        // The content type is passed to buildDataSourceFactory so it can vary the factory per
        // type.
        DataSource.Factory httpDataSourceFactory = HeytapPlayerUtils.buildDataSourceFactory(mediaTransferListener,
                urlHeader, userAgent, Globals.ENABLE_EXTENSION, uri, type);
        // A null policy factory falls back to the default one, so callers may pass null.
        if (errorHandlingPolicyFactory == null) {
            errorHandlingPolicyFactory = new DefaultLoadErrorHandlingPolicyFactory();
        }
        // The policy is created per URI and attached to whichever source is built below.
        LoadErrorHandlingPolicy errorHandlePolicy = errorHandlingPolicyFactory.create(uri);
        switch (type) {
            case C.TYPE_DASH:
                // The manifest data source is built without the transfer listener.
                DataSource.Factory manifestDataSourceFactory = HeytapPlayerUtils.buildDataSourceFactory(null,
                        urlHeader, userAgent, Globals.ENABLE_EXTENSION);
                // DASH segments load through the factory that carries the transfer listener, while
                // the manifest uses its own factory.
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(httpDataSourceFactory), manifestDataSourceFactory)
                        .setLoadErrorHandlingPolicy(errorHandlePolicy)
                        .createMediaSource(uri, eventHandler, eventListener);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(httpDataSourceFactory)
                        .setLoadErrorHandlingPolicy(errorHandlePolicy)
                        .createMediaSource(uri, eventHandler, eventListener);
            case C.TYPE_SS:
                // Cases share one switch block, so the variable declared in the DASH case is in
                // scope here and is assigned afresh.
                manifestDataSourceFactory = HeytapPlayerUtils.buildDataSourceFactory(null,
                        urlHeader, userAgent, Globals.ENABLE_EXTENSION);
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(httpDataSourceFactory), manifestDataSourceFactory)
                        .setLoadErrorHandlingPolicy(errorHandlePolicy)
                        .createMediaSource(uri, eventHandler, eventListener);
            case TYPE_LIVE:
                // for flv live, only support extractor mediasource
            case C.TYPE_OTHER:
                // Live FLV and other progressive content share this source, reading media through
                // HeytapExtractorsFactory.
                return new ExtractorMediaSource.Factory(httpDataSourceFactory)
                        .setLoadErrorHandlingPolicy(errorHandlePolicy)
                        .setExtractorsFactory(new HeytapExtractorsFactory())
                        .createMediaSource(uri, eventHandler, eventListener);
            default:
                // Any type value without a case above yields null, so callers must handle a null
                // result.
                return null;
        }
    }

}
