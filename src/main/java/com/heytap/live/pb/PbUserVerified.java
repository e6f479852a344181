/*
 * Defines two lite protocol-buffer messages for a verification reply: Data, which carries one
 * boolean at field 1, and UserVerificedResult, which wraps an int32 code (field 1), a string msg
 * (field 2) and a nested Data (field 3). Each message is read by its static PARSER, which calls a
 * private constructor that consumes tags until the input ends and records each field it sees in a
 * bitField0_ presence mask. That mask drives the hasX accessors, writeTo and getSerializedSize, so
 * only present fields are written. Builders keep their own values and mask, and buildPartial*
 * copies both into a new immutable message; build also demands that code, data and data's result
 * are present. Messages cache their initialization check and serialized size, which relies on
 * their fields not changing after construction.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * 用户实名认证返回信息
 */
public final class PbUserVerified {

    /**
     * The outer class only groups the message types and is never instantiated.
     */
    private PbUserVerified() {

    }

    /**
     * No extensions are declared, so nothing is added to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view shared by Data and its Builder, so callers can query the result field from
     * either.
     */
    public interface DataOrBuilder extends MessageLiteOrBuilder {

        boolean hasResult();

        boolean getResult();
    }

    /**
     * Immutable message with a single boolean at field 1; isInitialized treats it as required even
     * though the wire format lets it be absent.
     */
    public static final class Data extends GeneratedMessageLite implements DataOrBuilder {

        public static final int RESULT_FIELD_NUMBER = 1;
        /**
         * Used by every static parseFrom overload and by UserVerificedResult's parser for field 3;
         * parsePartialFrom skips the required-field check, while the parseFrom helpers inherited
         * from AbstractParser check isInitialized afterwards.
         */
        public static Parser<Data> PARSER
                = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream coded, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseData(coded, extensionRegistry);
            }

            public Data parseData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty message; Builder.mergeData compares against it by identity to skip merging,
         * and UserVerificedResult uses it as its value when field 3 is absent.
         */
        private static final Data defaultInstance;

        static {
            defaultInstance = new Data(true);
            // Needed because the no-init constructor leaves the fields untouched.
            defaultInstance.initFields();
        }

        /**
         * Value of field 1; false when absent, so read it together with bit 0 of bitField0_.
         */
        private boolean result_;
        /**
         * Presence mask: bit 0 (value 1) is set when result was read or set, which is the only way
         * to tell an explicit false from an absent field.
         */
        private int bitField0_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Byte length cached by getSerializedSize; -1 until first computed.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Used by Builder.buildPartialData, which then assigns the fields and mask directly.
         */
        private Data(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance; skips field initialization.
         */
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
         * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group
         * tag; if field 1 appears twice, the last value wins.
         */
        private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Gives result_ its default first, so an absent field reads as false.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // The default label sits before case 8, but Java matches labels by value, not
                    // position, so tag 8 still reaches its own case.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unrecognized fields are skipped; a false return marks an end-group
                            // tag and ends this message.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8. For bytes 08
                        // 01, readTag gives 8, readBool reads 1, so result_ becomes true and bit 0
                        // is set.
                        case 8:
                            bitField0_ |= 1;
                            result_ = input.readBool();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message so callers such as Builder.mergeFrom can still
                // keep what was parsed before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so that only InvalidProtocolBufferException
                // leaves the constructor.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<Data> getParserForType() {
            return PARSER;
        }

        /**
         * True when field 1 was present on the wire or set through a builder, even if its value is
         * false.
         */
        public boolean hasResult() {
            return ((bitField0_ & 1) == 1);
        }

        /**
         * Returns false when the field is absent; use hasResult to tell that apart from an
         * explicit false.
         */
        public boolean getResult() {
            return result_;
        }

        private void initFields() {
            result_ = false;
        }

        /**
         * Requires result to be present; the first call stores the outcome and later calls reuse
         * it. A message parsed from empty bytes has no bit 0, so this caches 0 and returns false.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Computes and caches the size before writing; the returned value isn't used here.
            getSerializedSize();
            // An explicit false is still written (bytes 08 00), while an absent field writes
            // nothing.
            if (((bitField0_ & 1) == 1)) {
                output.writeBool(1, result_);
            }
        }

        /**
         * For a present field, computeBoolSize(1, x) is 1 tag byte plus 1 value byte, giving 2; an
         * absent field gives 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream.computeBoolSize(1, result_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization hook that returns whatever GeneratedMessageLite supplies as the
         * replacement object.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload goes through PARSER, so bytes missing field 1 parse but then
         * throw from the inherited initialization check.
         */
        public static Data parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes as the message.
         */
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

        public static Data parseFrom(CodedInputStream input)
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
         * Starts with no presence bits set, so the builder fails build until setResult is called.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Copies only the fields that are present in the prototype.
         */
        public static Builder newBuilder(Data prototype) {
            return newBuilder().mergeData(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The builder is filled from this message; later builder changes don't affect this
         * message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Data with its own value and presence mask; buildPartialData turns
         * them into a new Data.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements DataOrBuilder {
            private boolean result_;
            private int bitField0_;

            /**
             * forceBuilderInit has nothing to set up for this message.
             */
            private Builder() {
                forceBuilderInit();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both the value and its presence bit, so hasResult becomes false.
             */
            @Override
            public Builder clear() {
                super.clear();
                result_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Snapshots the current state, then merges it into a fresh builder, so the copy
             * carries only the fields that are present.
             */
            @Override
            public Builder clone() {
                return create().mergeData(buildPartialData());
            }

            @Override
            public Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException if the message is not a Data.
                return mergeData((Data) message);
            }

            @Override
            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            /**
             * Throws the exception from newUninitializedMessageException when result was never
             * set; otherwise returns the same message buildPartialData gives.
             */
            public Data buildChecked() {
                Data result = buildPartialData();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite build() {
                // Declared to return MessageLite; buildChecked gives the same result typed as
                // Data.
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialData();
            }

            /**
             * The value is copied even when unset, but the result's bit 0 mirrors the builder's,
             * so hasResult on the message matches. The boolean is copied by value, so the builder
             * can keep changing without touching the built message.
             */
            public Data buildPartialData() {
                Data result = new Data(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 1;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * The identity check skips the default instance, which has no field set; otherwise
             * result is copied only when present, so merging a message without it leaves this
             * builder's value unchanged.
             */
            public Builder mergeData(Data other) {
                if (other == Data.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            /**
             * Same rule as Data.isInitialized, but not cached, because builder state keeps
             * changing.
             */
            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses one message without the required-field check and merges it. On a parse error,
             * the finally block still merges the partial message taken from the exception before
             * rethrowing, so fields read so far stay in the builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Data parsedMessage = null;
                try {
                    parsedMessage = Data.PARSER.parsePartialFrom(input, extensionRegistry);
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

            public boolean hasResult() {
                return ((bitField0_ & 1) == 1);
            }

            public boolean getResult() {
                return result_;
            }

            /**
             * Sets the presence bit even for false, so the value counts as present and is written.
             */
            public Builder setResult(boolean value) {
                bitField0_ |= 1;
                result_ = value;
                return this;
            }

            /**
             * Removes presence and restores the default false.
             */
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~1);
                result_ = false;
                return this;
            }

            /**
             * Empty initialization hook called by the constructor.
             */
            private void forceBuilderInit() {
            }
        }
    }

    /**
     * Read-only view shared by UserVerificedResult and its Builder.
     */
    public interface UserVerificedResultOrBuilder extends MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasMsg();

        String getMsg();

        /**
         * UTF-8 bytes of msg.
         */
        ByteString
        getMsgBytes();

        boolean hasData();

        Data getData();
    }

    /**
     * Immutable reply message: code and data are required by isInitialized, and msg is optional.
     */
    public static final class UserVerificedResult extends GeneratedMessageLite implements UserVerificedResultOrBuilder {

        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        /**
         * Works like Data.PARSER: parsePartialFrom builds via the parsing constructor without the
         * required-field check.
         */
        public static Parser<UserVerificedResult> PARSER
                = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream coded, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseResult(coded, extensionRegistry);
            }

            public UserVerificedResult parseResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserVerificedResult(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Holds code 0, msg "", Data's default instance and no presence bits.
         */
        private static final UserVerificedResult defaultInstance;

        static {
            defaultInstance = new UserVerificedResult(true);
            defaultInstance.initFields();
        }

        /**
         * Value of field 1; 0 when absent.
         */
        private int code_;
        /**
         * Holds either a String or a ByteString for the same text: parsing stores raw bytes,
         * getMsg swaps in a decoded String, and getMsgBytes swaps back to bytes.
         */
        private Object msg_;
        /**
         * Never null after initFields; when field 3 is absent it is Data's default instance.
         */
        private PbUserVerified.Data data_;
        /**
         * Presence mask: bit value 1 is code, 2 is msg and 4 is data.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private UserVerificedResult(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UserVerificedResult(boolean noInit) {
        }

        public static UserVerificedResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UserVerificedResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags combine field number and wire type as (field << 3) | type: 8 is field 1 as a
         * varint, 18 is (2 << 3) | 2 for length-delimited msg, and 26 is (3 << 3) | 2 for the
         * nested data.
         */
        private UserVerificedResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 8:
                            bitField0_ |= 1;
                            code_ = input.readInt32();
                            break;
                        case 18:
                            bitField0_ |= 2;
                            // Stores the raw bytes without checking UTF-8; decoding waits until
                            // getMsg is called.
                            msg_ = input.readBytes();
                            break;
                        // If field 3 appears more than once, the later copy is merged into the
                        // earlier one instead of replacing it. For example, a first copy with
                        // result true followed by an empty copy still yields result true, since
                        // the empty copy has no result to overwrite it.
                        case 26: {
                            PbUserVerified.Data.Builder subBuilder = null;
                            if (((bitField0_ & 4) == 4)) {
                                subBuilder = data_.toBuilder();
                            }
                            // Reads a length prefix and parses that many bytes with Data.PARSER;
                            // the nested message's required field isn't checked here.
                            data_ = input.readMessage(PbUserVerified.Data.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeData(data_);
                                data_ = subBuilder.buildPartialData();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<UserVerificedResult> getParserForType() {
            return PARSER;
        }

        public boolean hasCode() {
            return ((bitField0_ & 1) == 1);
        }

        public int getCode() {
            return code_;
        }

        public boolean hasMsg() {
            return ((bitField0_ & 2) == 2);
        }

        /**
         * Returns the cached String when there is one; otherwise it decodes the bytes as UTF-8 and
         * caches the String only if the bytes are valid UTF-8, so invalid input keeps its original
         * bytes for getMsgBytes.
         */
        public String getMsg() {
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
         * Encodes a String once and caches the ByteString in msg_, so writeTo and
         * getSerializedSize can reuse it.
         */
        public ByteString
        getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasData() {
            return ((bitField0_ & 4) == 4);
        }

        /**
         * Returns Data's default instance when field 3 is absent; check hasData to tell absent
         * from present.
         */
        public PbUserVerified.Data getData() {
            return data_;
        }

        /**
         * Makes sure msg_ and data_ are non-null before parsing or use as defaults.
         */
        private void initFields() {
            code_ = 0;
            msg_ = "";
            data_ = PbUserVerified.Data.getDefaultInstance();
        }

        /**
         * Requires code and data to be present and data's own result to be present. A reply with
         * code 0 and an empty data passes the first two checks but fails the third, so 0 is cached
         * and false is returned.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasData()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getData().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order; msg goes out in its byte form through
         * getMsgBytes.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeInt32(1, code_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeBytes(2, getMsgBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeMessage(3, data_);
            }
        }

        /**
         * For code 0, msg "ok" and data with result true: computeInt32Size(1, 0) = 2;
         * computeBytesSize gives 1 tag + 1 length + 2 bytes = 4; computeMessageSize gives 1 tag +
         * 1 length + 2 = 4; so the total is 10.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream.computeInt32Size(1, code_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream.computeMessageSize(3, data_);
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
         * All overloads go through PARSER; the inherited parseFrom methods throw when code or
         * data, or data's result, is missing.
         */
        public static UserVerificedResult parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserVerificedResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserVerificedResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserVerificedResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserVerificedResult parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserVerificedResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then parses exactly that many bytes as the message.
         */
        public static UserVerificedResult parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserVerificedResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserVerificedResult parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserVerificedResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Copies only the fields that are present in the prototype.
         */
        public static Builder newBuilder(UserVerificedResult prototype) {
            return newBuilder().mergeResult(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * msg_ and data_ start as "" and Data's default instance, so the getters never return
         * null.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements UserVerificedResultOrBuilder {
            private int code_;
            private Object msg_ = "";
            private PbUserVerified.Data data_ = PbUserVerified.Data.getDefaultInstance();
            private int bitField0_;

            private Builder() {
                forceBuilderInit();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value together with its presence bit, so every hasX returns false
             * afterwards.
             */
            @Override
            public Builder clear() {
                super.clear();
                code_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                data_ = PbUserVerified.Data.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                // Snapshots the current state into a fresh builder, copying only the fields that
                // are present.
                return create().mergeResult(buildPartialResult());
            }

            @Override
            public Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException if the message is not a UserVerificedResult.
                return mergeResult((UserVerificedResult) message);
            }

            @Override
            public UserVerificedResult getDefaultInstanceForType() {
                return UserVerificedResult.getDefaultInstance();
            }

            /**
             * Throws when code or data is missing, or when data lacks its result; otherwise
             * returns the same message buildPartialResult gives.
             */
            public UserVerificedResult buildChecked() {
                UserVerificedResult result = buildPartialResult();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialResult();
            }

            /**
             * Copies every value, and the presence bits are moved one by one so the message's hasX
             * calls match the builder's. msg_ and data_ are shared by reference; String,
             * ByteString and Data have no mutators, so later builder changes only replace the
             * builder's own references.
             */
            public UserVerificedResult buildPartialResult() {
                UserVerificedResult result = new UserVerificedResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 1;
                }
                result.code_ = code_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = msg_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 4;
                }
                result.data_ = data_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * code is overwritten, msg is copied in whichever form the other message holds it, and
             * data is merged field by field through mergeData rather than replaced.
             */
            public Builder mergeResult(UserVerificedResult other) {
                if (other == UserVerificedResult.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 2;
                    msg_ = other.msg_;
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                return this;
            }

            /**
             * Same rules as the message's isInitialized, but not cached, because builder state
             * keeps changing.
             */
            public final boolean isInitialized() {
                if (!hasCode()) {
                    return false;
                }
                if (!hasData()) {
                    return false;
                }
                if (!getData().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses without the required-field check and merges the result. On a parse error, the
             * partial message from the exception is still merged in the finally block before the
             * error is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserVerificedResult parsedMessage = null;
                try {
                    parsedMessage = UserVerificedResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserVerificedResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeResult(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCode() {
                return ((bitField0_ & 1) == 1);
            }

            public int getCode() {
                return code_;
            }

            public Builder setCode(int value) {
                bitField0_ |= 1;
                code_ = value;
                return this;
            }

            public Builder clearCode() {
                bitField0_ = (bitField0_ & ~1);
                code_ = 0;
                return this;
            }

            public boolean hasMsg() {
                return ((bitField0_ & 2) == 2);
            }

            /**
             * Decodes bytes and always caches the String; for bytes that aren't valid UTF-8, a
             * later getMsgBytes returns the re-encoded text, which can differ from the original
             * bytes.
             */
            public String getMsg() {
                Object ref = msg_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    msg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getMsgBytes() {
                Object ref = msg_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    msg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null so that msg_ always holds a String or a ByteString.
             */
            public Builder setMsg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 2;
                msg_ = value;
                return this;
            }

            public Builder clearMsg() {
                bitField0_ = (bitField0_ & ~2);
                // Restores the default instance's msg, which is "".
                msg_ = UserVerificedResult.getDefaultInstance().getMsg();
                return this;
            }

            /**
             * Stores the bytes as given, without checking UTF-8.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 2;
                msg_ = value;
                return this;
            }

            public boolean hasData() {
                return ((bitField0_ & 4) == 4);
            }

            public PbUserVerified.Data getData() {
                return data_;
            }

            /**
             * Replaces the whole nested message, unlike mergeData, which combines fields.
             */
            public Builder setData(PbUserVerified.Data value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data_ = value;
                bitField0_ |= 4;
                return this;
            }

            /**
             * Builds the nested message with buildChecked, so this throws if the nested builder
             * has no result set.
             */
            public Builder setDataBuilder(PbUserVerified.Data.Builder builder) {
                data_ = builder.buildChecked();
                bitField0_ |= 4;
                return this;
            }

            /**
             * If data is already present and isn't the default instance, the value's present
             * fields are merged into a copy of it; otherwise the value is taken as is. For
             * example, existing result true merged with a value lacking result stays true, while a
             * value with result false gives false.
             */
            public Builder mergeData(PbUserVerified.Data value) {
                if (((bitField0_ & 4) == 4)
                        && data_ != PbUserVerified.Data.getDefaultInstance()) {
                    data_ =
                            PbUserVerified.Data.newBuilder(data_).mergeData(value).buildPartialData();
                } else {
                    data_ = value;
                }

                bitField0_ |= 4;
                return this;
            }

            /**
             * Restores Data's default instance and clears the presence bit, so hasData becomes
             * false.
             */
            public Builder clearData() {
                data_ = PbUserVerified.Data.getDefaultInstance();
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            /**
             * Empty initialization hook called by the constructor.
             */
            private void forceBuilderInit() {
            }
        }
    }
}
