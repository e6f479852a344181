/*
 * Defines six protocol-buffer lite message types, each with a Builder and a read-only interface,
 * nested as UpNotices → repeated UpNotice → UserInfo plus Comment, where Comment nests UserInfo,
 * NewsProfile and another Comment, and UserInfo holds a repeated FeedsChannel. Bytes come in
 * through each class's PARSER, whose private stream constructor reads tag after tag into fields
 * and records presence in bitField0_. Bytes go out through writeTo, which emits singular fields
 * only when their presence bit is set, plus every list element, in field-number order. Callers
 * fill a Builder and call build(), which rejects a message whose isInitialized fails, or
 * buildPartial(), which does not. After construction a message changes only its caches, which are
 * the memoized validity and size and the String or ByteString form of string fields; builders
 * share nested messages and lists with what they build and copy a list before editing it.
 */
package com.coloros.yoli.info.webservice.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder with no state of its own; every message type is a static nested class, so callers refer
 * to them as PbUpNotices.UpNotices and so on and never instantiate this class.
 */
public final class PbUpNotices {

    /**
     * Private so that no instance of the holder can be made.
     */
    private PbUpNotices() {
    }

    /**
     * Has no body because none of the message classes here extends an extendable base, so there is
     * nothing to add to the registry; callers can still invoke it in the usual way.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    // Rethrows any throwable without the caller having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not; the RuntimeException return type is never produced and exists only so
        // call sites can write throw rethrow(x) and satisfy the compiler's reachability rules.
        throw (T) thrown;
    }

    /**
     * Message with eight fields, all required by isInitialized: strings in fields 1, 2, 3, 4 and 7
     * and booleans in fields 5, 6 and 8. Field n has presence bit 1 << (n - 1), so field 1 is bit
     * 1, field 5 is bit 16 and field 8 is bit 128.
     */
    public static final class FeedsChannel extends GeneratedMessageLite implements FeedsChannelOrBuilder {
        /**
         * Shared parser whose parsePartialFrom runs the stream constructor; the static parseFrom
         * helpers below go through it, and UserInfo's stream constructor uses it for every field-7
         * entry.
         */
        public static Parser<FeedsChannel> PARSER = new AbstractParser<FeedsChannel>() {
            public FeedsChannel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new FeedsChannel(input, extensionRegistry);
            }
        };
        /**
         * Wire field numbers. A tag is the field number shifted left three bits and OR'd with the
         * wire type, so field 2 with wire type 2 (length-delimited) gives tag 18 in the parse
         * switch below.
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
         * Shared empty instance made through the no-init constructor; its strings are filled only
         * by the static block below, and because its bitField0_ stays 0 every has method on it
         * returns false.
         */
        private static final FeedsChannel defaultInstance = new FeedsChannel(true);
        private static final long serialVersionUID = 0;
        /**
         * One presence bit per field, set while parsing or copied from a builder; isInitialized,
         * getSerializedSize and writeTo test these bits, never the field values, so an empty
         * string that was set still counts as present.
         */
        private int bitField0_;
        /**
         * Typed Object because each string field holds either a String or a ByteString; the
         * getters convert between the two and store the converted form back.
         */
        private Object channel_;
        private Object fromId_;
        private boolean isDefaultSubscribed_;
        private boolean isRemovable_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. The
         * answer cannot change because presence bits are fixed once the object exists.
         */
        private byte memoizedIsInitialized;
        /**
         * Cache for getSerializedSize; -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize;
        private boolean needChannel_;
        private Object name_;
        private Object source_;
        private Object type_;

        static {
            // Runs after defaultInstance has been assigned, giving the shared default its empty
            // strings and false booleans.
            defaultInstance.initFields();
        }

        /**
         * Used only by Builder.buildPartial, which then writes every field and the presence bits
         * directly into the new object.
         */
        private FeedsChannel(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; the flag is never read, and the field defaults are
         * applied afterwards by the static block.
         */
        private FeedsChannel(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns the same object as getDefaultInstance, reachable through an instance by code
         * that holds only the MessageLite interface.
         */
        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses one message: starts from defaults, then reads tags until tag 0 or a tag that
         * parseUnknownField declines. A scalar or string seen twice keeps the later value. Any
         * failure leaves as an InvalidProtocolBufferException carrying this partly filled object,
         * which Builder.mergeFrom uses to keep the fields read before the error.
         */
        private FeedsChannel(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            // Must run before reading so that absent strings are empty rather than null when the
            // loop ends early.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 once the input, or the length limit of an enclosing
                    // message, is used up, which ends the loop normally.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2; the raw bytes are stored and decoded
                        // to a String only when a getter asks for it.
                        case 10:
                            this.bitField0_ |= 1;
                            this.fromId_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.channel_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.name_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.type_ = input.readBytes();
                            break;
                        // Tag 40 is field 5 with wire type 0 (varint), read as a boolean.
                        case 40:
                            this.bitField0_ |= 16;
                            this.isDefaultSubscribed_ = input.readBool();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.isRemovable_ = input.readBool();
                            break;
                        case 58:
                            this.bitField0_ |= 64;
                            this.source_ = input.readBytes();
                            break;
                        // Tag 64 is field 8, varint; it still fits in a single tag byte because it
                        // is below 128.
                        case 64:
                            this.bitField0_ |= 128;
                            this.needChannel_ = input.readBool();
                            break;
                        default:
                            // Any other tag goes to parseUnknownField; true means the field was
                            // consumed and the loop goes on, false ends this message. Nothing read
                            // here is kept, because writeTo writes only the eight known fields.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // setUnfinishedMessage attaches the fields read so far; rethrow lets this checked
                // exception leave a constructor that declares none.
                throw rethrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                // Plain I/O failures are wrapped so that callers see a single exception type,
                // still carrying the partial message.
                throw rethrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Sits in finally so that the partial message attached to a thrown exception gets
                // the same treatment as a completed one.
                makeExtensionsImmutable();
            }
        }

        public Parser<FeedsChannel> getParserForType() {
            return PARSER;
        }

        /**
         * True only when field 1 was parsed or set; the value can still be empty, so presence and
         * content are independent.
         */
        public boolean hasFromId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getFromId() {
            Object ref = this.fromId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Parsed strings are held as c until first read. The decoded String replaces the
            // stored value only when bs.isValidUtf8() is true; otherwise the c stays and every call decodes
            // again.
            ByteString bs = (ByteString) ref;
            // toStringUtf8 never fails; malformed sequences come back as replacement characters,
            // so the decoded text is lossless only when the validity check passes.
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.fromId_ = s;
            return s;
        }

        /**
         * Returns the stored ByteString untouched when the value came from the wire; otherwise it
         * encodes the String as UTF-8 and keeps the bytes in its place. getSerializedSize and
         * writeTo both call this, so the second call finds bytes ready; a later getFromId decodes
         * them again.
         */
        public ByteString getFromIdBytes() {
            Object ref = this.fromId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.fromId_ = b;
            return b;
        }

        public boolean hasChannel() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns the String form and swaps it in for the stored bytes only when those bytes are
         * valid UTF-8. Bytes that fail the check stay as they are, so getChannelBytes and writeTo
         * send them back byte for byte instead of the replacement-character text this returns.
         */
        public String getChannel() {
            Object ref = this.channel_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.channel_ = s;
            return s;
        }

        /**
         * Encoding a String here and decoding it again in getChannel gives the same bytes, so
         * switching forms never changes the memoized size.
         */
        public ByteString getChannelBytes() {
            Object ref = this.channel_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.channel_ = b;
            return b;
        }

        public boolean hasName() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Same lazy decode as the other string getters: valid UTF-8 is decoded once and cached as
         * a String, invalid bytes are decoded again on every call.
         */
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.name_ = s;
            return s;
        }

        /**
         * Converts a cached String back to UTF-8 bytes and stores them, so the field flips form
         * each time callers alternate between getName and getNameBytes.
         */
        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        public boolean hasType() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * The empty string returned for an absent field 4 comes from initFields; hasType tells it
         * apart from an empty string that was actually sent.
         */
        public String getType() {
            Object ref = this.type_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.type_ = s;
            return s;
        }

        /**
         * Called by getSerializedSize and writeTo whenever bit 8 is set, so a present type is
         * encoded once and reused.
         */
        public ByteString getTypeBytes() {
            Object ref = this.type_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.type_ = b;
            return b;
        }

        public boolean hasIsDefaultSubscribed() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Returns false both when field 5 was sent as false and when it is absent;
         * hasIsDefaultSubscribed separates the two cases.
         */
        public boolean getIsDefaultSubscribed() {
            return this.isDefaultSubscribed_;
        }

        public boolean hasIsRemovable() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * As with the other booleans, an absent field 6 reads as false.
         */
        public boolean getIsRemovable() {
            return this.isRemovable_;
        }

        public boolean hasSource() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Field 7's decode follows the same rule: the String replaces the bytes only after a
         * successful UTF-8 check.
         */
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.source_ = s;
            return s;
        }

        /**
         * Bytes taken from the wire are returned as they are; a String set through a builder is
         * encoded here.
         */
        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }

        public boolean hasNeedChannel() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Absent field 8 reads as false; hasNeedChannel is the only way to see that it was never
         * sent.
         */
        public boolean getNeedChannel() {
            return this.needChannel_;
        }

        /**
         * Defaults for absent fields: empty strings and false. Called by the stream constructor,
         * and for the default instance by the static block; buildPartial skips it and overwrites
         * every field instead.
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
         * Requires all eight presence bits; the first missing one stores 0 and returns false.
         * Example: a message with every field except field 8 passes seven tests, reaches the final
         * else and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasFromId()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasChannel()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasName()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasType()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasIsDefaultSubscribed()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasIsRemovable()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasSource()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasNeedChannel()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Writes each present field with its tag in ascending field number; a message with no bits
         * set writes no bytes at all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and memoizes the size before any bytes go out; the returned value is not
            // used in this method.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getChannelBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getTypeBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBool(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBool(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, getSourceBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBool(8, this.needChannel_);
            }
        }

        /**
         * Sums tag, length and payload bytes for each present field and memoizes the total.
         * Example: fromId "ab" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4, and each
         * present boolean adds 2, its tag plus one varint byte.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getChannelBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getTypeBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBoolSize(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBoolSize(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, getSourceBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBoolSize(8, this.needChannel_);
            }
            // The cache holds because presence bits and values are fixed after construction; only
            // the String or ByteString form of a value changes, and that leaves the encoded bytes
            // the same.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization's replacement hook to GeneratedMessageLite.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete message; the parser also checks isInitialized afterwards and throws
         * InvalidProtocolBufferException when any of the eight required fields is missing.
         */
        public static FeedsChannel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message.
         */
        public static FeedsChannel parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in a stream; returns null when the stream is already at its end.
         */
        public static FeedsChannel parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FeedsChannel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position up to its end or its current limit.
         */
        public static FeedsChannel parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from an empty builder with every presence bit clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a fresh builder; string values are shared by
         * reference, which works because String and ByteString are immutable.
         */
        public static Builder newBuilder(FeedsChannel prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of the message. Its bitField0_ uses the same bit for each field as
         * the message does, so buildPartial can copy the bits one for one.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements FeedsChannelOrBuilder {
            private int bitField0_;
            private Object channel_;
            private Object fromId_;
            private boolean isDefaultSubscribed_;
            private boolean isRemovable_;
            private boolean needChannel_;
            private Object name_;
            private Object source_;
            private Object type_;

            /**
             * Booleans start false by Java default; only the Object-typed string fields need
             * explicit empty strings so that they are never null.
             */
            private Builder() {
                this.fromId_ = "";
                this.channel_ = "";
                this.name_ = "";
                this.type_ = "";
                this.source_ = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Empty; the constructor's call to it has no effect.
             */
            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * clear() and clear() do the same reset; the first only offers it under the
             * library's return type.
             */

            public Builder clear() {
                super.clear();
                this.fromId_ = "";
                // -2 is ~1 in two's complement, so this clears bit 1 only; the later masks -3, -5,
                // -9, -17, -33, -65 and -129 clear bits 2, 4, 8, 16, 32, 64 and 128 in the same
                // way.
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


            /**
             * Snapshots the current values with buildPartial and merges them into a new builder,
             * so missing required fields do not stop a clone.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            /**
             * Returns the message only if all eight fields are present; otherwise it throws the
             * exception made by newUninitializedMessageException from the library's builder base.
             */
            public FeedsChannel build() {
                FeedsChannel result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value whether present or not, then copies the presence bits one by one,
             * so absent fields carry the builder's defaults. The new message shares the builder's
             * immutable String or ByteString objects, so later setter calls on the builder do not
             * reach it.
             */
            public FeedsChannel buildPartial() {
                FeedsChannel result = new FeedsChannel(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    // Written as an assignment because to_bitField0_ is still 0 at this point;
                    // every later bit is OR'd in.
                    to_bitField0_ = 0 | 1;
                }
                result.fromId_ = this.fromId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.channel_ = this.channel_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.isDefaultSubscribed_ = this.isDefaultSubscribed_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.isRemovable_ = this.isRemovable_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.source_ = this.source_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.needChannel_ = this.needChannel_;
                // Assigned after every value has been copied.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Entry point used through the library's base type; passing a message of any other
             * class raises ClassCastException at the cast.
             */
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((FeedsChannel) other);
            }

            /**
             * Overwrites each field present in other and sets its bit; fields absent in other keep
             * their current builder value. The identity test skips all checks for the default
             * instance, which has no present fields anyway.
             */
            public Builder mergeFrom(FeedsChannel other) {
                if (other == FeedsChannel.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFromId()) {
                    this.bitField0_ |= 1;
                    // Takes the raw String or ByteString as it is, so any pending UTF-8 decoding
                    // stays deferred in the builder as well.
                    this.fromId_ = other.fromId_;
                }
                if (other.hasChannel()) {
                    this.bitField0_ |= 2;
                    this.channel_ = other.channel_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 4;
                    this.name_ = other.name_;
                }
                if (other.hasType()) {
                    this.bitField0_ |= 8;
                    this.type_ = other.type_;
                }
                if (other.hasIsDefaultSubscribed()) {
                    // Booleans go through their setters, which set bits 16, 32 and 128 along with
                    // the values.
                    setIsDefaultSubscribed(other.getIsDefaultSubscribed());
                }
                if (other.hasIsRemovable()) {
                    setIsRemovable(other.getIsRemovable());
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 64;
                    this.source_ = other.source_;
                }
                if (other.hasNeedChannel()) {
                    setNeedChannel(other.getNeedChannel());
                }
                return this;
            }

            /**
             * Same eight-field rule as the message's isInitialized, recomputed on every call
             * because builder fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasFromId()) {
                    return false;
                }
                if (!hasChannel()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasType()) {
                    return false;
                }
                if (!hasIsDefaultSubscribed()) {
                    return false;
                }
                if (!hasIsRemovable()) {
                    return false;
                }
                if (!hasSource()) {
                    return false;
                }
                if (hasNeedChannel()) {
                    return true;
                }
                return false;
            }

            /**
             * Parses without the required-field check and merges the result into this builder. On
             * failure, whatever the parser read before the error is merged first and the exception
             * is then rethrown, so the builder keeps the fields parsed up to that point.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    FeedsChannel parsedMessage = FeedsChannel.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable th) {
                    FeedsChannel feedsChannel = null;
                    if (th instanceof InvalidProtocolBufferException) {
                        feedsChannel = (FeedsChannel) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (feedsChannel != null) {
                        mergeFrom(feedsChannel);
                    }
                    // Rethrows the original throwable unchanged, whether checked or not.
                    throw rethrow(th);
                }
            }

            public boolean hasFromId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, decodes without a UTF-8 check and always stores the text,
             * so malformed bytes are replaced for good and a later getFromIdBytes encodes the
             * replacement characters.
             */
            public String getFromId() {
                Object ref = this.fromId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.fromId_ = s;
                return s;
            }

            /**
             * Encodes a String value once and keeps the bytes, so buildPartial hands the message
             * the ByteString form.
             */
            public ByteString getFromIdBytes() {
                Object ref = this.fromId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.fromId_ = b;
                return b;
            }

            /**
             * Rejects null with NullPointerException before touching any state, so the bit and the
             * value change together or not at all.
             */
            public Builder setFromId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.fromId_ = value;
                return this;
            }

            /**
             * Clears bit 1 and resets the value from the default instance, which is the empty
             * string.
             */
            public Builder clearFromId() {
                this.bitField0_ &= -2;
                this.fromId_ = FeedsChannel.getDefaultInstance().getFromId();
                return this;
            }

            /**
             * Stores the bytes without checking that they form valid UTF-8; decoding happens only
             * if a getter asks for the String.
             */
            public Builder setFromIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.fromId_ = value;
                return this;
            }

            public boolean hasChannel() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Decodes stored bytes and caches the text unconditionally, like the other builder
             * string getters.
             */
            public String getChannel() {
                Object ref = this.channel_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.channel_ = s;
                return s;
            }

            public ByteString getChannelBytes() {
                Object ref = this.channel_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.channel_ = b;
                return b;
            }

            /**
             * Any non-null string, including the empty one, marks field 2 present.
             */
            public Builder setChannel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.channel_ = value;
                return this;
            }

            /**
             * -3 clears bit 2 only; the value goes back to the empty string of the default
             * instance.
             */
            public Builder clearChannel() {
                this.bitField0_ &= -3;
                this.channel_ = FeedsChannel.getDefaultInstance().getChannel();
                return this;
            }

            /**
             * Keeps the ByteString as given, so it is written out unchanged by the message built
             * from this builder.
             */
            public Builder setChannelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.channel_ = value;
                return this;
            }

            public boolean hasName() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Decoded text replaces the stored bytes on first read, valid or not.
             */
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.name_ = s;
                return s;
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            /**
             * Sets bit 4 and the value together after the null check.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.name_ = value;
                return this;
            }

            /**
             * -5 is ~4, so only field 3's bit is cleared.
             */
            public Builder clearName() {
                this.bitField0_ &= -5;
                this.name_ = FeedsChannel.getDefaultInstance().getName();
                return this;
            }

            /**
             * Raw bytes are accepted without validation; malformed UTF-8 survives until something
             * decodes it.
             */
            public Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.name_ = value;
                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Returns the empty string from the constructor when field 4 was never set.
             */
            public String getType() {
                Object ref = this.type_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.type_ = s;
                return s;
            }

            public ByteString getTypeBytes() {
                Object ref = this.type_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.type_ = b;
                return b;
            }

            /**
             * Field 4 becomes present even when the value is empty.
             */
            public Builder setType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.type_ = value;
                return this;
            }

            /**
             * -9 clears bit 8 and restores the empty default.
             */
            public Builder clearType() {
                this.bitField0_ &= -9;
                this.type_ = FeedsChannel.getDefaultInstance().getType();
                return this;
            }

            /**
             * The null check runs before bit 8 is set, so a rejected call leaves the builder
             * unchanged.
             */
            public Builder setTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.type_ = value;
                return this;
            }

            public boolean hasIsDefaultSubscribed() {
                return (this.bitField0_ & 16) == 16;
            }

            public boolean getIsDefaultSubscribed() {
                return this.isDefaultSubscribed_;
            }

            /**
             * Any value, including false, marks field 5 present; only clearIsDefaultSubscribed
             * removes it.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                this.bitField0_ |= 16;
                this.isDefaultSubscribed_ = value;
                return this;
            }

            /**
             * -17 is ~16, clearing field 5's bit; the value returns to false.
             */
            public Builder clearIsDefaultSubscribed() {
                this.bitField0_ &= -17;
                this.isDefaultSubscribed_ = false;
                return this;
            }

            public boolean hasIsRemovable() {
                return (this.bitField0_ & 32) == 32;
            }

            public boolean getIsRemovable() {
                return this.isRemovable_;
            }

            /**
             * Setting false still makes field 6 present, which isInitialized requires.
             */
            public Builder setIsRemovable(boolean value) {
                this.bitField0_ |= 32;
                this.isRemovable_ = value;
                return this;
            }

            /**
             * -33 clears bit 32 for field 6.
             */
            public Builder clearIsRemovable() {
                this.bitField0_ &= -33;
                this.isRemovable_ = false;
                return this;
            }

            public boolean hasSource() {
                return (this.bitField0_ & 64) == 64;
            }

            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.source_ = s;
                return s;
            }

            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            }

            /**
             * Sets bit 64 for field 7 after rejecting null.
             */
            public Builder setSource(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.source_ = value;
                return this;
            }

            /**
             * -65 clears bit 64 and restores the empty string.
             */
            public Builder clearSource() {
                this.bitField0_ &= -65;
                this.source_ = FeedsChannel.getDefaultInstance().getSource();
                return this;
            }

            /**
             * Bytes are kept as given and reach the message untouched.
             */
            public Builder setSourceBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.source_ = value;
                return this;
            }

            public boolean hasNeedChannel() {
                return (this.bitField0_ & 128) == 128;
            }

            public boolean getNeedChannel() {
                return this.needChannel_;
            }

            /**
             * Field 8 counts as present after any call, false included.
             */
            public Builder setNeedChannel(boolean value) {
                this.bitField0_ |= 128;
                this.needChannel_ = value;
                return this;
            }

            /**
             * -129 clears bit 128; the value returns to false.
             */
            public Builder clearNeedChannel() {
                this.bitField0_ &= -129;
                this.needChannel_ = false;
                return this;
            }
        }
    }

    /**
     * Read-only view implemented by both FeedsChannel and its Builder, so code that only reads
     * fields can accept either. has methods report presence bits and get methods return the value,
     * or its default when absent.
     */
    public interface FeedsChannelOrBuilder extends MessageLiteOrBuilder {
        String getChannel();

        ByteString getChannelBytes();

        String getFromId();

        ByteString getFromIdBytes();

        boolean getIsDefaultSubscribed();

        boolean getIsRemovable();

        String getName();

        ByteString getNameBytes();

        boolean getNeedChannel();

        String getSource();

        ByteString getSourceBytes();

        String getType();

        ByteString getTypeBytes();

        boolean hasChannel();

        boolean hasFromId();

        boolean hasIsDefaultSubscribed();

        boolean hasIsRemovable();

        boolean hasName();

        boolean hasNeedChannel();

        boolean hasSource();

        boolean hasType();
    }

    /**
     * Message with four string fields, numbered 1 to 4 and all required by isInitialized; field n
     * uses presence bit 1 << (n - 1), so field 4 uses bit 8.
     */
    public static final class NewsProfile extends GeneratedMessageLite implements NewsProfileOrBuilder {
        /**
         * Also used by Comment's stream constructor to read field 7.
         */
        public static Parser<NewsProfile> PARSER = new AbstractParser<NewsProfile>() {
            public NewsProfile parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new NewsProfile(input, extensionRegistry);
            }
        };
        /**
         * Wire field numbers; the parse switch uses tags 10, 18, 26 and 34, which are these
         * numbers shifted left three bits with wire type 2.
         */
        public static final int ID_FIELD_NUMBER = 1;
        public static final int SOURCE_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int URL_FIELD_NUMBER = 2;
        /**
         * Default instance, filled with empty strings by the static block; every has method on it
         * returns false.
         */
        private static final NewsProfile defaultInstance = new NewsProfile(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        /**
         * Holds a String or a ByteString, switched lazily by the getters.
         */
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object source_;
        private Object title_;
        private Object url_;

        static {
            // Runs once defaultInstance exists, giving it empty strings.
            defaultInstance.initFields();
        }

        /**
         * Used by Builder.buildPartial, which assigns the fields and bits right after.
         */
        private NewsProfile(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        private NewsProfile(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static NewsProfile getDefaultInstance() {
            return defaultInstance;
        }

        public NewsProfile getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same tag loop as the other messages, with four length-delimited cases for fields 1 to 4;
         * a repeated field keeps the last value read.
         */
        private NewsProfile(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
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
                            this.bitField0_ |= 1;
                            this.id_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.url_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.title_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.source_ = input.readBytes();
                            break;
                        default:
                            // Unrecognised tags are consumed and dropped here; false from
                            // parseUnknownField ends the message.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partial message so a builder merge can keep what was read before
                // the failure.
                throw rethrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                // Wraps the I/O failure so every parse failure surfaces as
                // InvalidProtocolBufferException.
                throw rethrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs in finally, so the partial message attached to an exception gets the same
                // treatment.
                makeExtensionsImmutable();
            }
        }

        public Parser<NewsProfile> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Valid UTF-8 is decoded once and cached as a String; invalid bytes stay stored and are
         * decoded again each call.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.id_ = s;
            return s;
        }

        /**
         * Encodes a cached String back to bytes for the size and write paths and stores that form.
         */
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Field 2 follows the same decode-and-cache rule as field 1.
         */
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.url_ = s;
            return s;
        }

        /**
         * Returns the bytes as received when they were never decoded into a String.
         */
        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.url_ = b;
            return b;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * The empty string returned for an absent title comes from initFields; hasTitle tells the
         * cases apart.
         */
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.title_ = s;
            return s;
        }

        /**
         * Used by getSerializedSize and writeTo when bit 4 is set.
         */
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        public boolean hasSource() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Field 4 decodes lazily and keeps the bytes when they are not valid UTF-8.
         */
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.source_ = s;
            return s;
        }

        /**
         * Encoding is done at most once per switch from String to bytes.
         */
        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }

        /**
         * Defaults applied before parsing; buildPartial does not call it.
         */
        private void initFields() {
            this.id_ = "";
            this.url_ = "";
            this.title_ = "";
            this.source_ = "";
        }

        /**
         * Requires all four presence bits. Example: a message parsed from fields 1 to 3 only
         * passes three tests, reaches the final else and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasId()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasUrl()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTitle()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasSource()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Emits only present fields, in field-number order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Memoizes the size before writing; the value is not used here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getTitleBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getSourceBytes());
            }
        }

        /**
         * Example: id "7", url "u", title "" and source "" all present give 3 + 3 + 2 + 2 = 10
         * bytes, because a present empty string still costs its tag and a zero length byte.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getTitleBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getSourceBytes());
            }
            // Cached for later calls, including the ones made by an enclosing Comment when it
            // computes its own size.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the replacement object supplied by GeneratedMessageLite.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException when the bytes are malformed or any of the four
         * required fields is missing.
         */
        public static NewsProfile parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewsProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewsProfile parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static NewsProfile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static NewsProfile parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static NewsProfile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static NewsProfile parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static NewsProfile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled with the prototype's present fields.
         */
        public static Builder newBuilder(NewsProfile prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder whose bits match the message's one for one: 1, 2, 4 and 8 for fields 1 to 4.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements NewsProfileOrBuilder {
            private int bitField0_;
            private Object id_;
            private Object source_;
            private Object title_;
            private Object url_;

            /**
             * All four strings start empty so that getters never return null.
             */
            private Builder() {
                this.id_ = "";
                this.url_ = "";
                this.title_ = "";
                this.source_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Masks -2, -3, -5 and -9 clear bits 1, 2, 4 and 8 while each value goes back to the
             * empty string.
             */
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

            /**
             * Copies the current state, complete or not, into a new builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NewsProfile getDefaultInstanceForType() {
                return NewsProfile.getDefaultInstance();
            }

            /**
             * Throws through newUninitializedMessageException unless all four fields are present.
             */
            public NewsProfile build() {
                NewsProfile result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies all four values unconditionally and the bits one by one; the message shares
             * the builder's immutable string objects.
             */
            public NewsProfile buildPartial() {
                NewsProfile result = new NewsProfile(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.title_ = this.title_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Casts to NewsProfile; any other message class raises ClassCastException.
             */
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((NewsProfile) other);
            }

            /**
             * Present fields in other overwrite this builder's values; Comment.Builder.mergeNews
             * relies on this to combine two news entries field by field.
             */
            public Builder mergeFrom(NewsProfile other) {
                if (other == NewsProfile.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 2;
                    this.url_ = other.url_;
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 4;
                    this.title_ = other.title_;
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 8;
                    this.source_ = other.source_;
                }
                return this;
            }

            /**
             * Same four-field rule as the message, without a cache.
             */
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasUrl()) {
                    return false;
                }
                if (!hasTitle()) {
                    return false;
                }
                if (hasSource()) {
                    return true;
                }
                return false;
            }

            /**
             * Keeps the fields parsed before a failure by merging the partial message, then
             * rethrows the original exception.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    NewsProfile parsedMessage = NewsProfile.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable th) {
                    NewsProfile newsProfile = null;
                    if (th instanceof InvalidProtocolBufferException) {
                        newsProfile = (NewsProfile) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (newsProfile != null) {
                        mergeFrom(newsProfile);
                    }
                    throw rethrow(th);
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and stores the text with no validity check, unlike the message's getId.
             */
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Rejects null before setting bit 1.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            /**
             * Resets field 1 to the default's empty string and clears bit 1.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = NewsProfile.getDefaultInstance().getId();
                return this;
            }

            /**
             * Accepts raw bytes without checking their UTF-8 form.
             */
            public Builder setIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Cached decode; replaced characters become permanent in the builder.
             */
            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.url_ = s;
                return s;
            }

            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }

            /**
             * An empty string still makes field 2 present.
             */
            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.url_ = value;
                return this;
            }

            /**
             * -3 clears bit 2 only.
             */
            public Builder clearUrl() {
                this.bitField0_ &= -3;
                this.url_ = NewsProfile.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.url_ = value;
                return this;
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Returns the empty default until a title is set or merged in.
             */
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            /**
             * Sets bit 4 after the null check.
             */
            public Builder setTitle(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.title_ = value;
                return this;
            }

            /**
             * -5 clears bit 4 and resets the value.
             */
            public Builder clearTitle() {
                this.bitField0_ &= -5;
                this.title_ = NewsProfile.getDefaultInstance().getTitle();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.title_ = value;
                return this;
            }

            public boolean hasSource() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Returns the builder's copy of field 4, decoding stored bytes on first read.
             */
            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.source_ = s;
                return s;
            }

            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            }

            /**
             * Rejects null; otherwise sets bit 8 and the value.
             */
            public Builder setSource(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.source_ = value;
                return this;
            }

            /**
             * -9 clears bit 8 and resets the value to the empty default.
             */
            public Builder clearSource() {
                this.bitField0_ &= -9;
                this.source_ = NewsProfile.getDefaultInstance().getSource();
                return this;
            }

            /**
             * Bytes are stored unchecked and written back unchanged.
             */
            public Builder setSourceBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.source_ = value;
                return this;
            }
        }
    }

    /**
     * Read-only view shared by NewsProfile and its Builder.
     */
    public interface NewsProfileOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getSource();

        ByteString getSourceBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasId();

        boolean hasSource();

        boolean hasTitle();

        boolean hasUrl();
    }

    /**
     * Message with string id (1), int32 time (2), strings content (3) and url (4), nested UserInfo
     * (5), nested Comment (6), nested NewsProfile (7) and string commentId (8). isInitialized
     * requires id, time, content and user, checks origin and news only when present, and leaves
     * url and commentId optional. Field n uses bit 1 << (n - 1).
     */
    public static final class Comment extends GeneratedMessageLite implements CommentOrBuilder {
        public static final int COMMENTID_FIELD_NUMBER = 8;
        public static final int CONTENT_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NEWS_FIELD_NUMBER = 7;
        public static final int ORIGIN_FIELD_NUMBER = 6;
        /**
         * Also used for this message's own field 6, so a comment can contain comments as deep as
         * the input nests them, within CodedInputStream's recursion limit.
         */
        public static Parser<Comment> PARSER = new AbstractParser<Comment>() {
            public Comment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new Comment(input, extensionRegistry);
            }
        };
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int USER_FIELD_NUMBER = 5;
        /**
         * Assigned before the static block runs initFields, so initFields sets this object's
         * origin_ to itself. hasOrigin stays false on it, but a caller that follows getOrigin
         * without checking hasOrigin gets the same object back at every step.
         */
        private static final Comment defaultInstance = new Comment(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object commentId_;
        private Object content_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Nested message fields are never null: an absent one points at its type's default
         * instance.
         */
        private NewsProfile news_;
        private Comment origin_;
        /**
         * Plain int; absent reads as 0.
         */
        private int time_;
        private UserInfo user_;
        private Object url_;

        static {
            defaultInstance.initFields();
        }

        private Comment(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        private Comment(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static Comment getDefaultInstance() {
            return defaultInstance;
        }

        public Comment getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields 1 to 8. Strings and the int keep their last value when repeated; the three
         * nested-message cases merge a repeated occurrence into the earlier one instead.
         */
        private Comment(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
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
                            this.bitField0_ |= 1;
                            this.id_ = input.readBytes();
                            break;
                        // Tag 16 is field 2 with varint wire type, read as a signed 32-bit int.
                        case 16:
                            this.bitField0_ |= 2;
                            this.time_ = input.readInt32();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.content_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.url_ = input.readBytes();
                            break;
                        case 42:
                            // Tag 42 is field 5. If field 5 was already read, the earlier UserInfo
                            // becomes a builder and the new one is merged over it, so the later
                            // copy's present fields win and its channel entries are appended.
                            UserInfo.Builder userBuilder = null;
                            if ((this.bitField0_ & 16) == 16) {
                                userBuilder = this.user_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with UserInfo.PARSER.
                            this.user_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                            if (userBuilder != null) {
                                userBuilder.mergeFrom(this.user_);
                                // buildPartial, so a merged UserInfo with incomplete channels is
                                // kept here; isInitialized judges it later.
                                this.user_ = userBuilder.buildPartial();
                            }
                            // Set after the read, so on the first occurrence the merge branch is
                            // skipped.
                            this.bitField0_ |= 16;
                            break;
                        case 50:
                            // Tag 50 is field 6: same merge rule, with the nested comment parsed
                            // by this class's own PARSER.
                            Builder originBuilder = null;
                            if ((this.bitField0_ & 32) == 32) {
                                originBuilder = this.origin_.toBuilder();
                            }
                            this.origin_ = input.readMessage(PARSER, extensionRegistry);
                            if (originBuilder != null) {
                                originBuilder.mergeFrom(this.origin_);
                                this.origin_ = originBuilder.buildPartial();
                            }
                            this.bitField0_ |= 32;
                            break;
                        case 58:
                            // Tag 58 is field 7: a repeated NewsProfile merges into the earlier
                            // one.
                            NewsProfile.Builder newsBuilder = null;
                            if ((this.bitField0_ & 64) == 64) {
                                newsBuilder = this.news_.toBuilder();
                            }
                            this.news_ = input.readMessage(NewsProfile.PARSER, extensionRegistry);
                            if (newsBuilder != null) {
                                newsBuilder.mergeFrom(this.news_);
                                this.news_ = newsBuilder.buildPartial();
                            }
                            this.bitField0_ |= 64;
                            break;
                        case 66:
                            // Tag 66 is field 8, length-delimited.
                            this.bitField0_ |= 128;
                            this.commentId_ = input.readBytes();
                            break;
                        default:
                            // Other tags are consumed and dropped; false from parseUnknownField
                            // ends this comment.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries this partial comment, nested fields included, to the caller.
                throw rethrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw rethrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public Parser<Comment> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Valid UTF-8 is decoded once and cached; invalid bytes are decoded again each call.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.id_ = s;
            return s;
        }

        /**
         * Encodes a cached String to bytes for the size and write paths.
         */
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasTime() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns 0 when field 2 is absent; hasTime distinguishes that from a real 0.
         */
        public int getTime() {
            return this.time_;
        }

        public boolean hasContent() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Content decodes lazily, caching the String only when the bytes are valid UTF-8.
         */
        public String getContent() {
            Object ref = this.content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.content_ = s;
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = this.content_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.content_ = b;
            return b;
        }

        public boolean hasUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * The url is optional; absent, it reads as the empty string set by initFields.
         */
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.url_ = s;
            return s;
        }

        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.url_ = b;
            return b;
        }

        public boolean hasUser() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Never null: without field 5 this is UserInfo's default instance.
         */
        public UserInfo getUser() {
            return this.user_;
        }

        public boolean hasOrigin() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Without field 6 this returns Comment's default instance rather than null.
         */
        public Comment getOrigin() {
            return this.origin_;
        }

        public boolean hasNews() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Without field 7 this is NewsProfile's default instance.
         */
        public NewsProfile getNews() {
            return this.news_;
        }

        public boolean hasCommentId() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Field 8 decodes lazily like the other strings and is not checked by isInitialized.
         */
        public String getCommentId() {
            Object ref = this.commentId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.commentId_ = s;
            return s;
        }

        public ByteString getCommentIdBytes() {
            Object ref = this.commentId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.commentId_ = b;
            return b;
        }

        /**
         * Nested fields start at their types' default instances; for this class origin_ points at
         * its own default, which for the default object is itself.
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
         * Checks run in order: id, time, content and user present; user initialized; origin
         * initialized if present; news initialized if present. Example: a comment whose origin
         * lacks its content caches 0, because the nested origin's own check fails.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasId()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTime()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasContent()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasUser()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!getUser().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasOrigin() && !getOrigin().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasNews() || getNews().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Writes present fields in field-number order; nested messages go out with a length
         * prefix.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                // An int32 is written as a varint, and a negative value is sign-extended to 64
                // bits, so it always takes ten bytes.
                output.writeInt32(2, this.time_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getContentBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // writeMessage writes the tag, the nested message's size as a varint, and then its
                // bytes.
                output.writeMessage(5, this.user_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeMessage(6, this.origin_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeMessage(7, this.news_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(8, getCommentIdBytes());
            }
        }

        /**
         * Example: time 5 alone costs 2 bytes, a tag plus one varint byte, while time -1 costs 11,
         * a tag plus ten bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.time_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getContentBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // computeMessageSize adds tag, length varint and the nested size, which the nested
                // message memoizes itself.
                size += CodedOutputStream.computeMessageSize(5, this.user_);
            }
            if ((this.bitField0_ & 32) == 32) {
                // The nested comment's size is computed recursively through its own
                // getSerializedSize.
                size += CodedOutputStream.computeMessageSize(6, this.origin_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeMessageSize(7, this.news_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, getCommentIdBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException when bytes are malformed or isInitialized fails
         * for the comment or a nested part.
         */
        public static Comment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Comment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Comment parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Comment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null at the end of the stream.
         */
        public static Comment parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Comment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Comment parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Comment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled from the prototype; its nested messages are merged in through
         * mergeUser, mergeOrigin and mergeNews.
         */
        public static Builder newBuilder(Comment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Same presence bits as the message. Nested fields hold built messages, not nested
         * builders, so changing a nested field means building a new UserInfo, Comment or
         * NewsProfile and setting or merging it.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements CommentOrBuilder {
            private int bitField0_;
            private Object commentId_;
            private Object content_;
            private Object id_;
            private NewsProfile news_;
            private Comment origin_;
            private int time_;
            private UserInfo user_;
            private Object url_;

            /**
             * time_ starts at 0 by Java default; nested fields start at their types' default
             * instances.
             */
            private Builder() {
                this.id_ = "";
                this.content_ = "";
                this.url_ = "";
                this.user_ = UserInfo.getDefaultInstance();
                this.origin_ = Comment.getDefaultInstance();
                this.news_ = NewsProfile.getDefaultInstance();
                this.commentId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field, nested ones to their default instances, and clears bits 1
             * through 128.
             */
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

            /**
             * Builds a partial snapshot and merges it into a new builder, so nested messages are
             * merged there rather than replaced.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Comment getDefaultInstanceForType() {
                return Comment.getDefaultInstance();
            }

            /**
             * Throws through newUninitializedMessageException when the comment or a nested part
             * fails isInitialized.
             */
            public Comment build() {
                Comment result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value and the bits one by one; nested messages are passed by reference,
             * and since they are immutable the built comment and the builder can share them.
             */
            public Comment buildPartial() {
                Comment result = new Comment(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.time_ = this.time_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.content_ = this.content_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.user_ = this.user_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.origin_ = this.origin_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.news_ = this.news_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.commentId_ = this.commentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Comment) other);
            }

            /**
             * Strings and time present in other overwrite this builder's values; user, origin and
             * news are merged field by field through mergeUser, mergeOrigin and mergeNews.
             */
            public Builder mergeFrom(Comment other) {
                if (other == Comment.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                if (other.hasContent()) {
                    this.bitField0_ |= 4;
                    this.content_ = other.content_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 8;
                    this.url_ = other.url_;
                }
                if (other.hasUser()) {
                    mergeUser(other.getUser());
                }
                if (other.hasOrigin()) {
                    mergeOrigin(other.getOrigin());
                }
                if (other.hasNews()) {
                    mergeNews(other.getNews());
                }
                if (other.hasCommentId()) {
                    this.bitField0_ |= 128;
                    this.commentId_ = other.commentId_;
                }
                return this;
            }

            /**
             * Same rules as the message's isInitialized, recomputed on each call; url and
             * commentId are never checked.
             */
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasTime()) {
                    return false;
                }
                if (!hasContent()) {
                    return false;
                }
                if (!hasUser()) {
                    return false;
                }
                if (!getUser().isInitialized()) {
                    return false;
                }
                if (hasOrigin() && !getOrigin().isInitialized()) {
                    return false;
                }
                if (hasNews() && !getNews().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Keeps fields read before a failure by merging the partial comment, then rethrows the
             * original exception.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    Comment parsedMessage = Comment.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable th) {
                    Comment comment = null;
                    if (th instanceof InvalidProtocolBufferException) {
                        comment = (Comment) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (comment != null) {
                        mergeFrom(comment);
                    }
                    throw rethrow(th);
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and stores the text without a UTF-8 check.
             */
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Rejects null before setting bit 1.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            /**
             * Resets field 1 to the empty default and clears bit 1.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = Comment.getDefaultInstance().getId();
                return this;
            }

            /**
             * Raw bytes are stored unchecked.
             */
            public Builder setIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public boolean hasTime() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getTime() {
                return this.time_;
            }

            /**
             * Any int, including 0 and negatives, marks field 2 present.
             */
            public Builder setTime(int value) {
                this.bitField0_ |= 2;
                this.time_ = value;
                return this;
            }

            /**
             * -3 clears bit 2 and the value returns to 0.
             */
            public Builder clearTime() {
                this.bitField0_ &= -3;
                this.time_ = 0;
                return this;
            }

            public boolean hasContent() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Returns the decoded content, caching the text in place of the bytes.
             */
            public String getContent() {
                Object ref = this.content_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.content_ = s;
                return s;
            }

            public ByteString getContentBytes() {
                Object ref = this.content_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.content_ = b;
                return b;
            }

            /**
             * An empty string still satisfies the content requirement of isInitialized.
             */
            public Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.content_ = value;
                return this;
            }

            /**
             * -5 clears bit 4, which makes isInitialized fail until content is set again.
             */
            public Builder clearContent() {
                this.bitField0_ &= -5;
                this.content_ = Comment.getDefaultInstance().getContent();
                return this;
            }

            public Builder setContentBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.content_ = value;
                return this;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Optional field; returns the empty default until set.
             */
            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.url_ = s;
                return s;
            }

            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }

            /**
             * Sets bit 8 after the null check.
             */
            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.url_ = value;
                return this;
            }

            /**
             * -9 clears bit 8 and resets the url to the empty string.
             */
            public Builder clearUrl() {
                this.bitField0_ &= -9;
                this.url_ = Comment.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.url_ = value;
                return this;
            }

            public boolean hasUser() {
                return (this.bitField0_ & 16) == 16;
            }

            public UserInfo getUser() {
                return this.user_;
            }

            /**
             * Stores the given UserInfo as it is, replacing any earlier value rather than merging
             * with it.
             */
            public Builder setUser(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.user_ = value;
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Calls build() on the given builder, so it throws if that UserInfo fails
             * isInitialized, meaning one of its channels is incomplete.
             */
            public Builder setUser(UserInfo.Builder builderForValue) {
                this.user_ = builderForValue.build();
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Replaces user_ when field 5 is unset or still the shared default; otherwise merges
             * value into a copy of the current user through a fresh builder and buildPartial, so
             * value's present fields win and channel lists are concatenated. The bit ends up set
             * either way, even when value is the default instance.
             */
            public Builder mergeUser(UserInfo value) {
                if ((this.bitField0_ & 16) != 16 || this.user_ == UserInfo.getDefaultInstance()) {
                    this.user_ = value;
                } else {
                    this.user_ = UserInfo.newBuilder(this.user_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Points back at the default instance and clears bit 16, which makes isInitialized
             * fail until a user is set again.
             */
            public Builder clearUser() {
                this.user_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            public boolean hasOrigin() {
                return (this.bitField0_ & 32) == 32;
            }

            public Comment getOrigin() {
                return this.origin_;
            }

            /**
             * Stores the given comment as this one's origin, replacing rather than merging.
             */
            public Builder setOrigin(Comment value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.origin_ = value;
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * build() on the nested builder enforces Comment's required fields: id, time, content
             * and a valid user.
             */
            public Builder setOrigin(Builder builderForValue) {
                this.origin_ = builderForValue.build();
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * Replaces origin_ when field 6 is unset or still the default; otherwise merges value
             * over the current origin, which recurses into that comment's own user, origin and
             * news.
             */
            public Builder mergeOrigin(Comment value) {
                if ((this.bitField0_ & 32) != 32 || this.origin_ == Comment.getDefaultInstance()) {
                    this.origin_ = value;
                } else {
                    this.origin_ = Comment.newBuilder(this.origin_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * Restores the default instance and clears bit 32.
             */
            public Builder clearOrigin() {
                this.origin_ = Comment.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            public boolean hasNews() {
                return (this.bitField0_ & 64) == 64;
            }

            public NewsProfile getNews() {
                return this.news_;
            }

            /**
             * Replaces any earlier news entry with the given one.
             */
            public Builder setNews(NewsProfile value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.news_ = value;
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * build() on the nested builder requires all four NewsProfile fields.
             */
            public Builder setNews(NewsProfile.Builder builderForValue) {
                this.news_ = builderForValue.build();
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Merges value over an existing news entry field by field; a fresh or default entry is
             * simply replaced.
             */
            public Builder mergeNews(NewsProfile value) {
                if ((this.bitField0_ & 64) != 64 || this.news_ == NewsProfile.getDefaultInstance()) {
                    this.news_ = value;
                } else {
                    this.news_ = NewsProfile.newBuilder(this.news_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Restores the default instance and clears bit 64.
             */
            public Builder clearNews() {
                this.news_ = NewsProfile.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            public boolean hasCommentId() {
                return (this.bitField0_ & 128) == 128;
            }

            /**
             * Decodes stored bytes and caches the text unconditionally.
             */
            public String getCommentId() {
                Object ref = this.commentId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.commentId_ = s;
                return s;
            }

            public ByteString getCommentIdBytes() {
                Object ref = this.commentId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.commentId_ = b;
                return b;
            }

            /**
             * Sets bit 128 after the null check.
             */
            public Builder setCommentId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.commentId_ = value;
                return this;
            }

            /**
             * -129 clears bit 128 and resets the value to the empty string.
             */
            public Builder clearCommentId() {
                this.bitField0_ &= -129;
                this.commentId_ = Comment.getDefaultInstance().getCommentId();
                return this;
            }

            /**
             * Stores the bytes without checking their UTF-8 form.
             */
            public Builder setCommentIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.commentId_ = value;
                return this;
            }
        }
    }

    /**
     * Read-only view shared by Comment and its Builder; nested getters return default instances,
     * never null.
     */
    public interface CommentOrBuilder extends MessageLiteOrBuilder {
        String getCommentId();

        ByteString getCommentIdBytes();

        String getContent();

        ByteString getContentBytes();

        String getId();

        ByteString getIdBytes();

        NewsProfile getNews();

        Comment getOrigin();

        int getTime();

        String getUrl();

        ByteString getUrlBytes();

        UserInfo getUser();

        boolean hasCommentId();

        boolean hasContent();

        boolean hasId();

        boolean hasNews();

        boolean hasOrigin();

        boolean hasTime();

        boolean hasUrl();

        boolean hasUser();
    }

    /**
     * Message with strings in fields 1, 2, 3, 4, 6, 8 and 9, an int32 in field 5 and a repeated
     * FeedsChannel in field 7. The repeated field has no presence bit, so fields 1 to 6 use bits 1
     * to 32, field 8 uses 64 and field 9 uses 128. isInitialized ignores the singular fields and
     * only requires each channel entry to be complete.
     */
    public static final class UserInfo extends GeneratedMessageLite implements UserInfoOrBuilder {
        public static final int AVATAR_FIELD_NUMBER = 1;
        public static final int CHANNEL_FIELD_NUMBER = 7;
        public static final int DOMAINLIST_FIELD_NUMBER = 8;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        /**
         * Used for this message's static parse helpers and by Comment and UpNotice when reading
         * their nested user fields.
         */
        public static Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
            public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new UserInfo(input, extensionRegistry);
            }
        };
        public static final int SESSION_FIELD_NUMBER = 6;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int UID_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 3;
        public static final int USERTYPE_FIELD_NUMBER = 5;
        /**
         * Default instance; its channel list is the shared empty list and all of its has methods
         * return false.
         */
        private static final UserInfo defaultInstance = new UserInfo(true);
        private static final long serialVersionUID = 0;
        private Object avatar_;
        private int bitField0_;
        /**
         * Either Collections.emptyList() or an unmodifiable list once parsing or buildPartial has
         * finished, so code holding the message cannot change it.
         */
        private List<FeedsChannel> channel_;
        private Object domainList_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object nickname_;
        private Object session_;
        private Object source_;
        /**
         * One of seven Object-typed string fields, each holding a String or a ByteString.
         */
        private Object uID_;
        private int userType_;
        private Object username_;

        static {
            defaultInstance.initFields();
        }

        private UserInfo(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        private UserInfo(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same tag loop as the other messages; field 7 entries are appended in wire order to a
         * list created on first sight.
         */
        private UserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Local flag kept apart from bitField0_: bit 64 here means channel_ was replaced by a
            // fresh ArrayList during this parse, which does not clash with the message's bit 64
            // for field 8.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.avatar_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.uID_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.username_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.nickname_ = input.readBytes();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            // Tag 40 is field 5, a varint read as a signed 32-bit int.
                            this.userType_ = input.readInt32();
                            break;
                        case 50:
                            this.bitField0_ |= 32;
                            this.session_ = input.readBytes();
                            break;
                        case 58:
                            // On the first field-7 tag, swaps the shared empty list for a new
                            // ArrayList, so no list is allocated for a user without channels.
                            if ((mutable_bitField0_ & 64) != 64) {
                                this.channel_ = new ArrayList<>();
                                mutable_bitField0_ |= 64;
                            }
                            // Each entry is parsed on its own with FeedsChannel.PARSER; entries
                            // are never merged with one another.
                            this.channel_.add(input.readMessage(FeedsChannel.PARSER, extensionRegistry));
                            break;
                        case 66:
                            // Field 8 takes bit 64 in the message because field 7 has no bit.
                            this.bitField0_ |= 64;
                            this.domainList_ = input.readBytes();
                            break;
                        case 74:
                            // Field 9 takes bit 128.
                            this.bitField0_ |= 128;
                            this.source_ = input.readBytes();
                            break;
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw rethrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw rethrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Freezes the list even when parsing failed, so the partial message attached to an
                // exception also exposes an unmodifiable list.
                if ((mutable_bitField0_ & 64) == 64) {
                    this.channel_ = Collections.unmodifiableList(this.channel_);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasAvatar() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Valid UTF-8 is decoded once and cached; invalid bytes stay and are decoded again each
         * call.
         */
        public String getAvatar() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.avatar_ = s;
            return s;
        }

        public ByteString getAvatarBytes() {
            Object ref = this.avatar_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.avatar_ = b;
            return b;
        }

        public boolean hasUID() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Field 2 follows the same lazy decode.
         */
        public String getUID() {
            Object ref = this.uID_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.uID_ = s;
            return s;
        }

        public ByteString getUIDBytes() {
            Object ref = this.uID_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.uID_ = b;
            return b;
        }

        public boolean hasUsername() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Absent, the username reads as the empty string from initFields.
         */
        public String getUsername() {
            Object ref = this.username_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.username_ = s;
            return s;
        }

        public ByteString getUsernameBytes() {
            Object ref = this.username_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.username_ = b;
            return b;
        }

        public boolean hasNickname() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Decodes lazily and keeps the raw bytes if they are not valid UTF-8.
         */
        public String getNickname() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.nickname_ = s;
            return s;
        }

        public ByteString getNicknameBytes() {
            Object ref = this.nickname_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.nickname_ = b;
            return b;
        }

        public boolean hasUserType() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Returns 0 when field 5 is absent; hasUserType tells that apart from a real 0.
         */
        public int getUserType() {
            return this.userType_;
        }

        public boolean hasSession() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Field 6 decodes lazily like the other strings.
         */
        public String getSession() {
            Object ref = this.session_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.session_ = s;
            return s;
        }

        public ByteString getSessionBytes() {
            Object ref = this.session_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.session_ = b;
            return b;
        }

        /**
         * Returns the stored list itself; it is unmodifiable, so callers cannot alter the message
         * through it.
         */
        public List<FeedsChannel> getChannelList() {
            return this.channel_;
        }

        /**
         * The same unmodifiable list, typed through the read-only interface.
         */
        public List<? extends FeedsChannelOrBuilder> getChannelOrBuilderList() {
            return this.channel_;
        }

        public int getChannelCount() {
            return this.channel_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getChannelCount() - 1.
         */
        public FeedsChannel getChannel(int index) {
            return this.channel_.get(index);
        }

        public FeedsChannelOrBuilder getChannelOrBuilder(int index) {
            return this.channel_.get(index);
        }

        /**
         * Bit 64 here; the Builder keeps the same field under bit 128.
         */
        public boolean hasDomainList() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Field 8 decodes lazily, caching only valid UTF-8 as a String.
         */
        public String getDomainList() {
            Object ref = this.domainList_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.domainList_ = s;
            return s;
        }

        public ByteString getDomainListBytes() {
            Object ref = this.domainList_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.domainList_ = b;
            return b;
        }

        /**
         * Bit 128 here; the Builder uses bit 256 for the same field.
         */
        public boolean hasSource() {
            return (this.bitField0_ & 128) == 128;
        }

        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.source_ = s;
            return s;
        }

        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }

        /**
         * Defaults before parsing: empty strings, 0, and the shared empty list.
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
         * Walks the channel list and caches 0 at the first entry missing any of its eight required
         * fields; with no channels, or all complete, it caches 1. No singular field of UserInfo is
         * checked.
         */
        public final boolean isInitialized() {
            int i = 0;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                while (i < getChannelCount()) {
                    if (!getChannel(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                    i++;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Writes present singular fields and every channel entry in field-number order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getUIDBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.userType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getSessionBytes());
            }
            // Every channel entry becomes its own field-7 record, between fields 6 and 8, so the
            // output stays in field-number order.
            for (int i = 0; i < this.channel_.size(); i++) {
                output.writeMessage(7, this.channel_.get(i));
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(9, getSourceBytes());
            }
        }

        /**
         * Example: two channels of 30 bytes each add 2 × (1 tag byte + 1 length byte + 30) = 64
         * bytes.
         */
        public int getSerializedSize() {
            int i = 0;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getUIDBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.userType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getSessionBytes());
            }
            while (i < this.channel_.size()) {
                size += CodedOutputStream.computeMessageSize(7, this.channel_.get(i));
                i++;
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(9, getSourceBytes());
            }
            // Cached; Comment and UpNotice read this when sizing their nested user fields.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException for malformed bytes or any incomplete channel
         * entry.
         */
        public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static UserInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled from the prototype; the prototype's channel list is borrowed, not
         * copied, until the builder edits it.
         */
        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder bits differ from the message's: bit 64 marks that channel_ is a private mutable
         * ArrayList this builder may change in place, field 8 uses 128 and field 9 uses 256;
         * buildPartial shifts those last two down to 64 and 128.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements UserInfoOrBuilder {
            private Object avatar_;
            private int bitField0_;
            private List<FeedsChannel> channel_;
            private Object domainList_;
            private Object nickname_;
            private Object session_;
            private Object source_;
            private Object uID_;
            private int userType_;
            private Object username_;

            /**
             * Strings start empty and the list starts as the shared empty list; userType_ starts
             * at 0 by Java default.
             */
            private Builder() {
                this.avatar_ = "";
                this.uID_ = "";
                this.username_ = "";
                this.nickname_ = "";
                this.session_ = "";
                this.channel_ = Collections.emptyList();
                this.domainList_ = "";
                this.source_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Also drops bit 64, so the next channel edit copies instead of touching a list a
             * built message may share; -257 is ~256 and clears field 9.
             */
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
                this.channel_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.domainList_ = "";
                this.bitField0_ &= -129;
                this.source_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            /**
             * Wraps any owned list while taking the snapshot, so clone and original both copy
             * before their next channel edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            /**
             * Throws through newUninitializedMessageException when any channel entry is
             * incomplete.
             */
            public UserInfo build() {
                UserInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies values and remaps bits; the channel list is handed over by reference after
             * being frozen.
             */
            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.avatar_ = this.avatar_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.uID_ = this.uID_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.username_ = this.username_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.nickname_ = this.nickname_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.userType_ = this.userType_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.session_ = this.session_;
                // If this builder owns a mutable list, wraps it as unmodifiable and drops bit 64;
                // the built message and the builder then share that wrapper, and the next builder
                // edit copies it through ensureChannelIsMutable.
                if ((this.bitField0_ & 64) == 64) {
                    this.channel_ = Collections.unmodifiableList(this.channel_);
                    this.bitField0_ &= -65;
                }
                result.channel_ = this.channel_;
                // Builder bit 128 (field 8) becomes message bit 64.
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.domainList_ = this.domainList_;
                // Builder bit 256 (field 9) becomes message bit 128. Example: builder bits 1 + 256
                // = 257 give message bits 1 + 128 = 129.
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((UserInfo) other);
            }

            /**
             * Singular fields present in other overwrite this builder's values; channel entries
             * are appended.
             */
            public Builder mergeFrom(UserInfo other) {
                if (other == UserInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAvatar()) {
                    this.bitField0_ |= 1;
                    this.avatar_ = other.avatar_;
                }
                if (other.hasUID()) {
                    this.bitField0_ |= 2;
                    this.uID_ = other.uID_;
                }
                if (other.hasUsername()) {
                    this.bitField0_ |= 4;
                    this.username_ = other.username_;
                }
                if (other.hasNickname()) {
                    this.bitField0_ |= 8;
                    this.nickname_ = other.nickname_;
                }
                if (other.hasUserType()) {
                    setUserType(other.getUserType());
                }
                if (other.hasSession()) {
                    this.bitField0_ |= 32;
                    this.session_ = other.session_;
                }
                if (!other.channel_.isEmpty()) {
                    // When this builder has no entries yet, it borrows other's unmodifiable list
                    // and clears bit 64, deferring the copy; otherwise it makes its own list
                    // mutable and appends other's entries after its own.
                    if (this.channel_.isEmpty()) {
                        this.channel_ = other.channel_;
                        this.bitField0_ &= -65;
                    } else {
                        ensureChannelIsMutable();
                        this.channel_.addAll(other.channel_);
                    }
                }
                // Message bit 64 (field 8) arrives here through hasDomainList and is stored under
                // builder bit 128.
                if (other.hasDomainList()) {
                    this.bitField0_ |= 128;
                    this.domainList_ = other.domainList_;
                }
                if (other.hasSource()) {
                    // Field 9 goes to builder bit 256.
                    this.bitField0_ |= 256;
                    this.source_ = other.source_;
                }
                return this;
            }

            /**
             * Same rule as the message: only the channel entries are checked.
             */
            public final boolean isInitialized() {
                int i = 0;
                while (i < getChannelCount()) {
                    if (getChannel(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges whatever was parsed before a failure, then rethrows the original exception.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    UserInfo parsedMessage = UserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable th) {
                    UserInfo userInfo = null;
                    if (th instanceof InvalidProtocolBufferException) {
                        userInfo = (UserInfo) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (userInfo != null) {
                        mergeFrom(userInfo);
                    }
                    throw rethrow(th);
                }
            }

            public boolean hasAvatar() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes stored bytes and caches the text without a UTF-8 check.
             */
            public String getAvatar() {
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.avatar_ = s;
                return s;
            }

            public ByteString getAvatarBytes() {
                Object ref = this.avatar_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.avatar_ = b;
                return b;
            }

            /**
             * Rejects null before setting bit 1.
             */
            public Builder setAvatar(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.avatar_ = value;
                return this;
            }

            /**
             * -2 clears bit 1; the avatar returns to the empty default.
             */
            public Builder clearAvatar() {
                this.bitField0_ &= -2;
                this.avatar_ = UserInfo.getDefaultInstance().getAvatar();
                return this;
            }

            public Builder setAvatarBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.avatar_ = value;
                return this;
            }

            public boolean hasUID() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Decodes and caches unconditionally.
             */
            public String getUID() {
                Object ref = this.uID_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.uID_ = s;
                return s;
            }

            public ByteString getUIDBytes() {
                Object ref = this.uID_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uID_ = b;
                return b;
            }

            /**
             * Sets bit 2 after the null check.
             */
            public Builder setUID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.uID_ = value;
                return this;
            }

            /**
             * -3 clears bit 2 and resets the value.
             */
            public Builder clearUID() {
                this.bitField0_ &= -3;
                this.uID_ = UserInfo.getDefaultInstance().getUID();
                return this;
            }

            public Builder setUIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.uID_ = value;
                return this;
            }

            public boolean hasUsername() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getUsername() {
                Object ref = this.username_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.username_ = s;
                return s;
            }

            public ByteString getUsernameBytes() {
                Object ref = this.username_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.username_ = b;
                return b;
            }

            /**
             * An empty string still marks field 3 present.
             */
            public Builder setUsername(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.username_ = value;
                return this;
            }

            /**
             * -5 clears bit 4.
             */
            public Builder clearUsername() {
                this.bitField0_ &= -5;
                this.username_ = UserInfo.getDefaultInstance().getUsername();
                return this;
            }

            public Builder setUsernameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.username_ = value;
                return this;
            }

            public boolean hasNickname() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getNickname() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.nickname_ = s;
                return s;
            }

            public ByteString getNicknameBytes() {
                Object ref = this.nickname_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.nickname_ = b;
                return b;
            }

            /**
             * Sets bit 8 after the null check.
             */
            public Builder setNickname(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.nickname_ = value;
                return this;
            }

            /**
             * -9 clears bit 8 and restores the empty string.
             */
            public Builder clearNickname() {
                this.bitField0_ &= -9;
                this.nickname_ = UserInfo.getDefaultInstance().getNickname();
                return this;
            }

            public Builder setNicknameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.nickname_ = value;
                return this;
            }

            public boolean hasUserType() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getUserType() {
                return this.userType_;
            }

            /**
             * Any int, including 0, marks field 5 present.
             */
            public Builder setUserType(int value) {
                this.bitField0_ |= 16;
                this.userType_ = value;
                return this;
            }

            /**
             * -17 clears bit 16 and the value returns to 0.
             */
            public Builder clearUserType() {
                this.bitField0_ &= -17;
                this.userType_ = 0;
                return this;
            }

            public boolean hasSession() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getSession() {
                Object ref = this.session_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.session_ = s;
                return s;
            }

            public ByteString getSessionBytes() {
                Object ref = this.session_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.session_ = b;
                return b;
            }

            /**
             * Sets bit 32 after the null check.
             */
            public Builder setSession(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.session_ = value;
                return this;
            }

            /**
             * -33 clears bit 32.
             */
            public Builder clearSession() {
                this.bitField0_ &= -33;
                this.session_ = UserInfo.getDefaultInstance().getSession();
                return this;
            }

            public Builder setSessionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.session_ = value;
                return this;
            }

            /**
             * Copy-on-write: while bit 64 is clear the list may be shared or unmodifiable, so it
             * is copied into a new ArrayList owned by this builder and the bit is set; later edits
             * go straight to that copy.
             */
            private void ensureChannelIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.channel_ = new ArrayList<>(this.channel_);
                    this.bitField0_ |= 64;
                }
            }

            /**
             * Returns an unmodifiable view, so all changes have to go through the builder methods,
             * which copy first.
             */
            public List<FeedsChannel> getChannelList() {
                return Collections.unmodifiableList(this.channel_);
            }

            public int getChannelCount() {
                return this.channel_.size();
            }

            public FeedsChannel getChannel(int index) {
                return this.channel_.get(index);
            }

            /**
             * Replaces the entry at index after making the list mutable; an index out of range
             * throws IndexOutOfBoundsException from the list.
             */
            public Builder setChannel(int index, FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                this.channel_.set(index, value);
                return this;
            }

            /**
             * build() on the given builder throws if that channel misses any of its eight fields.
             */
            public Builder setChannel(int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                this.channel_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends after the null check and the copy-on-write step.
             */
            public Builder addChannel(FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                this.channel_.add(value);
                return this;
            }

            /**
             * Inserts at index and shifts later entries; index may equal getChannelCount() to
             * append.
             */
            public Builder addChannel(int index, FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                this.channel_.add(index, value);
                return this;
            }

            /**
             * Builds the channel first, so an incomplete one is rejected before anything is added.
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
             * Makes the list mutable, then appends all values through the library's addAll helper.
             */
            public Builder addAllChannel(Iterable<? extends FeedsChannel> values) {
                ensureChannelIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.channel_);
                return this;
            }

            /**
             * Drops back to the shared empty list and clears bit 64, so the next edit allocates a
             * fresh ArrayList.
             */
            public Builder clearChannel() {
                this.channel_ = Collections.emptyList();
                this.bitField0_ &= -65;
                return this;
            }

            /**
             * Removes the entry and shifts later ones down by one, copying the list first if it
             * was shared.
             */
            public Builder removeChannel(int index) {
                ensureChannelIsMutable();
                this.channel_.remove(index);
                return this;
            }

            /**
             * Bit 128 in the builder, where the message uses bit 64 for field 8.
             */
            public boolean hasDomainList() {
                return (this.bitField0_ & 128) == 128;
            }

            public String getDomainList() {
                Object ref = this.domainList_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.domainList_ = s;
                return s;
            }

            public ByteString getDomainListBytes() {
                Object ref = this.domainList_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.domainList_ = b;
                return b;
            }

            /**
             * Sets builder bit 128 after the null check.
             */
            public Builder setDomainList(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.domainList_ = value;
                return this;
            }

            /**
             * -129 clears bit 128, which here is field 8.
             */
            public Builder clearDomainList() {
                this.bitField0_ &= -129;
                this.domainList_ = UserInfo.getDefaultInstance().getDomainList();
                return this;
            }

            public Builder setDomainListBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.domainList_ = value;
                return this;
            }

            /**
             * Bit 256 in the builder, where the message uses bit 128 for field 9.
             */
            public boolean hasSource() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.source_ = s;
                return s;
            }

            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            }

            /**
             * Sets builder bit 256 after the null check.
             */
            public Builder setSource(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.source_ = value;
                return this;
            }

            /**
             * -257 clears bit 256 and resets field 9 to the empty string.
             */
            public Builder clearSource() {
                this.bitField0_ &= -257;
                this.source_ = UserInfo.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.source_ = value;
                return this;
            }
        }
    }

    /**
     * Read-only view shared by UserInfo and its Builder; the message returns its frozen list and
     * the builder an unmodifiable view.
     */
    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
        String getAvatar();

        ByteString getAvatarBytes();

        FeedsChannel getChannel(int i);

        int getChannelCount();

        List<FeedsChannel> getChannelList();

        String getDomainList();

        ByteString getDomainListBytes();

        String getNickname();

        ByteString getNicknameBytes();

        String getSession();

        ByteString getSessionBytes();

        String getSource();

        ByteString getSourceBytes();

        String getUID();

        ByteString getUIDBytes();

        int getUserType();

        String getUsername();

        ByteString getUsernameBytes();

        boolean hasAvatar();

        boolean hasDomainList();

        boolean hasNickname();

        boolean hasSession();

        boolean hasSource();

        boolean hasUID();

        boolean hasUserType();

        boolean hasUsername();
    }

    /**
     * Message with five fields, all required: int32 id (1), nested UserInfo uper (2), int32
     * uperTime (3), nested Comment (4) and string source (5). isInitialized also requires the
     * nested UserInfo and Comment to pass their own checks. Field n uses bit 1 << (n - 1).
     */
    public static final class UpNotice extends GeneratedMessageLite implements UpNoticeOrBuilder {
        public static final int COMMENT_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Used by UpNotices for each field-4 entry as well as by the static parse helpers.
         */
        public static Parser<UpNotice> PARSER = new AbstractParser<UpNotice>() {
            public UpNotice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new UpNotice(input, extensionRegistry);
            }
        };
        public static final int SOURCE_FIELD_NUMBER = 5;
        public static final int UPERTIME_FIELD_NUMBER = 3;
        public static final int UPER_FIELD_NUMBER = 2;
        /**
         * Default instance whose nested fields point at the UserInfo and Comment defaults.
         */
        private static final UpNotice defaultInstance = new UpNotice(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        /**
         * Never null; absent, it is Comment's default instance.
         */
        private Comment comment_;
        private int id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object source_;
        private int uperTime_;
        private UserInfo uper_;

        static {
            defaultInstance.initFields();
        }

        private UpNotice(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        private UpNotice(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static UpNotice getDefaultInstance() {
            return defaultInstance;
        }

        public UpNotice getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields 1 to 5; ints and source keep their last value when repeated, and the two
         * nested messages merge repeats into earlier copies.
         */
        private UpNotice(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type.
                        case 8:
                            this.bitField0_ |= 1;
                            this.id_ = input.readInt32();
                            break;
                        case 18:
                            // Tag 18 is field 2: a repeated occurrence merges into the earlier
                            // UserInfo instead of replacing it.
                            UserInfo.Builder subBuilder = null;
                            if ((this.bitField0_ & 2) == 2) {
                                subBuilder = this.uper_.toBuilder();
                            }
                            this.uper_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.uper_);
                                this.uper_ = subBuilder.buildPartial();
                            }
                            // Set after the read, so the merge branch runs only from the second
                            // occurrence on.
                            this.bitField0_ |= 2;
                            break;
                        // Tag 24 is field 3, varint.
                        case 24:
                            this.bitField0_ |= 4;
                            this.uperTime_ = input.readInt32();
                            break;
                        case 34:
                            // Tag 34 is field 4: a repeated Comment is merged over the earlier one
                            // through Comment's builder.
                            Comment.Builder subBuilder2 = null;
                            if ((this.bitField0_ & 8) == 8) {
                                subBuilder2 = this.comment_.toBuilder();
                            }
                            this.comment_ = input.readMessage(Comment.PARSER, extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.comment_);
                                this.comment_ = subBuilder2.buildPartial();
                            }
                            this.bitField0_ |= 8;
                            break;
                        case 42:
                            // Tag 42 is field 5, length-delimited; the bytes are decoded only on
                            // demand.
                            this.bitField0_ |= 16;
                            this.source_ = input.readBytes();
                            break;
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial notice so a builder merge can keep what was read.
                throw rethrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw rethrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public Parser<UpNotice> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns 0 when field 1 is absent.
         */
        public int getId() {
            return this.id_;
        }

        public boolean hasUper() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Never null: absent, it is UserInfo's default instance.
         */
        public UserInfo getUper() {
            return this.uper_;
        }

        public boolean hasUperTime() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getUperTime() {
            return this.uperTime_;
        }

        public boolean hasComment() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Never null: absent, it is Comment's default instance.
         */
        public Comment getComment() {
            return this.comment_;
        }

        public boolean hasSource() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Valid UTF-8 is decoded once and cached; otherwise the bytes stay and are decoded on each
         * call.
         */
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.source_ = s;
            return s;
        }

        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }

        /**
         * Defaults before parsing: zeros, the nested default instances and the empty string.
         */
        private void initFields() {
            this.id_ = 0;
            this.uper_ = UserInfo.getDefaultInstance();
            this.uperTime_ = 0;
            this.comment_ = Comment.getDefaultInstance();
            this.source_ = "";
        }

        /**
         * Presence of all five fields is checked before either nested message, so a missing source
         * fails without visiting them. Example: every field present but the Comment lacking its
         * user caches 0 at the last test.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasId()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasUper()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasUperTime()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasComment()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasSource()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!getUper().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (getComment().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Writes the five fields in number order, nested ones with a length prefix.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(2, this.uper_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.uperTime_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeMessage(4, this.comment_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getSourceBytes());
            }
        }

        /**
         * Example: id 1 costs 2 bytes, a 20-byte uper costs 22 (tag, one length byte, body), and a
         * 3-byte source costs 5.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.uper_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.uperTime_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, this.comment_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getSourceBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException for malformed bytes or a failed isInitialized
         * anywhere in the tree.
         */
        public static UpNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpNotice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpNotice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpNotice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpNotice parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UpNotice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null at the end of the stream.
         */
        public static UpNotice parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UpNotice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UpNotice parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UpNotice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled from the prototype, with its nested messages merged in.
         */
        public static Builder newBuilder(UpNotice prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Same presence bits as the message, 1 through 16.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements UpNoticeOrBuilder {
            private int bitField0_;
            private Comment comment_;
            private int id_;
            private Object source_;
            private int uperTime_;
            private UserInfo uper_;

            /**
             * The two ints start at 0 by Java default; nested fields start at their default
             * instances.
             */
            private Builder() {
                this.uper_ = UserInfo.getDefaultInstance();
                this.comment_ = Comment.getDefaultInstance();
                this.source_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Masks -2 to -17 clear bits 1 to 16 while each field returns to its default.
             */
            public Builder clear() {
                super.clear();
                this.id_ = 0;
                this.bitField0_ &= -2;
                this.uper_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -3;
                this.uperTime_ = 0;
                this.bitField0_ &= -5;
                this.comment_ = Comment.getDefaultInstance();
                this.bitField0_ &= -9;
                this.source_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * Snapshot through buildPartial, so an incomplete notice can still be cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UpNotice getDefaultInstanceForType() {
                return UpNotice.getDefaultInstance();
            }

            /**
             * Throws through newUninitializedMessageException unless all five fields are present
             * and both nested messages pass.
             */
            public UpNotice build() {
                UpNotice result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies values and bits one for one; nested messages are shared by reference.
             */
            public UpNotice buildPartial() {
                UpNotice result = new UpNotice(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.uper_ = this.uper_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.uperTime_ = this.uperTime_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.comment_ = this.comment_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((UpNotice) other);
            }

            /**
             * The ints go through setId and setUperTime, uper and comment are merged field by
             * field through mergeUper and mergeComment, and source is overwritten.
             */
            public Builder mergeFrom(UpNotice other) {
                if (other == UpNotice.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasUper()) {
                    mergeUper(other.getUper());
                }
                if (other.hasUperTime()) {
                    setUperTime(other.getUperTime());
                }
                if (other.hasComment()) {
                    mergeComment(other.getComment());
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 16;
                    this.source_ = other.source_;
                }
                return this;
            }

            /**
             * Same rules as the message, recomputed on each call.
             */
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasUper()) {
                    return false;
                }
                if (!hasUperTime()) {
                    return false;
                }
                if (!hasComment()) {
                    return false;
                }
                if (!hasSource()) {
                    return false;
                }
                if (!getUper().isInitialized()) {
                    return false;
                }
                if (getComment().isInitialized()) {
                    return true;
                }
                return false;
            }

            /**
             * Merges whatever was parsed before a failure, then rethrows the original exception.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    UpNotice parsedMessage = UpNotice.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable th) {
                    UpNotice upNotice = null;
                    if (th instanceof InvalidProtocolBufferException) {
                        upNotice = (UpNotice) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (upNotice != null) {
                        mergeFrom(upNotice);
                    }
                    throw rethrow(th);
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getId() {
                return this.id_;
            }

            /**
             * Any int, 0 included, marks field 1 present.
             */
            public Builder setId(int value) {
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            /**
             * -2 clears bit 1 and the value returns to 0.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = 0;
                return this;
            }

            public boolean hasUper() {
                return (this.bitField0_ & 2) == 2;
            }

            public UserInfo getUper() {
                return this.uper_;
            }

            /**
             * Replaces the current UserInfo without merging.
             */
            public Builder setUper(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.uper_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * build() on the nested builder throws if any of its channels is incomplete.
             */
            public Builder setUper(UserInfo.Builder builderForValue) {
                this.uper_ = builderForValue.build();
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Replaces uper_ when field 2 is unset or still the default; otherwise merges value
             * over a copy of it through a fresh builder and buildPartial. The bit ends up set
             * either way.
             */
            public Builder mergeUper(UserInfo value) {
                if ((this.bitField0_ & 2) != 2 || this.uper_ == UserInfo.getDefaultInstance()) {
                    this.uper_ = value;
                } else {
                    this.uper_ = UserInfo.newBuilder(this.uper_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Restores the default instance and clears bit 2, which makes isInitialized fail until
             * a user is set again.
             */
            public Builder clearUper() {
                this.uper_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            public boolean hasUperTime() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getUperTime() {
                return this.uperTime_;
            }

            /**
             * Any int marks field 3 present.
             */
            public Builder setUperTime(int value) {
                this.bitField0_ |= 4;
                this.uperTime_ = value;
                return this;
            }

            /**
             * -5 clears bit 4 and the value returns to 0.
             */
            public Builder clearUperTime() {
                this.bitField0_ &= -5;
                this.uperTime_ = 0;
                return this;
            }

            public boolean hasComment() {
                return (this.bitField0_ & 8) == 8;
            }

            public Comment getComment() {
                return this.comment_;
            }

            /**
             * Replaces the current comment without merging.
             */
            public Builder setComment(Comment value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.comment_ = value;
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * build() on the nested builder requires the comment's id, time, content and user.
             */
            public Builder setComment(Comment.Builder builderForValue) {
                this.comment_ = builderForValue.build();
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Merging goes through Comment.Builder.mergeFrom, so a user, origin or news present in
             * both comments is itself merged rather than replaced.
             */
            public Builder mergeComment(Comment value) {
                if ((this.bitField0_ & 8) != 8 || this.comment_ == Comment.getDefaultInstance()) {
                    this.comment_ = value;
                } else {
                    this.comment_ = Comment.newBuilder(this.comment_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Restores the default instance and clears bit 8.
             */
            public Builder clearComment() {
                this.comment_ = Comment.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            public boolean hasSource() {
                return (this.bitField0_ & 16) == 16;
            }

            /**
             * Decodes and caches the text without a UTF-8 check.
             */
            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.source_ = s;
                return s;
            }

            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            }

            /**
             * Sets bit 16 after the null check.
             */
            public Builder setSource(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.source_ = value;
                return this;
            }

            /**
             * -17 clears bit 16 and restores the empty string.
             */
            public Builder clearSource() {
                this.bitField0_ &= -17;
                this.source_ = UpNotice.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.source_ = value;
                return this;
            }
        }
    }

    /**
     * Read-only view shared by UpNotice and its Builder.
     */
    public interface UpNoticeOrBuilder extends MessageLiteOrBuilder {
        Comment getComment();

        int getId();

        String getSource();

        ByteString getSourceBytes();

        UserInfo getUper();

        int getUperTime();

        boolean hasComment();

        boolean hasId();

        boolean hasSource();

        boolean hasUper();

        boolean hasUperTime();
    }

    /**
     * Top-level message: three required int32 counters in fields 1 to 3 (bits 1, 2 and 4) and a
     * repeated UpNotice in field 4 with no presence bit. isInitialized requires the three counters
     * and that every notice pass its own, recursive, check.
     */
    public static final class UpNotices extends GeneratedMessageLite implements UpNoticesOrBuilder {
        public static final int LEFT_FIELD_NUMBER = 1;
        public static final int NEWCOUNTS_FIELD_NUMBER = 3;
        public static final int NOTICES_FIELD_NUMBER = 4;
        /**
         * Entry point for decoding a whole tree; each notice is read through UpNotice.PARSER in
         * turn.
         */
        public static Parser<UpNotices> PARSER = new AbstractParser<UpNotices>() {
            public UpNotices parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new UpNotices(input, extensionRegistry);
            }
        };
        public static final int TOTAL_FIELD_NUMBER = 2;
        /**
         * Default instance with zero counters and the shared empty list.
         */
        private static final UpNotices defaultInstance = new UpNotices(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int left_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int newCounts_;
        /**
         * Either the shared empty list or an unmodifiable list after parsing or buildPartial.
         */
        private List<UpNotice> notices_;
        private int total_;

        static {
            defaultInstance.initFields();
        }

        private UpNotices(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        private UpNotices(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static UpNotices getDefaultInstance() {
            return defaultInstance;
        }

        public UpNotices getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads the three counters and appends every field-4 notice in wire order.
         */
        private UpNotices(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Local flag: bit 8 means notices_ is a fresh ArrayList created during this parse; it
            // never reaches bitField0_.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags 8, 16 and 24 are fields 1 to 3, each a varint read as a signed
                        // 32-bit int.
                        case 8:
                            this.bitField0_ |= 1;
                            this.left_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.total_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.newCounts_ = input.readInt32();
                            break;
                        case 34:
                            // The first field-4 tag swaps the shared empty list for a new
                            // ArrayList.
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.notices_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            // Each notice is parsed and kept on its own, never merged with
                            // another.
                            this.notices_.add(input.readMessage(UpNotice.PARSER, extensionRegistry));
                            break;
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw rethrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw rethrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Freezes the list in finally, which covers the partial message attached to an
                // exception too.
                if ((mutable_bitField0_ & 8) == 8) {
                    this.notices_ = Collections.unmodifiableList(this.notices_);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<UpNotices> getParserForType() {
            return PARSER;
        }

        public boolean hasLeft() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns 0 when field 1 is absent; hasLeft separates that from a real 0.
         */
        public int getLeft() {
            return this.left_;
        }

        public boolean hasTotal() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Absent field 2 reads as 0.
         */
        public int getTotal() {
            return this.total_;
        }

        public boolean hasNewCounts() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Absent field 3 reads as 0.
         */
        public int getNewCounts() {
            return this.newCounts_;
        }

        /**
         * Returns the stored unmodifiable list itself.
         */
        public List<UpNotice> getNoticesList() {
            return this.notices_;
        }

        public List<? extends UpNoticeOrBuilder> getNoticesOrBuilderList() {
            return this.notices_;
        }

        public int getNoticesCount() {
            return this.notices_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getNoticesCount() - 1.
         */
        public UpNotice getNotices(int index) {
            return this.notices_.get(index);
        }

        public UpNoticeOrBuilder getNoticesOrBuilder(int index) {
            return this.notices_.get(index);
        }

        /**
         * Defaults before parsing: zero counters and the shared empty list.
         */
        private void initFields() {
            this.left_ = 0;
            this.total_ = 0;
            this.newCounts_ = 0;
            this.notices_ = Collections.emptyList();
        }

        /**
         * Example: left, total and newCounts set and two notices where the second lacks its
         * source: the loop fails at i = 1 and caches 0. With no notices, the three counters alone
         * decide the result.
         */
        public final boolean isInitialized() {
            int i = 0;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasLeft()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTotal()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasNewCounts()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else {
                    while (i < getNoticesCount()) {
                        if (!getNotices(i).isInitialized()) {
                            this.memoizedIsInitialized = (byte) 0;
                            return false;
                        }
                        i++;
                    }
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Writes the present counters, then every notice.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.left_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.total_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.newCounts_);
            }
            // Notices follow the counters, each as its own field-4 record in list order.
            for (int i = 0; i < this.notices_.size(); i++) {
                output.writeMessage(4, this.notices_.get(i));
            }
        }

        /**
         * Example: left 3, total 10 and newCounts 0 cost 2 bytes each, and one notice of 100 bytes
         * adds 1 tag byte + 1 length byte + 100 = 102, since a one-byte varint holds up to 127;
         * the total is 108.
         */
        public int getSerializedSize() {
            int i;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.left_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.total_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.newCounts_);
            }
            for (i = 0; i < this.notices_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.notices_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException for malformed bytes, a missing counter or any
         * incomplete notice.
         */
        public static UpNotices parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpNotices parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpNotices parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpNotices parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpNotices parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UpNotices parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static UpNotices parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UpNotices parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UpNotices parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UpNotices parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled from the prototype; the notice list is borrowed until the builder
         * edits it.
         */
        public static Builder newBuilder(UpNotices prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Bits 1, 2 and 4 match the message; bit 8 marks that notices_ is a mutable ArrayList
         * owned by this builder and is never copied into the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements UpNoticesOrBuilder {
            private int bitField0_;
            private int left_;
            private int newCounts_;
            private List<UpNotice> notices_;
            private int total_;

            /**
             * Counters start at 0 by Java default and the list starts as the shared empty list.
             */
            private Builder() {
                this.notices_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * -9 clears bit 8, so the next notice edit copies rather than touching a list a built
             * message may share.
             */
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

            /**
             * Wraps any owned list while taking the snapshot, so both builders copy before their
             * next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UpNotices getDefaultInstanceForType() {
                return UpNotices.getDefaultInstance();
            }

            /**
             * Throws through newUninitializedMessageException when a counter is missing or any
             * notice fails its check.
             */
            public UpNotices build() {
                UpNotices result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies the counters and their bits, then hands over the frozen list.
             */
            public UpNotices buildPartial() {
                UpNotices result = new UpNotices(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.left_ = this.left_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.total_ = this.total_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.newCounts_ = this.newCounts_;
                // An owned list is wrapped as unmodifiable and handed to the message; bit 8 is
                // dropped so the builder copies before its next edit.
                if ((this.bitField0_ & 8) == 8) {
                    this.notices_ = Collections.unmodifiableList(this.notices_);
                    this.bitField0_ &= -9;
                }
                result.notices_ = this.notices_;
                // Only bits 1, 2 and 4 reach the message; bit 8 stays builder-only.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((UpNotices) other);
            }

            /**
             * Counters present in other overwrite through the setters; notices are appended.
             */
            public Builder mergeFrom(UpNotices other) {
                if (other == UpNotices.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLeft()) {
                    setLeft(other.getLeft());
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (other.hasNewCounts()) {
                    setNewCounts(other.getNewCounts());
                }
                // An empty builder list takes other's unmodifiable list and clears bit 8; a
                // non-empty one is made mutable and gets other's notices appended after its own.
                if (!other.notices_.isEmpty()) {
                    if (this.notices_.isEmpty()) {
                        this.notices_ = other.notices_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureNoticesIsMutable();
                        this.notices_.addAll(other.notices_);
                    }
                }
                return this;
            }

            /**
             * Same rule as the message: three counters, then each notice in order.
             */
            public final boolean isInitialized() {
                if (!hasLeft()) {
                    return false;
                }
                if (!hasTotal()) {
                    return false;
                }
                if (!hasNewCounts()) {
                    return false;
                }
                int i = 0;
                while (i < getNoticesCount()) {
                    if (getNotices(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges whatever was parsed before a failure, then rethrows the original exception.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    UpNotices parsedMessage = UpNotices.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable th) {
                    UpNotices upNotices = null;
                    if (th instanceof InvalidProtocolBufferException) {
                        upNotices = (UpNotices) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (upNotices != null) {
                        mergeFrom(upNotices);
                    }
                    throw rethrow(th);
                }
            }

            public boolean hasLeft() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getLeft() {
                return this.left_;
            }

            /**
             * Any int, including 0, marks field 1 present.
             */
            public Builder setLeft(int value) {
                this.bitField0_ |= 1;
                this.left_ = value;
                return this;
            }

            /**
             * -2 clears bit 1 and the value returns to 0.
             */
            public Builder clearLeft() {
                this.bitField0_ &= -2;
                this.left_ = 0;
                return this;
            }

            public boolean hasTotal() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getTotal() {
                return this.total_;
            }

            /**
             * Marks field 2 present for any value.
             */
            public Builder setTotal(int value) {
                this.bitField0_ |= 2;
                this.total_ = value;
                return this;
            }

            /**
             * -3 clears bit 2.
             */
            public Builder clearTotal() {
                this.bitField0_ &= -3;
                this.total_ = 0;
                return this;
            }

            public boolean hasNewCounts() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getNewCounts() {
                return this.newCounts_;
            }

            /**
             * Marks field 3 present for any value.
             */
            public Builder setNewCounts(int value) {
                this.bitField0_ |= 4;
                this.newCounts_ = value;
                return this;
            }

            /**
             * -5 clears bit 4.
             */
            public Builder clearNewCounts() {
                this.bitField0_ &= -5;
                this.newCounts_ = 0;
                return this;
            }

            /**
             * Copy-on-write: while bit 8 is clear the list may be shared or unmodifiable, so it is
             * copied into a builder-owned ArrayList and the bit is set.
             */
            private void ensureNoticesIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.notices_ = new ArrayList<>(this.notices_);
                    this.bitField0_ |= 8;
                }
            }

            /**
             * Unmodifiable view; edits go through the methods below, which copy first.
             */
            public List<UpNotice> getNoticesList() {
                return Collections.unmodifiableList(this.notices_);
            }

            public int getNoticesCount() {
                return this.notices_.size();
            }

            public UpNotice getNotices(int index) {
                return this.notices_.get(index);
            }

            /**
             * Replaces the notice at index after the copy-on-write step; an index out of range
             * throws IndexOutOfBoundsException.
             */
            public Builder setNotices(int index, UpNotice value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNoticesIsMutable();
                this.notices_.set(index, value);
                return this;
            }

            /**
             * build() on the given builder rejects an incomplete notice before the list changes.
             */
            public Builder setNotices(int index, UpNotice.Builder builderForValue) {
                ensureNoticesIsMutable();
                this.notices_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends after the null check and the copy-on-write step.
             */
            public Builder addNotices(UpNotice value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNoticesIsMutable();
                this.notices_.add(value);
                return this;
            }

            /**
             * Inserts at index and shifts later notices; index may equal getNoticesCount() to
             * append.
             */
            public Builder addNotices(int index, UpNotice value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNoticesIsMutable();
                this.notices_.add(index, value);
                return this;
            }

            /**
             * Builds the notice first, so an incomplete one is never added.
             */
            public Builder addNotices(UpNotice.Builder builderForValue) {
                ensureNoticesIsMutable();
                this.notices_.add(builderForValue.build());
                return this;
            }

            public Builder addNotices(int index, UpNotice.Builder builderForValue) {
                ensureNoticesIsMutable();
                this.notices_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Makes the list mutable, then appends all values through the library's addAll helper.
             */
            public Builder addAllNotices(Iterable<? extends UpNotice> values) {
                ensureNoticesIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.notices_);
                return this;
            }

            /**
             * Drops back to the shared empty list and clears bit 8, so the next edit allocates a
             * fresh ArrayList.
             */
            public Builder clearNotices() {
                this.notices_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Removes the notice and shifts later ones down by one, copying the list first if it
             * was shared.
             */
            public Builder removeNotices(int index) {
                ensureNoticesIsMutable();
                this.notices_.remove(index);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by UpNotices and its Builder.
     */
    public interface UpNoticesOrBuilder extends MessageLiteOrBuilder {
        int getLeft();

        int getNewCounts();

        UpNotice getNotices(int i);

        int getNoticesCount();

        List<UpNotice> getNoticesList();

        int getTotal();

        boolean hasLeft();

        boolean hasNewCounts();

        boolean hasTotal();
    }
}
