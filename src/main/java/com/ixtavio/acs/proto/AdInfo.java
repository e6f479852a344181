/*
 * Holds one ad as a Wire protobuf message: every field is final and nullable, and a field that is
 * null, or a list or map that is empty, is left off the wire. Changes go through Builder, which
 * newBuilder fills from a message and build turns back into one. ProtoAdapter_AdInfo does the byte
 * work: decode reads tag by tag into a Builder, encode writes the set fields in ascending tag
 * order followed by the kept unknown bytes, and encodedSize must add up to exactly what encode
 * writes. Adding a field means changing the constructor, newBuilder, toString, the Builder and all
 * three adapter methods together.
 */
package com.ixtavio.acs.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 一个广告包含的信息。与 com.ixtavio.acs.model.AdInfo 共用的字段沿用其 tag，新字段自 42 起。
 */
public final class AdInfo extends Message<AdInfo, AdInfo.Builder> {
    /**
     * The single adapter for this type. The constructor passes it to the Message base, which is
     * how the base encodes and decodes an AdInfo.
     */
    public static final ProtoAdapter<AdInfo> ADAPTER = new ProtoAdapter_AdInfo();

    /**
     * The Message base is Serializable, and this id is fixed at 0.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Defaults for absent scalar fields. Nothing in this class applies them, so an adId that was
     * not sent reads as null, and a caller that wants 0 must fall back to this constant itself.
     */
    public static final Long DEFAULT_ADID = 0L;

    public static final Long DEFAULT_PLANID = 0L;

    public static final String DEFAULT_TYPECODE = "";

    public static final String DEFAULT_CREATIVECODE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_DESC = "";

    public static final String DEFAULT_TARGETURL = "";

    public static final String DEFAULT_TRANSPARENT = "";

    public static final Integer DEFAULT_SHOWTIME = 0;

    public static final Long DEFAULT_ADEXPIRATIONTIME = 0L;

    public static final Long DEFAULT_PLANEXPIRATIONTIME = 0L;

    public static final Integer DEFAULT_SHOWLOGO = 0;

    public static final String DEFAULT_EXT = "";

    public static final String DEFAULT_MINSDKVERSION = "";

    public static final Integer DEFAULT_ORDERTYPE = 0;

    public static final Integer DEFAULT_COLORTYPE = 0;

    public static final String DEFAULT_PKGNAME = "";

    public static final Integer DEFAULT_MINAPPVER = 0;

    public static final Integer DEFAULT_MAXAPPVER = 0;

    public static final Long DEFAULT_CREATIVEID = 0L;

    public static final Integer DEFAULT_VIDEODURATION = 0;

    public static final String DEFAULT_DEEPLINK = "";

    public static final Integer DEFAULT_VISIBLETRACK = 0;

    public static final String DEFAULT_CLICKTEXT = "";

    public static final String DEFAULT_SKIPTEXT = "";

    public static final String DEFAULT_DSPSHOWNAME = "";

    public static final String DEFAULT_ADTEXT = "";

    public static final String DEFAULT_INSTANTAPPURL = "";

    /**
     * Scalars are boxed so that null can mean "not sent", and encode writes a scalar only when it
     * is non-null. INT64 is a plain varint, so a negative value costs ten bytes.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long adId;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long planId;

    /**
     * Tag 3 is not declared. A field 3 from the sender is not lost: it goes through decode's
     * default branch into the unknown fields and is written back after the known fields.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String typeCode;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String creativeCode;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String desc;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String targetUrl;

    /**
     * Repeated string: each element goes on the wire as its own tag-9 entry in list order, and
     * decode appends them back in the order read. An empty list writes nothing, so to a receiver
     * an empty list and one never sent look the same.
     */
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> picUrls;

    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> exposeBeginUrls;

    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> exposeEndUrls;

    @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> clickUrls;

    @WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String transparent;

    /**
     * INT32 is a plain varint too: 0 to 127 take one byte, but a negative value is sign-extended
     * and takes ten.
     */
    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer showTime;

    /**
     * Tag 15 is not declared either. The same unknown-field path holds for tags 21 to 23, 31, 36,
     * 38 and 40.
     */
    @WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long adExpirationTime;

    @WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long planExpirationTime;

    @WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer showLogo;

    @WireField(tag = 19, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ext;

    @WireField(tag = 20, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String minSdkVersion;

    @WireField(tag = 24, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> picMd5s;

    @WireField(tag = 25, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer orderType;

    @WireField(tag = 26, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer colorType;

    @WireField(tag = 27, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pkgName;

    @WireField(tag = 28, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer minAppVer;

    @WireField(tag = 29, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer maxAppVer;

    @WireField(tag = 30, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long creativeId;

    @WireField(tag = 32, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer videoDuration;

    /**
     * Each element is a nested Tracking message, written through Tracking.ADAPTER as its own
     * length-delimited tag-33 entry.
     */
    @WireField(tag = 33, adapter = "com.ixtavio.acs.proto.Tracking#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Tracking> tracking;

    @WireField(tag = 34, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String deeplink;

    @WireField(tag = 35, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer visibleTrack;

    @WireField(tag = 37, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String clickText;

    @WireField(tag = 39, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String skipText;

    @WireField(tag = 41, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String dspShowName;

    /**
     * Repeated int32 written through INT32.asRepeated, one tag-42 key per value.
     */
    @WireField(tag = 42, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REPEATED)
    public final List<Integer> picIds;

    @WireField(tag = 43, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String adText;

    @WireField(tag = 44, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String instantAppUrl;

    /**
     * A nested message; it is null when tag 45 was not sent, and then nothing is written for it.
     */
    @WireField(tag = 45, adapter = "com.ixtavio.acs.proto.SdkAdConfig#ADAPTER")
    public final SdkAdConfig sdkAdConfig;

    /**
     * Map field: on the wire each entry is its own tag-46 message holding a key and a value, coded
     * by the map adapter built in ProtoAdapter_AdInfo.
     */
    @WireField(tag = 46, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> extMap;

    /**
     * Takes every field in tag order plus the unknown bytes. The parameter order must match the
     * call in Builder.build, because many neighbours share a type (title and desc are both String)
     * and a swap would still compile. The unknown bytes go to the Message base, which is what lets
     * encode write them back out.
     */
    public AdInfo(Long adId, Long planId, String typeCode, String creativeCode, String title, String desc, String targetUrl, List<String> picUrls, List<String> exposeBeginUrls, List<String> exposeEndUrls, List<String> clickUrls, String transparent, Integer showTime, Long adExpirationTime, Long planExpirationTime, Integer showLogo, String ext, String minSdkVersion, List<String> picMd5s, Integer orderType, Integer colorType, String pkgName, Integer minAppVer, Integer maxAppVer, Long creativeId, Integer videoDuration, List<Tracking> tracking, String deeplink, Integer visibleTrack, String clickText, String skipText, String dspShowName, List<Integer> picIds, String adText, String instantAppUrl, SdkAdConfig sdkAdConfig, Map<String, String> extMap, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.adId = adId;
        this.planId = planId;
        this.typeCode = typeCode;
        this.creativeCode = creativeCode;
        this.title = title;
        this.desc = desc;
        this.targetUrl = targetUrl;
        this.picUrls = Internal.immutableCopyOf("picUrls", picUrls);
        this.exposeBeginUrls = Internal.immutableCopyOf("exposeBeginUrls", exposeBeginUrls);
        this.exposeEndUrls = Internal.immutableCopyOf("exposeEndUrls", exposeEndUrls);
        this.clickUrls = Internal.immutableCopyOf("clickUrls", clickUrls);
        this.transparent = transparent;
        this.showTime = showTime;
        this.adExpirationTime = adExpirationTime;
        this.planExpirationTime = planExpirationTime;
        this.showLogo = showLogo;
        this.ext = ext;
        this.minSdkVersion = minSdkVersion;
        this.picMd5s = Internal.immutableCopyOf("picMd5s", picMd5s);
        this.orderType = orderType;
        this.colorType = colorType;
        this.pkgName = pkgName;
        this.minAppVer = minAppVer;
        this.maxAppVer = maxAppVer;
        this.creativeId = creativeId;
        this.videoDuration = videoDuration;
        this.tracking = Internal.immutableCopyOf("tracking", tracking);
        this.deeplink = deeplink;
        this.visibleTrack = visibleTrack;
        this.clickText = clickText;
        this.skipText = skipText;
        this.dspShowName = dspShowName;
        this.picIds = Internal.immutableCopyOf("picIds", picIds);
        this.adText = adText;
        this.instantAppUrl = instantAppUrl;
        this.sdkAdConfig = sdkAdConfig;
        this.extMap = Internal.immutableCopyOf("extMap", extMap);
    }

    /**
     * Reverses the constructor field by field and adds the unknown bytes, so newBuilder().build()
     * yields the same field values and keeps the unknown fields. To get a changed ad, change this
     * builder, not the message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.adId = adId;
        builder.planId = planId;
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
        builder.adExpirationTime = adExpirationTime;
        builder.planExpirationTime = planExpirationTime;
        builder.showLogo = showLogo;
        builder.ext = ext;
        builder.minSdkVersion = minSdkVersion;
        builder.picMd5s = Internal.copyOf("picMd5s", picMd5s);
        builder.orderType = orderType;
        builder.colorType = colorType;
        builder.pkgName = pkgName;
        builder.minAppVer = minAppVer;
        builder.maxAppVer = maxAppVer;
        builder.creativeId = creativeId;
        builder.videoDuration = videoDuration;
        builder.tracking = Internal.copyOf("tracking", tracking);
        builder.deeplink = deeplink;
        builder.visibleTrack = visibleTrack;
        builder.clickText = clickText;
        builder.skipText = skipText;
        builder.dspShowName = dspShowName;
        builder.picIds = Internal.copyOf("picIds", picIds);
        builder.adText = adText;
        builder.instantAppUrl = instantAppUrl;
        builder.sdkAdConfig = sdkAdConfig;
        builder.extMap = Internal.copyOf("extMap", extMap);
        // Without this, the unknown tags read by decode would vanish on a modify-and-rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists only the non-null scalars and non-empty collections, and never the unknown fields.
     * Each part starts with ", ", and the replace at the end swaps the first two characters for
     * the type name. With only adId 5 set, the buffer is ", adId=5" and the result is
     * AdInfo{adId=5}. With nothing set, the buffer is empty, replace clamps its end to the length,
     * and the result is AdInfo{}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (adId != null) builder.append(", adId=").append(adId);
        if (planId != null) builder.append(", planId=").append(planId);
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
        if (adExpirationTime != null) builder.append(", adExpirationTime=").append(adExpirationTime);
        if (planExpirationTime != null) builder.append(", planExpirationTime=").append(planExpirationTime);
        if (showLogo != null) builder.append(", showLogo=").append(showLogo);
        if (ext != null) builder.append(", ext=").append(ext);
        if (minSdkVersion != null) builder.append(", minSdkVersion=").append(minSdkVersion);
        if (!picMd5s.isEmpty()) builder.append(", picMd5s=").append(picMd5s);
        if (orderType != null) builder.append(", orderType=").append(orderType);
        if (colorType != null) builder.append(", colorType=").append(colorType);
        if (pkgName != null) builder.append(", pkgName=").append(pkgName);
        if (minAppVer != null) builder.append(", minAppVer=").append(minAppVer);
        if (maxAppVer != null) builder.append(", maxAppVer=").append(maxAppVer);
        if (creativeId != null) builder.append(", creativeId=").append(creativeId);
        if (videoDuration != null) builder.append(", videoDuration=").append(videoDuration);
        // Nested Tracking and SdkAdConfig values print through their own toString.
        if (!tracking.isEmpty()) builder.append(", tracking=").append(tracking);
        if (deeplink != null) builder.append(", deeplink=").append(deeplink);
        if (visibleTrack != null) builder.append(", visibleTrack=").append(visibleTrack);
        if (clickText != null) builder.append(", clickText=").append(clickText);
        if (skipText != null) builder.append(", skipText=").append(skipText);
        if (dspShowName != null) builder.append(", dspShowName=").append(dspShowName);
        if (!picIds.isEmpty()) builder.append(", picIds=").append(picIds);
        if (adText != null) builder.append(", adText=").append(adText);
        if (instantAppUrl != null) builder.append(", instantAppUrl=").append(instantAppUrl);
        if (sdkAdConfig != null) builder.append(", sdkAdConfig=").append(sdkAdConfig);
        if (!extMap.isEmpty()) builder.append(", extMap=").append(extMap);
        return builder.replace(0, 2, "AdInfo{").append('}').toString();
    }

    /**
     * The mutable twin of the message, with public fields: decode writes to them directly, the
     * setters chain, and build hands everything to the constructor. Nothing here is synchronized,
     * so a builder belongs to one thread until build.
     */
    public static final class Builder extends Message.Builder<AdInfo, Builder> {
        /**
         * Scalars start null, and build turns a null into an unset field.
         */
        public Long adId;

        public Long planId;

        public String typeCode;

        public String creativeCode;

        public String title;

        public String desc;

        public String targetUrl;

        /**
         * Collections start as empty mutable lists, so decode can append with add without a null
         * check.
         */
        public List<String> picUrls = Internal.newMutableList();

        public List<String> exposeBeginUrls = Internal.newMutableList();

        public List<String> exposeEndUrls = Internal.newMutableList();

        public List<String> clickUrls = Internal.newMutableList();

        public String transparent;

        public Integer showTime;

        public Long adExpirationTime;

        public Long planExpirationTime;

        public Integer showLogo;

        public String ext;

        public String minSdkVersion;

        public List<String> picMd5s = Internal.newMutableList();

        public Integer orderType;

        public Integer colorType;

        public String pkgName;

        public Integer minAppVer;

        public Integer maxAppVer;

        public Long creativeId;

        public Integer videoDuration;

        public List<Tracking> tracking = Internal.newMutableList();

        public String deeplink;

        public Integer visibleTrack;

        public String clickText;

        public String skipText;

        public String dspShowName;

        public List<Integer> picIds = Internal.newMutableList();

        public String adText;

        public String instantAppUrl;

        public SdkAdConfig sdkAdConfig;

        /**
         * Starts empty, so decode can merge each tag-46 entry into it with putAll.
         */
        public Map<String, String> extMap = Internal.newMutableMap();

        public Builder() {
        }

        /**
         * Scalar setters store the value as given; passing null unsets the field, so encode leaves
         * it out.
         */
        public Builder adId(Long adId) {
            this.adId = adId;
            return this;
        }

        public Builder planId(Long planId) {
            this.planId = planId;
            return this;
        }

        public Builder typeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public Builder creativeCode(String creativeCode) {
            this.creativeCode = creativeCode;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        /**
         * List setters replace the whole list rather than append, and they keep the caller's list
         * object, so changes the caller makes to it before build still show. Decode, by contrast,
         * appends to the current list.
         */
        public Builder picUrls(List<String> picUrls) {
            Internal.checkElementsNotNull(picUrls);
            this.picUrls = picUrls;
            return this;
        }

        public Builder exposeBeginUrls(List<String> exposeBeginUrls) {
            Internal.checkElementsNotNull(exposeBeginUrls);
            this.exposeBeginUrls = exposeBeginUrls;
            return this;
        }

        public Builder exposeEndUrls(List<String> exposeEndUrls) {
            Internal.checkElementsNotNull(exposeEndUrls);
            this.exposeEndUrls = exposeEndUrls;
            return this;
        }

        public Builder clickUrls(List<String> clickUrls) {
            Internal.checkElementsNotNull(clickUrls);
            this.clickUrls = clickUrls;
            return this;
        }

        public Builder transparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder showTime(Integer showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder adExpirationTime(Long adExpirationTime) {
            this.adExpirationTime = adExpirationTime;
            return this;
        }

        public Builder planExpirationTime(Long planExpirationTime) {
            this.planExpirationTime = planExpirationTime;
            return this;
        }

        public Builder showLogo(Integer showLogo) {
            this.showLogo = showLogo;
            return this;
        }

        public Builder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder minSdkVersion(String minSdkVersion) {
            this.minSdkVersion = minSdkVersion;
            return this;
        }

        public Builder picMd5s(List<String> picMd5s) {
            Internal.checkElementsNotNull(picMd5s);
            this.picMd5s = picMd5s;
            return this;
        }

        public Builder orderType(Integer orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder colorType(Integer colorType) {
            this.colorType = colorType;
            return this;
        }

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder minAppVer(Integer minAppVer) {
            this.minAppVer = minAppVer;
            return this;
        }

        public Builder maxAppVer(Integer maxAppVer) {
            this.maxAppVer = maxAppVer;
            return this;
        }

        public Builder creativeId(Long creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder videoDuration(Integer videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public Builder tracking(List<Tracking> tracking) {
            // Same replace-not-append rule as the other list setters: after decoding, this drops
            // every Tracking read so far.
            Internal.checkElementsNotNull(tracking);
            this.tracking = tracking;
            return this;
        }

        public Builder deeplink(String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        public Builder visibleTrack(Integer visibleTrack) {
            this.visibleTrack = visibleTrack;
            return this;
        }

        public Builder clickText(String clickText) {
            this.clickText = clickText;
            return this;
        }

        public Builder skipText(String skipText) {
            this.skipText = skipText;
            return this;
        }

        public Builder dspShowName(String dspShowName) {
            this.dspShowName = dspShowName;
            return this;
        }

        public Builder picIds(List<Integer> picIds) {
            Internal.checkElementsNotNull(picIds);
            this.picIds = picIds;
            return this;
        }

        public Builder adText(String adText) {
            this.adText = adText;
            return this;
        }

        public Builder instantAppUrl(String instantAppUrl) {
            this.instantAppUrl = instantAppUrl;
            return this;
        }

        /**
         * Replaces any nested config outright; null removes it from the encoding.
         */
        public Builder sdkAdConfig(SdkAdConfig sdkAdConfig) {
            this.sdkAdConfig = sdkAdConfig;
            return this;
        }

        /**
         * The same replace-not-merge rule holds for the map, whereas decode merges entries with
         * putAll, so setting extMap after decoding drops every decoded entry.
         */
        public Builder extMap(Map<String, String> extMap) {
            Internal.checkElementsNotNull(extMap);
            this.extMap = extMap;
            return this;
        }

        /**
         * Passes the builder's current collections to the constructor, along with the unknown
         * bytes gathered by addUnknownField and addUnknownFields.
         */
        @Override
        public AdInfo build() {
            return new AdInfo(adId, planId, typeCode, creativeCode, title, desc, targetUrl, picUrls, exposeBeginUrls, exposeEndUrls, clickUrls, transparent, showTime, adExpirationTime, planExpirationTime, showLogo, ext, minSdkVersion, picMd5s, orderType, colorType, pkgName, minAppVer, maxAppVer, creativeId, videoDuration, tracking, deeplink, visibleTrack, clickText, skipText, dspShowName, picIds, adText, instantAppUrl, sdkAdConfig, extMap, buildUnknownFields());
        }
    }

    /**
     * Encodes and decodes AdInfo. LENGTH_DELIMITED is the wire type an AdInfo has when it is
     * nested inside another message.
     */
    private static final class ProtoAdapter_AdInfo extends ProtoAdapter<AdInfo> {
        /**
         * Built once per adapter, not per call; newMapAdapter codes each entry as a small message
         * with the key as field 1 and the value as field 2. Inside this class the bare name extMap
         * means this adapter, and the message's map is always reached as value.extMap.
         */
        private final ProtoAdapter<Map<String, String>> extMap = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdInfo.class);
        }

        /**
         * Must equal the byte count that encode writes, or the length prefix of an enclosing
         * message will be wrong. Each null scalar adds 0, and the repeated and map adapters add 0
         * for an empty collection. Example: a message with only adId 5 costs 1 key byte (tag 1,
         * varint type) plus 1 value byte, 2 in all. Adding planId 300 adds a 1-byte key and 2
         * varint bytes, for 5 in all.
         */
        @Override
        public int encodedSize(AdInfo value) {
            return 0
                    + (value.adId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.adId) : 0)
                    + (value.planId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.planId) : 0)
                    + (value.typeCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.typeCode) : 0)
                    + (value.creativeCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.creativeCode) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.title) : 0)
                    + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.desc) : 0)
                    + (value.targetUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.targetUrl) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.picUrls)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.exposeBeginUrls)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.exposeEndUrls)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.clickUrls)
                    + (value.transparent != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.transparent) : 0)
                    + (value.showTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.showTime) : 0)
                    + (value.adExpirationTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(16, value.adExpirationTime) : 0)
                    + (value.planExpirationTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(17, value.planExpirationTime) : 0)
                    + (value.showLogo != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.showLogo) : 0)
                    + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.ext) : 0)
                    + (value.minSdkVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.minSdkVersion) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(24, value.picMd5s)
                    + (value.orderType != null ? ProtoAdapter.INT32.encodedSizeWithTag(25, value.orderType) : 0)
                    + (value.colorType != null ? ProtoAdapter.INT32.encodedSizeWithTag(26, value.colorType) : 0)
                    + (value.pkgName != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.pkgName) : 0)
                    + (value.minAppVer != null ? ProtoAdapter.INT32.encodedSizeWithTag(28, value.minAppVer) : 0)
                    + (value.maxAppVer != null ? ProtoAdapter.INT32.encodedSizeWithTag(29, value.maxAppVer) : 0)
                    + (value.creativeId != null ? ProtoAdapter.INT64.encodedSizeWithTag(30, value.creativeId) : 0)
                    + (value.videoDuration != null ? ProtoAdapter.INT32.encodedSizeWithTag(32, value.videoDuration) : 0)
                    + Tracking.ADAPTER.asRepeated().encodedSizeWithTag(33, value.tracking)
                    + (value.deeplink != null ? ProtoAdapter.STRING.encodedSizeWithTag(34, value.deeplink) : 0)
                    + (value.visibleTrack != null ? ProtoAdapter.INT32.encodedSizeWithTag(35, value.visibleTrack) : 0)
                    + (value.clickText != null ? ProtoAdapter.STRING.encodedSizeWithTag(37, value.clickText) : 0)
                    + (value.skipText != null ? ProtoAdapter.STRING.encodedSizeWithTag(39, value.skipText) : 0)
                    + (value.dspShowName != null ? ProtoAdapter.STRING.encodedSizeWithTag(41, value.dspShowName) : 0)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(42, value.picIds)
                    + (value.adText != null ? ProtoAdapter.STRING.encodedSizeWithTag(43, value.adText) : 0)
                    + (value.instantAppUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(44, value.instantAppUrl) : 0)
                    + (value.sdkAdConfig != null ? SdkAdConfig.ADAPTER.encodedSizeWithTag(45, value.sdkAdConfig) : 0)
                    + extMap.encodedSizeWithTag(46, value.extMap)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order, each behind the same null test as encodedSize,
         * then appends the unknown bytes. So if the sender put an unknown tag first, the
         * re-encoded message carries that tag at the end.
         */
        @Override
        public void encode(ProtoWriter writer, AdInfo value) throws IOException {
            if (value.adId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.adId);
            if (value.planId != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.planId);
            if (value.typeCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.typeCode);
            if (value.creativeCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.creativeCode);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title);
            if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.desc);
            if (value.targetUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.targetUrl);
            // Repeated and map adapters write nothing for an empty collection, so these lines need
            // no guard.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.picUrls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.exposeBeginUrls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.exposeEndUrls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.clickUrls);
            if (value.transparent != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.transparent);
            if (value.showTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.showTime);
            if (value.adExpirationTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.adExpirationTime);
            if (value.planExpirationTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.planExpirationTime);
            if (value.showLogo != null) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.showLogo);
            if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.ext);
            if (value.minSdkVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.minSdkVersion);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 24, value.picMd5s);
            if (value.orderType != null) ProtoAdapter.INT32.encodeWithTag(writer, 25, value.orderType);
            if (value.colorType != null) ProtoAdapter.INT32.encodeWithTag(writer, 26, value.colorType);
            if (value.pkgName != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.pkgName);
            if (value.minAppVer != null) ProtoAdapter.INT32.encodeWithTag(writer, 28, value.minAppVer);
            if (value.maxAppVer != null) ProtoAdapter.INT32.encodeWithTag(writer, 29, value.maxAppVer);
            if (value.creativeId != null) ProtoAdapter.INT64.encodeWithTag(writer, 30, value.creativeId);
            if (value.videoDuration != null) ProtoAdapter.INT32.encodeWithTag(writer, 32, value.videoDuration);
            // Each Tracking is written length-delimited, its size taken from Tracking.ADAPTER,
            // matching the sum in encodedSize.
            Tracking.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.tracking);
            if (value.deeplink != null) ProtoAdapter.STRING.encodeWithTag(writer, 34, value.deeplink);
            if (value.visibleTrack != null) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.visibleTrack);
            if (value.clickText != null) ProtoAdapter.STRING.encodeWithTag(writer, 37, value.clickText);
            if (value.skipText != null) ProtoAdapter.STRING.encodeWithTag(writer, 39, value.skipText);
            if (value.dspShowName != null) ProtoAdapter.STRING.encodeWithTag(writer, 41, value.dspShowName);
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 42, value.picIds);
            if (value.adText != null) ProtoAdapter.STRING.encodeWithTag(writer, 43, value.adText);
            if (value.instantAppUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 44, value.instantAppUrl);
            if (value.sdkAdConfig != null) SdkAdConfig.ADAPTER.encodeWithTag(writer, 45, value.sdkAdConfig);
            extMap.encodeWithTag(writer, 46, value.extMap);
            // The raw bytes of unknown tags as kept by decode, so fields this class does not
            // declare still pass through.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * No field is marked as redacted, so this keeps every declared field as it is, nested
         * Tracking and SdkAdConfig values included, and drops only the unknown bytes.
         */
        @Override
        public AdInfo redact(AdInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Reads tag by tag until nextTag returns -1, the end of this message. A scalar tag seen
         * twice keeps the last value, because its setter overwrites. Repeated tags append in
         * order. Tag-46 entries merge, and a repeated key keeps the later value. A second tag 45
         * replaces the first config rather than merging into it. Tags missing from the input stay
         * null or empty.
         */
        @Override
        public AdInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks this message's bounds; the token must be handed back to
            // endMessage so the reader resumes the enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.adId(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.planId(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.typeCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.creativeCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.targetUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.picUrls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.exposeBeginUrls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.exposeEndUrls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.clickUrls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.transparent(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.showTime(ProtoAdapter.INT32.decode(reader)); break;
                    case 16: builder.adExpirationTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 17: builder.planExpirationTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 18: builder.showLogo(ProtoAdapter.INT32.decode(reader)); break;
                    case 19: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
                    case 20: builder.minSdkVersion(ProtoAdapter.STRING.decode(reader)); break;
                    case 24: builder.picMd5s.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 25: builder.orderType(ProtoAdapter.INT32.decode(reader)); break;
                    case 26: builder.colorType(ProtoAdapter.INT32.decode(reader)); break;
                    case 27: builder.pkgName(ProtoAdapter.STRING.decode(reader)); break;
                    case 28: builder.minAppVer(ProtoAdapter.INT32.decode(reader)); break;
                    case 29: builder.maxAppVer(ProtoAdapter.INT32.decode(reader)); break;
                    case 30: builder.creativeId(ProtoAdapter.INT64.decode(reader)); break;
                    case 32: builder.videoDuration(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-33 entry is a whole Tracking message, decoded by its own adapter
                    // and appended.
                    case 33: builder.tracking.add(Tracking.ADAPTER.decode(reader)); break;
                    case 34: builder.deeplink(ProtoAdapter.STRING.decode(reader)); break;
                    case 35: builder.visibleTrack(ProtoAdapter.INT32.decode(reader)); break;
                    case 37: builder.clickText(ProtoAdapter.STRING.decode(reader)); break;
                    case 39: builder.skipText(ProtoAdapter.STRING.decode(reader)); break;
                    case 41: builder.dspShowName(ProtoAdapter.STRING.decode(reader)); break;
                    case 42: builder.picIds.add(ProtoAdapter.INT32.decode(reader)); break;
                    case 43: builder.adText(ProtoAdapter.STRING.decode(reader)); break;
                    case 44: builder.instantAppUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 45: builder.sdkAdConfig(SdkAdConfig.ADAPTER.decode(reader)); break;
                    // Each tag-46 entry decodes to a one-entry map, which is merged in.
                    case 46: builder.extMap.putAll(extMap.decode(reader)); break;
                    // An undeclared tag, such as 3 or 15, is read with the raw adapter for its
                    // wire type and stored with that type, so encode can write it out again.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
