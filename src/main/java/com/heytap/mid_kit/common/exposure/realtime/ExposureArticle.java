/*
 * Copies the exposure-related fields of a feed article into a plain object that exposure reporting
 * can read. The only way to fill it from feed data is the static fromArticle, which reads an
 * Article and chooses video or plain-article values depending on whether the article has a video.
 * Every other field is copied straight across. styleType has no setter and leftLabelName has only
 * a private one, so both get their values only from fromArticle. isApp and isAdvert then derive
 * flags from the copied ad type code and style type.
 */
package com.heytap.mid_kit.common.exposure.realtime;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.TrackOperator;
import com.heytap.mid_kit.common.utils.ImageObjOperator;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdType;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Track;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

import java.util.List;

public class ExposureArticle {
    /**
     * From the first video's image when the article has a video, otherwise from the first entry of
     * the images list. It stays null when neither exists.
     */
    private String imageUrl;
    private String id;
    private String title;
    //视频时长
    private int videoTime;
    //视频播放数
    private int playCnt;
    //视频信息源名称
    private String sourceName;
    //视频信息源
    private String source;
    //视频信息源
    private String sourceRaw;
    //源标识(头条、网易等)
    private String mediaNo;
    //统计上报用的标记名
    private String statisticsName;
    //视频标题上方的tag
    private String issuedReason;
    /**
     * Filled only in the video branch of fromArticle, from the first video's tracking list, so it
     * stays null for articles without videos unless setTracking is called.
     */
    private List<Track> tracking;
    private List<ImageObj> imageObjs;
    /**
     * Has no public setter, so only fromArticle assigns it. An instance created any other way
     * keeps 0 here, and isAdvert is evaluated against that 0.
     */
    private int styleType;
    /**
     * Compared by isApp against the APP ad type.
     */
    private int adTypeCode;
    private String thirdpartyExposeUrl;
    private String adThirdpartyExposeUrl;
    private String adThirdpartyclickUrl;
    private String adMultiThirdpartyExposeUrl;
    private String adMultiThirdpartyclickUrl;
    /**
     * Set by fromArticle only when the article has at least one video, so it is null for plain
     * articles.
     */
    private String videoUrl;
    // UI 专用, 左侧标签名
    private String leftLabelName;

    // deep link
    private String pkgName;
    private int pkgSize;
    private int exposeType;
    private int openAppDetail;
    private String instantAppLink;
    private String transparent;
    private String deeplink;
    private String url;

    public String getMediaNo() {
        return mediaNo;
    }

    public void setMediaNo(String mediaNo) {
        this.mediaNo = mediaNo;
    }

    public String getSourceRaw() {
        return sourceRaw;
    }

    public void setSourceRaw(String sourceRaw) {
        this.sourceRaw = sourceRaw;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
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

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    /**
     * True only when the copied ad type code equals the code of AdType.APP. An article whose code
     * was never set keeps 0 and matches only if APP's code is 0.
     */
    public boolean isApp() {
        return adTypeCode == AdType.APP.getType();
    }

    public boolean isAdvert() {
        // Delegates to StyleHelper with the stored style type, so the answer depends on which
        // style types that helper treats as advert styles.
        return StyleHelper.Companion.isAdStyleType(styleType);
    }

    public String getIssuedReason() {
        return issuedReason;
    }

    public void setIssuedReason(String issuedReason) {
        this.issuedReason = issuedReason;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getLeftLabelName() {
        return leftLabelName;
    }

    /**
     * Private, so the left label name can only come from fromArticle, where it is taken from the
     * first left label.
     */
    private void setLeftLabelName(String leftLabelName) {
        this.leftLabelName = leftLabelName;
    }

    /**
     * A null article yields an empty instance instead of null, with null strings and lists and
     * zero ints. Callers can therefore read getters without a null check, but they get nulls and
     * zeros back.
     */
    public static ExposureArticle fromArticle(PbFeedList.Article article) {
        ExposureArticle exposureArticle = new ExposureArticle();
        if (article == null) {
            return exposureArticle;
        }
        // Only the first video is used. Any further videos in the list are ignored for image,
        // duration, play count and tracking.
        PbFeedList.Video firstVideo = article.getVideosList().isEmpty() ? null : article.getVideos(0);
        //设置视频
        if (firstVideo != null) {
            exposureArticle.imageUrl = firstVideo.getImage();
            exposureArticle.videoTime = firstVideo.getLength();
            exposureArticle.playCnt = firstVideo.getViewCnt();
            // source and sourceName are read the same way in both branches. Only the image and the
            // video-only fields differ between the branches.
            exposureArticle.source = article.getSource();
            exposureArticle.sourceName = article.getSourceName();
            exposureArticle.tracking = TrackOperator.CONVERTER.parseFrom(firstVideo.getTrackingList());
        } else {
            //设置文章
            if (null != article.getImagesList() && !article.getImagesList().isEmpty()) {
                exposureArticle.imageUrl = article.getImagesList().get(0);
            }
            exposureArticle.source = article.getSource();
            exposureArticle.sourceName = article.getSourceName();
        }
        // Assigned outside the branches, so sourceRaw is always the article's source regardless of
        // whether a video was found.
        exposureArticle.sourceRaw = article.getSource();
        exposureArticle.mediaNo = article.getMedium().getMediaNo();
        exposureArticle.styleType = article.getStyleType();
        exposureArticle.imageObjs = ImageObjOperator.toList(article.getImageObjsList());
        // This code drives isApp. Together with styleType, it decides how the item is classified
        // for exposure.
        exposureArticle.adTypeCode = article.getAdTypeCode();
        //三方曝光
        exposureArticle.thirdpartyExposeUrl =  article.getThirdpartyExposeUrl();
        exposureArticle.adThirdpartyExposeUrl = article.getAdThirdpartyExposeUrl();
        exposureArticle.adThirdpartyclickUrl = article.getAdThirdpartyclickUrl();
        exposureArticle.adMultiThirdpartyclickUrl = article.getAdMultiThirdpartyclickUrl();
        exposureArticle.adMultiThirdpartyExposeUrl = article.getAdMultiThirdpartyExposeUrl();
        //deeplink
        exposureArticle.pkgName =  article.getPkgName();
        exposureArticle.statisticsName =  article.getStatisticsName();
        exposureArticle.exposeType =  article.getExposeType();
        exposureArticle.openAppDetail =  article.getOpenAppDetail();
        exposureArticle.instantAppLink = article.getInstantAppLink();
        exposureArticle.transparent = article.getTransparent();
        exposureArticle.deeplink = article.getDeeplink();
        exposureArticle.url = article.getUrl();
        exposureArticle.title = article.getTitle();
        exposureArticle.id = article.getId();
        exposureArticle.issuedReason = article.getIssuedReason();
        // This is the same condition that chose the video branch above, so videoUrl is resolved
        // exactly when firstVideo was non-null.
        if (article.getVideosCount() > 0) {
            // VideoUrlUtils returns a pair. Only its first element is kept and cast to String; the
            // size in the pair is discarded here.
            exposureArticle.videoUrl = (String) VideoUrlUtils.getVideoUrlAndSize(article).first;
        }

        // Only the first left label is read. Its name goes through the private setter, and
        // leftLabelName stays null when the list is empty or that label is null.
        if(article.getLeftLabelsList() != null && !article.getLeftLabelsList().isEmpty()) {
            PbFeedList.LabelObj leftLabel = article.getLeftLabels(0);
            if(leftLabel != null) {
                exposureArticle.setLeftLabelName(leftLabel.getName());
            }
        }
        return exposureArticle;
    }
}
