/*
 * Produces thumbnail image bytes below a byte limit. The file path reads the image bounds, then
 * computeMinSampleSize picks a starting sample size assuming 4 bytes per pixel. It decodes at that
 * size and halves the sample size to get larger images, keeping the largest PNG still under the
 * limit; once one is too large, it binary-searches a width on that bitmap. The byte-array path
 * rescales by the square root of the limit over the raw pixel size and re-encodes as PNG.
 */
package com.heytap.yoli.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class ThumbUtils {

    public final static byte[] getThumbData(String filePath, int maxSize) {
        byte[] sizeData = getThumbDataPrio(filePath, maxSize);
        // A result exactly equal to maxSize is rejected too, so a returned array is always
        // strictly smaller than maxSize.
        if (sizeData == null || sizeData.length >= maxSize) {
            sizeData =  null;
        }
        return sizeData;
    }

    private static byte[] getThumbDataPrio(String filePath, int maxSize) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        int han = 0;
        int han2 = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(filePath, options);
        han = options.outWidth;
        han2 = options.outHeight;
        if (han <= 0 || han2 <= 0) {
            return null;
        }

        // The 4 bytes per pixel matches the ARGB_8888 config set above; 0 means no sample size up
        // to 32 fits.
        int scale = computeMinSampleSize(han, han2, 4, maxSize);
        if (scale <= 0) {
            return null;
        }
        return getOptimalThumbData(filePath, options, han, han2, maxSize, scale);
    }

    private static byte[] getOptimalThumbData(String filePath, BitmapFactory.Options options, int xx, int yy, int maxSize, int scale) {
        byte[] ret = null;
        Bitmap bitmap = null;
        int bitmapSize = 0;

        options.inJustDecodeBounds = false;
        // Each halving gives a larger decode, for example 4, then 2, then 1; the first oversized
        // PNG hands its bitmap to the width search, and that result ends the loop.
        while (scale >= 1) {
            options.inSampleSize = scale;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                break;
            }

            byte[] thumbData = compressBitmap(bitmap);
            int thumbDataSize = thumbData != null ? thumbData.length : 0;
            if (thumbDataSize <= 0) {
                BitmapUtils.recycle(bitmap);
                break;
            }

            if (thumbDataSize < maxSize) {
                if (thumbDataSize > bitmapSize) {
                    bitmapSize = thumbDataSize;
                    ret = thumbData;
                }
            } else {
                // If the width search finds nothing, the loop stops and the best under-limit data
                // so far is returned.
                byte[] optimalThumbData = getOptimalThumbData(bitmap, maxSize);
                BitmapUtils.recycle(bitmap);
                if (optimalThumbData != null) {
                    return optimalThumbData;
                }
                break;
            }

            scale >>= 1;
            BitmapUtils.recycle(bitmap);
        }

        return ret;
    }

    private static byte[] getOptimalThumbData(Bitmap src, int maxSize) {
        if (src == null || src.isRecycled()) {
            return null;
        }

        int nWidth = src.getWidth();
        int mHeight = src.getHeight();
        if (nWidth <= 0 || mHeight <= 0) {
            return null;
        }

        int minWidth = 0;
        int maxWidth = nWidth;
        int count = 10;
        int bitmapSize = 0;
        byte[] ret = null;
        // 二分查找目标宽度，最多10次，找压缩后最接近maxSize的
        while (minWidth < maxWidth && count-- > 0) {
            // The midpoint rounds up so that setting minWidth = midWidth always makes progress;
            // height keeps the aspect ratio, so 800x600 at width 50 becomes 50x37.
            int midWidth = minWidth + (maxWidth - minWidth + 1) / 2;
            int newHeight = mHeight * midWidth / nWidth;
            if (midWidth <= 0 || newHeight <= 0) {
                break;
            }

            Bitmap newBitmap = Bitmap.createScaledBitmap(src, midWidth, newHeight, false);
            if (newBitmap == null) {
                break;
            }
            byte[] thumbData = compressBitmap(newBitmap);
            if (newBitmap != src) {
                BitmapUtils.recycle(newBitmap);
            }
            int thumbDataSize = thumbData != null ? thumbData.length : 0;
            if (thumbDataSize <= 0) {
                break;
            }
            if (thumbDataSize < maxSize) {
                if (thumbDataSize > bitmapSize) {
                    bitmapSize = thumbData.length;
                    ret = thumbData;
                }

                // Stops early once the best result is within 2000 bytes of the limit.
                if (maxSize - bitmapSize <= 2000) {
                    break;
                }
                minWidth = midWidth;
            } else {
                maxWidth = midWidth;
            }
        }

        return ret;
    }

    public static byte[] compressBitmap(final Bitmap src) {
        if (null == src || src.isRecycled()) {
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // PNG is lossless and ignores the quality argument, so output size depends only on the
        // pixel content.
        src.compress(format, 100, os);
        return os.toByteArray();
    }


    /**
     * Returns the input unchanged when it already fits, cannot be decoded, or cannot be scaled.
     * The scale factor is based on raw pixel size, not PNG size, so the re-encoded result is not
     * checked against maxSize.
     */
    public static byte[] getThumbData(byte[] bytes, int maxSize) {
        if (bytes == null || maxSize <= 0) {
            return bytes;
        }
        if (bytes.length <= maxSize) {
            return bytes;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null || bitmap.isRecycled()) {
            return bytes;
        }

        try {
            int nWidth = bitmap.getWidth();
            int mHeight = bitmap.getHeight();
            if (nWidth <= 0 || mHeight <= 0) {
                return bytes;
            }

            float scaleMultiplier = computeScaleFactor(nWidth, mHeight, bitmap.getConfig(), maxSize);
            if (scaleMultiplier <= 0.0f) {
                return bytes;
            }

            int targetWidth = (int)(nWidth*scaleMultiplier);
            int targetHeight = (int)(mHeight*scaleMultiplier);
            if (targetWidth <= 0 || targetHeight <= 0) {
                return bytes;
            }

            Bitmap targetBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);

            if (targetBitmap == null) {
                return bytes;
            }
            byte[] tempBytes = compressBitmap(targetBitmap);
            targetBitmap.recycle();
            return tempBytes != null ? tempBytes : bytes;
        } finally {
            bitmap.recycle();
        }
    }

    private static float computeScaleFactor(int width, int height, Bitmap.Config config, int maxSize) {
        int bytesPerPixel = getBytesPerPixel(config);
        // For example, a 1000x1000 ARGB_8888 bitmap is 4,000,000 raw bytes; with maxSize 100,000
        // the factor is sqrt(0.025) ≈ 0.158, giving about 158x158.
        float v = ((float)Math.sqrt(maxSize / ((double) width * height * bytesPerPixel)));
        return v;
    }

    /**
     * A null config counts as 4 bytes per pixel, and any config not listed here counts as 1.
     */
    private static int getBytesPerPixel(android.graphics.Bitmap.Config  config) {
        int result = 1;
        if (config == null) {
            result = 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            result = 2;
        }else if (config == Bitmap.Config.ARGB_8888) {
            result = 4;
        } else if (config == Bitmap.Config.ALPHA_8) {
            result = 1;
        } else if (config == Bitmap.Config.RGBA_F16) {
            result = 8;
        }
        return result;
    }

    /**
     * Returns the smallest power of two from 1 to 32 for which the estimated raw size divided by
     * size² fits under maxSize. For example, 4000x3000x4 = 48,000,000 with maxSize 1,000,000: size
     * 4 gives 16M, too small to pass, and size 8 gives 64M, so the result is 8.
     */
    private static int computeMinSampleSize(int width, int height, int bytesPerPixel, int maxSize) {
        if (maxSize < 0) {
            return 0;
        }
        for (int size = 1; size <= 32; size *= 2) {
            long result = width * height * bytesPerPixel;
            if (result < maxSize * size * size) {
                return size;
            }
        }
        return 0;
    }
}
