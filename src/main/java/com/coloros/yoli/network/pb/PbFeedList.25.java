package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

public final class PbFeedList {

    /**
     * Message with five required fields (id, statisticsid, statisticsName, styleType, handleType)
     * and two optional ones (description, channel).
     */
    public static final class Group extends GeneratedMessageLite implements GroupOrBuilder {
        /**
         * Every static parse method below goes through this parser.
         */
        public static n<Group> PARSER = new b<Group>() {
            @Override
            public Group parsePartialFrom(d input, e extensionRegistry) {
                return new Group(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private Channel channel_;
        /**
         * Presence bits: 1 id, 2 statisticsid, 4 statisticsName, 8 styleType, 16 handleType, 32
         * description, 64 channel. The values alone cannot tell an unset field from one set to its
         * default, such as styleType 0.
         */
        private int bitField0_;
        /**
         * Each Object field holds either a String or a c. Getters switch the stored form on
         * demand, so code reading these fields directly must handle both.
         */
        private Object description_;
        private int handleType_;
        private int styleType_;
        private Object statisticsName_;
        private Object statisticsid_;
        private Object id_;

        @Override
        public int getHandleType() {
            return this.handleType_;
        }

        @Override
        public boolean hasDescription() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public String getDescription() {
            Object ref = this.description_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                c bs = (c) ref;
                String s = bs.Jq();
                // The decoded String replaces the stored c only when Jr() returns true; otherwise
                // every call decodes again.
                if (bs.Jr()) {
                    this.description_ = s;
                }
                return s;
            }
        }

        @Override
        public c getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
                // The String is replaced by its c form, so later size and write calls reuse it
                // instead of converting again.
                c result = c.dF((String)ref);
                this.description_ = result;
                return result;
            } else {
                return (c) ref;
            }
        }

        @Override
        public boolean hasChannel() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public Channel getChannel() {
            return this.channel_;
        }

        private void initFields() {
            this.id_ = "";
            this.statisticsid_ = "";
            this.statisticsName_ = "";
            this.styleType_ = 0;
            this.handleType_ = 0;
            this.description_ = "";
            // initFields leaves an unset channel as the shared default Channel rather than null,
            // so getChannel() can be called without a presence check.
            this.channel_ = Channel.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            // -1 means not yet checked, 0 false, 1 true. The result is computed once and reused,
            // which relies on the fields not changing after buildPartial returns.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStatisticsid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStatisticsName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStyleType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasHandleType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasChannel() && !getChannel().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Sizes are computed and memoized before any byte is written. writeTo and
            // getSerializedSize must test the same bits and fields, or the memoized size will not
            // match the bytes written.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getStatisticsidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.a(3, getStatisticsNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.aC(4, this.styleType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.aC(5, this.handleType_);
            }
            // Field numbers go from 5 to 7; number 6 is never written by this class.
            if ((this.bitField0_ & 32) == 32) {
                output.a(7, getDescriptionBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.a(8, this.channel_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached size is never reset, so it holds only while
            // the fields stay as buildPartial left them.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            } else {
                int size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.b(1, getIdBytes());
                }
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.b(2, getStatisticsidBytes());
                }
                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.b(3, getStatisticsNameBytes());
                }
                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.aD(4, this.styleType_);
                }
                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.aD(5, this.handleType_);
                }
                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.b(7, getDescriptionBytes());
                }
                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.b(8, this.channel_);
                }
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        protected Object writeReplace() {
            // Java serialization hook; the replacement object is whatever the superclass returns.
            return super.writeReplace();
        }

        /**
         * The parseFrom variants differ only in the input type and whether an extension registry
         * is passed.
         */
        public static Group parseFrom(c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Group parseFrom(c data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Group parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Group parseFrom(byte[] data, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Group parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Group parseFrom(InputStream input, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message, so several can be stored back to back in one stream.
         */
        public static Group parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Group parseDelimitedFrom(
                InputStream input,
                e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Group parseFrom(
                d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Group parseFrom(
                d input,
                e extensionRegistry)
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
         * The new builder starts with only the fields set in prototype; prototype itself is not
         * changed.
         */
        public static Builder newBuilder(Group prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Declared to return RuntimeException so callers can write "throw sneakyThrow(ex)" and
            // the compiler treats the branch as ending. The method never actually returns.
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of Group, with the same fields and the same presence-bit layout.
         */
        public static final class Builder extends GeneratedMessageLite.a implements GroupOrBuilder {
            private int bitField0_;
            private int handleType_;
            private int styleType_;
            private Object id_ = "";
            private Object statisticsid_ = "";
            private Object statisticsName_ = "";
            private Object description_ = "";
            private Channel channel_ = Channel.getDefaultInstance();

            @Override
            public l.a clear() {
                return clear_2();
            }

            /**
             * All clone variants go through clone_4, so every copy is made the same way.
             */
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
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((Group)message);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                // Each field goes back to the default initFields uses and loses its bit. -2 is ~1
                // in two's complement, so "&= -2" clears bit 1 only; -3 clears 2, -5 clears 4, and
                // so on up to -65 for 64.
                super.clear_2();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.statisticsid_ = "";
                this.bitField0_ &= -3;
                this.statisticsName_ = "";
                this.bitField0_ &= -5;
                this.styleType_ = 0;
                this.bitField0_ &= -9;
                this.handleType_ = 0;
                this.bitField0_ &= -17;
                this.description_ = "";
                this.bitField0_ &= -33;
                this.channel_ = Channel.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public Builder clone_4() {
                // Copies through buildPartial, so a builder still missing required fields can be
                // cloned. The copy and the original refer to the same Channel object.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Group getDefaultInstanceForType() {
                return Group.getDefaultInstance();
            }

            @Override
            public Group build() {
                // Unlike buildPartial, this throws when a required field is unset or a set channel
                // fails its own check.
                Group result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Group buildPartial() {
                // Values are copied whether or not their bit is set, since unset fields hold
                // defaults; only the bits of set fields reach the result. The stored String or c
                // form is shared as is, and the builder stays usable afterwards.
                Group result = new Group(this);
                int fromBitField0_ = this.bitField0_;
                int toBitField0_ = 0;
                if ((fromBitField0_ & 1) == 1) {
                    toBitField0_ |= 1;
                }
                result.id_ = this.id_;
                if ((fromBitField0_ & 2) == 2) {
                    toBitField0_ |= 2;
                }
                result.statisticsid_ = this.statisticsid_;
                if ((fromBitField0_ & 4) == 4) {
                    toBitField0_ |= 4;
                }
                result.statisticsName_ = this.statisticsName_;
                if ((fromBitField0_ & 8) == 8) {
                    toBitField0_ |= 8;
                }
                result.styleType_ = this.styleType_;
                if ((fromBitField0_ & 16) == 16) {
                    toBitField0_ |= 16;
                }
                result.handleType_ = this.handleType_;
                if ((fromBitField0_ & 32) == 32) {
                    toBitField0_ |= 32;
                }
                result.description_ = this.description_;
                if ((fromBitField0_ & 64) == 64) {
                    toBitField0_ |= 64;
                }
                result.channel_ = this.channel_;
                result.bitField0_ = toBitField0_;
                return result;
            }

            public Builder mergeFrom(Group other) {
                // Identity check against the default instance skips the work. Another empty Group
                // passes through the checks below and changes nothing either.
                if (other == Group.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    // Set fields in other overwrite this builder's values. The raw field is
                    // copied, so its String or c form is kept without conversion.
                    this.id_ = other.id_;
                }
                if (other.hasStatisticsid()) {
                    this.bitField0_ |= 2;
                    this.statisticsid_ = other.statisticsid_;
                }
                if (other.hasStatisticsName()) {
                    this.bitField0_ |= 4;
                    this.statisticsName_ = other.statisticsName_;
                }
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                if (other.hasHandleType()) {
                    setHandleType(other.getHandleType());
                }
                if (other.hasDescription()) {
                    this.bitField0_ |= 32;
                    this.description_ = other.description_;
                }
                if (other.hasChannel()) {
                    // Unlike the other fields, channel is merged into any existing non-default
                    // value rather than replaced.
                    mergeChannel(other.getChannel());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checked afresh on each call, unlike Group's memoized check, because the builder
                // can still change.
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
                if (!hasHandleType()) {
                    return false;
                }
                if (hasChannel() && !getChannel().isInitialized()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(d input, e extensionRegistry) {
                Group parsedMessage;
                try {
                    parsedMessage = Group.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Exception ex) {
                    // The parser can throw checked exceptions its signature does not declare;
                    // keep whatever was parsed before the failure.
                    if (ex instanceof InvalidProtocolBufferException) {
                        Group unfinished = (Group) ((InvalidProtocolBufferException) ex).getUnfinishedMessage();
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                    }
                    throw sneakyThrow(ex);
                }
                // A successful parse is merged over existing values. When parsing fails, fields
                // from the partial message are already merged by the time the exception leaves
                // this method, so the builder has changed even though the call throws. Exceptions
                // other than InvalidProtocolBufferException merge nothing.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                // Unlike Group.getDescription, this always keeps the decoded String in place of
                // the c.
                if (!(ref instanceof String)) {
                    String s = ((c) ref).Jq();
                    this.id_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public c getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    c result =
                            c.dF((String)ref);
                    this.id_ = result;
                    return result;
                } else {
                    return (c)ref;
                }
            }

            public Builder setId(String value) {
                // The null check runs before any write, so a rejected value leaves the bit and the
                // old value in place.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                // Resets to whatever the default instance reports rather than a literal, and drops
                // the bit so hasId() turns false.
                this.id_ = Group.getDefaultInstance().getId();
                return this;
            }

            /**
             * The c is stored as given, without decoding; getId() decodes it on first use.
             */
            public Builder setIdBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            @Override
            public boolean hasStatisticsid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getStatisticsid() {
                Object ref = this.statisticsid_;
                if (!(ref instanceof String)) {
                    String s = ((c) ref).Jq();
                    this.statisticsid_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public c getStatisticsidBytes() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    c result =
                            c.dF((String)ref);
                    this.statisticsid_ = result;
                    return result;
                } else {
                    return (c)ref;
                }
            }

            public Builder setStatisticsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            public Builder clearStatisticsid() {
                this.bitField0_ &= -3;
                this.statisticsid_ = Group.getDefaultInstance().getStatisticsid();
                return this;
            }

            public Builder setStatisticsidBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            @Override
            public boolean hasStatisticsName() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getStatisticsName() {
                Object ref = this.statisticsName_;
                if (!(ref instanceof String)) {
                    String s = ((c) ref).Jq();
                    this.statisticsName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public c getStatisticsNameBytes() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    c result =
                            c.dF((String)ref);
                    this.statisticsName_ = result;
                    return result;
                } else {
                    return (c)ref;
                }
            }

            public Builder setStatisticsName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.statisticsName_ = value;
                return this;
            }

            public Builder clearStatisticsName() {
                this.bitField0_ &= -5;
                this.statisticsName_ = Group.getDefaultInstance().getStatisticsName();
                return this;
            }

            public Builder setStatisticsNameBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.statisticsName_ = value;
                return this;
            }

            @Override
            public boolean hasStyleType() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getStyleType() {
                return this.styleType_;
            }

            /**
             * Any int is accepted, including 0 and negatives. Afterwards hasStyleType() is true
             * even for 0, which the value alone could not show.
             */
            public Builder setStyleType(int value) {
                this.bitField0_ |= 8;
                this.styleType_ = value;
                return this;
            }

            public Builder clearStyleType() {
                this.bitField0_ &= -9;
                this.styleType_ = 0;
                return this;
            }

            @Override
            public boolean hasHandleType() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getHandleType() {
                return this.handleType_;
            }

            public Builder setHandleType(int value) {
                this.bitField0_ |= 16;
                this.handleType_ = value;
                return this;
            }

            public Builder clearHandleType() {
                this.bitField0_ &= -17;
                this.handleType_ = 0;
                return this;
            }

            @Override
            public boolean hasDescription() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getDescription() {
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    String s = ((c) ref).Jq();
                    this.description_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public c getDescriptionBytes() {
                Object ref = this.description_;
                if (ref instanceof String) {
                    c result =
                            c.dF((String)ref);
                    this.description_ = result;
                    return result;
                } else {
                    return (c)ref;
                }
            }

            public Builder setDescription(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.description_ = value;
                return this;
            }

            public Builder clearDescription() {
                this.bitField0_ &= -33;
                this.description_ = Group.getDefaultInstance().getDescription();
                return this;
            }

            public Builder setDescriptionBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.description_ = value;
                return this;
            }

            @Override
            public boolean hasChannel() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public Channel getChannel() {
                return this.channel_;
            }

            public Builder setChannel(Channel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.channel_ = value;
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * A null builderForValue fails at build() before the bit is set, leaving the field as
             * it was.
             */
            public Builder setChannel(Channel.Builder builderForValue) {
                this.channel_ = builderForValue.build();
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeChannel(Channel value) {
                // Merges only when a non-default channel is already set; otherwise value replaces
                // it outright.
                if ((this.bitField0_ & 64) == 64 && this.channel_ != Channel.getDefaultInstance()) {
                    this.channel_ = Channel.newBuilder(this.channel_).mergeFrom(value).buildPartial();
                } else {
                    this.channel_ = value;
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearChannel() {
                this.channel_ = Channel.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read methods shared by Group and its Builder, so code that only reads can take either.
     */
    public interface GroupOrBuilder extends m {
        Channel getChannel();

        String getDescription();

        c getDescriptionBytes();

        int getHandleType();

        String getId();

        c getIdBytes();

        String getStatisticsName();

        c getStatisticsNameBytes();

        String getStatisticsid();

        c getStatisticsidBytes();

        int getStyleType();

        boolean hasChannel();

        boolean hasDescription();

        boolean hasHandleType();

        boolean hasId();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();
    }

    public static final class Channel extends GeneratedMessageLite implements ChannelOrBuilder {
        /**
         * Wire field numbers of Channel's fields, running from 1 to 10.
         */
        public static final int CHANNEL_FIELD_NUMBER = 2;
        public static final int FROMID_FIELD_NUMBER = 1;
        public static final int ICON_FIELD_NUMBER = 5;
        public static final int ISSUBSCRIBED_FIELD_NUMBER = 9;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int NEEDCHANNEL_FIELD_NUMBER = 10;
        public static final int SOURCE_FIELD_NUMBER = 7;
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 8;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int URL_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0L;
        public static n<Channel> PARSER = new b<Channel>() {
            @Override
            public Channel parsePartialFrom(d input, e extensionRegistry) {
                return new Channel(input, extensionRegistry);
            }
        };
        /**
         * Built with the constructor that skips setup; the static block below fills in its
         * defaults. Static initializers run in text order, so that block must stay after this
         * declaration.
         */
        private static final Channel defaultInstance = new Channel(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private boolean needChannel_;
        private boolean isSubscribed_;
        private Object thirdpartyExposeUrl_;
        private Object source_;
        private Object url_;
        private Object icon_;
        private Object type_;
        private Object name_;
        private Object channel_;
        private Object fromId_;

        static {
            defaultInstance.initFields();
        }

        private Channel(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Leaves every field at its Java default; used for the shared default instance, whose
         * defaults the static block sets.
         */
        private Channel(boolean noInit) {}

        /**
         * Always returns the same object. mergeChannel compares against it by identity, so it must
         * not be swapped for an equal copy.
         */
        public static Channel getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Channel getDefaultInstanceForType() {
            return defaultInstance;
        }
    }
}
