package com.heytap.mid_kit.common.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.heytap.browser.common.log.CommonLog;

import java.io.File;

public class FileUriUtils {
    private static String TAG = "x";

    private static Uri forceGetFileUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Turn off StrictMode's file:// exposure check so a raw file URI can be handed out
            try {
                // Called by reflection because the method is not public API; a failure is only
                // logged, and the file Uri is still returned.
                StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e2) {
                CommonLog.e(TAG, e2.toString());
            }
        }
        return Uri.parse("file://" + file.getAbsolutePath());
    }

    /**
     * Returns null for a null context, a missing file or an ungranted WRITE_EXTERNAL_STORAGE
     * permission (0 is PERMISSION_GRANTED). Otherwise it always returns a Uri, because
     * forceGetFileUri cannot return null.
     */
    public static Uri getFileUri(Context context, FileContentType fileContentType, File file) {
        if (context == null) {
            CommonLog.e(TAG, "getFileUri current activity is null.");
            return null;
        } else if (file == null || !file.exists()) {
            CommonLog.e(TAG, "getFileUri file is null or not exists.");
            return null;
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            CommonLog.e(TAG, "getFileUri miss WRITE_EXTERNAL_STORAGE permission.");
            return null;
        } else {
            Uri uri = null;
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file);
            } else {
                // A null type is treated as FILE, and TEXT shares the general files lookup.
                FileContentType fileContentType2 = fileContentType == null ? FileContentType.FILE : fileContentType;
                switch (fileContentType2) {
                    case VIDEO:
                        uri = getVideoContentUri(context, file);
                        break;
                    case TEXT:
                    case FILE:
                        uri = getFileContentUri(context, file);
                        break;
                    default:
                        break;
                }
            }
            return uri == null ? forceGetFileUri(file) : uri;
        }
    }

    /**
     * Queries by absolute path first and inserts a row only when none is found, so this call can
     * add a MediaStore entry. The insert may return null, in which case the caller falls back to a
     * file Uri.
     */
    private static Uri getVideoContentUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Uri uri = null;
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (query != null) {
            if (query.moveToFirst()) {
                // The id is read as an int and widened to long for the appended path.
                int id = query.getInt(query.getColumnIndex("_id"));
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (long) id);
                // Built only for the debug log line; the returned Uri is the one above.
                Uri withAppendedPath = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
                CommonLog.d(TAG, "URI = " + uri.toString() + " xx " + withAppendedPath.toString());
            }
            query.close();
        }
        if (uri == null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return uri;
    }

    /**
     * Unlike the video lookup, it never inserts: it gives null when the cursor is null or no row
     * matches.
     */
    private static Uri getFileContentUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        String[] strArr = {"_id"};
        Cursor query = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), strArr, "_data=? ", new String[]{absolutePath}, null);
        if (query == null) {
            return null;
        }
        Uri uri = null;
        if (query.moveToFirst()) {
            uri = MediaStore.Files.getContentUri("external", query.getInt(query.getColumnIndex("_id")));
        }
        query.close();
        return uri;
    }

    public static void deleteFileFromUri(File file, Context context) {
        // The VIDEO lookup inserts a row when none exists, so a video MediaStore does not yet know
        // is added and then deleted. File Uris, including every result below API 24, are skipped.
        Uri fileUri = getFileUri(context, FileContentType.VIDEO, file);
        if (fileUri == null || !"content".equals(fileUri.getScheme())) {
            return;
        }
        int delete = context.getContentResolver().delete(fileUri, null, null);
        CommonLog.i(TAG, "deleteFileFromUri " + delete);
    }
}
