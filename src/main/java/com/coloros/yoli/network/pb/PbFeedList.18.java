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


    /**
     * Message with a required int field 1 (type) and an optional string field 2 (urls); presence
     * is kept in bitField0_ bits 1 and 2.
     */
    public static final class Track extends GeneratedMessageLite
            implements TrackOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Track defaultInstance;
        /**
         * Builds each message through the private stream constructor below.
         */
        public static n<Track> PARSER = new com.google.protobuf.b<Track>() {
            public Track parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Track(input, extensionRegistry);
            }
        };
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int URLS_FIELD_NUMBER = 2;
        private int bitField0_;
        /**
         * -1 means not yet checked, 0 means missing a required field, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not computed; nothing shown resets it once set.
         */
        private int memoizedSerializedSize = -1;
        private int type_;
        private Object urls_;

        private Track(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            // Tags combine field number and wire type as (field << 3) | type: 8 is
                            // field 1 as a varint ((1 << 3) | 0), 18 is field 2 length-delimited
                            // ((2 << 3) | 2). Tag 0 ends the input.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.type_ = input.JB();
                                    break;
                                case 18:
                                    this.bitField0_ |= 2;
                                    this.urls_ = input.JF();
                                    break;
                                default:
                                    // Any other tag goes to parseUnknownField; a false return
                                    // stops the loop, keeping the fields read so far.
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The error carries this partly filled message so Builder.mergeFrom
                            // can still keep the fields read before the failure.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs on failure as well as on normal exit, so extensions are made
                        // immutable either way.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // Lets checked exceptions leave the constructor without a throws clause.
                throw rethrow$(undeclared);
            }
        }

        private Track(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Used only for the default instance; fields stay unset until initFields runs.
         */
        private Track(boolean noInit) {
        }

        public static Track getDefaultInstance() {
            return defaultInstance;
        }

        public Track getDefaultInstanceForType() {
            return defaultInstance;
        }

        public n<Track> getParserForType() {
            return PARSER;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasUrls() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getUrls() {
            Object ref = this.urls_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            // The String is cached back into urls_ only when Jr() holds; otherwise every call
            // converts again from the stored value.
            if (bs.Jr()) {
                this.urls_ = s;
            }
            return s;
        }

        public com.google.protobuf.c getUrlsBytes() {
            Object ref = this.urls_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            // The stored String is swapped for the c form, so urls_ may hold either type; both
            // getters handle both.
            this.urls_ = b;
            return b;
        }

        private void initFields() {
            this.type_ = 0;
            this.urls_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            // Field 1 (type) is required: without it the message is incomplete and Builder.build()
            // throws.
            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Result discarded; the call only fills memoizedSerializedSize before any field is
            // written.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.aC(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getUrlsBytes());
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Only fields whose presence bit is set count, so a message with neither field has
            // size 0.
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.aD(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.b(2, getUrlsBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Track parseFrom(com.google.protobuf.c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Track parseFrom(com.google.protobuf.c data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Track parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Track parseFrom(byte[] data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Track parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Track parseFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Track parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Track parseDelimitedFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Track parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Track parseFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Track prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Built with the no-init constructor, then given defaults: type 0, urls "" and no
            // presence bits. So the default instance has no type and is itself not initialized.
            Track defaultInstance2 = new Track(true);
            defaultInstance = defaultInstance2;
            defaultInstance2.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.a implements TrackOrBuilder {
            private int bitField0_;
            private int type_;
            private Object urls_ = "";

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

            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Track) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                this.type_ = 0;
                // -2 is ~1, clearing the type bit; -3 below is ~2, clearing the urls bit.
                this.bitField0_ &= -2;
                this.urls_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone_4() {
                // Copies through buildPartial, so cloning works even while type is still unset.
                return create().mergeFrom(buildPartial());
            }

            public Track getDefaultInstanceForType() {
                return Track.getDefaultInstance();
            }

            public Track build() {
                Track result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Track buildPartial() {
                Track result = new Track(this);
                // Values are copied even when unset; only the copied bits decide what hasType,
                // hasUrls and serialization see.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.urls_ = this.urls_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Track other) {
                // Merging the shared default instance is a no-op, checked by identity.
                if (other == Track.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other are taken; absent fields leave this builder's
                // values alone.
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasUrls()) {
                    this.bitField0_ |= 2;
                    // The stored object is copied as is, in whichever form other holds it.
                    this.urls_ = other.urls_;
                }
                return this;
            }

            public final boolean isInitialized() {
                // Same rule as Track.isInitialized, checked on each call without caching.
                if (hasType()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                try {
                    // parsedMessage is set only from an InvalidProtocolBufferException; other
                    // failures are rethrown with nothing merged.
                    Track parsedMessage = null;
                    Track parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = Track.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (Track) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Keep whatever was parsed before the failure.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                return this;
            }

            public boolean hasUrls() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getUrls() {
                Object ref = this.urls_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message getter, the builder always caches the converted String.
                String s = ((com.google.protobuf.c) ref).Jq();
                this.urls_ = s;
                return s;
            }

            public com.google.protobuf.c getUrlsBytes() {
                Object ref = this.urls_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.urls_ = b;
                return b;
            }

            public Builder setUrls(String value) {
                // Null is refused with NullPointerException and the builder is left unchanged.
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.urls_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUrls() {
                this.bitField0_ &= -3;
                // Resets to the default instance's value, the "" set by initFields.
                this.urls_ = Track.getDefaultInstance().getUrls();
                return this;
            }

            public Builder setUrlsBytes(com.google.protobuf.c value) {
                // Null is refused here too; the builder is left unchanged.
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.urls_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            private void maybeForceBuilderInitialization() {
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface TrackOrBuilder extends m {
        int getType();

        String getUrls();

        com.google.protobuf.c getUrlsBytes();

        boolean hasType();

        boolean hasUrls();
    }
}
