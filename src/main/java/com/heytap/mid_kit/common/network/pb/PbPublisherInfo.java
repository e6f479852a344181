/*
 * Defines a protobuf-lite message for a publisher profile with eleven optional fields: five
 * strings, two int32 counts, two int64 counts and two booleans. It also defines a read-only
 * interface that the message and its mutable Builder both implement. Parsing goes through PARSER
 * to a private stream constructor, which reads tags until input ends and sets one presence bit per
 * field in bitField0_. Writing emits only the fields whose bit is set. Builder keeps its own bits
 * and values; buildPartial copies them into a new message, and mergeFrom copies only the fields
 * the source has set. String fields hold either a String or a ByteString and convert lazily when
 * read.
 */
package com.heytap.mid_kit.common.network.pb;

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
 * Holder class for the message types only; the private constructor keeps it from being
 * instantiated.
 */
public final class PbPublisherInfo {
    private PbPublisherInfo() {}
    /**
     * Nothing is registered because no extensions are declared for these messages, so passing any
     * registry here leaves it unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view shared by VideoMediaInfo and its Builder, so code that only reads fields can
     * accept either a finished message or a builder still being filled.
     */
    public interface VideoMediaInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         * 视频作者id 
         * </pre>
         *
         * <code>optional string mediaId = 1;</code>
         */
        boolean hasMediaId();
        /**
         * <pre>
         * 视频作者id 
         * </pre>
         *
         * <code>optional string mediaId = 1;</code>
         */
        String getMediaId();
        /**
         * <pre>
         * 视频作者id 
         * </pre>
         *
         * <code>optional string mediaId = 1;</code>
         */
        ByteString getMediaIdBytes();
        /**
         * Field 2 is the optional string name, sent on the wire under tag 18. As with the other
         * string fields, has reports whether it was set, and the two getters return it as text or
         * as UTF-8 bytes.
         */
        boolean hasName();
        String getName();
        ByteString getNameBytes();

        /**
         * <pre>
         * 账号头像
         * </pre>
         *
         * <code>optional string image = 3;</code>
         */
        boolean hasImage();
        /**
         * <pre>
         * 账号头像
         * </pre>
         *
         * <code>optional string image = 3;</code>
         */
        String getImage();
        /**
         * <pre>
         * 账号头像
         * </pre>
         *
         * <code>optional string image = 3;</code>
         */
        ByteString getImageBytes();

        /**
         * <pre>
         * 账号简介
         * </pre>
         *
         * <code>optional string summary = 4;</code>
         */
        boolean hasSummary();
        /**
         * <pre>
         * 账号简介
         * </pre>
         *
         * <code>optional string summary = 4;</code>
         */
        String getSummary();
        /**
         * <pre>
         * 账号简介
         * </pre>
         *
         * <code>optional string summary = 4;</code>
         */
        ByteString getSummaryBytes();

        /**
         * <pre>
         * 认证信息
         * </pre>
         *
         * <code>optional string verify = 5;</code>
         */
        boolean hasVerify();
        /**
         * <pre>
         * 认证信息
         * </pre>
         *
         * <code>optional string verify = 5;</code>
         */
        String getVerify();
        /**
         * <pre>
         * 认证信息
         * </pre>
         *
         * <code>optional string verify = 5;</code>
         */
        ByteString getVerifyBytes();

        /**
         * <pre>
         * 视频数
         * </pre>
         *
         * <code>optional int32 videos = 6;</code>
         */
        boolean hasVideos();
        /**
         * <pre>
         * 视频数
         * </pre>
         *
         * <code>optional int32 videos = 6;</code>
         */
        int getVideos();

        /**
         * <pre>
         * 粉丝数
         * </pre>
         *
         * <code>optional int32 followers = 7;</code>
         */
        boolean hasFollowers();
        /**
         * <pre>
         * 粉丝数
         * </pre>
         *
         * <code>optional int32 followers = 7;</code>
         */
        int getFollowers();

        /**
         * <pre>
         * 视图数
         * </pre>
         *
         * <code>optional int64 views = 8;</code>
         */
        boolean hasViews();
        /**
         * <pre>
         * 视图数
         * </pre>
         *
         * <code>optional int64 views = 8;</code>
         */
        long getViews();

        /**
         * <pre>
         * 分享数
         * </pre>
         *
         * <code>optional int64 shares = 9;</code>
         */
        boolean hasShares();
        /**
         * <pre>
         * 分享数
         * </pre>
         *
         * <code>optional int64 shares = 9;</code>
         */
        long getShares();

        /**
         * <pre>
         *  关注状态,false为未关注，true为已关注
         * </pre>
         *
         * <code>optional bool followStatus = 10;</code>
         */
        boolean hasFollowStatus();
        /**
         * <pre>
         *  关注状态,false为未关注，true为已关注
         * </pre>
         *
         * <code>optional bool followStatus = 10;</code>
         */
        boolean getFollowStatus();

        /**
         * <pre>
         *  账号是否关闭,false为未关闭，true为已关闭
         * </pre>
         *
         * <code>optional bool off = 11;</code>
         */
        boolean hasOff();
        /**
         * <pre>
         *  账号是否关闭,false为未关闭，true为已关闭
         * </pre>
         *
         * <code>optional bool off = 11;</code>
         */
        boolean getOff();
    }

    /**
     * The message type. After construction its field values and presence bits do not change; only
     * the cached String or ByteString form of a string field and the memoized size and
     * initialization state are updated lazily.
     */
    public static final class VideoMediaInfo extends
            GeneratedMessageLite
            implements VideoMediaInfoOrBuilder {
        /**
         * Fixed serial version for Java serialization, which this class routes through
         * writeReplace.
         */
        private static final long serialVersionUID = 0L;

        // Use VideoMediaInfo.newBuilder() to construct.
        private VideoMediaInfo(GeneratedMessageLite.Builder builder) {
            // Used only by Builder.buildPartial, which assigns every field and the presence bits
            // directly after this returns.
            super(builder);
        }
        /**
         * Used only to create defaultInstance; fields stay null until the static block calls
         * initFields.
         */
        private VideoMediaInfo(boolean noInit) {}

        /**
         * Shared empty message with no presence bits set. Builder.mergeFrom compares against it by
         * identity to skip work, and clear methods read their string defaults from it.
         */
        private static final VideoMediaInfo defaultInstance;
        public static VideoMediaInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VideoMediaInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses one message from the stream. Each tag is (field number << 3) | wire type; for
         * example, field 1 with length-delimited type 2 gives 10, and field 6 as a varint gives
         * 48. When a field repeats, the later value overwrites the earlier one, and its bit stays
         * set.
         */
        private VideoMediaInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets defaults first, so fields missing from the input read as empty string, 0 or
            // false instead of null.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 when the input is exhausted, which ends the loop
                        // normally.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 length-delimited. Setting bit 0x1 makes hasMediaId
                        // true even if the string is empty.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            // Keeps the raw bytes; they are decoded to text only when getMediaId
                            // is first called.
                            mediaId_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2 (2 << 3 | 2), and bit 0x2 marks name present.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3 length-delimited, so it sets bit 0x4.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            image_ = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4 (4 << 3 | 2), bit 0x8.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            summary_ = input.readBytes();
                            break;
                        }
                        // Tag 42 is field 5 (5 << 3 | 2), bit 0x10.
                        case 42: {
                            bitField0_ |= 0x00000010;
                            verify_ = input.readBytes();
                            break;
                        }
                        // Tag 48 is field 6 as a varint (6 << 3 | 0), read as a signed 32-bit
                        // value.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            videos_ = input.readInt32();
                            break;
                        }
                        // Tag 56 is field 7 as a varint, bit 0x40.
                        case 56: {
                            bitField0_ |= 0x00000040;
                            followers_ = input.readInt32();
                            break;
                        }
                        // Tag 64 is field 8 as a varint, read into a 64-bit value with bit 0x80.
                        case 64: {
                            bitField0_ |= 0x00000080;
                            views_ = input.readInt64();
                            break;
                        }
                        // Tag 72 is field 9 as a varint, bit 0x100.
                        case 72: {
                            bitField0_ |= 0x00000100;
                            shares_ = input.readInt64();
                            break;
                        }
                        // Tag 80 is field 10 as a varint; readBool treats any nonzero value as
                        // true.
                        case 80: {
                            bitField0_ |= 0x00000200;
                            followStatus_ = input.readBool();
                            break;
                        }
                        // Tag 88 is field 11 as a varint, bit 0x400, the highest bit used by this
                        // message.
                        case 88: {
                            bitField0_ |= 0x00000400;
                            off_ = input.readBool();
                            break;
                        }
                        // Any other tag, including a known field number with an unexpected wire
                        // type, goes to parseUnknownField. When that call returns false, parsing
                        // stops without error and the fields read so far are kept.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps other I/O failures so this constructor only throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // In a finally block, so it runs whether parsing succeeds or fails.
                makeExtensionsImmutable();
            }
        }

        /**
         * One presence bit per field, from 0x1 for mediaId through 0x400 for off. It decides what
         * has methods return and which fields writeTo and getSerializedSize include.
         */
        private int bitField0_;
        /**
         * Wire field numbers for each field are exposed as public constants.
         */
        public static final int MEDIAID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the getters below switch it between the two
         * forms.
         */
        private Object mediaId_;

        @Override
        public boolean hasMediaId() {
            // Reports whether the field was present or set, not whether it is non-empty. A field
            // parsed or set as "" still returns true here.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public String getMediaId() {
            // When the stored value is bytes, it decodes them as UTF-8. It caches the String only
            // if the bytes are valid UTF-8, so invalid input keeps its original bytes for
            // re-serialization and is decoded again on every call.
            Object ref = mediaId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mediaId_ = s;
                }
                return s;
            }
        }
        @Override
        public ByteString getMediaIdBytes() {
            Object ref = mediaId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mediaId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 2;
        /**
         * Same dual String/ByteString storage as mediaId_, with presence bit 0x2.
         */
        private Object name_;

        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }
        @Override
        public ByteString getNameBytes() {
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

        public static final int IMAGE_FIELD_NUMBER = 3;
        /**
         * Image field storage; like the other strings it starts as "" from initFields and holds
         * bytes after parsing.
         */
        private Object image_;

        @Override
        public boolean hasImage() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public String getImage() {
            Object ref = image_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    image_ = s;
                }
                return s;
            }
        }
        @Override
        public ByteString getImageBytes() {
            Object ref = image_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                image_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SUMMARY_FIELD_NUMBER = 4;
        /**
         * Summary field storage, presence bit 0x8.
         */
        private Object summary_;

        @Override
        public boolean hasSummary() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public String getSummary() {
            Object ref = summary_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    summary_ = s;
                }
                return s;
            }
        }
        @Override
        public ByteString getSummaryBytes() {
            Object ref = summary_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                summary_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int VERIFY_FIELD_NUMBER = 5;
        /**
         * Verify field storage, presence bit 0x10, the last of the five string fields.
         */
        private Object verify_;

        @Override
        public boolean hasVerify() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @Override
        public String getVerify() {
            Object ref = verify_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    verify_ = s;
                }
                return s;
            }
        }
        @Override
        public ByteString getVerifyBytes() {
            Object ref = verify_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                verify_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int VIDEOS_FIELD_NUMBER = 6;
        /**
         * Plain int32; reads 0 both when absent and when explicitly sent as 0, so use hasVideos to
         * tell these apart.
         */
        private int videos_;

        @Override
        public boolean hasVideos() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @Override
        public int getVideos() {
            return videos_;
        }

        public static final int FOLLOWERS_FIELD_NUMBER = 7;
        /**
         * Same as videos_ but with bit 0x40; negative values are kept as parsed.
         */
        private int followers_;

        @Override
        public boolean hasFollowers() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        @Override
        public int getFollowers() {
            return followers_;
        }

        public static final int VIEWS_FIELD_NUMBER = 8;
        /**
         * 64-bit count with bit 0x80; 0 when absent.
         */
        private long views_;

        @Override
        public boolean hasViews() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        @Override
        public long getViews() {
            return views_;
        }

        public static final int SHARES_FIELD_NUMBER = 9;
        /**
         * 64-bit count with bit 0x100; 0 when absent.
         */
        private long shares_;

        @Override
        public boolean hasShares() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        @Override
        public long getShares() {
            return shares_;
        }

        public static final int FOLLOWSTATUS_FIELD_NUMBER = 10;
        /**
         * Boolean with bit 0x200. false is returned both when absent and when sent as false.
         */
        private boolean followStatus_;

        @Override
        public boolean hasFollowStatus() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        @Override
        public boolean getFollowStatus() {
            return followStatus_;
        }

        public static final int OFF_FIELD_NUMBER = 11;
        /**
         * Boolean with bit 0x400, 0 (false) when absent.
         */
        private boolean off_;

        @Override
        public boolean hasOff() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        @Override
        public boolean getOff() {
            return off_;
        }

        /**
         * Gives every field its default. It runs at the start of the stream constructor and for
         * defaultInstance; messages from buildPartial get their values from the builder instead.
         */
        private void initFields() {
            mediaId_ = "";
            name_ = "";
            image_ = "";
            summary_ = "";
            verify_ = "";
            videos_ = 0;
            followers_ = 0;
            views_ = 0L;
            shares_ = 0L;
            followStatus_ = false;
            off_ = false;
        }

        /**
         * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
         * The message has no required fields, so the check always ends by storing 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in increasing field-number order, and only those whose presence bit is
         * set. A field explicitly set to 0 or "" is written, while one never set is omitted.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called first so the size is memoized before writing starts; the result itself is not
            // needed here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getMediaIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getImageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getSummaryBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getVerifyBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // writeInt32 encodes a negative value as a ten-byte sign-extended varint, so
                // negative counts take more space than positive ones.
                output.writeInt32(6, videos_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, followers_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(8, views_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt64(9, shares_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                // A boolean field costs two bytes: one for tag 80 and one for the 0 or 1 value.
                output.writeBool(10, followStatus_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBool(11, off_);
            }
        }

        /**
         * -1 means the size has not been computed. Caching is valid because presence bits and
         * values do not change after construction; switching a string between String and
         * valid-UTF-8 bytes keeps the same encoded length.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Sums the encoded length of each present field, tag included. For example, mediaId
            // "abc" gives 1 tag byte + 1 length byte + 3 data bytes = 5.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getMediaIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getImageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getSummaryBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getVerifyBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Tag 48 takes one byte and the varint value takes more as it grows; videos = 300
                // needs 2 value bytes, so 3 bytes in total.
                size += CodedOutputStream
                        .computeInt32Size(6, videos_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt32Size(7, followers_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // int64 values are varints too, so small view counts stay short: views = 5 costs 2
                // bytes.
                size += CodedOutputStream
                        .computeInt64Size(8, views_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt64Size(9, shares_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                // Always 2 bytes per present boolean, whatever its value.
                size += CodedOutputStream
                        .computeBoolSize(10, followStatus_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBoolSize(11, off_);
            }
            // Stores the total so later calls, including the one inside writeTo, return it
            // directly.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates Java serialization to the superclass's replacement object.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload hands its source to PARSER, which builds the message through the
         * stream constructor. They differ only in input type and whether an extension registry is
         * passed.
         */
        public static VideoMediaInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoMediaInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VideoMediaInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoMediaInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Reads the whole stream as one message; I/O failures surface as IOException rather than
         * only InvalidProtocolBufferException.
         */
        public static VideoMediaInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoMediaInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then exactly that many bytes as one message, so several
         * messages can be read one after another from a single stream.
         */
        public static VideoMediaInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static VideoMediaInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        /**
         * Reads from a stream the caller has already wrapped; the overload with a registry passes
         * it on to parseUnknownField.
         */
        public static VideoMediaInfo parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoMediaInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a fresh builder with no presence bits set and every field at its default.
         */
        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from an empty builder and merges the prototype, so only the fields set in the
         * prototype are copied along with their bits.
         */
        public static Builder newBuilder(VideoMediaInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Returns a builder pre-filled from this message; changing that builder does not change
         * this message.
         */
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of VideoMediaInfo, using the same bit layout in its own bitField0_.
         * Setters mark a field present, clear methods unmark it and restore its default, and
         * buildPartial snapshots the current state into a new message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VideoMediaInfo, Builder>
                implements VideoMediaInfoOrBuilder {
            // Construct using VideoMediaInfo.newBuilder()
            private Builder() {
                // The called method has an empty body here because this message has no nested
                // message fields that would need sub-builders.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Uses the same bits as the message's bitField0_: 0x1 for mediaId through 0x400 for
             * off.
             */
            private int bitField0_;

            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            private Object mediaId_ = "";
            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            @Override
            public boolean hasMediaId() {
                // True after setMediaId, setMediaIdBytes or a merge that carried mediaId, and
                // false after clearMediaId or clear.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            @Override
            public String getMediaId() {
                // Unlike the message getter, it always caches the decoded String, even when the
                // bytes are not valid UTF-8. After that, getMediaIdBytes returns the re-encoded
                // text, not the original bytes.
                Object ref = mediaId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    mediaId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            @Override
            public ByteString getMediaIdBytes() {
                // Converts a stored String to UTF-8 bytes and keeps the bytes in its place.
                Object ref = mediaId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mediaId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            public Builder setMediaId(
                    String value) {
                // Null is rejected with NullPointerException; to unset the field, use
                // clearMediaId.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                mediaId_ = value;

                return this;
            }
            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            public Builder clearMediaId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's value, which initFields set to "", and drops
                // the presence bit so the field is not written.
                mediaId_ = getDefaultInstance().getMediaId();
                return this;
            }
            /**
             * <pre>
             * 视频作者id 
             * </pre>
             *
             * <code>optional string mediaId = 1;</code>
             */
            public Builder setMediaIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                // Stores the bytes without checking UTF-8; they are decoded only when getMediaId
                // is called.
                mediaId_ = value;

                return this;
            }

            private Object name_ = "";
            @Override
            public boolean hasName() {
                // Checks bit 0x2, set by setName, setNameBytes or a merge that carried a name.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            @Override
            public String getName() {
                // Decodes stored bytes and always caches the resulting String, the same as the
                // builder's getMediaId.
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getNameBytes() {
                // Encodes the name once and caches the bytes until a String is read or set again.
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
            public Builder setName(
                    String value) {
                // Rejects null with NullPointerException before touching the presence bit, so a
                // failed call leaves the builder unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;

                return this;
            }
            public Builder clearName() {
                // Drops bit 0x2 and restores the "" default read from the default instance.
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                return this;
            }
            public Builder setNameBytes(
                    ByteString value) {
                // Accepts any bytes, including invalid UTF-8, and marks name present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;

                return this;
            }

            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            private Object image_ = "";
            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            @Override
            public boolean hasImage() {
                // Reads bit 0x4 of the builder's own bits, independent of any message built
                // earlier.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            @Override
            public String getImage() {
                // Decodes bytes to a String and caches it even if the bytes were not valid UTF-8.
                Object ref = image_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    image_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            @Override
            public ByteString getImageBytes() {
                // Converts a String to bytes and caches them in image_.
                Object ref = image_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    image_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            public Builder setImage(
                    String value) {
                // Null check happens first; after that the image is marked present even when it is
                // the empty string.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                image_ = value;

                return this;
            }
            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            public Builder clearImage() {
                // Unsets the image and restores its default from the default instance.
                bitField0_ = (bitField0_ & ~0x00000004);
                image_ = getDefaultInstance().getImage();
                return this;
            }
            /**
             * <pre>
             * 账号头像
             * </pre>
             *
             * <code>optional string image = 3;</code>
             */
            public Builder setImageBytes(
                    ByteString value) {
                // Bytes are stored as given, with no UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                image_ = value;

                return this;
            }

            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            private Object summary_ = "";
            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            @Override
            public boolean hasSummary() {
                // Checks bit 0x8, the summary presence bit.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            @Override
            public String getSummary() {
                // Decodes and caches summary_ as a String regardless of UTF-8 validity.
                Object ref = summary_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    summary_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            @Override
            public ByteString getSummaryBytes() {
                // Encodes the summary once and keeps the bytes for later reads.
                Object ref = summary_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    summary_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            public Builder setSummary(
                    String value) {
                // Throws NullPointerException for null; otherwise marks summary present with bit
                // 0x8.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                summary_ = value;

                return this;
            }
            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            public Builder clearSummary() {
                // Removes bit 0x8 and restores the "" default.
                bitField0_ = (bitField0_ & ~0x00000008);
                summary_ = getDefaultInstance().getSummary();
                return this;
            }
            /**
             * <pre>
             * 账号简介
             * </pre>
             *
             * <code>optional string summary = 4;</code>
             */
            public Builder setSummaryBytes(
                    ByteString value) {
                // Marks summary present and stores the raw bytes, decoding only on read.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                summary_ = value;

                return this;
            }

            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            private Object verify_ = "";
            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            @Override
            public boolean hasVerify() {
                // Checks bit 0x10 for verify.
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            @Override
            public String getVerify() {
                // Decodes bytes to text and always caches the result, as the other builder string
                // getters do.
                Object ref = verify_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    verify_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            @Override
            public ByteString getVerifyBytes() {
                // Returns the bytes, encoding and caching a stored String first.
                Object ref = verify_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    verify_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            public Builder setVerify(
                    String value) {
                // Null is rejected; any non-null String, including "", marks verify present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                verify_ = value;

                return this;
            }
            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            public Builder clearVerify() {
                // Unsets verify and restores its "" default from the default instance.
                bitField0_ = (bitField0_ & ~0x00000010);
                verify_ = getDefaultInstance().getVerify();
                return this;
            }
            /**
             * <pre>
             * 认证信息
             * </pre>
             *
             * <code>optional string verify = 5;</code>
             */
            public Builder setVerifyBytes(
                    ByteString value) {
                // Stores raw bytes and sets bit 0x10.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                verify_ = value;

                return this;
            }

            private int videos_;
            @Override
            public boolean hasVideos() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            @Override
            public int getVideos() {
                return videos_;
            }
            /**
             * Any int, including 0 or a negative value, marks the field present, so it will be
             * written.
             */
            public Builder setVideos(int value) {
                bitField0_ |= 0x00000020;
                videos_ = value;

                return this;
            }
            public Builder clearVideos() {
                // Drops bit 0x20 and resets the value to 0 so reads match an unset field.
                bitField0_ = (bitField0_ & ~0x00000020);
                videos_ = 0;
                return this;
            }

            private int followers_;
            @Override
            public boolean hasFollowers() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            @Override
            public int getFollowers() {
                return followers_;
            }
            /**
             * Marks followers present with bit 0x40 whatever the value.
             */
            public Builder setFollowers(int value) {
                bitField0_ |= 0x00000040;
                followers_ = value;

                return this;
            }
            /**
             * Restores followers to 0 and clears bit 0x40.
             */
            public Builder clearFollowers() {
                bitField0_ = (bitField0_ & ~0x00000040);
                followers_ = 0;
                return this;
            }

            private long views_;
            @Override
            public boolean hasViews() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            @Override
            public long getViews() {
                return views_;
            }
            /**
             * Stores any long and sets bit 0x80.
             */
            public Builder setViews(long value) {
                bitField0_ |= 0x00000080;
                views_ = value;

                return this;
            }
            /**
             * Clears bit 0x80 and resets views to 0.
             */
            public Builder clearViews() {
                bitField0_ = (bitField0_ & ~0x00000080);
                views_ = 0L;
                return this;
            }

            private long shares_;
            @Override
            public boolean hasShares() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            @Override
            public long getShares() {
                return shares_;
            }
            /**
             * Stores any long and sets bit 0x100.
             */
            public Builder setShares(long value) {
                bitField0_ |= 0x00000100;
                shares_ = value;

                return this;
            }
            /**
             * Clears bit 0x100 and resets shares to 0.
             */
            public Builder clearShares() {
                bitField0_ = (bitField0_ & ~0x00000100);
                shares_ = 0L;
                return this;
            }

            private boolean followStatus_;
            @Override
            public boolean hasFollowStatus() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            @Override
            public boolean getFollowStatus() {
                return followStatus_;
            }
            /**
             * Setting false still marks the field present, so false is written explicitly rather
             * than omitted.
             */
            public Builder setFollowStatus(boolean value) {
                bitField0_ |= 0x00000200;
                followStatus_ = value;

                return this;
            }
            /**
             * Clears bit 0x200 and restores false.
             */
            public Builder clearFollowStatus() {
                bitField0_ = (bitField0_ & ~0x00000200);
                followStatus_ = false;
                return this;
            }

            private boolean off_;
            @Override
            public boolean hasOff() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            @Override
            public boolean getOff() {
                return off_;
            }
            /**
             * Like setFollowStatus, it marks the field present with bit 0x400 even for false.
             */
            public Builder setOff(boolean value) {
                bitField0_ |= 0x00000400;
                off_ = value;

                return this;
            }
            /**
             * Clears bit 0x400 and restores false.
             */
            public Builder clearOff() {
                bitField0_ = (bitField0_ & ~0x00000400);
                off_ = false;
                return this;
            }

            /**
             * Private factory used by newBuilder and clone.
             */
            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Resets any state kept by the superclass first, then each field value along with
                // its presence bit, leaving the builder as if newly created.
                super.clear();
                mediaId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                image_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                summary_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                verify_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                videos_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                followers_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                views_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                shares_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000100);
                followStatus_ = false;
                bitField0_ = (bitField0_ & ~0x00000200);
                off_ = false;
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }

            @Override
            public Builder clone() {
                // Snapshots the current state with buildPartial and merges it into a fresh
                // builder. Because buildPartial copies every set bit, the copy has the same fields
                // marked present.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public VideoMediaInfo getDefaultInstanceForType() {
                return VideoMediaInfo.getDefaultInstance();
            }

            @Override
            public VideoMediaInfo build() {
                // This message has no required fields, so isInitialized is always true and build
                // does not throw here; it returns the same result as buildPartial.
                VideoMediaInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public VideoMediaInfo buildPartial() {
                // Every value is copied whether or not its bit is set, but only set bits are
                // carried over. An unset field keeps its value in the result yet reports has false
                // and is not written. Later changes to the builder do not affect the returned
                // message.
                VideoMediaInfo result = new VideoMediaInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.mediaId_ = mediaId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.image_ = image_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.summary_ = summary_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.verify_ = verify_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.videos_ = videos_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.followers_ = followers_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.views_ = views_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.shares_ = shares_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.followStatus_ = followStatus_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.off_ = off_;
                // Written after all values are copied; the result then has exactly the builder's
                // 11 low bits.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(VideoMediaInfo other) {
                // The default instance has no bits set, so merging it would change nothing; the
                // identity check returns at once.
                if (other == VideoMediaInfo.getDefaultInstance()) return this;
                if (other.hasMediaId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the stored object as is, String or ByteString, without the setter's
                    // null check or any conversion.
                    mediaId_ = other.mediaId_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;

                }
                if (other.hasImage()) {
                    bitField0_ |= 0x00000004;
                    image_ = other.image_;

                }
                if (other.hasSummary()) {
                    bitField0_ |= 0x00000008;
                    summary_ = other.summary_;

                }
                if (other.hasVerify()) {
                    bitField0_ |= 0x00000010;
                    verify_ = other.verify_;

                }
                if (other.hasVideos()) {
                    // Numeric and boolean fields go through their setters, which also set the
                    // presence bit. Fields unset in other leave this builder's values alone: a
                    // builder with name "a" and views 5, merged with a message holding only views
                    // 9, ends with name "a" and views 9.
                    setVideos(other.getVideos());
                }
                if (other.hasFollowers()) {
                    setFollowers(other.getFollowers());
                }
                if (other.hasViews()) {
                    setViews(other.getViews());
                }
                if (other.hasShares()) {
                    setShares(other.getShares());
                }
                if (other.hasFollowStatus()) {
                    setFollowStatus(other.getFollowStatus());
                }
                if (other.hasOff()) {
                    setOff(other.getOff());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // The message has no required fields, so the builder always reports initialized.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a separate message, then merges it into this builder. If parsing fails,
                // the catch takes the partial message from the exception and the finally merges it
                // before the exception propagates, so fields read before the error are kept.
                VideoMediaInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VideoMediaInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        @Override
        public Parser<VideoMediaInfo> getParserForType() {
            // Returns the shared static parser used by every parseFrom overload.
            return PARSER;
        }

        /**
         * Parser shared by all parse methods; parsePartialFrom runs the stream constructor
         * directly, and the AbstractParser methods add source handling on top.
         */
        public static Parser<VideoMediaInfo> PARSER = new AbstractParser<VideoMediaInfo>() {
            @Override
            public VideoMediaInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new VideoMediaInfo(input, extensionRegistry);
            }
        };

        static {
            // Runs after PARSER is initialized, because static initializers run in source order.
            // The noInit constructor leaves fields null, so initFields must follow to give the
            // default instance "" and 0 values with no presence bits set.
            defaultInstance = new VideoMediaInfo(true);
            defaultInstance.initFields();
        }
    }
}
