package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

/**
 * Holds the feed list message types; the outer class keeps no state of its own.
 */
public final class PbFeedList {

    /**
     * Read access shared by VideoQuality and its builder: each has* method tells whether that
     * field was present, and the matching get* returns its value.
     */
    public interface VideoQualityOrBuilder
            extends m {

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.c
        getUrlBytes();

        boolean hasQuality();

        int getQuality();

        boolean hasTotalBytes();

        int getTotalBytes();
    }

    public interface TrackOrBuilder
            extends m {

        boolean hasType();

        int getType();

        boolean hasUrls();

        String getUrls();

        com.google.protobuf.c
                getUrlsBytes();
    }

    /**
     * One parsed video entry. All fields are set in the parsing constructor and the two lists are
     * wrapped read-only, so nothing changes afterwards; isInitialized and getSerializedSize rely
     * on that to cache their results.
     */
    public static final class Video extends
            GeneratedMessageLite
            implements VideoOrBuilder {

        // Reads tagged fields until the end of input or a field that cannot be skipped.
        private Video(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults go in first, so any field missing from the input reads as "", 0 or an empty
            // list rather than null.
            initFields();
            // Records which repeated lists this parse has allocated. Its bits are independent of
            // bitField0_: 0x80 here means tracking_ was allocated, while 0x80 in bitField0_ is
            // webOpen's presence bit. The same holds for 0x200, which means quality_ here and
            // fullVideoTitle there.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.Jx();
                    switch (tag) {
                        // No field number is 0, so a tag of 0 cannot be a real field and is taken
                        // as the end of the message.
                        case 0:
                            done = true;
                            break;
                        // Tags not matched below go to parseUnknownField, and a false result stops
                        // the loop with what was read so far. Placing default first does not
                        // change which case matches.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Each case value is the field number times 8 plus the wire type. For
                        // example, 10 = 1*8+2 is field 1 as length-delimited, and 16 = 2*8+0 is
                        // field 2 as varint.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            url_ = input.JF();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            length_ = input.JB();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            image_ = input.JF();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            viewCnt_ = input.JB();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            thirdpartyExposeUrl_ = input.JF();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            wide_ = input.JB();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            autoPlay_ = input.JB();
                            break;
                        }
                        case 66: {
                            // 66 = 8*8+2. The list still holds the shared empty list from
                            // initFields, so the first element replaces it with a fresh ArrayList,
                            // and later elements append to that list.
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                tracking_ = new java.util.ArrayList<Track>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            tracking_.add(input.a(Track.PARSER, extensionRegistry));
                            break;
                        }
                        case 72: {
                            // 72 = 9*8+0. webOpen gets presence bit 0x80 rather than 0x100 because
                            // repeated fields take no presence bit, so later scalars are numbered
                            // one lower.
                            bitField0_ |= 0x00000080;
                            webOpen_ = input.JB();
                            break;
                        }
                        case 82: {
                            // 82 = 10*8+2. This uses the same lazy allocation as tracking_,
                            // flagged by 0x200 in the local mask.
                            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                                quality_ = new java.util.ArrayList<VideoQuality>();
                                mutable_bitField0_ |= 0x00000200;
                            }
                            quality_.add(input.a(VideoQuality.PARSER, extensionRegistry));
                            break;
                        }
                        case 90: {
                            // 90 = 11*8+2. factor takes bit 0x100, two places behind its field
                            // number, because fields 8 and 10 are repeated.
                            bitField0_ |= 0x00000100;
                            factor_ = input.JF();
                            break;
                        }
                        case 98: {
                            bitField0_ |= 0x00000200;
                            fullVideoTitle_ = input.JF();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 0x00000400;
                            fullVideoDesc_ = input.JF();
                            break;
                        }
                        case 114: {
                            bitField0_ |= 0x00000800;
                            fullVideoWebUrl_ = input.JF();
                            break;
                        }
                        case 122: {
                            bitField0_ |= 0x00001000;
                            fullVideoAppLink_ = input.JF();
                            break;
                        }
                        case 128: {
                            // 128 = 16*8+0 and 136 = 17*8+0. These two tags no longer fit in one
                            // varint byte, unlike the lower ones.
                            bitField0_ |= 0x00002000;
                            videoWidth_ = input.JB();
                            break;
                        }
                        case 136: {
                            bitField0_ |= 0x00004000;
                            videoHeight_ = input.JB();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so a caller can inspect
                // what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rewrapped, so callers only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on success and failure alike, so even the unfinished message attached
                // to an exception exposes read-only lists. A list that was never allocated stays
                // the empty list from initFields.
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    tracking_ = java.util.Collections.unmodifiableList(tracking_);
                }
                if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                    quality_ = java.util.Collections.unmodifiableList(quality_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Every parseFrom overload below goes through this parser, which builds the message with
         * the parsing constructor.
         */
        public static n<Video> PARSER =
                new com.google.protobuf.b<Video>() {
                    @Override
                    public Video parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Video(input, extensionRegistry);
                    }
                };

        @Override
        public n<Video> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        /**
         * Holds either a String or a c value, and the two accessors below swap between them.
         */
        private Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The decoded String replaces the stored value only when this check on bs passes.
                // Otherwise the stored value stays a c, and each call converts again.
                if (bs.Jr()) {
                    url_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                // The converted value replaces the String, so the next getUrl takes the conversion
                // branch again.
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private int length_;
        public boolean hasLength() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getLength() {
            return length_;
        }

        /**
         * image_ and the other Object-typed string fields follow the same String-or-c swapping as
         * url_.
         */
        private Object image_;
        public boolean hasImage() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getImage() {
            Object ref = image_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    image_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getImageBytes() {
            Object ref = image_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                image_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private int viewCnt_;
        public boolean hasViewCnt() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getViewCnt() {
            return viewCnt_;
        }

        private Object thirdpartyExposeUrl_;
        public boolean hasThirdpartyExposeUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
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
        public com.google.protobuf.c
        getThirdpartyExposeUrlBytes() {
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

        private int wide_;
        public boolean hasWide() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public int getWide() {
            return wide_;
        }

        private int autoPlay_;
        public boolean hasAutoPlay() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getAutoPlay() {
            return autoPlay_;
        }

        /**
         * Either the empty list from initFields or the read-only list from the constructor, never
         * null. getTracking throws for an index outside 0..getTrackingCount()-1.
         */
        private java.util.List<Track> tracking_;
        public java.util.List<Track> getTrackingList() {
            return tracking_;
        }
        public java.util.List<? extends TrackOrBuilder>
        getTrackingOrBuilderList() {
            return tracking_;
        }
        public int getTrackingCount() {
            return tracking_.size();
        }
        public Track getTracking(int index) {
            return tracking_.get(index);
        }
        public TrackOrBuilder getTrackingOrBuilder(
                int index) {
            return tracking_.get(index);
        }

        private int webOpen_;
        public boolean hasWebOpen() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getWebOpen() {
            return webOpen_;
        }

        /**
         * Same rules as tracking_: never null, read-only, and indexed from 0 to
         * getQualityCount()-1.
         */
        private java.util.List<VideoQuality> quality_;
        public java.util.List<VideoQuality> getQualityList() {
            return quality_;
        }
        public java.util.List<? extends VideoQualityOrBuilder>
        getQualityOrBuilderList() {
            return quality_;
        }
        public int getQualityCount() {
            return quality_.size();
        }
        public VideoQuality getQuality(int index) {
            return quality_.get(index);
        }
        public VideoQualityOrBuilder getQualityOrBuilder(
                int index) {
            return quality_.get(index);
        }

        private Object factor_;
        public boolean hasFactor() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getFactor() {
            Object ref = factor_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    factor_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getFactorBytes() {
            Object ref = factor_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                factor_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object fullVideoTitle_;
        public boolean hasFullVideoTitle() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public String getFullVideoTitle() {
            Object ref = fullVideoTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    fullVideoTitle_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getFullVideoTitleBytes() {
            Object ref = fullVideoTitle_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                fullVideoTitle_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object fullVideoDesc_;
        public boolean hasFullVideoDesc() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public String getFullVideoDesc() {
            Object ref = fullVideoDesc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    fullVideoDesc_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getFullVideoDescBytes() {
            Object ref = fullVideoDesc_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                fullVideoDesc_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object fullVideoWebUrl_;
        public boolean hasFullVideoWebUrl() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public String getFullVideoWebUrl() {
            Object ref = fullVideoWebUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    fullVideoWebUrl_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getFullVideoWebUrlBytes() {
            Object ref = fullVideoWebUrl_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                fullVideoWebUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object fullVideoAppLink_;
        public boolean hasFullVideoAppLink() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public String getFullVideoAppLink() {
            Object ref = fullVideoAppLink_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    fullVideoAppLink_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getFullVideoAppLinkBytes() {
            Object ref = fullVideoAppLink_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                fullVideoAppLink_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private int videoWidth_;
        public boolean hasVideoWidth() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public int getVideoWidth() {
            return videoWidth_;
        }

        private int videoHeight_;
        public boolean hasVideoHeight() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public int getVideoHeight() {
            return videoHeight_;
        }

        /**
         * Values a field holds when its tag is absent. Only the has* methods tell an absent field
         * from one sent as 0 or "".
         */
        private void initFields() {
            url_ = "";
            length_ = 0;
            image_ = "";
            viewCnt_ = 0;
            thirdpartyExposeUrl_ = "";
            wide_ = 0;
            autoPlay_ = 0;
            tracking_ = java.util.Collections.emptyList();
            webOpen_ = 0;
            quality_ = java.util.Collections.emptyList();
            factor_ = "";
            fullVideoTitle_ = "";
            fullVideoDesc_ = "";
            fullVideoWebUrl_ = "";
            fullVideoAppLink_ = "";
            videoWidth_ = 0;
            videoHeight_ = 0;
        }
        /**
         * -1 means not yet computed, 0 means false and 1 means true. The cached answer stays valid
         * because the message never changes after construction.
         */
        private byte memoizedIsInitialized = -1;
        // url, length, image and viewCnt must be set; nested messages must be initialized too.
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLength()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasImage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasViewCnt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Nested messages are checked only after the required scalars pass; an empty list
            // always passes.
            for (int i = 0; i < getTrackingCount(); i++) {
                if (!getTracking(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getQualityCount(); i++) {
                if (!getQuality(i).isInitialized()) {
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
            // Sizes are computed and cached before writing; nested messages are written with a
            // length prefix, which needs their sizes.
            getSerializedSize();
            // Fields go out in field-number order, so the repeated fields 8 and 10 sit between
            // scalars. A scalar is written only when its presence bit is set, while every list
            // element is written regardless of bitField0_.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.aC(2, length_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getImageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, viewCnt_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getThirdpartyExposeUrlBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.aC(6, wide_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.aC(7, autoPlay_);
            }
            for (int i = 0; i < tracking_.size(); i++) {
                output.a(8, tracking_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.aC(9, webOpen_);
            }
            for (int i = 0; i < quality_.size(); i++) {
                output.a(10, quality_.get(i));
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.a(11, getFactorBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.a(12, getFullVideoTitleBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.a(13, getFullVideoDescBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.a(14, getFullVideoWebUrlBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.a(15, getFullVideoAppLinkBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.aC(16, videoWidth_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.aC(17, videoHeight_);
            }
        }

        /**
         * -1 marks a size not yet computed. The cached size stays valid because no field changes
         * after construction.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // This must count exactly the fields writeTo emits, under the same conditions, or the
            // cached size will disagree with the bytes actually written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(1, getUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(2, length_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(3, getImageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(4, viewCnt_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(5, getThirdpartyExposeUrlBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(6, wide_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(7, autoPlay_);
            }
            for (int i = 0; i < tracking_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .b(8, tracking_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(9, webOpen_);
            }
            for (int i = 0; i < quality_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .b(10, quality_.get(i));
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(11, getFactorBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(12, getFullVideoTitleBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(13, getFullVideoDescBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(14, getFullVideoWebUrlBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(15, getFullVideoAppLinkBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(16, videoWidth_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(17, videoHeight_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * These overloads differ only in input type and in whether an extension registry is
         * passed; all of them delegate to PARSER.
         */
        public static Video parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Video parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Video parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Video parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Video parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Video parseFrom(
                java.io.InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Video parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Video parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Video parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Video parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
    }

}
