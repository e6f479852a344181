package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {
    /**
     * Protobuf-lite message whose fields are read through HeadMultiStyleOrBuilder. Instances are
     * created by the parser or by Builder.buildPartial.
     */
    public static final class HeadMultiStyle extends GeneratedMessageLite implements HeadMultiStyleOrBuilder  {
        public static n<HeadMultiStyle> PARSER = new com.google.protobuf.b<HeadMultiStyle>() {
            @Override
            public HeadMultiStyle parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new HeadMultiStyle(input, extensionRegistry);
            }
        };

        /**
         * Bits 0x1 to 0x10 record whether fields 1 to 5 were set. headMultiImgs_ has no presence
         * bit; emptiness stands for "unset".
         */
        private int bitField0_;
        // id: field 1, required
        private Object id_;

        // statisticsid: field 2, required
        private Object statisticsid_;

        // statisticsName: field 3, required
        private Object statisticsName_;

        // styleType: field 4, required
        private int styleType_;

        // headImg: field 5, optional
        private ImageObj headImg_;

        // headMultiImgs: field 7, repeated
        private List<HeadMultiImg> headMultiImgs_;

        public void writeTo(CodedOutputStream output) throws IOException {
            // The size is computed first so the memoized value is ready; the return value is not
            // needed here.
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
                output.a(5, headImg_);
            }
            // One entry is written per list element, all under field number 7, in list order. An
            // empty list writes nothing.
            for (int i = 0; i < headMultiImgs_.size(); i++) {
                output.a(7, headMultiImgs_.get(i));
            }
        }

        /**
         * -1 means "not yet computed". The cache is never reset, so it relies on the fields not
         * changing once the size has been asked for.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(3, getStatisticsNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(4, styleType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(5, headImg_);
            }
            for (int i = 0; i < headMultiImgs_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .b(7, headMultiImgs_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static HeadMultiStyle parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HeadMultiStyle parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeadMultiStyle parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HeadMultiStyle parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeadMultiStyle parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static HeadMultiStyle parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static HeadMultiStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static HeadMultiStyle parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static HeadMultiStyle parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static HeadMultiStyle parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(HeadMultiStyle prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * The new builder shares this message's repeated list until its first edit.
         */
        public Builder toBuilder() { return newBuilder(this); }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets a checked Throwable escape a method with no throws clause.
            // The return type exists only so callers can write "throw sneakyThrow(e)".
            throw (T) thrown;
        }

        /**
         * Builder for {@code HeadMultiStyle}.
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements HeadMultiStyleOrBuilder {
            // Construct using com.coloros.yoli.network.pb.PbFeedList.HeadMultiStyle.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            @Override
            public l.a clear() {
                return clear_2();
            }

            @Override
            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            @Override
            public l.a clone_2() {
                return clone_4();
            }

            @Override
            public Object clone() {
                return clone_4();
            }

            @Override
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((HeadMultiStyle) lite);
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                statisticsid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                statisticsName_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                styleType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                headImg_ = ImageObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                // The shared empty list is read-only, so bit 0x20 is cleared to force a copy on
                // the next add.
                headMultiImgs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public Builder clone_4() {
                // buildPartial freezes this builder's list, so after cloning both builders share
                // it and each copies it on its next edit.
                return create().mergeFrom(buildPartial());
            }

            public HeadMultiStyle getDefaultInstanceForType() {
                return HeadMultiStyle.getDefaultInstance();
            }

            /**
             * Throws when id, statisticsid, statisticsName or styleType is unset, or when a
             * present nested message is not initialized. buildPartial skips these checks.
             */
            public HeadMultiStyle build() {
                HeadMultiStyle result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public HeadMultiStyle buildPartial() {
                HeadMultiStyle result = new HeadMultiStyle(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.statisticsid_ = statisticsid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.statisticsName_ = statisticsName_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.styleType_ = styleType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.headImg_ = headImg_;
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    // Freezing the list and dropping bit 0x20 lets the built message and this
                    // builder share one list. Any later edit through the builder copies it first,
                    // so the built message never changes.
                    headMultiImgs_ = Collections.unmodifiableList(headMultiImgs_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.headMultiImgs_ = headMultiImgs_;
                // Only bits 0x1 to 0x10 are carried over, so the built message's bitField0_ never
                // holds 0x20.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(HeadMultiStyle other) {
                // Merging the default instance changes nothing, so it returns at once.
                if (other == HeadMultiStyle.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    // The string is copied in whatever form the other message holds it, String or
                    // bytes; no conversion happens here.
                    id_ = other.id_;
                }
                if (other.hasStatisticsid()) {
                    bitField0_ |= 0x00000002;
                    statisticsid_ = other.statisticsid_;
                }
                if (other.hasStatisticsName()) {
                    bitField0_ |= 0x00000004;
                    statisticsName_ = other.statisticsName_;
                }
                if (other.hasStyleType()) {
                    // Goes through the setter, so an explicit 0 in the other message still marks
                    // styleType as present here.
                    setStyleType(other.getStyleType());
                }
                if (other.hasHeadImg()) {
                    // A present headImg is merged into the existing one rather than replacing it.
                    mergeHeadImg(other.getHeadImg());
                }
                if (!other.headMultiImgs_.isEmpty()) {
                    // An empty builder list takes the other message's list by reference, with bit
                    // 0x20 cleared so the first edit copies it. A non-empty list gets the other
                    // entries appended in order, with duplicates kept.
                    if (headMultiImgs_.isEmpty()) {
                        headMultiImgs_ = other.headMultiImgs_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureHeadMultiImgsIsMutable();
                        headMultiImgs_.addAll(other.headMultiImgs_);
                    }
                }
                return this;
            }

            /**
             * Only the four required fields are checked for presence. headImg is checked only when
             * set. Every list element must be initialized, and an empty list passes.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasStatisticsid()) {

                    return false;
                }
                if (!hasStatisticsName()) {

                    return false;
                }
                if (!hasStyleType()) {

                    return false;
                }
                if (hasHeadImg()) {
                    if (!getHeadImg().isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getHeadMultiImgsCount(); i++) {
                    if (!getHeadMultiImgs(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    HeadMultiStyle parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // On a parse failure, whatever was read before the error is still merged
                        // into this builder, and then the exception is rethrown. The builder
                        // therefore keeps partial data after a failed merge.
                        parsedMessage = (HeadMultiStyle) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    // Rethrows checked exceptions unchanged even though this method declares none,
                    // so callers may receive an undeclared InvalidProtocolBufferException.
                    throw sneakyThrow(undeclared);
                }
            }
            private int bitField0_;

            // id: field 1, required
            private Object id_ = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getId() {
                // id_ holds either a String or a com.google.protobuf.c. The converted form is
                // stored back so repeated calls skip the conversion, and the field then keeps the
                // form last asked for.
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.c getIdBytes() {
                Object ref = id_;
                // Storing the byte form back means later getId calls convert again, unless a
                // String is stored in between.
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Taking the value from the default instance keeps the cleared value equal to what
                // an unset message returns.
                id_ = HeadMultiStyle.getDefaultInstance().getId();

                return this;
            }
            public Builder setIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            // statisticsid: field 2, required
            private Object statisticsid_ = "";
            public boolean hasStatisticsid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getStatisticsid() {
                // Same String-or-bytes caching as getId.
                Object ref = statisticsid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    statisticsid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.c getStatisticsidBytes() {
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
                statisticsid_ = HeadMultiStyle.getDefaultInstance().getStatisticsid();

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

            // statisticsName: field 3, required
            private Object statisticsName_ = "";
            public boolean hasStatisticsName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getStatisticsName() {
                Object ref = statisticsName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    statisticsName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.c getStatisticsNameBytes() {
                // Same String-or-bytes caching as getIdBytes.
                Object ref = statisticsName_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    statisticsName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }
            public Builder setStatisticsName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                statisticsName_ = value;

                return this;
            }
            public Builder clearStatisticsName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                statisticsName_ = HeadMultiStyle.getDefaultInstance().getStatisticsName();

                return this;
            }
            public Builder setStatisticsNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                statisticsName_ = value;

                return this;
            }

            // styleType: field 4, required
            private int styleType_;
            public boolean hasStyleType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getStyleType() {
                return styleType_;
            }
            public Builder setStyleType(int value) {
                // Setting 0 still marks the field present, so hasStyleType tells "set to 0" apart
                // from "unset".
                bitField0_ |= 0x00000008;
                styleType_ = value;

                return this;
            }
            public Builder clearStyleType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                styleType_ = 0;

                return this;
            }

            // headImg: field 5, optional
            private ImageObj headImg_ = ImageObj.getDefaultInstance();
            public boolean hasHeadImg() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public ImageObj getHeadImg() {
                return headImg_;
            }
            public Builder setHeadImg(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                headImg_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }
            public Builder setHeadImg(
                    ImageObj.Builder builderForValue) {
                // Uses build(), not buildPartial(), on the nested builder.
                headImg_ = builderForValue.build();

                bitField0_ |= 0x00000010;
                return this;
            }
            public Builder mergeHeadImg(ImageObj value) {
                // Field-by-field merging happens only when headImg is already set to something
                // other than the default instance. Otherwise the value simply replaces it; for
                // example, merging into a cleared builder just stores value.
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                        headImg_ != ImageObj.getDefaultInstance()) {
                    headImg_ =
                            ImageObj.newBuilder(headImg_).mergeFrom(value).buildPartial();
                } else {
                    headImg_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }
            public Builder clearHeadImg() {
                headImg_ = ImageObj.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            // headMultiImgs: field 7, repeated
            private List<HeadMultiImg> headMultiImgs_ = Collections.emptyList();
            /**
             * Bit 0x20 means this builder owns a private ArrayList; it is not a presence bit.
             * Without it the list may be shared with a built message or be
             * Collections.emptyList(), so it is copied before the first write.
             */
            private void ensureHeadMultiImgsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    headMultiImgs_ = new ArrayList<HeadMultiImg>(headMultiImgs_);
                    bitField0_ |= 0x00000020;
                }
            }

            public List<HeadMultiImg> getHeadMultiImgsList() {
                // Read-only view of the current list object; callers cannot add through it.
                return Collections.unmodifiableList(headMultiImgs_);
            }
            public int getHeadMultiImgsCount() {
                return headMultiImgs_.size();
            }
            public HeadMultiImg getHeadMultiImgs(int index) {
                return headMultiImgs_.get(index);
            }
            public Builder setHeadMultiImgs(
                    int index, HeadMultiImg value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiImgsIsMutable();
                // index must be in 0..count-1, or the list throws IndexOutOfBoundsException.
                headMultiImgs_.set(index, value);

                return this;
            }
            public Builder setHeadMultiImgs(
                    int index, HeadMultiImg.Builder builderForValue) {
                ensureHeadMultiImgsIsMutable();
                headMultiImgs_.set(index, builderForValue.build());

                return this;
            }
            public Builder addHeadMultiImgs(HeadMultiImg value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiImgsIsMutable();
                headMultiImgs_.add(value);

                return this;
            }
            public Builder addHeadMultiImgs(
                    int index, HeadMultiImg value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiImgsIsMutable();
                // index may range from 0 to count inclusive; count appends at the end.
                headMultiImgs_.add(index, value);

                return this;
            }
            public Builder addHeadMultiImgs(
                    HeadMultiImg.Builder builderForValue) {
                ensureHeadMultiImgsIsMutable();
                headMultiImgs_.add(builderForValue.build());

                return this;
            }
            public Builder addHeadMultiImgs(
                    int index, HeadMultiImg.Builder builderForValue) {
                ensureHeadMultiImgsIsMutable();
                headMultiImgs_.add(index, builderForValue.build());

                return this;
            }
            public Builder addAllHeadMultiImgs(
                    Iterable<? extends HeadMultiImg> values) {
                // The list is made mutable before the bulk add, so a shared or empty list is never
                // written to.
                ensureHeadMultiImgsIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, headMultiImgs_);

                return this;
            }
            public Builder clearHeadMultiImgs() {
                // Going back to the shared empty list drops ownership, so the next add copies
                // again.
                headMultiImgs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }
            public Builder removeHeadMultiImgs(int index) {
                ensureHeadMultiImgsIsMutable();
                // index must be in 0..count-1. The copy happens first, so a list shared with a
                // built message is left untouched.
                headMultiImgs_.remove(index);

                return this;
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read access shared by the message and its Builder, so callers can read either one the same
     * way.
     */
    public interface HeadMultiStyleOrBuilder
            extends m {

        // id: field 1, required
        boolean hasId();
        String getId();
        com.google.protobuf.c getIdBytes();

        // statisticsid: field 2, required
        boolean hasStatisticsid();
        String getStatisticsid();
        com.google.protobuf.c getStatisticsidBytes();

        // statisticsName: field 3, required
        boolean hasStatisticsName();
        String getStatisticsName();
        com.google.protobuf.c getStatisticsNameBytes();

        // styleType: field 4, required
        boolean hasStyleType();
        int getStyleType();

        // headImg: field 5, optional
        boolean hasHeadImg();
        ImageObj getHeadImg();

        // headMultiImgs: field 7, repeated
        List<HeadMultiImg>
        getHeadMultiImgsList();
        HeadMultiImg getHeadMultiImgs(int index);
        int getHeadMultiImgsCount();
    }
}
