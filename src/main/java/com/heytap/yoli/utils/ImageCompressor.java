/*
 * Shrinks images to PNG data below a byte limit. For a file, only the bounds are read first, and
 * computeSampleSize picks a power-of-two sample rate from the raw ARGB_8888 size.
 * compressDownsampled then decodes and encodes at ever finer rates, keeping the largest PNG under
 * the limit. When an encoding overshoots, compressScaled binary-searches a smaller width instead.
 * compressBytesToLimit is a separate one-step path that scales decoded image bytes by a
 * square-root ratio. Bitmaps made along the way are recycled once their PNG bytes are taken.
 */
package com.heytap.yoli.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * 位图文件压缩，提供限制大小的压缩方法。
 */
public class ImageCompressor {


    //与限制值的差距不超过该值时即认为足够接近，停止逼近
    private static final int MIN_LIMIT = 2000;

    /**
     * 将磁盘上的一个图片文件压缩到指定的大小。
     * @param file 指定的图片文件。
     * @param limit 指定的图片数据最大值。
     * @return 如果空间不够，则返回为空，如果可以被占用则返回byte数组。
     */
    public static final byte[] compressFileToLimit(String file, int limit) {
        byte[] data = decodeFileCompressed(file, limit);
        // The limit is strict: data of exactly limit bytes is rejected, as is null.
        return data == null || data.length >= limit ? null : data;
    }

    /**
     * 对指定的本地文件通过缩放和压缩的方法减少内存。
     * @param file 指定的文件。
     * @param limit 期望压缩到的大小。
     * @return 如果失败，则返回为空，成功则返回存在的byte。
     */
    @SuppressWarnings("SameParameterValue")
    private static byte[] decodeFileCompressed(String file, int limit) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        // The sample rate is estimated at 4 bytes per pixel, matching the ARGB_8888 config
        // requested below.
        int bytesPerPixel = 4; //每个像素采用ARGB_8888的方式。

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;  //取得大小。
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // In bounds-only mode no pixels are allocated and only outWidth and outHeight are filled;
        // an unreadable file leaves them non-positive, which the check below catches.
        BitmapFactory.decodeFile(file, options);
        int width = options.outWidth;
        int height = options.outHeight;

        if (width <= 0 || height <= 0) {
            return null;
        }

        // 0 means even a 32× sample rate cannot bring the raw pixel size under limit, so the file
        // is given up.
        int sampleSize  = computeSampleSize(width, height, bytesPerPixel, limit);
        if (sampleSize <= 0) {
            return null;
        }

        return compressDownsampled(file, options, width, height, limit, sampleSize);
    }

    private static byte[] compressDownsampled(String file, BitmapFactory.Options options,
                                              int width, int height, int limit, int sampleSize) {
        // The same Options object is reused for real decoding, so bounds-only mode must be
        // switched off here.
        options.inJustDecodeBounds = false;
        byte[] bestCompressed = null;
        int bestCompressedSize = 0;
        // Starts at the coarsest rate expected to fit and halves it (4 → 2 → 1 → 0), so each pass
        // decodes a larger bitmap; the loop ends after rate 1 or on the first failure.
        while (sampleSize >= 1) {
            options.inSampleSize = sampleSize;
            Bitmap bmp = BitmapFactory.decodeFile(file, options);
            if (null == bmp) {
                break;
            }

            byte[] compressed = toPngBytes(bmp);
            int compressedSize = compressed != null ? compressed.length : 0;
            if(compressedSize <= 0) {
                BitmapUtils.recycle(bmp);
                break;
            }
            // Fitting output replaces the kept result only when it is larger, so the value
            // returned is the largest fitting encoding seen.
            if(compressedSize < limit) {
                if(compressedSize > bestCompressedSize) {// 记录下比较合适的图片的大小
                    bestCompressed = compressed;
                    bestCompressedSize = compressedSize;
                }
                sampleSize >>= 1;// 逐步减小采样率
                BitmapUtils.recycle(bmp);
                continue;
            }

            // We need further compressing
            byte[] result = compressScaled(bmp, limit);
            BitmapUtils.recycle(bmp);
            if (null != result) {
                return result;
            }
            break;
        }

        return bestCompressed;
    }

    private static byte[] compressScaled(Bitmap bmp, int limit) {
        if (null == bmp || bmp.isRecycled()) {
            return null;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Binary search over the target width in (low, high], with height kept proportional, for
        // at most 10 probes.
        int low = 0, high = width;
        int iterCount = 10;
        byte[] bestCompressed = null;
        int bestCompressedSize = 0;
        while (low < high && iterCount-- > 0) {// 逼近法计算最接近最大限制尺寸的缩放图片
            // Rounding up keeps the probe above low, so setting low = testWidth always makes
            // progress; e.g. width 1000 probes 500, then 750 if 500 fit, or 250 if it did not.
            int testWidth = low + (high - low + 1) / 2;
            int testHeight = height * testWidth / width;
            if (testWidth <= 0 || testHeight <= 0) {
                break;
            }

            Bitmap scaled = Bitmap.createScaledBitmap(bmp, testWidth, testHeight, false);
            if (null == scaled) {
                break;
            }
            byte[] compressed = toPngBytes(scaled);
            // createScaledBitmap can return the source itself when the size is unchanged; that
            // bitmap belongs to the caller, which recycles it.
            if(scaled != bmp){// 和原图比较，如果不一样，则回收。
                BitmapUtils.recycle(scaled);
            }
            int compressedSize = compressed != null ? compressed.length : 0;
            if (compressed != null && compressedSize > 0) {
                if (compressedSize < limit) {
                    if (compressedSize > bestCompressedSize) {
                        bestCompressed = compressed;
                        bestCompressedSize = bestCompressed.length;
                    }

                    // Already close enough?
                    if ((limit - bestCompressedSize) <= MIN_LIMIT) {
                        return bestCompressed;
                    }
                    low = testWidth;
                } else {
                    high = testWidth;
                }
            } else {
                break;
            }
        }
        return bestCompressed;
    }

    public static byte[] toPngBytes(Bitmap bitmap){
        if(bitmap != null && !bitmap.isRecycled()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not affect size; only the pixel
            // dimensions do.
            bitmap.compress(Bitmap.CompressFormat.PNG,100, bos);
            return bos.toByteArray();
        }
        return null;
    }


    /**
     * Scales in-memory image data in one step so its raw pixel size is about limit bytes, and
     * returns the PNG of the result. Input that is null, already no longer than limit,
     * undecodable, or that gives a non-positive ratio or target size is returned unchanged, as is
     * any input when limit is not positive.
     */
    @SuppressWarnings("SameParameterValue")
    public static byte[] compressBytesToLimit(byte[] bytes, int limit) {
        if (null != bytes && limit > 0 && bytes.length > limit) {
            // decode image size
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                    bytes.length);
            if (null != bitmap && !bitmap.isRecycled()) {
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width <= 0 || height <= 0)
                        return bytes;

                    float ratio = computeScale(width, height, bitmap.getConfig(),
                            limit);
                    if (ratio <= 0.0f)
                        return bytes;

                    // e.g. 2000×1000 ARGB_8888 with limit 2000000: raw size 8000000, ratio √0.25 =
                    // 0.5, target 1000×500.
                    int targetWidth = (int) (width * ratio);
                    int targetHeight = (int) (height * ratio);
                    if (targetWidth <= 0 || targetHeight <= 0)
                        return bytes;

                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth,
                            targetHeight, false);
                    if (null != scaled) {
                        byte[] data = toPngBytes(scaled);
                        if (null != data) {
                            // The PNG of the scaled bitmap replaces the input whenever encoding
                            // succeeds.
                            bytes = data;
                        }
                        scaled.recycle();
                    }
                } finally {
                    // Recycling in finally frees the decoded bitmap on every path, including the
                    // early returns above.
                    bitmap.recycle();
                }
            }
        }

        return bytes;
    }

    private static float computeScale(int width, int height, Bitmap.Config config,
                                      int limit) {
        int bytePerPixels = getBytesPerPixel(config);
        double options = (double) width * height;
        // Solves width·height·bpp·r² = limit for r, so one factor applied to both sides hits the
        // byte target.
        return (float) Math.sqrt(limit / (options * bytePerPixels));
    }

    /**
     * A null config is costed at 4 bytes per pixel; any config not listed counts as 1.
     */
    private static int getBytesPerPixel(Bitmap.Config config) {
        if (null == config)
            return 4;

        switch (config) {
            case ALPHA_8: {
                return 1;
            }
            case ARGB_4444: {
                return 2;
            }
            case ARGB_8888: {
                return 4;
            }
            case RGB_565: {
                return 2;
            }
            case RGBA_F16: {
                return 8;
            }
            default: {
                return 1;
            }
        }
    }

    /**
     * 计算使原图数据量小于限制的最小采样率。
     *
     * @param origWidth  原图的宽度。
     * @param origHeight 原图的长度。
     * @param bpp        每个像素的耗费字节数。
     * @param limit      期望的数据大小限制。
     * @return 满足限制的采样率，如果没有合适的则返回0。
     */
    private static int computeSampleSize(int origWidth, int origHeight, int bpp, int limit) {
        if (limit < 0) {
            return 0;
        }

        int strideLimit = 1;
        int maxStride = 32;
        for (int stride = strideLimit; stride <= maxStride; stride *= 2) {
            // Returns the smallest power-of-two stride whose square brings the raw size below
            // limit; e.g. 1000×1000 at 4 bytes is 4000000 against limit 1000000: stride 1 fails,
            // stride 2 fails (4000000 is not below 4000000), stride 4 passes. A limit of 0 never
            // passes and yields 0.
            if (origWidth * origHeight * bpp < limit * (stride * stride)) {
                return stride;
            }
        }
        return 0;
    }
}
