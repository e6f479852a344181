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
     * Message with two string fields, id (1) and name (2), and a boolean selected (3). Bits 1, 2
     * and 4 of bitField0_ record whether each was set.
     */
    public static final class ReasonObj extends GeneratedMessageLite implements ReasonObjOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        /**
         * Each parsePartialFrom call builds a new message straight from the input through the
         * private parsing constructor.
         */
        public static n<ReasonObj> PARSER = new com.google.protobuf.b<ReasonObj>() {
            public ReasonObj parsePartialFrom(com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new ReasonObj(input, extensionRegistry);
            }
        };
        public static final int SELECTED_FIELD_NUMBER = 3;
        /**
         * Built with the no-init constructor. The static block below fills its fields, so it reads
         * empty strings and false.
         */
        private static final ReasonObj defaultInstance = new ReasonObj(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object name_;
        private boolean selected_;

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.a implements ReasonObjOrBuilder {
            private int bitField0_;
            private Object id_;
            private Object name_;
            private boolean selected_;

            @Override // com.google.protobuf.l.a
            public l.a clear() {
                return clear_2();
            }

            @Override // com.google.protobuf.a.a_2
            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            @Override // com.google.protobuf.l.a
            public l.a clone_2() {
                return clone_4();
            }

            @Override // java.lang.Object
            public Object clone() {
                return clone_4();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.a
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite generatedMessageLite) {
                return mergeFrom((ReasonObj) generatedMessageLite);
            }

            private Builder() {
                this.id_ = "";
                this.name_ = "";
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                this.id_ = "";
                // -2 is ~1 and clears only the id presence bit. -3 (~2) and -5 (~4) clear the name
                // and selected bits the same way.
                this.bitField0_ &= -2;
                this.name_ = "";
                this.bitField0_ &= -3;
                this.selected_ = false;
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clone_4() {
                // Goes through buildPartial, so a builder still missing id or name can be cloned.
                return create().mergeFrom(buildPartial());
            }

            public ReasonObj getDefaultInstanceForType() {
                return ReasonObj.getDefaultInstance();
            }

            public ReasonObj build() {
                // Throws when id or name is unset; buildPartial returns the message without that
                // check.
                ReasonObj result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ReasonObj buildPartial() {
                ReasonObj result = new ReasonObj(this);
                int from_bitField0_ = this.bitField0_;
                // Starts with bit 1 set and drops it when id is unset. Values are copied whatever
                // the bits say, so an unset field carries the builder's default value but its
                // has...() reports false.
                int to_bitField0_ = 1;
                if ((from_bitField0_ & 1) != 1) {
                    to_bitField0_ = 0;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.selected_ = this.selected_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ReasonObj other) {
                // Merging the shared default instance changes nothing, so this returns at once.
                if (other == ReasonObj.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder, and absent ones keep their
                // current values. The stored object is taken as it is, whether a String or the
                // byte form.
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 2;
                    this.name_ = other.name_;
                }
                if (other.hasSelected()) {
                    // setSelected also sets presence bit 4.
                    setSelected(other.getSelected());
                }
                return this;
            }

            public final boolean isInitialized() {
                // id and name must both be set; selected may be left unset.
                if (!hasId()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    ReasonObj unfinishedMessage = null;
                    ReasonObj parsedMessage;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage = ReasonObj.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Saved so the outer catch can merge the fields read before the
                            // failure.
                            unfinishedMessage = (ReasonObj) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // keep whatever was read before the failure
                        if (unfinishedMessage != null) {
                            mergeFrom(unfinishedMessage);
                        }
                        throw th;
                    }
                    // Merges the parsed fields over the builder's current values rather than
                    // replacing them all.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public String getId() {
                // Unlike the message getter, the builder always replaces the stored bytes with the
                // decoded String.
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.id_ = s;
                return s;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public com.google.protobuf.c getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                // Converts once and keeps the result in id_, so later byte requests reuse it.
                // getId then decodes it back on demand.
                com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                this.id_ = bytes;
                return bytes;
            }

            public Builder setId(String value) {
                // Null is rejected. To empty the field use clearId, which also drops the presence
                // bit.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                // Resets to the default instance's id, which is "" once its initFields has run.
                this.id_ = ReasonObj.getDefaultInstance().getId();
                return this;
            }

            public Builder setIdBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public boolean hasName() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.name_ = s;
                return s;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public com.google.protobuf.c getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                this.name_ = bytes;
                return bytes;
            }

            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.name_ = value;
                return this;
            }

            public Builder clearName() {
                this.bitField0_ &= -3;
                this.name_ = ReasonObj.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.name_ = value;
                return this;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public boolean hasSelected() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
            public boolean getSelected() {
                return this.selected_;
            }

            public Builder setSelected(boolean value) {
                this.bitField0_ |= 4;
                this.selected_ = value;
                return this;
            }

            public Builder clearSelected() {
                this.bitField0_ &= -5;
                this.selected_ = false;
                return this;
            }

            /**
             * Left empty; the constructor still calls it.
             */
            private void maybeForceBuilderInitialization() {
            }

            // rethrows a checked exception without declaring it
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        private ReasonObj(GeneratedMessageLite.a builder) {
            super(builder);
            // -1 marks the memoized initialization result and serialized size as not yet computed.
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private ReasonObj(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static ReasonObj getDefaultInstance() {
            return defaultInstance;
        }

        public ReasonObj getDefaultInstanceForType() {
            return defaultInstance;
        }

        private ReasonObj(com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            try {
                // Fields start at their defaults, so any field missing from the input reads as
                // empty or false with its presence bit clear.
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            // Tag 0 means the input has ended. Either that or a false return from
                            // parseUnknownField ends the loop.
                            if (tag != 0) {
                                // Tags follow the wire rule tag = (field number << 3) | wire type:
                                // 10 = (1 << 3) | 2 is field 1 length-delimited, 18 = (2 << 3) | 2
                                // is field 2 length-delimited, and 24 = (3 << 3) | 0 is field 3 as
                                // a varint. A known field number arriving with another wire type
                                // falls through to parseUnknownField.
                                if (tag == 10) {
                                    this.bitField0_ |= 1;
                                    this.id_ = input.JF();
                                    continue;
                                } else if (tag == 18) {
                                    this.bitField0_ |= 2;
                                    this.name_ = input.JF();
                                    continue;
                                } else if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    this.selected_ = input.JE();
                                    continue;
                                } else if (parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The thrown exception carries this partly filled message, so the
                            // builder's mergeFrom can keep the fields read so far.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Plain I/O errors are wrapped so every failure reaches callers as
                            // InvalidProtocolBufferException with the unfinished message attached.
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs on the failure path too, so a partial message ends up in the same
                        // state as a fully parsed one.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public n<ReasonObj> getParserForType() {
            return PARSER;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            // The decoded String replaces the stored bytes only when bs.Jr() holds. Otherwise the
            // bytes stay and each call decodes them again.
            if (bs.Jr()) {
                this.id_ = s;
            }
            return s;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public com.google.protobuf.c getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
            this.id_ = bytes;
            return bytes;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public boolean hasName() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.name_ = s;
            }
            return s;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public com.google.protobuf.c getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
            this.name_ = bytes;
            return bytes;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public boolean hasSelected() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ReasonObjOrBuilder
        public boolean getSelected() {
            return this.selected_;
        }

        private void initFields() {
            this.id_ = "";
            this.name_ = "";
            this.selected_ = false;
        }

        public final boolean isInitialized() {
            // -1 means not yet checked. After the first call the answer is stored as 1 (both set)
            // or 0 (one missing) and reused.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == 1) {
                    return true;
                }
                return false;
            } else if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and stores the size before any bytes are written.
            getSerializedSize();
            // Only fields whose presence bit is set are written, in ascending field number.
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.u(3, this.selected_);
            }
        }

        public int getSerializedSize() {
            // -1 means not yet computed. The stored size is never reset, so it stays correct only
            // while the field values do not change after the message is built.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.b(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.b(2, getNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.v(3, this.selected_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ReasonObj parseFrom(com.google.protobuf.c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReasonObj parseFrom(com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReasonObj parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReasonObj parseFrom(byte[] data,
                com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReasonObj parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ReasonObj parseFrom(InputStream input,
                com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ReasonObj parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ReasonObj parseDelimitedFrom(InputStream input,
                com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ReasonObj parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ReasonObj parseFrom(com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ReasonObj prototype) {
            // Copies only the fields set in prototype into a fresh builder.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public interface ReasonObjOrBuilder extends m {
        String getId();

        com.google.protobuf.c getIdBytes();

        String getName();

        com.google.protobuf.c getNameBytes();

        boolean getSelected();

        boolean hasId();

        boolean hasName();

        boolean hasSelected();
    }
}
