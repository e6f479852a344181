/*
 * Defines five protobuf-lite message types and their builders. LiveRoomList carries an int code,
 * an optional msg string and one nested Data. Data carries moduleId, three int32 values and
 * repeated Item, Banner and PbLiveRoom.LiveRoom entries, and Banner carries three strings and
 * repeated SowingItem entries. Bytes come in through each type's static PARSER, whose private
 * stream constructor reads tags until the input ends, sets a presence bit for each scalar field it
 * sees and freezes any lists it built. Builders go the other way: setters fill fields and bits,
 * and buildPartial copies them into a new immutable message, which writes only its present fields.
 */
package com.heytap.yolilivetab.pb;

import com.google.protobuf.AbstractParser;
import com.heytap.live.pb.PbLiveRoom;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Serves only as an outer container: the private constructor blocks instantiation, and each
 * message, builder and OrBuilder view is a static nested member reached as PbLiveRoomList.X.
 */
public final class PbLiveRoomList {
    private PbLiveRoomList() {}

    /**
     * Leaves the registry untouched because none of the messages here extend an extendable base.
     * The registry given to the parse methods is only forwarded to nested readMessage and
     * parseUnknownField calls.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by LiveRoomList and LiveRoomList.Builder, so code that only reads can
     * take either a finished message or one still being filled. Each has method reports a presence
     * bit, while each get method returns the stored value, or its default (0, empty string, Data's
     * default instance) when the bit is clear.
     */
    public interface LiveRoomListOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required int32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required int32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string msg = 2;</code>
         */
        boolean hasMsg();

        /**
         * <code>optional string msg = 2;</code>
         */
        String getMsg();

        /**
         * <code>optional string msg = 2;</code>
         */
        ByteString
        getMsgBytes();

        /**
         * <code>optional Data data = 3;</code>
         */
        boolean hasData();

        /**
         * <code>optional Data data = 3;</code>
         */
        Data getData();
    }

    /**
     * Immutable message that keeps the presence of code, msg and data as bits 0x1, 0x2 and 0x4 of
     * bitField0_. Instances come from the static default instance, the parsing constructor reached
     * through PARSER, and Builder.buildPartial. After construction only the lazy String/ByteString
     * swaps in the msg accessors and the two memo fields change, and neither alters the encoded
     * content.
     */
    public static final class LiveRoomList extends
            GeneratedMessageLite implements LiveRoomListOrBuilder {
        // Use LiveRoomList.newBuilder() to construct.
        private LiveRoomList(GeneratedMessageLite.Builder<?, ?> builder) {
            // Fields stay at Java defaults here. Builder.buildPartial assigns every field and
            // bitField0_ right after this call returns, before the message is handed out.
            super(builder);

        }

        /**
         * Only the static initializer calls this, and it sets nothing. initFields must run on the
         * result before any accessor; otherwise msg_ would be null and getMsg would fail with a
         * NullPointerException.
         */
        private LiveRoomList(boolean noInit) {
        }

        /**
         * Shared instance with every presence bit clear and each field at its default.
         * getDefaultInstance, the identity shortcut in Builder.mergeFrom, and clearMsg all rely on
         * this one object.
         */
        private static final LiveRoomList defaultInstance;

        public static LiveRoomList getDefaultInstance() {
            return defaultInstance;
        }

        public LiveRoomList getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            defaultInstance = new LiveRoomList(true);
            // Must follow the constructor call. Without it msg_ and data_ stay null, and data_ is
            // what getData returns for messages whose hasData is false.
            defaultInstance.initFields();
        }

        /**
         * Reads one LiveRoomList from the stream, field by field, until readTag reports the end of
         * input or parseUnknownField declines a tag. A scalar field that repeats on the wire keeps
         * its last value, while repeated data records are merged. Any failure is rethrown with
         * this partly filled object attached, so Builder.mergeFrom can still keep what was read.
         */
        private LiveRoomList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets every field to its default first, so fields missing from the input read as 0,
            // the empty string or Data's default instance rather than null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs (fieldNumber << 3) | wireType. readTag returns 0 once the input
                    // is exhausted, and the case below turns that into loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Tags not listed in the cases below go to parseUnknownField, which
                            // skips over them. A false result stops the loop just as the end of
                            // input would.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is (1 << 3) | 0, which is field 1 as a varint. For the bytes 08 96
                        // 01, readInt32 yields 150. A second field-1 record later in the input
                        // overwrites it.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            code_ = input.readInt32();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2, which is field 2, length-delimited. The raw
                        // bytes are stored undecoded, and getMsg turns them into a String on first
                        // use.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            msg_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is (3 << 3) | 2, which is field 3 as an embedded message. If data
                        // was already seen, the new occurrence is merged into the earlier one
                        // rather than replacing it: with a first {offset=1} and a second
                        // {timeline=2}, data_ ends as {offset=1, timeline=2}.
                        case 26: {
                            Data.Builder subBuilder = null;
                            // Tests the bit before it is set below, so the first occurrence takes
                            // the plain assignment and only later occurrences build a merge.
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = data_.toBuilder();
                            }
                            data_ = input.readMessage(Data.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(data_);
                                data_ = subBuilder.buildPartial();
                            }
                            // Set after the read so that the test above reflects whether an
                            // earlier data record existed.
                            bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly parsed message so callers such as Builder.mergeFrom can
                // recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Turns any other I/O failure into InvalidProtocolBufferException, so the
                // constructor throws only that checked type, again with the partial message
                // attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so an object attached to an exception is
                // finalized the same way as a complete one.
                makeExtensionsImmutable();
            }
        }

        /**
         * Backs every static parseFrom and parseDelimitedFrom overload. parsePartialFrom builds
         * the message without checking required fields. The AbstractParser parseFrom methods add
         * that check and throw when code is missing.
         */
        public static Parser<LiveRoomList> PARSER =
                new AbstractParser<LiveRoomList>() {
                    public LiveRoomList parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new LiveRoomList(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LiveRoomList> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: 0x1 code, 0x2 msg, 0x4 data. A bit is set only when the field was read or
         * was present in the builder; getters still return defaults when it is clear.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>required int32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required int32 code = 1;</code>
         */
        @Override
        public int getCode() {
            return code_;
        }

        public static final int MSG_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString. The accessors swap between the two on demand, so
         * each form is computed at most once per stored value.
         */
        private Object msg_;

        /**
         * <code>optional string msg = 2;</code>
         */
        @Override
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string msg = 2;</code>
         */
        @Override
        public String getMsg() {
            // Returns a stored String directly; otherwise decodes the bytes as UTF-8. The decoded
            // String replaces the bytes only when they are valid UTF-8, so invalid input stays as
            // its original bytes and writeTo re-emits exactly what was read. For example, a lone
            // 0xFF byte decodes to a replacement character on every call, while getMsgBytes still
            // returns 0xFF.
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string msg = 2;</code>
         */
        @Override
        public ByteString
        getMsgBytes() {
            // Encodes a stored String as UTF-8 and keeps the ByteString in its place, so the
            // repeated calls from getSerializedSize and writeTo encode only once. For example,
            // "hi" becomes two bytes.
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

        public static final int DATA_FIELD_NUMBER = 3;
        private Data data_;

        /**
         * <code>optional Data data = 3;</code>
         */
        @Override
        public boolean hasData() {
            // Only this bit tells an explicitly sent empty Data apart from no data at all, since
            // both make getData return an empty message.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional Data data = 3;</code>
         */
        @Override
        public Data getData() {
            // When hasData is false this returns Data's default instance set by initFields, never
            // null. Chained reads such as getData().getItemsCount() therefore return 0.
            return data_;
        }

        /**
         * Defaults shared by the static default instance and the parsing constructor: 0, the empty
         * string, and Data's default instance.
         */
        private void initFields() {
            code_ = 0;
            msg_ = "";
            data_ = Data.getDefaultInstance();
        }

        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true. Caching is
         * sound because the fields it inspects never change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // code is the only required field of this message. Without it, build() and the
            // checking parse methods fail.
            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // A missing data field is acceptable, but a present one must pass its own check. For
            // Data, that means each nested Item, Banner and LiveRoom has its required fields.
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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the size first. writeMessage for data needs Data's size as a
            // length prefix, and this call has already memoized it down the tree.
            getSerializedSize();
            // Writes only fields whose presence bit is set, in field-number order, so an unset
            // code is left out rather than written as 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Writes tag 26, then data_'s cached size as a varint, then its fields.
                output.writeMessage(3, data_);
            }
        }

        /**
         * -1 means the size has not been computed yet; a real size is never negative.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A tag byte plus a varint. Code 150 costs 1 + 2 = 3 bytes, while a negative code
                // such as -1 is sign-extended to ten varint bytes, 11 in total.
                size += CodedOutputStream.computeInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Tag, varint length, then the bytes: msg "ok" costs 1 + 1 + 2 = 4. Calling
                // getMsgBytes here caches the encoded form for writeTo.
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Tag, varint length, then data_'s own size, so a present but empty Data still
                // costs 2 bytes.
                size += CodedOutputStream.computeMessageSize(3, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Delegates to the superclass's Java-serialization replacement and adds no behavior of
            // its own.
            return super.writeReplace();
        }

        /**
         * Parses a whole buffer as one LiveRoomList. Throws InvalidProtocolBufferException if the
         * bytes are malformed or code is missing.
         */
        public static LiveRoomList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoomList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Same as the ByteString overload, reading from a byte array that must hold exactly one
         * message.
         */
        public static LiveRoomList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoomList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. Use parseDelimitedFrom when several messages
         * share a stream.
         */
        public static LiveRoomList parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoomList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes as one message, leaving the
         * stream at the start of the next one. Returns null if the stream is already at its end.
         */
        public static LiveRoomList parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveRoomList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from an already opened CodedInputStream, so the caller keeps control of its
         * position and limits.
         */
        public static LiveRoomList parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoomList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder with all presence bits clear and every field at its default.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in prototype. Absent ones keep builder defaults, so the
         * builder's has methods match the prototype's.
         */
        public static Builder newBuilder(LiveRoomList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Equivalent to newBuilder(this); later changes to the builder never affect this
            // message.
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of LiveRoomList, with its own bitField0_ using the same bit layout.
         * Setters mark fields present and clear methods unmark them. build and buildPartial
         * produce a new message on each call and leave the builder reusable.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<LiveRoomList, Builder>
                implements LiveRoomListOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            /**
             * Resets each field to its default and clears its bit, so afterwards the builder looks
             * like a fresh newBuilder(). super.clear runs first.
             */
            @Override
            public Builder clear() {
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
            public Builder clone() {
                // Snapshots the current state with buildPartial and merges it into a fresh
                // builder. The nested Data and strings are shared, which is sound because those
                // values are immutable.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LiveRoomList getDefaultInstanceForType() {
                return LiveRoomList.getDefaultInstance();
            }

            @Override
            public LiveRoomList build() {
                LiveRoomList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public LiveRoomList buildPartial() {
                LiveRoomList result = new LiveRoomList(this);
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
            public Builder mergeFrom(LiveRoomList other) {
                // Merging the default instance changes nothing, so the identity check skips all
                // the field tests.
                if (other == LiveRoomList.getDefaultInstance()) return this;
                if (other.hasCode()) {
                    // Present scalar and string fields in other overwrite the builder's values;
                    // absent ones leave them untouched.
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
                    // Copies the raw String or ByteString without decoding, so bytes read from the
                    // wire pass through unchanged.
                    msg_ = other.msg_;

                }
                if (other.hasData()) {
                    // Merges into any existing data instead of replacing it, following the rules
                    // in mergeData.
                    mergeData(other.getData());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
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
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LiveRoomList parsedMessage = null;
                try {
                    // Parses a complete message first and then merges it. If parsing fails, the
                    // finally block still merges the partial message attached to the exception
                    // before it propagates, so the builder keeps the fields read up to the error.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveRoomList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message's bitField0_: 0x1 code, 0x2 msg, 0x4 data.
             */
            private int bitField0_;

            private int code_;

            /**
             * <code>required int32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required int32 code = 1;</code>
             */
            @Override
            public int getCode() {
                return code_;
            }

            /**
             * <code>required int32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // Marks code present even for 0, so setCode(0) satisfies the required check and
                // writes 0 on the wire.
                bitField0_ |= 0x00000001;
                code_ = value;

                return this;
            }

            /**
             * <code>required int32 code = 1;</code>
             */
            public Builder clearCode() {
                // Clears the bit, so code is left out of the output and build() fails until it is
                // set again.
                bitField0_ = (bitField0_ & ~0x00000001);
                code_ = 0;

                return this;
            }

            private Object msg_ = "";

            /**
             * <code>optional string msg = 2;</code>
             */
            @Override
            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional string msg = 2;</code>
             */
            @Override
            public String getMsg() {
                Object ref = msg_;
                // Decodes stored bytes as UTF-8 and keeps the String in their place, so a later
                // getMsgBytes encodes from that String.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    msg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string msg = 2;</code>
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
             * <code>optional string msg = 2;</code>
             */
            public Builder setMsg(
                    String value) {
                // Rejects null; clearMsg is the way to make msg absent.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;

                return this;
            }

            /**
             * <code>optional string msg = 2;</code>
             */
            public Builder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Restores the default instance's msg, the empty string, and clears the bit so msg
                // is not written.
                msg_ = getDefaultInstance().getMsg();

                return this;
            }

            /**
             * <code>optional string msg = 2;</code>
             */
            public Builder setMsgBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                // Stores the bytes as given without a UTF-8 check, and they are written unchanged.
                msg_ = value;

                return this;
            }

            /**
             * Starts at Data's default instance so getData never returns null, even before
             * setData.
             */
            private Data data_ = Data.getDefaultInstance();

            /**
             * <code>optional Data data = 3;</code>
             */
            @Override
            public boolean hasData() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional Data data = 3;</code>
             */
            @Override
            public Data getData() {
                return data_;
            }

            /**
             * <code>optional Data data = 3;</code>
             */
            public Builder setData(Data value) {
                // Replaces any previous data outright; use mergeData to combine the two instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                data_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * <code>optional Data data = 3;</code>
             */
            public Builder setData(
                    Data.Builder builderForValue) {
                // Calls build() on the given builder, so an incomplete nested Item, Banner or
                // LiveRoom throws here rather than later.
                data_ = builderForValue.build();

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * <code>optional Data data = 3;</code>
             */
            public Builder mergeData(Data value) {
                // Merges only when data is already present and is not the shared default;
                // otherwise value is stored as it is. With data {moduleId="a"} and value
                // {offset=3}, the result is {moduleId="a", offset=3}. Merging into an absent data
                // simply stores value.
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        data_ != Data.getDefaultInstance()) {
                    data_ = Data.newBuilder(data_).mergeFrom(value).buildPartial();
                } else {
                    data_ = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * <code>optional Data data = 3;</code>
             */
            public Builder clearData() {
                // Returns to Data's default instance and clears the bit, so data is neither
                // written nor checked by isInitialized.
                data_ = Data.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
        }
    }

    /**
     * Read view shared by Data and Data.Builder. Scalar fields have has methods. Each repeated
     * field exposes a list, an element by index and a count, and an absent repeated field is an
     * empty list.
     */
    public interface DataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional string moduleId = 1;</code>
         */
        boolean hasModuleId();

        /**
         * <code>optional string moduleId = 1;</code>
         */
        String getModuleId();

        /**
         * <code>optional string moduleId = 1;</code>
         */
        ByteString
        getModuleIdBytes();

        /**
         * <code>optional int32 offset = 2;</code>
         */
        boolean hasOffset();

        /**
         * <code>optional int32 offset = 2;</code>
         */
        int getOffset();

        /**
         * <code>optional int32 timeline = 3;</code>
         */
        boolean hasTimeline();

        /**
         * <code>optional int32 timeline = 3;</code>
         */
        int getTimeline();

        /**
         * <code>optional int32 newscount = 4;</code>
         */
        boolean hasNewscount();

        /**
         * <code>optional int32 newscount = 4;</code>
         */
        int getNewscount();

        /**
         * <code>repeated Item items = 5;</code>
         */
        java.util.List<Item> 
        getItemsList();

        /**
         * <code>repeated Item items = 5;</code>
         */
        Item getItems(int index);

        /**
         * <code>repeated Item items = 5;</code>
         */
        int getItemsCount();

        /**
         * <code>repeated Banner banners = 6;</code>
         */
        java.util.List<Banner> 
        getBannersList();

        /**
         * <code>repeated Banner banners = 6;</code>
         */
        Banner getBanners(int index);

        /**
         * <code>repeated Banner banners = 6;</code>
         */
        int getBannersCount();

        /**
         * <code>repeated LiveRoom liveRooms = 7;</code>
         */
        java.util.List<PbLiveRoom.LiveRoom> 
        getLiveRoomsList();

        /**
         * <code>repeated LiveRoom liveRooms = 7;</code>
         */
        PbLiveRoom.LiveRoom getLiveRooms(int index);

        /**
         * <code>repeated LiveRoom liveRooms = 7;</code>
         */
        int getLiveRoomsCount();
    }

    /**
     * Immutable message with four optional scalars, tracked in bits 0x1 to 0x8 of bitField0_, and
     * three repeated message fields held as unmodifiable lists. It has no required fields of its
     * own, but isInitialized fails when any list element is incomplete.
     */
    public static final class Data extends
            GeneratedMessageLite implements DataOrBuilder {
        // Use Data.newBuilder() to construct.
        private Data(GeneratedMessageLite.Builder<?, ?> builder) {
            // Fields stay at Java defaults here. Data.Builder.buildPartial fills each of them,
            // lists included, right after this call.
            super(builder);

        }

        /**
         * Only the static initializer calls this, and initFields must follow to replace the null
         * lists and moduleId_.
         */
        private Data(boolean noInit) {
        }

        private static final Data defaultInstance;

        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            defaultInstance = new Data(true);
            // Without this the lists would be null, and getItemsCount on the default instance
            // would throw a NullPointerException.
            defaultInstance.initFields();
        }

        /**
         * Reads one Data until the input ends, appending each record of fields 5, 6 and 7 to its
         * list in wire order. A scalar that repeats keeps its last value. The lists are made
         * unmodifiable in the finally block even when parsing fails.
         */
        private Data(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local mask of which lists this parse has replaced with its own ArrayList: 0x10
            // items, 0x20 banners, 0x40 liveRooms. These bits never reach bitField0_.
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
                        // Tag 10 is (1 << 3) | 2: moduleId as length-delimited bytes, decoded
                        // lazily by getModuleId.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            moduleId_ = input.readBytes();
                            break;
                        }
                        // Tag 16 is (2 << 3) | 0, offset as a varint; a later duplicate record
                        // overwrites it.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            offset_ = input.readInt32();
                            break;
                        }
                        // Tag 24 is (3 << 3) | 0, timeline as a varint.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            timeline_ = input.readInt32();
                            break;
                        }
                        // Tag 32 is (4 << 3) | 0, newscount as a varint.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            newscount_ = input.readInt32();
                            break;
                        }
                        // Tag 42 is (5 << 3) | 2, one Item per record. initFields left items_ as
                        // the immutable empty list, so the first record swaps in an ArrayList and
                        // sets its bit. Three field-5 records yield a list of three, in wire
                        // order.
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                items_ = new java.util.ArrayList<Item>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            items_.add(input.readMessage(Item.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 50 is (6 << 3) | 2, one Banner per record, using the same
                        // allocate-on-first-record pattern with bit 0x20.
                        case 50: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                banners_ = new java.util.ArrayList<Banner>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            banners_.add(input.readMessage(Banner.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 58 is (7 << 3) | 2, one LiveRoom per record, parsed by
                        // PbLiveRoom.LiveRoom.PARSER and tracked with bit 0x40.
                        case 58: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                liveRooms_ = new java.util.ArrayList<PbLiveRoom.LiveRoom>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            liveRooms_.add(input.readMessage(PbLiveRoom.LiveRoom.PARSER, extensionRegistry));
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
                // Only lists that this parse allocated need wrapping. Untouched ones are still the
                // immutable empty list from initFields.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    items_ = java.util.Collections.unmodifiableList(items_);
                }
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    banners_ = java.util.Collections.unmodifiableList(banners_);
                }
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    liveRooms_ = java.util.Collections.unmodifiableList(liveRooms_);
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<Data> PARSER =
                new AbstractParser<Data>() {
                    public Data parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Data(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Data> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for the scalars only: 0x1 moduleId, 0x2 offset, 0x4 timeline, 0x8
         * newscount. Repeated fields have no bit; an empty list means absent.
         */
        private int bitField0_;
        public static final int MODULEID_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString, swapped lazily by the accessors in the same way as
         * LiveRoomList.msg_.
         */
        private Object moduleId_;

        /**
         * <code>optional string moduleId = 1;</code>
         */
        @Override
        public boolean hasModuleId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional string moduleId = 1;</code>
         */
        @Override
        public String getModuleId() {
            // Decodes stored bytes as UTF-8, caching the String only when the bytes are valid, so
            // invalid bytes are written back unchanged.
            Object ref = moduleId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    moduleId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string moduleId = 1;</code>
         */
        @Override
        public ByteString
        getModuleIdBytes() {
            // Encodes a stored String once and caches the bytes for size computation and writing.
            Object ref = moduleId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                moduleId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int OFFSET_FIELD_NUMBER = 2;
        private int offset_;

        /**
         * <code>optional int32 offset = 2;</code>
         */
        @Override
        public boolean hasOffset() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional int32 offset = 2;</code>
         */
        @Override
        public int getOffset() {
            // Returns 0 both when offset was sent as 0 and when it was absent; hasOffset tells the
            // two apart.
            return offset_;
        }

        public static final int TIMELINE_FIELD_NUMBER = 3;
        private int timeline_;

        /**
         * <code>optional int32 timeline = 3;</code>
         */
        @Override
        public boolean hasTimeline() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional int32 timeline = 3;</code>
         */
        @Override
        public int getTimeline() {
            return timeline_;
        }

        public static final int NEWSCOUNT_FIELD_NUMBER = 4;
        private int newscount_;

        /**
         * <code>optional int32 newscount = 4;</code>
         */
        @Override
        public boolean hasNewscount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional int32 newscount = 4;</code>
         */
        @Override
        public int getNewscount() {
            return newscount_;
        }

        public static final int ITEMS_FIELD_NUMBER = 5;
        private java.util.List<Item> items_;

        /**
         * <code>repeated Item items = 5;</code>
         */
        @Override
        public java.util.List<Item> getItemsList() {
            // Returns the message's own list. It is either the shared empty list or one wrapped as
            // unmodifiable by parsing or by buildPartial, so callers cannot add to it.
            return items_;
        }

        /**
         * Same list as getItemsList, under a wider element type for callers that accept either
         * messages or builders.
         */
        public java.util.List<? extends ItemOrBuilder>
        getItemsOrBuilderList() {
            return items_;
        }

        /**
         * <code>repeated Item items = 5;</code>
         */
        @Override
        public int getItemsCount() {
            return items_.size();
        }

        /**
         * <code>repeated Item items = 5;</code>
         */
        @Override
        public Item getItems(int index) {
            // Throws IndexOutOfBoundsException unless 0 <= index < getItemsCount().
            return items_.get(index);
        }

        public ItemOrBuilder getItemsOrBuilder(
                int index) {
            return items_.get(index);
        }

        public static final int BANNERS_FIELD_NUMBER = 6;
        private java.util.List<Banner> banners_;

        /**
         * <code>repeated Banner banners = 6;</code>
         */
        @Override
        public java.util.List<Banner> getBannersList() {
            // Same unmodifiable-list rule as getItemsList, here for the Banner elements of field
            // 6.
            return banners_;
        }

        public java.util.List<? extends BannerOrBuilder>
        getBannersOrBuilderList() {
            return banners_;
        }

        /**
         * <code>repeated Banner banners = 6;</code>
         */
        @Override
        public int getBannersCount() {
            return banners_.size();
        }

        /**
         * <code>repeated Banner banners = 6;</code>
         */
        @Override
        public Banner getBanners(int index) {
            return banners_.get(index);
        }

        public BannerOrBuilder getBannersOrBuilder(
                int index) {
            return banners_.get(index);
        }

        public static final int LIVEROOMS_FIELD_NUMBER = 7;
        private java.util.List<PbLiveRoom.LiveRoom> liveRooms_;

        /**
         * <code>repeated LiveRoom liveRooms = 7;</code>
         */
        @Override
        public java.util.List<PbLiveRoom.LiveRoom> getLiveRoomsList() {
            // Holds PbLiveRoom.LiveRoom elements of field 7, under the same unmodifiable-list rule
            // as the other repeated fields.
            return liveRooms_;
        }

        public java.util.List<? extends PbLiveRoom.LiveRoomOrBuilder>
        getLiveRoomsOrBuilderList() {
            return liveRooms_;
        }

        /**
         * <code>repeated LiveRoom liveRooms = 7;</code>
         */
        @Override
        public int getLiveRoomsCount() {
            return liveRooms_.size();
        }

        /**
         * <code>repeated LiveRoom liveRooms = 7;</code>
         */
        @Override
        public PbLiveRoom.LiveRoom getLiveRooms(int index) {
            return liveRooms_.get(index);
        }

        public PbLiveRoom.LiveRoomOrBuilder getLiveRoomsOrBuilder(
                int index) {
            return liveRooms_.get(index);
        }

        /**
         * Scalars start at 0 or the empty string. Lists start at the shared immutable empty list,
         * which parsing replaces only when a record for that field appears.
         */
        private void initFields() {
            moduleId_ = "";
            offset_ = 0;
            timeline_ = 0;
            newscount_ = 0;
            items_ = java.util.Collections.emptyList();
            banners_ = java.util.Collections.emptyList();
            liveRooms_ = java.util.Collections.emptyList();
        }

        /**
         * Same tri-state cache as in LiveRoomList: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Data has no required fields of its own; it is initialized only when every element of
            // all three lists is. The first incomplete element found fails it, checking items,
            // then banners, then liveRooms.
            for (int i = 0; i < getItemsCount(); i++) {
                if (!getItems(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getBannersCount(); i++) {
                if (!getBanners(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache for this message and, through computeMessageSize, for each
            // element before anything is written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getModuleIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, offset_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, timeline_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, newscount_);
            }
            // Each element gets its own tag-5 record. A list of three produces three
            // length-prefixed records, which parse back into a three-element list in the same
            // order.
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(5, items_.get(i));
            }
            for (int i = 0; i < banners_.size(); i++) {
                output.writeMessage(6, banners_.get(i));
            }
            for (int i = 0; i < liveRooms_.size(); i++) {
                output.writeMessage(7, liveRooms_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getModuleIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, offset_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, timeline_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, newscount_);
            }
            // Each element adds its tag, its length varint and its own size. An Item whose size is
            // 10 adds 1 + 1 + 10 = 12 bytes.
            for (int i = 0; i < items_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, items_.get(i));
            }
            for (int i = 0; i < banners_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, banners_.get(i));
            }
            for (int i = 0; i < liveRooms_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, liveRooms_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses one Data from a buffer. Malformed bytes or an incomplete element raise
         * InvalidProtocolBufferException.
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
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static Data parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Data parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Data parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the present scalars and gives the new builder the prototype's lists. These are
         * shared with the prototype until the first change, which copies them.
         */
        public static Builder newBuilder(Data prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Data. Its bitField0_ holds presence bits 0x1 to 0x8 for the
         * scalars, plus bits 0x10, 0x20 and 0x40 meaning the items, banners or liveRooms list is a
         * private ArrayList that this builder may change in place. While a list bit is clear, that
         * list may be shared with another message and is copied before its first change.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Data, Builder>
                implements DataOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                // Drops the lists back to the shared empty list and clears their ownership bits,
                // so the next add allocates a fresh ArrayList instead of touching a list that a
                // built message may hold.
                super.clear();
                moduleId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                offset_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                timeline_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                newscount_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                items_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                banners_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                liveRooms_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial gives up the owned lists to the snapshot, after which this
                // builder's lists are shared and copied on their next change. The clone and this
                // builder therefore never alter each other's lists.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            @Override
            public Data build() {
                // Throws UninitializedMessageException when any Item, Banner or LiveRoom lacks its
                // required fields.
                Data result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Data buildPartial() {
                // Hands the current lists to the result without copying their elements.
                Data result = new Data(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.moduleId_ = moduleId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.offset_ = offset_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.timeline_ = timeline_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.newscount_ = newscount_;
                // When the builder owns its items list, the list is wrapped as unmodifiable and
                // the ownership bit is cleared. The result and the builder then share one list,
                // and a later addItems on the builder copies it first instead of changing the
                // built message.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    items_ = java.util.Collections.unmodifiableList(items_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.items_ = items_;
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    banners_ = java.util.Collections.unmodifiableList(banners_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.banners_ = banners_;
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    liveRooms_ = java.util.Collections.unmodifiableList(liveRooms_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.liveRooms_ = liveRooms_;
                // Carries over only the scalar bits; list ownership bits never reach the message.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(Data other) {
                // The default instance has nothing to merge, so the identity check skips every
                // test.
                if (other == Data.getDefaultInstance()) return this;
                if (other.hasModuleId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw String or ByteString without decoding.
                    moduleId_ = other.moduleId_;

                }
                if (other.hasOffset()) {
                    setOffset(other.getOffset());
                }
                if (other.hasTimeline()) {
                    setTimeline(other.getTimeline());
                }
                if (other.hasNewscount()) {
                    setNewscount(other.getNewscount());
                }
                // Appends other's items after the builder's own. If the builder has none, it
                // adopts other's unmodifiable list and clears its ownership bit, so a later change
                // copies first; otherwise it makes its own list mutable and adds all of them. A
                // builder holding [a] merged with other holding [b, c] gives [a, b, c].
                if (!other.items_.isEmpty()) {
                    if (items_.isEmpty()) {
                        items_ = other.items_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureItemsIsMutable();
                        items_.addAll(other.items_);
                    }

                }
                if (!other.banners_.isEmpty()) {
                    if (banners_.isEmpty()) {
                        banners_ = other.banners_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureBannersIsMutable();
                        banners_.addAll(other.banners_);
                    }

                }
                if (!other.liveRooms_.isEmpty()) {
                    if (liveRooms_.isEmpty()) {
                        liveRooms_ = other.liveRooms_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureLiveRoomsIsMutable();
                        liveRooms_.addAll(other.liveRooms_);
                    }

                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Recomputed on each call, since elements can be added or replaced between calls.
                for (int i = 0; i < getItemsCount(); i++) {
                    if (!getItems(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getBannersCount(); i++) {
                    if (!getBanners(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getLiveRoomsCount(); i++) {
                    if (!getLiveRooms(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Data parsedMessage = null;
                try {
                    // Parses a full Data first, then merges it. On failure the finally block
                    // merges the partial message attached to the exception before rethrowing, so
                    // elements read before the error are still appended.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x1 to 0x8 mark scalar presence. Bits 0x10, 0x20 and 0x40 mark that items,
             * banners or liveRooms is an ArrayList owned by this builder.
             */
            private int bitField0_;

            private Object moduleId_ = "";

            /**
             * <code>optional string moduleId = 1;</code>
             */
            @Override
            public boolean hasModuleId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional string moduleId = 1;</code>
             */
            @Override
            public String getModuleId() {
                Object ref = moduleId_;
                // Decodes stored bytes and keeps the String in their place for later reads.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    moduleId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string moduleId = 1;</code>
             */
            @Override
            public ByteString
            getModuleIdBytes() {
                Object ref = moduleId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    moduleId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string moduleId = 1;</code>
             */
            public Builder setModuleId(
                    String value) {
                // Rejects null; clearModuleId is the way to make the field absent.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                moduleId_ = value;

                return this;
            }

            /**
             * <code>optional string moduleId = 1;</code>
             */
            public Builder clearModuleId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Returns to the default instance's value, the empty string, and clears the bit so
                // moduleId is not written.
                moduleId_ = getDefaultInstance().getModuleId();

                return this;
            }

            /**
             * <code>optional string moduleId = 1;</code>
             */
            public Builder setModuleIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                // Stored without a UTF-8 check and written unchanged.
                moduleId_ = value;

                return this;
            }

            private int offset_;

            /**
             * <code>optional int32 offset = 2;</code>
             */
            @Override
            public boolean hasOffset() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional int32 offset = 2;</code>
             */
            @Override
            public int getOffset() {
                return offset_;
            }

            /**
             * <code>optional int32 offset = 2;</code>
             */
            public Builder setOffset(int value) {
                // Marks offset present even when it is 0, so the zero is written to the output.
                bitField0_ |= 0x00000002;
                offset_ = value;

                return this;
            }

            /**
             * <code>optional int32 offset = 2;</code>
             */
            public Builder clearOffset() {
                // Clears the bit: offset reads 0 and is left out of the output.
                bitField0_ = (bitField0_ & ~0x00000002);
                offset_ = 0;

                return this;
            }

            private int timeline_;

            /**
             * <code>optional int32 timeline = 3;</code>
             */
            @Override
            public boolean hasTimeline() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional int32 timeline = 3;</code>
             */
            @Override
            public int getTimeline() {
                return timeline_;
            }

            /**
             * <code>optional int32 timeline = 3;</code>
             */
            public Builder setTimeline(int value) {
                // Marks timeline present, so even a value of 0 is serialized as a field-3 record.
                bitField0_ |= 0x00000004;
                timeline_ = value;

                return this;
            }

            /**
             * <code>optional int32 timeline = 3;</code>
             */
            public Builder clearTimeline() {
                // Clears the bit; timeline reads 0 and is not written.
                bitField0_ = (bitField0_ & ~0x00000004);
                timeline_ = 0;

                return this;
            }

            private int newscount_;

            /**
             * <code>optional int32 newscount = 4;</code>
             */
            @Override
            public boolean hasNewscount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional int32 newscount = 4;</code>
             */
            @Override
            public int getNewscount() {
                return newscount_;
            }

            /**
             * <code>optional int32 newscount = 4;</code>
             */
            public Builder setNewscount(int value) {
                // Marks newscount present; a later merge from a message that has newscount
                // overwrites it.
                bitField0_ |= 0x00000008;
                newscount_ = value;

                return this;
            }

            /**
             * <code>optional int32 newscount = 4;</code>
             */
            public Builder clearNewscount() {
                // Clears the bit; newscount reads 0 and is not written.
                bitField0_ = (bitField0_ & ~0x00000008);
                newscount_ = 0;

                return this;
            }

            private java.util.List<Item> items_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard. While bit 0x10 is clear, items_ may be the shared empty list or
             * a list also held by a built or merged message, so it is copied into a new ArrayList
             * before any change. Once the bit is set, the builder changes its list in place until
             * buildPartial or clearItems gives it up.
             */
            private void ensureItemsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    items_ = new java.util.ArrayList<Item>(items_);
                    bitField0_ |= 0x00000010;
                }

            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            @Override
            public java.util.List<Item> getItemsList() {
                // Returns a read-only view so callers cannot bypass the copy-on-write guard;
                // changes go through the add, set and remove methods.
                return java.util.Collections.unmodifiableList(items_);
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            @Override
            public int getItemsCount() {
                return items_.size();
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            @Override
            public Item getItems(int index) {
                return items_.get(index);
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder setItems(
                    int index, Item value) {
                // Replaces an existing element. index must be below getItemsCount(), or the list
                // throws IndexOutOfBoundsException.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items_.set(index, value);

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder setItems(
                    int index, Item.Builder builderForValue) {
                ensureItemsIsMutable();
                // Builds the given builder before storing, so an Item without id or map throws and
                // the element is not stored.
                items_.set(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder addItems(Item value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                // Appends at the end; serialization keeps this order.
                items_.add(value);

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder addItems(
                    int index, Item value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                // Inserts at index and shifts later elements. index may equal the count, which
                // appends.
                items_.add(index, value);

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder addItems(
                    Item.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder addItems(
                    int index, Item.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder addAllItems(
                    Iterable<? extends Item> values) {
                // Makes the list mutable, then appends each value in iteration order through the
                // library helper.
                ensureItemsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, items_);

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder clearItems() {
                // Swaps in the shared empty list rather than clearing in place, since the current
                // list may be held by a built message.
                items_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }

            /**
             * <code>repeated Item items = 5;</code>
             */
            public Builder removeItems(int index) {
                // Copies the list first if it is shared, so removing here never shortens a list
                // that a built message holds.
                ensureItemsIsMutable();
                items_.remove(index);

                return this;
            }

            private java.util.List<Banner> banners_ =
                    java.util.Collections.emptyList();
            /**
             * Same copy-on-write guard as for items, using bit 0x20 for banners.
             */
            private void ensureBannersIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    banners_ = new java.util.ArrayList<Banner>(banners_);
                    bitField0_ |= 0x00000020;
                }

            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            @Override
            public java.util.List<Banner> getBannersList() {
                // Read-only view of the banners list, for the same reason as getItemsList.
                return java.util.Collections.unmodifiableList(banners_);
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            @Override
            public int getBannersCount() {
                return banners_.size();
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            @Override
            public Banner getBanners(int index) {
                return banners_.get(index);
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder setBanners(
                    int index, Banner value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBannersIsMutable();
                banners_.set(index, value);

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder setBanners(
                    int index, Banner.Builder builderForValue) {
                ensureBannersIsMutable();
                // Builds the Banner builder before storing, so a Banner missing locationId, id or
                // name throws and the element is not stored.
                banners_.set(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder addBanners(Banner value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBannersIsMutable();
                banners_.add(value);

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder addBanners(
                    int index, Banner value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBannersIsMutable();
                banners_.add(index, value);

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder addBanners(
                    Banner.Builder builderForValue) {
                ensureBannersIsMutable();
                banners_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder addBanners(
                    int index, Banner.Builder builderForValue) {
                ensureBannersIsMutable();
                banners_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder addAllBanners(
                    Iterable<? extends Banner> values) {
                ensureBannersIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, banners_);

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder clearBanners() {
                // Returns banners to the shared empty list and clears ownership bit 0x20.
                banners_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);

                return this;
            }

            /**
             * <code>repeated Banner banners = 6;</code>
             */
            public Builder removeBanners(int index) {
                ensureBannersIsMutable();
                banners_.remove(index);

                return this;
            }

            private java.util.List<PbLiveRoom.LiveRoom> liveRooms_ =
                    java.util.Collections.emptyList();
            /**
             * Same copy-on-write guard as for items, using bit 0x40 for liveRooms.
             */
            private void ensureLiveRoomsIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    liveRooms_ = new java.util.ArrayList<PbLiveRoom.LiveRoom>(liveRooms_);
                    bitField0_ |= 0x00000040;
                }

            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            @Override
            public java.util.List<PbLiveRoom.LiveRoom> getLiveRoomsList() {
                return java.util.Collections.unmodifiableList(liveRooms_);
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            @Override
            public int getLiveRoomsCount() {
                return liveRooms_.size();
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            @Override
            public PbLiveRoom.LiveRoom getLiveRooms(int index) {
                return liveRooms_.get(index);
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder setLiveRooms(
                    int index, PbLiveRoom.LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLiveRoomsIsMutable();
                liveRooms_.set(index, value);

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder setLiveRooms(
                    int index, PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                // Calls build() on the PbLiveRoom.LiveRoom.LiveRoomBuilder and stores the result
                // at index, which must already exist.
                liveRooms_.set(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder addLiveRooms(PbLiveRoom.LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLiveRoomsIsMutable();
                liveRooms_.add(value);

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder addLiveRooms(
                    int index, PbLiveRoom.LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLiveRoomsIsMutable();
                liveRooms_.add(index, value);

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder addLiveRooms(
                    PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                // Appends the result of the builder's build() after the current elements.
                liveRooms_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder addLiveRooms(
                    int index, PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                liveRooms_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder addAllLiveRooms(
                    Iterable<? extends PbLiveRoom.LiveRoom> values) {
                ensureLiveRoomsIsMutable();
                // Makes the list mutable, then appends each given LiveRoom in iteration order.
                GeneratedMessageLite.Builder.addAll(
                        values, liveRooms_);

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder clearLiveRooms() {
                // Returns liveRooms to the shared empty list and clears ownership bit 0x40.
                liveRooms_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);

                return this;
            }

            /**
             * <code>repeated LiveRoom liveRooms = 7;</code>
             */
            public Builder removeLiveRooms(int index) {
                ensureLiveRoomsIsMutable();
                liveRooms_.remove(index);

                return this;
            }
        }
    }

    /**
     * Read view shared by Banner and Banner.Builder: three required strings, each readable as a
     * String or as raw bytes, plus the repeated SowingItem list.
     */
    public interface BannerOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string locationId = 1;</code>
         */
        boolean hasLocationId();

        /**
         * <code>required string locationId = 1;</code>
         */
        String getLocationId();

        /**
         * <code>required string locationId = 1;</code>
         */
        ByteString
        getLocationIdBytes();

        /**
         * <code>required string id = 2;</code>
         */
        boolean hasId();

        /**
         * <code>required string id = 2;</code>
         */
        String getId();

        /**
         * <code>required string id = 2;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>required string name = 3;</code>
         */
        boolean hasName();

        /**
         * <code>required string name = 3;</code>
         */
        String getName();

        /**
         * <code>required string name = 3;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>repeated SowingItem sowingItems = 4;</code>
         */
        java.util.List<SowingItem> 
        getSowingItemsList();

        /**
         * <code>repeated SowingItem sowingItems = 4;</code>
         */
        SowingItem getSowingItems(int index);

        /**
         * <code>repeated SowingItem sowingItems = 4;</code>
         */
        int getSowingItemsCount();
    }

    /**
     * Immutable message with three required strings, kept as bits 0x1 locationId, 0x2 id and 0x4
     * name, and an unmodifiable list of SowingItem. It is initialized only when all three bits are
     * set and every SowingItem is complete.
     */
    public static final class Banner extends
            GeneratedMessageLite implements BannerOrBuilder {
        // Use Banner.newBuilder() to construct.
        private Banner(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);

        }

        private Banner(boolean noInit) {
        }

        private static final Banner defaultInstance;

        public static Banner getDefaultInstance() {
            return defaultInstance;
        }

        public Banner getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            defaultInstance = new Banner(true);
            // Without this the strings and the sowingItems list of the default instance would be
            // null.
            defaultInstance.initFields();
        }

        /**
         * Reads one Banner until the input ends. Scalar records that repeat keep their last value,
         * and each field-4 record appends one SowingItem.
         */
        private Banner(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local bit 0x8 marks that this parse replaced the empty sowingItems list with its own
            // ArrayList.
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
                        // Tag 10 is (1 << 3) | 2: locationId as raw bytes, decoded on first
                        // getLocationId.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            locationId_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2: id as raw bytes.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            id_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is (3 << 3) | 2: name as raw bytes.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            name_ = input.readBytes();
                            break;
                        }
                        // Tag 34 is (4 << 3) | 2, one SowingItem per record. The first record
                        // allocates the list, and later ones append in wire order.
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                sowingItems_ = new java.util.ArrayList<SowingItem>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            sowingItems_.add(input.readMessage(SowingItem.PARSER, extensionRegistry));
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
                // Freezes the list only if this parse allocated it, on success and on failure
                // alike.
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    sowingItems_ = java.util.Collections.unmodifiableList(sowingItems_);
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<Banner> PARSER =
                new AbstractParser<Banner>() {
                    public Banner parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Banner(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Banner> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 locationId, 0x2 id, 0x4 name. The repeated sowingItems field has
         * none.
         */
        private int bitField0_;
        public static final int LOCATIONID_FIELD_NUMBER = 1;
        private Object locationId_;

        /**
         * <code>required string locationId = 1;</code>
         */
        @Override
        public boolean hasLocationId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string locationId = 1;</code>
         */
        @Override
        public String getLocationId() {
            // Caches the decoded String only when the bytes are valid UTF-8, so invalid bytes
            // survive a round trip unchanged.
            Object ref = locationId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    locationId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string locationId = 1;</code>
         */
        @Override
        public ByteString
        getLocationIdBytes() {
            Object ref = locationId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                locationId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ID_FIELD_NUMBER = 2;
        private Object id_;

        /**
         * <code>required string id = 2;</code>
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string id = 2;</code>
         */
        @Override
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string id = 2;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 3;
        private Object name_;

        /**
         * <code>required string name = 3;</code>
         */
        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required string name = 3;</code>
         */
        @Override
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string name = 3;</code>
         */
        @Override
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SOWINGITEMS_FIELD_NUMBER = 4;
        private java.util.List<SowingItem> sowingItems_;

        /**
         * <code>repeated SowingItem sowingItems = 4;</code>
         */
        @Override
        public java.util.List<SowingItem> getSowingItemsList() {
            // Returns either the shared empty list or an unmodifiable one, never a list that
            // callers can grow.
            return sowingItems_;
        }

        public java.util.List<? extends SowingItemOrBuilder>
        getSowingItemsOrBuilderList() {
            return sowingItems_;
        }

        /**
         * <code>repeated SowingItem sowingItems = 4;</code>
         */
        @Override
        public int getSowingItemsCount() {
            return sowingItems_.size();
        }

        /**
         * <code>repeated SowingItem sowingItems = 4;</code>
         */
        @Override
        public SowingItem getSowingItems(int index) {
            return sowingItems_.get(index);
        }

        public SowingItemOrBuilder getSowingItemsOrBuilder(
                int index) {
            return sowingItems_.get(index);
        }

        /**
         * All three strings start empty and the list starts as the shared empty list.
         */
        private void initFields() {
            locationId_ = "";
            id_ = "";
            name_ = "";
            sowingItems_ = java.util.Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Checks the three required strings in field order. An empty string still counts as
            // present, since only the bit is tested.
            if (!hasLocationId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Each SowingItem must have its own required fields; the first incomplete one fails
            // the whole Banner.
            for (int i = 0; i < getSowingItemsCount(); i++) {
                if (!getSowingItems(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Caches sizes for this Banner and its SowingItems before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getLocationIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getNameBytes());
            }
            // Writes one tag-4 record per element, in list order.
            for (int i = 0; i < sowingItems_.size(); i++) {
                output.writeMessage(4, sowingItems_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag, length and bytes: locationId "abc" costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeBytesSize(1, getLocationIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            for (int i = 0; i < sowingItems_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, sowingItems_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses one Banner and fails with InvalidProtocolBufferException if locationId, id or
         * name is missing or the bytes are malformed.
         */
        public static Banner parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Banner parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Banner parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Banner parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Banner parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Banner parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Banner parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Banner parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Banner prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Banner. Bits 0x1 to 0x4 mark the strings present, and bit 0x8
         * marks that sowingItems is an ArrayList this builder owns and may change in place.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Banner, Builder>
                implements BannerOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                // Resets the strings to empty and the list to the shared empty one, clearing all
                // four bits.
                super.clear();
                locationId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                sowingItems_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Banner getDefaultInstanceForType() {
                return Banner.getDefaultInstance();
            }

            @Override
            public Banner build() {
                Banner result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Banner buildPartial() {
                // Copies the three strings and their presence bits. The list is handed over as
                // described for the block below.
                Banner result = new Banner(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.locationId_ = locationId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.name_ = name_;
                // An owned list is wrapped as unmodifiable and the ownership bit is cleared, so a
                // later change on this builder copies it instead of altering the built Banner.
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    sowingItems_ = java.util.Collections.unmodifiableList(sowingItems_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.sowingItems_ = sowingItems_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(Banner other) {
                // Identity check against the default instance skips a merge that would change
                // nothing.
                if (other == Banner.getDefaultInstance()) return this;
                if (other.hasLocationId()) {
                    bitField0_ |= 0x00000001;
                    locationId_ = other.locationId_;

                }
                if (other.hasId()) {
                    bitField0_ |= 0x00000002;
                    id_ = other.id_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000004;
                    name_ = other.name_;

                }
                // Appends other's SowingItems. An empty builder list simply adopts other's list
                // without ownership; otherwise the builder copies if needed and appends.
                if (!other.sowingItems_.isEmpty()) {
                    if (sowingItems_.isEmpty()) {
                        sowingItems_ = other.sowingItems_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureSowingItemsIsMutable();
                        sowingItems_.addAll(other.sowingItems_);
                    }

                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Recomputed on every call: all three strings must be set and each SowingItem
                // complete.
                if (!hasLocationId()) {

                    return false;
                }
                if (!hasId()) {

                    return false;
                }
                if (!hasName()) {

                    return false;
                }
                for (int i = 0; i < getSowingItemsCount(); i++) {
                    if (!getSowingItems(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Banner parsedMessage = null;
                try {
                    // Parses, then merges. A partial Banner attached to a parse failure is still
                    // merged before the exception propagates.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Banner) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x1 to 0x4 mark string presence; bit 0x8 marks ownership of the sowingItems
             * ArrayList.
             */
            private int bitField0_;

            private Object locationId_ = "";

            /**
             * <code>required string locationId = 1;</code>
             */
            @Override
            public boolean hasLocationId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required string locationId = 1;</code>
             */
            @Override
            public String getLocationId() {
                Object ref = locationId_;
                // Decodes stored bytes as UTF-8 and keeps the String in their place.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    locationId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string locationId = 1;</code>
             */
            @Override
            public ByteString
            getLocationIdBytes() {
                Object ref = locationId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    locationId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string locationId = 1;</code>
             */
            public Builder setLocationId(
                    String value) {
                // Rejects null; clearLocationId is the way to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                locationId_ = value;

                return this;
            }

            /**
             * <code>required string locationId = 1;</code>
             */
            public Builder clearLocationId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default empty string and clears the bit, so build() fails until
                // locationId is set again.
                locationId_ = getDefaultInstance().getLocationId();

                return this;
            }

            /**
             * <code>required string locationId = 1;</code>
             */
            public Builder setLocationIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                // Stores the bytes without a UTF-8 check; they are written unchanged.
                locationId_ = value;

                return this;
            }

            private Object id_ = "";

            /**
             * <code>required string id = 2;</code>
             */
            @Override
            public boolean hasId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required string id = 2;</code>
             */
            @Override
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string id = 2;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string id = 2;</code>
             */
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                id_ = value;

                return this;
            }

            /**
             * <code>required string id = 2;</code>
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets id to the default empty string and clears the bit, so build() fails until
                // id is set again.
                id_ = getDefaultInstance().getId();

                return this;
            }

            /**
             * <code>required string id = 2;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                id_ = value;

                return this;
            }

            private Object name_ = "";

            /**
             * <code>required string name = 3;</code>
             */
            @Override
            public boolean hasName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>required string name = 3;</code>
             */
            @Override
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string name = 3;</code>
             */
            @Override
            public ByteString
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string name = 3;</code>
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            /**
             * <code>required string name = 3;</code>
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Resets name to the default empty string and clears the bit, so build() fails
                // until name is set again.
                name_ = getDefaultInstance().getName();

                return this;
            }

            /**
             * <code>required string name = 3;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            private java.util.List<SowingItem> sowingItems_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard for sowingItems: while bit 0x8 is clear the list may be shared,
             * so it is copied into a new ArrayList before the first change.
             */
            private void ensureSowingItemsIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    sowingItems_ = new java.util.ArrayList<SowingItem>(sowingItems_);
                    bitField0_ |= 0x00000008;
                }

            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            @Override
            public java.util.List<SowingItem> getSowingItemsList() {
                // Read-only view, so that edits go through the guarded add, set and remove
                // methods.
                return java.util.Collections.unmodifiableList(sowingItems_);
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            @Override
            public int getSowingItemsCount() {
                return sowingItems_.size();
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            @Override
            public SowingItem getSowingItems(int index) {
                return sowingItems_.get(index);
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder setSowingItems(
                    int index, SowingItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSowingItemsIsMutable();
                sowingItems_.set(index, value);

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder setSowingItems(
                    int index, SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                // Builds the SowingItem builder before storing; one missing id, picUrl, picType or
                // picValue throws instead of being stored.
                sowingItems_.set(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder addSowingItems(SowingItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSowingItemsIsMutable();
                sowingItems_.add(value);

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder addSowingItems(
                    int index, SowingItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSowingItemsIsMutable();
                sowingItems_.add(index, value);

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder addSowingItems(
                    SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                sowingItems_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder addSowingItems(
                    int index, SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                sowingItems_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder addAllSowingItems(
                    Iterable<? extends SowingItem> values) {
                ensureSowingItemsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, sowingItems_);

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder clearSowingItems() {
                // Swaps in the shared empty list rather than clearing in place, since a built
                // Banner may hold the current list.
                sowingItems_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);

                return this;
            }

            /**
             * <code>repeated SowingItem sowingItems = 4;</code>
             */
            public Builder removeSowingItems(int index) {
                ensureSowingItemsIsMutable();
                sowingItems_.remove(index);

                return this;
            }
        }
    }

    /**
     * Read view shared by SowingItem and SowingItem.Builder, covering four required and two
     * optional fields.
     */
    public interface SowingItemOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string id = 1;</code>
         */
        boolean hasId();

        /**
         * <code>required string id = 1;</code>
         */
        String getId();

        /**
         * <code>required string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>required string picUrl = 2;</code>
         */
        boolean hasPicUrl();

        /**
         * <code>required string picUrl = 2;</code>
         */
        String getPicUrl();

        /**
         * <code>required string picUrl = 2;</code>
         */
        ByteString
        getPicUrlBytes();

        /**
         * <code>optional string anchorId = 3;</code>
         */
        boolean hasAnchorId();

        /**
         * <code>optional string anchorId = 3;</code>
         */
        String getAnchorId();

        /**
         * <code>optional string anchorId = 3;</code>
         */
        ByteString
        getAnchorIdBytes();

        /**
         * <code>optional int32 status = 4;</code>
         */
        boolean hasStatus();

        /**
         * <code>optional int32 status = 4;</code>
         */
        int getStatus();

        /**
         * <code>required int32 picType = 5;</code>
         */
        boolean hasPicType();

        /**
         * <code>required int32 picType = 5;</code>
         */
        int getPicType();

        /**
         * <code>required string picValue = 6;</code>
         */
        boolean hasPicValue();

        /**
         * <code>required string picValue = 6;</code>
         */
        String getPicValue();

        /**
         * <code>required string picValue = 6;</code>
         */
        ByteString
        getPicValueBytes();
    }

    /**
     * Immutable message with six fields, tracked as bits 0x1 id, 0x2 picUrl, 0x4 anchorId, 0x8
     * status, 0x10 picType and 0x20 picValue. id, picUrl, picType and picValue must all be present
     * for isInitialized to pass; anchorId and status may be absent.
     */
    public static final class SowingItem extends
            GeneratedMessageLite implements SowingItemOrBuilder {
        // Use SowingItem.newBuilder() to construct.
        private SowingItem(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);

        }

        private SowingItem(boolean noInit) {
        }

        private static final SowingItem defaultInstance;

        public static SowingItem getDefaultInstance() {
            return defaultInstance;
        }

        public SowingItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            defaultInstance = new SowingItem(true);
            defaultInstance.initFields();
        }

        private SowingItem(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets every field to its default so fields missing from the input read as 0 or the
            // empty string.
            initFields();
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
                        // Tag 10 is (1 << 3) | 2: id as raw bytes.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2: picUrl as raw bytes.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            picUrl_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is (3 << 3) | 2: anchorId as raw bytes.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            anchorId_ = input.readBytes();
                            break;
                        }
                        // Tag 32 is (4 << 3) | 0: status as a varint.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            status_ = input.readInt32();
                            break;
                        }
                        // Tag 40 is (5 << 3) | 0: picType as a varint; a value of 0 still sets the
                        // bit and satisfies the required check.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            picType_ = input.readInt32();
                            break;
                        }
                        // Tag 50 is (6 << 3) | 2: picValue as raw bytes.
                        case 50: {
                            bitField0_ |= 0x00000020;
                            picValue_ = input.readBytes();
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
                makeExtensionsImmutable();
            }
        }

        public static Parser<SowingItem> PARSER =
                new AbstractParser<SowingItem>() {
                    public SowingItem parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new SowingItem(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<SowingItem> getParserForType() {
            return PARSER;
        }

        /**
         * The six presence bits run from 0x1 for field 1 up to 0x20 for field 6, in field order.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;

        /**
         * <code>required string id = 1;</code>
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string id = 1;</code>
         */
        @Override
        public String getId() {
            // Caches the decoded String only for valid UTF-8, so other bytes keep their exact form
            // for rewriting.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PICURL_FIELD_NUMBER = 2;
        private Object picUrl_;

        /**
         * <code>required string picUrl = 2;</code>
         */
        @Override
        public boolean hasPicUrl() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string picUrl = 2;</code>
         */
        @Override
        public String getPicUrl() {
            Object ref = picUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    picUrl_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string picUrl = 2;</code>
         */
        @Override
        public ByteString
        getPicUrlBytes() {
            Object ref = picUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                picUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ANCHORID_FIELD_NUMBER = 3;
        private Object anchorId_;

        /**
         * <code>optional string anchorId = 3;</code>
         */
        @Override
        public boolean hasAnchorId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string anchorId = 3;</code>
         */
        @Override
        public String getAnchorId() {
            Object ref = anchorId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    anchorId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string anchorId = 3;</code>
         */
        @Override
        public ByteString
        getAnchorIdBytes() {
            Object ref = anchorId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                anchorId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int STATUS_FIELD_NUMBER = 4;
        private int status_;

        /**
         * <code>optional int32 status = 4;</code>
         */
        @Override
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional int32 status = 4;</code>
         */
        @Override
        public int getStatus() {
            return status_;
        }

        public static final int PICTYPE_FIELD_NUMBER = 5;
        private int picType_;

        /**
         * <code>required int32 picType = 5;</code>
         */
        @Override
        public boolean hasPicType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>required int32 picType = 5;</code>
         */
        @Override
        public int getPicType() {
            return picType_;
        }

        public static final int PICVALUE_FIELD_NUMBER = 6;
        private Object picValue_;

        /**
         * <code>required string picValue = 6;</code>
         */
        @Override
        public boolean hasPicValue() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>required string picValue = 6;</code>
         */
        @Override
        public String getPicValue() {
            Object ref = picValue_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    picValue_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string picValue = 6;</code>
         */
        @Override
        public ByteString
        getPicValueBytes() {
            Object ref = picValue_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                picValue_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Strings start empty and both int fields start at 0, with every bit clear.
         */
        private void initFields() {
            id_ = "";
            picUrl_ = "";
            anchorId_ = "";
            status_ = 0;
            picType_ = 0;
            picValue_ = "";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Tests the four required fields in field order and caches the outcome. The optional
         * anchorId and status are never consulted.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPicUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPicType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPicValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Caches the size before writing, then writes only the fields whose bits are set, in
            // field order.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getPicUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getAnchorIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, status_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, picType_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getPicValueBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getPicUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getAnchorIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Tag byte plus varint: status 1 costs 2 bytes, while status -1 costs 1 + 10 = 11
                // because negative int32 values are sign-extended.
                size += CodedOutputStream.computeInt32Size(4, status_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(5, picType_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(6, getPicValueBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SowingItem parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses one SowingItem, failing when any of the four required fields is missing.
            return PARSER.parseFrom(data);
        }

        public static SowingItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SowingItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SowingItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SowingItem parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SowingItem parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SowingItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SowingItem parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SowingItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of SowingItem with the same six presence bits; it has no repeated
         * fields, so there are no ownership bits.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<SowingItem, Builder>
                implements SowingItemOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                picUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                anchorId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                picType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                picValue_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public SowingItem getDefaultInstanceForType() {
                return SowingItem.getDefaultInstance();
            }

            @Override
            public SowingItem build() {
                SowingItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SowingItem buildPartial() {
                // Copies all six values and only the bits that are set, so unset fields read as
                // defaults in the result.
                SowingItem result = new SowingItem(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.picUrl_ = picUrl_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.anchorId_ = anchorId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.picType_ = picType_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.picValue_ = picValue_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(SowingItem other) {
                // Overwrites each field that is present in other, copying strings in their raw
                // String or ByteString form without decoding.
                if (other == SowingItem.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasPicUrl()) {
                    bitField0_ |= 0x00000002;
                    picUrl_ = other.picUrl_;

                }
                if (other.hasAnchorId()) {
                    bitField0_ |= 0x00000004;
                    anchorId_ = other.anchorId_;

                }
                if (other.hasStatus()) {
                    // Uses setStatus, so the bit is set even when other's status is 0.
                    setStatus(other.getStatus());
                }
                if (other.hasPicType()) {
                    setPicType(other.getPicType());
                }
                if (other.hasPicValue()) {
                    bitField0_ |= 0x00000020;
                    picValue_ = other.picValue_;

                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Recomputed on each call over the four required fields.
                if (!hasId()) {

                    return false;
                }
                if (!hasPicUrl()) {

                    return false;
                }
                if (!hasPicType()) {

                    return false;
                }
                if (!hasPicValue()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SowingItem parsedMessage = null;
                try {
                    // Parses, then merges. A partial message attached to a failure is merged
                    // before the exception is rethrown.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SowingItem) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as SowingItem's bitField0_, from 0x1 id to 0x20 picValue.
             */
            private int bitField0_;

            private Object id_ = "";

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                // Rejects null; clearId is the way to unset id.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets id to the empty string and clears the bit, so build() fails until id is
                // set again.
                id_ = getDefaultInstance().getId();

                return this;
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private Object picUrl_ = "";

            /**
             * <code>required string picUrl = 2;</code>
             */
            @Override
            public boolean hasPicUrl() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required string picUrl = 2;</code>
             */
            @Override
            public String getPicUrl() {
                Object ref = picUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    picUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string picUrl = 2;</code>
             */
            @Override
            public ByteString
            getPicUrlBytes() {
                Object ref = picUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    picUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string picUrl = 2;</code>
             */
            public Builder setPicUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                picUrl_ = value;

                return this;
            }

            /**
             * <code>required string picUrl = 2;</code>
             */
            public Builder clearPicUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets picUrl to the empty string and clears its bit, so build() fails until
                // picUrl is set again.
                picUrl_ = getDefaultInstance().getPicUrl();

                return this;
            }

            /**
             * <code>required string picUrl = 2;</code>
             */
            public Builder setPicUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                picUrl_ = value;

                return this;
            }

            private Object anchorId_ = "";

            /**
             * <code>optional string anchorId = 3;</code>
             */
            @Override
            public boolean hasAnchorId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional string anchorId = 3;</code>
             */
            @Override
            public String getAnchorId() {
                Object ref = anchorId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    anchorId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string anchorId = 3;</code>
             */
            @Override
            public ByteString
            getAnchorIdBytes() {
                Object ref = anchorId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    anchorId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string anchorId = 3;</code>
             */
            public Builder setAnchorId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                anchorId_ = value;

                return this;
            }

            /**
             * <code>optional string anchorId = 3;</code>
             */
            public Builder clearAnchorId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // anchorId is optional, so clearing it leaves the builder buildable.
                anchorId_ = getDefaultInstance().getAnchorId();

                return this;
            }

            /**
             * <code>optional string anchorId = 3;</code>
             */
            public Builder setAnchorIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                anchorId_ = value;

                return this;
            }

            private int status_;

            /**
             * <code>optional int32 status = 4;</code>
             */
            @Override
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional int32 status = 4;</code>
             */
            @Override
            public int getStatus() {
                return status_;
            }

            /**
             * <code>optional int32 status = 4;</code>
             */
            public Builder setStatus(int value) {
                // Sets bit 0x8 even for 0, so the zero is written as a field-4 record.
                bitField0_ |= 0x00000008;
                status_ = value;

                return this;
            }

            /**
             * <code>optional int32 status = 4;</code>
             */
            public Builder clearStatus() {
                // Clears the bit; status reads 0 and is left out of the output.
                bitField0_ = (bitField0_ & ~0x00000008);
                status_ = 0;

                return this;
            }

            private int picType_;

            /**
             * <code>required int32 picType = 5;</code>
             */
            @Override
            public boolean hasPicType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>required int32 picType = 5;</code>
             */
            @Override
            public int getPicType() {
                return picType_;
            }

            /**
             * <code>required int32 picType = 5;</code>
             */
            public Builder setPicType(int value) {
                // Sets bit 0x10 even for 0, and that alone satisfies the required check.
                bitField0_ |= 0x00000010;
                picType_ = value;

                return this;
            }

            /**
             * <code>required int32 picType = 5;</code>
             */
            public Builder clearPicType() {
                // Clears the bit, so build() fails until picType is set again.
                bitField0_ = (bitField0_ & ~0x00000010);
                picType_ = 0;

                return this;
            }

            private Object picValue_ = "";

            /**
             * <code>required string picValue = 6;</code>
             */
            @Override
            public boolean hasPicValue() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>required string picValue = 6;</code>
             */
            @Override
            public String getPicValue() {
                Object ref = picValue_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    picValue_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string picValue = 6;</code>
             */
            @Override
            public ByteString
            getPicValueBytes() {
                Object ref = picValue_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    picValue_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string picValue = 6;</code>
             */
            public Builder setPicValue(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                picValue_ = value;

                return this;
            }

            /**
             * <code>required string picValue = 6;</code>
             */
            public Builder clearPicValue() {
                bitField0_ = (bitField0_ & ~0x00000020);
                // Resets picValue to the empty string and clears its bit, so build() fails until
                // it is set again.
                picValue_ = getDefaultInstance().getPicValue();

                return this;
            }

            /**
             * <code>required string picValue = 6;</code>
             */
            public Builder setPicValueBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                picValue_ = value;

                return this;
            }
        }
    }

    /**
     * Read view shared by Item and Item.Builder: two required strings, each readable as a String
     * or as raw bytes.
     */
    public interface ItemOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string id = 1;</code>
         */
        boolean hasId();

        /**
         * <code>required string id = 1;</code>
         */
        String getId();

        /**
         * <code>required string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>required string map = 2;</code>
         */
        boolean hasMap();

        /**
         * <code>required string map = 2;</code>
         */
        String getMap();

        /**
         * <code>required string map = 2;</code>
         */
        ByteString
        getMapBytes();
    }

    /**
     * Immutable message with two required strings, tracked as bit 0x1 for id and bit 0x2 for map.
     * It is initialized only when both bits are set.
     */
    public static final class Item extends
            GeneratedMessageLite implements ItemOrBuilder {
        // Use Item.newBuilder() to construct.
        private Item(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);

        }

        private Item(boolean noInit) {
        }

        private static final Item defaultInstance;

        public static Item getDefaultInstance() {
            return defaultInstance;
        }

        public Item getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            defaultInstance = new Item(true);
            defaultInstance.initFields();
        }

        private Item(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets both strings to empty first, so a missing field reads as the empty string.
            initFields();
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
                        // Tag 10 is (1 << 3) | 2: id as raw bytes.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2: map as raw bytes; a later duplicate record
                        // replaces the earlier one.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            map_ = input.readBytes();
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
                makeExtensionsImmutable();
            }
        }

        public static Parser<Item> PARSER =
                new AbstractParser<Item>() {
                    public Item parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Item(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Item> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 id, 0x2 map.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;

        /**
         * <code>required string id = 1;</code>
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string id = 1;</code>
         */
        @Override
        public String getId() {
            // Caches the decoded String only for valid UTF-8 bytes.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MAP_FIELD_NUMBER = 2;
        private Object map_;

        /**
         * <code>required string map = 2;</code>
         */
        @Override
        public boolean hasMap() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string map = 2;</code>
         */
        @Override
        public String getMap() {
            // Same decoding rule as getId: the bytes are replaced by the String only when they are
            // valid UTF-8.
            Object ref = map_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    map_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string map = 2;</code>
         */
        @Override
        public ByteString
        getMapBytes() {
            Object ref = map_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                map_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Both strings start empty, with both bits clear.
         */
        private void initFields() {
            id_ = "";
            map_ = "";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Both id and map must be present; the result is cached after the first call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMap()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Caches the size before writing both strings, in field order.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMapBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // With id "a" and map "b", each field costs tag 1 + length 1 + 1 byte, so the Item
                // totals 6 bytes.
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getMapBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Item parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Item parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Item parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Item parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Item parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Item parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Item parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Item parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Item parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Item parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Item prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Item with the same two presence bits.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Item, Builder>
                implements ItemOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                map_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Item getDefaultInstanceForType() {
                return Item.getDefaultInstance();
            }

            @Override
            public Item build() {
                Item result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both strings and only the bits that are set.
             */
            @Override
            public Item buildPartial() {
                Item result = new Item(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.map_ = map_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites id and map only where other has them, copying the raw String or
             * ByteString.
             */
            @Override
            public Builder mergeFrom(Item other) {
                if (other == Item.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasMap()) {
                    bitField0_ |= 0x00000002;
                    map_ = other.map_;

                }
                return this;
            }

            /**
             * Recomputed on each call: both id and map must be set.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasMap()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Item parsedMessage = null;
                try {
                    // Parses, then merges. A partial Item attached to a failure is merged before
                    // the exception is rethrown.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Item) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as Item's bitField0_: 0x1 id, 0x2 map.
             */
            private int bitField0_;

            private Object id_ = "";

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                // Rejects null; clearId is the way to unset id.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets id to the empty string and clears the bit, so build() fails until id is
                // set again.
                id_ = getDefaultInstance().getId();

                return this;
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private Object map_ = "";

            /**
             * <code>required string map = 2;</code>
             */
            @Override
            public boolean hasMap() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required string map = 2;</code>
             */
            @Override
            public String getMap() {
                Object ref = map_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    map_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string map = 2;</code>
             */
            @Override
            public ByteString
            getMapBytes() {
                Object ref = map_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    map_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string map = 2;</code>
             */
            public Builder setMap(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects null, then marks map present; an empty string still counts as present.
                bitField0_ |= 0x00000002;
                map_ = value;

                return this;
            }

            /**
             * <code>required string map = 2;</code>
             */
            public Builder clearMap() {
                // Resets map to the empty string and clears the bit, so build() fails until map is
                // set again.
                bitField0_ = (bitField0_ & ~0x00000002);
                map_ = getDefaultInstance().getMap();

                return this;
            }

            /**
             * <code>required string map = 2;</code>
             */
            public Builder setMapBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Stores the bytes without a UTF-8 check; they are written back unchanged.
                bitField0_ |= 0x00000002;
                map_ = value;

                return this;
            }
        }
    }

}
