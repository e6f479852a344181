/*
 * Declares two protocol buffer lite message types, each with a builder: Data, which holds an audit
 * state, a type and a description, and LiveRoomContentAudit, which holds a code, a message string
 * and a nested Data as field 3. Bytes come in through each type's static PARSER, whose private
 * constructor reads tagged fields and records which ones were present in bitField0_. Builders keep
 * the same presence masks and copy their values into a new message in buildUnchecked. Messages are
 * not changed after construction, so they cache their validity check and serialized size. The
 * outer message parses its Data through Data.PARSER and merges repeated or incoming Data field by
 * field instead of replacing it.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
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
 * Holds the two message types as nested classes; the private constructor means it is never
 * instantiated.
 */
public final class PbLiveRoomContentAudit {
    private PbLiveRoomContentAudit() {
    }

    /**
     * Neither message declares extensions, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Data and its builder, so code that only reads the three fields can
     * accept either. Each has-method reports whether the field was set or read from input,
     * regardless of its value.
     */
    public interface DataOrBuilder extends MessageLiteOrBuilder {
        boolean hasAuditState();

        int getAuditState();

        boolean hasType();

        int getType();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();
    }

    /**
     * Once built or parsed, its fields are written only by the parsing constructor and by the
     * builder's buildUnchecked. That is what lets isInitialized and getSerializedSize cache their
     * answers.
     */
    public static final class Data extends GeneratedMessageLite implements DataOrBuilder {
        /**
         * Used only for the default instance; it skips initFields, which the static block calls
         * afterwards.
         */
        private Data(boolean noInit) {
        }

        /**
         * The field values and presence bits are filled in by buildUnchecked right after this
         * call.
         */
        private Data(DataBuilder builder) {
            super(builder);
        }

        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields until the input ends or parsing is told to stop. Each tag is the field
         * number shifted left by three bits plus the wire type, so 8 is field 1 as a varint, 16 is
         * field 2 as a varint and 26 is field 3 as length-delimited bytes. A field that appears
         * twice keeps the last value.
         */
        private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Sets defaults first, so fields missing from the input read as 0 and the empty
            // string.
            initFields();
            boolean done = false;

            try {
                while(true) {
                    while(!done) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.auditState_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.type_ = input.readInt32();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            // The description is kept as raw bytes; conversion to a String waits
                            // until getDesc is called.
                            this.desc_ = input.readBytes();
                            break;
                        default:
                            // Unknown tags are skipped by parseUnknownField; when it returns
                            // false, reading stops without an error.
                            if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }

                    return;
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets a builder's mergeFrom keep the fields
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped, so this constructor only ever throws
                // InvalidProtocolBufferException.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        public Parser<Data> getParserForType() {
            return PARSER;
        }

        public boolean hasAuditState() {
            // The presence masks are 1 for auditState, 2 for type and 4 for desc. A value of 0
            // with its bit clear means the field was never set, while 0 with its bit set is a real
            // value.
            return (this.bitField0_ & 1) == 1;
        }

        public int getAuditState() {
            return this.auditState_;
        }

        public boolean hasType() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Decodes the stored bytes on the first call and caches the String only when the bytes are
         * valid UTF-8. Invalid bytes decode with replacement characters, so the original bytes are
         * kept and getDescBytes still returns them unchanged for serialization.
         */
        public String getDesc() {
            Object ref = this.desc_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.desc_ = value;
                }

                return value;
            }
        }

        /**
         * Works the other way: a String is encoded once and the ByteString is cached, so repeated
         * serialization does not re-encode. desc_ can therefore hold either type at any moment,
         * and both getters must handle both.
         */
        public ByteString getDescBytes() {
            Object ref = this.desc_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.desc_ = bytes;
                return bytes;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Defaults for unset fields; the presence bits stay clear, so the has-methods still return
         * false.
         */
        private void initFields() {
            this.auditState_ = 0;
            this.type_ = 0;
            this.desc_ = "";
        }

        /**
         * All three fields are required, so the answer is false unless auditState, type and desc
         * each have their presence bit. In memoizedIsInitialized, -1 means not yet computed, 0
         * means false and 1 means true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasAuditState()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasDesc()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing; as a side effect this turns desc_ into
            // a ByteString through getDescBytes.
            this.getSerializedSize();
            // Only fields whose presence bit is set are written, in field-number order; a present
            // field equal to 0 is still written.
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.auditState_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.type_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.getDescBytes());
            }

        }

        /**
         * Each present field adds its tag plus its encoded value. For auditState 1, type 2 and
         * desc "ok" the total is 2 + 2 + (1 tag + 1 length + 2 bytes) = 8. A negative int32 takes
         * a ten-byte varint, so auditState -1 alone costs 11 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                int total = 0;
                if ((this.bitField0_ & 1) == 1) {
                    total += CodedOutputStream.computeInt32Size(1, this.auditState_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    total += CodedOutputStream.computeInt32Size(2, this.type_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    total += CodedOutputStream.computeBytesSize(3, this.getDescBytes());
                }

                this.memoizedSerializedSize = total;
                return total;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parse method delegates to PARSER. The non-partial ones check isInitialized after
         * parsing and throw InvalidProtocolBufferException when a required field is missing.
         */
        public static Data parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * read one after another from the same stream.
         */
        public static Data parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Data parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Data parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static DataBuilder newBuilder() {
            return DataBuilder.create();
        }

        public DataBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a builder holding every present field of the prototype. mergeData returns at
         * once when the prototype is the default instance, which leaves the builder empty.
         */
        public static DataBuilder newBuilder(Data prototype) {
            return newBuilder().mergeData(prototype);
        }

        public DataBuilder toBuilder() {
            return newBuilder(this);
        }

        private static final Data defaultInstance;
        /**
         * Presence bits for the three fields, using the masks checked by the has-methods and by
         * writeTo.
         */
        private int bitField0_;
        /**
         * Wire field numbers, matching the tags read by the parsing constructor and written by
         * writeTo.
         */
        public static final int AUDITSTATE_FIELD_NUMBER = 1;
        private int auditState_;
        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public static final int DESC_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString; see getDesc and getDescBytes.
         */
        private Object desc_;
        /**
         * Stays -1 until isInitialized first runs.
         */
        private byte memoizedIsInitialized = (byte)-1;
        /**
         * Stays -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;
        private static final long serialVersionUID = 0L;
        /**
         * parsePartialFrom builds the message without the required-field check, so its result may
         * have isInitialized false.
         */
        public static Parser<Data> PARSER = new AbstractParser<Data>() {
            public Data parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseData(input, extensionRegistry);
            }

            public Data parseData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }
        };

        static {
            // The default instance has no presence bits set and only default values. The mergeData
            // methods compare against it by identity and treat it as nothing to merge.
            defaultInstance = new Data(true);
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of Data using the same presence masks. Later changes to the builder
         * do not reach messages it already built, because build copies ints and immutable String
         * or ByteString references into a new Data.
         */
        public static final class DataBuilder extends GeneratedMessageLite.Builder<Data, DataBuilder> implements DataOrBuilder {
            private int bitField0_;
            private int auditState_;
            private int type_;
            private Object desc_ = "";

            private DataBuilder() {
            }

            private static DataBuilder create() {
                return new Data.DataBuilder();
            }

            /**
             * Clears each value together with its presence bit; -2, -3 and -5 are the bitwise
             * complements of masks 1, 2 and 4.
             */
            public DataBuilder clear() {
                super.clear();
                this.auditState_ = 0;
                this.bitField0_ &= -2;
                this.type_ = 0;
                this.bitField0_ &= -3;
                this.desc_ = "";
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Takes an unchecked snapshot of the current state and merges it into a fresh builder,
             * so cloning succeeds even when required fields are missing.
             */
            public DataBuilder clone() {
                return create().mergeData(this.buildUnchecked());
            }

            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            public Data build() {
                return this.buildChecked();
            }

            public Data buildPartial() {
                return this.buildUnchecked();
            }

            public DataBuilder mergeFrom(Data other) {
                return this.mergeData(other);
            }

            /**
             * Throws when any of the three required fields is unset; buildPartial skips this
             * check.
             */
            public Data buildChecked() {
                Data result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies every value but only the presence bits that are set. toBitField starts at 1
             * and drops to 0 when bit 1 is clear, then bits 2 and 4 are added as present. For
             * builder bits 5 (auditState and desc), the result gets 5. Values with a clear bit are
             * neither written nor reported as present.
             */
            public Data buildUnchecked() {
                Data result = new Data(this);
                int fromBitField = this.bitField0_;
                int toBitField = 1;
                if ((fromBitField & 1) != 1) {
                    toBitField = 0;
                }

                result.auditState_ = this.auditState_;
                if ((fromBitField & 2) == 2) {
                    toBitField |= 2;
                }

                result.type_ = this.type_;
                if ((fromBitField & 4) == 4) {
                    toBitField |= 4;
                }

                result.desc_ = this.desc_;
                result.bitField0_ = toBitField;
                return result;
            }

            /**
             * Copies only the fields present in other, overwriting this builder's values; fields
             * absent in other leave the builder untouched. desc_ is copied as stored, String or
             * ByteString, so no conversion happens.
             */
            public DataBuilder mergeData(Data other) {
                if (other == Data.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasAuditState()) {
                        this.setAuditState(other.getAuditState());
                    }

                    if (other.hasType()) {
                        this.setType(other.getType());
                    }

                    if (other.hasDesc()) {
                        this.bitField0_ |= 4;
                        this.desc_ = other.desc_;
                    }

                    return this;
                }
            }

            /**
             * Applies the same required-field rule as Data.isInitialized, but without caching,
             * because the builder can still change.
             */
            public final boolean isInitialized() {
                if (!this.hasAuditState()) {
                    return false;
                } else if (!this.hasType()) {
                    return false;
                } else {
                    return this.hasDesc();
                }
            }

            /**
             * Parses a message from the stream and merges it. If parsing fails, the fields read
             * before the failure are merged in the finally block and the exception then
             * propagates, so the builder can be left partly updated.
             */
            public DataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Data unfinishedMessage = null;

                try {
                    Data parsedMessage = Data.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        this.mergeData(parsedMessage);
                    }
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (Data)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (unfinishedMessage != null) {
                        this.mergeData(unfinishedMessage);
                    }

                }

                return this;
            }

            public boolean hasAuditState() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getAuditState() {
                return this.auditState_;
            }

            public DataBuilder setAuditState(int value) {
                this.bitField0_ |= 1;
                this.auditState_ = value;
                return this;
            }

            public DataBuilder clearAuditState() {
                this.bitField0_ &= -2;
                this.auditState_ = 0;
                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getType() {
                return this.type_;
            }

            public DataBuilder setType(int value) {
                this.bitField0_ |= 2;
                this.type_ = value;
                return this;
            }

            public DataBuilder clearType() {
                this.bitField0_ &= -3;
                this.type_ = 0;
                return this;
            }

            public boolean hasDesc() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Unlike the message's getDesc, this caches the decoded String even for invalid UTF-8.
             * A later getDescBytes then re-encodes that String, so the original bytes are not
             * kept.
             */
            public String getDesc() {
                Object ref = this.desc_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    this.desc_ = value;
                    return value;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getDescBytes() {
                Object ref = this.desc_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.desc_ = bytes;
                    return bytes;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Rejects null; an empty string is allowed and still marks desc as present.
             */
            public DataBuilder setDesc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.desc_ = value;
                    return this;
                }
            }

            /**
             * Resets to the default instance's description, the empty string, and clears the
             * presence bit.
             */
            public DataBuilder clearDesc() {
                this.bitField0_ &= -5;
                this.desc_ = Data.getDefaultInstance().getDesc();
                return this;
            }

            /**
             * Stores the bytes as given without checking UTF-8; decoding waits until getDesc.
             */
            public DataBuilder setDescBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.desc_ = value;
                    return this;
                }
            }
        }
    }

    /**
     * Read-only view shared by LiveRoomContentAudit and its builder.
     */
    public interface LiveRoomContentAuditOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasMsg();

        String getMsg();

        ByteString getMsgBytes();

        boolean hasData();

        Data getData();
    }

    /**
     * Field 1 is code (varint), field 2 is msg (bytes decoded lazily into a String) and field 3 is
     * a nested Data. Only code is required; Data must be complete only when it is present.
     */
    public static final class LiveRoomContentAudit extends GeneratedMessageLite implements LiveRoomContentAuditOrBuilder {
        private LiveRoomContentAudit(boolean noInit) {
        }

        private LiveRoomContentAudit(LiveRoomContentAuditBuilder builder) {
            super(builder);
        }

        public static LiveRoomContentAudit getDefaultInstance() {
            return defaultInstance;
        }

        public LiveRoomContentAudit getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Uses the same tag loop as Data's constructor: 8 is code as a varint, 18 is msg as
         * length-delimited bytes and 26 is the nested Data as a length-delimited message.
         */
        private LiveRoomContentAudit(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;

            try {
                while(true) {
                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.code_ = input.readInt32();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.msg_ = input.readBytes();
                            break;
                        case 26:
                            // If Data already appeared earlier in the input, the new occurrence is
                            // merged into the earlier one instead of replacing it. Fields present
                            // in the later occurrence win and the rest are kept, so {auditState=1}
                            // followed by {type=2} gives both.
                            Data.DataBuilder dataBuilder = null;
                            if ((this.bitField0_ & 4) == 4) {
                                dataBuilder = this.data_.toBuilder();
                            }

                            // readMessage reads the length prefix and parses the nested bytes
                            // through Data.PARSER; the nested required fields are checked later by
                            // the outer isInitialized.
                            this.data_ = input.readMessage(Data.PARSER, extensionRegistry);
                            if (dataBuilder != null) {
                                dataBuilder.mergeData(this.data_);
                                // buildUnchecked is used because the merged Data may still lack
                                // required fields.
                                this.data_ = dataBuilder.buildUnchecked();
                            }

                            // The bit is set only after the read, so the check above sees whether
                            // an earlier occurrence existed.
                            this.bitField0_ |= 4;
                            break;
                        default:
                            if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }

                    return;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        public Parser<LiveRoomContentAudit> getParserForType() {
            return PARSER;
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Decodes lazily in the same way as Data.getDesc, caching the String only when the bytes
         * are valid UTF-8.
         */
        public String getMsg() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.msg_ = value;
                }

                return value;
            }
        }

        public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.msg_ = bytes;
                return bytes;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasData() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Never null: initFields stores the Data default instance here, so an absent field reads
         * as an empty Data. Use hasData to tell the two cases apart.
         */
        public Data getData() {
            return this.data_;
        }

        private void initFields() {
            this.code_ = 0;
            this.msg_ = "";
            this.data_ = Data.getDefaultInstance();
        }

        /**
         * Requires code. Data is optional, but when present all three of its own fields must be
         * set; msg is never checked. The result is cached with the same -1, 0 and 1 encoding as in
         * Data.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (this.hasData() && !this.getData().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Sizes are cached before writing; the nested Data is written behind a length prefix
            // taken from its own getSerializedSize.
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.getMsgBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.data_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                int total = 0;
                if ((this.bitField0_ & 1) == 1) {
                    total += CodedOutputStream.computeInt32Size(1, this.code_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    total += CodedOutputStream.computeBytesSize(2, this.getMsgBytes());
                }

                // Adds the tag, the varint length and the nested size itself; for a Data of 8
                // bytes that is 1 + 1 + 8 = 10.
                if ((this.bitField0_ & 4) == 4) {
                    total += CodedOutputStream.computeMessageSize(3, this.data_);
                }

                this.memoizedSerializedSize = total;
                return total;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LiveRoomContentAudit parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoomContentAudit parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveRoomContentAudit parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoomContentAudit parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveRoomContentAudit parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoomContentAudit parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LiveRoomContentAudit parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveRoomContentAudit parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LiveRoomContentAudit parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoomContentAudit parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LiveRoomContentAuditBuilder newBuilder() {
            return LiveRoomContentAuditBuilder.create();
        }

        public LiveRoomContentAuditBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the present fields of the prototype; its Data goes through the builder's
         * mergeData.
         */
        public static LiveRoomContentAuditBuilder newBuilder(LiveRoomContentAudit prototype) {
            return newBuilder().mergeLiveRoomContentAudit(prototype);
        }

        public LiveRoomContentAuditBuilder toBuilder() {
            return newBuilder(this);
        }

        private static final LiveRoomContentAudit defaultInstance;
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int MSG_FIELD_NUMBER = 2;
        private Object msg_;
        public static final int DATA_FIELD_NUMBER = 3;
        private Data data_;
        private byte memoizedIsInitialized = (byte)-1;
        private int memoizedSerializedSize = -1;
        private static final long serialVersionUID = 0L;
        /**
         * Works like Data.PARSER: parsePartialFrom does no required-field check.
         */
        public static Parser<LiveRoomContentAudit> PARSER = new AbstractParser<LiveRoomContentAudit>() {
            public LiveRoomContentAudit parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseLiveRoomContentAudit(input, extensionRegistry);
            }

            public LiveRoomContentAudit parseLiveRoomContentAudit(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LiveRoomContentAudit(input, extensionRegistry);
            }
        };

        static {
            // Default instance with no presence bits set, an empty msg and the Data default
            // instance as data.
            defaultInstance = new LiveRoomContentAudit(true);
            defaultInstance.initFields();
        }

        /**
         * Starts with data_ set to the Data default instance and its presence bit clear, which
         * mirrors an empty message.
         */
        public static final class LiveRoomContentAuditBuilder extends GeneratedMessageLite.Builder<LiveRoomContentAudit, LiveRoomContentAuditBuilder> implements LiveRoomContentAuditOrBuilder {
            private int bitField0_;
            private int code_;
            private Object msg_ = "";
            private Data data_;

            private LiveRoomContentAuditBuilder() {
                this.data_ = Data.getDefaultInstance();
            }

            private static LiveRoomContentAuditBuilder create() {
                return new LiveRoomContentAudit.LiveRoomContentAuditBuilder();
            }

            /**
             * Clears code, msg and data together with their presence bits; data goes back to the
             * Data default instance rather than null.
             */
            public LiveRoomContentAuditBuilder clear() {
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                this.data_ = Data.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Takes an unchecked snapshot and merges it into a fresh builder, so cloning works
             * even with code unset.
             */
            public LiveRoomContentAuditBuilder clone() {
                return create().mergeLiveRoomContentAudit(this.buildUnchecked());
            }

            public LiveRoomContentAudit getDefaultInstanceForType() {
                return LiveRoomContentAudit.getDefaultInstance();
            }

            public LiveRoomContentAudit build() {
                return this.buildChecked();
            }

            public LiveRoomContentAudit buildPartial() {
                return this.buildUnchecked();
            }

            public LiveRoomContentAuditBuilder mergeFrom(LiveRoomContentAudit other) {
                return this.mergeLiveRoomContentAudit(other);
            }

            /**
             * Throws when code is unset or when a present Data lacks any of its required fields.
             */
            public LiveRoomContentAudit buildChecked() {
                LiveRoomContentAudit result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies values and set presence bits as Data's buildUnchecked does; the Data
             * reference is shared, not copied.
             */
            public LiveRoomContentAudit buildUnchecked() {
                LiveRoomContentAudit result = new LiveRoomContentAudit(this);
                int fromBitField = this.bitField0_;
                int toBitField = 1;
                if ((fromBitField & 1) != 1) {
                    toBitField = 0;
                }

                result.code_ = this.code_;
                if ((fromBitField & 2) == 2) {
                    toBitField |= 2;
                }

                result.msg_ = this.msg_;
                if ((fromBitField & 4) == 4) {
                    toBitField |= 4;
                }

                result.data_ = this.data_;
                result.bitField0_ = toBitField;
                return result;
            }

            /**
             * Merges field by field: code and msg overwrite when present in other, while Data is
             * combined through mergeData rather than replaced. Returns at once when other is the
             * default instance.
             */
            public LiveRoomContentAuditBuilder mergeLiveRoomContentAudit(LiveRoomContentAudit other) {
                if (other == LiveRoomContentAudit.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasCode()) {
                        this.setCode(other.getCode());
                    }

                    if (other.hasMsg()) {
                        this.bitField0_ |= 2;
                        this.msg_ = other.msg_;
                    }

                    if (other.hasData()) {
                        this.mergeData(other.getData());
                    }

                    return this;
                }
            }

            /**
             * Recomputed on each call; an absent Data counts as complete.
             */
            public final boolean isInitialized() {
                if (!this.hasCode()) {
                    return false;
                } else {
                    return !this.hasData() || this.getData().isInitialized();
                }
            }

            /**
             * If parsing fails, the fields read before the failure are merged in the finally block
             * before the exception propagates.
             */
            public LiveRoomContentAuditBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LiveRoomContentAudit unfinishedMessage = null;

                try {
                    LiveRoomContentAudit parsedMessage = LiveRoomContentAudit.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage != null) {
                        this.mergeLiveRoomContentAudit(parsedMessage);
                    }
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (LiveRoomContentAudit)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (unfinishedMessage != null) {
                        this.mergeLiveRoomContentAudit(unfinishedMessage);
                    }

                }

                return this;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getCode() {
                return this.code_;
            }

            public LiveRoomContentAuditBuilder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                return this;
            }

            public LiveRoomContentAuditBuilder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Caches the decoded String even when the bytes are not valid UTF-8, unlike the
             * message's getMsg.
             */
            public String getMsg() {
                Object ref = this.msg_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    this.msg_ = value;
                    return value;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getMsgBytes() {
                Object ref = this.msg_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.msg_ = bytes;
                    return bytes;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Rejects null; an empty string still marks msg as present.
             */
            public LiveRoomContentAuditBuilder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    return this;
                }
            }

            public LiveRoomContentAuditBuilder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = LiveRoomContentAudit.getDefaultInstance().getMsg();
                return this;
            }

            public LiveRoomContentAuditBuilder setMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    return this;
                }
            }

            public boolean hasData() {
                return (this.bitField0_ & 4) == 4;
            }

            public Data getData() {
                return this.data_;
            }

            /**
             * Replaces any current Data outright, unlike mergeData.
             */
            public LiveRoomContentAuditBuilder setData(Data value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.data_ = value;
                    this.bitField0_ |= 4;
                    return this;
                }
            }

            /**
             * Uses buildChecked, so it throws when the given builder lacks any of Data's three
             * required fields. Later changes to that builder do not reach the stored Data.
             */
            public LiveRoomContentAuditBuilder setDataFromBuilder(Data.DataBuilder builderForValue) {
                this.data_ = builderForValue.buildChecked();
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * If a non-default Data is already present, the two are combined, with the fields
             * present in value taking precedence; otherwise value is stored as is. For example,
             * current {auditState=1, type=2} merged with value {type=5} gives {auditState=1,
             * type=5}.
             */
            public LiveRoomContentAuditBuilder mergeData(Data value) {
                if ((this.bitField0_ & 4) == 4 && this.data_ != Data.getDefaultInstance()) {
                    this.data_ = Data.newBuilder(this.data_).mergeData(value).buildUnchecked();
                } else {
                    this.data_ = value;
                }

                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Resets to the Data default instance and clears the presence bit, so getData still
             * returns a non-null, empty Data.
             */
            public LiveRoomContentAuditBuilder clearData() {
                this.data_ = Data.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }
        }
    }
}
