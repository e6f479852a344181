/*
 * Keeps one download callback per package name, each wrapping an Advert, and attaches it to
 * MarketDownloadManager so that download status changes get reported for that advert.
 * registerListener refuses to replace a callback for the same package until that callback has seen
 * the INSTALLED status. When it does replace one, it detaches the old callback from the market
 * manager before it stores and attaches the new one. unregisterPkg and clearAll detach callbacks
 * and drop them from the map. getInstance hands out one shared instance.
 */
package com.heytap.mid_kit.common.ad.patch;

import androidx.annotation.NonNull;

import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadListener2;
import com.heytap.yoli.detail.ui.ad.market.DownloadStateListener;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdDownloadManager {
    /**
     * Keyed by package name; an entry stays until it is unregistered, cleared, or replaced once
     * its download is installed.
     */
    private HashMap<String, AdDownloadCallback> pendingTasks = new HashMap<>();

    public static AdDownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean registerListener(@NonNull String pkgName, @NonNull AdDownloadCallback downloadCallback) {
        AdDownloadCallback old = this.pendingTasks.get(pkgName);
        // Registering the same package twice before install returns false and keeps the first
        // callback attached.
        if (old != null && !old.installed) {
            return false;
        }
        // old is null for a new package; unregister ignores null.
        unregister(old);
        this.pendingTasks.put(pkgName, downloadCallback);
        MarketDownloadManager.INSTANCE.registerListener(downloadCallback);
        return true;
    }

    public boolean registerAdvert(@NonNull String pkgName, @NonNull Advert advert) {
        return registerListener(pkgName, new AdDownloadCallback(pkgName, advert));
    }

    public void unregisterPkg(@NonNull String pkgName) {
        AdDownloadCallback callback = this.pendingTasks.remove(pkgName);
        unregister(callback);
    }

    public void clearAll() {
        for (Map.Entry<String, AdDownloadCallback> entry : this.pendingTasks.entrySet()) {
            unregister(entry.getValue());
        }
        // Clearing after the loop rather than removing inside it avoids a
        // ConcurrentModificationException from the entry-set iteration.
        this.pendingTasks.clear();
    }

    private void unregister(AdDownloadCallback callback) {
        if (callback != null) {
            MarketDownloadManager.INSTANCE.unRegisterListener(callback);
        }
    }

    /**
     * An inner (non-static) class, so each callback holds its enclosing manager; registerListener
     * reads its installed flag.
     */
    public class AdDownloadCallback implements DownloadStateListener, DownloadListener2 {
        private Advert advert;
        private boolean installed;
        private String pkgName;

        public AdDownloadCallback(String pkgName, Advert advert2) {
            this.pkgName = pkgName;
            this.advert = advert2;
        }

        @Override
        public void refreshState(@Nullable ApkDownInfo downInfo) {
        }

        @Override
        public void onUpdate(@NotNull ApkDownInfo downInfo) {
            Advert advert2 = this.advert;
            if (advert2 != null) {
                // The advert is stamped with the current DailyAdCounter click count before each
                // status report.
                advert2.setDayNums(DailyAdCounter.getAdClickCounter().getCurrentCount());
                MarketDownloadHelper.Companion.reportStatus(downInfo.getStatus(), AppContextHolder.getInstance().getAppContext(), this.advert);
                // installed is set once and never cleared, which lets registerListener replace
                // this callback.
                if (DownStatus.INSTALLED == downInfo.getStatus()) {
                    this.installed = true;
                }
            }
        }

        @Override
        @Nullable
        public String getPkgName() {
            return this.pkgName;
        }

        @Override
        public void onDownloadStart() {
        }
    }

    /**
     * The JVM creates INSTANCE when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        static AdDownloadManager INSTANCE = new AdDownloadManager();
    }
}
