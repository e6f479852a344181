/*
 * Turns a local File into a Uri that can be handed to other apps, and deletes videos through the
 * media store. getFileUri first requires a context, an existing file and the
 * WRITE_EXTERNAL_STORAGE permission, and returns null if any is missing. Below Android N it
 * returns a plain file uri. From N on it asks the media store, through getVideoUri for videos or
 * getFilesUri for text and generic files, and falls back to parseFileUri when no content uri is
 * found. deleteFileFromUri reuses that path with the video type.
 */
package com.heytap.mid_kit.common.utils;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.heytap.browser.common.log.CommonLog;

import java.io.File;
import java.lang.reflect.Method;

public class FileUriHelper {
    private static String TAG = "u";

    public static Uri getFileUri(Context activity, FileContentType type, File file) {
        if (activity == null) {
            CommonLog.e(TAG, "getFileUri current activity is null.");
            return null;
        }
        if (file == null || !file.exists()) {
            CommonLog.e(TAG, "getFileUri file is null or not exists.");
            return null;
        }

        int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            CommonLog.e(TAG, "getFileUri miss WRITE_EXTERNAL_STORAGE permission.");
            return null;
        }

        Uri contentUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            contentUri = Uri.fromFile(file);
        } else {
            FileContentType contentType = type;
            // A null type is treated as FILE. Any type without a case leaves contentUri null,
            // which leads to the fallback below.
            if (contentType == null) {
                contentType = FileContentType.FILE;
            }
            switch (contentType) {
                case VIDEO:
                    contentUri = getVideoUri(activity, file);
                    break;
                case TEXT:
                case FILE:
                    contentUri = getFilesUri(activity, file);
                    break;
                default:
                    break;
            }
        }
        if (contentUri == null) {
            contentUri = parseFileUri(file);
        }
        return contentUri;
    }

    private static Uri parseFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // allow file:// uris to be exposed on N and later
            try {
                Method method = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                method.invoke(null);
            } catch (Exception e) {
                CommonLog.e(TAG, e.toString());
            }
        }
        return Uri.parse("file://" + file.getAbsolutePath());
    }

    /**
     * Looks up the video's content uri in the media store, inserting the file when it is not there.
     */
    private static Uri getVideoUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        // Matches rows on the DATA column, which stores the file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // baseUri and uri1 are built only for the debug log; the returned uri comes from
                // EXTERNAL_CONTENT_URI plus the row id.
                Uri baseUri = Uri.parse("content://media/external/video/media");
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                Uri uri1 = Uri.withAppendedPath(baseUri, "" + id);
                CommonLog.d(TAG, "URI = " + uri.toString() + " xx " + uri1.toString());
            }
            cursor.close();
        }
        // insert can return null, and getFileUri then replaces that with a file uri.
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }

        return uri;
    }

    private static Uri getFilesUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID};
        // Looks the path up in the external volume's generic files table; Images.Media.DATA is the
        // same path column. Unlike the video lookup, no row is inserted, so an unknown path gives
        // null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection,
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = MediaStore.Files.getContentUri("external", id);
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * Deletes the video file through its content uri.
     */
    public static void deleteFileFromUri(File file, Context context) {
        Uri uri = FileUriHelper.getFileUri(context, FileContentType.VIDEO, file);

        if (uri == null || !"content".equals(uri.getScheme())) {
            CommonLog.e(TAG, "deleteFileFromUri no content uri.");
            return;
        }
        // delete returns the number of rows removed, which is logged.
        int delete = context.getContentResolver().delete(uri, null, null);

        CommonLog.i(TAG, "deleteFileFromUri " + delete);
    }


}
