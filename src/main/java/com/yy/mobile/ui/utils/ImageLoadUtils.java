/*
 * Static helpers that load images through Glide. Each public entry first resolves a RequestManager
 * from a Fragment, Activity, View or Context through getRequestManager and returns quietly when
 * none is found. Most ImageView overloads end in the private six-argument loadImage, which adds an
 * error and placeholder resource, rounded corners and a listener only when they are asked for.
 * Pause, resume and cancel use the same manager lookup. The cache helpers either ask Glide for a
 * file with network loading turned off, or look up the disk cache directly with a DataCacheKey
 * built from the URL.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

public final class ImageLoadUtils {

    /**
     * Plain load with no placeholder, no corner rounding and no listener.
     */
    public static <T> void loadImage(T context, String url, ImageView view) {
        loadImage(context, url, view, 0, null);
    }

    /**
     * Takes a Context directly instead of going through getRequestManager, so a Fragment or View
     * cannot be passed here. The model can be any type Glide accepts. A null context or model is
     * skipped, but an empty string is still loaded. The result is cropped to a circle and faded in
     * over 200 ms.
     */
    public static <T> void loadCircleImage(Context context,ImageView view,T url) {
        if (context == null || url == null ) return;
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into(view);
    }

    public static <T> void loadImage(T context, String url, ImageView view, int errorHolderImg) {
        loadImage(context, url, view, errorHolderImg, null);
    }

    public static <T> void loadImage(T context, String url, ImageView imageView, RequestListener<Drawable> requestListener) {
        loadImage(context, url, imageView, 0, requestListener);
    }

    /**
     * The corner is fixed at 0, so no rounding is applied; only the error and placeholder resource
     * and the listener pass through.
     */
    public static <T> void loadImage(T context, String url, ImageView imageView,
                                     int errorHolderImg, RequestListener<Drawable> requestListener) {
        loadImage(context, url, imageView, 0, errorHolderImg, requestListener);
    }

    public static <T> void loadImage(T context, String url, SimpleTarget<Drawable> requestListener) {
        loadImage(context, url, (RequestOptions) null, requestListener);
    }

    /**
     * The SimpleTarget receives the decoded drawable instead of an ImageView. Options are applied
     * only when they are non-null, and an empty URL is not filtered out here.
     */
    public static <T> void loadImage(
            T context, String url, RequestOptions options, SimpleTarget<Drawable> requestListener) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
        if (options != null) {
            requestBuilder = requestBuilder.apply(options);
        }
        requestBuilder.into(requestListener);
    }

    /**
     * Blocks the calling thread until the file is decoded. Disk caching is off, so the file is
     * read fresh each time and nothing is written to the cache. A null manager, an interrupt or a
     * failed decode all give null; the last two are only printed.
     */
    public static <T> Drawable synLoadSdCardImage(T context, String imageFilePath) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return null;
        }
        Drawable drawable = null;
        try {
            drawable = requestManager.load(new File(imageFilePath))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * corner is the RoundedCorners radius in pixels; a value of 0 or less means square corners.
     */
    public static <T> void loadImageWithCorner(T context, String url, ImageView imageView,
                                               int corner, int errorHolderImg) {
        loadImageWithCorner(context, url, imageView, corner, errorHolderImg, null);
    }

    public static <T> void loadImageWithCorner(
            T context, String url, ImageView imageView, int corner, int errorHolderImg,
            RequestListener<Drawable> requestListener) {
        loadImage(context, url, imageView, corner, errorHolderImg, requestListener);
    }

    /**
     * Uses the caller's options as given, with none of the placeholder or corner defaults, and
     * does not skip an empty URL.
     */
    public static <T> void loadImage(T context, String url, ImageView imageView, RequestOptions options) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).apply(options).into(imageView);
    }

    private static <T> void loadImage(T context, String url, ImageView imageView,
                                      int corner, int errorHolderImg, RequestListener<Drawable> requestListener) {
        // A null or empty URL returns before any Glide call, so the view keeps whatever it was
        // showing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
        RequestOptions options;
        // A positive resource id is used both while loading and on failure; a value of 0 or less
        // sets neither.
        if (errorHolderImg > 0) {
            options = RequestOptions.errorOf(errorHolderImg).placeholder(errorHolderImg);
        } else {
            options = new RequestOptions();
        }
        if (corner > 0) {
            // Rounding also switches decoding to RGB_565. optionalTransform skips the rounding for
            // resource types that cannot be transformed instead of failing the load. For example,
            // corner 8 gives an 8-pixel radius.
            options = options.format(DecodeFormat.PREFER_RGB_565).optionalTransform(new RoundedCorners(corner));
        }

        requestBuilder = requestBuilder.apply(options);
        if (requestListener != null) {
            requestBuilder = requestBuilder.listener(requestListener);
        }
        requestBuilder.into(imageView);
    }

    /**
     * Checks run from most to least specific, so an androidx FragmentActivity gets its own Glide
     * overload before the plain Activity branch. An unsupported type throws inside the try. That
     * exception is caught along with any other Glide failure, printed, and null is returned; every
     * caller treats null as "skip the load".
     */
    private static <T> RequestManager getRequestManager(T context) {
        RequestManager requestManager = null;
        try {
            if (context instanceof Fragment) {
                requestManager = Glide.with((Fragment) context);
            } else if (context instanceof android.app.Fragment) {
                requestManager = Glide.with((android.app.Fragment) context);
            } else if (context instanceof FragmentActivity) {
                requestManager = Glide.with((FragmentActivity) context);
            } else if (context instanceof Activity) {
                requestManager = Glide.with((Activity) context);
            } else if (context instanceof View) {
                requestManager = Glide.with((View) context);
            } else if (context instanceof Context) {
                requestManager = Glide.with((Context) context);
            } else {
                throw new IllegalArgumentException("context must be instanceof Fragment/Activity/view/context");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestManager;
    }

    public static <T> void loadGifImage(T context, String url, ImageView imageView, int errorHolder,
                                        boolean canBeRGB565) {
        loadGifImage(context, url, imageView, errorHolder, canBeRGB565, null);
    }

    /**
     * Unlike loadImage, an empty URL is not filtered. canBeRGB565 picks the decode format and also
     * turns on the cross-fade, which is applied only in RGB_565 mode. The listener is attached
     * only when it is non-null.
     */
    public static <T> void loadGifImage(T context, String url, ImageView gifImageView, int errorHolder,
                                        boolean canBeRGB565, RequestListener<Drawable> requestListener) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        RequestOptions option;
        if (errorHolder > 0) {
            option = RequestOptions.errorOf(errorHolder).placeholder(errorHolder);
        } else {
            option = new RequestOptions();
        }
        option = option.format(canBeRGB565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);

        RequestBuilder requestBuilder = requestManager.load(url).apply(option);
        if (canBeRGB565) {
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (requestListener != null) {
            requestBuilder = requestBuilder.listener(requestListener);
        }
        requestBuilder.into(gifImageView);
    }

    /**
     * Clears Glide's in-memory cache for the app-wide Glide instance; the disk cache is not
     * touched.
     */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Cancels any pending load for the view and releases the resource it holds, through the
     * manager resolved from context.
     */
    public static <T> void cancelLoadDisplayTask(T context, ImageView imageView) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        requestManager.clear(imageView);
    }

    public static <T> void getCacheImageFile(T context, String url, SimpleTarget<File> target) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        // onlyRetrieveFromCache stops any network fetch, so a URL that is not cached is reported
        // to the target as a failed load.
        requestManager.asFile()
                .load(url)
                .apply(new RequestOptions().onlyRetrieveFromCache(true))
                .into(target);
    }

    public static File getCacheImageFile(String url) {
        // The key combines the GlideUrl with an empty signature. It only finds entries that were
        // stored under exactly that pair, and the lookup returns null when nothing is stored.
        DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        return DiskLruCacheWrapper.get(null, 0L).get(dataCacheKey);
    }

    /**
     * Restarts requests that were paused on the manager resolved from context.
     */
    public static <T> void resume(T context) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        requestManager.resumeRequests();
    }

    /**
     * Pauses in-flight requests tracked by that manager until resume is called with a matching
     * context.
     */
    public static <T> void pause(T context) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        requestManager.pauseRequests();
    }

    /**
     * Disk-cache key made of a source key plus a signature. equals and hashCode use both parts;
     * for example, hashes 5 and 7 give 5*31+7 = 162.
     */
    static class DataCacheKey implements Key {

        private final Key sourceKey;
        private final Key signature;

        public DataCacheKey(Key sourceKey, Key signature) {
            this.sourceKey = sourceKey;
            this.signature = signature;
        }

        public Key getSourceKey() {
            return sourceKey;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof DataCacheKey) {
                DataCacheKey other = (DataCacheKey) o;
                return sourceKey.equals(other.sourceKey)
                        && signature.equals(other.signature);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return sourceKey.hashCode() * 31 + signature.hashCode();
        }

        @Override
        public String toString() {
            return "DataCacheKey{"
                    + "sourceKey=" + sourceKey
                    + ", signature=" + signature
                    + '}';
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Source is digested before signature, so swapping these two lines changes every cache
            // file name.
            sourceKey.updateDiskCacheKey(messageDigest);
            signature.updateDiskCacheKey(messageDigest);
        }
    }

}
