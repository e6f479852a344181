/*
 * Holds the last accepted list of tabs and helps prepare new ones: it decides whether a new list
 * differs, drops illegal tabs and sorts them, and prefetches network icons before handing the list
 * on. The expected sequence is checkIfNeedRefreshTabInfo, then processTabInfo and prefetchHttpIcon
 * on the new list, then refreshTabInfos to store it. Icon prefetch keys are built as the tab id
 * plus a "__" suffix, and getIdPrefix maps the keys in the prefetch result back to tabs. The
 * result list is delivered on the main thread through IconPrefetchCallback.
 */
package com.heytap.yoli.plugin.maintabact.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.network.image.ImageCacheHelper;
import com.heytap.mid_kit.common.operator.TabInfoOperator;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.maintab.sowing.TabOrderComparator;
import com.heytap.yoli.plugin.maintabact.batchwait.BatchSingleWaiter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.utils.ListSorter;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabInfoManager {

    private final String TAG = TabInfoManager.class.getSimpleName();
    private List<TabInfo> tabInfos;

    public void refreshTabInfos(List<TabInfo> tabInfos) {
        // Keeps the caller's list reference, so later in-place changes to that list also change
        // what the comparison sees.
        this.tabInfos = tabInfos;
    }

    public boolean checkIfNeedRefreshTabInfo(List<TabInfo> newTabInfos) {
        // A null or empty new list never counts as a change, so it cannot replace the current
        // tabs.
        if (newTabInfos == null || newTabInfos.isEmpty()) {
            return false;
        }

        if (tabInfos == null
                || tabInfos.isEmpty()
                || newTabInfos.size() != tabInfos.size()) {
            // With no local tabs or a different count, a refresh is needed without comparing any
            // entries.
            return true;
        }

        boolean ret = false;

        for (int i = 0; i < newTabInfos.size(); i++) {
            TabInfo nowTabInfo = newTabInfos.get(i);
            TabInfo localTabInfo = tabInfos.get(i);

            // Two nulls at the same position match, one null differs, and otherwise TabInfo.equals
            // decides; the comparison is by position, so the same tabs in a new order count as a
            // change.
            if (nowTabInfo == null
                    || localTabInfo == null ?
                    (nowTabInfo != null || localTabInfo != null) :
                    !nowTabInfo.equals(localTabInfo)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Mutates the given list in place: it must support Iterator.remove, and the caller sees the
     * filtered, sorted result.
     */
    public void processTabInfo(List<TabInfo> tabInfos) {
        if (tabInfos == null || tabInfos.isEmpty()) {
            return;
        }
        Iterator<TabInfo> iter = tabInfos.iterator();
        while (iter.hasNext()) {
            TabInfo tabInfo = iter.next();
            if (TabInfoOperator.isTabInfoIllegal(tabInfo)) {
                iter.remove();
            }
        }

        //需要对tabInfos排序
        ListSorter.Companion.sort(tabInfos, new TabOrderComparator());
    }

    public interface IconPrefetchCallback {
        void onHttpIconDownloadSucceed(List<TabInfo> allSucceedTabInfos);
    }

    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void prefetchHttpIcon(final List<TabInfo> tabInfos, final IconPrefetchCallback callback) {
        // For a null or empty list the callback is never invoked.
        if (tabInfos == null || tabInfos.isEmpty()) {
            return;
        }

        List<Pair<String, String>> needDownloadPicUrls = checkHttpIconFileCache(tabInfos);
        if (needDownloadPicUrls == null || needDownloadPicUrls.size() <= 0) {
            // When every network icon is already cached, the callback runs at once on the calling
            // thread with the unchanged list.
            callback.onHttpIconDownloadSucceed(tabInfos);
            return;
        }
        // Each entry pairs the id-plus-suffix key with the Single returned by
        // ImageCacheHelper.picPrefetch for that URL.
        List<Pair<String, io.reactivex.Single>> preFecthRasultDataSources = new ArrayList<>();
        for (Pair<String, String> urlPair : needDownloadPicUrls) {
            if (urlPair == null) {
                continue;
            }
            String url = urlPair.second;
            preFecthRasultDataSources.add(Pair.create(urlPair.first,
                    ImageCacheHelper.picPrefetch(url, Fresco.getImagePipeline())));
        }
        if (preFecthRasultDataSources.size() <= 0) {
            callback.onHttpIconDownloadSucceed(tabInfos);
            return;
        }
        // The batched wait runs on the network IO executor and its result is delivered on the main
        // thread; on error only the message is logged and the callback is not called.
        BatchSingleWaiter.multiSingelWait(preFecthRasultDataSources)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(succeedList -> {
                    // 需要剔除下载失败的tabInfo
                    if (succeedList != null
                            && succeedList.size() > 0) {
                        // Every tab whose id matches the prefix of any key in the result list is
                        // removed from the caller's list before it is passed to the callback.
                        Iterator<TabInfo> iter = tabInfos.iterator();
                        while (iter.hasNext()) {
                            TabInfo next = iter.next();
                            for (String idAndType : succeedList) {
                                String id = getIdPrefix(idAndType);
                                if (TextUtils.equals(id, next.getEntryId())) {
                                    CommonLog.i(TAG, "the tab[name:%s][id:%s][str:%s] icon is download failed, remove it from tabs",
                                            next.getEntryName(), next.getEntryId(), idAndType);
                                    iter.remove();
                                    break;
                                }
                            }
                        }
                    }

                    callback.onHttpIconDownloadSucceed(tabInfos);
                },
                throwable -> CommonLog.e(TAG, throwable.getMessage()));
    }

    /**
     * Returns the text before the first "__", e.g. "12__unfocus" gives "12"; a key without "__"
     * gives null, which matches no tab id.
     */
    private String getIdPrefix(String idAndType) {
        if (!TextUtils.isEmpty(idAndType)
                && idAndType.contains("__")) {
            return idAndType.substring(0, idAndType.indexOf("__"));
        }

        return null;
    }

    /**
     * A tab is treated as using network icons only when all three of its icon URLs start with
     * "http"; if any one is empty or local, none of its icons is prefetched.
     */
    private boolean isUseNetIconTab(TabInfo tabInfo) {
        return !isTabUseLoaclIcon(tabInfo.getEntryPicUrl())
                && !isTabUseLoaclIcon(tabInfo.getUnfocusPicUrl())
                && !isTabUseLoaclIcon(tabInfo.getTransparnetPicUrl());
    }

    private boolean isTabUseLoaclIcon(String picUrl) {
        return (TextUtils.isEmpty(picUrl)
                || !picUrl.startsWith("http"));
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private List<Pair<String, String>> checkHttpIconFileCache(List<TabInfo> tabInfos) {
        if (tabInfos == null
                || tabInfos.size() <= 0) {
            return null;
        }

        List<Pair<String, String>> needDownloadPicUrls = new ArrayList<>();
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo == null || !isUseNetIconTab(tabInfo)) {
                continue;
            }

            // Each of the three URLs is checked against the cache separately, so a tab can
            // contribute from zero to three downloads.
            if (!ImageCacheHelper.isPicInCache(
                    tabInfo.getEntryPicUrl())) {
                needDownloadPicUrls.add(
                        Pair.create(tabInfo.getEntryId() + "__fouces", tabInfo.getEntryPicUrl()));
            }
            //获取未选中的icon，如果有就放到本地；
            if (!ImageCacheHelper.isPicInCache(tabInfo.getUnfocusPicUrl())) {
                needDownloadPicUrls
                        .add(Pair
                                .create(tabInfo.getEntryId() + "__unfocus",
                                        tabInfo.getUnfocusPicUrl()));
            }

            if (!ImageCacheHelper.isPicInCache(tabInfo.getTransparnetPicUrl())) {
                needDownloadPicUrls
                        .add(Pair
                                .create(tabInfo.getEntryId() + "__transparnet",
                                        tabInfo.getTransparnetPicUrl()));
            }

        }
        return needDownloadPicUrls;
    }

}
