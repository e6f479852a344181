/*
 * Defines two protocol-buffer lite messages and their builders: Data carries a LiveRoom, an entry
 * description, two user intervals and a countdown, and popupWindow wraps a response code, a
 * message text and an optional Data as field 3. Bytes come in through each type's PARSER, which
 * runs a private stream constructor tag by tag and records every field it sees as a has-bit in
 * bitField0_. writeTo and getSerializedSize emit only fields whose has-bit is set. Builders keep
 * their own fields and has-bits; buildUnchecked copies both into a new message, and buildChecked
 * also rejects a message whose required fields are absent. Because popupWindow nests Data and Data
 * nests LiveRoom, parsing, merging and the initialization check all descend through those levels.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.heytap.live.pb.PbLiveRoom.LiveRoom;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Only a holder for the message types; the private constructor keeps it from being instantiated.
 */
public final class PbPopupWindow {
    private PbPopupWindow() {
    }

    /**
     * Adds nothing to the registry, because neither message declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Data and DataBuilder, so a caller can read a built message or a
     * builder in progress the same way. Each hasX reports whether the field was set or parsed;
     * each getX returns the stored value, or the type's default when the field is absent.
     */
    public interface DataOrBuilder extends MessageLiteOrBuilder {
        /**
         * 直播间房间属性
         */
        boolean hasLiveRoom();

        LiveRoom getLiveRoom();

        /**
         * enterDesc is the only field of Data that isInitialized does not require.
         */
        boolean hasEnterDesc();

        String getEnterDesc();

        /**
         * Returns the UTF-8 encoding of the description; this is the form that is written to the
         * wire.
         */
        ByteString getEnterDescBytes();

        boolean hasNewUserInterval();

        int getNewUserInterval();

        boolean hasOldUserInterval();

        int getOldUserInterval();

        /**
         * 倒计时时长
         */
        boolean hasCountdown();

        int getCountdown();
    }

    /**
     * Message with fields numbered 1 to 5. A has-bit per field tells an explicitly set zero or
     * empty value apart from a field that is absent, which matters both for isInitialized and for
     * what is serialized.
     */
    public static final class Data extends GeneratedMessageLite implements DataOrBuilder {
        private static final long serialVersionUID = 0;
        /**
         * Parser shared by every static parseFrom. Its parsePartialFrom builds the message through
         * the stream constructor without checking required fields. The library's parseFrom entry
         * points then call isInitialized on the result and throw InvalidProtocolBufferException
         * when it fails.
         */
        public static Parser<Data> PARSER = new AbstractParser() {
            public Data parseData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }

            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseData(input, extensionRegistry);
            }
        };
        /**
         * Built with the no-op constructor, so its fields hold nothing until the static block
         * below runs initFields. Java runs static initializers in textual order, so the default
         * instance is complete once class loading finishes.
         */
        private static final Data defaultInstance = new Data(true);
        /**
         * A tag is (field number << 3) | wire type. For example, LIVEROOM 1 with length-delimited
         * type 2 gives tag 10, ENTERDESC 2 gives 18, and the varint fields 3, 4 and 5 give tags
         * 24, 32 and 40, which are the case labels in the parsing constructor.
         */
        public static final int LIVEROOM_FIELD_NUMBER = 1;
        public static final int ENTERDESC_FIELD_NUMBER = 2;
        public static final int NEWUSERINTERVAL_FIELD_NUMBER = 3;
        public static final int OLDUSERINTERVAL_FIELD_NUMBER = 4;
        public static final int COUNTDOWN_FIELD_NUMBER = 5;
        /**
         * Cached answer of isInitialized: -1 means not computed yet, 0 means false and 1 means
         * true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached result of getSerializedSize, where -1 means not computed; every later call and
         * writeTo reuse it.
         */
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        /**
         * Has-bits: 0x01 liveRoom, 0x02 enterDesc, 0x04 newUserInterval, 0x08 oldUserInterval,
         * 0x10 countdown.
         */
        private int bitField0_;
        private LiveRoom liveRoom_;
        /**
         * Holds either a String or a ByteString. Parsing stores bytes, and the two getters switch
         * the stored form lazily.
         */
        private Object enterDesc_;
        private int newUserInterval_;
        private int oldUserInterval_;
        private int countdown_;

        // Use Data.newBuilder() to construct.
        private Data(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field unset; only the default instance is made this way, and the static
         * block fills in its fields.
         */
        private Data(boolean noInit) {
        }

        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, which
         * ends the loop early. initFields runs first, so absent fields hold defaults rather than
         * null, and all has-bits start clear.
         */
        private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Any tag not listed below, for example a field number this class does
                            // not know, goes to parseUnknownField.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // If liveRoom appears more than once, the new occurrence is merged into
                        // the earlier one through a LiveRoom builder instead of replacing it; the
                        // first occurrence is simply stored.
                        case 10:
                            LiveRoom.LiveRoomBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = liveRoom_.toBuilder();
                            }
                            liveRoom_ = input.readMessage(LiveRoom.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeLiveRoom(liveRoom_);
                                liveRoom_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        case 18:
                            bitField0_ |= 0x00000002;
                            // Kept as raw bytes here; decoding to a String waits until
                            // getEnterDesc is called.
                            enterDesc_ = input.readBytes();
                            break;
                        case 24:
                            bitField0_ |= 0x00000004;
                            // Read as an int32 varint, so negative values round-trip.
                            newUserInterval_ = input.readInt32();
                            break;
                        case 32:
                            bitField0_ |= 0x00000008;
                            oldUserInterval_ = input.readInt32();
                            break;
                        case 40:
                            bitField0_ |= 0x00000010;
                            countdown_ = input.readInt32();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception so that builder mergeFrom
                // can still merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rethrown as the protocol-buffer exception type, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<Data> getParserForType() {
            return PARSER;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called first so this message's size is computed and cached, and the description's
            // bytes are encoded, before any output is written.
            getSerializedSize();
            // Fields are written in field-number order and only when their has-bit is set, using
            // the same tests as getSerializedSize; change the two together.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, liveRoom_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getEnterDescBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, newUserInterval_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, oldUserInterval_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, countdown_);
            }
        }

        @Override
        public boolean hasLiveRoom() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public LiveRoom getLiveRoom() {
            return liveRoom_;
        }

        @Override
        public boolean hasEnterDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getEnterDesc() {
            Object ref = enterDesc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    enterDesc_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEnterDescBytes() {
            Object ref = enterDesc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                enterDesc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasNewUserInterval() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getNewUserInterval() {
            return newUserInterval_;
        }

        @Override
        public boolean hasOldUserInterval() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public int getOldUserInterval() {
            return oldUserInterval_;
        }

        @Override
        public boolean hasCountdown() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public int getCountdown() {
            return countdown_;
        }

        /**
         * Defaults for every field. liveRoom starts as LiveRoom's default instance, not null, so
         * getLiveRoom never returns null on a parsed or default message.
         */
        private void initFields() {
            liveRoom_ = LiveRoom.getDefaultInstance();
            enterDesc_ = "";
            newUserInterval_ = 0;
            oldUserInterval_ = 0;
            countdown_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasLiveRoom()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNewUserInterval()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOldUserInterval()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCountdown()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getLiveRoom().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, liveRoom_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getEnterDescBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, newUserInterval_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, oldUserInterval_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, countdown_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public DataBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public DataBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Each parseFrom overload delegates to PARSER. A message that fails isInitialized, such as
         * one without countdown, is rejected with InvalidProtocolBufferException.
         */
        public static Data parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(ByteString data,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * byte[] parse
         *
         * @param data byte[] of data
         * @return {@code Data}
         * @throws InvalidProtocolBufferException exception
         */
        public static Data parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(byte[] data,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(InputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in one stream; the library returns null when the stream is already at
         * its end.
         */
        public static Data parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Data parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Data parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static DataBuilder newBuilder() {
            return DataBuilder.create();
        }

        /**
         * Copies only the fields whose has-bit is set in prototype; passing the default instance
         * yields an empty builder.
         */
        public static DataBuilder newBuilder(Data prototype) {
            return newBuilder().mergeFromData(prototype);
        }

        /**
         * Mutable counterpart of Data with its own field copies and has-bits. Setters return this
         * so calls can be chained, and nothing here is synchronized.
         */
        public static final class DataBuilder extends
                GeneratedMessageLite.Builder
                implements DataOrBuilder {
            private int bitField0_;

            private LiveRoom liveRoom_ = LiveRoom.getDefaultInstance();
            private Object enterDesc_ = "";
            private int newUserInterval_;
            private int oldUserInterval_;
            private int countdown_;

            /**
             * build checks the required fields and throws if any are missing, while buildPartial
             * never checks. Both return the raw MessageLite type, so callers cast or call
             * buildChecked and buildUnchecked directly.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The argument is cast to Data, so passing another message type throws
             * ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromData((Data) message);
            }

            private DataBuilder() {
                initBuilder();
            }

            private static DataBuilder create() {
                return new DataBuilder();
            }

            /**
             * Resets the builder to an empty instance.
             */
            @Override
            public DataBuilder clear() {
                super.clear();
                liveRoom_ = LiveRoom.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                enterDesc_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                newUserInterval_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                oldUserInterval_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                countdown_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public DataBuilder clone() {
                return create().mergeFromData(buildUnchecked());
            }

            @Override
            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception when isInitialized is false;
             * otherwise returns the same object buildUnchecked made.
             */
            public Data buildChecked() {
                Data result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value, set or not, and carries each has-bit over one at a time. The
             * message receives the builder's LiveRoom and enterDesc object references; later
             * builder setters replace the builder's fields and leave the built message unchanged.
             */
            public Data buildUnchecked() {
                Data result = new Data(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.liveRoom_ = liveRoom_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.enterDesc_ = enterDesc_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.newUserInterval_ = newUserInterval_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.oldUserInterval_ = oldUserInterval_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.countdown_ = countdown_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Set scalars and the description of other overwrite this builder's values, while
             * liveRoom is merged field by field through mergeLiveRoom. Fields unset in other leave
             * this builder alone. enterDesc_ is copied in whatever form other holds, String or
             * ByteString.
             */
            public DataBuilder mergeFromData(Data other) {
                // The default instance has no set fields, so merging it would change nothing.
                if (other == Data.getDefaultInstance()) return this;
                if (other.hasLiveRoom()) {
                    mergeLiveRoom(other.getLiveRoom());
                }
                if (other.hasEnterDesc()) {
                    bitField0_ |= 0x00000002;
                    enterDesc_ = other.enterDesc_;
                }
                if (other.hasNewUserInterval()) {
                    setNewUserInterval(other.getNewUserInterval());
                }
                if (other.hasOldUserInterval()) {
                    setOldUserInterval(other.getOldUserInterval());
                }
                if (other.hasCountdown()) {
                    setCountdown(other.getCountdown());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasLiveRoom()) {
                    return false;
                }
                if (!hasNewUserInterval()) {
                    return false;
                }
                if (!hasOldUserInterval()) {
                    return false;
                }
                if (!hasCountdown()) {
                    return false;
                }
                if (!getLiveRoom().isInitialized()) {
                    return false;
                }
                return true;
            }

            @Override
            public DataBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Data parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromData(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasLiveRoom() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public LiveRoom getLiveRoom() {
                return liveRoom_;
            }

            /**
             * Rejects null, so the has-bit is never set over a null value.
             */
            public DataBuilder setLiveRoom(LiveRoom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                liveRoom_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Calls buildChecked on the given builder, so whatever that builder does with missing
             * fields happens here, before anything is stored.
             */
            public DataBuilder setLiveRoomBuilder(
                    LiveRoom.LiveRoomBuilder builderForValue) {
                liveRoom_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * When liveRoom is unset, or still the shared default instance, value simply replaces
             * it. Otherwise the two are combined through a LiveRoom builder and buildPartial. The
             * has-bit is set in both branches.
             */
            public DataBuilder mergeLiveRoom(LiveRoom value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        liveRoom_ != LiveRoom.getDefaultInstance()) {
                    liveRoom_ =
                            LiveRoom.newBuilder(liveRoom_).mergeLiveRoom(value).buildPartial();
                } else {
                    liveRoom_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Resets liveRoom to the default instance instead of null, so getLiveRoom stays
             * non-null.
             */
            public DataBuilder clearLiveRoom() {
                liveRoom_ = LiveRoom.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public boolean hasEnterDesc() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getEnterDesc() {
                Object ref = enterDesc_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    enterDesc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEnterDescBytes() {
                Object ref = enterDesc_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    enterDesc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stored as a String; encoding to bytes waits until getEnterDescBytes or a build and
             * write.
             */
            public DataBuilder setEnterDesc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                enterDesc_ = value;

                return this;
            }

            /**
             * Restores the default instance's description and clears the has-bit, so the field is
             * not serialized.
             */
            public DataBuilder clearEnterDesc() {
                bitField0_ = (bitField0_ & ~0x00000002);
                enterDesc_ = getDefaultInstance().getEnterDesc();

                return this;
            }

            /**
             * Stores the bytes as given without checking that they are UTF-8; decoding waits until
             * getEnterDesc.
             */
            public DataBuilder setEnterDescBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                enterDesc_ = value;

                return this;
            }

            @Override
            public boolean hasNewUserInterval() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public int getNewUserInterval() {
                return newUserInterval_;
            }

            /**
             * Any int is accepted, including 0 and negatives. Setting 0 still sets the has-bit,
             * which is what isInitialized checks.
             */
            public DataBuilder setNewUserInterval(int value) {
                bitField0_ |= 0x00000004;
                newUserInterval_ = value;

                return this;
            }

            /**
             * Clearing drops the has-bit as well as the value, so a builder that had all required
             * fields fails isInitialized again afterwards.
             */
            public DataBuilder clearNewUserInterval() {
                bitField0_ = (bitField0_ & ~0x00000004);
                newUserInterval_ = 0;

                return this;
            }

            @Override
            public boolean hasOldUserInterval() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public int getOldUserInterval() {
                return oldUserInterval_;
            }

            public DataBuilder setOldUserInterval(int value) {
                bitField0_ |= 0x00000008;
                oldUserInterval_ = value;

                return this;
            }

            public DataBuilder clearOldUserInterval() {
                bitField0_ = (bitField0_ & ~0x00000008);
                oldUserInterval_ = 0;

                return this;
            }

            @Override
            public boolean hasCountdown() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @Override
            public int getCountdown() {
                return countdown_;
            }

            /**
             * Completes the four required scalars. For example, liveRoom, both intervals and
             * setCountdown(10) pass buildChecked with enterDesc absent, provided the LiveRoom
             * passes its own check.
             */
            public DataBuilder setCountdown(int value) {
                bitField0_ |= 0x00000010;
                countdown_ = value;

                return this;
            }

            public DataBuilder clearCountdown() {
                bitField0_ = (bitField0_ & ~0x00000010);
                countdown_ = 0;

                return this;
            }

            /**
             * Intentionally empty; the field initializers above already hold the defaults.
             */
            private void initBuilder() {
            }
        }

    }

    /**
     * Read-only view shared by popupWindow and PopupWindowBuilder, matching DataOrBuilder in role.
     */
    public interface PopupWindowOrBuilder extends MessageLiteOrBuilder {
        /**
         * 响应码
         */
        boolean hasCode();

        int getCode();

        /**
         * 描述信息
         */
        boolean hasMsg();

        String getMsg();

        ByteString getMsgBytes();

        /**
         * Popup数据
         */
        boolean hasData();

        Data getData();
    }

    /**
     * Outer message with code as field 1, msg as field 2 and data as field 3, a nested Data. Only
     * code is required, and data is checked only when present.
     */
    public static final class popupWindow extends GeneratedMessageLite implements PopupWindowOrBuilder {
        private static final long serialVersionUID = 0;
        /**
         * Used the same way as Data.PARSER; parsePartialFrom skips the required-field check and
         * the library's parseFrom applies it.
         */
        public static Parser<popupWindow> PARSER = new AbstractParser() {
            public popupWindow parsePopupWindow(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new popupWindow(input, extensionRegistry);
            }

            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parsePopupWindow(input, extensionRegistry);
            }
        };
        /**
         * Completed by the static block below, in the same order as Data's default instance.
         */
        private static final popupWindow defaultInstance = new popupWindow(true);
        /**
         * code is a varint with tag 8 (1 << 3 | 0); msg and data are length-delimited with tags 18
         * and 26.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        /**
         * Has-bits: 0x1 code, 0x2 msg, 0x4 data.
         */
        private int bitField0_;
        private int code_;
        /**
         * Holds either a String or a ByteString, switched lazily by getMsg and getMsgBytes just
         * like Data.enterDesc_.
         */
        private Object msg_;
        private Data data_;

        // Use popupWindow.newBuilder() to construct.
        private popupWindow(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private popupWindow(boolean noInit) {
        }

        public static popupWindow getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public popupWindow getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same loop as Data's stream constructor: it stops at tag 0 or when parseUnknownField
         * returns false, and defaults are set first so an absent data is the default Data instead
         * of null.
         */
        private popupWindow(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 8:
                            bitField0_ |= 0x00000001;
                            code_ = input.readInt32();
                            break;
                        case 18:
                            bitField0_ |= 0x00000002;
                            // Stored as raw bytes; getMsg decodes them on first use.
                            msg_ = input.readBytes();
                            break;
                        // A repeated data field is merged into the earlier one with
                        // buildUnchecked, so no required-field check happens here; that check is
                        // left to isInitialized.
                        case 26:
                            Data.DataBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = data_.toBuilder();
                            }
                            data_ = input.readMessage(Data.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromData(data_);
                                data_ = subBuilder.buildUnchecked();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message so that PopupWindowBuilder.mergeFrom can still
                // merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<popupWindow> getParserForType() {
            return PARSER;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the size first, which also encodes msg to bytes before output
            // begins.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, data_);
            }
        }

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        @Override
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getMsg() {
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasData() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public Data getData() {
            return data_;
        }

        /**
         * data starts as the Data default instance, so getData never returns null even when
         * hasData is false.
         */
        private void initFields() {
            code_ = 0;
            msg_ = "";
            data_ = Data.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasData()) {
                if (!getData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public PopupWindowBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public PopupWindowBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Each overload delegates to PARSER, so input without code, or with an incomplete data, is
         * rejected by the library's isInitialized check.
         */
        public static popupWindow parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static popupWindow parseFrom(ByteString data,
                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * byte[] parse
         *
         * @param data byte[] of data
         * @return {@code popupWindow}
         * @throws InvalidProtocolBufferException exception
         */
        public static popupWindow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static popupWindow parseFrom(byte[] data,
                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static popupWindow parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static popupWindow parseFrom(InputStream input,
                                            ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed form; the library returns null when the stream is already at its end.
         */
        public static popupWindow parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static popupWindow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static popupWindow parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static popupWindow parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PopupWindowBuilder newBuilder() {
            return PopupWindowBuilder.create();
        }

        /**
         * Copies only the set fields of prototype, with data merged through mergeData.
         */
        public static PopupWindowBuilder newBuilder(popupWindow prototype) {
            return newBuilder().mergeFromPopupWindow(prototype);
        }

        /**
         * Mutable counterpart of popupWindow with its own fields and has-bits; setters return this
         * for chaining.
         */
        public static final class PopupWindowBuilder extends
                GeneratedMessageLite.Builder
                implements PopupWindowOrBuilder {
            private int bitField0_;

            private int code_;
            private Object msg_ = "";
            private Data data_ = Data.getDefaultInstance();

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromPopupWindow((popupWindow) message);
            }

            private PopupWindowBuilder() {
                initBuilder();
            }

            private static PopupWindowBuilder create() {
                return new PopupWindowBuilder();
            }

            /**
             * Resets the builder to an empty instance.
             */
            @Override
            public PopupWindowBuilder clear() {
                super.clear();
                code_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                data_ = Data.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public PopupWindowBuilder clone() {
                return create().mergeFromPopupWindow(buildUnchecked());
            }

            @Override
            public popupWindow getDefaultInstanceForType() {
                return popupWindow.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception when code is absent or a
             * present data is incomplete.
             */
            public popupWindow buildChecked() {
                popupWindow result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Carries each has-bit over and shares the builder's msg and data references with the
             * new message.
             */
            public popupWindow buildUnchecked() {
                popupWindow result = new popupWindow(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.code_ = code_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.msg_ = msg_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.data_ = data_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * code and msg overwrite the builder's values when set in other, while data is merged
             * field by field through mergeData. msg_ is copied in whatever form it is stored.
             */
            public PopupWindowBuilder mergeFromPopupWindow(popupWindow other) {
                if (other == popupWindow.getDefaultInstance()) return this;
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
                    msg_ = other.msg_;
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasCode()) {
                    return false;
                }
                if (hasData()) {
                    if (!getData().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public PopupWindowBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                popupWindow parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (popupWindow) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromPopupWindow(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public int getCode() {
                return code_;
            }

            public PopupWindowBuilder setCode(int value) {
                bitField0_ |= 0x00000001;
                code_ = value;

                return this;
            }

            public PopupWindowBuilder clearCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                code_ = 0;

                return this;
            }

            @Override
            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getMsg() {
                Object ref = msg_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    msg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getMsgBytes() {
                Object ref = msg_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    msg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null; the String is encoded only when bytes are needed.
             */
            public PopupWindowBuilder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;

                return this;
            }

            public PopupWindowBuilder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                msg_ = getDefaultInstance().getMsg();

                return this;
            }

            /**
             * Stores the bytes without checking that they are UTF-8.
             */
            public PopupWindowBuilder setMsgBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;

                return this;
            }

            @Override
            public boolean hasData() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public Data getData() {
                return data_;
            }

            /**
             * Rejects null and replaces any existing data outright instead of merging.
             */
            public PopupWindowBuilder setData(Data value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Data.DataBuilder.buildChecked throws when the Data lacks liveRoom, an interval or
             * countdown, and in that case neither data_ nor the has-bit changes.
             */
            public PopupWindowBuilder setDataBuilder(
                    Data.DataBuilder builderForValue) {
                data_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * When data is unset or still the default instance, value replaces it. Otherwise the
             * two are merged through a Data builder and buildUnchecked, so an incomplete result is
             * accepted here and caught later by isInitialized.
             */
            public PopupWindowBuilder mergeData(Data value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        data_ != Data.getDefaultInstance()) {
                    data_ =
                            Data.newBuilder(data_).mergeFromData(value).buildUnchecked();
                } else {
                    data_ = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Resets data to the default instance, not null, and clears its has-bit so it is not
             * serialized.
             */
            public PopupWindowBuilder clearData() {
                data_ = Data.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * Intentionally empty; the field initializers already hold the defaults.
             */
            private void initBuilder() {
            }
        }

    }
}
