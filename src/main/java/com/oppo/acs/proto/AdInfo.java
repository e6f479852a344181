/*
 * Defines a Wire protobuf message describing an ad, with 36 tagged fields, along with its mutable
 * Builder and the adapter that reads and writes the wire format. Decoding runs from a ProtoReader
 * through AdInfoAdapter.decode into a Builder, then through build() into the constructor. Scalar
 * fields go through setters, while repeated fields are appended to the Builder's lists. Encoding
 * runs the other way: encode writes each non-null scalar and each list under its tag, then the
 * preserved unknown fields, and the size method must add up exactly the same pieces. newBuilder
 * copies an instance back into a Builder so callers can change some fields and build a new
 * message. Adding or renumbering a field means editing the fields, both constructors, equals,
 * hashCode, newBuilder, toString, the Builder, the decode switch, encode and the size method
 * together.
 */
package com.oppo.acs.proto;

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
 * The fields are final and set only by the constructor. Instances are made either by decoding
 * bytes through ADAPTER or by filling an AdInfo.Builder and calling build().
 */
public final class AdInfo extends Message {
    /**
     * One adapter instance is shared by every AdInfo. Each constructor call passes it to Message,
     * and it holds the decode, encode and size logic for this type.
     */
    public static final ProtoAdapter ADAPTER = new AdInfoAdapter();
    private static final long serialVersionUID = 0L;
    /**
     * An unset field stays null rather than taking its DEFAULT_ value. encode, the size method,
     * toString and hashCode all test scalars for null, not for these defaults.
     */
    public static final Long DEFAULT_ADID = 0L;
    public static final Long DEFAULT_PLANID = 0L;
    public static final Integer DEFAULT_SHOWTIME = 0;
    public static final Long DEFAULT_ADEXPIRATIONTIME = 0L;
    public static final Long DEFAULT_PLANEXPIRATIONTIME = 0L;
    public static final String DEFAULT_TYPECODE = "";
    public static final String DEFAULT_CREATIVECODE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESC = "";
    public static final String DEFAULT_TARGETURL = "";
    public static final String DEFAULT_TRANSPARENT = "";
    public static final Integer DEFAULT_SHOWLOGO = 0;
    public static final String DEFAULT_EXT = "";
    public static final String DEFAULT_MINSDKVERSION = "";
    public static final String DEFAULT_TEMPLATEURL = "";
    public static final String DEFAULT_TEMPLATEMD5 = "";
    public static final String DEFAULT_TEMPLATEDATA = "";
    public static final Integer DEFAULT_ORDERTYPE = 0;
    public static final Integer DEFAULT_COLORTYPE = 0;
    public static final String DEFAULT_PKGNAME = "";
    public static final Integer DEFAULT_MINAPPVER = 0;
    public static final Integer DEFAULT_MAXAPPVER = 0;
    public static final Long DEFAULT_CREATIVEID = 0L;
    public static final String DEFAULT_VIDEOURL = "";
    public static final Integer DEFAULT_VIDEODURATION = 0;
    public static final String DEFAULT_DEEPLINK = "";
    public static final Integer DEFAULT_VISIBLETRACK = 0;
    public static final Integer DEFAULT_ISAD = 0;
    /**
     * Fields are declared in an order unrelated to their tags. The tag number of each field is
     * fixed only by the case labels in decode and the numbers used in encode and the size method,
     * so those three must agree.
     */
    @WireField
    public final String deeplink;
    @WireField
    public final List tracking;
    @WireField
    public final List timeSec;
    @WireField
    public final Long adExpirationTime;
    @WireField
    public final Long planExpirationTime;
    @WireField
    public final List picUrls;
    @WireField
    public final List exposeEndUrls;
    @WireField
    public final List clickUrls;
    @WireField
    public final Long adId;
    @WireField
    public final Integer showTime;
    @WireField
    public final Long planId;
    @WireField
    public final Integer showLogo;
    @WireField
    public final String typeCode;
    @WireField
    public final String creativeCode;
    @WireField
    public final String title;
    @WireField
    public final String desc;
    @WireField
    public final String targetUrl;
    @WireField
    public final List exposeBeginUrls;
    @WireField
    public final String transparent;
    @WireField
    public final String ext;
    @WireField
    public final String minSdkVersion;
    @WireField
    public final String templateUrl;
    @WireField
    public final String templateMd5;
    @WireField
    public final String templateData;
    @WireField
    public final Integer orderType;
    @WireField
    public final Integer colorType;
    @WireField
    public final String pkgName;
    @WireField
    public final Integer minAppVer;
    @WireField
    public final Integer maxAppVer;
    @WireField
    public final List picMd5s;
    @WireField
    public final Long creativeId;
    @WireField
    public final String videoUrl;
    @WireField
    public final Integer videoDuration;
    @WireField
    public final List adPos;
    @WireField
    public final Integer visibleTrack;
    @WireField
    public final Integer isAd;

    /**
     * The parameters follow tag order 1 to 36, not field declaration order. Many neighbouring
     * parameters share a type (title, desc and targetUrl are all String; the Integer and Long runs
     * are similar), so swapped arguments compile without complaint. The message starts with no
     * unknown fields.
     */
    public AdInfo(Long adid, Long planid, List adpos, String typeCode, String creativeCode, String title, String desc, String targetUrl, List picUrls, 
            List exposeBeginUrls, List exposeEndUrls, List clickUrls, String transparent, Integer showTime, List timeSec, Long adExpirationTime, Long planExpirationTime, Integer showLogo, 
            String ext, String minSdkVersion, String templateUrl, String templateMd5, String templateData, List picMd5s, Integer orderType, 
            Integer colorType, String pkgName, Integer minAppVer, Integer maxAppVer, Long creativeId, String videoUrl, Integer videoDuration, 
            List tracking, String deeplink, Integer visibleTrack, Integer isAd) {
        // Delegates with ByteString.EMPTY, so a message built this way re-encodes only its known
        // fields.
        this(adid, planid, adpos, typeCode, creativeCode, title, desc, targetUrl, picUrls, exposeBeginUrls, exposeEndUrls, clickUrls, transparent, showTime, timeSec, adExpirationTime, planExpirationTime, showLogo, 
                ext, minSdkVersion, templateUrl, templateMd5, templateData, picMd5s, orderType, colorType, pkgName, minAppVer, maxAppVer, creativeId, videoUrl, videoDuration, tracking, deeplink, visibleTrack, isAd, ByteString.EMPTY);
    }

    /**
     * Used by Builder.build(), which passes in the unknown fields collected while decoding, so
     * they survive a decode-and-encode round trip.
     */
    public AdInfo(Long adid, Long planid, List adpos, String typeCode, String creativeCode, String title, String desc, String targetUrl, List picUrls, 
            List exposeBeginUrls, List exposeEndUrls, List clickUrls, String transparent, Integer showTime, List timeSec, Long adExpirationTime, Long planExpirationTime, Integer showLogo, 
            String ext, String minSdkVersion, String templateUrl, String templateMd5, String templateData, List picMd5s, Integer orderType, 
            Integer colorType, String pkgName, Integer minAppVer, Integer maxAppVer, Long creativeId, String videoUrl, Integer videoDuration, 
            List tracking, String deeplink, Integer visibleTrack, Integer isAd, ByteString unknownFields) {
        // Must come first. It hands ADAPTER and the raw unknown-field bytes to Message, which
        // exposes them again through unknownFields() in equals, hashCode, toString's neighbours,
        // encode and newBuilder.
        super(ADAPTER, unknownFields);
        adId = adid;
        planId = planid;
        // Only the eight list fields go through Internal.c, each with its field name. Scalars are
        // stored exactly as given, and null means the field is absent.
        adPos = Internal.c("adPos", adpos);
        this.typeCode = typeCode;
        this.creativeCode = creativeCode;
        this.title = title;
        this.desc = desc;
        this.targetUrl = targetUrl;
        this.picUrls = Internal.c("picUrls", picUrls);
        this.exposeBeginUrls = Internal.c("exposeBeginUrls", exposeBeginUrls);
        this.exposeEndUrls = Internal.c("exposeEndUrls", exposeEndUrls);
        this.clickUrls = Internal.c("clickUrls", clickUrls);
        this.transparent = transparent;
        this.showTime = showTime;
        this.timeSec = Internal.c("timeSec", timeSec);
        this.adExpirationTime = adExpirationTime;
        this.planExpirationTime = planExpirationTime;
        this.showLogo = showLogo;
        this.ext = ext;
        this.minSdkVersion = minSdkVersion;
        this.templateUrl = templateUrl;
        this.templateMd5 = templateMd5;
        this.templateData = templateData;
        this.picMd5s = Internal.c("picMd5s", picMd5s);
        this.orderType = orderType;
        this.colorType = colorType;
        this.pkgName = pkgName;
        this.minAppVer = minAppVer;
        this.maxAppVer = maxAppVer;
        this.creativeId = creativeId;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.tracking = Internal.c("tracking", tracking);
        this.deeplink = deeplink;
        this.visibleTrack = visibleTrack;
        this.isAd = isAd;
    }

    /**
     * The order of comparison matches hashCode's fold, so equal messages also produce equal
     * hashes.
     */
    @Override
    public final boolean equals(Object obj) {
        if(obj == this)
            return true;
        // A null argument fails instanceof and so returns false, as does an object of any other
        // type.
        if(!(obj instanceof AdInfo))
            return false;
        AdInfo adinfo = (AdInfo)obj;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different preserved unknown bytes are unequal. The list fields are dereferenced directly
        // and so must be non-null. Scalars, which may be null, go through Internal.equals,
        // mirrored in hashCode by treating null as 0.
        return unknownFields().equals(adinfo.unknownFields()) && Internal.equals(adId, adinfo.adId) && Internal.equals(planId, adinfo.planId) && adPos.equals(adinfo.adPos) && Internal.equals(typeCode, adinfo.typeCode) && Internal.equals(creativeCode, adinfo.creativeCode) && Internal.equals(title, adinfo.title) && Internal.equals(desc, adinfo.desc) && Internal.equals(targetUrl, adinfo.targetUrl) && picUrls.equals(adinfo.picUrls) && exposeBeginUrls.equals(adinfo.exposeBeginUrls) && exposeEndUrls.equals(adinfo.exposeEndUrls) && clickUrls.equals(adinfo.clickUrls) && Internal.equals(transparent, adinfo.transparent) && Internal.equals(showTime, adinfo.showTime) && timeSec.equals(adinfo.timeSec) && Internal.equals(adExpirationTime, adinfo.adExpirationTime) && Internal.equals(planExpirationTime, adinfo.planExpirationTime) && Internal.equals(showLogo, adinfo.showLogo) && Internal.equals(ext, adinfo.ext) && Internal.equals(minSdkVersion, adinfo.minSdkVersion) && Internal.equals(templateUrl, adinfo.templateUrl) && Internal.equals(templateMd5, adinfo.templateMd5) && Internal.equals(templateData, adinfo.templateData) && picMd5s.equals(adinfo.picMd5s) && Internal.equals(orderType, adinfo.orderType) && Internal.equals(colorType, adinfo.colorType) && Internal.equals(pkgName, adinfo.pkgName) && Internal.equals(minAppVer, adinfo.minAppVer) && Internal.equals(maxAppVer, adinfo.maxAppVer) && Internal.equals(creativeId, adinfo.creativeId) && Internal.equals(videoUrl, adinfo.videoUrl) && Internal.equals(videoDuration, adinfo.videoDuration) && tracking.equals(adinfo.tracking) && Internal.equals(deeplink, adinfo.deeplink) && Internal.equals(visibleTrack, adinfo.visibleTrack) && Internal.equals(isAd, adinfo.isAd);
    }

    /**
     * Folds every field into one int using multiplier 37, starting from the unknown-field hash.
     * The result is cached in the inherited hashCode field.
     */
    @Override
    public final int hashCode() {
        // A cached value of 0 means the hash has not been computed yet.
        int i = hashCode;
        // A message whose hash really works out to 0 is recomputed on every call, since 0 never
        // marks it as cached.
        if(i == 0) {
            // Each step computes h*37 + fieldHash, in tag order, with a null scalar adding 0. For
            // example, if the unknown-field hash were 2 and adId were 5, the first step gives 2*37
            // + 5 = 79, and the next gives 79*37 plus planId's hash. Lists add their own hashCode
            // without a null check. int overflow simply wraps.
            i = (((((((((((((((((((((((((((((((((((unknownFields().hashCode() * 37
                    + (adId != null ? adId.hashCode() : 0)) * 37
                    + (planId != null ? planId.hashCode() : 0)) * 37
                    + adPos.hashCode()) * 37
                    + (typeCode != null ? typeCode.hashCode() : 0)) * 37
                    + (creativeCode != null ? creativeCode.hashCode() : 0)) * 37
                    + (title != null ? title.hashCode() : 0)) * 37
                    + (desc != null ? desc.hashCode() : 0)) * 37
                    + (targetUrl != null ? targetUrl.hashCode() : 0)) * 37
                    + picUrls.hashCode()) * 37
                    + exposeBeginUrls.hashCode()) * 37
                    + exposeEndUrls.hashCode()) * 37
                    + clickUrls.hashCode()) * 37
                    + (transparent != null ? transparent.hashCode() : 0)) * 37
                    + (showTime != null ? showTime.hashCode() : 0)) * 37
                    + timeSec.hashCode()) * 37
                    + (adExpirationTime != null ? adExpirationTime.hashCode() : 0)) * 37
                    + (planExpirationTime != null ? planExpirationTime.hashCode() : 0)) * 37
                    + (showLogo != null ? showLogo.hashCode() : 0)) * 37
                    + (ext != null ? ext.hashCode() : 0)) * 37
                    + (minSdkVersion != null ? minSdkVersion.hashCode() : 0)) * 37
                    + (templateUrl != null ? templateUrl.hashCode() : 0)) * 37
                    + (templateMd5 != null ? templateMd5.hashCode() : 0)) * 37
                    + (templateData != null ? templateData.hashCode() : 0)) * 37
                    + picMd5s.hashCode()) * 37
                    + (orderType != null ? orderType.hashCode() : 0)) * 37
                    + (colorType != null ? colorType.hashCode() : 0)) * 37
                    + (pkgName != null ? pkgName.hashCode() : 0)) * 37
                    + (minAppVer != null ? minAppVer.hashCode() : 0)) * 37
                    + (maxAppVer != null ? maxAppVer.hashCode() : 0)) * 37
                    + (creativeId != null ? creativeId.hashCode() : 0)) * 37
                    + (videoUrl != null ? videoUrl.hashCode() : 0)) * 37
                    + (videoDuration != null ? videoDuration.hashCode() : 0)) * 37
                    + tracking.hashCode()) * 37
                    + (deeplink != null ? deeplink.hashCode() : 0)) * 37
                    + (visibleTrack != null ? visibleTrack.hashCode() : 0)) * 37
                    + (isAd != null ? isAd.hashCode() : 0);
            // Stores the result so later calls return it without walking the 37 values again.
            hashCode = i;
        }
        return i;
    }

    /**
     * Copies every field into a fresh Builder, so a caller can change a few values and call
     * build() for a new message while this instance keeps its final fields.
     */
    @Override
    public final AdInfo.Builder newBuilder() {
        com.oppo.acs.proto.AdInfo.Builder builder = new com.oppo.acs.proto.AdInfo.Builder();
        builder.adId = adId;
        builder.planId = planId;
        // The eight list fields pass through Internal.b with their field names; scalars are copied
        // as references.
        builder.adPos = Internal.b("adPos", adPos);
        builder.typeCode = typeCode;
        builder.creativeCode = creativeCode;
        builder.title = title;
        builder.desc = desc;
        builder.targetUrl = targetUrl;
        builder.picUrls = Internal.b("picUrls", picUrls);
        builder.exposeBeginUrls = Internal.b("exposeBeginUrls", exposeBeginUrls);
        builder.exposeEndUrls = Internal.b("exposeEndUrls", exposeEndUrls);
        builder.clickUrls = Internal.b("clickUrls", clickUrls);
        builder.transparent = transparent;
        builder.showTime = showTime;
        builder.timeSec = Internal.b("timeSec", timeSec);
        builder.adExpirationTime = adExpirationTime;
        builder.planExpirationTime = planExpirationTime;
        builder.showLogo = showLogo;
        builder.ext = ext;
        builder.minSdkVersion = minSdkVersion;
        builder.templateUrl = templateUrl;
        builder.templateMd5 = templateMd5;
        builder.templateData = templateData;
        builder.picMd5s = Internal.b("picMd5s", picMd5s);
        builder.orderType = orderType;
        builder.colorType = colorType;
        builder.pkgName = pkgName;
        builder.minAppVer = minAppVer;
        builder.maxAppVer = maxAppVer;
        builder.creativeId = creativeId;
        builder.videoUrl = videoUrl;
        builder.videoDuration = videoDuration;
        builder.tracking = Internal.b("tracking", tracking);
        builder.deeplink = deeplink;
        builder.visibleTrack = visibleTrack;
        builder.isAd = isAd;
        // Carries the preserved unknown-field bytes over, so a message rebuilt from this builder
        // still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists only the fields that are set, each preceded by ", ", and then swaps the first two
     * characters for the type name. Both parts depend on every entry starting with that same
     * two-character separator.
     */
    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        // Scalars are printed only when non-null; a value of 0 or "" is still printed.
        if(adId != null)
            stringbuilder.append(", adId=").append(adId);
        if(planId != null)
            stringbuilder.append(", planId=").append(planId);
        // Lists are printed only when non-empty. They are dereferenced without a null check, so
        // toString relies on them being non-null.
        if(!adPos.isEmpty())
            stringbuilder.append(", adPos=").append(adPos);
        if(typeCode != null)
            stringbuilder.append(", typeCode=").append(typeCode);
        if(creativeCode != null)
            stringbuilder.append(", creativeCode=").append(creativeCode);
        if(title != null)
            stringbuilder.append(", title=").append(title);
        if(desc != null)
            stringbuilder.append(", desc=").append(desc);
        if(targetUrl != null)
            stringbuilder.append(", targetUrl=").append(targetUrl);
        if(!picUrls.isEmpty())
            stringbuilder.append(", picUrls=").append(picUrls);
        if(!exposeBeginUrls.isEmpty())
            stringbuilder.append(", exposeBeginUrls=").append(exposeBeginUrls);
        if(!exposeEndUrls.isEmpty())
            stringbuilder.append(", exposeEndUrls=").append(exposeEndUrls);
        if(!clickUrls.isEmpty())
            stringbuilder.append(", clickUrls=").append(clickUrls);
        if(transparent != null)
            stringbuilder.append(", transparent=").append(transparent);
        if(showTime != null)
            stringbuilder.append(", showTime=").append(showTime);
        if(!timeSec.isEmpty())
            stringbuilder.append(", timeSec=").append(timeSec);
        if(adExpirationTime != null)
            stringbuilder.append(", adExpirationTime=").append(adExpirationTime);
        if(planExpirationTime != null)
            stringbuilder.append(", planExpirationTime=").append(planExpirationTime);
        if(showLogo != null)
            stringbuilder.append(", showLogo=").append(showLogo);
        if(ext != null)
            stringbuilder.append(", ext=").append(ext);
        if(minSdkVersion != null)
            stringbuilder.append(", minSdkVersion=").append(minSdkVersion);
        if(templateUrl != null)
            stringbuilder.append(", templateUrl=").append(templateUrl);
        if(templateMd5 != null)
            stringbuilder.append(", templateMd5=").append(templateMd5);
        if(templateData != null)
            stringbuilder.append(", templateData=").append(templateData);
        if(!picMd5s.isEmpty())
            stringbuilder.append(", picMd5s=").append(picMd5s);
        if(orderType != null)
            stringbuilder.append(", orderType=").append(orderType);
        if(colorType != null)
            stringbuilder.append(", colorType=").append(colorType);
        if(pkgName != null)
            stringbuilder.append(", pkgName=").append(pkgName);
        if(minAppVer != null)
            stringbuilder.append(", minAppVer=").append(minAppVer);
        if(maxAppVer != null)
            stringbuilder.append(", maxAppVer=").append(maxAppVer);
        if(creativeId != null)
            stringbuilder.append(", creativeId=").append(creativeId);
        if(videoUrl != null)
            stringbuilder.append(", videoUrl=").append(videoUrl);
        if(videoDuration != null)
            stringbuilder.append(", videoDuration=").append(videoDuration);
        if(!tracking.isEmpty())
            stringbuilder.append(", tracking=").append(tracking);
        if(deeplink != null)
            stringbuilder.append(", deeplink=").append(deeplink);
        if(visibleTrack != null)
            stringbuilder.append(", visibleTrack=").append(visibleTrack);
        if(isAd != null)
            stringbuilder.append(", isAd=").append(isAd);
        // Example: with adId=5 and title "x", the builder holds ", adId=5, title=x", which becomes
        // "AdInfo{adId=5, title=x}". With nothing set the builder is empty; StringBuilder.replace
        // clamps the end index to length 0, and the result is "AdInfo{}".
        return stringbuilder.replace(0, 2, "AdInfo{").append('}').toString();
    }


    /**
     * A mutable holder with public fields that build() turns into an AdInfo. Scalars have chaining
     * setters. Lists have no setters; callers, including decode, add to them directly. Each
     * build() call reads the current field values, so one Builder can produce several messages.
     */
    public static final class Builder extends Message.Builder {

        /**
         * Every scalar starts as null, meaning absent; decode fills only the tags it actually
         * reads.
         */
        public Long adId;
        public Long planId;
        public List adPos;
        public Integer showTime;
        public String typeCode;
        public String creativeCode;
        public String title;
        public String desc;
        public String targetUrl;
        public List picUrls;
        public List exposeBeginUrls;
        public List exposeEndUrls;
        public List clickUrls;
        public String transparent;
        public List timeSec;
        public Long adExpirationTime;
        public Long planExpirationTime;
        public Integer showLogo;
        public String ext;
        public String minSdkVersion;
        public String templateUrl;
        public String templateMd5;
        public String templateData;
        public List picMd5s;
        public Integer orderType;
        public Integer colorType;
        public String pkgName;
        public Integer minAppVer;
        public Integer maxAppVer;
        public Long creativeId;
        public String videoUrl;
        public Integer videoDuration;
        public List tracking;
        public String deeplink;
        public Integer visibleTrack;
        public Integer isAd;

        /**
         * Passes the fields in the constructor's tag order. The final argument, from super.Ug(),
         * fills the unknownFields parameter, carrying over whatever addUnknownField and
         * addUnknownFields collected on this builder.
         */
        public final AdInfo build() {
            return new AdInfo(adId, planId, adPos, typeCode, creativeCode, title, desc, targetUrl, picUrls, exposeBeginUrls, exposeEndUrls, clickUrls, transparent, showTime, timeSec, adExpirationTime, planExpirationTime, showLogo, ext, minSdkVersion, templateUrl, templateMd5, templateData, picMd5s, orderType, 
                    colorType, pkgName, minAppVer, maxAppVer, creativeId, videoUrl, videoDuration, tracking, deeplink, visibleTrack, isAd, super.Ug());
        }

        /**
         * Forwards to build(), so callers holding only a Message.Builder still receive an AdInfo.
         */
        @Override
        public final Message Mj() {
            return build();
        }

        /**
         * Each setter stores its argument unchanged, null included, and returns this so calls
         * chain. Passing null makes that field absent again for encode and toString.
         */
        public final AdInfo.Builder setAdId(Long adid) {
            adId = adid;
            return this;
        }

        public final AdInfo.Builder setPlanId(Long planid) {
            planId = planid;
            return this;
        }

        public final AdInfo.Builder setTypeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public final AdInfo.Builder setCreativeCode(String creativeCode) {
            this.creativeCode = creativeCode;
            return this;
        }

        public final AdInfo.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final AdInfo.Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public final AdInfo.Builder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public final AdInfo.Builder setTransparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        public final AdInfo.Builder setShowTime(Integer showTime) {
            this.showTime = showTime;
            return this;
        }

        public final AdInfo.Builder setAdExpirationTime(Long adExpirationTime) {
            this.adExpirationTime = adExpirationTime;
            return this;
        }

        public final AdInfo.Builder setPlanExpirationTime(Long planExpirationTime) {
            this.planExpirationTime = planExpirationTime;
            return this;
        }

        public final AdInfo.Builder setShowLogo(Integer showLogo) {
            this.showLogo = showLogo;
            return this;
        }

        public final AdInfo.Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public final AdInfo.Builder setMinSdkVersion(String minSdkVersion) {
            this.minSdkVersion = minSdkVersion;
            return this;
        }

        public final AdInfo.Builder setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
            return this;
        }

        public final AdInfo.Builder setTemplateMd5(String templateMd5) {
            this.templateMd5 = templateMd5;
            return this;
        }

        public final AdInfo.Builder setTemplateData(String templateData) {
            this.templateData = templateData;
            return this;
        }

        public final AdInfo.Builder setOrderType(Integer orderType) {
            this.orderType = orderType;
            return this;
        }

        public final AdInfo.Builder setColorType(Integer colorType) {
            this.colorType = colorType;
            return this;
        }

        public final AdInfo.Builder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public final AdInfo.Builder setMinAppVer(Integer minAppVer) {
            this.minAppVer = minAppVer;
            return this;
        }

        public final AdInfo.Builder setMaxAppVer(Integer maxAppVer) {
            this.maxAppVer = maxAppVer;
            return this;
        }

        public final AdInfo.Builder setCreativeId(Long creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public final AdInfo.Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public final AdInfo.Builder setVideoDuration(Integer videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public final AdInfo.Builder setDeeplink(String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        public final AdInfo.Builder setVisibleTrack(Integer visibleTrack) {
            this.visibleTrack = visibleTrack;
            return this;
        }

        public final AdInfo.Builder setIsAd(Integer isAd) {
            this.isAd = isAd;
            return this;
        }

        /**
         * decode calls add on these lists right after constructing a Builder, so each list set
         * here must accept additions. build() then hands them to the constructor.
         */
        public Builder() {
            adPos = Internal.Uq();
            picUrls = Internal.Uq();
            exposeBeginUrls = Internal.Uq();
            exposeEndUrls = Internal.Uq();
            clickUrls = Internal.Uq();
            timeSec = Internal.Uq();
            picMd5s = Internal.Uq();
            tracking = Internal.Uq();
        }
    }

    /**
     * Serializes AdInfo by hand. decode, encode and the size method each go through the same 36
     * tags, and the three must stay in step.
     */
    private static final class AdInfoAdapter extends ProtoAdapter {

        /**
         * Reads fields in whatever order they arrive, fills a fresh Builder, and returns the built
         * message. IOExceptions from the reader propagate unchanged.
         */
        @Override
        public final Object decode(ProtoReader reader)
                throws IOException {
            com.oppo.acs.proto.AdInfo.Builder builder =
                    new com.oppo.acs.proto.AdInfo.Builder();
            // The token taken here is handed back to endMessage after the loop, so the two calls
            // must bracket the whole tag loop.
            long token = reader.Uj();
            do {
                // nextTag returns -1 when this message's fields are exhausted, which ends the
                // loop; any other value is a field number to dispatch on.
                int tag = reader.nextTag();
                if(tag == -1)
                    break;
                // Each case pairs a tag with one field and the adapter for its type. Long fields
                // all use cbU, Integer fields use cbP, and String fields use ccb, the same
                // pairings that encode and the size method use.
                switch(tag) {
                case 1:
                    // Scalar cases go through the setter, so a tag repeated in the input keeps its
                    // later value. For example, tag 6 sent as "a" and then "b" leaves title equal
                    // to "b".
                    builder.setAdId(ProtoAdapter.cbU.decode(reader));
                    break;
                case 2:
                    builder.setPlanId(ProtoAdapter.cbU.decode(reader));
                    break;
                case 3:
                    // Repeated cases append instead: tag 9 sent twice yields a two-element picUrls
                    // in arrival order. adPos, timeSec and tracking decode through their own
                    // message types' ADAPTERs.
                    builder.adPos.add(AdPos.ADAPTER.decode(reader));
                    break;
                case 4:
                    builder.setTypeCode(ProtoAdapter.ccb.decode(reader));
                    break;
                case 5:
                    builder.setCreativeCode(ProtoAdapter.ccb.decode(reader));
                    break;
                case 6:
                    builder.setTitle(ProtoAdapter.ccb.decode(reader));
                    break;
                case 7:
                    builder.setDesc(ProtoAdapter.ccb.decode(reader));
                    break;
                case 8:
                    builder.setTargetUrl(ProtoAdapter.ccb.decode(reader));
                    break;
                case 9:
                    builder.picUrls.add(ProtoAdapter.ccb.decode(reader));
                    break;
                case 10:
                    builder.exposeBeginUrls.add(ProtoAdapter.ccb.decode(reader));
                    break;
                case 11:
                    builder.exposeEndUrls.add(ProtoAdapter.ccb.decode(reader));
                    break;
                case 12:
                    builder.clickUrls.add(ProtoAdapter.ccb.decode(reader));
                    break;
                case 13:
                    builder.setTransparent(ProtoAdapter.ccb.decode(reader));
                    break;
                case 14:
                    builder.setShowTime(ProtoAdapter.cbP.decode(reader));
                    break;
                case 15:
                    builder.timeSec.add(TimeSec.ADAPTER.decode(reader));
                    break;
                case 16:
                    builder.setAdExpirationTime(ProtoAdapter.cbU.decode(reader));
                    break;
                case 17:
                    builder.setPlanExpirationTime(ProtoAdapter.cbU.decode(reader));
                    break;
                case 18:
                    builder.setShowLogo(ProtoAdapter.cbP.decode(reader));
                    break;
                case 19:
                    builder.setExt(ProtoAdapter.ccb.decode(reader));
                    break;
                case 20:
                    builder.setMinSdkVersion(ProtoAdapter.ccb.decode(reader));
                    break;
                case 21:
                    builder.setTemplateUrl(ProtoAdapter.ccb.decode(reader));
                    break;
                case 22:
                    builder.setTemplateMd5(ProtoAdapter.ccb.decode(reader));
                    break;
                case 23:
                    builder.setTemplateData(ProtoAdapter.ccb.decode(reader));
                    break;
                case 24:
                    builder.picMd5s.add(ProtoAdapter.ccb.decode(reader));
                    break;
                case 25:
                    builder.setOrderType(ProtoAdapter.cbP.decode(reader));
                    break;
                case 26:
                    builder.setColorType(ProtoAdapter.cbP.decode(reader));
                    break;
                case 27:
                    builder.setPkgName(ProtoAdapter.ccb.decode(reader));
                    break;
                case 28:
                    builder.setMinAppVer(ProtoAdapter.cbP.decode(reader));
                    break;
                case 29:
                    builder.setMaxAppVer(ProtoAdapter.cbP.decode(reader));
                    break;
                case 30:
                    builder.setCreativeId(ProtoAdapter.cbU.decode(reader));
                    break;
                case 31:
                    builder.setVideoUrl(ProtoAdapter.ccb.decode(reader));
                    break;
                case 32:
                    builder.setVideoDuration(ProtoAdapter.cbP.decode(reader));
                    break;
                case 33:
                    builder.tracking.add(Tracking.ADAPTER.decode(reader));
                    break;
                case 34:
                    builder.setDeeplink(ProtoAdapter.ccb.decode(reader));
                    break;
                case 35:
                    builder.setVisibleTrack(ProtoAdapter.cbP.decode(reader));
                    break;
                case 36:
                    builder.setIsAd(ProtoAdapter.cbP.decode(reader));
                    break;
                // Any tag not listed, such as one from a newer schema, is not an error; it is kept
                // rather than dropped.
                default:
                    FieldEncoding encoding = reader.Uk();
                    // The value is read with the raw adapter for the field encoding the reader
                    // reports and stored under its tag. encode writes it back after the known
                    // fields.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    break;
                }
            } while(true);
            // Closes the nested message using the token from the start. This must run before
            // build() so the reader is positioned after this message.
            reader.endMessage(token);
            // Builds from everything gathered, including the unknown fields added in the default
            // case.
            return builder.build();
        }

        /**
         * Writes fields in ascending tag order from 1 to 36, then the unknown-field bytes. A null
         * scalar writes nothing for its tag.
         */
        @Override
        public final void encode(ProtoWriter writer, Object obj)
                throws IOException {
            AdInfo adinfo = (AdInfo)obj;
            // The null checks here must match the ones in the size method; otherwise the computed
            // size and the written bytes disagree.
            if(adinfo.adId != null)
                ProtoAdapter.cbU.encodeWithTag(writer, 1, adinfo.adId);
            if(adinfo.planId != null)
                ProtoAdapter.cbU.encodeWithTag(writer, 2, adinfo.planId);
            // List fields are handed over without a null or empty check, so they must be non-null
            // when encoding.
            AdPos.ADAPTER.Uh().encodeWithTag(writer, 3, adinfo.adPos);
            if(adinfo.typeCode != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 4, adinfo.typeCode);
            if(adinfo.creativeCode != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 5, adinfo.creativeCode);
            if(adinfo.title != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 6, adinfo.title);
            if(adinfo.desc != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 7, adinfo.desc);
            if(adinfo.targetUrl != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 8, adinfo.targetUrl);
            // picUrls, exposeBeginUrls, exposeEndUrls, clickUrls and, later, picMd5s share ccb for
            // their elements under tags 9 to 12 and 24.
            ProtoAdapter.ccb.Uh().encodeWithTag(writer, 9, adinfo.picUrls);
            ProtoAdapter.ccb.Uh().encodeWithTag(writer, 10, adinfo.exposeBeginUrls);
            ProtoAdapter.ccb.Uh().encodeWithTag(writer, 11, adinfo.exposeEndUrls);
            ProtoAdapter.ccb.Uh().encodeWithTag(writer, 12, adinfo.clickUrls);
            if(adinfo.transparent != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 13, adinfo.transparent);
            if(adinfo.showTime != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 14, adinfo.showTime);
            TimeSec.ADAPTER.Uh().encodeWithTag(writer, 15, adinfo.timeSec);
            if(adinfo.adExpirationTime != null)
                ProtoAdapter.cbU.encodeWithTag(writer, 16, adinfo.adExpirationTime);
            if(adinfo.planExpirationTime != null)
                ProtoAdapter.cbU.encodeWithTag(writer, 17, adinfo.planExpirationTime);
            if(adinfo.showLogo != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 18, adinfo.showLogo);
            if(adinfo.ext != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 19, adinfo.ext);
            if(adinfo.minSdkVersion != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 20, adinfo.minSdkVersion);
            if(adinfo.templateUrl != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 21, adinfo.templateUrl);
            if(adinfo.templateMd5 != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 22, adinfo.templateMd5);
            if(adinfo.templateData != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 23, adinfo.templateData);
            ProtoAdapter.ccb.Uh().encodeWithTag(writer, 24, adinfo.picMd5s);
            if(adinfo.orderType != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 25, adinfo.orderType);
            if(adinfo.colorType != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 26, adinfo.colorType);
            if(adinfo.pkgName != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 27, adinfo.pkgName);
            if(adinfo.minAppVer != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 28, adinfo.minAppVer);
            if(adinfo.maxAppVer != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 29, adinfo.maxAppVer);
            if(adinfo.creativeId != null)
                ProtoAdapter.cbU.encodeWithTag(writer, 30, adinfo.creativeId);
            if(adinfo.videoUrl != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 31, adinfo.videoUrl);
            if(adinfo.videoDuration != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 32, adinfo.videoDuration);
            Tracking.ADAPTER.Uh().encodeWithTag(writer, 33, adinfo.tracking);
            if(adinfo.deeplink != null)
                ProtoAdapter.ccb.encodeWithTag(writer, 34, adinfo.deeplink);
            if(adinfo.visibleTrack != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 35, adinfo.visibleTrack);
            if(adinfo.isAd != null)
                ProtoAdapter.cbP.encodeWithTag(writer, 36, adinfo.isAd);
            // Appends the preserved unknown bytes unchanged, so fields this class does not know
            // survive a decode-and-encode round trip.
            writer.writeBytes(adinfo.unknownFields());
        }

        /**
         * Returns the byte length encode would write: one term per tag, with null scalars counting
         * 0, plus the size of the unknown-field bytes. Every term must stay in step with encode.
         */
        @Override
        public final int by(Object obj) {
            AdInfo adinfo = (AdInfo)obj;
            // The adapters and tag numbers in each term must match the corresponding line in
            // encode. For example, moving title to a different tag in one method but not the other
            // would make the declared size wrong.
            return (adinfo.adId != null ? ProtoAdapter.cbU.encodedSizeWithTag(1, adinfo.adId) : 0)
                    + (adinfo.planId != null ? ProtoAdapter.cbU.encodedSizeWithTag(2, adinfo.planId) : 0)
                    + AdPos.ADAPTER.Uh().encodedSizeWithTag(3, adinfo.adPos)
                    + (adinfo.typeCode != null ? ProtoAdapter.ccb.encodedSizeWithTag(4, adinfo.typeCode) : 0)
                    + (adinfo.creativeCode != null ? ProtoAdapter.ccb.encodedSizeWithTag(5, adinfo.creativeCode) : 0)
                    + (adinfo.title != null ? ProtoAdapter.ccb.encodedSizeWithTag(6, adinfo.title) : 0)
                    + (adinfo.desc != null ? ProtoAdapter.ccb.encodedSizeWithTag(7, adinfo.desc) : 0)
                    + (adinfo.targetUrl != null ? ProtoAdapter.ccb.encodedSizeWithTag(8, adinfo.targetUrl) : 0)
                    + ProtoAdapter.ccb.Uh().encodedSizeWithTag(9, adinfo.picUrls)
                    + ProtoAdapter.ccb.Uh().encodedSizeWithTag(10, adinfo.exposeBeginUrls)
                    + ProtoAdapter.ccb.Uh().encodedSizeWithTag(11, adinfo.exposeEndUrls)
                    + ProtoAdapter.ccb.Uh().encodedSizeWithTag(12, adinfo.clickUrls)
                    + (adinfo.transparent != null ? ProtoAdapter.ccb.encodedSizeWithTag(13, adinfo.transparent) : 0)
                    + (adinfo.showTime != null ? ProtoAdapter.cbP.encodedSizeWithTag(14, adinfo.showTime) : 0)
                    + TimeSec.ADAPTER.Uh().encodedSizeWithTag(15, adinfo.timeSec)
                    + (adinfo.adExpirationTime != null ? ProtoAdapter.cbU.encodedSizeWithTag(16, adinfo.adExpirationTime) : 0)
                    + (adinfo.planExpirationTime != null ? ProtoAdapter.cbU.encodedSizeWithTag(17, adinfo.planExpirationTime) : 0)
                    + (adinfo.showLogo != null ? ProtoAdapter.cbP.encodedSizeWithTag(18, adinfo.showLogo) : 0)
                    + (adinfo.ext != null ? ProtoAdapter.ccb.encodedSizeWithTag(19, adinfo.ext) : 0)
                    + (adinfo.minSdkVersion != null ? ProtoAdapter.ccb.encodedSizeWithTag(20, adinfo.minSdkVersion) : 0)
                    + (adinfo.templateUrl != null ? ProtoAdapter.ccb.encodedSizeWithTag(21, adinfo.templateUrl) : 0)
                    + (adinfo.templateMd5 != null ? ProtoAdapter.ccb.encodedSizeWithTag(22, adinfo.templateMd5) : 0)
                    + (adinfo.templateData != null ? ProtoAdapter.ccb.encodedSizeWithTag(23, adinfo.templateData) : 0)
                    + ProtoAdapter.ccb.Uh().encodedSizeWithTag(24, adinfo.picMd5s)
                    + (adinfo.orderType != null ? ProtoAdapter.cbP.encodedSizeWithTag(25, adinfo.orderType) : 0)
                    + (adinfo.colorType != null ? ProtoAdapter.cbP.encodedSizeWithTag(26, adinfo.colorType) : 0)
                    + (adinfo.pkgName != null ? ProtoAdapter.ccb.encodedSizeWithTag(27, adinfo.pkgName) : 0)
                    + (adinfo.minAppVer != null ? ProtoAdapter.cbP.encodedSizeWithTag(28, adinfo.minAppVer) : 0)
                    + (adinfo.maxAppVer != null ? ProtoAdapter.cbP.encodedSizeWithTag(29, adinfo.maxAppVer) : 0)
                    + (adinfo.creativeId != null ? ProtoAdapter.cbU.encodedSizeWithTag(30, adinfo.creativeId) : 0)
                    + (adinfo.videoUrl != null ? ProtoAdapter.ccb.encodedSizeWithTag(31, adinfo.videoUrl) : 0)
                    + (adinfo.videoDuration != null ? ProtoAdapter.cbP.encodedSizeWithTag(32, adinfo.videoDuration) : 0)
                    + Tracking.ADAPTER.Uh().encodedSizeWithTag(33, adinfo.tracking)
                    + (adinfo.deeplink != null ? ProtoAdapter.ccb.encodedSizeWithTag(34, adinfo.deeplink) : 0)
                    + (adinfo.visibleTrack != null ? ProtoAdapter.cbP.encodedSizeWithTag(35, adinfo.visibleTrack) : 0)
                    + (adinfo.isAd != null ? ProtoAdapter.cbP.encodedSizeWithTag(36, adinfo.isAd) : 0)
                    + adinfo.unknownFields().size();
        }

        /**
         * Declared LENGTH_DELIMITED because an embedded protobuf message is written as a
         * length-prefixed byte block. The class argument ties this adapter to AdInfo.
         */
        AdInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.oppo.acs.proto.AdInfo.class);
        }
    }

}
