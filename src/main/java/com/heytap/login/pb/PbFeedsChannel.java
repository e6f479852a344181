/*
 * Holds an immutable protocol-buffer-lite message with twelve fields (eight strings and four
 * booleans), the read interface it shares with its Builder, and the mutable Builder that assembles
 * it. Bytes come in through the static parseFrom overloads, which hand off to PARSER. PARSER runs
 * the private stream constructor, which reads tag after tag and fills field values and presence
 * bits. writeTo and getSerializedSize walk the same bits to turn a message back into bytes. In
 * code, callers chain Builder setters and call build, which refuses a message unless fields 1
 * through 8 are present. Both classes keep each string as either a String or a ByteString, swap
 * the held form on demand, and record in an int bitField0 which fields were actually set,
 * separately from their values.
 */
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

/**
 * Groups the nested types and the static hook; the private constructor below means it is never
 * instantiated.
 */
public final class PbFeedsChannel {
    private PbFeedsChannel() { }

    /**
     * The body is empty, so calling it leaves the given registry exactly as it was; none of the
     * fields below are extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both FeedsChannel and its Builder, so code that only reads
     * fields can accept either. Each string field has three accessors: hasX reports whether it was
     * set, getX returns it as decoded UTF-8 text, and getXBytes returns the encoded bytes. Boolean
     * fields have only hasX and getX.
     */
    public interface FeedsChannelOrBuilder extends MessageLiteOrBuilder {

        /**
         * True whenever the field was set or parsed, even if its value equals the default: a
         * parsed empty string still reports true.
         */
        boolean hasFromId();

        /**
         * Yields "" when the field is absent, because an unset string field holds the empty
         * default.
         */
        String getFromId();

        ByteString getFromIdBytes();

        boolean hasChannel();

        String getChannel();

        ByteString getChannelBytes();

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        boolean hasType();

        String getType();

        ByteString getTypeBytes();

        boolean hasIsDefaultSubscribed();

        /**
         * Yields false when absent; check hasIsDefaultSubscribed to tell an explicit false from a
         * missing value.
         */
        boolean getIsDefaultSubscribed();

        boolean hasIsRemovable();

        boolean getIsRemovable();

        boolean hasSource();

        String getSource();

        ByteString getSourceBytes();

        boolean hasNeedChannel();

        boolean getNeedChannel();

        boolean hasColorfulTheme();

        boolean getColorfulTheme();

        boolean hasBackgroundColor();

        String getBackgroundColor();

        ByteString getBackgroundColorBytes();

        boolean hasPrimaryTextColor();

        String getPrimaryTextColor();

        ByteString getPrimaryTextColorBytes();

        boolean hasSecondaryTextColor();

        String getSecondaryTextColor();

        ByteString getSecondaryTextColorBytes();
    }

    /**
     * The immutable message. After construction, only the String or ByteString form of a string
     * field changes, never its encoded content. That is what lets isInitialized and
     * getSerializedSize keep their first results in memo fields.
     */
    public static final class FeedsChannel extends GeneratedMessageLite
            implements FeedsChannelOrBuilder {

        /**
         * Fixed serial version for Java serialization; writeReplace below passes the actual
         * serialized form to the base class.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Used only by Builder.buildPartial: the builder goes to the base class, and buildPartial
         * then copies every field value and presence bit in itself.
         */
        private FeedsChannel(GeneratedMessageLite.Builder builder) {
            super(builder);

        }

        /**
         * Creates defaultInstance without running initFields, so its object fields stay null until
         * the static block below fills them.
         */
        private FeedsChannel(boolean noInit) {
        }

        /**
         * Shared empty message: its bitField0 stays 0, so every has method returns false, and
         * after initFields every getter yields "" or false.
         */
        private static final FeedsChannel defaultInstance = new FeedsChannel(true);

        static {
            // Must complete before the default instance is read. Without it the string fields stay
            // null, and getFromId would pass null to toStringUtf8 and throw NullPointerException;
            // the Builder clear methods read these values.
            defaultInstance.initFields();
        }

        /**
         * Returned by Builder.getDefaultInstanceForType and compared by identity in
         * Builder.mergeFrom to skip merging the empty message.
         */
        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence mask where bit n-1 marks field number n; for example, field 10 uses 0x00000200,
         * which is 1 << 9. It is set only by the parsing constructor and by buildPartial, and
         * nothing changes it afterwards.
         */
        private int bitField0;

        /**
         * Field numbers are written with each value on the wire; field 1 combined with the
         * length-delimited wire type 2 gives the parse tag (1 << 3) | 2 = 10.
         */
        public static final int FROMID_FIELD_NUMBER = 1;

        /**
         * Holds either a String or a ByteString: initFields stores "", parsing stores raw bytes,
         * and the two getters below replace one form with the other as a cache.
         */
        private Object fromId;

        public static final int CHANNEL_FIELD_NUMBER = 2;

        private Object channel;

        public static final int NAME_FIELD_NUMBER = 3;

        private Object name;

        public static final int TYPE_FIELD_NUMBER = 4;

        private Object type;

        /**
         * Field 5 is a varint boolean, so its parse tag is (5 << 3) | 0 = 40.
         */
        public static final int ISDEFAULTSUBSCRIBED_FIELD_NUMBER = 5;

        /**
         * Booleans are stored as plain values since they need no decoding; presence is still
         * tracked separately, in bit 0x00000010.
         */
        private boolean isDefaultSubscribed;

        public static final int ISREMOVABLE_FIELD_NUMBER = 6;

        private boolean isRemovable;

        public static final int SOURCE_FIELD_NUMBER = 7;

        private Object source;

        public static final int NEEDCHANNEL_FIELD_NUMBER = 8;

        private boolean needChannel;

        public static final int COLORFULTHEME_FIELD_NUMBER = 9;

        private boolean colorfulTheme;

        /**
         * Fields 10 to 12 are optional strings; their tags are 82, 90 and 98, and their bits are
         * 0x200, 0x400 and 0x800.
         */
        public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 10;

        private Object backgroundColor;

        public static final int PRIMARYTEXTCOLOR_FIELD_NUMBER = 11;

        private Object primaryTextColor;

        public static final int SECONDARYTEXTCOLOR_FIELD_NUMBER = 12;

        private Object secondaryTextColor;

        @Override
        public boolean hasFromId() {
            // The masked comparison is true only when bit 0x00000001 is set, whatever the other
            // eleven bits hold.
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the text form. When the stored value is bytes, it decodes them, and it keeps the
         * String only if the bytes are valid UTF-8, so later calls skip decoding.
         */
        @Override
        public String getFromId() {
            Object ref = fromId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caching only valid UTF-8 keeps the original bytes for invalid input:
                // toStringUtf8 substitutes replacement characters, so re-encoding that String
                // would produce bytes different from those received. writeTo therefore still emits
                // exactly what was parsed.
                if (bs.isValidUtf8()) {
                    fromId = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getFromIdBytes() {
            Object ref = fromId;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                fromId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasChannel() {
            // Tests bit 0x00000002, which the parser sets on tag 18.
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        @Override
        public String getChannel() {
            Object ref = channel;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    channel = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getChannelBytes() {
            Object ref = channel;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                channel = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasName() {
            // Tests bit 0x00000004, which tag 26 sets.
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        @Override
        public String getName() {
            Object ref = name;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getNameBytes() {
            Object ref = name;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                name = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasType() {
            // Tests bit 0x00000008, which tag 34 sets.
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        @Override
        public String getType() {
            Object ref = type;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    type = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getTypeBytes() {
            Object ref = type;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                type = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasIsDefaultSubscribed() {
            // Tests bit 0x00000010, which tag 40 sets.
            return ((bitField0 & 0x00000010) == 0x00000010);
        }

        @Override
        public boolean getIsDefaultSubscribed() {
            return isDefaultSubscribed;
        }

        @Override
        public boolean hasIsRemovable() {
            // Tests bit 0x00000020, which tag 48 sets; field 6 is among the eight required fields.
            return ((bitField0 & 0x00000020) == 0x00000020);
        }

        @Override
        public boolean getIsRemovable() {
            return isRemovable;
        }

        @Override
        public boolean hasSource() {
            // Tests bit 0x00000040, which tag 58 sets.
            return ((bitField0 & 0x00000040) == 0x00000040);
        }

        @Override
        public String getSource() {
            Object ref = source;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getSourceBytes() {
            Object ref = source;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                source = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasNeedChannel() {
            // Tests bit 0x00000080, which tag 64 sets; this is the last of the required fields
            // checked by isInitialized.
            return ((bitField0 & 0x00000080) == 0x00000080);
        }

        @Override
        public boolean getNeedChannel() {
            return needChannel;
        }

        @Override
        public boolean hasColorfulTheme() {
            // Tests bit 0x00000100, which tag 72 sets; field 9 is optional.
            return ((bitField0 & 0x00000100) == 0x00000100);
        }

        @Override
        public boolean getColorfulTheme() {
            return colorfulTheme;
        }

        @Override
        public boolean hasBackgroundColor() {
            // Tests bit 0x00000200, which tag 82 sets.
            return ((bitField0 & 0x00000200) == 0x00000200);
        }

        @Override
        public String getBackgroundColor() {
            Object ref = backgroundColor;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    backgroundColor = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getBackgroundColorBytes() {
            Object ref = backgroundColor;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                backgroundColor = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasPrimaryTextColor() {
            // Tests bit 0x00000400, which tag 90 sets.
            return ((bitField0 & 0x00000400) == 0x00000400);
        }

        @Override
        public String getPrimaryTextColor() {
            Object ref = primaryTextColor;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    primaryTextColor = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPrimaryTextColorBytes() {
            Object ref = primaryTextColor;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                primaryTextColor = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasSecondaryTextColor() {
            // Tests bit 0x00000800, the highest bit in use, which tag 98 sets.
            return ((bitField0 & 0x00000800) == 0x00000800);
        }

        @Override
        public String getSecondaryTextColor() {
            Object ref = secondaryTextColor;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    secondaryTextColor = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getSecondaryTextColorBytes() {
            Object ref = secondaryTextColor;
            if (ref instanceof String) {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                secondaryTextColor = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Gives every field its default, so an unset field reads as "" or false. It runs from the
         * static block for defaultInstance and first in the parsing constructor, so fields missing
         * from the input keep these values.
         */
        private void initFields() {
            fromId = "";
            channel = "";
            name = "";
            type = "";
            isDefaultSubscribed = false;
            isRemovable = false;
            source = "";
            needChannel = false;
            colorfulTheme = false;
            backgroundColor = "";
            primaryTextColor = "";
            secondaryTextColor = "";
        }

        /**
         * Memo for isInitialized: -1 means not yet computed, 0 means a required field is missing,
         * and 1 means all eight are present. Keeping it is valid because bitField0 never changes
         * once the message exists.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Requires fields 1 through 8; fields 9 to 12 may be absent. For example, a message from
         * parsePartialFrom carrying every field except isRemovable (tag 48) fails at
         * hasIsRemovable, stores 0, and returns false on this and every later call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasFromId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChannel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsDefaultSubscribed()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsRemovable()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSource()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNeedChannel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Calling this first fills the size memo, and its getXBytes calls turn each set String
            // field into a ByteString, so the writes below reuse those bytes instead of encoding
            // again.
            getSerializedSize();
            // Fields go out in ascending field-number order and only when their bit is set, so an
            // absent field costs no bytes. A present but empty fromId still writes tag 10 and a
            // length of 0.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getFromIdBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getChannelBytes());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getNameBytes());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getTypeBytes());
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                // A boolean is written as its one-byte tag followed by a one-byte varint; for
                // example, field 5 set to true becomes the bytes 40 and 1.
                output.writeBool(5, isDefaultSubscribed);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                output.writeBool(6, isRemovable);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getSourceBytes());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                output.writeBool(8, needChannel);
            }
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                output.writeBool(9, colorfulTheme);
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getBackgroundColorBytes());
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getPrimaryTextColorBytes());
            }
            if (((bitField0 & 0x00000800) == 0x00000800)) {
                output.writeBytes(12, getSecondaryTextColorBytes());
            }
        }

        /**
         * Holds -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Adds up each present field's tag, length prefix and payload. For example, with only
         * fromId set to five ASCII bytes and isDefaultSubscribed set, computeBytesSize gives 1 + 1
         * + 5 = 7 and computeBoolSize gives 1 + 1 = 2, a total of 9.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getFromIdBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getChannelBytes());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getNameBytes());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getTypeBytes());
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBoolSize(5, isDefaultSubscribed);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBoolSize(6, isRemovable);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getSourceBytes());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBoolSize(8, needChannel);
            }
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBoolSize(9, colorfulTheme);
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getBackgroundColorBytes());
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(11, getPrimaryTextColorBytes());
            }
            if (((bitField0 & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getSecondaryTextColorBytes());
            }
            // The memo is never reset; that is sound only because a built message has no setters
            // and its encoded content cannot change.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization defers to the base class, which decides the object that is actually
         * written.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }


        /**
         * Shared parser. AbstractParser's parseFrom calls parsePartialFrom below and then rejects
         * a message whose isInitialized is false. parsePartialFrom itself returns whatever was
         * read, without that check.
         */
        public static Parser<FeedsChannel> PARSER =
                new AbstractParser<FeedsChannel>() {
                    @Override
                    public FeedsChannel parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Each parse builds a fresh message through the private stream
                        // constructor.
                        return new FeedsChannel(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<FeedsChannel> getParserForType() {
            return PARSER;
        }

        /**
         * Fills a new message straight from the stream. Each known tag sets its bit and stores its
         * value, and a tag that appears twice overwrites, so the last occurrence wins. String
         * payloads stay as ByteString until a getter decodes them.
         */
        private FeedsChannel(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults come first, so any field the input never mentions still reads "" or false
            // rather than null.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Each case value is the full wire tag, (field number << 3) | wire type: 2 for
                    // length-delimited strings, 0 for varint booleans. For example, 72 is (9 << 3)
                    // | 0 for colorfulTheme. The default branch sits before the cases, but Java
                    // matches by value, not position.
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unlisted tags go to the base class's parseUnknownField, including a
                            // known field number with an unexpected wire type (for example, tag 8
                            // for field 1); a false result ends the loop.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0 |= 0x00000001;
                            fromId = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x00000002;
                            channel = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0 |= 0x00000004;
                            name = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0 |= 0x00000008;
                            type = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0 |= 0x00000010;
                            // The value is read as a varint, and any non-zero value becomes true.
                            isDefaultSubscribed = input.readBool();
                            break;
                        }
                        case 48: {
                            bitField0 |= 0x00000020;
                            isRemovable = input.readBool();
                            break;
                        }
                        case 58: {
                            bitField0 |= 0x00000040;
                            source = input.readBytes();
                            break;
                        }
                        case 64: {
                            bitField0 |= 0x00000080;
                            needChannel = input.readBool();
                            break;
                        }
                        case 72: {
                            bitField0 |= 0x00000100;
                            colorfulTheme = input.readBool();
                            break;
                        }
                        case 82: {
                            bitField0 |= 0x00000200;
                            backgroundColor = input.readBytes();
                            break;
                        }
                        case 90: {
                            bitField0 |= 0x00000400;
                            primaryTextColor = input.readBytes();
                            break;
                        }
                        case 98: {
                            bitField0 |= 0x00000800;
                            secondaryTextColor = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message, so Builder.mergeFrom can still recover the
                // fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped with the same attachment, so callers of
                // parsePartialFrom see only InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Sits in finally so the base class finalizes its extension state on success and
                // on failure alike.
                makeExtensionsImmutable();
            }
        }

        /**
         * All parseFrom overloads delegate to PARSER, so each one throws both on malformed bytes
         * and when any of fields 1 to 8 is missing.
         */
        public static FeedsChannel parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many message bytes, so several
         * messages can be read one after another from one stream.
         */
        public static FeedsChannel parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FeedsChannel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FeedsChannel parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts a builder with all twelve fields absent.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in prototype; passing the default instance leaves the new
         * builder empty, through mergeFrom's identity check.
         */
        public static Builder newBuilder(FeedsChannel prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Gives an editable copy seeded with this message's present fields; this message
            // itself stays unchanged.
            return newBuilder(this);
        }

        /**
         * Mutable counterpart with its own bitField0, using the same bit layout as the message.
         * Setters set a bit, clear methods remove it, and buildPartial copies the values and bits
         * into a new message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder
                <FeedsChannel, Builder>
                implements FeedsChannelOrBuilder {
            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            /**
             * Runs the base clear first, then resets each field together with its bit, so the
             * builder returns to the state of a new one.
             */
            @Override
            public Builder clear() {
                super.clear();
                fromId = "";
                bitField0 = (bitField0 & ~0x00000001);
                channel = "";
                bitField0 = (bitField0 & ~0x00000002);
                name = "";
                bitField0 = (bitField0 & ~0x00000004);
                type = "";
                bitField0 = (bitField0 & ~0x00000008);
                isDefaultSubscribed = false;
                bitField0 = (bitField0 & ~0x00000010);
                isRemovable = false;
                bitField0 = (bitField0 & ~0x00000020);
                source = "";
                bitField0 = (bitField0 & ~0x00000040);
                needChannel = false;
                bitField0 = (bitField0 & ~0x00000080);
                colorfulTheme = false;
                bitField0 = (bitField0 & ~0x00000100);
                backgroundColor = "";
                bitField0 = (bitField0 & ~0x00000200);
                primaryTextColor = "";
                bitField0 = (bitField0 & ~0x00000400);
                secondaryTextColor = "";
                bitField0 = (bitField0 & ~0x00000800);
                return this;
            }

            @Override
            public Builder clone() {
                return create()
                        .mergeFrom(buildPartial());
            }

            @Override
            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception instead of returning when any
             * required field is unset. For example, a builder where only setFromId was called
             * fails at hasChannel.
             */
            @Override
            public FeedsChannel build() {
                FeedsChannel result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies every value, including those of absent fields, but the result's bits reflect
             * only the set fields. For example, after only setName and setNeedChannel,
             * to_bitField0 becomes 0x4 | 0x80 = 0x84, and the other fields read as defaults.
             */
            @Override
            public FeedsChannel buildPartial() {
                FeedsChannel result =
                        new FeedsChannel(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.fromId = fromId;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.channel = channel;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.name = name;
                if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                    to_bitField0 |= 0x00000008;
                }
                result.type = type;
                if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                    to_bitField0 |= 0x00000010;
                }
                result.isDefaultSubscribed = isDefaultSubscribed;
                if (((from_bitField0 & 0x00000020) == 0x00000020)) {
                    to_bitField0 |= 0x00000020;
                }
                result.isRemovable = isRemovable;
                if (((from_bitField0 & 0x00000040) == 0x00000040)) {
                    to_bitField0 |= 0x00000040;
                }
                result.source = source;
                if (((from_bitField0 & 0x00000080) == 0x00000080)) {
                    to_bitField0 |= 0x00000080;
                }
                result.needChannel = needChannel;
                if (((from_bitField0 & 0x00000100) == 0x00000100)) {
                    to_bitField0 |= 0x00000100;
                }
                result.colorfulTheme = colorfulTheme;
                if (((from_bitField0 & 0x00000200) == 0x00000200)) {
                    to_bitField0 |= 0x00000200;
                }
                result.backgroundColor = backgroundColor;
                if (((from_bitField0 & 0x00000400) == 0x00000400)) {
                    to_bitField0 |= 0x00000400;
                }
                result.primaryTextColor = primaryTextColor;
                if (((from_bitField0 & 0x00000800) == 0x00000800)) {
                    to_bitField0 |= 0x00000800;
                }
                result.secondaryTextColor = secondaryTextColor;
                // The bits are assigned after all values. The builder keeps its own fields, so
                // later setters on it do not alter the returned message.
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public Builder mergeFrom(FeedsChannel other) {
                // Identity shortcut for the shared empty message, whose bits are all clear, so
                // merging it would change nothing.
                if (other == FeedsChannel.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFromId()) {
                    bitField0 |= 0x00000001;
                    fromId = other.fromId;
                }
                if (other.hasChannel()) {
                    bitField0 |= 0x00000002;
                    channel = other.channel;
                }
                if (other.hasName()) {
                    bitField0 |= 0x00000004;
                    name = other.name;
                }
                if (other.hasType()) {
                    bitField0 |= 0x00000008;
                    type = other.type;
                }
                if (other.hasIsDefaultSubscribed()) {
                    setIsDefaultSubscribed(other.getIsDefaultSubscribed());
                }
                if (other.hasIsRemovable()) {
                    setIsRemovable(other.getIsRemovable());
                }
                if (other.hasSource()) {
                    bitField0 |= 0x00000040;
                    source = other.source;
                }
                if (other.hasNeedChannel()) {
                    setNeedChannel(other.getNeedChannel());
                }
                if (other.hasColorfulTheme()) {
                    setColorfulTheme(other.getColorfulTheme());
                }
                if (other.hasBackgroundColor()) {
                    bitField0 |= 0x00000200;
                    backgroundColor = other.backgroundColor;
                }
                if (other.hasPrimaryTextColor()) {
                    bitField0 |= 0x00000400;
                    primaryTextColor = other.primaryTextColor;
                }
                if (other.hasSecondaryTextColor()) {
                    bitField0 |= 0x00000800;
                    secondaryTextColor = other.secondaryTextColor;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasFromId()) {

                    return false;
                }
                if (!hasChannel()) {

                    return false;
                }
                if (!hasName()) {

                    return false;
                }
                if (!hasType()) {

                    return false;
                }
                if (!hasIsDefaultSubscribed()) {

                    return false;
                }
                if (!hasIsRemovable()) {

                    return false;
                }
                if (!hasSource()) {

                    return false;
                }
                if (!hasNeedChannel()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                FeedsChannel parsedMessage = null;
                try {
                    parsedMessage =
                            PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The cast holds because the stream constructor attached itself through
                    // setUnfinishedMessage.
                    parsedMessage = (FeedsChannel) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // parsedMessage stays null when some other exception escaped parsing; in that
                    // case nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The builder's own presence mask, laid out like the message's bitField0.
             */
            private int bitField0;

            /**
             * Starts as "", so an untouched field reads as empty. It holds a String or a
             * ByteString depending on which setter or merge last wrote it.
             */
            private Object fromId = "";

            @Override
            public boolean hasFromId() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            @Override
            public String getFromId() {
                Object ref = fromId;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    fromId = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getFromIdBytes() {
                Object ref = fromId;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    fromId = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected before the bit is touched, so a failed call leaves the builder
             * unchanged. Any other string, including "", marks field 1 present.
             */
            public Builder setFromId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                fromId = value;

                return this;
            }

            /**
             * Removes presence and restores the default read from the shared default instance,
             * which is "" because initFields ran in its static block.
             */
            public Builder clearFromId() {
                bitField0 = (bitField0 & ~0x00000001);
                fromId = getDefaultInstance()
                        .getFromId();

                return this;
            }

            /**
             * Stores the bytes without UTF-8 validation; getFromId decodes them later.
             */
            public Builder setFromIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                fromId = value;

                return this;
            }

            private Object channel = "";

            @Override
            public boolean hasChannel() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }

            @Override
            public String getChannel() {
                Object ref = channel;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    channel = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getChannelBytes() {
                Object ref = channel;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    channel = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Marks field 2, the second required field, as present; null throws before any change.
             */
            public Builder setChannel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000002;
                channel = value;

                return this;
            }

            /**
             * Clears bit 0x00000002, after which build fails until channel is set again.
             */
            public Builder clearChannel() {
                bitField0 = (bitField0 & ~0x00000002);
                channel = getDefaultInstance()
                        .getChannel();

                return this;
            }

            /**
             * Stores raw bytes for field 2; any byte sequence is accepted.
             */
            public Builder setChannelBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000002;
                channel = value;

                return this;
            }

            private Object name = "";

            @Override
            public boolean hasName() {
                return ((bitField0 & 0x00000004) == 0x00000004);
            }

            @Override
            public String getName() {
                Object ref = name;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    name = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getNameBytes() {
                Object ref = name;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 3, a required field; "" counts as set.
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                name = value;

                return this;
            }

            /**
             * Clears bit 0x00000004 and restores "".
             */
            public Builder clearName() {
                bitField0 = (bitField0 & ~0x00000004);
                name = getDefaultInstance()
                        .getName();

                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                name = value;

                return this;
            }

            private Object type = "";

            @Override
            public boolean hasType() {
                return ((bitField0 & 0x00000008) == 0x00000008);
            }

            @Override
            public String getType() {
                Object ref = type;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    type = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTypeBytes() {
                Object ref = type;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    type = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 4, a required field, with bit 0x00000008.
             */
            public Builder setType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000008;
                type = value;

                return this;
            }

            /**
             * Clears field 4, making the builder fail isInitialized until it is set again.
             */
            public Builder clearType() {
                bitField0 = (bitField0 & ~0x00000008);
                type = getDefaultInstance()
                        .getType();

                return this;
            }

            public Builder setTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000008;
                type = value;

                return this;
            }

            /**
             * No initializer is needed: Java's false matches the message default for field 5.
             */
            private boolean isDefaultSubscribed;

            @Override
            public boolean hasIsDefaultSubscribed() {
                return ((bitField0 & 0x00000010) == 0x00000010);
            }

            @Override
            public boolean getIsDefaultSubscribed() {
                return isDefaultSubscribed;
            }

            /**
             * Setting false still marks field 5 present, which isInitialized requires; a builder
             * that never calls this fails build.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                bitField0 |= 0x00000010;
                isDefaultSubscribed = value;

                return this;
            }

            /**
             * Clears bit 0x00000010 and resets the value to false.
             */
            public Builder clearIsDefaultSubscribed() {
                bitField0 = (bitField0 & ~0x00000010);
                isDefaultSubscribed = false;

                return this;
            }

            private boolean isRemovable;

            @Override
            public boolean hasIsRemovable() {
                return ((bitField0 & 0x00000020) == 0x00000020);
            }

            @Override
            public boolean getIsRemovable() {
                return isRemovable;
            }

            /**
             * Sets field 6, also required, marking it present even when the value is false.
             */
            public Builder setIsRemovable(boolean value) {
                bitField0 |= 0x00000020;
                isRemovable = value;

                return this;
            }

            public Builder clearIsRemovable() {
                bitField0 = (bitField0 & ~0x00000020);
                isRemovable = false;

                return this;
            }

            private Object source = "";

            @Override
            public boolean hasSource() {
                return ((bitField0 & 0x00000040) == 0x00000040);
            }

            @Override
            public String getSource() {
                Object ref = source;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    source = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getSourceBytes() {
                Object ref = source;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    source = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 7, the last required string field, with bit 0x00000040.
             */
            public Builder setSource(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000040;
                source = value;

                return this;
            }

            /**
             * Clears field 7 back to "" and unsets its bit.
             */
            public Builder clearSource() {
                bitField0 = (bitField0 & ~0x00000040);
                source = getDefaultInstance()
                        .getSource();

                return this;
            }

            public Builder setSourceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000040;
                source = value;

                return this;
            }

            private boolean needChannel;

            @Override
            public boolean hasNeedChannel() {
                return ((bitField0 & 0x00000080) == 0x00000080);
            }

            @Override
            public boolean getNeedChannel() {
                return needChannel;
            }

            /**
             * Sets field 8, the last required field checked by isInitialized.
             */
            public Builder setNeedChannel(boolean value) {
                bitField0 |= 0x00000080;
                needChannel = value;

                return this;
            }

            public Builder clearNeedChannel() {
                bitField0 = (bitField0 & ~0x00000080);
                needChannel = false;

                return this;
            }

            private boolean colorfulTheme;

            @Override
            public boolean hasColorfulTheme() {
                return ((bitField0 & 0x00000100) == 0x00000100);
            }

            @Override
            public boolean getColorfulTheme() {
                return colorfulTheme;
            }

            /**
             * Sets optional field 9; build succeeds without it, and the message then reports
             * hasColorfulTheme false.
             */
            public Builder setColorfulTheme(boolean value) {
                bitField0 |= 0x00000100;
                colorfulTheme = value;

                return this;
            }

            public Builder clearColorfulTheme() {
                bitField0 = (bitField0 & ~0x00000100);
                colorfulTheme = false;

                return this;
            }

            private Object backgroundColor = "";

            @Override
            public boolean hasBackgroundColor() {
                return ((bitField0 & 0x00000200) == 0x00000200);
            }

            @Override
            public String getBackgroundColor() {
                Object ref = backgroundColor;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    backgroundColor = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getBackgroundColorBytes() {
                Object ref = backgroundColor;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    backgroundColor = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets optional field 10 with bit 0x00000200; the text is stored unchecked apart from
             * the null test.
             */
            public Builder setBackgroundColor(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000200;
                backgroundColor = value;

                return this;
            }

            /**
             * Clears field 10; an absent field 10 is left out of writeTo's output entirely.
             */
            public Builder clearBackgroundColor() {
                bitField0 = (bitField0 & ~0x00000200);
                backgroundColor = getDefaultInstance()
                        .getBackgroundColor();

                return this;
            }

            public Builder setBackgroundColorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000200;
                backgroundColor = value;

                return this;
            }

            private Object primaryTextColor = "";

            @Override
            public boolean hasPrimaryTextColor() {
                return ((bitField0 & 0x00000400) == 0x00000400);
            }

            @Override
            public String getPrimaryTextColor() {
                Object ref = primaryTextColor;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    primaryTextColor = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getPrimaryTextColorBytes() {
                Object ref = primaryTextColor;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    primaryTextColor = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets optional field 11 with bit 0x00000400.
             */
            public Builder setPrimaryTextColor(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000400;
                primaryTextColor = value;

                return this;
            }

            public Builder clearPrimaryTextColor() {
                bitField0 = (bitField0 & ~0x00000400);
                primaryTextColor = getDefaultInstance()
                        .getPrimaryTextColor();

                return this;
            }

            public Builder setPrimaryTextColorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000400;
                primaryTextColor = value;

                return this;
            }

            private Object secondaryTextColor = "";

            @Override
            public boolean hasSecondaryTextColor() {
                return ((bitField0 & 0x00000800) == 0x00000800);
            }

            @Override
            public String getSecondaryTextColor() {
                Object ref = secondaryTextColor;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    secondaryTextColor = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getSecondaryTextColorBytes() {
                Object ref = secondaryTextColor;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    secondaryTextColor = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets optional field 12 with bit 0x00000800, the highest bit in the mask.
             */
            public Builder setSecondaryTextColor(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000800;
                secondaryTextColor = value;

                return this;
            }

            public Builder clearSecondaryTextColor() {
                bitField0 = (bitField0 & ~0x00000800);
                secondaryTextColor = getDefaultInstance()
                        .getSecondaryTextColor();

                return this;
            }

            public Builder setSecondaryTextColorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000800;
                secondaryTextColor = value;

                return this;
            }

            /**
             * Private; builders come from create, which FeedsChannel.newBuilder calls.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The body is empty, so construction leaves every field at its declared initial value
             * with all bits clear.
             */
            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
