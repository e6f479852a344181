package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the Stock message and its StockOrBuilder view. It has no state of its own.
 */
public final class PbFeedList {
    /**
     * Protobuf type {@code Stock}
     */
    public static final class Stock extends
            GeneratedMessageLite
            implements StockOrBuilder {
        // Use Stock.newBuilder() to construct.
        private Stock(GeneratedMessageLite.a builder) {
            super(builder);
            // -1 means the size has not been computed yet. 0 cannot serve as that marker, because
            // a message with no fields present really does encode to zero bytes.
            this.memoizedSerializedSize = -1;
        }
        /**
         * Used only for the default instance. It skips field setup, so the static block must call
         * initFields afterwards or every field reference would stay null.
         */
        private Stock(boolean noInit) {
            this.memoizedSerializedSize = -1;
        }

        /**
         * Shared empty instance: no presence bits set, strings "", updateTime 0. It fails
         * isInitialized because its required fields are absent.
         */
        private static final Stock defaultInstance;
        public static Stock getDefaultInstance() {
            return defaultInstance;
        }

        public Stock getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads until tag 0, or until parseUnknownField returns false. A field that is never seen
         * keeps its initFields value, and its presence bit stays clear. A field that repeats on
         * the wire overwrites the earlier value, so the last one wins.
         */
        private Stock(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.Jx();
                    // Case values are wire tags: field number shifted left three bits, plus the
                    // wire type. For example, 10 = 1<<3|2 for the length-delimited id, 48 = 6<<3|0
                    // for the varint updateTime, and 66 = 8<<3|2 for thirdpartyExposeUrl.
                    switch (tag) {
                        // 0 is never a valid field tag, so it ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Java tries every case label before default, wherever default sits, so
                        // this branch only sees tags not listed here. A false return stops
                        // parsing, and the fields read so far are kept.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // Each field sets its own presence bit, from 0x01 for id through 0x80
                            // for thirdpartyExposeUrl. Input carrying only id and updateTime
                            // leaves bitField0_ at 0x21.
                            bitField0_ |= 0x00000001;
                            id_ = input.JF();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.JF();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            index_ = input.JF();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            changePercent_ = input.JF();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            changeIndex_ = input.JF();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            updateTime_ = input.JB();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            url_ = input.JF();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            thirdpartyExposeUrl_ = input.JF();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly built message is attached to the exception, so a caller can see what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rewrapped, so callers handle one checked exception type
                // that still carries the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike.
                makeExtensionsImmutable();
            }
        }
        public static n<Stock> PARSER =
                new com.google.protobuf.b<Stock>() {
                    public Stock parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Stock(input, extensionRegistry);
                    }
                };
        @Override
        public n<Stock> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for all eight fields. The hasX methods test them, and writeTo and
         * getSerializedSize include only fields whose bit is set.
         */
        private int bitField0_;
        // required string id = 1;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a com.google.protobuf.c. The getters below swap between the two
         * forms, and every string field in this class follows the same pattern.
         */
        private Object id_;
        /**
         * {@code required string id = 1;}
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * {@code required string id = 1;}
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The decoded String is stored back only when this check passes. Otherwise each
                // call decodes again, and the field keeps its original form.
                if (bs.Jr()) {
                    id_ = s;
                }
                return s;
            }
        }
        /**
         * {@code required string id = 1;}
         */
        public com.google.protobuf.c getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                // Caches the converted form, so writeTo and getSerializedSize, which both go
                // through this getter, convert only once. A later getId converts back, so the
                // field ends up in whichever form was requested last.
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // required string name = 2;
        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;
        /**
         * {@code required string name = 2;}
         */
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * {@code required string name = 2;}
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    name_ = s;
                }
                return s;
            }
        }
        /**
         * {@code required string name = 2;}
         */
        public com.google.protobuf.c getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // required string index = 3;
        public static final int INDEX_FIELD_NUMBER = 3;
        private Object index_;
        /**
         * {@code required string index = 3;}
         */
        public boolean hasIndex() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * {@code required string index = 3;}
         */
        public String getIndex() {
            Object ref = index_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    index_ = s;
                }
                return s;
            }
        }
        /**
         * {@code required string index = 3;}
         */
        public com.google.protobuf.c getIndexBytes() {
            Object ref = index_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                index_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // required string changePercent = 4;
        public static final int CHANGEPERCENT_FIELD_NUMBER = 4;
        private Object changePercent_;
        /**
         * {@code required string changePercent = 4;}
         */
        public boolean hasChangePercent() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * {@code required string changePercent = 4;}
         */
        public String getChangePercent() {
            Object ref = changePercent_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    changePercent_ = s;
                }
                return s;
            }
        }
        /**
         * {@code required string changePercent = 4;}
         */
        public com.google.protobuf.c getChangePercentBytes() {
            Object ref = changePercent_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                changePercent_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // required string changeIndex = 5;
        public static final int CHANGEINDEX_FIELD_NUMBER = 5;
        private Object changeIndex_;
        /**
         * {@code required string changeIndex = 5;}
         */
        public boolean hasChangeIndex() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * {@code required string changeIndex = 5;}
         */
        public String getChangeIndex() {
            Object ref = changeIndex_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    changeIndex_ = s;
                }
                return s;
            }
        }
        /**
         * {@code required string changeIndex = 5;}
         */
        public com.google.protobuf.c getChangeIndexBytes() {
            Object ref = changeIndex_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                changeIndex_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // required int32 updateTime = 6;
        public static final int UPDATETIME_FIELD_NUMBER = 6;
        /**
         * A plain int, so an absent value and an explicit 0 read the same from getUpdateTime. Only
         * hasUpdateTime tells them apart.
         */
        private int updateTime_;
        /**
         * {@code required int32 updateTime = 6;}
         */
        public boolean hasUpdateTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * {@code required int32 updateTime = 6;}
         */
        public int getUpdateTime() {
            return updateTime_;
        }

        // required string url = 7;
        public static final int URL_FIELD_NUMBER = 7;
        private Object url_;
        /**
         * {@code required string url = 7;}
         */
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * {@code required string url = 7;}
         */
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    url_ = s;
                }
                return s;
            }
        }
        /**
         * {@code required string url = 7;}
         */
        public com.google.protobuf.c getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // optional string thirdpartyExposeUrl = 8;
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 8;
        /**
         * The only optional field. isInitialized ignores it, and its bit 0x80 may be clear in a
         * valid message.
         */
        private Object thirdpartyExposeUrl_;
        /**
         * {@code optional string thirdpartyExposeUrl = 8;}
         */
        public boolean hasThirdpartyExposeUrl() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * {@code optional string thirdpartyExposeUrl = 8;}
         */
        public String getThirdpartyExposeUrl() {
            Object ref = thirdpartyExposeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    thirdpartyExposeUrl_ = s;
                }
                return s;
            }
        }
        /**
         * {@code optional string thirdpartyExposeUrl = 8;}
         */
        public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
            Object ref = thirdpartyExposeUrl_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                thirdpartyExposeUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        /**
         * Every string starts as "" and updateTime as 0, so getters on absent fields return these
         * values rather than null.
         */
        private void initFields() {
            id_ = "";
            name_ = "";
            index_ = "";
            changePercent_ = "";
            changeIndex_ = "";
            updateTime_ = 0;
            url_ = "";
            thirdpartyExposeUrl_ = "";
        }
        /**
         * -1 means not checked yet, 0 means false, 1 means true. The result is cached once and
         * never cleared. That holds because nothing in this class changes presence bits after
         * construction.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Checks the seven required fields in field-number order and stops at the first one
            // missing.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChangePercent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChangeIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUpdateTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The returned size is ignored. The call fills memoizedSerializedSize before any bytes
            // are written.
            getSerializedSize();
            // Fields go out in ascending field-number order, each only when its presence bit is
            // set. An absent required field is skipped rather than rejected, so this can write a
            // message that fails isInitialized on the reading side.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getIndexBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getChangePercentBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getChangeIndexBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.aC(6, updateTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, getUrlBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(8, getThirdpartyExposeUrlBytes());
            }
        }

        /**
         * Computed once and cached like memoizedIsInitialized. The sum must cover exactly the
         * fields writeTo emits, using the same bit tests, or any count taken from it will disagree
         * with the bytes actually written.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.b(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.b(3, getIndexBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.b(4, getChangePercentBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.b(5, getChangeIndexBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // updateTime uses a different size call from the string fields because it is
                // encoded as a varint (wire type 0), not with a length prefix.
                size += CodedOutputStream.aD(6, updateTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.b(7, getUrlBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.b(8, getThirdpartyExposeUrlBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Stock parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Stock parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Stock parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Stock parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Stock parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Stock parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Stock parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Stock parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Stock parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Stock parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Stock prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        static {
            // Built without field setup and then filled by initFields. Its bitField0_ stays 0, so
            // every hasX returns false.
            defaultInstance = new Stock(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:Stock)
    }

    /**
     * Read-only accessors that Stock implements. Each Bytes getter returns the same text as its
     * String getter, in the other form.
     */
    public interface StockOrBuilder extends
            m {

        // required string id = 1;
        /**
         * {@code required string id = 1;}
         */
        boolean hasId();
        /**
         * {@code required string id = 1;}
         */
        String getId();
        /**
         * {@code required string id = 1;}
         */
        com.google.protobuf.c getIdBytes();

        // required string name = 2;
        /**
         * {@code required string name = 2;}
         */
        boolean hasName();
        /**
         * {@code required string name = 2;}
         */
        String getName();
        /**
         * {@code required string name = 2;}
         */
        com.google.protobuf.c getNameBytes();

        // required string index = 3;
        /**
         * {@code required string index = 3;}
         */
        boolean hasIndex();
        /**
         * {@code required string index = 3;}
         */
        String getIndex();
        /**
         * {@code required string index = 3;}
         */
        com.google.protobuf.c getIndexBytes();

        // required string changePercent = 4;
        /**
         * {@code required string changePercent = 4;}
         */
        boolean hasChangePercent();
        /**
         * {@code required string changePercent = 4;}
         */
        String getChangePercent();
        /**
         * {@code required string changePercent = 4;}
         */
        com.google.protobuf.c getChangePercentBytes();

        // required string changeIndex = 5;
        /**
         * {@code required string changeIndex = 5;}
         */
        boolean hasChangeIndex();
        /**
         * {@code required string changeIndex = 5;}
         */
        String getChangeIndex();
        /**
         * {@code required string changeIndex = 5;}
         */
        com.google.protobuf.c getChangeIndexBytes();

        // required int32 updateTime = 6;
        /**
         * {@code required int32 updateTime = 6;}
         */
        boolean hasUpdateTime();
        /**
         * {@code required int32 updateTime = 6;}
         */
        int getUpdateTime();

        // required string url = 7;
        /**
         * {@code required string url = 7;}
         */
        boolean hasUrl();
        /**
         * {@code required string url = 7;}
         */
        String getUrl();
        /**
         * {@code required string url = 7;}
         */
        com.google.protobuf.c getUrlBytes();

        // optional string thirdpartyExposeUrl = 8;
        /**
         * {@code optional string thirdpartyExposeUrl = 8;}
         */
        boolean hasThirdpartyExposeUrl();
        /**
         * {@code optional string thirdpartyExposeUrl = 8;}
         */
        String getThirdpartyExposeUrl();
        /**
         * {@code optional string thirdpartyExposeUrl = 8;}
         */
        com.google.protobuf.c getThirdpartyExposeUrlBytes();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
