package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

public final class PbFeedList {

    public interface HeadMultiTabItemOrBuilder
            extends m {

        boolean hasImage();

        ImageObj getImage();

    }

    public static final class HeadMultiTabItem extends
            GeneratedMessageLite implements
            HeadMultiTabItemOrBuilder {
        // Use HeadMultiTabItem.newBuilder() to construct.
        private HeadMultiTabItem(
                GeneratedMessageLite.a builder) {
            super(builder);

        }
        /**
         * This skips field setup. The static initializer calls initFields afterwards, so image_ is
         * not null once the class is loaded.
         */
        private HeadMultiTabItem(boolean noInit) {}

        private static final HeadMultiTabItem defaultInstance;
        public static HeadMultiTabItem getDefaultInstance() {
            return defaultInstance;
        }

        public HeadMultiTabItem getDefaultInstanceForType() {
            return defaultInstance;
        }
        /**
         * Parses one message from the stream. A tag of 0 ends the loop, and unknown tags are
         * handed to parseUnknownField. On any failure the partly filled message rides on the
         * exception.
         */
        private HeadMultiTabItem(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.Jx();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2
                            // = 10. If field 1 appears more than once, each later copy is merged
                            // into the earlier one, not swapped in for it.
                            case 10: {
                                ImageObj.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                    subBuilder = image_.toBuilder();
                                }
                                image_ = input.a(ImageObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(image_);
                                    image_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-built message lets Builder.mergeFrom recover whatever
                    // fields were read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // This runs on success and on failure, so even a partial message has its
                    // extensions made immutable.
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                // The constructor declares no checked exception, so rethrow$ passes
                // InvalidProtocolBufferException through unchanged.
                throw rethrow$(thrown);
            }
        }
        public static n<HeadMultiTabItem> PARSER =
                new com.google.protobuf.b<HeadMultiTabItem>() {
                    public HeadMultiTabItem parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new HeadMultiTabItem(input, extensionRegistry);
                    }
                };

        @Override
        public n<HeadMultiTabItem> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 records whether field 1 (image) was explicitly set. image_ alone can't show
         * this, because it holds the default instance when unset.
         */
        private int bitField0_;
        public static final int IMAGE_FIELD_NUMBER = 1;
        private ImageObj image_;
        public boolean hasImage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public ImageObj getImage() {
            return image_;
        }

        /**
         * The field is never left null. When unset it holds ImageObj's default instance.
         */
        private void initFields() {
            image_ = ImageObj.getDefaultInstance();
        }
        /**
         * -1 means unknown, 0 means false and 1 means true. The check runs at most once per
         * instance.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (hasImage()) {
                if (!getImage().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Calling this first fills memoizedSerializedSize before any bytes are written.
            getSerializedSize();
            // Field 1 is written only when its presence bit is set. A default image that was set
            // explicitly is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, image_);
            }
        }

        /**
         * -1 means not yet computed. Caching is valid because a built message's fields are set
         * only while it is being built or parsed.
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
                        .b(1, image_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }
        public static HeadMultiTabItem parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HeadMultiTabItem parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeadMultiTabItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static HeadMultiTabItem parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeadMultiTabItem parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static HeadMultiTabItem parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static HeadMultiTabItem parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static HeadMultiTabItem parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static HeadMultiTabItem parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static HeadMultiTabItem parseFrom(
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

        public static Builder newBuilder(HeadMultiTabItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                GeneratedMessageLite.a implements
                HeadMultiTabItemOrBuilder {

            private int bitField0_;

            private ImageObj image_ = ImageObj.getDefaultInstance();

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
                return mergeFrom((HeadMultiTabItem) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public boolean hasImage() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public ImageObj getImage() {
                return image_;
            }

            /**
             * A null value is rejected here. The other setter relies on builderForValue.build()
             * instead.
             */
            public Builder setImage(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                image_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }


            public Builder setImage(
                    ImageObj.Builder builderForValue) {
                image_ = builderForValue.build();

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * A present image that is not the shared default is merged field by field. Otherwise
             * value simply replaces it. Either way the presence bit ends up set.
             */
            public Builder mergeImage(ImageObj value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        image_ != ImageObj.getDefaultInstance()) {
                    image_ =
                            ImageObj.newBuilder(image_).mergeFrom(value).buildPartial();
                } else {
                    image_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * This restores the default image and clears bit 0x1, so writeTo will skip field 1.
             */
            public Builder clearImage() {
                image_ = ImageObj.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }


            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            /**
             * This resets image_ to the default and clears its presence bit, so hasImage() returns
             * false afterwards.
             */
            public Builder clear_2() {
                super.clear_2();
                image_ = ImageObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * This goes through buildPartial, so a builder whose image is not initialized can
             * still be cloned.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public HeadMultiTabItem getDefaultInstanceForType() {
                return HeadMultiTabItem.getDefaultInstance();
            }

            /**
             * This throws only when an image is present and not itself initialized. With no image,
             * build always succeeds.
             */
            public HeadMultiTabItem build() {
                HeadMultiTabItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The result shares the image_ reference instead of copying it. Only the presence bit
             * for field 1 carries over.
             */
            public HeadMultiTabItem buildPartial() {
                HeadMultiTabItem result = new HeadMultiTabItem(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.image_ = image_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(HeadMultiTabItem other) {
                // This is an identity check. Merging the shared default changes nothing, so it
                // returns at once.
                if (other == HeadMultiTabItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasImage()) {
                    mergeImage(other.getImage());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (hasImage()) {
                    if (!getImage().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * On a parse failure, whatever was read still gets merged into this builder in the
             * finally block before the exception propagates. So the builder may be left holding
             * part of the input.
             */
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                HeadMultiTabItem parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable e) {
                    // The parser throws InvalidProtocolBufferException without declaring it
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (HeadMultiTabItem) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                    }
                    throw rethrow$(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // Throws a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The default instance has no presence bits set, so hasImage() returns false on it.
            defaultInstance = new HeadMultiTabItem(true);
            defaultInstance.initFields();
        }
    }

}
