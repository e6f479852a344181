/*
 * Reads video rows from the external MediaStore and turns them into LocalVideoInfo objects.
 * getVideosCount counts rows. queryPage and queryByPath fetch newest-first slices ordered by
 * date_added. buildVideoInfos converts each row and runs one extra thumbnail query per video.
 * deleteVideo separately removes a video found by its file path. When the platform demands user
 * consent, it launches that request from the currently focused activity.
 */
package com.heytap.yoli.plugin.localvideo.list.loader.source;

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

/**
 * 视频查询流程
 * 1. 获取视频列表
 * 2. 根据视频id查询视频缩略图
 * 合并两部分信息
 **/
public class VideoContentReader {

    private ContentResolver mContentResolver;
    /**
     * Used only by queryThumbnailPath to read a video's thumbnail file path by its id.
     */
    private String[] thumbnailProjection = new String[]{MediaStore.Video.Thumbnails.DATA
            , MediaStore.Video.Thumbnails.VIDEO_ID};
    /**
     * Every column that buildVideoInfos reads by name must be listed here, because the cursor
     * holds only the projected columns.
     */
    private String[] videoProjection = new String[]{MediaStore.Video.Media._ID
            , MediaStore.Video.Media.DATA
            , MediaStore.Video.Media.DURATION
            , MediaStore.Video.Media.MIME_TYPE
            , MediaStore.Video.Media.DATE_TAKEN
            , MediaStore.Video.Media.WIDTH
            , MediaStore.Video.Media.HEIGHT
            , MediaStore.Video.Media.LATITUDE
            , MediaStore.Video.Media.LONGITUDE
            , MediaStore.Video.Media.RESOLUTION
            , MediaStore.Video.Media.SIZE
    };
    private String TAG = VideoContentReader.class.getSimpleName();

    public VideoContentReader(Context context) {
        this.mContentResolver = context.getContentResolver();
    }

    public int getVideosCount() {
        long startTime = System.currentTimeMillis();
        // Selects only the id column, so the cursor's row count is the number of videos.
        Cursor videoCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, null, null, null);
        // A null cursor counts as zero videos, which sends the loader to its single
        // load-everything query.
        if (videoCursor == null) {
            return 0;
        }
        videoCursor.moveToFirst();
        int videoCount = videoCursor.getCount();
        CommonLog.i(TAG, "getVideosCount consume time :" + (System.currentTimeMillis() - startTime));
        videoCursor.close();
        return videoCount;
    }

    /**
     * 指定路径查询
     *
     * @param limite 返回条数
     * @param offset 首偏移
     * @param path   视频文件路径
     * @return 视频列表
     */
    public List<LocalVideoInfo> queryByPath(int limite, int offset, String path) {
        long startTime = System.currentTimeMillis();
        // Matches the exact stored file path through a bound argument. String.valueOf turns a null
        // path into the text "null".
        String where = MediaStore.Video.Media.DATA + " = ?";
        // Sort, limit and offset share one string. With limite 1 and offset 0 it reads "date_added
        // DESC limit 1 OFFSET 0", which selects the newest matching row.
        Cursor videoCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection, where, new String[]{String.valueOf(path)},
                "date_added DESC limit " + limite + " OFFSET " + offset);

        List<LocalVideoInfo> videos = buildVideoInfos(videoCursor, limite, offset);

        CommonLog.i(TAG, "search path consume time :" + (System.currentTimeMillis() - startTime));
        return videos;
    }

    /**
     * 分页查询
     *
     * @param limite 返回条数
     * @param offset 首偏移
     * @return 视频列表
     */
    public List<LocalVideoInfo> queryPage(int limite, int offset) {
        long startTime = System.currentTimeMillis();
        Cursor videoCursor;
        // From API level 30, sort, limit and offset travel in a Bundle of query arguments. Below
        // that level they are appended to the sort-order text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_added DESC");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limite);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            videoCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection, queryArgs, null);
        } else {
            videoCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection, null, null,
                    "date_added DESC limit " + limite + " OFFSET " + offset);
        }
        // buildVideoInfos converts and closes the cursor, so it is not closed here.
        List<LocalVideoInfo> videos = buildVideoInfos(videoCursor, limite, offset);
        CommonLog.i(TAG, "search  consume time :" + (System.currentTimeMillis() - startTime));
        return videos;
    }


    /**
     * 查找缩略图
     *
     * @param videoId 视频id
     * @return 缩略图路径，没有时返回 null
     */
    private String queryThumbnailPath(int videoId) {
        String path = null;
        // One query per video. The id is joined into the selection text, where it can only be
        // digits because it is an int.
        Cursor thumbnailCursor = mContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null, null);
        // Only the first matching thumbnail row is used. With no match, the path stays null and
        // the video gets no thumbnail.
        if (thumbnailCursor.moveToFirst()) {
            path = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            CommonLog.i(TAG, "thumbnail path" + path);

        } else {
            CommonLog.w(TAG, "no thumbnail path ");
        }
        thumbnailCursor.close();
        return path;
    }

    /**
     * 将查询结果转换为视频信息列表
     *
     * @param videoCursor 视频查询结果
     * @param limite      返回条数，仅用于日志
     * @param offset      首偏移，仅用于日志
     * @return 视频列表
     */
    private List<LocalVideoInfo> buildVideoInfos(Cursor videoCursor, int limite, int offset) {
        // Returns an empty list rather than null, so queryPage and queryByPath never return null.
        if (videoCursor == null) {
            return new ArrayList<>();
        }
        List<LocalVideoInfo> videos = new ArrayList<>();
        // moveToFirst is false for an empty cursor, which skips the loop and yields an empty list.
        if (videoCursor.moveToFirst()) {
            do {
                LocalVideoInfo info = new LocalVideoInfo();
                int id = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                String path =
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));

                // From API level 29 the URI is a content URI built from the row id, for example
                // the external video URI with /57 appended for id 57. On older levels the raw file
                // path serves as the URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri fileUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id);
                    if(fileUri != null) {
                        info.setUri(fileUri.toString());
                    }
                    CommonLog.d(TAG,"URI:" + fileUri);
                } else {
                    info.setUri(path);
                }

                // Runs a separate thumbnail query inside the loop, so a page of 25 videos costs 26
                // queries in total.
                info.setThumbnailPath(queryThumbnailPath(id));
                int duration =
                        videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                String mimetype = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));

                long dateTaken =
                        videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                int width =
                        videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                int height = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                double latitude =
                        videoCursor.getDouble(videoCursor.getColumnIndex(MediaStore.Video.Media.LATITUDE));

                double longtitude =
                        videoCursor.getDouble(videoCursor.getColumnIndex(MediaStore.Video.Media.LONGITUDE));

                long size =
                        videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                String resolution =
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                // The file path is stored as the local path on every API level, and deleteVideo
                // later looks rows up by it.
                info.setLocalPath(path);
                info.setDuration(duration);
                info.setMimeType(mimetype);
                info.setCreateTime(dateTaken);
                info.setWidth(width);
                info.setHeight(height);
                info.setLantitude(latitude);
                info.setLongtitude(longtitude);
                info.setResolution(resolution);
                info.setSize(size);
                CommonLog.d(TAG, " VideoInfo: " + info.toString());
                videos.add(info);

            } while (videoCursor.moveToNext());
        }
        // Closed only after the loop, so this cursor stays open while all the thumbnail queries
        // run.
        videoCursor.close();
        CommonLog.i(TAG, "search limit: " + limite + " offset :" + offset);
        return videos;
    }

    /**
     * 删除视频
     *
     * @return 0 删除成功，1 未删除，2 已请求用户授权
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static int deleteVideo(Context context, LocalVideoInfo videoInfo) {
        // Looks the row up by path to get its id, because the delete goes through the id-based
        // content URI.
        String projection[] = {MediaStore.Video.Media._ID};
        // The Images DATA constant names the same data column as the Video one, since both come
        // from the shared media columns.
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String selectionArgs[] = new String[]{videoInfo.getLocalPath()};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null);
        int ret = 1;
        // When no row has this path, the delete is skipped and ret keeps its initial 1.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id);

            try {
                contentResolver.delete(deleteUri, null, null);
                ret = 0;
            } catch (RecoverableSecurityException e) {
                CommonLog.d("VideosContentResolver", "not common directory, need permissions!");
                try {
                    Activity activity= HostInterface.getHostInterface().get(IAppStatic.class).getCurrentFocusedActivity();
                    if (activity ==null){
                        CommonLog.d("VideosContentResolver", "currentFocusedActivity is null!");
                    }else {
                        // Launches the consent screen with request code 42, so its result reaches
                        // that activity's onActivityResult. The delete is not retried here, so 2
                        // only means consent was requested.
                        activity.startIntentSenderForResult(e.getUserAction().getActionIntent().getIntentSender(),
                                42, null, 0, 0, 0);
                        ret = 2;
                    }
                } catch (Exception sendException) {
                    CommonLog.d("VideosContentResolver", "delete " + "SendIntentException:" + sendException.getMessage());
                }
            }
        }
        cursor.close();
        return ret;
    }
}
