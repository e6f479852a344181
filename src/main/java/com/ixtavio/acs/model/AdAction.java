/*
 * Holds an immutable protobuf message with three optional fields: a nullable integer and two
 * nullable strings, plus the raw bytes of any fields it did not recognise when decoded. Messages
 * are made through the constructors or the mutable builder. The private adapter fills a fresh
 * builder tag by tag on decode, and on encode it walks the same fields in tag order before
 * appending the unknown bytes. toBuilder and buildMessage form a round trip, and redact reuses it
 * to drop the unknown bytes.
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

public final class AdAction extends Message {
    /**
     * Set during class initialisation, so it is already non-null when any constructor hands it to
     * the Message superclass.
     */
    public static final ProtoAdapter<AdAction> ADAPTER = new AdActionAdapter();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);

    public static final String EMPTY_NUMBER = "";

    public static final String EMPTY_CONTENT = "";

    /**
     * Null means absent: encode, encodedSize and toString all skip it. Zero is still written,
     * because only null is checked, and the same holds for the two string fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String number;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    public AdAction(Integer type, String number, String content) {
        this(type, number, content, ByteString.EMPTY);
    }

    public AdAction(Integer type, String number, String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.number = number;
        this.content = content;
    }

    /**
     * Fresh builder carrying every field and the unknown bytes, so buildMessage on an untouched
     * copy yields a message equal to this one.
     */
    public AdAction.AdActionBuilder toBuilder() {
        AdAction.AdActionBuilder builder = new AdAction.AdActionBuilder();
        builder.type = this.type;
        builder.number = this.number;
        builder.content = this.content;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdAction)) {
            return false;
        } else {
            AdAction o = (AdAction)other;
            // Works as a conjunction: a mismatch in the unknown bytes or in any of the three
            // fields gives false. Through Internal.equals, a null matches only a null.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.type, o.type) || !Internal.equals(this.number, o.number)|| !Internal.equals(this.content, o.content) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. A message whose
        // real hash is 0 is recomputed on each call and gets the same answer, since the fields are
        // final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.number != null ? this.number.hashCode() : 0);
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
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
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.number != null) {
            builder.append(", number=").append(this.number);
        }
        if (this.content != null) {
            builder.append(", content=").append(this.content);
        }
        // Each present field adds a leading ", ", and replacing the first two characters turns
        // that into the prefix: ", type=5, number=x" becomes "AdAction{type=5, number=x}". With
        // every field null the text is empty, replace clamps its end, and the result is
        // "AdAction{}".
        return builder.replace(0, 2, "AdAction{").append('}').toString();
    }

    public static final class AdActionBuilder extends Builder {

        public Integer type;

        public String number;

        public String content;

        public AdAction.AdActionBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        public AdAction.AdActionBuilder setNumber(String number) {
            this.number = number;
            return this;
        }

        public AdAction.AdActionBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public AdAction buildMessage() {
            return new AdAction(this.type, this.number, this.content, super.buildUnknownFields());
        }

        @Override
        public Message build() {
            return buildMessage();
        }
    }

    private static final class AdActionAdapter extends ProtoAdapter<AdAction> {

        AdActionAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdAction.class);
        }

        public int encodedSize(AdAction value) {
            // Must match what encode writes, so it sums the same null-guarded fields under the
            // same tags and adds the raw length of the unknown bytes.
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0) + (value.number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.number) : 0) + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdAction value) throws IOException {
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            }
            if (value.number != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.number);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            }
            // Unknown bytes go after the known fields, so a decoded message re-encodes with the
            // fields it did not understand.
            writer.writeBytes(value.unknownFields());
        }

        public AdAction decode(ProtoReader reader) throws IOException {
            AdAction.AdActionBuilder builder = new AdAction.AdActionBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message, and endMessage must get the token from
                // beginMessage before the builder is closed. A scalar tag seen twice overwrites
                // the earlier value, so the last one wins.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch (tag) {
                    case 1:
                        builder.setType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setNumber(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored on the builder, which is how they reach unknownFields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public AdAction redact(AdAction value) {
            AdAction.AdActionBuilder builder = value.toBuilder();
            // Drops only the unknown bytes and keeps all three known fields.
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }
}
