/*
 * Holds one ad record as an immutable protocol-buffer message built with the Wire library, and
 * converts it to and from the wire format. The nested AdInfoAdapter writes each non-null field
 * under its numeric tag. To read, it fills a mutable AdInfoBuilder tag by tag, and buildAdInfo
 * then turns the builder into an AdInfo. The full constructor freezes every list by copying it,
 * and toBuilder hands back mutable copies, so a message never shares a list with a builder. Tags
 * the adapter does not know are kept as unknown fields and written out again after the known ones.
 * Each of the 41 fields appears in the constructors, toBuilder, equals, hashCode, toString,
 * encodedSize, encode, decode and the builder, so adding or renumbering a field means changing all
 * of them together.
 */
package com.ixtavio.acs.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * 一个广告包含的信息
 */
public final class AdInfo extends Message {
    /**
     * These string defaults are all empty strings. Decoding calls a setter only for a tag that is
     * present in the input, so a string field missing from the bytes reads as null on the built
     * message, not as this empty value.
     */
    public static final String      DEFAULT_DEEPLINK           = "";

    public static final String      DEFAULT_CLICK_TEXT         = "";

    public static final String      DEFAULT_VIDEO_MD5          = "";

    public static final String      DEFAULT_SKIP_TEXT          = "";

    public static final String      DEFAULT_DSP_SHOW_NAME      = "";

    public static final String      DEFAULT_TYPE_CODE          = "";

    public static final String      DEFAULT_CREATIVE_CODE      = "";

    public static final String      DEFAULT_TITLE              = "";

    public static final String      DEFAULT_DESC               = "";

    public static final String      DEFAULT_TARGET_URL         = "";

    public static final String      DEFAULT_TRANSPARENT        = "";

    public static final String      DEFAULT_EXT                = "";

    public static final String      DEFAULT_MIN_SDK_VERSION    = "";

    public static final String      DEFAULT_TEMPLATE_URL       = "";

    public static final String      DEFAULT_TEMPLATE_MD5       = "";

    public static final String      DEFAULT_TEMPLATE_DATA      = "";

    private static final long     serialVersionUID       = 0L;

    public static final String      DEFAULT_PKG_NAME           = "";

    public static final String      DEFAULT_VIDEO_URL          = "";

    /**
     * The one adapter shared by every AdInfo. Each constructor call hands it to the Message
     * superclass, and it carries all sizing, encoding, decoding and redaction. Each Long and
     * Integer default that follows copies the constant before it, so every numeric default is
     * zero. For example, DEFAULT_CREATIVE_ID goes through DEFAULT_PLAN_EXPIRATION_TIME,
     * DEFAULT_AD_EXPIRATION_TIME and DEFAULT_PLAN_ID down to DEFAULT_AD_ID, which is 0L.
     */
    public static final ProtoAdapter<AdInfo>    ADAPTER                   = new AdInfoAdapter();

    /** 广告id */
    public static final Long        DEFAULT_AD_ID              = 0L;

    /** 订单id */
    public static final Long        DEFAULT_PLAN_ID            = DEFAULT_AD_ID;

    /** 动态广告的切换时间 */
    public static final Integer      DEFAULT_SHOW_TIME          = 0;

    /** 广告过期时间 */
    public static final Long        DEFAULT_AD_EXPIRATION_TIME     = DEFAULT_PLAN_ID;

    /** 订单过期时间 */
    public static final Long        DEFAULT_PLAN_EXPIRATION_TIME   = DEFAULT_AD_EXPIRATION_TIME;

    /** 是否显示logo */
    public static final Integer      DEFAULT_SHOW_LOGO          = DEFAULT_SHOW_TIME;

    /** 订单类型 */
    public static final Integer      DEFAULT_ORDER_TYPE         = DEFAULT_SHOW_LOGO;

    /** 颜色样式 */
    public static final Integer      DEFAULT_COLOR_TYPE         = DEFAULT_ORDER_TYPE;

    /** 最小版本号限制 */
    public static final Integer      DEFAULT_MIN_APP_VER        = DEFAULT_COLOR_TYPE;

    /** 最大版本号限制 */
    public static final Integer      DEFAULT_MAX_APP_VER        = DEFAULT_MIN_APP_VER;

    /** 素材id  */
    public static final Long        DEFAULT_CREATIVE_ID        = DEFAULT_PLAN_EXPIRATION_TIME;

    /** 视频时长 */
    public static final Integer      DEFAULT_VIDEO_DURATION     = DEFAULT_MAX_APP_VER;

    /** 可见追踪 */
    public static final Integer      DEFAULT_VISIBLE_TRACK      = DEFAULT_VIDEO_DURATION;

    /** 是否是广告 */
    public static final Integer      DEFAULT_IS_AD              = DEFAULT_VISIBLE_TRACK;

    /** 广告id */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long     adId;

    /** 订单id */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long     planId;

    /**
     * 广告位置
     */
    @WireField(adapter = "com.ixtavio.acs.proto.AdPos#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<AdPos>  adPos;

    /**
     * 交互点击类型
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String     typeCode;

    /**
     * 创意编码
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String     creativeCode;

    /**
     * 标题
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String     title;

    /**
     * 描述
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String     desc;

    /**
     * 跳转地址
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String     targetUrl;

    /**
     * 图片素材地址
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 9)
    public final List<String>     picUrls;

    /**
     * 曝光开始监测链接
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 10)
    public final List<String>     exposeBeginUrls;

    /**
     * 曝光停止监测链接
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 11)
    public final List<String>     exposeEndUrls;

    /**
     * 点击监测链接
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 12)
    public final List<String>     clickUrls;

    /**
     * 透传信息
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String     transparent;

    /**
     * 动态广告的切换时间
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 14)
    public final Integer      showTime;

    /**
     * 时间段
     */
    @WireField(adapter = "com.ixtavio.acs.proto.TimeSec#ADAPTER", label = WireField.Label.REPEATED, tag = 15)
    public final List<AdTemplateInfo>     timeSec;

    /**
     * 广告过期时间
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 16)
    public final Long        adExpirationTime;

    /**
     * 订单过期时间
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 17)
    public final Long        planExpirationTime;

    /**
     * 是否显示logo
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 18)
    public final Integer      showLogo;

    /**
     * 透传信息
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 19)
    public final String     ext;

    /**
     * 支持最小SDK版本号
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 20)
    public final String     minSdkVersion;

    /**
     * 模板URL
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 21)
    public final String     templateUrl;

    /**
     * 模板MD5
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 22)
    public final String     templateMd5;

    /**
     * 模板渲染数据
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 23)
    public final String     templateData;

    /**
     * 图片素材md5校验
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 24)
    public final List<String>     picMd5s;

    /**
     * 订单类型
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 25)
    public final Integer      orderType;

    /**
     * 颜色样式
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 26)
    public final Integer      colorType;

    /**
     * 应用包名
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 27)
    public final String     pkgName;

    /**
     * 最小版本号限制
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 28)
    public final Integer      minAppVer;

    /**
     * 最大版本号限制
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 29)
    public final Integer      maxAppVer;

    /**
     * 素材id
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 30)
    public final Long        creativeId;

    /**
     * 视频的素材地址
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 31)
    public final String     videoUrl;

    /**
     * 视频时长
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 32)
    public final Integer      videoDuration;

    /**
     * Tracking entries under tag 33, kept in list order. The repeated adapter writes each element
     * as its own tag-33 record, and decode appends one element per record, so the order on the
     * wire is the order of this list.
     */
    @WireField(adapter = "com.ixtavio.acs.proto.Tracking#ADAPTER", label = WireField.Label.REPEATED, tag = 33)
    public final List<Tracking>     tracking;

    /**
     * 深层链接
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 34)
    public final String     deeplink;

    /**
     * 可见追踪
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 35)
    public final Integer      visibleTrack;

    /**
     * 是否是广告
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 36)
    public final Integer      isAd;

    /**
     * 点击文案
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 37)
    public final String     clickText;

    /**
     * 视频md5校验
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 38)
    public final String     videoMd5;

    /**
     * 跳过按钮文案
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 39)
    public final String     skipText;

    /**
     * 广告行为
     */
    @WireField(adapter = "com.ixtavio.acs.proto.AdAction#ADAPTER", tag = 40)
    public final AdAction     action;

    /**
     * DSP展示名称
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 41)
    public final String     dspShowName;

    /**
     * Builds a message with no unknown fields, for creating an AdInfo in code rather than from
     * decoded bytes. The full constructor it delegates to copies every list argument, so the
     * caller may keep changing its own lists afterwards.
     */
    public AdInfo(Long adId, Long planId, List<AdPos> adPos, String typeCode, String creativeCode, String title, String desc,
                  String targetUrl, List<String> picUrls, List<String> exposeBeginUrls, List<String> exposeEndUrls, List<String> clickUrls,
                  String transparent, Integer showTime, List<AdTemplateInfo> timeSec, Long adExpirationTime, Long planExpirationTime,
                  Integer showLogo, String ext, String minSdkVersion, String templateUrl, String templateMd5, String templateData,
                  List<String> picMd5s, Integer orderType, Integer colorType, String pkgName, Integer minAppVer, Integer maxAppVer,
                  Long creativeId, String videoUrl, Integer videoDuration, List<Tracking> tracking, String deeplink,
                  Integer visibleTrack, Integer isAd, String clickText, String videoMd5, String skipText, AdAction action,
                  String dspShowName) {
        // Passes ByteString.EMPTY as the unknown fields, so encode writes nothing after the known
        // tags and toBuilder carries no extra data into the builder.
        this(
                adId,
                planId,
                adPos,
                typeCode,
                creativeCode,
                title,
                desc,
                targetUrl,
                picUrls,
                exposeBeginUrls,
                exposeEndUrls,
                clickUrls,
                transparent,
                showTime,
                timeSec,
                adExpirationTime,
                planExpirationTime,
                showLogo,
                ext,
                minSdkVersion,
                templateUrl,
                templateMd5,
                templateData,
                picMd5s,
                orderType,
                colorType,
                pkgName,
                minAppVer,
                maxAppVer,
                creativeId,
                videoUrl,
                videoDuration,
                tracking,
                deeplink,
                visibleTrack,
                isAd,
                clickText,
                videoMd5,
                skipText,
                action,
                dspShowName,
                ByteString.EMPTY);
    }

    /**
     * Main constructor, also reached from buildAdInfo with the builder's collected unknown fields.
     * Scalar and message arguments may be null, which the adapter treats as an absent field. List
     * arguments are copied, so the message owns its lists outright.
     */
    public AdInfo(Long adId, Long planId, List<AdPos> adPos, String typeCode, String creativeCode, String title, String desc,
                  String targetUrl, List<String> picUrls, List<String> exposeBeginUrls, List<String> exposeEndUrls, List<String> clickUrls,
                  String transparent, Integer showTime, List<AdTemplateInfo> timeSec, Long adExpirationTime, Long planExpirationTime,
                  Integer showLogo, String ext, String minSdkVersion, String templateUrl, String templateMd5, String templateData,
                  List<String> picMd5s, Integer orderType, Integer colorType, String pkgName, Integer minAppVer, Integer maxAppVer,
                  Long creativeId, String videoUrl, Integer videoDuration, List<Tracking> tracking, String deeplink,
                  Integer visibleTrack, Integer isAd, String clickText, String videoMd5, String skipText, AdAction action,
                  String dspShowName, ByteString unknownFields) {
        // Registers ADAPTER and the unknown fields with the Message superclass. The superclass
        // serves them back through unknownFields() for equals, hashCode, encoding and toBuilder.
        super(ADAPTER, unknownFields);
        // Scalars are stored as given, with no defaulting. A null adId stays null, encode skips
        // it, and toString leaves it out.
        this.adId                  = adId;
        this.planId                = planId;
        // Each list is replaced by an immutable copy, so later edits to a builder's list, or to a
        // list the caller passed in, do not change this message. The equals, hashCode, toString
        // and encode methods use these list fields without a null check, so they rely on every
        // list being present. The builder starts each list empty rather than null.
        this.adPos                 = Internal.immutableCopyOf("adPos", adPos);
        this.typeCode              = typeCode;
        this.creativeCode          = creativeCode;
        this.title                 = title;
        this.desc                  = desc;
        this.targetUrl             = targetUrl;
        this.picUrls               = Internal.immutableCopyOf("picUrls", picUrls);
        this.exposeBeginUrls       = Internal.immutableCopyOf("exposeBeginUrls", exposeBeginUrls);
        this.exposeEndUrls         = Internal.immutableCopyOf("exposeEndUrls", exposeEndUrls);
        this.clickUrls             = Internal.immutableCopyOf("clickUrls", clickUrls);
        this.transparent           = transparent;
        this.showTime              = showTime;
        this.timeSec               = Internal.immutableCopyOf("timeSec", timeSec);
        this.adExpirationTime      = adExpirationTime;
        this.planExpirationTime    = planExpirationTime;
        this.showLogo              = showLogo;
        this.ext                   = ext;
        this.minSdkVersion         = minSdkVersion;
        this.templateUrl           = templateUrl;
        this.templateMd5           = templateMd5;
        this.templateData          = templateData;
        this.picMd5s               = Internal.immutableCopyOf("picMd5s", picMd5s);
        this.orderType             = orderType;
        this.colorType             = colorType;
        this.pkgName               = pkgName;
        this.minAppVer             = minAppVer;
        this.maxAppVer             = maxAppVer;
        this.creativeId            = creativeId;
        this.videoUrl              = videoUrl;
        this.videoDuration         = videoDuration;
        this.tracking              = Internal.immutableCopyOf("tracking", tracking);
        this.deeplink              = deeplink;
        this.visibleTrack          = visibleTrack;
        this.isAd                  = isAd;
        this.clickText             = clickText;
        this.videoMd5              = videoMd5;
        this.skipText              = skipText;
        this.action                = action;
        this.dspShowName           = dspShowName;
    }

    /**
     * Returns a mutable builder that starts with this message's values. A caller can change a few
     * fields and build a new AdInfo while this one stays unchanged. Both redact and newBuilder
     * start from here, so a field left out of this copy would silently vanish from redacted and
     * rebuilt messages.
     */
    public AdInfoBuilder toBuilder() {
        AdInfoBuilder builder = new AdInfoBuilder();
        builder.adId = adId;
        builder.planId = planId;
        // copyOf gives the builder its own mutable list, so adding to builder.adPos does not touch
        // the immutable list held by this message. The same holds for each list copied below.
        builder.adPos = Internal.copyOf("adPos", adPos);
        builder.typeCode = typeCode;
        builder.creativeCode = creativeCode;
        builder.title = title;
        builder.desc = desc;
        builder.targetUrl = targetUrl;
        builder.picUrls = Internal.copyOf("picUrls", picUrls);
        builder.exposeBeginUrls = Internal.copyOf("exposeBeginUrls", exposeBeginUrls);
        builder.exposeEndUrls = Internal.copyOf("exposeEndUrls", exposeEndUrls);
        builder.clickUrls = Internal.copyOf("clickUrls", clickUrls);
        builder.transparent = transparent;
        builder.showTime = showTime;
        builder.timeSec = Internal.copyOf("timeSec", timeSec);
        builder.adExpirationTime = adExpirationTime;
        builder.planExpirationTime = planExpirationTime;
        builder.showLogo = showLogo;
        builder.ext = ext;
        builder.minSdkVersion = minSdkVersion;
        builder.templateUrl = templateUrl;
        builder.templateMd5 = templateMd5;
        builder.templateData = templateData;
        builder.picMd5s = Internal.copyOf("picMd5s", picMd5s);
        builder.orderType = orderType;
        builder.colorType = colorType;
        builder.pkgName = pkgName;
        builder.minAppVer = minAppVer;
        builder.maxAppVer = maxAppVer;
        builder.creativeId = creativeId;
        builder.videoUrl = videoUrl;
        builder.videoDuration = videoDuration;
        builder.tracking = Internal.copyOf("tracking", tracking);
        builder.deeplink = deeplink;
        builder.visibleTrack = visibleTrack;
        builder.isAd = isAd;
        builder.clickText = clickText;
        builder.videoMd5 = videoMd5;
        builder.skipText = skipText;
        builder.action = action;
        builder.dspShowName = dspShowName;
        // Unknown fields travel into the builder too. Without this step, a message rebuilt from
        // toBuilder would lose, when encoded again, the tags the adapter did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal when all 41 fields hold the same values and their unknown-field bytes
     * match. Which builder or constructor produced them plays no part.
     */
    @Override
    public boolean equals(Object o) {
        // Short cut for comparing an instance with itself, which skips all field comparisons.
        if (o == this) return true;
        // The instanceof test rejects null and every other type. Because AdInfo is final, no
        // subclass can reach the cast below.
        if (!(o instanceof AdInfo)) return false;
        AdInfo other = (AdInfo)o;
        // Unknown fields are compared first, then each field in tag order. Scalars go through
        // Internal.equals, which counts two nulls as equal, so two messages that both lack a title
        // still match on that field. Lists use List.equals, which is order-sensitive: picUrls [a,
        // b] and [b, a] are not equal.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(adId, other.adId)
                && Internal.equals(planId, other.planId)
                && adPos.equals(other.adPos)
                && Internal.equals(typeCode, other.typeCode)
                && Internal.equals(creativeCode, other.creativeCode)
                && Internal.equals(title, other.title)
                && Internal.equals(desc, other.desc)
                && Internal.equals(targetUrl, other.targetUrl)
                && picUrls.equals(other.picUrls)
                && exposeBeginUrls.equals(other.exposeBeginUrls)
                && exposeEndUrls.equals(other.exposeEndUrls)
                && clickUrls.equals(other.clickUrls)
                && Internal.equals(transparent, other.transparent)
                && Internal.equals(showTime, other.showTime)
                && timeSec.equals(other.timeSec)
                && Internal.equals(adExpirationTime, other.adExpirationTime)
                && Internal.equals(planExpirationTime, other.planExpirationTime)
                && Internal.equals(showLogo, other.showLogo)
                && Internal.equals(ext, other.ext)
                && Internal.equals(minSdkVersion, other.minSdkVersion)
                && Internal.equals(templateUrl, other.templateUrl)
                && Internal.equals(templateMd5, other.templateMd5)
                && Internal.equals(templateData, other.templateData)
                && picMd5s.equals(other.picMd5s)
                && Internal.equals(orderType, other.orderType)
                && Internal.equals(colorType, other.colorType)
                && Internal.equals(pkgName, other.pkgName)
                && Internal.equals(minAppVer, other.minAppVer)
                && Internal.equals(maxAppVer, other.maxAppVer)
                && Internal.equals(creativeId, other.creativeId)
                && Internal.equals(videoUrl, other.videoUrl)
                && Internal.equals(videoDuration, other.videoDuration)
                && tracking.equals(other.tracking)
                && Internal.equals(deeplink, other.deeplink)
                && Internal.equals(visibleTrack, other.visibleTrack)
                && Internal.equals(isAd, other.isAd)
                && Internal.equals(clickText, other.clickText)
                && Internal.equals(videoMd5, other.videoMd5)
                && Internal.equals(skipText, other.skipText)
                && Internal.equals(action, other.action)
                && Internal.equals(dspShowName, other.dspShowName);
    }

    /**
     * Computes the hash once and caches it in the hashCode field inherited from Message. Caching
     * holds because every field is final and every list is immutable after construction.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. If the combined hash
        // itself works out to 0, it is recomputed on each call, giving the same answer every time.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field bytes, matching equals, which also compares them. Two
            // messages that differ only in unknown tags therefore usually hash apart.
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for a null scalar. For example, with a running value r and adId = 5L, whose Long
            // hash is 5, the value becomes r * 37 + 5. Int overflow simply wraps around.
            result = result * 37 + (adId != null ? adId.hashCode() : 0);
            result = result * 37 + (planId != null ? planId.hashCode() : 0);
            // List fields are never null after construction, so their hash is taken without a
            // check. Under the List contract an empty list hashes to 1, not 0.
            result = result * 37 + adPos.hashCode();
            result = result * 37 + (typeCode != null ? typeCode.hashCode() : 0);
            result = result * 37 + (creativeCode != null ? creativeCode.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (targetUrl != null ? targetUrl.hashCode() : 0);
            result = result * 37 + picUrls.hashCode();
            result = result * 37 + exposeBeginUrls.hashCode();
            result = result * 37 + exposeEndUrls.hashCode();
            result = result * 37 + clickUrls.hashCode();
            result = result * 37 + (transparent != null ? transparent.hashCode() : 0);
            result = result * 37 + (showTime != null ? showTime.hashCode() : 0);
            result = result * 37 + timeSec.hashCode();
            result = result * 37 + (adExpirationTime != null ? adExpirationTime.hashCode() : 0);
            result = result * 37 + (planExpirationTime != null ? planExpirationTime.hashCode() : 0);
            result = result * 37 + (showLogo != null ? showLogo.hashCode() : 0);
            result = result * 37 + (ext != null ? ext.hashCode() : 0);
            result = result * 37 + (minSdkVersion != null ? minSdkVersion.hashCode() : 0);
            result = result * 37 + (templateUrl != null ? templateUrl.hashCode() : 0);
            result = result * 37 + (templateMd5 != null ? templateMd5.hashCode() : 0);
            result = result * 37 + (templateData != null ? templateData.hashCode() : 0);
            result = result * 37 + picMd5s.hashCode();
            result = result * 37 + (orderType != null ? orderType.hashCode() : 0);
            result = result * 37 + (colorType != null ? colorType.hashCode() : 0);
            result = result * 37 + (pkgName != null ? pkgName.hashCode() : 0);
            result = result * 37 + (minAppVer != null ? minAppVer.hashCode() : 0);
            result = result * 37 + (maxAppVer != null ? maxAppVer.hashCode() : 0);
            result = result * 37 + (creativeId != null ? creativeId.hashCode() : 0);
            result = result * 37 + (videoUrl != null ? videoUrl.hashCode() : 0);
            result = result * 37 + (videoDuration != null ? videoDuration.hashCode() : 0);
            result = result * 37 + tracking.hashCode();
            result = result * 37 + (deeplink != null ? deeplink.hashCode() : 0);
            result = result * 37 + (visibleTrack != null ? visibleTrack.hashCode() : 0);
            result = result * 37 + (isAd != null ? isAd.hashCode() : 0);
            result = result * 37 + (clickText != null ? clickText.hashCode() : 0);
            result = result * 37 + (videoMd5 != null ? videoMd5.hashCode() : 0);
            result = result * 37 + (skipText != null ? skipText.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            result = result * 37 + (dspShowName != null ? dspShowName.hashCode() : 0);
            // Stores the result for later calls. Threads racing here each compute the same value
            // from the same final fields, so whichever write lands leaves a correct cache.
            hashCode = result;
        }
        return result;
    }

    /**
     * Meets the Message contract by returning the typed AdInfoBuilder from toBuilder. Callers who
     * want the typed builder without a cast can call toBuilder directly.
     */
    @Override
    public Builder newBuilder() {
        return toBuilder();
    }

    /**
     * Shows only the fields that are set, in tag order: non-null scalars and non-empty lists. With
     * adId = 7 and title = "x" and everything else absent, the text is AdInfo{adId=7, title=x}.
     */
    @Override
    public String toString() {
        // Every entry is appended with a leading ", " so no entry needs to know whether it comes
        // first. The last step removes the extra separator.
        StringBuilder builder = new StringBuilder();
        if (adId != null) builder.append(", adId=").append(adId);
        if (planId != null) builder.append(", planId=").append(planId);
        // List fields appear only when non-empty, so an empty list and an unset one look the same
        // in this text.
        if (!adPos.isEmpty()) builder.append(", adPos=").append(adPos);
        if (typeCode != null) builder.append(", typeCode=").append(typeCode);
        if (creativeCode != null) builder.append(", creativeCode=").append(creativeCode);
        if (title != null) builder.append(", title=").append(title);
        if (desc != null) builder.append(", desc=").append(desc);
        if (targetUrl != null) builder.append(", targetUrl=").append(targetUrl);
        if (!picUrls.isEmpty()) builder.append(", picUrls=").append(picUrls);
        if (!exposeBeginUrls.isEmpty()) builder.append(", exposeBeginUrls=").append(exposeBeginUrls);
        if (!exposeEndUrls.isEmpty()) builder.append(", exposeEndUrls=").append(exposeEndUrls);
        if (!clickUrls.isEmpty()) builder.append(", clickUrls=").append(clickUrls);
        if (transparent != null) builder.append(", transparent=").append(transparent);
        if (showTime != null) builder.append(", showTime=").append(showTime);
        if (!timeSec.isEmpty()) builder.append(", timeSec=").append(timeSec);
        if (adExpirationTime != null) builder.append(", adExpirationTime=").append(adExpirationTime);
        if (planExpirationTime != null) builder.append(", planExpirationTime=").append(planExpirationTime);
        if (showLogo != null) builder.append(", showLogo=").append(showLogo);
        if (ext != null) builder.append(", ext=").append(ext);
        if (minSdkVersion != null) builder.append(", minSdkVersion=").append(minSdkVersion);
        if (templateUrl != null) builder.append(", templateUrl=").append(templateUrl);
        if (templateMd5 != null) builder.append(", templateMd5=").append(templateMd5);
        if (templateData != null) builder.append(", templateData=").append(templateData);
        if (!picMd5s.isEmpty()) builder.append(", picMd5s=").append(picMd5s);
        if (orderType != null) builder.append(", orderType=").append(orderType);
        if (colorType != null) builder.append(", colorType=").append(colorType);
        if (pkgName != null) builder.append(", pkgName=").append(pkgName);
        if (minAppVer != null) builder.append(", minAppVer=").append(minAppVer);
        if (maxAppVer != null) builder.append(", maxAppVer=").append(maxAppVer);
        if (creativeId != null) builder.append(", creativeId=").append(creativeId);
        if (videoUrl != null) builder.append(", videoUrl=").append(videoUrl);
        if (videoDuration != null) builder.append(", videoDuration=").append(videoDuration);
        if (!tracking.isEmpty()) builder.append(", tracking=").append(tracking);
        if (deeplink != null) builder.append(", deeplink=").append(deeplink);
        if (visibleTrack != null) builder.append(", visibleTrack=").append(visibleTrack);
        if (isAd != null) builder.append(", isAd=").append(isAd);
        if (clickText != null) builder.append(", clickText=").append(clickText);
        if (videoMd5 != null) builder.append(", videoMd5=").append(videoMd5);
        if (skipText != null) builder.append(", skipText=").append(skipText);
        if (action != null) builder.append(", action=").append(action);
        if (dspShowName != null) builder.append(", dspShowName=").append(dspShowName);
        // Replaces the first two characters, the leading ", ", with "AdInfo{" and closes the
        // brace. When no field is set, the builder is empty. StringBuilder.replace then clamps the
        // end index to length 0, and the result is AdInfo{}.
        return builder.replace(0, 2, "AdInfo{").append('}').toString();
    }

    /**
     * Maps AdInfo to and from the protocol-buffer wire format. Sizing, writing and reading must
     * use the same tag and adapter for every field. encodedSize must agree byte for byte with
     * encode, because Wire uses it for the length prefix when an AdInfo is nested inside another
     * message.
     */
    private static final class AdInfoAdapter extends ProtoAdapter<AdInfo> {
        AdInfoAdapter() {
            // LENGTH_DELIMITED means an AdInfo embedded in another message is written as a length
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdInfo.class);
        }

        @Override
        public int encodedSize(AdInfo value) {
            // Sums the tagged size of each present field. A null scalar adds 0, and a repeated
            // adapter adds nothing for an empty list and one tagged element per entry otherwise.
            // Unknown fields add their raw byte count, matching the writeBytes call at the end of
            // encode. For instance, adId = 1 alone, with no unknown fields, costs 2 bytes: one for
            // the tag-1 varint key and one for the value 1.
            return (value.adId != null ? INT64.encodedSizeWithTag(1, value.adId) : 0)
                    + (value.planId != null ? INT64.encodedSizeWithTag(2, value.planId) : 0)
                    + AdPos.ADAPTER.asRepeated().encodedSizeWithTag(3, value.adPos)
                    + (value.typeCode != null ? STRING.encodedSizeWithTag(4, value.typeCode) : 0)
                    + (value.creativeCode != null ? STRING.encodedSizeWithTag(5, value.creativeCode) : 0)
                    + (value.title != null ? STRING.encodedSizeWithTag(6, value.title) : 0)
                    + (value.desc != null ? STRING.encodedSizeWithTag(7, value.desc) : 0)
                    + (value.targetUrl != null ? STRING.encodedSizeWithTag(8, value.targetUrl) : 0)
                    + STRING.asRepeated().encodedSizeWithTag(9, value.picUrls)
                    + STRING.asRepeated().encodedSizeWithTag(10, value.exposeBeginUrls)
                    + STRING.asRepeated().encodedSizeWithTag(11, value.exposeEndUrls)
                    + STRING.asRepeated().encodedSizeWithTag(12, value.clickUrls)
                    + (value.transparent != null ? STRING.encodedSizeWithTag(13, value.transparent) : 0)
                    + (value.showTime != null ? INT32.encodedSizeWithTag(14, value.showTime) : 0)
                    + AdTemplateInfo.ADAPTER.asRepeated().encodedSizeWithTag(15, value.timeSec)
                    + (value.adExpirationTime != null ? INT64.encodedSizeWithTag(16, value.adExpirationTime) : 0)
                    + (value.planExpirationTime != null ? INT64.encodedSizeWithTag(17, value.planExpirationTime) : 0)
                    + (value.showLogo != null ? INT32.encodedSizeWithTag(18, value.showLogo) : 0)
                    + (value.ext != null ? STRING.encodedSizeWithTag(19, value.ext) : 0)
                    + (value.minSdkVersion != null ? STRING.encodedSizeWithTag(20, value.minSdkVersion) : 0)
                    + (value.templateUrl != null ? STRING.encodedSizeWithTag(21, value.templateUrl) : 0)
                    + (value.templateMd5 != null ? STRING.encodedSizeWithTag(22, value.templateMd5) : 0)
                    + (value.templateData != null ? STRING.encodedSizeWithTag(23, value.templateData) : 0)
                    + STRING.asRepeated().encodedSizeWithTag(24, value.picMd5s)
                    + (value.orderType != null ? INT32.encodedSizeWithTag(25, value.orderType) : 0)
                    + (value.colorType != null ? INT32.encodedSizeWithTag(26, value.colorType) : 0)
                    + (value.pkgName != null ? STRING.encodedSizeWithTag(27, value.pkgName) : 0)
                    + (value.minAppVer != null ? INT32.encodedSizeWithTag(28, value.minAppVer) : 0)
                    + (value.maxAppVer != null ? INT32.encodedSizeWithTag(29, value.maxAppVer) : 0)
                    + (value.creativeId != null ? INT64.encodedSizeWithTag(30, value.creativeId) : 0)
                    + (value.videoUrl != null ? STRING.encodedSizeWithTag(31, value.videoUrl) : 0)
                    + (value.videoDuration != null ? INT32.encodedSizeWithTag(32, value.videoDuration) : 0)
                    + Tracking.ADAPTER.asRepeated().encodedSizeWithTag(33, value.tracking)
                    + (value.deeplink != null ? STRING.encodedSizeWithTag(34, value.deeplink) : 0)
                    + (value.visibleTrack != null ? INT32.encodedSizeWithTag(35, value.visibleTrack) : 0)
                    + (value.isAd != null ? INT32.encodedSizeWithTag(36, value.isAd) : 0)
                    + (value.clickText != null ? STRING.encodedSizeWithTag(37, value.clickText) : 0)
                    + (value.videoMd5 != null ? STRING.encodedSizeWithTag(38, value.videoMd5) : 0)
                    + (value.skipText != null ? STRING.encodedSizeWithTag(39, value.skipText) : 0)
                    + (value.action != null ? AdAction.ADAPTER.encodedSizeWithTag(40, value.action) : 0)
                    + (value.dspShowName != null ? STRING.encodedSizeWithTag(41, value.dspShowName) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, skipping null scalars. Decode accepts tags in any
         * order, but a fixed order makes the output the same for equal messages.
         */
        @Override
        public void encode(ProtoWriter writer, AdInfo value) throws IOException {
            if (value.adId != null) INT64.encodeWithTag(writer, 1, value.adId);
            if (value.planId != null) INT64.encodeWithTag(writer, 2, value.planId);
            // Repeated fields are written without a null check because the list is never null. An
            // empty list writes nothing, and each element gets its own tag-3 record.
            AdPos.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.adPos);
            if (value.typeCode != null) STRING.encodeWithTag(writer, 4, value.typeCode);
            if (value.creativeCode != null) STRING.encodeWithTag(writer, 5, value.creativeCode);
            if (value.title != null) STRING.encodeWithTag(writer, 6, value.title);
            if (value.desc != null) STRING.encodeWithTag(writer, 7, value.desc);
            if (value.targetUrl != null) STRING.encodeWithTag(writer, 8, value.targetUrl);
            STRING.asRepeated().encodeWithTag(writer, 9, value.picUrls);
            STRING.asRepeated().encodeWithTag(writer, 10, value.exposeBeginUrls);
            STRING.asRepeated().encodeWithTag(writer, 11, value.exposeEndUrls);
            STRING.asRepeated().encodeWithTag(writer, 12, value.clickUrls);
            if (value.transparent != null) STRING.encodeWithTag(writer, 13, value.transparent);
            if (value.showTime != null) INT32.encodeWithTag(writer, 14, value.showTime);
            // timeSec elements are written with AdTemplateInfo.ADAPTER, the adapter of the list's
            // element type. The decode case for tag 15 reads with the same adapter, so the two
            // stay matched.
            AdTemplateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.timeSec);
            if (value.adExpirationTime != null) INT64.encodeWithTag(writer, 16, value.adExpirationTime);
            if (value.planExpirationTime != null) INT64.encodeWithTag(writer, 17, value.planExpirationTime);
            if (value.showLogo != null) INT32.encodeWithTag(writer, 18, value.showLogo);
            if (value.ext != null) STRING.encodeWithTag(writer, 19, value.ext);
            if (value.minSdkVersion != null) STRING.encodeWithTag(writer, 20, value.minSdkVersion);
            if (value.templateUrl != null) STRING.encodeWithTag(writer, 21, value.templateUrl);
            if (value.templateMd5 != null) STRING.encodeWithTag(writer, 22, value.templateMd5);
            if (value.templateData != null) STRING.encodeWithTag(writer, 23, value.templateData);
            STRING.asRepeated().encodeWithTag(writer, 24, value.picMd5s);
            if (value.orderType != null) INT32.encodeWithTag(writer, 25, value.orderType);
            if (value.colorType != null) INT32.encodeWithTag(writer, 26, value.colorType);
            if (value.pkgName != null) STRING.encodeWithTag(writer, 27, value.pkgName);
            if (value.minAppVer != null) INT32.encodeWithTag(writer, 28, value.minAppVer);
            if (value.maxAppVer != null) INT32.encodeWithTag(writer, 29, value.maxAppVer);
            if (value.creativeId != null) INT64.encodeWithTag(writer, 30, value.creativeId);
            if (value.videoUrl != null) STRING.encodeWithTag(writer, 31, value.videoUrl);
            if (value.videoDuration != null) INT32.encodeWithTag(writer, 32, value.videoDuration);
            Tracking.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.tracking);
            if (value.deeplink != null) STRING.encodeWithTag(writer, 34, value.deeplink);
            if (value.visibleTrack != null) INT32.encodeWithTag(writer, 35, value.visibleTrack);
            if (value.isAd != null) INT32.encodeWithTag(writer, 36, value.isAd);
            if (value.clickText != null) STRING.encodeWithTag(writer, 37, value.clickText);
            if (value.videoMd5 != null) STRING.encodeWithTag(writer, 38, value.videoMd5);
            if (value.skipText != null) STRING.encodeWithTag(writer, 39, value.skipText);
            // action is written as one nested message under tag 40, and only when set. A null
            // action produces no bytes at all for this tag.
            if (value.action != null) AdAction.ADAPTER.encodeWithTag(writer, 40, value.action);
            if (value.dspShowName != null) STRING.encodeWithTag(writer, 41, value.dspShowName);
            // Unknown fields are appended as their original encoded bytes after the known tags.
            // Data under tags this class does not know therefore survives a decode-then-encode
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads one AdInfo by filling a fresh builder tag by tag and building it at the end. Tags
         * may arrive in any order, and a missing tag simply leaves its builder field at its
         * starting value.
         */
        @Override
        public AdInfo decode(ProtoReader reader) throws IOException {
            // A new builder starts every list empty, and the repeated cases below rely on that
            // when they call add.
            AdInfoBuilder builder = new AdInfoBuilder();
            // beginMessage marks where this message starts and returns a token, which must be
            // handed to endMessage once all tags are read. For a nested AdInfo, this keeps reading
            // inside its length limit.
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are used up, ending the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // When a scalar tag appears more than once, each setter call overwrites the
                    // last, so the final occurrence wins. Two tag-1 records carrying 3 and then 9
                    // leave adId = 9.
                    case 1: builder.setAdId(INT64.decode(reader)); break;
                    case 2: builder.setPlanId(INT64.decode(reader)); break;
                    // For a repeated tag, each record adds one element. Three tag-3 records give
                    // an adPos list of three, in the order read.
                    case 3: builder.adPos.add(AdPos.ADAPTER.decode(reader)); break;
                    case 4: builder.setTypeCode(STRING.decode(reader)); break;
                    case 5: builder.setCreativeCode(STRING.decode(reader)); break;
                    case 6: builder.setTitle(STRING.decode(reader)); break;
                    case 7: builder.setDesc(STRING.decode(reader)); break;
                    case 8: builder.setTargetUrl(STRING.decode(reader)); break;
                    case 9: builder.picUrls.add(STRING.decode(reader)); break;
                    case 10: builder.exposeBeginUrls.add(STRING.decode(reader)); break;
                    case 11: builder.exposeEndUrls.add(STRING.decode(reader)); break;
                    case 12: builder.clickUrls.add(STRING.decode(reader)); break;
                    case 13: builder.setTransparent(STRING.decode(reader)); break;
                    case 14: builder.setShowTime(INT32.decode(reader)); break;
                    case 15: builder.timeSec.add(AdTemplateInfo.ADAPTER.decode(reader)); break;
                    case 16: builder.setAdExpirationTime(INT64.decode(reader)); break;
                    case 17: builder.setPlanExpirationTime(INT64.decode(reader)); break;
                    case 18: builder.setShowLogo(INT32.decode(reader)); break;
                    case 19: builder.setExt(STRING.decode(reader)); break;
                    case 20: builder.setMinSdkVersion(STRING.decode(reader)); break;
                    case 21: builder.setTemplateUrl(STRING.decode(reader)); break;
                    case 22: builder.setTemplateMd5(STRING.decode(reader)); break;
                    case 23: builder.setTemplateData(STRING.decode(reader)); break;
                    case 24: builder.picMd5s.add(STRING.decode(reader)); break;
                    case 25: builder.setOrderType(INT32.decode(reader)); break;
                    case 26: builder.setColorType(INT32.decode(reader)); break;
                    case 27: builder.setPkgName(STRING.decode(reader)); break;
                    case 28: builder.setMinAppVer(INT32.decode(reader)); break;
                    case 29: builder.setMaxAppVer(INT32.decode(reader)); break;
                    case 30: builder.setCreativeId(INT64.decode(reader)); break;
                    case 31: builder.setVideoUrl(STRING.decode(reader)); break;
                    case 32: builder.setVideoDuration(INT32.decode(reader)); break;
                    case 33: builder.tracking.add(Tracking.ADAPTER.decode(reader)); break;
                    case 34: builder.setDeeplink(STRING.decode(reader)); break;
                    case 35: builder.setVisibleTrack(INT32.decode(reader)); break;
                    case 36: builder.setIsAd(INT32.decode(reader)); break;
                    case 37: builder.setClickText(STRING.decode(reader)); break;
                    case 38: builder.setVideoMd5(STRING.decode(reader)); break;
                    case 39: builder.setSkipText(STRING.decode(reader)); break;
                    case 40: builder.setAction(AdAction.ADAPTER.decode(reader)); break;
                    case 41: builder.setDspShowName(STRING.decode(reader)); break;
                    // Any tag outside 1 to 41 is kept rather than dropped.
                    default: {
                        // peekFieldEncoding reports how the pending value is stored, such as
                        // varint or length-delimited. That encoding decides which raw adapter
                        // reads the value and how many bytes it consumes.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // The tag, its encoding and the raw value go into the builder. buildAdInfo
                        // then passes them on as the message's unknown fields, which encode writes
                        // back out.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage, so it has to come after the loop has
            // consumed the last tag.
            reader.endMessage(token);
            return builder.buildAdInfo();
        }

        /**
         * Returns a copy in which nested messages are redacted through their own adapters and all
         * unknown fields are removed. Scalars and string lists are copied unchanged, since no
         * field annotation here sets a redacted flag.
         */
        @Override
        public AdInfo redact(AdInfo value) {
            // Works on a toBuilder copy, so the original message is left as it was.
            AdInfoBuilder builder = value.toBuilder();
            // redactElements replaces each list element in place with its redacted form. That is
            // why it runs on the builder's mutable copy rather than on the message's immutable
            // list.
            Internal.redactElements(builder.adPos, AdPos.ADAPTER);
            Internal.redactElements(builder.timeSec, AdTemplateInfo.ADAPTER);
            Internal.redactElements(builder.tracking, Tracking.ADAPTER);
            // The single action message is redacted only if present; a null action stays null.
            if (builder.action != null) builder.action = AdAction.ADAPTER.redact(builder.action);
            // Clears the unknown fields, so the redacted message holds only the 41 known tags.
            builder.clearUnknownFields();
            return builder.buildAdInfo();
        }
    }

    /**
     * Mutable builder with public fields. The adapter's decode writes into it directly, and
     * toBuilder fills it in from an existing message. Each buildAdInfo call copies the lists, so
     * one builder can produce several independent messages.
     */
    public static final class AdInfoBuilder extends com.squareup.wire.Message.Builder {
        /**
         * Scalar fields start null, meaning absent, and buildAdInfo passes null through to the
         * message unchanged.
         */
        public Long adId;

        public Long planId;

        public List<AdPos> adPos;

        public String typeCode;

        public String creativeCode;

        public String title;

        public String desc;

        public String targetUrl;

        public List<String> picUrls;

        public List<String> exposeBeginUrls;

        public List<String> exposeEndUrls;

        public List<String> clickUrls;

        public String transparent;

        public Integer showTime;

        public List<AdTemplateInfo> timeSec;

        public Long adExpirationTime;

        public Long planExpirationTime;

        public Integer showLogo;

        public String ext;

        public String minSdkVersion;

        public String templateUrl;

        public String templateMd5;

        public String templateData;

        public List<String> picMd5s;

        public Integer orderType;

        public Integer colorType;

        public String pkgName;

        public Integer minAppVer;

        public Integer maxAppVer;

        public Long creativeId;

        public String videoUrl;

        public Integer videoDuration;

        public List<Tracking> tracking;

        public String deeplink;

        public Integer visibleTrack;

        public Integer isAd;

        public String clickText;

        public String videoMd5;

        public String skipText;

        public AdAction action;

        public String dspShowName;

        /**
         * Every list starts empty, never null. decode can then add to any list straight away, and
         * the message constructor always receives a list.
         */
        public AdInfoBuilder() {
            adPos = Internal.newMutableList();
            picUrls = Internal.newMutableList();
            exposeBeginUrls = Internal.newMutableList();
            exposeEndUrls = Internal.newMutableList();
            clickUrls = Internal.newMutableList();
            timeSec = Internal.newMutableList();
            picMd5s = Internal.newMutableList();
            tracking = Internal.newMutableList();
        }

        /**
         * Setters return the builder so calls can be chained. Scalar setters accept null, which
         * clears the field.
         */
        public AdInfoBuilder setAdId(Long adId) {
            this.adId = adId;
            return this;
        }

        public AdInfoBuilder setPlanId(Long planId) {
            this.planId = planId;
            return this;
        }

        /**
         * List setters reject a null list or null element and then keep the caller's list itself
         * rather than a copy. Changes the caller makes to that list before buildAdInfo show up in
         * the built message; changes made afterwards do not.
         */
        public AdInfoBuilder setAdPos(List<AdPos> adPos) {
            Internal.checkElementsNotNull(adPos);
            this.adPos = adPos;
            return this;
        }

        public AdInfoBuilder setTypeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public AdInfoBuilder setCreativeCode(String creativeCode) {
            this.creativeCode = creativeCode;
            return this;
        }

        public AdInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AdInfoBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public AdInfoBuilder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public AdInfoBuilder setPicUrls(List<String> picUrls) {
            Internal.checkElementsNotNull(picUrls);
            this.picUrls = picUrls;
            return this;
        }

        public AdInfoBuilder setExposeBeginUrls(List<String> exposeBeginUrls) {
            Internal.checkElementsNotNull(exposeBeginUrls);
            this.exposeBeginUrls = exposeBeginUrls;
            return this;
        }

        public AdInfoBuilder setExposeEndUrls(List<String> exposeEndUrls) {
            Internal.checkElementsNotNull(exposeEndUrls);
            this.exposeEndUrls = exposeEndUrls;
            return this;
        }

        public AdInfoBuilder setClickUrls(List<String> clickUrls) {
            Internal.checkElementsNotNull(clickUrls);
            this.clickUrls = clickUrls;
            return this;
        }

        public AdInfoBuilder setTransparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        public AdInfoBuilder setShowTime(Integer showTime) {
            this.showTime = showTime;
            return this;
        }

        public AdInfoBuilder setTimeSec(List<AdTemplateInfo> timeSec) {
            Internal.checkElementsNotNull(timeSec);
            this.timeSec = timeSec;
            return this;
        }

        public AdInfoBuilder setAdExpirationTime(Long adExpirationTime) {
            this.adExpirationTime = adExpirationTime;
            return this;
        }

        public AdInfoBuilder setPlanExpirationTime(Long planExpirationTime) {
            this.planExpirationTime = planExpirationTime;
            return this;
        }

        public AdInfoBuilder setShowLogo(Integer showLogo) {
            this.showLogo = showLogo;
            return this;
        }

        public AdInfoBuilder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public AdInfoBuilder setMinSdkVersion(String minSdkVersion) {
            this.minSdkVersion = minSdkVersion;
            return this;
        }

        public AdInfoBuilder setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
            return this;
        }

        public AdInfoBuilder setTemplateMd5(String templateMd5) {
            this.templateMd5 = templateMd5;
            return this;
        }

        public AdInfoBuilder setTemplateData(String templateData) {
            this.templateData = templateData;
            return this;
        }

        public AdInfoBuilder setPicMd5s(List<String> picMd5s) {
            Internal.checkElementsNotNull(picMd5s);
            this.picMd5s = picMd5s;
            return this;
        }

        public AdInfoBuilder setOrderType(Integer orderType) {
            this.orderType = orderType;
            return this;
        }

        public AdInfoBuilder setColorType(Integer colorType) {
            this.colorType = colorType;
            return this;
        }

        public AdInfoBuilder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public AdInfoBuilder setMinAppVer(Integer minAppVer) {
            this.minAppVer = minAppVer;
            return this;
        }

        public AdInfoBuilder setMaxAppVer(Integer maxAppVer) {
            this.maxAppVer = maxAppVer;
            return this;
        }

        public AdInfoBuilder setCreativeId(Long creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public AdInfoBuilder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public AdInfoBuilder setVideoDuration(Integer videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public AdInfoBuilder setTracking(List<Tracking> tracking) {
            Internal.checkElementsNotNull(tracking);
            this.tracking = tracking;
            return this;
        }

        public AdInfoBuilder setDeeplink(String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        public AdInfoBuilder setVisibleTrack(Integer visibleTrack) {
            this.visibleTrack = visibleTrack;
            return this;
        }

        public AdInfoBuilder setIsAd(Integer isAd) {
            this.isAd = isAd;
            return this;
        }

        public AdInfoBuilder setClickText(String clickText) {
            this.clickText = clickText;
            return this;
        }

        public AdInfoBuilder setVideoMd5(String videoMd5) {
            this.videoMd5 = videoMd5;
            return this;
        }

        public AdInfoBuilder setSkipText(String skipText) {
            this.skipText = skipText;
            return this;
        }

        /**
         * action is a single nested message rather than a list, so it has no element check. A null
         * value leaves it out of encoding and out of toString.
         */
        public AdInfoBuilder setAction(AdAction action) {
            this.action = action;
            return this;
        }

        public AdInfoBuilder setDspShowName(String dspShowName) {
            this.dspShowName = dspShowName;
            return this;
        }

        /**
         * Untyped build required by Message.Builder. It forwards to buildAdInfo, which returns the
         * concrete type.
         */
        @Override
        public Message build() {
            return buildAdInfo();
        }

        /**
         * Creates an immutable message from the current field values. The builder keeps its state,
         * so calling this twice yields two equal but separate messages.
         */
        public AdInfo buildAdInfo() {
            // The full constructor copies every list, so later edits to this builder do not reach
            // the message built here. buildUnknownFields supplies whatever addUnknownField and
            // addUnknownFields collected, and is empty when nothing was added.
            return new AdInfo(
                    adId,
                    planId,
                    adPos,
                    typeCode,
                    creativeCode,
                    title,
                    desc,
                    targetUrl,
                    picUrls,
                    exposeBeginUrls,
                    exposeEndUrls,
                    clickUrls,
                    transparent,
                    showTime,
                    timeSec,
                    adExpirationTime,
                    planExpirationTime,
                    showLogo,
                    ext,
                    minSdkVersion,
                    templateUrl,
                    templateMd5,
                    templateData,
                    picMd5s,
                    orderType,
                    colorType,
                    pkgName,
                    minAppVer,
                    maxAppVer,
                    creativeId,
                    videoUrl,
                    videoDuration,
                    tracking,
                    deeplink,
                    visibleTrack,
                    isAd,
                    clickText,
                    videoMd5,
                    skipText,
                    action,
                    dspShowName,
                    super.buildUnknownFields());
        }
    }
}
