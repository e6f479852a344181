/*
 * Immutable protobuf message with two optional int32 fields, tag 1 and tag 2, built through the
 * nested Builder and serialized by the shared ADAPTER. A null field means the field is absent on
 * the wire, so encode skips it and decode leaves it null. Tags the decoder does not know are kept
 * as unknown fields and written back after the known ones, so a decode then encode round trip
 * keeps data from a newer schema. newBuilder copies a message's fields and unknown bytes into a
 * fresh Builder, and build turns them back into a new immutable instance.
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
 * 单条广告下发给 SDK 的配置：H5 打开方式、视频是否可在 4G 下缓存。
 */
public final class SdkAdConfig extends Message<SdkAdConfig, SdkAdConfig.Builder> {
    /**
     * One codec instance for the whole type; every constructor passes it to super, so each message
     * is encoded and decoded through this adapter.
     */
    public static final ProtoAdapter<SdkAdConfig> ADAPTER = new ProtoAdapter_SdkAdConfig();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these defaults: an absent field decodes to null, not 0, so
     * readers have to substitute the default themselves.
     */
    public static final Integer DEFAULT_H5OPENMETHOD = 0;

    public static final Integer DEFAULT_VIDEOLTECACHEABLE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer h5OpenMethod;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer videoLteCacheable;

    public SdkAdConfig(Integer h5OpenMethod, Integer videoLteCacheable, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.h5OpenMethod = h5OpenMethod;
        this.videoLteCacheable = videoLteCacheable;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.h5OpenMethod = h5OpenMethod;
        builder.videoLteCacheable = videoLteCacheable;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (h5OpenMethod != null) builder.append(", h5OpenMethod=").append(h5OpenMethod);
        if (videoLteCacheable != null) builder.append(", videoLteCacheable=").append(videoLteCacheable);
        // Each part starts with ", " and replace swaps the first two characters for the type name;
        // with only h5OpenMethod=1 set this gives "SdkAdConfig{h5OpenMethod=1}", and with nothing
        // set the empty buffer becomes "SdkAdConfig{}".
        return builder.replace(0, 2, "SdkAdConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SdkAdConfig, Builder> {
        public Integer h5OpenMethod;

        public Integer videoLteCacheable;

        public Builder() {
        }

        public Builder h5OpenMethod(Integer h5OpenMethod) {
            this.h5OpenMethod = h5OpenMethod;
            return this;
        }

        public Builder videoLteCacheable(Integer videoLteCacheable) {
            this.videoLteCacheable = videoLteCacheable;
            return this;
        }

        @Override
        public SdkAdConfig build() {
            return new SdkAdConfig(h5OpenMethod, videoLteCacheable, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SdkAdConfig extends ProtoAdapter<SdkAdConfig> {
        ProtoAdapter_SdkAdConfig() {
            // LENGTH_DELIMITED means that when this message is nested inside another it is written
            // as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SdkAdConfig.class);
        }

        @Override
        public int encodedSize(SdkAdConfig value) {
            // Each present field costs one tag byte plus its varint, so h5OpenMethod=1 alone adds
            // 2 bytes; a negative int32 takes 10 varint bytes under protobuf rules.
            return 0
                    + (value.h5OpenMethod != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.h5OpenMethod) : 0)
                    + (value.videoLteCacheable != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.videoLteCacheable) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SdkAdConfig value) throws IOException {
            if (value.h5OpenMethod != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.h5OpenMethod);
            if (value.videoLteCacheable != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.videoLteCacheable);
            // Unknown fields are appended after the known ones, matching the extra term in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SdkAdConfig redact(SdkAdConfig value) {
            Builder builder = value.newBuilder();
            // No field here is marked redacted, so redaction only drops the preserved unknown
            // fields and keeps both values.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public SdkAdConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag occurs twice, the later
            // value overwrites the earlier one through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.h5OpenMethod(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.videoLteCacheable(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The unknown field's wire type is read first, so the matching raw adapter
                        // consumes exactly its bytes and the loop stays aligned on the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be handed back here, so the reader can check that
            // the nested message ended where its length prefix said.
            reader.endMessage(token);
            return builder.build();
        }
    }
}
