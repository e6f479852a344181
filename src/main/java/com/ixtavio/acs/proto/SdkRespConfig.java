/*
 * Immutable protobuf message holding a single optional int32 at tag 1, with a Builder to assemble
 * it and ADAPTER to read and write it. A null value stands for an absent field: encode writes
 * nothing for it and decode leaves it null. Tags outside this schema are kept as unknown fields,
 * and encode writes them back unchanged after the known field. The class follows the same Message,
 * Builder and adapter contract as the other proto types.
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
 * 广告列表响应下发给 SDK 的配置：冷启动后多久（毫秒）开始预取物料。
 */
public final class SdkRespConfig extends Message<SdkRespConfig, SdkRespConfig.Builder> {
    public static final ProtoAdapter<SdkRespConfig> ADAPTER = new ProtoAdapter_SdkRespConfig();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor and decoder never fall back to this 0, so a message without tag 1 holds
     * null.
     */
    public static final Integer DEFAULT_COLDSTARTPULLMATINTERVAL = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer coldStartPullMatInterval;

    public SdkRespConfig(Integer coldStartPullMatInterval, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.coldStartPullMatInterval = coldStartPullMatInterval;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.coldStartPullMatInterval = coldStartPullMatInterval;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (coldStartPullMatInterval != null) builder.append(", coldStartPullMatInterval=").append(coldStartPullMatInterval);
        // With the field set to 3000 the buffer ", coldStartPullMatInterval=3000" becomes
        // "SdkRespConfig{coldStartPullMatInterval=3000}"; with it unset the result is
        // "SdkRespConfig{}".
        return builder.replace(0, 2, "SdkRespConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SdkRespConfig, Builder> {
        public Integer coldStartPullMatInterval;

        public Builder() {
        }

        public Builder coldStartPullMatInterval(Integer coldStartPullMatInterval) {
            this.coldStartPullMatInterval = coldStartPullMatInterval;
            return this;
        }

        @Override
        public SdkRespConfig build() {
            return new SdkRespConfig(coldStartPullMatInterval, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SdkRespConfig extends ProtoAdapter<SdkRespConfig> {
        ProtoAdapter_SdkRespConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, SdkRespConfig.class);
        }

        @Override
        public int encodedSize(SdkRespConfig value) {
            // Example: 3000 needs 12 bits, so its varint takes 2 bytes, and with the 1-byte tag
            // the field costs 3 bytes, plus the length of any unknown fields.
            return 0
                    + (value.coldStartPullMatInterval != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.coldStartPullMatInterval) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SdkRespConfig value) throws IOException {
            // Skipping a null value keeps the output equal to what encodedSize counted.
            if (value.coldStartPullMatInterval != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.coldStartPullMatInterval);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SdkRespConfig redact(SdkRespConfig value) {
            // Only the unknown fields are cleared; the interval survives redaction because it is
            // not marked redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public SdkRespConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1; a repeated tag 1 keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.coldStartPullMatInterval(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The wire type is peeked before decoding, so the raw adapter consumes
                        // just this field and unknown data is carried through instead of failing
                        // the parse.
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
