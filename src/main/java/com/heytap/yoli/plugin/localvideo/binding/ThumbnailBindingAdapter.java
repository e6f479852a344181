/*
 * Binds video thumbnails into image views without decoding on the main thread. Each adapter clears
 * the view and tags it with the video's local path. It then decodes on a worker through
 * ThumbnailHelper and switches to the main thread, where the bitmap is shown only if the tag still
 * matches. On API 29 and above the content URI is decoded; below that, the file path. The small
 * variant asks for a cropped thumbnail; the big variant asks for the full frame and, on the path
 * branch, fades it in.
 */
package com.heytap.yoli.plugin.localvideo.binding;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.localvideo.view.RoundImageView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThumbnailBindingAdapter {
    private static final String TAG = "a";

    /**
     * The Disposable returned by subscribe is not kept, so a load already started runs to the end
     * even after the view is rebound. The tag comparison in the show methods is what stops a late
     * bitmap from landing on the wrong item. Height arrives before width in the signature and is
     * passed on in width, height order.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"localUrlList", "bitmapHeight", "bitmapWidth"}, requireAll = true)
    public static void bindLocalThumb(RoundImageView roundImageView, LocalVideoInfo localVideoInfo, int height, int width) {
        // With a null view or info nothing is loaded, and the view keeps its previous tag and
        // image.
        if (roundImageView == null || localVideoInfo == null) {
            return;
        }
        // the tag marks which video the view currently shows, so a recycled view is not overwritten
        roundImageView.setTag(localVideoInfo.getLocalPath());
        // Clearing the image first stops a recycled view from showing the previous video's
        // thumbnail while the new one decodes.
        roundImageView.setImageBitmap(null);
        // ContentResolver.loadThumbnail exists only from API 29, so that branch works from getUri;
        // earlier versions decode from the file path.
        if (Build.VERSION.SDK_INT >= 29) {
            Log.d(TAG, "android Q info.getLocalPath:" + localVideoInfo.getLocalPath());
            Flowable.just(localVideoInfo.getUri())
                    .map(uriTemp -> {
                        // If the loader returns null, RxJava's map rejects the null value and the
                        // error consumer logs it, so the view stays cleared.
                        return loadUriThumb(width, height, uriTemp);
                    })
                    .subscribeOn(Schedulers.from(threadPool))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmapTemp -> {
                        showUriThumb(localVideoInfo, roundImageView, bitmapTemp);
                    }, throwable -> Log.w(TAG, "load thumb failed", throwable));
        } else {
            Flowable.just(localVideoInfo.getLocalPath())
                    .map(stringTemp -> {
                        return loadPathThumb(width, height, stringTemp);
                    })
                    .subscribeOn(Schedulers.from(threadPool))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmapTemp -> {
                        showPathThumb(localVideoInfo, roundImageView, bitmapTemp);
                    }, throwable -> Log.w(TAG, "load thumb failed", throwable));
        }
    }

    private static void showPathThumb(LocalVideoInfo localVideoInfo, RoundImageView roundImageView, Bitmap bitmap) throws Exception {
        String localPath = localVideoInfo.getLocalPath();
        if (roundImageView != null) {
            // Example: a view bound to video A is rebound to B before A finishes decoding. Its tag
            // is now B's path, so A's bitmap is dropped here.
            if (StringUtils.equals((String) roundImageView.getTag(), localPath)) {
                roundImageView.setImageBitmap(bitmap);
            } else {
                Log.d(TAG, "showThumb view is reused");
            }
        }
    }

    private static Bitmap loadPathThumb(int width, int height, String stringTemp) throws Exception {
        // true asks ThumbnailHelper for the variant cropped to exactly width by height, cached
        // under the small key.
        return ThumbnailHelper.getPathThumbnail(stringTemp, width, height, true);
    }

    private static void showUriThumb(LocalVideoInfo localVideoInfo, RoundImageView roundImageView, Bitmap bitmap) throws Exception {
        String localPath = localVideoInfo.getLocalPath();
        if (roundImageView != null) {
            if (StringUtils.equals((String) roundImageView.getTag(), localPath)) {
                roundImageView.setImageBitmap(bitmap);
            } else {
                Log.d(TAG, "showThumb view is reused");
            }
        }
    }

    private static Bitmap loadUriThumb(int width, int height, String stringTemp) throws Exception {
        return ThumbnailHelper.getUriThumbnail(Uri.parse(stringTemp), width, height, true);
    }

    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"bigerThumb", "bitmapHeight", "bitmapWidth"}, requireAll = true)
    public static void bindBigThumb(ImageView imageView, LocalVideoInfo localVideoInfo, int height, int width) {
        // start is taken before the null check and is used only for the elapsed-time log in
        // fadeInBigThumb.
        long start = System.currentTimeMillis();
        if (imageView == null || localVideoInfo == null) {
            return;
        }
        imageView.setTag(localVideoInfo.getLocalPath());
        imageView.setImageBitmap(null);
        if (Build.VERSION.SDK_INT >= 29) {
            Log.d(TAG, "android Q info.getLocalPath:" + localVideoInfo.getLocalPath());
            Flowable.just(localVideoInfo.getUri())
                    .map(uriTemp -> {
                        return loadUriBigThumb(width, height, uriTemp);
                    })
                    .subscribeOn(Schedulers.from(threadPool))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmapTemp -> {
                        // The URI branch shows the big thumbnail at once; only the path branch
                        // fades it in.
                        showUriBigThumb(localVideoInfo, imageView, bitmapTemp);
                    }, throwable -> Log.w(TAG, "load big thumb failed", throwable));
        } else {
            // Below API 29 the big thumbnail decodes on diskIO rather than threadPool, so it is
            // not subject to the bounded pool's queue or its discard policy.
            Flowable.just(localVideoInfo.getLocalPath())
                    .map(stringTemp -> {
                        return loadPathBigThumb(width, height, stringTemp);
                    })
                    .subscribeOn(Schedulers.from(AppExecutors.diskIO()))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmapTemp -> {
                        fadeInBigThumb(imageView, localVideoInfo, start, bitmapTemp);
                    }, throwable -> Log.w(TAG, "load big thumb failed", throwable));
        }
    }

    private static void showUriBigThumb(LocalVideoInfo localVideoInfo, ImageView imageView, Bitmap bitmap) throws Exception {
        String localPath = localVideoInfo.getLocalPath();
        if (imageView != null) {
            if (StringUtils.equals((String) imageView.getTag(), localPath)) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.d(TAG, "showThumb view is reused");
            }
        }
    }

    private static Bitmap loadUriBigThumb(int width, int height, String stringTemp) throws Exception {
        // false returns the provider's full bitmap rather than the cropped one.
        return ThumbnailHelper.getUriThumbnail(Uri.parse(stringTemp), width, height, false);
    }

    private static Bitmap loadPathBigThumb(int width, int height, String stringTemp) throws Exception {
        return ThumbnailHelper.getPathThumbnail(stringTemp, width, height, false);
    }

    private static void fadeInBigThumb(ImageView imageView, LocalVideoInfo localVideoInfo, long start, Bitmap bitmap) throws Exception {
        if (imageView != null && StringUtils.equals((String) imageView.getTag(), localVideoInfo.getLocalPath())) {
            // Alpha is set to zero before the bitmap goes in so the image appears through the 100
            // ms fade rather than at full opacity.
            imageView.setAlpha(0f);
            imageView.setImageBitmap(bitmap);
            imageView.animate().alpha(1f).setDuration(100).start();
            Log.d(TAG, "bigThumb " + localVideoInfo.getLocalPath() + " " + (System.currentTimeMillis() - start));
        }
    }

    // bounded pool for thumbnail decoding; when the queue is full the oldest pending task is dropped
    private static ThreadPoolExecutor threadPool;

    static {
        // Worked numbers: the first task runs on the single core thread and the next ten wait in
        // the queue. Only when the queue is full do extra threads start, up to eleven running at
        // once. With eleven running and ten queued, the next submission evicts the oldest queued
        // load, whose Flowable then never emits, leaving that view cleared. Extra threads end
        // after 60 s idle.
        threadPool = new ThreadPoolExecutor(1, 11, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(10),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
