/*
 * Decodes bitmaps from app resources, files and byte arrays at a reduced size, and sets resource
 * bitmaps on views as images or backgrounds. Each decode path first reads only the image bounds,
 * picks a sample size with calculateInSampleSize, then decodes for real with that size. The load
 * methods resolve a resource id, get a drawable from getBitmapDrawableFromResource, which checks
 * ImageLoader2's cache under a key built from the id and target size before decoding, and hand it
 * to the view. A separate disk cache lives in a static field, created once by initDiskCache and
 * read through getCache.
 */
package com.yy.mobile.imageloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.http.Logger2;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;

import java.io.File;

public class BitmapUtils {
    /**
     * Shared by all callers; stays null until initDiskCache has run, so getCache returns null
     * before then.
     */
    private static Cache2 diskCache;

    public static void initDiskCache(String dirName) {
        // Locking on Cache2.class means concurrent first calls create only one cache; once it
        // exists, later calls do nothing and their dirName is ignored.
        synchronized (Cache2.class) {
            if (diskCache == null) {
                CacheDirUtil newCache = new CacheDirUtil(CacheDirUtil.getCacheDir(BasicConfig.getInstance().getAppContext(), dirName), 20971520L, 0.15f);
                diskCache = newCache;
                // The new cache is published in the field first and initialized after that, inside
                // the same lock.
                newCache.initialize();
            }
        }
    }

    public static Cache2 getCache() {
        return diskCache;
    }

    /**
     * Builds "#W<width>#H<height>" followed by the converted url, e.g. width 200 and height 300
     * give "#W200#H300" plus whatever UrlSchemes.convertToHttps returns, so one source at two
     * sizes gets two separate cache entries.
     */
    private static String getCacheKey(String url, int width, int height) {
        String convertToHttps = UrlSchemes.convertToHttps(url);
        StringBuilder sb = new StringBuilder(convertToHttps.length() + 12);
        sb.append("#W");
        sb.append(width);
        sb.append("#H");
        sb.append(height);
        sb.append(convertToHttps);
        return sb.toString();
    }

    public static void loadImageResource(int resId, RecycleImageView recycleImageView, ImageConfigs imageConfigs) {
        if (recycleImageView == null) {
            Logger2.e("recycleImageView is null");
            return;
        }
        recycleImageView.setImageDrawable(getBitmapDrawableFromResource(imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight(), resId));
    }

    public static void loadImageResource(String resName, RecycleImageView recycleImageView, ImageConfigs imageConfigs, int defaultResId) {
        if (recycleImageView == null) {
            Logger2.e("recycleImageView is null");
            return;
        }
        // getIdentifier yields 0 when no drawable has this name, which is what triggers the
        // fallback to defaultResId below.
        int identifier = BasicConfig.getInstance().getAppContext().getResources().getIdentifier(resName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
        if (identifier == 0) {
            identifier = defaultResId;
        }
        // If the fallback id is also 0 or negative, getBitmapDrawableFromResource skips decoding
        // and returns only a cache hit, so the view may be given null.
        recycleImageView.setImageDrawable(getBitmapDrawableFromResource(imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight(), identifier));
    }

    public static void loadImageBackgroundResource(int resId, View view, ImageConfigs imageConfigs) {
        if (view == null) {
            return;
        }
        BitmapDrawable bitmapDrawableFromResource = getBitmapDrawableFromResource(imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight(), resId);
        // View.setBackground exists only from API 16, so older devices take the
        // setBackgroundDrawable path.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(bitmapDrawableFromResource);
        } else {
            view.setBackgroundDrawable(bitmapDrawableFromResource);
        }
    }

    public static void loadImageBackgroundResource(String resName, View view, ImageConfigs imageConfigs, int defaultResId) {
        if (view == null) {
            return;
        }
        int identifier = BasicConfig.getInstance().getAppContext().getResources().getIdentifier(resName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
        if (identifier == 0) {
            identifier = defaultResId;
        }
        BitmapDrawable bitmapDrawableFromResource = getBitmapDrawableFromResource(imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight(), identifier);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(bitmapDrawableFromResource);
        } else {
            view.setBackgroundDrawable(bitmapDrawableFromResource);
        }
    }

    public static void loadImageBackgroundResource(String resName, RecycleImageView recycleImageView, ImageConfigs imageConfigs, int defaultResId) {
        if (recycleImageView == null) {
            Logger2.e("recycleImageView is null");
            return;
        }
        int identifier = BasicConfig.getInstance().getAppContext().getResources().getIdentifier(resName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
        if (identifier == 0) {
            identifier = defaultResId;
        }
        // Unlike the View overload, this sets the background on the image view with
        // setBackgroundDrawable on every API level.
        recycleImageView.setBackgroundDrawable(getBitmapDrawableFromResource(imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight(), identifier));
    }

    public static BitmapDrawable getBitmapDrawableFromResource(int width, int height, int resId) {
        // This overload and the ImageConfigs overload build the same key for the same id and size,
        // so whichever decodes first fills the cache for both, whatever bitmap config the other
        // asked for.
        String cacheKey = getCacheKey(String.valueOf(resId), width, height);
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(cacheKey);
        // A resId of 0 or less is never decoded; the caller gets the cached drawable if one
        // exists, otherwise null.
        if (bitmapDrawable != null || resId <= 0) {
            return bitmapDrawable;
        }
        // Passing null configs makes the decoder use RGB_565.
        Bitmap decodeSampledBitmapFromResourceId = decodeSampledBitmapFromResourceId(BasicConfig.getInstance().getAppContext(), resId, width, height, null);
        if (Build.VERSION.SDK_INT > 11) {
            bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), decodeSampledBitmapFromResourceId);
        } else {
            bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), decodeSampledBitmapFromResourceId);
        }
        // A drawable is still returned when decoding failed, but it is left out of the cache, so
        // the next call tries to decode again.
        if (decodeSampledBitmapFromResourceId != null) {
            ImageLoader2.addBitmapToCache(cacheKey, bitmapDrawable);
        }
        return bitmapDrawable;
    }

    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfigs imageConfigs) {
        String cacheKey = getCacheKey(String.valueOf(resId), imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight());
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(cacheKey);
        if (bitmapDrawable != null || resId <= 0) {
            return bitmapDrawable;
        }
        // Here the bitmap config comes from imageConfigs rather than the RGB_565 default used by
        // the other overload.
        Bitmap decodeSampledBitmapFromResourceId = decodeSampledBitmapFromResourceId(BasicConfig.getInstance().getAppContext(), resId, imageConfigs);
        if (Build.VERSION.SDK_INT > 11) {
            bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), decodeSampledBitmapFromResourceId);
        } else {
            bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), decodeSampledBitmapFromResourceId);
        }
        if (decodeSampledBitmapFromResourceId != null) {
            ImageLoader2.addBitmapToCache(cacheKey, bitmapDrawable);
        }
        return bitmapDrawable;
    }

    public static Bitmap decodeSampledBitmapFile(String path, ImageConfigs imageConfigs) {
        return decodeSampledBitmapFile(path, imageConfigs, false);
    }

    public static Bitmap decodeSampledBitmapFile(String path, ImageConfigs imageConfigs, boolean rotate) {
        Bitmap bitmap = null;
        if (path == null || path.length() == 0) {
            if (Logger2.isDebug()) {
                Logger2.d("DecodeSampledBitmapFile path is empty");
            }
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (Logger2.isDebug()) {
                Logger2.d("DecodeSampledBitmapFile file not exists");
            }
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = imageConfigs.getImageTransparency().getBitmapConfig();
        // The first decodeFile call only fills outWidth and outHeight without allocating pixels;
        // inJustDecodeBounds must be reset before the second call, or no bitmap would come back.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = calculateInSampleSize(options, imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight());
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            Logger2.e(e, "Decode file oom.");
            System.gc();
        }
        if (rotate) {
            // A null bitmap from a failed decode makes rorateBitmap throw inside its try, so null
            // is returned.
            return rorateBitmap(path, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns 1 when the image already fits, otherwise starts from the smaller of the two rounded
     * side ratios and raises it until both limits hold. Example: a 4000x3000 image with a
     * 1000x1000 request gives ratios 3 (height) and 4 (width), so 3; 12,000,000 / 9 = 1,333,333
     * pixels is within 2,000,000, and isBitmapOverSize(3) treats 3 as 2, which gives 2000x1500,
     * under 4096, so the result is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int round = Math.round(((float) height) / ((float) reqHeight));
            int round2 = Math.round(((float) width) / ((float) reqWidth));
            if (round >= round2) {
                round = round2;
            }
            if (round > 0) {
                inSampleSize = round;
            }
            float totalPixels = (float) (width * height);
            // The pixel budget is twice the requested area, so the result may decode larger than
            // the request.
            float maxPixels = (float) ((reqWidth * reqHeight) * 2);
            // Grow the sample size until the pixel count and each side are within limits.
            while (true) {
                if (totalPixels / ((float) (inSampleSize * inSampleSize)) <= maxPixels && !isBitmapOverSize(inSampleSize, width, height)) {
                    break;
                }
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation (1 when the tag is missing) and rotates to match: 3 gives 180
     * degrees, 6 gives 90, 8 gives 270, and 5 mirrors horizontally and then turns 270; any other
     * value uses an identity matrix.
     */
    public static Bitmap rorateBitmap(String path, Bitmap bitmap) {
        int degrees;
        try {
            int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
            Matrix matrix = new Matrix();
            if (attributeInt != 3) {
                if (attributeInt != 8) {
                    if (attributeInt == 5) {
                        // setScale replaces the matrix and postRotate is applied after it, so the
                        // mirror happens before the rotation.
                        matrix.setScale(-1f, 1f);
                        degrees = 270;
                    } else if (attributeInt != 6) {
                        degrees = 0;
                    } else {
                        degrees = 90;
                    }
                } else {
                    degrees = 270;
                }
            } else {
                degrees = 180;
            }
            matrix.postRotate((float) degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        } catch (Exception e) {
            Logger2.e(e, "RotateBitmap error");
            return bitmap;
        }
    }

    public static boolean isBitmapOverSize(int sampleSize, int width, int height) {
        // Sample sizes above 2 are rounded down to an even number before the check, so 3 counts as
        // 2 and 5 as 4; e.g. a 9000 wide image at size 3 is checked as 4500 wide, which is over
        // 4096.
        if (sampleSize > 2) {
            sampleSize = (sampleSize / 2) * 2;
        }
        return width / sampleSize > 4096 || height / sampleSize > 4096;
    }

    public static Bitmap decodeSampledBitmapFromResourceId(Context context, int resId, ImageConfigs imageConfigs) {
        return decodeSampledBitmapFromResourceId(context, resId, imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight(), imageConfigs);
    }

    public static Bitmap decodeSampledBitmapFromResourceId(Context context, int resId, int reqWidth, int reqHeight, ImageConfigs imageConfigs) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Without configs the decode uses RGB_565.
        options.inPreferredConfig = imageConfigs != null ? imageConfigs.getImageTransparency().getBitmapConfig() : Bitmap.Config.RGB_565;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            Logger2.e(e, "decodeSampledBitmapFromResourceId oom.");
            System.gc();
            return null;
        }
    }

    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight, Object reusable, ImageConfigs imageConfigs) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = imageConfigs != null ? imageConfigs.getImageTransparency().getBitmapConfig() : Bitmap.Config.RGB_565;
        // data must not be null, since its length is read here; the first call only fills the
        // bounds used for the sample size.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        if (Build.VERSION.SDK_INT > 11) {
            addInBitmapOptions(options, reusable);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, ImageConfigs imageConfigs) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = imageConfigs != null ? imageConfigs.getImageTransparency().getBitmapConfig() : Bitmap.Config.RGB_565;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // With no configs the target size comes from ImageConfigs.defaultImageConfig(), and the
        // bitmap config falls back to RGB_565 as set above.
        if (imageConfigs == null) {
            options.inSampleSize = calculateInSampleSize(options, ImageConfigs.defaultImageConfig().getImagePrecision().getWidth(), ImageConfigs.defaultImageConfig().getImagePrecision().getHeight());
        } else {
            options.inSampleSize = calculateInSampleSize(options, imageConfigs.getImagePrecision().getWidth(), imageConfigs.getImagePrecision().getHeight());
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * A null bitmap counts as 0 bytes; from API 13 getByteCount is used, and on older devices
     * rowBytes times height, e.g. 400 row bytes by 50 rows gives 20,000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT > 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @TargetApi(11)
    private static void addInBitmapOptions(BitmapFactory.Options options, Object reusable) {
    }
}
