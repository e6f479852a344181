package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.i;
import com.google.protobuf.j;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the feed-list message types.
 */
public final class PbFeedList {

    /**
     * Article message written in field-number order. Optional fields are gated by presence bits,
     * and repeated fields by list size.
     */
    public static final class Article extends GeneratedMessageLite implements ArticleOrBuilder {
        /**
         * Shared parser behind every parseFrom and parseDelimitedFrom overload. Each parse builds
         * a new Article from the given input.
         */
        public static n<Article> PARSER = new com.google.protobuf.b<Article>() {
            @Override
            public Article parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Article(input, extensionRegistry);
            }
        };

        /**
         * Presence flags for optional scalar, text and message fields, one bit each in field
         * order, from field 1 at 0x00000001 to field 37 at 0x80000000. Repeated fields take no
         * bit, so bit positions drift from field numbers: field 7 uses 0x00000010 because fields 5
         * and 6 are repeated.
         */
        private int bitField0_;
        /**
         * Continues the flags once bitField0_ is full: field 38 takes 0x00000001 here, up to field
         * 66 at 0x01000000.
         */
        private int bitField1_;

        private j images_;

        private j category_;

        private int contentType_;

        private int publishTime_;

        private int cmtCnt_;

        private int likeCnt_;

        private int dislikeCnt_;

        private int viewCnt_;

        private int shareCnt_;

        private int cmtEnabled_;

        private int enableFeedback_;

        private int styleType_;

        private List<Video> videos_;

        private List<Hyperlink> hyperlinks_;

        private int adTypeCode_;
        private int cmtNumShowType_;

        private List<ImageObj> imageObjs_;

        private boolean isLike_;

        private boolean isDislike_;

        private int rating_;

        private Column column_;

        private List<Corner> corner_;

        private List<LabelObj> leftLabels_;

        private List<LabelObj> rightLabels_;

        private LabelObj downloadLabel_;

        private int validTime_;

        private int titleSn_;

        private List<ReasonObj> filterWords_;

        private int pkgSize_;

        private int score_;

        private int nativeSlides_;

        private LabelObj viewLabel_;

        private int exposeType_;

        private int openAppDetail_;

        private Medium medium_;

        private ImageObj headImg_;

        /**
         * -1 marks the size as not yet computed. Any other value is returned as is by
         * getSerializedSize.
         */
        private int memoizedSerializedSize = -1;


        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The size is computed and cached before any byte is written. Every field below must
            // be tested with the same bit and field number in getSerializedSize, or the cached
            // size will not match what is written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getTitleBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getUrlBytes());
            }
            // Repeated fields have no presence bit. An empty list writes nothing, and each element
            // goes out as its own field-5 entry in list order.
            for (int i = 0; i < images_.size(); i++) {
                output.a(5, images_.iy(i));
            }
            for (int i = 0; i < category_.size(); i++) {
                output.a(6, category_.iy(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(7, getSourceNameBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(8, getTitleIconBytes());
            }

            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.aC(9, contentType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(10, getEditorNicknameBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.aC(11, publishTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.a(12, getElapseTimeBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.aC(13, cmtCnt_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.aC(14, likeCnt_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.aC(15, dislikeCnt_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.aC(16, viewCnt_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.aC(17, shareCnt_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.a(18, getCmtUrlBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.aC(19, cmtEnabled_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.aC(20, enableFeedback_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.a(21, getFeedbackUrlBytes());
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.aC(22, styleType_);
            }
            // Each video is its own field-23 entry, and the list order is the order on the wire.
            for (int i = 0; i < videos_.size(); i++) {
                output.a(23, videos_.get(i));
            }

            for (int i = 0; i < hyperlinks_.size(); i++) {
                output.a(24, hyperlinks_.get(i));
            }


            // Field 25 uses bit 20, not bit 24, because the repeated fields 5, 6, 23 and 24 before
            // it take no bit.
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.a(25, getLabelBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.a(26, getPageIdBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.aC(27, adTypeCode_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.a(28, getAdThirdpartyExposeUrlBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.a(29, getAdThirdpartyclickUrlBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.a(30, getTransparentBytes());
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.aC(31, cmtNumShowType_);
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                output.a(32, getSourceBytes());
            }

            for (int i = 0; i < imageObjs_.size(); i++) {
                output.a(33, imageObjs_.get(i));
            }

            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                output.a(34, getAbstractBytes());
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                // Boolean fields 35 and 36 are gated only by their bits, so a false value with its
                // bit set is still written.
                output.u(35, isLike_);
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                output.u(36, isDislike_);
            }
            // 0x80000000 is the sign bit, so bitField0_ is negative whenever field 37 is set. The
            // test still holds because both sides of the comparison are the same int value.
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                output.a(37, getDislikeReasonsBytes());
            }

            // Fields from 38 on take their presence bits from bitField1_.
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.a(38, getStatisticsNameBytes());
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.a(39, getAdMultiThirdpartyExposeUrlBytes());
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.a(40, getAdMultiThirdpartyclickUrlBytes());
            }


            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.a(41, getLabelColourBytes());
            }

            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.a(42, getPkgBytes());
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                output.a(43, getThirdpartyExposeUrlBytes());
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                output.aC(44, rating_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                // Message field 45 is written only when its bit is set, so column_ is not read
                // here otherwise.
                output.a(45, column_);
            }

            for (int i = 0; i < corner_.size(); i++) {
                output.a(46, corner_.get(i));
            }

            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                output.a(47, getMaskBytes());
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                output.a(48, getPkgNameBytes());
            }

            for (int i = 0; i < leftLabels_.size(); i++) {
                output.a(49, leftLabels_.get(i));
            }

            for (int i = 0; i < rightLabels_.size(); i++) {
                output.a(50, rightLabels_.get(i));
            }


            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                output.a(51, getStatCodeBytes());
            }

            if (((bitField1_ & 0x00000800) == 0x00000800)) {
                output.a(52, downloadLabel_);
            }

            if (((bitField1_ & 0x00001000) == 0x00001000)) {
                output.aC(53, validTime_);
            }

            if (((bitField1_ & 0x00002000) == 0x00002000)) {
                output.aC(54, titleSn_);
            }

            for (int i = 0; i < filterWords_.size(); i++) {
                output.a(55, filterWords_.get(i));
            }

            if (((bitField1_ & 0x00004000) == 0x00004000)) {
                output.a(56, getDeeplinkBytes());
            }

            if (((bitField1_ & 0x00008000) == 0x00008000)) {
                output.aC(57, pkgSize_);
            }

            if (((bitField1_ & 0x00010000) == 0x00010000)) {
                output.aC(58, score_);
            }

            if (((bitField1_ & 0x00020000) == 0x0020000)) {
                output.aC(59, nativeSlides_);
            }

            if (((bitField1_ & 0x00040000) == 0x0040000)) {
                output.a(60, viewLabel_);
            }

            if (((bitField1_ & 0x00080000) == 0x0080000)) {
                output.aC(61, exposeType_);
            }

            if (((bitField1_ & 0x00100000) == 0x0100000)) {
                output.aC(62, openAppDetail_);
            }

            if (((bitField1_ & 0x00200000) == 0x0200000)) {
                output.a(63, getBarStyleBytes());
            }

            if (((bitField1_ & 0x00400000) == 0x0400000)) {
                output.a(64, getInstantAppLinkBytes());
            }

            if (((bitField1_ & 0x00800000) == 0x00800000)) {
                output.a(65, medium_);
            }

            if (((bitField1_ & 0x01000000) == 0x01000000)) {
                output.a(66, headImg_);
            }
        }


        @Override
        public int getSerializedSize() {
            // Once cached, the size is never recomputed. This relies on the fields staying
            // unchanged after the first call to writeTo or getSerializedSize.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // The total is summed fresh from zero. Each field below must be counted under the same
            // bit test as in writeTo.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, getTitleBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(4, getUrlBytes());
            }

            {
                // This block is scoped so that each repeated text field keeps its own dataSize.
                int dataSize = 0;
                for (int i = 0; i < images_.size(); i++) {
                    dataSize += CodedOutputStream
                            .b(images_.iy(i));
                }
                size += dataSize;
                // The tag for field 5 is one byte, (5 << 3) | 2 = 42, which is below 128, so
                // exactly one byte per element is added on top of the element data. Three images
                // add 3 tag bytes here.
                size += 1 * getImagesList().size();
            }

            {
                int dataSize = 0;
                for (int i = 0; i < category_.size(); i++) {
                    dataSize += CodedOutputStream
                            .b(category_.iy(i));
                }
                size += dataSize;
                // Same rule for field 6: (6 << 3) | 2 = 50 fits in one byte, so each category
                // entry adds exactly one tag byte.
                size += 1 * getCategoryList().size();
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .b(7, getSourceNameBytes());
            }

            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .b(8, getTitleIconBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .aD(9, contentType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .b(10, getEditorNicknameBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .aD(11, publishTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .b(12, getElapseTimeBytes());
            }

            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .aD(13, cmtCnt_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .aD(14, likeCnt_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .aD(15, dislikeCnt_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .aD(16, viewCnt_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .aD(17, shareCnt_);
            }

            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .b(18, getCmtUrlBytes());
            }

            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .aD(19, cmtEnabled_);
            }

            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .aD(20, enableFeedback_);
            }

            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .b(21, getFeedbackUrlBytes());
            }

            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .aD(22, styleType_);
            }
            for (int i = 0; i < videos_.size(); i++) {
                size += CodedOutputStream
                        .b(23, videos_.get(i));
            }

            for (int i = 0; i < hyperlinks_.size(); i++) {
                size += CodedOutputStream
                        .b(24, hyperlinks_.get(i));
            }

            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream
                        .b(25, getLabelBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream
                        .b(26, getPageIdBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += CodedOutputStream
                        .aD(27, adTypeCode_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += CodedOutputStream
                        .b(28, getAdThirdpartyExposeUrlBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += CodedOutputStream
                        .b(29, getAdThirdpartyclickUrlBytes());
            }

            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += CodedOutputStream
                        .b(30, getTransparentBytes());
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += CodedOutputStream
                        .aD(31, cmtNumShowType_);
            }

            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                size += CodedOutputStream
                        .b(32, getSourceBytes());
            }
            for (int i = 0; i < imageObjs_.size(); i++) {
                size += CodedOutputStream
                        .b(33, imageObjs_.get(i));
            }

            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += CodedOutputStream
                        .b(34, getAbstractBytes());
            }

            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += CodedOutputStream
                        .v(35, isLike_);
            }

            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += CodedOutputStream
                        .v(36, isDislike_);
            }

            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += CodedOutputStream
                        .b(37, getDislikeReasonsBytes());
            }

            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(38, getStatisticsNameBytes());
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(39, getAdMultiThirdpartyExposeUrlBytes());
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(40, getAdMultiThirdpartyclickUrlBytes());
            }

            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(41, getLabelColourBytes());
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .b(42, getPkgBytes());
            }

            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.b(43, getThirdpartyExposeUrlBytes());
            }

            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.aD(44, rating_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.b(45, column_);
            }
            for (int i = 0; i < corner_.size(); i++) {
                size += CodedOutputStream.b(46, corner_.get(i));
            }

            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.b(47, getMaskBytes());
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.b(48, getPkgNameBytes());
            }

            for (int i = 0; i < leftLabels_.size(); i++) {
                size += CodedOutputStream.b(49, leftLabels_.get(i));
            }

            for (int i = 0; i < rightLabels_.size(); i++) {
                size += CodedOutputStream.b(50, rightLabels_.get(i));
            }

            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.b(51, getStatCodeBytes());
            }
            if (((bitField1_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.b(52, downloadLabel_);
            }

            if (((bitField1_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.aD(53, validTime_);
            }


            if (((bitField1_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream.aD(54, titleSn_);
            }

            for (int i = 0; i < filterWords_.size(); i++) {
                size += CodedOutputStream.b(55, filterWords_.get(i));
            }

            if (((bitField1_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.b(56, getDeeplinkBytes());
            }

            if (((bitField1_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.aD(57, pkgSize_);
            }


            if (((bitField1_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.aD(58, score_);
            }

            if (((bitField1_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.aD(59, nativeSlides_);
            }

            if (((bitField1_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.b(60, viewLabel_);
            }

            if (((bitField1_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream.aD(61, exposeType_);
            }

            if (((bitField1_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream.aD(62, openAppDetail_);
            }

            if (((bitField1_ & 0x00200000) == 0x0200000)) {
                size += CodedOutputStream
                        .b(63, getBarStyleBytes());
            }

            if (((bitField1_ & 0x00400000) == 0x0400000)) {
                size += CodedOutputStream.b(64, getInstantAppLinkBytes());
            }

            if (((bitField1_ & 0x00800000) == 0x00800000)) {
                size += CodedOutputStream.b(65, medium_);
            }

            if (((bitField1_ & 0x01000000) == 0x01000000)) {
                size += CodedOutputStream.b(66, headImg_);
            }

            // The total is stored so that later writeTo calls and size queries reuse it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization calls this hook, and the replacement object comes from the
         * superclass.
         */
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }


        /**
         * All parse overloads delegate to PARSER and throw InvalidProtocolBufferException on
         * malformed input.
         */
        public static Article parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Article parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Article parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Article parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Article parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Article parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a length prefix before the message, so several Articles can follow one another on
         * one stream.
         */
        public static Article parseDelimitedFrom(InputStream in)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(in);
        }

        public static Article parseDelimitedFrom(
                InputStream in,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(in, extensionRegistry);
        }

        public static Article parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Article parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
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
         * The builder starts empty and takes the prototype's values by merge.
         */
        public static Builder newBuilder(Article prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Article. It carries three flag words where the message carries
         * two.
         */
        public static final class Builder extends GeneratedMessageLite.a implements ArticleOrBuilder {
            private int bitField0_;
            private int bitField1_;
            private int bitField2_;
            /**
             * Text fields start as "", so an unset field reads as empty, never null.
             */
            private Object id_ = "";
            private Object statisticsid_ = "";
            private Object title_ = "";
            private Object url_ = "";
            private j images_ = i.buQ;
            private j category_ = i.buQ;
            private Object sourceName_ = "";
            private Object titleIcon_ = "";
            /**
             * Numeric and boolean fields start at 0 and false.
             */
            private int contentType_;
            private Object editorNickname_ = "";
            private int publishTime_;
            private Object elapseTime_ = "";
            private int cmtCnt_;
            private int likeCnt_;
            private int dislikeCnt_ ;
            private int viewCnt_;
            private int shareCnt_;
            private Object cmtUrl_ = "";
            private int cmtEnabled_;
            private int enableFeedback_;
            private Object feedbackUrl_ = "";
            private int styleType_;
            /**
             * Lists start as the immutable Collections.emptyList(). A call to add on it throws
             * UnsupportedOperationException, so a mutable list has to take its place before the
             * first element is added.
             */
            private List<Video> videos_ = Collections.emptyList();
            private List<Hyperlink> hyperlinks_ = Collections.emptyList();

            private Object label_ = "";
            private Object pageId_ = "";
            private int adTypeCode_;
            private Object adThirdpartyExposeUrl_ = "";
            private Object adThirdpartyclickUrl_ = "";
            private Object transparent_ = "";
            private int cmtNumShowType_;
            private Object source_ = "";
            private List<ImageObj> imageObjs_ = Collections.emptyList();
            private Object abstract_ = "";
            private boolean isLike_;
            private boolean isDislike_;
            private Object dislikeReasons_ = "";
            private Object statisticsName_ = "";
            private Object adMultiThirdpartyExposeUrl_ = "";
            private Object adMultiThirdpartyclickUrl_ = "";
            private Object labelColour_ = "";
            private Object pkg_ = "";
            private Object thirdpartyExposeUrl_ = "";
            private int rating_;

            /**
             * Message fields start at the default instance, so reading an unset column gives an
             * empty Column, never null.
             */
            private Column column_ = Column.getDefaultInstance();
            private int validTime_ ;
            private int titleSn_ ;
            private int pkgSize_;
            private int score_;
            private int nativeSlides_;
            private int exposeType_;
            private int openAppDetail_;
    }
  }
}
