package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the feed-list message types.
 */
public final class PbFeedList {

    /**
     * Image record with four required fields, id, image, width and height, each tracked by a
     * presence bit.
     */
    public static final class InterestImage extends GeneratedMessageLite
            implements InterestImageOrBuilder {

        private InterestImage(GeneratedMessageLite.a builder) {
            super(builder);
        }

        public static InterestImage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public InterestImage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private InterestImage(com.google.protobuf.d input,
                              com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.Jx();
                        // Each tag is (field number << 3) | wire type. So 8 is field 1 with wire
                        // type 0, and 18 is field 2 with wire type 2 (length-delimited). 24 and 32
                        // are fields 3 and 4, both wire type 0. A repeated tag overwrites the
                        // earlier value, so the last occurrence wins.
                        switch (tag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags with other numbers go to parseUnknownField. A false return
                                // ends the loop without an error.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0_ |= 0x00000001;
                                id_ = input.JB();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                image_ = input.JF();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                width_ = input.JB();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                height_ = input.JB();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels on the exception, so Builder.mergeFrom can
                    // still merge the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and failure alike, so a partial message is finished before
                    // it escapes.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // The constructor declares no checked exceptions; rethrow$ lets
                // InvalidProtocolBufferException pass out unchanged.
                throw rethrow$(undeclared);
            }
        }

        /**
         * Each parse runs the parsing constructor on a fresh message.
         */
        public static n<InterestImage> PARSER =
                new com.google.protobuf.b<InterestImage>() {
                    public InterestImage parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new InterestImage(input, extensionRegistry);
                    }
                };

        @Override
        public n<InterestImage> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits are 0x1 id, 0x2 image, 0x4 width and 0x8 height. A getter returns 0 or ""
         * for an absent field, so use the has methods to tell absence from a sent zero.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private int id_;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getId() {
            return id_;
        }

        public static final int IMAGE_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a com.google.protobuf.c. The getters below swap the stored form
         * in place.
         */
        private Object image_;

        public boolean hasImage() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getImage() {
            Object ref = image_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The decoded String replaces the stored value only when bs.Jr() is true;
                // otherwise every call decodes again.
                if (bs.Jr()) {
                    image_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c getImageBytes() {
            Object ref = image_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                // The converted value is kept, so repeated getSerializedSize and writeTo calls
                // reuse it. A later getImage may convert it back.
                image_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int WIDTH_FIELD_NUMBER = 3;
        private int width_;

        public boolean hasWidth() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getWidth() {
            return width_;
        }

        public static final int HEIGHT_FIELD_NUMBER = 4;
        private int height_;

        public boolean hasHeight() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getHeight() {
            return height_;
        }

        private void initFields() {
            id_ = 0;
            image_ = "";
            width_ = 0;
            height_ = 0;
        }

        /**
         * -1 means not yet computed, 0 false, 1 true. The cache stays valid because the message's
         * presence bits are set only in the parsing constructor and buildPartial.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * All four fields are required. A message missing any of them reports false, and
         * Builder.build refuses it.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasImage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasWidth()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHeight()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the size before writing. Written and counted fields use the same
            // bit tests, so the two stay in step.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field numbers written here must match the tags in the parsing constructor: 1 id,
                // 2 image, 3 width, 4 height.
                output.aC(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getImageBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.aC(3, width_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, height_);
            }
        }

        /**
         * -1 means not yet computed; afterwards the cached size is returned as is.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Only present fields count, so the default instance has size 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .aD(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getImageBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .aD(3, width_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .aD(4, height_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static InterestImage parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InterestImage parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InterestImage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InterestImage parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InterestImage parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static InterestImage parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static InterestImage parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static InterestImage parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static InterestImage parseFrom(com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static InterestImage parseFrom(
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

        public static Builder newBuilder(InterestImage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of InterestImage. build checks the required fields, buildPartial
         * does not.
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements InterestImageOrBuilder {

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
                // The cast throws ClassCastException for any other message type.
                return mergeFrom((InterestImage) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                id_ = 0;
                // Each value reset is paired with clearing its bit, so the has methods report
                // false afterwards.
                bitField0_ = (bitField0_ & ~0x00000001);
                image_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                width_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                height_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone_4() {
                // Copies through buildPartial, so cloning a builder that lacks required fields
                // still succeeds.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public InterestImage getDefaultInstanceForType() {
                return InterestImage.getDefaultInstance();
            }

            /**
             * Throws when any required field is unset. Use buildPartial to get an incomplete
             * message.
             */
            public InterestImage build() {
                InterestImage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied unconditionally, but only the presence bits that were set carry
             * over. An unset field therefore arrives as 0 or "" with its has method false.
             */
            public InterestImage buildPartial() {
                InterestImage result = new InterestImage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                // The message shares the builder's image_ object, String or c, with no conversion.
                result.image_ = image_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.width_ = width_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.height_ = height_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Fields present in other overwrite this builder's values; absent ones leave them as
             * they are.
             */
            public Builder mergeFrom(InterestImage other) {
                // Identity check. Merging the shared default instance changes nothing, since none
                // of its fields are present.
                if (other == InterestImage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasImage()) {
                    // Copies the stored form directly instead of going through getImage, so no
                    // conversion happens here.
                    bitField0_ |= 0x00000002;
                    image_ = other.image_;

                }
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                return this;
            }

            /**
             * Not memoized, because the builder's fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasImage()) {

                    return false;
                }
                if (!hasWidth()) {

                    return false;
                }
                if (!hasHeight()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    InterestImage parsedMessage = null;
                    try {
                        // Whatever was parsed before a failure is merged in the finally block, and
                        // the exception still propagates. The builder can therefore hold a partial
                        // result afterwards.
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (InterestImage) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            private int bitField0_;

            private int id_;

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getId() {
                return id_;
            }

            public Builder setId(int value) {
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0;

                return this;
            }

            private Object image_ = "";

            public boolean hasImage() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getImage() {
                Object ref = image_;
                // Unlike the message getter, this always keeps the decoded String.
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    image_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getImageBytes() {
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

            public Builder setImage(
                    String value) {
                // Null is rejected, so neither setter stores null; getImage and getImageBytes
                // would fail on it.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                image_ = value;

                return this;
            }

            public Builder clearImage() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // The default instance's image is "", set by initFields.
                image_ = InterestImage.getDefaultInstance().getImage();

                return this;
            }

            public Builder setImageBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                image_ = value;

                return this;
            }

            private int width_;

            public boolean hasWidth() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getWidth() {
                return width_;
            }

            public Builder setWidth(int value) {
                bitField0_ |= 0x00000004;
                width_ = value;

                return this;
            }

            public Builder clearWidth() {
                bitField0_ = (bitField0_ & ~0x00000004);
                width_ = 0;

                return this;
            }

            private int height_;

            public boolean hasHeight() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getHeight() {
                return height_;
            }

            public Builder setHeight(int value) {
                bitField0_ |= 0x00000008;
                height_ = value;

                return this;
            }

            public Builder clearHeight() {
                bitField0_ = (bitField0_ & ~0x00000008);
                height_ = 0;

                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

        private static final InterestImage defaultInstance;

        static {
            // Built through the no-init constructor, so no builder is needed. initFields then sets
            // default values with every presence bit clear, which makes isInitialized false for
            // it.
            defaultInstance = new InterestImage(true);
            defaultInstance.initFields();
        }


        private InterestImage(boolean noInit) {
        }

    }

    /**
     * Read view shared by InterestImage and its Builder, so code can accept either.
     */
    public interface InterestImageOrBuilder extends m {

        boolean hasId();

        int getId();

        boolean hasImage();

        String getImage();

        com.google.protobuf.c getImageBytes();

        boolean hasWidth();

        int getWidth();

        boolean hasHeight();

        int getHeight();
    }

}
