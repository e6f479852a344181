/*
 * Turns a content Uri into a local file path by copying the Uri's data into the app's private
 * files directory. getFilePathFromURI takes the file name from the last segment of the Uri path.
 * copyFile then opens the Uri through the ContentResolver, and copyStream moves the bytes through
 * 1024-byte buffers.
 */
package com.yy.mobile.photoselect;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePathUtil {
    private static final String TAG = "GetImagePathUtil";
    /**
     * 通过uri得到路径
     * @param context
     * @param contentUri
     * @return
     */
    public static String getFilePathFromURI(Context context, Uri contentUri) {
        // Returns the copy's absolute path, or null when the Uri yields no file name or no file
        // exists afterwards; a file of the same name already in the directory is overwritten.
        MLog.info(TAG, "context value is " + context + " contentUri value is " + contentUri);
        //copy file and send new file path
        String fileName = null;
        File wallpaperDirectory = context.getFilesDir();
        fileName = getFileName(contentUri);
        MLog.info(TAG, "fileName value is " + fileName);
        if(!TextUtils.isEmpty(fileName)) {
            File copyFile = new File(wallpaperDirectory + File.separator + fileName);
            copyFile(context, contentUri, copyFile);
            return copyFile.exists() ? copyFile.getAbsolutePath() : null;
        }
        return null;
    }

    /**
     * For a Uri path "/external/images/media/42" the name is "42"; a path ending in '/' gives "",
     * which the caller treats as no name, and a null Uri or path gives null.
     */
    private static String getFileName(Uri contentUri) {
        if(contentUri == null){
            return null;
        }
        String fileName = null;
        String uriPath = contentUri.getPath();
        int cut = uriPath != null ? uriPath.lastIndexOf('/') : -1;
        MLog.info(TAG, "cut value is " + cut);
        if (cut != -1) {
            fileName = uriPath.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Errors are logged rather than thrown, and a partly written destination is deleted so the
     * caller finds no file.
     */
    private static void copyFile(Context context, Uri sourceUri, File destFile) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(sourceUri);
            if(is == null) return;
            OutputStream os = new FileOutputStream(destFile);
            copyStream(is, os);
            is.close();
            os.close();
        } catch (Exception e) {
            MLog.error(TAG, "copyFile method error: " + e.getMessage());
            destFile.delete();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    MLog.error(TAG, "IO close error: " + e.getMessage());
                }
            }
        }
    }
    /**
     * 文件拷贝
     *
     * @param in
     * @param out
     * @throws IOException
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // flag counts the chunks copied and is logged after each one; both buffered streams, and
        // the streams they wrap, are closed in finally whether or not the copy succeeds.
        int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];

        BufferedInputStream bin = new BufferedInputStream(in, BUFFER_SIZE);
        BufferedOutputStream bout = new BufferedOutputStream(out, BUFFER_SIZE);
        int len = 0;
        try {
            int flag = 0;
            while ((len = bin.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
                flag ++ ;
                MLog.error(TAG, "flag value is：" + flag);
            }
        } finally {
            try {
                bout.flush();
                bout.close();
                bin.close();
            } catch (IOException e) {
                MLog.error(TAG, "IO close error: " + e.getMessage());
            }
        }

    }
}
