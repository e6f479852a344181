/*
 * Turns local image files into Base64 JSON for upload. Each path is decoded downscaled toward a
 * requested size, re-compressed as JPEG or PNG and wrapped in a JSON object holding the Base64
 * thumbnail and the original path. The two list methods collect these objects into one JSON array
 * string. Any image that fails is skipped, and an empty string is returned when nothing could be
 * encoded.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>图片压缩并转为Base64 JSON </p>
 *
 */
public class ImageBase64Util {


    /**
     * Uses a fixed 1280x720 target; for example, three paths where one fails yield an array of two
     * objects.
     */
    public static String encodeImageArrayToJson(String[] imgPaths) {
        if (null == imgPaths || imgPaths.length <= 0) return "";
        JSONArray base64ImgList = new JSONArray();
        for (int i=0; i<imgPaths.length; i++) {
            JSONObject imageData = encodeImageToJsonObject(imgPaths[i], 1280, 720);
            if (null != imageData) {
                base64ImgList.put(imageData);
            }
        }
        // An empty array is reported as "" rather than "[]", so callers test for an empty string.
        if (base64ImgList.length() > 0) {
            MLog.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + base64ImgList.length());
            return base64ImgList.toString();
        }
        return "";
    }

    /**
     * Same 1280x720 defaults as the array variant, applied to a list.
     */
    public static String encodeImageListDefaultToJson(List<String> images) {
        return encodeImageListToJson(images, 1280, 720);
    }

    public static String encodeImageListToJson(List<String> images,int reqW, int reqH) {
        if (null == images || images.size() <= 0) return "";
        JSONArray base64ImgList = new JSONArray();
        for (int i=0; i<images.size(); i++) {
            JSONObject imageData = encodeImageToJsonObject(images.get(i), reqW, reqH);
            if (null != imageData) {
                base64ImgList.put(imageData);
            }
        }
        if (base64ImgList.length() > 0) {
            MLog.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + base64ImgList.length());
            return base64ImgList.toString();
        }
        return "";
    }



    /**
     * Returns null for an empty path or on any failure, since every Throwable is caught here.
     */
    public static JSONObject encodeImageToJsonObject(String iImagePath, int reqW, int reqH) {
        if (StringUtils2.empty(iImagePath)) {
            MLog.warn("handleImageToBase64", "[handleImageToBase64].imgPath is null");
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options bfOptions = null;
        JSONObject imageData = null;
        ByteArrayOutputStream baos = null;
        try {
            bfOptions = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile fills outWidth and outHeight without allocating pixels,
            // and the sample size is computed from them.
            bfOptions.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(iImagePath, bfOptions);
            // Must be reset before the second decode, or that decode would again return no bitmap.
            bfOptions.inJustDecodeBounds = false;
            bfOptions.inSampleSize = BitmapUtils.calculateInSampleSize(bfOptions, reqW, reqH);//压缩图片

            MLog.info("handleImageToBase64", "[handleImageToBase64].Img origin  w=" + bfOptions.outWidth +",h="+ bfOptions.outHeight + ",reqw="+reqW+",reqh="+reqH+",simple="+bfOptions.inSampleSize);

            // For "a/photo.JPG", lastIndexOf gives 7 and idx 8, so the extension is "JPG". With no
            // dot, idx is 0 and the whole path is taken. With a trailing dot, idx equals the
            // length and the extension stays null.
            int idx = iImagePath.lastIndexOf(".") + 1;
            String extenStr = null;
            if (idx < iImagePath.length()) {
                extenStr = iImagePath.substring(idx, iImagePath.length());
            }
            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(iImagePath, bfOptions);//压缩图片
            // Only jpg or jpeg, in any case, keeps JPEG; every other extension is written as PNG,
            // where the quality value has no effect.
            if (!StringUtils2.empty(extenStr) && (extenStr.equalsIgnoreCase("jpg") || extenStr.equalsIgnoreCase("jpeg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            }
            // NO_WRAP keeps the Base64 text on one line, so it embeds as a single JSON string.
            String base64Img = Base64Utils.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            MLog.info("handleImageToBase64", "[handleImageToBase64].Img now w=" + bfOptions.outWidth +",h="+ bfOptions.outHeight+",inSampleSize="+bfOptions.inSampleSize+",base64Img.size="+base64Img.length()+",base64Img="+base64Img.substring(0,50));

            imageData = new JSONObject();
            imageData.put("thumbnail", base64Img);
            imageData.put("localFileName", iImagePath);
            baos.close();
            baos = null;
            // The JSON object is already built, so recycling only frees the bitmap memory.
            bitmap.recycle();
        } catch (Throwable e) {
            // If decodeFile returned null, compress throws here, and this path cleans up and
            // leaves imageData null.
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e1) {
                    MLog.error("handleImageToBase64", "[handleImageToBase64].IOException=" + e1.getMessage());
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }

            MLog.error("handleImageToBase64", "[handleImageToBase64].e=" + e + ",imgs=" + iImagePath);
        }
        return imageData;
    }
}
