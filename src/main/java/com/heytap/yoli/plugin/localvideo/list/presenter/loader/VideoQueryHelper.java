/*
 * Reads video rows from the external media store through a ContentResolver and maps them to
 * LocalVideoInfo objects. The count and search methods choose their query form by API level. Below
 * Q the count uses a count(*) projection, and paging is appended to the sort-order string; on R
 * and later, paging goes through ContentResolver query arguments. doSearch is the shared row
 * mapper and closes the cursor it receives. deleteMediaFile removes one video by file path and
 * handles the scoped-storage permission prompt.
 */
package com.heytap.yoli.plugin.localvideo.list.presenter.loader;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoQueryHelper {
    private String TAG = VideoQueryHelper.class.getSimpleName();
    private ContentResolver mContentResolver;
    private String[] thumbnailColumns = {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID
    };

    /**
     * Every column that doSearch reads by name must be listed here, since getColumnIndex returns
     * -1 for a column absent from the projection.
     */
    private String[] videoColumns = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.SIZE
    };

    public VideoQueryHelper(Context context) {
        mContentResolver = context.getContentResolver();
    }

    public int getVideosCount() {
        long time = System.currentTimeMillis();
        Cursor cursor;
        // On Q and later, the count is the number of rows in an _ID-only query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Video.Media._ID
                    },
                    null,
                    null,
                    null);
            int count = cursor.getCount();
            cursor.close();
            CommonLog.i(TAG, "getVideosCount consume time :" + (System.currentTimeMillis() - time));
            return count;
        } else {
            // Here the provider evaluates count(*) and returns one row whose first column holds
            // the total, which is read just below.
            cursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            "count(*) AS count"
                    },
                    null,
                    null,
                    null);
        }
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        CommonLog.i(TAG, "getVideosCount consume time :" + (System.currentTimeMillis() - time));
        return count;
    }

    /**
     * 根据path搜索视频文件
     */
    public List<LocalVideoInfo> search(int limit, int offset,String path) {
        long time = System.currentTimeMillis();
        // Matches rows whose stored file path equals path exactly, newest added first. Limit and
        // offset are appended as SQL text, so limit 1 and offset 0 give the sort order "date_added
        // DESC limit 1 OFFSET 0".
        Cursor cursor = mContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoColumns,
        MediaStore.Video.Media.DATA + " = ?",
                new String[]{String.valueOf(path)},
                MediaStore.Video.Media.DATE_ADDED + " DESC" + " limit " + limit + " OFFSET " + offset);
        List<LocalVideoInfo> results = doSearch(cursor, limit, offset);
        CommonLog.i(TAG,"search path consume time :" + (System.currentTimeMillis() - time));
        return results;
    }

    public List<LocalVideoInfo> search(int limit, int offset) {
        long time = System.currentTimeMillis();
        Cursor cursor;
        // On R and later, paging goes in ContentResolver query arguments; Q and older versions use
        // the sort-order string. Both forms order by DATE_ADDED descending, so offset 0 is the
        // most recently added video, and Integer.MAX_VALUE as limit asks for every row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Video.Media.DATE_ADDED + " DESC");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            cursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoColumns,
                    queryArgs,
                    null);
        } else {
            cursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoColumns,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC" + " limit " + limit + " OFFSET " + offset);
        }
        List<LocalVideoInfo> results = doSearch(cursor, limit, offset);
        CommonLog.i(TAG, "search  consume time :" + (System.currentTimeMillis() - time));
        return results;
    }

    /**
     * Runs one query against the thumbnail table and returns the first matching path, or null when
     * the store has no thumbnail for this id.
     */
    private String getThumbnailPath(int id) {
        Cursor mCursor = mContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                thumbnailColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);

        String thumbnailPath_q = null;
        if (mCursor.moveToFirst()) {
            thumbnailPath_q = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            CommonLog.i(TAG, "thumbnail path" + thumbnailPath_q);
        } else {
            CommonLog.w(TAG, "no thumbnail path ");
        }
        mCursor.close();
        return thumbnailPath_q;
    }

    private List<LocalVideoInfo> doSearch(Cursor cursor, int limit, int offset) {
        // A null cursor yields an empty list rather than null, so callers can read its size
        // without a check.
        if (cursor == null) {
            return new ArrayList<>();
        }
        List<LocalVideoInfo> results = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LocalVideoInfo vi = new LocalVideoInfo();
                // The row id is the key both for the content URI and for the thumbnail lookup.
                int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                //数据库中的路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                //获取任意类型存储设备中的View路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later, the stored URI is the collection content URI with the id
                    // appended, so id 57 gives the external video URI ending in /57; earlier
                    // versions store the DATA file path instead.
                    Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                    if (videoUri != null) {
                        vi.setUri(videoUri.toString());
                    }
                    CommonLog.d(TAG,"URI:"+videoUri);
                } else {
                    vi.setUri(path);
                }
                // This adds one query per row, so a page of n videos costs n + 1 queries.
                vi.setThumbnailPath(getThumbnailPath(videoId));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                // DATE_TAKEN, not the DATE_ADDED used for ordering, becomes the create time.
                long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                double latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.Media.LATITUDE));
                double longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.Media.LONGITUDE));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                vi.setLocalPath(path);
                vi.setDuration(duration);
                vi.setMimeType(mime_type);
                vi.setCreateTime(datetaken);
                vi.setWidth(width);
                vi.setHeight(height);
                vi.setLantitude(latitude);
                vi.setLongtitude(longitude);
                vi.setResolution(resolution);
                vi.setSize(size);
                CommonLog.d(TAG, " VideoInfo: " + vi.toString());
                results.add(vi);
            } while (cursor.moveToNext());
        }
        // The caller's cursor is closed here and must not be used afterwards; limit and offset
        // serve only this log line.
        cursor.close();
        CommonLog.i(TAG, "search limit: " + limit + " offset :" + offset);
        return results;
    }


    /**
     * Returns 0 when deleted. Returns 1 when no row matches, no focused activity was found or the
     * permission request fails. Returns 2 once a RecoverableSecurityException led to a permission
     * request.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static int deleteMediaFile(Context context, LocalVideoInfo deleteVideoInfo) {
        // Starts at 1 so that every path which neither deletes nor launches the prompt returns it.
        int result = 1;
        String[] projection = {
                MediaStore.Video.Media._ID
        };
        // Looks up rows by exact file path, and only the first match is deleted.
        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArg = {deleteVideoInfo.getLocalPath()};
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                collection,
                projection,
                selection,
                selectionArg,
                null
        );
        // An empty result leaves result at 1 and skips the delete.
        if (cursor.moveToFirst()) {
            // Found the file.
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media._ID));

            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            try {
                resolver.delete(contentUri, null, null);
                // Set whenever delete returns without throwing.
                result = 0;
            } catch (RecoverableSecurityException e) {
                CommonLog.d("VideosContentResolver", "not common directory, need permissions!");
                // The exception carries a user action. Launching its IntentSender from the focused
                // activity shows the consent prompt, and that activity gets the outcome in
                // onActivityResult with request code 42. The delete is not retried here.
                try {
                    Activity activity = HostInterface.getHostInterface().get(IAppStatic.class).getCurrentFocusedActivity();
                    if (activity == null) {
                        CommonLog.d("VideosContentResolver", "currentFocusedActivity is null!");
                    } else {
                        activity.startIntentSenderForResult(e.getUserAction().getActionIntent().getIntentSender(), 42, null, 0, 0, 0);
                        result = 2;
                    }
                } catch (Exception sendIntentException) {
                    // A failure in finding the activity or sending the intent is only logged and
                    // leaves result at 1.
                    CommonLog.d("VideosContentResolver", "delete SendIntentException:" + sendIntentException.getMessage());
                }
            }
        }
        cursor.close();

        return result;
    }

}
