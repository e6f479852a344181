/*
 * Bitmap helpers that shrink images by decode sampling, by lowering JPEG quality, or by matrix
 * scaling. They also turn a video frame or an image file into a small base64 thumbnail inside a
 * JSONObject. The compress and scale helpers return either the input bitmap or a new one. When
 * they return a new one, they pass the input to recycleBitmap. The thumbnail methods return null
 * on empty paths and on most failures, logging the cause.
 */
package com.garvato.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 图片缩放
 */
public final class ImageThumbnailUtils {

    /**
     * Recycles only on SDK versions below 11. On newer versions it does nothing and leaves the
     * bitmap's memory to the garbage collector.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < 11) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 使用采样的方式读取bitmap
     */
    public static Bitmap sampleBitmap(Bitmap bitmap, int reqW, int reqH) {
        // Re-encodes the bitmap as JPEG, reads just its bounds, then decodes again with a sample
        // size. For example, 1000x600 with a request of 300x300 gives ceil(3.33)=4 and ceil(2)=2,
        // so the larger value, 4, is used.
        Bitmap imageBmp = null;
        BitmapFactory.Options opts;
        ByteArrayOutputStream baos;

        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decode fills only outWidth and outHeight and returns no
        // pixels. That makes imageBmp null, which recycleBitmap tolerates.
        imageBmp = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, opts);

        //1、量测目标图与显示图的大小，计算采样比例
        int imageW = opts.outWidth;
        int imageH = opts.outHeight;
        int inSampleSizeW = (int) Math.ceil((float) imageW / (float) reqW);
        int inSampleSizeH = (int) Math.ceil((float) imageH / (float) reqH);

        //2、实质读取目标图的数据
        if (inSampleSizeW > 1 || inSampleSizeH > 1) {
            if (inSampleSizeW > inSampleSizeH) opts.inSampleSize = inSampleSizeW;
            else opts.inSampleSize = inSampleSizeH;
        }

        opts.inJustDecodeBounds = false;

        Bitmap sampledBmp = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, opts);
        recycleBitmap(imageBmp);
        return sampledBmp;
    }

    /**
     * 循环降低质量压缩，直到达到目标大小
     *
     * @param limitSize（KB）
     */
    public static Bitmap compressToLimit(Bitmap bitmap, int limitSize) {
        // Starts at quality 100 and steps down by 10 until the size in whole KB is at most
        // limitSize, or quality reaches 0, which takes at most 10 tries. For example, with a limit
        // of 100, a 250 KB result is re-encoded at 90, then 80, and so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] data;
        int compressCount = 0;
        int qualit = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, qualit, baos);
        data = baos.toByteArray();
        // The size uses integer division, so 100.9 KB counts as 100 and passes a limit of 100.
        if (data.length / 1024 > limitSize) {
            while (data.length / 1024 > limitSize && qualit > 0) {
                baos.reset();
                qualit -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualit, baos);
                data = baos.toByteArray();
                compressCount++;
            }
        }

        // Only when at least one re-encode happened are the final JPEG bytes decoded into a new
        // bitmap and the input recycled. Otherwise the input comes back untouched.
        if (compressCount != 0) {   //说明图片有进行压缩
            Bitmap compressed = BitmapFactory.decodeByteArray(data, 0, data.length);
            recycleBitmap(bitmap);
            return compressed;
        }
        return bitmap;
    }

    /**
     * 如果图片超过100kb，就按比例缩放图片
     */
    public static Bitmap compressToDefaultSize(Bitmap bitmap) {
        Bitmap bmp = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        double sdv;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // The division is done on ints before widening to double, so length is always a whole
        // number of KB.
        double length = bytes.length / 1024;
        //  超过100kb时缩放
        if (length > 100) {
            // Dividing each side by sqrt(sdv) shrinks the pixel count by sdv. For example, 400 KB
            // gives sdv=4 and a divisor of 2, so 1000x800 becomes 500x400.
            sdv = length / 100;
            bmp = scaleBitmap(bitmap, width / Math.sqrt(sdv), height / Math.sqrt(sdv));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            recycleBitmap(bitmap);
            return bmp;
        } else {
            return bitmap;
        }

    }

    /**
     * 按目标宽高对图片进行缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double newW, double newH) {

        float imageW = bitmap.getWidth();
        float imageH = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Separate x and y factors map the current size to newW x newH. createBitmap then builds
        // the result with filtering enabled.
        matrix.postScale(((float) newW) / imageW, ((float) newH) / imageH);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) imageW, (int) imageH, matrix,
                true);

        return resizedBitmap;
    }


    /**
     * Grabs a MICRO_KIND frame from the video and encodes it as PNG and base64 without line
     * breaks. It returns JSON with keys localFileName and thumbnail, or null if the path is empty,
     * no frame is produced, or anything throws.
     */
    public static JSONObject handleVideoThumbnailToBase64(String videoPath) {
        if (StringUtils2.empty(videoPath)) {
            MLog.warn("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
            return null;
        }
        Bitmap bitmap = null;
        String base64Img = null;
        JSONObject jsonObj = null;
        ByteArrayOutputStream baos = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);//获取视频的截图
            if (bitmap != null) {
                jsonObj = new JSONObject();
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                base64Img = Base64Utils.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                jsonObj.put("localFileName", videoPath);
                jsonObj.put("thumbnail", base64Img);
                baos.flush();
                baos.close();
                bitmap.recycle();
                return jsonObj;
            }
        } catch (Throwable e) {
            MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t=" + e + ",videoPath" + videoPath);
            // Frees the frame and closes the stream on failure; a failed close is only logged.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e1) {
                    MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].e=" + e1);
                }
            }
        }

        return null;
    }

    /**
     * Decodes the image in two passes, first for bounds and then sampled down toward 96 pixels. It
     * encodes the result as JPEG or PNG, then as base64, and returns it in JSON under keys
     * thumbnail and localFileName.
     */
    public static JSONObject handleImgThumbnailToBase64(String imgPath) {
        if (StringUtils2.empty(imgPath)) {
            MLog.warn("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
            return null;
        }
        Bitmap bitmap = null;
        String base64Img = null;
        JSONObject jsonObj = null;
        ByteArrayOutputStream baos = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            options.inJustDecodeBounds = false;


            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin  w=" + options.outWidth + ",h=" + options.outHeight);
            int mtargetSize = 96;
            // The division is on ints, so Math.round gets an already truncated value. For example,
            // 1080/96 gives 11.
            int heightRatio = Math.round(options.outHeight / mtargetSize);
            int widthRatio = Math.round(options.outWidth / mtargetSize);

            // Takes the smaller ratio so the shorter side stays around 96 pixels or more. For
            // example, 1920x1080 gives ratios 20 and 11, and 11 is used.
            if (widthRatio < heightRatio) {
                heightRatio = widthRatio;
            }
            // A ratio of 0 happens when a side is under 96 pixels, and it is raised to 1, meaning
            // no sampling.
            options.inSampleSize = heightRatio > 0 ? heightRatio : 1;

            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, options);

            // The suffix check is case-sensitive, so "JPG" or "JPEG" paths are encoded as PNG.
            if (imgPath.endsWith("jpg") || imgPath.endsWith("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }

            base64Img = Base64Utils.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            // After the second decode, outWidth and outHeight hold the sampled size rather than
            // the original.
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + options.outWidth + ",h=" + options.outHeight + ",inSampleSize=" + options.inSampleSize
                    + ",base64Img.size=" + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));

            jsonObj = new JSONObject();
            jsonObj.put("thumbnail", base64Img);
            jsonObj.put("localFileName", imgPath);

            baos.close();
            bitmap.recycle();
            return jsonObj;
        } catch (Throwable e) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e1) {
                    MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + e1.getMessage());
                }

            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + e + ",imgs=" + imgPath);
        }
        // Reached only after an exception. jsonObj is still null unless the failure came after it
        // was created.
        return jsonObj;
    }
}
