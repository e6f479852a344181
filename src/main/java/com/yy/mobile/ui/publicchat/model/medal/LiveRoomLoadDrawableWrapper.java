/*
 * Loads drawables for chat medals, moving resource loading onto the main thread when the device
 * brand and SDK check made at construction requires it and the caller is on another thread. On
 * that path callers block until the main thread delivers. getDrawableWithCache keeps those results
 * in a map keyed by resource id, while getFixedSizeNobleImageSafely keeps only a weak reference to
 * its last result. On every other path resources are read directly on the calling thread without
 * caching. init and uninit bracket the map's lifetime by tag, and the single enum instance shares
 * this state among all callers.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public enum LiveRoomLoadDrawableWrapper {
    INSTANCE;
    private static final String TAG = "LiveRoomLoadDrawableWrapper";
    // On vivo devices with API 25, resources are loaded on the main thread instead of a worker thread
    private boolean mNeedWrapper = (Build.BRAND.contains("vivo") && Build.VERSION.SDK_INT == 25);
    /**
     * Filled only on the marshalled path. Its values are never null because the Single emits only
     * non-null drawables, which ConcurrentHashMap requires.
     */
    private Map<Integer, Drawable> mCachedDrawableMap = new ConcurrentHashMap<>();

    private WeakReference<Drawable> mCachedFixSizeDrawable = null;

    /**
     * Owner tag from the last init; uninit clears the map only for a matching tag, compared
     * case-insensitively, so an uninit with another tag leaves it intact.
     */
    private String mTag = "";

    public void init(@NotNull String tag) {
        mTag = tag;
    }

    public void uninit(@NotNull String tag) {
        if (tag.equalsIgnoreCase(mTag)) {
            MLog.info(TAG, "clear map");
            mCachedDrawableMap.clear();
        }
    }

    /**
     * True only off the main thread with the brand check set; because the main thread is excluded,
     * the blocking waits below never block the main thread on itself.
     */
    public boolean isMustChangeToUiThread() {
        return mNeedWrapper && Looper.myLooper() != Looper.getMainLooper();
    }

    public Drawable getDrawableWithCache(Context context, int resId) {
        // A null context or a resource id of 0 yields null without touching resources.
        if (context == null || resId == 0) {
            return null;
        }
        if (isMustChangeToUiThread()) {
            if (mCachedDrawableMap.containsKey(resId)) {
                MLog.debug(TAG, "get res from cache map");
                return mCachedDrawableMap.get(resId);
            }
            // blockingSubscribe makes this thread wait for the main-thread Single and runs both
            // consumers here; on error nothing is stored.
            getDrawableInMainThread(context, resId).blockingSubscribe(new Consumer<Drawable>() {
                @Override
                public void accept(Drawable drawable) {
                    MLog.info(TAG, "get drawable from uiThread");
                    mCachedDrawableMap.put(resId, drawable);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    MLog.warn(TAG, "get null drawable from uiThread ");
                }
            });

            // Read back from the map, so a failed load returns null and is attempted again on the
            // next call.
            return mCachedDrawableMap.get(resId);
        }
        // Direct load on the calling thread; results on this path are not cached.
        return context.getResources().getDrawable(resId);

    }

    /**
     * The Single is cold: nothing loads until it is subscribed, subscribeOn moves the resource
     * read to the main thread, and a null drawable becomes an error.
     */
    public Flowable<Drawable> getDrawableInMainThread(final Context context, final int resId) {
        return Single.<Drawable>create(new SingleOnSubscribe<Drawable>() {
            @Override
            public void subscribe(SingleEmitter<Drawable> e) throws Exception {
                Drawable drawable = context.getResources().getDrawable(resId);
                MLog.info(TAG, "get resource change to main thread res = %d", resId);
                if (drawable != null) {
                    e.onSuccess(drawable);
                } else {
                    e.onError(new Exception("get drawable return null"));
                }

            }
        }).toFlowable().subscribeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same main-thread marshalling as getDrawableWithCache, but nothing is cached by id. The
     * result comes back through a per-call holder, and the method returns null when loading
     * failed.
     */
    public Drawable getFixedSizeNobleImageSafely(final int resId, final int widthDp, final int heightDp, final Context context) {
        if (INSTANCE.isMustChangeToUiThread()) {
            // One-slot array so that the anonymous consumer can hand its result back to this
            // method.
            final Drawable[] result = new Drawable[1];
            Single.create(new SingleOnSubscribe<Drawable>() {
                @Override
                public void subscribe(SingleEmitter<Drawable> e) throws Exception {
                    Drawable drawable;
                    MLog.info(TAG, "get resource change to main thread res = %d", resId);
                    drawable = getFixedSizedNobleImage(resId, widthDp, heightDp, context);
                    if (drawable != null) {
                        e.onSuccess(drawable);
                    } else {
                        e.onError(new Exception("get drawable return null"));
                    }

                }
            }).toFlowable().subscribeOn(AndroidSchedulers.mainThread())
                    .blockingSubscribe(new Consumer<Drawable>() {
                        @Override
                        public void accept(Drawable drawable) {
                            // Each success replaces the weak reference to the previous result; a
                            // failure clears it and drops the reference.
                            if (mCachedFixSizeDrawable != null) {
                                mCachedFixSizeDrawable.clear();
                            }
                            mCachedFixSizeDrawable = new WeakReference<Drawable>(drawable);
                            result[0] = drawable;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (mCachedFixSizeDrawable != null) {
                                mCachedFixSizeDrawable.clear();
                                mCachedFixSizeDrawable = null;
                            }
                            MLog.warn(TAG, "get null drawable from uiThread ");
                        }
                    });
            if (result[0] != null) {
                MLog.info(TAG, "return drawable");
                return result[0];
            }
            MLog.info(TAG, "return null");
            return null;
        } else {
            // Off the marshalled path the scaled image is built directly on the caller's thread.
            return getFixedSizedNobleImage(resId, widthDp, heightDp, context);
        }

    }

    /**
     * Scales the full-size resource bitmap to the requested dp size, caching the scaled copy in
     * ImageLoader2 so later calls with the same id and size reuse it.
     */
    private Drawable getFixedSizedNobleImage(int resId, int widthDp, int heightDp, Context context) {

        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapDrawableFromResource(resId, ImageConfigs.fullImageConfig());

        int widthPixel = (int) DisplayUtils2.convertDpToPixel(widthDp, context);
        int heightPixel = (int) DisplayUtils2.convertDpToPixel(heightDp, context);

        BitmapDrawable fixedSizeDrawable = null;

        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
            // The cache key is plain string concatenation: resId 12 at 30 by 40 pixels gives
            // 123040.
            fixedSizeDrawable = ImageLoader2.getBitmapFromCache("" + resId + widthPixel + heightPixel);
            if (fixedSizeDrawable == null) {
                Bitmap bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), widthPixel, heightPixel, true);
                fixedSizeDrawable = new BitmapDrawable(context.getResources(), bitmap);

                ImageLoader2.addBitmapToCache("" + resId + widthPixel + heightPixel, fixedSizeDrawable);
            }
            fixedSizeDrawable.setBounds(0, 0, fixedSizeDrawable.getIntrinsicWidth(), fixedSizeDrawable.getIntrinsicHeight());
        }
        // When the source bitmap is missing, the unscaled resource drawable is returned, and it
        // may itself be null.
        return fixedSizeDrawable == null ? bitmapDrawable : fixedSizeDrawable;
    }
}
