/*
 * Static helpers that build the player's data pipeline and report on playback conditions. The
 * createDataSourceFactory overloads choose a source from the URI and settings: local files get a
 * wrapped file source, and network URIs get a cached source when Globals.enableCache is set,
 * otherwise an OkHttp or Heytap HTTP source. The cached variant builds its upstream through the
 * same four-argument overload. Headers are always a flat array of key, value pairs. The other
 * helpers build DRM session managers, create playback exceptions through a reflected constructor
 * cached in a shared volatile field, classify network failures, compute dropped-frame ratios, run
 * work on the main thread and probe decoder support.
 */
package com.heytap.heytapplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.DeadSystemException;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.annotation.Size;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.datasource.LocalFileDataSourceFactory;
import com.heytap.heytapplayer.datasource.OkHttpDataSourceFactory;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSourceFactory;
import com.heytap.heytapplayer.datasource.WrappedDataSourceFactory;
import com.heytap.heytapplayer.upstream.cache.HeytapCacheDataSourceFactory;
import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class HeytapMediaUtils implements Constants {

    public static DrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(
            UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession,
            Handler eventHandler, DefaultDrmSessionManager.EventListener eventListener)
            throws UnsupportedDrmException {
        // License requests go through an HTTP factory created with a null transfer listener, no
        // headers and no user agent.
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                HeytapMediaUtils.createHttpDataSourceFactory(null));
        if (keyRequestPropertiesArray != null) {
            // Entries are read as key, value pairs; stopping at length - 1 drops an unpaired last
            // entry, e.g. length 3 reads only indexes 0 and 1.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        // A new FrameworkMediaDrm is created for the scheme UUID on each call, and it throws
        // UnsupportedDrmException when the device cannot provide that scheme.
        return new DefaultDrmSessionManager<>(uuid,
                FrameworkMediaDrm.newInstance(uuid), drmCallback, null, eventHandler, eventListener,
                multiSession);
    }

    /**
     * Double-checked lookup: the first call resolves the (int, Throwable, int) constructor and
     * stores it, and later calls skip the lock and reuse it.
     */
    public static ExoPlaybackException createPlaybackException(final Throwable cause, int errorCode) {
        if (exceptionConstructor == null) {
            synchronized (MediaObjectConverter.class) {
                if (exceptionConstructor == null) {
                    // get the declared constructor
                    try {
                        Constructor<ExoPlaybackException> constructor = ExoPlaybackException.class
                                .getDeclaredConstructor(int.class, Throwable.class, int.class);
                        // getDeclaredConstructor together with setAccessible allows the call even
                        // when the constructor is not public.
                        constructor.setAccessible(true);
                        exceptionConstructor = constructor;
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        try {
            // Every failure, including one thrown inside the constructor, is rethrown unchecked,
            // so callers get either the exception object or a RuntimeException.
            return exceptionConstructor.newInstance(2, cause, errorCode);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isNetworkException(Throwable origin) {
        // A null argument is never a network failure.
        if (origin == null) {
            return false;
        }

        // Walks the whole cause chain, so a wrapper whose cause is an UnknownHostException still
        // counts.
        for (Throwable cause = origin; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                // 没有网络
                return true;
            }
            // DeadSystemException exists only from API 24, so the instanceof test sits behind the
            // SDK level check.
            if (Util.SDK_INT >= 24) {
                // 系统进程已终止
                if (cause instanceof DeadSystemException) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shortcut with no headers and no user agent, the form used for DRM license requests above.
     */
    public static final HttpDataSource.Factory createHttpDataSourceFactory(TransferListener listener) {
        return createHttpDataSourceFactory(listener, null, null);
    }

    public static final HttpDataSource.Factory createHttpDataSourceFactory(
            TransferListener listener, @Size(multiple = 2) String[] headers, String userAgent) {
        // Shares the global OkHttp call factory and cache-control setting with every other HTTP
        // source built here.
        final HeytapHttpDataSourceFactory dsf = new HeytapHttpDataSourceFactory(
                Globals.OKHTTP_CALL_FACTORY,
                userAgent,
                listener,
                Globals.OKHTTP_CACHE_CONTROL);

        if (headers != null) {
            // Headers become default request properties, read in key, value pairs; the Size
            // annotation asks callers for an even length.
            for (int i = 0, size = headers.length; i < size; i += 2) {
                dsf.getDefaultRequestProperties().set(headers[i], headers[i + 1]);
            }
        }

        return dsf;
    }

    public static DataSource.Factory createDataSourceFactory(TransferListener listener,
            @Size(multiple = 2) String[] headers, String userAgent, boolean byteRangeEnabled) throws IllegalArgumentException {
        DataSource.Factory dataSourceFactory;
        // With byte ranges enabled the header array goes unchecked to OkHttpDataSourceFactory;
        // only the other branch rejects an odd length.
        if (byteRangeEnabled) {
            dataSourceFactory = new OkHttpDataSourceFactory(
                    Globals.APPLICATION_CONTEXT,
                    listener,
                    Globals.OKHTTP_CALL_FACTORY,
                    userAgent,
                    Globals.OKHTTP_CACHE_CONTROL,
                    headers);
        } else {
            HeytapHttpDataSourceFactory httpSource = new HeytapHttpDataSourceFactory(Globals.OKHTTP_CALL_FACTORY,
                    userAgent, listener, Globals.OKHTTP_CACHE_CONTROL);
            if (headers != null) {
                final int len = headers.length;
                // Example: {"A", "1", "B"} has length 3 and is rejected before any property is
                // set.
                if (len % 2 != 0) {
                    throw new IllegalArgumentException("headers is key-value pair, so the length of headers should be even.");
                }
                for (int i = 0; i < len; i += 2) {
                    httpSource.getDefaultRequestProperties().set(headers[i], headers[i + 1]);
                }
            }
            // The HTTP source is wrapped with the app context and listener, the same wrapper the
            // URI-based overload puts around local file sources.
            dataSourceFactory = new WrappedDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, httpSource);
        }
        return dataSourceFactory;
    }

    public static DataSource.Factory createDataSourceFactory(TransferListener listener,
            @Size(multiple = 2) String[] headers, String userAgent, boolean byteRangeEnabled,
            Uri mediaUri) {
        DataSource.Factory dataSourceFactory;
        // Local file URIs skip caching and HTTP entirely; for any other URI the choice depends on
        // the global cache switch.
        if (Util.isLocalFileUri(mediaUri)) {
            Logger.e("HeytapPlayerUtils", -1, "build local filedatasource");
            LocalFileDataSourceFactory localFileDataSourceFactory = new LocalFileDataSourceFactory(listener);
            dataSourceFactory = new WrappedDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, localFileDataSourceFactory);
        } else {
            if (Globals.enableCache) {
                dataSourceFactory = createCachedDataSourceFactory(
                        listener,
                        headers,
                        userAgent,
                        byteRangeEnabled,
                        Globals.getDownloadCache());
            } else {
                dataSourceFactory = createDataSourceFactory(
                        listener,
                        headers,
                        userAgent,
                        byteRangeEnabled);
            }
        }
        return dataSourceFactory;
    }

    public static DataSource.Factory createCachedDataSourceFactory(
            TransferListener listener,
            @Size(multiple = 2) String[] headers,
            String userAgent,
            boolean byteRangeEnabled,
            Cache cache) {

        // Upstream data source.
        final DataSource.Factory upstream = createDataSourceFactory(
                listener,
                headers,
                userAgent,
                byteRangeEnabled);

        // Cache reads use a local file source, and writes go through a sink whose second argument
        // caps each cache file at Globals.cacheSingleFileSize.
        return new HeytapCacheDataSourceFactory(cache,
                upstream,
                new LocalFileDataSourceFactory(),
                new CacheDataSinkFactory(cache, Globals.cacheSingleFileSize),
                2,
                null);
    }

    /**
     * 计算丢帧率
     */
    public static float getDroppedFrameRate(DecoderCounters decoderCounters) {
        // Ratio of dropped buffers to all output buffers, e.g. 5 dropped and 95 rendered gives 5 /
        // 100 = 0.05; -1 marks missing counters or a failure.
        if (decoderCounters == null) {
            return -1.0f;
        }
        try {
            return decoderCounters.droppedBufferCount / (float) (decoderCounters.droppedBufferCount
                    + decoderCounters.renderedOutputBufferCount);
        } catch (Exception e) {
            return -1.0f;
        }
    }

    /**
     * 保证在主线程
     */
    public static <T> T callOnMainThread(final Callable<T> callable) {
        // On the main thread the callable runs directly, because posting it and then waiting would
        // block the main thread on its own queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // In case we are being called from a non-main thread, we use a FutureTask to post the
        // code to the main thread and wait for it to be executed.
        final FutureTask<T> task = new FutureTask<>(callable);
        // The caller blocks in get() until the main looper has run the task, and a failure inside
        // the callable comes back as an ExecutionException that is rethrown wrapped.
        Globals.MAIN_THREAD_HANDLER.post(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    @RequiresApi(21)
    public static boolean isHevcSupported(int width, int height) {
        // The probe format carries only the MIME type and size, so the check covers nothing else.
        MediaFormat trackFormat = MediaFormat.createVideoFormat(MimeTypes.VIDEO_H265, width, height);
        return canDecodeFormat(trackFormat);
    }

    @RequiresApi(21)
    public static boolean canDecodeFormat(MediaFormat trackFormat) {
        String mime = trackFormat.getString(MediaFormat.KEY_MIME);
        if (mime == null) {
            return false;
        }

        // Uses the index-based MediaCodecList API; the first decoder that lists the MIME type and
        // accepts the whole format returns true.
        int codecCount = MediaCodecList.getCodecCount();

        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] supportedTypes = codecInfo.getSupportedTypes();
            for (int j = 0; j < supportedTypes.length; j++) {
                if (supportedTypes[j].equals(mime)) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mime);
                    if (codecCapabilities == null) {
                        continue;
                    }
                    //检测视频宽高和帧率能否支持
                    if (!codecCapabilities.isFormatSupported(trackFormat)) {
                        continue;
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Volatile so that a thread reading it outside the lock sees a fully set constructor
     * reference.
     */
    private static volatile Constructor<ExoPlaybackException> exceptionConstructor;
}
