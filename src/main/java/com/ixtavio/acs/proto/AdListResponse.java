/*
 * Defines a Wire protobuf message for an ad list response: an immutable value object, a Builder
 * that assembles it, and a nested adapter that sizes, encodes, decodes and redacts it. Decoding
 * reads each tag into a fresh Builder, and build() then hands every field to the constructor,
 * which freezes adList into an immutable copy. Encoding writes only non-null fields in ascending
 * tag order, followed by any preserved unknown bytes. newBuilder() copies a message back into a
 * Builder with its unknown fields, so decode, edit and re-encode keeps data this class does not
 * declare.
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

import okio.ByteString;

/**
 * 广告列表响应。与 com.ixtavio.acs.model.AdListResponse 共用的字段沿用其 tag。
 */
public final class AdListResponse extends Message<AdListResponse, AdListResponse.Builder> {
    /**
     * The constructor passes this adapter to the superclass, so every instance shares it for
     * encoding and toString support.
     */
    public static final ProtoAdapter<AdListResponse> ADAPTER = new ProtoAdapter_AdListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these defaults; a field absent on the wire decodes as null,
     * not as the value here.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    public static final Long DEFAULT_LASTPREFETCHTIME = 0L;

    public static final Integer DEFAULT_PREFETCHPICCNT = 0;

    public static final String DEFAULT_RESPONSEID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer code;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String msg;

    /**
     * Repeated, so an absent field is an empty list rather than null.
     */
    @WireField(tag = 3, adapter = "com.ixtavio.acs.proto.AdInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdInfo> adList;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long lastPreFetchTime;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer preFetchPicCnt;

    /** How long to wait before the next ad-list pull, in milliseconds. */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long interval;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String responseId;

    /**
     * Tags 8 and 9 are not declared, so a sender's values for them end up in the unknown fields.
     */
    @WireField(tag = 10, adapter = "com.ixtavio.acs.proto.SdkRespConfig#ADAPTER")
    public final SdkRespConfig sdkRespConfig;

    public AdListResponse(Integer code, String msg, List<AdInfo> adList, Long lastPreFetchTime, Integer preFetchPicCnt, Long interval, String responseId, SdkRespConfig sdkRespConfig, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        // Stores an immutable copy, so later edits to the builder's list cannot change this
        // message.
        this.adList = Internal.immutableCopyOf("adList", adList);
        this.lastPreFetchTime = lastPreFetchTime;
        this.preFetchPicCnt = preFetchPicCnt;
        this.interval = interval;
        this.responseId = responseId;
        this.sdkRespConfig = sdkRespConfig;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.msg = msg;
        // Gives the builder its own mutable copy, because the message's list is immutable and must
        // stay untouched.
        builder.adList = Internal.copyOf("adList", adList);
        builder.lastPreFetchTime = lastPreFetchTime;
        builder.preFetchPicCnt = preFetchPicCnt;
        builder.interval = interval;
        builder.responseId = responseId;
        builder.sdkRespConfig = sdkRespConfig;
        // Carries unknown fields over so that rebuilding from this builder does not lose them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (msg != null) builder.append(", msg=").append(msg);
        // adList is tested for emptiness rather than null because the constructor stores a copy,
        // not the caller's reference.
        if (!adList.isEmpty()) builder.append(", adList=").append(adList);
        if (lastPreFetchTime != null) builder.append(", lastPreFetchTime=").append(lastPreFetchTime);
        if (preFetchPicCnt != null) builder.append(", preFetchPicCnt=").append(preFetchPicCnt);
        if (interval != null) builder.append(", interval=").append(interval);
        if (responseId != null) builder.append(", responseId=").append(responseId);
        if (sdkRespConfig != null) builder.append(", sdkRespConfig=").append(sdkRespConfig);
        // Each present field adds a leading ", ", and replacing the first two characters turns it
        // into the header; code=0 alone gives ", code=0" then "AdListResponse{code=0}". With every
        // field null or empty the buffer is empty, the replace end is clipped to length 0, and the
        // result is "AdListResponse{}".
        return builder.replace(0, 2, "AdListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdListResponse, Builder> {
        public Integer code;

        public String msg;

        /**
         * Starts as an empty mutable list so decode can append elements directly without a setter.
         */
        public List<AdInfo> adList = Internal.newMutableList();

        public Long lastPreFetchTime;

        public Integer preFetchPicCnt;

        public Long interval;

        public String responseId;

        public SdkRespConfig sdkRespConfig;

        public Builder() {
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder adList(List<AdInfo> adList) {
            // Rejects null elements but keeps the caller's list by reference; the copy happens
            // only in build().
            Internal.checkElementsNotNull(adList);
            this.adList = adList;
            return this;
        }

        public Builder lastPreFetchTime(Long lastPreFetchTime) {
            this.lastPreFetchTime = lastPreFetchTime;
            return this;
        }

        public Builder preFetchPicCnt(Integer preFetchPicCnt) {
            this.preFetchPicCnt = preFetchPicCnt;
            return this;
        }

        public Builder interval(Long interval) {
            this.interval = interval;
            return this;
        }

        public Builder responseId(String responseId) {
            this.responseId = responseId;
            return this;
        }

        public Builder sdkRespConfig(SdkRespConfig sdkRespConfig) {
            this.sdkRespConfig = sdkRespConfig;
            return this;
        }

        @Override
        public AdListResponse build() {
            // Unknown fields collected by decode or newBuilder are attached here.
            return new AdListResponse(code, msg, adList, lastPreFetchTime, preFetchPicCnt, interval, responseId, sdkRespConfig, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdListResponse extends ProtoAdapter<AdListResponse> {
        ProtoAdapter_AdListResponse() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another.
            super(FieldEncoding.LENGTH_DELIMITED, AdListResponse.class);
        }

        @Override
        public int encodedSize(AdListResponse value) {
            // Must equal the byte count encode writes: each non-null field adds its tag plus value
            // size, the repeated field adds one entry per element, and unknown fields add their
            // raw length.
            return 0
                    + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + AdInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.adList)
                    + (value.lastPreFetchTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.lastPreFetchTime) : 0)
                    + (value.preFetchPicCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.preFetchPicCnt) : 0)
                    + (value.interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.interval) : 0)
                    + (value.responseId != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.responseId) : 0)
                    + (value.sdkRespConfig != null ? SdkRespConfig.ADAPTER.encodedSizeWithTag(10, value.sdkRespConfig) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdListResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            // An empty list writes nothing; otherwise each element is written as its own tag 3
            // entry.
            AdInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.adList);
            if (value.lastPreFetchTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.lastPreFetchTime);
            if (value.preFetchPicCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.preFetchPicCnt);
            if (value.interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.interval);
            if (value.responseId != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.responseId);
            if (value.sdkRespConfig != null) SdkRespConfig.ADAPTER.encodeWithTag(writer, 10, value.sdkRespConfig);
            // Unknown fields go last, after all declared fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdListResponse redact(AdListResponse value) {
            Builder builder = value.newBuilder();
            // Redaction here removes only the unknown fields; every declared field, including the
            // nested list and config, is kept as is.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public AdListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage so the reader checks that
            // the message's length was fully consumed.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A singular tag seen more than once is overwritten by the later value, while
                    // tag 3 appends each occurrence.
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.adList.add(AdInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.lastPreFetchTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.preFetchPicCnt(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.interval(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.responseId(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.sdkRespConfig(SdkRespConfig.ADAPTER.decode(reader)); break;
                    // Any other tag, such as 8, 9 or a number above 10, is read raw by its wire
                    // type and kept as an unknown field instead of being dropped.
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
