/*
 * Checks and fills Fresco's main disk cache for an image URI. isPicInCache looks the URI up
 * synchronously, with the raw string as the cache key. picPrefetch wraps a disk-only pipeline
 * prefetch in a lazy Single that succeeds on the first result, errors on failure, and closes the
 * prefetch when disposed.
 */
package com.heytap.mid_kit.common.network.image;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;

import io.reactivex.Single;

public class ImageCacheHelper {

    /**
     * 判断图片是否已经存在于本地
     */
    public static boolean isPicInCache(String uri) {
        // Stays false unless the lookup below returns a resource.
        boolean result = false;

        //mainFileCache本地磁盘缓存，另外还有smallFileCache，需要的话一起判断
        FileCache mFileCache = Fresco.getImagePipelineFactory().getMainFileCache();
        // The key is the uri string itself, and a null result means there is no entry under that
        // key. The lookup runs on the calling thread.
        final BinaryResource resource = mFileCache.getResource(new SimpleCacheKey(uri));
        if (resource != null) {
            result = true;
        }
        return result;

    }

    /**
     * 预加载
     */
    public static Single picPrefetch(String uri, ImagePipeline imagePipeline) {
        // Nothing is requested until subscription, and each subscriber starts its own prefetch.
        return Single.create(emitter -> {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            // The prefetch writes to the disk cache only, with the application context passed as
            // the caller context.
            DataSource<Void> prefetchSource = imagePipeline.prefetchToDiskCache(imageRequest, AppContextHolder.getInstance().getAppContext());
            // Disposing the Single closes the data source, which stops the prefetch.
            emitter.setCancellable(prefetchSource::close);
            prefetchSource
                    .subscribe(new DataSubscriber() {
                        @Override
                        public void onNewResult(DataSource dataSource) {
                            // A Void source carries no value, so a new Object is emitted instead.
                            // A Single keeps only its first signal, so any later calls are
                            // ignored.
                            emitter.onSuccess(new Object());
                        }

                        @Override
                        public void onFailure(DataSource dataSource) {
                            // Any failure becomes an Exception with a fixed message.
                            emitter.onError(new Exception("prefetch failed"));
                        }

                        // Cancellation emits nothing, so a subscriber still waiting gets neither
                        // success nor error.
                        @Override
                        public void onCancellation(DataSource dataSource) {

                        }

                        // Progress updates are ignored. All four callbacks run on
                        // AppExecutors.networkIO().
                        @Override
                        public void onProgressUpdate(DataSource dataSource) {

                        }
                    }, AppExecutors.networkIO());


        });
    }

}
