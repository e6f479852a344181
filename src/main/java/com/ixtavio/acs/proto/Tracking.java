/*
 * Immutable protobuf message with an optional int32 type at tag 1 and a repeated string list at
 * tag 2. The constructor stores an immutable copy of the list, and newBuilder hands out a mutable
 * copy, so edits on a builder never reach an existing message. The decoder appends one string for
 * each tag 2 it meets, and the encoder writes every list element as its own tagged field. Unknown
 * tags are preserved and written back after the known fields.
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
 * 监测信息：监测类型（如 101 为可视化曝光）与该类型的上报地址。
 */
public final class Tracking extends Message<Tracking, Tracking.Builder> {
    public static final ProtoAdapter<Tracking> ADAPTER = new ProtoAdapter_Tracking();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> urls;

    public Tracking(Integer type, List<String> urls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        // The immutable copy means later changes to the caller's list do not affect this message,
        // and urls is never null once constructed.
        this.urls = Internal.immutableCopyOf("urls", urls);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        // A mutable copy, so appending to the builder's list cannot change this message.
        builder.urls = Internal.copyOf("urls", urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        // An empty list is left out of the text, the same way a null type is.
        if (!urls.isEmpty()) builder.append(", urls=").append(urls);
        return builder.replace(0, 2, "Tracking{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Tracking, Builder> {
        public Integer type;

        /**
         * Starts as an empty mutable list, so decode can append to it directly without calling the
         * setter.
         */
        public List<String> urls = Internal.newMutableList();

        public Builder() {
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder urls(List<String> urls) {
            // Elements are checked for null when set, but the given list object itself is stored,
            // not a copy.
            Internal.checkElementsNotNull(urls);
            this.urls = urls;
            return this;
        }

        @Override
        public Tracking build() {
            return new Tracking(type, urls, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Tracking extends ProtoAdapter<Tracking> {
        ProtoAdapter_Tracking() {
            super(FieldEncoding.LENGTH_DELIMITED, Tracking.class);
        }

        @Override
        public int encodedSize(Tracking value) {
            return 0
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.urls)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Tracking value) throws IOException {
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.urls);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Tracking redact(Tracking value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public Tracking decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    // Each occurrence of tag 2 appends one string, so order on the wire becomes
                    // list order and duplicates are kept.
                    case 2: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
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
