/*
 * Mutable bean holding one ad as plain getter and setter pairs, with no constructor logic,
 * validation or copying. It parallels AdEntity but keeps several picture URLs in a list and adds a
 * package name, a numeric adType and time slots held as TimeSecEntity objects. Every field starts
 * at Java's default of null or 0 until its setter runs. Lists are held by reference, so a getter
 * returns the same list object its setter received.
 */
package com.ixtavio.acs.entity;

import java.util.List;

public class AdInfoEntity extends BaseEntity {

    /**
     * 结算单,1销售结算单,2补量结算单,3测试单
     * ORDER_TYPE_SALES_ORDER表示销售结算单
     * ORDER_TYPE_SUPPLEMENT_ORDER表示补量结算单
     * ORDER_TYPE_TEST_ORDER表示测试单
     * ORDER_TYPE_OPERATION_ORDER表示运营活动单
     */
    public static final int ORDER_TYPE_SALES_ORDER = 1;
    /**
     * These are the same values, 1 to 4, as AdEntity's order type constants, so an orderType taken
     * from either class compares directly against the other class's constants.
     */
    public static final int ORDER_TYPE_SUPPLEMENT_ORDER = 2;
    public static final int ORDER_TYPE_TEST_ORDER = 3;
    public static final int ORDER_TYPE_OPERATION_ORDER = 4;

    /**
     *广告类型
     */
    public static final String TYPE_CODE_WEB = "21";
    /**
     * Type codes are Strings, so compare them with equals against getTypeCode(), which is null
     * until set.
     */
    public static final String TYPE_CODE_DOWNLOAD_APP = "22";
    public static final String TYPE_CODE_JUMP_PAGE_BETWEEN_APP = "23";
    public static final String TYPE_CODE_JUMP_PAGE_IN_SELF_APP = "24";
    public static final String TYPE_CODE_OPEN_INSTANT = "25";
    /**
     *是否展示logo
     * 0：展示     1：不展示
     */
    public static final int TYPE_SHOW_LOGO = 0;
    /**
     * showLogo is 0 until setShowLogo runs, and 0 equals TYPE_SHOW_LOGO.
     */
    public static final int TYPE_NOT_SHOW_LOGO = 1;

    /**
     *颜色类型
     */
    public static final int COLOR_TYPE_WHITE_COLOR = 1;
    /**
     * colorType is 0 until set, which matches neither colour constant.
     */
    public static final int COLOR_TYPE_BLACK_COLOR = 2;

    /**
     * 结算单类型
     */
    public static final int ORDER_TYPE_TEST_ORDER_ALT = 3;
    /**
     * The ALT values repeat ORDER_TYPE_TEST_ORDER (3) and ORDER_TYPE_OPERATION_ORDER (4), so
     * either name matches the same orderType.
     */
    public static final int ORDER_TYPE_OPERATION_ORDER_ALT = 4;
    /**
     *素材类型
     */
    public static final int MATERIAL_TYPE_PICTURE = 1;
    public static final int MATERIAL_TYPE_VIDEO = 2;

    // 广告位id
    private String posId;
    // 广告id
    private long adId;
    // 广告包名
    private String pkgName;
    // 广告类型
    private int adType;
    // 计划id
    private long planId;
    // 广告类型编码
    private String typeCode;
    // 创意标识
    private String creativeCode;
    // 标题
    private String title;
    // 描述
    private String desc;
    // 跳转地址
    private String targetUrl;
    // 图片地址
    private List<String> picUrls;
    // 曝光开始上报地址
    private List<String> exposeBeginUrls;
    // 曝光结束上报地址
    private List<String> exposeEndUrls;
    // 点击上报地址
    private List<String> clickUrls;
    // 透传ad信息
    private String transparent;
    // 展示时间
    private int showTime;
    // 时段信息
    private List<TimeSecEntity> timeSecEntities;
    // ad过期时间
    private long adExpirationTime;
    // plan过期时间
    private long planExpirationTime;
    // 是否隐藏logo 0显示,1隐藏
    private int showLogo;
    // 额外的信息
    private String ext;
    // sdk最低兼容版本
    private String minSdkVer; 
    // 模板url
    private String templateUrl;
    //md5
    private String templateMd5;
    // 模板数据
    private String templateData;    
    // 订单类型
    private int orderType;
    // 颜色类型
    private int colorType;
    // 直达目标包名
    private String targetPkgName;
    // 直达目标最低兼容版本
    private int targetMinAppVer;
    // 直达目标最高兼容版本
    private int targetMaxAppVer;
    // deepLinkUrl
    private String deeplinkUrl;

    /**
     * Lists every field in a fixed order. timeSecEntities prints each element through
     * TimeSecEntity.toString, and null fields or lists print as null.
     */
    @Override
    public String toString() {
        return "AdInfoEntity{"
                + "posId='" + posId + '\''
                + ", adId=" + adId
                + ", pkgName='" + pkgName + '\''
                + ", adType=" + adType
                + ", planId=" + planId
                + ", typeCode='" + typeCode + '\''
                + ", creativeCode='" + creativeCode + '\''
                + ", title='" + title + '\''
                + ", desc='" + desc + '\''
                + ", targetUrl='" + targetUrl + '\''
                + ", picUrls=" + picUrls
                + ", exposeBeginUrls=" + exposeBeginUrls
                + ", exposeEndUrls=" + exposeEndUrls
                + ", clickUrls=" + clickUrls
                + ", transparent='" + transparent + '\''
                + ", showTime=" + showTime
                + ", timeSecEntities=" + timeSecEntities
                + ", adExpirationTime=" + adExpirationTime
                + ", planExpirationTime=" + planExpirationTime
                + ", showLogo=" + showLogo
                + ", ext='" + ext + '\''
                + ", minSdkVer='" + minSdkVer + '\''
                + ", templateUrl='" + templateUrl + '\''
                + ", templateMd5='" + templateMd5 + '\''
                + ", templateData='" + templateData + '\''
                + ", orderType=" + orderType
                + ", colorType=" + colorType
                + ", targetPkgName='" + targetPkgName + '\''
                + ", targetMinAppVer=" + targetMinAppVer
                + ", targetMaxAppVer=" + targetMaxAppVer
                + ", deeplinkUrl='" + deeplinkUrl + '\''
                + '}';
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * pkgName and targetPkgName are separate fields with separate setters, so setting one leaves
     * the other unchanged.
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * adType is an int kept apart from the String typeCode, and neither setter updates the other.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setCreativeCode(String creativeCode) {
        this.creativeCode = creativeCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Stores the caller's list itself, so later additions to that list appear through getPicUrls.
     */
    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setExposeBeginUrls(List<String> exposeBeginUrls) {
        this.exposeBeginUrls = exposeBeginUrls;
    }

    public void setExposeEndUrls(List<String> exposeEndUrls) {
        this.exposeEndUrls = exposeEndUrls;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    /**
     * Stores the list by reference. Each element is a TimeSecEntity whose begin and end times are
     * not checked here.
     */
    public void setTimeSecEntities(List<TimeSecEntity> timeSecEntities) {
        this.timeSecEntities = timeSecEntities;
    }

    /**
     * adExpirationTime and planExpirationTime are set separately, and nothing here requires any
     * order between them.
     */
    public void setAdExpirationTime(long adExpirationTime) {
        this.adExpirationTime = adExpirationTime;
    }

    public void setPlanExpirationTime(long planExpirationTime) {
        this.planExpirationTime = planExpirationTime;
    }

    public void setShowLogo(int showLogo) {
        this.showLogo = showLogo;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * minSdkVer is held as a String, unlike the int targetMinAppVer and targetMaxAppVer.
     */
    public void setMinSdkVer(String minSdkVer) {
        this.minSdkVer = minSdkVer;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    /**
     * Stored as given; nothing here computes it or checks it against templateData.
     */
    public void setTemplateMd5(String templateMd5) {
        this.templateMd5 = templateMd5;
    }

    public void setTemplateData(String templateData) {
        this.templateData = templateData;
    }

    /**
     * Accepts any int, so values outside 1 to 4 are kept as they are.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setTargetPkgName(String targetPkgName) {
        this.targetPkgName = targetPkgName;
    }

    /**
     * The min and max values are set independently, and nothing here requires min to be at most
     * max.
     */
    public void setTargetMinAppVer(int targetMinAppVer) {
        this.targetMinAppVer = targetMinAppVer;
    }

    public void setTargetMaxAppVer(int targetMaxAppVer) {
        this.targetMaxAppVer = targetMaxAppVer;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getPosId() {
        return posId;
    }

    public long getAdId() {
        return adId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getAdType() {
        return adType;
    }

    public long getPlanId() {
        return planId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getCreativeCode() {
        return creativeCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * Returns the stored list, or null if setPicUrls was never called; changes made through the
     * returned list affect this entity.
     */
    public List<String> getPicUrls() {
        return picUrls;
    }

    public List<String> getExposeBeginUrls() {
        return exposeBeginUrls;
    }

    public List<String> getExposeEndUrls() {
        return exposeEndUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public String getTransparent() {
        return transparent;
    }

    public int getShowTime() {
        return showTime;
    }

    /**
     * Returns null if setTimeSecEntities was never called.
     */
    public List<TimeSecEntity> getTimeSecEntities() {
        return timeSecEntities;
    }

    public long getAdExpirationTime() {
        return adExpirationTime;
    }

    public long getPlanExpirationTime() {
        return planExpirationTime;
    }

    public int getShowLogo() {
        return showLogo;
    }

    public String getExt() {
        return ext;
    }

    public String getMinSdkVer() {
        return minSdkVer;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getTemplateData() {
        return templateData;
    }

    public String getTemplateMd5() {
        return templateMd5;
    }   

    public int getOrderType() {
        return orderType;
    }

    public int getColorType() {
        return colorType;
    }

    public String getTargetPkgName() {
        return targetPkgName;
    }

    public int getTargetMinAppVer() {
        return targetMinAppVer;
    }

    public int getTargetMaxAppVer() {
        return targetMaxAppVer;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }
}
