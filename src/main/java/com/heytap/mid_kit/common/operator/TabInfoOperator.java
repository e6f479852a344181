/*
 * Builds tab data from the tab-list protobuf response and checks tabs for validity. The
 * two-argument parseList turns the tabs into TabInfo beans and also parses search entrances, short
 * and long dark words and popups into one TabInfoResult, rewriting the stored dark words as it
 * goes. Other helpers give a fixed three-tab default, a log string, a check of type and time
 * window, and a hash-based identification for a tab.
 */
package com.heytap.mid_kit.common.operator;

import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.TabInfoResult;
import com.heytap.mid_kit.common.network.pb.PbTabList;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabInfoOperator implements Serializable {

    private static final String TAG = "TabInfoOperator";
    /**
     * Equals the number of tabs creatInitalizeTabs builds.
     */
    public static final int DEFAULT_TAB_COUNT = 3;

    public static TabInfo parseFrom(PbTabList.BaseTab baseTab) {
        TabInfo tabInfo = new TabInfo();
        tabInfo.setEndTime(baseTab.getEndTime());
        tabInfo.setStartTime(baseTab.getStartTime());
        tabInfo.setEntryId(baseTab.getEntryId());
        tabInfo.setEntryName(baseTab.getEntryName());
        tabInfo.setEntryPicUrl(baseTab.getEntryPicUrl());
        tabInfo.setEntryType(baseTab.getEntryType());
        tabInfo.setEntryValue(baseTab.getEntryValue());
        tabInfo.setOrder(baseTab.getOrder());
        tabInfo.setUnfocusPicUrl(baseTab.getUnfocusPicUrl());
        tabInfo.setTransparnetPicUrl(baseTab.getTransparnetPicUrl());
        tabInfo.setShowBubble(baseTab.getShowBubble());
        tabInfo.setBubbleCopywriting(baseTab.getBubbleCopywriting());
        tabInfo.setEntryDplValue(baseTab.getEntryDplValue());
        tabInfo.setBubblePicUrl(baseTab.getBubblePicUrl());
        tabInfo.setBubbleShowMax(baseTab.getBubbleShowMax());
        return tabInfo;
    }

    public static List<TabInfo> parseList(List<PbTabList.BaseTab> tabs) {
        List<TabInfo> tabInfos = new ArrayList<>();
        // A null or empty input gives a new empty list; otherwise order follows the input.
        if (tabs != null && tabs.size() > 0) {
            for (PbTabList.BaseTab baseTab : tabs) {
                tabInfos.add(parseFrom(baseTab));
            }
        }
        return tabInfos;
    }

    /**
     * Parsing has a side effect: the dark-words table is cleared and refilled before the result is
     * returned, even if the caller discards the result.
     */
    public static TabInfoResult parseList(ResultInfo resultInfo, PbTabList.BaseTabList baseTabList) {
        List<TabInfo> tabInfoList = parseList(baseTabList.getTabsList());
        TabInfoResult tabInfoResult = new TabInfoResult(resultInfo, tabInfoList);
        tabInfoResult.setBackgroundPicUrl(baseTabList.getBackgroundPicUrl());
        SearchEntranceInfo rightEntrance = SearchEntranceConverter.transformPbToSearchEntranceInfo(baseTabList, "right_search_entrance");
        // Short dark words get type 0 and long ones type 1, and both share the list's transparent
        // value. The merged list is what gets stored, while the result keeps the two lists apart.
        List<DarkWordsInfo> shortInfo = DarkWordsInfoOperator.parseDarkWordsInfo(baseTabList.getDarkwordList().getDarkwordsList(), baseTabList.getDarkwordList().getTransparent(), 0);
        List<DarkWordsInfo> longInfo = DarkWordsInfoOperator.parseDarkWordsInfo(baseTabList.getDarkwordList().getLongdarkwordsList(), baseTabList.getDarkwordList().getTransparent(), 1);
        List<DarkWordsInfo> darkWordsInfos = new ArrayList<>();
        darkWordsInfos.addAll(shortInfo);
        darkWordsInfos.addAll(longInfo);
        // This runs after both lists are parsed, so one delete-and-insert replaces the stored
        // short and long words together. A response with no dark words leaves the table empty.
        DarkWordsInfoOperator.darkWordsDbUpdate(darkWordsInfos);
        tabInfoResult.setSearchEntranceInfo(rightEntrance);
        tabInfoResult.setDarkWordsInfo(shortInfo);
        tabInfoResult.setLongDarkWordsInfo(longInfo);
        tabInfoResult.setDarkwordEntrance(baseTabList.getDarkwordEntrance());
        tabInfoResult.setLongDarkwordEntrance(baseTabList.getLongDarkwordEntrance());
        tabInfoResult.setClientPushInfoList(ClientPushInfoOperator.parseClientPushInfoList(baseTabList.getPopupsList()));
        tabInfoResult.setSearchEntranceItem(SearchEntranceConverter.transformPbToSearchEntranceInfo(baseTabList, "left_search_entrance"));
        return tabInfoResult;
    }

    /**
     * Returns "no tab info" for a null or empty list. Otherwise each tab's toString is wrapped in
     * brackets and the pieces are joined, so two tabs give "[...][...]".
     */
    public static String getTabInfoStr(List<TabInfo> tabs) {
        if (tabs == null || tabs.size() <= 0) {
            return "no tab info";
        }
        StringBuilder sb = new StringBuilder();
        for (TabInfo tabInfo : tabs) {
            sb.append("[").append(tabInfo.toString()).append("]");
        }
        return sb.toString();
    }

    /**
     * Fallback list of home, local and my tabs with orders 1, 2 and 3. Each tab's type string is
     * passed as both the first and the fourth constructor argument.
     */
    public static List<TabInfo> creatInitalizeTabs() {
        List<TabInfo> tabInfoList = new ArrayList<>();

        TabInfo homePage = new TabInfo(TabTypeHelper.TabType.HOME_PAGE.getType(), "首页", 1, TabTypeHelper.TabType.HOME_PAGE.getType());
        TabInfo localVideo = new TabInfo(TabTypeHelper.TabType.LOCALVIDEO.getType(), "本地", 2, TabTypeHelper.TabType.LOCALVIDEO.getType());
        TabInfo myEntry = new TabInfo(TabTypeHelper.TabType.MY_ENTRY.getType(), "我的", 3, TabTypeHelper.TabType.MY_ENTRY.getType());

        tabInfoList.add(homePage);
        tabInfoList.add(localVideo);
        tabInfoList.add(myEntry);
        return tabInfoList;
    }

    /**
     * Returns true in three cases: the entry type is not a known tab type, the current time falls
     * outside the start-to-end window, or a featured tab has an empty entry value. Only the first
     * two cases log.
     */
    public static boolean isTabInfoIllegal(TabInfo info) {
        // 找不到tabType或者Tab过期了
        if (!TabTypeHelper.TabTypeLookup.isTabType(info.getEntryType())) {
            CommonLog.e(TAG, "[%s]the [%s] is not tab type", info.getEntryName(), info.getEntryType());
            return true;
        }

        long current = System.currentTimeMillis();
        // A start or end time of 0 or less means no bound on that side. With start 0, end 1000 and
        // a current time of 2000 the tab counts as expired; with start 5000 and current 2000 it is
        // not live yet.
        if ((info.getStartTime() > 0 && current < info.getStartTime())
                || (info.getEndTime() > 0 && current > info.getEndTime())) {
            CommonLog.e(TAG, "[%s]tab expire", info.getEntryName());
            return true;
        }

        // 是tabType，但是vid是空的
        if (TextUtils.equals(TabTypeHelper.TabType.FEATURED.getType(), info.getEntryType()) && TextUtils.isEmpty(info.getEntryValue())) {
            return true;
        }

        return false;
    }

    public static String getIdentification(TabInfo tabInfo) {
        // A home page tab is identified only by the hash of its entry type, so changes to its
        // name, picture or times keep the same identification.
        if (TabTypeHelper.TabType.HOME_PAGE.getType().equals(tabInfo.getEntryType())){
            return String.valueOf(tabInfo.getEntryType().hashCode());
        }
        // For any other tab the seven fields are joined into one string and that string's hash is
        // taken. A change to any field normally gives a new identification, though two different
        // tabs can still share a hash.
        return String.valueOf((tabInfo.getEntryId()
                + tabInfo.getEntryName()
                + tabInfo.getEntryPicUrl()
                + tabInfo.getEntryType()
                + tabInfo.getEntryValue()
                + tabInfo.getStartTime()
                + tabInfo.getEndTime()).hashCode());
    }

}
