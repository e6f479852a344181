/*
 * Loads remote images into RecycleImageView widgets through Glide, either as drawables (with a
 * separate GIF path) or as bitmaps delivered to a custom target, and keeps a second, key-based
 * bitmap cache in YYImageCache for preloading and bitmap-mode loads. Each load stores its request
 * object on the view under the yy_image_data_id tag. When the view is recycled or detached,
 * recycle clears the image and sets the yy_recycled flag, and recovery later replays the stored
 * request. Loads requested off the main thread are posted to it before they reach Glide. Static
 * switches set by init and updateSwitchs hold pool sizes and recycling and bitmap-mode choices for
 * every caller in the process.
 */
package com.yy.mobile.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.YYImageCache;
import com.yy.mobile.imageloader.cache.LruBitmapPoolImpl;
import com.yy.mobile.imageloader.cache.LruResourceCacheImpl;
import com.yy.mobile.imageloader.transform.AbstractCircleTransformation;
import com.yy.mobile.imageloader.transform.CircleCropTransformation;
import com.yy.mobile.imageloader.transform.RoundTransformation;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * Every member is static, so the fields below are process-wide state shared by all views and
 * callers.
 */
public class ImageLoader2 {

    private static final String TAG = "ImageLoader";

    /**
     * Public and mutable; it only gates URL and recycle logging, and only in builds where
     * BasicConfig also reports debuggable.
     */
    public static boolean debugEnabled = BasicConfig.getInstance().isDebuggable();

    /**
     * These three are created lazily by their getters, which read the size fields at that moment,
     * so init must run before the first getter call for its sizes to take effect.
     */
    private static volatile LruBitmapPoolImpl bitmapPool;
    private static volatile LruResourceCacheImpl resourceCache;
    private static volatile YYImageCache yyImageCache;

    /**
     * Both defaults are 20 * 1024 * 1024 = 20971520 bytes above API 20 (KITKAT_WATCH) and 10485760
     * bytes on API 20 and below.
     */
    private static final int defaultBitmapPoolSize = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? (20 * 1024 * 1024) : (10 * 1024 * 1024);
    private static final int defaultResourceCacheSize = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? (20 * 1024 * 1024) : (10 * 1024 * 1024);
    /**
     * Replaced by init only when it is given a positive value; otherwise the API-level default
     * stays.
     */
    private static int bitmapPoolSize = defaultBitmapPoolSize;
    private static int resourceCacheSize = defaultResourceCacheSize;

    // 默认关闭
    private static volatile boolean useBitmapLoad = false;
    /**
     * When false, recycle does nothing, and recovery and onImageDrawableUpdated drop the stored
     * request instead of keeping it for a later replay.
     */
    private static volatile boolean recycleEnabled = true;
    /**
     * imageSwitch and updateLimit are not read here beyond being forwarded to BigPicRecycler from
     * updateSwitchs.
     */
    private static volatile boolean imageSwitch = true;
    private static volatile int updateLimit = 5;

    /**
     * True only while recycle clears a view, so that onImageDrawableUpdated, if reached with a
     * null drawable in that window, returns before wiping the request tag and the recycled flag
     * that recovery needs.
     */
    private static boolean isRecycling = false;
    /**
     * Marks an unset resource id and, in loadImageInner, an unset width or height, matching
     * ImageRequest2's own -1 constants.
     */
    private static final int INVALID_ID = -1;

    /**
     * Non-positive arguments keep the current sizes. The recycle hooks are only registered when
     * the app context is an Application; both GifHandler and BigPicRecycler get the same listener,
     * which routes back to this class's private recycle and recovery.
     */
    public static void init(int bitmapPool, int resourceCache) {
        if (bitmapPool > 0) {
            bitmapPoolSize = bitmapPool;
        }
        if (resourceCache > 0) {
            resourceCacheSize = resourceCache;
        }
        if (BasicConfig.getInstance().getAppContext() instanceof Application) {
            BigPicRecycleListener listener = new BigPicRecycleListener() {
                @Override
                public boolean recycle(RecycleImageView imageView) {
                    return ImageLoader2.recycle(imageView);
                }

                @Override
                public boolean recovery(RecycleImageView imageView) {
                    return ImageLoader2.recovery(imageView);
                }
            };
            GifHandler.init((Application) BasicConfig.getInstance().getAppContext(), listener);
            BigPicRecycler.init((Application) BasicConfig.getInstance().getAppContext(), listener);
        }
    }

    /**
     * The three booleans are always overwritten, while a limit of zero or less keeps the previous
     * updateLimit; the resulting pair is then pushed to BigPicRecycler.
     */
    public static void updateSwitchs(boolean useBitmap, boolean recycle, boolean imageSwitchs, int limit) {
        useBitmapLoad = useBitmap;
        recycleEnabled = recycle;
        imageSwitch = imageSwitchs;
        if (limit > 0) {
            updateLimit = limit;
        }
        BigPicRecycler.updateParams(imageSwitch, updateLimit);
    }

    /**
     * The first call fixes the pool size at the current bitmapPoolSize; later init calls do not
     * resize an existing pool.
     */
    public static LruBitmapPoolImpl getBitmapPool() {
        if (bitmapPool == null) {
            bitmapPool = new LruBitmapPoolImpl(bitmapPoolSize);
        }
        return bitmapPool;
    }

    public static LruResourceCacheImpl getResourceCache() {
        if (resourceCache == null) {
            resourceCache = new LruResourceCacheImpl(resourceCacheSize);
        }
        return resourceCache;
    }

    private static YYImageCache getYYImageCache() {
        if (yyImageCache == null) {
            yyImageCache = new YYImageCache(BasicConfig.getInstance().getAppContext());
        }
        return yyImageCache;
    }

    /**
     * Both sides must be positive or equal to Glide's SIZE_ORIGINAL; for example (300, 0) and
     * (300, -1) are both rejected.
     */
    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    /**
     * Passes a null url, so the request carries only the placeholder id, which is also used as the
     * error id.
     */
    public static void loadImage(final RecycleImageView view, final int placeholderId) {
        loadImage(view, null, placeholderId);
    }

    public static void loadImage(final RecycleImageView view, final String url) {
        loadImage(view, url, INVALID_ID);
    }

    /**
     * The same id serves as placeholder and error image.
     */
    public static void loadImage(final RecycleImageView view, final String url, final int placeholderId) {
        loadImage(view, url, placeholderId, placeholderId);
    }

    public static void loadImage(final RecycleImageView view, final String url, final int placeholderId, final int errorId) {
        loadImage(view, url, placeholderId, errorId, null);
    }

    /**
     * INVALID_ID is passed as the size multiplier; the private overload only applies positive
     * multipliers, so the request keeps its default.
     */
    public static void loadImage(final RecycleImageView view, final String url, final int placeholderId,
                                 final int errorId, final ImageLoadListener listener) {
        loadImage(view, url, placeholderId, errorId, null, null, INVALID_ID, listener);
    }


    /**
     * Both ids are INVALID_ID, and loadImageInner prefers a drawable over an id anyway.
     */
    public static void loadImage(final RecycleImageView view, final String url, final Drawable placeholderDrawable) {
        loadImage(view, url, INVALID_ID, INVALID_ID, placeholderDrawable, null, INVALID_ID, null);
    }

    public static void loadImage(final RecycleImageView view, final String url, final Drawable placeholderDrawable,
                                 final Drawable errorDrawable, final ImageLoadListener listener) {
        loadImage(view, url, INVALID_ID, INVALID_ID, placeholderDrawable, errorDrawable, INVALID_ID, listener);
    }

    /**
     * Uses the application-level Glide manager, which matches the context loadImageInner
     * substitutes for Activity contexts.
     */
    public static void clear(RecycleImageView view) {
        Glide.with(BasicConfig.getInstance().getAppContext()).clear(view);
    }

    /**
     * Glide's disk-cache clearing must not run on the main thread, so it is handed to the task
     * executor and returns before the clear finishes.
     */
    public static void clearDiskCache() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(BasicConfig.getInstance().getAppContext()).clearDiskCache();
            }
        });
    }

    /**
     * If the view already holds an ImageRequest2 from an earlier load, that object is reset and
     * refilled rather than replaced. reset restores size, transforms, circle, round and skip flags
     * to defaults, so settings from a previous builder call do not carry over. A view with no tag,
     * or with a BitmapRequest tag, gets a new request from the builder.
     */
    private static void loadImage(final RecycleImageView view, final String url, int placeholderId,
                                  int errorId, final Drawable placeholderDrawable, final Drawable errorDrawable,
                                  final float sizeMultiplier, final ImageLoadListener listener) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // The tag holds whatever the last load on this view stored: an ImageRequest2, a
        // BitmapRequest, or nothing.
        Object object = view.getTag(R.id.yy_image_data_id);
        if (object instanceof ImageRequest2) {
            ImageRequest2 imageRequest2 = (ImageRequest2) object;
            imageRequest2.reset();
            imageRequest2.url = url;
            imageRequest2.placeholderId = placeholderId;
            imageRequest2.errorId = errorId;
            // A non-positive multiplier leaves the value set by reset: 0.85 when phoneType is 0,
            // otherwise 1.0.
            if (sizeMultiplier > 0) {
                imageRequest2.sizeMultiplier = sizeMultiplier;
            }
            imageRequest2.placeholderDrawable = placeholderDrawable;
            imageRequest2.errorDrawable = errorDrawable;
            imageRequest2.listener = listener;
            loadImage(view, imageRequest2);
        } else {
            ImageRequestBuilder2 builder = ImageRequestBuilder2.obtain(view, url, placeholderId);
            if (sizeMultiplier > 0) {
                builder.setSizeMultiplier(sizeMultiplier);
            }
            builder.error(errorId).setPlaceholderDrawable(placeholderDrawable)
                    .setErrorDrawable(errorDrawable).setListener(listener).load();
        }
    }

    /**
     * Off the main thread, the load is posted as an idle main-thread runnable, so it runs later
     * and sees any changes made to the same request object in between.
     */
    public static void loadImage(final RecycleImageView view, final ImageRequest2 imageRequest2) {
        if (imageRequest2 == null || view == null) {
            return;
        }
        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postIdleRunnableToMainThread(new Runnable() {
                @Override
                public void run() {
                    loadImageInner(view, imageRequest2);
                }
            });
        } else {
            loadImageInner(view, imageRequest2);
        }
    }

    @SuppressLint("CheckResult")
    private static void loadImageInner(final RecycleImageView view, ImageRequest2 imageRequest2) {
        //兼容imageRequest2没有赋值为null的情况
        if (imageRequest2.url != null && imageRequest2.url.length() == 0) {
            imageRequest2.url = null;
        }

        // When either size is unset or invalid, both are taken from the layout params, but only if
        // both params are positive. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are skipped, so width
        // 200 with WRAP_CONTENT height leaves the request unsized.
        if ((!isValidDimension(imageRequest2.width) || !isValidDimension(imageRequest2.height))
                && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params.width > 0 && params.height > 0) {
                imageRequest2.width = view.getLayoutParams().width;
                imageRequest2.height = view.getLayoutParams().height;
            }
        }
        // A destroyed Activity (checkable from API 17) aborts the load. A live Activity is swapped
        // for the app context, so Glide manages the request with its application-level manager
        // instead of the activity's lifecycle. Other context types are used as they are.
        Context context = view.getContext();
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    ((Activity) context).isDestroyed()) {
                return;
            } else {
                context = BasicConfig.getInstance().getAppContext();
            }
        }
        if (BasicConfig.getInstance().isDebuggable() && debugEnabled &&
                imageRequest2.url != null) {
            MLog.info(TAG, "url:" + imageRequest2.url);
        }
        // Cancels any bitmap target that loadBitmapInner left on this view, so its late result
        // cannot reach the view's listener after this newer load.
        clearHeadRequest(view);
        // The https-converted form is used for loading and logging, while the original url stays
        // in the stored request and is used for the format checks below.
        final String url = UrlSchemes.convertToHttps(imageRequest2.url);
        final ImageLoadListener listener = imageRequest2.listener;
        // skipDiskCache disables Glide's disk cache for this request only; otherwise Glide chooses
        // its strategy with AUTOMATIC.
        RequestOptions options = new RequestOptions().diskCacheStrategy(imageRequest2.skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);
        // A drawable wins over a resource id for both placeholder and error.
        if (imageRequest2.placeholderDrawable != null) {
            options.placeholder(imageRequest2.placeholderDrawable);
        } else if (imageRequest2.placeholderId != INVALID_ID) {
            options.placeholder(imageRequest2.placeholderId);
        }
        if (imageRequest2.errorDrawable != null) {
            options.error(imageRequest2.errorDrawable);
        } else if (imageRequest2.errorId != INVALID_ID) {
            options.error(imageRequest2.errorId);
        }
        if (!isWebPUrl(imageRequest2.url)) {
            // GIF urls are loaded as a Drawable, so Glide can hand an animated GifDrawable to the
            // view; this path ignores size, transforms, animation and memory-cache options.
            if (isGifUrl(imageRequest2.url)) {
                // The listener is attached here whether or not the caller gave one. Returning
                // false from both callbacks lets Glide go on to set the resource or the error
                // drawable on the view.
                Glide.with(context).load(url).apply(options).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.onLoadFailed(e);
                                }
                                MLog.error(TAG, "loadImage error:" + (url == null ? "" : url) + (e == null ? "" : e.toString()));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.onResourceReady(resource);
                                }
                                // The size check needs a Bitmap; for a GifDrawable the first frame
                                // is measured, and other drawable types yield null, which
                                // checkBitmapSize ignores.
                                checkBitmapSize(getBitmapFromCustomDrawable(resource), url);
                                return false;
                            }
                        }
                ).into(view);
            } else {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                // Explicit sizes win: for example, layout params of 200 x 100 give override(200,
                // 100). Otherwise Glide scales the view-derived target size by sizeMultiplier, so
                // 0.85 of a 400-pixel-wide view requests 340 pixels.
                if (imageRequest2.width != INVALID_ID && imageRequest2.height != INVALID_ID) {
                    options.override(imageRequest2.width, imageRequest2.height);
                } else {
                    options.sizeMultiplier(imageRequest2.sizeMultiplier);
                }
                if (null != imageRequest2.transforms && imageRequest2.transforms.length > 0) {
                    options.transforms(imageRequest2.transforms);
                } else if (imageRequest2.circle) {
                    options.transform(new CircleCropTransformation());
                } else if (imageRequest2.round) {
                    options.transform(new RoundTransformation());
                }
                // phoneType 0 both turns off the crossfade here and sets the 0.85 default
                // multiplier in ImageRequest2.
                if (BasicConfig.getInstance().phoneType == 0) {
                    options.dontAnimate();
                }
                if (imageRequest2.skipMemoryCache) {
                    options.skipMemoryCache(true);
                }
                // Without a caller listener in a release build, no listener is attached, so
                // failures are not logged and no size check runs.
                if (listener != null || BasicConfig.getInstance().isDebuggable()) {
                    requestBuilder.listener(
                            new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.onLoadFailed(e);
                                    }
                                    MLog.error(TAG, "loadImage error:" + (url == null ? "" : url) + (e == null ? "" : e.toString()));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.onResourceReady(resource);
                                    }
                                    checkBitmapSize(resource, url);
                                    return false;
                                }
                            });
                }

                // Glide's ImageView target sets the bitmap and the placeholder and error images on
                // the view.
                requestBuilder.load(url)
                        .apply(options).into(view);
            }
        }
        // The request is stored last so that recycle and recovery can replay it and the next
        // loadImage call can reuse the object.
        view.setTag(R.id.yy_image_data_id, imageRequest2);
    }

    /**
     * A null or empty url is returned unchanged; otherwise the https form is the key, so http and
     * https spellings of a url share an entry.
     */
    private static String getCacheKey(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        return UrlSchemes.convertToHttps(url);
    }

    private static String getCacheKey(String url, int imageWidth, int imageHeight) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        url = UrlSchemes.convertToHttps(url);

        if (url == null) {
            return url;
        }

        StringBuilder key = new StringBuilder(url.length() + 12);

        key.append("#W").append(imageWidth);

        key.append("#H").append(imageHeight);


        key.append(url);

        return key.toString();
    }

    /**
     * Returns false only for an empty url; any other url reports true once handed to the cache.
     */
    public static boolean addBitmapToCache(String url, BitmapDrawable bitmapDrawable) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        getYYImageCache().addBitmapToCache(getCacheKey(url), bitmapDrawable);
        return true;
    }

    /**
     * With configs, the key includes the precision width and height, so get and remove must be
     * given equal configs to reach the same entry.
     */
    public static boolean addBitmapToCache(String url, BitmapDrawable bitmapDrawable,
                                           ImageConfigs configs) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        if (configs == null) {
            getYYImageCache().addBitmapToCache(getCacheKey(url), bitmapDrawable);
        } else {
            getYYImageCache().addBitmapToCache(
                    getCacheKey(url, configs.getImagePrecision().getWidth(),
                            configs.getImagePrecision().getHeight()),
                    bitmapDrawable);
        }

        return true;
    }

    /**
     * Uses the same key rule as addBitmapToCache: the plain url key without configs, the sized key
     * with them.
     */
    public static void removeBitmapFromCache(String url, ImageConfigs configs) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (configs == null) {
            getYYImageCache().removeBitmapFromCache(getCacheKey(url));
        } else {
            getYYImageCache().removeBitmapFromCache(
                    getCacheKey(url, configs.getImagePrecision().getWidth(),
                            configs.getImagePrecision().getHeight()));
        }
    }

    /**
     * Looks only in YYImageCache's memory cache under the plain key, never in Glide's caches.
     */
    public static BitmapDrawable getBitmapFromCache(String url) {
        return getBitmapFromCache(url, null);
    }

    /**
     * An empty url returns null without touching the cache.
     */
    public static BitmapDrawable getBitmapFromCache(String url, ImageConfigs configs) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        if (configs == null) {
            return getYYImageCache().getBitmapFromMemCache(getCacheKey(url));
        } else {
            return getYYImageCache().getBitmapFromMemCache(
                    getCacheKey(url, configs.getImagePrecision().getWidth(),
                            configs.getImagePrecision().getHeight()));
        }
    }

    public static void removeBitmapFromCache(String url) {
        removeBitmapFromCache(url, null);
    }

    /**
     * Decodes at 85% of the full-image precision and allows both Glide caches.
     */
    public static void loadBitmap(final Context context, final String url, BitmapLoadListener listener) {
        loadBitmap(context, url, listener, getDefaultMaxWidth(), getDefaultMaxHeight(), false);
    }

    /**
     * Pauses and resumes the application-level manager, which runs the loads here that start from
     * an Activity or the application context.
     */
    public static void pauseRequests() {
        Glide.with(BasicConfig.getInstance().getAppContext()).pauseRequests();
    }

    public static void resumeRequests() {
        Glide.with(BasicConfig.getInstance().getAppContext()).resumeRequests();
    }

    /**
     * The view's context, when present, replaces the given one before the Activity check. The
     * bitmap goes to a SimpleTarget, not the view, so only the listener sees the result; the
     * target is tagged on the view so a later load can cancel it. Transforms and both cache flags
     * apply to this request only.
     */
    @SuppressLint("CheckResult")
    private static void loadBitmapInner(Context context, RecycleImageView view, final String url,
                                        final BitmapLoadListener listener, int width, int height, boolean skipCache, boolean skipDiskCache, AbstractCircleTransformation... transforms) {
        if (view != null && view.getContext() != null) {
            context = view.getContext();
        }
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    ((Activity) context).isDestroyed()) {
                return;
            } else {
                context = BasicConfig.getInstance().getAppContext();
            }
        }
        // Reached with no view and a null context, which loads nothing.
        if (context == null) {
            return;
        }
        if (BasicConfig.getInstance().isDebuggable() && debugEnabled) {
            MLog.info(TAG, "url:" + url);
        }
        clearHeadRequest(view);
        // Both sides come from a single validity check, so (300, -1) becomes SIZE_ORIGINAL in both
        // directions, not just the height.
        int recycleWidth = isValidDimensions(width, height) ? width : SIZE_ORIGINAL;
        int recycleHeight = isValidDimensions(width, height) ? height : SIZE_ORIGINAL;

        // The target is sized from the view's laid-out size. Before layout, getWidth() returns 0,
        // so the bitmap is requested at the given maximum size, or its original size if that is invalid.
        if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
            recycleWidth = view.getWidth();
            recycleHeight = view.getHeight();
            MLog.info(TAG, "recycleImageView width is " + view.getWidth() + " height is " + view.getHeight());
        }

        // The callbacks hold the view only weakly, so a pending load does not keep a discarded
        // view alive.
        final WeakReference<RecycleImageView> viewRef = new WeakReference<>(view);

        // A SimpleTarget created with a fixed size makes Glide decode to that size without
        // measuring any view.
        final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(recycleWidth, recycleHeight) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                RecycleImageView rImageView = viewRef.get();
                if (rImageView != null) {
                    // Dropping the tag once the load ends means a later clearHeadRequest on this
                    // view will not clear this finished request.
                    rImageView.setTag(R.id.yy_glide_target_id, null);
                }
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                checkBitmapSize(resource, url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                RecycleImageView rImageView = viewRef.get();
                if (rImageView != null) {
                    rImageView.setTag(R.id.yy_glide_target_id, null);
                }
                if (listener != null) {
                    // The target callback receives only the error drawable, so a generic exception
                    // stands in for Glide's cause.
                    listener.onLoadFailed(new RuntimeException("loadBitmap error"));
                }
                MLog.error(TAG, "loadBitmap error:" + url);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                RecycleImageView rImageView = viewRef.get();
                if (rImageView != null) {
                    rImageView.setTag(R.id.yy_glide_target_id, null);
                }
            }
        };
        // Tagging after clearHeadRequest leaves at most one bitmap target tracked per view, the
        // latest one.
        if (view != null)
            view.setTag(R.id.yy_glide_target_id, target);
        RequestOptions options = new RequestOptions();

        // Transforms are the only transformation option in the bitmap path; there is no circle or
        // round flag here.
        if (null != transforms && transforms.length > 0) {
            options.transforms(transforms);
        }

        options.diskCacheStrategy(skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);
        options.skipMemoryCache(skipCache);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * The cast selects the varargs overload and passes a null array, which loadBitmapInner treats
     * as no transforms.
     */
    public static void loadBitmap(Context context, final String url, final BitmapLoadListener listener,
                                  int maxLoadWidth, int maxLoadHeight, boolean isSkipCache) {
        loadBitmap(context, url, listener, maxLoadWidth, maxLoadHeight, isSkipCache, (AbstractCircleTransformation[]) null);
    }

    /**
     * An empty url returns at once. The single isSkipCache flag is passed twice, so it controls
     * both the memory cache and the disk cache.
     */
    public static void loadBitmap(final Context context, final String url, final BitmapLoadListener listener,
                                  final int maxLoadWidth, final int maxLoadHeight, final boolean isSkipCache, final AbstractCircleTransformation... transforms) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postIdleRunnableToMainThread(new Runnable() {
                @Override
                public void run() {
                    loadBitmapInner(context, null, url, listener, maxLoadWidth, maxLoadHeight, isSkipCache, isSkipCache, transforms);
                }
            });
        } else {
            loadBitmapInner(context, null, url, listener, maxLoadWidth, maxLoadHeight, isSkipCache, isSkipCache, transforms);
        }
    }

    /**
     * view must be non-null because its context is read directly; the public callers check this.
     * Unlike the public overloads, the memory-cache and disk-cache flags are separate here.
     */
    private static void loadBitmap(final RecycleImageView view, final String url, final BitmapLoadListener listener,
                                   final int maxLoadWidth, final int maxLoadHeight, final boolean isSkipCache, final boolean isSkipDiskCache, final AbstractCircleTransformation... transforms) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postIdleRunnableToMainThread(new Runnable() {
                @Override
                public void run() {
                    loadBitmapInner(view.getContext(), view, url, listener, maxLoadWidth, maxLoadHeight, isSkipCache, isSkipDiskCache, transforms);
                }
            });
        } else {
            loadBitmapInner(view.getContext(), view, url, listener, maxLoadWidth, maxLoadHeight, isSkipCache, isSkipDiskCache, transforms);
        }
    }

    /**
     * Allows both Glide caches.
     */
    public static void loadBitmap(Context context, final String url, final BitmapLoadListener listener,
                                  int maxLoadWidth, int maxLoadHeight) {
        loadBitmap(context, url, listener, maxLoadWidth, maxLoadHeight, false);
    }

    /**
     * SIZE_ORIGINAL is Glide's only accepted non-positive value; 0 and -1 are invalid.
     */
    private static boolean isValidDimension(int dimension) {
        return (dimension > 0) || (dimension == SIZE_ORIGINAL);
    }

    /**
     * Debug-only check with a limit of 1 << 20 = 1048576 bytes. A 512 x 512 ARGB_8888 bitmap is
     * exactly 1048576 bytes and is not logged, while 600 x 600 (1440000 bytes) is. Below API 19
     * allocationSize stays 0, so only the byte count is compared.
     */
    private static void checkBitmapSize(Bitmap bitmap, String url) {
        if (url == null) {
            return;
        }
        if (bitmap != null && BasicConfig.getInstance().isDebuggable()) {
            int size = bitmap.getByteCount();
            int allocationSize = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                allocationSize = bitmap.getAllocationByteCount();

            }
            //大于1M
            if (size > (1 << 20) || allocationSize > (1 << 20)) {
                MLog.info(TAG, "bitmap size is " + size + ", allocationByteCount is " + allocationSize + ", please check! url:" + url);
            }
        }
    }

    /**
     * Doubles the precision size, so a 100 x 80 config loads at 200 x 160. Without configs, both
     * stay INVALID_ID and the overload falls back to the default maximum size.
     */
    public static void preloadBitmap(String url, ImageConfigs configs, int placeholderResId) {
        int width = INVALID_ID;
        int height = INVALID_ID;
        if (configs != null) {
            width = configs.getImagePrecision().getWidth() * 2;
            height = configs.getImagePrecision().getHeight() * 2;
        }
        preloadBitmap(url, configs, placeholderResId, width, height);
    }

    /**
     * 85% of the full-image precision, for example 1080 becomes 918. A non-positive result means
     * the original size.
     */
    private static int getDefaultMaxWidth() {
        int maxWidth = (int) (ImageConfigs.fullImageConfig().getImagePrecision().getWidth() * 0.85f);
        return (maxWidth <= 0) ? SIZE_ORIGINAL : maxWidth;
    }

    private static int getDefaultMaxHeight() {
        int maxHeight = (int) (ImageConfigs.fullImageConfig().getImagePrecision().getHeight() * 0.85f);
        return (maxHeight <= 0) ? SIZE_ORIGINAL : maxHeight;
    }

    /**
     * @param url               download url
     * @param configs           image configs
     * @param placeholderResId  default resources id
     * @param targetImageWidth  specify target view width for special way to save bitmap
     * @param targetImageHeight specify target view height for special way to save bitmap
     */
    public static void preloadBitmap(final String url, final ImageConfigs configs, int placeholderResId,
                                     int targetImageWidth, int targetImageHeight) {
        // Returns early when YYImageCache already holds an entry under the same configs key.
        if (getBitmapFromCache(url, configs) != null) {
            return;
        }

        if (placeholderResId > 0) {
            BitmapUtils.getBitmapDrawableFromResource(placeholderResId, configs);
        }

        int width;
        int height;
        // If either side is non-positive, both fall back to the defaults; an explicit size is used
        // only as a pair.
        if (targetImageWidth <= 0 || targetImageHeight <= 0) {
            width = getDefaultMaxWidth();
            height = getDefaultMaxHeight();
        } else {
            width = targetImageWidth;
            height = targetImageHeight;
        }

        if (!StringUtils.isEmpty(url)) {
            // Loads through the app context with caches allowed. On success the bitmap is stored
            // under the configs key so getBitmapFromCache with the same configs finds it; failures
            // are ignored.
            loadBitmap(BasicConfig.getInstance().getAppContext(), url, new BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmapResource) {
                    if (bitmapResource != null) {
                        addBitmapToCache(url, new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmapResource), configs);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {

                }
            }, width, height);
        }
    }

    /**
     * Builds the tag that marks bitmap-mode loads; recovery reads its url and placeholder to
     * replay the load through loadBitmap.
     */
    private static BitmapRequest getImageBitmapData(final String url, int placeholderResId) {
        BitmapRequest bitmapRequest = new BitmapRequest();
        bitmapRequest.url = url;
        bitmapRequest.placeholderId = placeholderResId;
        return bitmapRequest;
    }

    /**
     * Cancels any bitmap target stored by loadBitmapInner, then removes the tag whether or not a
     * target was found.
     */
    private static void clearHeadRequest(RecycleImageView view) {
        if (view == null) {
            return;
        }
        Object object = view.getTag(R.id.yy_glide_target_id);
        if (object instanceof Target) {
            Glide.with(BasicConfig.getInstance().getAppContext()).clear((Target<?>) object);
        }
        view.setTag(R.id.yy_glide_target_id, null);
    }

    /**
     * Loads at the original size.
     */
    public static void loadBitmap(final RecycleImageView view, final String url, final int placeholderResId) {
        if (url == null || view == null) {
            return;
        }
        loadBitmap(view, url, placeholderResId, SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    /**
     * On a YYImageCache hit the cached drawable is shown at once, after cancelling any pending
     * bitmap target. On a miss the placeholder is shown and the tag is set before the request, so
     * recycle knows the url while the load runs. The load skips Glide's memory cache but keeps its
     * disk cache. The result goes into YYImageCache under the plain key and onto the view if it
     * still exists.
     */
    public static void loadBitmap(final RecycleImageView view, final String url, final int placeholderResId,
                                  final int maxLoadWidth, final int maxLoadHeight) {
        if (url == null || view == null) {
            return;
        }
        final BitmapDrawable bitmapDrawable = getBitmapFromCache(url);
        if (bitmapDrawable != null) {
            clearHeadRequest(view);
            view.setImageDrawable(bitmapDrawable);
            view.setTag(R.id.yy_image_data_id, getImageBitmapData(url, placeholderResId));
        } else {
            view.setImageResource(placeholderResId);
            final WeakReference<RecycleImageView> viewWeakReference = new WeakReference<>(view);
            view.setTag(R.id.yy_image_data_id, getImageBitmapData(url, placeholderResId));
            loadBitmap(view, url, new BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmapResource) {
                    if (bitmapResource != null) {
                        BitmapDrawable drawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmapResource);
                        addBitmapToCache(url, drawable);
                        RecycleImageView imageView = viewWeakReference.get();
                        if (imageView != null) {
                            imageView.setImageDrawable(drawable);
                            // The tag is set again so the view's stored request matches the
                            // drawable just shown.
                            imageView.setTag(R.id.yy_image_data_id, getImageBitmapData(url, placeholderResId));
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {

                }
            }, maxLoadWidth, maxLoadHeight, true, false);
        }
    }

    /**
     * Blocks until Glide's download finishes, then copies the file from Glide's cache to saveto.
     * Only debug builds reject the main thread. An empty url or null target throws before any
     * download, and errors from the download future propagate to the caller.
     */
    public static void savePhotoSync(String url, File saveto) throws Exception {
        if (BasicConfig.getInstance().isDebuggable() && YYTaskExecutor.isMainThread()) {
            throw new RuntimeException("please don not call savePhotoSync in Main Thread!");
        }
        if (StringUtils.isEmpty(url) || saveto == null) {
            throw new RuntimeException("savePhotoSync : url or saveto is null");
        }
        File file = Glide.with(BasicConfig.getInstance().getAppContext()).load(url).downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL).get();
        if (file == null) {
            throw new RuntimeException("savePhotoSync : load url error" + url);
        }
        FileUtils.copyFile(file, saveto);
    }

    /**
     * Mutable request that ImageLoader2 stores on the view and replays on recovery. Its
     * constructor is private, so instances come from ImageRequestBuilder2 or reuse through reset.
     */
    public static class ImageRequest2 {
        private static final int INVALID_ID = -1;
        private static final int INVALID_SIZE = -1;

        /**
         * The same default is applied again by reset.
         */
        public float sizeMultiplier = BasicConfig.getInstance().phoneType == 0 ? 0.85f : 1.0f;
        public String url;
        public int placeholderId = INVALID_ID;
        public int errorId = INVALID_ID;

        public int width = INVALID_SIZE;
        public int height = INVALID_SIZE;
        public boolean circle = false;
        public boolean round = false;
        public ImageLoadListener listener;
        public Drawable placeholderDrawable;
        public Drawable errorDrawable;
        public AbstractCircleTransformation[] transforms;
        public boolean skipMemoryCache = false;
        public boolean skipDiskCache = false;

        private ImageRequest2() {
        }

        /**
         * Restores every field except url, which callers set right after.
         */
        public void reset() {
            placeholderId = INVALID_ID;
            errorId = INVALID_ID;
            sizeMultiplier = BasicConfig.getInstance().phoneType == 0 ? 0.85f : 1.0f;
            width = INVALID_SIZE;
            height = INVALID_SIZE;
            circle = false;
            round = false;
            listener = null;
            placeholderDrawable = null;
            errorDrawable = null;
            transforms = null;
            skipMemoryCache = false;
            skipDiskCache = false;
        }
    }

    /**
     * Only acts when recycling is enabled and the view's tag holds a request with a non-empty url.
     * It clears the Glide request, removes the drawable and sets yy_recycled, returning true. The
     * request tag is left in place so recovery can replay it.
     */
    private static boolean recycle(RecycleImageView imageView) {
        if (imageView != null && recycleEnabled) {
            Object object = imageView.getTag(R.id.yy_image_data_id);

            boolean isImageRequest2 = object instanceof ImageRequest2;
            boolean isBitmapRequest = object instanceof BitmapRequest;
            if (!isImageRequest2 && !isBitmapRequest) {
                return false;
            }
            String url = null;
            if (isImageRequest2) {
                ImageRequest2 imageRequest2 = (ImageRequest2) object;
                url = imageRequest2.url;
            } else if (isBitmapRequest) {
                BitmapRequest bitmapRequest = (BitmapRequest) object;
                url = bitmapRequest.url;
            }
            if (!StringUtils.isEmpty(url)) {
                if (BasicConfig.getInstance().isDebuggable() && debugEnabled && MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "RecycleImageView recycle url:" + url);
                }
                // Bracketing the clear keeps onImageDrawableUpdated from treating this null
                // drawable as a caller removing the image.
                isRecycling = true;
                Glide.with(BasicConfig.getInstance().getAppContext()).clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setTag(R.id.yy_recycled, true);
                isRecycling = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Detaching from a window always goes through recycle, separately from the BigPicRecycler
     * hooks.
     */
    public static void onDetachedFromWindow(RecycleImageView imageView) {

        MLog.info(TAG, "onDetachedFromWindow " + imageView.toString());

        recycle(imageView);
    }

    /**
     * Replays only views whose yy_recycled flag is true and whose tag holds a request with a
     * non-empty url. An ImageRequest2 is passed straight to loadImage, keeping its transforms and
     * flags. A BitmapRequest goes through loadBitmap with its placeholder. Afterwards the flag is
     * cleared, and with recycling off the request is dropped so it is not replayed again.
     */
    private static boolean recovery(RecycleImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Object tag = imageView.getTag(R.id.yy_recycled);
        if (tag instanceof Boolean && ((boolean) tag)) {
            Object object = imageView.getTag(R.id.yy_image_data_id);

            boolean isImageRequest2 = object instanceof ImageRequest2;
            boolean isBitmapRequest = object instanceof BitmapRequest;

            if (!isImageRequest2 && !isBitmapRequest) {
                return false;
            }
            String url = null;
            if (isImageRequest2) {
                ImageRequest2 imageRequest2 = (ImageRequest2) object;
                url = imageRequest2.url;
            } else if (isBitmapRequest) {
                BitmapRequest bitmapRequest = (BitmapRequest) object;
                url = bitmapRequest.url;
            }

            if (!StringUtils.isEmpty(url)) {
                if (BasicConfig.getInstance().isDebuggable() && debugEnabled && MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "RecycleImageView recovery url:" + url);
                }
                if (isImageRequest2) {
                    loadImage(imageView, (ImageRequest2) object);
                } else if (isBitmapRequest) {
                    BitmapRequest bitmapRequest = (BitmapRequest) object;
                    loadBitmap(imageView, url, bitmapRequest.placeholderId);
                }

                imageView.setTag(R.id.yy_recycled, false);

                if (!recycleEnabled) {
                    imageView.setTag(R.id.yy_image_data_id, null);
                }
                return true;
            }
        }
        // With recycling off, a view that was not replayed also loses its stored request.
        if (!recycleEnabled) {
            imageView.setTag(R.id.yy_image_data_id, null);
        }
        return false;
    }

    /**
     * Attaching to a window always attempts recovery.
     */
    public static void onAttachedFromWindow(RecycleImageView imageView) {
        recovery(imageView);
    }

    /**
     * GifHandler is notified of every update. With recycling on, only a null drawable set outside
     * recycle clears the request and flag, so a later attach will not restore an image that was
     * removed on purpose. With recycling off, every update clears them.
     */
    public static void onImageDrawableUpdated(RecycleImageView imageView, Drawable drawable) {
        GifHandler.onImageDrawableUpdated(imageView, drawable);
        if (isRecycling && drawable == null) {
            return;
        }
        if (recycleEnabled) {
            if (drawable == null) {
                imageView.setTag(R.id.yy_image_data_id, null);
                imageView.setTag(R.id.yy_recycled, false);
            }
        } else {
            imageView.setTag(R.id.yy_image_data_id, null);
            imageView.setTag(R.id.yy_recycled, false);
        }
    }

    /**
     * Returns the first frame for a GifDrawable; any other drawable type, or null, yields null.
     */
    public static Bitmap getBitmapFromCustomDrawable(final Drawable drawable) {
        if (null != drawable) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof GifDrawable) {
                return ((GifDrawable) drawable).getFirstFrame();
            }
        }

        return null;
    }

    /**
     * Case-sensitive: "a.webp" and "a.webp?imageview/..." match, while "a.WEBP" and "a.webp?x=1"
     * do not.
     */
    private static boolean isWebPUrl(final String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        return url.endsWith(".webp") || url.contains(".webp?imageview");
    }

    /**
     * Same rule as for WebP: "a.gif" and "a.gif?imageview..." match, while "a.gif?x=1" does not.
     */
    private static boolean isGifUrl(final String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        return url.endsWith(".gif") || url.contains(".gif?imageview");
    }

    /**
     * Glide requires clearMemory on the main thread; YYImageCache's memory cache is then emptied
     * completely.
     */
    public static void clearMemory() {
        if (BasicConfig.getInstance().getAppContext() != null) {
            Glide.get(BasicConfig.getInstance().getAppContext()).clearMemory();
        }
        getYYImageCache().cleanMemCache();
    }

    /**
     * Glide trims according to the level, but YYImageCache is halved at every level.
     */
    public static void trimMemory(int level) {
        if (BasicConfig.getInstance().getAppContext() != null) {
            Glide.get(BasicConfig.getInstance().getAppContext()).trimMemory(level);
        }
        getYYImageCache().cleanHalfMemCache();
    }

    /**
     * These helpers delegate to BitmapUtils unchanged; the overloads taking a View and a
     * RecycleImageView are chosen by the argument's static type.
     */
    public static BitmapDrawable getBitmapDrawableFromResource(int resourceId, ImageConfigs configs) {
        return BitmapUtils.getBitmapDrawableFromResource(resourceId, configs);
    }

    public static void loadImageResource(int resourceId, RecycleImageView imageView, ImageConfigs configs) {
        BitmapUtils.loadImageResource(resourceId, imageView, configs);
    }

    public static void loadImageResource(String url, RecycleImageView imageView, ImageConfigs configs, int defaultRes) {
        BitmapUtils.loadImageResource(url, imageView, configs, defaultRes);
    }

    public static void loadImageBackgroundResource(int resourceId, View view, ImageConfigs configs) {
        BitmapUtils.loadImageBackgroundResource(resourceId, view, configs);
    }

    public static void loadImageBackgroundResource(String url, View imageView, ImageConfigs configs, int defaultResId) {
        BitmapUtils.loadImageBackgroundResource(url, imageView, configs, defaultResId);
    }

    public static void loadImageBackgroundResource(String url, RecycleImageView imageView, ImageConfigs configs, int defaultResId) {
        BitmapUtils.loadImageBackgroundResource(url, imageView, configs, defaultResId);
    }

    /**
     * Shares isGifUrl's rule, including the "?imageview" query form, whereas isPng and isJpg only
     * test a case-sensitive suffix, so ".jpeg" or ".JPG" return false.
     */
    public static boolean isGif(String url) {
        return isGifUrl(url);
    }

    public static boolean isPng(String url) {
        return url != null && url.endsWith(".png");
    }

    public static boolean isJpg(String url) {
        return url != null && url.endsWith(".jpg");
    }

    /**
     * The resource is a Drawable from the GIF path and a Bitmap from the other path, so
     * implementations must check its type.
     */
    public interface ImageLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Object resource);
    }

    /**
     * Failures from loadBitmapInner carry a generic RuntimeException, not Glide's cause.
     */
    public interface BitmapLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap bmp);
    }

    /**
     * Marker stored on views loaded by loadBitmap(RecycleImageView, ...); it only needs the url
     * and placeholder to replay the load.
     */
    public static class BitmapRequest {
        private final static int INVALID_ID = -1;
        public String url;
        public int placeholderId = INVALID_ID;

        private BitmapRequest() {
        }
    }

    /**
     * Each obtain creates a fresh ImageRequest2. load hands it to loadImage, which tags it on the
     * view, so later setter calls on a builder that was already loaded change the request recovery
     * will replay.
     */
    public static class ImageRequestBuilder2 {
        private ImageRequest2 imageRequest;
        private RecycleImageView view;

        private ImageRequestBuilder2() {
        }

        public static ImageRequestBuilder2 obtain(RecycleImageView view, String url) {
            return new ImageRequestBuilder2(view, url);
        }

        public static ImageRequestBuilder2 obtain(RecycleImageView view, String url, int placeholderId) {
            return new ImageRequestBuilder2(view, url, placeholderId);
        }

        ImageRequestBuilder2(RecycleImageView view, String url) {
            this(view, url, INVALID_ID);
        }

        ImageRequestBuilder2(RecycleImageView view, String url, int placeholderId) {
            this.view = view;
            imageRequest = new ImageRequest2();
            imageRequest.url = url;
            imageRequest.placeholderId = placeholderId;
        }

        /**
         * Swaps in both the view and an existing request, for example one read back from a view's
         * tag, to reload it.
         */
        public ImageRequestBuilder2 setImageData(RecycleImageView view, ImageRequest2 imageRequest) {
            this.view = view;
            this.imageRequest = imageRequest;
            return this;
        }

        public ImageRequestBuilder2 error(int errorId) {
            imageRequest.errorId = errorId;
            return this;
        }

        public ImageRequestBuilder2 setPlaceholderDrawable(Drawable placeholderDrawable) {
            imageRequest.placeholderDrawable = placeholderDrawable;
            return this;
        }

        public ImageRequestBuilder2 setErrorDrawable(Drawable errorDrawable) {
            imageRequest.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * An invalid pair is ignored and the request keeps its earlier size; only debug builds log
         * this.
         */
        public ImageRequestBuilder2 override(int width, int height) {
            if (isValidDimensions(width, height)) {
                imageRequest.width = width;
                imageRequest.height = height;
            } else if (BasicConfig.getInstance().isDebuggable()) {
                MLog.info(TAG, "override:Width and height must be > 0");
            }
            return this;
        }

        /**
         * Not validated here; Glide rejects multipliers outside 0 to 1 when the request options
         * are applied.
         */
        public ImageRequestBuilder2 setSizeMultiplier(float size) {
            imageRequest.sizeMultiplier = size;
            return this;
        }

        //优先级,transform > circle > round
        public ImageRequestBuilder2 setCircle(boolean isCircle) {
            imageRequest.circle = isCircle;
            return this;
        }

        /**
         * The values are copied into a new array, so later changes to the caller's array do not
         * reach the request; a null or empty argument clears the transforms.
         */
        public ImageRequestBuilder2 setTransform(AbstractCircleTransformation... transform) {
            if (null != transform && transform.length > 0) {
                imageRequest.transforms = new AbstractCircleTransformation[transform.length];
                for (int i = 0; i < transform.length; ++i) {
                    imageRequest.transforms[i] = transform[i];
                }
            } else {
                imageRequest.transforms = null;
            }
            return this;
        }

        public ImageRequestBuilder2 setRound(boolean round) {
            imageRequest.round = round;
            return this;
        }

        /**
         * Affects only Glide's memory cache; the disk cache is controlled separately by
         * skipDiskCache.
         */
        public ImageRequestBuilder2 skipCache(boolean skipCache) {
            imageRequest.skipMemoryCache = skipCache;
            return this;
        }

        public ImageRequestBuilder2 skipDiskCache(boolean skipDiskCache) {
            imageRequest.skipDiskCache = skipDiskCache;
            return this;
        }

        public ImageRequestBuilder2 setListener(ImageLoadListener listener) {
            imageRequest.listener = listener;
            return this;
        }

        /**
         * Runs at once on the main thread and is posted there from any other thread.
         */
        public void load() {
            loadImage(view, imageRequest);
        }
    }

    /**
     * The same id is used for both resource arguments.
     */
    @Deprecated
    public static void loadImage(final String url, final RecycleImageView imageView, ImageConfigs configs, int defaultResId) {
        loadImage(url, imageView, configs, defaultResId, defaultResId);
    }

    @Deprecated
    public static void loadImage(final String url, final RecycleImageView imageView, ImageConfigs configs, int maxResId, int minResId) {
        loadImage(url, imageView, configs, maxResId, minResId, null, null, null);
    }

    /**
     * Nothing loads when the view or configs is null. useBitmapLoad chooses between the drawable
     * path and the bitmap path; maxResId becomes the placeholder on either path.
     */
    private static void loadImage(final String url, final RecycleImageView imageView, ImageConfigs configs,
                                  int maxResId, int minResId, Cache2 pictureCache2, final ResponseListener responseListener, final ErrorListener errorListener) {
        if (imageView != null && configs != null) {
            if (!useBitmapLoad) {
                loadImage(imageView, url, maxResId);
            } else {
                loadBitmap(imageView, url, maxResId);
            }
        }
    }

    /**
     * Width and height are wrapped into an ImageConfigs, which only needs to be non-null to let
     * the load proceed.
     */
    @Deprecated
    public static void loadImage(final String url, final RecycleImageView imageView, int width,
                                 int height, int defaultResId) {
        loadImage(url, imageView, width, height, defaultResId, defaultResId);
    }

    @Deprecated
    public static void loadImage(final String url, final RecycleImageView imageView, int width,
                                 int height, int maxResId, int minResId) {
        loadImage(url, imageView, new ImageConfigs(width, height), maxResId, minResId);
    }
}
