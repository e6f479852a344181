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

/**
 * Holder for the feed message types and their read-only views.
 */
public final class PbFeedList {

    /**
     * Read-only view of HeadMultiStyle; has-methods report presence, and getters return defaults
     * when a field is absent.
     */
    public interface HeadMultiStyleOrBuilder extends
            m {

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

        boolean hasHeadImg();
        ImageObj getHeadImg();

        List<HeadMultiImg> 
            getHeadMultiImgsList();
        HeadMultiImg getHeadMultiImgs(int index);
        int getHeadMultiImgsCount();
    }

    /**
     * Message with an optional name (field 1) and an img (field 2) that isInitialized requires.
     */
    public static final class HeadMultiImg extends
            GeneratedMessageLite implements
            HeadMultiImgOrBuilder {
        // Use HeadMultiImg.newBuilder() to construct.
        private HeadMultiImg(GeneratedMessageLite.a builder) {
            super(builder);

        }
        private HeadMultiImg(boolean noInit) {}

        private static final HeadMultiImg defaultInstance;
        public static HeadMultiImg getDefaultInstance() {
            return defaultInstance;
        }

        public HeadMultiImg getDefaultInstanceForType() {
            return defaultInstance;
        }

        private HeadMultiImg(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        // 10 = (1 << 3) | 2 and 18 = (2 << 3) | 2: fields 1 and 2, both
                        // length-delimited.
                        int tag = input.Jx();
                        switch (tag) {
                            // Field number 0 is not valid in the wire format, so a tag of 0 ends
                            // the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Any tag not listed goes to parseUnknownField; when that returns
                                // false, parsing stops.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                LabelObj.Builder subBuilder = null;
                                // If field 1 occurs again in the same input, the new value is
                                // merged into the earlier one instead of replacing it.
                                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                    subBuilder = name_.toBuilder();
                                }
                                name_ = input.a(LabelObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(name_);
                                    name_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            case 18: {
                                ImageObj.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                    subBuilder = img_.toBuilder();
                                }
                                img_ = input.a(ImageObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(img_);
                                    img_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000002;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries this partly filled message, so callers can recover
                    // what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and on failure alike.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared$) {
                // rethrow$ lets checked exceptions leave this constructor, which declares none.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Every parse builds a new instance through the parsing constructor.
         */
        public static n<HeadMultiImg> PARSER =
                new com.google.protobuf.b<HeadMultiImg>() {
                    public HeadMultiImg parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new HeadMultiImg(input, extensionRegistry);
                    }
                };

        @Override
        public n<HeadMultiImg> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 marks name present and bit 0x2 marks img present. Presence is tracked here
         * because unset fields hold default instances, not null.
         */
        private int bitField0_;
        // field 1: name
        public static final int NAME_FIELD_NUMBER = 1;
        private LabelObj name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public LabelObj getName() {
            return name_;
        }

        // field 2: img (required)
        public static final int IMG_FIELD_NUMBER = 2;
        private ImageObj img_;
        public boolean hasImg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public ImageObj getImg() {
            return img_;
        }

        /**
         * Defaults keep getters from returning null before or without parsing.
         */
        private void initFields() {
            name_ = LabelObj.getDefaultInstance();
            img_ = ImageObj.getDefaultInstance();
        }
        /**
         * -1 = not yet computed, 0 = false, 1 = true. The message has no setters, so the first
         * result is reused.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // img is required: without it the message is uninitialized, while an absent name is
            // fine.
            if (!hasImg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // name is validated only when present.
            if (hasName()) {
                if (!getName().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (!getImg().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes are computed and memoized before writing; fields are written in ascending
         * field-number order, and absent fields are skipped.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, name_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, img_);
            }
        }

        /**
         * -1 means not yet computed. Only present fields add bytes, so a message with neither
         * field set has size 0.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, name_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, img_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static HeadMultiImg parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HeadMultiImg parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeadMultiImg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HeadMultiImg parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeadMultiImg parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static HeadMultiImg parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static HeadMultiImg parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static HeadMultiImg parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static HeadMultiImg parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static HeadMultiImg parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(HeadMultiImg prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder; its own bitField0_ uses the same bits as the message (0x1 name, 0x2
         * img).
         */
        public static final class Builder extends
                GeneratedMessageLite.a implements
                HeadMultiImgOrBuilder {
            /**
             * All the clear and clone overrides route to clear_2 and clone_4, so every entry point
             * behaves the same.
             */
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
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((HeadMultiImg) other);
            }

            // Construct using PbFeedList.HeadMultiImg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears the base state first, then resets both fields to defaults and drops their
             * presence bits.
             */
            public Builder clear_2() {
                super.clear_2();
                name_ = LabelObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                img_ = ImageObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a new builder, so presence
             * bits carry over.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public HeadMultiImg getDefaultInstanceForType() {
                return HeadMultiImg.getDefaultInstance();
            }

            /**
             * Fails when img is absent or a present sub-message is uninitialized; buildPartial
             * skips this check.
             */
            public HeadMultiImg build() {
                HeadMultiImg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Presence bits are copied one by one. Values are copied even when their bit is clear,
             * in which case they hold the defaults.
             */
            public HeadMultiImg buildPartial() {
                HeadMultiImg result = new HeadMultiImg(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.img_ = img_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(HeadMultiImg other) {
                // Merging the shared default instance is a no-op, checked by identity.
                if (other == HeadMultiImg.getDefaultInstance()) return this;
                // Only fields present in other are merged; an absent field in other never clears
                // one here.
                if (other.hasName()) {
                    mergeName(other.getName());
                }
                if (other.hasImg()) {
                    mergeImg(other.getImg());
                }
                return this;
            }

            /**
             * Same rules as the message's isInitialized, but not cached, since the builder can
             * still change.
             */
            public final boolean isInitialized() {
                if (!hasImg()) {

                    return false;
                }
                if (hasName()) {
                    if (!getName().isInitialized()) {

                        return false;
                    }
                }
                if (!getImg().isInitialized()) {

                    return false;
                }
                return true;
            }

            /**
             * On a parse failure, the unfinished message is still merged in before the exception
             * propagates, so the builder keeps every field read up to that point.
             */
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    HeadMultiImg parsedMessage = null;
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = HeadMultiImg.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HeadMultiImg) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
            private int bitField0_;

            // field 1: name
            private LabelObj name_ = LabelObj.getDefaultInstance();
            public boolean hasName() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LabelObj getName() {
                return name_;
            }
            /**
             * null is rejected with NullPointerException; use clearName to unset.
             */
            public Builder setName(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                name_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder setName(
                    LabelObj.Builder builderForValue) {
                name_ = builderForValue.build();

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Merges field by field only when name is already set and is not the shared default
             * instance; otherwise value replaces it. Either way name counts as present afterwards.
             */
            public Builder mergeName(LabelObj value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        name_ != LabelObj.getDefaultInstance()) {
                    name_ =
                            LabelObj.newBuilder(name_).mergeFrom(value).buildPartial();
                } else {
                    name_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Restores the default instance and marks name absent.
             */
            public Builder clearName() {
                name_ = LabelObj.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            // field 2: img (required)
            private ImageObj img_ = ImageObj.getDefaultInstance();
            public boolean hasImg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ImageObj getImg() {
                return img_;
            }
            public Builder setImg(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                img_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }
            public Builder setImg(
                    ImageObj.Builder builderForValue) {
                img_ = builderForValue.build();

                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Same rule as mergeName: a field-wise merge only when img is set and is not the
             * default instance, otherwise plain replacement.
             */
            public Builder mergeImg(ImageObj value) {
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        img_ != ImageObj.getDefaultInstance()) {
                    img_ =
                            ImageObj.newBuilder(img_).mergeFrom(value).buildPartial();
                } else {
                    img_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Restores the default instance and marks img absent, which makes build fail until img
             * is set again.
             */
            public Builder clearImg() {
                img_ = ImageObj.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The shared default instance is built without parsing and has no presence bits set,
            // so every has-method returns false on it.
            defaultInstance = new HeadMultiImg(true);
            defaultInstance.initFields();
        }
    }

    public interface HeadMultiImgOrBuilder extends m {
        ImageObj getImg();

        LabelObj getName();

        boolean hasImg();

        boolean hasName();
    }

    /**
     * Message with four required fields (id, statisticsid, statisticsName, styleType), an optional
     * headImg and a repeated headMultiImgs.
     */
    public static final class HeadMultiStyle extends
            GeneratedMessageLite implements
            HeadMultiStyleOrBuilder {
        // Use HeadMultiStyle.newBuilder() to construct.
        private HeadMultiStyle(com.google.protobuf.GeneratedMessageLite.a builder) {
            super(builder);

        }
        private HeadMultiStyle(boolean noInit) {}

        private static final HeadMultiStyle defaultInstance;
        public static HeadMultiStyle getDefaultInstance() {
            return defaultInstance;
        }

        public HeadMultiStyle getDefaultInstanceForType() {
            return defaultInstance;
        }

        private HeadMultiStyle(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                // Parse-local flags; the 0x20 bit is never copied into bitField0_, since a
                // repeated field has no presence bit.
                int mutable_bitField0_ = 0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.Jx();
                        // A tag is the field number shifted left by 3 plus the wire type. So 10,
                        // 18 and 26 are fields 1 to 3 (length-delimited), 32 is field 4 (varint),
                        // 42 is field 5 and 58 is field 7.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // The presence bit is set before the read, so if the read throws,
                                // the unfinished message reports id as present while id_ still
                                // holds "".
                                bitField0_ |= 0x00000001;
                                // Stores the raw value; decoding to String waits until getId is
                                // first called.
                                id_ = input.JF();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                statisticsid_ = input.JF();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                statisticsName_ = input.JF();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                styleType_ = input.JB();
                                break;
                            }
                            case 42: {
                                ImageObj.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                    subBuilder = headImg_.toBuilder();
                                }
                                headImg_ = input.a(ImageObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(headImg_);
                                    headImg_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000010;
                                break;
                            }
                            case 58: {
                                // The list is created on the first element because initFields
                                // leaves the shared Collections.emptyList(), which throws on add.
                                // The local 0x20 bit records that this parse owns a fresh
                                // ArrayList.
                                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                    headMultiImgs_ = new ArrayList<HeadMultiImg>();
                                    mutable_bitField0_ |= 0x00000020;
                                }
                                headMultiImgs_.add(input.a(HeadMultiImg.PARSER, extensionRegistry));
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
                    // Runs in finally so a partially parsed message also ends up with a read-only
                    // list. It only wraps a list this parse created; otherwise headMultiImgs_ is
                    // still the immutable empty list.
                    if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                        headMultiImgs_ = Collections.unmodifiableList(headMultiImgs_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public static n<HeadMultiStyle> PARSER =
                new com.google.protobuf.b<HeadMultiStyle>() {
                    public HeadMultiStyle parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new HeadMultiStyle(input, extensionRegistry);
                    }
                };

        @Override
        public n<HeadMultiStyle> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        // field 1: id (required)
        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * id_ holds either a String or the raw value read from the wire; the conversion happens
         * here.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The decoded String is cached only when bs.Jr() holds; otherwise every call
                // decodes again.
                if (bs.Jr()) {
                    id_ = s;
                }
                return s;
            }
        }
        /**
         * Converts a String to the raw form and stores it in id_, so later getId calls take the
         * else branch.
         */
        public com.google.protobuf.c
        getIdBytes() {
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

        // field 2: statisticsid (required)
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        private Object statisticsid_;
        public boolean hasStatisticsid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getStatisticsid() {
            Object ref = statisticsid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsid_ = s;
                }
                return s;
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

        // field 3: statisticsName (required)
        public static final int STATISTICSNAME_FIELD_NUMBER = 3;
        private Object statisticsName_;
        public boolean hasStatisticsName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getStatisticsName() {
            Object ref = statisticsName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsName_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c
        getStatisticsNameBytes() {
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

        // field 4: styleType (required)
        public static final int STYLETYPE_FIELD_NUMBER = 4;
        private int styleType_;
        public boolean hasStyleType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getStyleType() {
            return styleType_;
        }

        // field 5: headImg
        public static final int HEADIMG_FIELD_NUMBER = 5;
        private ImageObj headImg_;
        public boolean hasHeadImg() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public ImageObj getHeadImg() {
            return headImg_;
        }

        // field 7: headMultiImgs (repeated)
        public static final int HEADMULTIIMGS_FIELD_NUMBER = 7;
        private List<HeadMultiImg> headMultiImgs_;
        /**
         * Returns the stored list itself; it is either unmodifiable or the immutable empty list,
         * so add or remove throws UnsupportedOperationException.
         */
        public List<HeadMultiImg> getHeadMultiImgsList() {
            return headMultiImgs_;
        }
        public List<? extends HeadMultiImgOrBuilder>
        getHeadMultiImgsOrBuilderList() {
            return headMultiImgs_;
        }
        public int getHeadMultiImgsCount() {
            return headMultiImgs_.size();
        }
        /**
         * An index outside 0 to count-1 throws IndexOutOfBoundsException.
         */
        public HeadMultiImg getHeadMultiImgs(int index) {
            return headMultiImgs_.get(index);
        }
        public HeadMultiImgOrBuilder getHeadMultiImgsOrBuilder(
                int index) {
            return headMultiImgs_.get(index);
        }

        /**
         * Strings default to "", styleType to 0 and the list to the shared immutable empty list.
         */
        private void initFields() {
            id_ = "";
            statisticsid_ = "";
            statisticsName_ = "";
            styleType_ = 0;
            headImg_ = ImageObj.getDefaultInstance();
            headMultiImgs_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        /**
         * All four required fields must be present; headImg is checked only when present, and
         * every list element must be initialized. An empty list passes.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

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
            // This checks presence only, so a styleType of 0 passes once it has been set.
            if (!hasStyleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasHeadImg()) {
                if (!getHeadImg().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getHeadMultiImgsCount(); i++) {
                if (!getHeadMultiImgs(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private int memoizedSerializedSize = -1;

        private static final long serialVersionUID = 0L;

        static {
            defaultInstance = new HeadMultiStyle(true);
            defaultInstance.initFields();
        }
    }

}
