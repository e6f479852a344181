/*
 * Protobuf message with three optional string fields under tags 1 to 3, built on the Wire runtime.
 * Instances are immutable: the nested Builder collects values, buildTopic passes them with any
 * retained unknown fields to the four-argument constructor, and newBuilder copies them back for
 * editing. TopicAdapter, held in the static ADAPTER that the constructor hands to Message, decodes
 * bytes into a Builder and encodes a Topic back, skipping null fields. Tags the adapter does not
 * recognise survive a decode and encode round trip as unknown fields, and equals and hashCode take
 * them into account.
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

import okio.ByteString;

public final class Topic extends Message {
    public static final ProtoAdapter ADAPTER = new TopicAdapter();
    public static final String DEFAULT_FOCUSIMGURL = "";
    public static final String DEFAULT_MOREBTNTEXT = "";
    public static final String DEFAULT_MOREBTNURL = "";
    private static final long serialVersionUID = 0;
    @WireField
    public final String focusImgUrl;
    @WireField
    public final String moreBtnText;
    @WireField
    public final String moreBtnUrl;

    /**
     * Constructor for a message with no unknown fields; with ByteString.EMPTY, encode appends
     * nothing after the known fields.
     */
    public Topic(String str, String str2, String str3) {
        this(str, str2, str3, ByteString.EMPTY);
    }

    public Topic(String str, String str2, String str3, ByteString byteString) {
        // Message keeps the adapter and the unknown-field bytes; any of the three strings may be
        // null, which encode, encodedSize and toString treat as absent.
        super(ADAPTER, byteString);
        this.focusImgUrl = str;
        this.moreBtnText = str2;
        this.moreBtnUrl = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Topic)) {
            return false;
        }
        Topic topic = (Topic) obj;
        // Unknown fields must match too, so a decoded message that carried an extra tag is not
        // equal to one built from the same three strings.
        return unknownFields().equals(topic.unknownFields()) && Internal.equals(this.focusImgUrl, topic.focusImgUrl) && Internal.equals(this.moreBtnText, topic.moreBtnText) && Internal.equals(this.moreBtnUrl, topic.moreBtnUrl);
    }

    @Override
    public final int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // result that is itself 0 is simply recomputed on each call, giving the same value because
        // the fields are final.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running hash by 37 and adds the next hash, with null counting
        // as 0: unknown fields first, then focusImgUrl, moreBtnText and moreBtnUrl.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.focusImgUrl != null ? this.focusImgUrl.hashCode() : 0)) * 37;
        int i2 = (hashCode + (this.moreBtnText != null ? this.moreBtnText.hashCode() : 0)) * 37;
        this.hashCode = i2 + (this.moreBtnUrl != null ? this.moreBtnUrl.hashCode() : 0);
        return this.hashCode;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.focusImgUrl = this.focusImgUrl;
        builder.moreBtnText = this.moreBtnText;
        builder.moreBtnUrl = this.moreBtnUrl;
        // Unknown fields are carried over as well, so building an unchanged builder yields an
        // equal Topic.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.focusImgUrl != null) {
            sb.append(", focusImgUrl=");
            sb.append(this.focusImgUrl);
        }
        if (this.moreBtnText != null) {
            sb.append(", moreBtnText=");
            sb.append(this.moreBtnText);
        }
        if (this.moreBtnUrl != null) {
            sb.append(", moreBtnUrl=");
            sb.append(this.moreBtnUrl);
        }
        // Each present field adds a leading ", " and replacing the first two characters turns that
        // into "Topic{". With only focusImgUrl "a" set, ", focusImgUrl=a" becomes
        // "Topic{focusImgUrl=a}"; with every field null the empty text becomes "Topic{}".
        return sb.replace(0, 2, "Topic{").append('}').toString();
    }

    /** Reads and writes {@link Topic} messages in the protobuf wire format. */
    private static final class TopicAdapter extends ProtoAdapter {
        TopicAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Topic.class);
        }

        @Override
        public final Object decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from reader.Uj() must be handed to endMessage once nextTag returns -1,
            // which closes this length-delimited message.
            long token = reader.Uj();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // A tag seen twice goes through the setter again, so the last
                            // occurrence wins.
                            builder.setFocusImgUrl((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setMoreBtnText((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setMoreBtnUrl((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read with the raw adapter for their wire
                            // encoding and stored rather than dropped, so encode can write them
                            // back.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.buildTopic();
                }
            }
        }

        @Override
        public final void encode(ProtoWriter writer, Object obj) throws IOException {
            Topic topic = (Topic) obj;
            // Null fields are skipped entirely, not written as empty strings.
            if (topic.focusImgUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, topic.focusImgUrl);
            }
            if (topic.moreBtnText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, topic.moreBtnText);
            }
            if (topic.moreBtnUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, topic.moreBtnUrl);
            }
            // Unknown fields are appended after the known ones, so their original position among
            // the tags is not kept.
            writer.writeBytes(topic.unknownFields());
        }

        @Override
        public final int encodedSize(Object obj) {
            Topic topic = (Topic) obj;
            // Must add up exactly the bytes encode writes, term for term, or any length prefix
            // computed from it will be wrong.
            return (topic.focusImgUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, topic.focusImgUrl) : 0) + (topic.moreBtnText != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, topic.moreBtnText) : 0) + (topic.moreBtnUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, topic.moreBtnUrl) : 0) + topic.unknownFields().size();
        }
    }

    public static final class Builder extends Message.Builder {
        public String focusImgUrl;
        public String moreBtnText;
        public String moreBtnUrl;

        /**
         * buildUnknownFields packs what addUnknownField and addUnknownFields collected; fields
         * never set reach the Topic as null.
         */
        public final Topic buildTopic() {
            return new Topic(this.focusImgUrl, this.moreBtnText, this.moreBtnUrl, super.buildUnknownFields());
        }

        public final Builder setFocusImgUrl(String str) {
            this.focusImgUrl = str;
            return this;
        }

        public final Builder setMoreBtnText(String str) {
            this.moreBtnText = str;
            return this;
        }

        public final Builder setMoreBtnUrl(String str) {
            this.moreBtnUrl = str;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public final Message build() {
            return buildTopic();
        }
    }
}
