/*
 * Holds the process-wide image cache and voice cache directory, resolved from names passed to
 * init. instance lazily creates the single object under the class lock. init must run before
 * getImageCache returns anything but null, and getVoiceCacheDirFile creates the voice directory on
 * first use.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public class ImCacheSetting {
    private static final String TAG = "ImCacheSetting";
    protected static ImCacheSetting sInstance = null;

    protected Cache2 imageCache;
    protected File voiceCacheDir;

    protected ImCacheSetting() {
    }

    public synchronized static ImCacheSetting instance() {
        if (null == sInstance) {
            sInstance = new ImCacheSetting();
        }
        return sInstance;
    }

    /**
     * Both names are resolved against the app context from BasicConfig. Calling init again
     * replaces the image cache with a freshly initialized one.
     */
    public void init(String imageCacheDir, String voiceCacheDir) {
        File cacheDir = CacheDirUtil.getCacheDir(BasicConfig.getInstance().getAppContext(), imageCacheDir);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "Init Image Filter, cache = %s", cacheDir);
        }
        imageCache = new CacheDirUtil(cacheDir, Integer.MAX_VALUE, 1f);
        imageCache.initialize();

        this.voiceCacheDir = CacheDirUtil.getCacheDir(BasicConfig.getInstance().getAppContext(), voiceCacheDir);
    }

    public Cache2 getImageCache() {
        return imageCache;
    }

    public File getVoiceCacheDirFile() {
        // Returns null both when init has not run and when mkdirs fails, so callers must check the
        // result.
        if (voiceCacheDir == null) {
            MLog.error(TAG, "create voice cache dir failed");
            return null;
        } else {
            if (!voiceCacheDir.exists()) {
                if (!voiceCacheDir.mkdirs()) {
                    MLog.error(TAG, "create voice cache dir failed");
                    return null;
                }
            }
            return voiceCacheDir;
        }
    }
}
