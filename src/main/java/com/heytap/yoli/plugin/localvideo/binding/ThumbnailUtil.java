/*
 * Produces video thumbnails at two sizes and keeps them in Fresco's main disk cache. Each getter
 * first looks up a key built from the source path and returns the cached bitmap on a hit. On a
 * miss it decodes a frame, returns either the small bitmap (cropped to width by height) or the big
 * one (uncropped), and writes JPEG copies to the cache on the diskIO executor so the caller does
 * not wait on compression. Reads check Fresco's staging area before the disk cache, and decoding
 * errors are swallowed and give null.
 */
package com.heytap.yoli.plugin.localvideo.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.StagingArea;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ThumbnailUtil {

    private static final String TAG = "ThumbnailUtil";
    private static final String CACHE_SUFFIX = "suffix";
    private static final String BIG_CACHE_SUFFIX = "_big";

    public static Bitmap getBitmapFromUri(Uri uri, int width, int height, boolean isSmall) {
        String uriPath = uri.getPath();
        // For a path "/sdcard/a.mp4", the small key is "/sdcard/a.mp4suffix" and the big key is
        // "/sdcard/a.mp4suffix_big". Width and height are not part of the key, so a cached
        // thumbnail is returned at whatever size it was stored, even if a later call asks for a
        // different size.
        String smallUri = uriPath + CACHE_SUFFIX;
        String bigUri = uriPath + CACHE_SUFFIX + BIG_CACHE_SUFFIX;
        boolean checkBig = isSmall;
        // checkBig equals isSmall: true reads the small key and false reads the big one.
        Bitmap bitmap = readFromCacheSync(checkBig ? smallUri : bigUri);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            Bitmap hugeThumbnail;
            // ContentResolver.loadThumbnail exists only from API 29, which matches the Q check in
            // the callers. The Size is only a hint, so extractThumbnail then scales and
            // center-crops the result to exactly width by height.
            hugeThumbnail = AppContextHolder.getInstance().getAppContext().getContentResolver().loadThumbnail(uri, new Size(width, height), null);
            if (hugeThumbnail != null) {
                Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(hugeThumbnail, width, height);
                if (checkBig) {
                    bitmap = thumbnailBitmap;
                } else {
                    bitmap = hugeThumbnail;
                }
                // Only the requested size is cached here, unlike getBitmap, so the first request
                // for the other size still misses.
                AppExecutors.diskIO().execute(() -> {
                    if (isSmall) {
                        cacheBitmap(thumbnailBitmap, smallUri);
                    } else {
                        cacheBitmap(hugeThumbnail, bigUri);
                    }
                });
            }
        } catch (Throwable e) {
            // Any failure, including a missing thumbnail, leaves bitmap null, and null is what
            // gets returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getBitmap(String path, int width, int height, boolean isSmall) {
        String smallUri = path + CACHE_SUFFIX;
        String bigUri = path + CACHE_SUFFIX + BIG_CACHE_SUFFIX;
        boolean checkBig = isSmall;
        Bitmap bitmap = readFromCacheSync(checkBig ? smallUri : bigUri);
        CommonLog.d(TAG, "getBitmap " + (bitmap == null));
        if (bitmap != null) {
            return bitmap;
        }
        try {
            // FULL_SCREEN_KIND gives the full frame. If it yields null, nothing is cached and null
            // is returned.
            Bitmap hugeThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            if (hugeThumbnail != null) {
                Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(hugeThumbnail, width, height);
                if (checkBig) {
                    bitmap = thumbnailBitmap;
                } else {
                    bitmap = hugeThumbnail;
                }
                AppExecutors.diskIO().execute(() -> {
                    // Both sizes are written whatever isSmall is, so after one miss on this path a
                    // later request for either size hits the cache.
                    cacheBitmap(thumbnailBitmap, smallUri);
                    cacheBitmap(hugeThumbnail, bigUri);
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The bitmap is compressed to JPEG at quality 70 into a byte array first, so the
     * WriterCallback only copies bytes. Failures are ignored because caching is best effort and
     * the caller already has its bitmap.
     */
    private static void cacheBitmap(Bitmap bitmap, String path) {

        try {
            SimpleCacheKey cacheKey = new SimpleCacheKey(path);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            final byte[] data = stream.toByteArray();
            Fresco.getImagePipelineFactory().getMainFileCache().insert(cacheKey, new WriterCallback() {
                @Override
                public void write(OutputStream os) throws IOException {
                    os.write(data);
                }
            });
            CommonLog.v(TAG, "cache bitmap for %s", path);
        } catch (IOException e) {
            // Ignoring
        }
    }

    private static Bitmap readFromCacheSync(String mUrl) {
        // Lookups use Fresco's encoded-image key for the string, taken through
        // ImageRequest.fromUri, while writes use a SimpleCacheKey of the raw string.
        CacheKey cacheKey =
                DefaultCacheKeyFactory
                        .getInstance()
                        .getEncodedCacheKey(ImageRequest.fromUri(mUrl), null);
        CommonLog.d(TAG, "readFromCacheSync " + cacheKey.getUriString() + "  ====" + cacheKey.toString());
        EncodedImage encodedImage = StagingArea
                .getInstance()
                .get(cacheKey);
        // A staging-area hit is decoded directly. The finally block releases the EncodedImage even
        // if decoding throws.
        if (encodedImage != null) {
            try {
                return BitmapFactory.decodeStream(encodedImage.getInputStream());
            } finally {
                EncodedImage.closeSafely(encodedImage);
            }
        }

        InputStream InputStream = null;
        try {
            // The stream is null on a disk miss, and the finally block closes it once decoding
            // ends or fails.
            InputStream = readFromDiskCache(cacheKey);
            return BitmapFactory.decodeStream(InputStream);
        } catch (Exception e) {
            CommonLog.d(TAG, "readFromCacheSync exception");
            e.printStackTrace();
            return null;
        } finally {
            if (InputStream != null) {
                try {
                    InputStream.close();
                } catch (IOException ignored) {
                    // Ignoring
                }
            }
        }
    }

    /**
     * The caller owns the returned stream and must close it. A null return means either a miss or
     * a failed read.
     */
    private static InputStream readFromDiskCache(CacheKey key) throws IOException {
        try {
            BinaryResource diskCacheResource =
                    ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
            if (diskCacheResource == null) {
                CommonLog.d(TAG, "Disk cache miss for %s", key.toString());
                return null;
            }
            InputStream is = diskCacheResource.openStream();
            CommonLog.d(TAG, "Successful read from disk cache for %s", key.toString());
            return is;
        } catch (IOException ioe) {
            // A failed read is treated as a cache miss
        }
        return null;
    }

    /**
     * 使用ContentProvider方式获取位图
     *
     * @throws IOException
     */
    public static Bitmap getBitmapFromUri(Uri uri) throws IOException {
        // The image is decoded at full resolution with no sizing. An IOException from opening the
        // descriptor reaches the caller, and the descriptor is closed after decoding.
        ParcelFileDescriptor parcelFileDescriptor =
                AppContextHolder.getInstance().getAppContext().getContentResolver().openFileDescriptor(uri, "r");
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
        parcelFileDescriptor.close();
        return bitmap;
    }

}
