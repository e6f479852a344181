/*
 * Defines an immutable protobuf message on the Wire runtime with twenty-four numbered fields:
 * strings, int32 and int64 scalars, two repeated lists and one nested InstantInfo message. Values
 * are gathered in the Builder, fixed by the constructor, and turned into bytes or read back by the
 * nested adapter, which the static ADAPTER exposes. Encoding skips null fields and empty lists,
 * writes fields in tag order, and appends any unknown fields kept from decoding, so a
 * decode-then-encode round trip keeps tags this class does not declare. equals, hashCode,
 * toString, newBuilder, encodedSize, encode and decode each list every field, so a new field must
 * be added to all of them and to the Builder.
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

public final class AdListRequest extends Message<AdListRequest, AdListRequest.Builder> {
    public static final ProtoAdapter<AdListRequest> ADAPTER = new AdListRequestAdapter();
    /**
     * Pins the Java serialization version of the Message superclass so serialized forms stay
     * readable while this class keeps the same shape.
     */
    private static final long serialVersionUID = 0;
    /**
     * These constants hold empty or zero values, but the constructor and Builder never apply them:
     * a field that is not set stays null and is left off the wire, not written as empty or zero.
     */
    public static final String DEFAULT_IMEI = "";
    public static final String DEFAULT_SSOID = "";
    public static final String DEFAULT_MODEL = "";
    public static final String DEFAULT_OSVERSION = "";
    public static final String DEFAULT_ROMVERSION = "";
    public static final String DEFAULT_ANDROIDVERSION = "";
    public static final String DEFAULT_SDKVERSION = "";
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_SYSTEMID = "";
    public static final String DEFAULT_CATEGORY = "";
    public static final String DEFAULT_APPVERSION = "";
    public static final String DEFAULT_NETWORKID = "";
    public static final String DEFAULT_ENTERID = "";
    public static final String DEFAULT_SHOWSTAT = "";
    public static final Long DEFAULT_LASTPREFETCHTIME = 0L;
    public static final Integer DEFAULT_ADPOSID = 0;
    public static final String DEFAULT_POSID = "";
    public static final Integer DEFAULT_W = 0;
    public static final Integer DEFAULT_H = 0;
    public static final Integer DEFAULT_APPID = 0;
    public static final Integer DEFAULT_POSTYPE = 0;
    /**
     * The tag number, not the Java field name, identifies the value on the wire, so changing a tag
     * here breaks exchange with any peer that still uses the old number; the adapter string names
     * the ProtoAdapter Wire's runtime uses for this field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String imei;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String ssoId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String model;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String osVersion;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String romVersion;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String androidVersion;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String sdkVersion;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String channel;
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
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String appVersion;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String networkId;
    /**
     * REPEATED means each package name is written as its own tag-13 record, and each tag-13 record
     * read is appended in arrival order.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13,
            label = WireField.Label.REPEATED
    )
    public final List<String> pkgNames;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14
    )
    public final String enterId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 15
    )
    public final String showStat;
    /**
     * Encoded as an int64 varint, so small non-negative values are short: 0 takes one byte after
     * the key, 300 takes two, and any negative value takes ten.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 16
    )
    public final Long lastPreFetchTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 17
    )
    public final Integer adPosId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 18
    )
    public final String posId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 19
    )
    public final Integer w;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 20
    )
    public final Integer h;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 21
    )
    public final Integer appId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 22
    )
    public final Integer posType;
    /**
     * Repeated int32 values, each written under its own tag 23 by encode; an empty list writes
     * nothing and decodes back as empty, not null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 23,
            label = WireField.Label.REPEATED
    )
    public final List<Integer> adPosIds;
    /**
     * A nested message coded by InstantInfo's own adapter and written length-prefixed under tag
     * 24; null leaves the tag out.
     */
    @WireField(
            adapter = "com.oppo.acs.proto.InstantInfo#ADAPTER",
            tag = 24
    )
    public final InstantInfo instant;

    /**
     * Convenience constructor for fresh messages: it forwards every argument and supplies
     * ByteString.EMPTY, so the message carries no unknown fields.
     */
    public AdListRequest(String imei, String ssoId, String model, String osVersion, String romVersion, String androidVersion, String sdkVersion, String channel, String systemId, String category, String appVersion, String networkId, List<String> pkgNames, String enterId, String showStat, Long lastPreFetchTime, Integer adPosId, String posId, Integer w, Integer h, Integer appId, Integer posType, List<Integer> adPosIds, InstantInfo instant) {
        this(imei, ssoId, model, osVersion, romVersion, androidVersion, sdkVersion, channel, systemId, category, appVersion, networkId, pkgNames, enterId, showStat, lastPreFetchTime, adPosId, posId, w, h, appId, posType, adPosIds, instant, ByteString.EMPTY);
    }

    /**
     * Main constructor used by the Builder and by decode; it keeps unknownFields so bytes for tags
     * this class does not know survive a later encode.
     */
    public AdListRequest(String imei, String ssoId, String model, String osVersion, String romVersion, String androidVersion, String sdkVersion, String channel, String systemId, String category, String appVersion, String networkId, List<String> pkgNames, String enterId, String showStat, Long lastPreFetchTime, Integer adPosId, String posId, Integer w, Integer h, Integer appId, Integer posType, List<Integer> adPosIds, InstantInfo instant, ByteString unknownFields) {
        // Must run first: the superclass stores the adapter and unknown fields that
        // unknownFields(), hashCode caching and serialization depend on.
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
        // Lists go through Internal.immutableCopyOf with their field name, while scalars and the
        // nested message are stored exactly as given, including null.
        this.pkgNames = Internal.immutableCopyOf("pkgNames", pkgNames);
        this.enterId = enterId;
        this.showStat = showStat;
        this.lastPreFetchTime = lastPreFetchTime;
        this.adPosId = adPosId;
        this.posId = posId;
        this.w = w;
        this.h = h;
        this.appId = appId;
        this.posType = posType;
        this.adPosIds = Internal.immutableCopyOf("adPosIds", adPosIds);
        this.instant = instant;
    }

    /**
     * Rebuilds a Builder holding this message's values so a caller can change a few fields and
     * build a new message while this one stays untouched.
     */
    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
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
        // Lists go through Internal.copyOf so the Builder gets a list it can add to; the immutable
        // lists held by this message are not handed over directly.
        builder.pkgNames = Internal.copyOf("pkgNames", this.pkgNames);
        builder.enterId = this.enterId;
        builder.showStat = this.showStat;
        builder.lastPreFetchTime = this.lastPreFetchTime;
        builder.adPosId = this.adPosId;
        builder.posId = this.posId;
        builder.w = this.w;
        builder.h = this.h;
        builder.appId = this.appId;
        builder.posType = this.posType;
        builder.adPosIds = Internal.copyOf("adPosIds", this.adPosIds);
        builder.instant = this.instant;
        // Carries the unknown-field bytes into the Builder, so rebuilding keeps tags that decode
        // could not map to a field.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown-field bytes and all twenty-four fields match;
     * returning early on the same reference skips that comparison.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdListRequest)) {
            return false;
        } else {
            AdListRequest o = (AdListRequest)other;
            // Internal.equals treats two nulls as equal and null versus a value as different; the
            // lists use List.equals, so the same elements in another order are unequal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.imei, o.imei) && Internal.equals(this.ssoId, o.ssoId) && Internal.equals(this.model, o.model) && Internal.equals(this.osVersion, o.osVersion) && Internal.equals(this.romVersion, o.romVersion) && Internal.equals(this.androidVersion, o.androidVersion) && Internal.equals(this.sdkVersion, o.sdkVersion) && Internal.equals(this.channel, o.channel) && Internal.equals(this.systemId, o.systemId) && Internal.equals(this.category, o.category) && Internal.equals(this.appVersion, o.appVersion) && Internal.equals(this.networkId, o.networkId) && this.pkgNames.equals(o.pkgNames) && Internal.equals(this.enterId, o.enterId) && Internal.equals(this.showStat, o.showStat) && Internal.equals(this.lastPreFetchTime, o.lastPreFetchTime) && Internal.equals(this.adPosId, o.adPosId) && Internal.equals(this.posId, o.posId) && Internal.equals(this.w, o.w) && Internal.equals(this.h, o.h) && Internal.equals(this.appId, o.appId) && Internal.equals(this.posType, o.posType) && this.adPosIds.equals(o.adPosIds) && Internal.equals(this.instant, o.instant);
        }
    }

    /**
     * Must stay consistent with equals: every field compared there is mixed in here, so adding a
     * field to one method without the other breaks hash-based collections.
     */
    @Override
    public final int hashCode() {
        int result = this.hashCode;
        // The result is cached in the superclass's hashCode field, with 0 meaning not yet
        // computed; a message whose hash really is 0 is simply recomputed on each call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null; int
            // overflow wraps silently, which is harmless for hashing.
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
            // Lists contribute List.hashCode, which depends on element order, matching the
            // order-sensitive comparison in equals.
            result = result * 37 + this.pkgNames.hashCode();
            result = result * 37 + (this.enterId != null ? this.enterId.hashCode() : 0);
            result = result * 37 + (this.showStat != null ? this.showStat.hashCode() : 0);
            result = result * 37 + (this.lastPreFetchTime != null ? this.lastPreFetchTime.hashCode() : 0);
            result = result * 37 + (this.adPosId != null ? this.adPosId.hashCode() : 0);
            result = result * 37 + (this.posId != null ? this.posId.hashCode() : 0);
            result = result * 37 + (this.w != null ? this.w.hashCode() : 0);
            result = result * 37 + (this.h != null ? this.h.hashCode() : 0);
            result = result * 37 + (this.appId != null ? this.appId.hashCode() : 0);
            result = result * 37 + (this.posType != null ? this.posType.hashCode() : 0);
            result = result * 37 + this.adPosIds.hashCode();
            result = result * 37 + (this.instant != null ? this.instant.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Lists only non-null scalar fields and non-empty lists, each prefixed with ", ", in tag
     * order.
     */
    @Override
    public final String toString() {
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

        // Empty lists are left out the same way null scalars are, so an empty list and an unset
        // one print the same.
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

        if (this.adPosId != null) {
            builder.append(", adPosId=").append(this.adPosId);
        }

        if (this.posId != null) {
            builder.append(", posId=").append(this.posId);
        }

        if (this.w != null) {
            builder.append(", w=").append(this.w);
        }

        if (this.h != null) {
            builder.append(", h=").append(this.h);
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

        // Swaps the leading ", " for the class name: with only imei set to "x" the buffer is ",
        // imei=x" and the result is "AdListRequest{imei=x}"; with nothing set,
        // StringBuilder.replace clamps the end index to the empty length and the result is
        // "AdListRequest{}".
        return builder.replace(0, 2, "AdListRequest{").append('}').toString();
    }

    /**
     * Converts between AdListRequest and protobuf bytes; encodedSize, encode and decode must all
     * agree on the same tag numbers and adapters.
     */
    private static final class AdListRequestAdapter extends ProtoAdapter<AdListRequest> {
        AdListRequestAdapter() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded in another one:
            // its bytes are preceded by their length.
            super(FieldEncoding.LENGTH_DELIMITED, AdListRequest.class);
        }

        /**
         * Sums the bytes encode will write, and the two must match, because a length-prefixed
         * write uses this value as the length; for example imei "abc" under tag 1 costs a one-byte
         * key, a one-byte length and three bytes of text, which is five bytes.
         */
        @Override
        public final int encodedSize(AdListRequest value) {
            // Tags above 15 need a two-byte key: for tag 24 the key is (24 << 3) | 2, which is 194
            // and so takes two varint bytes; the repeated adapters return 0 for empty lists, and
            // the unknown fields add their raw size.
            return (value.imei != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.imei) : 0)
                    + (value.ssoId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ssoId) : 0)
                    + (value.model != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.model) : 0)
                    + (value.osVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.osVersion) : 0)
                    + (value.romVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.romVersion) : 0)
                    + (value.androidVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.androidVersion) : 0)
                    + (value.sdkVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sdkVersion) : 0)
                    + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.channel) : 0)
                    + (value.systemId != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.systemId) : 0)
                    + (value.category != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.category) : 0)
                    + (value.appVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.appVersion) : 0)
                    + (value.networkId != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.networkId) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.pkgNames)
                    + (value.enterId != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.enterId) : 0)
                    + (value.showStat != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.showStat) : 0)
                    + (value.lastPreFetchTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(16, value.lastPreFetchTime) : 0)
                    + (value.adPosId != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.adPosId) : 0)
                    + (value.posId != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.posId) : 0)
                    + (value.w != null ? ProtoAdapter.INT32.encodedSizeWithTag(19, value.w) : 0)
                    + (value.h != null ? ProtoAdapter.INT32.encodedSizeWithTag(20, value.h) : 0)
                    + (value.appId != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.appId) : 0)
                    + (value.posType != null ? ProtoAdapter.INT32.encodedSizeWithTag(22, value.posType) : 0)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(23, value.adPosIds)
                    + (value.instant != null ? InstantInfo.ADAPTER.encodedSizeWithTag(24, value.instant) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes only non-null fields and non-empty lists, in ascending tag order, then the
         * unknown-field bytes; it must write exactly the bytes counted by encodedSize.
         */
        @Override
        public final void encode(ProtoWriter writer, AdListRequest value) throws IOException {
            if (value.imei != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imei);
            }

            if (value.ssoId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ssoId);
            }

            if (value.model != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.model);
            }

            if (value.osVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.osVersion);
            }

            if (value.romVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.romVersion);
            }

            if (value.androidVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.androidVersion);
            }

            if (value.sdkVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sdkVersion);
            }

            if (value.channel != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.channel);
            }

            if (value.systemId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.systemId);
            }

            if (value.category != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.category);
            }

            if (value.appVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.appVersion);
            }

            if (value.networkId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.networkId);
            }

            // The repeated adapter writes one tag-13 record per element and nothing for an empty
            // list, so no null check is needed.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.pkgNames);
            if (value.enterId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.enterId);
            }

            if (value.showStat != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.showStat);
            }

            if (value.lastPreFetchTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 16, value.lastPreFetchTime);
            }

            if (value.adPosId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 17, value.adPosId);
            }

            if (value.posId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 18, value.posId);
            }

            if (value.w != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 19, value.w);
            }

            if (value.h != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 20, value.h);
            }

            if (value.appId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 21, value.appId);
            }

            if (value.posType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 22, value.posType);
            }

            // Written one tag-23 record per element, matching the one-at-a-time add in decode.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 23, value.adPosIds);
            if (value.instant != null) {
                InstantInfo.ADAPTER.encodeWithTag(writer, 24, value.instant);
            }

            // Unknown fields are written last as raw bytes already holding their own tags, so tags
            // the sender added but this class lacks are sent on unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag into a fresh Builder and builds once the message ends; tags may arrive
         * in any order, and absent fields stay null or empty.
         */
        @Override
        public final AdListRequest decode(ProtoReader reader) throws IOException {
            AdListRequest.Builder builder = new AdListRequest.Builder();
            // The token marks where this message's bytes end, so nextTag stops at this message's
            // boundary even when it sits inside a larger stream.
            long token = reader.beginMessage();

            int tag;
            // nextTag returns -1 once the message's bytes are used up, which ends the loop.
            while((tag = reader.nextTag()) != -1) {
                switch(tag) {
                    case 1:
                        // For a singular field seen more than once, each setter call replaces the
                        // earlier value, so the last occurrence on the wire wins.
                        builder.setImei(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setSsoId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setModel(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setOsVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setRomVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setAndroidVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.setSdkVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.setChannel(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.setSystemId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.setCategory(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.setAppVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.setNetworkId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        // Repeated fields append one element per occurrence, so three tag-13
                        // records produce a three-element list in wire order.
                        builder.pkgNames.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.setEnterId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.setShowStat(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16:
                        builder.setLastPreFetchTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 17:
                        builder.setAdPosId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 18:
                        builder.setPosId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 19:
                        builder.setW(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 20:
                        builder.setH(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 21:
                        builder.setAppId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 22:
                        builder.setPosType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 23:
                        builder.adPosIds.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 24:
                        // The nested InstantInfo is decoded in full by its own adapter; a second
                        // tag-24 record replaces the first through the setter, with no merging.
                        builder.setInstant(InstantInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Tags this class does not declare are read as raw values by their wire
                        // encoding and kept on the Builder, so they reach the built message and
                        // are written again by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }

            // Must be paired with the token from beginMessage; it closes this message's bounds so
            // a reader in an enclosing message can continue after it.
            reader.endMessage(token);
            // Builds through buildRequest, the same path as build(), so decoded and hand-built
            // messages get the same lists and unknown-field handling.
            return builder.buildRequest();
        }
    }

    /**
     * Mutable holder for every field: public fields and setters both write here, nothing is
     * checked until build, and one Builder can be built more than once.
     */
    public static final class Builder extends Message.Builder<AdListRequest, AdListRequest.Builder> {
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
        public Integer adPosId;
        public String posId;
        public Integer w;
        public Integer h;
        public Integer appId;
        public Integer posType;
        public List<Integer> adPosIds;
        public InstantInfo instant;

        /**
         * Both lists start empty and mutable so decode and callers can add to them straight away;
         * the scalar fields start null, meaning not set.
         */
        public Builder() {
            this.pkgNames = Internal.newMutableList();
            this.adPosIds = Internal.newMutableList();
        }

        public final Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public final Builder setSsoId(String ssoId) {
            this.ssoId = ssoId;
            return this;
        }

        public final Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public final Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public final Builder setRomVersion(String romVersion) {
            this.romVersion = romVersion;
            return this;
        }

        public final Builder setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
            return this;
        }

        public final Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public final Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public final Builder setSystemId(String systemId) {
            this.systemId = systemId;
            return this;
        }

        public final Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public final Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public final Builder setNetworkId(String networkId) {
            this.networkId = networkId;
            return this;
        }

        /**
         * Rejects a list that holds a null element, then keeps the caller's own list object, so
         * changes the caller makes to it before build still show up in the built message.
         */
        public final Builder setPkgNames(List<String> pkgNames) {
            Internal.checkElementsNotNull(pkgNames);
            this.pkgNames = pkgNames;
            return this;
        }

        public final Builder setEnterId(String enterId) {
            this.enterId = enterId;
            return this;
        }

        public final Builder setShowStat(String showStat) {
            this.showStat = showStat;
            return this;
        }

        public final Builder setLastPreFetchTime(Long lastPreFetchTime) {
            this.lastPreFetchTime = lastPreFetchTime;
            return this;
        }

        public final Builder setAdPosId(Integer adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public final Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public final Builder setW(Integer w) {
            this.w = w;
            return this;
        }

        public final Builder setH(Integer h) {
            this.h = h;
            return this;
        }

        public final Builder setAppId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public final Builder setPosType(Integer posType) {
            this.posType = posType;
            return this;
        }

        public final Builder setInstant(InstantInfo instant) {
            this.instant = instant;
            return this;
        }

        /**
         * Delegates to buildRequest so the Message.Builder contract and direct callers share one
         * construction path.
         */
        @Override
        public final AdListRequest build() {
            return this.buildRequest();
        }

        /**
         * Passes the current values and the collected unknown fields to the main constructor; each
         * call yields a new message, and the Builder is left as it was for further use.
         */
        public final AdListRequest buildRequest() {
            return new AdListRequest(this.imei, this.ssoId, this.model, this.osVersion, this.romVersion, this.androidVersion, this.sdkVersion, this.channel, this.systemId, this.category, this.appVersion, this.networkId, this.pkgNames, this.enterId, this.showStat, this.lastPreFetchTime, this.adPosId, this.posId, this.w, this.h, this.appId, this.posType, this.adPosIds, this.instant, this.buildUnknownFields());
        }
    }
}
