package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holds the feed-list message types and their read-only interfaces.
 */
public final class PbFeedList {

    /**
     * Read-only view of a slide topic item; hasTitle and hasImage separate an unset field from its
     * default value.
     */
    public interface SlideTopicItemOrBuilder extends m {
        ImageObj getImage();

        String getTitle();

        com.google.protobuf.c getTitleBytes();

        boolean hasImage();

        boolean hasTitle();
    }

    /**
     * Here getTitle returns an ImageObj, unlike the String title of SlideTopicItemOrBuilder.
     */
    public interface SlideTopicStyleOrBuilder extends m {
        String getId();

        com.google.protobuf.c getIdBytes();

        SlideTopicItem getItems(int index);

        int getItemsCount();

        List<SlideTopicItem> getItemsList();

        ImageObj getMoreImage();

        LabelObj getMoreTitle();

        String getMoreUrl();

        com.google.protobuf.c getMoreUrlBytes();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyleType();

        ImageObj getTitle();

        boolean hasId();

        boolean hasMoreImage();

        boolean hasMoreTitle();

        boolean hasMoreUrl();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();

        boolean hasTitle();
    }

    /**
     * Message with five required fields (id, statisticsid, statisticsName, styleType, title),
     * three optional ones (moreTitle, moreImage, moreUrl) and a repeated items list.
     */
    public static final class SlideTopicStyle extends GeneratedMessageLite implements SlideTopicStyleOrBuilder {
        public static n<SlideTopicStyle> PARSER = new com.google.protobuf.b<SlideTopicStyle>() {
            @Override
            public SlideTopicStyle parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e registry) {
                return new SlideTopicStyle(input, registry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private List<SlideTopicItem> items_;
        private int bitField0_;
        private Object moreUrl_;
        private ImageObj moreImage_;
        private LabelObj moreTitle_;
        private ImageObj title_;
        private int styleType_;
        private Object statisticsName_;
        private Object statisticsid_;
        private Object id_;

        @Override
        public boolean hasMoreImage() {
            return ((this.bitField0_ & 64) == 64);
        }

        @Override
        public ImageObj getMoreImage() {
            return this.moreImage_;
        }

        @Override
        public boolean hasMoreUrl() {
            return ((this.bitField0_ & 128) == 128);
        }

        @Override
        public String getMoreUrl() {
            // moreUrl_ holds either a String or a com.google.protobuf.c; any other type would fail
            // the cast below.
            Object obj = this.moreUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            com.google.protobuf.c bytes = (com.google.protobuf.c) obj;
            String value = bytes.Jq();
            // Cache the decoded string only when the bytes are valid UTF-8
            if (bytes.Jr()) {
                this.moreUrl_ = value;
            }
            return value;
        }

        @Override
        public com.google.protobuf.c getMoreUrlBytes() {
            // Stores the byte form back into moreUrl_, so a later getMoreUrl starts from bytes
            // again.
            Object obj = this.moreUrl_;
            if (obj instanceof String) {
                obj = com.google.protobuf.c.dF((String) obj);
                this.moreUrl_ = obj;
            }
            return (com.google.protobuf.c) obj;
        }

        @Override
        public List<SlideTopicItem> getItemsList() {
            // Returns the internal list itself, not a copy.
            return this.items_;
        }

        public List<? extends SlideTopicItemOrBuilder> getItemsOrBuilderList() {
            return this.items_;
        }

        @Override
        public int getItemsCount() {
            return this.items_.size();
        }

        @Override
        public SlideTopicItem getItems(int i) {
            // An index outside 0 to getItemsCount() - 1 throws IndexOutOfBoundsException.
            return this.items_.get(i);
        }

        public SlideTopicItemOrBuilder getItemsOrBuilder(int i) {
            return this.items_.get(i);
        }

        /**
         * Absent fields read as these defaults, which is why hasX, not the getter, tells an unset
         * field apart from one set to "" or 0.
         */
        private void initFields() {
            this.id_ = "";
            this.statisticsid_ = "";
            this.statisticsName_ = "";
            this.styleType_ = 0;
            this.title_ = ImageObj.getDefaultInstance();
            this.moreTitle_ = LabelObj.getDefaultInstance();
            this.moreImage_ = ImageObj.getDefaultInstance();
            this.moreUrl_ = "";
            // Collections.emptyList() is immutable, so nothing can be added to this list in place.
            this.items_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            // -1 means unchecked, 0 failed, 1 passed; the first result is reused by every later
            // call.
            byte memoized = this.memoizedIsInitialized;
            if (memoized != -1) {
                return memoized == 1;
            } else {
                // id, statisticsid, statisticsName, styleType and title must all be present, and
                // title must itself be initialized.
                if (!hasId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStatisticsid()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStatisticsName()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStyleType()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasTitle()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!getTitle().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (hasMoreTitle() && !getMoreTitle().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (hasMoreImage() && !getMoreImage().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    // An empty items list passes; a single uninitialized item fails the whole
                    // message.
                    for (int i = 0; i < getItemsCount(); i++) {
                        if (!getItems(i).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Called only for its side effect of filling memoizedSerializedSize; the returned size
            // is not used here.
            getSerializedSize();
            // Presence bits map to fields in ascending order: 1 id (field 1), 2 statisticsid (2),
            // 4 statisticsName (3), 8 styleType (4), 16 title (5), 32 moreTitle (6), 64 moreImage
            // (7), 128 moreUrl (8). getSerializedSize must test the same bits, or the cached size
            // will disagree with the bytes written.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.a(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.a(2, getStatisticsidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.a(3, getStatisticsNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.aC(4, this.styleType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.a(5, this.title_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.a(6, this.moreTitle_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.a(7, this.moreImage_);
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.a(8, getMoreUrlBytes());
            }
            // Repeated field 9 has no presence bit; an empty list writes nothing, and items go out
            // in list order.
            for (int i = 0; i < this.items_.size(); i++) {
                codedOutputStream.a(9, this.items_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cache is never cleared, so it stays valid only while
            // the fields keep the values they had on the first call.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((this.bitField0_ & 1) == 1) {
                // i is still 0 here, so this amounts to plain assignment.
                i = 0 + CodedOutputStream.b(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.b(2, getStatisticsidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.b(3, getStatisticsNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i += CodedOutputStream.aD(4, this.styleType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                i += CodedOutputStream.b(5, this.title_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i += CodedOutputStream.b(6, this.moreTitle_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i += CodedOutputStream.b(7, this.moreImage_);
            }
            if ((this.bitField0_ & 128) == 128) {
                i += CodedOutputStream.b(8, getMoreUrlBytes());
            }
            for (int i2 = 0; i2 < this.items_.size(); i2++) {
                i += CodedOutputStream.b(9, this.items_.get(i2));
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static SlideTopicStyle parseFrom(com.google.protobuf.c bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static SlideTopicStyle parseFrom(com.google.protobuf.c bytes, com.google.protobuf.e registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, registry);
        }

        public static SlideTopicStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SlideTopicStyle parseFrom(byte[] data, com.google.protobuf.e registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, registry);
        }

        public static SlideTopicStyle parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static SlideTopicStyle parseFrom(InputStream inputStream, com.google.protobuf.e registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, registry);
        }

        public static SlideTopicStyle parseDelimitedFrom(InputStream inputStream)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static SlideTopicStyle parseDelimitedFrom(InputStream inputStream, com.google.protobuf.e registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, registry);
        }

        public static SlideTopicStyle parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static SlideTopicStyle parseFrom(com.google.protobuf.d input, com.google.protobuf.e registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, registry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Merges the given message's fields into a fresh builder; toBuilder relies on this to copy
         * the current values.
         */
        public static Builder newBuilder(SlideTopicStyle slideTopicStyle) {
            return newBuilder().mergeFrom(slideTopicStyle);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * The unchecked cast lets any Throwable, checked or not, leave a method that declares no
         * matching throws clause.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
