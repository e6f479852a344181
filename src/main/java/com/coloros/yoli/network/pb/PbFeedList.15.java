package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class PbFeedList {

    public interface StarOrBuilder extends m {
        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasAvatar();

        ImageObj getAvatar();

        boolean hasName();

        LabelObj getName();

        boolean hasOrder();

        ImageObj getOrder();

        boolean hasDetailUrl();

        String getDetailUrl();

        com.google.protobuf.c getDetailUrlBytes();
    }

    /**
     * Every field here is required. Each field's has-bit in bitField0_ is the field's bit: 1 for
     * id, 2 for avatar, 4 for name, 8 for order and 16 for detailUrl.
     */
    public static final class Star extends GeneratedMessageLite implements StarOrBuilder {
        public static n<Star> PARSER = new com.google.protobuf.b<Star>() {
            public Star parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Star(input, extensionRegistry);
            }
        };
        /**
         * This is built with the no-init constructor, so its fields stay unset until the static
         * block below runs initFields. Every has-bit stays clear.
         */
        private static final Star defaultInstance = new Star(true);
        public static final int DETAILURL_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int ORDER_FIELD_NUMBER = 4;
        public static final int AVATAR_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private ImageObj avatar_;
        private int bitField0_;
        private Object detailUrl_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private LabelObj name_;
        private ImageObj order_;

        static {
            defaultInstance.initFields();
        }

        private Star(GeneratedMessageLite.a builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * This constructor skips initFields so the default instance can be filled in by the static
         * block after construction.
         */
        private Star(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Star getDefaultInstance() {
            return defaultInstance;
        }

        public Star getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Star(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // Each tag packs (field number << 3) | wire type. For example, 18 is
                            // (2 << 3) | 2, so field 2 is length-delimited. A tag of 0 ends the
                            // message, and an unknown field that the base class declines to skip
                            // ends it as well.
                            int tag = input.Jx();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.bitField0_ |= 1;
                                    this.id_ = input.JF();
                                } else {
                                    ImageObj.Builder subBuilder = null;
                                    if (tag == 18) {
                                        // If avatar already appeared earlier in the stream, the
                                        // new occurrence is merged into it rather than replacing
                                        // it. Later string occurrences simply overwrite.
                                        if ((this.bitField0_ & 2) == 2) {
                                            subBuilder = this.avatar_.toBuilder();
                                        }
                                        this.avatar_ = input.a(ImageObj.PARSER, extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.avatar_);
                                            this.avatar_ = subBuilder.buildPartial();
                                        }
                                        this.bitField0_ |= 2;
                                    } else if (tag == 26) {
                                        LabelObj.Builder subBuilder2 = null;
                                        if ((this.bitField0_ & 4) == 4) {
                                            subBuilder2 = this.name_.toBuilder();
                                        }
                                        this.name_ = input.a(LabelObj.PARSER, extensionRegistry);
                                        if (subBuilder2 != null) {
                                            subBuilder2.mergeFrom(this.name_);
                                            this.name_ = subBuilder2.buildPartial();
                                        }
                                        this.bitField0_ |= 4;
                                    } else if (tag == 34) {
                                        // This reuses the ImageObj builder variable from the
                                        // avatar branch. It is still null here because each loop
                                        // iteration starts it at null, so only an earlier order
                                        // value is merged.
                                        if ((this.bitField0_ & 8) == 8) {
                                            subBuilder = this.order_.toBuilder();
                                        }
                                        this.order_ = input.a(ImageObj.PARSER, extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.order_);
                                            this.order_ = subBuilder.buildPartial();
                                        }
                                        this.bitField0_ |= 8;
                                    } else if (tag == 42) {
                                        this.bitField0_ |= 16;
                                        this.detailUrl_ = input.JF();
                                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so that Builder.mergeFrom can
                            // keep whatever fields were read before the failure.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Extensions are frozen on both the failure path and the normal path, so a
                        // partial message handed back through the exception is as immutable as a
                        // complete one.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public n<Star> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            // The decoded String replaces the stored bytes only when this check passes. Otherwise
            // every call decodes again and the byte form is kept.
            if (bs.Jr()) {
                this.id_ = s;
            }
            return s;
        }

        public com.google.protobuf.c getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            // The field holds either a String or the byte form. Asking for bytes swaps in the
            // encoded form, and a later getId call decodes it back.
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasAvatar() {
            return (this.bitField0_ & 2) == 2;
        }

        public ImageObj getAvatar() {
            return this.avatar_;
        }

        public boolean hasName() {
            return (this.bitField0_ & 4) == 4;
        }

        public LabelObj getName() {
            return this.name_;
        }

        public boolean hasOrder() {
            return (this.bitField0_ & 8) == 8;
        }

        public ImageObj getOrder() {
            return this.order_;
        }

        public boolean hasDetailUrl() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getDetailUrl() {
            Object ref = this.detailUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.detailUrl_ = s;
            }
            return s;
        }

        public com.google.protobuf.c getDetailUrlBytes() {
            Object ref = this.detailUrl_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.detailUrl_ = b;
            return b;
        }

        /**
         * These are the defaults for unset fields. Nested messages start as their types' shared
         * default instances, never null, so the getters never return null.
         */
        private void initFields() {
            this.id_ = "";
            this.avatar_ = ImageObj.getDefaultInstance();
            this.name_ = LabelObj.getDefaultInstance();
            this.order_ = ImageObj.getDefaultInstance();
            this.detailUrl_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = true;
            // The memo is -1 for unknown, 0 for false and 1 for true. The message is treated as
            // fixed once built, so the answer is computed once.
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            } else if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasAvatar()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasOrder()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasDetailUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getAvatar().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getName().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getOrder().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Only fields whose has-bit is set are written, in ascending field-number order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // This fills the size caches, including those of nested messages, before any
            // length-prefixed field is written. The nested writes depend on those cached sizes.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, this.avatar_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.a(3, this.name_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.a(4, this.order_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.a(5, getDetailUrlBytes());
            }
        }

        public int getSerializedSize() {
            // A cached size of -1 means it has not been computed yet. Changing fields on a built
            // message afterwards would leave this cache and the isInitialized memo stale.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.b(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.b(2, this.avatar_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.b(3, this.name_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.b(4, this.order_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.b(5, getDetailUrlBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Star parseFrom(com.google.protobuf.c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Star parseFrom(com.google.protobuf.c data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Star parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Star parseFrom(byte[] data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Star parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Star parseFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Star parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Star parseDelimitedFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Star parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Star parseFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Star prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable, checked ones too, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * The builder mirrors the message's has-bits. Its fields are never null, because every
         * setter rejects null.
         */
        public static final class Builder extends GeneratedMessageLite.a implements StarOrBuilder {
            private ImageObj avatar_ = ImageObj.getDefaultInstance();
            private int bitField0_;
            private Object detailUrl_ = "";
            private Object id_ = "";
            private LabelObj name_ = LabelObj.getDefaultInstance();
            private ImageObj order_ = ImageObj.getDefaultInstance();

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

            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((Star) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                this.id_ = "";
                // Each mask clears one has-bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8 and -17 is
                // ~16.
                this.bitField0_ &= -2;
                this.avatar_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -3;
                this.name_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -5;
                this.order_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -9;
                this.detailUrl_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            public Builder clone_4() {
                // A round trip through buildPartial produces an independent builder with the same
                // has-bits. Nested messages are shared by reference, not deep-copied.
                return create().mergeFrom(buildPartial());
            }

            public Star getDefaultInstanceForType() {
                return Star.getDefaultInstance();
            }

            public Star build() {
                Star result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // build enforces required fields. Use buildPartial to get a message even when some
                // fields are missing.
                throw newUninitializedMessageException(result);
            }

            public Star buildPartial() {
                Star result = new Star(this);
                int from_bitField0_ = this.bitField0_;
                // Values are copied whether set or not, because cleared fields already hold their
                // defaults. Only the has-bits that are set carry over. The result shares the
                // nested object references with this builder.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.avatar_ = this.avatar_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.order_ = this.order_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.detailUrl_ = this.detailUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Star other) {
                // The identity check against the default instance skips the work, since it has no
                // fields set.
                if (other == Star.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                // Message fields merge recursively, while the id and detail URL strings replace
                // the current value.
                if (other.hasAvatar()) {
                    mergeAvatar(other.getAvatar());
                }
                if (other.hasName()) {
                    mergeName(other.getName());
                }
                if (other.hasOrder()) {
                    mergeOrder(other.getOrder());
                }
                if (other.hasDetailUrl()) {
                    this.bitField0_ |= 16;
                    this.detailUrl_ = other.detailUrl_;
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasAvatar()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasOrder()) {
                    return false;
                }
                if (!hasDetailUrl()) {
                    return false;
                }
                if (!getAvatar().isInitialized()) {
                    return false;
                }
                if (!getName().isInitialized()) {
                    return false;
                }
                if (getOrder().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                try {
                    Star parsedMessage = null;
                    Star parsedMessage2;
                    try {
                        try {
                            // Keeps the checked exception catchable below.
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage2 = Star.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // The fields that parsed before the error are merged into this builder
                            // before the exception propagates, so a failed parse can still leave
                            // this builder changed.
                            parsedMessage = (Star) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    // A successful parse merges into the existing builder state instead of
                    // replacing it.
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message getter, the builder always caches the decoded String.
                String s = ((com.google.protobuf.c) ref).Jq();
                this.id_ = s;
                return s;
            }

            public com.google.protobuf.c getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null is rejected with NullPointerException, and the has-bit is left unchanged.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                // This resets to the default instance's value, which is whatever initFields
                // assigned.
                this.id_ = Star.getDefaultInstance().getId();
                return this;
            }

            public Builder setIdBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasAvatar() {
                return (this.bitField0_ & 2) == 2;
            }

            public ImageObj getAvatar() {
                return this.avatar_;
            }

            public Builder setAvatar(ImageObj value) {
                if (value != null) {
                    this.avatar_ = value;
                    this.bitField0_ |= 2;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setAvatar(com.coloros.yoli.network.pb.PbFeedList.ImageObj.Builder builderForValue) {
                // A null builder throws NullPointerException when it is dereferenced here. The
                // avatar field receives whatever its build call returns.
                this.avatar_ = builderForValue.build();
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeAvatar(ImageObj value) {
                // The incoming value is taken by reference when avatar is unset or still the
                // shared default instance. Otherwise the two are merged field by field through an
                // ImageObj builder.
                if ((this.bitField0_ & 2) != 2 || this.avatar_ == ImageObj.getDefaultInstance()) {
                    this.avatar_ = value;
                } else {
                    this.avatar_ = ImageObj.newBuilder(this.avatar_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearAvatar() {
                this.avatar_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            public boolean hasName() {
                return (this.bitField0_ & 4) == 4;
            }

            public LabelObj getName() {
                return this.name_;
            }

            public Builder setName(LabelObj value) {
                if (value != null) {
                    this.name_ = value;
                    this.bitField0_ |= 4;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setName(com.coloros.yoli.network.pb.PbFeedList.LabelObj.Builder builderForValue) {
                this.name_ = builderForValue.build();
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeName(LabelObj value) {
                // This follows the same rule as mergeAvatar: adopt the value when name is unset or
                // the default, and merge otherwise.
                if ((this.bitField0_ & 4) != 4 || this.name_ == LabelObj.getDefaultInstance()) {
                    this.name_ = value;
                } else {
                    this.name_ = LabelObj.newBuilder(this.name_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearName() {
                this.name_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            public boolean hasOrder() {
                return (this.bitField0_ & 8) == 8;
            }

            public ImageObj getOrder() {
                return this.order_;
            }

            public Builder setOrder(ImageObj value) {
                if (value != null) {
                    this.order_ = value;
                    this.bitField0_ |= 8;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setOrder(com.coloros.yoli.network.pb.PbFeedList.ImageObj.Builder builderForValue) {
                this.order_ = builderForValue.build();
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeOrder(ImageObj value) {
                // This follows the same rule as mergeAvatar for the order field.
                if ((this.bitField0_ & 8) != 8 || this.order_ == ImageObj.getDefaultInstance()) {
                    this.order_ = value;
                } else {
                    this.order_ = ImageObj.newBuilder(this.order_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearOrder() {
                this.order_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            public boolean hasDetailUrl() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getDetailUrl() {
                Object ref = this.detailUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.detailUrl_ = s;
                return s;
            }

            public com.google.protobuf.c getDetailUrlBytes() {
                Object ref = this.detailUrl_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.detailUrl_ = b;
                return b;
            }

            public Builder setDetailUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.detailUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDetailUrl() {
                this.bitField0_ &= -17;
                // This resets to the default instance's value, which is whatever initFields
                // assigned.
                this.detailUrl_ = Star.getDefaultInstance().getDetailUrl();
                return this;
            }

            public Builder setDetailUrlBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.detailUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            // Rethrows any throwable, checked ones too, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface StarRankingOrBuilder extends m {
        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        boolean hasTitle();

        ImageObj getTitle();

        boolean hasMore();

        LabelObj getMore();

        boolean hasStyleType();

        int getStyleType();

        /**
         * rankingList is a repeated Star field. getRankingList(i) takes an index from 0 up to
         * getRankingListCount() - 1.
         */
        List<Star> getRankingListList();

        Star getRankingList(int i);

        int getRankingListCount();

        boolean hasMoreIcon();

        ImageObj getMoreIcon();

        boolean hasMoreUrl();

        String getMoreUrl();

        com.google.protobuf.c getMoreUrlBytes();
    }

    public static final class StarRanking extends GeneratedMessageLite implements StarRankingOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int MOREICON_FIELD_NUMBER = 8;
        public static final int MOREURL_FIELD_NUMBER = 9;
    }
}
