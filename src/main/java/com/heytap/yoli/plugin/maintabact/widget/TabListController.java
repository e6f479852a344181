/*
 * Prepares the list of navigation tabs. It decides whether a new tab list differs from the stored
 * one, drops tabs that TabInfoOperator rejects, and sorts the rest. downloadTabIcons gathers the
 * uncached icon URLs of tabs whose three icons are all remote and prefetches them through Fresco.
 * It waits for the results off the main thread with TabIconLoader, then removes tabs with any
 * failed icon before handing the list to IconDownloadCallback on the main thread.
 */
package com.heytap.yoli.plugin.maintabact.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.network.image.ImagePrefetcher;
import com.heytap.mid_kit.common.operator.TabInfoOperator;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.maintab.util.TabInfoComparator;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.plugin.maintabact.icon.TabIconLoader;
import com.heytap.yoli.utils.ListSorter;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tab数据列表控制器
 * 排序、下载icon
 */
public class TabListController {
    private final String TAG;
    /**
     * Baseline for checkIfNeedRefreshTabInfo; only setTabInfos changes it.
     */
    private List<TabInfo> tabInfos;

    public TabListController(){
        TAG = TabListController.class.getSimpleName();
    }

    /**
     * 导航标签列表
     */
    public void setTabInfos(List<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    /**
     * An empty or null new list never asks for a refresh; otherwise any size difference, or any
     * position whose elements differ by equals, does. For example, old [A, B] and new [A, C]
     * returns true at index 1, and the same tabs in another order also count as a change.
     */
    public boolean checkIfNeedRefreshTabInfo(List<TabInfo> tabInfos){
        if (tabInfos == null || tabInfos.isEmpty()) {
            return false;
        }
        List<TabInfo> oldTabInfos = this.tabInfos;
        if (oldTabInfos == null || oldTabInfos.isEmpty() || tabInfos.size() != oldTabInfos.size()) {
            return true;
        }
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo newInfo = tabInfos.get(i);
            TabInfo oldInfo = oldTabInfos.get(i);
            if (newInfo == null || oldInfo == null) {
                if (newInfo != null || oldInfo != null) {
                    return true;
                }
                continue;
            }
            if (!newInfo.equals(oldInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 过滤和排序tab
     *
     * @param tabs TabList
     */
    public void filterAndSortTabs(List<TabInfo> tabs) {
        // Works in place on the caller's list, removing illegal entries through the iterator so
        // the sorter never sees them.
        if (tabs != null && !tabs.isEmpty()) {
            Iterator<TabInfo> iterator = tabs.iterator();
            while (iterator.hasNext()) {
                TabInfo tabInfo = iterator.next();
                if (TabInfoOperator.isTabInfoIllegal(tabInfo)) {
                    iterator.remove();
                }
            }

            ListSorter.DEFAULT.sort(tabs, new TabInfoComparator());
        }
    }

    private boolean hasAllRemoteIcons(TabInfo tabInfo){
        return !isTabUseLoaclIcon(tabInfo.getEntryPicUrl())
                && !isTabUseLoaclIcon(tabInfo.getUnfocusPicUrl())
                && !isTabUseLoaclIcon(tabInfo.getTransparnetPicUrl());
    }

    private boolean isTabUseLoaclIcon(String iconUrl){
        // Anything empty or not starting with http counts as local, so both http and https URLs
        // count as remote.
        return TextUtils.isEmpty(iconUrl) || !iconUrl.startsWith("http");
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private List<Pair<String, String>> collectIconUrls(List<TabInfo> tabs){
        if (tabs == null || tabs.size() <= 0) {
            return null;
        }

        List<Pair<String, String>> iconPairs = new ArrayList<>();
        for (TabInfo tabInfo : tabs){
            if (tabInfo != null && hasAllRemoteIcons(tabInfo)){
                if (!ImagePrefetcher.isCached(tabInfo.getEntryPicUrl())){
                    iconPairs.add(Pair.create(tabInfo.getEntryId() + "__fouces", tabInfo.getEntryPicUrl()));
                }
                if (!ImagePrefetcher.isCached(tabInfo.getUnfocusPicUrl())) {
                    iconPairs.add(Pair.create(tabInfo.getEntryId() + "__unfocus", tabInfo.getUnfocusPicUrl()));
                }
                if (!ImagePrefetcher.isCached(tabInfo.getTransparnetPicUrl())) {
                    iconPairs.add(Pair.create(tabInfo.getEntryId() + "__transparnet", tabInfo.getTransparnetPicUrl()));
                }
            }
        }
        return iconPairs;
    }

    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void downloadTabIcons(final List<TabInfo> tabs, final IconDownloadCallback callback) {
        // Empty input returns without calling the callback.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        List<Pair<String, String>> iconPairs = collectIconUrls(tabs);
        // Nothing to download, so the callback runs at once on the calling thread with the
        // unchanged list.
        if (iconPairs == null || iconPairs.size() <= 0) {
            callback.onHttpIconDownloadSucceed(tabs);
            return;
        }

        List<Pair<String, Single>> tabSinglePairs = new ArrayList<>();
        for (Pair<String, String> pair : iconPairs) {
            if (pair == null) {
                continue;
            }
            String url = pair.second;
            Single downloadSingle = ImagePrefetcher.prefetch(url, Fresco.getImagePipeline());
            tabSinglePairs.add(Pair.<String, Single>create(pair.first, downloadSingle));
        }

        if (tabSinglePairs.size() <= 0) {
            callback.onHttpIconDownloadSucceed(tabs);
            return;
        }

        // The loader blocks while waiting, so it is subscribed on the network IO executor, and the
        // result is delivered on the main thread, where tabs are filtered and the callback runs.
        TabIconLoader.collectFailedTabIdsAsync(tabSinglePairs)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> failedTabIds) throws Exception {
                removeFailedTabs(tabs, callback, failedTabIds);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the failure is only logged and the callback is not called.
                onIconDownloadError(throwable);
            }
        });
    }

    /**
     * Mutates the list passed to downloadTabIcons. Each tab whose entry id matches the id part of
     * any failed key is removed, so one failed icon out of three removes the whole tab. The
     * callback runs even when nothing failed.
     */
    private void removeFailedTabs(List<TabInfo> tabInfos, IconDownloadCallback callback, List<String> failedTabIds) throws Exception {
        if (failedTabIds != null && failedTabIds.size() > 0) {
            Iterator<TabInfo> iterator = tabInfos.iterator();
            while (iterator.hasNext()) {
                TabInfo tabInfo = iterator.next();
                Iterator<String> it = failedTabIds.iterator();
                while (it.hasNext()) {
                    String failedTabStr = it.next();
                    String id = extractTabId(failedTabStr);
                    if (TextUtils.equals(id, tabInfo.getEntryId())) {
                        CommonLog.i(TAG, "the tab[name:%s][id:%s][str:%s] icon is download failed, remove it from tabs", tabInfo.getEntryName(), tabInfo.getEntryId(), failedTabStr);
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        callback.onHttpIconDownloadSucceed(tabInfos);
    }

    private void onIconDownloadError(Throwable throwable) throws Exception {
        CommonLog.e(TAG, throwable.getMessage());
    }

    /**
     * Returns the text before the first double underscore, e.g. 12__fouces gives 12, or null when
     * the key has none.
     */
    private String extractTabId(String iconKey) {
        if (TextUtils.isEmpty(iconKey) || !iconKey.contains("__")) {
            return null;
        }
        return iconKey.substring(0, iconKey.indexOf("__"));
    }

    public interface IconDownloadCallback {
        /**
         * 以网络图标为主的Tab组件icon下载完毕
         */
        void onHttpIconDownloadSucceed(List<TabInfo> tabs);
    }
}
