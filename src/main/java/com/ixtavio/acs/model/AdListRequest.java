/*
 * Defines a protocol-buffer message built with the Wire library, with a builder and a ProtoAdapter
 * that turns it into bytes and back. Its fields hold strings, numbers, two repeated lists and
 * three nested messages about a device, an app and an ad position. Values are collected in an
 * AdListRequestBuilder, either through its setters or through the adapter's decode loop.
 * buildRequest then fixes them in an immutable AdListRequest. The adapter's encodedSize and encode
 * walk the same fields in ascending tag order, skip null scalars and append unknown fields last,
 * so the two methods must be kept in step. toBuilder turns a message back into a builder, and
 * newBuilder and redact both rely on it.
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
 * Immutable message. Every field is final and is set once in the full constructor. A scalar or
 * nested field that never appeared on the wire stays null, and null means the field is left out of
 * encode, encodedSize and toString.
 */
public final class AdListRequest extends Message {
  //用户标识
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String imei;
  /**
   * String at tag 2. Like every scalar here, it is written only when it is non-null.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String ssoId;
  // 手机型号
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String model;
  // OS版本
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String osVersion;
  // rom版本
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String romVersion;
  // android版本号
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String androidVersion;
  // sdk版本
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String sdkVersion;
  //渠道号
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String channel;
  /**
   * String at tag 9, with the same rule that null means absent.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  public final String systemId;
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String category;
  // app版本
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String appVersion;
  // 网络ID
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
  )
  public final String networkId;
  /**
   * Repeated string at tag 13. Each element is written as its own tagged entry, and decode appends
   * one element for each tag 13 it reads, so the element order on the wire is kept.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13,
      label = WireField.Label.REPEATED
  )
  public final List<String> pkgNames;
  /**
   * String at tag 14. No field has tag 17, the gap between 16 and 18, so a tag-17 entry in the
   * input falls to decode's default branch and is kept as an unknown field.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 14
  )
  public final String enterId;
  //展示统计
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 15
  )
  public final String showStat;
  //最后拉取时间
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 16
  )
  public final Long lastPreFetchTime;
  //广告位id
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 18
  )
  public final String posId;
  //广告位宽
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 19
  )
  public final Integer width;
  //广告位高
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 20
  )
  public final Integer height;
  //媒体ID
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 21
  )
  public final Integer appId;
  /**
   * INT32 at tag 22, held boxed so that null can mark it as absent.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 22
  )
  public final Integer posType;
  // 子广告位ID
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 23,
      label = WireField.Label.REPEATED
  )
  public final List<Integer> adPosIds;

  /**
   * Nested message at tag 24. It is sized, written, read and redacted through InstantInfo.ADAPTER.
   */
  @WireField(
      adapter = "com.ixtavio.acs.proto.InstantInfo#ADAPTER",
      tag = 24
  )
  public final InstantInfo instant;

  /**
   * String at tag 25. This field, duId, anId and guId follow the same null-means-absent rule as
   * the older string fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 25
  )
  public final String ouId;
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 26
  )
  public final String duId;

  @WireField(
      tag = 27,
      adapter = "com.ixtavio.acs.proto.SystemInfo#ADAPTER"
  )
  public final SystemInfo systemInfo;
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 28
  )
  public final String anId;
  // app 版本号
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 29
  )
  public final Long appVersionCode;

  /**
   * Nested message at tag 30, handled by Location.ADAPTER and redacted together with the other two
   * nested messages.
   */
  @WireField(
      adapter = "com.ixtavio.acs.proto.Location#ADAPTER",
      tag = 30
  )
  public final Location location;
  /**
   * String at tag 34, the highest tag in this message. Tags 31 to 33 have no case in decode, so
   * entries with those tags are kept as unknown fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 34
  )
  public final String guId;

  /**
   * Pinned so that Java serialization of this class does not depend on a computed version number.
   */
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OU_ID = "";

  public static final String DEFAULT_DU_ID = "";

  public static final String DEFAULT_AN_ID = "";

  public static final String DEFAULT_GU_ID = "";

  public static final ProtoAdapter<AdListRequest> ADAPTER = new AdListRequestAdapter();

  /**
   * Zero and empty defaults for the fields. encode tests for null, not for the default, so a width
   * of 0 is still written. Tag 19 needs a two-byte key (19 × 8 = 152, above 127) plus one byte for
   * the zero, three bytes in all.
   */
  public static final Long DEFAULT_LAST_PRE_FETCH_TIME = 0L;

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final Integer DEFAULT_APP_ID = 0;

  public static final Integer DEFAULT_POS_TYPE = 0;

  public static final Long DEFAULT_APP_VERSION_CODE = 0L;

  public static final String DEFAULT_SSO_ID = "";

  public static final String DEFAULT_MODEL = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_ROM_VERSION = "";

  public static final String DEFAULT_ANDROID_VERSION = "";

  public static final String DEFAULT_SDK_VERSION = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_SYSTEM_ID = "";

  public static final String DEFAULT_CATEGORY = "";

  public static final String DEFAULT_APP_VERSION = "";

  public static final String DEFAULT_NETWORK_ID = "";

  public static final String DEFAULT_IMEI = "";

  public static final String DEFAULT_ENTER_ID = "";

  public static final String DEFAULT_SHOW_STAT = "";

  public static final String DEFAULT_POS_ID = "";

  /**
   * Convenience constructor for a message with no unknown fields. It forwards every argument
   * together with ByteString.EMPTY.
   */
  public AdListRequest(String imei, String ssoId, String model, String osVersion, String romVersion, String androidVersion, String sdkVersion, String channel, String systemId, String category, String appVersion, String networkId, List<String> pkgNames, String enterId, String showStat, Long lastPreFetchTime, String posId, Integer width, Integer height, Integer appId, Integer posType, List<Integer> adPosIds, InstantInfo instant, String ouId, String duId, SystemInfo systemInfo, String anId, Long appVersionCode, Location location, String guId) {
    this(imei, ssoId, model, osVersion, romVersion, androidVersion, sdkVersion, channel, systemId, category, appVersion, networkId, pkgNames, enterId, showStat, lastPreFetchTime, posId, width, height, appId, posType, adPosIds, instant, ouId, duId, systemInfo, anId, appVersionCode, location, guId, ByteString.EMPTY);
  }

  /**
   * Full constructor used by buildRequest. super receives the adapter and the raw unknown-field
   * bytes, which encode later writes back after the known fields.
   */
  public AdListRequest(String imei, String ssoId, String model, String osVersion, String romVersion, String androidVersion, String sdkVersion, String channel, String systemId, String category, String appVersion, String networkId, List<String> pkgNames, String enterId, String showStat, Long lastPreFetchTime, String posId, Integer width, Integer height, Integer appId, Integer posType, List<Integer> adPosIds, InstantInfo instant, String ouId, String duId, SystemInfo systemInfo, String anId, Long appVersionCode, Location location, String guId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imei = imei;
    this.ssoId = ssoId;
    this.model = model;
    this.osVersion = osVersion;
    this.romVersion = romVersion;
    this.androidVersion = androidVersion;
    this.sdkVersion = sdkVersion;
    this.channel = channel;
    this.systemId = systemId;
    this.category = category;
    this.appVersion = appVersion;
    this.networkId = networkId;
    // Both lists pass through Internal.immutableCopyOf. equals, hashCode, toString and the adapter
    // call methods on these two fields with no null check, so they are relied on to be lists.
    this.pkgNames = Internal.immutableCopyOf("pkgNames", pkgNames);
    this.enterId = enterId;
    this.showStat = showStat;
    this.lastPreFetchTime = lastPreFetchTime;
    this.posId = posId;
    this.width = width;
    this.height = height;
    this.appId = appId;
    this.posType = posType;
    this.adPosIds = Internal.immutableCopyOf("adPosIds", adPosIds);
    this.instant = instant;
    this.ouId = ouId;
    this.duId = duId;
    this.systemInfo = systemInfo;
    this.anId = anId;
    this.appVersionCode = appVersionCode;
    this.location = location;
    this.guId = guId;
  }

  /**
   * Returns a new builder loaded with this message's values. Scalars and nested messages are
   * assigned by reference. The two lists go through Internal.copyOf so the builder holds lists it
   * can add to. newBuilder and redact both start here.
   */
  public AdListRequestBuilder toBuilder() {
    AdListRequestBuilder builder = new AdListRequestBuilder();
    builder.imei = this.imei;
    builder.ssoId = this.ssoId;
    builder.model = this.model;
    builder.osVersion = this.osVersion;
    builder.romVersion = this.romVersion;
    builder.androidVersion = this.androidVersion;
    builder.sdkVersion = this.sdkVersion;
    builder.channel = this.channel;
    builder.systemId = this.systemId;
    builder.category = this.category;
    builder.appVersion = this.appVersion;
    builder.networkId = this.networkId;
    builder.pkgNames = Internal.copyOf("pkgNames", this.pkgNames);
    builder.enterId = this.enterId;
    builder.showStat = this.showStat;
    builder.lastPreFetchTime = this.lastPreFetchTime;
    builder.posId = this.posId;
    builder.width = this.width;
    builder.height = this.height;
    builder.appId = this.appId;
    builder.posType = this.posType;
    builder.adPosIds = Internal.copyOf("adPosIds", this.adPosIds);
    builder.instant = this.instant;
    builder.ouId = this.ouId;
    builder.duId = this.duId;
    builder.systemInfo = this.systemInfo;
    builder.anId = this.anId;
    builder.appVersionCode = this.appVersionCode;
    builder.location = this.location;
    builder.guId = this.guId;
    // Carries the unknown-field bytes over, so a message rebuilt from this builder still writes
    // the tags this class has no case for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over every field plus the unknown fields.
   */
  @Override
  public boolean equals(Object other) {
    // Identity shortcut that skips the field-by-field comparison.
    if (other == this) {
      return true;
 } else if (!(other instanceof AdListRequest)) {
      // instanceof also rejects null. Because the class is final, no subclass instance can reach
      // the comparison below.
      return false;
    } else {
      AdListRequest o = (AdListRequest)other;
      // Unknown fields take part in the comparison, so two messages with equal known fields but
      // different unrecognized tags are not equal. Internal.equals allows null on either side for
      // scalars and nested messages, while the two lists are compared directly with List.equals.
      return (unknownFields().equals(o.unknownFields())) && Internal.equals(this.imei, o.imei) && Internal.equals(this.ssoId, o.ssoId) && Internal.equals(this.model, o.model) && Internal.equals(this.osVersion, o.osVersion) && Internal.equals(this.romVersion, o.romVersion) && Internal.equals(this.androidVersion, o.androidVersion) && Internal.equals(this.sdkVersion, o.sdkVersion) && Internal.equals(this.channel, o.channel) && Internal.equals(this.systemId, o.systemId) && Internal.equals(this.category, o.category) && Internal.equals(this.appVersion, o.appVersion) && Internal.equals(this.networkId, o.networkId) && this.pkgNames.equals(o.pkgNames) && Internal.equals(this.enterId, o.enterId) && Internal.equals(this.showStat, o.showStat) && Internal.equals(this.lastPreFetchTime, o.lastPreFetchTime) && Internal.equals(this.posId, o.posId) && Internal.equals(this.width, o.width) && Internal.equals(this.height, o.height) && Internal.equals(this.appId, o.appId) && Internal.equals(this.posType, o.posType) && this.adPosIds.equals(o.adPosIds) && Internal.equals(this.instant, o.instant) && Internal.equals(this.ouId, o.ouId) && Internal.equals(this.duId, o.duId) && Internal.equals(this.systemInfo, o.systemInfo) && Internal.equals(this.anId, o.anId) && Internal.equals(this.appVersionCode, o.appVersionCode) && Internal.equals(this.location, o.location) && Internal.equals(this.guId, o.guId);
    }
  }

  /**
   * Computes the hash once and caches it, so it stays consistent with equals.
   */
  @Override
  public int hashCode() {
    // hashCode here is the cache field inherited from Message, where 0 means not yet computed. All
    // fields are final, so a cached value never goes stale. A message whose hash actually comes
    // out as 0 is simply recomputed on each call.
    int result = this.hashCode;
    if (result == 0) {
      // Starts from the unknown fields' hash and folds in each field as result * 37 + fieldHash,
      // using 0 for null. Reordering these lines changes the numbers but not correctness, as long
      // as equals covers the same fields.
      result = this.unknownFields().hashCode();
      result = result * 37 + (this.imei != null ? this.imei.hashCode() : 0);
      result = result * 37 + (this.ssoId != null ? this.ssoId.hashCode() : 0);
      result = result * 37 + (this.model != null ? this.model.hashCode() : 0);
      result = result * 37 + (this.osVersion != null ? this.osVersion.hashCode() : 0);
      result = result * 37 + (this.romVersion != null ? this.romVersion.hashCode() : 0);
      result = result * 37 + (this.androidVersion != null ? this.androidVersion.hashCode() : 0);
      result = result * 37 + (this.sdkVersion != null ? this.sdkVersion.hashCode() : 0);
      result = result * 37 + (this.channel != null ? this.channel.hashCode() : 0);
      result = result * 37 + (this.systemId != null ? this.systemId.hashCode() : 0);
      result = result * 37 + (this.category != null ? this.category.hashCode() : 0);
      result = result * 37 + (this.appVersion != null ? this.appVersion.hashCode() : 0);
      result = result * 37 + (this.networkId != null ? this.networkId.hashCode() : 0);
      // The list hash is used even for an empty list. By the List.hashCode contract an empty list
      // hashes to 1, not 0.
      result = result * 37 + this.pkgNames.hashCode();
      result = result * 37 + (this.enterId != null ? this.enterId.hashCode() : 0);
      result = result * 37 + (this.showStat != null ? this.showStat.hashCode() : 0);
      result = result * 37 + (this.lastPreFetchTime != null ? this.lastPreFetchTime.hashCode() : 0);
      result = result * 37 + (this.posId != null ? this.posId.hashCode() : 0);
      result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
      result = result * 37 + (this.height != null ? this.height.hashCode() : 0);
      result = result * 37 + (this.appId != null ? this.appId.hashCode() : 0);
      result = result * 37 + (this.posType != null ? this.posType.hashCode() : 0);
      result = result * 37 + this.adPosIds.hashCode();
      result = result * 37 + (this.instant != null ? this.instant.hashCode() : 0);
      result = result * 37 + (this.ouId != null ? this.ouId.hashCode() : 0);
      result = result * 37 + (this.duId != null ? this.duId.hashCode() : 0);
      result = result * 37 + (this.systemInfo != null ? this.systemInfo.hashCode() : 0);
      result = result * 37 + (this.anId != null ? this.anId.hashCode() : 0);
      result = result * 37 + (this.appVersionCode != null ? this.appVersionCode.hashCode() : 0);
      result = result * 37 + (this.location != null ? this.location.hashCode() : 0);
      result = result * 37 + (this.guId != null ? this.guId.hashCode() : 0);
      this.hashCode = result;
    }

    return result;
  }

  /**
   * Meets Message's untyped builder hook by returning the typed builder from toBuilder.
   */
  @Override
  public Message.Builder newBuilder() {
    return toBuilder();
  }

  /**
   * Lists only the fields that are set. A null scalar or nested message and an empty list are all
   * left out.
   */
  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". The final replace turns the first of
    // these into the class prefix.
    StringBuilder builder = new StringBuilder();
    if (this.imei != null) {
      builder.append(", imei=").append(this.imei);
    }

    if (this.ssoId != null) {
      builder.append(", ssoId=").append(this.ssoId);
    }

    if (this.model != null) {
      builder.append(", model=").append(this.model);
    }

    if (this.osVersion != null) {
      builder.append(", osVersion=").append(this.osVersion);
    }

    if (this.romVersion != null) {
      builder.append(", romVersion=").append(this.romVersion);
    }

    if (this.androidVersion != null) {
      builder.append(", androidVersion=").append(this.androidVersion);
    }

    if (this.sdkVersion != null) {
      builder.append(", sdkVersion=").append(this.sdkVersion);
    }

    if (this.channel != null) {
      builder.append(", channel=").append(this.channel);
    }

    if (this.systemId != null) {
      builder.append(", systemId=").append(this.systemId);
    }

    if (this.category != null) {
      builder.append(", category=").append(this.category);
    }

    if (this.appVersion != null) {
      builder.append(", appVersion=").append(this.appVersion);
    }

    if (this.networkId != null) {
      builder.append(", networkId=").append(this.networkId);
    }

    if (!this.pkgNames.isEmpty()) {
      builder.append(", pkgNames=").append(this.pkgNames);
    }

    if (this.enterId != null) {
      builder.append(", enterId=").append(this.enterId);
    }

    if (this.showStat != null) {
      builder.append(", showStat=").append(this.showStat);
    }

    if (this.lastPreFetchTime != null) {
      builder.append(", lastPreFetchTime=").append(this.lastPreFetchTime);
    }

    if (this.posId != null) {
      builder.append(", posId=").append(this.posId);
    }

    // width and height print under the short keys w and h, unlike every other field.
    if (this.width != null) {
      builder.append(", w=").append(this.width);
    }

    if (this.height != null) {
      builder.append(", h=").append(this.height);
    }

    if (this.appId != null) {
      builder.append(", appId=").append(this.appId);
    }

    if (this.posType != null) {
      builder.append(", posType=").append(this.posType);
    }

    if (!this.adPosIds.isEmpty()) {
      builder.append(", adPosIds=").append(this.adPosIds);
    }

    if (this.instant != null) {
      builder.append(", instant=").append(this.instant);
    }

    if (this.ouId != null) {
      builder.append(", ouId=").append(this.ouId);
    }

    if (this.duId != null) {
      builder.append(", duId=").append(this.duId);
    }

    if (this.systemInfo != null) {
      builder.append(", systemInfo=").append(this.systemInfo);
    }

    if (this.anId != null) {
      builder.append(", anId=").append(this.anId);
    }

    if (this.appVersionCode != null) {
      builder.append(", appVersionCode=").append(this.appVersionCode);
    }

    if (this.location != null) {
      builder.append(", location=").append(this.location);
    }

    if (this.guId != null) {
      builder.append(", guId=").append(this.guId);
    }

    // Swaps the first two characters for the prefix. With imei "a" and width 5 the buffer holds ",
    // imei=a, w=5", which becomes "AdListRequest{imei=a, w=5}". When no field is set the buffer is
    // empty, replace clamps its end to length 0, and the result is "AdListRequest{}".
    return builder.replace(0, 2, "AdListRequest{").append('}').toString();
  }

  /**
   * Maps AdListRequest to and from protobuf bytes. LENGTH_DELIMITED is the wire type used when
   * this message is nested inside another.
   */
  private static final class AdListRequestAdapter extends ProtoAdapter<AdListRequest> {
    AdListRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AdListRequest.class);
    }

    /**
     * Byte count of the encoded message, which Wire uses as the length prefix when this message is
     * embedded.
     */
    @Override
    public int encodedSize(AdListRequest value) {
      // Adds the key-plus-value size of each non-null field, in the same order and with the same
      // null checks as encode, then the raw unknown bytes. A repeated adapter counts one tagged
      // entry per element, and an empty list counts 0. A field added to encode but not here would
      // make an embedding message declare the wrong length.
      return (value.imei != null ? STRING.encodedSizeWithTag(1, value.imei) : 0) + (value.ssoId != null ? STRING.encodedSizeWithTag(2, value.ssoId) : 0) + (value.model != null ? STRING.encodedSizeWithTag(3, value.model) : 0) + (value.osVersion != null ? STRING.encodedSizeWithTag(4, value.osVersion) : 0) + (value.romVersion != null ? STRING.encodedSizeWithTag(5, value.romVersion) : 0) + (value.androidVersion != null ? STRING.encodedSizeWithTag(6, value.androidVersion) : 0) + (value.sdkVersion != null ? STRING.encodedSizeWithTag(7, value.sdkVersion) : 0) + (value.channel != null ? STRING.encodedSizeWithTag(8, value.channel) : 0) + (value.systemId != null ? STRING.encodedSizeWithTag(9, value.systemId) : 0) + (value.category != null ? STRING.encodedSizeWithTag(10, value.category) : 0) + (value.appVersion != null ? STRING.encodedSizeWithTag(11, value.appVersion) : 0) + (value.networkId != null ? STRING.encodedSizeWithTag(12, value.networkId) : 0) + STRING.asRepeated().encodedSizeWithTag(13, value.pkgNames) + (value.enterId != null ? STRING.encodedSizeWithTag(14, value.enterId) : 0) + (value.showStat != null ? STRING.encodedSizeWithTag(15, value.showStat) : 0) + (value.lastPreFetchTime != null ? INT64.encodedSizeWithTag(16, value.lastPreFetchTime) : 0) + (value.posId != null ? STRING.encodedSizeWithTag(18, value.posId) : 0) + (value.width != null ? INT32.encodedSizeWithTag(19, value.width) : 0) + (value.height != null ? INT32.encodedSizeWithTag(20, value.height) : 0) + (value.appId != null ? INT32.encodedSizeWithTag(21, value.appId) : 0) + (value.posType != null ? INT32.encodedSizeWithTag(22, value.posType) : 0) + INT32.asRepeated().encodedSizeWithTag(23, value.adPosIds) + (value.instant != null ? InstantInfo.ADAPTER.encodedSizeWithTag(24, value.instant) : 0) + (value.ouId != null ? STRING.encodedSizeWithTag(25, value.ouId) : 0) + (value.duId != null ? STRING.encodedSizeWithTag(26, value.duId) : 0) + (value.systemInfo != null ? SystemInfo.ADAPTER.encodedSizeWithTag(27, value.systemInfo) : 0) + (value.anId != null ? STRING.encodedSizeWithTag(28, value.anId) : 0) + (value.appVersionCode != null ? INT64.encodedSizeWithTag(29, value.appVersionCode) : 0) + (value.location != null ? Location.ADAPTER.encodedSizeWithTag(30, value.location) : 0) + (value.guId != null ? STRING.encodedSizeWithTag(34, value.guId) : 0) + value.unknownFields().size();
    }

    /**
     * Writes the fields in ascending tag order, each one only when it is non-null.
     */
    @Override
    public void encode(ProtoWriter writer, AdListRequest value) throws IOException {
      if (value.imei != null) {
        STRING.encodeWithTag(writer, 1, value.imei);
      }

      if (value.ssoId != null) {
        STRING.encodeWithTag(writer, 2, value.ssoId);
      }

      if (value.model != null) {
        STRING.encodeWithTag(writer, 3, value.model);
      }

      if (value.osVersion != null) {
        STRING.encodeWithTag(writer, 4, value.osVersion);
      }

      if (value.romVersion != null) {
        STRING.encodeWithTag(writer, 5, value.romVersion);
      }

      if (value.androidVersion != null) {
        STRING.encodeWithTag(writer, 6, value.androidVersion);
      }

      if (value.sdkVersion != null) {
        STRING.encodeWithTag(writer, 7, value.sdkVersion);
      }

      if (value.channel != null) {
        STRING.encodeWithTag(writer, 8, value.channel);
      }

      if (value.systemId != null) {
        STRING.encodeWithTag(writer, 9, value.systemId);
      }

      if (value.category != null) {
        STRING.encodeWithTag(writer, 10, value.category);
      }

      if (value.appVersion != null) {
        STRING.encodeWithTag(writer, 11, value.appVersion);
      }

      if (value.networkId != null) {
        STRING.encodeWithTag(writer, 12, value.networkId);
      }

      // The repeated adapter writes one tag-13 entry per element and nothing for an empty list.
      // Like encodedSize, it is called without a null check.
      STRING.asRepeated().encodeWithTag(writer, 13, value.pkgNames);
      if (value.enterId != null) {
        STRING.encodeWithTag(writer, 14, value.enterId);
      }

      if (value.showStat != null) {
        STRING.encodeWithTag(writer, 15, value.showStat);
      }

      if (value.lastPreFetchTime != null) {
        INT64.encodeWithTag(writer, 16, value.lastPreFetchTime);
      }

      if (value.posId != null) {
        STRING.encodeWithTag(writer, 18, value.posId);
      }

      if (value.width != null) {
        INT32.encodeWithTag(writer, 19, value.width);
      }

      if (value.height != null) {
        INT32.encodeWithTag(writer, 20, value.height);
      }

      if (value.appId != null) {
        INT32.encodeWithTag(writer, 21, value.appId);
      }

      if (value.posType != null) {
        INT32.encodeWithTag(writer, 22, value.posType);
      }

      // asRepeated, not asPacked, so each id gets its own tag-23 key. This matches decode, which
      // reads one INT32 for each tag 23.
      INT32.asRepeated().encodeWithTag(writer, 23, value.adPosIds);
      if (value.instant != null) {
        InstantInfo.ADAPTER.encodeWithTag(writer, 24, value.instant);
      }

      if (value.ouId != null) {
        STRING.encodeWithTag(writer, 25, value.ouId);
      }

      if (value.duId != null) {
        STRING.encodeWithTag(writer, 26, value.duId);
      }

      if (value.systemInfo != null) {
        SystemInfo.ADAPTER.encodeWithTag(writer, 27, value.systemInfo);
      }

      if (value.anId != null) {
        STRING.encodeWithTag(writer, 28, value.anId);
      }

      if (value.appVersionCode != null) {
        INT64.encodeWithTag(writer, 29, value.appVersionCode);
      }

      if (value.location != null) {
        Location.ADAPTER.encodeWithTag(writer, 30, value.location);
      }

      if (value.guId != null) {
        STRING.encodeWithTag(writer, 34, value.guId);
      }

      // Unknown fields are written last, after tag 34, whatever their own tag numbers are.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message from the reader into a fresh builder and builds it when the reader reports
     * the end of the message.
     */
    @Override
    public AdListRequest decode(ProtoReader reader) throws IOException {
      AdListRequest.AdListRequestBuilder builder = new AdListRequest.AdListRequestBuilder();
      // The token from beginMessage must be handed back to endMessage once this message's bytes
      // are used up.
      long token = reader.beginMessage();

      while(true) {
        int tag = reader.nextTag();
        // nextTag returns -1 at the end of this message. Only then is the token closed and the
        // request built.
        if (tag == -1) {
          reader.endMessage(token);
          return builder.buildRequest();
        }

        // Scalar tags go through setters, so if a tag occurs twice the last value wins. Tags 13
        // and 23 append to the builder's lists instead, and a second tag 24, 27 or 30 replaces the
        // earlier nested message rather than merging with it.
        switch(tag) {
          case 1:
            builder.setImei(STRING.decode(reader));
            break;
          case 2:
            builder.setSsoId(STRING.decode(reader));
            break;
          case 3:
            builder.setModel(STRING.decode(reader));
            break;
          case 4:
            builder.setOsVersion(STRING.decode(reader));
            break;
          case 5:
            builder.setRomVersion(STRING.decode(reader));
            break;
          case 6:
            builder.setAndroidVersion(STRING.decode(reader));
            break;
          case 7:
            builder.setSdkVersion(STRING.decode(reader));
            break;
          case 8:
            builder.setChannel(STRING.decode(reader));
            break;
          case 9:
            builder.setSystemId(STRING.decode(reader));
            break;
          case 10:
            builder.setCategory(STRING.decode(reader));
            break;
          case 11:
            builder.setAppVersion(STRING.decode(reader));
            break;
          case 12:
            builder.setNetworkId(STRING.decode(reader));
            break;
          // pkgNames
          case 13:
            // Adds to the builder's list directly. This relies on the builder constructor having
            // already created a mutable list.
            builder.pkgNames.add(STRING.decode(reader));
            break;
          case 14:
            builder.setEnterId(STRING.decode(reader));
            break;
          case 15:
            builder.setShowStat(STRING.decode(reader));
            break;
          case 16:
            builder.setLastPreFetchTime(INT64.decode(reader));
            break;
          case 18:
            builder.setPosId(STRING.decode(reader));
            break;
          case 19:
            builder.setWidth(INT32.decode(reader));
            break;
          case 20:
            builder.setHeight(INT32.decode(reader));
            break;
          case 21:
            builder.setAppId(INT32.decode(reader));
            break;
          case 22:
            builder.setPosType(INT32.decode(reader));
            break;
          case 23:
            builder.adPosIds.add(INT32.decode(reader));
            break;
          case 24:
            builder.setInstant(InstantInfo.ADAPTER.decode(reader));
            break;
          case 25:
            builder.setOuId(STRING.decode(reader));
            break;
          case 26:
            builder.setDuId(STRING.decode(reader));
            break;
          case 27:
            builder.setSystemInfo(SystemInfo.ADAPTER.decode(reader));
            break;
          case 28:
            builder.setAnId(STRING.decode(reader));
            break;
          case 29:
            builder.setAppVersionCode(INT64.decode(reader));
            break;
          case 30:
            builder.setLocation(Location.ADAPTER.decode(reader));
            break;
          case 34:
            builder.setGuId(STRING.decode(reader));
            break;
          // Any other tag, including 17 and 31 to 33, is kept as an unknown field so that encode
          // can write it back.
          default:
            // Reads the wire type of the pending field and decodes it with the raw adapter for
            // that type, so the bytes are consumed without knowing the field's meaning.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }

    /**
     * Builds a copy meant for logging or display.
     */
    @Override
    public AdListRequest redact(AdListRequest value) {
      // Starts from a copy. It redacts each non-null nested message through its own adapter. No
      // top-level field here carries a redaction marker, so strings such as imei are kept as they
      // are.
      AdListRequest.AdListRequestBuilder builder = value.toBuilder();
      if (builder.instant != null) {
        builder.instant = InstantInfo.ADAPTER.redact(builder.instant);
      }

      if (builder.systemInfo != null) {
        builder.systemInfo = SystemInfo.ADAPTER.redact(builder.systemInfo);
      }

      if (builder.location != null) {
        builder.location = Location.ADAPTER.redact(builder.location);
      }

      // Unknown fields are dropped entirely, because their contents cannot be redacted field by
      // field.
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }

  /**
   * Mutable staging object with public fields. decode writes into pkgNames and adPosIds directly,
   * so both must already be mutable lists before decode or buildRequest runs.
   */
  public static final class AdListRequestBuilder extends Message.Builder {
    public String imei;

    public String ssoId;

    public String model;

    public String osVersion;

    public String romVersion;

    public String androidVersion;

    public String sdkVersion;

    public String channel;

    public String systemId;

    public String category;

    public String appVersion;

    public String networkId;

    public List<String> pkgNames;

    public String enterId;

    public String showStat;

    public Long lastPreFetchTime;

    public String posId;

    public Integer width;

    public Integer height;

    public Integer appId;

    public  Integer posType;

    public List<Integer> adPosIds;

    public InstantInfo instant;

    public String ouId;

    public String duId;

    public SystemInfo systemInfo;

    public String anId;

    public Long appVersionCode;

    public Location location;

    public String guId;

    /**
     * Both lists start empty and mutable, so decode's add calls work and buildRequest works even
     * when no list setter is ever called.
     */
    public AdListRequestBuilder() {
      super();
      pkgNames = Internal.newMutableList();
      adPosIds = Internal.newMutableList();
    }

    /**
     * Each setter only assigns the value and returns this for chaining. None of them checks the
     * value, and passing null clears the field so that encode leaves it out.
     */
    public AdListRequestBuilder setImei(String imei) {
      this.imei = imei;
      return this;
    }

    public AdListRequestBuilder setSsoId(String ssoId) {
      this.ssoId = ssoId;
      return this;
    }

    public AdListRequestBuilder setModel(String model) {
      this.model = model;
      return this;
    }

    public AdListRequestBuilder setOsVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public AdListRequestBuilder setRomVersion(String romVersion) {
      this.romVersion = romVersion;
      return this;
    }

    public AdListRequestBuilder setAndroidVersion(String androidVersion) {
      this.androidVersion = androidVersion;
      return this;
    }

    public AdListRequestBuilder setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }

    public AdListRequestBuilder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public AdListRequestBuilder setSystemId(String systemId) {
      this.systemId = systemId;
      return this;
    }

    public AdListRequestBuilder setCategory(String category) {
      this.category = category;
      return this;
    }

    public AdListRequestBuilder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public AdListRequestBuilder setNetworkId(String networkId) {
      this.networkId = networkId;
      return this;
    }

    /**
     * Checks every element for null, then keeps the caller's list itself. Later adds through this
     * builder go into that list, and an unmodifiable list would reject them.
     */
    public AdListRequestBuilder setPkgNames(List<String> pkgNames) {
      Internal.checkElementsNotNull(pkgNames);
      this.pkgNames = pkgNames;
      return this;
    }

    public AdListRequestBuilder setEnterId(String enterId) {
      this.enterId = enterId;
      return this;
    }

    public AdListRequestBuilder setShowStat(String showStat) {
      this.showStat = showStat;
      return this;
    }

    public AdListRequestBuilder setLastPreFetchTime(Long lastPreFetchTime) {
      this.lastPreFetchTime = lastPreFetchTime;
      return this;
    }

    public AdListRequestBuilder setPosId(String posId) {
      this.posId = posId;
      return this;
    }

    public AdListRequestBuilder setWidth(Integer width) {
      this.width = width;
      return this;
    }

    public AdListRequestBuilder setHeight(Integer height) {
      this.height = height;
      return this;
    }

    public AdListRequestBuilder setAppId(Integer appId) {
      this.appId = appId;
      return this;
    }

    public AdListRequestBuilder setPosType(Integer posType) {
      this.posType = posType;
      return this;
    }

    /**
     * Same rule as setPkgNames: elements are checked for null, and the caller's list is kept as it
     * is.
     */
    public AdListRequestBuilder setAdPosIds(List<Integer> adPosIds) {
      Internal.checkElementsNotNull(adPosIds);
      this.adPosIds = adPosIds;
      return this;
    }

    public AdListRequestBuilder setInstant(InstantInfo instant) {
      this.instant = instant;
      return this;
    }

    public AdListRequestBuilder setOuId(String ouId) {
      this.ouId = ouId;
      return this;
    }

    public AdListRequestBuilder setDuId(String duId) {
      this.duId = duId;
      return this;
    }


    public AdListRequestBuilder setSystemInfo(SystemInfo systemInfo) {
      this.systemInfo = systemInfo;
      return this;
    }

    public AdListRequestBuilder setAnId(String anId) {
      this.anId = anId;
      return this;
    }

    public AdListRequestBuilder setAppVersionCode(Long appVersionCode) {
      this.appVersionCode = appVersionCode;
      return this;
    }

    public AdListRequestBuilder setLocation(Location location) {
      this.location = location;
      return this;
    }


    public AdListRequestBuilder setGuId(String guId) {
      this.guId = guId;
      return this;
    }

    /**
     * Message.Builder's generic build delegates to buildRequest, which returns the concrete type.
     */
    @Override
    public Message build() {
      return buildRequest();
    }

    /**
     * Hands every current field value, plus the unknown fields gathered by addUnknownField during
     * decode or by addUnknownFields in toBuilder, to the full constructor.
     */
    public AdListRequest buildRequest() {
      return new AdListRequest(imei, ssoId, model, osVersion, romVersion, androidVersion, sdkVersion, channel, systemId, category, appVersion, networkId, pkgNames, enterId, showStat, lastPreFetchTime, posId, width, height, appId, posType, adPosIds, instant, ouId, duId, systemInfo, anId, appVersionCode, location, guId, super.buildUnknownFields());
    }
  }
}
