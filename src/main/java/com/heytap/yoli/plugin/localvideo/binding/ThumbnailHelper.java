/*
 * Produces video thumbnails and keeps them as JPEG in Fresco's main disk cache. getUriThumbnail
 * and getPathThumbnail first try readBitmapFromCache with a key derived from the path. On a miss
 * they decode the video, optionally crop the frame to the requested size, return it at once, and
 * write to the cache later on diskIO. readBitmapFromCache checks the staging area and then the
 * disk cache through openDiskCacheStream. loadBitmapFromUri decodes an image URI directly from a
 * file descriptor and bypasses the cache.
 */
package com.heytap.yoli.plugin.localvideo.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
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

public class ThumbnailHelper {
    private static final String TAG = "ThumbnailUtil";
    /**
     * Keys are the path plus this suffix, with CACHE_SUFFIX_BIG appended for full frames. For
     * "/v/a.mp4" that gives "/v/a.mp4suffix" and "/v/a.mp4suffix_big".
     */
    private static final String CACHE_SUFFIX = "suffix";
    private static final String CACHE_SUFFIX_BIG = "_big";

    public static Bitmap getUriThumbnail(Uri uri, int width, int height, boolean isThumb) {
        String path = uri.getPath();
        String thumbKey = path + CACHE_SUFFIX;
        String bigKey = path + CACHE_SUFFIX + CACHE_SUFFIX_BIG;
        String cacheKey = isThumb ? thumbKey : bigKey;
        Bitmap bmp = readBitmapFromCache(cacheKey);
        if (bmp == null) {
            try {
                // The provider's bitmap is not guaranteed to be exactly width by height. For the
                // small variant, extractThumbnail scales and centre-crops it to those dimensions;
                // the big variant returns it as loaded.
                Bitmap loadThumbnail = AppContextHolder.getInstance().getAppContext().getContentResolver().loadThumbnail(uri, new Size(width, height), null);
                if (loadThumbnail == null) {
                    // bmp is still null here, so a provider that yields nothing makes the method
                    // return null and nothing is cached.
                    return bmp;
                }
                Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(loadThumbnail, width, height);
                if (isThumb) {
                    bmp = thumbBmp;
                } else {
                    bmp = loadThumbnail;
                }
                // Writing on diskIO lets the caller get the bitmap without waiting for JPEG
                // compression; the lambda captures both bitmaps and both keys.
                AppExecutors.diskIO().execute(() -> cacheUriThumbnails(isThumb, thumbBmp, thumbKey, loadThumbnail, bigKey));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    // only the requested size is written to the cache
    private static void cacheUriThumbnails(boolean isThumb, Bitmap thumbBitmap, String thumbKey, Bitmap bigBitmap, String bigKey) {
        if (isThumb) {
            writeBitmapToCache(thumbBitmap, thumbKey);
        } else {
            writeBitmapToCache(bigBitmap, bigKey);
        }
    }

    public static Bitmap getPathThumbnail(String path, int width, int height, boolean isThumb) {
        String thumbKey = path + CACHE_SUFFIX;
        String bigKey = path + CACHE_SUFFIX + CACHE_SUFFIX_BIG;
        String cacheKey = isThumb ? thumbKey : bigKey;
        Bitmap bmp = readBitmapFromCache(cacheKey);
        // Logs true when the cache lookup found nothing.
        CommonLog.d(TAG, "getBitmap " + (bmp == null));
        if (bmp == null) {
            try {
                Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(path, 2);
                if (createVideoThumbnail == null) {
                    return bmp;
                }
                Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(createVideoThumbnail, width, height);
                if (isThumb) {
                    bmp = extractThumbnail;
                } else {
                    bmp = createVideoThumbnail;
                }
                // Unlike the URI branch, this writes both the cropped and the full frame, each
                // under its own key, whichever size was requested.
                AppExecutors.diskIO().execute(() -> cachePathThumbnails(extractThumbnail, thumbKey, createVideoThumbnail, bigKey));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    private static void cachePathThumbnails(Bitmap extractThumbnail, String thumbKey, Bitmap createVideoThumbnail, String bigKey) {
        writeBitmapToCache(extractThumbnail, thumbKey);
        writeBitmapToCache(createVideoThumbnail, bigKey);
    }

    private static void writeBitmapToCache(Bitmap bitmap, String key) {
        try {
            SimpleCacheKey cacheKey = new SimpleCacheKey(key);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 70 JPEG drops any alpha channel. Compressing before insert means the
            // WriterCallback only copies the ready byte array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] data = baos.toByteArray();
            Fresco.getImagePipelineFactory().getMainFileCache().insert(cacheKey, new WriterCallback() {
                @Override
                public void write(OutputStream out) throws IOException {
                    out.write(data);
                }
            });
            CommonLog.v(TAG, "cache bitmap for %s", key);
        } catch (IOException e) {

        }
    }

    // looks in the staging area first, then in the main disk cache
    private static Bitmap readBitmapFromCache(String key) {
        // The key string is parsed as a URI by ImageRequest.fromUri, and Fresco's encoded-key
        // factory derives the lookup key from that request.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(key), null);
        CommonLog.d(TAG, "readFromCacheSync " + cacheKey.getUriString() + "  ====" + cacheKey.toString());
        EncodedImage encodedImage = StagingArea.getInstance().get(cacheKey);
        if (encodedImage != null) {
            try {
                return BitmapFactory.decodeStream(encodedImage.getInputStream());
            } finally {
                // Closing in finally releases the EncodedImage whether or not decoding succeeded.
                EncodedImage.closeSafely(encodedImage);
            }
        }
        // On a miss openDiskCacheStream returns null. try-with-resources skips closing a null
        // resource, and decodeStream returns null for a null stream, so a miss ends in null
        // without throwing.
        try (InputStream inputStream = openDiskCacheStream(cacheKey)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            CommonLog.d(TAG, "readFromCacheSync exception");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing resource and an IOException both come back as null. On success the caller owns the
     * stream and must close it.
     */
    private static InputStream openDiskCacheStream(CacheKey cacheKey) throws IOException {
        try {
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            if (resource == null) {
                CommonLog.d(TAG, "Disk cache miss for %s", cacheKey.toString());
                return null;
            }
            InputStream openStream = resource.openStream();
            CommonLog.d(TAG, "Successful read from disk cache for %s", cacheKey.toString());
            return openStream;
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadBitmapFromUri(Uri uri) throws IOException {
        // Opens the URI read-only and decodes the image at full size without sampling. An
        // IOException from openFileDescriptor propagates to the caller.
        ParcelFileDescriptor parcelFileDescriptor = AppContextHolder.getInstance().getAppContext().getContentResolver().openFileDescriptor(uri, "r");
        Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
        parcelFileDescriptor.close();
        return image;
    }
}
