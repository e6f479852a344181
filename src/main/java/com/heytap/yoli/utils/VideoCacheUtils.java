/*
 * Finds a cached video for a URL in the ExoPlayer download cache and returns up to its first 50
 * bytes as text. getFileHeader opens a SimpleCache on the folder from getCachePath and picks a
 * cache key. It uses the URL itself when it has no videoId; otherwise it takes a stored key with
 * the same videoId and the same first query value. It reads the first span of that key through
 * readFileHeader and releases the cache in every case. Failures come back as fixed message strings
 * rather than exceptions.
 */
package com.heytap.yoli.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.NavigableSet;
import java.util.Set;

/**
 * @description: 获取缓存视频的文件头
 */
public class VideoCacheUtils {

    /**
     * Takes the text between the first '?' and the first '&', splits it on '=' and returns the
     * second part, so "a?x=1&videoId=2" gives "1". It returns "" when either mark is missing.
     */
    private static String getParamAfterQuery( String url) {
        String keyBeginStr = "?";
        String keyEndStr = "&";
        int begin = url.indexOf(keyBeginStr);
        int end = url.indexOf(keyEndStr);
        if(begin != -1 && end != -1){
            String videoIdparam = url.substring(begin+1,end);
            if (videoIdparam != null) {
                String[] ids = videoIdparam.split("=");
                if (ids != null && ids.length >= 2) {
                    return ids[1];
                }
            }
        }
        return "";
    }

    /**
     * Uses the app's external files folder "download_cache" when storage is mounted, and falls
     * back to the private app folder of the same name.
     */
    private static String getCachePath() {
        String cachePath;
        File externalCacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            externalCacheDir = AppContextHolder.getInstance().getAppContext().getExternalFilesDir("download_cache");
        } else {
            externalCacheDir = null;
        }
        if (externalCacheDir == null) {
            externalCacheDir = AppContextHolder.getInstance().getAppContext().getDir("download_cache", Context.MODE_PRIVATE);
        }
        if (externalCacheDir == null) {
            return null;
        }
        cachePath = externalCacheDir.getPath();
        return cachePath;
    }

    /**
     * Returns the text after '=' in the first '&' segment that contains "videoId", so
     * "a?x=1&videoId=v9" gives "v9", or "" if there is none.
     */
    private static String extractVideoId(String url) {
        String[] strArr = url.split("&");
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].contains("videoId")) {
                String[] ids = strArr[i].split("=");
                if (ids != null && ids.length >= 2) {
                    return ids[1];
                }
            }
        }
        return "";
    }

    /**
     * Reads at most 50 bytes and decodes them with the default charset.
     */
    private static String readFileHeader(File file) {
        FileInputStream filies = null;
        try {
            filies = new FileInputStream(file);
            byte[] byteS = new byte[50];
            int readCount = filies.read(byteS);
            // An empty file and a read failure both return the same text, so callers can't tell
            // them apart.
            if (readCount <= 0)
                return "thi file size is zero";
            String header = new String(byteS, 0, readCount);
            return header;
        } catch (Exception e) {
            CommonLog.e("FileHeaderUtil", " read from " + e.toString());
            e.printStackTrace();
        } finally {
            if (filies != null) {
                try {
                    filies.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "thi file size is zero";
    }

    public static String getFileHeader(String originUrl) {
        // Lets a new SimpleCache open this folder even if another instance already holds it;
        // without this the constructor rejects a folder in use.
        SimpleCache.disableCacheFolderLocking();
        String cachePath = getCachePath();
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(cachePath)) {
            return "";
        }
        File cacheDir = new File(cachePath);
        CacheEvictor evictor = new NoOpCacheEvictor();
        Cache mDownloadCache = new SimpleCache(cacheDir, evictor);
        try {
        String videoId = extractVideoId(originUrl);
        String videoIdparam = getParamAfterQuery(originUrl);
        // With no videoId, the full URL is taken as the cache key.
        if (StringUtils.isEmpty(videoId)) {
            String key = originUrl;
            NavigableSet<CacheSpan> spans = mDownloadCache.getCachedSpans(key);
            if (spans != null && spans.size() > 0) {
                // The first span has the smallest position for the key, so the bytes read are from
                // the start of the video.
                CacheSpan cacheSpan = spans.pollFirst();
                if (cacheSpan != null && cacheSpan.file != null) {
                    return readFileHeader(cacheSpan.file);
                }
            }
            return "this is not a video file";
        }
        Set<String> cacheKeys = mDownloadCache.getKeys();
        String key = null;
        // The match needs an equal videoId and a first query value equal ignoring case; the first
        // key that matches wins.
        for (String tempKey : cacheKeys) {
            String tempvideoId = extractVideoId(tempKey);
            String tempvideoIdparam = getParamAfterQuery(tempKey);
            if (videoId.equals(tempvideoId) && videoIdparam.equalsIgnoreCase(tempvideoIdparam)) {
                key = tempKey;
                break;
            }
        }
        NavigableSet<CacheSpan> spans = mDownloadCache.getCachedSpans(key);
        if (spans != null && spans.size() > 0) {
            CacheSpan cacheSpan = spans.pollFirst();
            if (cacheSpan != null && cacheSpan.file != null) {
                return readFileHeader(cacheSpan.file);
            }
        }
        return "this is not a video file";
        } finally {
            // Releasing here runs after every return above, so the cache opened in this call is
            // always closed.
            mDownloadCache.release();
        }
    }
}
