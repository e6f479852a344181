/*
 * Static helpers around the SofaMediaPlayer SDK covering version, cache configuration and
 * trimming, preloading, DRM, offline URLs, H265 support and log level. The shared static cachePath
 * and cacheSize hold configuration. setCachePath should run before buildCacheFilePath or either
 * trim method, since they read cachePath.
 */
package player.sofa;

import common.PortStatusInfo;
import app.alive.util.ReflectUtil;

import com.sohu.sofa.sofaplayer_java.CPUInfo;
import com.sohu.sofa.sofaplayer_java.SofaDataSource;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

/**
 * 播放器SDK，工具类，包含播放器版本、配置、调试等功能。
 */
public class SofaPlayerTools {
    /**
     * 模式
     */
    public static class Mode {

        /**模式：0*/
        public static final int TYPE_ZERO = 0;
        /**模式：1*/
        public static final int TYPE_ONE = 1;
    }
    private static final String TAG = "SofaMediaPlayerTools";

    public static interface EventCallback {
        void onEvent(int event);
    }

    /**
     * 回调接口
     */
    public static interface StatusListener {
        /**
         * 产生回调事件
         * @param eventKey 事件KEY
         * @param eventDeclare 事件描述
         */
        void onReport(int eventKey, String eventDeclare);
    }

    public static String getPlayerVersion(){
        return SofaMediaPlayer.getVersion();
    }

    /**
     * Null until set, in which case StringBuilder appends the text "null". It is joined directly
     * to the video id, so it needs a trailing separator.
     */
    private static String cachePath;
    public static void setCachePath(String cachePath) {
        PortStatusInfo.log(TAG, "ldr-------setCacheConfig() call with: cachePath = " + cachePath);
        SofaPlayerTools.cachePath = cachePath;
    }

    private static long cacheSize; //单位：字节
    public static void setCacheSize(int cacheSize) {
        // Converts megabytes to bytes; for example, 16 becomes 16777216.
        SofaPlayerTools.cacheSize = cacheSize * 1024 * 1024L;//1MB
    }
    private static final long DEFAULT_CACHE_SIZE = 8 * 1024 * 1024; // 默认8MB
    public static long getCacheSize(){
        // Zero or negative values, including the unset default, fall back to 8388608 bytes.
        return ((cacheSize <= 0)?DEFAULT_CACHE_SIZE:cacheSize);
    }
    /**
     * 	周期性执行 删除缓存
     */
    private static long lastTrimTime = 0;
    private static final long TRIM_INTERVAL = 1000 * 60 * 5;//每5分钟一次
    private static final long CACHE_CHECK_SIZE = 6400000L;
    public static void trimCacheIfDue() {
        long curTime = System.currentTimeMillis();
        // Because lastTrimTime starts at 0, the first call always trims. After that, trimming
        // happens at most every 300000 ms. Math.abs also lets a clock moved backwards by that much
        // trigger a trim.
        if (Math.abs(curTime - lastTrimTime) >= TRIM_INTERVAL) {
            lastTrimTime = curTime;
            // Differs from trimCache in its final argument and in being rate-limited.
            SofaMediaPlayer.checkAndRemoveCache(cachePath, CACHE_CHECK_SIZE, 1.0f);
        }
    }
    /**
     * 	立即执行 删除缓存
     */
    public static void trimCache() {
        // Resetting the timestamp makes trimCacheIfDue wait another full interval.
        lastTrimTime = System.currentTimeMillis();
        SofaMediaPlayer.checkAndRemoveCache(cachePath, CACHE_CHECK_SIZE, 0f);
    }
    /**
     * 获取CPU等硬件的信息。
     */
    public static String getCpuInfo() {
        return CPUInfo.getInstance().getInfomation();
    }
    /**
     * 启动预加载功能。
     */
    public static void startPreload() {
        SofaMediaPlayer.startPreloadTask();
    }
    /**
     * 停止预加载功能。
     */
    public static void stopPreload() {
        SofaMediaPlayer.stopPreloadTask();
    }
    /**
     * 初始化DRM。
     *
     * @param key DRM初始化参数
     * @param drmType DRM类型
     */
    public static boolean initDrm(String key, int drmType) {
    	return SofaMediaPlayer.drmInitialize(key, drmType);
    }
    /**
     * 转换下载的文件路径为播放路径
     */
    public static String getOfflineUrl(String path) {
    	// Uses operator type 0 and an empty content key.
    	return getOfflineDrmUrl(path, 0, "");
    }
    /**
     * 转换下载的DRM内容路径为播放路径
     * @param path 下载的原路径
     * @param operatorId HLS运营商免流类型
     * @param contentKey HLS运营商免流参数
     */
    public static String getOfflineDrmUrl(String path, int operatorId, String contentKey) {
    	SofaDataSource dataSource = new SofaDataSource();
    	dataSource.setPath(path)
        		  .setHlsMnoFreeDataOpType(operatorId)
        		  .setHlsMnoFreeDataParams(contentKey);
        return SofaMediaPlayer.getOfflineDrmUrl(dataSource);
    }
    /**
     * 是否支持H265。
     */
    public static boolean isH265Supported(int videoSize){
        return SofaMediaPlayer.isSupportH265(videoSize);
    }
    /**
     * 是否使能播放器的日志（日志级别8表示关闭）
     */
    public static boolean isLogEnabled(){
        // Level 8 is the value setDebugMode2 uses to turn logging off.
        return (SofaMediaPlayer.getLogLevel() != 8) ? true : false;
    }
    /**
     * 构造播放器的缓存文件路径
     */
    public static String buildCacheFilePath(String videoId, String ext, String quality, String system) {
        // For example, cachePath "/c/", videoId "v1", ext "mp4", quality "hd" and system "tv" give
        // "/c/v1_mp4_hd_tv". When ReflectUtil.isNotEmpty rejects system, the result is
        // "/c/v1_mp4_hd".
        StringBuilder cacheFileName = new StringBuilder();
        cacheFileName.append(cachePath)
                     .append(videoId)
                     .append('_')
                     .append(ext)
                     .append('_')
                     .append(quality);
        if (ReflectUtil.isNotEmpty(system)) {
            cacheFileName.append('_').append(system);
        }

        return cacheFileName.toString();
    }

    /**
     * 设置调试模式：调试模式下，将会输出详细的Log。
     *
     * @param toggle true 开启；false关闭。
     */
    public static void setDebugMode2(boolean toggle){
        PortStatusInfo.log(TAG, "ldr-------setDebugMode() call with: enable = " + toggle);
        // True selects level 1. False selects level 8, which isLogEnabled reports as disabled.
        if (toggle) {
            SofaMediaPlayer.setLogLevel(1); //setLogLevel
        } else {
            SofaMediaPlayer.setLogLevel(8); //setLogLevel
        }
    }
}
