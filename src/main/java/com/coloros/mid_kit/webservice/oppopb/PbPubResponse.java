/*
 * Defines a protocol buffer message with seven optional fields (ret, version, errmsg, result,
 * feedssession, reqGap and terminatedReason), along with its builder and parsers. Incoming bytes
 * pass through PARSER into a private constructor that reads tags one at a time. Builder collects
 * values through setters or merging, and buildPartial copies them into a new Response. Both the
 * message and the builder record which fields were set in bitField0_, one bit per field, and
 * serialization and merging act only on set fields. A message counts as initialized only when both
 * ret and version are set, and build() and the full-parse entry points enforce that.
 */
package com.coloros.mid_kit.webservice.oppopb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class PbPubResponse {
    /**
     * Private and empty, so the outer class is never instantiated; it serves only as a namespace
     * for the nested types.
     */
    private PbPubResponse() {
    }

    /**
     * Has an empty body, so the registry passed in is left as it was.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Response and its Builder, so either can be queried the same way.
     * Each has method reports a presence bit, and each get method returns the stored value or the
     * field's default when unset.
     */
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
        String getErrmsg();

        com.google.protobuf.ByteString getErrmsgBytes();

        String getFeedssession();

        com.google.protobuf.ByteString getFeedssessionBytes();

        int getReqGap();

        com.google.protobuf.ByteString getResult();

        int getRet();

        String getTerminatedReason();

        com.google.protobuf.ByteString getTerminatedReasonBytes();

        int getVersion();

        boolean hasErrmsg();

        boolean hasFeedssession();

        boolean hasReqGap();

        boolean hasResult();

        boolean hasRet();

        boolean hasTerminatedReason();

        boolean hasVersion();
    }

    /**
     * Holds one decoded response. It has no setters; after construction only the text getters
     * (switching a field between String and ByteString form) and the two memo fields change its
     * state.
     */
    public static final class Response extends GeneratedMessageLite implements ResponseOrBuilder {
        /**
         * Field numbers as they appear on the wire. A tag read by the parser is the field number
         * shifted left three bits, ORed with the wire type, so ret (field 1, varint type 0)
         * arrives as tag 8 and errmsg (field 3, length-delimited type 2) as tag 26.
         */
        public static final int ERRMSG_FIELD_NUMBER = 3;
        public static final int FEEDSSESSION_FIELD_NUMBER = 5;
        public static final int REQGAP_FIELD_NUMBER = 6;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static final int RET_FIELD_NUMBER = 1;
        public static final int TERMINATEDREASON_FIELD_NUMBER = 7;
        public static final int VERSION_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Backs every static parseFrom variant. parsePartialFrom only runs the reading constructor
         * and does no required-field check.
         */
        public static Parser<Response> PARSER = new com.google.protobuf.AbstractParser<Response>() {
            @Override
            public Response parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new Response(input, extensionRegistry);
            }
        };
        /**
         * Shared empty message. The static block fills its defaults and leaves bitField0_ at 0, so
         * every has method on it returns false. Builder.mergeFrom compares against it by identity.
         */
        private static final Response defaultInstance = new Response(true);
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Cache for getSerializedSize, where -1 means not computed. It is never reset, which works
         * because the message exposes no setters.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: 1 ret, 2 version, 4 errmsg, 8 result, 16 feedssession, 32 reqGap, 64
         * terminatedReason. A bit is set only by the reading constructor or by buildPartial
         * copying a builder's bits.
         */
        private int bitField0_;
        /**
         * Each of the three Object-typed text fields holds either a String or a ByteString; the
         * getters convert between the two and may store the converted form back.
         */
        private Object terminatedReason_;
        private int reqGap_;
        private Object feedssession_;
        private com.google.protobuf.ByteString result_;
        private Object errmsg_;
        private int version_;
        private int ret_;

        static {
            // Needed because the boolean constructor leaves the Object fields null; afterward the
            // shared instance reads as zeros and empty strings.
            defaultInstance.initFields();
        }

        /**
         * Used by Builder.buildPartial, which assigns every field and the presence bits right
         * after this call.
         */
        private Response(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves all fields at Java defaults, including null text fields; used only for
         * defaultInstance.
         */
        private Response(boolean noInit) {
        }

        public static Response getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Response getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, storing
         * each known field and setting its bit. A field that appears twice is overwritten, so the
         * last occurrence wins.
         */
        private Response(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                // Defaults go in first so fields absent from the input read as 0 or empty rather
                // than null.
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        // Example: input bytes 08 05 give tag 8, so ret_ becomes 5 and bit 1 is
                        // set; tag 48 is field 6 as a varint, and tag 58 is field 7 as bytes.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 16) {
                                    if (tag != 26) {
                                        if (tag != 34) {
                                            if (tag != 42) {
                                                if (tag != 48) {
                                                    if (tag != 58) {
                                                        // Any other tag, including a known field number sent
                                                        // with a different wire type (for example tag 10 for
                                                        // field 1), is passed to parseUnknownField, and a
                                                        // false result ends the loop.
                                                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                                                            done = true;
                                                        }
                                                    } else {
                                                        this.bitField0_ |= 64;
                                                        // Text fields are kept as raw bytes here; UTF-8
                                                        // decoding waits until a String getter is called.
                                                        this.terminatedReason_ = input.readBytes();
                                                    }
                                                } else {
                                                    this.bitField0_ |= 32;
                                                    this.reqGap_ = input.readInt32();
                                                }
                                            } else {
                                                this.bitField0_ |= 16;
                                                this.feedssession_ = input.readBytes();
                                            }
                                        } else {
                                            this.bitField0_ |= 8;
                                            this.result_ = input.readBytes();
                                        }
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.errmsg_ = input.readBytes();
                                    }
                                } else {
                                    this.bitField0_ |= 2;
                                    this.version_ = input.readInt32();
                                }
                            } else {
                                this.bitField0_ |= 1;
                                this.ret_ = input.readInt32();
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers such as Builder.mergeFrom can
                    // still use what was read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are rewrapped as protocol errors, with the same partial
                    // message attached.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs whether parsing succeeded or failed.
                    makeExtensionsImmutable();
                }
            } catch (IOException e) {
                // The constructor declares no checked exceptions, so the protocol error, itself an
                // IOException, is rethrown unchecked through sneakyThrow and reaches the parser's
                // caller as it is.
                throw sneakyThrow(e);
            }
        }

        @Override
        public Parser<Response> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasRet() {
            // True only when ret was present in the input or in the source builder, even if its
            // value is 0.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getRet() {
            // Returns 0 when unset, so use hasRet to tell an absent field from a zero.
            return this.ret_;
        }

        @Override
        public boolean hasVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getVersion() {
            return this.version_;
        }

        @Override
        public boolean hasErrmsg() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getErrmsg() {
            // A String here means an earlier call already decoded the bytes, so it is returned
            // without further work.
            Object ref = this.errmsg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            // Malformed UTF-8 input still decodes, but re-encoding that text could give different
            // bytes, which is why the bytes are kept in that case.
            String s = bs.toStringUtf8();
            // The decoded String replaces the stored bytes only when bs.isValidUtf8() returns true.
            // Otherwise every call decodes again and the byte form stays.
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.errmsg_ = s;
            return s;
        }

        @Override
        public com.google.protobuf.ByteString getErrmsgBytes() {
            // Inverse of getErrmsg: a String is encoded to UTF-8 once, and the bytes replace it,
            // so later reads and serialization reuse them.
            Object ref = this.errmsg_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.ByteString) ref;
            }
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.errmsg_ = b;
            return b;
        }

        @Override
        public boolean hasResult() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public com.google.protobuf.ByteString getResult() {
            // result has only a bytes form; no text conversion applies to it.
            return this.result_;
        }

        @Override
        public boolean hasFeedssession() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getFeedssession() {
            // Same caching rule as getErrmsg: the decoded text is stored back only when the bytes
            // are valid UTF-8.
            Object ref = this.feedssession_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.feedssession_ = s;
            return s;
        }

        @Override
        public com.google.protobuf.ByteString getFeedssessionBytes() {
            // Same as getErrmsgBytes: the encoded bytes replace a stored String.
            Object ref = this.feedssession_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.ByteString) ref;
            }
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.feedssession_ = b;
            return b;
        }

        @Override
        public boolean hasReqGap() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public int getReqGap() {
            // Returns 0 when unset; check hasReqGap first.
            return this.reqGap_;
        }

        @Override
        public boolean hasTerminatedReason() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public String getTerminatedReason() {
            // Same caching rule as getErrmsg.
            Object ref = this.terminatedReason_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.terminatedReason_ = s;
            return s;
        }

        @Override
        public com.google.protobuf.ByteString getTerminatedReasonBytes() {
            // Same as getErrmsgBytes for this field.
            Object ref = this.terminatedReason_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.ByteString) ref;
            }
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.terminatedReason_ = b;
            return b;
        }

        /**
         * Sets the values the getters return for absent fields: 0 for the ints, an empty string
         * for text and an empty ByteString for result. Presence bits are untouched, so the has
         * methods still report false.
         */
        private void initFields() {
            this.ret_ = 0;
            this.version_ = 0;
            this.errmsg_ = "";
            this.result_ = com.google.protobuf.ByteString.EMPTY;
            this.feedssession_ = "";
            this.reqGap_ = 0;
            this.terminatedReason_ = "";
        }

        @Override
        public final boolean isInitialized() {
            // Computed once and stored. Only ret and version are required; a message with ret set
            // but no version yields 0 and false, even if every other field is present.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasRet()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasVersion()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called first so that the text fields are already converted to bytes and the size is
            // cached before any writing starts.
            getSerializedSize();
            // Fields are written in ascending field-number order and only when their presence bit
            // is set, so an unset field produces no bytes.
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.ret_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.version_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getErrmsgBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.result_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getFeedssessionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(6, this.reqGap_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, getTerminatedReasonBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // Returns the stored size after the first call; -1 means it is not computed yet.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: ret set to 0 costs 2 bytes, one for tag 8 and one for the value. A
                // negative ret is written as a ten-byte varint, so it costs 11.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.ret_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.version_);
            }
            if ((this.bitField0_ & 4) == 4) {
                // Length-delimited fields cost the tag, a varint length and the data; errmsg
                // holding 5 ASCII characters costs 1 + 1 + 5 = 7 bytes.
                size += CodedOutputStream.computeBytesSize(3, getErrmsgBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, this.result_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getFeedssessionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeInt32Size(6, this.reqGap_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, getTerminatedReasonBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Delegates to the superclass for Java serialization and adds no behavior.
            return super.writeReplace();
        }

        public static Response parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom variant goes through PARSER, which reads the whole input and rejects
            // a result missing ret or version.
            return PARSER.parseFrom(data);
        }

        public static Response parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Response parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Response parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Response parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix first and then that many bytes, so several messages can
            // sit back to back in one stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static Response parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Response parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Response parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Returns a builder with no presence bits set and empty defaults.
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Response prototype) {
            // Copies only the fields present in prototype; absent ones keep the builder's
            // defaults.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Rethrows a checked exception without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the checked exception passes out undeclared.
            // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
            // statement visibly ends control flow.
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of Response, with the same fields and presence bits. Setters set a
         * value and its bit, clear methods reset both, and build or buildPartial copy the current
         * state into a new Response while leaving the builder usable.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements ResponseOrBuilder {
            private int bitField0_;
            private int reqGap_;
            private com.google.protobuf.ByteString result_;
            private int ret_;
            private int version_;
            private Object errmsg_;
            private Object terminatedReason_;
            private Object feedssession_;

            private Builder() {
                // Text and bytes fields start as empty values rather than null, matching the
                // message defaults; the int fields start at 0.
                this.errmsg_ = "";
                this.result_ = com.google.protobuf.ByteString.EMPTY;
                this.feedssession_ = "";
                this.terminatedReason_ = "";
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // Casts to Response, so any other message type throws ClassCastException.
                return mergeFrom((Response) other);
            }

            @Override
            public Builder clear() {
                // Each mask clears one presence bit: -2 is ~1 for ret, -3 is ~2 for version, and
                // so on up to -65, which is ~64 for terminatedReason.
                super.clear();
                this.ret_ = 0;
                this.bitField0_ &= -2;
                this.version_ = 0;
                this.bitField0_ &= -3;
                this.errmsg_ = "";
                this.bitField0_ &= -5;
                this.result_ = com.google.protobuf.ByteString.EMPTY;
                this.bitField0_ &= -9;
                this.feedssession_ = "";
                this.bitField0_ &= -17;
                this.reqGap_ = 0;
                this.bitField0_ &= -33;
                this.terminatedReason_ = "";
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial, so values and presence bits carry over even when ret
                // or version is still missing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            @Override
            public Response build() {
                // Throws the library's uninitialized-message exception when ret or version is
                // missing; the builder is unchanged either way.
                Response result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Response buildPartial() {
                // Values are copied for every field regardless of presence; only the presence bits
                // are filtered. String and ByteString references are shared, not copied.
                Response result = new Response(this);
                int bitField0_ = this.bitField0_;
                // i starts with bit 1 and drops it when ret is unset, then each later check adds
                // one bit. Example: builder bits 1 and 8 give i = 9, so the message reports ret
                // and result present.
                int i = 0 | 1;
                if ((bitField0_ & 1) != 1) {
                    i = 0;
                }
                result.ret_ = this.ret_;
                if ((bitField0_ & 2) == 2) {
                    i |= 2;
                }
                result.version_ = this.version_;
                if ((bitField0_ & 4) == 4) {
                    i |= 4;
                }
                result.errmsg_ = this.errmsg_;
                if ((bitField0_ & 8) == 8) {
                    i |= 8;
                }
                result.result_ = this.result_;
                if ((bitField0_ & 16) == 16) {
                    i |= 16;
                }
                result.feedssession_ = this.feedssession_;
                if ((bitField0_ & 32) == 32) {
                    i |= 32;
                }
                result.reqGap_ = this.reqGap_;
                if ((bitField0_ & 64) == 64) {
                    i |= 64;
                }
                result.terminatedReason_ = this.terminatedReason_;
                result.bitField0_ = i;
                return result;
            }

            public Builder mergeFrom(Response other) {
                // Identity check against the shared empty message, which has no fields set, so
                // merging it would change nothing.
                if (other == Response.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRet()) {
                    setRet(other.getRet());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasErrmsg()) {
                    // The three text fields are copied directly in whatever form other holds,
                    // String or ByteString, instead of through a setter that would require a
                    // String.
                    this.bitField0_ |= 4;
                    this.errmsg_ = other.errmsg_;
                }
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                if (other.hasFeedssession()) {
                    this.bitField0_ |= 16;
                    this.feedssession_ = other.feedssession_;
                }
                if (other.hasReqGap()) {
                    setReqGap(other.getReqGap());
                }
                if (other.hasTerminatedReason()) {
                    this.bitField0_ |= 64;
                    this.terminatedReason_ = other.terminatedReason_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasRet()) {
                    return false;
                }
                if (hasVersion()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                // Parses into a temporary message and merges it in the finally block, on success
                // and on failure.
                Response parsedMessage = null;
                try {
                    parsedMessage = Response.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Exception e) {
                    // Keep whatever was parsed before the failure.
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (Response) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                    }
                    // Thrown after the finally block has merged the partial message. For other
                    // exception types, parsedMessage stays null and nothing is merged.
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasRet() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getRet() {
                return this.ret_;
            }

            public Builder setRet(int value) {
                // Any value, including 0, marks ret as present.
                this.bitField0_ |= 1;
                this.ret_ = value;
                return this;
            }

            public Builder clearRet() {
                // -2 is ~1, so only ret's bit is cleared.
                this.bitField0_ &= -2;
                this.ret_ = 0;
                return this;
            }

            @Override
            public boolean hasVersion() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public int getVersion() {
                return this.version_;
            }

            public Builder setVersion(int value) {
                this.bitField0_ |= 2;
                this.version_ = value;
                return this;
            }

            public Builder clearVersion() {
                this.bitField0_ &= -3;
                this.version_ = 0;
                return this;
            }

            @Override
            public boolean hasErrmsg() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getErrmsg() {
                Object ref = this.errmsg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message's getter, the decoded String always replaces the bytes here,
                // even if they were not valid UTF-8, so getErrmsgBytes afterwards returns the
                // re-encoded text.
                String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.errmsg_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.ByteString getErrmsgBytes() {
                Object ref = this.errmsg_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.ByteString) ref;
                }
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.errmsg_ = b;
                return b;
            }

            public Builder setErrmsg(String value) {
                // Null is rejected so the field always holds a String or a ByteString.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.errmsg_ = value;
                return this;
            }

            public Builder clearErrmsg() {
                this.bitField0_ &= -5;
                // Resets to the shared default's value, the empty string set by initFields.
                this.errmsg_ = Response.getDefaultInstance().getErrmsg();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8; they are decoded only when getErrmsg is
             * called.
             */
            public Builder setErrmsgBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.errmsg_ = value;
                return this;
            }

            @Override
            public boolean hasResult() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public com.google.protobuf.ByteString getResult() {
                return this.result_;
            }

            public Builder setResult(com.google.protobuf.ByteString value) {
                // Null is rejected; an empty ByteString is accepted and still marks result as
                // present.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.result_ = value;
                return this;
            }

            public Builder clearResult() {
                this.bitField0_ &= -9;
                // Resets to the shared default, an empty ByteString.
                this.result_ = Response.getDefaultInstance().getResult();
                return this;
            }

            @Override
            public boolean hasFeedssession() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getFeedssession() {
                Object ref = this.feedssession_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // As in this builder's getErrmsg, the decoded String always replaces the stored
                // bytes.
                String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.feedssession_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.ByteString getFeedssessionBytes() {
                Object ref = this.feedssession_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.ByteString) ref;
                }
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.feedssession_ = b;
                return b;
            }

            public Builder setFeedssession(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.feedssession_ = value;
                return this;
            }

            public Builder clearFeedssession() {
                this.bitField0_ &= -17;
                // Resets to the empty string from the shared default.
                this.feedssession_ = Response.getDefaultInstance().getFeedssession();
                return this;
            }

            public Builder setFeedssessionBytes(com.google.protobuf.ByteString value) {
                // The bytes are stored unchecked and decoded only when getFeedssession is called.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.feedssession_ = value;
                return this;
            }

            @Override
            public boolean hasReqGap() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public int getReqGap() {
                return this.reqGap_;
            }

            public Builder setReqGap(int value) {
                // Marks reqGap present even for 0, so it is serialized.
                this.bitField0_ |= 32;
                this.reqGap_ = value;
                return this;
            }

            public Builder clearReqGap() {
                // -33 is ~32, clearing only reqGap's bit.
                this.bitField0_ &= -33;
                this.reqGap_ = 0;
                return this;
            }

            @Override
            public boolean hasTerminatedReason() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public String getTerminatedReason() {
                Object ref = this.terminatedReason_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // As in this builder's getErrmsg, the decoded String always replaces the stored
                // bytes.
                String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.terminatedReason_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.ByteString getTerminatedReasonBytes() {
                Object ref = this.terminatedReason_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.ByteString) ref;
                }
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.terminatedReason_ = b;
                return b;
            }

            public Builder setTerminatedReason(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.terminatedReason_ = value;
                return this;
            }

            public Builder clearTerminatedReason() {
                this.bitField0_ &= -65;
                // Resets to the empty string from the shared default.
                this.terminatedReason_ = Response.getDefaultInstance().getTerminatedReason();
                return this;
            }

            public Builder setTerminatedReasonBytes(com.google.protobuf.ByteString value) {
                // The bytes are stored unchecked and decoded only when getTerminatedReason is
                // called.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.terminatedReason_ = value;
                return this;
            }

            /**
             * Has an empty body; the constructor calls it and nothing changes.
             */
            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
