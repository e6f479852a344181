/*
 * Holds one feed item (a video, advert, banner, icon group, poster group, slide topic or video
 * group card) as a Room row keyed by articleId, plus many @Ignore fields that carry per-session
 * playback, exposure and recommendation state which is never written to the table. The styleType
 * field drives most behaviour. setStyleType recomputes the cached playable flag, getViewType turns
 * styleType and the channel fields into a numeric view type, and equals and hashCode switch from
 * articleId to group content for the group styles. getPlayUrl picks the best available quality
 * from videoPlayUrls. formatNewFeeds builds a fresh instance from a chosen subset of another
 * instance's fields.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.FilterWordsConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.IconGroupConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.ImageObjConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.LongVideoPosterGroupConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.PagePositionItemConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.RelationInfoConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.SlideTopicStyleConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.SowingItemConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.StringListConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.TrackingConvert;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Entity(tableName = "feeds_video_interest_info")
@TypeConverters({FilterWordsConvert.class,TrackingConvert.class, ImageObjConvert.class,
        SowingItemConvert.class, RelationInfoConvert.class, IconGroupConvert.class, StringListConvert.class,
        PagePositionItemConvert.class, LongVideoPosterGroupConvert.class,
        SlideTopicStyleConvert.class
})
public class FeedsVideoInterestInfo implements BasePlayableDataInfo, Serializable {

    private static final String TAG = "FeedsVideoInterestInfo";

    // Nullable, so callers must check the result of getRealTimeData before using it.
    @Nullable
    private Item realTimeData;
    // Stored in column channel_id rather than under the field name, so queries must use
    // channel_id. getViewType compares this value with the hotsoon_video channel ids.
    @ColumnInfo(name = "channel_id")
    private String channelId;
    // Stored in column dash_type, not typeCode, so queries and migrations must use the column
    // name.
    @ColumnInfo(name = "dash_type")
    private int typeCode;
    private String videoType;

    private String title;
    private String subTitle;
    private String leftLabelsName;
    private String leftLabelsColor;
    // Primary key and must be non-null before insert. equals and hashCode also dereference it for
    // every non-group style, so a row with no id set throws a NullPointerException there.
    @NonNull
    @PrimaryKey
    private String articleId;
    private String formId;
    private String videoUrl;
    private int videoLength;
    private long videoSize;
    private long videoSizeByte;
    private int videoViewCnt;
    private String videoImageUrl;
    private String imageUrl;
    private int likeCnt;
    private int commentCnt;

    private long beHotTime;

    private String source;
    private String sourceName;

    private String shareUrl;
    private int publishTime;
    private String commentUrl;
    private String statisticsid;
    private String statisticsName;
    private String category;
    private String categoryListStr;
    // Assign this only through setStyleType, which keeps isPlayable in step with it; writing the
    // field directly leaves isPlayable stale.
    private int styleType;
    private String transparent;
    private String summary;
    private List<FilterWordsInfo> words;

    private String publisherInfo;
    private boolean isLike;
    private boolean isFavorite;
    private boolean isClear;
    private String issuedReason;

    private String jumptype;
    private String showrule;
    private String refreshtype;

    public String getmPocketBoyVideoType() {
        return mPocketBoyVideoType;
    }

    public void setmPocketBoyVideoType(String mPocketBoyVideoType) {
        this.mPocketBoyVideoType = mPocketBoyVideoType;
    }

    public String getmPocketBoySeniorName() {
        return mPocketBoySeniorName;
    }

    public void setmPocketBoySeniorName(String mPocketBoySeniorName) {
        this.mPocketBoySeniorName = mPocketBoySeniorName;
    }

    // Not persisted. formatNewFeeds copies this value and mPocketBoySeniorName into new instances.
    @Ignore
    private String mPocketBoyVideoType;

    @Ignore
    private String mPocketBoySeniorName;

    // Not persisted. formatNewFeeds carries it over through getmFollowers.
    @Ignore
    private String mFollowers;

    private String jumpvalue;
    private int viewCnt;

    private String traceId;

    public int getViewCnt() {
        return viewCnt;
    }

    public void setViewCnt(int viewCnt) {
        this.viewCnt = viewCnt;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;

    public long getmContinuePosition() {
        return mContinuePosition;
    }

    public void setmContinuePosition(long mContinuePosition) {
        this.mContinuePosition = mContinuePosition;
    }

    // Not persisted, so a position saved here is lost once the row is reloaded from the database.
    @Ignore
    private long mContinuePosition;

    @Ignore
    private boolean mIsPocket;

    public boolean getmIsPocket() {
        return mIsPocket;
    }

    @Ignore
    private boolean mIsMainVideo;

    public boolean isMainVideo() {
        return mIsMainVideo;
    }

    public void setMainVideo(boolean mainVideo) {
        mIsMainVideo = mainVideo;
    }

    public void setMainArticleId(String mainArticleId) {
        mMainArticleId = mainArticleId;
    }

    public String getMainArticleId() {
        return mMainArticleId;
    }

    public void setmIsPocket(boolean mIsPocket) {
        this.mIsPocket = mIsPocket;
    }

    // Set through setMainArticleId and read through getMainArticleId; the value is only held in
    // memory.
    @Ignore
    private String mMainArticleId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    // In-memory only. getViewType reads it and treats the value "smallVideo" as a small-video
    // channel.
    @Ignore
    private String channelType;

    // Reached through getLongVideoBean and setLongVideoBean, whose names differ from the field's.
    @Ignore
    private LongVideoBean longVideo;

    public void setSlideTopicStyle(SlideTopicStyle slideTopicStyle) {
        this.slideTopicStyle = slideTopicStyle;
    }

    public SlideTopicStyle getSlideTopicStyle() {
        return slideTopicStyle;
    }

    // For slide topic styles, equals compares this object's content and hashCode derives its value
    // from it, instead of using articleId.
    private SlideTopicStyle slideTopicStyle;


    // No @Ignore, so it is a column; getViewType returns 6 for the matching ICON_GROUP style.
    private IconGroup iconGroup;
    // For POSTER_GROUP styles, equals and hashCode use this object instead of articleId.
    // formatNewFeeds does not copy it.
    private LongVideoPosterGroup posterGroup;
    private RelationInfo relationInfo;

    public void setVideoSizes(Map<Integer, Long> videoSizes) {
        this.videoSizes = videoSizes;
    }

    // Sizes keyed by an integer quality level, filled through setVideoSizes.
    private Map<Integer, Long> videoSizes;

    private int adTypeCode;
    private String thirdpartyExposeUrl;
    private String adThirdpartyExposeUrl;
    private String adThirdpartyclickUrl;
    private String adMultiThirdpartyclickUrl;
    private String adMultiThirdpartyExposeUrl;

    private int pkgSize;
    private String pkgName;
    private String instantAppLink;
    private String deeplink;
    private int exposeType;
    private int openAppDetail;

    private List<Track> tracking;
    private List<ImageObj> imageObjs;
    /**
     * 长视频-来源媒体id
     */
    private String sourceMedia;

    private String url;

    // Public and not @Ignore, so Room stores it as a column even though code may also write it
    // directly.
    public String videosVideoId;

    public String tkCon;
    public String tkRef;

    public String getVideosVideoId() {
        return videosVideoId;
    }

    public void setVideosVideoId(String videosVideoId) {
        this.videosVideoId = videosVideoId;
    }

    // In-memory exposure flag, false for every new or reloaded instance.
    @Ignore
    private boolean exposed = false;

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public void setRealTimeData(@Nullable Item realTimeData) {
        this.realTimeData = realTimeData;
    }

    @Nullable
    public Item getRealTimeData() {
        return realTimeData;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getShowrule() {
        return showrule;
    }

    public void setShowrule(String showrule) {
        this.showrule = showrule;
    }

    public String getRefreshtype() {
        return refreshtype;
    }

    public void setRefreshtype(String refreshtype) {
        this.refreshtype = refreshtype;
    }

    public String getJumpvalue() {
        return jumpvalue;
    }

    public void setJumpvalue(String jumpvalue) {
        this.jumpvalue = jumpvalue;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    // Stored in column codec_type.
    @ColumnInfo(name = "codec_type")
    private String codecType;

    // Stored in column track_param. formatNewFeeds copies it into new instances.
    @ColumnInfo(name = "track_param")
    private String trackParam;

    // Kept separately from videoPlayUrls; getPlayUrl never reads this map.
    private Map<Integer, String> realPlayUrls;

    // Paired with realPlayUrls, but nothing in this class compares it against the current time.
    private long urlInvalideTime;

    public Map<Integer, String> getRealPlayUrls() {
        return realPlayUrls;
    }

    public void setRealPlayUrls(Map<Integer, String> realPlayUrls) {
        this.realPlayUrls = realPlayUrls;
    }

    public long getUrlInvalideTime() {
        return urlInvalideTime;
    }

    public void setUrlInvalideTime(long urlInvalideTime) {
        this.urlInvalideTime = urlInvalideTime;
    }

    public Map<Integer, String> getVideoPlayUrls() {
        return videoPlayUrls;
    }

    public void setVideoPlayUrls(Map<Integer, String> videoPlayUrls) {
        this.videoPlayUrls = videoPlayUrls;
    }

    // getPlayUrl reads this map using keys 2, then 1, then 0, from most to least preferred.
    private Map<Integer, String> videoPlayUrls;

    public Map<Integer, Long> getVideoSizes() {
        return videoSizes;
    }

    // This is the only constructor. Room creates instances with it and then fills in the columns,
    // and formatNewFeeds uses it too.
    public FeedsVideoInterestInfo() {
    }

    // In-memory only, read through getAdClickPosId.
    @Ignore
    private String adClickPosId;
    @Ignore
    public boolean isAdBtnFocus;

    @Ignore
    private boolean recInfoShowInList;
    @Ignore
    private boolean requestedRecInfo;
    // Link to the next recommended item. resetNextRecInfo clears it together with
    // requestedRecInfo, recInfoShowInList and exposedInList.
    @Ignore
    private FeedsVideoInterestInfo nextRecInfo;

    // 连播时，上一个视频的信息
    // 对数据库不做任何修改
    @Ignore
    public FeedsVideoInterestInfo mPrevVideoInfo;

    // 原始文章id
    @Ignore
    private String recOriginalDocId;

    @Ignore
    public boolean exposedInList;

    // 小视频组中的视频列表
    // 对数据库不做任何修改
    @Ignore
    private List<FeedsVideoInterestInfo> smallVideoGroupInfoList;

    /**
     * 媒资号
     */
    private String mediaNo;

    // Cached result of isPlayableStyle, written by setStyleType or setPlayable. It is @Ignore, so
    // rows read back rely on Room calling setStyleType for the private styleType column to set it
    // again.
    @Ignore
    private boolean isPlayable;

    @Ignore
    private boolean isShowContinuePlay;

    // The class is Serializable and this field is not transient, so serializing an instance also
    // requires the object held here to be serializable.
    @Ignore
    public Object parameter;

    @Ignore
    private String adBrandLogo;
    private String downloadLabel;
    private String viewLabel;

    // Compared with the two constants below by isSplitH5 and isFullH5; any other value makes both
    // return false.
    private int contentType;

    // contentType value that makes isSplitH5 return true.
    public static final int CONTENT_TYPE_VIDEO_ADVERT_VIDEO_AND_H5 = 940;
    // contentType value that makes isFullH5 return true.
    public static final int CONTENT_TYPE_VIDEO_ADVERT_FULL_H5 = 941;

    // Lint-only restriction to the two constants above. With SOURCE retention it leaves nothing at
    // runtime.
    @IntDef({
            CONTENT_TYPE_VIDEO_ADVERT_VIDEO_AND_H5,
            CONTENT_TYPE_VIDEO_ADVERT_FULL_H5
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface ContentTypeEnum {
    }

    public String getAdBrandLogo() {
        return adBrandLogo;
    }

    public void setAdBrandLogo(String adBrandLogo) {
        this.adBrandLogo = adBrandLogo;
    }

    /**
     * 是否处于一次连续播放的第一个视频
     */
    @Ignore
    public boolean isFirstLoadData;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTrackParam() {
        return trackParam;
    }

    public void setTrackParam(String trackParam) {
        this.trackParam = trackParam;
    }

    /**
     * 特殊的统计方式
     */
    public static final int SHOWN_METHOD_SPECIAL = 1;

    // Returns videoType, so the interface's type string is the stored video type.
    @Override
    public String getType() {
        return getVideoType();
    }

    // Returns the best non-empty address from videoPlayUrls. A null or empty map gives null. For
    // the map {0:"a", 1:"", 2:null}, key 2 is empty and key 1 is empty, so the result is "a". The
    // last fallback is not checked, so a map holding only key 3 returns null, and an empty string
    // under key 0 is returned as it is.
    @Override
    public String getPlayUrl() {
        Map<Integer, String> playUrls = getVideoPlayUrls();
        if (playUrls != null && !playUrls.isEmpty()) {
            String videoUrl;
            // 依次取超清、高清、普清
            videoUrl = playUrls.get(2);
            if (!TextUtils.isEmpty(videoUrl)) {
                return videoUrl;
            }
            // The assignment inside the condition keeps key 1's value so it can be returned
            // without a second lookup.
            if (!TextUtils.isEmpty((videoUrl = playUrls.get(1)))) {
                return videoUrl;
            }
            return playUrls.get(0);
        }
        return null;
    }

    // Checks run top to bottom and the first match wins; any style not matched returns 0. The lint
    // suppression covers the constants returned here. Each call writes a debug log line with
    // styleType and channelId.
    @SuppressLint("WrongConstant")
    @Override
    public int getViewType() {
        CommonLog.debug("getViewType", " styleType = " + styleType + "; channelId = " + channelId);
        // Ads in a small-video context are tested first. On channel hotsoon_video, or with
        // channelType "smallVideo", an AD_BIG_IMAGE or AD_VERTICAL_IMAGE style gives 101 rather
        // than the 2 that AD_BIG_IMAGE gets further down.
        if (("hotsoon_video".equals(channelId) || (!TextUtils.isEmpty(channelType) && TextUtils.equals("smallVideo", channelType)))
                && (styleType == IStyleServerType.AD_BIG_IMAGE.getStyleType() || styleType == IStyleServerType.AD_VERTICAL_IMAGE.getStyleType())) {
            return 101;
        } else if (TextUtils.equals(getChannelType(), "smallVideo") && styleType == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType()) {
            return 102;
        } else if (styleType == IStyleServerType.AD_VERTICAL_VIDEO.getStyleType()) {
            return 103;
        } else if ("hotsoon_video".equals(channelId)
                || "hotsoon_video_detail_draw".equals(channelId)
                || styleType == IStyleServerType.SMALL_VIDEO.getStyleType()) {
            return 100;
        } else if (styleType == IStyleServerType.VIDEO.getStyleType()) {
            return 1;
        } else if (styleType == IStyleServerType.AD_BIG_IMAGE.getStyleType()) {
            return 2;
        } else if (styleType == IStyleServerType.SOWING_BANNER.getStyleType()) {
            return 3;
        } else if (styleType == IStyleServerType.ANNOUNCEMENT_INFO.getStyleType()) {
            return 4;
        } else if (styleType == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType()) {
            return 5;
        } else if (styleType == IStyleServerType.ICON_GROUP.getStyleType()) {
            return 6;
        } else if (styleType == IStyleServerType.LIVE_ROOM.getStyleType() || styleType == IStyleServerType.LIVE_ROOM_BIG.getStyleType()) {
            return 7;
        } else if (styleType == IStyleServerType.POSTER_GROUP.getStyleType()) {
            return 9;
        } else if (styleType == IStyleServerType.SLIDE_TOPICS.getStyleType()) {
            return 10;
        } else if (styleType == IStyleServerType.SMALL_VIDEO_GROUP.getStyleType()) {
            return 11;
        } else if (styleType == IStyleServerType.OPERATION_HORIZONTAL_SWIPE.getStyleType()) {
            return 12;
        } else if (styleType == IStyleServerType.SMALL_VIDEO_BIG_GROUP.getStyleType()) {
            return 13;
        } else if (styleType == IStyleServerType.LIVE_VIDEO_GROUP.getStyleType()) {
            return 14;
        }

        return 0;
    }

    // Turns only view types 1 to 5 and 100 into names. Every other value, including 0, 6 to 14 and
    // 101 to 103, gives "default_type".
    private String getViewTypeStr() {
        int viewType = getViewType();
        switch (viewType) {
            case 1:
                return "video";
            case 2:
                return "adv";
            case 3:
                return "banner";
            case 4:
                return "announce";
            case 5:
                return "video_ad";
            case 100:
                return "small_video";
            default:
                return "default_type";
        }
    }

    // The interface id is the articleId, so it is null until setArticleId is called.
    @Override
    public String getId() {
        return getArticleId();
    }

    @Override
    public String getTitle() {
        return title;
    }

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

    // Calling setPlayable before this overwrites its value, because the playable flag is
    // recomputed from the new style. Call setPlayable afterwards to override.
    public void setStyleType(int styleType) {
        this.styleType = styleType;
        this.setPlayable(isPlayableStyle(styleType));
    }

    // True when any of the six StyleHelper predicates accepts the style; static, so it can be
    // checked without an instance.
    public static boolean isPlayableStyle(int styleType) {
        return StyleHelper.isShortVideo(styleType)
                || StyleHelper.isLiveVideoGroup(styleType)
                || StyleHelper.isSmallVideoGroup(styleType)
                || StyleHelper.isVideoAdvert(styleType)
                || StyleHelper.isSmallVideoAdvert(styleType)
                || StyleHelper.isSmallVideoBigGroup(styleType)
                ;
    }

    public long getVideoSizeByte() {
        return videoSizeByte;
    }

    public void setVideoSizeByte(long videoSizeByte) {
        this.videoSizeByte = videoSizeByte;
    }

    public String getIssuedReason() {
        return issuedReason;
    }

    public void setIssuedReason(String issuedReason) {
        this.issuedReason = issuedReason;
    }

    // Joins the sowing ids, each followed by an underscore. For ids 7 and 9 the result is
    // "SowingItem_7_9_", and an empty list gives "SowingItem_". A null list throws a
    // NullPointerException.
    @Deprecated
    private static String generateSowingItemsId(List<SowingItem> sowingItems) {
        StringBuilder builder = new StringBuilder("SowingItem_");
        for (SowingItem item : sowingItems) {
            builder.append(item.getSowingId());
            builder.append("_");
        }
        return builder.toString();
    }

    // Always returns a new mutable list and never null. A null or empty input gives an empty list;
    // otherwise the elements are copied, so later changes to the result do not touch the input.
    private static List<String> parsePbStringList(List<String> inList) {
        if (inList != null && !inList.isEmpty()) {
            return new ArrayList<>(inList);
        }
        return new ArrayList<>();
    }

    // Builds a new instance holding only the fields set below, so data must be non-null. List and
    // object fields such as tracking, imageObjs, words and relationInfo are assigned by reference,
    // so the copy and data share them. Fields not listed stay at their defaults, among them
    // subTitle, videoType, videoPlayUrls, realPlayUrls, videoSizes, iconGroup, posterGroup,
    // slideTopicStyle, sowingItems, codecType, mediaNo, pkgSize and most in-memory flags.
    public static FeedsVideoInterestInfo formatNewFeeds(FeedsVideoInterestInfo data) {
        FeedsVideoInterestInfo result = new FeedsVideoInterestInfo();
        result.setArticleId(data.articleId);
        result.setTitle(data.getTitle());

        result.setLeftLabelsName(data.leftLabelsName);
        result.setLeftLabelsColor(data.leftLabelsColor);

        result.setVideoUrl(data.videoUrl);
        result.setVideoLength(data.videoLength);
        result.setVideoImageUrl(data.videoImageUrl);
        result.setVideoViewCnt(data.videoViewCnt);
        result.setVideoUrl(data.videoUrl);
        result.setVideoSize(data.videoSize);

        result.setTracking(data.tracking);
        result.setLikeCnt(data.likeCnt);
        result.setImageObjs(data.imageObjs);
        result.setAdTypeCode(data.adTypeCode);

        result.setThirdpartyExposeUrl(data.thirdpartyExposeUrl);
        result.setAdThirdpartyExposeUrl(data.adThirdpartyExposeUrl);
        result.setAdThirdpartyclickUrl(data.adThirdpartyclickUrl);

        result.setAdMultiThirdpartyclickUrl(data.adMultiThirdpartyclickUrl);
        result.setAdMultiThirdpartyExposeUrl(data.adMultiThirdpartyExposeUrl);

        result.setPkgName(data.pkgName);
        result.setExposeType(data.exposeType);
        result.setOpenAppDetail(data.openAppDetail);
        result.setInstantAppLink(data.instantAppLink);
        result.setDeeplink(data.deeplink);
        result.setUrl(data.url);
        result.setImageUrl(data.imageUrl);
        result.setCommentCnt(data.commentCnt);
        result.setCommentUrl(data.commentUrl);
        result.setStatisticsid(data.statisticsid);
        result.setStatisticsName(data.statisticsName);
        result.setShareUrl(data.shareUrl);
        result.setSourceName(data.sourceName);
        result.setSource(data.source);
        result.setTransparent(data.transparent);
        result.setPublishTime(data.publishTime);
        // Goes through the setter, so the copy's isPlayable is recomputed from styleType and is
        // not copied.
        result.setStyleType(data.styleType);
        result.setLike(data.isLike);
        result.setSummary(data.summary);
        result.setPublisherInfo(data.publisherInfo);
        result.setFavorite(data.isFavorite);
        result.setBeHotTime(data.beHotTime);
        result.setCategory(data.category);
        result.setCategoryListStr(data.categoryListStr);
        result.setWords(data.words);
        result.setChannelId(data.channelId);
        result.setFormId(data.formId);

        result.setIssuedReason(data.issuedReason);
        result.setContentType(data.contentType);

        result.setmPocketBoyVideoType(data.mPocketBoyVideoType);
        result.setmPocketBoySeniorName(data.mPocketBoySeniorName);
        result.setmFollowers(data.getmFollowers());
        result.setTraceId(data.getTraceId());
        result.setTrackParam(data.getTrackParam());

        result.setTypeCode(data.getTypeCode());
        result.setRelationInfo(data.getRelationInfo());
        return result;
    }

    public String getmFollowers() {
        return mFollowers;
    }

    public void setmFollowers(String mFollowers) {
        this.mFollowers = mFollowers;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    // The annotation states intent only; the field is null until setArticleId or Room assigns it.
    @NonNull
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(@NonNull String articleId) {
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

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * 注意，该值不是播放地址
     */
    @Deprecated
    public String getVideoUrl() {
        // Addresses for playback come from getPlayUrl, which reads videoPlayUrls instead of this
        // field.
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

    public String getCategoryListStr() {
        return categoryListStr;
    }

    public void setCategoryListStr(String categoryListStr) {
        this.categoryListStr = categoryListStr;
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

    public String getPublisherInfo() {
        return publisherInfo;
    }

    public void setPublisherInfo(String publisherInfo) {
        this.publisherInfo = publisherInfo;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // True only when adTypeCode equals the type value of AdType.APP.
    public boolean isApp() {
        return adTypeCode == AdType.APP.getType();
    }

    // True only when adTypeCode equals the type value of AdType.INSTANT_APP.
    public boolean isLightApp() {
        return adTypeCode == AdType.INSTANT_APP.getType();
    }

    // Decided by StyleHelper from styleType alone; adTypeCode does not affect it.
    public boolean isAdvert() {
        return StyleHelper.Companion.isAdStyleType(styleType);
    }

    // Public in-memory field, not persisted.
    @Ignore
    public String adCode;

    // True only when exposeType is 1. formatNewFeeds copies exposeType, so copies keep this
    // result.
    public boolean isSpecialStatShownMethod() {
        return exposeType == SHOWN_METHOD_SPECIAL;
    }

    public long getBeHotTime() {
        return beHotTime;
    }

    public void setBeHotTime(long beHotTime) {
        this.beHotTime = beHotTime;
    }

    /**
     * 不对数据库产生影响的数据
     */
    @Ignore
    public boolean isHundredPlay;

    public boolean isShowContinuePlay() {
        return isShowContinuePlay;
    }

    public void setShowContinuePlay(boolean showContinuePlay) {
        isShowContinuePlay = showContinuePlay;
    }

    @Ignore
    public boolean exposedNew;

    // Returns the cached flag and does not re-evaluate isPlayableStyle on each call.
    @Override
    public boolean isPlayable() {
        return isPlayable;
    }

    public void setPlayable(boolean playable) {
        isPlayable = playable;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    // True only for content type 940; isFullH5 covers 941, so the two never hold at once.
    public boolean isSplitH5() {
        return contentType == CONTENT_TYPE_VIDEO_ADVERT_VIDEO_AND_H5;
    }

    public boolean isFullH5() {
        return contentType == CONTENT_TYPE_VIDEO_ADVERT_FULL_H5;
    }

    public String getViewLabel() {
        return viewLabel;
    }

    public void setViewLabel(String viewLabel) {
        this.viewLabel = viewLabel;
    }

    public String getDownloadLabel() {
        return downloadLabel;
    }

    public void setDownloadLabel(String downloadLabel) {
        this.downloadLabel = downloadLabel;
    }

    public String getMediaNo() {
        return mediaNo;
    }

    public void setMediaNo(String mediaNo) {
        this.mediaNo = mediaNo;
    }

    // The getClass check means an instance is never equal to an instance of a subclass. Content
    // comparison is used only when both sides share the same group style; with mixed styles the
    // articleId test at the end decides. For example, two POSTER_GROUP items with different
    // articleIds but equal poster groups are equal, while a POSTER_GROUP item and a VIDEO item
    // with the same articleId are also equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeedsVideoInterestInfo that = (FeedsVideoInterestInfo) o;

        // 对于合集类型，根据类型去逐一对比具体的内容
        if (this.isPosterGroupStyleType() && that.isPosterGroupStyleType()) {
            return LongVideoPosterGroup.contentEquals(this.posterGroup, that.posterGroup);
        }

        if (this.isPublisherStyleType() && that.isPublisherStyleType()) {
            return SlideTopicStyle.contentEquals(this.slideTopicStyle, that.slideTopicStyle);
        }

        // Small video group, small video big group and live video group styles all use
        // SmallVideoGroupStyle.contentEquals on the whole objects.
        if (this.isSmallVideoGroupStyleType() && that.isSmallVideoGroupStyleType()) {
            return SmallVideoGroupStyle.contentEquals(this, that);
        }

        if (this.isSmallVideoBigGroupStyleType() && that.isSmallVideoBigGroupStyleType()) {
            return SmallVideoGroupStyle.contentEquals(this, that);
        }

        if (this.isLiveVideoGroupStyleType() && that.isLiveVideoGroupStyleType()) {
            return SmallVideoGroupStyle.contentEquals(this, that);
        }

        // Fallback for non-group styles; it throws a NullPointerException if this articleId is
        // null.
        return articleId.equals(that.articleId);
    }

    // Uses the same branch order as equals, so a group-style item hashes the id generated from its
    // group content and not its articleId.
    @Override
    public int hashCode() {
        if (isPosterGroupStyleType()) {
            return LongVideoPosterGroup.genPosterGroupId(posterGroup).hashCode();
        }
        if (isPublisherStyleType()) {
            return SlideTopicStyle.genSlideTopicStyleId(slideTopicStyle).hashCode();
        }
        if (isSmallVideoGroupStyleType()) {
            return SmallVideoGroupStyle.genSmallVideoGroupStyleId(this).hashCode();
        }
        if (isSmallVideoBigGroupStyleType()) {
            return SmallVideoGroupStyle.genSmallVideoGroupStyleId(this).hashCode();
        }
        if (isLiveVideoGroupStyleType()) {
            return SmallVideoGroupStyle.genSmallVideoGroupStyleId(this).hashCode();
        }

        return articleId.hashCode();
    }

    // Flag for whether a recommendation request was already made; resetNextRecInfo sets it back to
    // false.
    public boolean requestedRecInfo() {
        return requestedRecInfo;
    }

    public void setRequestedRecInfo(boolean requestedRecInfo) {
        this.requestedRecInfo = requestedRecInfo;
    }

    public FeedsVideoInterestInfo getNextRecInfo() {
        return nextRecInfo;
    }

    public void setNextRecInfo(FeedsVideoInterestInfo recInfo) {
        nextRecInfo = recInfo;
    }

    public List<FeedsVideoInterestInfo> getSmallVideoGroupInfoList() {
        return smallVideoGroupInfoList;
    }

    public void setSmallVideoGroupInfoList(List<FeedsVideoInterestInfo> smallVideoGroupInfoList) {
        this.smallVideoGroupInfoList = smallVideoGroupInfoList;
    }

    public int getLeftLoopCount() {
        return leftLoopCount;
    }

    public void setLeftLoopCount(int leftLoopCount) {
        this.leftLoopCount = leftLoopCount;
    }

    // In-memory counter; nothing in this class decrements it.
    @Ignore
    private int leftLoopCount;
    // Stores the source article id for a recommended item, in memory only. resetNextRecInfo does
    // not clear it.
    public void setRecOriginalDocId(String recOriginalDocId) {
        this.recOriginalDocId = recOriginalDocId;
    }

    public String getRecOriginalDocId() {
        return recOriginalDocId;
    }

    public String getAdClickPosId() {
        return adClickPosId;
    }

    public void setAdClickPosId(String adClickPosId) {
        this.adClickPosId = adClickPosId;
    }

    // The three public icon group fields are not persisted and are only changed by direct
    // assignment.
    @Ignore
    public boolean mBottomToTopOfIcon;

    @Ignore
    public int mIconGroupIndex;

    @Ignore
    public int mIconGroupTotal;

    public void setRecInfoShowInList(boolean recInfoShowInList) {
        this.recInfoShowInList = recInfoShowInList;
    }

    public boolean isRecInfoShowInList() {
        return recInfoShowInList;
    }

    // Returns the recommendation state to its initial values so a new request can be made.
    // exposed, exposedNew and recOriginalDocId are left unchanged, and the linked item's own
    // fields are not touched.
    public void resetNextRecInfo() {
        nextRecInfo = null;
        requestedRecInfo = false;
        recInfoShowInList = false;
        exposedInList = false;
    }

    // This and the following style checks compare getStyleType with one IStyleServerType value
    // each; the poster, slide topic and three group checks are the ones that select the equals and
    // hashCode branches.
    public boolean isBannerStyleType() {
        return this.getStyleType() == IStyleServerType.SOWING_BANNER.getStyleType();
    }

    public boolean isIconGroupStyleType() {
        return this.getStyleType() == IStyleServerType.ICON_GROUP.getStyleType();
    }

    // SKY_FALL_AD is not handled by getViewType, so such items fall through to view type 0.
    public boolean isSkyFallStyleType() {
        return this.getStyleType() == IStyleServerType.SKY_FALL_AD.getStyleType();
    }

    public boolean isPosterGroupStyleType() {
        return this.getStyleType() == IStyleServerType.POSTER_GROUP.getStyleType();
    }

    public boolean isPublisherStyleType() {
        return this.getStyleType() == IStyleServerType.SLIDE_TOPICS.getStyleType();
    }

    public boolean isSmallVideoGroupStyleType() {
        return this.getStyleType() == IStyleServerType.SMALL_VIDEO_GROUP.getStyleType();
    }

    public boolean isSmallVideoBigGroupStyleType() {
        return this.getStyleType() == IStyleServerType.SMALL_VIDEO_BIG_GROUP.getStyleType();
    }

    public boolean isLiveVideoGroupStyleType() {
        return this.getStyleType() == IStyleServerType.LIVE_VIDEO_GROUP.getStyleType();
    }

    // Four exposure threshold flags (25, 50, 75, 100), in memory only and reset for every new or
    // reloaded instance.
    @Ignore
    public boolean mHasExpose25;

    @Ignore
    public boolean mHasExpose50;

    @Ignore
    public boolean mHasExpose75;

    @Ignore
    public boolean mHasExpose100;

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    // Returns the @Ignore longVideo field, so a reloaded row always yields null here until it is
    // set again.
    public LongVideoBean getLongVideoBean() {
        return longVideo;
    }

    public void setLongVideoBean(LongVideoBean longVideo) {
        this.longVideo = longVideo;
    }

    public String getSourceMedia() {
        return sourceMedia;
    }

    public void setSourceMedia(String sourceMedia) {
        this.sourceMedia = sourceMedia;
    }

    public void setIconGroup(IconGroup iconGroup) {
        this.iconGroup = iconGroup;
    }

    public IconGroup getIconGroup() {
        return iconGroup;
    }

    public void setPosterGroup(LongVideoPosterGroup posterGroup) {
        this.posterGroup = posterGroup;
    }

    public LongVideoPosterGroup getPosterGroup() {
        return posterGroup;
    }

    // Persisted list; generateSowingItemsId builds an id from the sowing ids of items like these.
    private List<SowingItem> sowingItems;

    public List<SowingItem> getSowingItems() {
        return sowingItems;
    }

    public void setSowingItems(List<SowingItem> sowingItems) {
        this.sowingItems = sowingItems;
    }
}
