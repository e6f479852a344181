/*
 * Protobuf message holding an optional integer type under tag 1 and a repeated string list urls
 * under tag 2, built on the Wire runtime. The nested Builder gathers values, starting urls as an
 * empty mutable list, and buildTracking passes them with retained unknown fields to the
 * constructor; newBuilder goes the other way for editing. TrackingAdapter, exposed as ADAPTER,
 * decodes by appending each tag 2 value to the builder's list and encodes the list as a whole,
 * while unrecognised tags are kept as unknown fields.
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

public final class Tracking extends Message {
    public static final ProtoAdapter ADAPTER = new TrackingAdapter();
    public static final Integer DEFAULT_TYPE = 0;
    private static final long serialVersionUID = 0;
    @WireField
    public final Integer type;
    @WireField
    public final List urls;

    public Tracking(Integer num, List list) {
        this(num, list, ByteString.EMPTY);
    }

    public Tracking(Integer num, List list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.type = num;
        // The list passes through Internal.c under the name "urls" before being stored; equals,
        // hashCode and toString then use urls directly.
        this.urls = Internal.c("urls", list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Tracking)) {
            return false;
        }
        Tracking tracking = (Tracking) obj;
        // urls is compared with List.equals, so order and duplicates matter: ["a", "b"] and ["b",
        // "a"] are not equal.
        return unknownFields().equals(tracking.unknownFields()) && Internal.equals(this.type, tracking.type) && this.urls.equals(tracking.urls);
    }

    @Override
    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Same scheme as the other messages: unknown fields times 37 plus type (0 when null),
        // times 37 plus the list's own hash, cached in the inherited field with 0 meaning not yet
        // computed.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37;
        this.hashCode = hashCode + this.urls.hashCode();
        return this.hashCode;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = this.type;
        // Unlike type, urls is passed through Internal.b before reaching the builder.
        builder.urls = Internal.b("urls", this.urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.type != null) {
            sb.append(", type=");
            sb.append(this.type);
        }
        // An empty urls list is left out of the text just as a null type is; with both absent the
        // result is "Tracking{}".
        if (!this.urls.isEmpty()) {
            sb.append(", urls=");
            sb.append(this.urls);
        }
        return sb.replace(0, 2, "Tracking{").append('}').toString();
    }

    /** Reads and writes {@link Tracking} messages in the protobuf wire format. */
    private static final class TrackingAdapter extends ProtoAdapter {
        TrackingAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Tracking.class);
        }

        @Override
        public final Object decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.Uj();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // A repeated tag 1 replaces the earlier type; ProtoAdapter.cbP is the
                            // same adapter encode uses for this field, so reading and writing
                            // agree.
                            builder.setType((Integer) ProtoAdapter.cbP.decode(reader));
                            break;
                        case 2:
                            // Each tag 2 occurrence appends one string, so the list keeps wire
                            // order; this needs the builder's urls to be mutable.
                            builder.urls.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.buildTracking();
                }
            }
        }

        @Override
        public final void encode(ProtoWriter writer, Object obj) throws IOException {
            Tracking tracking = (Tracking) obj;
            if (tracking.type != null) {
                ProtoAdapter.cbP.encodeWithTag(writer, 1, tracking.type);
            }
            // The whole list is handed to ProtoAdapter.STRING.Uh() under tag 2 with no null or
            // empty check, unlike the optional type above.
            ProtoAdapter.STRING.Uh().encodeWithTag(writer, 2, tracking.urls);
            writer.writeBytes(tracking.unknownFields());
        }

        @Override
        public final int encodedSize(Object obj) {
            Tracking tracking = (Tracking) obj;
            // Mirrors encode term for term: the optional type, the list under tag 2, then the raw
            // unknown-field bytes.
            return (tracking.type != null ? ProtoAdapter.cbP.encodedSizeWithTag(1, tracking.type) : 0) + ProtoAdapter.STRING.Uh().encodedSizeWithTag(2, tracking.urls) + tracking.unknownFields().size();
        }
    }

    public static final class Builder extends Message.Builder {
        public Integer type;
        /**
         * Starts as a fresh mutable list so decode can add to it directly; there is no setter, so
         * callers edit the list itself.
         */
        public List urls = Internal.newMutableList();

        public final Tracking buildTracking() {
            return new Tracking(this.type, this.urls, super.buildUnknownFields());
        }

        public final Builder setType(Integer num) {
            this.type = num;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public final Message build() {
            return buildTracking();
        }
    }
}
