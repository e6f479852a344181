/*
 * Defines two protobuf-lite messages with their builders: AnchorReplayList carries an int code, a
 * text msg and an optional nested Data, and Data carries a repeated list of PbLiveRoom.LiveRoom
 * entries plus two ints, size and replayOffset. Bytes enter through each message's static PARSER,
 * whose parsing constructor reads tags until the input ends; a field-3 value is handed to
 * Data.PARSER, which hands each field-1 entry to the LiveRoom parser. Each message records which
 * fields were set in a private bitField0_, and its builder keeps its own field copies and bits
 * until buildUnchecked copies them into a new message. Required fields are enforced in
 * isInitialized: code on the outer message, size and replayOffset on Data.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the two message types, their builders and read interfaces; the private constructor
 * keeps it from being instantiated.
 */
public final class PbAnchorReplayList {
    private PbAnchorReplayList() {
    }

    /**
     * Neither message declares extensions, so there is nothing to add to the registry; callers may
     * still pass one to the parse methods.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class AnchorReplayList extends GeneratedMessageLite implements AnchorReplayListOrBuilder {
        /**
         * Shared parser: parsePartialFrom runs the parsing constructor with no required-field
         * check, while the inherited parseFrom variants that go through it also reject a result
         * whose isInitialized is false by throwing InvalidProtocolBufferException.
         */
        public static Parser<AnchorReplayList> PARSER = new AbstractParser<AnchorReplayList>() {
            @Override
            public AnchorReplayList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AnchorReplayList(input, extensionRegistry);
            }
        };

        /**
         * Wire field numbers; each tag read by the parsing constructor is one of these shifted
         * left three bits and or'ed with the wire type.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;

        /**
         * Shared empty message built once in the static block; builder merges compare against it
         * by identity and return early.
         */
        private static final AnchorReplayList defaultInstance;

        static {
            defaultInstance = new AnchorReplayList(true);
            defaultInstance.initFields();
        }

        /**
         * Presence bits: 0x1 marks code as set, 0x2 msg, 0x4 data. writeTo and getSerializedSize
         * emit only fields whose bit is set, and the has methods read these bits rather than the
         * values.
         */
        private int bitField0_;
        private int code_;
        /**
         * Holds either a String or the raw ByteString read from the wire; getMsg and getMsgBytes
         * convert between the two and store the converted form back here.
         */
        private Object msg_;
        private Data data_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cache for getSerializedSize, -1 until the first call; once computed it is reused because
         * no method here changes a built message's field values.
         */
        private int memoizedSerializedSize = -1;

        // Use AnchorReplayList.newBuilder() to construct.
        private AnchorReplayList(GeneratedMessageLite.Builder builder) {
            // Called only from buildUnchecked, which assigns every field and the presence bits
            // right after.
            super(builder);
        }

        // Constructor only for creating default_instance
        private AnchorReplayList(boolean noInit) {
        }


        public static AnchorReplayList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AnchorReplayList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parsing constructor: starts from defaults, then reads tag after tag until tag 0 (end of
         * input) or an end-group tag that parseUnknownField declines. Fields may arrive in any
         * order and may repeat: a repeated code or msg keeps the last value, while a repeated data
         * is merged into the earlier one.
         */
        private AnchorReplayList(CodedInputStream input,
                          ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // Tag is field number shifted left three bits, or'ed with wire type: 8 is
                    // field 1 as varint, 18 is field 2 length-delimited and 26 is field 3
                    // length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are skipped by the superclass; it returns false for an
                            // end-group tag, which ends this message.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // A negative code arrives as a ten-byte varint; readInt32 keeps its
                            // low 32 bits.
                            code_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // Stored as a ByteString with no UTF-8 check; decoding waits until
                            // getMsg is called.
                            msg_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            com.heytap.live.pb.PbAnchorReplayList.Data.DataBuilder subBuilder = null;
                            // When field 3 was already seen, the earlier Data becomes a builder so
                            // the new occurrence is merged field by field instead of replacing it;
                            // for example, an occurrence with two rooms followed by one with a
                            // single room yields three rooms.
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = data_.toBuilder();
                            }
                            data_ = input.readMessage(Data.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeData(data_);
                                // buildUnchecked is used because Data's required fields are
                                // checked later by isInitialized, not during parsing.
                                data_ = subBuilder.buildUnchecked();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so a builder's mergeFrom
                // can still merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped so callers see only
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<AnchorReplayList> getParserForType() {
            return PARSER;
        }

        /**
         * 错误码  required.
         */
        @Override
        public boolean hasCode() {
            // Reports presence, not value: a code parsed or set as 0 gives true here, while an
            // unset code also reads 0 from getCode.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * 错误码  required.
         */
        @Override
        public int getCode() {
            return code_;
        }

        /**
         * 提示.
         */
        @Override
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * 提示.
         */
        @Override
        public String getMsg() {
            // Decodes lazily; the decoded String replaces the bytes only when they are valid
            // UTF-8, so malformed bytes are decoded again on each call and getMsgBytes keeps
            // returning the original bytes.
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        /**
         * 提示.
         */
        @Override
        public ByteString
        getMsgBytes() {
            // Encodes a String to UTF-8 once and keeps the ByteString, so getSerializedSize and
            // writeTo, which both call this, share one encoding.
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasData() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public Data getData() {
            return data_;
        }

        /**
         * Defaults used before parsing and for the default instance; data points at Data's shared
         * default instance, so an absent data reads as an empty Data instead of null.
         */
        private void initFields() {
            code_ = 0;
            msg_ = "";
            data_ = com.heytap.live.pb.PbAnchorReplayList.Data.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            // Example: a message with code set and no data passes and caches 1; one whose data
            // lacks size fails and caches 0, and later calls return the cached answer without
            // checking again.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // data is optional, but when present its own required fields must be set.
            if (hasData()) {
                if (!getData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Called for its side effect of filling memoizedSerializedSize; the returned value is
            // not used here.
            getSerializedSize();
            // Fields go out in field-number order and only when their presence bit is set, so an
            // unset code is left out even though getCode reads 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, data_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Example: only code 5 set gives 2 bytes, one for tag 8 and one for the varint 5; code
            // -1 gives 11, since a negative int32 is written as a ten-byte varint. A present data
            // adds its tag byte, a length prefix and its own size.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization writes whatever object the superclass returns here in place of this
         * instance.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The parseFrom overloads all delegate to PARSER and therefore throw when the parsed
         * message leaves code unset or holds an incomplete data.
         */
        public static AnchorReplayList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnchorReplayList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnchorReplayList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnchorReplayList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnchorReplayList parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AnchorReplayList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message,
         * which lets several messages follow each other on one stream.
         */
        public static AnchorReplayList parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AnchorReplayList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AnchorReplayList parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AnchorReplayList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new builder starts with all presence bits clear; newBuilder(prototype) merges the
         * prototype's set fields into a fresh builder, and toBuilder copies this message that way.
         */
        public static AnchorReplayListBuilder newBuilder() {
            return AnchorReplayListBuilder.create();
        }

        @Override
        public AnchorReplayListBuilder newBuilderForType() {
            return newBuilder();
        }

        public static AnchorReplayListBuilder newBuilder(AnchorReplayList prototype) {
            return newBuilder().mergeAnchorReplayList(prototype);
        }

        @Override
        public AnchorReplayListBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of AnchorReplayList with its own field copies and presence bits
         * using the same masks as the message. build and buildChecked enforce the required fields;
         * buildUnchecked skips the check.
         */
        public static final class AnchorReplayListBuilder extends
                GeneratedMessageLite.Builder
                implements AnchorReplayListOrBuilder {
            private AnchorReplayListBuilder() {
                maybeForceBuilderInitialization();
            }

            private static AnchorReplayListBuilder create() {
                return new AnchorReplayListBuilder();
            }

            /**
             * Resets each field to its default and drops its bit, so hasCode, hasMsg and hasData
             * all read false afterwards.
             */
            @Override
            public AnchorReplayListBuilder clear() {
                super.clear();
                code_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                data_ = Data.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public AnchorReplayListBuilder clone() {
                // Copies by building an unchecked snapshot and merging it into a fresh builder;
                // the copy shares the same msg object and Data instance but none of this builder's
                // fields or bits.
                return create().mergeAnchorReplayList(buildUnchecked());
            }

            @Override
            public AnchorReplayList getDefaultInstanceForType() {
                return AnchorReplayList.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Throws UninitializedMessageException when code is unset or a present data lacks its
             * required fields; this builder is left as it was.
             */
            public AnchorReplayList buildChecked() {
                AnchorReplayList result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field value whatever its presence, then copies only the bits that are
             * set, so a cleared field arrives with its default value and a clear bit. Example:
             * after setCode(7) and setData(d), bits 0x1 and 0x4 move across and hasMsg on the
             * result is false.
             */
            public AnchorReplayList buildUnchecked() {
                AnchorReplayList result = new AnchorReplayList(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.code_ = code_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.msg_ = msg_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.data_ = data_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeAnchorReplayList((AnchorReplayList) other);
            }

            /**
             * Merge rules: set code or msg in other overwrite this builder's values, a set data is
             * merged field by field through mergeData, and fields unset in other leave this
             * builder's values untouched.
             */
            public AnchorReplayListBuilder mergeAnchorReplayList(AnchorReplayList other) {
                if (other == AnchorReplayList.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
                    // Copies the raw String or ByteString as is, without decoding, and sets the
                    // presence bit directly instead of calling setMsg.
                    msg_ = other.msg_;
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same rule as the message's isInitialized but with no cache, since builder fields
                // can change between calls.
                if (!hasCode()) {
                    return false;
                }
                if (hasData()) {
                    if (!getData().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public AnchorReplayListBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // On a parse error the partial message taken from the exception is merged into
                // this builder in finally before the exception propagates, so fields read before
                // the error stay here.
                AnchorReplayList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AnchorReplayList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeAnchorReplayList(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence bits with the message's layout: 0x1 code, 0x2 msg, 0x4 data.
             */
            private int bitField0_;
            private int code_;

            /**
             * 错误码  required.
             */
            @Override
            public boolean hasCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * 错误码  required.
             */
            @Override
            public int getCode() {
                return code_;
            }

            /**
             * 错误码  required.
             */
            public AnchorReplayListBuilder setCode(int value) {
                bitField0_ |= 0x00000001;
                code_ = value;
                return this;
            }

            /**
             * 错误码  required.
             */
            public AnchorReplayListBuilder clearCode() {
                // Drops the bit and restores 0, so a later buildChecked fails on the missing
                // required code.
                bitField0_ = (bitField0_ & ~0x00000001);
                code_ = 0;
                return this;
            }

            /**
             * Like the message field, holds a String or a ByteString; starts at its default with
             * the presence bit clear.
             */
            private Object msg_ = "";

            /**
             * 提示.
             */
            @Override
            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * 提示.
             */
            @Override
            public String getMsg() {
                // Unlike the message's getMsg, the decoded String is stored even when the bytes
                // are not valid UTF-8, so a later getMsgBytes returns a re-encoded form rather
                // than the original bytes.
                Object ref = msg_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    msg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * 提示.
             */
            @Override
            public ByteString
            getMsgBytes() {
                Object ref = msg_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    msg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * 提示.
             */
            public AnchorReplayListBuilder setMsg(
                    String value) {
                // Null is refused so msg_ keeps holding a String or ByteString; setMsgBytes does
                // the same.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                return this;
            }

            /**
             * 提示.
             */
            public AnchorReplayListBuilder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Restores the default instance's msg, which initFields sets as a String.
                msg_ = getDefaultInstance().getMsg();
                return this;
            }

            /**
             * 提示.
             */
            public AnchorReplayListBuilder setMsgBytes(
                    ByteString value) {
                // The bytes are stored unchecked and decoded only when getMsg is called.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                return this;
            }

            /**
             * Starts as Data's shared default instance with the presence bit clear.
             */
            private Data data_ = Data.getDefaultInstance();

            @Override
            public boolean hasData() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public Data getData() {
                return data_;
            }

            /**
             * Replaces any earlier data outright, unlike mergeData.
             */
            public AnchorReplayListBuilder setData(Data value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }

            public AnchorReplayListBuilder setData(
                    Data.DataBuilder builderForValue) {
                // buildChecked throws when the Data builder lacks size or replayOffset, so this
                // overload rejects an incomplete Data that setData(Data) would accept.
                data_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000004;
                return this;
            }

            public AnchorReplayListBuilder mergeData(Data value) {
                // Merges only when data was set and is not the shared default instance; otherwise
                // value replaces it. Example: a stored Data with size 10 merged with a value
                // holding only replayOffset 3 ends with both fields set.
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        data_ != com.heytap.live.pb.PbAnchorReplayList.Data.getDefaultInstance()) {
                    data_ =
                            Data.newBuilder(data_).mergeData(value).buildUnchecked();
                } else {
                    data_ = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Restores the shared default instance and clears the bit, so hasData reads false and
             * isInitialized no longer looks at data.
             */
            public AnchorReplayListBuilder clearData() {
                data_ = Data.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-only view shared by AnchorReplayList and its builder, so code that only reads code, msg
     * or data can accept either.
     */
    public interface AnchorReplayListOrBuilder extends MessageLiteOrBuilder {
        /**
         * 错误码  required.
         */
        boolean hasCode();

        /**
         * 错误码  required.
         */
        int getCode();

        /**
         * 提示.
         */
        boolean hasMsg();

        /**
         * 提示.
         */
        String getMsg();

        /**
         * 提示.
         */
        ByteString
        getMsgBytes();

        boolean hasData();

        Data getData();
    }

    /**
     * Nested message holding a list of live rooms plus required size and replayOffset; the list it
     * holds is unmodifiable once the message is parsed or built.
     */
    public static final class Data extends GeneratedMessageLite implements DataOrBuilder {
        public static Parser<Data> PARSER = new AbstractParser<Data>() {
            @Override
            public Data parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }
        };

        /**
         * With the wire types used, these give tags 10 for rooms, 16 for size and 24 for
         * replayOffset.
         */
        public static final int LIVEROOMS_FIELD_NUMBER = 1;
        public static final int SIZE_FIELD_NUMBER = 2;
        public static final int REPLAYOFFSET_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;

        private static final Data defaultInstance;

        static {
            defaultInstance = new Data(true);
            defaultInstance.initFields();
        }

        /**
         * Message presence bits: 0x1 size, 0x2 replayOffset. The list has no bit; an absent list
         * is the empty list.
         */
        private int bitField0_;
        private List<PbLiveRoom.LiveRoom> liveRooms_;
        private int size_;
        private int replayOffset_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        // Use Data.newBuilder() to construct.
        private Data(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        // Constructor only for creating default_instance
        private Data(boolean noInit) {
        }


        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parsing constructor: each field-1 entry is appended, so rooms keep their wire order;
         * repeated size or replayOffset keep the last value seen.
         */
        private Data(CodedInputStream input,
                          ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag recording that liveRooms_ has been swapped from the empty list set by
            // initFields, which cannot be added to, for a private ArrayList.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The first room creates the ArrayList; later rooms reuse it.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                liveRooms_ = new ArrayList<PbLiveRoom.LiveRoom>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Each room is read as a length-delimited nested message by the
                            // LiveRoom parser.
                            liveRooms_.add(input.readMessage(PbLiveRoom.LiveRoom.PARSER, extensionRegistry));
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000001;
                            size_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            replayOffset_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list read-only in finally, so even a partly parsed message attached to
                // an exception hands out an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    liveRooms_ = Collections.unmodifiableList(liveRooms_);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<Data> getParserForType() {
            return PARSER;
        }

        @Override
        public List<PbLiveRoom.LiveRoom> getLiveRoomsList() {
            return liveRooms_;
        }

        public List<? extends PbLiveRoom.LiveRoomOrBuilder>
                getLiveRoomsOrBuilderList() {
            return liveRooms_;
        }

        @Override
        public int getLiveRoomsCount() {
            return liveRooms_.size();
        }

        @Override
        public PbLiveRoom.LiveRoom getLiveRooms(int index) {
            // Throws IndexOutOfBoundsException for an index outside zero to count minus one.
            return liveRooms_.get(index);
        }

        public PbLiveRoom.LiveRoomOrBuilder getLiveRoomsOrBuilder(
                int index) {
            return liveRooms_.get(index);
        }

        @Override
        public boolean hasSize() {
            // The message uses 0x1 for size while DataBuilder uses 0x2, because the builder's 0x1
            // bit tracks list ownership; buildUnchecked shifts the bits across.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getSize() {
            return size_;
        }

        @Override
        public boolean hasReplayOffset() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getReplayOffset() {
            return replayOffset_;
        }

        /**
         * Defaults: empty list and zeros; the default instance has both presence bits clear and so
         * fails isInitialized.
         */
        private void initFields() {
            liveRooms_ = Collections.emptyList();
            size_ = 0;
            replayOffset_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // Every room is checked too, so one incomplete LiveRoom makes this Data, and an
            // AnchorReplayList holding it, fail the required check; the answer is cached like the
            // outer message's.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasSize()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasReplayOffset()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getLiveRoomsCount(); i++) {
                if (!getLiveRooms(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Called only to fill the size cache; the result is not used.
            getSerializedSize();
            // Rooms are written first, each as its own field-1 entry with a length prefix; the two
            // ints follow only when their bits are set.
            for (int i = 0; i < liveRooms_.size(); i++) {
                output.writeMessage(1, liveRooms_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(2, size_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(3, replayOffset_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Example: two rooms of 4 bytes each, size 20 and replayOffset 0 give 2 × (1 + 1 + 4)
            // + 2 + 2 = 16 bytes.
            size = 0;
            for (int i = 0; i < liveRooms_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, liveRooms_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, size_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, replayOffset_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Same delegation to PARSER as the outer message, including rejection of a result missing
         * size or replayOffset.
         */
        public static Data parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Data parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Data parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Data parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * newBuilder(prototype) goes through mergeData, so the new builder borrows the prototype's
         * list until its first change copies it.
         */
        public static DataBuilder newBuilder() {
            return DataBuilder.create();
        }

        @Override
        public DataBuilder newBuilderForType() {
            return newBuilder();
        }

        public static DataBuilder newBuilder(Data prototype) {
            return newBuilder().mergeData(prototype);
        }

        @Override
        public DataBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder bit layout differs from the message: 0x1 means liveRooms_ is a private ArrayList
         * this builder may change in place, 0x2 marks size and 0x4 replayOffset.
         */
        public static final class DataBuilder extends
                GeneratedMessageLite.Builder
                implements DataOrBuilder {
            private DataBuilder() {
                maybeForceBuilderInitialization();
            }

            private static DataBuilder create() {
                return new DataBuilder();
            }

            /**
             * Returns the list to the shared empty list, giving up ownership, and clears size and
             * replayOffset with their bits.
             */
            @Override
            public DataBuilder clear() {
                super.clear();
                liveRooms_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                size_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                replayOffset_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public DataBuilder clone() {
                // buildUnchecked also hands the current list to the snapshot and gives up this
                // builder's ownership, so both this builder and the clone copy the list before
                // their next change.
                return create().mergeData(buildUnchecked());
            }

            @Override
            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Throws when size or replayOffset is unset or any room fails its own check.
             */
            public Data buildChecked() {
                Data result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Example of the bit shift: a builder with 0x1, 0x2 and 0x4 set yields a message with
             * 0x1 and 0x2, meaning size and replayOffset present; the builder's 0x1 has no message
             * counterpart.
             */
            public Data buildUnchecked() {
                Data result = new Data(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    // The owned list is wrapped read-only and ownership is dropped, so later edits
                    // on this builder copy it first and the built message's list stays as it was.
                    liveRooms_ = Collections.unmodifiableList(liveRooms_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.liveRooms_ = liveRooms_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.size_ = size_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.replayOffset_ = replayOffset_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeData((Data) other);
            }

            /**
             * Non-empty rooms from other are appended after this builder's rooms; when this
             * builder has none it borrows other's list without copying and marks it not owned. Set
             * size and replayOffset in other overwrite this builder's values. Example: two rooms
             * merged with three yields five, in that order.
             */
            public DataBuilder mergeData(Data other) {
                if (other == Data.getDefaultInstance()) {
                    return this;
                }
                if (!other.liveRooms_.isEmpty()) {
                    if (liveRooms_.isEmpty()) {
                        liveRooms_ = other.liveRooms_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureLiveRoomsIsMutable();
                        liveRooms_.addAll(other.liveRooms_);
                    }
                }
                if (other.hasSize()) {
                    setSize(other.getSize());
                }
                if (other.hasReplayOffset()) {
                    setReplayOffset(other.getReplayOffset());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasSize()) {
                    return false;
                }
                if (!hasReplayOffset()) {
                    return false;
                }
                for (int i = 0; i < getLiveRoomsCount(); i++) {
                    if (!getLiveRooms(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public DataBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // As in the outer builder, rooms and ints read before a parse error are merged
                // here before the exception is rethrown.
                Data parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeData(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            /**
             * Starts as the shared empty list, not owned, so the first change goes through
             * ensureLiveRoomsIsMutable.
             */
            private List<PbLiveRoom.LiveRoom> liveRooms_ =
                    Collections.emptyList();

            /**
             * Copy-on-write: a list that is not owned, such as the shared empty list, a message's
             * list or one handed to a built message, is copied into a new ArrayList and marked
             * owned; an owned list is changed in place.
             */
            private void ensureLiveRoomsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    liveRooms_ = new ArrayList<PbLiveRoom.LiveRoom>(liveRooms_);
                    bitField0_ |= 0x00000001;
                }
            }

            @Override
            public List<PbLiveRoom.LiveRoom> getLiveRoomsList() {
                // Read-only wrapper, so callers cannot change a list this builder may share
                // without going through ensureLiveRoomsIsMutable.
                return Collections.unmodifiableList(liveRooms_);
            }

            @Override
            public int getLiveRoomsCount() {
                return liveRooms_.size();
            }

            @Override
            public PbLiveRoom.LiveRoom getLiveRooms(int index) {
                return liveRooms_.get(index);
            }

            /**
             * Replaces the room at index; an index outside the list throws
             * IndexOutOfBoundsException.
             */
            public DataBuilder setLiveRooms(
                    int index, PbLiveRoom.LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLiveRoomsIsMutable();
                liveRooms_.set(index, value);

                return this;
            }

            /**
             * The room is built with buildUnchecked, so one missing required fields is stored and
             * is caught only later by isInitialized or buildChecked.
             */
            public DataBuilder setLiveRooms(
                    int index, PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                liveRooms_.set(index, builderForValue.buildUnchecked());

                return this;
            }

            public DataBuilder addLiveRooms(PbLiveRoom.LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLiveRoomsIsMutable();
                liveRooms_.add(value);

                return this;
            }

            /**
             * Inserts at index, shifting later rooms back; index may equal the count to append.
             */
            public DataBuilder addLiveRooms(
                    int index, PbLiveRoom.LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLiveRoomsIsMutable();
                liveRooms_.add(index, value);

                return this;
            }

            public DataBuilder addLiveRooms(
                    PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                liveRooms_.add(builderForValue.buildUnchecked());

                return this;
            }

            public DataBuilder addLiveRooms(
                    int index, PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                liveRooms_.add(index, builderForValue.buildUnchecked());

                return this;
            }

            /**
             * Makes the list owned first, then passes values to the inherited addAll, which
             * appends them to that list.
             */
            public DataBuilder addAllLiveRooms(
                    Iterable<? extends PbLiveRoom.LiveRoom> values) {
                ensureLiveRoomsIsMutable();
                addAll(values, liveRooms_);

                return this;
            }

            /**
             * Swaps in the shared empty list rather than clearing in place, since the current list
             * may be shared with a built message.
             */
            public DataBuilder clearLiveRooms() {
                liveRooms_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            /**
             * Removes the room at index and shifts later rooms forward; an index outside the list
             * throws.
             */
            public DataBuilder removeLiveRooms(int index) {
                ensureLiveRoomsIsMutable();
                liveRooms_.remove(index);

                return this;
            }

            /**
             * Paired with bit 0x2 in this builder and 0x1 in the built message.
             */
            private int size_;

            @Override
            public boolean hasSize() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public int getSize() {
                return size_;
            }

            public DataBuilder setSize(int value) {
                bitField0_ |= 0x00000002;
                size_ = value;
                return this;
            }

            /**
             * Dropping the bit makes the next buildChecked fail, since size is required.
             */
            public DataBuilder clearSize() {
                bitField0_ = (bitField0_ & ~0x00000002);
                size_ = 0;
                return this;
            }

            /**
             * Paired with bit 0x4 in this builder and 0x2 in the built message.
             */
            private int replayOffset_;

            @Override
            public boolean hasReplayOffset() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public int getReplayOffset() {
                return replayOffset_;
            }

            public DataBuilder setReplayOffset(int value) {
                bitField0_ |= 0x00000004;
                replayOffset_ = value;
                return this;
            }

            /**
             * As with clearSize, the next buildChecked fails until replayOffset is set again.
             */
            public DataBuilder clearReplayOffset() {
                bitField0_ = (bitField0_ & ~0x00000004);
                replayOffset_ = 0;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-only view shared by Data and DataBuilder; the builder's getLiveRoomsList returns a
     * read-only wrapper, while the message returns its stored list directly.
     */
    public interface DataOrBuilder extends
            MessageLiteOrBuilder {
        List<PbLiveRoom.LiveRoom>
        getLiveRoomsList();

        PbLiveRoom.LiveRoom getLiveRooms(int index);

        int getLiveRoomsCount();

        boolean hasSize();

        int getSize();

        boolean hasReplayOffset();

        int getReplayOffset();
    }
}
