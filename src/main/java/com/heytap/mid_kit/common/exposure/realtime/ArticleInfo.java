/*
 * Holds one feed article flattened into a mutable bean: display data (image, title, source, video
 * length, play count), ad and third-party reporting URLs, app package and link fields, and style
 * information. The static converter is the only code that fills styleType and labelName, because
 * neither has a public setter; every other field also has a plain setter. The converter takes its
 * image and tracking data from the first video when the article has one, and otherwise from the
 * first plain image. isApp and isAdvert are derived from the stored adTypeCode and styleType, so
 * they report whatever the converter or the setters left there.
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

public class ArticleInfo {

    private String id;
    private String imageUrl;
    private String title;
    private String source;
    private String sourceName;
    /**
     * Length of the first video as returned by getLength(); stays 0 for articles without a video.
     */
    private int videoTime;
    /**
     * View count of the first video; 0 when the article has no video.
     */
    private int playCnt;
    /**
     * Converted from the first video's tracking list; left null when the article has no video.
     */
    private List<Track> tracking;
    private int adTypeCode;
    private String thirdpartyExposeUrl;
    private String adThirdpartyExposeUrl;
    private String adThirdpartyclickUrl;
    private String adMultiThirdpartyExposeUrl;
    private String adMultiThirdpartyclickUrl;
    /**
     * Always a copy of the article source, set after both branches of the converter.
     */
    private String localSource;
    private String mediaNo;
    private String pkgName;
    private int pkgSize;
    private int openAppDetail;
    private int exposeType;
    private String instantAppLink;
    private String deeplink;
    private String url;
    private String videoUrl;
    private List<ImageObj> imageObjs;
    /**
     * Has no setter; only the converter writes it, and isAdvert reads it.
     */
    private int styleType;
    private String transparent;
    private String statisticsName;
    private String labelName; // 左侧标签
    private String issuedReason;

    public ArticleInfo() {
        super();
    }


    public String getMediaNo() {
        return mediaNo;
    }

    public void setMediaNo(String mediaNo) {
        this.mediaNo = mediaNo;
    }

    public String getLocalSource() {
        return localSource;
    }

    public void setLocalSource(String localSource) {
        this.localSource = localSource;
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
     * True only when the stored code equals AdType.APP's type value; any other code gives false.
     */
    public boolean isApp() {
        return adTypeCode == AdType.APP.getType();
    }

    /**
     * Leaves the ad decision to StyleHelper, based on styleType, which only the converter sets.
     */
    public boolean isAdvert() {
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

    public String getLabelName() {
        return labelName;
    }

    /**
     * Private, so only the converter assigns the label, taking it from the article's first left
     * label.
     */
    private void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * A null article yields an empty bean with null strings and zero numbers rather than null, so
     * callers can read fields without a null check.
     */
    public static ArticleInfo convortArticleToInfo(PbFeedList.Article article) {
        ArticleInfo info = new ArticleInfo();
        if (null == article) {
            return info;
        }
        // Only the first video is used; the emptiness check keeps getVideos(0) from being called
        // on an empty list.
        PbFeedList.Video video = article.getVideosList().isEmpty() ? null : article.getVideos(0);
        if (video != null) {
            // Video articles take their image from the video itself rather than from the article's
            // image list.
            info.setImageUrl(video.getImage());
            info.setVideoTime(video.getLength());
            info.setPlayCnt(video.getViewCnt());
            info.setSource(article.getSource());
            info.setSourceName(article.getSourceName());
            info.setTracking(TrackOperator.CONVERTER.parseFrom(video.getTrackingList()));
        } else {
            // Without a video, the first article image, if any, becomes the image URL; videoTime,
            // playCnt and tracking keep their defaults.
            if (null != article.getImagesList() && !article.getImagesList().isEmpty()) {
                info.setImageUrl(article.getImagesList().get(0));
            }
            info.setSource(article.getSource());
            info.setSourceName(article.getSourceName());
        }
        info.setLocalSource(article.getSource());
        info.setMediaNo(article.getMedium().getMediaNo());
        // Assigned directly because styleType has no setter.
        info.styleType = article.getStyleType();
        // ImageObjOperator converts the protobuf image objects into plugin ImageObj beans.
        List<ImageObj> imageObjs = ImageObjOperator.toList(article.getImageObjsList());
        info.setImageObjs(imageObjs);
        info.setAdTypeCode(article.getAdTypeCode());
        info.setThirdpartyExposeUrl(article.getThirdpartyExposeUrl());
        info.setAdThirdpartyExposeUrl(article.getAdThirdpartyExposeUrl());
        info.setAdThirdpartyclickUrl(article.getAdThirdpartyclickUrl());
        info.setAdMultiThirdpartyclickUrl(article.getAdMultiThirdpartyclickUrl());
        info.setAdMultiThirdpartyExposeUrl(article.getAdMultiThirdpartyExposeUrl());
        info.setPkgName(article.getPkgName());
        info.setStatisticsName(article.getStatisticsName());
        info.setExposeType(article.getExposeType());
        info.setOpenAppDetail(article.getOpenAppDetail());
        info.setInstantAppLink(article.getInstantAppLink());
        info.setTransparent(article.getTransparent());
        info.setDeeplink(article.getDeeplink());
        info.setUrl(article.getUrl());
        info.setTitle(article.getTitle());
        info.setId(article.getId());
        info.setIssuedReason(article.getIssuedReason());
        // VideoUrlUtils is given the whole article. Only the first element of the returned pair is
        // kept, cast to String, and the size is dropped.
        if (article.getVideosCount() > 0) {
            info.setVideoUrl((String) VideoUrlUtils.getVideoUrlAndSize(article).first);
        }
        // Only the first left label is read, and its name becomes labelName.
        if (article.getLeftLabelsList() != null && !article.getLeftLabelsList().isEmpty()) {
            PbFeedList.LabelObj leftLabel = article.getLeftLabels(0);
            if (leftLabel != null) {
                info.setLabelName(leftLabel.getName());
            }
        }
        return info;
    }

}
