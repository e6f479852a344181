/*
 * Writes a bitmap to a given path as a JPEG at quality 100, reporting success as a boolean instead
 * of throwing.
 */
package com.yy.mobile.sdkwrapper.player.vod;

import android.graphics.Bitmap;
import android.os.Environment;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;

public class ReplayUtil {
    private static final String TAG = "ReplayUtil";

    public static boolean saveBitmapToSdCard(Bitmap bitmap, String filePath) {
        MLog.info(TAG, "[saveBitmapToSdCard],filePath:" + filePath);

        if (null == bitmap) {
            MLog.info(TAG, "[saveBitmapToSdCard],bitmap == null");
            return false;
        }

        // Any file already at the path is deleted first, before the storage check runs.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            // Writing goes ahead only when external storage reports MEDIA_MOUNTED; otherwise it
            // logs and returns false.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream fos = new FileOutputStream(file);
                // The finally block closes the stream even when compress or flush throws; that
                // exception then reaches the outer catch and yields false.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return true;
            } else {
                MLog.error(TAG, "[saveBitmapToSdCard] can not find sdcard!");
                return false;
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
            return false;
        }
    }
}
