package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.util.log.MLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers for the UI code.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap to exactly width x height with filtering. Returns null for a missing or
     * recycled bitmap or a non-positive size; the source itself when it already has that size.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales both sides of the bitmap by the factor, as resize(bitmap, width, height) does.
     */
    public static Bitmap resize(Bitmap bitmap, float scale) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return resize(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    public static boolean isImage(java.io.File file) {
        return file != null && isImage(file.getPath());
    }

    /**
     * True when the file decodes as an image (its bounds alone are read).
     */
    public static boolean isImage(String path) {
        Rect size = decodeBmpSize(path);
        return size.width() > 0 && size.height() > 0;
    }

    /**
     * The image's width and height read from the file without decoding its pixels; empty when
     * it is no image.
     */
    public static Rect decodeBmpSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new Rect(0, 0, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Degrees the camera photo must turn to stand upright, from its EXIF orientation; 0 when it
     * has none or can not be read.
     */
    public static int getCameraPhotoOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            MLog.error("BitmapUtils", "getCameraPhotoOrientation " + path, e);
            return 0;
        }
    }

    /**
     * Rewrites the file as a JPEG of the given quality, sampled down to the configs' size and, when
     * rotate is set, turned upright by its EXIF orientation. False when it can not be decoded or
     * written.
     */
    public static boolean fixPictureOrientation(String path, boolean rotate, ImageConfigs imageConfigs, int quality) {
        Bitmap bitmap = com.yy.mobile.imageloader.BitmapUtils.decodeSampledBitmapFile(path, imageConfigs, rotate);
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            MLog.error("BitmapUtils", "fixPictureOrientation " + path, e);
            return false;
        }
    }
}
