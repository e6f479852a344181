/*
 * Defines protocol-buffer lite messages for a list of notification records, each with a name
 * string and two 64-bit numbers, count and lasttime, all three required. Notifications wraps
 * repeated field 1 of Notification messages. Parsing goes through each type's static PARSER into a
 * private stream constructor that reads tags until the input ends. Serialization goes through
 * getSerializedSize and then writeTo, and both check a presence bit mask before touching a field.
 * Built messages cache their size and their initialization result. Builders edit their own state
 * and produce a message through build, which rejects any record that lacks a required field, or
 * through buildPartial, which does not check.
 */
package com.heytap.mid_kit.common.network.pb;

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
 * A namespace only; the private constructor keeps it from being instantiated.
 */
public final class PbNotifications {

    private PbNotifications() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface NotificationsOrBuilder extends MessageLiteOrBuilder {

        List<Notification> getNotificationsList();

        Notification getNotifications(int index);

        int getNotificationsCount();
    }

    /**
     * Message holding an ordered list of Notification records under field number 1. Instances come
     * from parsing, from a Builder or from the shared default instance, and the type has no
     * setters, so a message keeps the list it was parsed or built with.
     */
    public static final class Notifications extends GeneratedMessageLite implements NotificationsOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int NOTIFICATIONS_FIELD_NUMBER = 1;
        /**
         * Shared empty message, built by the no-init constructor and given an empty list in the
         * static block; both mergeFrom methods compare against it by identity to skip work.
         */
        private static final Notifications defaultInstance;

        static {
            defaultInstance = new Notifications(true);
            defaultInstance.initFields();
        }

        /**
         * Byte count cached by getSerializedSize; -1 means it has not been computed yet.
         */
        private int memoizedSerializedSize;
        /**
         * Cache for isInitialized: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        /**
         * Starts as the shared empty list and is replaced either while parsing or by buildPartial;
         * what the message holds is either empty or wrapped unmodifiable.
         */
        private List<Notification> notifications_;

        /**
         * Used by Builder.buildPartial, which assigns the list right after this returns.
         */
        private Notifications(GeneratedMessageLite.Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; the list stays null until the static block calls
         * initFields.
         */
        private Notifications(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static Notifications getDefaultInstance() {
            return defaultInstance;
        }

        public Notifications getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0 (end of input). Tag 10 is field 1 with the length-delimited wire
         * type, (1 << 3) | 2. Bit 0 of mutable_bitField0_ records whether a private ArrayList has
         * replaced the shared empty list, so the shared list is never appended to. Repeated
         * occurrences of field 1 append in stream order.
         */
        private Notifications(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            // The first element allocates the list; later elements reuse it.
                            if ((mutable_bitField0_ & 1) != 1) {
                                notifications_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            notifications_.add(input.readMessage(Notification.PARSER, extensionRegistry));
                            continue;
                        default:
                            // Unknown fields are skipped; a false result (end-group tag) ends the
                            // loop.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches what was read so far, so Builder.mergeFrom can still merge the partial
                // result.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped so callers see a single exception type that
                // carries the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even the unfinished message handed out
                // with an exception holds an unmodifiable list.
                if ((mutable_bitField0_ & 1) == 1) {
                    notifications_ = Collections.unmodifiableList(notifications_);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<Notifications> getParserForType() {
            return PARSER;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser.
         * parsePartialFrom does not check required fields; the AbstractParser parseFrom helpers
         * do, and throw when isInitialized is false.
         */
        public static Parser<Notifications> PARSER = new AbstractParser<Notifications>() {
            public Notifications parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Notifications(input, extensionRegistry);
            }
        };

        /**
         * Returns the internal list itself; it is either the empty list or an unmodifiable
         * wrapper, so callers cannot change the message through it.
         */
        public List<Notification> getNotificationsList() {
            return notifications_;
        }

        public List<? extends NotificationOrBuilder> getNotificationsOrBuilderList() {
            return notifications_;
        }

        public int getNotificationsCount() {
            return notifications_.size();
        }

        public Notification getNotifications(int index) {
            // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
            return (Notification) notifications_.get(index);
        }

        public NotificationOrBuilder getNotificationsOrBuilder(int index) {
            return (NotificationOrBuilder) notifications_.get(index);
        }

        private void initFields() {
            notifications_ = Collections.emptyList();
        }

        /**
         * True only if every record has all three required fields; an empty list counts as
         * initialized. The answer is computed once and memoized.
         */
        public final boolean isInitialized() {
            int isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            for (int i = 0; i < getNotificationsCount(); i++) {
                if (!getNotifications(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the sizes before writing; each record is then written as
            // length-delimited field 1, in list order.
            getSerializedSize();
            for (int i = 0; i < notifications_.size(); i++) {
                output.writeMessage(1, notifications_.get(i));
            }
        }

        /**
         * Sums the framed size of each record: a one-byte tag, a varint length and the body. For
         * example, one record with an 8-byte body gives 1 + 1 + 8 = 10 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < notifications_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, notifications_.get(i));
            }
            memoizedSerializedSize = size2;
            return size2;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The parseFrom overloads differ only in input type; malformed input or a missing required
         * field raises InvalidProtocolBufferException.
         */
        public static Notifications parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Notifications) PARSER.parseFrom(data);
        }

        public static Notifications parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Notifications) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notifications parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Notifications) PARSER.parseFrom(data);
        }

        public static Notifications parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Notifications) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notifications parseFrom(InputStream input) throws IOException {
            return (Notifications) PARSER.parseFrom(input);
        }

        public static Notifications parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notifications) PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, which lets several messages
         * share one stream; at a clean end of stream it returns null.
         */
        public static Notifications parseDelimitedFrom(InputStream input) throws IOException {
            return (Notifications) PARSER.parseDelimitedFrom(input);
        }

        public static Notifications parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notifications) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Notifications parseFrom(CodedInputStream input) throws IOException {
            return (Notifications) PARSER.parseFrom(input);
        }

        public static Notifications parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notifications) PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype through mergeFrom; the new builder shares the prototype's list
         * until its first edit.
         */
        public static Builder newBuilder(Notifications prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Copy-on-write builder. Bit 0 of bitField0_ set means notifications_ is an ArrayList this
         * builder owns. Clear means the list may be shared (the empty list or a list taken from a
         * message) and must be copied before any change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Notifications, Builder> implements NotificationsOrBuilder {
            private int bitField0_;
            private List<Notification> notifications_;

            private Builder() {
                notifications_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                notifications_ = Collections.emptyList();
                // -2 masks off bit 0, so the next edit allocates a new list instead of writing
                // into the shared empty one.
                bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                // buildPartial freezes this builder's list, so the clone and this builder share it
                // until either edits; the edit copies it first.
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
                // Reached when any record lacks name, count or lasttime.
                throw newUninitializedMessageException(result);
            }

            /**
             * Wraps the owned list unmodifiable and hands it to the result. Clearing the ownership
             * bit makes later edits on this builder copy the list rather than change the list the
             * result holds.
             */
            public Notifications buildPartial() {
                Notifications result = new Notifications(this);
                if ((bitField0_ & 1) == 1) {
                    notifications_ = Collections.unmodifiableList(notifications_);
                    bitField0_ &= -2;
                }
                result.notifications_ = notifications_;
                return result;
            }

            /**
             * Appends the other message's records after this builder's. When this builder is empty
             * it takes the other's list by reference and drops ownership; otherwise it copies into
             * an owned list and appends. For example, [a] merged with [b, c] gives [a, b, c].
             */
            public Builder mergeFrom(Notifications other) {
                if (other == Notifications.getDefaultInstance()) {
                    return this;
                }
                if (!other.notifications_.isEmpty()) {
                    if (notifications_.isEmpty()) {
                        notifications_ = other.notifications_;
                        bitField0_ &= -2;
                    } else {
                        ensureNotificationsIsMutable();
                        notifications_.addAll(other.notifications_);
                    }
                }
                return this;
            }

            /**
             * Not memoized, because the builder's contents can change between calls.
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
             * Parsed records are appended after the existing ones. If parsing fails, the finally
             * block still merges the records read before the error, then the exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Notifications parsedMessage = null;
                try {
                    parsedMessage = (Notifications) Notifications.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Notifications) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            /**
             * Copies the current contents into a new ArrayList once; later calls do nothing until
             * clear, clearNotifications, buildPartial or an adopting mergeFrom drops ownership
             * again.
             */
            private void ensureNotificationsIsMutable() {
                if ((bitField0_ & 1) != 1) {
                    notifications_ = new ArrayList(notifications_);
                    bitField0_ |= 1;
                }
            }

            /**
             * A read-only view over the builder's live list, so it reflects later edits.
             */
            public List<Notification> getNotificationsList() {
                return Collections.unmodifiableList(notifications_);
            }

            public int getNotificationsCount() {
                return notifications_.size();
            }

            public Notification getNotifications(int index) {
                return (Notification) notifications_.get(index);
            }

            /**
             * Null is rejected before any copy is made; the index must lie within the current
             * size.
             */
            public Builder setNotifications(int index, Notification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNotificationsIsMutable();
                notifications_.set(index, value);
                return this;
            }

            public Builder setNotifications(int index, Notification.Builder builderForValue) {
                ensureNotificationsIsMutable();
                // build() throws if the nested builder lacks a required field; the list has
                // already been copied by then but is left unchanged.
                notifications_.set(index, builderForValue.build());
                return this;
            }

            public Builder addNotifications(Notification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNotificationsIsMutable();
                notifications_.add(value);
                return this;
            }

            /**
             * The index may range from 0 to the current size inclusive; size appends.
             */
            public Builder addNotifications(int index, Notification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNotificationsIsMutable();
                notifications_.add(index, value);
                return this;
            }

            public Builder addNotifications(Notification.Builder builderForValue) {
                ensureNotificationsIsMutable();
                notifications_.add(builderForValue.build());
                return this;
            }

            public Builder addNotifications(int index, Notification.Builder builderForValue) {
                ensureNotificationsIsMutable();
                notifications_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllNotifications(Iterable<? extends Notification> values) {
                ensureNotificationsIsMutable();
                // Hands the values to the library's addAll helper, which appends them in iteration
                // order.
                GeneratedMessageLite.Builder.addAll(values, notifications_);
                return this;
            }

            /**
             * Same reset as clear, without the superclass clear.
             */
            public Builder clearNotifications() {
                notifications_ = Collections.emptyList();
                bitField0_ &= -2;
                return this;
            }

            public Builder removeNotifications(int index) {
                ensureNotificationsIsMutable();
                // An index outside the current size throws IndexOutOfBoundsException.
                notifications_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    public interface NotificationOrBuilder extends MessageLiteOrBuilder {

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        boolean hasCount();

        long getCount();

        boolean hasLasttime();

        long getLasttime();
    }

    /**
     * Single record with three required fields: name (field 1, bytes), count (field 2) and
     * lasttime (field 3), both int64. Presence is tracked by bits 1, 2 and 4 of bitField0_.
     */
    public static final class Notification extends GeneratedMessageLite implements NotificationOrBuilder {
        private static final long serialVersionUID = 0;
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int COUNT_FIELD_NUMBER = 2;
        public static final int LASTTIME_FIELD_NUMBER = 3;
        private static final Notification defaultInstance;

        static {
            defaultInstance = new Notification(true);
            defaultInstance.initFields();
        }

        /**
         * Presence bits: 1 name, 2 count, 4 lasttime. Getters return the defaults when a bit is
         * clear.
         */
        private int bitField0_;
        /**
         * Holds either a String or its UTF-8 ByteString; the getters convert lazily and keep the
         * converted form.
         */
        private Object name_;
        private long count_;
        private long lasttime_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private Notification(GeneratedMessageLite.Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; initFields runs afterward in the static block.
         */
        private Notification(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static Notification getDefaultInstance() {
            return defaultInstance;
        }

        public Notification getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0. Tags 10, 16 and 24 are fields 1, 2 and 3, combining the field
         * number shifted left by three with wire type 2 (length-delimited) or 0 (varint). A field
         * seen twice keeps its last value. The name is stored as raw bytes and decoded only when
         * asked for.
         */
        private Notification(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            bitField0_ |= 1;
                            name_ = input.readBytes();
                            continue;
                        case 16:
                            bitField0_ |= 2;
                            // int64 is a plain varint, so a negative value takes ten bytes on the
                            // wire.
                            count_ = input.readInt64();
                            continue;
                        case 24:
                            bitField0_ |= 4;
                            lasttime_ = input.readInt64();
                            continue;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // No list to freeze here; only the extensions are made immutable.
                makeExtensionsImmutable();
            }
        }

        public Parser<Notification> getParserForType() {
            return PARSER;
        }

        public static Parser<Notification> PARSER = new AbstractParser<Notification>() {
            public Notification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Notification(input, extensionRegistry);
            }
        };

        public boolean hasName() {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Decodes the UTF-8 bytes on each call until a decode succeeds on valid UTF-8, and only
         * then stores the String. Bytes that are not valid UTF-8 stay as the original ByteString,
         * so getNameBytes and writeTo still return the exact input bytes.
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }

        /**
         * Encodes a String name to UTF-8 once and stores the bytes in its place; getName then
         * decodes again on demand.
         */
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasCount() {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Returns 0 when absent; hasCount tells an absent value from an explicit 0.
         */
        public long getCount() {
            return count_;
        }

        public boolean hasLasttime() {
            return (bitField0_ & 4) == 4;
        }

        public long getLasttime() {
            return lasttime_;
        }

        /**
         * Defaults that getters return when a field is absent.
         */
        private void initFields() {
            name_ = "";
            count_ = 0;
            lasttime_ = 0;
        }

        /**
         * All three fields are required. For example, a record with name and count set but no
         * lasttime gives false, and 0 is memoized.
         */
        public final boolean isInitialized() {
            int isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasCount()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasLasttime()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Caches the size, then writes only the fields whose bit is set, in field-number
            // order. The name goes through getNameBytes, so a String name is encoded here and kept
            // as bytes.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getNameBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeInt64(2, count_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeInt64(3, lasttime_);
            }
        }

        /**
         * Adds one-byte tags plus the encoded values. For example, name "ab", count 5 and lasttime
         * 1 give (1 + 1 + 2) + (1 + 1) + (1 + 1) = 8 bytes; a count of -1 alone would cost 1 + 10.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeInt64Size(2, count_);
            }
            if ((bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeInt64Size(3, lasttime_);
            }
            memoizedSerializedSize = size2;
            return size2;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Notification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Notification) PARSER.parseFrom(data);
        }

        public static Notification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Notification) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Notification) PARSER.parseFrom(data);
        }

        public static Notification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Notification) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Notification parseFrom(InputStream input) throws IOException {
            return (Notification) PARSER.parseFrom(input);
        }

        public static Notification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notification) PARSER.parseFrom(input, extensionRegistry);
        }

        public static Notification parseDelimitedFrom(InputStream input) throws IOException {
            return (Notification) PARSER.parseDelimitedFrom(input);
        }

        public static Notification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notification) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Notification parseFrom(CodedInputStream input) throws IOException {
            return (Notification) PARSER.parseFrom(input);
        }

        public static Notification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notification) PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in the prototype; absent fields keep the builder
         * defaults.
         */
        public static Builder newBuilder(Notification prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Holds its own values and presence bits; buildPartial copies them into a new message. The
         * bits mean the same as in the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Notification, Builder> implements NotificationOrBuilder {
            private int bitField0_;
            private Object name_;
            private long count_;
            private long lasttime_;

            private Builder() {
                name_ = "";
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field and masks off its bit: -2, -3 and -5 clear bits 1, 2 and 4.
             */
            public Builder clear() {
                super.clear();
                name_ = "";
                bitField0_ &= -2;
                count_ = 0;
                bitField0_ &= -3;
                lasttime_ = 0;
                bitField0_ &= -5;
                return this;
            }

            public Builder clone() {
                // buildPartial copies values and bits, so the clone starts with exactly this
                // builder's fields set.
                return create().mergeFrom(buildPartial());
            }

            public Notification getDefaultInstanceForType() {
                return Notification.getDefaultInstance();
            }

            public Notification build() {
                Notification result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // Reached when name, count or lasttime was never set.
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value whatever its bit says, but transfers only the three known bits,
             * so has methods on the result match the builder. The name object, String or
             * ByteString, is shared by reference; both types are immutable.
             */
            public Notification buildPartial() {
                Notification result = new Notification(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.name_ = name_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.count_ = count_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.lasttime_ = lasttime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Fields present in other overwrite this builder's values; absent ones leave them
             * untouched. For example, a builder with count 3 merged with a record holding only
             * count 7 ends with count 7. The name is copied in its stored form without decoding.
             */
            public Builder mergeFrom(Notification other) {
                if (other == Notification.getDefaultInstance()) {
                    return this;
                }
                if (other.hasName()) {
                    bitField0_ |= 1;
                    name_ = other.name_;
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasLasttime()) {
                    setLasttime(other.getLasttime());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasName()) {
                    return false;
                }
                if (!hasCount()) {
                    return false;
                }
                if (!hasLasttime()) {
                    return false;
                }
                return true;
            }

            /**
             * Fields read before a parse error are still merged in the finally block before the
             * exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Notification parsedMessage = null;
                try {
                    parsedMessage = (Notification) Notification.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Notification) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasName() {
                return (bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message's getName, this stores the decoded String whatever the byte
             * validity, so a later getNameBytes returns the re-encoded text rather than the
             * original bytes.
             */
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * Null is rejected; any other string, empty included, marks the name present.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                name_ = value;
                return this;
            }

            public Builder clearName() {
                bitField0_ &= -2;
                // Restores the default empty name from the default instance and clears the
                // presence bit.
                name_ = Notification.getDefaultInstance().getName();
                return this;
            }

            /**
             * Stores the bytes unchecked; decoding happens only when getName is called.
             */
            public Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                name_ = value;
                return this;
            }

            public boolean hasCount() {
                return (bitField0_ & 2) == 2;
            }

            public long getCount() {
                return count_;
            }

            /**
             * Any value, 0 included, marks count present, so it is serialized. clearCount also
             * leaves 0 but drops the bit, so nothing is written.
             */
            public Builder setCount(long value) {
                bitField0_ |= 2;
                count_ = value;
                return this;
            }

            public Builder clearCount() {
                bitField0_ &= -3;
                count_ = 0;
                return this;
            }

            public boolean hasLasttime() {
                return (bitField0_ & 4) == 4;
            }

            public long getLasttime() {
                return lasttime_;
            }

            /**
             * Like setCount: the value is kept even when 0, and bit 4 makes writeTo emit field 3.
             */
            public Builder setLasttime(long value) {
                bitField0_ |= 4;
                lasttime_ = value;
                return this;
            }

            public Builder clearLasttime() {
                bitField0_ &= -5;
                lasttime_ = 0;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
