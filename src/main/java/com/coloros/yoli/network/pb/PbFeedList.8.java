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

public final class PbFeedList {

    /**
     * Each scalar and string field has a hasX method, so an unset field can be told apart from one
     * set to its default value.
     */
    public interface ImageObjOrBuilder extends m {

        boolean hasName();
        String getName();
        com.google.protobuf.c
        getNameBytes();

        boolean hasImage();
        String getImage();
        com.google.protobuf.c
        getImageBytes();

        boolean hasUrl();
        String getUrl();
        com.google.protobuf.c
        getUrlBytes();

        boolean hasWidth();
        int getWidth();

        boolean hasHeight();
        int getHeight();

        boolean hasThirdpartyExposeUrl();
        String getThirdpartyExposeUrl();
        com.google.protobuf.c
        getThirdpartyExposeUrlBytes();
    }

    /**
     * firstLevels and secondLevelImgs are lists with count and index access. The other fields are
     * single values with presence checks.
     */
    public interface MultiLevelStyleOrBuilder extends m {
        boolean hasId();
        String getId();
        com.google.protobuf.c
        getIdBytes();

        boolean hasStatisticsid();
        String getStatisticsid();
        com.google.protobuf.c
        getStatisticsidBytes();

        boolean hasStatisticsName();
        String getStatisticsName();
        com.google.protobuf.c
        getStatisticsNameBytes();

        boolean hasStyleType();
        int getStyleType();

        boolean hasBackgroudImg();
        ImageObj getBackgroudImg();

        List<MultiFirstLevel>
        getFirstLevelsList();
        MultiFirstLevel getFirstLevels(int index);
        int getFirstLevelsCount();

        List<ImageObj>
        getSecondLevelImgsList();
        ImageObj getSecondLevelImgs(int index);
        int getSecondLevelImgsCount();
    }

    public static final class MultiLevelStyle extends GeneratedMessageLite
            implements MultiLevelStyleOrBuilder {

        /**
         * Every parseFrom and parseDelimitedFrom overload below goes through this parser, which
         * builds a new message from the input and registry.
         */
        public static n<MultiLevelStyle> PARSER =
                new com.google.protobuf.b<MultiLevelStyle>() {
                    @Override
                    public MultiLevelStyle parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new MultiLevelStyle(input, extensionRegistry);
                    }
                };

        /**
         * Presence bits: 0x01 id, 0x02 statisticsid, 0x04 statisticsName, 0x08 styleType, 0x10
         * backgroudImg. For example, 0x0B means id, statisticsid and styleType are set, so only
         * fields 1, 2 and 4 are written. The two lists have no bit; their length alone decides
         * what is written.
         */
        private int bitField0_;
        private Object id_;
        private Object statisticsid_;
        private Object statisticsName_;
        private int styleType_;
        private ImageObj backgroudImg_;
        private List<MultiFirstLevel> firstLevels_;

        private List<ImageObj> secondLevelImgs_;

        /**
         * This returns the field's own list; no copy is made here.
         */
        public List<? extends ImageObjOrBuilder>
        getSecondLevelImgsOrBuilderList() {
            return secondLevelImgs_;
        }
        public int getSecondLevelImgsCount() {
            return secondLevelImgs_.size();
        }
        public ImageObj getSecondLevelImgs(int index) {
            // Valid indexes are 0 to getSecondLevelImgsCount() - 1. Any other index makes List.get
            // throw IndexOutOfBoundsException.
            return secondLevelImgs_.get(index);
        }
        public ImageObjOrBuilder getSecondLevelImgsOrBuilder(
                int index) {
            return secondLevelImgs_.get(index);
        }

        /**
         * Defaults are set so getters never return null. The empty lists make both counts 0, so
         * the loops in isInitialized, writeTo and getSerializedSize do nothing.
         */
        private void initFields() {
            id_ = "";
            statisticsid_ = "";
            statisticsName_ = "";
            styleType_ = 0;
            backgroudImg_ = ImageObj.getDefaultInstance();
            firstLevels_ = Collections.emptyList();
            secondLevelImgs_ = Collections.emptyList();
        }
        /**
         * Cache with three states: -1 not checked yet, 0 false, 1 true. Once set, it is returned
         * without checking again.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // id, statisticsid, statisticsName and styleType must all be present. backgroudImg may
            // be absent, but if present it must itself pass. Every element of both lists must pass
            // too. The first failure caches 0 and returns.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStyleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasBackgroudImg()) {
                if (!getBackgroudImg().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getFirstLevelsCount(); i++) {
                if (!getFirstLevels(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getSecondLevelImgsCount(); i++) {
                if (!getSecondLevelImgs(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The returned size is discarded; the call only fills memoizedSerializedSize before
            // any field is written, so later calls return the stored value without recounting.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getStatisticsNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, styleType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, backgroudImg_);
            }
            // Each list element is written under its own field number (6 or 7), once per element
            // and in list order. An empty list writes nothing.
            for (int i = 0; i < firstLevels_.size(); i++) {
                output.a(6, firstLevels_.get(i));
            }
            for (int i = 0; i < secondLevelImgs_.size(); i++) {
                output.a(7, secondLevelImgs_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * -1 means not yet computed, since any real size is 0 or more. Fields are counted in the
         * same order and under the same bit tests as writeTo, so a change to one must be made to
         * both.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.b(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.b(3, getStatisticsNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.aD(4, styleType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.b(5, backgroudImg_);
            }
            for (int i = 0; i < firstLevels_.size(); i++) {
                size += CodedOutputStream.b(6, firstLevels_.get(i));
            }
            for (int i = 0; i < secondLevelImgs_.size(); i++) {
                size += CodedOutputStream.b(7, secondLevelImgs_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static MultiLevelStyle parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MultiLevelStyle parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MultiLevelStyle parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MultiLevelStyle parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MultiLevelStyle parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static MultiLevelStyle parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static MultiLevelStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static MultiLevelStyle parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static MultiLevelStyle parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static MultiLevelStyle parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from an empty builder and merges the prototype's fields into it.
         */
        public static Builder newBuilder(MultiLevelStyle prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
