/*
 * A process-wide singleton that keeps one download observer per download URL. Each observer in the
 * map is also registered with MarketDownloadManager, so status changes of patch ads get reported.
 * A URL slot takes a new observer only when the slot is empty or its current observer has seen
 * INSTALLED; otherwise register returns false. unRegister and clearAllObserver remove observers
 * from both the map and the manager.
 */
package com.heytap.mid_kit.common.ad.patch;

import androidx.annotation.NonNull;

import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.DownloadListener2;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdPatchManager {

    /**
     * Keyed by download URL. Every value here is also registered with MarketDownloadManager, and
     * each method below updates both together.
     */
    private HashMap<String, PatchAdObserver> observers=new HashMap<>();

    public static AdPatchManager getInstance() {
        return AdPatchManager.SingletonHolder.instance;
    }

    /**
     * Example: the first register for URL u stores observer A and returns true. A second register
     * for u returns false while A has not seen INSTALLED. After that, A is unregistered from the
     * manager and replaced.
     */
    public boolean register(@NonNull String downloadUrl, @NonNull PatchAdObserver observer) {
        PatchAdObserver oldObserver = observers.get(downloadUrl);
        if (oldObserver==null||oldObserver.installed) {
            // Does nothing when oldObserver is null, that is, when the slot was empty.
            unRegisterFromMarketDownloadManager(oldObserver);
            observers.put(downloadUrl, observer);
            MarketDownloadManager.instance.registerListener(observer);
            return true;
        }
       return false;
    }

    /**
     * The URL is passed as the observer's pkgName, so getPkgName returns the download URL.
     */
    public boolean register(@NonNull String downloadUrl,@NonNull Advert advert) {
        PatchAdObserver patchAdObserver=new PatchAdObserver(downloadUrl,advert);
        return register(downloadUrl,patchAdObserver);
    }

    /**
     * Removing an unknown URL is a no-op, because remove returns null.
     */
    public void unRegister(@NonNull String downloadUrl) {
        PatchAdObserver apkDownInfoObserver = observers.remove(downloadUrl);
        unRegisterFromMarketDownloadManager(apkDownInfoObserver);
    }

    /**
     * Unregisters every observer from the manager first, then empties the map.
     */
    public void clearAllObserver() {
        for (Map.Entry<String, PatchAdObserver> entry : observers.entrySet()) {
            PatchAdObserver observerApkDownInfoObserver = entry.getValue();
            unRegisterFromMarketDownloadManager(observerApkDownInfoObserver);
        }
        observers.clear();
    }

    private void unRegisterFromMarketDownloadManager(DownloadListener2 listener) {
        if (listener != null) {
            MarketDownloadManager.instance.unRegisterListener(listener);
        }
    }

    private static class SingletonHolder {
        static AdPatchManager instance = new AdPatchManager();
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the enclosing manager.
     */
    public class PatchAdObserver implements DownloadListener2 {
        private String pkgName;
        /**
         * Set when a status update is INSTALLED and never reset. register reads it to decide
         * whether the slot can be replaced.
         */
        private boolean installed;
        private Advert advert;
        public PatchAdObserver(String pkgName,Advert advert) {
            this.pkgName = pkgName;
            this.advert=advert;
        }

        @Override
        public void onUpdate(@NotNull ApkDownInfo apkInfo) {
           // With a null advert every update is ignored, so installed stays false and register
           // keeps refusing this URL until unRegister.
           if(advert!=null) {
               // Stamps the advert with the current in-memory daily click count before reporting.
               advert.setDayNums(DailyAdCounter.getAdClickCounter().getCurrentCount()); // 广告点击数
               DownloadHelper.Companion.stateAd(apkInfo.getStatus(), AppContextHolder.getInstance().getAppContext() , advert);
               if (DownStatus.INSTALLED == apkInfo.getStatus()) {
                   installed = true;
               }
           }
        }

        @Override
        public void onDownloadStart() {

        }

        @Nullable
        @Override
        public String getPkgName() {
            return this.pkgName;
        }

        /**
         * Does nothing; only onUpdate reports status.
         */
        @Override
        public void refreshState(@Nullable ApkDownInfo apkDownInfo) {

        }
    }
}
