/*
 * Holds an immutable protobuf message with two nullable strings and a nullable integer, plus the
 * raw bytes of any unrecognised fields. The public builder and the private adapter are the two
 * ways values get in. decode feeds the builder one tag at a time until the end marker and then
 * calls buildMessage. encode and encodedSize walk the same three fields in tag order and append
 * the unknown bytes, and redact goes through toBuilder to clear those bytes.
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

import okio.ByteString;

public final class AdPos extends Message {
    /**
     * Has to be initialised before the first instance, since both constructors end in the Message
     * superclass with this adapter.
     */
    public static final ProtoAdapter<AdPos> ADAPTER = new AdPosAdapter();

    private static final long serialVersionUID = 0L;

    public static final String EMPTY_ID = "";

    public static final Integer DEFAULT_TYPE = 0;
    public static final String EMPTY_PKG_NAME = "";

    /**
     * A null string or integer means the field is absent and is skipped in encoding, sizing and
     * toString. An empty string or a zero is still written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pkgName;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    public AdPos(String id, String pkgName, Integer type) {
        this(id, pkgName, type, ByteString.EMPTY);
    }

    /**
     * Reached by buildMessage and so by decode, with whatever bytes the builder gathered for
     * unknown tags.
     */
    public AdPos(String id, String pkgName, Integer type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.pkgName = pkgName;
        this.type = type;
    }

    /**
     * Carries all three fields and the unknown bytes into a new builder, so an unchanged builder
     * rebuilds an equal message.
     */
    public AdPos.AdPosBuilder toBuilder() {
        AdPos.AdPosBuilder builder = new AdPos.AdPosBuilder();
        builder.id = this.id;
        builder.pkgName = this.pkgName;
        builder.type = this.type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdPos)) {
            return false;
        } else {
            AdPos o = (AdPos)other;
            // Returns true only when the unknown bytes and each of id, pkgName and type match,
            // with Internal.equals treating two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !Internal.equals(this.pkgName, o.pkgName) || !Internal.equals(this.type, o.type)  ? false : true;
        }
    }

    public int hashCode() {
        // Computed once and stored in the inherited hashCode field. A value that happens to be 0
        // is recomputed on later calls, which is harmless because every field is final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.pkgName != null ? this.pkgName.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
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
        if (this.id != null) {
            builder.append(", id=").append(this.id);
        }
        if (this.pkgName != null) {
            builder.append(", pkgName=").append(this.pkgName);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        // For id "a" and type 2 the text ", id=a, type=2" becomes "AdPos{id=a, type=2}". With all
        // fields null it becomes "AdPos{}", because replace clamps its end to the empty length.
        return builder.replace(0, 2, "AdPos{").append('}').toString();
    }

    public static final class AdPosBuilder extends Builder {

        public String id;

        public String pkgName;

        public Integer type;

        public AdPos.AdPosBuilder setId(String id) {
            this.id = id;
            return this;
        }
        public AdPos.AdPosBuilder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }
        public AdPos.AdPosBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * Typed build used by decode and redact. build returns the same object as a plain Message.
         */
        public AdPos buildMessage() {
            return new AdPos(this.id, this.pkgName, this.type, super.buildUnknownFields());
        }

        @Override
        public Message build() {
            return buildMessage();
        }
    }

    private static final class AdPosAdapter extends ProtoAdapter<AdPos> {

        AdPosAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPos.class);
        }

        public int encodedSize(AdPos value) {
            // Kept in step with encode: the same null guards and tags, plus the length of the
            // unknown bytes.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0) + (value.pkgName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pkgName) : 0) +(value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) : 0)  + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdPos value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }
            if (value.pkgName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pkgName);
            }
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
            }
            // Appended after the known fields, so unrecognised fields read by decode survive a
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public AdPos decode(ProtoReader reader) throws IOException {
            AdPos.AdPosBuilder builder = new AdPos.AdPosBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // -1 signals the end of this message. endMessage with the token from beginMessage
                // closes it before the builder is turned into a message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch (tag) {
                    case 1:
                        // If a tag repeats on the wire, each setter call replaces the earlier
                        // value, so the last occurrence is kept.
                        builder.setId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setPkgName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setType(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unmapped tags are read with the raw adapter for their wire encoding and
                        // held on the builder as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public AdPos redact(AdPos value) {
            AdPos.AdPosBuilder builder = value.toBuilder();
            // Only the unknown bytes are removed; id, pkgName and type pass through unchanged.
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }
}
