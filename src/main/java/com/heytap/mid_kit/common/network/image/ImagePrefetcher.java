/*
 * Checks Fresco's main disk cache for an image and wraps a disk-cache prefetch in an RxJava
 * Single. prefetch defers the work until someone subscribes. doPrefetch then starts the pipeline
 * request, ties disposal of the Single to closing the data source, and turns the pipeline's result
 * or failure callback into the Single's success or error.
 */
package com.heytap.mid_kit.common.network.image;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ImagePrefetcher {
    public static boolean isCached(String url) {
        // The raw URL string is the cache key. A non-null resource in the main file cache counts
        // as cached.
        return Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url)) != null;
    }

    public static Single<Object> prefetch(String url, ImagePipeline imagePipeline) {
        // Single.create runs doPrefetch again for each subscriber, so every subscription starts
        // its own prefetch, and an exception thrown there reaches the subscriber as an error.
        return Single.create(emitter -> doPrefetch(url, imagePipeline, emitter));
    }

    private static void doPrefetch(String url, ImagePipeline imagePipeline, SingleEmitter<Object> emitter) throws Exception {
        DataSource<Void> dataSource = imagePipeline.prefetchToDiskCache(ImageRequest.fromUri(url), AppContextHolder.getInstance().getAppContext());
        // Disposing the Single closes the data source, which stops the prefetch the pipeline
        // started.
        emitter.setCancellable(dataSource::close);
        dataSource.subscribe(new DataSubscriber<Void>() {
            @Override
            public void onNewResult(DataSource<Void> dataSource) {
                // A new Object is emitted because a Single cannot emit null; only the fact of
                // completion matters to subscribers.
                emitter.onSuccess(new Object());
            }

            @Override
            public void onFailure(DataSource<Void> dataSource) {
                emitter.onError(new Exception("prefetch failed"));
            }

            @Override
            public void onCancellation(DataSource<Void> dataSource) {
            }

            @Override
            public void onProgressUpdate(DataSource<Void> dataSource) {
            }
        }, AppExecutors.networkIO());
    }
}
