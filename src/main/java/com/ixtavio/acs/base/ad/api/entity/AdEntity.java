/*
 * Holds one ad ready for display as an immutable value: every field is final and is filled once
 * from an AdEntity.Builder. Callers create a Builder, chain setters (each returns the same
 * builder), then call build(), which passes the builder to the public constructor that copies each
 * builder field across. The nested Tracking pairs a monitoring type string with its URL list and
 * is carried in trackInfos. Unset fields keep Java defaults of null, 0 or false, except posId,
 * which starts as "-1", and isAd, which starts as true. List, Bitmap and extra values are stored
 * by reference, not copied.
 */
package com.ixtavio.acs.base.ad.api.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 广告实体信息
 */
public final class AdEntity {
    // 订单类型
    // 1：销售结算单，2：补量结算单 3：测试单 4：运营活动
    public static final int ORDER_TYPE_SALES_ORDER = 1;
    /**
     * Order type values are plain ints with no enum check. setOrderType accepts any int, and an
     * entity built without calling it has orderType 0, which matches none of these four.
     * AdInfoEntity declares the same four values.
     */
    public static final int ORDER_TYPE_SUPPLEMENT_ORDER = 2;
    public static final int ORDER_TYPE_TEST_ORDER = 3;
    public static final int ORDER_TYPE_OPERATION_ORDER = 4;

    // ad 类型定义
    public static final String TYPE_CODE_WEB = "21";
    /**
     * Type codes are Strings, so typeCode must be compared with equals, because == may not match
     * two distinct String objects that both hold "21". typeCode stays null unless setTypeCode is
     * called, so calling TYPE_CODE_WEB.equals(entity.typeCode) returns false rather than throwing.
     */
    public static final String TYPE_CODE_DOWNLOAD_APP = "22";
    public static final String TYPE_CODE_JUMP_PAGE_BETWEEN_APP = "23";
    public static final String TYPE_CODE_JUMP_PAGE_IN_SELF_APP = "24";
    public static final String TYPE_CODE_OPEN_INSTANT = "25";
    // 是否展示logo
    public static final int TYPE_SHOW_LOGO = 0;
    /**
     * The Builder constructor never sets showLogo, so an entity built without setShowLogo carries
     * 0, which equals TYPE_SHOW_LOGO.
     */
    public static final int TYPE_NOT_SHOW_LOGO = 1;
    // 1:白字 2:黑字
    public static final int COLOR_TYPE_WHITE_COLOR = 1;
    /**
     * colorType likewise defaults to 0, which matches neither colour constant; only an explicit
     * setColorType(1) or setColorType(2) selects one of them.
     */
    public static final int COLOR_TYPE_BLACK_COLOR = 2;

    // 广告位id
    public final String posId;
    // 广告id
    public final long adId;
    // 计划id
    public final long planId;
    // 广告类型编码
    public final String typeCode;
    // 创意标识
    public final String creativeCode;
    // 标题
    public final String title;
    // 描述
    public final String desc;
    // 跳转地址
    public final String targetUrl;
    // 图片地址
    public final String picUrl;
    // 存储地址
    public final String storeUri;
    // 曝光开始上报地址
    public final List<String> exposeBeginUrls;
    // 曝光结束上报地址
    public final List<String> exposeEndUrls;
    // 点击上报地址
    public final List<String> clickUrls;
    // 透传ad信息
    public final String transparent;
    // 展示时间
    public final int showTime;
    // ad过期时间
    public final long adExpirationTime;
    // plan过期时间
    public final long planExpirationTime;
    // 是否隐藏logo TYPE_SHOW_LOGO显示,其他隐藏
    public final int showLogo;
    // 模板url
    public final String templateUrl;
    // 模板存储地址
    public final String templateStoreUri;
    // 模板数据 md5
    public final String templateMd5;
    // 模板数据
    public final String templateData;
    // 订单类型
    public final int orderType;
    // 颜色类型 1:白字 2:黑字
    public final int colorType;
    // 拓展字段
    public final String ext;
    // 直达目标包名
    public final String targetPkgName;
    // 直达目标最低兼容版本
    public final int targetMinAppVer;
    // 直达目标最高兼容版本
    public final int targetMaxAppVer;
    // 图片md5
    public final String picMd5;
    // 额外的字段
    public final Object extra;
    // 是否是广告物料，默认是广告物料
    public final boolean isAd;
    // 广告图片bitmap
    public final Bitmap picBitmap;
    // deepLinkUrl
    public final String deeplinkUrl;
    // 素材、文案、监测与天降落屏视频的信息
    public final int picId;
    /**
     * creativeId is a numeric id kept apart from the String creativeCode; the builder fills each
     * from its own setter and never derives one from the other.
     */
    public final long creativeId;
    /**
     * minSdkVersion is a String, while targetMinAppVer and targetMaxAppVer are ints; nothing here
     * parses or compares them.
     */
    public final String minSdkVersion;
    public final String skipText;
    public final String adText;
    public final String clickText;
    public final String dspShowName;
    public final String instantAppUrl;
    /**
     * h5OpenMethod, videoLteCacheable and visibleTrack are int codes whose values are not
     * constrained here; each defaults to 0 when its setter is not called.
     */
    public final int h5OpenMethod;
    public final int videoLteCacheable;
    public final int visibleTrack;
    /**
     * trackInfos and videoViewabilityExposeUrl are independent lists: setting one does not fill
     * the other, and both are null unless set.
     */
    public final List<Tracking> trackInfos;
    public final List<String> videoViewabilityExposeUrl;
    /**
     * isSkyFallAd defaults to false, unlike isAd, which the Builder constructor sets to true.
     */
    public final boolean isSkyFallAd;
    public final String coverPicUrl;
    public final String coverPicMd5;
    /**
     * The four videoPlay values and videoWidth and videoHeight are each set on their own. No code
     * here checks one against another, and all six default to 0.
     */
    public final int videoPlayStartX;
    public final int videoPlayStartY;
    public final int videoPlayHeight;
    public final int videoPlayWidth;
    public final int videoWidth;
    public final int videoHeight;
    public final int playValidTime;
    /**
     * skyFullTransparent is a separate string from transparent; the builder keeps both and copies
     * neither into the other.
     */
    public final String skyFullTransparent;
    public final int videoDuration;

    /**
     * Builds a debug string that lists every field in a fixed order. Lists print through
     * List.toString, so trackInfos shows each element through Tracking.toString. picBitmap and
     * extra print through their own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "AdEntity{"
                + "posId='" + posId + '\''
                + ", adId=" + adId
                + ", planId=" + planId
                + ", typeCode='" + typeCode + '\''
                + ", creativeCode='" + creativeCode + '\''
                + ", title='" + title + '\''
                + ", desc='" + desc + '\''
                + ", targetUrl='" + targetUrl + '\''
                + ", picUrl='" + picUrl + '\''
                + ", storeUri='" + storeUri + '\'' 
                + ", exposeBeginUrls=" + exposeBeginUrls
                + ", exposeEndUrls=" + exposeEndUrls
                + ", clickUrls=" + clickUrls
                + ", transparent='" + transparent + '\''
                + ", showTime=" + showTime
                + ", adExpirationTime=" + adExpirationTime
                + ", planExpirationTime=" + planExpirationTime
                + ", showLogo=" + showLogo
                + ", templateUrl='" + templateUrl + '\''
                + ", templateStoreUri='" + templateStoreUri + '\'' 
                + ", templateMd5='" + templateMd5 + '\''
                + ", templateData='" + templateData + '\''
                + ", orderType=" + orderType
                + ", colorType=" + colorType
                + ", ext='" + ext + '\''
                + ", targetPkgName='" + targetPkgName + '\''
                + ", targetMinAppVer=" + targetMinAppVer
                + ", targetMaxAppVer=" + targetMaxAppVer
                + ", picMd5='" + picMd5 + '\''
                + ", isAd=" + isAd
                + ", picBitmap=" + picBitmap
                + ", extra=" + extra
                + ", deeplinkUrl='" + deeplinkUrl + '\''
                + ", picId=" + picId
                + ", creativeId=" + creativeId
                + ", minSdkVersion='" + minSdkVersion + '\''
                + ", skipText='" + skipText + '\''
                + ", adText='" + adText + '\''
                + ", clickText='" + clickText + '\''
                + ", dspShowName='" + dspShowName + '\''
                + ", instantAppUrl='" + instantAppUrl + '\''
                + ", h5OpenMethod=" + h5OpenMethod
                + ", videoLteCacheable=" + videoLteCacheable
                + ", visibleTrack=" + visibleTrack
                + ", trackInfos=" + trackInfos
                + ", videoViewabilityExposeUrl=" + videoViewabilityExposeUrl
                + ", isSkyFallAd=" + isSkyFallAd
                + ", coverPicUrl='" + coverPicUrl + '\''
                + ", coverPicMd5='" + coverPicMd5 + '\''
                + ", videoPlayStartX=" + videoPlayStartX
                + ", videoPlayStartY=" + videoPlayStartY
                + ", videoPlayHeight=" + videoPlayHeight
                + ", videoPlayWidth=" + videoPlayWidth
                + ", videoWidth=" + videoWidth
                + ", videoHeight=" + videoHeight
                + ", playValidTime=" + playValidTime
                + ", skyFullTransparent='" + skyFullTransparent + '\''
                + ", videoDuration=" + videoDuration
                + '}';
    }

    /**
     * Mutable staging area for AdEntity with no validation, so whatever values are set reach the
     * entity unchanged. The same builder may call build() repeatedly, and each call snapshots the
     * current values into a new entity.
     */
    public static class Builder {
        private  String posId;
        private  long adId;
        private  long planId;
        private  String typeCode;
        private  String creativeCode;
        private  String title;
        private  String desc;
        private  String targetUrl;
        private  String picUrl;
        private  List<String> exposeBeginUrls;
        private  List<String> exposeEndUrls;
        private  List<String> clickUrls;
        private  String transparent;
        private  int showTime;
        private  long adExpirationTime;
        private  long planExpirationTime;
        private  int showLogo;
        private  String templateUrl;
        private  String templateStoreUri;
        private  String templateMd5;
        private  String templateData;
        private  int orderType;
        /**
         * colorType is public here, so it can be assigned directly as well as through
         * setColorType; either way the constructor reads this field.
         */
        public  int colorType;
        private  String ext;
        private  String targetPkgName;
        private  int targetMinAppVer;
        private  int targetMaxAppVer;
        private  String picMd5;
        private  Object extra;
        private  boolean isAd;
        private  String deeplinkUrl;
        /**
         * storeUri is also public, and the constructor reads it the same way whether it was set
         * directly or through setStoreUri.
         */
        public  String storeUri;
        private  Bitmap picBitmap;
        private  int picId;
        private  long creativeId;
        private  String minSdkVersion;
        private  String skipText;
        private  String adText;
        private  String clickText;
        private  String dspShowName;
        private  String instantAppUrl;
        private  int h5OpenMethod;
        private  int videoLteCacheable;
        private  int visibleTrack;
        private  List<Tracking> trackInfos;
        private  List<String> videoViewabilityExposeUrl;
        private  boolean isSkyFallAd;
        private  String coverPicUrl;
        private  String coverPicMd5;
        private  int videoPlayStartX;
        private  int videoPlayStartY;
        private  int videoPlayHeight;
        private  int videoPlayWidth;
        private  int videoWidth;
        private  int videoHeight;
        private  int playValidTime;
        private  String skyFullTransparent;
        private  int videoDuration;

        /**
         * Only posId and isAd get non-default starting values; every other field keeps Java's
         * null, 0 or false until its setter runs.
         */
        public Builder() {
            posId = "-1";
            isAd = true;
        }

        /**
         * Passing null replaces the "-1" default with null; no setter here rejects null.
         */
        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdId(long adId) {
            this.adId = adId;
            return this;
        }

        public Builder setPlanId(long planId) {
            this.planId = planId;
            return this;
        }

        public Builder setTypeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public Builder setCreativeCode(String creativeCode) {
            this.creativeCode = creativeCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }
        
        public Builder setStoreUri(String storeUri) {
            this.storeUri = storeUri;
            return this;
        }

        /**
         * The list is kept by reference, not copied, so later changes to the caller's list show in
         * the builder and in any entity built from it. The other list setters behave the same way.
         */
        public Builder setExposeBeginUrls(List<String> exposeBeginUrls) {
            this.exposeBeginUrls = exposeBeginUrls;
            return this;
        }

        public Builder setExposeEndUrls(List<String> exposeEndUrls) {
            this.exposeEndUrls = exposeEndUrls;
            return this;
        }

        public Builder setClickUrls(List<String> clickUrls) {
            this.clickUrls = clickUrls;
            return this;
        }

        public Builder setTransparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder setShowTime(int showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder setAdExpirationTime(long adExpirationTime) {
            this.adExpirationTime = adExpirationTime;
            return this;
        }

        public Builder setPlanExpirationTime(long planExpirationTime) {
            this.planExpirationTime = planExpirationTime;
            return this;
        }

        public Builder setShowLogo(int showLogo) {
            this.showLogo = showLogo;
            return this;
        }

        public Builder setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
            return this;
        }

        public Builder setTemplateStoreUri(String templateStoreUri) {
            this.templateStoreUri = templateStoreUri;
            return this;
        }

        public Builder setTemplateMd5(String templateMd5) {
            this.templateMd5 = templateMd5;
            return this;
        }

        public Builder setTemplateData(String templateData) {
            this.templateData = templateData;
            return this;
        }

        public Builder setOrderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder setColorType(int colorType) {
            this.colorType = colorType;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setTargetPkgName(String targetPkgName) {
            this.targetPkgName = targetPkgName;
            return this;
        }

        public Builder setTargetMinAppVer(int targetMinAppVer) {
            this.targetMinAppVer = targetMinAppVer;
            return this;
        }

        public Builder setTargetMaxAppVer(int targetMaxAppVer) {
            this.targetMaxAppVer = targetMaxAppVer;
            return this;
        }

        public Builder setPicMd5(String picMd5) {
            this.picMd5 = picMd5;
            return this;
        }

        /**
         * Accepts any object or null. The entity keeps the same reference, and toString prints it
         * through its own toString.
         */
        public Builder setExtra(Object obj) {
            this.extra = obj;
            return this;
        }

        /**
         * Overrides the true default set in the Builder constructor, so passing false is the only
         * way to build an entity whose isAd is false.
         */
        public Builder setIsAd(boolean flag) {
            this.isAd = flag;
            return this;
        }

        public Builder setDeeplinkUrl(String deeplinkUrl) {
            this.deeplinkUrl = deeplinkUrl;
            return this;
        }

        /**
         * Only the Bitmap reference is stored, so the entity keeps that bitmap reachable for as
         * long as the entity itself is reachable.
         */
        public Builder setPicBitmap(Bitmap picBitmap) {
            this.picBitmap = picBitmap;
            return this;
        }

        public Builder setPicId(int picId) {
            this.picId = picId;
            return this;
        }

        public Builder setCreativeId(long creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder setMinSdkVersion(String minSdkVersion) {
            this.minSdkVersion = minSdkVersion;
            return this;
        }

        public Builder setSkipText(String skipText) {
            this.skipText = skipText;
            return this;
        }

        public Builder setAdText(String adText) {
            this.adText = adText;
            return this;
        }

        public Builder setClickText(String clickText) {
            this.clickText = clickText;
            return this;
        }

        public Builder setDspShowName(String dspShowName) {
            this.dspShowName = dspShowName;
            return this;
        }

        public Builder setInstantAppUrl(String instantAppUrl) {
            this.instantAppUrl = instantAppUrl;
            return this;
        }

        public Builder setH5OpenMethod(int h5OpenMethod) {
            this.h5OpenMethod = h5OpenMethod;
            return this;
        }

        public Builder setVideoLteCacheable(int videoLteCacheable) {
            this.videoLteCacheable = videoLteCacheable;
            return this;
        }

        public Builder setVisibleTrack(int visibleTrack) {
            this.visibleTrack = visibleTrack;
            return this;
        }

        /**
         * Each Tracking pairs one type string with its URL list. The list of Tracking objects is
         * stored by reference, as with the other list setters.
         */
        public Builder setTrackInfos(List<Tracking> trackInfos) {
            this.trackInfos = trackInfos;
            return this;
        }

        public Builder setVideoViewabilityExposeUrl(List<String> videoViewabilityExposeUrl) {
            this.videoViewabilityExposeUrl = videoViewabilityExposeUrl;
            return this;
        }

        public Builder setIsSkyFallAd(boolean isSkyFallAd) {
            this.isSkyFallAd = isSkyFallAd;
            return this;
        }

        public Builder setCoverPicUrl(String coverPicUrl) {
            this.coverPicUrl = coverPicUrl;
            return this;
        }

        public Builder setCoverPicMd5(String coverPicMd5) {
            this.coverPicMd5 = coverPicMd5;
            return this;
        }

        public Builder setVideoPlayStartX(int videoPlayStartX) {
            this.videoPlayStartX = videoPlayStartX;
            return this;
        }

        public Builder setVideoPlayStartY(int videoPlayStartY) {
            this.videoPlayStartY = videoPlayStartY;
            return this;
        }

        public Builder setVideoPlayHeight(int videoPlayHeight) {
            this.videoPlayHeight = videoPlayHeight;
            return this;
        }

        public Builder setVideoPlayWidth(int videoPlayWidth) {
            this.videoPlayWidth = videoPlayWidth;
            return this;
        }

        public Builder setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public Builder setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public Builder setPlayValidTime(int playValidTime) {
            this.playValidTime = playValidTime;
            return this;
        }

        public Builder setSkyFullTransparent(String skyFullTransparent) {
            this.skyFullTransparent = skyFullTransparent;
            return this;
        }

        public Builder setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        /**
         * Each call creates a fresh AdEntity from the builder's current values. For example, new
         * Builder().setAdId(7).setTypeCode(TYPE_CODE_WEB).build() yields posId "-1", isAd true,
         * adId 7, typeCode "21", showLogo 0 and null lists. Entities built from one builder share
         * their list, Bitmap and extra references.
         */
        public AdEntity build() {
            return new AdEntity(this);
        }
    }

    /**
     * Copies each builder field into the matching final field. Java requires every final field to
     * be assigned exactly once here, so a field added to AdEntity will not compile until it is
     * copied here, which also needs a matching Builder field. A null builder throws
     * NullPointerException on the first read.
     */
    public AdEntity(Builder builder) {
        posId = builder.posId;
        adId = builder.adId;
        planId = builder.planId;
        typeCode = builder.typeCode;
        creativeCode = builder.creativeCode;
        title = builder.title;
        desc = builder.desc;
        targetUrl = builder.targetUrl;
        picUrl = builder.picUrl;
        storeUri = builder.storeUri;
        exposeBeginUrls = builder.exposeBeginUrls;
        exposeEndUrls = builder.exposeEndUrls;
        clickUrls = builder.clickUrls;
        transparent = builder.transparent;
        showTime = builder.showTime;
        adExpirationTime = builder.adExpirationTime;
        planExpirationTime = builder.planExpirationTime;
        showLogo = builder.showLogo;
        templateUrl = builder.templateUrl;
        templateStoreUri = builder.templateStoreUri;
        templateMd5 = builder.templateMd5;
        templateData = builder.templateData;
        orderType = builder.orderType;
        colorType = builder.colorType;
        ext = builder.ext;
        targetPkgName = builder.targetPkgName;
        targetMinAppVer = builder.targetMinAppVer;
        targetMaxAppVer = builder.targetMaxAppVer;
        picMd5 = builder.picMd5;
        extra = builder.extra;
        isAd = builder.isAd;
        picBitmap = builder.picBitmap;
        picId = builder.picId;
        creativeId = builder.creativeId;
        minSdkVersion = builder.minSdkVersion;
        skipText = builder.skipText;
        adText = builder.adText;
        clickText = builder.clickText;
        dspShowName = builder.dspShowName;
        instantAppUrl = builder.instantAppUrl;
        h5OpenMethod = builder.h5OpenMethod;
        videoLteCacheable = builder.videoLteCacheable;
        visibleTrack = builder.visibleTrack;
        trackInfos = builder.trackInfos;
        videoViewabilityExposeUrl = builder.videoViewabilityExposeUrl;
        isSkyFallAd = builder.isSkyFallAd;
        coverPicUrl = builder.coverPicUrl;
        coverPicMd5 = builder.coverPicMd5;
        videoPlayStartX = builder.videoPlayStartX;
        videoPlayStartY = builder.videoPlayStartY;
        videoPlayHeight = builder.videoPlayHeight;
        videoPlayWidth = builder.videoPlayWidth;
        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        playValidTime = builder.playValidTime;
        skyFullTransparent = builder.skyFullTransparent;
        videoDuration = builder.videoDuration;
        // Assignment order has no effect on the result, so deeplinkUrl coming last changes
        // nothing.
        deeplinkUrl = builder.deeplinkUrl;
    }

    /**
     * One monitoring entry of the ad: its type as a string (such as "101" for viewability exposure)
     * and the URLs reported for it.
     */
    public static class Tracking {
        public final String type;
        public final List<String> urls;

        /**
         * Stores both arguments as given, with no null or empty checks. urls is kept by reference,
         * so its contents can still change through the caller's list even though the field is
         * final.
         */
        public Tracking(String type, List<String> urls) {
            this.type = type;
            this.urls = urls;
        }

        @Override
        public String toString() {
            // Quotes type and prints urls through List.toString, so a null list prints as null.
            return "Tracking{type='" + type + '\'' + ", urls=" + urls + '}';
        }
    }
}
