/*
 * Loads video cover bitmaps off the main thread for data-bound image views. Each adapter tags the
 * view with the video's local path, clears its image and runs the decode through ThumbnailUtil on
 * a background scheduler. Back on the main thread, it sets the bitmap only if the tag still
 * matches, so a recycled view never shows another item's cover. On Android Q and later the source
 * is the item's content URI; on older versions it is the file path. showThumb asks for the small
 * cropped thumbnail and bigThumb for the uncropped frame, which on pre-Q versions also fades in.
 */
package com.heytap.yoli.plugin.localvideo.binding;

import android.annotation.SuppressLint;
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

/**
 * 本地视频封面图片加载
 */
public class ThumbnailBindings {

    private static final String TAG = "a";
    private static ThreadPoolExecutor thumbExecutor;

    static {
        // The pool has one core thread, up to 11 threads and a queue of 10, and idle extra threads
        // end after 60 s. For example, with the core thread busy, the next 10 loads wait in the
        // queue, and each further load starts a new thread until 11 are running. Once 11 run and
        // 10 wait, the oldest waiting load is dropped and never runs, so fast scrolling favors the
        // most recent requests.
        thumbExecutor = new ThreadPoolExecutor(1 , 11, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(10), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    @SuppressLint("CheckResult")
    @BindingAdapter(requireAll = true, value = {"localUrlList", "bitmapHeight", "bitmapWidth"})
    public static void showThumb(RoundImageView view, final LocalVideoInfo info, final int height, int width) {
        if (view == null || info == null){
            return;
        }
        // The tag must be set before any async work, because the result callback compares against
        // it. Clearing the bitmap stops the previous item's cover from showing while the new one
        // loads.
        view.setTag(info.getLocalPath());
        view.setImageBitmap(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "android Q info.getLocalPath:" + info.getLocalPath());
            // If ThumbnailUtil returns null, RxJava 2's map rejects the null value and the error
            // handler only logs it, so the view stays empty.
            Flowable.just(info.getUri())
                    .map(uri -> {
                        return ThumbnailUtil.getBitmapFromUri(Uri.parse(uri), width, height, true);
                    })
                    .subscribeOn(Schedulers.from(thumbExecutor))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmap -> {
                        String localPath = info.getLocalPath();
                        if (view != null) {
                            // A mismatch means the view was rebound to another video while this
                            // decode ran, so the stale bitmap is dropped.
                            if (StringUtils.equals((String) view.getTag(), localPath)) {
                                view.setImageBitmap(bitmap);
                            } else {
                                Log.d(TAG, "showThumb view is reused");
                            }
                        }
                    }, throwable -> Log.w(TAG, "load thumb failed", throwable));
        } else {
            Flowable.just(info.getLocalPath())
                    .map(localPath -> {
                        return ThumbnailUtil.getBitmap(localPath, width, height, true);
                    })
                    .subscribeOn(Schedulers.from(thumbExecutor))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmap -> {
                        String localPath = info.getLocalPath();
                        if (view != null) {
                            if (StringUtils.equals((String) view.getTag(), localPath)) {
                                view.setImageBitmap(bitmap);
                            } else {
                                Log.d(TAG, "showThumb view is reused");
                            }
                        }
                    }, throwable -> Log.w(TAG, "load thumb failed", throwable));
        }
    }

    @SuppressLint("CheckResult")
    @BindingAdapter(requireAll = true, value = {"bigerThumb", "bitmapHeight", "bitmapWidth"})
    public static void bigThumb(final ImageView view, final LocalVideoInfo info, final int height, int width) {
        // The start time is taken before the null check and is used only by the timing log in the
        // pre-Q branch.
        final long start =  System.currentTimeMillis();
        if (view == null || info == null) {
            return;
        }
        view.setTag(info.getLocalPath());
        view.setImageBitmap(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "android Q info.getLocalPath:" + info.getLocalPath());
            Flowable.just(info.getUri())
                    .map(uri -> {
                        // Passing false returns the uncropped loadThumbnail result and caches it
                        // under the big key.
                        return ThumbnailUtil.getBitmapFromUri(Uri.parse(uri), width, height, false);
                    })
                    .subscribeOn(Schedulers.from(thumbExecutor))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmap -> {
                        String localPath = info.getLocalPath();
                        if (view != null) {
                            if (StringUtils.equals((String) view.getTag(), localPath)) {
                                view.setImageBitmap(bitmap);
                            } else {
                                Log.d(TAG, "showThumb view is reused");
                            }
                        }
                    }, throwable -> Log.w(TAG, "load big thumb failed", throwable));
        } else {
            Flowable.just(info.getLocalPath())
                    .map(localPath -> {
                        return ThumbnailUtil.getBitmap(localPath, width, height, false);
                    })
                    .subscribeOn(Schedulers.from(AppExecutors.diskIO()))
                    .observeOn(AppExecutors.MAIN_THREAD())
                    .subscribe(bitmap -> {
                        if (view != null && StringUtils.equals((String) view.getTag(), info.getLocalPath())) {
                            // Alpha is set to 0 before the bitmap, then animated to 1 over 100 ms,
                            // which gives a fade-in that only this branch has.
                            view.setAlpha(0f);
                            view.setImageBitmap(bitmap);
                            view.animate().alpha(1.0f).setDuration(100).start();
                            Log.d(TAG, "bigThumb " + info.getLocalPath() + " " + (System.currentTimeMillis() - start));
                        }
                    }, throwable -> Log.w(TAG, "load big thumb failed", throwable));
        }

    }
}
