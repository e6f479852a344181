/*
 * Holds an immutable protobuf response message with nullable scalar fields (a code, a message
 * text, a fetch time, a picture count, a response id and an interval) and two repeated message
 * fields, plus the raw bytes of unrecognised fields. Decoding starts from a builder whose lists
 * are empty and mutable, appends one element per repeated tag and sets the scalars by setter.
 * Encoding and encodedSize visit the fields in ascending tag order and finish with the unknown
 * bytes. redact passes through toBuilder, cleans the nested list elements with their own adapters
 * and drops the unknown bytes.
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

public final class AdListResponse extends Message {
    /**
     * Initialised before any instance exists, because every constructor passes it to the
     * superclass.
     */
    public static final ProtoAdapter<AdListResponse> ADAPTER = new AdListResponseAdapter();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CODE = Integer.valueOf(0);

    public static final String EMPTY_MSG = "";

    public static final Long DEFAULT_LAST_PRE_FETCH_TIME = 0L;

    /**
     * Points at the same boxed zero as DEFAULT_CODE rather than at a separately declared value.
     */
    public static final Integer DEFAULT_PRE_FETCH_PIC_CNT = DEFAULT_CODE;
    /**
     * No constructor, setter or decoder applies these constants: a field left null stays null and
     * is left out of the encoding.
     */
    public static final Integer DEFAULT_INTERVAL = 300;

    public static final String EMPTY_RESPONSE_ID = "";

    /**
     * Scalar fields are nullable, and a null one is skipped by encode, encodedSize and toString. A
     * zero is still written, because only null is checked.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    /**
     * Unlike the scalars, both lists are used without null checks in equals, hashCode, toString
     * and the adapter. An empty list stands for an absent field.
     */
    @WireField(
            tag = 3,
            adapter = "com.ixtavio.acs.proto.AdInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AdInfo> adList;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long lastPreFetchTime;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer preFetchPicCnt;

    /**
     * Tag 6 has no field, so a tag-6 entry on the wire falls to the default branch of decode and
     * is kept among the unknown bytes.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String responseId;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer interval;

    /**
     * Elements are sized, written, read and redacted through ScenePacketPlaceholder.ADAPTER.
     */
    @WireField(
            tag = 9,
            adapter = "com.ixtavio.acs.proto.Topic#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ScenePacketPlaceholder> topic;

    public AdListResponse(Integer code, String msg, List<AdInfo> adList, Long lastPreFetchTime, Integer preFetchPicCnt, String responseId, Integer interval, List<ScenePacketPlaceholder> topics) {
        this(code, msg, adList, lastPreFetchTime, preFetchPicCnt, responseId, interval, topics, ByteString.EMPTY);
    }

    /**
     * Main constructor, reached through buildMessage. Decoding ends here with the builder's lists
     * and the bytes collected for unrecognised tags.
     */
    public AdListResponse(Integer code, String msg, List<AdInfo> adList, Long lastPreFetchTime, Integer preFetchPicCnt, String responseId, Integer interval, List<ScenePacketPlaceholder> topics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        this.adList = Internal.immutableCopyOf("adList", adList);
        this.lastPreFetchTime = lastPreFetchTime;
        this.preFetchPicCnt = preFetchPicCnt;
        this.responseId = responseId;
        this.interval = interval;
        this.topic = Internal.immutableCopyOf("topic", topics);
    }

    /**
     * Fills a fresh builder from every field and the unknown bytes, so buildMessage on it yields
     * an equal message. The lists are taken through Internal.copyOf.
     */
    public AdListResponseBuilder toBuilder() {
        AdListResponseBuilder builder = new AdListResponseBuilder();
        builder.code = this.code;
        builder.msg = this.msg;
        builder.adList = Internal.copyOf("adList", this.adList);
        builder.lastPreFetchTime = this.lastPreFetchTime;
        builder.preFetchPicCnt = this.preFetchPicCnt;
        builder.responseId = this.responseId;
        builder.interval = this.interval;
        builder.topic = Internal.copyOf("topic", this.topic);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdListResponse)) {
            return false;
        } else {
            AdListResponse o = (AdListResponse)other;
            // Works as a conjunction over the unknown bytes and all eight fields. The lists use
            // List.equals, so the same elements in a different order make the messages unequal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.code, o.code) || !Internal.equals(this.msg, o.msg) || !this.adList.equals(o.adList) || !Internal.equals(this.lastPreFetchTime, o.lastPreFetchTime) || !Internal.equals(this.preFetchPicCnt, o.preFetchPicCnt) || !Internal.equals(this.responseId, o.responseId)|| !Internal.equals(this.interval, o.interval)|| !this.topic.equals(o.topic) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. Fields are
        // mixed in tag order with a factor of 37, and a null scalar contributes 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
            result = result * 37 + (this.msg != null ? this.msg.hashCode() : 0);
            result = result * 37 + this.adList.hashCode();
            result = result * 37 + (this.lastPreFetchTime != null ? this.lastPreFetchTime.hashCode() : 0);
            result = result * 37 + (this.preFetchPicCnt != null ? this.preFetchPicCnt.hashCode() : 0);
            result = result * 37 + (this.responseId != null ? this.responseId.hashCode() : 0);
            result = result * 37 + (this.interval != null ? this.interval.hashCode() : 0);
            result = result * 37 + this.topic.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        return toBuilder();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.code != null) {
            builder.append(", code=").append(this.code);
        }
        if (this.msg != null) {
            builder.append(", msg=").append(this.msg);
        }
        // Lists are printed only when non-empty and scalars only when non-null. responseId is
        // labelled response_id in the text.
        if (!this.adList.isEmpty()) {
            builder.append(", adList=").append(this.adList);
        }
        if (this.lastPreFetchTime != null) {
            builder.append(", lastPreFetchTime=").append(this.lastPreFetchTime);
        }
        if (this.preFetchPicCnt != null) {
            builder.append(", preFetchPicCnt=").append(this.preFetchPicCnt);
        }
        if (this.responseId != null) {
            builder.append(", response_id=").append(this.responseId);
        }
        if (this.interval != null) {
            builder.append(", interval=").append(this.interval);
        }
        if (!this.topic.isEmpty()) {
            builder.append(", topic=").append(this.topic);
        }
        // Strips the leading ", " of the first present field. With every scalar null and both
        // lists empty, the result is "AdListResponse{}".
        return builder.replace(0, 2, "AdListResponse{").append('}').toString();
    }

    public static final class AdListResponseBuilder extends Builder {
        public Integer code;

        public String msg;

        public List<AdInfo> adList;

        public Long lastPreFetchTime;

        public Integer preFetchPicCnt;

        public String responseId;

        public Integer interval;

        public List<ScenePacketPlaceholder> topic;

        /**
         * Starts both lists empty and mutable, because decode appends to them directly instead of
         * going through the setters.
         */
        public AdListResponseBuilder() {
            this.adList = Internal.newMutableList();
            this.topic = Internal.newMutableList();
        }

        public AdListResponseBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public AdListResponseBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Keeps the caller's list itself once Internal.checkElementsNotNull has run, so later
         * changes the caller makes to that list show up in the next buildMessage.
         */
        public AdListResponseBuilder setAdList(List<AdInfo> adList) {
            Internal.checkElementsNotNull(adList);
            this.adList = adList;
            return this;
        }

        public AdListResponseBuilder setLastPreFetchTime(Long lastPreFetchTime) {
            this.lastPreFetchTime = lastPreFetchTime;
            return this;
        }

        public AdListResponseBuilder setPreFetchPicCnt(Integer preFetchPicCnt) {
            this.preFetchPicCnt = preFetchPicCnt;
            return this;
        }

        public AdListResponseBuilder setResponseId(String responseId) {
            this.responseId = responseId;
            return this;
        }

        public AdListResponseBuilder setInterval(Integer interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Same contract as setAdList: the given list is checked with Internal.checkElementsNotNull
         * and then stored as is.
         */
        public AdListResponseBuilder setTopic(List<ScenePacketPlaceholder> topics) {
            Internal.checkElementsNotNull(topics);
            this.topic = topics;
            return this;
        }

        public AdListResponse buildMessage() {
            return new AdListResponse(this.code, this.msg, this.adList, this.lastPreFetchTime, this.preFetchPicCnt, this.responseId, this.interval, this.topic, super.buildUnknownFields());
        }

        @Override
        public Message build() {
            return buildMessage();
        }
    }

    private static final class AdListResponseAdapter extends ProtoAdapter<AdListResponse> {

        AdListResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdListResponse.class);
        }

        public int encodedSize(AdListResponse value) {
            // Must equal the byte count encode produces. The repeated adapters size each list
            // element by element, and empty lists add nothing; the scalar terms follow the same
            // null guards as encode.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0) + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0) + AdInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.adList) + (value.lastPreFetchTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.lastPreFetchTime) : 0) + (value.preFetchPicCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.preFetchPicCnt) : 0) + (value.responseId != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.responseId) : 0) + (value.interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.interval) : 0) + ScenePacketPlaceholder.ADAPTER.asRepeated().encodedSizeWithTag(9, value.topic) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdListResponse value) throws IOException {
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            }
            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }
            // Written between tags 2 and 4 so the output stays in ascending tag order: 1, 2, 3, 4,
            // 5, 7, 8, 9, then the unknown bytes.
            AdInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.adList);
            if (value.lastPreFetchTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.lastPreFetchTime);
            }
            if (value.preFetchPicCnt != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.preFetchPicCnt);
            }
            if (value.responseId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.responseId);
            }
            if (value.interval != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.interval);
            }
            ScenePacketPlaceholder.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.topic);
            writer.writeBytes(value.unknownFields());
        }

        public AdListResponse decode(ProtoReader reader) throws IOException {
            AdListResponse.AdListResponseBuilder builder = new AdListResponse.AdListResponseBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // -1 ends this message, and endMessage must consume the token from beginMessage
                // before the builder is closed. A scalar tag seen twice keeps its last value.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch (tag) {
                    case 1:
                        builder.setCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 occurrence adds one element, so three such entries on the
                        // wire give a three-element list in wire order.
                        builder.adList.add(AdInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.setLastPreFetchTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.setPreFetchPicCnt(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.setResponseId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.setInterval(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        // Accumulates like adList: one decoded element per tag-9 occurrence, in
                        // order.
                        builder.topic.add(ScenePacketPlaceholder.ADAPTER.decode(reader));
                        break;
                    default:
                        // Catches tag 6 and any other unmapped tag. The value is read with the raw
                        // adapter for its wire encoding and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public AdListResponse redact(AdListResponse value) {
            AdListResponse.AdListResponseBuilder builder = value.toBuilder();
            // Unlike AdAction and AdPos, redaction here reaches into the nested messages: each
            // list is passed to Internal.redactElements with its element adapter. Then the unknown
            // bytes are cleared, while the scalar fields are kept.
            Internal.redactElements(builder.adList, AdInfo.ADAPTER);
            Internal.redactElements(builder.topic, ScenePacketPlaceholder.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }
}
