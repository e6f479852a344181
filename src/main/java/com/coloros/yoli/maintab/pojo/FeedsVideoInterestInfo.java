/*
 * Feed item model that turns a protobuf feeds-list response into list items wrapped in a
 * FeedsListResult. parseFeedsVideoInterestInfo first looks for an announcement pointed to by the
 * first banner, then converts every other article with convortArticleToFeedsVideoInterestInfo.
 * reArrangementFeedsVideoInterestInfos then keeps only articles named by the response items, drops
 * app adverts whose package is already installed, and orders the rest by item position. The
 * announcement is then stored for the channel, or the stored one is deleted when the response has
 * none. getViewType, isAdvert and isApp derive list behaviour from channelId, styleType and
 * adTypeCode.
 */
package com.coloros.yoli.maintab.pojo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.coloros.mid_kit.common.AppContextHolder;
import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.mid_kit.common.utils.StringUtils;
import com.coloros.yoli.R;
import com.coloros.yoli.db.AppDatabase;
import com.coloros.yoli.detail.ui.ad.AdReporter;
import com.coloros.yoli.detail.ui.ad.AdType;
import com.coloros.yoli.maintab.bean.AnnounceInfo;
import com.coloros.yoli.maintab.bean.FeedsListResult;
import com.coloros.yoli.maintab.bean.FilterWordsInfo;
import com.coloros.yoli.maintab.bean.ImageObj;
import com.coloros.yoli.maintab.bean.ListItem;
import com.coloros.yoli.maintab.bean.Track;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.coloros.yoli.utils.ToastUtils;
import com.coloros.yoli.utils.ToStringHelper;
import com.oppo.browser.tools.util.PackageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息流视频信息
 */
public class FeedsVideoInterestInfo implements ListItem, Serializable {   
    private static final String TAG = FeedsVideoInterestInfo.class.getSimpleName();
    // 特殊的曝光上报方式
    public static final int SHOWN_METHOD_SPECIAL = 1;

    /**
     * Compared with AdType.APP by isApp, which decides whether an advert gets the
     * installed-package check during rearrangement.
     */
    private int adTypeCode;
    private List<FilterWordsInfo> words;
    private String adThirdpartyclickUrl;
    private String thirdpartyExposeUrl;
    private String adThirdpartyExposeUrl;
    private String adMultiThirdpartyclickUrl;
    private String adMultiThirdpartyExposeUrl;
    private String pkgName;
    private int pkgSize;
    /**
     * Compared with SHOWN_METHOD_SPECIAL by isSpecialStatShownMethod; it is copied from the
     * article's exposeType.
     */
    private int exposeType;
    private int openAppDetail;
    private String instantAppLink;
    // deep link
    private String deeplink;
    /**
     * Conversion copies the article URL both here and into shareUrl, so the two start out equal.
     */
    private String url;

    private String commentUrl;
    private String statisticsid;
    private String statisticsName;

    private List<Track> tracking;
    /**
     * Built from the article's image objects on every conversion; it is separate from imageUrl,
     * which comes from the plain images list.
     */
    private List<ImageObj> imageObjs;
    //文章ID
    private String articleId;
    //频道的id
    private String channelId;
    /**
     * Supplied by the caller of parseFeedsVideoInterestInfo together with channelId, not read from
     * the article.
     */
    private String formId;
    //左侧标签名称,可能为空字符串
    private String leftLabelsName;
    //左侧标签颜色,可能为空字符串
    private String leftLabelsColor;
    private String title;
    /**
     * Set from the first video during conversion, then replaced by the URL that getVideoUrlAndSize
     * picks from the quality list.
     */
    private String videoUrl;
    private int videoLength;
    /**
     * Whole megabytes, integer-divided from the chosen quality's byte count. It is 0 when the
     * first video has no quality entries.
     */
    private long videoSize;
    private String videoImageUrl;
    private int videoViewCnt;
    private int likeCnt;
    //评论总数
    private int commentCnt;
    private String shareUrl;
    private String sourceName;
    private String transparent;
    private int publishTime;
    //样式类型
    private int styleType;
    //是否喜欢
    private boolean isLike;
    // 图片列表中第一张图片的链接
    private String imageUrl;

    private String summary;
    private String source;
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<FilterWordsInfo> getWords() {
        return words;
    }

    public void setWords(List<FilterWordsInfo> words) {
        this.words = words;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Not filled from the article; only its setter changes it, and toString prints it.
     */
    private long mContinuePosition;

    public long getmContinuePosition() {
        return mContinuePosition;
    }

    public void setmContinuePosition(long mContinuePosition) {
        this.mContinuePosition = mContinuePosition;
    }

    /**
     * Builds the FeedsListResult for one response and stamps channelId and formId onto every
     * converted item. The response's prompt, offset, timeline and transparent values are copied
     * onto the result. When channelId is empty, the article table is not touched at all.
     */
    public static FeedsListResult  parseFeedsVideoInterestInfo(PbFeedList.FeedsList feedsList,
                                                                     NetworkResponseHeader info,
                                                                     String channelId,
                                                                     String formId) {
        List<PbFeedList.Article> articles = feedsList.getArticlesList();
        List<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
        List<PbFeedList.Item> items = feedsList.getItemsList();
        AnnounceInfo announceInfo = null;
        // With no articles, no announcement is parsed. A non-empty channelId then leads to the
        // stored announcement being deleted.
        if (articles != null && !articles.isEmpty()) {
            announceInfo = parseAnnounceInfo(feedsList, articles);
            final boolean existAnnounce = (announceInfo != null);

            for (int i = 0; i < articles.size(); i++) {
                PbFeedList.Article article = articles.get(i);
                FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                // The article the banner points to becomes the announcement only and is left out
                // of the feed. Any other article with the same id is excluded too.
                if(!existAnnounce || !TextUtils.equals(announceInfo.getId(), article.getId())) {
                    convortArticleToFeedsVideoInterestInfo(article, feedsVideoInterestInfo);
                    feedsVideoInterestInfo.setChannelId(channelId);
                    feedsVideoInterestInfo.setFormId(formId);
                    feedsVideoInterestInfos.add(feedsVideoInterestInfo);
                }
            }
        }

        // Runs after the announcement is removed, so an item naming the announcement id finds no
        // article and is skipped.
        List<FeedsVideoInterestInfo> reArrangementFeedsVideoInterestInfos = reArrangementFeedsVideoInterestInfos(feedsVideoInterestInfos, items);

        FeedsListResult result = new FeedsListResult(info, reArrangementFeedsVideoInterestInfos);
        result.setPrompt(feedsList.getPrompt());
        result.setOffset(feedsList.getOffset());
        result.setTimeline(feedsList.getTimeline());
        result.setTransparent(feedsList.getTransparent());
        result.setAnnounceInfo(announceInfo);
        // The stored announcement for a channel is refreshed on every parse: it is inserted when
        // present and deleted by channelId when absent.
        if (!TextUtils.isEmpty(channelId)) {
            if (announceInfo != null) { // 插入
                announceInfo.setChannelId(channelId);
                AppDatabase.getInstance().getArticleDao().insert(announceInfo);
            } else {
                AppDatabase.getInstance().getArticleDao().deleteByChannelId(channelId); // 清除
            }
        }
        return result;
    }

    /**
     * 按照服务器返回的items字段中,对articles里面的内容排序
     * @param feedsVideoInterestInfos  视频集合
     * @param items 需要排序的依据
     * @return  返回排好序的视频集合
     */
    private  static  List<FeedsVideoInterestInfo> reArrangementFeedsVideoInterestInfos(List<FeedsVideoInterestInfo> feedsVideoInterestInfos,
                                                                                       List<PbFeedList.Item> items){
        // With no items or no converted articles, the list is returned unchanged. In that case no
        // item ordering and no advert filtering take place.
        if (items == null || items.isEmpty() ||
                feedsVideoInterestInfos == null || feedsVideoInterestInfos.isEmpty()) {
            return feedsVideoInterestInfos;
        }

        // Keyed by articleId. If two articles share an id, the later one replaces the earlier, so
        // only one of them can reappear.
        Map<String, FeedsVideoInterestInfo> feedsVideoInterestInfoMap = new HashMap<>(feedsVideoInterestInfos.size());
        for (FeedsVideoInterestInfo feedsVideoInterestInfo : feedsVideoInterestInfos) {
            feedsVideoInterestInfoMap.put(feedsVideoInterestInfo.articleId, feedsVideoInterestInfo);
        }
        // The caller's list object is cleared and refilled in item order. Articles whose id
        // appears in no item are dropped here.
        feedsVideoInterestInfos.clear();

        // Maps each item id to its index; a repeated id keeps its last index. A repeated id also
        // adds the matching article once per occurrence.
        Map<String, Integer> map = new HashMap<>();

        for (int i = 0, j = items.size(); i < j; i++) {
            String id = items.get(i).getId();
            map.put(id, i);
            FeedsVideoInterestInfo feedsVideoInterestInfo = feedsVideoInterestInfoMap.get(id);

            // items中的id在articles中找不到时, feedsVideoInterestInfo为null, 直接跳过
            PbFeedList.Item item = items.get(i);
            if (feedsVideoInterestInfo != null) {
                String backupIds = item.getBackupIds();
                // Only advert styles that are app adverts get the installed-package check; every
                // other matched article is kept.
                if (feedsVideoInterestInfo.isAdvert()) {
		    if(feedsVideoInterestInfo.isApp()) {
			    Context ctxt = AppContextHolder.getInstance().getContext();
			    // An app advert with a non-empty package that is already installed is never added.
			    // Both inner branches end in a toast, a filtered report and a log line.
			    if (StringUtils.isNotEmpty(feedsVideoInterestInfo.pkgName)
					    && PackageUtils.isAppInstalled(ctxt, feedsVideoInterestInfo.pkgName)) {
				    if (StringUtils.isNotEmpty(backupIds)) {
					    // Looks up the same id again, so the test below sees the same package and
					    // takes the filtered branch whenever the outer test passed.
					    feedsVideoInterestInfo = feedsVideoInterestInfoMap.get(id);
					    // 如果没有安装,则显示,否则过滤掉
					    if (!(StringUtils.isNotEmpty(feedsVideoInterestInfo.pkgName)
							    && PackageUtils.isAppInstalled(ctxt, feedsVideoInterestInfo.pkgName))) {
						    feedsVideoInterestInfos.add(feedsVideoInterestInfo);
					    } else {
						    // Shows a toast on the application context naming the filtered
						    // package, then reports the package, url and title to AdReporter.
						    ToastUtils.makeText(ctxt,
								    ctxt.getString(R.string.advert_filterd, feedsVideoInterestInfo.pkgName)).show();
						    AdReporter.instance.reportFiltered(feedsVideoInterestInfo.pkgName,
								    feedsVideoInterestInfo.url, feedsVideoInterestInfo.title);
						    Log.i(TAG, "reArrangementFeedsVideoInterestInfos.appInstalled.backupIds installed");
					    }
				    } else {
					    ToastUtils.makeText(ctxt,
							    ctxt.getString(R.string.advert_filterd, feedsVideoInterestInfo.pkgName)).show();
					    AdReporter.instance.reportFiltered(feedsVideoInterestInfo.pkgName,
							    feedsVideoInterestInfo.url, feedsVideoInterestInfo.title);
					    Log.i(TAG, "reArrangementFeedsVideoInterestInfos.appInstalled.backupIds is empty");
				    }
			    } else {
				    // An app advert is kept when its package name is empty or the package is not
				    // installed.
				    feedsVideoInterestInfos.add(feedsVideoInterestInfo);
			    }
		    } else {
			    feedsVideoInterestInfos.add(feedsVideoInterestInfo);
		    }
                } else {
                    feedsVideoInterestInfos.add(feedsVideoInterestInfo);
                }
            }
        }

        /**
         * 根据items中的下标排序
         */
        List<FeedsVideoInterestInfo> result = new ArrayList<>();
        // The list is already in item order at this point; the sort then applies the comparator
        // built on the id-to-index map.
        Comparator<FeedsVideoInterestInfo> comparatorDesc = new InterestOrderComparator(map);
        // The rebuilt list is sorted through an array copy, and the result is a new ArrayList.
        // Arrays.sort on objects is stable, so elements that compare equal keep their current
        // order.
        FeedsVideoInterestInfo[] infos = new FeedsVideoInterestInfo[feedsVideoInterestInfos.size()];
        feedsVideoInterestInfos.toArray(infos);
        Arrays.sort(infos, comparatorDesc);

        //排序后处理成list
        for (FeedsVideoInterestInfo infoTemp : infos) {
            result.add(infoTemp);
        }

        return  result;
    }

    /**
     * Fills the given instance, or a new one when null, and returns it; a null article returns the
     * instance untouched. Labels, video data, category and filter words are set only when present,
     * so a reused instance keeps its old values for those.
     */
    public static FeedsVideoInterestInfo convortArticleToFeedsVideoInterestInfo(PbFeedList.Article article, FeedsVideoInterestInfo feedsVideoInterestInfo) {

        if (feedsVideoInterestInfo == null) {
            feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        }
        if(article == null) {
            return feedsVideoInterestInfo;
        }
        //服务器唯一id
        feedsVideoInterestInfo.articleId = article.getId();
        feedsVideoInterestInfo.title = article.getTitle();

        // Only the first left label is used; name and colour stay null when the article has none.
        if (article.getLeftLabelsList() != null && !article.getLeftLabelsList().isEmpty()) {
            PbFeedList.LabelObj labelObj = article.getLeftLabels(0);
            if (labelObj != null) {
                feedsVideoInterestInfo.leftLabelsName = labelObj.getName();
                feedsVideoInterestInfo.leftLabelsColor = labelObj.getColour();
            }
        }
        //用第一个Video
        if (article.getVideosCount() > 0) {
            PbFeedList.Video video = article.getVideos(0);
            feedsVideoInterestInfo.videoUrl = video.getUrl();
            feedsVideoInterestInfo.videoLength = video.getLength();
            feedsVideoInterestInfo.videoImageUrl = video.getImage();
            feedsVideoInterestInfo.videoViewCnt = video.getViewCnt();

            // 获取视频，并赋值
            Pair<String, Long> urlAndSize = getVideoUrlAndSize(article);
            feedsVideoInterestInfo.videoUrl = urlAndSize.first;
            feedsVideoInterestInfo.videoSize = urlAndSize.second;

            // Tracking entries come from the first video only and stay null when the article has
            // no video.
            List<Track> trackList = Track.toTracks(video.getTrackingList());
            feedsVideoInterestInfo.tracking = trackList;
        }
        feedsVideoInterestInfo.likeCnt = article.getLikeCnt();

        // Defaults to an empty string, not null, when the article has no images.
        String imageUrl = "";
        if (article.getImagesList() != null && !article.getImagesList().isEmpty()) {
            imageUrl = article.getImagesList().get(0);
        }
        feedsVideoInterestInfo.imageObjs = ImageObj.toList(article.getImageObjsList());

        feedsVideoInterestInfo.adTypeCode = article.getAdTypeCode();

        feedsVideoInterestInfo.thirdpartyExposeUrl = article.getThirdpartyExposeUrl();
        feedsVideoInterestInfo.adThirdpartyExposeUrl = article.getAdThirdpartyExposeUrl();
        feedsVideoInterestInfo.adThirdpartyclickUrl = article.getAdThirdpartyclickUrl();

        feedsVideoInterestInfo.adMultiThirdpartyclickUrl = article.getAdMultiThirdpartyclickUrl();
        feedsVideoInterestInfo.adMultiThirdpartyExposeUrl = article.getAdMultiThirdpartyExposeUrl();

        //给安装的广告用
        feedsVideoInterestInfo.pkgName = article.getPkgName();
        feedsVideoInterestInfo.exposeType = article.getExposeType();
        feedsVideoInterestInfo.openAppDetail = article.getOpenAppDetail();
        feedsVideoInterestInfo.instantAppLink = article.getInstantAppLink();
        feedsVideoInterestInfo.deeplink = article.getDeeplink();
        feedsVideoInterestInfo.url = article.getUrl();
        feedsVideoInterestInfo.imageUrl = imageUrl;
        feedsVideoInterestInfo.commentCnt = article.getCmtCnt();
        feedsVideoInterestInfo.commentUrl = article.getCmtUrl();
        feedsVideoInterestInfo.statisticsid = article.getStatisticsid();
        feedsVideoInterestInfo.statisticsName = article.getStatisticsName();
        feedsVideoInterestInfo.shareUrl = article.getUrl();
        feedsVideoInterestInfo.sourceName = article.getSourceName();
        feedsVideoInterestInfo.source = article.getSource();
        feedsVideoInterestInfo.transparent = article.getTransparent();
        feedsVideoInterestInfo.publishTime = article.getPublishTime();
        // 设置样式类型
        feedsVideoInterestInfo.styleType = article.getStyleType();
        feedsVideoInterestInfo.isLike = article.getIsLike();
        feedsVideoInterestInfo.summary = article.getAbstract();

        // Only the first category is kept; it stays null when there are none.
        if (article.getCategoryCount() > 0) {
            feedsVideoInterestInfo.category = article.getCategory(0);
        }
        // words stays null without filter words. Otherwise each reason object becomes a
        // FilterWordsInfo carrying its id and name, in order.
        if (article.getFilterWordsCount() > 0) {
            List<FilterWordsInfo> words = new ArrayList<>();
            for (int i = 0; i < article.getFilterWordsCount(); i++) {
                PbFeedList.ReasonObj reasonObj = article.getFilterWords(i);
                FilterWordsInfo info = new FilterWordsInfo();
                info.setId(reasonObj.getId());
                info.setName(reasonObj.getName());
                words.add(info);
            }
            feedsVideoInterestInfo.setWords(words);
        }

        return feedsVideoInterestInfo;
    }

    /**
     * 从ARTICLE中获取到视频地址和大小, 优先取quality为1的视频
     * @param article ARTICLE
     * @return 视频地址 Long 返回视频大小 单位M(兆)
     */
    public static Pair<String, Long> getVideoUrlAndSize(PbFeedList.Article article) {
        String videoUrl = "";
        long videoSize = 0;

        PbFeedList.Video video = article.getVideos(0);

        // Null guard that returns an empty URL with size 0.
        if (video == null) {
            return new Pair<>(videoUrl, videoSize);
        }

        List<PbFeedList.VideoQuality> boList = video.getQualityList();
        videoUrl = video.getUrl();
        // Takes each entry's URL and size in turn and stops at the first entry with quality 1;
        // without one, the last entry wins. With an empty list, the plain video URL and size 0
        // remain. Example: qualities [2, 1, 3] stop at the second entry and return its URL and
        // size.
        for (PbFeedList.VideoQuality videoQuality : boList) {
            videoUrl = videoQuality.getUrl();
            // 字节转化成M
            videoSize = videoQuality.getTotalBytes() / 1024 / 1024;

            if (videoQuality.getQuality() == 1) {
                break;
            }
        }

        return new Pair<>(videoUrl, videoSize);
    }

    /**
     * 从一个FeedsList实例解析获得一个AnnounceInfo实例
     * @param feedsList 服务器返回结果实例
     * @param articles 要做对应的Article对象来做填充
     * @return 填充好的AnnounceInfo实例
     */
    private static AnnounceInfo parseAnnounceInfo(PbFeedList.FeedsList feedsList, List<PbFeedList.Article> articles) {
        if (feedsList.getBannerCount() <= 0) {
            return null;
        }
        PbFeedList.Banner banner =  feedsList.getBanner(0);
        // 只处理"articles"这一种Map类型
        if (banner == null
                || TextUtils.isEmpty(banner.getMap())
                || !banner.getMap().equals("articles")) {
            return null;
        }

        // The match also requires styleType 72, so a banner id pointing to an article of another
        // style yields no announcement.
        PbFeedList.Article article = getCorrespondArticle(banner.getId(), articles);
        if (article == null) {
            Log.e(TAG, "can not find correspond Article, the banner id is:" + banner.getId());
            return null;
        }

        AnnounceInfo announceInfo = new AnnounceInfo();
        announceInfo.setUrl(article.getUrl());
        announceInfo.setId(article.getId());
        announceInfo.setTitle(article.getTitle());
        announceInfo.setSummary(article.getAbstract());
        // The image is the first plain image URL and is left unset when the article has none.
        if (article.getImagesCount() > 0) {
            announceInfo.setImage(article.getImages(0));
        }
        // The clear flag is true only when the list's clear value is exactly 1.
        announceInfo.setClear(feedsList.getClear() == 1);

        return announceInfo;
    }

    /**
     * Linear scan that returns the first article whose id matches and whose styleType is 72. Null
     * or empty lists return null.
     */
    private static PbFeedList.Article getCorrespondArticle(String id, List<PbFeedList.Article> articles) {
        if (articles == null || articles.isEmpty()) {
            return null;
        }

        for (PbFeedList.Article article : articles) {
            // 仅针对styleType为72的Article
            if (TextUtils.equals(id, article.getId())
                    && article.getStyleType() == 72) {
                return article;
            }
        }

        return null;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getLeftLabelsName() {
        return leftLabelsName;
    }

    public void setLeftLabelsName(String leftLabelsName) {
        this.leftLabelsName = leftLabelsName;
    }

    public String getLeftLabelsColor() {
        return leftLabelsColor;
    }

    public void setLeftLabelsColor(String leftLabelsColor) {
        this.leftLabelsColor = leftLabelsColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public int getVideoViewCnt() {
        return videoViewCnt;
    }

    public void setVideoViewCnt(int videoViewCnt) {
        this.videoViewCnt = videoViewCnt;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getStatisticsid() {
        return statisticsid;
    }

    public void setStatisticsid(String statisticsid) {
        this.statisticsid = statisticsid;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Track> getTracking() {
        return tracking;
    }

    public void setTracking(List<Track> tracking) {
        this.tracking = tracking;
    }

    public List<ImageObj> getImageObjs() {
        return imageObjs;
    }

    public void setImageObjs(List<ImageObj> imageObjs) {
        this.imageObjs = imageObjs;
    }

    public int getAdTypeCode() {
        return adTypeCode;
    }

    public void setAdTypeCode(int adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    public String getThirdpartyExposeUrl() {
        return thirdpartyExposeUrl;
    }

    public void setThirdpartyExposeUrl(String thirdpartyExposeUrl) {
        this.thirdpartyExposeUrl = thirdpartyExposeUrl;
    }

    public String getAdThirdpartyExposeUrl() {
        return adThirdpartyExposeUrl;
    }

    public void setAdThirdpartyExposeUrl(String adThirdpartyExposeUrl) {
        this.adThirdpartyExposeUrl = adThirdpartyExposeUrl;
    }

    public String getAdThirdpartyclickUrl() {
        return adThirdpartyclickUrl;
    }

    public void setAdThirdpartyclickUrl(String adThirdpartyclickUrl) {
        this.adThirdpartyclickUrl = adThirdpartyclickUrl;
    }

    public String getAdMultiThirdpartyExposeUrl() {
        return adMultiThirdpartyExposeUrl;
    }

    public void setAdMultiThirdpartyExposeUrl(String adMultiThirdpartyExposeUrl) {
        this.adMultiThirdpartyExposeUrl = adMultiThirdpartyExposeUrl;
    }

    public String getAdMultiThirdpartyclickUrl() {
        return adMultiThirdpartyclickUrl;
    }

    public void setAdMultiThirdpartyclickUrl(String adMultiThirdpartyclickUrl) {
        this.adMultiThirdpartyclickUrl = adMultiThirdpartyclickUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(int pkgSize) {
        this.pkgSize = pkgSize;
    }

    public int getExposeType() {
        return exposeType;
    }

    public void setExposeType(int exposeType) {
        this.exposeType = exposeType;
    }

    public int getOpenAppDetail() {
        return openAppDetail;
    }

    public void setOpenAppDetail(int openAppDetail) {
        this.openAppDetail = openAppDetail;
    }

    public String getInstantAppLink() {
        return instantAppLink;
    }

    public void setInstantAppLink(String instantAppLink) {
        this.instantAppLink = instantAppLink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True when adTypeCode equals the type code of AdType.APP; rearrangement uses it to decide on
     * the install check.
     */
    public boolean isApp() {
        return adTypeCode == AdType.APP.getType();
    }

    /**
     * Always returns null; the server id of the item is available through getArticleId.
     */
    public String getId() {
        return null;
    }

    /**
     * channelId "hotsoon_video" overrides the style with 100. Otherwise the VIDEO style gives 1,
     * the AD_BIG_IMAGE style gives 2, and any other style gives 0.
     */
    @Override
    public int getViewType() {
        int viewType = 0;

        if ("hotsoon_video".equals(channelId)) {
            return 100;
        }

        if (styleType == IStyleServerType.VIDEO.getStyleType()) {
            viewType = 1;
        } else if (styleType == IStyleServerType.AD_BIG_IMAGE.getStyleType()) {
            viewType = 2;
        }

        return viewType;
    }

    /**
     * Delegates the advert decision for styleType to AdvertStyleChecker; rearrangement uses it
     * before the app check.
     */
    public boolean isAdvert() {
        return AdvertStyleChecker.instance.isAdvertStyle(styleType);
    }

    /**
     * 判断该广告是否是特殊类型，特殊曝光上报的方式.
     * @return
     */
    public boolean isSpecialStatShownMethod() {
        return exposeType == SHOWN_METHOD_SPECIAL;
    }

    /**
     * Prints a subset of fields. The advert, link and package fields, tracking, image objects and
     * imageUrl are left out.
     */
    @Override
    public String toString() {
        return ToStringHelper.builder(this)
                .add("articleId", articleId)
                .add("channelId", channelId)
                .add("formId", formId)
                .add("leftLabelsName", leftLabelsName)
                .add("leftLabelsColor", leftLabelsColor)
                .add("title", title)
                .add("videoUrl", videoUrl)
                .add("videoLength", videoLength)
                .add("videoImageUrl", videoImageUrl)
                .add("videoViewCnt", videoViewCnt)
                .add("likeCnt", likeCnt)
                .add("commentCnt", commentCnt)
                .add("commentUrl", commentUrl)
                .add("statisticsid", statisticsid)
                .add("statisticsName", statisticsName)
                .add("shareUrl", shareUrl)
                .add("sourceName", sourceName)
                .add("transparent", transparent)
                .add("publishTime", publishTime)
                .add("isLike", isLike)
                .add("styleType", styleType)
                .add("mContinuePosition", mContinuePosition)
                .add("videoSize", videoSize)
                .add("words", words)
                .add("summary", summary)
                .add("source", source)
                .add("category", category)
                .toString();
    }
}
