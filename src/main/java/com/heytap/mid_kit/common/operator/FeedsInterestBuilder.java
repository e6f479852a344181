/*
 * Turns one protobuf feed response into a FeedsVideoInterestInfoResult for a channel.
 * buildInterestResult converts each article with fillFromArticle, but first sets aside any article
 * that buildAnnounceInfo picks as the channel announcement. mergeFeedItems then rebuilds the list
 * in the order of the response's item entries, adding sowing banners and icon-group rows built
 * from the response's side lists, and sorts it by item position. Finally the announcement is
 * written to the channel's announce database, or the stored one is deleted when the response has
 * none.
 */
package com.heytap.mid_kit.common.operator;

import android.text.TextUtils;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.bean.PushCounters;
import com.heytap.mid_kit.common.utils.PluginDbProvider;
import com.heytap.mid_kit.common.utils.IconGroupMapper;
import com.heytap.mid_kit.common.utils.InterestInfoComparator;
import com.heytap.mid_kit.common.utils.SowingIdStringComparator;
import com.heytap.mid_kit.common.utils.SowingItemComparator;
import com.heytap.mid_kit.common.utils.SowingItemConverter;
import com.heytap.mid_kit.common.utils.SowingItemIdComparator;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAnnounceDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FilterWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ListSorter;
import com.heytap.yoli.utils.SortedListIntersector;
import com.heytap.yoli.utils.StringComparator;
import com.utils.APIExtendKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedsInterestBuilder {
    private static final String TAG = "b";

    /**
     * Expects a non-null list. The index i given to Item.copyFrom is the article's index in
     * articlesList, counting a skipped announcement article, so the indices of kept articles can
     * have a gap. A result is built even when there are no articles; the announcement is then
     * null.
     */
    public static FeedsVideoInterestInfoResult buildInterestResult(PbFeedList.FeedsList list, ResultInfo resultInfo, String channelIdstr, String formId, Item item) {
        AnnounceInfo buildAnnounceInfo;
        boolean hasAnnounce;
        List<PbFeedList.Article> articlesList = list.getArticlesList();
        List<PbFeedList.Item> itemsList = list.getItemsList();
        List<FeedsVideoInterestInfo> arrayList = new ArrayList<>();
        // With no articles, the empty list goes to mergeFeedItems, which returns it unchanged, so
        // no banners or icon rows appear either.
        if (articlesList == null || articlesList.isEmpty()) {
            buildAnnounceInfo = null;
        } else {
            buildAnnounceInfo = buildAnnounceInfo(list, articlesList);
            if (buildAnnounceInfo != null) {
                hasAnnounce = true;
            } else {
                hasAnnounce = false;
            }
            for (int i = 0; i < articlesList.size(); i++) {
                PbFeedList.Article article = articlesList.get(i);
                FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                // The announcement article is left out of the feed by id, so every article sharing
                // the announcement's id is skipped, not only the first.
                if (!hasAnnounce || !TextUtils.equals(buildAnnounceInfo.getId(), article.getId())) {
                    fillFromArticle(article, feedsVideoInterestInfo);
                    feedsVideoInterestInfo.setChannelId(channelIdstr);
                    feedsVideoInterestInfo.setRealTimeData(Item.copyFrom(item, i, article.getId(), article.getTransparent(), article.getIssuedReason()));
                    feedsVideoInterestInfo.setFormId(formId);
                    arrayList.add(feedsVideoInterestInfo);
                }
            }
        }
        // Sowing items and icon groups are converted in full before the merge, even if no item
        // refers to them.
        List<FeedsVideoInterestInfo> mergeFeedItems = mergeFeedItems(arrayList, itemsList, toSowingItems(list.getSowingItemListList()), toIconGroupMap(list.getIconGroupListList()));
        FeedsVideoInterestInfoResult feedsVideoInterestInfoResult = new FeedsVideoInterestInfoResult(resultInfo, mergeFeedItems);
        feedsVideoInterestInfoResult.setPrompt(list.getPrompt());
        feedsVideoInterestInfoResult.setOffset(list.getOffset());
        feedsVideoInterestInfoResult.setTimeline(list.getTimeline());
        feedsVideoInterestInfoResult.setTransparent(list.getTransparent());
        feedsVideoInterestInfoResult.setAnnounceInfo(buildAnnounceInfo);
        // With an empty channel id nothing is written or deleted. Otherwise a response without an
        // announcement deletes the stored one for the channel, so an old announcement does not
        // survive a newer response that lacks it.
        if (!TextUtils.isEmpty(channelIdstr)) {
            if (buildAnnounceInfo != null) {
                buildAnnounceInfo.setChannelId(channelIdstr);
                IAnnounceDB announceDB = PluginDbProvider.getInstance().getAnnounceDB();
                if (announceDB != null) {
                    announceDB.insert(buildAnnounceInfo);
                }
            } else {
                IAnnounceDB announceDB2 = PluginDbProvider.getInstance().getAnnounceDB();
                if (announceDB2 != null) {
                    announceDB2.deleteAnnounceInfo(channelIdstr);
                }
            }
        }
        return feedsVideoInterestInfoResult;
    }

    /**
     * The caller's list is cleared and refilled, so the returned list is the same object. Only
     * articles named by an item id are put back; the rest are dropped. Example: articles A, B, C
     * and items [B, S (sowing, type "0001"), A] give B, a banner for S, A, and C is lost.
     */
    private static List<FeedsVideoInterestInfo> mergeFeedItems(List<FeedsVideoInterestInfo> list, List<PbFeedList.Item> items, List<SowingItem> sowingItems, Map<String, IconGroup> map) {
        // If either list is empty the input comes back untouched, so sowing and icon items are
        // ignored when there are no articles at all.
        if (items == null || items.isEmpty() || list == null || list.isEmpty()) {
            return list;
        }
        // Two articles with the same id leave only the later one in the map.
        Map<String, FeedsVideoInterestInfo> infoById = new HashMap<>(list.size());
        for (FeedsVideoInterestInfo info : list) {
            infoById.put(info.getArticleId(), info);
        }
        list.clear();
        HashMap<String, Integer> positions = new HashMap<>();
        int size = items.size();
        PushCounters counter = new PushCounters();
        for (int i = 0; i < size; i++) {
            String id = items.get(i).getId();
            recordItemIndex(items.get(i), i, positions);
            FeedsVideoInterestInfo articleInfo = infoById.get(id);
            PbFeedList.Item item = items.get(i);
            // Adverts are tested first, so an advert article keeps its place even if its item also
            // carries a sowing or icon type.
            if (articleInfo != null && articleInfo.isAdvert()) {
                appendAdvertItem(articleInfo, item, list, infoById, id, counter);
            } else if ("0001".equals(item.getType()) && item.getSowingIdsCount() > 0) {
                List<String> parsePbStringList = parsePbStringList(item.getSowingIdsList());
                List<SowingItem> intersectSorted = SortedListIntersector.intersectSorted(sowingItems, new SowingItemIdComparator(), parsePbStringList, new StringComparator(), new SowingIdStringComparator());
                removeIllegalSowingItems(intersectSorted);
                if (intersectSorted != null && !intersectSorted.isEmpty()) {
                    sortSowingItemsByOrder(item.getSowingIdsList(), intersectSorted);
                    if (intersectSorted != null && !intersectSorted.isEmpty()) {
                        FeedsVideoInterestInfo bannerInfo = new FeedsVideoInterestInfo();
                        bannerInfo.setSowingItems(intersectSorted);
                        bannerInfo.setStyleType(IStyleServerType.SOWING_BANNER.getStyleType());
                        bannerInfo.setArticleId(item.getId());
                        list.add(bannerInfo);
                    }
                }
            } else if ("iconGroups".equals(item.getType())) {
                String iconGroupId = item.getId();
                IconGroup iconGroup = map.get(iconGroupId);
                // A missing group or an empty icon list is logged and skipped, as is any count
                // other than 4 or 8; for example 6 icons yield no row.
                if (iconGroup == null || iconGroup.iconList.isEmpty()) {
                    CommonLog.i(TAG, "iconGroup id  = " + iconGroupId + "; size = null or empty");
                } else if (iconGroup.iconList.size() == 4 || iconGroup.iconList.size() == 8) {
                    // Split the icons into rows of four, each row inserted at the front
                    int rowCount = iconGroup.iconList.size() / 4;
                    // Rows are built from last to first, each inserted at index 0. With 8 icons,
                    // rowCount = 2: row 1 (icons 4 to 7) goes in first, then row 0 (icons 0 to 3)
                    // in front of it.
                    int row = rowCount - 1;
                    while (row >= 0) {
                        int iconIndex = row * 4;
                        int rowEnd = iconIndex + 4;
                        ArrayList newArrayList = new ArrayList<>();
                        while (iconIndex < rowEnd) {
                            newArrayList.add(iconGroup.iconList.get(iconIndex));
                            iconIndex++;
                        }
                        FeedsVideoInterestInfo rowInfo = new FeedsVideoInterestInfo();
                        IconGroup rowGroup = new IconGroup();
                        rowGroup.groupId = iconGroup.groupId;
                        rowGroup.groupName = iconGroup.groupName;
                        rowGroup.iconList = newArrayList;
                        rowGroup.startTime = iconGroup.startTime;
                        rowGroup.endTime = iconGroup.endTime;
                        rowGroup.isImmersion = iconGroup.isImmersion;
                        rowInfo.setIconGroup(rowGroup);
                        rowInfo.setStyleType(IStyleServerType.ICON_GROUP.getStyleType());
                        // Appending the row number gives ids such as "g0" and "g1", the same keys
                        // recordItemIndex stored for item "g", which lets the sort below put every
                        // row at the item's position. mIconGroupIndex counts rows from 1.
                        rowInfo.setArticleId(item.getId() + row);
                        rowInfo.mIconGroupTotal = rowCount;
                        rowInfo.mIconGroupIndex = row + 1;
                        // Inserting at the front only sets the order before the sort below.
                        list.add(0, rowInfo);
                        row--;
                    }
                } else {
                    CommonLog.i(TAG, "iconGroup id  = " + iconGroupId + "; size need 4 or 8. but is " + iconGroup.iconList.size());
                }
            } else if (articleInfo != null) {
                list.add(articleInfo);
            }
        }
        // The keys in positions are the article ids given to the entries above: the item id, or
        // for icon rows the item id plus the row number.
        ListSorter.DEFAULT.sort(list, new InterestInfoComparator(positions));
        // Flag the first sowing banner that is directly followed by an icon group
        int i6 = 0;
        // At most indices 0 to 6 are checked. The scan stops at the first sowing banner that has a
        // following entry, whether or not that entry is an icon group, and a banner in last place
        // is passed over. Example: [article, banner, icon row] sets the flag on index 1.
        while (true) {
            if (i6 >= list.size()) {
                break;
            }
            if (list.get(i6).getStyleType() == IStyleServerType.SOWING_BANNER.getStyleType()) {
                if (i6 + 1 < list.size()) {
                    if (list.get(i6 + 1).getStyleType() == IStyleServerType.ICON_GROUP.getStyleType()) {
                        list.get(i6).mBottomToTopOfIcon = true;
                    }
                    break;
                }
            }
            if (i6 > 5) {
                break;
            }
            i6++;
        }
        return list;
    }

    /**
     * Icon groups get two keys, id+"0" and id+"1", one for each of the at most two rows an 8-icon
     * group makes. An id repeated later in the items overwrites the earlier index.
     */
    private static void recordItemIndex(PbFeedList.Item item, int i, Map<String, Integer> map) {
        if ("iconGroups".equals(item.getType())) {
            for (int i2 = 0; i2 < 2; i2++) {
                map.put(item.getId() + i2, i);
            }
            return;
        }
        map.put(item.getId(), i);
    }

    /**
     * Removes through the iterator, so the list must support removal; each dropped entry is logged
     * with its sowing id, or "null".
     */
    private static void removeIllegalSowingItems(List<SowingItem> list) {
        if (list != null && !list.isEmpty()) {
            Iterator<SowingItem> it = list.iterator();
            while (it.hasNext()) {
                SowingItem next = it.next();
                if (next == null || TextUtils.isEmpty(next.getPicUrl())) {
                    it.remove();
                    CommonLog.e(TAG, "sowing item[%s]is illegal, remove", next != null ? next.getSowingId() : "null");
                }
            }
        }
    }

    /**
     * Maps each sowing id to its picture order and sorts the list in place; when sowing ids
     * repeat, the last order wins.
     */
    private static void sortSowingItemsByOrder(List<String> list, List<SowingItem> sowingItems) {
        Map<String, Integer> orderById = new HashMap<>();
        for (int i = 0; i < sowingItems.size(); i++) {
            orderById.put(sowingItems.get(i).getSowingId(), sowingItems.get(i).getPicOrder());
        }
        ListSorter.DEFAULT.sort(sowingItems, new SowingItemComparator(orderById));
    }

    @Deprecated
    private static String generateSowingItemsId(List<SowingItem> list) {
        StringBuilder sb = new StringBuilder("SowingItem_");
        for (SowingItem sowingItem : list) {
            sb.append(sowingItem.getSowingId());
            sb.append("_");
        }
        return sb.toString();
    }

    /**
     * Always returns a new mutable list, empty for null or empty input.
     */
    private static List<String> parsePbStringList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        return new ArrayList(list);
    }

    /**
     * Null conversion results are dropped, so the output can be shorter than the protobuf list.
     */
    private static List<SowingItem> toSowingItems(List<PbFeedList.SowingItem> list) {
        ArrayList arrayList = new ArrayList();
        for (PbFeedList.SowingItem sowingItem : list) {
            SowingItem converted = SowingItemConverter.Companion.fromPb(sowingItem);
            if (converted != null) {
                arrayList.add(converted);
            }
        }
        return arrayList;
    }

    /**
     * When group ids repeat, the later group replaces the earlier one in the map.
     */
    private static Map<String, IconGroup> toIconGroupMap(List<PbFeedList.IconGroup> list) {
        HashMap hashMap = new HashMap();
        for (PbFeedList.IconGroup iconGroup : list) {
            hashMap.put(iconGroup.getGroupId(), IconGroupMapper.converter.fromPb(iconGroup));
        }
        return hashMap;
    }

    /**
     * Adds the advert to the output list and increments the secondary count of the counter.
     */
    private static void appendAdvertItem(FeedsVideoInterestInfo feedsVideoInterestInfo, PbFeedList.Item item, List<FeedsVideoInterestInfo> list, Map<String, FeedsVideoInterestInfo> map, String id, PushCounters counter) {
        list.add(feedsVideoInterestInfo);
        counter.incrementSecondaryCount();
    }

    /**
     * A null target is replaced by a new info; a null article returns the target unchanged. Video
     * fields are set only when the article has at least one video, so otherwise they keep whatever
     * the target held.
     */
    public static FeedsVideoInterestInfo fillFromArticle(PbFeedList.Article article, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        }
        if (article == null) {
            return feedsVideoInterestInfo;
        }
        if (article.getMedium() != null) {
            feedsVideoInterestInfo.setMediaNo(article.getMedium().getMediaNo());
            feedsVideoInterestInfo.setmFollowers(article.getMedium().getFollowers());
        }
        feedsVideoInterestInfo.setArticleId(article.getId());
        feedsVideoInterestInfo.setTitle(article.getTitle());
        if (article.getLeftLabelsList() != null && !article.getLeftLabelsList().isEmpty()) {
            PbFeedList.LabelObj leftLabels = article.getLeftLabels(0);
            if (leftLabels != null) {
                feedsVideoInterestInfo.setLeftLabelsName(leftLabels.getName());
                feedsVideoInterestInfo.setLeftLabelsColor(leftLabels.getColour());
            }
        }
        // Only the first video is used. Its raw URL is replaced by the URL from VideoUrlUtils when
        // that one is not empty.
        if (article.getVideosCount() > 0) {
            PbFeedList.Video videos = article.getVideos(0);
            feedsVideoInterestInfo.setVideoUrl(videos.getUrl());
            feedsVideoInterestInfo.setVideoLength(videos.getLength());
            feedsVideoInterestInfo.setVideoImageUrl(videos.getImage());
            feedsVideoInterestInfo.setVideoViewCnt(videos.getViewCnt());
            Pair<String, Pair<Long, String>> videoUrlAndSize = VideoUrlUtils.getVideoUrlAndSize(article, feedsVideoInterestInfo);
            if (!StringUtils.isEmpty((CharSequence) videoUrlAndSize.first)) {
                feedsVideoInterestInfo.setVideoUrl((String) videoUrlAndSize.first);
            }
            // Size in whole mebibytes by integer division: 5,000,000 bytes gives 4, not 4.77. The
            // exact byte count is stored on the next line.
            feedsVideoInterestInfo.setVideoSize(((Long) ((Pair) videoUrlAndSize.second).first).longValue() / 1048576);
            feedsVideoInterestInfo.setVideoSizeByte(((Long) ((Pair) videoUrlAndSize.second).first).longValue());
            feedsVideoInterestInfo.setVideoType((String) ((Pair) videoUrlAndSize.second).second);
            feedsVideoInterestInfo.setTracking(TrackOperator.converter.toTrackingList(videos.getTrackingList()));
            feedsVideoInterestInfo.setUrlInvalideTime(videos.getUrlInvalidTime());
            feedsVideoInterestInfo.setVideosVideoId(videos.getVideoId());
        }
        feedsVideoInterestInfo.setLikeCnt(article.getLikeCnt());
        // Only the first image URL is kept, and "" when there are none.
        String str = (article.getImagesList() == null || article.getImagesList().isEmpty()) ? "" : article.getImagesList().get(0);
        feedsVideoInterestInfo.setImageObjs(ImageObjOperator2.converter.toList(article.getImageObjsList()));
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
        feedsVideoInterestInfo.setImageUrl(str);
        feedsVideoInterestInfo.setCommentCnt(article.getCmtCnt());
        feedsVideoInterestInfo.setCommentUrl(article.getCmtUrl());
        feedsVideoInterestInfo.setStatisticsid(article.getStatisticsid());
        feedsVideoInterestInfo.setStatisticsName(article.getStatisticsName());
        // The share URL is the same value as the article URL.
        feedsVideoInterestInfo.setShareUrl(article.getUrl());
        feedsVideoInterestInfo.setSourceName(article.getSourceName());
        feedsVideoInterestInfo.setSource(article.getSource());
        feedsVideoInterestInfo.setTransparent(article.getTransparent());
        feedsVideoInterestInfo.setPublishTime(article.getPublishTime());
        feedsVideoInterestInfo.setStyleType(article.getStyleType());
        feedsVideoInterestInfo.setLike(article.getIsLike());
        feedsVideoInterestInfo.setSummary(article.getAbstract());
        feedsVideoInterestInfo.setPublisherInfo(PublisherOperator.converter.toPublisherInfo(article.getMedium()));
        feedsVideoInterestInfo.setFavorite(article.getIsFavorite());
        feedsVideoInterestInfo.setBeHotTime(article.getBeHotTime());
        feedsVideoInterestInfo.setIssuedReason(article.getIssuedReason());
        feedsVideoInterestInfo.setContentType(article.getContentType());
        feedsVideoInterestInfo.setSourceMedia(article.getSourceMedia());
        feedsVideoInterestInfo.setTraceId(article.getTraceId());
        if (article.getCategoryCount() > 0) {
            feedsVideoInterestInfo.setCategory(article.getCategory(0));
        }
        // With no filter words the field is set to null rather than an empty list, so readers must
        // handle null.
        if (article.getFilterWordsCount() > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < article.getFilterWordsCount(); i++) {
                PbFeedList.ReasonObj filterWords = article.getFilterWords(i);
                FilterWordsInfo filterWordsInfo = new FilterWordsInfo();
                filterWordsInfo.setId(filterWords.getId());
                filterWordsInfo.setName(filterWords.getName());
                arrayList.add(filterWordsInfo);
            }
            feedsVideoInterestInfo.setWords(arrayList);
        } else {
            feedsVideoInterestInfo.setWords(null);
        }
        PbFeedList.LabelObj viewLabel = article.getViewLabel();
        if (viewLabel != null) {
            // Each label is set only when its object is non-null; its name is passed to
            // stringOrResource together with a string resource.
            feedsVideoInterestInfo.setViewLabel(APIExtendKt.stringOrResource(viewLabel.getName(), R.string.advert_view_detail));
        }
        PbFeedList.LabelObj downloadLabel = article.getDownloadLabel();
        if (downloadLabel != null) {
            feedsVideoInterestInfo.setDownloadLabel(APIExtendKt.stringOrResource(downloadLabel.getName(), R.string.advert_app_download));
        }
        // The verbose log is written only for advert style types.
        if (StyleHelper.isAdStyleType(feedsVideoInterestInfo.getStyleType())) {
            CommonLog.v(TAG, "tracking.style:%d,viewLabel=%s,downloadLabel:%s,title:%s,contentType:%d", feedsVideoInterestInfo.getStyleType(), feedsVideoInterestInfo.getViewLabel(), feedsVideoInterestInfo.getDownloadLabel(), feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getContentType());
        }
        feedsVideoInterestInfo.setTrackParam(article.getTrackParam());
        return feedsVideoInterestInfo;
    }

    /**
     * Only the first banner is considered. It must map to "articles" and its id must match an
     * article of style type 72, or null is returned. Clear is true only when the list's clear
     * value is exactly 1; 2 gives false.
     */
    private static AnnounceInfo buildAnnounceInfo(PbFeedList.FeedsList feedsList, List<PbFeedList.Article> list) {
        if (feedsList.getBannerCount() <= 0) {
            return null;
        }
        boolean clear = false;
        PbFeedList.Banner banner = feedsList.getBanner(0);
        if (banner == null || TextUtils.isEmpty(banner.getMap()) || !banner.getMap().equals("articles")) {
            return null;
        }
        PbFeedList.Article findStyleArticle = findStyleArticle(banner.getId(), list);
        if (findStyleArticle == null) {
            CommonLog.e(TAG, "can not find correspond Article, the banner id is:" + banner.getId());
            return null;
        }
        AnnounceInfo announceInfo = new AnnounceInfo();
        announceInfo.setUrl(findStyleArticle.getUrl());
        announceInfo.setId(findStyleArticle.getId());
        announceInfo.setTitle(findStyleArticle.getTitle());
        announceInfo.setSubTitle(findStyleArticle.getAbstract());
        if (findStyleArticle.getImagesCount() > 0) {
            announceInfo.setImage(findStyleArticle.getImages(0));
        }
        if (feedsList.getClear() == 1) {
            clear = true;
        }
        announceInfo.setClear(clear);
        // The jump and show fields come from the matched article's announcement message.
        PbFeedList.Announcement announcement = findStyleArticle.getAnnouncement();
        announceInfo.setJumptype(announcement.getJumptype());
        announceInfo.setShowrule(announcement.getShowrule());
        announceInfo.setRefreshtype(announcement.getRefreshtype());
        announceInfo.setJumpvalue(announcement.getJumpvalue());
        return announceInfo;
    }

    /**
     * Returns the first article whose id matches and whose style type is 72. In debug builds each
     * article checked before that match is logged.
     */
    private static PbFeedList.Article findStyleArticle(String str, List<PbFeedList.Article> list) {
        if (list != null && !list.isEmpty()) {
            for (PbFeedList.Article article : list) {
                if (TextUtils.equals(str, article.getId()) && article.getStyleType() == 72) {
                    return article;
                }
                if (CommonBuildConfig.DEBUG) {
                    CommonLog.i(TAG, "article id:" + article.getId() + ",style type:" + article.getStyleType() + ",banner id:" + str);
                }
            }
        }
        return null;
    }

    /**
     * Returns the copy made by PublisherOperator.converter, or null when the info or the copy is
     * null.
     */
    public static PublisherInfo resolvePublisherInfo(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            return null;
        }
        PublisherInfo publisherInfo = PublisherOperator.converter.copy(feedsVideoInterestInfo.getPublisherInfo());
        if (publisherInfo != null) {
            return publisherInfo;
        }
        return null;
    }
}
