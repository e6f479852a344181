/*
 * Static helpers for converting, decoding, scaling, cropping, rotating and checking Android
 * bitmaps. The decode methods first read only the image bounds, then get a power-of-two sample
 * size from getDecodeBitmapSampleSize so the full decode is smaller. scaleAndCutBitmap builds an
 * ImageOption and hands it to resize, which uses computeCutPos to place the crop. Methods with a
 * recycle flag free the source only after a new, different bitmap was made, while
 * rotateAndMirrorBitmap frees its source whenever it produces a new one. Many methods swallow
 * decode or memory failures and return null or the untouched source.
 */
package com.heytap.mid_kit.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Angles in degrees; rotateAndMirrorBitmap switches on these and normalises its angle with
     * ANGLE_360.
     */
    public static final int ANGLE_0 = 0;
    public static final int ANGLE_45 = 45;
    public static final int ANGLE_90 = 90;
    public static final int ANGLE_180 = 180;
    public static final int ANGLE_270 = 270;
    public static final int ANGLE_360 = 360;

    /**
     * Bitmap translated to byte array
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Encodes as PNG, which is lossless, so the quality of 100 has no effect; an
        // OutOfMemoryError while compressing yields null, and the bitmap must be non-null.
        byte[] bytes = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        } catch (OutOfMemoryError e) {
            bytes = null;
        }
        return bytes;
    }

    /**
     * Translate byte array to Bitmap
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Null or empty input returns null without calling the decoder; undecodable data also ends
        // as null, because decodeByteArray returns null and out-of-memory errors are swallowed.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (OutOfMemoryError e) {}
        return bitmap;
    }

    /**
     * 按照指定大小缩放图片
     *
     * @param source picture
     * @param maxWidth maxWidth
     * @param maxHeight maxHeight
     * @param recycle whether need to recycle
     * @return result bitmap
     */
    public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight,
            boolean recycle) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        float sourceWidth = source.getWidth();
        float sourceHeight = source.getHeight();
        float scale = 1;
        float scaleWidth = 1;
        float scaleHeight = 1;
        if (maxWidth > 0) {
            scaleWidth = maxWidth / sourceWidth;
        }
        if (maxHeight > 0) {
            scaleHeight = maxHeight / sourceHeight;
        }
        // scale starts at 1 and takes the minimum with both ratios, so the image is only ever
        // shrunk, and a non-positive limit leaves its ratio at 1. Example: 400x200 with limits
        // 100x100 gives ratios 0.25 and 0.5, so scale 0.25 and a 100x50 result.
        scale = Math.min(scaleWidth, scale);
        scale = Math.min(scaleHeight, scale);
        int targetWidth = Math.round(scale * sourceWidth);
        int targetHeight = Math.round(scale * sourceHeight);
        Bitmap result = null;
        try {
            result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            // createScaledBitmap can return the source itself when the size is unchanged, so
            // recycling is skipped then to avoid freeing the returned bitmap.
            if (recycle && (result != source) && !source.isRecycled()) {
                source.recycle();
                source = null;
            }
        } catch (Throwable e) {
            // The source is returned unrecycled here, because recycling runs only after a
            // successful scale.
            return source;
        }
        return result;
    }

    /**
     * Fits the source into maxWidth/maxHeight, then caps its pixel count at maxMemory, and always
     * returns a new mutable ARGB_8888 bitmap; the source is never recycled.
     */
    public static Bitmap createScaleBitmap(Bitmap source, final int maxWidth, final int maxHeight,
            final long maxMemory) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // compute targetWidth x targetHeight
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float scale;
        int targetWidth;
        int targetHeight;
        // The width limit wins, and the height limit is checked only when the width already fits.
        // Example: 1000x500 with maxWidth 500 gives scale 0.5 and 500x250.
        if (maxWidth > 0 && sourceWidth > maxWidth) {
            scale = maxWidth * 1.0f / sourceWidth;
            targetWidth = (int) (sourceWidth * scale);
            targetHeight = (int) (targetWidth * sourceHeight * 1.0f / sourceWidth);
        } else if (maxHeight > 0 && sourceHeight > maxHeight) {
            scale = maxHeight * 1.0f / sourceHeight;
            targetHeight = (int) (sourceHeight * scale);
            targetWidth = (int) (targetHeight * sourceWidth * 1.0f / sourceHeight);
        } else {
            scale = 1.0f;
            targetWidth = sourceWidth;
            targetHeight = sourceHeight;
        }
        // maxMemory counts pixels, not bytes; both sides shrink by the square root of the ratio,
        // so 2000x1000 with a cap of 500000 gives scale 0.5 and 1000x500, and the compound
        // assignments truncate to int.
        if (maxMemory > 0) {
            long targetMemory = targetWidth * targetHeight;
            if (targetMemory > maxMemory) {
                scale = (float) Math.sqrt(maxMemory * 1.0 / targetMemory);
                targetWidth *= scale;
                targetHeight *= scale;
            }
        }
        // With no size change a plain copy is still made, so callers get a mutable bitmap in every
        // case.
        if (targetWidth == sourceWidth && targetHeight == sourceHeight) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap temp = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        try {
            return temp.copy(Bitmap.Config.ARGB_8888, true);
        } finally {
            temp.recycle();
        }
    }

    public static Bitmap decodeBitmap(InputStream is) {
        BufferedInputStream bis = null;
        try {
            // Closing the BufferedInputStream in finally also closes the caller's stream, so it
            // cannot be reused; any decode failure, including running out of memory, yields null.
            bis = new BufferedInputStream(is);
            return BitmapFactory.decodeStream(bis);
        } catch (Throwable e) {
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    public static Bitmap decodeBitmap(byte[] bytes, int maxWidth, int maxHeight) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Subsampling applies only when both limits are positive; otherwise the bytes are decoded
        // at full size.
        boolean scaled = maxWidth > 0 && maxHeight > 0;
        Options options = new Options();
        if (scaled) {
            // The bounds-only pass fills outWidth/outHeight without allocating pixels; unreadable
            // data leaves them non-positive, and the sample size then falls back to 1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int width = options.outWidth;
            int height = options.outHeight;
            options.inJustDecodeBounds = false;
            options.inSampleSize = getDecodeBitmapSampleSize(width, height, maxWidth, maxHeight);
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
        }
        try {
            if (scaled) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Throwable e) {}
        return null;
    }

    public static Bitmap decodeBitmap(String pathname, int maxWidth, int maxHeight) {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathname, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        // A missing or unreadable file fails the bounds check and returns null before any pixel
        // decode; only RuntimeException is caught around the full decode.
        if (width <= 0 || height <= 0) {
            return null;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = getDecodeBitmapSampleSize(width, height, maxWidth, maxHeight);
        if (opts.inSampleSize <= 0) {
            opts.inSampleSize = 1;
        }
        try {
            return BitmapFactory.decodeFile(pathname, opts);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the largest power of two that keeps width/size at or above maxWidth and height/size
     * at or above maxHeight, and it stays 1 unless both sides exceed their limits. Example:
     * 4000x3000 into 1000x1000 accepts 2 (2000x1500), rejects 4 (1000x750) and returns 2.
     */
    public static int getDecodeBitmapSampleSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return 1;
        }
        int sampleSize = 1;
        if (width > maxWidth && height > maxHeight) {
            // The sampleSize > 0 test ends the loop if the shift overflows into the sign bit.
            for (; (width / (sampleSize << 1)) >= maxWidth
                    && (height / (sampleSize << 1)) >= maxHeight && sampleSize > 0;
                    sampleSize <<= 1) {
            }
        }
        return sampleSize;
    }

    /**
     * Returns the smallest power of two whose subsampled pixel count is positive and within
     * maxMemory. Example: 4000x3000 with 1000000 tries 12000000, 3000000, then 750000 and returns
     * 4; if none fits, the shift overflows to a non-positive value and 1 is returned.
     */
    public static int getDecodeBitmapSampleSize(int width, int height, int maxMemory) {
        if (width <= 0 || height <= 0 || maxMemory <= 0) {
            return 1;
        }
        int sampleSize = 1;
        for (; sampleSize > 0; sampleSize <<= 1) {
            int memory = (width / sampleSize) * (height / sampleSize);
            if (memory > 0 && memory <= maxMemory) {
                return sampleSize;
            }
        }
        return 1;
    }

    /**
     * Builds an ImageOption with the target size, strict ratio and cut type and delegates to
     * resize; the overload below also passes the enlarge flag.
     */
    public static Bitmap scaleAndCutBitmap(Bitmap source, final int targetWidth,
            final int targetHeight, final CutType cutType, final boolean recycle) {
        return resize(source,
                new ImageOption().setTargetSize(targetWidth, targetHeight)
                        .setStrictRatio(true, cutType),
                recycle);
    }

    public static Bitmap scaleAndCutBitmap(Bitmap source, final int targetWidth,
            final int targetHeight, final CutType cutType, final boolean recycle,
            final boolean enlarge) {
        return resize(source,
                new ImageOption()
                        .setTargetSize(targetWidth, targetHeight)
                        .setStrictRatio(true, cutType)
                        .setEnlarge(enlarge),
                recycle);
    }

    /**
     * Resize bitmap.
     *
     * @param source    source
     * @param imgOption image option
     * @param recycle   whether recycle
     * @return a resized bitmap
     */

    public static Bitmap resize(Bitmap source, ImageOption imgOption, final boolean recycle) {
        if (source == null || source.isRecycled() || imgOption == null) {
            return source;
        }
        float sourceWidth = source.getWidth();
        float sourceHeight = source.getHeight();
        final float widthRatio = imgOption.targetWidth > 0
                ? imgOption.targetWidth / sourceWidth : 1.0f;
        final float heightRatio = imgOption.targetHeight > 0
                ? imgOption.targetHeight / sourceHeight : 1.0f;
        // The larger ratio makes the scaled image cover the target on both axes while the excess
        // on the other axis is cropped; without enlarge the scale is capped at 1, so small sources
        // are not upscaled.
        float maxRatio = Math.max(widthRatio, heightRatio);
        float scale = imgOption.enlarge ? maxRatio : Math.min(maxRatio, 1.0f);
        // amount cut away from each side of the source
        float cutWidth = 0.0f;
        float cutHeight = 0.0f;
        int startX = 0;
        int startY = 0;
        // The crop is taken on the axis with the smaller ratio, and the divisor always acts as
        // maxRatio, since scale equals maxRatio whenever maxRatio is at most 1. Example: 400x200
        // to 100x100 gives scale 0.5, cutWidth 400-200 = 200 and a centred startX of 100, so a
        // 200x200 region scales to 100x100.
        if (widthRatio != heightRatio) {
            if (widthRatio > heightRatio) {
                // When maxRatio exceeds 1 without enlarge, scale stays 1 but the crop still
                // matches the target aspect: 50x100 to 200x100 gives ratios 4 and 1, cutHeight
                // 100-25 = 75, and a 50x25 result.
                cutHeight = maxRatio <= 1.0f ? Math.max(
                        sourceHeight - (imgOption.targetHeight / scale), 0.0f)
                        : Math.max(sourceHeight - (imgOption.targetHeight / maxRatio),
                                0.0f);
                startY = computeCutPos(imgOption.cutType, cutHeight);
            } else {
                cutWidth = maxRatio <= 1.0f ? Math.max(
                        sourceWidth - (imgOption.targetWidth / scale), 0.0f)
                        : Math.max(sourceWidth - (imgOption.targetWidth / maxRatio), 0.0f);
                startX = computeCutPos(imgOption.cutType, cutWidth);
            }
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(source, startX, startY,
                    Math.round(sourceWidth - cutWidth),
                    Math.round(sourceHeight - cutHeight), matrix, true);
            // Only a distinct result lets the source be recycled, since createBitmap may return
            // the source itself.
            if (recycle && result != source) {
                source.recycle();
                source = null;
            }
        } catch (Throwable e) {
            return source;
        }
        return result;
    }

    public static boolean isBitmapDrawableValid(BitmapDrawable bitmapDrawable) {
        return bitmapDrawable != null && bitmapDrawable.getBitmap() != null &&
                !bitmapDrawable.getBitmap().isRecycled();
    }

    public static boolean isBitmapDrawableValid(
            com.facebook.common.references.CloseableReference<BitmapDrawable> bmDrawableRef) {
        return bmDrawableRef != null && bmDrawableRef.get() != null &&
                bmDrawableRef.get().getBitmap() != null &&
                !bmDrawableRef.get().getBitmap().isRecycled();
    }

    /**
     * Turns the amount cut along one axis into a start offset: START keeps the leading edge, END
     * keeps the trailing edge, and any other type centres the crop, so a cut of 200 gives 0, 200
     * or 100.
     */
    private static int computeCutPos(CutType cutType, float cutSize) {
        switch (cutType) {
            case START:
                return 0;
            case END:
                return Math.round(cutSize);
            default:
                return Math.round(Math.max(cutSize / 2.0f, 0));
        }
    }

    public static void recycle(Bitmap bmp) {
        if (bmp != null) {
            bmp.recycle();
        }
    }

    /**
     * Rotate a bitmap
     * @return a rotated bitmap
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        // Without mirroring, any angle is passed straight to postRotate, and the source is still
        // recycled if a new bitmap results.
        return rotateAndMirrorBitmap(bitmap, degree, false);
    }

    /**
     * Rotate and mirror a bitmap
     *
     * @param srcBitmap an origin bitmap
     * @param rotationDegrees rotation degrees, must be one of 0,90,180,270
     * @param mirrored        mirrored
     * @return a rotated and mirrored bitmap, if nothing to change, then srcBitmap will be returned
     */
    public static Bitmap rotateAndMirrorBitmap(Bitmap srcBitmap, int rotationDegrees,
            boolean mirrored) {
        // With nothing to change, the same instance is returned, so callers cannot assume a new
        // bitmap.
        if ((rotationDegrees == 0 && !mirrored) || srcBitmap == null) {
            return srcBitmap;
        }
        Matrix matrix = new Matrix();
        // The horizontal flip comes before rotation; the angle is normalised here, so -90 becomes
        // 270 and 450 becomes 90, and anything not a multiple of 90 then throws. The flip is
        // translated by the height for 90/270 and by the width for 0/180.
        if (mirrored) {
            matrix.postScale(-1.f, 1.f);
            rotationDegrees += 360;
            rotationDegrees %= ANGLE_360;
            switch (rotationDegrees) {
                case ANGLE_90:
                case ANGLE_270:
                    matrix.postTranslate(srcBitmap.getHeight(), 0);
                    break;
                case ANGLE_180:
                case ANGLE_0:
                    matrix.postTranslate(srcBitmap.getWidth(), 0);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid degrees: " + rotationDegrees);
            }
        }
        if (rotationDegrees != 0) {
            matrix.postRotate(rotationDegrees, srcBitmap.getWidth() / 2.f,
                    srcBitmap.getHeight() / 2.f);
        }
        try {
            Bitmap bmRotated = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), matrix, true);
            // The source is recycled whenever a new bitmap results, even though there is no
            // recycle flag, so the caller's reference must not be used again; on OutOfMemoryError
            // the source comes back intact.
            if (bmRotated != srcBitmap) {
                srcBitmap.recycle();
                srcBitmap = bmRotated;
                return srcBitmap;
            }
        } catch (OutOfMemoryError e) {
        }
        return srcBitmap;
    }

    /**
     * Accepts only strings starting with "data:" and decodes everything after the first comma as
     * Base64, whatever the header says. No comma returns null, and malformed Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static byte[] base64ImageDataUrlToBytes(String dataUrl) {
        if (TextUtils.isEmpty(dataUrl) || !dataUrl.startsWith("data:")) {
            return null;
        }
        int index = dataUrl.indexOf(",");
        if (index != -1) {
            String contentBase64 = dataUrl.substring(index + 1);
            return Base64.decode(contentBase64, Base64.DEFAULT);
        }
        return null;
    }
}
