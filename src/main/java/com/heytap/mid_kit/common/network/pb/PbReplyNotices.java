/*
 * Parses, builds and writes six nested protobuf-lite message types that together form a
 * reply-notices payload: ReplyNotices holds three counters and a list of ReplyNotice, each
 * ReplyNotice wraps a Comment, and a Comment carries a UserInfo (with a list of FeedsChannel), an
 * optional NewsProfile and an optional origin Comment. Incoming bytes go through each type's
 * static PARSER, whose parsePartialFrom runs a private constructor that reads tags until the input
 * ends and sets one presence bit in bitField0_ per field seen. Outgoing data goes through writeTo,
 * which first calls getSerializedSize so that sizes are memoized and present string fields are
 * held as ByteString. Builders collect values under presence bits of their own, hand them to a new
 * message in buildPartial, and build adds the required-field check from isInitialized.
 */
package com.heytap.mid_kit.common.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder with no state of its own: every member is a static nested type or a static method, and
 * the private constructor below keeps it from being instantiated.
 */
public final class PbReplyNotices {
    private PbReplyNotices() {
    }

    /**
     * Registers nothing. None of the message classes here extend an extendable message type, so
     * there are no extensions to add to the registry passed in.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. At
        // call sites T is inferred as RuntimeException, and callers write throw rethrow(e) so the
        // compiler sees that path end; the method itself never returns normally.
        throw (T) thrown;
    }

    /**
     * Message whose eight fields, five strings and three booleans, are all required by
     * isInitialized. Field n is tracked by bit 1 << (n - 1) in bitField0_, so fromId (field 1) is
     * 0x1 and needChannel (field 8) is 0x80. UserInfo parses and writes these as its repeated
     * field 7.
     */
    public static final class FeedsChannel extends GeneratedMessageLite implements FeedsChannelOrBuilder {
        /**
         * The parser and writeTo hard-code these same numbers. Each tag is field << 3 | wire type,
         * so CHANNEL (2) is read under tag 18 = 2 << 3 | 2 (length-delimited) and ISREMOVABLE (6)
         * under tag 48 = 6 << 3 | 0 (varint).
         */
        public static final int CHANNEL_FIELD_NUMBER = 2;
        public static final int FROMID_FIELD_NUMBER = 1;
        public static final int ISDEFAULTSUBSCRIBED_FIELD_NUMBER = 5;
        public static final int ISREMOVABLE_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int NEEDCHANNEL_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 7;
        public static final int TYPE_FIELD_NUMBER = 4;
        /**
         * Shared instance with every field at its default and no has-bit set. The Builder's
         * mergeFrom compares against it by identity to skip merging an empty message, and clear*
         * methods read their reset value from it.
         */
        private static final FeedsChannel defaultInstance;
        /**
         * Builds a FeedsChannel straight from a CodedInputStream through the parsing constructor.
         * parsePartialFrom does not check required fields, so a record missing some of the eight
         * fields comes back from this path without error; the library's parseFrom overloads add
         * that check.
         */
        public static Parser<FeedsChannel> PARSER = new com.google.protobuf.AbstractParser<FeedsChannel>() {
            @Override
            public FeedsChannel parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new FeedsChannel(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Has-bits for the eight fields in field-number order. A has-method tests one bit, and
         * writeTo and getSerializedSize skip any field whose bit is clear, so an unset field is
         * absent on the wire even though it holds a default value.
         */
        private int bitField0_;
        /**
         * String fields are typed Object because each holds either a String or a
         * com.google.protobuf.ByteString, depending on how it was set and which getter ran last.
         */
        private Object channel_;
        /**
         * Boolean fields hold the value directly; presence lives only in bitField0_, so false here
         * cannot tell "unset" from "set to false".
         */
        private boolean isDefaultSubscribed_;
        private boolean isRemovable_;
        private boolean needChannel_;
        private Object fromId_;
        private Object name_;
        private Object type_;
        private Object source_;

        /**
         * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. Has-bits are fixed
         * once buildPartial or the parser finishes, so nothing resets this cache.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte count from getSerializedSize, -1 until first computed. The count depends
         * only on field values, which do not change after construction, so it is never recomputed.
         */
        private int memoizedSerializedSize = -1;

        static {
            // The noInit constructor leaves every string field null, so initFields must run before
            // the default instance is handed out; otherwise a string getter would cast null to
            // ByteString and then dereference it.
            defaultInstance = new FeedsChannel(true);
            defaultInstance.initFields();
        }

        /**
         * Used only by Builder.buildPartial, which assigns every field and the has-bits right
         * after this returns.
         */
        private FeedsChannel(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * The flag is never read; the parameter only separates this constructor, used for the
         * default instance, from the builder and parsing constructors.
         */
        private FeedsChannel(boolean noInit) {
        }

        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until the stream ends. The cases are precomputed tags: 10, 18, 26, 34 and 58
         * are fields 1 to 4 and 7 as length-delimited bytes, while 40, 48 and 64 are fields 5, 6
         * and 8 as varints. A field that appears twice keeps the later value and sets the same bit
         * again.
         */
        private FeedsChannel(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                // Defaults go in first so fields absent from the input read as empty strings or
                // false, never null.
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        // readTag returns 0 once the input is exhausted, which the case 0 branch
                        // turns into the loop exit; a valid field never encodes as tag 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField0_ |= 0x1;
                                // The raw ByteString is stored as is; decoding to String waits
                                // until getFromId is called, and invalid UTF-8 is not rejected at
                                // parse time.
                                this.fromId_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 0x2;
                                this.channel_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 0x4;
                                this.name_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 0x8;
                                this.type_ = input.readBytes();
                                break;
                            case 40:
                                this.bitField0_ |= 0x10;
                                // readBool reads a varint and treats any non-zero value as true,
                                // so an encoded 2 arrives as true and sets bit 0x10 like any other
                                // value.
                                this.isDefaultSubscribed_ = input.readBool();
                                break;
                            case 48:
                                this.bitField0_ |= 0x20;
                                this.isRemovable_ = input.readBool();
                                break;
                            case 58:
                                this.bitField0_ |= 0x40;
                                this.source_ = input.readBytes();
                                break;
                            case 64:
                                this.bitField0_ |= 0x80;
                                this.needChannel_ = input.readBool();
                                break;
                            default:
                                // Any other tag goes here, including a known field number sent
                                // with an unexpected wire type, such as field 1 as a varint (tag
                                // 8). A false result from parseUnknownField, which it gives for an
                                // end-group tag, stops the loop.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so Builder.mergeFrom(CodedInputStream,
                    // ...) can recover the fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are wrapped into InvalidProtocolBufferException with the
                    // partial message attached, so callers see one exception type for every parse
                    // failure.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and on failure, before the message leaves the constructor
                    // either normally or attached to an exception.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // The constructor cannot declare InvalidProtocolBufferException, so everything
                // caught here, checked or not, is passed out unchanged through rethrow;
                // parsePartialFrom then lets it reach the caller as is.
                throw rethrow(undeclared);
            }
        }

        @Override
        public Parser<FeedsChannel> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasFromId() {
            // Bit 0x1 is set by the parser on tag 10 or copied from the builder's own bit 0x1 in
            // buildPartial; nothing else changes it.
            return ((this.bitField0_ & 0x1) == 0x1);
        }

        /**
         * Converts a stored com.google.protobuf.ByteString on demand. The resulting String is written back
         * only when bs.isValidUtf8() is true; otherwise each call converts again and the field keeps the c
         * value.
         */
        @Override
        public String getFromId() {
            Object ref = this.fromId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.fromId_ = s;
                }
                return s;
            }
        }

        /**
         * Replaces a stored String with its com.google.protobuf.ByteString form and keeps it. Repeated size
         * and write calls, which go through these Bytes getters, then reuse it until getFromId
         * swaps it back.
         */
        @Override
        public com.google.protobuf.ByteString getFromIdBytes() {
            Object ref = this.fromId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.fromId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasChannel() {
            return ((this.bitField0_ & 0x2) == 0x2);
        }

        /**
         * For a channel_ holding the UTF-8 bytes of "news", the first call decodes it to "news",
         * stores that String and returns it; every later call takes the instanceof branch and
         * returns the stored String without decoding.
         */
        @Override
        public String getChannel() {
            Object ref = this.channel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.channel_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getChannelBytes() {
            // Example of what the write path then counts: for the String "top", copyFromUtf8 gives
            // a 3-byte ByteString, and computeBytesSize(2, ...) adds 1 tag byte and 1 length byte
            // for 5 bytes in total.
            Object ref = this.channel_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.channel_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasName() {
            return ((this.bitField0_ & 0x4) == 0x4);
        }

        @Override
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.name_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getNameBytes() {
            // Reached from getSerializedSize and writeTo only when bit 0x4 is set; an unset name
            // is never encoded, even though name_ holds "".
            Object ref = this.name_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasType() {
            return ((this.bitField0_ & 0x8) == 0x8);
        }

        /**
         * Returns "" rather than null when the field was never set, because initFields and the
         * builder both start type_ at the empty string; hasType tells the two cases apart.
         */
        @Override
        public String getType() {
            Object ref = this.type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.type_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getTypeBytes() {
            Object ref = this.type_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.type_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasIsDefaultSubscribed() {
            return ((this.bitField0_ & 0x10) == 0x10);
        }

        @Override
        public boolean getIsDefaultSubscribed() {
            // Returns false when the field is absent, since initFields and the builder both
            // default it to false; hasIsDefaultSubscribed separates an absent field from an
            // explicit false.
            return this.isDefaultSubscribed_;
        }

        @Override
        public boolean hasIsRemovable() {
            return ((this.bitField0_ & 0x20) == 0x20);
        }

        @Override
        public boolean getIsRemovable() {
            // The value written for field 6 under tag 48; present only when bit 0x20 is set.
            return this.isRemovable_;
        }

        @Override
        public boolean hasSource() {
            return ((this.bitField0_ & 0x40) == 0x40);
        }

        /**
         * Field 7 in the message, read under tag 58 and kept with bit 0x40; decoded lazily like
         * the other string fields.
         */
        @Override
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.source_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasNeedChannel() {
            return ((this.bitField0_ & 0x80) == 0x80);
        }

        @Override
        public boolean getNeedChannel() {
            // Returns false for an absent field, as the other boolean getters do; bit 0x80 records
            // whether tag 64 or setNeedChannel supplied it.
            return this.needChannel_;
        }

        /**
         * Called by the parsing constructor and for the default instance. Built messages skip it:
         * buildPartial copies every value from the builder, whose field initializers and clear()
         * use the same defaults.
         */
        private void initFields() {
            this.fromId_ = "";
            this.channel_ = "";
            this.name_ = "";
            this.type_ = "";
            this.isDefaultSubscribed_ = false;
            this.isRemovable_ = false;
            this.source_ = "";
            this.needChannel_ = false;
        }

        /**
         * All eight fields are required, and the first missing one decides the result. Only
         * has-bits are checked, so an empty string or a false that was set explicitly still counts
         * as present. build() throws when this returns false.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            // Returns the cached answer; the check below runs at most once per message unless it
            // is first reached concurrently.
            if (isInitialized != -1) {
                return (isInitialized == 1);
            }

            if (!hasFromId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasChannel()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasIsDefaultSubscribed()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasIsRemovable()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasSource()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasNeedChannel()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields go out in field-number order 1 to 8, each only when its has-bit is set, under the
         * same numbers as the constants above.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // The result is discarded. The call primes memoizedSerializedSize and, through the
            // Bytes getters, leaves each present string field stored as a ByteString for the
            // writes below.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeBytes(2, getChannelBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, getNameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeBytes(4, getTypeBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                output.writeBool(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                output.writeBool(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                output.writeBytes(7, getSourceBytes());
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                output.writeBool(8, this.needChannel_);
            }
        }

        /**
         * Sums, for each present field, the tag, length prefix and payload as CodedOutputStream
         * counts them, then caches the total. Example: with only fromId "ab" and needChannel true
         * set, computeBytesSize(1, ...) gives 1 + 1 + 2 = 4 and computeBoolSize(8, true) gives 1 +
         * 1 = 2, so 6 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, getChannelBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeBytesSize(4, getTypeBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                size += CodedOutputStream.computeBoolSize(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                size += CodedOutputStream.computeBoolSize(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                size += CodedOutputStream.computeBytesSize(7, getSourceBytes());
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                size += CodedOutputStream.computeBoolSize(8, this.needChannel_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Kept so Java serialization uses whatever replacement object the superclass supplies
         * instead of these private fields.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The parseFrom and parseDelimitedFrom overloads below all delegate to PARSER. Unlike
         * parsePartialFrom they reject a message that fails isInitialized, so a missing required
         * field surfaces as InvalidProtocolBufferException.
         */
        public static FeedsChannel parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes, so several
         * messages written one after another can be read back from one stream.
         */
        public static FeedsChannel parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FeedsChannel parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FeedsChannel parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from an empty builder: all values at their defaults and no has-bit set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The new builder holds only the prototype's present fields; unset fields stay at builder
         * defaults with their bits clear, so a round trip keeps absent fields absent.
         */
        public static Builder newBuilder(FeedsChannel prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Copies this message into a fresh builder; later builder edits do not affect this
         * message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of FeedsChannel. Its bitField0_ uses the same layout as the message
         * (0x1 fromId through 0x80 needChannel), so buildPartial copies bits one to one. String
         * fields start as "" and may hold a String or a ByteString.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements FeedsChannelOrBuilder {
            private int bitField0_;
            private Object fromId_ = "";
            private Object channel_ = "";
            private Object name_ = "";
            private Object type_ = "";
            private boolean isDefaultSubscribed_;
            private boolean isRemovable_;
            private Object source_ = "";
            private boolean needChannel_;

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((FeedsChannel) other);
            }

            private Builder() {
                // The called method has an empty body, so construction sets up nothing beyond the
                // field initializers.
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each value goes back to its default and its has-bit is dropped with a mask: -2 is
             * ~0x1 in two's complement, -3 is ~0x2, -5 is ~0x4 and so on up to -129 for ~0x80.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.fromId_ = "";
                this.bitField0_ &= -2;
                this.channel_ = "";
                this.bitField0_ &= -3;
                this.name_ = "";
                this.bitField0_ &= -5;
                this.type_ = "";
                this.bitField0_ &= -9;
                this.isDefaultSubscribed_ = false;
                this.bitField0_ &= -17;
                this.isRemovable_ = false;
                this.bitField0_ &= -33;
                this.source_ = "";
                this.bitField0_ &= -65;
                this.needChannel_ = false;
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies by building a partial message and merging it into a fresh builder, so
                // unset fields stay unset in the copy. String and ByteString values are shared
                // rather than duplicated; both types are immutable.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            /**
             * Throws the library's UninitializedMessageException, which is unchecked, when any of
             * the eight fields is unset; callers that may leave fields empty must use
             * buildPartial.
             */
            @Override
            public FeedsChannel build() {
                FeedsChannel result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Copies every value whether or not it was set, but only the has-bits that are set, so
             * unset fields carry the builder's defaults and read as absent in the message.
             * Example: after setName("x") alone, from_bitField0_ is 0x4 and the result's
             * bitField0_ is 0x4.
             */
            public FeedsChannel buildPartial() {
                FeedsChannel result = new FeedsChannel(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0x0;
                if ((from_bitField0_ & 0x1) == 0x1)
                    to_bitField0_ |= 0x1;
                // The value is copied even when bit 0x1 is clear; with the bit clear it is the
                // builder's "" and never reaches the wire.
                result.fromId_ = this.fromId_;
                if ((from_bitField0_ & 0x2) == 0x2)
                    to_bitField0_ |= 0x2;
                result.channel_ = this.channel_;
                if ((from_bitField0_ & 0x4) == 0x4)
                    to_bitField0_ |= 0x4;
                result.name_ = this.name_;
                if ((from_bitField0_ & 0x8) == 0x8)
                    to_bitField0_ |= 0x8;
                result.type_ = this.type_;
                if ((from_bitField0_ & 0x10) == 0x10)
                    to_bitField0_ |= 0x10;
                result.isDefaultSubscribed_ = this.isDefaultSubscribed_;
                if ((from_bitField0_ & 0x20) == 0x20)
                    to_bitField0_ |= 0x20;
                result.isRemovable_ = this.isRemovable_;
                if ((from_bitField0_ & 0x40) == 0x40)
                    to_bitField0_ |= 0x40;
                result.source_ = this.source_;
                if ((from_bitField0_ & 0x80) == 0x80)
                    to_bitField0_ |= 0x80;
                result.needChannel_ = this.needChannel_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites only the fields present in other and leaves the rest as they are. String
             * fields take other's stored object directly, String or ByteString, with no
             * conversion; the boolean fields go through their setters, which set the has-bit too.
             */
            public Builder mergeFrom(FeedsChannel other) {
                // Identity check: the shared default instance has no has-bit set, so merging it
                // could not change anything.
                if (other == getDefaultInstance())
                    return this;
                if (other.hasFromId()) {
                    this.bitField0_ |= 0x1;
                    this.fromId_ = other.fromId_;
                }
                if (other.hasChannel()) {
                    this.bitField0_ |= 0x2;
                    this.channel_ = other.channel_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 0x4;
                    this.name_ = other.name_;
                }
                if (other.hasType()) {
                    this.bitField0_ |= 0x8;
                    this.type_ = other.type_;
                }
                // The setter sets bit 0x10 together with the value, which matches the direct
                // bit-and-value writes used for the string fields above.
                if (other.hasIsDefaultSubscribed())
                    setIsDefaultSubscribed(other.getIsDefaultSubscribed());
                if (other.hasIsRemovable())
                    setIsRemovable(other.getIsRemovable());
                if (other.hasSource()) {
                    this.bitField0_ |= 0x40;
                    this.source_ = other.source_;
                }
                if (other.hasNeedChannel())
                    setNeedChannel(other.getNeedChannel());
                return this;
            }

            /**
             * Same eight-field rule as the message's isInitialized, but recomputed on every call
             * because the builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasFromId())
                    return false;
                if (!hasChannel())
                    return false;
                if (!hasName())
                    return false;
                if (!hasType())
                    return false;
                if (!hasIsDefaultSubscribed())
                    return false;
                if (!hasIsRemovable())
                    return false;
                if (!hasSource())
                    return false;
                if (!hasNeedChannel())
                    return false;
                return true;
            }

            /**
             * Parses a whole FeedsChannel from the stream and merges it into this builder. When
             * parsing fails, the finally block still merges the unfinished message taken from the
             * exception before it propagates, so fields read before the error stay in the builder.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    FeedsChannel parsedMessage = null;
                    try {
                        parsedMessage = FeedsChannel.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (FeedsChannel) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // parsedMessage is null only when the failure carried no unfinished
                        // message; in that case the builder is left untouched.
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean hasFromId() {
                return ((this.bitField0_ & 0x1) == 0x1);
            }

            /**
             * Unlike the message getter, this stores the decoded String whether or not the bytes
             * were valid UTF-8; after that, getFromIdBytes encodes the stored String rather than
             * returning the bytes that were set.
             */
            @Override
            public String getFromId() {
                Object ref = this.fromId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.fromId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Caches the encoded form, so a later buildPartial hands the message a ByteString and
             * the message's size and write paths need not encode it again.
             */
            @Override
            public com.google.protobuf.ByteString getFromIdBytes() {
                Object ref = this.fromId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.fromId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected here because the getters cast any non-String value to
             * com.google.protobuf.ByteString. A stored null would only fail later, in getFromId, far from
             * the caller.
             */
            public Builder setFromId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.fromId_ = value;
                return this;
            }

            /**
             * Drops bit 0x1 (mask -2) and restores the default instance's value, which initFields
             * set to the empty string.
             */
            public Builder clearFromId() {
                this.bitField0_ &= -2;
                this.fromId_ = getDefaultInstance().getFromId();
                return this;
            }

            /**
             * Stores the ByteString as given, with no UTF-8 check; decoding happens later, in
             * getFromId.
             */
            public Builder setFromIdBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.fromId_ = value;
                return this;
            }

            @Override
            public boolean hasChannel() {
                return ((this.bitField0_ & 0x2) == 0x2);
            }

            /**
             * buildPartial passes channel_ on in whichever form it holds, so a message built after
             * this call starts with the decoded String and does not decode it again.
             */
            @Override
            public String getChannel() {
                Object ref = this.channel_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.channel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getChannelBytes() {
                Object ref = this.channel_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.channel_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null before touching the has-bit, so a failed call leaves bit 0x2 and the
             * old value as they were.
             */
            public Builder setChannel(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.channel_ = value;
                return this;
            }

            /**
             * Mask -3 is ~0x2; the reset value comes from the shared default instance.
             */
            public Builder clearChannel() {
                this.bitField0_ &= -3;
                this.channel_ = getDefaultInstance().getChannel();
                return this;
            }

            /**
             * Lets callers pass already encoded bytes; getChannelBytes then returns this same
             * object without re-encoding.
             */
            public Builder setChannelBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.channel_ = value;
                return this;
            }

            @Override
            public boolean hasName() {
                return ((this.bitField0_ & 0x4) == 0x4);
            }

            /**
             * Same unconditional caching as getFromId in this builder, for field 3.
             */
            @Override
            public String getName() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getNameBytes() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.name_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Marks name present with bit 0x4; an empty string is accepted and counts as present
             * for isInitialized.
             */
            public Builder setName(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.name_ = value;
                return this;
            }

            public Builder clearName() {
                this.bitField0_ &= -5;
                this.name_ = getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.name_ = value;
                return this;
            }

            @Override
            public boolean hasType() {
                return ((this.bitField0_ & 0x8) == 0x8);
            }

            /**
             * For a ByteString set through setTypeBytes, this replaces type_ with its decoded
             * String on the first call.
             */
            @Override
            public String getType() {
                Object ref = this.type_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getTypeBytes() {
                Object ref = this.type_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.type_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x8 is set together with the value; isInitialized needs this bit as well as the
             * other seven.
             */
            public Builder setType(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.type_ = value;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -9;
                this.type_ = getDefaultInstance().getType();
                return this;
            }

            public Builder setTypeBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.type_ = value;
                return this;
            }

            @Override
            public boolean hasIsDefaultSubscribed() {
                return ((this.bitField0_ & 0x10) == 0x10);
            }

            /**
             * Reads false until a value is set or merged in; hasIsDefaultSubscribed, not this
             * value, says whether the field is present.
             */
            @Override
            public boolean getIsDefaultSubscribed() {
                return this.isDefaultSubscribed_;
            }

            /**
             * Setting false still marks the field present with bit 0x10, which isInitialized
             * requires; clearIsDefaultSubscribed is the way to make it absent.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                this.bitField0_ |= 0x10;
                this.isDefaultSubscribed_ = value;
                return this;
            }

            /**
             * Mask -17 is ~0x10; the value goes back to false as well, so a later has-check and a
             * later get both reflect the reset.
             */
            public Builder clearIsDefaultSubscribed() {
                this.bitField0_ &= -17;
                this.isDefaultSubscribed_ = false;
                return this;
            }

            @Override
            public boolean hasIsRemovable() {
                return ((this.bitField0_ & 0x20) == 0x20);
            }

            @Override
            public boolean getIsRemovable() {
                return this.isRemovable_;
            }

            /**
             * Bit 0x20 marks field 6 present; mergeFrom calls this when the merged message has the
             * field.
             */
            public Builder setIsRemovable(boolean value) {
                this.bitField0_ |= 0x20;
                this.isRemovable_ = value;
                return this;
            }

            public Builder clearIsRemovable() {
                this.bitField0_ &= -33;
                this.isRemovable_ = false;
                return this;
            }

            @Override
            public boolean hasSource() {
                return ((this.bitField0_ & 0x40) == 0x40);
            }

            /**
             * Field 7 in this builder, held under bit 0x40; decoding caches the String as
             * getFromId does here.
             */
            @Override
            public String getSource() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected before the has-bit is set, so source_ never holds null through this
             * setter.
             */
            public Builder setSource(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x40;
                this.source_ = value;
                return this;
            }

            public Builder clearSource() {
                this.bitField0_ &= -65;
                this.source_ = getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x40;
                this.source_ = value;
                return this;
            }

            @Override
            public boolean hasNeedChannel() {
                return ((this.bitField0_ & 0x80) == 0x80);
            }

            @Override
            public boolean getNeedChannel() {
                return this.needChannel_;
            }

            /**
             * Setting false still sets bit 0x80, which is what isInitialized checks for field 8.
             */
            public Builder setNeedChannel(boolean value) {
                this.bitField0_ |= 0x80;
                this.needChannel_ = value;
                return this;
            }

            /**
             * Mask -129 is ~0x80, the highest has-bit this builder uses.
             */
            public Builder clearNeedChannel() {
                this.bitField0_ &= -129;
                this.needChannel_ = false;
                return this;
            }

            /**
             * Empty body; the constructor's call to it has no effect.
             */
            private void maybeForceBuilderInitialization() {
            }

        }

    }

    /**
     * Read-only view shared by FeedsChannel and its Builder, so code that only reads can accept
     * either. Each field has a has-method for the presence bit and a getter that returns the value
     * or its default; the five string fields also have a Bytes getter returning the UTF-8
     * ByteString.
     */
    public interface FeedsChannelOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasFromId();

        String getFromId();

        /**
         * Whichever class implements it, this call may switch the stored field from String to
         * ByteString as a side effect.
         */
        com.google.protobuf.ByteString getFromIdBytes();

        boolean hasChannel();

        String getChannel();

        com.google.protobuf.ByteString getChannelBytes();

        boolean hasName();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        boolean hasType();

        String getType();

        com.google.protobuf.ByteString getTypeBytes();

        boolean hasIsDefaultSubscribed();

        boolean getIsDefaultSubscribed();

        boolean hasIsRemovable();

        boolean getIsRemovable();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();

        boolean hasNeedChannel();

        boolean getNeedChannel();
    }

    /**
     * Message with four required string fields: id (1), url (2), title (3) and source (4), held
     * under bits 0x1 to 0x8 and parsed from tags 10, 18, 26 and 34. Comment uses it for its
     * optional field 7.
     */
    public static final class NewsProfile extends GeneratedMessageLite
            implements NewsProfileOrBuilder {
        /**
         * The parser and writeTo hard-code these same numbers; field n is written under tag n << 3
         * | 2 since every field here is length-delimited.
         */
        public static final int ID_FIELD_NUMBER = 1;
        public static final int SOURCE_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int URL_FIELD_NUMBER = 2;
        /**
         * Fully defaulted shared instance; Comment's initFields and clearNews use it as the value
         * of an absent news field.
         */
        private static final NewsProfile defaultInstance;
        /**
         * Comment's parsing constructor reads its field 7 with this parser; like the others,
         * parsePartialFrom leaves required fields unchecked.
         */
        public static Parser<NewsProfile> PARSER = new com.google.protobuf.AbstractParser<NewsProfile>() {
            @Override
            public NewsProfile parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new NewsProfile(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Has-bits 0x1 id, 0x2 url, 0x4 title, 0x8 source; writeTo emits only fields whose bit is
         * set.
         */
        private int bitField0_;
        private Object id_;
        private Object url_;
        private Object title_;
        private Object source_;
        /**
         * Cached isInitialized result, -1 until computed; Comment.isInitialized may read it
         * through getNews().isInitialized().
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached size, read by computeMessageSize when a Comment sizes its news field.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Runs initFields on the noInit instance so its four string fields hold "" instead of
            // null.
            defaultInstance = new NewsProfile(true);
            defaultInstance.initFields();
        }

        /**
         * Used only by buildPartial, which then assigns each field.
         */
        private NewsProfile(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Parameter is unused; it only selects this overload for the default instance.
         */
        private NewsProfile(boolean noInit) {
        }

        public static NewsProfile getDefaultInstance() {
            return defaultInstance;
        }

        public NewsProfile getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Every known field is length-delimited, so the four cases differ only in field number:
         * tag = field << 3 | 2 gives 10, 18, 26 and 34. Anything else, such as field 5 or a varint
         * under field 1 (tag 8), goes to parseUnknownField.
         */
        private NewsProfile(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                // Defaults first, so any of the four fields missing from the input reads as "".
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField0_ |= 0x1;
                                // Stored undecoded; getId converts it on first use.
                                this.id_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 0x2;
                                this.url_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 0x4;
                                this.title_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 0x8;
                                this.source_ = input.readBytes();
                                break;
                            default:
                                // A false return ends the loop early; fields read so far remain in
                                // this message.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial message rides on the exception so a merging builder can keep
                    // what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // Passes the checked exception out undeclared, as in FeedsChannel's parsing
                // constructor.
                throw rethrow(undeclared);
            }
        }

        @Override
        public Parser<NewsProfile> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            // Bit 0x1, set by tag 10 during parsing or by the builder's bit 0x1 in buildPartial.
            return ((this.bitField0_ & 0x1) == 0x1);
        }

        /**
         * Stores the String back only when bs.isValidUtf8() is true, as in FeedsChannel.getFromId.
         */
        @Override
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.id_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the com.google.protobuf.ByteString form, which the write and size paths read.
         */
        @Override
        public com.google.protobuf.ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUrl() {
            return ((this.bitField0_ & 0x2) == 0x2);
        }

        /**
         * Returns "" rather than null when url was never set, because initFields and the builder
         * both start it at the empty string; hasUrl tells the two apart.
         */
        @Override
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.url_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getUrlBytes() {
            // Leaves url_ holding the ByteString, which getSerializedSize and writeTo then reuse
            // for field 2.
            Object ref = this.url_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasTitle() {
            return ((this.bitField0_ & 0x4) == 0x4);
        }

        /**
         * Decodes title_ on first use and keeps the String only for valid UTF-8, as getId does.
         */
        @Override
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.title_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasSource() {
            return ((this.bitField0_ & 0x8) == 0x8);
        }

        /**
         * Field 4 of this message; unrelated to the source fields of the other message types apart
         * from the shared name.
         */
        @Override
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.source_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Used by the parsing constructor and the default instance; built messages take their
         * values from the builder instead.
         */
        private void initFields() {
            this.id_ = "";
            this.url_ = "";
            this.title_ = "";
            this.source_ = "";
        }

        /**
         * All four string fields must be present; an explicitly set empty string passes. Comment
         * checks this only when its news field is present.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return (isInitialized == 1);
            }

            if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasTitle()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasSource()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes ids, url, title and source in field order, skipping any with a clear has-bit.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Primes the size cache and converts present string fields to ByteString before the
            // writes.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeBytes(2, getUrlBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, getTitleBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeBytes(4, getSourceBytes());
            }
        }

        /**
         * Example: with id "7", url "u", title "t" and source "s", each field costs 1 tag byte, 1
         * length byte and 1 data byte, so computeBytesSize gives 3 per field and the total is 12.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, getUrlBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getTitleBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeBytesSize(4, getSourceBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The parseFrom overloads reject a result missing any of the four required fields;
         * parsePartialFrom through PARSER does not.
         */
        public static NewsProfile parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewsProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewsProfile parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static NewsProfile parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first, then that many bytes as one NewsProfile.
         */
        public static NewsProfile parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static NewsProfile parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static NewsProfile parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static NewsProfile parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(NewsProfile prototype) {
            // Copies only the prototype's present fields into the new builder.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with the same four-bit layout as the message; buildPartial copies bits one to
         * one, unlike UserInfo's builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements NewsProfileOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private Object url_ = "";
            private Object title_ = "";
            private Object source_ = "";

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // Casts the general message; a different message type throws ClassCastException.
                return mergeFrom((NewsProfile) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Masks -2, -3, -5 and -9 clear bits 0x1, 0x2, 0x4 and 0x8 in turn, after each value
             * returns to "".
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.url_ = "";
                this.bitField0_ &= -3;
                this.title_ = "";
                this.bitField0_ &= -5;
                this.source_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                // Builds a partial message from this builder and merges it into a new one, sharing
                // the immutable string objects.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public NewsProfile getDefaultInstanceForType() {
                return NewsProfile.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException when any of the four fields is
             * unset.
             */
            @Override
            public NewsProfile build() {
                NewsProfile result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Values are always copied; has-bits only where set. Example: with bits 0x3 set, the
             * message reports id and url present and title and source absent, even though the last
             * two carry "".
             */
            public NewsProfile buildPartial() {
                NewsProfile result = new NewsProfile(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0x0;
                if ((from_bitField0_ & 0x1) == 0x1)
                    to_bitField0_ |= 0x1;
                result.id_ = this.id_;
                if ((from_bitField0_ & 0x2) == 0x2)
                    to_bitField0_ |= 0x2;
                result.url_ = this.url_;
                if ((from_bitField0_ & 0x4) == 0x4)
                    to_bitField0_ |= 0x4;
                result.title_ = this.title_;
                if ((from_bitField0_ & 0x8) == 0x8)
                    to_bitField0_ |= 0x8;
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each field present in other replaces this builder's value and sets the matching bit;
             * absent ones are left alone.
             */
            public Builder mergeFrom(NewsProfile other) {
                // Skips the shared default instance, which has no field set.
                if (other == getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    this.bitField0_ |= 0x1;
                    this.id_ = other.id_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 0x2;
                    this.url_ = other.url_;
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 0x4;
                    this.title_ = other.title_;
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 0x8;
                    this.source_ = other.source_;
                }
                return this;
            }

            /**
             * Recomputed on each call, requiring all four has-bits.
             */
            public final boolean isInitialized() {
                if (!hasId())
                    return false;
                if (!hasUrl())
                    return false;
                if (!hasTitle())
                    return false;
                if (!hasSource())
                    return false;
                return true;
            }

            /**
             * On parse failure the fields read so far are merged in the finally block before the
             * exception propagates.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    NewsProfile parsedMessage = null;
                    try {
                        parsedMessage = NewsProfile.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (NewsProfile) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean hasId() {
                return ((this.bitField0_ & 0x1) == 0x1);
            }

            /**
             * Stores the decoded String even for invalid UTF-8, unlike the message's getId, which
             * keeps the ByteString in that case.
             */
            @Override
            public String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected before bit 0x1 is set, so a failed call changes nothing.
             */
            public Builder setId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.id_ = value;
                return this;
            }

            /**
             * getDefaultInstance() resolves to NewsProfile's default here, so the value restored
             * is that instance's empty id.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = getDefaultInstance().getId();
                return this;
            }

            /**
             * No UTF-8 validation; the bytes are stored and later written as given.
             */
            public Builder setIdBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.id_ = value;
                return this;
            }

            @Override
            public boolean hasUrl() {
                return ((this.bitField0_ & 0x2) == 0x2);
            }

            @Override
            public String getUrl() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getUrlBytes() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x2 marks url present for both isInitialized and the message built from this
             * builder.
             */
            public Builder setUrl(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.url_ = value;
                return this;
            }

            /**
             * Mask -3 is ~0x2.
             */
            public Builder clearUrl() {
                this.bitField0_ &= -3;
                this.url_ = getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.url_ = value;
                return this;
            }

            @Override
            public boolean hasTitle() {
                return ((this.bitField0_ & 0x4) == 0x4);
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getTitleBytes() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.title_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Sets bit 0x4 together with the value.
             */
            public Builder setTitle(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.title_ = value;
                return this;
            }

            /**
             * Resets to "" and drops bit 0x4 with mask -5.
             */
            public Builder clearTitle() {
                this.bitField0_ &= -5;
                this.title_ = getDefaultInstance().getTitle();
                return this;
            }

            public Builder setTitleBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.title_ = value;
                return this;
            }

            @Override
            public boolean hasSource() {
                return ((this.bitField0_ & 0x8) == 0x8);
            }

            @Override
            public String getSource() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x8 is the highest has-bit this builder uses.
             */
            public Builder setSource(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.source_ = value;
                return this;
            }

            /**
             * Mask -9 is ~0x8.
             */
            public Builder clearSource() {
                this.bitField0_ &= -9;
                this.source_ = getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.source_ = value;
                return this;
            }

            /**
             * Empty body; construction does nothing extra.
             */
            private void maybeForceBuilderInitialization() {
            }

        }

    }

    /**
     * Read-only view shared by NewsProfile and its Builder, with a has-method, a String getter and
     * a ByteString getter for each of the four fields; the getters may change the stored form as a
     * side effect.
     */
    public interface NewsProfileOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        com.google.protobuf.ByteString getIdBytes();

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasTitle();

        String getTitle();

        com.google.protobuf.ByteString getTitleBytes();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();
    }

    /**
     * Message with seven optional string fields (avatar, uID, username, nickname, session,
     * domainList, source), an optional int32 userType and a repeated FeedsChannel list under field
     * 7. None of its own fields are required; isInitialized only asks that each listed channel be
     * complete. Comment carries it as its required field 5.
     */
    public static final class UserInfo extends GeneratedMessageLite
            implements UserInfoOrBuilder {
        /**
         * DOMAINLIST (8) and SOURCE (9) do not follow the bit 1 << (n - 1) rule used elsewhere:
         * the repeated CHANNEL field (7) takes no has-bit, so in the message domainList is 0x40
         * and source 0x80.
         */
        public static final int AVATAR_FIELD_NUMBER = 1;
        public static final int CHANNEL_FIELD_NUMBER = 7;
        public static final int DOMAINLIST_FIELD_NUMBER = 8;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        public static final int SESSION_FIELD_NUMBER = 6;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int UID_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 3;
        public static final int USERTYPE_FIELD_NUMBER = 5;
        /**
         * Shared default instance; Comment uses it as the value of an absent user field.
         */
        private static final UserInfo defaultInstance;
        /**
         * Used by Comment's parser for field 5; required channel fields inside are not checked on
         * this path.
         */
        public static Parser<UserInfo> PARSER = new com.google.protobuf.AbstractParser<UserInfo>() {
            @Override
            public UserInfo parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new UserInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Message has-bits: 0x1 avatar, 0x2 uID, 0x4 username, 0x8 nickname, 0x10 userType, 0x20
         * session, 0x40 domainList, 0x80 source. The channel list has no bit; its presence is its
         * size.
         */
        private int bitField0_;
        private Object source_;
        private Object domainList_;
        /**
         * Read-only in every way a message gets it here: emptyList from initFields, an
         * unmodifiable wrapper from the parser, or the list handed over by Builder.buildPartial.
         */
        private List<FeedsChannel> channel_;
        private Object session_;
        /**
         * Plain int32; 0 both when unset and when set to 0, so hasUserType decides which.
         */
        private int userType_;
        private Object nickname_;
        private Object username_;
        private Object uID_;
        private Object avatar_;

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // initFields gives the default instance an empty channel list and "" strings, so its
            // getters need no null checks.
            defaultInstance = new UserInfo(true);
            defaultInstance.initFields();
        }

        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UserInfo(boolean noInit) {
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags follow field << 3 | wire type: 40 is field 5 as a varint (userType), and 10, 18,
         * 26, 34, 50, 58, 66 and 74 are fields 1 to 4 and 6 to 9 as length-delimited data. Field 7
         * may repeat; each occurrence appends one FeedsChannel.
         */
        private UserInfo(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                // Local flag, set to 0x40 once channel_ has been swapped from the shared empty
                // list to a fresh ArrayList, so later field-7 records append instead of replacing.
                // It is separate from bitField0_, where 0x40 means domainList.
                int mutable_bitField0_ = 0x0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField0_ |= 0x1;
                                this.avatar_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 0x2;
                                this.uID_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 0x4;
                                this.username_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 0x8;
                                this.nickname_ = input.readBytes();
                                break;
                            case 40:
                                this.bitField0_ |= 0x10;
                                // readInt32 reads the varint as a signed 32-bit value; a negative
                                // userType arrives as a ten-byte varint.
                                this.userType_ = input.readInt32();
                                break;
                            case 50:
                                this.bitField0_ |= 0x20;
                                this.session_ = input.readBytes();
                                break;
                            case 58:
                                // The first field-7 record allocates the list; adding to the
                                // emptyList set by initFields would throw
                                // UnsupportedOperationException.
                                if ((mutable_bitField0_ & 0x40) != 0x40) {
                                    this.channel_ = new ArrayList<FeedsChannel>();
                                    mutable_bitField0_ |= 0x40;
                                }
                                // readMessage reads the length prefix and parses the nested
                                // FeedsChannel with its PARSER; that channel's eight required
                                // fields are not checked here.
                                this.channel_.add(input.readMessage(FeedsChannel.PARSER, extensionRegistry));
                                break;
                            case 66:
                                this.bitField0_ |= 0x40;
                                // Field 8 sets message bit 0x40, the bit that the channel field
                                // would hold under the usual rule.
                                this.domainList_ = input.readBytes();
                                break;
                            case 74:
                                this.bitField0_ |= 0x80;
                                this.source_ = input.readBytes();
                                break;
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Wrapping happens in finally, so a message attached to a parse exception also
                    // exposes a read-only list.
                    if ((mutable_bitField0_ & 0x40) == 0x40)
                        this.channel_ = Collections.unmodifiableList(this.channel_);
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // Passes any failure out undeclared, as the other parsing constructors do.
                throw rethrow(undeclared);
            }
        }

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasAvatar() {
            return ((this.bitField0_ & 0x1) == 0x1);
        }

        @Override
        public String getAvatar() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.avatar_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getAvatarBytes() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.avatar_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUID() {
            return ((this.bitField0_ & 0x2) == 0x2);
        }

        @Override
        public String getUID() {
            Object ref = this.uID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.uID_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getUIDBytes() {
            Object ref = this.uID_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.uID_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUsername() {
            return ((this.bitField0_ & 0x4) == 0x4);
        }

        @Override
        public String getUsername() {
            Object ref = this.username_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.username_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getUsernameBytes() {
            Object ref = this.username_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.username_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasNickname() {
            return ((this.bitField0_ & 0x8) == 0x8);
        }

        @Override
        public String getNickname() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.nickname_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getNicknameBytes() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.nickname_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUserType() {
            return ((this.bitField0_ & 0x10) == 0x10);
        }

        /**
         * Returns 0 when absent; hasUserType (bit 0x10) tells that apart from an explicit 0.
         */
        @Override
        public int getUserType() {
            return this.userType_;
        }

        @Override
        public boolean hasSession() {
            return ((this.bitField0_ & 0x20) == 0x20);
        }

        @Override
        public String getSession() {
            Object ref = this.session_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.session_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getSessionBytes() {
            Object ref = this.session_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.session_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Returns the stored list itself; it is unmodifiable, so callers cannot change the message
         * through it.
         */
        @Override
        public List<FeedsChannel> getChannelList() {
            return this.channel_;
        }

        /**
         * The same list object, typed with the wider element type declared by
         * FeedsChannelOrBuilder.
         */
        public List<? extends FeedsChannelOrBuilder> getChannelOrBuilderList() {
            return this.channel_;
        }

        @Override
        public int getChannelCount() {
            // Counts the listed channels; zero when field 7 never appeared.
            return this.channel_.size();
        }

        @Override
        public FeedsChannel getChannel(int index) {
            // An index outside 0 to getChannelCount() - 1 throws IndexOutOfBoundsException from
            // List.get.
            return this.channel_.get(index);
        }

        public FeedsChannelOrBuilder getChannelOrBuilder(int index) {
            return this.channel_.get(index);
        }

        @Override
        public boolean hasDomainList() {
            // Message bit 0x40; the builder keeps the same field under 0x80, and buildPartial and
            // mergeFrom translate between the two.
            return ((this.bitField0_ & 0x40) == 0x40);
        }

        @Override
        public String getDomainList() {
            Object ref = this.domainList_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.domainList_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getDomainListBytes() {
            Object ref = this.domainList_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.domainList_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasSource() {
            // Message bit 0x80; the builder's equivalent is 0x100.
            return ((this.bitField0_ & 0x80) == 0x80);
        }

        @Override
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.source_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * channel_ starts as the shared immutable Collections.emptyList(), which is why the parser
         * and the builder allocate their own list before the first add.
         */
        private void initFields() {
            this.avatar_ = "";
            this.uID_ = "";
            this.username_ = "";
            this.nickname_ = "";
            this.userType_ = 0;
            this.session_ = "";
            this.channel_ = Collections.emptyList();
            this.domainList_ = "";
            this.source_ = "";
        }

        /**
         * No UserInfo field is required, so the only failure is a channel missing one of its eight
         * required fields; with an empty list the result is true. Comment.isInitialized calls this
         * for its user field.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return (isInitialized == 1);
            }

            // Stops at the first incomplete channel and caches false; each channel memoizes its
            // own answer too.
            for (int i = 0; i < getChannelCount(); i++) {
                if (!getChannel(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order; the channel list goes out between session (6) and
         * domainList (8), one length-delimited record per element, so a list of three yields three
         * field-7 records.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size caches of this message and of each channel before any bytes are
            // written.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeBytes(2, getUIDBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeBytes(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                // A negative userType is written as a ten-byte sign-extended varint, matching what
                // computeInt32Size counts.
                output.writeInt32(5, this.userType_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                output.writeBytes(6, getSessionBytes());
            }
            for (int i = 0; i < this.channel_.size(); i++) {
                output.writeMessage(7, this.channel_.get(i));
            }
            // Message bit 0x40 guards field 8 here, not field 7.
            if ((this.bitField0_ & 0x40) == 0x40) {
                output.writeBytes(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                output.writeBytes(9, getSourceBytes());
            }
        }

        /**
         * Each channel adds computeMessageSize(7, c): 1 tag byte, a varint length and the
         * channel's own getSerializedSize, which that channel memoizes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, getUIDBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeBytesSize(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                size += CodedOutputStream.computeInt32Size(5, this.userType_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                size += CodedOutputStream.computeBytesSize(6, getSessionBytes());
            }
            // Loops over the list with no has-bit test; an empty list adds nothing.
            for (int i = 0; i < this.channel_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, this.channel_.get(i));
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                size += CodedOutputStream.computeBytesSize(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                size += CodedOutputStream.computeBytesSize(9, getSourceBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads reject a UserInfo only when a listed channel is incomplete, since
         * UserInfo has no required fields of its own.
         */
        public static UserInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed UserInfo from the stream.
         */
        public static UserInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            // Copies present fields and adopts the prototype's channel list without copying it;
            // the first builder edit to the list copies it.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * The builder's bit layout differs from the message's: 0x40 here marks that channel_ is a
         * private ArrayList owned by this builder, so domainList moves to 0x80 and source to
         * 0x100. buildPartial and mergeFrom translate between the two layouts.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements UserInfoOrBuilder {
            private int bitField0_;
            private Object avatar_ = "";
            private Object uID_ = "";
            private Object username_ = "";
            private Object nickname_ = "";
            private int userType_;
            private Object session_ = "";
            /**
             * Starts as the shared immutable empty list; ensureChannelIsMutable copies it before
             * the first edit.
             */
            private List<FeedsChannel> channel_ = Collections.emptyList();
            private Object domainList_ = "";
            private Object source_ = "";

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // Throws ClassCastException if the general message is not a UserInfo.
                return mergeFrom((UserInfo) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field and its bit. -257 is ~0x100 for source; clearing 0x40 (mask -65)
             * also drops ownership of the list, so the next edit allocates a new ArrayList.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.avatar_ = "";
                this.bitField0_ &= -2;
                this.uID_ = "";
                this.bitField0_ &= -3;
                this.username_ = "";
                this.bitField0_ &= -5;
                this.nickname_ = "";
                this.bitField0_ &= -9;
                this.userType_ = 0;
                this.bitField0_ &= -17;
                this.session_ = "";
                this.bitField0_ &= -33;
                // Replaced with the shared empty list rather than emptied in place, since the old
                // list may be shared with a built message.
                this.channel_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.domainList_ = "";
                this.bitField0_ &= -129;
                this.source_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial wraps and hands over an owned list as a side effect, so after clone
                // both this builder and the copy hold read-only views until they edit.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            @Override
            public UserInfo build() {
                // Throws UninitializedMessageException when a listed channel is incomplete; the
                // builder's own fields are all optional.
                UserInfo result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Example: builder bits 0x1C1 (avatar, owned list, domainList, source) become message
             * bits 0x1 | 0x40 | 0x80 = 0xC1; the list bit is never copied.
             */
            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0x0;
                if ((from_bitField0_ & 0x1) == 0x1)
                    to_bitField0_ |= 0x1;
                result.avatar_ = this.avatar_;
                if ((from_bitField0_ & 0x2) == 0x2)
                    to_bitField0_ |= 0x2;
                result.uID_ = this.uID_;
                if ((from_bitField0_ & 0x4) == 0x4)
                    to_bitField0_ |= 0x4;
                result.username_ = this.username_;
                if ((from_bitField0_ & 0x8) == 0x8)
                    to_bitField0_ |= 0x8;
                result.nickname_ = this.nickname_;
                if ((from_bitField0_ & 0x10) == 0x10)
                    to_bitField0_ |= 0x10;
                result.userType_ = this.userType_;
                if ((from_bitField0_ & 0x20) == 0x20)
                    to_bitField0_ |= 0x20;
                result.session_ = this.session_;
                // An owned list is wrapped read-only and ownership dropped before the message
                // takes it. The builder and message then share that list, and the next builder
                // edit copies it through ensureChannelIsMutable, leaving the message's view
                // unchanged.
                if ((this.bitField0_ & 0x40) == 0x40) {
                    this.channel_ = Collections.unmodifiableList(this.channel_);
                    this.bitField0_ &= -65;
                }
                result.channel_ = this.channel_;
                // Builder bit 0x80 (domainList) becomes message bit 0x40.
                if ((from_bitField0_ & 0x80) == 0x80)
                    to_bitField0_ |= 0x40;
                result.domainList_ = this.domainList_;
                // Builder bit 0x100 (source) becomes message bit 0x80.
                if ((from_bitField0_ & 0x100) == 0x100)
                    to_bitField0_ |= 0x80;
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Message bits are read through has-methods and written in the builder's layout:
             * hasDomainList (message 0x40) sets builder 0x80, hasSource sets 0x100.
             */
            public Builder mergeFrom(UserInfo other) {
                if (other == getDefaultInstance())
                    return this;
                if (other.hasAvatar()) {
                    this.bitField0_ |= 0x1;
                    this.avatar_ = other.avatar_;
                }
                if (other.hasUID()) {
                    this.bitField0_ |= 0x2;
                    this.uID_ = other.uID_;
                }
                if (other.hasUsername()) {
                    this.bitField0_ |= 0x4;
                    this.username_ = other.username_;
                }
                if (other.hasNickname()) {
                    this.bitField0_ |= 0x8;
                    this.nickname_ = other.nickname_;
                }
                // Uses the setter, which sets bit 0x10 with the value.
                if (other.hasUserType())
                    setUserType(other.getUserType());
                if (other.hasSession()) {
                    this.bitField0_ |= 0x20;
                    this.session_ = other.session_;
                }
                // An empty builder list takes other's read-only list without copying and drops
                // ownership. Otherwise the builder takes its own ArrayList if needed and appends,
                // so channels from both are kept, this builder's first.
                if (!other.channel_.isEmpty())
                    if (this.channel_.isEmpty()) {
                        this.channel_ = other.channel_;
                        this.bitField0_ &= -65;
                    } else {
                        ensureChannelIsMutable();
                        this.channel_.addAll(other.channel_);
                    }
                if (other.hasDomainList()) {
                    this.bitField0_ |= 0x80;
                    this.domainList_ = other.domainList_;
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 0x100;
                    this.source_ = other.source_;
                }
                return this;
            }

            /**
             * Only the channels can make the builder incomplete.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getChannelCount(); i++) {
                    if (!getChannel(i).isInitialized())
                        return false;
                }
                return true;
            }

            /**
             * Fields and channels read before a parse error are merged in the finally block, then
             * the error propagates.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    UserInfo parsedMessage = null;
                    try {
                        parsedMessage = UserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (UserInfo) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean hasAvatar() {
                return ((this.bitField0_ & 0x1) == 0x1);
            }

            @Override
            public String getAvatar() {
                Object ref = this.avatar_;
                // Caches the decoded String without a UTF-8 check, unlike the message's getAvatar.
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.avatar_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getAvatarBytes() {
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.avatar_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Sets bit 0x1 only after the null check.
             */
            public Builder setAvatar(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.avatar_ = value;
                return this;
            }

            /**
             * Mask -2 clears bit 0x1; the default instance supplies "".
             */
            public Builder clearAvatar() {
                this.bitField0_ &= -2;
                this.avatar_ = getDefaultInstance().getAvatar();
                return this;
            }

            public Builder setAvatarBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.avatar_ = value;
                return this;
            }

            @Override
            public boolean hasUID() {
                return ((this.bitField0_ & 0x2) == 0x2);
            }

            @Override
            public String getUID() {
                Object ref = this.uID_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.uID_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getUIDBytes() {
                Object ref = this.uID_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.uID_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x2 marks uID present in both builder and message layouts.
             */
            public Builder setUID(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.uID_ = value;
                return this;
            }

            public Builder clearUID() {
                this.bitField0_ &= -3;
                this.uID_ = getDefaultInstance().getUID();
                return this;
            }

            public Builder setUIDBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.uID_ = value;
                return this;
            }

            @Override
            public boolean hasUsername() {
                return ((this.bitField0_ & 0x4) == 0x4);
            }

            @Override
            public String getUsername() {
                Object ref = this.username_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.username_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getUsernameBytes() {
                Object ref = this.username_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.username_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x4, identical in both layouts.
             */
            public Builder setUsername(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.username_ = value;
                return this;
            }

            public Builder clearUsername() {
                this.bitField0_ &= -5;
                this.username_ = getDefaultInstance().getUsername();
                return this;
            }

            public Builder setUsernameBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.username_ = value;
                return this;
            }

            @Override
            public boolean hasNickname() {
                return ((this.bitField0_ & 0x8) == 0x8);
            }

            @Override
            public String getNickname() {
                Object ref = this.nickname_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.nickname_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getNicknameBytes() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.nickname_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x8, identical in both layouts.
             */
            public Builder setNickname(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.nickname_ = value;
                return this;
            }

            public Builder clearNickname() {
                this.bitField0_ &= -9;
                this.nickname_ = getDefaultInstance().getNickname();
                return this;
            }

            public Builder setNicknameBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.nickname_ = value;
                return this;
            }

            @Override
            public boolean hasUserType() {
                return ((this.bitField0_ & 0x10) == 0x10);
            }

            @Override
            public int getUserType() {
                return this.userType_;
            }

            /**
             * Bit 0x10, identical in both layouts; any int, including a negative one, is accepted.
             */
            public Builder setUserType(int value) {
                this.bitField0_ |= 0x10;
                this.userType_ = value;
                return this;
            }

            /**
             * Mask -17 clears bit 0x10 and the value returns to 0.
             */
            public Builder clearUserType() {
                this.bitField0_ &= -17;
                this.userType_ = 0;
                return this;
            }

            @Override
            public boolean hasSession() {
                return ((this.bitField0_ & 0x20) == 0x20);
            }

            @Override
            public String getSession() {
                Object ref = this.session_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.session_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getSessionBytes() {
                Object ref = this.session_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.session_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x20 is the last bit shared unchanged by builder and message.
             */
            public Builder setSession(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x20;
                this.session_ = value;
                return this;
            }

            /**
             * Mask -33 is ~0x20.
             */
            public Builder clearSession() {
                this.bitField0_ &= -33;
                this.session_ = getDefaultInstance().getSession();
                return this;
            }

            public Builder setSessionBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x20;
                this.session_ = value;
                return this;
            }

            /**
             * Copy-on-write: copies the current list, which may be the shared empty list or a list
             * shared with a message, into a new ArrayList once, then sets bit 0x40 so later edits
             * reuse it.
             */
            private void ensureChannelIsMutable() {
                if ((this.bitField0_ & 0x40) != 0x40) {
                    this.channel_ = new ArrayList<FeedsChannel>(this.channel_);
                    this.bitField0_ |= 0x40;
                }
            }

            /**
             * Wraps the current list in a read-only view on each call; a view taken earlier keeps
             * pointing at the old list once ensureChannelIsMutable replaces it.
             */
            @Override
            public List<FeedsChannel> getChannelList() {
                return Collections.unmodifiableList(this.channel_);
            }

            @Override
            public int getChannelCount() {
                // Size of the current list, whether owned or shared.
                return this.channel_.size();
            }

            @Override
            public FeedsChannel getChannel(int index) {
                return this.channel_.get(index);
            }

            /**
             * The index must be within the current list; ArrayList.set throws
             * IndexOutOfBoundsException otherwise, after the list has already been copied.
             */
            public Builder setChannel(int index, FeedsChannel value) {
                if (value == null)
                    throw new NullPointerException();
                ensureChannelIsMutable();
                this.channel_.set(index, value);
                return this;
            }

            /**
             * builderForValue.build() throws if the nested builder lacks any of FeedsChannel's
             * eight required fields, before anything is stored.
             */
            public Builder setChannel(int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                this.channel_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Rejects null, copies the list if not owned, and appends at the end.
             */
            public Builder addChannel(FeedsChannel value) {
                if (value == null)
                    throw new NullPointerException();
                ensureChannelIsMutable();
                this.channel_.add(value);
                return this;
            }

            /**
             * index may equal the current size to append; a larger one throws
             * IndexOutOfBoundsException.
             */
            public Builder addChannel(int index, FeedsChannel value) {
                if (value == null)
                    throw new NullPointerException();
                ensureChannelIsMutable();
                this.channel_.add(index, value);
                return this;
            }

            /**
             * Builds the channel first, so an incomplete channel throws and nothing is appended.
             */
            public Builder addChannel(FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                this.channel_.add(builderForValue.build());
                return this;
            }

            public Builder addChannel(int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                this.channel_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Copies the list if needed, then appends the given values in iteration order through
             * the library helper.
             */
            public Builder addAllChannel(Iterable<? extends FeedsChannel> values) {
                ensureChannelIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.channel_);
                return this;
            }

            /**
             * Goes back to the shared empty list and drops ownership, so a later add allocates
             * again.
             */
            public Builder clearChannel() {
                this.channel_ = Collections.emptyList();
                this.bitField0_ &= -65;
                return this;
            }

            /**
             * Removes by position; an index outside the list throws IndexOutOfBoundsException.
             */
            public Builder removeChannel(int index) {
                ensureChannelIsMutable();
                this.channel_.remove(index);
                return this;
            }

            @Override
            public boolean hasDomainList() {
                // Builder bit 0x80, which buildPartial turns into message bit 0x40.
                return ((this.bitField0_ & 0x80) == 0x80);
            }

            @Override
            public String getDomainList() {
                Object ref = this.domainList_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.domainList_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getDomainListBytes() {
                Object ref = this.domainList_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.domainList_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Sets builder bit 0x80, not 0x40, since 0x40 here means list ownership.
             */
            public Builder setDomainList(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x80;
                this.domainList_ = value;
                return this;
            }

            /**
             * Mask -129 clears 0x80 and leaves the list ownership bit alone.
             */
            public Builder clearDomainList() {
                this.bitField0_ &= -129;
                this.domainList_ = getDefaultInstance().getDomainList();
                return this;
            }

            public Builder setDomainListBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x80;
                this.domainList_ = value;
                return this;
            }

            @Override
            public boolean hasSource() {
                // Builder bit 0x100, the only bit above 0xFF in this file's builders.
                return ((this.bitField0_ & 0x100) == 0x100);
            }

            @Override
            public String getSource() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSource(String value) {
                if (value == null)
                    throw new NullPointerException();
                // Sets bit 0x100; buildPartial maps it to message bit 0x80.
                this.bitField0_ |= 0x100;
                this.source_ = value;
                return this;
            }

            /**
             * Mask -257 is ~0x100.
             */
            public Builder clearSource() {
                this.bitField0_ &= -257;
                this.source_ = getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x100;
                this.source_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

    }

    /**
     * Read-only view shared by UserInfo and its Builder. The channel list comes back as the stored
     * list from a message and as a fresh read-only view from a builder; the string getters may
     * change the stored form as a side effect.
     */
    public interface UserInfoOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasAvatar();

        String getAvatar();

        com.google.protobuf.ByteString getAvatarBytes();

        boolean hasUID();

        String getUID();

        com.google.protobuf.ByteString getUIDBytes();

        boolean hasUsername();

        String getUsername();

        com.google.protobuf.ByteString getUsernameBytes();

        boolean hasNickname();

        String getNickname();

        com.google.protobuf.ByteString getNicknameBytes();

        boolean hasUserType();

        int getUserType();

        boolean hasSession();

        String getSession();

        com.google.protobuf.ByteString getSessionBytes();

        List<FeedsChannel> getChannelList();

        FeedsChannel getChannel(int index);

        int getChannelCount();

        boolean hasDomainList();

        String getDomainList();

        com.google.protobuf.ByteString getDomainListBytes();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();
    }

    /**
     * Message for one comment: required id (1), time (2, int32) and content (3), a required user
     * (5, UserInfo), optional url (4) and commentId (8), and two optional nested messages, origin
     * (6, itself a Comment) and news (7, NewsProfile). Because origin is a Comment, comments can
     * nest to any depth, and parsing, sizing, writing and isInitialized recurse through them.
     */
    public static final class Comment extends GeneratedMessageLite
            implements CommentOrBuilder {
        /**
         * Field n sits at bit 1 << (n - 1) in bitField0_, so commentId (8) is 0x80 and news (7) is
         * 0x40.
         */
        public static final int COMMENTID_FIELD_NUMBER = 8;
        public static final int CONTENT_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NEWS_FIELD_NUMBER = 7;
        public static final int ORIGIN_FIELD_NUMBER = 6;
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int USER_FIELD_NUMBER = 5;
        private static final Comment defaultInstance;
        /**
         * Also used by this class's own parsing constructor to read a nested origin comment.
         */
        public static Parser<Comment> PARSER = new com.google.protobuf.AbstractParser<Comment>() {
            @Override
            public Comment parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new Comment(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private Object commentId_;
        private NewsProfile news_;
        /**
         * Nested Comment for field 6; when absent it is the shared default Comment.
         */
        private Comment origin_;
        private UserInfo user_;
        private Object url_;
        private Object content_;
        /**
         * Plain int32 under field 2, read with tag 16 = 2 << 3 | 0.
         */
        private int time_;
        private Object id_;

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // initFields assigns origin_ = getDefaultInstance(), and defaultInstance is already
            // set by then, so the default Comment's origin refers to itself. Its has-bits are all
            // clear, so writeTo, getSerializedSize and isInitialized never follow that reference.
            defaultInstance = new Comment(true);
            defaultInstance.initFields();
        }

        private Comment(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Comment(boolean noInit) {
        }

        public static Comment getDefaultInstance() {
            return defaultInstance;
        }

        public Comment getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags: 10 id, 16 time (varint), 26 content, 34 url, 42 user, 50 origin, 58 news and 66
         * commentId. The three message fields merge repeated occurrences; the others keep the last
         * value.
         */
        private Comment(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField0_ |= 0x1;
                                this.id_ = input.readBytes();
                                break;
                            case 16:
                                this.bitField0_ |= 0x2;
                                this.time_ = input.readInt32();
                                break;
                            case 26:
                                this.bitField0_ |= 0x4;
                                this.content_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 0x8;
                                this.url_ = input.readBytes();
                                break;
                            case 42:
                                // If field 5 was already read, the new record is merged into it
                                // rather than replacing it: the earlier value goes into a builder,
                                // the new one is merged over it, and buildPartial produces the
                                // combination. So a user record with only an avatar followed by
                                // one with only a nickname ends up as one UserInfo with both.
                                UserInfo.Builder subBuilder = null;
                                if ((this.bitField0_ & 0x10) == 16)
                                    subBuilder = this.user_.toBuilder();
                                this.user_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.user_);
                                    this.user_ = subBuilder.buildPartial();
                                }
                                // The bit is set after the merge so that the check above sees it
                                // only from the second field-5 record on.
                                this.bitField0_ |= 0x10;
                                break;
                            case 50:
                                Builder subBuilder2 = null;
                                // == 32 tests bit 0x20, whether an origin was already read.
                                if ((this.bitField0_ & 0x20) == 32)
                                    subBuilder2 = this.origin_.toBuilder();
                                // PARSER here is Comment's own parser, so a nested origin is
                                // parsed by this same constructor; nesting depth is bounded by the
                                // stream's recursion limit applied in readMessage.
                                this.origin_ = input.readMessage(PARSER, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.origin_);
                                    this.origin_ = subBuilder2.buildPartial();
                                }
                                this.bitField0_ |= 0x20;
                                break;
                            case 58:
                                NewsProfile.Builder subBuilder3 = null;
                                // == 64 tests bit 0x40 for an earlier news record.
                                if ((this.bitField0_ & 0x40) == 64)
                                    subBuilder3 = this.news_.toBuilder();
                                this.news_ = input.readMessage(NewsProfile.PARSER, extensionRegistry);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(this.news_);
                                    this.news_ = subBuilder3.buildPartial();
                                }
                                this.bitField0_ |= 0x40;
                                break;
                            case 66:
                                this.bitField0_ |= 0x80;
                                this.commentId_ = input.readBytes();
                                break;
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial comment, with any nested messages read so far, travels on the
                    // exception.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        @Override
        public Parser<Comment> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            return ((this.bitField0_ & 0x1) == 0x1);
        }

        @Override
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.id_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasTime() {
            return ((this.bitField0_ & 0x2) == 0x2);
        }

        @Override
        public int getTime() {
            return this.time_;
        }

        @Override
        public boolean hasContent() {
            return ((this.bitField0_ & 0x4) == 0x4);
        }

        @Override
        public String getContent() {
            Object ref = this.content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.content_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getContentBytes() {
            Object ref = this.content_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.content_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUrl() {
            return ((this.bitField0_ & 0x8) == 0x8);
        }

        @Override
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.url_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUser() {
            return ((this.bitField0_ & 0x10) == 0x10);
        }

        /**
         * Returns UserInfo's default instance, not null, when absent, since initFields and the
         * builder start the field there.
         */
        @Override
        public UserInfo getUser() {
            return this.user_;
        }

        @Override
        public boolean hasOrigin() {
            return ((this.bitField0_ & 0x20) == 0x20);
        }

        /**
         * When absent this is Comment's default instance, never null.
         */
        @Override
        public Comment getOrigin() {
            return this.origin_;
        }

        @Override
        public boolean hasNews() {
            return ((this.bitField0_ & 0x40) == 0x40);
        }

        @Override
        public NewsProfile getNews() {
            // NewsProfile's default instance when absent; its getters return "".
            return this.news_;
        }

        @Override
        public boolean hasCommentId() {
            return ((this.bitField0_ & 0x80) == 0x80);
        }

        @Override
        public String getCommentId() {
            Object ref = this.commentId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.commentId_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getCommentIdBytes() {
            Object ref = this.commentId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.commentId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets the three nested fields to their default instances so getters never return null for
         * an absent message.
         */
        private void initFields() {
            this.id_ = "";
            this.time_ = 0;
            this.content_ = "";
            this.url_ = "";
            this.user_ = UserInfo.getDefaultInstance();
            this.origin_ = getDefaultInstance();
            this.news_ = NewsProfile.getDefaultInstance();
            this.commentId_ = "";
        }

        /**
         * Checks in order: id, time, content and user must be present, and user must itself be
         * complete; origin and news are optional but, when present, must be complete. A present
         * origin thus needs its own id, time, content and user, recursively. url and commentId are
         * not checked.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return (isInitialized == 1);
            }

            if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasContent()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasUser()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!getUser().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            // hasOrigin is tested first, so an absent origin, which is the default Comment, is
            // never asked about its own fields.
            if ((hasOrigin()) &&
                    (!getOrigin().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if ((hasNews()) &&
                    (!getNews().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Nested messages go out through writeMessage, which prefixes each with its size; the
         * getSerializedSize call just below has already memoized those sizes down the tree.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeInt32(2, this.time_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, getContentBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeBytes(4, getUrlBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                output.writeMessage(5, this.user_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                output.writeMessage(6, this.origin_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                output.writeMessage(7, this.news_);
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                output.writeBytes(8, getCommentIdBytes());
            }
        }

        /**
         * time uses computeInt32Size: for 1600 it is 1 tag byte plus a 2-byte varint, 3 bytes; a
         * negative time takes 1 + 10. Each nested message adds its tag, a varint length and its
         * own cached size.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeInt32Size(2, this.time_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getContentBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeBytesSize(4, getUrlBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                size += CodedOutputStream.computeMessageSize(5, this.user_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                size += CodedOutputStream.computeMessageSize(6, this.origin_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                size += CodedOutputStream.computeMessageSize(7, this.news_);
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                size += CodedOutputStream.computeBytesSize(8, getCommentIdBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads reject a Comment that fails the recursive required-field check described
         * in isInitialized.
         */
        public static Comment parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Comment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Comment parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Comment parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Comment parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Comment parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Comment parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Comment parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Comment prototype) {
            // Copies present fields into a new builder; nested messages arrive through the merge
            // methods, so they are shared by reference on first copy.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder using the same eight-bit layout as the message (1 << (n - 1) for field n).
         * Nested messages are held as built message objects rather than nested builders, so
         * changing one means replacing or merging it.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements CommentOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private int time_;
            private Object content_ = "";
            private Object url_ = "";
            private UserInfo user_ = UserInfo.getDefaultInstance();
            /**
             * Starts at the shared default Comment; mergeOrigin treats that identity as "nothing
             * to merge into".
             */
            private Comment origin_ = Comment.getDefaultInstance();
            private NewsProfile news_ = NewsProfile.getDefaultInstance();
            private Object commentId_ = "";

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Comment) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each nested field returns to its type's default instance and its bit is cleared;
             * -17, -33 and -65 clear 0x10, 0x20 and 0x40.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.time_ = 0;
                this.bitField0_ &= -3;
                this.content_ = "";
                this.bitField0_ &= -5;
                this.url_ = "";
                this.bitField0_ &= -9;
                this.user_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -17;
                this.origin_ = Comment.getDefaultInstance();
                this.bitField0_ &= -33;
                this.news_ = NewsProfile.getDefaultInstance();
                this.bitField0_ &= -65;
                this.commentId_ = "";
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public Builder clone() {
                // The copy shares the nested UserInfo, origin and NewsProfile objects with this
                // builder; they are immutable messages.
                return create().mergeFrom(buildPartial());
            }

            /**
             * Inside this Builder, getDefaultInstance() resolves to Comment's static method.
             */
            public Comment getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when the recursive required-field check fails
             * anywhere in the tree.
             */
            public Comment build() {
                Comment result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Nested messages are copied by reference; a Comment built after setUser(u) holds the
             * same u.
             */
            public Comment buildPartial() {
                Comment result = new Comment(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0x0;
                if ((from_bitField0_ & 0x1) == 0x1)
                    to_bitField0_ |= 0x1;
                result.id_ = this.id_;
                if ((from_bitField0_ & 0x2) == 0x2)
                    to_bitField0_ |= 0x2;
                result.time_ = this.time_;
                if ((from_bitField0_ & 0x4) == 0x4)
                    to_bitField0_ |= 0x4;
                result.content_ = this.content_;
                if ((from_bitField0_ & 0x8) == 0x8)
                    to_bitField0_ |= 0x8;
                result.url_ = this.url_;
                if ((from_bitField0_ & 0x10) == 0x10)
                    to_bitField0_ |= 0x10;
                result.user_ = this.user_;
                if ((from_bitField0_ & 0x20) == 0x20)
                    to_bitField0_ |= 0x20;
                result.origin_ = this.origin_;
                if ((from_bitField0_ & 0x40) == 0x40)
                    to_bitField0_ |= 0x40;
                result.news_ = this.news_;
                if ((from_bitField0_ & 0x80) == 0x80)
                    to_bitField0_ |= 0x80;
                result.commentId_ = this.commentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalar and string fields present in other overwrite; user, origin and news merge
             * field by field through mergeUser, mergeOrigin and mergeNews, so nested fields not
             * set in other survive.
             */
            public Builder mergeFrom(Comment other) {
                if (other == Comment.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    this.bitField0_ |= 0x1;
                    this.id_ = other.id_;
                }
                // Uses the setter, which sets bit 0x2 with the value.
                if (other.hasTime())
                    setTime(other.getTime());
                if (other.hasContent()) {
                    this.bitField0_ |= 0x4;
                    this.content_ = other.content_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 0x8;
                    this.url_ = other.url_;
                }
                if (other.hasUser())
                    mergeUser(other.getUser());
                if (other.hasOrigin())
                    mergeOrigin(other.getOrigin());
                if (other.hasNews())
                    mergeNews(other.getNews());
                if (other.hasCommentId()) {
                    this.bitField0_ |= 0x80;
                    this.commentId_ = other.commentId_;
                }
                return this;
            }

            /**
             * Same rules as the message check but recomputed each call, since fields can still
             * change.
             */
            public final boolean isInitialized() {
                if (!hasId())
                    return false;
                if (!hasTime())
                    return false;
                if (!hasContent())
                    return false;
                if (!hasUser())
                    return false;
                if (!getUser().isInitialized())
                    return false;
                if ((hasOrigin()) &&
                        (!getOrigin().isInitialized()))
                    return false;
                if ((hasNews()) &&
                        (!getNews().isInitialized()))
                    return false;
                return true;
            }

            /**
             * Fields read before a parse error, nested ones included, are merged in the finally
             * block before the error propagates.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    Comment parsedMessage = null;
                    try {
                        parsedMessage = Comment.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Comment) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean hasId() {
                return ((this.bitField0_ & 0x1) == 0x1);
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                // Decoded String is cached even for invalid UTF-8, unlike in the message's getId.
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = getDefaultInstance().getId();
                return this;
            }

            public Builder setIdBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.id_ = value;
                return this;
            }

            @Override
            public boolean hasTime() {
                return ((this.bitField0_ & 0x2) == 0x2);
            }

            @Override
            public int getTime() {
                return this.time_;
            }

            /**
             * Any int is accepted, including 0 and negatives; bit 0x2 marks the field present.
             */
            public Builder setTime(int value) {
                this.bitField0_ |= 0x2;
                this.time_ = value;
                return this;
            }

            /**
             * Mask -3 clears bit 0x2 and time returns to 0.
             */
            public Builder clearTime() {
                this.bitField0_ &= -3;
                this.time_ = 0;
                return this;
            }

            @Override
            public boolean hasContent() {
                return ((this.bitField0_ & 0x4) == 0x4);
            }

            @Override
            public String getContent() {
                Object ref = this.content_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.content_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getContentBytes() {
                Object ref = this.content_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.content_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x4; content is required, so build() fails until this or setContentBytes runs.
             */
            public Builder setContent(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.content_ = value;
                return this;
            }

            public Builder clearContent() {
                this.bitField0_ &= -5;
                this.content_ = getDefaultInstance().getContent();
                return this;
            }

            public Builder setContentBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.content_ = value;
                return this;
            }

            @Override
            public boolean hasUrl() {
                return ((this.bitField0_ & 0x8) == 0x8);
            }

            @Override
            public String getUrl() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getUrlBytes() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Optional field 4; isInitialized ignores it.
             */
            public Builder setUrl(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.url_ = value;
                return this;
            }

            public Builder clearUrl() {
                this.bitField0_ &= -9;
                this.url_ = getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.url_ = value;
                return this;
            }

            @Override
            public boolean hasUser() {
                return ((this.bitField0_ & 0x10) == 0x10);
            }

            @Override
            public UserInfo getUser() {
                return this.user_;
            }

            /**
             * Stores the message as given; its completeness is checked only later, by build().
             */
            public Builder setUser(UserInfo value) {
                if (value == null)
                    throw new NullPointerException();
                this.user_ = value;
                this.bitField0_ |= 0x10;
                return this;
            }

            /**
             * builderForValue.build() throws if the UserInfo has an incomplete channel, leaving
             * this builder unchanged.
             */
            public Builder setUser(UserInfo.Builder builderForValue) {
                this.user_ = builderForValue.build();
                this.bitField0_ |= 0x10;
                return this;
            }

            /**
             * If a non-default user is already present, the incoming one is merged over it: a user
             * with avatar "a" merged with one holding only nickname "n" yields avatar "a" and
             * nickname "n". Otherwise the incoming user replaces the field. buildPartial skips the
             * required-field check.
             */
            public Builder mergeUser(UserInfo value) {
                if (((this.bitField0_ & 0x10) == 0x10) &&
                        (this.user_ != UserInfo.getDefaultInstance()))
                    this.user_ = UserInfo.newBuilder(this.user_).mergeFrom(value).buildPartial();
                else
                    this.user_ = value;
                this.bitField0_ |= 0x10;
                return this;
            }

            /**
             * Returns the field to UserInfo's default instance and clears bit 0x10 with mask -17.
             */
            public Builder clearUser() {
                this.user_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public boolean hasOrigin() {
                return ((this.bitField0_ & 0x20) == 0x20);
            }

            @Override
            public Comment getOrigin() {
                return this.origin_;
            }

            public Builder setOrigin(Comment value) {
                if (value == null)
                    throw new NullPointerException();
                this.origin_ = value;
                this.bitField0_ |= 0x20;
                return this;
            }

            /**
             * Builder here is Comment.Builder; build() requires the origin's own id, time, content
             * and complete user.
             */
            public Builder setOrigin(Builder builderForValue) {
                this.origin_ = builderForValue.build();
                this.bitField0_ |= 0x20;
                return this;
            }

            /**
             * Merges into an existing non-default origin through a fresh Comment builder, which in
             * turn merges that origin's own nested fields; when no origin is present the value is
             * stored directly.
             */
            public Builder mergeOrigin(Comment value) {
                if (((this.bitField0_ & 0x20) == 0x20) &&
                        (this.origin_ != Comment.getDefaultInstance()))
                    this.origin_ = Comment.newBuilder(this.origin_).mergeFrom(value).buildPartial();
                else
                    this.origin_ = value;
                this.bitField0_ |= 0x20;
                return this;
            }

            /**
             * Mask -33 clears bit 0x20; the default Comment goes back in.
             */
            public Builder clearOrigin() {
                this.origin_ = Comment.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public boolean hasNews() {
                return ((this.bitField0_ & 0x40) == 0x40);
            }

            @Override
            public NewsProfile getNews() {
                return this.news_;
            }

            /**
             * Stored as given; build() checks the four NewsProfile fields only because hasNews is
             * then true.
             */
            public Builder setNews(NewsProfile value) {
                if (value == null)
                    throw new NullPointerException();
                this.news_ = value;
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder setNews(NewsProfile.Builder builderForValue) {
                this.news_ = builderForValue.build();
                this.bitField0_ |= 0x40;
                return this;
            }

            /**
             * Merges a present, non-default news field; the result may still lack required fields
             * until build() checks it.
             */
            public Builder mergeNews(NewsProfile value) {
                if (((this.bitField0_ & 0x40) == 0x40) &&
                        (this.news_ != NewsProfile.getDefaultInstance()))
                    this.news_ = NewsProfile.newBuilder(this.news_).mergeFrom(value).buildPartial();
                else
                    this.news_ = value;
                this.bitField0_ |= 0x40;
                return this;
            }

            /**
             * Mask -65 clears bit 0x40 and restores NewsProfile's default.
             */
            public Builder clearNews() {
                this.news_ = NewsProfile.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public boolean hasCommentId() {
                return ((this.bitField0_ & 0x80) == 0x80);
            }

            @Override
            public String getCommentId() {
                Object ref = this.commentId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.commentId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getCommentIdBytes() {
                Object ref = this.commentId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.commentId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Optional field 8 under bit 0x80; isInitialized does not require it.
             */
            public Builder setCommentId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x80;
                this.commentId_ = value;
                return this;
            }

            /**
             * Mask -129 is ~0x80.
             */
            public Builder clearCommentId() {
                this.bitField0_ &= -129;
                this.commentId_ = getDefaultInstance().getCommentId();
                return this;
            }

            public Builder setCommentIdBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x80;
                this.commentId_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

    }

    /**
     * Read-only view shared by Comment and its Builder. The nested getters return default
     * instances for absent fields, so has-methods are the only way to tell presence.
     */
    public interface CommentOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        com.google.protobuf.ByteString getIdBytes();

        boolean hasTime();

        int getTime();

        boolean hasContent();

        String getContent();

        com.google.protobuf.ByteString getContentBytes();

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasUser();

        UserInfo getUser();

        boolean hasOrigin();

        Comment getOrigin();

        boolean hasNews();

        NewsProfile getNews();

        boolean hasCommentId();

        String getCommentId();

        com.google.protobuf.ByteString getCommentIdBytes();
    }

    /**
     * Message pairing an int32 id (field 1) with a Comment reply (field 2) and a string source
     * (field 3); all three are required, and the reply must itself pass Comment's recursive check.
     */
    public static final class ReplyNotice extends GeneratedMessageLite
            implements ReplyNoticeOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int REPLY_FIELD_NUMBER = 2;
        public static final int SOURCE_FIELD_NUMBER = 3;
        /**
         * Shared default instance; its reply is Comment's default instance.
         */
        private static final ReplyNotice defaultInstance;
        /**
         * ReplyNotices uses this parser for each element of its field 4.
         */
        public static Parser<ReplyNotice> PARSER = new com.google.protobuf.AbstractParser<ReplyNotice>() {
            @Override
            public ReplyNotice parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new ReplyNotice(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private Object source_;
        /**
         * Comment's default instance until tag 18 is read or a builder supplies a reply.
         */
        private Comment reply_;
        private int id_;

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance = new ReplyNotice(true);
            defaultInstance.initFields();
        }

        private ReplyNotice(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ReplyNotice(boolean noInit) {
        }

        public static ReplyNotice getDefaultInstance() {
            return defaultInstance;
        }

        public ReplyNotice getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags: 8 is field 1 as a varint, 18 is field 2 as a length-delimited Comment, 26 is field
         * 3 as bytes.
         */
        private ReplyNotice(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 0x1;
                                this.id_ = input.readInt32();
                                break;
                            case 18:
                                // A second field-2 record is merged into the first, as Comment
                                // does for its user field; == 2 tests bit 0x2.
                                Comment.Builder subBuilder = null;
                                if ((this.bitField0_ & 0x2) == 2)
                                    subBuilder = this.reply_.toBuilder();
                                this.reply_ = input.readMessage(Comment.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.reply_);
                                    this.reply_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 0x2;
                                break;
                            case 26:
                                this.bitField0_ |= 0x4;
                                this.source_ = input.readBytes();
                                break;
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        @Override
        public Parser<ReplyNotice> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            return ((this.bitField0_ & 0x1) == 0x1);
        }

        @Override
        public int getId() {
            return this.id_;
        }

        @Override
        public boolean hasReply() {
            return ((this.bitField0_ & 0x2) == 0x2);
        }

        /**
         * Returns the default Comment, never null, when reply is absent.
         */
        @Override
        public Comment getReply() {
            return this.reply_;
        }

        @Override
        public boolean hasSource() {
            return ((this.bitField0_ & 0x4) == 0x4);
        }

        @Override
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.source_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Starts reply at Comment's default instance so getReply never returns null.
         */
        private void initFields() {
            this.id_ = 0;
            this.reply_ = Comment.getDefaultInstance();
            this.source_ = "";
        }

        /**
         * Checks the three has-bits before descending into reply, so an absent reply fails without
         * consulting the default Comment.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return (isInitialized == 1);
            }

            if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasReply()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasSource()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!getReply().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes id, then the reply as a length-prefixed message, then source, each only when
         * present.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeInt32(1, this.id_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeMessage(2, this.reply_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, getSourceBytes());
            }
        }

        /**
         * Example: id 5 costs computeInt32Size(1, 5) = 2 bytes, source "s" costs 3, and the reply
         * costs 1 tag byte, its varint length and its own cached size.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeInt32Size(1, this.id_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeMessageSize(2, this.reply_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, getSourceBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads reject a notice lacking id, reply or source, or whose reply is
         * incomplete.
         */
        public static ReplyNotice parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplyNotice parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplyNotice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplyNotice parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplyNotice parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ReplyNotice parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ReplyNotice parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ReplyNotice parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ReplyNotice parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ReplyNotice parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ReplyNotice prototype) {
            // Copies present fields; the reply is shared by reference through mergeReply.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with the same bit layout as the message: 0x1 id, 0x2 reply, 0x4 source.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements ReplyNoticeOrBuilder {
            private int bitField0_;
            private int id_;
            private Comment reply_ = Comment.getDefaultInstance();
            private Object source_ = "";

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((ReplyNotice) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Masks -2, -3 and -5 clear the three bits; reply returns to the default Comment.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = 0;
                this.bitField0_ &= -2;
                this.reply_ = Comment.getDefaultInstance();
                this.bitField0_ &= -3;
                this.source_ = "";
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ReplyNotice getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when a required field or any part of the reply
             * is missing.
             */
            public ReplyNotice build() {
                ReplyNotice result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Copies id, reply and source unconditionally and only the set has-bits.
             */
            public ReplyNotice buildPartial() {
                ReplyNotice result = new ReplyNotice(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0x0;
                if ((from_bitField0_ & 0x1) == 0x1)
                    to_bitField0_ |= 0x1;
                result.id_ = this.id_;
                if ((from_bitField0_ & 0x2) == 0x2)
                    to_bitField0_ |= 0x2;
                result.reply_ = this.reply_;
                if ((from_bitField0_ & 0x4) == 0x4)
                    to_bitField0_ |= 0x4;
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * id overwrites through setId, reply merges through mergeReply, and source takes
             * other's stored String or ByteString as is.
             */
            public Builder mergeFrom(ReplyNotice other) {
                if (other == getDefaultInstance())
                    return this;
                if (other.hasId())
                    setId(other.getId());
                if (other.hasReply())
                    mergeReply(other.getReply());
                if (other.hasSource()) {
                    this.bitField0_ |= 0x4;
                    this.source_ = other.source_;
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasId())
                    return false;
                if (!hasReply())
                    return false;
                if (!hasSource())
                    return false;
                if (!getReply().isInitialized())
                    return false;
                return true;
            }

            /**
             * On parse failure, whatever was read is merged in the finally block before the error
             * propagates.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    ReplyNotice parsedMessage = null;
                    try {
                        parsedMessage = ReplyNotice.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ReplyNotice) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean hasId() {
                return ((this.bitField0_ & 0x1) == 0x1);
            }

            @Override
            public int getId() {
                return this.id_;
            }

            /**
             * Sets bit 0x1; 0 is a valid present id.
             */
            public Builder setId(int value) {
                this.bitField0_ |= 0x1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = 0;
                return this;
            }

            @Override
            public boolean hasReply() {
                return ((this.bitField0_ & 0x2) == 0x2);
            }

            @Override
            public Comment getReply() {
                return this.reply_;
            }

            /**
             * Stored as given; its own fields are checked by build().
             */
            public Builder setReply(Comment value) {
                if (value == null)
                    throw new NullPointerException();
                this.reply_ = value;
                this.bitField0_ |= 0x2;
                return this;
            }

            /**
             * builderForValue.build() throws for an incomplete Comment before the field changes.
             */
            public Builder setReply(Comment.Builder builderForValue) {
                this.reply_ = builderForValue.build();
                this.bitField0_ |= 0x2;
                return this;
            }

            /**
             * Merges into an existing non-default reply: a reply with id and time merged with one
             * holding only content ends with all three; otherwise the incoming reply replaces the
             * field.
             */
            public Builder mergeReply(Comment value) {
                if (((this.bitField0_ & 0x2) == 0x2) &&
                        (this.reply_ != Comment.getDefaultInstance()))
                    this.reply_ = Comment.newBuilder(this.reply_).mergeFrom(value).buildPartial();
                else
                    this.reply_ = value;
                this.bitField0_ |= 0x2;
                return this;
            }

            /**
             * Mask -3 clears bit 0x2 and the default Comment goes back in.
             */
            public Builder clearReply() {
                this.reply_ = Comment.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public boolean hasSource() {
                return ((this.bitField0_ & 0x4) == 0x4);
            }

            @Override
            public String getSource() {
                Object ref = this.source_;
                // Caches the decoded String even when the bytes were not valid UTF-8.
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    this.source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Required field; build() fails until this or setSourceBytes runs.
             */
            public Builder setSource(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.source_ = value;
                return this;
            }

            /**
             * Mask -5 clears bit 0x4; the default instance supplies "".
             */
            public Builder clearSource() {
                this.bitField0_ &= -5;
                this.source_ = getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(com.google.protobuf.ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.source_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

    }

    /**
     * Read-only view shared by ReplyNotice and its Builder; getReply returns the default Comment
     * when no reply is present.
     */
    public interface ReplyNoticeOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        int getId();

        boolean hasReply();

        Comment getReply();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();
    }

    /**
     * Top-level list message: three required int32 counters, left (1), total (2) and newCounts
     * (3), followed by any number of ReplyNotice entries under field 4. The repeated field works
     * as UserInfo's channel list does: has-bits for the counters only, a read-only list in the
     * message and a copy-on-write list in the builder.
     */
    public static final class ReplyNotices extends GeneratedMessageLite
            implements ReplyNoticesOrBuilder {
        /**
         * Field numbers for the wire; the counters are varints under tags 8, 16 and 24, and
         * notices are length-delimited under tag 34.
         */
        public static final int LEFT_FIELD_NUMBER = 1;
        public static final int NEWCOUNTS_FIELD_NUMBER = 3;
        public static final int NOTICES_FIELD_NUMBER = 4;
        public static final int TOTAL_FIELD_NUMBER = 2;
        private static final ReplyNotices defaultInstance;
        public static Parser<ReplyNotices> PARSER = new com.google.protobuf.AbstractParser<ReplyNotices>() {
            @Override
            public ReplyNotices parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new ReplyNotices(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Read-only list in the message: emptyList from initFields, an unmodifiable wrapper from
         * the parser, or the list handed over by buildPartial.
         */
        private List<ReplyNotice> notices_;
        /**
         * Has-bits 0x1 left, 0x2 total, 0x4 newCounts; the notices list has none.
         */
        private int bitField0_;
        private int newCounts_;
        private int total_;
        private int left_;

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance = new ReplyNotices(true);
            defaultInstance.initFields();
        }

        private ReplyNotices(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ReplyNotices(boolean noInit) {
        }

        public static ReplyNotices getDefaultInstance() {
            return defaultInstance;
        }

        public ReplyNotices getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Counters arrive under tags 8, 16 and 24 and keep the last value seen; each tag-34 record
         * appends one ReplyNotice, parsed with ReplyNotice.PARSER.
         */
        private ReplyNotices(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0x0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 0x1;
                                this.left_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 0x2;
                                this.total_ = input.readInt32();
                                break;
                            case 24:
                                this.bitField0_ |= 0x4;
                                this.newCounts_ = input.readInt32();
                                break;
                            case 34:
                                // Local bit 8 marks that notices_ is this constructor's own
                                // ArrayList; the first tag-34 record allocates it in place of the
                                // immutable empty list.
                                if ((mutable_bitField0_ & 0x8) != 8) {
                                    this.notices_ = new ArrayList<ReplyNotice>();
                                    mutable_bitField0_ |= 8;
                                }
                                // The nested notice is parsed without a required-field check;
                                // parseFrom checks the whole tree afterwards.
                                this.notices_.add(input.readMessage(ReplyNotice.PARSER, extensionRegistry));
                                break;
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Wrapped in finally so that even a partial message attached to an exception
                    // exposes a read-only list.
                    if ((mutable_bitField0_ & 0x8) == 8)
                        this.notices_ = Collections.unmodifiableList(this.notices_);
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        @Override
        public Parser<ReplyNotices> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasLeft() {
            return ((this.bitField0_ & 0x1) == 0x1);
        }

        @Override
        public int getLeft() {
            // Returns 0 when absent; hasLeft separates that from an explicit 0.
            return this.left_;
        }

        @Override
        public boolean hasTotal() {
            return ((this.bitField0_ & 0x2) == 0x2);
        }

        @Override
        public int getTotal() {
            return this.total_;
        }

        @Override
        public boolean hasNewCounts() {
            return ((this.bitField0_ & 0x4) == 0x4);
        }

        @Override
        public int getNewCounts() {
            return this.newCounts_;
        }

        @Override
        public List<ReplyNotice> getNoticesList() {
            // Returns the stored list, which is read-only.
            return this.notices_;
        }

        public List<? extends ReplyNoticeOrBuilder> getNoticesOrBuilderList() {
            return this.notices_;
        }

        @Override
        public int getNoticesCount() {
            return this.notices_.size();
        }

        @Override
        public ReplyNotice getNotices(int index) {
            // An index outside the list throws IndexOutOfBoundsException.
            return this.notices_.get(index);
        }

        public ReplyNoticeOrBuilder getNoticesOrBuilder(int index) {
            return this.notices_.get(index);
        }

        /**
         * The list starts as the shared immutable empty list.
         */
        private void initFields() {
            this.left_ = 0;
            this.total_ = 0;
            this.newCounts_ = 0;
            this.notices_ = Collections.emptyList();
        }

        /**
         * An empty notices list passes as long as the three counters are present. Each notice must
         * have id, reply and source, and its reply must be complete, so one incomplete Comment
         * anywhere fails the whole message.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return (isInitialized == 1);
            }

            if (!hasLeft()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasTotal()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!hasNewCounts()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            for (int i = 0; i < getNoticesCount(); i++) {
                if (!getNotices(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Counters first, then one field-4 record per notice in list order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Memoizes sizes throughout the notice tree before writing, so writeMessage can read
            // each nested size from its cache.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeInt32(1, this.left_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeInt32(2, this.total_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeInt32(3, this.newCounts_);
            }
            for (int i = 0; i < this.notices_.size(); i++) {
                output.writeMessage(4, this.notices_.get(i));
            }
        }

        /**
         * Example: left 0, total 3, newCounts 1 and no notices give 2 + 2 + 2 = 6 bytes, since
         * each small int32 takes one tag byte and one varint byte; 0 is still written because its
         * has-bit is set.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeInt32Size(1, this.left_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeInt32Size(2, this.total_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeInt32Size(3, this.newCounts_);
            }
            for (int i = 0; i < this.notices_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.notices_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads throw when a counter is missing or any notice fails its check.
         */
        public static ReplyNotices parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplyNotices parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplyNotices parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplyNotices parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplyNotices parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ReplyNotices parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one varint length prefix, then one ReplyNotices of that length.
         */
        public static ReplyNotices parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ReplyNotices parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ReplyNotices parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ReplyNotices parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ReplyNotices prototype) {
            // Copies the counters that are present and adopts the prototype's notices list without
            // copying it.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder bit 0x8 means notices_ is a private ArrayList owned by this builder; bits 0x1 to
         * 0x4 are the counters and map one to one in buildPartial.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements ReplyNoticesOrBuilder {
            private int bitField0_;
            private int left_;
            private int total_;
            private int newCounts_;
            /**
             * Starts as the shared immutable empty list; ensureNoticesIsMutable copies before the
             * first edit.
             */
            private List<ReplyNotice> notices_ = Collections.emptyList();

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((ReplyNotices) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets the counters and their bits, then swaps back to the empty list; mask -9
             * clears 0x8 and with it list ownership.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.left_ = 0;
                this.bitField0_ &= -2;
                this.total_ = 0;
                this.bitField0_ &= -3;
                this.newCounts_ = 0;
                this.bitField0_ &= -5;
                this.notices_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial hands over and wraps an owned list as a side effect, so both
                // builders then hold read-only views until they edit.
                return create().mergeFrom(buildPartial());
            }

            public ReplyNotices getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when a counter is unset or any notice is
             * incomplete.
             */
            public ReplyNotices build() {
                ReplyNotices result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Counters are copied with their bits; the list is handed over as in
             * UserInfo.buildPartial, and bit 0x8 is never copied to the message.
             */
            public ReplyNotices buildPartial() {
                ReplyNotices result = new ReplyNotices(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0x0;
                if ((from_bitField0_ & 0x1) == 0x1)
                    to_bitField0_ |= 0x1;
                result.left_ = this.left_;
                if ((from_bitField0_ & 0x2) == 0x2)
                    to_bitField0_ |= 0x2;
                result.total_ = this.total_;
                if ((from_bitField0_ & 0x4) == 0x4)
                    to_bitField0_ |= 0x4;
                result.newCounts_ = this.newCounts_;
                // Wraps an owned list and drops ownership before sharing it with the message; a
                // later builder edit then copies instead of changing the message's list.
                if ((this.bitField0_ & 0x8) == 0x8) {
                    this.notices_ = Collections.unmodifiableList(this.notices_);
                    this.bitField0_ &= -9;
                }
                result.notices_ = this.notices_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present counters overwrite through their setters; notices from other are appended
             * after this builder's own, or adopted directly when this builder has none.
             */
            public Builder mergeFrom(ReplyNotices other) {
                if (other == getDefaultInstance())
                    return this;
                if (other.hasLeft())
                    setLeft(other.getLeft());
                if (other.hasTotal())
                    setTotal(other.getTotal());
                if (other.hasNewCounts())
                    setNewCounts(other.getNewCounts());
                // Adopting other's list skips a copy; ownership is cleared so the first edit
                // copies it.
                if (!other.notices_.isEmpty())
                    if (this.notices_.isEmpty()) {
                        this.notices_ = other.notices_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureNoticesIsMutable();
                        this.notices_.addAll(other.notices_);
                    }
                return this;
            }

            /**
             * Recomputed each call: the three counter bits, then each notice in turn.
             */
            public final boolean isInitialized() {
                if (!hasLeft())
                    return false;
                if (!hasTotal())
                    return false;
                if (!hasNewCounts())
                    return false;
                for (int i = 0; i < getNoticesCount(); i++) {
                    if (!getNotices(i).isInitialized())
                        return false;
                }
                return true;
            }

            /**
             * Counters and notices read before a parse error are merged in the finally block, then
             * the error propagates.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    ReplyNotices parsedMessage = null;
                    try {
                        parsedMessage = ReplyNotices.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ReplyNotices) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean hasLeft() {
                return ((this.bitField0_ & 0x1) == 0x1);
            }

            @Override
            public int getLeft() {
                return this.left_;
            }

            /**
             * Sets bit 0x1; 0 counts as present.
             */
            public Builder setLeft(int value) {
                this.bitField0_ |= 0x1;
                this.left_ = value;
                return this;
            }

            /**
             * Mask -2 clears bit 0x1 and left returns to 0.
             */
            public Builder clearLeft() {
                this.bitField0_ &= -2;
                this.left_ = 0;
                return this;
            }

            @Override
            public boolean hasTotal() {
                return ((this.bitField0_ & 0x2) == 0x2);
            }

            @Override
            public int getTotal() {
                return this.total_;
            }

            /**
             * Sets bit 0x2; required by isInitialized.
             */
            public Builder setTotal(int value) {
                this.bitField0_ |= 0x2;
                this.total_ = value;
                return this;
            }

            /**
             * Mask -3 clears bit 0x2.
             */
            public Builder clearTotal() {
                this.bitField0_ &= -3;
                this.total_ = 0;
                return this;
            }

            @Override
            public boolean hasNewCounts() {
                return ((this.bitField0_ & 0x4) == 0x4);
            }

            @Override
            public int getNewCounts() {
                return this.newCounts_;
            }

            /**
             * Sets bit 0x4, the last counter bit.
             */
            public Builder setNewCounts(int value) {
                this.bitField0_ |= 0x4;
                this.newCounts_ = value;
                return this;
            }

            /**
             * Mask -5 clears bit 0x4.
             */
            public Builder clearNewCounts() {
                this.bitField0_ &= -5;
                this.newCounts_ = 0;
                return this;
            }

            /**
             * Copy-on-write: copies the current list, which may be the shared empty list or one
             * shared with a message, into a new ArrayList once, then sets bit 8 so later edits
             * reuse it.
             */
            private void ensureNoticesIsMutable() {
                if ((this.bitField0_ & 0x8) != 8) {
                    this.notices_ = new ArrayList<ReplyNotice>(this.notices_);
                    this.bitField0_ |= 8;
                }
            }

            /**
             * Returns a new read-only view on each call; a view taken before a later copy keeps
             * showing the old list.
             */
            @Override
            public List<ReplyNotice> getNoticesList() {
                return Collections.unmodifiableList(this.notices_);
            }

            @Override
            public int getNoticesCount() {
                return this.notices_.size();
            }

            @Override
            public ReplyNotice getNotices(int index) {
                return this.notices_.get(index);
            }

            /**
             * Copies the list if needed, then replaces by position; an index outside the list
             * throws IndexOutOfBoundsException.
             */
            public Builder setNotices(int index, ReplyNotice value) {
                if (value == null)
                    throw new NullPointerException();
                ensureNoticesIsMutable();
                this.notices_.set(index, value);
                return this;
            }

            /**
             * builderForValue.build() throws for an incomplete notice before anything is stored.
             */
            public Builder setNotices(int index, ReplyNotice.Builder builderForValue) {
                ensureNoticesIsMutable();
                this.notices_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Null is rejected before the list is copied or changed.
             */
            public Builder addNotices(ReplyNotice value) {
                if (value == null)
                    throw new NullPointerException();
                ensureNoticesIsMutable();
                this.notices_.add(value);
                return this;
            }

            /**
             * index may equal the current size to append; a larger one throws
             * IndexOutOfBoundsException.
             */
            public Builder addNotices(int index, ReplyNotice value) {
                if (value == null)
                    throw new NullPointerException();
                ensureNoticesIsMutable();
                this.notices_.add(index, value);
                return this;
            }

            /**
             * Builds the notice first, so an incomplete one throws and nothing is appended.
             */
            public Builder addNotices(ReplyNotice.Builder builderForValue) {
                ensureNoticesIsMutable();
                this.notices_.add(builderForValue.build());
                return this;
            }

            public Builder addNotices(int index, ReplyNotice.Builder builderForValue) {
                ensureNoticesIsMutable();
                this.notices_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Copies the list if needed, then appends the given notices in iteration order through
             * the library helper.
             */
            public Builder addAllNotices(Iterable<? extends ReplyNotice> values) {
                ensureNoticesIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.notices_);
                return this;
            }

            /**
             * Swaps in the shared empty list and drops ownership, so the next add allocates a new
             * list.
             */
            public Builder clearNotices() {
                this.notices_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Removes by position after taking ownership of the list; the built messages that
             * share the old list are unaffected.
             */
            public Builder removeNotices(int index) {
                ensureNoticesIsMutable();
                this.notices_.remove(index);
                return this;
            }

            /**
             * Empty body; construction does nothing beyond the field initializers.
             */
            private void maybeForceBuilderInitialization() {
            }

        }

    }

    /**
     * Read-only view shared by ReplyNotices and its Builder, so code that only reads can take
     * either; the Builder's getNoticesList returns a fresh read-only view while the message's
     * returns its stored list.
     */
    public interface ReplyNoticesOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasLeft();

        int getLeft();

        boolean hasTotal();

        int getTotal();

        boolean hasNewCounts();

        int getNewCounts();

        List<ReplyNotice> getNoticesList();

        ReplyNotice getNotices(int index);

        int getNoticesCount();
    }
}
