package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {
    public static final class Topic extends GeneratedMessageLite implements TopicOrBuilder {
        /**
         * Every static parseFrom and parseDelimitedFrom overload below goes through this parser.
         */
        public static n<Topic> PARSER = new com.google.protobuf.b<Topic>() {
            public Topic parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Topic(input, extensionRegistry);
            }
        };
        /**
         * -1 means "not computed yet". 0 cannot serve as that marker because a Topic with no
         * fields set has size 0.
         */
        private int memoizedSerializedSize = -1;
        private List<ReasonObj> filterWords_;
        /**
         * Presence bits for fields 1 to 18 only. Field 19, filterWords_, is a list and has no bit
         * here.
         */
        private int bitField0_;
        private Object dislikeReasons_;
        private Object labelColour_;
        private Object label_;
        private Column column_;
        private Object thirdpartyExposeUrl_;
        private Object statisticsName_;
        private Object intro_;
        private int styleType_;
        private int dislikeCnt_;
        private int likeCnt_;
        private Object topicIcon_;
        private Object titleIcon_;
        private Object image_;
        private Object url_;
        private Object topicTitle_;
        private Object title_;
        private Object statisticsid_;
        private Object id_;

        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and memoizes the size before any bytes are written. The returned value is
            // not used here.
            getSerializedSize();
            // Fields are written in ascending field number, and bit (n - 1) guards field n.
            // writeTo and getSerializedSize must test the same bits for the same fields, or the
            // cached size will not match the bytes written.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.a(1, getIdBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.a(2, getStatisticsidBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.a(3, getTitleBytes());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.a(4, getTopicTitleBytes());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.a(5, getUrlBytes());
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.a(6, getImageBytes());
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.a(7, getTitleIconBytes());
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.a(8, getTopicIconBytes());
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                output.aC(9, likeCnt_);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                output.aC(10, dislikeCnt_);
            }
            if ((bitField0_ & 0x00000400) == 0x00000400) {
                output.aC(11, styleType_);
            }
            if ((bitField0_ & 0x00000800) == 0x00000800) {
                output.a(12, getIntroBytes());
            }
            if ((bitField0_ & 0x00001000) == 0x00001000) {
                output.a(13, getStatisticsNameBytes());
            }
            if ((bitField0_ & 0x00002000) == 0x00002000) {
                output.a(14, getThirdpartyExposeUrlBytes());
            }
            if ((bitField0_ & 0x00004000) == 0x00004000) {
                output.a(15, column_);
            }
            if ((bitField0_ & 0x00008000) == 0x00008000) {
                output.a(16, getLabelBytes());
            }
            if ((bitField0_ & 0x00010000) == 0x00010000) {
                output.a(17, getLabelColourBytes());
            }
            if ((bitField0_ & 0x00020000) == 0x00020000) {
                output.a(18, getDislikeReasonsBytes());
            }
            // Every element is written as its own field 19 entry. An empty list writes nothing,
            // and filterWords_ must not be null.
            for (int i = 0; i < filterWords_.size(); i++) {
                output.a(19, filterWords_.get(i));
            }
        }

        public int getSerializedSize() {
            // The cache is never reset. The fields must therefore not change after the first call,
            // or later writes and sizes disagree.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.b(1, getIdBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.b(2, getStatisticsidBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.b(3, getTitleBytes());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.b(4, getTopicTitleBytes());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.b(5, getUrlBytes());
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.b(6, getImageBytes());
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream.b(7, getTitleIconBytes());
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputStream.b(8, getTopicIconBytes());
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputStream.aD(9, likeCnt_);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                size += CodedOutputStream.aD(10, dislikeCnt_);
            }
            if ((bitField0_ & 0x00000400) == 0x00000400) {
                size += CodedOutputStream.aD(11, styleType_);
            }
            if ((bitField0_ & 0x00000800) == 0x00000800) {
                size += CodedOutputStream.b(12, getIntroBytes());
            }
            if ((bitField0_ & 0x00001000) == 0x00001000) {
                size += CodedOutputStream.b(13, getStatisticsNameBytes());
            }
            if ((bitField0_ & 0x00002000) == 0x00002000) {
                size += CodedOutputStream.b(14, getThirdpartyExposeUrlBytes());
            }
            if ((bitField0_ & 0x00004000) == 0x00004000) {
                size += CodedOutputStream.b(15, column_);
            }
            if ((bitField0_ & 0x00008000) == 0x00008000) {
                size += CodedOutputStream.b(16, getLabelBytes());
            }
            if ((bitField0_ & 0x00010000) == 0x00010000) {
                size += CodedOutputStream.b(17, getLabelColourBytes());
            }
            if ((bitField0_ & 0x00020000) == 0x00020000) {
                size += CodedOutputStream.b(18, getDislikeReasonsBytes());
            }
            // Each element contributes its own size and field-19 tag. An empty list adds 0.
            for (int i = 0; i < filterWords_.size(); i++) {
                size += CodedOutputStream.b(19, filterWords_.get(i));
            }
            // Stored only after the full sum, so a throwing element size leaves the cache at -1.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization calls this to choose the object actually written. The replacement
         * comes from the superclass.
         */
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Topic parseFrom(com.google.protobuf.c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Topic parseFrom(com.google.protobuf.c data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Topic parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Topic parseFrom(byte[] data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Topic parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Topic parseFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Topic parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Topic parseDelimitedFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Topic parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Topic parseFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Only fields set in the prototype are copied. A non-empty filter list is shared by
         * reference, not copied.
         */
        public static Builder newBuilder(Topic prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Rethrows any throwable without the compiler requiring it to be declared.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends GeneratedMessageLite.a implements TopicOrBuilder {
            private Object id_ = "";
            private Object statisticsid_ = "";
            private Object title_ = "";
            private Object topicTitle_ = "";
            private Object url_ = "";
            private Object image_ = "";
            private Object titleIcon_ = "";
            private Object topicIcon_ = "";
            private int likeCnt_;
            private int dislikeCnt_;
            private int styleType_;
            private Object intro_ = "";
            private Object statisticsName_ = "";
            private Object thirdpartyExposeUrl_ = "";
            /**
             * A sub-message starts as the Column default instance, never null.
             */
            private Column column_ = com.coloros.yoli.network.pb.PbFeedList.Column.getDefaultInstance();
            private Object label_ = "";
            private Object labelColour_ = "";
            private Object dislikeReasons_ = "";
            /**
             * Starts as the shared immutable empty list, not owned by this builder. Bit 0x40000 is
             * clear.
             */
            private List<ReasonObj> filterWords_ =
                    Collections.emptyList();

            public l.a clear() {
                return clear_2();
            }

            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            public l.a clone_2() {
                return clone_4();
            }

            public Object clone() {
                return clone_4();
            }

            /**
             * Casts without a check: passing a message that is not a Topic throws
             * ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Topic) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                id_ = "";
                // Each value is reset together with its presence bit. Resetting only the value
                // would leave has...() returning true.
                bitField0_ = (bitField0_ & ~0x00000001);
                statisticsid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                topicTitle_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                image_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                titleIcon_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                topicIcon_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                likeCnt_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                dislikeCnt_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                styleType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                intro_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                statisticsName_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                thirdpartyExposeUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                column_ = com.coloros.yoli.network.pb.PbFeedList.Column.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00004000);
                label_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                labelColour_ = "";
                bitField0_ = (bitField0_ & ~0x00010000);
                dislikeReasons_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                filterWords_ = Collections.emptyList();
                // After clear, filterWords_ is the shared immutable empty list again and is no
                // longer owned.
                bitField0_ = (bitField0_ & ~0x00040000);
                return this;
            }

            public Builder clone_4() {
                // Copies through buildPartial. That also freezes filterWords_, so the original and
                // the clone share the list until one of them copies it to make a change.
                return create().mergeFrom(buildPartial());
            }

            public Topic getDefaultInstanceForType() {
                return Topic.getDefaultInstance();
            }

            public Topic build() {
                Topic result = buildPartial();
                // buildPartial performs no checks. Only this path rejects a Topic missing a
                // required field.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Topic buildPartial() {
                Topic result = new Topic(this);
                // The values below are copied whether or not their bit is set. An unset field
                // carries the builder's current value, which after clear is "", 0 or the Column
                // default instance.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x01) == 0x01)) {
                    to_bitField0_ |= 0x01;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x02) == 0x02)) {
                    to_bitField0_ |= 0x02;
                }
                result.statisticsid_ = statisticsid_;
                if (((from_bitField0_ & 0x04) == 0x04)) {
                    to_bitField0_ |= 0x04;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x08) == 0x08)) {
                    to_bitField0_ |= 0x08;
                }
                result.topicTitle_ = topicTitle_;
                if (((from_bitField0_ & 0x10) == 0x10)) {
                    to_bitField0_ |= 0x10;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x20) == 0x20)) {
                    to_bitField0_ |= 0x20;
                }
                result.image_ = image_;
                if (((from_bitField0_ & 0x40) == 0x40)) {
                    to_bitField0_ |= 0x40;
                }
                result.titleIcon_ = titleIcon_;
                if (((from_bitField0_ & 0x80) == 0x80)) {
                    to_bitField0_ |= 0x80;
                }
                result.topicIcon_ = topicIcon_;
                if (((from_bitField0_ & 0x100) == 0x100)) {
                    to_bitField0_ |= 0x100;
                }
                result.likeCnt_ = likeCnt_;
                if (((from_bitField0_ & 0x200) == 0x200)) {
                    to_bitField0_ |= 0x200;
                }
                result.dislikeCnt_ = dislikeCnt_;
                if (((from_bitField0_ & 0x400) == 0x400)) {
                    to_bitField0_ |= 0x400;
                }
                result.styleType_ = styleType_;
                if (((from_bitField0_ & 0x800) == 0x800)) {
                    to_bitField0_ |= 0x800;
                }
                result.intro_ = intro_;
                if (((from_bitField0_ & 0x1000) == 0x1000)) {
                    to_bitField0_ |= 0x1000;
                }
                result.statisticsName_ = statisticsName_;
                if (((from_bitField0_ & 0x2000) == 0x2000)) {
                    to_bitField0_ |= 0x2000;
                }
                result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                if (((from_bitField0_ & 0x4000) == 0x4000)) {
                    to_bitField0_ |= 0x4000;
                }
                result.column_ = column_;
                if (((from_bitField0_ & 0x8000) == 0x8000)) {
                    to_bitField0_ |= 0x8000;
                }
                result.label_ = label_;
                if (((from_bitField0_ & 0x10000) == 0x10000)) {
                    to_bitField0_ |= 0x10000;
                }
                result.labelColour_ = labelColour_;
                if (((from_bitField0_ & 0x20000) == 0x20000)) {
                    to_bitField0_ |= 0x20000;
                }
                result.dislikeReasons_ = dislikeReasons_;
                // The list-ownership bit 0x40000 is never copied into the message. The list is
                // wrapped unmodifiable and the builder gives up ownership, so the built Topic and
                // this builder share one list. Any later change through the builder must first
                // copy it. buildPartial therefore changes builder state.
                if (((bitField0_ & 0x00040000) == 0x00040000)) {
                    filterWords_ = Collections.unmodifiableList(filterWords_);
                    bitField0_ = (bitField0_ & ~0x00040000);
                }
                result.filterWords_ = filterWords_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Topic other) {
                // Compared by identity: merging the default instance is a no-op. An equal but
                // distinct empty Topic still runs every check below.
                if (other == Topic.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;
                }
                if (other.hasStatisticsid()) {
                    bitField0_ |= 0x00000002;
                    statisticsid_ = other.statisticsid_;
                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000004;
                    title_ = other.title_;
                }
                if (other.hasTopicTitle()) {
                    bitField0_ |= 0x00000008;
                    topicTitle_ = other.topicTitle_;
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000010;
                    url_ = other.url_;
                }
                if (other.hasImage()) {
                    bitField0_ |= 0x00000020;
                    image_ = other.image_;
                }
                if (other.hasTitleIcon()) {
                    bitField0_ |= 0x00000040;
                    titleIcon_ = other.titleIcon_;
                }
                if (other.hasTopicIcon()) {
                    bitField0_ |= 0x00000080;
                    topicIcon_ = other.topicIcon_;
                }
                // The int fields and column go through their setter or mergeColumn instead of
                // setting the bit inline like the string fields.
                if (other.hasLikeCnt()) {
                    setLikeCnt(other.getLikeCnt());
                }
                if (other.hasDislikeCnt()) {
                    setDislikeCnt(other.getDislikeCnt());
                }
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                if (other.hasIntro()) {
                    bitField0_ |= 0x00000800;
                    intro_ = other.intro_;
                }
                if (other.hasStatisticsName()) {
                    bitField0_ |= 0x00001000;
                    statisticsName_ = other.statisticsName_;
                }
                if (other.hasThirdpartyExposeUrl()) {
                    bitField0_ |= 0x00002000;
                    thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
                }
                // column is a nested message. It is handed to mergeColumn instead of replacing
                // column_ by plain assignment.
                if (other.hasColumn()) {
                    mergeColumn(other.getColumn());
                }
                if (other.hasLabel()) {
                    bitField0_ |= 0x00008000;
                    label_ = other.label_;
                }
                if (other.hasLabelColour()) {
                    bitField0_ |= 0x00010000;
                    labelColour_ = other.labelColour_;
                }
                if (other.hasDislikeReasons()) {
                    bitField0_ |= 0x00020000;
                    dislikeReasons_ = other.dislikeReasons_;
                }
                // Repeated field 19 has no presence bit; an empty list means absent. If this
                // builder has no words yet, it adopts the other message's list by reference and
                // marks it as not owned. Otherwise the other's elements are appended after the
                // existing ones, and duplicates are kept.
                if (!other.filterWords_.isEmpty()) {
                    if (filterWords_.isEmpty()) {
                        filterWords_ = other.filterWords_;
                        bitField0_ = (bitField0_ & ~0x00040000);
                    } else {
                        ensureFilterWordsIsMutable();
                        filterWords_.addAll(other.filterWords_);
                    }

                }
                return this;
            }

            /**
             * Fields 1 to 11 and 13 are required. intro, thirdpartyExposeUrl, column, label,
             * labelColour and dislikeReasons may be absent. column is checked only when set, and
             * each filter word is checked in turn.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasStatisticsid()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                if (!hasTopicTitle()) {

                    return false;
                }
                if (!hasUrl()) {

                    return false;
                }
                if (!hasImage()) {

                    return false;
                }
                if (!hasTitleIcon()) {

                    return false;
                }
                if (!hasTopicIcon()) {

                    return false;
                }
                if (!hasLikeCnt()) {

                    return false;
                }
                if (!hasDislikeCnt()) {

                    return false;
                }
                if (!hasStyleType()) {

                    return false;
                }
                if (!hasStatisticsName()) {

                    return false;
                }
                if (hasColumn()) {
                    if (!getColumn().isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getFilterWordsCount(); i++) {
                    if (!getFilterWords(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a whole Topic from the stream and merges it into this builder. Fields already
             * set are overwritten only where the parsed message has them.
             */
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    Topic unfinishedMessage = null;
                    Topic parsedMessage;
                    try {
                        try {
                            // The parser declares no checked exception; this keeps the catch below legal.
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Keeps whatever was read before the failure so it can still be merged
                            // below.
                            unfinishedMessage = (Topic) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable e) {
                        if (unfinishedMessage != null) {
                            // Fields decoded before the bad input stay set in this builder even
                            // though the exception is rethrown. A failed parse can therefore leave
                            // the builder partly filled.
                            mergeFrom(unfinishedMessage);
                        }
                        throw e;
                    }
                    // A null result from the parser leaves the builder untouched.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    // Rethrows any throwable, including InvalidProtocolBufferException, unchanged,
                    // although this method declares no checked exception.
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Bits 0x1 to 0x20000 record presence of fields 1 to 18, in field order. Bit 0x40000
             * is not a presence bit: it marks filterWords_ as a list this builder owns and may
             * change in place.
             */
            private int bitField0_;

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * id_ holds either a String or a com.google.protobuf.c. The getter stores back the
             * form it returns, so repeated calls of one getter convert only once. Alternating
             * between getId and getIdBytes converts on every call.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getIdBytes() {
                // The reverse of getId: a String is converted once and the converted form replaces
                // it.
                Object ref = id_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * null is rejected with NullPointerException. An empty string is accepted and still
             * sets the bit, so hasId() becomes true.
             */
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                // The String is stored as given and is converted only when the byte form is first
                // requested.
                id_ = value;

                return this;
            }

            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Restores the default instance's value instead of a literal, keeping clear and a
                // fresh builder consistent.
                id_ = getDefaultInstance().getId();

                return this;
            }

            /**
             * Stores the byte form as given. No conversion happens until getId is called.
             */
            public Builder setIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            public boolean hasStatisticsid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getStatisticsid() {
                Object ref = statisticsid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    statisticsid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getStatisticsidBytes() {
                Object ref = statisticsid_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    statisticsid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setStatisticsid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                statisticsid_ = value;

                return this;
            }

            public Builder clearStatisticsid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                statisticsid_ = getDefaultInstance().getStatisticsid();

                return this;
            }

            public Builder setStatisticsidBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                statisticsid_ = value;

                return this;
            }

            public boolean hasTitle() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getTitle() {
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                title_ = value;

                return this;
            }

            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000004);
                title_ = getDefaultInstance().getTitle();

                return this;
            }

            public Builder setTitleBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                title_ = value;

                return this;
            }

            public boolean hasTopicTitle() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
        }

    }

}
