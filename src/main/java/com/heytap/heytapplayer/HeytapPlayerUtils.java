/*
 * Builds the DRM, HTTP, local-file, RTMP and cached data source factories a player uses to load
 * media, and offers small playback helpers. The public buildDataSourceFactory overload taking a
 * Uri is the main entry: local files go straight to a file source, other URIs go to
 * buildCachedDatasourceFactory when Globals.enableCache is set and the stream is not live, and
 * otherwise to the private scheme-based builder. Every HTTP path goes through
 * createHttpDataSourceFactory, which may instantiate a class configured in Globals by reflection.
 * The rest classify errors, build an unexpected-type ExoPlaybackException, compute a drop ratio,
 * run code on the main thread and query hardware decoder support.
 */
package com.heytap.heytapplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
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
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.exception.SchemaNotSupported;
import com.heytap.heytapplayer.datasource.OkHttpDataSourceFactory;
import com.heytap.heytapplayer.datasource.WrappedDataSourceFactory;
import com.heytap.heytapplayer.datasource.LocalFileDataSourceFactory;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSourceFactory;
import com.heytap.heytapplayer.upstream.cache.HeytapCacheDataSourceFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class HeytapPlayerUtils implements com.heytap.heytapplayer.core.Constants {

    /**
     * Cached reflective handle to ExoPlaybackException's non-public (int, Throwable, int)
     * constructor; volatile so the double-checked lazy init in createUnExceptExoPlaybackException
     * publishes it safely to other threads.
     */
    private static volatile Constructor<ExoPlaybackException> sExoPlaybackExceptionConstructor;

    public static DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManagerV18(UUID uuid, String licenseUrl,
                                                                                    String[] keyRequestPropertiesArray, boolean multiSession, Handler handler, DefaultDrmSessionManager.EventListener eventListener) throws UnsupportedDrmException {
        // License requests go over an HTTP factory built with no transfer listener, no extra
        // headers and a null user agent.
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                buildHttpDataSourceFactory(null));
        if (keyRequestPropertiesArray != null) {
            // Reads the array as key/value pairs; the length - 1 bound drops a trailing unpaired
            // key, e.g. length 5 applies pairs (0,1) and (2,3) and ignores index 4.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device has no DRM
        // for this UUID, which propagates to the caller.
        return new DefaultDrmSessionManager<>(uuid,
                FrameworkMediaDrm.newInstance(uuid), drmCallback, null, handler,
                eventListener, multiSession);

    }

    public static ExoPlaybackException createUnExceptExoPlaybackException(Throwable cause, int rendererIndex) {
        // Double-checked locking: the lock is taken only while the constructor is still unset, and
        // the second check stops two racing threads from both doing the lookup.
        if (sExoPlaybackExceptionConstructor == null) {
            synchronized (ParcelableUtils.class) {
                if (sExoPlaybackExceptionConstructor == null) {
                    try {
                        Constructor<ExoPlaybackException> declaredConstructor =
                                ExoPlaybackException.class.getDeclaredConstructor(
                                        int.class, Throwable.class, int.class);
                        declaredConstructor.setAccessible(true);
                        sExoPlaybackExceptionConstructor = declaredConstructor;
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        try {
            // Always builds a TYPE_UNEXPECTED exception; every reflective failure, including one
            // thrown inside the constructor, is rethrown wrapped in a RuntimeException.
            return sExoPlaybackExceptionConstructor.newInstance(ExoPlaybackException.TYPE_UNEXPECTED,
                    cause, rendererIndex);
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

    public static boolean mayIgnoreByCommonLog(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        Throwable cause = throwable;
        // Walks the whole cause chain, so an UnknownHostException wrapped several levels deep
        // inside an IOException still returns true.
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return true;
            }
            // The SDK check confines the DeadSystemException test to API 24 and later, where that
            // class exists.
            if (Util.SDK_INT >= Build.VERSION_CODES.N && cause instanceof DeadSystemException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    public static final HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {
       return buildHttpDataSourceFactory(listener, null, null);
    }

    private static HeytapHttpDataSourceFactory createHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener, CacheControl cacheControl) {
        HeytapHttpDataSourceFactory dataSourceFactory = null;
        // When Globals names a custom factory class, it must have a public (Call.Factory, String,
        // TransferListener, CacheControl) constructor and extend HeytapHttpDataSourceFactory. It
        // receives the Globals OkHttp call factory and cache control. Any failure, such as a
        // missing constructor or a failed cast, falls back to the plain factory below.
        if (Globals.httpDataSourceFactoryClass != null) {
            Constructor<?> lcts = null;
            try {
                lcts = Globals.httpDataSourceFactoryClass.getConstructor(Call.Factory.class, String.class, TransferListener.class, CacheControl.class);
                dataSourceFactory = (HeytapHttpDataSourceFactory) lcts.newInstance(Globals.OKHTTP_CALL_FACTORY, userAgent, listener, Globals.OKHTTP_CACHE_CONTROL);
            } catch (Exception e) {
                dataSourceFactory = null;
            }
        }
        if (dataSourceFactory == null) {
            dataSourceFactory = new HeytapHttpDataSourceFactory(callFactory, userAgent, listener, cacheControl);
        }
        return dataSourceFactory;
    }

    public static final HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener, @Size(multiple=2L) String[] headers, String ua) {
        HeytapHttpDataSourceFactory heytapHttpDataSourceFactory = createHttpDataSourceFactory(Globals.OKHTTP_CALL_FACTORY, ua, listener, Globals.OKHTTP_CACHE_CONTROL);
        if (headers != null) {
            int length = headers.length;
            // Headers are consumed as key/value pairs set as default request properties on every
            // request this factory opens; no even-length check is made here.
            for (int i = 0; i < length; i+=2) {
                heytapHttpDataSourceFactory.getDefaultRequestProperties().set(headers[i], headers[i + 1]);
            }
        }
        return heytapHttpDataSourceFactory;
    }


    /**
     * With customDataSource the headers go to OkHttpDataSourceFactory unchecked; otherwise an odd
     * header count throws before any factory is returned.
     */
    public static DataSource.Factory buildDataSourceFactory(TransferListener listener, @Size(multiple=2L) String[] headers, String ua, boolean customDataSource) throws IllegalArgumentException {
        if (customDataSource) {
            return new OkHttpDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, Globals.OKHTTP_CALL_FACTORY, ua, Globals.OKHTTP_CACHE_CONTROL, headers);
        } else {
            HeytapHttpDataSourceFactory heytapHttpDataSourceFactory = createHttpDataSourceFactory(Globals.OKHTTP_CALL_FACTORY, ua, listener, Globals.OKHTTP_CACHE_CONTROL);
            if (headers != null) {
                final int length = headers.length;
                // Rejects an odd count before building any wrapper, e.g. {"Referer", "x",
                // "Cookie"} throws, while {"Referer", "x"} sets one header.
                if (length % 2 == 0) {
                    for (int i = 0; i < length; i += 2) {
                        heytapHttpDataSourceFactory.getDefaultRequestProperties().set(headers[i], headers[i + 1]);
                    }
                } else {
                    throw new IllegalArgumentException("headers is key-value pair, so the length of headers should be even.");
                }
            }
            // The HTTP factory is wrapped together with the application context and the listener
            // before being returned.
            return new WrappedDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, heytapHttpDataSourceFactory);
        }
    }

    /**
     * return a datasource factory with the specification scheme
     */
    private static DataSource.Factory buildDataSourceFactory(TransferListener listener, @Size(multiple = 2L) String[] headers, String ua, boolean customDataSource, String originScheme) throws IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException, SchemaNotSupported {
        if (customDataSource) {
            return new OkHttpDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, Globals.OKHTTP_CALL_FACTORY, ua, Globals.OKHTTP_CACHE_CONTROL, headers);
        } else {
            // Scheme matching ignores case, so "HTTPS" and "Rtmp" are routed like their lowercase
            // forms; any scheme other than http, https or rtmp falls to the local-file branch.
            if (originScheme.compareToIgnoreCase("http") == 0 || originScheme.compareToIgnoreCase("https") == 0) {
                HeytapHttpDataSourceFactory heytapHttpDataSourceFactory = createHttpDataSourceFactory(Globals.OKHTTP_CALL_FACTORY, ua, listener, Globals.OKHTTP_CACHE_CONTROL);
                if (headers != null) {
                    final int length = headers.length;
                    if (length % 2 == 0) {
                        for (int i = 0; i < length; i += 2) {
                            heytapHttpDataSourceFactory.getDefaultRequestProperties().set(headers[i], headers[i + 1]);
                        }
                    } else {
                        throw new IllegalArgumentException("headers is key-value pair, so the length of headers should be even.");
                    }
                }
                return new WrappedDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, heytapHttpDataSourceFactory);

            } else if (originScheme.compareToIgnoreCase("rtmp") == 0) {
                Class<?> clazz = null;
                // The RTMP factory is loaded by name, so ClassNotFoundException or
                // NoSuchMethodException reaches the caller when that extension class, or its
                // TransferListener constructor, is absent.
                clazz = Class.forName("com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory");
                Constructor<? extends DataSource.Factory> constructor = (Constructor<? extends DataSource.Factory>) clazz.getConstructor(TransferListener.class);
                DataSource.Factory factory = constructor.newInstance(listener);
                return factory;
            } else {
                LocalFileDataSourceFactory heytapFileDataSourceFactory = new LocalFileDataSourceFactory(listener);
                return new WrappedDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, heytapFileDataSourceFactory);
            }
        }
    }

    /**
     * True for an rtmp scheme, matched ignoring case, or when sourceType equals 4; the Uri-based
     * builder uses it to keep such streams out of the cache.
     */
    public static boolean isLiveStream(String originScheme, int sourceType) {
        return ((originScheme.compareToIgnoreCase("rtmp") == 0) || sourceType == 4);
    }

    public static DataSource.Factory buildDataSourceFactory(TransferListener listener, @Size(multiple=2L) String[] headers, String ua, boolean customDataSource, Uri uri, int sourceType) throws NoSuchMethodException, IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        // Local-file URIs are served from disk before any scheme or cache check, so they are never
        // cached even when caching is on.
        if (Util.isLocalFileUri(uri)) {
            Logger.i("HeytapPlayerUtils", -1,"build local filedatasource");
            LocalFileDataSourceFactory heytapFileDataSourceFactory = new LocalFileDataSourceFactory(listener);
            return new WrappedDataSourceFactory(Globals.APPLICATION_CONTEXT, listener, heytapFileDataSourceFactory);
        }
        String originScheme = uri.getScheme();
        if (Globals.enableCache && !isLiveStream(originScheme, sourceType)) {
            return buildCachedDatasourceFactory(listener, headers, ua, customDataSource,
                    Globals.getDownloadCache(), originScheme);
        } else {
            return buildDataSourceFactory(listener, headers, ua, customDataSource, originScheme);
        }
    }

    public static DataSource.Factory buildCachedDatasourceFactory(TransferListener listener, @Size(multiple=2L) String[] headers, String ua, boolean customDataSource, Cache downloadCache, String originScheme)
            throws NoSuchMethodException, IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        // The upstream is built by the same scheme rules as the uncached path. Cache reads go
        // through a LocalFileDataSourceFactory, and writes go through a sink sized by
        // Globals.cacheSingleFileSize over the same cache instance.
        DataSource.Factory upstreamDataSourceFactroy = buildDataSourceFactory(listener, headers, ua, customDataSource, originScheme);
        return new HeytapCacheDataSourceFactory(downloadCache, upstreamDataSourceFactroy, new LocalFileDataSourceFactory(), new CacheDataSinkFactory(downloadCache, Globals.cacheSingleFileSize),
                2, null);
    }


    /**
     * Dropped-buffer ratio, e.g. 5 dropped and 95 rendered gives 5 / 100 = 0.05. It returns -1 for
     * null counters, and NaN when both counts are zero, since float division does not throw.
     */
    public static float getFLR(DecoderCounters mDecoderCounters) {
        if (mDecoderCounters == null) {
            return -1;
        }
        try {
            return (float) mDecoderCounters.droppedBufferCount
                    / (float) (mDecoderCounters.droppedBufferCount + mDecoderCounters.renderedOutputBufferCount);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Blocks the calling thread until the callable finishes on the main looper, and runs it inline
     * when already on the main thread. The callable's exception comes back wrapped in a
     * RuntimeException, inside an ExecutionException when it ran through the posted task.
     */
    public static <T> T invokeOnMainThreadAndGet(Callable<T> callable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            FutureTask<T> task = new FutureTask<>(callable);
            Globals.MAIN_THREAD_HANDLER.post(task);
            try {
                T r = task.get();
                return r;
            } catch (InterruptedException | ExecutionException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds a HEVC video format of the given size and asks whether any platform decoder accepts
     * it.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isMediaCodecSupportH265Decode(int width, int height) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/hevc", width, height);
        return isMediaCodecSupportDecodeFormat(mediaFormat);
    }


    /**
     * Scans every codec the platform lists, skips encoders, and returns true on the first decoder
     * that declares this MIME type and whose capabilities accept the full format, size included. A
     * format with no MIME key returns false at once.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isMediaCodecSupportDecodeFormat(MediaFormat mediaFormat) {
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        if (mime == null) {
            return false;
        }

        int mediaCodecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < mediaCodecCount; i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            if (mediaCodecInfo.isEncoder()) {
                continue;
            }
            String[] types = mediaCodecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equals(mime)) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities =
                            mediaCodecInfo.getCapabilitiesForType(mime);
                    if (codecCapabilities != null && codecCapabilities.isFormatSupported(mediaFormat)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
