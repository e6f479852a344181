/*
 * Wraps one Fresco image pipeline and serves decoded images from it. The pipeline is set up once
 * with a disk cache, a bitmap memory cache sized from the heap, and an OkHttp client that has HTTP
 * DNS added. getInstance must run before the instance methods, because its constructor calls
 * Fresco.initialize; doLoadImage reaches Fresco statically and also expects it to be initialized.
 * loadImage and prefetchToBitmapCache subscribe on the worker executor and pass results through
 * callback, which picks the main thread, a work thread or the current thread. A failed loadImage
 * calls removeCache, which evicts the URL on the disk IO executor.
 */
package com.heytap.mid_kit.common.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedRunnable;
import com.heytap.login.yoli.HttpUtil;
import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.FormatUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.utils.ImageUriCheckUtil;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.HostnameVerifierWrapper;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.jetbrains.annotations.Nullable;

/**
 * Fresco 图片加载的单例封装，首次调用 getInstance 时初始化 Fresco
 */
public class ImageLoader2 {
    private static final String TAG = "d";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ImageLoader2 instance;

    /**
     * Read once when the class loads; when true, the constructor lowers Fresco's log level.
     */
    private static boolean frescoDebugEnabled = CacheDirectories.isOpenDebugFresco();
    /**
     * Read only by shouldEnabledGSLBTestEnv and written only by setsIsGSLBDebugEnabled.
     */
    private static boolean gslbDebugEnabled = false;

    private final ImagePipeline mImagePipeline;

    /**
     * The Context is used only by the call that creates the instance; later calls return the
     * existing loader whatever context they pass.
     */
    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2(context);
                }
            }
        }
        return instance;
    }

    private ImageLoader2(final Context appCtx) {
        File cacheFolder = CacheDirectories.getCacheFolder();
        final DiskCacheConfig cacheConfig = DiskCacheConfig.newBuilder(appCtx)
                .setBaseDirectoryName("fresco")
                .setBaseDirectoryPath(cacheFolder)
                // 磁盘缓存最大值
                .setMaxCacheSize(500 * ByteConstants.MB)
                // 存储空间不足时的缓存最大值
                .setMaxCacheSizeOnLowDiskSpace(100 * ByteConstants.MB)
                // 存储空间极少时的缓存最大值
                .setMaxCacheSizeOnVeryLowDiskSpace(20 * ByteConstants.MB)
                .build();

        // 已解码图片的内存缓存大小
        final int marginSize = clamp((int) Runtime.getRuntime().maxMemory() / 6, 30 * ByteConstants.MB, 100 * ByteConstants.MB);
        // marginSize is a sixth of the max heap, kept between 30 MB and 100 MB. For example, a 256
        // MB heap gives about 42.7 MB, a 768 MB heap gives 128 MB and is capped to 100 MB, and a
        // 120 MB heap gives 20 MB and is raised to 30 MB.
        CommonLog.i(TAG, "init fresco. final mem cache size: %s", FormatUtils.formatFileSize(marginSize));


        // The builder is built into a client only after HTTP DNS is configured on it, so the DNS
        // settings reach the pipeline's network fetcher.
        OkHttpClient.Builder okClientBuilder = getUnsafeOkHttpClient();

        HttpUtil.configureHttpDns(okClientBuilder, appCtx);

        // RGB_565 stores 2 bytes per pixel instead of 4, and downsampling lets the decoder shrink
        // large images before they reach the memory cache.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(appCtx, okClientBuilder.build())
                .setMainDiskCacheConfig(cacheConfig)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .setRequestListeners(generaterLogListener())
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        // Arguments in Fresco's order: the cache size in bytes, unlimited entries,
                        // the eviction queue size, unlimited eviction entries, and an unlimited
                        // single-entry size.
                        return new MemoryCacheParams(marginSize, Integer.MAX_VALUE,
                                getMaxEvictionQueueSize(marginSize), Integer.MAX_VALUE, Integer.MAX_VALUE);
                    }
                })
                .build();
        // Fresco.getImagePipeline below is only valid after this initialization.
        Fresco.initialize(appCtx, config);
        if (frescoDebugEnabled) {
            // Level 2 is the verbose level on Android's log scale, so all Fresco logging shows.
            FLog.setMinimumLoggingLevel(2);
        }
        mImagePipeline = Fresco.getImagePipeline();
    }

    /**
     * Writes the array, as given, into the static ImageUriCheckUtil.allowedHosts field.
     */
    public void setBlackHostnameArray(String[] hosts) {
        ImageUriCheckUtil.allowedHosts = hosts;
    }

    /**
     * On API 21 and above the eviction queue is fixed at 20 MB; below that it equals the size
     * passed in, so 42 MB in gives 42 MB back.
     */
    public static int getMaxEvictionQueueSize(int maxEvicrionSise) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                20 * ByteConstants.MB : maxEvicrionSise;
    }

    public static void setsIsGSLBDebugEnabled(boolean debugEnabled) {
        gslbDebugEnabled = debugEnabled;
    }

    /**
     * Example: clamp(120, 30, 100) is 100 and clamp(10, 30, 100) is 30; if min is greater than
     * max, the result is always min.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Callbacks from this overload always go to the main thread.
     */
    public void loadImage(final String uri, final int wantWidth, final int wantHeight, final ImageLoadCallback callback) {
        loadImage(uri, callback, true, ImageOption.newOption().setTargetSize(wantWidth, wantHeight));
    }

    public void loadImage(final String uri, final int wantWidth, final int wantHeight, boolean callbackOnMainThread, final ImageLoadCallback callback) {
        loadImage(uri, callback, callbackOnMainThread, ImageOption.newOption().setTargetSize(wantWidth, wantHeight));
    }

    /**
     * 加载解码后的图片，按 option 缩放或裁剪后将得到的 Bitmap 副本回调给 target
     */
    public void loadImage(final String url, final ImageLoadCallback target, final boolean callbackOnMainThread, final ImageOption option) {
        // A null pipeline and an empty url both report failure through the callback without
        // touching Fresco.
        if (mImagePipeline == null) {
            callbackImageLoad(callbackOnMainThread, target, false, "image pipeline is null", url, null);

            return;
        }

        if (StringUtils.isEmpty(url)) {
            callbackImageLoad(callbackOnMainThread, target, false, "url is empty", url, null);

            return;
        }

        final ImageRequest imageRequest = ImageRequest.fromUri(url);

        // The null caller context means the request carries no tag for Fresco's listeners.
        DataSource<CloseableReference<CloseableImage>> dataSource = mImagePipeline.fetchDecodedImage(imageRequest, null);

        // A BaseBitmapDataSubscriber's bitmap is only guaranteed valid during onNewResultImpl, so
        // the target always gets a new scaled bitmap or a copy instead of the pipeline's own
        // bitmap.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                String msg = null;
                Bitmap nb = null;
                try {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        if (option != null) {
                            // Scale-and-cut is used only when both target sizes are positive and
                            // strictRatio is set; otherwise the image is scaled down uniformly.
                            if (option.targetWidth > 0 && option.targetHeight > 0 && option.strictRatio) {
                                nb = BitmapUtils.scaleAndCutBitmap(bitmap, option.targetWidth, option.targetHeight, option.cutType, false);
                            } else {

                                // Each axis ratio is capped at 1, so images are never enlarged,
                                // and the smaller ratio keeps the aspect. For example, a 1000x500
                                // bitmap with target 200x200 gives sws 0.2 and shs 0.4, so rate
                                // 0.2 and a 200x100 result; a target of 0x0 keeps 1000x500.
                                float sw = bitmap.getWidth();
                                float sh = bitmap.getHeight();
                                float sws = (option.targetWidth > 0) ? ((float)option.targetWidth) / sw : 1.0f;
                                sws = Math.min(sws, 1.0f);

                                float shs = (option.targetHeight > 0) ? ((float)option.targetHeight) / sh : 1.0f;
                                shs = Math.min(shs, 1.0f);

                                float rateS = Math.min(sws, shs);

                                nb = Bitmap.createScaledBitmap(bitmap, Math.round(sw * rateS), Math.round(sh * rateS), false);
                            }
                        } else {
                            nb = bitmap;
                        }

                        // createScaledBitmap can return the same object when the size is
                        // unchanged. A mutable copy is then made, as it is for a null result, so
                        // the pipeline's bitmap never leaves this method.
                        if (nb == null || nb == bitmap) {
                            nb = bitmap.copy(bitmap.getConfig(), true);
                        }
                        msg = "success";
                    } else {
                        nb = null;
                        msg = "failed";
                    }
                } catch (Throwable e) {
                    // Success is judged only by whether nb is non-null, and msg carries the
                    // exception text.
                    msg = e.getMessage();
                    CommonLog.w(TAG, "loadImage " + e.getMessage());
                } finally {
                    // Once a separate bitmap has been produced, the decoded original is dropped
                    // from the memory cache, so the same image is not held twice.
                    if (bitmap != null && bitmap != nb) {
                        mImagePipeline.evictFromMemoryCache(imageRequest.getSourceUri());
                    }
                    callbackImageLoad(callbackOnMainThread, target, nb != null, msg, url, nb);
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Besides reporting the error, removeCache clears any cached entry for an http or
                // https URL, so the next attempt fetches it again.
                Throwable cause = dataSource.getFailureCause();
                String errMsg = cause != null ? cause.getMessage() : "unknown";
                removeCache(url);
                callbackImageLoad(callbackOnMainThread, target, false, errMsg, url, null);
            }
        }, AppExecutors.worker());
    }

    private void callbackImageLoad(
            boolean callbackOnMainThread,
            final ImageLoadCallback target, final boolean success,
            final String msg, final String url, final Bitmap bitmap) {
        // With no target, nothing is scheduled.
        if (target == null) {
            return;
        }
        callback(callbackOnMainThread, () -> target.onImageLoad(success, msg, url, bitmap));
    }

    /**
     * When callbackOnMainThread is true, the runnable is posted to the main thread. When it is
     * false and the caller is on the main thread, the runnable is handed to a work thread; from
     * any other thread it runs inline.
     */
    private void callback(final boolean callbackOnMainThread, Runnable runnable) {
        if (callbackOnMainThread) {
            AppExecutors.runOnMainThread(runnable);
        } else {
            if (AppExecutors.isMainThread()) {
                AppExecutors.runOnWorkThread(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * 移除内存和磁盘缓存
     */
    public void removeCache(String url) {
        // Only http and https URLs are evicted, from both memory and disk; other schemes are left
        // alone. The eviction runs on the disk IO executor inside RemoveCacheTask.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            AppExecutors.runOnDiskIO(new RemoveCacheTask(url));
        }
    }

    /**
     * 预加载到 Bitmap 缓存
     * 先尝试加载缓存，没有则加载网络路径
     */
    public void prefetchToBitmapCache(final String url, final boolean callbackOnMainThread, @Nullable final FetchCallback callback) {
        // A null pipeline returns silently with no callback, unlike an empty url, which does
        // report failure.
        if (mImagePipeline == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            if (callback != null) {
                callbackFetchComplete(callbackOnMainThread, callback, url, false, "url is empty");
            }
            return;
        }

        ImageRequest imageRequest = ImageRequest.fromUri(url);

        // HIGH priority moves the request ahead of others, and the FULL_FETCH lowest level lets it
        // go to the network when no cache holds the image.
        final ImageRequest request =
                ImageRequestBuilder.fromRequest(imageRequest)
                        .setRequestPriority(Priority.HIGH)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .build();

        DataSource<CloseableReference<CloseableImage>> dataSource = mImagePipeline.fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate results such as progressive scans are ignored; only the final
                // result can reach the callback.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                // A finished source with a null result produces no callback at all.
                if (imageReference != null) {
                    try {
                        boolean ok = imageReference.get() != null;
                        if (callback != null) {
                            callbackFetchComplete(callbackOnMainThread, callback, url, ok, "success");
                        }
                    } finally {
                        // Closing the reference releases this subscriber's hold, so the decoded
                        // image stays only under the cache's ownership.
                        CloseableReference.closeSafely(imageReference);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Throwable cause = dataSource.getFailureCause();
                String errMsg = cause != null ? cause.getMessage() : "unknown";
                if (callback != null) {
                    callbackFetchComplete(callbackOnMainThread, callback, url, false, errMsg);
                }
            }
        }, AppExecutors.worker());
    }

    /**
     * Static, so it uses Fresco's global pipeline rather than this instance's. It returns a
     * LiveData that receives either the scaled bitmap or null.
     */
    public static LiveData<Bitmap> doLoadImage(String url, final int width, final int height, final int cutType) {
        final MutableLiveData<Bitmap> liveData = new MutableLiveData<>();
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        // ImageRequest.fromUri returns null for a null or empty string. setValue here needs the
        // caller to be on the main thread.
        if (imageRequest == null) {
            liveData.setValue(null);
            return liveData;
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.fromRequest(imageRequest)
                .setShouldDecodePrefetches(Boolean.valueOf(true))
                .setRequestPriority(Priority.HIGH)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(
                imageRequestBuilder.build(), "doLoadImageSync");
        // UiThreadImmediateExecutorService delivers on the UI thread, which is why setValue is
        // valid inside onNewResultImpl.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The pipeline's bitmap is only valid inside this callback, so only the result of
                // createScaleBitmap is published.
                Bitmap finalBitmap = BitmapUtils.createScaleBitmap(bitmap, width, height, cutType);
                liveData.setValue(finalBitmap);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // postValue can be called from any thread and delivers null to observers.
                liveData.postValue(null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
        return liveData;
    }

    private void callbackFetchComplete(boolean callbackOnMainThread, final FetchCallback callback, final String url, final boolean success, final String message) {
        if (callback == null) {
            return;
        }
        callback(callbackOnMainThread, () -> callback.onFetchComplete(url, success, message));
    }

    /**
     * One RequestLoggingListener logs the events of every pipeline request.
     */
    private Set<RequestListener> generaterLogListener() {
        Set<RequestListener> listeners = new HashSet<>();
        listeners.add(new RequestLoggingListener());
        return listeners;
    }

    public static boolean shouldEnabledGSLBTestEnv(Context context) {
        // Returns true whenever ScreenUtils.isMonkey() does. Otherwise it needs both a debuggable
        // app and gslbDebugEnabled set.
        return ScreenUtils.isMonkey() ? true : ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) && gslbDebugEnabled;
    }

    public static boolean hasBeenInitialized() {
        return Fresco.hasBeenInitialized();
    }

    /**
     * An inner class, so that execute can reach the outer loader's mImagePipeline.
     */
    private class RemoveCacheTask extends NamedRunnable {
        final String url;

        RemoveCacheTask(String url) {
            // The name passed to NamedRunnable includes the URL.
            super("RemoveCache:" + url);
            this.url = url;
        }

        @Override
        public void execute() {
            if (mImagePipeline == null) {
                return;
            }
            try {
                // Evicts the URL from the memory and disk caches. Any exception from parsing or
                // eviction is swallowed, so the task never fails the executor.
                mImagePipeline.evictFromCache(Uri.parse(url));
            } catch (Exception e) {
            }
        }
    }

    /**
     * The callback that prefetchToBitmapCache uses to report the outcome and a message.
     */
    public interface FetchCallback {
        void onFetchComplete(String url, boolean ok, String msg);
    }

    /**
     * Builds a client builder whose TLS sockets come from an SSLContext set up with the platform's
     * default trust manager. It also gets an empty certificate pinner and OkHostnameVerifier
     * wrapped in HostnameVerifierWrapper.
     */
    public OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            final X509TrustManager trustAllCert = Util.platformTrustManager();

            final TrustManager[] trustAllCerts = new TrustManager[]{
                    trustAllCert
            };

            // Passing null key managers means no client certificate is presented.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Socket factory backed by the platform trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustAllCert);
            // The served OkHttp's CertificatePinner is final, so the pinner that was wrapped, which
            // pins nothing, is set directly.
            builder.certificatePinner(new CertificatePinner.Builder().build());
            builder.hostnameVerifier(new HostnameVerifierWrapper(OkHostnameVerifier.INSTANCE));
            return builder;
        } catch (Exception e) {
            // Any setup error becomes an unchecked exception, which would abort the ImageLoader2
            // constructor.
            throw new RuntimeException(e);
        }
    }

}
