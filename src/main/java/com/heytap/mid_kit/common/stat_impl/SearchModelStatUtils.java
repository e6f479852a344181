/*
 * Sends search-flow analytics events. Each method builds a ModelStat with a page id, module
 * position, module id and position, sets category "10004" and the event's stat id, adds event
 * fields, and passes the stat through setSourcePageInfo before firing. setSourcePageInfo attaches
 * the source-page fields and falls back to defaults when no SourcePageInfo is given. Most events
 * also carry the current search engine config as "source". The two "show" events join their lists
 * into "keyword" and "groupInfo" strings.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mid_kit.common.config.SearchEngineConfig;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SearchModelStatUtils {

    /**
     * Every event in this class is fired under this one category.
     */
    private static final String CATEGORY = "10004";

    public static final String ORIGINAL_QUERY = "originalQuery";//起初输入的字
    public static final String GUESSING_WORDS = "guessingWords";//猜测词
    public static final String DEFAULT_WORDS = "defaultWords";//默认词
    public static final String RANKING_WORDS = "rankingWords";//排名词
    public static final String HISTORY_QUERY = "historyQuery";//历史搜索词

    /**
     * Source-only retention, so it has no effect at runtime and does not restrict the strings that
     * callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryTypeEnum {
    }

    /**
     * 上报点击搜索结果
     */
    public static void go2SearchRes(Context context, String query, String title,
                                    String docID, String url, int position,
                                    String mediaName, String mediaID, @QueryTypeEnum String queryType,
                                    String videoTag, String search_id, String extended, SourcePageInfo info) {
        // The timestamp is taken when this call runs; position goes into the stat's position slot.
        setSourcePageInfo(ModelStat.newStat(context, "5003", 1, "4003", position)
                .category(CATEGORY)
                .statId("20180006")
                .with("query", query)
                .with("title", title)
                .with("docID", docID)
                .with("category", "shortVideo")
                .with("mediaName", mediaName)
                .with("mediaID", mediaID)
                .with("queryType", queryType)
                .with("videoTag", videoTag)
                .with("search_id", search_id)
                .with("extended", extended)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("timestamp", System.currentTimeMillis()),
                info).fire();
    }

    /**
     * 清除历史纪录
     *
     * @param context
     * @param count   历史记录个数
     * @param info
     */
    public static void clrAllHis(Context context, int count, SourcePageInfo info) {
        // History clearing uses position -1 and sends only the number of cleared records.
        setSourcePageInfo(ModelStat.newStat(context, "5001", 2, "4002", -1)
                .category(CATEGORY)
                .statId("20180052")
                .with("count", count),
                info).fire();
    }


    /**
     * 搜索结果视频列表show事件
     *
     * @param context
     * @param coverUrl 视频封面url
     * @param info
     */
    public static void searchVideoListShow(Context context, String query, String title,
                                           String docID, String url, int position,
                                           String mediaName, String mediaID,
                                           @QueryTypeEnum String queryType, String videoTag,
                                           String search_id, String extended, String pullUrl, String
                                                   coverUrl, SourcePageInfo info) {
        // The "url" field carries pullUrl, and the cover URL is sent as its own field.
        setSourcePageInfo(ModelStat.newStat(context, "5003", 1, "4003", position)
                .category(CATEGORY)
                .statId("20180007")
                .with("query", query)
                .with("title", title)
                .with("docID", docID)
                .with("url", pullUrl)
                .with("coverUrl", coverUrl)
                .with("category", "shortVideo")
                .with("mediaName", mediaName)
                .with("mediaID", mediaID)
                .with("queryType", queryType)
                .with("videoTag", videoTag)
                .with("search_id", search_id)
                .with("extended", extended)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("timestamp", System.currentTimeMillis()), info)
                .fire();
    }//搜索结果项：搜索结果_视频list_show

    /**
     * 单击搜索框激活搜索页
     */
    public static void go2SearchAct(Context context) {
        // A null info makes setSourcePageInfo fill in the default source page.
        go2SearchAct(context, null);
    }

    /**
     * 单击搜索框激活搜索页
     */
    public static void go2SearchAct(Context context, SourcePageInfo info) {
        // Page id "shortvideo", module "-1", position 0, with no extra fields.
        setSourcePageInfo(ModelStat.newStat(context, "shortvideo", 0, "-1", 0)
                .category(CATEGORY)
                .statId("20180051"), info).fire();
    }

    /**
     * 上报darkword的show事件
     */
    public static void darkWorkShow(Context context, String pageId, String query, String extended, SourcePageInfo info) {
        // The page id comes from the caller, unlike the fixed page ids used by the other events.
        setSourcePageInfo(ModelStat.newStat(context, pageId, 0, "4004", 0)
                .category(CATEGORY)
                .statId("20180053")
                .with("query", query)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", extended), info).fire();
    }//搜索结果项：搜索结果_暗词_show

    /**
     * 上报点击darkword搜索
     */
    public static void searchDarkWord(Context context, String query, String extended, SourcePageInfo info) {
        setSourcePageInfo(ModelStat.newStat(context, "5001", 0, "4004", -1)
                .category(CATEGORY)
                .statId("20180054")
                .with("query", query)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", extended), info).fire();
    }//搜索激活页：搜索激活页_搜索_暗词点击

    /**
     * 上报激活页请求热门搜索词以及历史搜索词事件
     *
     * @param moduleID热门搜索，历史搜索
     * @param keywordTpye 用户热门搜索词-0，编辑部扩词-1
     * @param searchId    call流程唯一id
     */
    public static void hotHisWordRequest(Context context, int modulePos, String moduleID, int
            keywordTpye, String searchId, SourcePageInfo info) {
        // extended is always sent as an empty string for this request event.
        setSourcePageInfo(ModelStat.newStat(context, "5001", modulePos, moduleID, -1)
                .category(CATEGORY)
                .statId("20180055")
                .with("keywordTpye", keywordTpye)
                .with("search_id", searchId)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", ""),
                info).fire();

    }//搜索结果项：搜索激活页_热门搜索，历史搜索_请求

    /**
     * 上报激活页热门搜索词以及历史搜索词show事件
     *
     * @param modulePos   5001
     * @param moduleID    热门搜索，历史搜索
     * @param keywordTpye 用户热门搜索词-0，编辑部扩词-1
     * @param searchId    call流程唯一id
     */
    public static void hotHisWordShow(Context context, int modulePos, String moduleID, int
            keywordTpye, String searchId, String extended, List<String> keywordsList, SourcePageInfo info) {
        StringBuilder groupInfoStr = new StringBuilder();
        StringBuilder keyWord = new StringBuilder();

        // A null or empty list sends no event at all.
        if (keywordsList == null || keywordsList.size() == 0) return;
        for (int i = 0; i < keywordsList.size(); i++) {
            String queryInfo = keywordsList.get(i);
            // For keyword type 0 each entry is used as the whole query, and query_source is the
            // literal text "null". For example, ["a","b"] gives groupInfo
            // "[pos:0，query:a，query_source:null]，[pos:1，query:b，query_source:null]" and keyword
            // "a，b".
            if (keywordTpye == 0) {
                groupInfoStr.append("[")
                        .append("pos:").append(i)
                        .append("，")
                        .append("query:").append(queryInfo)
                        .append("，")
                        .append("query_source").append(":")
                        .append("null")
                        .append((i == keywordsList.size() - 1) ? "]" : "]，");
                keyWord.append(queryInfo).append(i == keywordsList.size() - 1 ? "" : "，");
            } else {
                // Other types read an entry as "query,source" split on the ASCII comma, with the
                // last piece as the source. "a,b,src" gives query "a,b" (substring up to 7-3-1=3)
                // and source "src", and "a,src" gives query "a". A one-piece entry "a" uses "a" as
                // both query and source.
                String[] temp = queryInfo.split(",");
                if (temp.length > 0) {
                    String query;
                    if (temp.length > 2) {
                        query = queryInfo.substring(0, queryInfo.length() - temp[temp.length - 1].length() - 1);
                    } else {
                        query = temp[0];
                    }
                    String query_source = temp[temp.length - 1];
                    groupInfoStr.append("[")
                            .append("pos:").append(i)
                            .append("，")
                            .append("query:").append(query)
                            .append("，")
                            .append("query_source").append(":")
                            .append(query_source)
                            .append((i == keywordsList.size() - 1) ? "]" : "]，");
                    keyWord.append(query).append(i == keywordsList.size() - 1 ? "" : "，");
                } else {
                    keyWord.append("");
                }
            }
        }
        // count is the full list size; groupInfo and keyword use full-width commas between items.
        setSourcePageInfo(ModelStat.newStat(context, "5001", modulePos, moduleID, -1)
                .category(CATEGORY)
                .statId("20180056")
                .with("keyword", keyWord.toString())
                .with("keywordTpye", keywordTpye)
                .with("search_id", searchId)
                .with("count", keywordsList.size())
                .with("groupInfo", groupInfoStr.toString())
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", extended),
                info)
                .fire();
    }//搜索激活页：搜索激活页_热门搜索，历史搜索_show

    /**
     * 上报激活页热门搜索词以及历史搜索词点击事件
     *
     * @param modulePos  5001
     * @param moduleID   热门搜索，历史搜索
     * @param search_id  call流程唯一id
     */
    public static void hotHisWordClick(Context context, int modulePos, String moduleID,
                                       String keyword, int keywordTpye,
                                       String search_id, String extended, int pos, SourcePageInfo info) {
        // The clicked index goes into the stat's position slot, unlike sugClick, which sends it as
        // a field.
        setSourcePageInfo(ModelStat.newStat(context, "5001", modulePos, moduleID, pos)
                .category(CATEGORY)
                .statId("20180057")
                .with("keyword", keyword)
                .with("keywordTpye", keywordTpye)
                .with("search_id", search_id)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", extended),
                info).fire();
    }//搜索激活页：搜索激活页_热门搜索，历史搜索_点击


    /**
     * 上报sug请求
     *
     * @param res_status
     * @param query
     * @param search_id
     */
    public static void sugRequest(Context context, int res_status, String query, String
            search_id, SourcePageInfo info) {
        // res_status is sent as given, and extended is always an empty string.
        setSourcePageInfo(ModelStat.newStat(context, "5002", 0, "-1", -1)
                .category(CATEGORY)
                .statId("20180058")
                .with("res_status", res_status)
                .with("query", query)
                .with("search_id", search_id)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", ""), info)
                .fire();
    }//搜索中间页：中间页_搜索框baidusug_请求

    /**
     * 上报sug show事件
     *
     * @param query
     * @param searchId
     * @param extended
     * @param sugList
     */
    public static void sugShow(Context context, String query, String searchId, String
            extended, List<SuggestInfo> sugList, SourcePageInfo info) {
        StringBuilder groupInfo = new StringBuilder();
        // A null or empty suggestion list sends no event at all.
        if (sugList == null || sugList.size() == 0) return;
        for (int i = 0; i < sugList.size(); i++) {
            // Each suggestion becomes "[pos:i，suggest:text，source:prefix]", with the source fixed
            // to "prefix".
            String sug = sugList.get(i).getSuggest();
            groupInfo.append("[").append("pos:").append(i).append("，")
                    .append("suggest:").append(sug).append("，")
                    .append("source:").append("prefix")
                    .append((i == sugList.size() - 1) ? "]" : "]，");
        }
        setSourcePageInfo(ModelStat.newStat(context, "5002", 0, "-1", -1)
                .category(CATEGORY)
                .statId("20180059")
                .with("query", query)
                .with("count", sugList.size())
                .with("search_id", searchId)
                .with("extended", extended)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("groupInfo", groupInfo.toString()), info)
                .fire();
    }//搜索中间页：中间页_搜索框baidusug_show

    /**
     * 上报sug点击事件
     *
     * @param query
     * @param searchId
     * @param extended
     * @param pos点击的index
     */
    public static void sugClick(Context context, String query, String searchId, String
            extended, int pos, SourcePageInfo info) {
        // The position slot stays -1, and the clicked index is sent as the "pos" field.
        setSourcePageInfo(ModelStat.newStat(context, "5002", 0, "-1", -1)
                .category(CATEGORY)
                .statId("20180060")
                .with("query", query)
                .with("search_id", searchId)
                .with("extended", extended)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("pos", pos), info)
                .fire();
    }//搜索中间页：中间页_搜索框baidusug_点击


    /**
     * 上报搜索请求
     *
     * @param res_status
     * @param query
     * @param search_id
     */
    public static void searchRequest(Context context, int res_status, String query, String
            search_id, SourcePageInfo info) {
        // Same fields as sugRequest, but on page "5003" with stat id 20180061.
        setSourcePageInfo(ModelStat.newStat(context, "5003", 0, "-1", -1)
                .category(CATEGORY)
                .statId("20180061")
                .with("res_status", res_status)
                .with("query", query)
                .with("search_id", search_id)
                .with("source", SearchEngineConfig.INSTANCE.getSearchEngineConfig())
                .with("extended", ""),
                info)
                .fire();
    }//搜索结果项：搜索结果页_基线瀑布流_请求

    /**
     * Adds the spageID, smodulePos, smoduleID, sposition and sslot fields and returns the same
     * stat so the caller can chain fire. A null info is replaced by a default SourcePageInfo, and
     * an empty page id is sent as "shortvideo".
     */
    private static ModelStat setSourcePageInfo(ModelStat stat, SourcePageInfo info) {
        if (info == null) {
            info = new SourcePageInfo("shortvideo", -1, "4004", -1, 0);
        }

        stat.with("spageID", TextUtils.isEmpty(info.getPageID()) ? "shortvideo" : info.getPageID())
                .with("smodulePos", info.getModulePos())
                .with("smoduleID", info.getModuleID())
                .with("sposition", info.getPosition())
                .with("sslot", info.getSlot());
        return stat;
    }
}
