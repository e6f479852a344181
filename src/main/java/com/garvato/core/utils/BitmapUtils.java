/*
 * Static helpers that shrink bitmaps and turn local video or image files into base64 thumbnails
 * wrapped in JSON. Each shrinking helper first re-encodes the bitmap as JPEG at quality 100. It
 * then decodes with a sample size, lowers JPEG quality step by step, or scales with a matrix by
 * the square root of the size ratio. The thumbnail helpers return a JSONObject with localFileName
 * and thumbnail keys, or null for an empty path or any caught failure. Inputs that a helper
 * replaces go through recycleBitmap, which only frees them below API level 11.
 */
package com.garvato.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class BitmapUtils {

    /**
     * 释放指定的图片所占用的空间（仅在api 11以下）。
     */
    public static void recycleBitmap(Bitmap bmp) {
        // On API 11 and above this method does nothing, so the bitmap passed in is not recycled
        // there.
        if (Build.VERSION.SDK_INT < 11) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    // compress the image by sample size
    public static Bitmap compressBySize(Bitmap beComTmp, int maxWidth, int maxHeight) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The source is encoded once as a JPEG at quality 100 so that both the bounds pass and the
        // sampled decode below read the same bytes.
        beComTmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;  // just decode the bounds
        // With inJustDecodeBounds set, the decoder only fills options.outWidth and outHeight and
        // returns no pixels. The returned value is only used for the recycle call at the end.
        Bitmap beComTmpInfo = BitmapFactory.decodeByteArray(
                os.toByteArray(), 0, os.toByteArray().length, options);

        int beCompressWidth = options.outWidth;
        int beCompressHeight = options.outHeight;
        // compress the image if needed
        int widthSampleSize = (int) Math.ceil((float) beCompressWidth / maxWidth);
        int heightSampleSize = (int) Math.ceil((float) beCompressHeight / maxHeight);
        // The larger ratio wins so both sides fit. A 1000x500 image with a 300x300 limit gives
        // ceil(3.33)=4 and ceil(1.67)=2, so inSampleSize becomes 4. When both ratios are 1 or
        // less, inSampleSize keeps its default and the image decodes at full size.
        if (widthSampleSize > 1 || heightSampleSize > 1) { // need compressed image
            if (widthSampleSize > heightSampleSize) { // compress width
                options.inSampleSize = widthSampleSize;
            } else { // compress height
                options.inSampleSize = heightSampleSize;
            }
        }
        // compress image.
        options.inJustDecodeBounds = false;
        // Decodes the same JPEG bytes again, now with pixels and the chosen sample size. The input
        // bitmap is not recycled by this method.
        Bitmap bitmap = BitmapFactory.decodeByteArray(
                os.toByteArray(), 0, os.toByteArray().length, options);
        recycleBitmap(beComTmpInfo);
        return bitmap;
    }

    // 图片按质量压缩
    public static Bitmap compressByQuality(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        boolean needCompress = false;
        // maxSize is in kilobytes. JPEG quality starts at 100 and drops by 10 on each pass until
        // the output fits or quality reaches 0.
        int options = 100;
        // Size is counted in whole kilobytes by integer division, so 1023 bytes counts as 0. With
        // maxSize 200, a 350 KB output is re-encoded at quality 90, and the loop repeats until the
        // output is 200 KB or less or quality reaches 0, so there are at most ten passes.
        while ((os.toByteArray().length / 1024) > maxSize && options > 0) { // 循环判断如果压缩后图片是否大于指定值,大于继续压缩
            options -= 10;// 每次都减少10
            // The reset is needed because compress appends to the stream. Without it the earlier
            // bytes would stay in front and the measured size would only grow.
            os.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);// 这里压缩options%，把压缩后的数据存放到baos中
            needCompress = true;
        }
        // The JPEG is decoded into a new bitmap and the input recycled only when at least one
        // lower-quality pass ran. Otherwise the caller gets the same object back.
        if (needCompress) {
            Bitmap compressImage = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);
            recycleBitmap(bitmap);
            return compressImage;
        } else {
            return bitmap;
        }
    }

    // 按高宽压缩
    public static Bitmap imageZoom(Bitmap bitMap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // The integer division happens before the widening to double, so a 100.9 KB encoding
        // counts as 100 and is not resized.
        double zoomSize = (os.toByteArray().length / 1024);
        // Example: a 400 KB encoding gives i = 4 and a square root of 2. Width and height are
        // halved, so the pixel count drops to a quarter, aiming at about 100 KB.
        Bitmap compressImage = null;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (zoomSize > 100) {
            // 获取bitmap大小 是允许最大大小多少倍
            double i = zoomSize / 100;
            // 开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            // （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            compressImage = zoomImage(bitMap, bitMap.getWidth()
                    / Math.sqrt(i), bitMap.getHeight() / Math.sqrt(i));
            compressImage.compress(Bitmap.CompressFormat.JPEG, 100, os);
            recycleBitmap(bitMap);
        } else {
            compressImage = bitMap;
        }
        return compressImage;
    }

    /**
     * Scales each axis by the ratio of target to current size, so the result is about newWidth by
     * newHeight. The full source rectangle is used with filtering on.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Builds a new bitmap from the whole source through the matrix. The source bitmap is not
        // recycled here.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Makes a micro-kind video thumbnail, encodes it as PNG and then base64, and returns it with
     * the path under thumbnail and localFileName. Returns null for an empty path, when no
     * thumbnail is produced, or when any Throwable is caught.
     */
    public static JSONObject handleVideoThumbnailToBase64(String videoPath) {
        if (StringUtils2.empty(videoPath)) {
            MLog.warn("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
            return null;
        }
        Bitmap b = null;
        JSONObject retJson = null;
        ByteArrayOutputStream baos = null;
        try {
            int kind = MediaStore.Video.Thumbnails.MICRO_KIND;
            b = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            // createVideoThumbnail can return null, in which case nothing is encoded and retJson
            // stays null.
            if (b != null) {
                retJson = new JSONObject();
                baos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 100, baos);
                String images = Base64Utils.encodeToString(
                        baos.toByteArray(), 2);
                retJson.put("localFileName", videoPath);
                retJson.put("thumbnail", images);
                baos.flush();
                baos.close();
                b.recycle();
            }
        } catch (Throwable t) {
            MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t="
                    + t + ",videoPath" + videoPath);
            // Any failure, even one after keys were already put, discards the partial JSON so the
            // caller gets null.
            retJson = null;
            if (b != null) {
                b.recycle();
            }
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    MLog.error("handleVideoThumbnailRetToWeb",
                            "[handleVideoThumbnailRetToWeb].e=" + e);
                }
            }
        }
        return retJson;
    }
    /**
     * Decodes the image at a reduced sample size aimed near 96x96. It re-encodes as JPEG when the
     * path ends with jpg or jpeg, and as PNG otherwise. Returns the base64 text with the path, or
     * null for an empty path or any caught Throwable.
     */
    public static JSONObject handleImgThumbnailToBase64(String imgPath) {
        if (StringUtils2.empty(imgPath)) {
            MLog.warn("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
            return null;
        }
        Bitmap bitmap = null;
        JSONObject retJson = null;
        ByteArrayOutputStream baos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, options); //此时返回的bitmap为null
            //options.outHeight为原始图片的高
            options.inJustDecodeBounds = false;
            final int PREFER_THUMBNAIL_WIDTH = 96;
            final int PREFER_THUMBNAIL_HEIGHT = 96;
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin  w=" + options.outWidth + ",h=" + options.outHeight);
            int widthSampleSize = options.outWidth / PREFER_THUMBNAIL_WIDTH;
            int heightSampleSize = options.outHeight / PREFER_THUMBNAIL_HEIGHT;
            // The smaller ratio is used so the shorter side is not sampled below about 96 pixels.
            // A 1000x600 image gives 10 and 6, so inSampleSize becomes 6. An image under 96 on
            // either side gives 0, which the next check raises to 1.
            options.inSampleSize = widthSampleSize < heightSampleSize ? widthSampleSize : heightSampleSize;
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            // The suffix test is case-sensitive, so a path ending in JPG is encoded as PNG.
            if (imgPath.endsWith("jpg") || imgPath.endsWith("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }
            String base64Img = Base64Utils.encodeToString(baos.toByteArray(), 2);
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + options.outWidth + ",h=" + options.outHeight
                    + ",inSampleSize=" + options.inSampleSize + ",base64Img.size="
                    + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));
            retJson = new JSONObject();
            retJson.put("thumbnail", base64Img);
            retJson.put("localFileName", imgPath);
            baos.close();
            bitmap.recycle();
        } catch (Throwable e) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException ioe) {
                    MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + ioe.getMessage());
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + e + ",imgs=" + imgPath);
        }
        return retJson;
    }
}
