package com.heytap.login.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the UserInfo message type; it has no instances.
 */
public final class PbUserinfo {
    private PbUserinfo() {}

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * Message with ten optional singular fields and one repeated field of FeedsChannel. Absent
     * fields read as "", 0 or an empty list. Use hasX to tell an absent field from one explicitly
     * set to its default.
     */
    public static final class UserInfo extends GeneratedMessageLite implements UserInfoOrBuilder {
        public static final int AVATAR_FIELD_NUMBER = 1;
        public static final int BUUID_FIELD_NUMBER = 11;
        public static final int CHANNELS_FIELD_NUMBER = 7;
        public static final int DOMAINLIST_FIELD_NUMBER = 8;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        public static final int SESSION_FIELD_NUMBER = 6;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int SYNCUSERINFOURL_FIELD_NUMBER = 10;
        public static final int UID_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 3;
        public static final int USERTYPE_FIELD_NUMBER = 5;
        /**
         * Built with the no-init constructor, so its fields stay null until the static block below
         * calls initFields. PARSER is assigned in between.
         */
        private static final UserInfo defaultInstance = new UserInfo(true);
        private static final long serialVersionUID = 0;
        /**
         * Presence bits of the built message: 1 avatar, 2 uID, 4 username, 8 nickname, 16
         * userType, 32 session, 64 domainList, 128 source, 256 syncUserInfoUrl, 512 buuid.
         * Channels has no bit; an empty list means absent. The Builder uses a different layout, so
         * bits cannot be copied across unchanged.
         */
        private int bitField0_;
        private long buuid_;
        private List<PbFeedsChannel.FeedsChannel> channels_;
        private Object domainList_;
        private Object nickname_;
        private int userType_;
        /**
         * Cached isInitialized result: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte count from getSerializedSize; -1 until first computed.
         */
        private int memoizedSerializedSize = -1;
        private Object avatar_;
        private Object session_;
        private Object source_;
        private Object syncUserInfoUrl_;
        private Object uID_;
        private Object username_;
        /**
         * Turns wire bytes into a new UserInfo through the parsing constructor. On malformed
         * input, the partly read message is attached to the thrown InvalidProtocolBufferException.
         */
        public static Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
            @Override
            public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserInfo(input, extensionRegistry);
            }
        };

        static {
            // Gives the shared default instance its empty values; the Builder's clearX methods
            // read them back from here.
            defaultInstance.initFields();
        }

        /**
         * Leaves fields unset; buildPartial assigns every one of them, bitField0_ included.
         */
        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field null; used only for the default instance.
         */
        private UserInfo(boolean noInit) {
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        private UserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            // Local flag, set once channels_ holds a fresh ArrayList owned by this parse. Its
            // value 64 is unrelated to bit 64 of bitField0_, which marks domainList.
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        // Each tag is the field number shifted left by three, ORed with the wire
                        // type. For example, 10 is field 1 with type 2 (length-delimited), 40 is
                        // field 5 with type 0 (varint) and 88 is field 11 as a varint. A singular
                        // field seen twice keeps the later value, so the last one on the wire
                        // wins.
                        switch (tag) {
                            // readTag returns 0 at the end of input.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField0_ |= 1;
                                this.avatar_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.uID_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.username_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 8;
                                this.nickname_ = input.readBytes();
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.userType_ = input.readInt32();
                                break;
                            case 50:
                                this.bitField0_ |= 32;
                                this.session_ = input.readBytes();
                                break;
                            case 58:
                                // The first channel replaces the shared empty list with a new one;
                                // later channels append, keeping wire order.
                                if ((mutable_bitField0_ & 64) != 64) {
                                    this.channels_ = new ArrayList<>();
                                    mutable_bitField0_ |= 64;
                                }
                                this.channels_.add(input.readMessage(PbFeedsChannel.FeedsChannel.PARSER, extensionRegistry));
                                break;
                            case 66:
                                this.bitField0_ |= 64;
                                this.domainList_ = input.readBytes();
                                break;
                            case 74:
                                this.bitField0_ |= 128;
                                this.source_ = input.readBytes();
                                break;
                            case 82:
                                this.bitField0_ |= 256;
                                this.syncUserInfoUrl_ = input.readBytes();
                                break;
                            case 88:
                                this.bitField0_ |= 512;
                                this.buuid_ = input.readInt64();
                                break;
                            default:
                                // Fields this type does not know are skipped, so input carrying
                                // extra fields still parses. A false return, which the library
                                // gives for an end-group tag, ends the message.
                                if (parseUnknownField(input, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message travels on the exception, so Builder.mergeFrom
                        // can keep what was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 64) == 64) {
                        this.channels_ = Collections.unmodifiableList(this.channels_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // On normal exit the list is frozen the same way. If no channel was read, channels_ is
            // still the empty list from initFields.
            if ((mutable_bitField0_ & 64) == 64) {
                this.channels_ = Collections.unmodifiableList(this.channels_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasAvatar() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Text fields arrive as ByteString and are decoded on first access. The decoded String
         * replaces the bytes only when they are valid UTF-8. Otherwise every call decodes again,
         * and getAvatarBytes keeps returning the original bytes. The other String getters of the
         * message follow the same rule.
         */
        @Override
        public String getAvatar() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.avatar_ = s;
            }
            return s;
        }

        /**
         * Encodes the String form once and keeps the bytes, so later serialization does not
         * re-encode it.
         */
        @Override
        public ByteString getAvatarBytes() {
            Object ref = this.avatar_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.avatar_ = b;
            return b;
        }

        @Override
        public boolean hasUID() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getUID() {
            Object ref = this.uID_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.uID_ = s;
            }
            return s;
        }

        @Override
        public ByteString getUIDBytes() {
            Object ref = this.uID_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.uID_ = b;
            return b;
        }

        @Override
        public boolean hasUsername() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getUsername() {
            Object ref = this.username_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.username_ = s;
            }
            return s;
        }

        @Override
        public ByteString getUsernameBytes() {
            Object ref = this.username_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.username_ = b;
            return b;
        }

        @Override
        public boolean hasNickname() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public String getNickname() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.nickname_ = s;
            }
            return s;
        }

        @Override
        public ByteString getNicknameBytes() {
            Object ref = this.nickname_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.nickname_ = b;
            return b;
        }

        @Override
        public boolean hasUserType() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public int getUserType() {
            return this.userType_;
        }

        @Override
        public boolean hasSession() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public String getSession() {
            Object ref = this.session_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.session_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSessionBytes() {
            Object ref = this.session_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.session_ = b;
            return b;
        }

        /**
         * Returns the list itself. It is always unmodifiable: frozen after parsing or in
         * buildPartial, or the shared empty list. Callers therefore cannot change the message
         * through it.
         */
        @Override
        public List<PbFeedsChannel.FeedsChannel> getChannelsList() {
            return this.channels_;
        }

        public List<? extends PbFeedsChannel.FeedsChannelOrBuilder> getChannelsOrBuilderList() {
            return this.channels_;
        }

        @Override
        public int getChannelsCount() {
            return this.channels_.size();
        }

        @Override
        public PbFeedsChannel.FeedsChannel getChannels(int index) {
            return this.channels_.get(index);
        }

        public PbFeedsChannel.FeedsChannelOrBuilder getChannelsOrBuilder(int index) {
            return this.channels_.get(index);
        }

        /**
         * Message bit 64; the Builder keeps domainList in bit 128.
         */
        @Override
        public boolean hasDomainList() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public String getDomainList() {
            Object ref = this.domainList_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.domainList_ = s;
            }
            return s;
        }

        @Override
        public ByteString getDomainListBytes() {
            Object ref = this.domainList_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.domainList_ = b;
            return b;
        }

        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.source_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }

        @Override
        public boolean hasSyncUserInfoUrl() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public String getSyncUserInfoUrl() {
            Object ref = this.syncUserInfoUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.syncUserInfoUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSyncUserInfoUrlBytes() {
            Object ref = this.syncUserInfoUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.syncUserInfoUrl_ = b;
            return b;
        }

        /**
         * Message bit 512; the Builder keeps buuid in bit 1024.
         */
        @Override
        public boolean hasBuuid() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public long getBuuid() {
            return this.buuid_;
        }

        private void initFields() {
            this.avatar_ = "";
            this.uID_ = "";
            this.username_ = "";
            this.nickname_ = "";
            this.userType_ = 0;
            this.session_ = "";
            this.channels_ = Collections.emptyList();
            this.domainList_ = "";
            this.source_ = "";
            this.syncUserInfoUrl_ = "";
            this.buuid_ = 0;
        }

        /**
         * No field of this message is required, so only a nested channel can make it
         * uninitialized. The result is computed once and stored.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = false;
            if (isInitialized != -1) {
                if (isInitialized == 1) {
                    z = true;
                }
                return z;
            }
            for (int i = 0; i < getChannelsCount(); i++) {
                if (!getChannels(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in ascending field-number order, each only if its presence bit is
         * set. The channels (7) go between session (6) and domainList (8).
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size caches of this message and its channels before writing; writeMessage
            // puts each channel's size in front of it as a length prefix.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getUIDBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.userType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getSessionBytes());
            }
            // Every element becomes its own field-7 entry; an empty list writes nothing.
            for (int i = 0; i < this.channels_.size(); i++) {
                output.writeMessage(7, this.channels_.get(i));
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(9, getSourceBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(10, getSyncUserInfoUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeInt64(11, this.buuid_);
            }
        }

        /**
         * Computed once and stored. Fields of a built message are never reassigned, apart from
         * switching between the String and ByteString forms of the same text.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Example: avatar "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getUIDBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // Written as a varint. A userType of 1 costs 2 bytes with its tag. A negative
                // value is sign-extended and takes 10 bytes plus the tag.
                size2 += CodedOutputStream.computeInt32Size(5, this.userType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(6, getSessionBytes());
            }
            for (int i = 0; i < this.channels_.size(); i++) {
                // Each channel costs its tag, a length varint and its own serialized size.
                size2 += CodedOutputStream.computeMessageSize(7, this.channels_.get(i));
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeBytesSize(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeBytesSize(9, getSourceBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeBytesSize(10, getSyncUserInfoUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                // A negative buuid takes 10 varint bytes plus the tag.
                size2 += CodedOutputStream.computeInt64Size(11, this.buuid_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException when the bytes are malformed or a parsed channel
         * is uninitialized.
         */
        public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first, then that many bytes as one message. Returns null when the
         * stream is already at its end.
         */
        public static UserInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
         * Copies the prototype's set fields into a fresh builder. The channel list is shared until
         * the builder changes it.
         */
        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements UserInfoOrBuilder {
            /**
             * Builder presence bits: 1 avatar, 2 uID, 4 username, 8 nickname, 16 userType, 32
             * session, 128 domainList, 256 source, 512 syncUserInfoUrl, 1024 buuid. Bit 64 does
             * not mark presence; it means channels_ is this builder's own mutable copy. From
             * domainList on, each bit is double the matching message bit, so buildPartial halves
             * them.
             */
            private int bitField0_;
            private long buuid_;
            private List<PbFeedsChannel.FeedsChannel> channels_ = Collections.emptyList();
            private Object domainList_ = "";
            private Object nickname_ = "";
            private int userType_;
            private Object avatar_ = "";
            private Object uID_ = "";
            private Object username_ = "";
            private Object session_ = "";
            private Object source_ = "";
            private Object syncUserInfoUrl_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each mask is the complement of one bit, e.g. -2 is ~1 and -1025 is ~1024. Clearing
             * 64 drops the mutable mark, so the next channel change copies the empty list first.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.avatar_ = "";
                this.bitField0_ &= -2;
                this.uID_ = "";
                this.bitField0_ &= -3;
                this.username_ = "";
                this.bitField0_ &= -5;
                this.nickname_ = "";
                this.bitField0_ &= -9;
                this.userType_ = 0;
                this.bitField0_ &= -17;
                this.session_ = "";
                this.bitField0_ &= -33;
                this.channels_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.domainList_ = "";
                this.bitField0_ &= -129;
                this.source_ = "";
                this.bitField0_ &= -257;
                this.syncUserInfoUrl_ = "";
                this.bitField0_ &= -513;
                this.buuid_ = 0;
                this.bitField0_ &= -1025;
                return this;
            }

            /**
             * Goes through buildPartial, which freezes this builder's channel list. The clone and
             * this builder then share that list, and each copies it before its next change.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            /**
             * Throws if any channel is uninitialized; buildPartial skips that check.
             */
            @Override
            public UserInfo build() {
                UserInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * The message receives the builder's current values. String and ByteString objects are
             * shared, not copied.
             */
            @Override
            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.avatar_ = this.avatar_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.uID_ = this.uID_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.username_ = this.username_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.nickname_ = this.nickname_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.userType_ = this.userType_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.session_ = this.session_;
                // Freezes the list and clears the mutable mark, so later builder edits copy it
                // first instead of changing the message just built.
                if ((this.bitField0_ & 64) == 64) {
                    this.channels_ = Collections.unmodifiableList(this.channels_);
                    this.bitField0_ &= -65;
                }
                result.channels_ = this.channels_;
                // the builder's bits are shifted by one from here on, as the repeated field takes no bit in the message
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.domainList_ = this.domainList_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.source_ = this.source_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 256;
                }
                result.syncUserInfoUrl_ = this.syncUserInfoUrl_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 512;
                }
                result.buuid_ = this.buuid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Singular fields set in other overwrite this builder's values; fields unset in other
             * leave them alone. Other's channels are appended after the existing ones.
             */
            @Override
            public Builder mergeFrom(UserInfo other) {
                // The default instance has nothing set, so merging it changes nothing.
                if (other == UserInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAvatar()) {
                    this.bitField0_ |= 1;
                    this.avatar_ = other.avatar_;
                }
                if (other.hasUID()) {
                    this.bitField0_ |= 2;
                    this.uID_ = other.uID_;
                }
                if (other.hasUsername()) {
                    this.bitField0_ |= 4;
                    this.username_ = other.username_;
                }
                if (other.hasNickname()) {
                    this.bitField0_ |= 8;
                    this.nickname_ = other.nickname_;
                }
                if (other.hasUserType()) {
                    setUserType(other.getUserType());
                }
                if (other.hasSession()) {
                    this.bitField0_ |= 32;
                    this.session_ = other.session_;
                }
                // With no channels of its own, the builder takes other's list as is and drops the
                // mutable mark. The first later edit copies it, leaving other untouched. Otherwise
                // the two lists are concatenated in this builder's copy.
                if (!other.channels_.isEmpty()) {
                    if (this.channels_.isEmpty()) {
                        this.channels_ = other.channels_;
                        this.bitField0_ &= -65;
                    } else {
                        ensureChannelsIsMutable();
                        this.channels_.addAll(other.channels_);
                    }
                }
                if (other.hasDomainList()) {
                    // Builder bit 128 is domainList, matching message bit 64 read by
                    // hasDomainList.
                    this.bitField0_ |= 128;
                    this.domainList_ = other.domainList_;
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 256;
                    this.source_ = other.source_;
                }
                if (other.hasSyncUserInfoUrl()) {
                    this.bitField0_ |= 512;
                    this.syncUserInfoUrl_ = other.syncUserInfoUrl_;
                }
                if (other.hasBuuid()) {
                    setBuuid(other.getBuuid());
                }
                return this;
            }

            /**
             * Not cached, since the builder's channels can still change.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getChannelsCount(); i++) {
                    if (!getChannels(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * On a parse error, whatever was read before it is merged into this builder, and then
             * the error is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserInfo parsedMessage = null;
                try {
                    UserInfo parsedMessage2 = UserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    try {
                        parsedMessage = (UserInfo) e.getUnfinishedMessage();
                        throw e;
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                }
            }

            @Override
            public boolean hasAvatar() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, this keeps the decoded String even when the bytes are not
             * valid UTF-8. After that, getAvatarBytes returns the encoding of the decoded text,
             * not the bytes originally set. The builder's other String getters behave the same
             * way.
             */
            @Override
            public String getAvatar() {
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.avatar_ = s;
                return s;
            }

            @Override
            public ByteString getAvatarBytes() {
                Object ref = this.avatar_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.avatar_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException. Any other value, "" included, marks the field
             * present, so it is written.
             */
            public Builder setAvatar(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.avatar_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default instance's value, the empty string from initFields, and clears
             * presence.
             */
            public Builder clearAvatar() {
                this.bitField0_ &= -2;
                this.avatar_ = UserInfo.getDefaultInstance().getAvatar();
                return this;
            }

            /**
             * The bytes are stored as given, without a UTF-8 check; they are decoded only when a
             * String getter is called.
             */
            public Builder setAvatarBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.avatar_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasUID() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getUID() {
                Object ref = this.uID_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.uID_ = s;
                return s;
            }

            @Override
            public ByteString getUIDBytes() {
                Object ref = this.uID_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uID_ = b;
                return b;
            }

            public Builder setUID(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.uID_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUID() {
                this.bitField0_ &= -3;
                this.uID_ = UserInfo.getDefaultInstance().getUID();
                return this;
            }

            public Builder setUIDBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.uID_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasUsername() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getUsername() {
                Object ref = this.username_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.username_ = s;
                return s;
            }

            @Override
            public ByteString getUsernameBytes() {
                Object ref = this.username_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.username_ = b;
                return b;
            }

            public Builder setUsername(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.username_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUsername() {
                this.bitField0_ &= -5;
                this.username_ = UserInfo.getDefaultInstance().getUsername();
                return this;
            }

            public Builder setUsernameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.username_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasNickname() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getNickname() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.nickname_ = s;
                return s;
            }

            @Override
            public ByteString getNicknameBytes() {
                Object ref = this.nickname_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.nickname_ = b;
                return b;
            }

            public Builder setNickname(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.nickname_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearNickname() {
                this.bitField0_ &= -9;
                this.nickname_ = UserInfo.getDefaultInstance().getNickname();
                return this;
            }

            public Builder setNicknameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.nickname_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasUserType() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getUserType() {
                return this.userType_;
            }

            /**
             * Any int, 0 included, marks the field present, so it is written even when it equals
             * the default.
             */
            public Builder setUserType(int value) {
                this.bitField0_ |= 16;
                this.userType_ = value;
                return this;
            }

            public Builder clearUserType() {
                this.bitField0_ &= -17;
                this.userType_ = 0;
                return this;
            }

            @Override
            public boolean hasSession() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getSession() {
                Object ref = this.session_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.session_ = s;
                return s;
            }

            @Override
            public ByteString getSessionBytes() {
                Object ref = this.session_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.session_ = b;
                return b;
            }

            public Builder setSession(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.session_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSession() {
                this.bitField0_ &= -33;
                this.session_ = UserInfo.getDefaultInstance().getSession();
                return this;
            }

            public Builder setSessionBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.session_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Bit 64 means channels_ is this builder's own ArrayList. Without it, the list may be
             * Collections.emptyList or a list shared with a built message, both unmodifiable, so
             * it is copied before any change.
             */
            private void ensureChannelsIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.channels_ = new ArrayList<>(this.channels_);
                    this.bitField0_ |= 64;
                }
            }

            /**
             * Returns a read-only view; changes go through the add, set and remove methods.
             */
            @Override
            public List<PbFeedsChannel.FeedsChannel> getChannelsList() {
                return Collections.unmodifiableList(this.channels_);
            }

            @Override
            public int getChannelsCount() {
                return this.channels_.size();
            }

            @Override
            public PbFeedsChannel.FeedsChannel getChannels(int index) {
                return this.channels_.get(index);
            }

            /**
             * The index must lie within the current list; otherwise the list throws
             * IndexOutOfBoundsException.
             */
            public Builder setChannels(int index, PbFeedsChannel.FeedsChannel value) {
                if (value != null) {
                    ensureChannelsIsMutable();
                    this.channels_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setChannels(int index, PbFeedsChannel.FeedsChannel.Builder builderForValue) {
                ensureChannelsIsMutable();
                this.channels_.set(index, builderForValue.build());
                return this;
            }

            public Builder addChannels(PbFeedsChannel.FeedsChannel value) {
                if (value != null) {
                    ensureChannelsIsMutable();
                    this.channels_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addChannels(int index, PbFeedsChannel.FeedsChannel value) {
                if (value != null) {
                    ensureChannelsIsMutable();
                    this.channels_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addChannels(PbFeedsChannel.FeedsChannel.Builder builderForValue) {
                ensureChannelsIsMutable();
                this.channels_.add(builderForValue.build());
                return this;
            }

            public Builder addChannels(int index, PbFeedsChannel.FeedsChannel.Builder builderForValue) {
                ensureChannelsIsMutable();
                this.channels_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends in iteration order after the existing channels.
             */
            public Builder addAllChannels(Iterable<? extends PbFeedsChannel.FeedsChannel> values) {
                ensureChannelsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.channels_);
                return this;
            }

            /**
             * Replaces the list instead of clearing it in place, since it may be shared with a
             * built message.
             */
            public Builder clearChannels() {
                this.channels_ = Collections.emptyList();
                this.bitField0_ &= -65;
                return this;
            }

            /**
             * An out-of-range index throws IndexOutOfBoundsException; later elements move down by
             * one.
             */
            public Builder removeChannels(int index) {
                ensureChannelsIsMutable();
                this.channels_.remove(index);
                return this;
            }

            @Override
            public boolean hasDomainList() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public String getDomainList() {
                Object ref = this.domainList_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.domainList_ = s;
                return s;
            }

            @Override
            public ByteString getDomainListBytes() {
                Object ref = this.domainList_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.domainList_ = b;
                return b;
            }

            public Builder setDomainList(String value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.domainList_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDomainList() {
                this.bitField0_ &= -129;
                this.domainList_ = UserInfo.getDefaultInstance().getDomainList();
                return this;
            }

            public Builder setDomainListBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.domainList_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasSource() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.source_ = s;
                return s;
            }

            @Override
            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            }

            public Builder setSource(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSource() {
                this.bitField0_ &= -257;
                this.source_ = UserInfo.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasSyncUserInfoUrl() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public String getSyncUserInfoUrl() {
                Object ref = this.syncUserInfoUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.syncUserInfoUrl_ = s;
                return s;
            }

            @Override
            public ByteString getSyncUserInfoUrlBytes() {
                Object ref = this.syncUserInfoUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.syncUserInfoUrl_ = b;
                return b;
            }

            public Builder setSyncUserInfoUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.syncUserInfoUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSyncUserInfoUrl() {
                this.bitField0_ &= -513;
                this.syncUserInfoUrl_ = UserInfo.getDefaultInstance().getSyncUserInfoUrl();
                return this;
            }

            public Builder setSyncUserInfoUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.syncUserInfoUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builder bit 1024; the message's hasBuuid reads bit 512.
             */
            @Override
            public boolean hasBuuid() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public long getBuuid() {
                return this.buuid_;
            }

            public Builder setBuuid(long value) {
                this.bitField0_ |= 1024;
                this.buuid_ = value;
                return this;
            }

            public Builder clearBuuid() {
                this.bitField0_ &= -1025;
                this.buuid_ = 0;
                return this;
            }
        }
    }

    /**
     * Read accessors shared by UserInfo and its Builder, so code can read either one. The two keep
     * presence in different bits, but hasX means the same on both.
     */
    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
        String getAvatar();

        ByteString getAvatarBytes();

        long getBuuid();

        PbFeedsChannel.FeedsChannel getChannels(int i);

        int getChannelsCount();

        List<PbFeedsChannel.FeedsChannel> getChannelsList();

        String getDomainList();

        ByteString getDomainListBytes();

        String getNickname();

        ByteString getNicknameBytes();

        String getSession();

        ByteString getSessionBytes();

        String getSource();

        ByteString getSourceBytes();

        String getSyncUserInfoUrl();

        ByteString getSyncUserInfoUrlBytes();

        String getUID();

        ByteString getUIDBytes();

        int getUserType();

        String getUsername();

        ByteString getUsernameBytes();

        boolean hasAvatar();

        boolean hasBuuid();

        boolean hasDomainList();

        boolean hasNickname();

        boolean hasSession();

        boolean hasSource();

        boolean hasSyncUserInfoUrl();

        boolean hasUID();

        boolean hasUserType();

        boolean hasUsername();
    }
}
