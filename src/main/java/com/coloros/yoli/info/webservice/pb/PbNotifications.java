/*
 * Defines two protocol-buffer lite messages with builders: a record holding a name, a count and a
 * last time, and a container holding a repeated list of such records. Parsing goes through each
 * type's static PARSER, which calls a private constructor that reads tags from a CodedInputStream;
 * the container's constructor hands each nested record to the record's PARSER. Builders collect
 * values and presence bits, and build() copies them into a message, rejecting it if any required
 * field is missing. Each message caches its validity and serialized size on first use, and
 * serialization writes only fields whose presence bit is set.
 */
package com.coloros.yoli.info.webservice.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder with a private constructor, so only its nested types and static members are ever used.
 */
public final class PbNotifications {
    private PbNotifications() {
    }

    /**
     * Adds nothing to the registry, because neither message here declares extensions.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read view shared by Notification and its Builder. Each hasX reports presence separately from
     * the value, since an unset count and a count set to 0 both read back as 0.
     */
    public interface NotificationOrBuilder extends MessageLiteOrBuilder {
        int getCount();

        int getLasttime();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        boolean hasCount();

        boolean hasLasttime();

        boolean hasName();
    }

    /**
     * Read view of the container shared by the message and its builder; getNotifications(i)
     * follows List.get, so an index outside 0 to count-1 throws.
     */
    public interface NotificationsOrBuilder extends MessageLiteOrBuilder {
        Notification getNotifications(int i);

        int getNotificationsCount();

        List<Notification> getNotificationsList();
    }

    /**
     * Record with three fields, all required by isInitialized. Presence is kept as one bit each in
     * bitField0_: 1 for name, 2 for count, 4 for lasttime.
     */
    public static final class Notification extends GeneratedMessageLite implements NotificationOrBuilder {
        /**
         * A wire tag is the field number shifted left by 3, ORed with the wire type. So count (2,
         * varint) is tag 16, lasttime (3, varint) is 24, and name (1, length-delimited type 2) is
         * 10, matching the parse constructor.
         */
        public static final int COUNT_FIELD_NUMBER = 2;
        public static final int LASTTIME_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Entry point for every static parseFrom overload and for nested reads by Notifications;
         * parsePartialFrom itself does not check required fields.
         */
        public static Parser<Notification> PARSER = new com.google.protobuf.AbstractParser<Notification>() {
            public Notification parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new Notification(input, extensionRegistry);
            }
        };
        /**
         * Instance with default values and no presence bits; builders compare against it by
         * identity to skip a merge that would change nothing.
         */
        private static final Notification defaultInstance = new Notification(true);
        /**
         * Three-state cache: -1 not yet checked, 0 missing a required field, 1 complete.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed. Caching holds because values and presence bits are not
         * reassigned after construction; only the name's representation can change.
         */
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private int count_;
        private int lasttime_;
        /**
         * Holds either a String or a ByteString; getName and getNameBytes convert on demand and
         * usually store the converted form.
         */
        private Object name_;

        /**
         * Mutable counterpart using the same presence masks as the message; buildPartial copies
         * both values and bits across.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements NotificationOrBuilder {
            private int bitField0_;
            private int count_;
            private int lasttime_;
            private Object name_ = "";

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((Notification) message);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * -2, -3 and -5 are ~1, ~2 and ~4, so each step clears one presence bit; e.g. bits
             * 0b111 & -3 give 0b101, clearing only count.
             */
            public Builder clear() {
                super.clear();
                this.name_ = "";
                this.bitField0_ &= -2;
                this.count_ = 0;
                this.bitField0_ &= -3;
                this.lasttime_ = 0;
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clone() {
                // Goes through a partial message, so cloning works even when required fields are
                // unset.
                return create().mergeFrom(buildPartial());
            }

            public Notification getDefaultInstanceForType() {
                return Notification.getDefaultInstance();
            }

            /**
             * Fails if name, count or lasttime was never set; e.g. a builder with only
             * setName("a") throws here, while buildPartial would still return a message.
             */
            public Notification build() {
                Notification result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * i starts at 1 and drops to 0 if name is absent, then gains 2 and 4 for count and
             * lasttime; e.g. builder bits 0b110 give i = 0 | 2 | 4 = 6. Values are copied even
             * when unset, in which case they are the defaults.
             */
            public Notification buildPartial() {
                int i = 1;
                Notification result = new Notification(this);
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 1) {
                    i = 0;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 2) == 2) {
                    i |= 2;
                }
                result.count_ = this.count_;
                if ((from_bitField0_ & 4) == 4) {
                    i |= 4;
                }
                result.lasttime_ = this.lasttime_;
                result.bitField0_ = i;
                return result;
            }

            /**
             * Only fields present in other overwrite this builder. The name is taken in whatever
             * representation other holds, without conversion.
             */
            public Builder mergeFrom(Notification other) {
                if (other == Notification.getDefaultInstance()) {
                    return this;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 1;
                    this.name_ = other.name_;
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasLasttime()) {
                    setLasttime(other.getLasttime());
                }
                return this;
            }

            /**
             * Same rule as the message's check, but not memoized, because the builder's fields
             * keep changing.
             */
            public final boolean isInitialized() {
                if (!hasName() || !hasCount() || !hasLasttime()) {
                    return false;
                }
                return true;
            }

            /**
             * On a parse failure, the fields read before the error are merged into this builder
             * and the exception is rethrown. On success, the parsed message is merged, overwriting
             * only the fields it contains.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    Notification parsedMessage = null;
                    Notification result;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            result = Notification.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (Notification) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (result != null) {
                        mergeFrom(result);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            public boolean hasName() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Stores the decoded String back into name_ without checking that the bytes were valid
             * UTF-8.
             */
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                this.name_ = s;
                return s;
            }

            /**
             * Encodes a String name once and keeps the ByteString; a later getName decodes it
             * again.
             */
            public com.google.protobuf.ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.ByteString) ref;
                }
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            /**
             * Null is rejected here so name_ never holds null.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.name_ = value;
                return this;
            }

            /**
             * Resets to the default instance's name and clears bit 1, so hasName turns false.
             */
            public Builder clearName() {
                this.bitField0_ &= -2;
                this.name_ = Notification.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.name_ = value;
                return this;
            }

            public boolean hasCount() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getCount() {
                return this.count_;
            }

            /**
             * Any value, 0 included, marks count present, so it is serialized and satisfies
             * isInitialized.
             */
            public Builder setCount(int value) {
                this.bitField0_ |= 2;
                this.count_ = value;
                return this;
            }

            public Builder clearCount() {
                this.bitField0_ &= -3;
                this.count_ = 0;
                return this;
            }

            public boolean hasLasttime() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getLasttime() {
                return this.lasttime_;
            }

            /**
             * Like setCount, sets bit 4 for every value, including 0.
             */
            public Builder setLasttime(int value) {
                this.bitField0_ |= 4;
                this.lasttime_ = value;
                return this;
            }

            public Builder clearLasttime() {
                this.bitField0_ &= -5;
                this.lasttime_ = 0;
                return this;
            }

            /**
             * Empty hook run from the constructor.
             */
            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // Runs after defaultInstance is built with the no-init constructor and gives its
            // fields their defaults; PARSER is already assigned by then because it comes first in
            // textual order.
            defaultInstance.initFields();
        }

        /**
         * Construction path for buildPartial, which assigns values and bits right after this
         * returns.
         */
        private Notification(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves fields at Java defaults; used only for defaultInstance, which the static block
         * then initializes.
         */
        private Notification(boolean noInit) {
        }

        public static Notification getDefaultInstance() {
            return defaultInstance;
        }

        public Notification getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until readTag returns 0 at end of input. Unknown tags are skipped by
         * parseUnknownField, and a false return from it also ends the loop. A repeated tag
         * overwrites the earlier value, so the last occurrence wins. Any failure attaches this
         * partly filled message to the exception and rethrows it through sneakyThrow, because
         * parsePartialFrom declares no checked exception.
         */
        private Notification(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                                continue;
                            } else if (tag == 10) {
                                this.bitField0_ |= 1;
                                // Stored as raw bytes; decoding to a String waits until getName.
                                this.name_ = input.readBytes();
                            } else if (tag == 16) {
                                this.bitField0_ |= 2;
                                // readInt32 reads a varint; a negative value takes ten bytes on
                                // the wire.
                                this.count_ = input.readInt32();
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.lasttime_ = input.readInt32();
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Plain I/O errors are wrapped, so callers see only
                            // InvalidProtocolBufferException, still carrying the partial message.
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        public Parser<Notification> getParserForType() {
            return PARSER;
        }

        public boolean hasName() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Unlike the builder, the converted String is stored back only when bs.isValidUtf8() returns true.
         * Otherwise name_ stays in bytes form and each call converts again.
         */
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        /**
         * Encodes a String name once and stores the ByteString, so getSerializedSize and writeTo
         * share one encoding.
         */
        public com.google.protobuf.ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        public boolean hasCount() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getCount() {
            return this.count_;
        }

        public boolean hasLasttime() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getLasttime() {
            return this.lasttime_;
        }

        private void initFields() {
            this.name_ = "";
            this.count_ = 0;
            this.lasttime_ = 0;
        }

        /**
         * Checks name, count and lasttime in that order. The first missing one caches 0; all three
         * present caches 1. Later calls return the cached answer without rechecking.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasCount()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasLasttime()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        /**
         * getSerializedSize runs first to fill the size cache. Fields are then written in number
         * order 1, 2, 3, and absent ones are left out entirely.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.count_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.lasttime_);
            }
        }

        /**
         * Each present field adds its tag plus payload; e.g. name "abc", count 5 and lasttime 1
         * give (1+1+3) + (1+1) + (1+1) = 9 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.count_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.lasttime_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization to the superclass's replacement object.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload forwards to PARSER, which reads the whole input as one record.
         */
        public static Notification parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Notification parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Notification parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notification parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Notification parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes, so several records can follow one
         * another in a stream; at a clean end of stream the library returns null instead of a
         * record.
         */
        public static Notification parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Notification parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Notification parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Notification parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fresh builder holding only the fields present in prototype.
         */
        public static Builder newBuilder(Notification prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Container whose only field, number 1, repeats Notification records; it keeps no presence
     * bits, only the list.
     */
    public static final class Notifications extends GeneratedMessageLite implements NotificationsOrBuilder {
        public static final int NOTIFICATIONS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        public static Parser<Notifications> PARSER = new com.google.protobuf.AbstractParser<Notifications>() {
            public Notifications parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return new Notifications(input, extensionRegistry);
            }
        };
        private static final Notifications defaultInstance = new Notifications(true);
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        /**
         * Starts as Collections.emptyList() from initFields; the parsing constructor and
         * buildPartial replace it.
         */
        private List<Notification> notifications_;

        public static final class Builder extends GeneratedMessageLite.Builder implements NotificationsOrBuilder {
            /**
             * Bit 1 means notifications_ is an ArrayList this builder owns and may change. When
             * the bit is clear, the list may be shared with a built message or another message,
             * and it must be copied before any edit.
             */
            private int bitField0_;
            private List<Notification> notifications_ = Collections.emptyList();

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((Notifications) message);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.notifications_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Notifications getDefaultInstanceForType() {
                return Notifications.getDefaultInstance();
            }

            public Notifications build() {
                Notifications result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * If the builder owned a mutable list, it is wrapped unmodifiable and ownership is
             * dropped. The message and builder then share that list, and the next builder edit
             * copies it first, so the built message never changes.
             */
            public Notifications buildPartial() {
                Notifications result = new Notifications(this);
                int from_bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 1) == 1) {
                    this.notifications_ = Collections.unmodifiableList(this.notifications_);
                    this.bitField0_ &= -2;
                }
                result.notifications_ = this.notifications_;
                return result;
            }

            /**
             * When this builder's list is empty, it simply points at other's list and drops
             * ownership, avoiding a copy. Otherwise it takes ownership and appends; e.g. 2
             * existing plus 3 merged give 5, in that order.
             */
            public Builder mergeFrom(Notifications other) {
                if (other == Notifications.getDefaultInstance()) {
                    return this;
                }
                if (!other.notifications_.isEmpty()) {
                    if (this.notifications_.isEmpty()) {
                        this.notifications_ = other.notifications_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureNotificationsIsMutable();
                        this.notifications_.addAll(other.notifications_);
                    }
                }
                return this;
            }

            /**
             * Checks every element; a builder with no notifications counts as initialized.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getNotificationsCount(); i++) {
                    if (!getNotifications(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * On a parse failure, the records read before the error are appended to this builder
             * before the exception is rethrown; on success, all parsed records are appended.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    Notifications parsedMessage = null;
                    Notifications result;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            result = Notifications.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (Notifications) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (result != null) {
                        mergeFrom(result);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            /**
             * Copy-on-write step: e.g. after buildPartial froze a list of 2, the next add copies
             * those 2 into a new ArrayList and sets bit 1, then adds the third.
             */
            private void ensureNotificationsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.notifications_ = new ArrayList<>(this.notifications_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * Wrapped on each call so callers cannot change the builder's list without going
             * through the ownership bit.
             */
            public List<Notification> getNotificationsList() {
                return Collections.unmodifiableList(this.notifications_);
            }

            public int getNotificationsCount() {
                return this.notifications_.size();
            }

            public Notification getNotifications(int index) {
                return this.notifications_.get(index);
            }

            public Builder setNotifications(int index, Notification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNotificationsIsMutable();
                this.notifications_.set(index, value);
                return this;
            }

            /**
             * builderForValue.build() throws if that record lacks a required field, and then the
             * list's contents stay unchanged.
             */
            public Builder setNotifications(int index, Notification.Builder builderForValue) {
                ensureNotificationsIsMutable();
                this.notifications_.set(index, builderForValue.build());
                return this;
            }

            public Builder addNotifications(Notification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNotificationsIsMutable();
                this.notifications_.add(value);
                return this;
            }

            public Builder addNotifications(int index, Notification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNotificationsIsMutable();
                this.notifications_.add(index, value);
                return this;
            }

            public Builder addNotifications(Notification.Builder builderForValue) {
                ensureNotificationsIsMutable();
                this.notifications_.add(builderForValue.build());
                return this;
            }

            public Builder addNotifications(int index, Notification.Builder builderForValue) {
                ensureNotificationsIsMutable();
                this.notifications_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Takes ownership first, so the bulk add never writes into a shared list.
             */
            public Builder addAllNotifications(Iterable<? extends Notification> values) {
                ensureNotificationsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.notifications_);
                return this;
            }

            /**
             * Replaces the list instead of clearing it, since the old one may be shared with a
             * built message.
             */
            public Builder clearNotifications() {
                this.notifications_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * List.remove(int) shifts later elements left, and an out-of-range index throws.
             */
            public Builder removeNotifications(int index) {
                ensureNotificationsIsMutable();
                this.notifications_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            defaultInstance.initFields();
        }

        private Notifications(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Notifications(boolean noInit) {
        }

        public static Notifications getDefaultInstance() {
            return defaultInstance;
        }

        public Notifications getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Each tag 10 (field 1, length-delimited) is one nested record. The ArrayList is created
         * on the first such tag, so a message with none keeps the empty list from initFields.
         * Whether parsing ends normally or fails, a created list is wrapped unmodifiable before
         * leaving the constructor.
         */
        private Notifications(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                                continue;
                            } else if (tag == 10) {
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.notifications_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                // readMessage reads the length prefix and parses exactly those
                                // bytes as one record through Notification.PARSER, without
                                // checking its required fields.
                                this.notifications_.add(input.readMessage(Notification.PARSER, extensionRegistry));
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        if ((mutable_bitField0_ & 1) == 1) {
                            this.notifications_ = Collections.unmodifiableList(this.notifications_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if ((mutable_bitField0_ & 1) == 1) {
                    this.notifications_ = Collections.unmodifiableList(this.notifications_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        public Parser<Notifications> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<Notification> getNotificationsList() {
            return this.notifications_;
        }

        public List<? extends NotificationOrBuilder> getNotificationsOrBuilderList() {
            return this.notifications_;
        }

        public int getNotificationsCount() {
            return this.notifications_.size();
        }

        public Notification getNotifications(int index) {
            return this.notifications_.get(index);
        }

        public NotificationOrBuilder getNotificationsOrBuilder(int index) {
            return this.notifications_.get(index);
        }

        private void initFields() {
            this.notifications_ = Collections.emptyList();
        }

        /**
         * Memoized like Notification's check. The scan stops at the first incomplete element; e.g.
         * elements valid, invalid, valid cache 0 after checking two.
         */
        public final boolean isInitialized() {
            boolean result = true;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                int i = 0;
                while (i < getNotificationsCount()) {
                    if (!getNotifications(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        result = false;
                        break;
                    }
                    i++;
                }
                if (result) {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return result;
            } else if (isInitialized != (byte) 1) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Each element is written as tag 10, its length, then its bytes. The earlier
         * getSerializedSize call fills every element's own size cache, which the length prefix
         * then reuses.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.notifications_.size(); i++) {
                output.writeMessage(1, this.notifications_.get(i));
            }
        }

        /**
         * Sums tag, length varint and body for each element; e.g. two records of 9 bytes give 2 ×
         * (1 + 1 + 9) = 22. An empty list gives 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.notifications_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.notifications_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload forwards to PARSER, which reads the whole input as one
         * container.
         */
        public static Notifications parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Notifications parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notifications parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Notifications parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notifications parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Notifications parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes, and returns null at a clean end
         * of stream.
         */
        public static Notifications parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Notifications parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Notifications parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Notifications parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fresh builder that, through mergeFrom, shares prototype's list until its first edit.
         */
        public static Builder newBuilder(Notifications prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
