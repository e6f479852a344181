/*
 * Keeps a lazily created singleton that stores, per gift id, a turntable effect URL in CommonPref
 * and fetches that resource into a cache subdirectory through YYDownloadUtils. The constructor
 * registers an inner listener with YYDownloadUtils. Each download started here adds its URL to an
 * in-memory queue, and the listener removes the entry matching the reported message. The download
 * root directory is resolved on first need, by setTurnTableGiftUrl, download or getY2AFilePath, so
 * callers do not have to initialise it first.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.YYDownloadUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManagerBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 转盘动画资源管理类
 */
public class TurnTableAnimationResManager {
    public static final String TAG = "TurnTableAnimationResManager";

    private String resRootDir = "";  // 资源文件的下载目录
    private File resDir;
    /**
     * URLs handed to YYDownloadUtils and not yet reported back; entries are not de-duplicated, so
     * the same URL can be queued twice and each callback removes one copy.
     */
    private List<String> downloadQueue = new ArrayList<>();
    private DownloadQueueListener downloadListener;
    private static TurnTableAnimationResManager instance;

    private TurnTableAnimationResManager() {
        downloadListener = new DownloadQueueListener();
        // The listener is registered once, when the singleton is built, which ties queue cleanup
        // to this one instance.
        YYDownloadUtils.getInstance().setYYDownloadListenerwrf(downloadListener);
    }

    static public TurnTableAnimationResManager getInstance() {
        // The instance is built on the first call; later calls return the same object and its
        // shared queue.
        if (instance == null) {
            instance = new TurnTableAnimationResManager();
        }
        return instance;
    }

    private void addTurnTableGiftUrl(String giftId, String url) {
        CommonPref.getInstance().putString(giftId, url);
    }

    /**
     * 设置作为礼物背景的特效地址
     */
    public void setTurnTableGiftUrl(String giftId, String url, boolean isDownloaded) {
        // An empty default stands for "no URL stored yet" in the condition below.
        String existedUrl = CommonPref.getInstance().getString(giftId, "");
        // 本地不存在，或者url已更新
        if (StringUtils2.empty(existedUrl) || !StringUtils2.empty(existedUrl) && !existedUrl.equals(url)) {
            addTurnTableGiftUrl(giftId, url);
            // With isDownloaded true the new URL is only recorded and no download starts.
            if (!isDownloaded) {
                downloadQueue.add(url); //不用再次检查
                // If the directory cannot be created, resRootDir stays empty and the download
                // below is still issued with that empty root.
                if (StringUtils.isEmpty(resRootDir)) {
                    setTurnTableEffectResRootDir();
                }
                // giftId is the download key, so getY2AFilePath(giftId) later finds the same file.
                YYDownloadUtils.getInstance().download(resRootDir, url, giftId, false);
            }
        }
    }

    /**
     * 获取作为礼物背景的特效地址
     */
    public String getTurnTableGiftUrl(String giftId) {
        return CommonPref.getInstance().getString(giftId, "");
    }

    public String getY2AFilePath(String downloadKey) {
        if (StringUtils.isEmpty(resRootDir)) {
            setTurnTableEffectResRootDir();
        }
        return YYDownloadUtils.getInstance().getY2aFilePath(resRootDir, downloadKey);
    }

    public void download(String url, String downloadKey, boolean overWrite) {
        // The URL is queued before the request starts, so urlIsInDownloadQueue already reports it
        // while the download is pending.
        downloadQueue.add(url); //不用再次检查
        if (StringUtils.isEmpty(resRootDir)) {
            setTurnTableEffectResRootDir();
        }
        YYDownloadUtils.getInstance().download(resRootDir, url, downloadKey, overWrite);
    }

    public boolean urlIsInDownloadQueue(String url) {
        if (downloadQueue.contains(url)) {
            return true;
        }
        return false;
    }

    public String getResRootDir() {
        return resRootDir;
    }

    /**
     * Resolves the turntable effect subdirectory of the cache dir. If mkdirs fails or an exception
     * is thrown, resRootDir keeps its old value (empty on first use), so the next caller tries
     * again.
     */
    public void setTurnTableEffectResRootDir() {
        try {
            resDir =
                    CacheDirUtil.getCacheDir(BasicConfig.getInstance().getAppContext(),
                            CoreManagerBase.GARVATO_DIR_NAME + File.separator + "turntableEffect"); //该路径下存放礼物特效动画的所有资源
            if (!resDir.exists()) {
                if (!resDir.mkdirs()) {
                    MLog.info(TAG, "Can't create turntable effect dir " + resDir);
                    return;
                }
            }
            resRootDir = resDir.toString();
        } catch (Exception e) {
            MLog.info(TAG, "set turntable gifteffect dir error");
        }
    }

    // 下载完成后从下载队列中移除
    class DownloadQueueListener implements YYDownloadUtils.DownloadListener2 {

        @Override
        public void callBack(boolean isSuc, String key, String msg) {
            // Matching is done on msg, not key, because the queue holds URLs; the entry is removed
            // whether or not isSuc is true.
            if (downloadQueue.contains(msg)) {
                downloadQueue.remove(msg);
            }
        }
    }
}
