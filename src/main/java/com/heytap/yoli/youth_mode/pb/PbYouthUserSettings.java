/*
 * Defines two protobuf-lite message types and their builders: UserSetting, carrying a type, value,
 * status and optional attachment, and UserSettingList, a repeated list of UserSetting. Bytes come
 * in through a static PARSER whose stream constructor reads tags into fields, then freezes the
 * result. Messages go out through writeTo, which relies on sizes memoized by getSerializedSize.
 * Code that creates a message fills a Builder and calls build(), which rejects any UserSetting
 * missing type, value or status; buildPartial skips that check. Presence is tracked in bitField0_
 * masks rather than by testing values, so an explicit empty string or zero still counts as set.
 */
package com.heytap.yoli.youth_mode.pb;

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
 * Namespace for the two message types and their read-only interfaces; the private constructor
 * means it is never instantiated.
 */
public final class PbYouthUserSettings {
    private PbYouthUserSettings() {
    }

    /**
     * Neither message declares extension fields, so the registry is left untouched.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Read-only view implemented by both UserSettingList and its Builder, so code can read
     * settings from either without building first.
     */
    public interface UserSettingListOrBuilder extends MessageLiteOrBuilder {
        UserSetting getSetting(int i);

        int getSettingCount();

        List<UserSetting> getSettingList();
    }

    /**
     * Each string field has a decoded String getter and a raw ByteString getter; each has* method
     * reports the field's presence bit, not whether its value is non-empty.
     */
    public interface UserSettingOrBuilder extends MessageLiteOrBuilder {
        String getAttachment();

        ByteString getAttachmentBytes();

        int getStatus();

        String getType();

        ByteString getTypeBytes();

        String getValue();

        ByteString getValueBytes();

        boolean hasAttachment();

        boolean hasStatus();

        boolean hasType();

        boolean hasValue();
    }

    /**
     * Message holding field 1 as a repeated list of UserSetting; once construction ends, its list
     * is not changed through this class.
     */
    public static final class UserSettingList extends GeneratedMessageLite implements UserSettingListOrBuilder {
        public static final int SETTING_FIELD_NUMBER = 1;
        /**
         * Shared empty instance; the boolean constructor skips initFields, so its list stays null
         * until the static block at the end of this class runs.
         */
        private static final UserSettingList defaultInstance = new UserSettingList(true);
        private static final long serialVersionUID = 0;
        /**
         * Every parseFrom and parseDelimitedFrom overload routes here; parsePartialFrom does not
         * check required fields, but the AbstractParser parseFrom methods check isInitialized on
         * the result and throw InvalidProtocolBufferException if it fails.
         */
        public static Parser<UserSettingList> PARSER = new AbstractParser<UserSettingList>() {
            @Override
            public UserSettingList parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UserSettingList(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached result of getSerializedSize, with -1 meaning not yet computed.
         */
        private int memoizedSerializedSize = -1;
        private List<UserSetting> setting_;

        /**
         * Used only for defaultInstance; leaves setting_ unset.
         */
        private UserSettingList(boolean z) {
        }

        /**
         * Fields are assigned by Builder.buildPartial right after this call, before the message is
         * returned.
         */
        private UserSettingList(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        public static UserSettingList getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads tags until end of input or a stop from parseUnknownField; each tag-10 record is
         * parsed as a nested UserSetting and appended in stream order.
         */
        private UserSettingList(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            // Bit 1 of i records that setting_ has been swapped for a fresh ArrayList; initFields
            // leaves an immutable empty list, which cannot take the first add.
            int i = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag of 0 means the input has no more bytes.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            if ((i & 1) != 1) {
                                this.setting_ = new ArrayList();
                                i |= 1;
                            }
                            this.setting_.add(codedInputStream.readMessage(UserSetting.PARSER, extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e2) {
                        // Attaching this partly read message lets Builder.mergeFrom keep the
                        // settings read before the failure.
                        throw e2.setUnfinishedMessage(this);
                    } catch (IOException e3) {
                        // Any other I/O error is rethrown as a protocol exception, still carrying
                        // the partial message.
                        throw new InvalidProtocolBufferException(e3.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // On failure the list is wrapped read-only before rethrowing, so the
                    // unfinished message handed out holds no mutable list.
                    if ((i & 1) == 1) {
                        this.setting_ = Collections.unmodifiableList(this.setting_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // When no setting was read, setting_ is still the empty list from initFields and needs
            // no wrapping.
            if ((i & 1) == 1) {
                this.setting_ = Collections.unmodifiableList(this.setting_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public UserSettingList getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<UserSettingList> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored list itself, not a copy; it is the list frozen by the parsing
         * constructor or the one handed over by Builder.buildPartial.
         */
        @Override
        public List<UserSetting> getSettingList() {
            return this.setting_;
        }

        /**
         * Same list object as getSettingList, typed for callers that accept either messages or
         * builders.
         */
        public List<? extends UserSettingOrBuilder> getSettingOrBuilderList() {
            return this.setting_;
        }

        @Override
        public int getSettingCount() {
            return this.setting_.size();
        }

        /**
         * Index must be in 0 to getSettingCount() - 1, or List.get throws
         * IndexOutOfBoundsException.
         */
        @Override
        public UserSetting getSetting(int i) {
            return this.setting_.get(i);
        }

        public UserSettingOrBuilder getSettingOrBuilder(int i) {
            return this.setting_.get(i);
        }

        /**
         * An absent field reads as an empty list rather than null.
         */
        private void initFields() {
            this.setting_ = Collections.emptyList();
        }

        /**
         * The list is valid when every element has its required fields; an empty list is valid.
         * The first answer is cached, which relies on the message not changing afterwards.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            boolean z = false;
            if (b != -1) {
                if (b == 1) {
                    z = true;
                }
                return z;
            }
            for (int i = 0; i < getSettingCount(); i++) {
                if (!getSetting(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Computing the size first also memoizes each nested setting's size, which writeMessage
         * reads for the length prefixes.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.setting_.size(); i++) {
                codedOutputStream.writeMessage(1, this.setting_.get(i));
            }
        }

        /**
         * Sums one tag byte, a length varint and the body for each setting; one setting of 6 bytes
         * gives 1 + 1 + 6 = 8, and an empty list gives 0.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            for (int i2 = 0; i2 < this.setting_.size(); i2++) {
                i += CodedOutputStream.computeMessageSize(1, this.setting_.get(i2));
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload throws InvalidProtocolBufferException on malformed bytes or when
         * any setting lacks type, value or status.
         */
        public static UserSettingList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UserSettingList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UserSettingList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static UserSettingList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static UserSettingList parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static UserSettingList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix, then that many bytes; at end of stream before any prefix
         * byte it returns null instead of throwing.
         */
        public static UserSettingList parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static UserSettingList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static UserSettingList parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static UserSettingList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the given message into a new builder through mergeFrom; toBuilder uses this to
         * start from the current message.
         */
        public static Builder newBuilder(UserSettingList userSettingList) {
            return newBuilder().mergeFrom(userSettingList);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        static {
            // Runs after defaultInstance and PARSER are assigned, giving the shared instance its
            // empty list.
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of UserSettingList; bit 1 of bitField0_ means setting_ is a private
         * ArrayList this builder owns, otherwise the list may be shared or immutable and is copied
         * before any edit.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserSettingList, Builder> implements UserSettingListOrBuilder {
            private int bitField0_;
            /**
             * Starts on the shared immutable empty list, so the first edit must copy it through
             * ensureSettingIsMutable.
             */
            private List<UserSetting> setting_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Mask -2 clears bit 1, dropping ownership along with the list.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.setting_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * buildPartial freezes this builder's list, so the clone and the original share it
             * until either one edits and copies.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserSettingList getDefaultInstanceForType() {
                return UserSettingList.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when any setting lacks type, value or status.
             */
            @Override
            public UserSettingList build() {
                UserSettingList buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * The list is wrapped read-only and ownership cleared, so the message and builder
             * share one backing list; the next builder edit copies it, leaving the built message
             * unchanged.
             */
            @Override
            public UserSettingList buildPartial() {
                UserSettingList userSettingList = new UserSettingList(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.setting_ = Collections.unmodifiableList(this.setting_);
                    this.bitField0_ &= -2;
                }
                userSettingList.setting_ = this.setting_;
                return userSettingList;
            }

            /**
             * Appends the other message's settings after existing ones; builder [a] merged with
             * [b, c] gives [a, b, c]. An empty builder adopts the other list without copying and
             * marks it unowned.
             */
            @Override
            public Builder mergeFrom(UserSettingList userSettingList) {
                // The default instance has no settings, so merging it changes nothing.
                if (userSettingList == UserSettingList.getDefaultInstance()) {
                    return this;
                }
                if (!userSettingList.setting_.isEmpty()) {
                    if (this.setting_.isEmpty()) {
                        this.setting_ = userSettingList.setting_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureSettingIsMutable();
                        this.setting_.addAll(userSettingList.setting_);
                    }
                }
                return this;
            }

            /**
             * Same rule as the message version but not cached, since the builder's list can change
             * between calls.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getSettingCount(); i++) {
                    if (!getSetting(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Settings read before a parse error are still merged through the finally block, then
             * the error is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UserSettingList userSettingList = null;
                try {
                    userSettingList = UserSettingList.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e2) {
                    userSettingList = (UserSettingList) e2.getUnfinishedMessage();
                    throw e2;
                } finally {
                    if (userSettingList != null) {
                        mergeFrom(userSettingList);
                    }
                }
                return this;
            }

            /**
             * Copies the current list into a new ArrayList once; later calls see bit 1 set and
             * edit in place.
             */
            private void ensureSettingIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.setting_ = new ArrayList(this.setting_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * A read-only view over the list held now; if ensureSettingIsMutable later swaps in a
             * copy, the view keeps showing the old list.
             */
            @Override
            public List<UserSetting> getSettingList() {
                return Collections.unmodifiableList(this.setting_);
            }

            @Override
            public int getSettingCount() {
                return this.setting_.size();
            }

            @Override
            public UserSetting getSetting(int i) {
                return this.setting_.get(i);
            }

            /**
             * Null throws NullPointerException; the index must name an existing element or
             * List.set throws.
             */
            public Builder setSetting(int i, UserSetting userSetting) {
                if (userSetting != null) {
                    ensureSettingIsMutable();
                    this.setting_.set(i, userSetting);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * builder.build() throws if that setting lacks required fields; the list is then
             * copied but its contents are unchanged.
             */
            public Builder setSetting(int i, UserSetting.Builder builder) {
                ensureSettingIsMutable();
                this.setting_.set(i, builder.build());
                return this;
            }

            /**
             * Null throws NullPointerException; otherwise the setting goes to the end of the list.
             */
            public Builder addSetting(UserSetting userSetting) {
                if (userSetting != null) {
                    ensureSettingIsMutable();
                    this.setting_.add(userSetting);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * The index may range from 0 to the current size; later elements shift right by one.
             */
            public Builder addSetting(int i, UserSetting userSetting) {
                if (userSetting != null) {
                    ensureSettingIsMutable();
                    this.setting_.add(i, userSetting);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * builder.build() throws if that setting lacks type, value or status, and nothing is
             * added.
             */
            public Builder addSetting(UserSetting.Builder builder) {
                ensureSettingIsMutable();
                this.setting_.add(builder.build());
                return this;
            }

            public Builder addSetting(int i, UserSetting.Builder builder) {
                ensureSettingIsMutable();
                this.setting_.add(i, builder.build());
                return this;
            }

            /**
             * Appends every element of the iterable in iteration order through the base class
             * helper.
             */
            public Builder addAllSetting(Iterable<? extends UserSetting> iterable) {
                ensureSettingIsMutable();
                addAll(iterable, this.setting_);
                return this;
            }

            /**
             * Returns to the shared empty list and clears ownership, so the next add copies again.
             */
            public Builder clearSetting() {
                this.setting_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Later elements shift left by one; an index out of range makes List.remove throw.
             */
            public Builder removeSetting(int i) {
                ensureSettingIsMutable();
                this.setting_.remove(i);
                return this;
            }
        }
    }

    /**
     * Message with string fields type (1), value (2) and attachment (4) and an int32 status (3);
     * bitField0_ bits 1, 2, 4 and 8 mark which of them are present, in that order.
     */
    public static final class UserSetting extends GeneratedMessageLite implements UserSettingOrBuilder {
        public static final int ATTACHMENT_FIELD_NUMBER = 4;
        public static final int STATUS_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        private static final UserSetting defaultInstance = new UserSetting(true);
        private static final long serialVersionUID = 0;
        /**
         * Builds a UserSetting from a stream; the AbstractParser parseFrom methods then require
         * type, value and status.
         */
        public static Parser<UserSetting> PARSER = new AbstractParser<UserSetting>() {
            @Override
            public UserSetting parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UserSetting(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * attachment_, type_ and value_ each hold either a String or a ByteString, swapped lazily
         * by the getters below.
         */
        private Object attachment_;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int status_;
        private Object type_;
        private Object value_;

        private UserSetting(boolean z) {
        }

        private UserSetting(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        public static UserSetting getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads fields in any order; when a tag repeats, the last value read wins. Strings are
         * kept as raw bytes until a getter decodes them.
         */
        private UserSetting(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            // Tag 10 is field 1, length-prefixed (1 << 3 | 2); the bytes are
                            // stored without a UTF-8 check.
                            this.type_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.value_ = codedInputStream.readBytes();
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.status_ = codedInputStream.readInt32();
                        } else if (readTag == 34) {
                            // Tag 34 is field 4, length-prefixed (4 << 3 | 2).
                            this.bitField0_ |= 8;
                            this.attachment_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e2) {
                        throw e2.setUnfinishedMessage(this);
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // This message has no lists to freeze, so only extensions are made immutable
                    // before rethrowing.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public UserSetting getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<UserSetting> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes the bytes on first call and caches the String only when they are valid UTF-8;
         * invalid bytes stay raw, so getTypeBytes and writeTo return them unchanged while each
         * getType call decodes again.
         */
        @Override
        public String getType() {
            Object obj = this.type_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.type_ = stringUtf8;
            }
            return stringUtf8;
        }

        /**
         * Encodes a cached String once and stores the ByteString, so later writes and size checks
         * reuse it.
         */
        @Override
        public ByteString getTypeBytes() {
            Object obj = this.type_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.type_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasValue() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decoding and cache rule as getType.
         */
        @Override
        public String getValue() {
            Object obj = this.value_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.value_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getValueBytes() {
            Object obj = this.value_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.value_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Returns 0 when the field is unset; hasStatus tells an explicit 0 from absence.
         */
        @Override
        public int getStatus() {
            return this.status_;
        }

        @Override
        public boolean hasAttachment() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Same lazy decoding and cache rule as getType.
         */
        @Override
        public String getAttachment() {
            Object obj = this.attachment_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.attachment_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getAttachmentBytes() {
            Object obj = this.attachment_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.attachment_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Defaults used while a field is absent: empty strings and status 0.
         */
        private void initFields() {
            this.type_ = "";
            this.value_ = "";
            this.status_ = 0;
            this.attachment_ = "";
        }

        /**
         * Type, value and status must all be present; attachment is optional. With type and value
         * set but no status, the result is false and cached as 0.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            boolean z = false;
            if (b != -1) {
                if (b == 1) {
                    z = true;
                }
                return z;
            } else if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasValue()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasStatus()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        /**
         * Writes only present fields, in field-number order, after memoizing the size.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getTypeBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getValueBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt32(3, this.status_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getAttachmentBytes());
            }
        }

        /**
         * Counts a tag byte, a length and the bytes for each string: type "ab" gives 4, value "x"
         * gives 3, status 5 gives 2, total 9. A negative status takes 11 bytes, since int32
         * sign-extends to a 10-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((this.bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeBytesSize(1, getTypeBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeBytesSize(2, getValueBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeInt32Size(3, this.status_);
            }
            if ((this.bitField0_ & 8) == 8) {
                i += CodedOutputStream.computeBytesSize(4, getAttachmentBytes());
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static UserSetting parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UserSetting parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UserSetting parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static UserSetting parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static UserSetting parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static UserSetting parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static UserSetting parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static UserSetting parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static UserSetting parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static UserSetting parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the given message's present fields into a fresh builder; toBuilder uses this.
         */
        public static Builder newBuilder(UserSetting userSetting) {
            return newBuilder().mergeFrom(userSetting);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        static {
            // Runs after defaultInstance is assigned, giving it empty strings and status 0.
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of UserSetting; bitField0_ uses the same bits as the message, and
         * string fields hold either form.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserSetting, Builder> implements UserSettingOrBuilder {
            private int bitField0_;
            private Object attachment_ = "";
            private int status_;
            private Object type_ = "";
            private Object value_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Masks -2, -3, -5 and -9 clear bits 1, 2, 4 and 8 in turn, resetting each field to
             * its default.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.type_ = "";
                this.bitField0_ &= -2;
                this.value_ = "";
                this.bitField0_ &= -3;
                this.status_ = 0;
                this.bitField0_ &= -5;
                this.attachment_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserSetting getDefaultInstanceForType() {
                return UserSetting.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when type, value or status is unset.
             */
            @Override
            public UserSetting build() {
                UserSetting buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies every value but only the presence bits that are set; bitField0_ 0b1011 gives
             * a message with type, value and attachment present and hasStatus false, though
             * status_ is copied.
             */
            @Override
            public UserSetting buildPartial() {
                UserSetting userSetting = new UserSetting(this);
                int i = this.bitField0_;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                userSetting.type_ = this.type_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                userSetting.value_ = this.value_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                userSetting.status_ = this.status_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                userSetting.attachment_ = this.attachment_;
                userSetting.bitField0_ = i2;
                return userSetting;
            }

            /**
             * Fields present in the other message overwrite this builder's; absent ones leave it
             * unchanged. Strings are copied in whatever form the message holds.
             */
            @Override
            public Builder mergeFrom(UserSetting userSetting) {
                if (userSetting == UserSetting.getDefaultInstance()) {
                    return this;
                }
                if (userSetting.hasType()) {
                    this.bitField0_ |= 1;
                    this.type_ = userSetting.type_;
                }
                if (userSetting.hasValue()) {
                    this.bitField0_ |= 2;
                    this.value_ = userSetting.value_;
                }
                if (userSetting.hasStatus()) {
                    setStatus(userSetting.getStatus());
                }
                if (userSetting.hasAttachment()) {
                    this.bitField0_ |= 8;
                    this.attachment_ = userSetting.attachment_;
                }
                return this;
            }

            /**
             * Same required-field rule as the message, recomputed each call.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                if (!hasValue()) {
                    return false;
                }
                if (hasStatus()) {
                    return true;
                }
                return false;
            }

            /**
             * Fields read before a parse error are still merged, then the error is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UserSetting userSetting = null;
                try {
                    userSetting = UserSetting.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e2) {
                    userSetting = (UserSetting) e2.getUnfinishedMessage();
                    throw e2;
                } finally {
                    if (userSetting != null) {
                        mergeFrom(userSetting);
                    }
                }
                return this;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, this caches the decoded String even for invalid UTF-8, so
             * a later build writes the re-encoded text, not the original bytes.
             */
            @Override
            public String getType() {
                Object obj = this.type_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.type_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTypeBytes() {
                Object obj = this.type_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.type_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Null throws NullPointerException; an empty string still marks type present.
             */
            public Builder setType(String str) {
                if (str != null) {
                    this.bitField0_ |= 1;
                    this.type_ = str;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears the presence bit and restores the default instance's empty type.
             */
            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = UserSetting.getDefaultInstance().getType();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check; getType decodes them on demand.
             */
            public Builder setTypeBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 1;
                    this.type_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasValue() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Same decoding and caching as the builder's getType.
             */
            @Override
            public String getValue() {
                Object obj = this.value_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.value_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getValueBytes() {
                Object obj = this.value_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.value_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Null throws NullPointerException; an empty string still marks value present.
             */
            public Builder setValue(String str) {
                if (str != null) {
                    this.bitField0_ |= 2;
                    this.value_ = str;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears the presence bit and restores the default instance's empty value.
             */
            public Builder clearValue() {
                this.bitField0_ &= -3;
                this.value_ = UserSetting.getDefaultInstance().getValue();
                return this;
            }

            public Builder setValueBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2;
                    this.value_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public int getStatus() {
                return this.status_;
            }

            /**
             * Any int, including 0, marks status present, so an explicit 0 satisfies
             * isInitialized.
             */
            public Builder setStatus(int i) {
                this.bitField0_ |= 4;
                this.status_ = i;
                return this;
            }

            /**
             * Mask -5 clears bit 4 and the value returns to 0.
             */
            public Builder clearStatus() {
                this.bitField0_ &= -5;
                this.status_ = 0;
                return this;
            }

            @Override
            public boolean hasAttachment() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Same decoding and caching as the builder's getType.
             */
            @Override
            public String getAttachment() {
                Object obj = this.attachment_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.attachment_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getAttachmentBytes() {
                Object obj = this.attachment_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.attachment_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Null throws NullPointerException; attachment is not needed for build() to succeed.
             */
            public Builder setAttachment(String str) {
                if (str != null) {
                    this.bitField0_ |= 8;
                    this.attachment_ = str;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Mask -9 clears bit 8 and restores the default instance's empty attachment.
             */
            public Builder clearAttachment() {
                this.bitField0_ &= -9;
                this.attachment_ = UserSetting.getDefaultInstance().getAttachment();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check, like setTypeBytes.
             */
            public Builder setAttachmentBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 8;
                    this.attachment_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }
        }
    }
}
