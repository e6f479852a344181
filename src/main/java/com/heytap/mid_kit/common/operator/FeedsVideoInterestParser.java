/*
 * Turns server feed responses into lists of FeedsVideoInterestInfo entries for the video interest
 * feed. The main parse path reads the platform announcement first, then converts the articles,
 * skipping the one the announcement points to. Banner, icon-grid, poster-group and long-video
 * entries are matched to form items by id and map type, while slide-topic entries are built from
 * their styles alone. The combined list is then filtered and sorted by the position of each
 * entry's key among the form items and wrapped in a result with the response's paging fields, and
 * the announcement is written to or cleared from the database for the channel. The auto-play
 * overload only converts articles and keeps their order, and since every method is static nothing
 * is shared between calls except the database.
 */
package com.heytap.mid_kit.common.operator;

import android.text.TextUtils;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.network.pb.PbAutoPlayList;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.IconGroupConverter;
import com.heytap.mid_kit.common.utils.InterestInfoComparator;
import com.heytap.mid_kit.common.utils.LongVideoConverter;
import com.heytap.mid_kit.common.utils.PosterGroupConverter;
import com.heytap.mid_kit.common.utils.SlideTopicStyleConverter;
import com.heytap.mid_kit.common.utils.SowingItemComparator;
import com.heytap.mid_kit.common.utils.SowingItemConverter;
import com.heytap.mid_kit.common.utils.SowingItemIdComparator;
import com.heytap.mid_kit.common.utils.SowingIdStringComparator;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.StyleMapUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAnnounceDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FilterWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ListIntersectUtils;
import com.heytap.yoli.utils.ListSorter;
import com.heytap.yoli.utils.ListUtils;
import com.heytap.yoli.utils.StringComparator;
import com.utils.APIExtendKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放页兴趣解析
 */
public class FeedsVideoInterestParser {
    private static final String TAG = "b";
    /**
     * Style codes read from each slide topic style in parseSlideTopicStyle. Codes 4 and 5 are
     * matched there as bare numbers, and any other code is ignored.
     */
    private static final int SLIDE_TOPICS_STYLE = 1;//间隔话题 类型1
    private static final int SLIDE_SWIPE_STYLE = 2;//运营位滑动横框 类型2
    private static final int SLIDE_SMALL_VIDEO_STYLE = 3;//短视频合集 类型3

    /**
     * 根据错误码解析拼装兴趣Info
     * @param feedsList 兴趣数据
     * @param resultInfo 错误码
     */
    public static FeedsVideoInterestInfoResult parseFeedsVideoInterestInfo(PbFeedList.FeedsList feedsList,
                                                                           ResultInfo resultInfo) {
        // Delegates with empty channel and form ids, no parent item and live video off. Because
        // the channel id is empty, saveAnnounceInfoToDb returns early, so this overload never
        // touches the stored announcement.
        return parseFeedsVideoInterestInfo(feedsList, resultInfo, "", "", null, false);
    }

    /**
     * 根据错误码解析拼装兴趣Info
     * @param feedsList 兴趣数据
     * @param resultInfo 错误码
     * @param channelId 频道ID
     * @param formId 表单ID
     */
    public static FeedsVideoInterestInfoResult parseFeedsVideoInterestInfo(PbFeedList.FeedsList feedsList,
                                                                           ResultInfo resultInfo, String channelId,
                                                                           String formId, Item parentItem,
                                                                           boolean isLiveVideo) {
        //返回的Articles数据
        List<PbFeedList.Article> articles = feedsList.getArticlesList();
        //返回的Items数据
        List<PbFeedList.Item> items = feedsList.getItemsList();

        // Entries from every parser are appended to one list in a fixed order, but that order only
        // survives when items is empty. Otherwise reArrangementFeedsVideoInterestInfos replaces it
        // with the item order and drops entries that have no matching item. The announcement is
        // parsed before the articles because parseArticles uses it to skip the article it refers
        // to.
        List<FeedsVideoInterestInfo> resultFeedsInfos = new ArrayList<>();
        //平台公告
        AnnounceInfo announceInfo = parseAnnounceInfo(feedsList, articles);
        //解析Article
        resultFeedsInfos.addAll(parseArticles(articles, announceInfo, channelId, formId, parentItem));
        //运营位
        List<SowingItem> sowingItems = parseSowingList(feedsList.getSowingItemListList());
        // Banner entries need both the converted sowing items and the banner form items. A banner
        // item whose ids match no sowing item with a picture produces nothing.
        List<FeedsVideoInterestInfo> sowingFeedsInfos = parseSowingList2FeedsInfo(items, sowingItems);
        resultFeedsInfos.addAll(sowingFeedsInfos);
        //宫格列表
        resultFeedsInfos.addAll(parseIconList(items, feedsList.getIconGroupListList()));
        //VIDEO_HORIZONTAL_SWIPE
        resultFeedsInfos.addAll(parseLongVideoPosterGroups(isLiveVideo, items, feedsList.getPosterGroupListList()));
        //间隔话题
        resultFeedsInfos.addAll(parseSlideTopicStyle(isLiveVideo, items, channelId,
                feedsList.getSlideTopicStylesList()));
        //长视频列表
        resultFeedsInfos.addAll(parseLongVideoList(items, feedsList.getLongVideosList()));

        // With no form items, every parser except the article and slide-topic ones returns an
        // empty list, because each first counts items of its own map type. In that case this call
        // leaves the list unsorted.
        resultFeedsInfos = reArrangementFeedsVideoInterestInfos(resultFeedsInfos, items);

        //重新组装数据拼装到Result中去
        FeedsVideoInterestInfoResult infoResult = new FeedsVideoInterestInfoResult(resultInfo, resultFeedsInfos);
        // Prompt, offset, timeline and transparent are copied verbatim from the response and play
        // no part in the parsing above.
        infoResult.setPrompt(feedsList.getPrompt());
        infoResult.setOffset(feedsList.getOffset());
        infoResult.setTimeline(feedsList.getTimeline());
        infoResult.setTransparent(feedsList.getTransparent());
        // The same announcement object is put on the result and then, in saveAnnounceInfoToDb,
        // given the channel id and inserted. A null announcement deletes the channel's stored one
        // instead.
        infoResult.setAnnounceInfo(announceInfo);
        //保存平台公告
        saveAnnounceInfoToDb(announceInfo, channelId);

        return infoResult;
    }

    /**
     * Map strings that form items carry in their map field. Each parser selects its items by
     * comparing against one of these, and sortByItems appends them to item ids to build sort keys.
     * MAP_ARTICLES is instead compared with the first banner's map in parseAnnounceInfo.
     */
    public static class MapTypeConstants {
        //对应服务器表单Item的map对象的值
        public static final String MAP_ARTICLES = "articles";
        public static final String MAP_BANNER = "banner";
        public  static final String MAP_ICON_GROUPS = "iconGroups";
        public static final String MAP_LONG_VIDEOS = "longVideos";
        public static final String MAP_POSTER_GROUPS = "posterGroups";
        public static final String MAP_SLIDE_TOPICS = "slideTopics";
    }

    /**
     * 根据错误码解析拼装兴趣Info
     * @param feedsList 推荐机返回的新的兴趣排序数据
     * @param resultInfo 错误码
     * @param urlRowIndex url rowindex
     * @param channelId 频道ID
     * @param formId 表单ID
     */
    public static FeedsVideoInterestInfoResult parseFeedsVideoInterestInfo(
            PbAutoPlayList.AutoPlayInsertVideos feedsList, ResultInfo resultInfo, String urlRowIndex, String channelId,
            String formId, Item parentData) {
        //返回的Articles数据
        List<PbFeedList.Article> articles = feedsList.getArticlesList();

        // Auto-play variant: only articles are converted, in response order, with no announcement
        // handling, no sorting and no database write. An empty article list gives a result holding
        // an empty info list.
        List<FeedsVideoInterestInfo> resultFeedsInfos = new ArrayList<>();
        if (ListUtils.isListEmpty(articles)) {
            return new FeedsVideoInterestInfoResult(resultInfo, resultFeedsInfos);
        }

        PbFeedList.Article article;
        for (int i = 0; i < articles.size(); i++) {
            article = articles.get(i);
            FeedsVideoInterestInfo feedsInfo = new FeedsVideoInterestInfo();
            // Each article is converted field by field and then tagged with the channel id. Its
            // real-time data is built by Item.copyFrom from the parent item plus the article's
            // position i in this response, its id, its transparent value and its issued reason.
            convortArticleToFeedsVideoInterestInfo(article, feedsInfo);
            feedsInfo.setChannelId(channelId);
            //设置RealTime数据实时上报
            feedsInfo.setRealTimeData(Item.copyFrom(parentData, i, article.getId(),
                    article.getTransparent(), article.getIssuedReason()));
            feedsInfo.setFormId(formId);
            // urlRowIndex is stored as the original doc id of every entry from this response, so
            // all of them carry the same value.
            feedsInfo.setRecOriginalDocId(urlRowIndex);
            resultFeedsInfos.add(feedsInfo);
        }
        //重新组装数据拼装到Result中去
        FeedsVideoInterestInfoResult infoResult = new FeedsVideoInterestInfoResult(resultInfo, resultFeedsInfos);
        return infoResult;
    }

    /**
     * Keeps only entries whose key appears in the sort rule and sorts them with
     * InterestInfoComparator over that rule. The key is the article id followed by the map string
     * StyleMapUtils gives for the style type. Entries without a matching item are dropped, not
     * appended at the end. If either list is empty, the input list is returned unchanged.
     */
    private static List<FeedsVideoInterestInfo> reArrangementFeedsVideoInterestInfos(
            List<FeedsVideoInterestInfo> resultFeedsInfos, List<PbFeedList.Item> items) {
        if (ListUtils.isListEmpty(items) || ListUtils.isListEmpty(resultFeedsInfos)) {
            return resultFeedsInfos;
        }
        //排序依据
        Map<String, Integer> sortRule = sortByItems(items);
        //排序的对象
        List<FeedsVideoInterestInfo> sortList = new ArrayList<>();
        for (FeedsVideoInterestInfo feedsVideoInterestInfo : resultFeedsInfos) {
            // Example: an icon page with article id g0, whose style maps to the string iconGroups,
            // gives the key g0iconGroups, which sortByItems creates for an icon group item with id
            // g.
            String key = String.format("%s%s", feedsVideoInterestInfo.getArticleId(),
                    StyleMapUtils.getMapByStyleType(feedsVideoInterestInfo.getStyleType()));
            if (sortRule.get(key) == null) {
                continue;
            }
            sortList.add(feedsVideoInterestInfo);
        }
        InterestInfoComparator comparator = new InterestInfoComparator(sortRule);
        // The sort works on sortList itself and its return value is not used, so sortList is the
        // list that gets returned.
        ListSorter.Companion.sort(sortList, comparator);

        //SOWING_BANNER 后面紧跟 ICON_GROUP 时，标记 bottomToTopOfIcon 过渡效果
        for (int i = 0; i < sortList.size(); i++) {
            // Marks at most one banner. The first SOWING_BANNER that has a following entry ends
            // the loop, whether or not that entry is an icon group. Only positions 0 through 6 are
            // examined, because the i > 5 check runs after position 6 has been tested. A banner in
            // the last position does not stop the loop, but nothing follows it to mark.
            if (sortList.get(i).getStyleType() == IStyleServerType.SOWING_BANNER.getStyleType()) {
                if (i + 1 < sortList.size()) {
                    if (sortList.get(i + 1).getStyleType() == IStyleServerType.ICON_GROUP.getStyleType()) {
                        sortList.get(i).mBottomToTopOfIcon = true;
                    }
                    break;
                }
            }
            if (i > 5) {//只检查列表前部，不需要所有都进行处理
                break;
            }
        }
        return sortList;
    }

    /**
     * Maps each form item's key to its position in items, and a later item with the same key
     * overwrites the earlier index. Icon group items get two keys, id+0+map and id+1+map, because
     * parseIconList names its pages groupId plus the page index. For example, item g with map
     * iconGroups gives g0iconGroups and g1iconGroups, both at that item's index.
     */
    private static Map<String, Integer> sortByItems(List<PbFeedList.Item> items) {
        //排序依据
        Map<String, Integer> sortRule = new HashMap<>();
        int index = 0;
        PbFeedList.Item item;
        // index advances in the for header together with the iterator, so it always equals the
        // current item's zero-based position.
        for (Iterator<PbFeedList.Item> iter = items.iterator(); iter.hasNext(); index++) {
            item = iter.next();
            if (MapTypeConstants.MAP_ICON_GROUPS.equals(item.getMap())) {
                sortRule.put(String.format("%s0%s", item.getId(), item.getMap()), index);
                sortRule.put(String.format("%s1%s", item.getId(), item.getMap()), index);
            } else {
                sortRule.put(String.format("%s%s", item.getId(), item.getMap()), index);
            }
        }
        return sortRule;
    }

    /**
     * Removes null entries and entries with an empty picture url, in place through the iterator,
     * and logs the sowing id of each removed entry. The list passed in must therefore support
     * removal.
     */
    private static void checkSowingItem(List<SowingItem> sowingItems) {
        if (ListUtils.isListEmpty(sowingItems)) {
            return;
        }
        Iterator<SowingItem> itr = sowingItems.iterator();
        while (itr.hasNext()) {
            SowingItem date = itr.next();
            if (date == null || TextUtils.isEmpty(date.getPicUrl())) {
                itr.remove();
                CommonLog.e(TAG, "sowing item[%s]is illegal, remove", date != null ? date.getSowingId() : "null");
            }
        }
    }

    /**
     * Sorts the banner's sowing items with SowingItemComparator over a map from each sowing id to
     * that item's picOrder. If two items share a sowing id, the later item's picOrder is stored
     * for that id.
     */
    private static void reArrangementSowingItem(List<String> sowingIds, List<SowingItem> sowingItems) {
        Map<String, Integer> sortRule = new HashMap<>();
        for (int i = 0; i < sowingItems.size(); i++) {
            sortRule.put(sowingItems.get(i).getSowingId(), sowingItems.get(i).getPicOrder());
        }

        SowingItemComparator comparator = new SowingItemComparator(sortRule);
        ListSorter.Companion.sort(sowingItems, comparator);
    }

    /**
     * Returns a new mutable copy of the id list, or a new empty list for null or empty input, so
     * the caller can change the result without touching the source list.
     */
    private static List<String> parsePbStringList(List<String> strListPb) {
        if ((strListPb == null) || strListPb.isEmpty()) {
            return new ArrayList<>();
        }

        return new ArrayList<>(strListPb);
    }

    /**
     * Converts every protocol sowing item and drops those the converter returns as null. The input
     * list is iterated directly, so it must not be null.
     */
    private static List<SowingItem> parseSowingList(List<PbFeedList.SowingItem> sowingItemsPb) {
        List<SowingItem> sowingItems = new ArrayList<>();

        for (PbFeedList.SowingItem sowingItemPb : sowingItemsPb) {
            SowingItem sowingItemObj = SowingItemConverter.Companion.toSowingItem(sowingItemPb);
            if (sowingItemObj != null) {
                sowingItems.add(sowingItemObj);
            }
        }
        return sowingItems;
    }

    /**
     * Builds one SOWING_BANNER entry for each banner item that has sowing ids and at least one
     * matched sowing item with a picture. Returns an empty list when there are no sowing items or
     * no banner items. The entry's article id is the banner item's id, which is what sortByItems
     * keys on.
     */
    private static List<FeedsVideoInterestInfo> parseSowingList2FeedsInfo(List<PbFeedList.Item> items,
                                                                          List<SowingItem> sowingItems) {
        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
        if (ListUtils.isListEmpty(sowingItems)) {
            return feedsVideoInterestInfos;
        }
        int itemCount = countFeedsListItemType(items, MapTypeConstants.MAP_BANNER);
        if (itemCount <= 0) {
            return feedsVideoInterestInfos;
        }
        CommonLog.d(TAG, "item count is %d, sowingList group count is %d", itemCount, sowingItems.size());

        for (PbFeedList.Item item : items) {
            if (!MapTypeConstants.MAP_BANNER.equals(item.getMap())) {
                //非banner类型的表单数据
                continue;
            }
            if (item.getSowingIdsCount() <= 0) {
                //表单数据中的sowing数据为空
                continue;
            }
            List<String> sowingIds = parsePbStringList(item.getSowingIdsList());
            // Selects, from the converted sowing items, those matched to this item's id strings
            // through the three comparators. The result may be null, which the check below
            // handles.
            List<SowingItem> parseSowingItems = ListIntersectUtils.findSameElement(
                    sowingItems, new SowingItemIdComparator(),
                    sowingIds, new StringComparator(), new SowingIdStringComparator()
            );

            // Invalid entries are removed before sorting, so the comparator never receives a null
            // item or one without a picture.
            checkSowingItem(parseSowingItems);
            if (parseSowingItems == null || parseSowingItems.isEmpty()) {
                continue;
            }
            reArrangementSowingItem(item.getSowingIdsList(), parseSowingItems);
            if (!ListUtils.isListEmpty(parseSowingItems)) {//获取到服务器返回运营位数据
                FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                feedsVideoInterestInfo.setSowingItems(parseSowingItems);
                feedsVideoInterestInfo.setStyleType(IStyleServerType.SOWING_BANNER.getStyleType());
                feedsVideoInterestInfo.setArticleId(item.getId());
                feedsVideoInterestInfos.add(feedsVideoInterestInfo);
            }
        }
        listLog(feedsVideoInterestInfos, "parseSowingList");

        return feedsVideoInterestInfos;
    }

    /**
     * Splits each icon group whose id matches an iconGroups item into pages of four icons, with
     * one ICON_GROUP entry per page. Groups with no icons, or with a count other than 4 or 8, are
     * skipped with a debug log. Returns an empty list when there are no groups or no iconGroups
     * items. A group matched by two items is paged twice.
     */
    private static List<FeedsVideoInterestInfo> parseIconList(List<PbFeedList.Item> items,
                                                              List<PbFeedList.IconGroup> iconGroupsPb) {
        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
        if (ListUtils.isListEmpty(iconGroupsPb)) {
            return feedsVideoInterestInfos;
        }
        int itemCount = countFeedsListItemType(items, MapTypeConstants.MAP_ICON_GROUPS);
        if (itemCount <= 0) {
            return feedsVideoInterestInfos;
        }
        CommonLog.d(TAG, "item count is %d, IconList count is %d", itemCount, iconGroupsPb.size());

        for (PbFeedList.Item item : items) {
            if (!MapTypeConstants.MAP_ICON_GROUPS.equals(item.getMap())) {
                continue;
            }
            for (PbFeedList.IconGroup iconGroupPb : iconGroupsPb) {
                if (!iconGroupPb.getGroupId().equals(item.getId())) {
                    continue;
                }
                IconGroup iconGroup = IconGroupConverter.IconGroupParser.parseFrom(iconGroupPb);//转成Obj
                if (iconGroup == null || ListUtils.isListEmpty(iconGroup.iconList)) {
                    CommonLog.d(TAG, "iconGroup id  = " + iconGroupPb.getGroupId() + "; size = null or empty");
                    continue;
                }
                if (!(iconGroup.iconList.size() == 4 || iconGroup.iconList.size() == 8)) {
                    CommonLog.d(TAG, "iconGroup id  = " + iconGroupPb.getGroupId() + "; size need 4 or 8. but is " + iconGroup.iconList.size());
                    continue;
                }

                // Example: 8 icons give pageTotal 2. Page i = 1 takes icons 4 to 7 and is inserted
                // at the front, then page i = 0 takes icons 0 to 3 and is inserted before it, so
                // the group ends up as page 1 followed by page 2.
                int pageTotal = iconGroup.iconList.size() / 4;
                for (int i = pageTotal - 1; i >= 0; i--) {
                    int firstIndex = i * 4;
                    int lastIndex = firstIndex + 4;
                    List tempIconList = new ArrayList<>();
                    while (firstIndex < lastIndex) {
                        tempIconList.add(iconGroup.iconList.get(firstIndex));
                        firstIndex++;
                    }

                    // Every page is inserted at index 0 of the shared list, so a later group's
                    // pages come before an earlier group's pages until the item sort reorders
                    // them.
                    FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();

                    // Each page gets a fresh IconGroup that carries the group's metadata and only
                    // its own four icons, so the pages never share one icon list.
                    IconGroup tempIconGroup = new IconGroup();
                    tempIconGroup.groupId = iconGroup.groupId;
                    tempIconGroup.groupName = iconGroup.groupName;
                    tempIconGroup.iconList = tempIconList;
                    tempIconGroup.startTime = iconGroup.startTime;
                    tempIconGroup.endTime = iconGroup.endTime;
                    tempIconGroup.isImmersion = iconGroup.isImmersion;

                    feedsVideoInterestInfo.setIconGroup(tempIconGroup);
                    feedsVideoInterestInfo.setStyleType(IStyleServerType.ICON_GROUP.getStyleType());
                    // The article id is the group id followed by the zero-based page number, such
                    // as g0 and g1, matching the two keys sortByItems creates for icon groups.
                    // mIconGroupIndex is one-based and mIconGroupTotal is the page count.
                    feedsVideoInterestInfo.setArticleId(iconGroupPb.getGroupId() + i);
                    feedsVideoInterestInfo.mIconGroupTotal = pageTotal;
                    feedsVideoInterestInfo.mIconGroupIndex = i + 1;
                    //把数据转换格式后添加进列表
                    feedsVideoInterestInfos.add(0, feedsVideoInterestInfo);
                }
            }
        }
        listLog(feedsVideoInterestInfos, "parseIconList");

        return feedsVideoInterestInfos;
    }

    /**
     * Logs the list size under the given tag, counting a null or empty list as 0.
     */
    private static void listLog(List feedsVideoInterestInfos, String tag) {
        CommonLog.d(TAG, "%s FeedsVideoInterestInfo count is %d",
                tag,
                ListUtils.isListEmpty(feedsVideoInterestInfos) ? 0 : feedsVideoInterestInfos.size());
    }

    /**
     * Creates a LONG_VIDEOS entry for every long video whose id equals a longVideos item's id.
     * Duplicate ids on either side produce one entry for each matching pair. The entry's article
     * id comes from the converted bean rather than from the protocol object.
     */
    private static List<FeedsVideoInterestInfo> parseLongVideoList(List<PbFeedList.Item> items,
                                                                   List<PbFeedList.LongVideo> longVideoListPb) {
        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
        if (ListUtils.isListEmpty(longVideoListPb)) {
            return feedsVideoInterestInfos;
        }
        int itemCount = countFeedsListItemType(items, MapTypeConstants.MAP_LONG_VIDEOS);
        if (itemCount <= 0) {
            return feedsVideoInterestInfos;
        }
        CommonLog.d(TAG, "item count is %d, longVideo count is %d", itemCount, longVideoListPb.size());

        for (PbFeedList.Item item : items) {
            if (!MapTypeConstants.MAP_LONG_VIDEOS.equals(item.getMap())) {
                continue;
            }
            for (PbFeedList.LongVideo longVideoPb : longVideoListPb) {
                if (!longVideoPb.getId().equals(item.getId())) {
                    continue;
                }
                LongVideoBean longVideoBean = LongVideoConverter.LongVideoParser.parseFrom(longVideoPb);

                FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                feedsVideoInterestInfo.setLongVideoBean(longVideoBean);
                feedsVideoInterestInfo.setArticleId(longVideoBean.id);
                feedsVideoInterestInfo.setStyleType(IStyleServerType.LONG_VIDEOS.getStyleType());
                feedsVideoInterestInfos.add(feedsVideoInterestInfo);
            }
        }
        listLog(feedsVideoInterestInfos, "parseLongVideoList");
        return feedsVideoInterestInfos;
    }

    /**
     * Adds at most one POSTER_GROUP entry per posterGroups item. For each item, only the first
     * poster group with the same id is considered. It is used when its type equals the LONG_VIDEO
     * ordinal, or the LIVE_VIDEO ordinal while liveVideo is true. Otherwise that item yields
     * nothing and the loop moves on to the next item.
     */
    private static List<FeedsVideoInterestInfo> parseLongVideoPosterGroups(boolean liveVideo,
                                                                           List<PbFeedList.Item> items, List<PbFeedList.PosterGroup> posterGroupsPb) {
        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
        if (ListUtils.isListEmpty(posterGroupsPb)) {
            return feedsVideoInterestInfos;
        }
        int itemCount = countFeedsListItemType(items, MapTypeConstants.MAP_POSTER_GROUPS);
        if (itemCount <= 0) {
            return feedsVideoInterestInfos;
        }
        CommonLog.d(TAG, "item count is %d, poster group count is %d", itemCount, posterGroupsPb.size());

        for (PbFeedList.Item item : items) {
            // itemCount caps the number of entries; once every posterGroups item could have one,
            // the remaining items are not visited.
            if (feedsVideoInterestInfos.size() >= itemCount) {
                //已经加入的feedInfo达到数量，就不需要继续循环
                break;
            }
            if (!MapTypeConstants.MAP_POSTER_GROUPS.equals(item.getMap())) {
                continue;
            }
            for (PbFeedList.PosterGroup posterGroupPb : posterGroupsPb) {
                if (!posterGroupPb.getId().equals(item.getId())) {
                    continue;
                }
                // Example: a LIVE_VIDEO group seen while liveVideo is false hits this break, so a
                // later group with the same id and LONG_VIDEO type is never reached.
                if (!((posterGroupPb.getType() == LongVideoPosterGroup.Type.LONG_VIDEO.ordinal())
                        || ((posterGroupPb.getType() == LongVideoPosterGroup.Type.LIVE_VIDEO.ordinal()) && liveVideo))) {
                    break;
                }
                LongVideoPosterGroup longVideoPosterGroup
                        = PosterGroupConverter.PosterGroupParser.parseFrom(posterGroupPb);

                FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                feedsVideoInterestInfo.setArticleId(longVideoPosterGroup.id);
                feedsVideoInterestInfo.setStyleType(IStyleServerType.POSTER_GROUP.getStyleType());
                feedsVideoInterestInfo.setPosterGroup(longVideoPosterGroup);
                feedsVideoInterestInfos.add(feedsVideoInterestInfo);
                break;
            }
        }
        listLog(feedsVideoInterestInfos, "parseLongVideoPosterGroups");
        return feedsVideoInterestInfos;
    }

    /**
     * Dispatches each slide topic style by its style code. Unlike the other parsers it never looks
     * at form items, so its entries are kept or dropped only later by the item sort. Codes 1 and 2
     * add an entry only when their checks pass, codes 3 and 4 always add one, and code 5 adds one
     * only when liveVideo is true.
     */
    private static List<FeedsVideoInterestInfo> parseSlideTopicStyle(boolean liveVideo, List<PbFeedList.Item> items,
                                                                     String channelId, List<PbFeedList.SlideTopicStyle> slideTopicStylesPb) {
        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
        if (ListUtils.isListEmpty(slideTopicStylesPb)) {
            return feedsVideoInterestInfos;
        }

        for (PbFeedList.SlideTopicStyle style : slideTopicStylesPb) {
            int slideType = style.getStyleType();
            switch (slideType) {
                case SLIDE_TOPICS_STYLE:
                    parseSlideTopics(feedsVideoInterestInfos, style);
                    break;
                case SLIDE_SWIPE_STYLE:
                    parseOperationHorizontalSwipe(feedsVideoInterestInfos, style);
                    break;
                case SLIDE_SMALL_VIDEO_STYLE:
                    // For codes 3 and 4 an entry is added even when the style has no items. The
                    // returned info then has no fields set, not even an article id.
                    FeedsVideoInterestInfo smallInfo
                            = parseSmallVideoGroupArticles(style.getItemsList(), style.getId(), channelId, false);
                    feedsVideoInterestInfos.add(smallInfo);
                    break;
                // Code 4 follows the same path as code 3 but gives the container and its children
                // the big-group style type.
                case 4:
                    FeedsVideoInterestInfo bigVideoInfo
                            = parseSmallVideoGroupArticles(style.getItemsList(), style.getId(), channelId, true);
                    feedsVideoInterestInfos.add(bigVideoInfo);
                    break;
                // Code 5 passes the style's own code as the style type, so this container and all
                // its children carry that value.
                case 5:
                    if (liveVideo) {
                        FeedsVideoInterestInfo liveVideoInfo = parseLiveVideoGroupArticles(
                                style.getItemsList(), style.getId(), channelId, style.getStyleType());
                        feedsVideoInterestInfos.add(liveVideoInfo);
                    }
                    break;
                default:
                    break;
            }
        }
        listLog(feedsVideoInterestInfos, "parseSlideTopicStyle");
        return feedsVideoInterestInfos;
    }

    /**
     * Builds a container entry whose child list holds one converted entry per slide topic article.
     * Each child gets a video url picked from the article url JSON by changeVideoUrl with rate 3,
     * and the video type http-live-flv. An empty item list returns a bare info with no id or
     * style.
     */
    private static FeedsVideoInterestInfo parseLiveVideoGroupArticles(List<PbFeedList.SlideTopicItem> slideTopicItemsPb,
                                                                      String id, String channelId, int styleType) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        if (ListUtils.isListEmpty(slideTopicItemsPb)) {
            return feedsVideoInterestInfo;
        }

        List<PbFeedList.Article> slideTopicArticles = new ArrayList<>();
        for (PbFeedList.SlideTopicItem item : slideTopicItemsPb) {
            slideTopicArticles.add(item.getArticle());
        }

        if (ListUtils.isListEmpty(slideTopicArticles)) {
            return feedsVideoInterestInfo;
        }

        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();

        PbFeedList.Article article;
        for (int i = 0; i < slideTopicArticles.size(); i++) {
            article = slideTopicArticles.get(i);
            FeedsVideoInterestInfo itemFeedsVideoInterestInfo = new FeedsVideoInterestInfo();
            convortArticleToFeedsVideoInterestInfo(article, itemFeedsVideoInterestInfo);
            // This replaces the video url set during article conversion. It becomes empty when the
            // url holds no matching entry or is not JSON.
            itemFeedsVideoInterestInfo.setVideoUrl(changeVideoUrl(article.getUrl(), 3));
            itemFeedsVideoInterestInfo.setChannelId(channelId);
            itemFeedsVideoInterestInfo.setStyleType(styleType);
            itemFeedsVideoInterestInfo.setVideoType("http-live-flv");
            feedsVideoInterestInfos.add(itemFeedsVideoInterestInfo);
        }
        feedsVideoInterestInfo.setArticleId(id);
        feedsVideoInterestInfo.setChannelId(channelId);
        feedsVideoInterestInfo.setStyleType(styleType);
        feedsVideoInterestInfo.setSmallVideoGroupInfoList(feedsVideoInterestInfos);

        return feedsVideoInterestInfo;
    }

    /**
     * Reads url as a JSON object holding an array named flv and returns the videoUrl of the first
     * element whose videoType equals rate. Returns an empty string for an empty url, when no
     * element matches, or when JSON parsing fails; the exception is printed, not thrown. Example:
     * with rate 3, if the second element has videoType 3, that element's videoUrl is returned.
     */
    private static String changeVideoUrl(String url, int rate) {
        String content = "";
        if (TextUtils.isEmpty(url)) {
            return content;
        }
        try {
            JSONObject jo = new JSONObject(url);
            // A missing flv array, or an element without a numeric videoType or without a
            // videoUrl, throws JSONException, which the catch below turns into an empty result.
            JSONArray contentList = jo.getJSONArray("flv");
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject temp = (JSONObject) contentList.get(i);
                int temRate = temp.getInt("videoType");
                if (temRate == rate) {
                    content = temp.getString("videoUrl");
                    return content;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Same shape as parseLiveVideoGroupArticles, but keeps each article's own video url. The
     * container and every child get SMALL_VIDEO_BIG_GROUP or SMALL_VIDEO_GROUP as their style,
     * chosen by isBigGroup.
     */
    private static FeedsVideoInterestInfo parseSmallVideoGroupArticles(List<PbFeedList.SlideTopicItem> slideTopicItemsPb,
                                                                       String id,
                                                                       String channelId,
                                                                       boolean isBigGroup) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        if (ListUtils.isListEmpty(slideTopicItemsPb)) {
            return feedsVideoInterestInfo;
        }

        List<PbFeedList.Article> slideTopicArticles = new ArrayList<>();
        for (PbFeedList.SlideTopicItem item : slideTopicItemsPb) {
            slideTopicArticles.add(item.getArticle());
        }

        if (ListUtils.isListEmpty(slideTopicArticles)) {
            return feedsVideoInterestInfo;
        }

        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();

        PbFeedList.Article article;
        for (int i = 0; i < slideTopicArticles.size(); i++) {
            article = slideTopicArticles.get(i);
            FeedsVideoInterestInfo itemFeedsVideoInterestInfo = new FeedsVideoInterestInfo();
            convortArticleToFeedsVideoInterestInfo(article, itemFeedsVideoInterestInfo);
            itemFeedsVideoInterestInfo.setChannelId(channelId);
            itemFeedsVideoInterestInfo.setStyleType(isBigGroup ? IStyleServerType.SMALL_VIDEO_BIG_GROUP.getStyleType()
                    : IStyleServerType.SMALL_VIDEO_GROUP.getStyleType());
            feedsVideoInterestInfos.add(itemFeedsVideoInterestInfo);
        }
        // The container takes the style's id as its article id, so the item sort looks it up by
        // that id.
        feedsVideoInterestInfo.setArticleId(id);
        feedsVideoInterestInfo.setChannelId(channelId);
        feedsVideoInterestInfo.setStyleType(isBigGroup ? IStyleServerType.SMALL_VIDEO_BIG_GROUP.getStyleType()
                : IStyleServerType.SMALL_VIDEO_GROUP.getStyleType());
        feedsVideoInterestInfo.setSmallVideoGroupInfoList(feedsVideoInterestInfos);

        return feedsVideoInterestInfo;
    }

    /**
     * Adds one SLIDE_TOPICS entry when the converted style is non-null and has at least three
     * topic items. The style's type is stored as the issued reason, and its title name, when a
     * title is present, becomes the entry title.
     */
    private static void parseSlideTopics(List<FeedsVideoInterestInfo> feedsVideoInterestInfos,
                                        PbFeedList.SlideTopicStyle feedSlideTopicStyle) {
        SlideTopicStyle slideTopicStyle
                = SlideTopicStyleConverter.SlideTopicStyleParser.parseFrom(feedSlideTopicStyle);
        if (slideTopicStyle == null) {
            return;
        }
        int size = slideTopicStyle.getSlideTopicItems().size();
        if (size < 3) {//当前只要3条以上的间隔话题
            return;
        }
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        feedsVideoInterestInfo.setIssuedReason(slideTopicStyle.type);
        if (slideTopicStyle.title != null) {
            feedsVideoInterestInfo.setTitle(slideTopicStyle.title.getName());
        }
        feedsVideoInterestInfo.setArticleId(slideTopicStyle.id);
        feedsVideoInterestInfo.setStyleType(IStyleServerType.SLIDE_TOPICS.getStyleType());
        feedsVideoInterestInfo.setSlideTopicStyle(slideTopicStyle);
        feedsVideoInterestInfos.add(feedsVideoInterestInfo);
    }

    /**
     * Adds one OPERATION_HORIZONTAL_SWIPE entry only when the converted style has a non-empty
     * title name and at least three items. Unlike parseSlideTopics, the title is required here,
     * and a null item list is rejected instead of read.
     */
    private static void parseOperationHorizontalSwipe(List<FeedsVideoInterestInfo> feedsVideoInterestInfos,
                                                     PbFeedList.SlideTopicStyle feedSlideTopicStyle) {
        SlideTopicStyle slideTopicStyle = SlideTopicStyleConverter.SlideTopicStyleParser.parseFrom(feedSlideTopicStyle);
        if (feedsVideoInterestInfos == null
                || slideTopicStyle == null
                || slideTopicStyle.title == null
                || TextUtils.isEmpty(slideTopicStyle.title.getName())) {
            return;
        }
        List<SlideTopicStyle.SlideTopicItem> slideArticleList = slideTopicStyle.getSlideTopicItems();
        if (slideArticleList == null || slideArticleList.size() < 3) {// 当前只要3条以上的运营位横滑框
            return;
        }
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        feedsVideoInterestInfo.setTitle(slideTopicStyle.title.getName());
        feedsVideoInterestInfo.setIssuedReason(slideTopicStyle.type);
        feedsVideoInterestInfo.setArticleId(slideTopicStyle.id);
        feedsVideoInterestInfo.setStyleType(IStyleServerType.OPERATION_HORIZONTAL_SWIPE.getStyleType());
        feedsVideoInterestInfo.setSlideTopicStyle(slideTopicStyle);
        feedsVideoInterestInfos.add(feedsVideoInterestInfo);
    }

    /**
     * 设置表单ID、频道ID和关联ID后转换新闻数据
     * @param article 新闻数据
     * @param feedsVideoInterestInfo 转化成的对象或者对象基类
     * @param categoryType 频道ID
     * @param relationId 关联ID
     */
    public static FeedsVideoInterestInfo convortArticleToFeedsVideoInterestInfo(
            PbFeedList.Article article, FeedsVideoInterestInfo feedsVideoInterestInfo, String categoryType,
            String relationId) {
        // Sets both the form id and the channel id from categoryType and the main article id from
        // relationId, then runs the two-argument conversion, which does not overwrite these three
        // fields. A null info is replaced by a new one, and that one is returned.
        if (feedsVideoInterestInfo == null) {
            feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        }
        feedsVideoInterestInfo.setFormId(categoryType);
        feedsVideoInterestInfo.setChannelId(categoryType);
        //Article的mainArticleId
        feedsVideoInterestInfo.setMainArticleId(relationId);
        return convortArticleToFeedsVideoInterestInfo(article, feedsVideoInterestInfo);
    }

    /**
     * 把新闻数据转换成对象
     * @param article 新闻数据
     * @param feedsVideoInterestInfo 转化成的对象或者对象基类
     */
    public static FeedsVideoInterestInfo convortArticleToFeedsVideoInterestInfo(
            PbFeedList.Article article, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Copies article fields onto the given info, or onto a new one when it is null, and
        // returns it; a null article leaves the info as it was. Only the first video, first image,
        // first left label, first category and first relation are read. The one exception is the
        // full category list, which is joined with commas.
        if (feedsVideoInterestInfo == null) {
            feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        }

        if (article == null) {
            return feedsVideoInterestInfo;
        }
        //从medium获得媒体信息
        if (article.getMedium() != null) {
            feedsVideoInterestInfo.setMediaNo(article.getMedium().getMediaNo());
            feedsVideoInterestInfo.setmFollowers(article.getMedium().getFollowers());
            feedsVideoInterestInfo.setAdBrandLogo(article.getMedium().getAvatar());
        }

        feedsVideoInterestInfo.setArticleId(article.getId());
        feedsVideoInterestInfo.setTitle(article.getTitle());
        feedsVideoInterestInfo.setViewCnt(article.getViewCnt());
        feedsVideoInterestInfo.setLabel(article.getLabel());
        if ((article.getLeftLabelsList() != null) && !article.getLeftLabelsList().isEmpty()) {
            PbFeedList.LabelObj labelObj = article.getLeftLabels(0);
            if (labelObj != null) {
                feedsVideoInterestInfo.setLeftLabelsName(labelObj.getName());
                feedsVideoInterestInfo.setLeftLabelsColor(labelObj.getColour());
            }
        }

        //一次只支持一个视频解析
        if (article.getVideosCount() > 0) {
            PbFeedList.Video video = article.getVideos(0);
            feedsVideoInterestInfo.setVideoUrl(video.getUrl());// 视频地址
            feedsVideoInterestInfo.setVideoLength(video.getLength());// 视频时长
            feedsVideoInterestInfo.setVideoImageUrl(video.getImage());// 视频图片截图地址
            feedsVideoInterestInfo.setVideoViewCnt(video.getViewCnt());//视频播放次数
            // VideoUrlUtils supplies a url, a size in bytes and a video type for the article. A
            // non-empty url from it overrides the video's own url set above.
            Pair<String, Pair<Long, String>> videoPair = VideoUrlUtils.getVideoUrlAndSize(article, feedsVideoInterestInfo);

            if (!StringUtils.isEmpty(videoPair.first)) {
                feedsVideoInterestInfo.setVideoUrl(videoPair.first);
            }
            // Size in megabytes by integer division, so it is truncated: 5,500,000 bytes gives 5.
            // The exact byte count is stored separately on the next line.
            feedsVideoInterestInfo.setVideoSize((videoPair.second.first) / (1024 * 1024));
            feedsVideoInterestInfo.setVideoSizeByte(videoPair.second.first);
            feedsVideoInterestInfo.setVideoType(videoPair.second.second);
            feedsVideoInterestInfo.setTracking(TrackOperator.CONVERTER.parseFrom(video.getTrackingList()));

            feedsVideoInterestInfo.setUrlInvalideTime(video.getUrlInvalidTime());
            feedsVideoInterestInfo.setVideosVideoId(video.getVideoId());
        }

        feedsVideoInterestInfo.setLikeCnt(article.getLikeCnt());

        // Holds the first image url, or an empty string when the article has no images.
        String imageUrl = "";
        if ((article.getImagesList() != null) && !article.getImagesList().isEmpty()) {
            imageUrl = article.getImagesList().get(0);
        }

        //多图
        feedsVideoInterestInfo.setImageObjs(ImageOperator.CONVERTER.toList(article.getImageObjsList()));
        feedsVideoInterestInfo.setAdTypeCode(article.getAdTypeCode());
        feedsVideoInterestInfo.setThirdpartyExposeUrl(article.getThirdpartyExposeUrl());
        feedsVideoInterestInfo.setAdThirdpartyExposeUrl(article.getAdThirdpartyExposeUrl());
        feedsVideoInterestInfo.setAdThirdpartyclickUrl(article.getAdThirdpartyclickUrl());
        feedsVideoInterestInfo.setAdMultiThirdpartyclickUrl(article.getAdMultiThirdpartyclickUrl());
        feedsVideoInterestInfo.setAdMultiThirdpartyExposeUrl(article.getAdMultiThirdpartyExposeUrl());
        feedsVideoInterestInfo.setPkgName(article.getPkgName());
        feedsVideoInterestInfo.setExposeType(article.getExposeType());
        feedsVideoInterestInfo.setOpenAppDetail(article.getOpenAppDetail());
        feedsVideoInterestInfo.setInstantAppLink(article.getInstantAppLink());
        feedsVideoInterestInfo.setDeeplink(article.getDeeplink());

        feedsVideoInterestInfo.setUrl(article.getUrl());
        feedsVideoInterestInfo.setImageUrl(imageUrl);

        feedsVideoInterestInfo.setCommentCnt(article.getCmtCnt());
        feedsVideoInterestInfo.setCommentUrl(article.getCmtUrl());
        feedsVideoInterestInfo.setStatisticsid(article.getStatisticsid());
        feedsVideoInterestInfo.setStatisticsName(article.getStatisticsName());
        // The share url is the article url itself.
        feedsVideoInterestInfo.setShareUrl(article.getUrl());

        feedsVideoInterestInfo.setSourceName(article.getSourceName());
        feedsVideoInterestInfo.setSource(article.getSource());
        feedsVideoInterestInfo.setTransparent(article.getTransparent());

        feedsVideoInterestInfo.setPublishTime(article.getPublishTime());

        //文章或者AD风格类型
        feedsVideoInterestInfo.setStyleType(article.getStyleType());

        feedsVideoInterestInfo.setLike(article.getIsLike());
        feedsVideoInterestInfo.setSummary(article.getAbstract());
        // 作者信息 json
        feedsVideoInterestInfo.setPublisherInfo(PublisherOperator.CONVERTER.toJsonString(article.getMedium()));
        feedsVideoInterestInfo.setFavorite(article.getIsFavorite());
        feedsVideoInterestInfo.setBeHotTime(article.getBeHotTime());

        //曝光上报原因
        feedsVideoInterestInfo.setIssuedReason(article.getIssuedReason());
        feedsVideoInterestInfo.setContentType(article.getContentType());

        feedsVideoInterestInfo.setSourceMedia(article.getSourceMedia());
        feedsVideoInterestInfo.setTraceId(article.getTraceId());

        // Example: categories a and b give category a and the category list string a,b.
        if (article.getCategoryCount() > 0) {
            feedsVideoInterestInfo.setCategory(article.getCategory(0));
            String str = convertStrListToStr(article.getCategoryList(), ",");
            feedsVideoInterestInfo.setCategoryListStr(str);
        }
        // Filter words become a list of id and name pairs. When there are none, the words are set
        // to null rather than to an empty list.
        if (article.getFilterWordsCount() > 0) {
            List<FilterWordsInfo> infoList = new ArrayList<>();
            for (int i = 0; i < article.getFilterWordsCount(); i++) {
                PbFeedList.ReasonObj reasonObj = article.getFilterWords(i);
                FilterWordsInfo filterWordsInfo = new FilterWordsInfo();
                filterWordsInfo.setId(reasonObj.getId());
                filterWordsInfo.setName(reasonObj.getName());
                infoList.add(filterWordsInfo);
            }
            feedsVideoInterestInfo.setWords(infoList);
        } else {
            feedsVideoInterestInfo.setWords(null);
        }
        PbFeedList.LabelObj viewLabelObj = article.getViewLabel();
        if (viewLabelObj != null) {
            // stringOrResource receives both the label name and a string resource id; the download
            // label below does the same with its own resource.
            feedsVideoInterestInfo.setViewLabel(
                    APIExtendKt.stringOrResource(viewLabelObj.getName(), R.string.advert_view_detail));
        }
        PbFeedList.LabelObj downloadLabelObj = article.getDownloadLabel();
        if (downloadLabelObj != null) {
            feedsVideoInterestInfo.setDownloadLabel(
                    APIExtendKt.stringOrResource(downloadLabelObj.getName(), R.string.advert_app_download));
        }
        // This verbose log runs only for ad style types and has no effect on the returned data.
        if (StyleHelper.isAdStyleType(feedsVideoInterestInfo.getStyleType())) {
            CommonLog.v(TAG, "tracking.style:%d,viewLabel=%s,downloadLabel:%s,title:%s,contentType:%d",
                    feedsVideoInterestInfo.getStyleType(),
                    feedsVideoInterestInfo.getViewLabel(),
                    feedsVideoInterestInfo.getDownloadLabel(),
                    feedsVideoInterestInfo.getTitle(),
                    feedsVideoInterestInfo.getContentType());
        }

        feedsVideoInterestInfo.setTrackParam(article.getTrackParam());
        // Only the first relation is converted. Its first image becomes the image url, or an empty
        // string when it has no images.
        if (article.getRelationListList().size() > 0) {
            PbFeedList.RelationInfo relationListObj = article.getRelationList(0);
            RelationInfo relationInfo = new RelationInfo();
            relationInfo.setId(relationListObj.getId());
            relationInfo.setTitle(relationListObj.getTitle());
            relationInfo.setEid(relationListObj.getEid());
            String themeUrl = "";
            if ((relationListObj.getImagesList() != null) && !relationListObj.getImagesList().isEmpty()) {
                themeUrl = relationListObj.getImagesList().get(0);
            }
            relationInfo.setImages(themeUrl);
            relationInfo.setSource(relationListObj.getSource());
            relationInfo.setSourceMedia(relationListObj.getSourceMedia());
            relationInfo.setDeeplink(relationListObj.getDeeplink());
            relationInfo.setCategory(relationListObj.getCategory());
            relationInfo.setSubCategory(relationListObj.getSubCategory());
            relationInfo.setArea(relationListObj.getArea());
            relationInfo.setYear(relationListObj.getYear());
            relationInfo.setContentType(relationListObj.getContentType());
            relationInfo.setStyleType(relationListObj.getStyleType());
            feedsVideoInterestInfo.setRelationInfo(relationInfo);
        }
        if (article.getAdExtraInfo() != null) {
            feedsVideoInterestInfo.tkCon = article.getAdExtraInfo().getTkCon();
            feedsVideoInterestInfo.tkRef = article.getAdExtraInfo().getTkRef();
        }
        return feedsVideoInterestInfo;
    }

    /**
     * Joins the strings with joinStr between neighbours and nothing after the last one; null or
     * empty input gives an empty string. A null element is appended as the text null by
     * StringBuilder. Example: a, b, c with a comma gives a,b,c.
     */
    private static String convertStrListToStr(List<String> strList, String joinStr) {
        if (strList == null || strList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String tempStr;
        for (int i = 0; i < strList.size(); i++) {
            tempStr = strList.get(i);
            if (i != strList.size() - 1) {
                sb.append(tempStr);
                sb.append(joinStr);
            } else {
                sb.append(tempStr);
            }
        }
        return sb.toString();
    }

    /**
     * Returns an announcement only when all of these hold: there are articles, the response has at
     * least one banner, the first banner's map is articles, and an article with the banner's id
     * and style type 72 exists. In every other case it returns null. Only the first banner is
     * checked, and clear is true only when the response's clear value equals 1.
     */
    private static AnnounceInfo parseAnnounceInfo(PbFeedList.FeedsList feedsList,
                                                  List<PbFeedList.Article> articles) {
        if (ListUtils.isListEmpty(articles)) {
            return null;
        }
        if (feedsList.getBannerCount() <= 0) {
            return null;
        }
        AnnounceInfo announceInfo = null;
        PbFeedList.Banner banner = feedsList.getBanner(0);
        if ((banner != null) && !TextUtils.isEmpty(banner.getMap())) {
            if (banner.getMap().equals(MapTypeConstants.MAP_ARTICLES)) {
                //公告是articles字段返回的数据
                PbFeedList.Article correspondArticle = getCorrespondArticle(banner.getId(), articles);
                if (correspondArticle == null) {//找不到相应的article
                    CommonLog.e(TAG, "can not find correspond Article, the banner id is:" + banner.getId());
                    return null;
                }
                announceInfo = new AnnounceInfo();
                announceInfo.setUrl(correspondArticle.getUrl());
                announceInfo.setId(correspondArticle.getId());
                announceInfo.setTitle(correspondArticle.getTitle());
                announceInfo.setSubTitle(correspondArticle.getAbstract());
                if (correspondArticle.getImagesCount() > 0) {
                    announceInfo.setImage(correspondArticle.getImages(0));
                }
                announceInfo.setClear(feedsList.getClear() == 1);

                PbFeedList.Announcement announcement = correspondArticle.getAnnouncement();
                announceInfo.setJumptype(announcement.getJumptype());
                announceInfo.setShowrule(announcement.getShowrule());
                announceInfo.setRefreshtype(announcement.getRefreshtype());
                announceInfo.setJumpvalue(announcement.getJumpvalue());
            }
        }
        return announceInfo;
    }

    /**
     * With an empty channel id nothing happens. Otherwise a non-null announcement is given the
     * channel id and inserted, while a null one deletes the channel's stored announcement, so each
     * parse leaves the store matching the latest response. A null dao skips the write.
     */
    private static void saveAnnounceInfoToDb(AnnounceInfo announceInfo, String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (announceInfo != null) {//有数据进行覆盖保存
            announceInfo.setChannelId(channelId);
            IAnnounceDB announceDao = DaoProvider.getInstance().announceDao();
            if (announceDao != null) {
                announceDao.insert(announceInfo);
            }
        } else {//清空
            IAnnounceDB announceDao = DaoProvider.getInstance().announceDao();
            if (announceDao != null) {
                announceDao.deleteAnnounceInfo(channelId);
            }
        }
    }

    /**
     * 解析FeedsVideoInterestInfo
     * @param articles 表单数据
     * @param announceInfo 公告
     * @param channelId 频道ID
     * @param formId 表单ID
     * @return 解析后的FeedsVideoInterestInfo集合
     */
    private static List<FeedsVideoInterestInfo> parseArticles(List<PbFeedList.Article> articles,
                                                              AnnounceInfo announceInfo, String channelId,
                                                              String formId, Item parentItem) {
        // Converts each article except the one whose id equals the announcement's id. The index i
        // passed to Item.copyFrom is the position in the full article list, so skipping the
        // announcement leaves a gap: with the announcement at position 0, the next article is
        // recorded at 1.
        List<FeedsVideoInterestInfo> feedsVideoInterestInfoList = new ArrayList<>();
        if (ListUtils.isListEmpty(articles)) {
            return feedsVideoInterestInfoList;
        }

        boolean hasAnnounce = announceInfo != null;
        PbFeedList.Article article;
        for (int i = 0; i < articles.size(); i++) {
            article = articles.get(i);
            if (hasAnnounce) {
                if (TextUtils.equals(announceInfo.getId(), article.getId())) {//判断是否平台公告引用的
                    continue;
                }
            }
            FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
            convortArticleToFeedsVideoInterestInfo(article, feedsVideoInterestInfo);
            feedsVideoInterestInfo.setChannelId(channelId);
            //设置RealTimeData数据用于实时
            feedsVideoInterestInfo.setRealTimeData(
                    Item.copyFrom(parentItem, i, article.getId(), article.getTransparent(),
                            article.getIssuedReason()));
            feedsVideoInterestInfo.setFormId(formId);
            feedsVideoInterestInfoList.add(feedsVideoInterestInfo);
        }
        return feedsVideoInterestInfoList;
    }

    /**
     * 获得Top公告引用
     * @param id 公告ID
     * @param articles 表单数据
     * @return 找到的PbFeedList.Article
     */
    private static PbFeedList.Article getCorrespondArticle(String id, List<PbFeedList.Article> articles) {
        // Returns the first article whose id equals the given id and whose style type is 72; an id
        // match with any other style is passed over. In debug builds every article checked without
        // returning is logged.
        if (ListUtils.isListEmpty(articles)) {
            return null;
        }
        for (PbFeedList.Article article : articles) {
            if (TextUtils.equals(id, article.getId()) && article.getStyleType() == 72) {//style=72代表公告
                return article;
            }
            if (CommonBuildConfig.DEBUG) {
                CommonLog.i(TAG, "article id:" + article.getId() + ",style type:"
                        + article.getStyleType() + ",banner id:" + id);
            }
        }
        return null;
    }

    /**
     * Parses the stored publisher JSON string back into an object. Returns null for a null info or
     * when parsing yields null.
     */
    public static PublisherInfo getPublisherInfoObj(FeedsVideoInterestInfo info) {
        if (info == null) {
            return null;
        }
        PublisherInfo publisherInfo = PublisherOperator.CONVERTER.parseFromString(info.getPublisherInfo());
        if (publisherInfo != null) {
            return publisherInfo;
        }
        return null;
    }

    /**
     * 统计表单数据type类型数据总数
     * @param items 表单数据
     * @param type 判断的类型
     * @return 获得的数据总数
     */
    private static int countFeedsListItemType(List<PbFeedList.Item> items, String type) {
        // Counts the items whose map equals type. type is dereferenced, so it must not be null,
        // and items is iterated directly, so it must not be null either.
        int countIfType = 0;
        for (PbFeedList.Item item : items) {
            if (!type.equals(item.getMap())) {
                continue;
            }
            countIfType += 1;
        }
        return countIfType;
    }
}
