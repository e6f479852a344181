/*
 * Reads the first bytes of a cached video from the app's download_cache folder. It opens an
 * ExoPlayer SimpleCache there and finds the entry either by the URL itself or, when the URL has a
 * videoId parameter, by a cache key with the same videoId and source. It then reads up to 50 bytes
 * from that entry's earliest span. The caller gets those bytes as a string, an empty string for
 * missing input or folder, or a fixed message when nothing is cached or the file is empty.
 */
package com.heytap.yoli.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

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

public class FileHeaderUtils {
    /**
     * Takes the text between the first '?' and the first '&' and returns the part after its '=';
     * for "h/p?source=abc&videoId=9" that is "abc", and a URL lacking either character gives "".
     */
    private static String getSource(String url){
        int index1 = url.indexOf("?");
        int index2 = url.indexOf("&");
        String source = "";
        if(index1!=-1&&index2!=-1){
            String string = url.substring(index1+1,index2);
            if(string!=null){
                String[] strings = string.split("=");
                if(strings!=null && strings.length>=2){
                    source = strings[1];
                }
            }
        }
        return source;
    }
    /**
     * Prefers external app storage when mounted and falls back to the private app directory of the
     * same name.
     */
    private static String getCachePath() {
        File path = null;
        File f = null;
        //SD
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            f = AppContextHolder.getInstance().getAppContext().getExternalFilesDir("download_cache");
        }
        if (f == null) { //data
            f = AppContextHolder.getInstance().getAppContext().getDir("download_cache", Context.MODE_PRIVATE);
        }
        if (f != null) {
            path = f;
        }
        if (path == null) {
            return null;
        }
        return path.getPath();
    }
    /**
     * Returns the value of the first '&'-separated part containing "videoId" anywhere in it;
     * "a?x=1&videoId=9" gives "9", and no match gives "".
     */
    private static String getVideoId(String url){
        String[] params = url.split("&");
        for(int i = 0;i< params.length;i++){
            if(params[i].contains("videoId")){
                String[] strId = params[i].split("=");
                if(strId!=null && strId.length>=2){
                    return strId[1];
                }
            }
        }
        return "";
    }
    /**
     * One read call fills up to 50 bytes and may return fewer; the bytes are decoded with the
     * platform default charset, and an empty file or a read error returns a fixed message.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private static String getFirst50Byte(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            int bufSize = 50;
            byte[] buffer = new byte[bufSize];
            int len = fileInputStream.read(buffer);
            if (len > 0) {
                return new String(buffer, 0, len);
            }
        } catch (Exception e) {
            CommonLog.e("FileHeaderUtil", " read from " + e.toString());
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "thi file size is zero";
    }
    public static String getFileHeader(String url) {
        // Lifts SimpleCache's one-instance-per-folder lock so this short-lived cache can open the
        // folder while another instance may already be using it.
        SimpleCache.disableCacheFolderLocking();
        String cacheDirPath = getCachePath();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheDirPath)) {
            return "";
        }

        File cacheDirPathFile = new File(cacheDirPath);
        // The no-op evictor keeps this lookup from deleting any cached data.
        SimpleCache cache = new SimpleCache(cacheDirPathFile, new NoOpCacheEvictor());
        try {

        String videoId = getVideoId(url);
        String source = getSource(url);
        NavigableSet<CacheSpan> cacheSpans;
        // With a videoId, the cache key can differ from the request URL, so the match is made on
        // videoId and a case-insensitive source, and the first matching key wins.
        if(!StringUtils.isEmpty(videoId)){
            Set<String> keys = cache.getKeys();
            String keyForText = null;
            for(String key:keys){
                String videoIdTemp = getVideoId(key);
                String sourceTemp = getSource(key);
                if(videoId.equals(videoIdTemp)&&source.equalsIgnoreCase(sourceTemp)){
                    keyForText = key;
                    break;
                }
            }
            cacheSpans = cache.getCachedSpans(keyForText);
            if (cacheSpans != null && cacheSpans.size() > 0) {
                // pollFirst takes the span with the lowest position, which is the start of the
                // cached data.
                CacheSpan earliestCacheSpan = cacheSpans.pollFirst();
                if (earliestCacheSpan != null && earliestCacheSpan.file != null) {
                    return FileHeaderUtils.getFirst50Byte(earliestCacheSpan.file);
                }
            }
        }else{
            cacheSpans = cache.getCachedSpans(url);
            if (cacheSpans != null && cacheSpans.size() > 0) {
                CacheSpan earliestCacheSpan = cacheSpans.pollFirst();
                if (earliestCacheSpan != null && earliestCacheSpan.file != null) {
                    return FileHeaderUtils.getFirst50Byte(earliestCacheSpan.file);
                }
            }
        }
        // 不存在该视频的缓存文件，则不是视频缓存文件
        return "this is not a video file";
        } finally {
            // Releasing in finally closes the cache on every return path.
            cache.release();
        }
    }
}
