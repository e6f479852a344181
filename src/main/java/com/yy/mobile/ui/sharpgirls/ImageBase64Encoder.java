/*
 * Turns local image files into a JSON array string of base64 thumbnails. Each path is decoded at a
 * reduced size that fits a requested bound, then recompressed as JPEG or PNG according to its file
 * extension and base64-encoded. The result is wrapped in an object that holds the data under
 * "thumbnail" and the path under "localFileName". The array and list entry points loop over the
 * paths and drop any that fail, returning "" instead of an empty array when none succeed.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageBase64Encoder {
    /**
     * Array overload with a fixed 1280x720 bound; null, empty or all-failing input yields ""
     * rather than "[]".
     */
    public static String handleImageToBase64JsonStr(String[] imgs) {
        if (imgs == null || imgs.length <= 0) {
            return "";
        }

        JSONArray imgsArray = new JSONArray();
        for (int i = 0; i < imgs.length; i++) {
            // A null here means the path was empty or decoding, compressing or encoding failed;
            // that image is skipped so the remaining ones are still added.
            JSONObject imgJson = handleImageToBase64(imgs[i], 1280, 720);
            if (imgJson != null) {
                imgsArray.put(imgJson);
            }
        }

        if (imgsArray.length() > 0) {
            MLog.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + imgsArray.length());
            return imgsArray.toString();
        }

        return "";
    }

    /**
     * Gives the same result as the array overload by passing the same 1280x720 bound to the
     * compressing variant.
     */
    public static String handleImageToBase64JsonStr(List<String> imgs) {
        return handleImageToBase64JsonStrWithCompress(imgs, 1280, 720);
    }

    /**
     * Same loop as the array version, but the caller picks the bounds, which go straight into the
     * sample-size calculation for every image.
     */
    public static String handleImageToBase64JsonStrWithCompress(List<String> imgs, int maxWidth, int maxHeight) {
        if (imgs == null || imgs.size() <= 0) {
            return "";
        }

        JSONArray imgsArray = new JSONArray();
        for (int i = 0; i < imgs.size(); i++) {
            JSONObject imgJson = handleImageToBase64(imgs.get(i), maxWidth, maxHeight);
            if (imgJson != null) {
                imgsArray.put(imgJson);
            }
        }

        if (imgsArray.length() > 0) {
            MLog.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + imgsArray.length());
            return imgsArray.toString();
        }

        return "";
    }

    /**
     * Returns null for an empty path or for any Throwable raised during decoding, compressing or
     * encoding; the catch block closes the stream and recycles the bitmap before logging.
     */
    public static JSONObject handleImageToBase64(String imgPath, int reqWidth, int reqHeight) {
        if (StringUtils2.empty(imgPath)) {
            MLog.warn("handleImageToBase64", "[handleImageToBase64].imgPath is null");
            return null;
        }

        JSONObject imgJson = null;
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        try {
            // First pass only reads the image bounds to pick a sample size.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            // With inJustDecodeBounds set, decodeFile only fills outWidth/outHeight and returns
            // null, so the flag must be cleared here or the second decode would also produce no
            // bitmap.
            options.inJustDecodeBounds = false;
            // The sample size comes from the source dimensions read just above, compared with the
            // requested width and height.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            MLog.info("handleImageToBase64", "[handleImageToBase64].Img origin " +
                    " w=" + options.outWidth + ",h=" + options.outHeight + ",reqw=" + reqWidth + ",reqh=" + reqHeight + ",simple=" + options.inSampleSize);

            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, options);

            final String contentType;
            // Takes the text after the last dot: "x/pic.JPG" gives "JPG" and JPEG output; for
            // "x/pic." typeIndex equals the length, so contentType is null and PNG is used; with
            // no dot typeIndex is 0 and the whole path is compared.
            final int typeIndex = imgPath.lastIndexOf(".") + 1;
            if (typeIndex < imgPath.length()) {
                contentType = imgPath.substring(typeIndex, imgPath.length());
            } else {
                contentType = null;
            }

            if (StringUtils2.empty(contentType)
                    || (!contentType.equalsIgnoreCase("jpg")
                    && !contentType.equalsIgnoreCase("jpeg"))) {
                // Anything other than jpg/jpeg, case-insensitive, is written as PNG, a lossless
                // format for which the quality value of 80 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }

            String base64Img = Base64Utils.encodeToString(baos.toByteArray(), 2);
            MLog.info("handleImageToBase64", "[handleImageToBase64].Img now w=" + options.outWidth +
                    ",h=" + options.outHeight + ",inSampleSize=" + options.inSampleSize
                    + ",base64Img.size=" + base64Img.length()
                    + ",base64Img=" + base64Img.substring(0, 50));

            imgJson = new JSONObject();
            imgJson.put("thumbnail", base64Img);
            imgJson.put("localFileName", imgPath);

            // The success path releases the stream and bitmap itself; the catch block does the
            // same when a step fails.
            baos.close();
            bitmap.recycle();
        } catch (Throwable e) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException ioe) {
                    MLog.error("handleImageToBase64", "[handleImageToBase64].IOException=" + ioe.getMessage());
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }

            MLog.error("handleImageToBase64", "[handleImageToBase64].e=" + e + ",imgs=" + imgPath);
        }

        return imgJson;
    }
}
