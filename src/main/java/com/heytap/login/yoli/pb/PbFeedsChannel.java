/*
 * Holds a protobuf-lite message that describes a feed channel. It has twenty-one fields of text,
 * flags, 64-bit times and one 32-bit number, a mutable Builder, and a read-only interface that
 * both implement. Bytes come in through PARSER, whose private constructor reads wire tags, fills
 * fields and marks each one present in bitField0_. Bytes go out through writeTo, which writes only
 * the fields whose presence bit is set, after getSerializedSize has measured and cached the size.
 * Field number N always uses presence bit 1 << (N - 1), in both the message and the Builder, and
 * buildPartial and mergeFrom carry those bits across. The first eight fields are required by
 * isInitialized and build, but the byte-reading constructor does not check them.
 */
package com.heytap.login.yoli.pb;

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
 * Holder for the message class, its Builder and the shared read interface; it keeps no state and
 * does nothing itself apart from the empty extension hook.
 */
public final class PbFeedsChannel {
    /**
     * Private and empty so the holder cannot be instantiated; only its static nested types are
     * used.
     */
    private PbFeedsChannel() {
    }

    /**
     * No extensions are declared for this message, so this leaves the given registry exactly as it
     * was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Immutable once built or parsed: it has no setters, so the size and the initialization answer
     * cached on first use stay valid for its whole life. The getters may still switch a text field
     * between String and ByteString form, which changes how the value is stored but not what it
     * encodes.
     */
    public static final class FeedsChannel extends GeneratedMessageLite implements FeedsChannelOrBuilder {
        /**
         * Field numbers as they appear on the wire. The tag the parsing constructor switches on is
         * the number shifted left by three plus the wire type, so autoPlay (16) with
         * length-delimited type 2 arrives as tag 130.
         */
        public static final int AUTOPLAY_FIELD_NUMBER = 16;
        public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 10;
        public static final int CHANNELDOODLE_FIELD_NUMBER = 17;
        public static final int CHANNEL_FIELD_NUMBER = 2;
        public static final int COLORFULTHEME_FIELD_NUMBER = 9;
        public static final int DOODLEENDTIME_FIELD_NUMBER = 21;
        public static final int DOODLEREGULARIMG_FIELD_NUMBER = 18;
        public static final int DOODLESELECTEDIMG_FIELD_NUMBER = 19;
        public static final int DOODLESTARTTIME_FIELD_NUMBER = 20;
        public static final int FROMID_FIELD_NUMBER = 1;
        public static final int ISDEFAULTSUBSCRIBED_FIELD_NUMBER = 5;
        public static final int ISREMOVABLE_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int NEEDCHANNEL_FIELD_NUMBER = 8;
        public static final int PRIMARYTEXTCOLOR_FIELD_NUMBER = 11;
        public static final int SECONDARYTEXTCOLOR_FIELD_NUMBER = 12;
        public static final int SOURCE_FIELD_NUMBER = 7;
        public static final int THEMEENDTIME_FIELD_NUMBER = 14;
        public static final int THEMESTARTTIME_FIELD_NUMBER = 13;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int VALUE_FIELD_NUMBER = 15;
        private static final long serialVersionUID = 0;
        /**
         * Shared parser. parsePartialFrom builds a message straight from the stream through the
         * private constructor and does not check required fields; the other AbstractParser methods
         * are built on top of it.
         */
        public static Parser<FeedsChannel> PARSER = new AbstractParser<FeedsChannel>() {
            @Override
            public FeedsChannel parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FeedsChannel(codedInputStream, extensionRegistry);
            }
        };
        /**
         * Created with the no-init constructor, so its text fields are null until the static block
         * runs initFields. Its bitField0_ stays 0, so every has method on it returns false and its
         * isInitialized is false.
         */
        private static final FeedsChannel defaultInstance = new FeedsChannel(true);
        /**
         * Cache for isInitialized: -1 means not computed yet, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cache for getSerializedSize, with -1 meaning not computed yet. It is never reset,
         * because no code path changes a message after construction.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: field number N sets bit 1 << (N - 1), so only bits 0 to 20 are used. For
         * example, doodleEndTime (21) is 1 << 20 = 1048576.
         */
        private int bitField0_;
        /**
         * Signed 64-bit values read with readInt64; nothing here gives them a unit or a range.
         */
        private long doodleEndTime_;
        private long doodleStartTime_;
        /**
         * Each text field holds either a String or a ByteString. getX converts to String and
         * getXBytes converts to ByteString, storing the converted form back so the next call of
         * the same kind needs no conversion.
         */
        private Object doodleSelectedImg_;
        private Object doodleRegularImg_;
        /**
         * The only 32-bit numeric field; it is signed, so negative values are accepted on the
         * wire.
         */
        private int channelDoodle_;
        private Object autoPlay_;
        private Object value_;
        private long themeEndTime_;
        private long themeStartTime_;
        private Object secondaryTextColor_;
        private Object primaryTextColor_;
        private Object backgroundColor_;
        /**
         * Boolean fields default to false. Whether false was sent or left out shows only in the
         * presence bit.
         */
        private boolean colorfulTheme_;
        private boolean needChannel_;
        private Object source_;
        private boolean isRemovable_;
        private boolean isDefaultSubscribed_;
        private Object type_;
        private Object name_;
        private Object channel_;
        private Object fromId_;

        /**
         * Used only by Builder.buildPartial, which fills every field and then the presence mask
         * right after this call.
         */
        private FeedsChannel(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field at its Java default, so text fields are null. It is used only for the
         * default instance, which the static block then fills.
         */
        private FeedsChannel(boolean noInit) {
        }

        static {
            // Must run after defaultInstance is assigned above. Without it the text fields stay
            // null, and getFromId on the default would cast null to ByteString and fail on
            // toStringUtf8.
            defaultInstance.initFields();
        }

        /**
         * Returns the shared empty message: text fields "", flags false, numbers 0, and no
         * presence bits set.
         */
        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields one tag at a time, in any order, until tag 0 or until parseUnknownField
         * returns false. A field that appears twice keeps its last value, because each case simply
         * overwrites it.
         */
        private FeedsChannel(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Defaults first, so a field missing from the input reads as "", false or 0 rather
            // than null.
            initFields();
            // Loop flag; it is set only by tag 0 or by parseUnknownField returning false.
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of the input or at the end of a length
                        // limit the caller has pushed.
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 = 1 << 3 | 2: field 1, length-delimited. The raw bytes are
                            // stored as ByteString, and UTF-8 decoding waits until getFromId is
                            // called.
                            case 10:
                                this.bitField0_ |= 1;
                                this.fromId_ = codedInputStream.readBytes();
                                break;
                            // Tag 18 = 2 << 3 | 2 for channel; it sets presence bit 2.
                            case 18:
                                this.bitField0_ |= 2;
                                this.channel_ = codedInputStream.readBytes();
                                break;
                            // Tag 26 = 3 << 3 | 2 for name, bit 4.
                            case 26:
                                this.bitField0_ |= 4;
                                this.name_ = codedInputStream.readBytes();
                                break;
                            // Tag 34 = 4 << 3 | 2 for type, bit 8.
                            case 34:
                                this.bitField0_ |= 8;
                                this.type_ = codedInputStream.readBytes();
                                break;
                            // Tag 40 = 5 << 3 | 0: a varint holding the bool, with any nonzero
                            // varint read as true.
                            case 40:
                                this.bitField0_ |= 16;
                                this.isDefaultSubscribed_ = codedInputStream.readBool();
                                break;
                            // Tag 48 = 6 << 3 | 0 for isRemovable, bit 32.
                            case 48:
                                this.bitField0_ |= 32;
                                this.isRemovable_ = codedInputStream.readBool();
                                break;
                            // Tag 58 = 7 << 3 | 2 for source, bit 64; this is the last of the
                            // length-delimited required fields.
                            case 58:
                                this.bitField0_ |= 64;
                                this.source_ = codedInputStream.readBytes();
                                break;
                            // Tag 64 = 8 << 3 | 0 for needChannel, bit 128, the last required
                            // field.
                            case 64:
                                this.bitField0_ |= 128;
                                this.needChannel_ = codedInputStream.readBool();
                                break;
                            // Tag 72 = 9 << 3 | 0. colorfulTheme and every field after it are
                            // optional.
                            case 72:
                                this.bitField0_ |= 256;
                                this.colorfulTheme_ = codedInputStream.readBool();
                                break;
                            // Tags 82, 90 and 98 are fields 10, 11 and 12 with wire type 2,
                            // setting bits 512, 1024 and 2048.
                            case 82:
                                this.bitField0_ |= 512;
                                this.backgroundColor_ = codedInputStream.readBytes();
                                break;
                            case 90:
                                this.bitField0_ |= 1024;
                                this.primaryTextColor_ = codedInputStream.readBytes();
                                break;
                            case 98:
                                this.bitField0_ |= 2048;
                                this.secondaryTextColor_ = codedInputStream.readBytes();
                                break;
                            // Tag 104 = 13 << 3 | 0. readInt64 accepts the full signed 64-bit
                            // range, and negative values arrive as ten-byte varints.
                            case 104:
                                this.bitField0_ |= 4096;
                                this.themeStartTime_ = codedInputStream.readInt64();
                                break;
                            // Tag 112 = 14 << 3 | 0 for themeEndTime, bit 8192.
                            case 112:
                                this.bitField0_ |= 8192;
                                this.themeEndTime_ = codedInputStream.readInt64();
                                break;
                            // Tag 122 = 15 << 3 | 2 for value, bit 16384 = 1 << 14.
                            case 122:
                                this.bitField0_ |= 16384;
                                this.value_ = codedInputStream.readBytes();
                                break;
                            // Field 16 is the first whose tag, 130, takes two varint bytes on the
                            // wire; readTag still returns the decoded number, so the case label is
                            // 130.
                            case 130:
                                this.bitField0_ |= 32768;
                                this.autoPlay_ = codedInputStream.readBytes();
                                break;
                            // Tag 136 = 17 << 3 | 0. channelDoodle is read as a signed 32-bit
                            // varint.
                            case 136:
                                this.bitField0_ |= 65536;
                                this.channelDoodle_ = codedInputStream.readInt32();
                                break;
                            // Tags 146 and 154 are fields 18 and 19, length-delimited, setting
                            // bits 131072 and 262144.
                            case 146:
                                this.bitField0_ |= 131072;
                                this.doodleRegularImg_ = codedInputStream.readBytes();
                                break;
                            case 154:
                                this.bitField0_ |= 262144;
                                this.doodleSelectedImg_ = codedInputStream.readBytes();
                                break;
                            // Tags 160 and 168 are fields 20 and 21 as varints, setting the two
                            // highest bits, 524288 and 1048576.
                            case 160:
                                this.bitField0_ |= 524288;
                                this.doodleStartTime_ = codedInputStream.readInt64();
                                break;
                            case 168:
                                this.bitField0_ |= 1048576;
                                this.doodleEndTime_ = codedInputStream.readInt64();
                                break;
                            // Any other tag, including field numbers this class does not declare,
                            // goes to parseUnknownField. A false result ends the loop, like tag 0.
                            default:
                                if (!parseUnknownField(codedInputStream, extensionRegistry, readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the fields read so far to the exception, so Builder.mergeFrom
                        // can recover the partial message from it.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // A plain I/O failure is rewrapped so callers see one exception type,
                        // still carrying the partial message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // The failure path finalizes the message the same way as the normal path
                    // below, so makeExtensionsImmutable runs however parsing ends.
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<FeedsChannel> getParserForType() {
            // Lets library code parse another message of this type through the same shared PARSER.
            return PARSER;
        }

        /**
         * True when field 1 was read or set, whatever its value: an empty string sent on the wire
         * still gives true.
         */
        @Override
        public boolean hasFromId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * A stored String is returned as is. Otherwise the bytes are decoded as UTF-8, and the
         * String replaces them only when the bytes are valid UTF-8. Invalid input stays as raw
         * bytes, so getFromIdBytes and writeTo still see exactly what was read, and each getFromId
         * call decodes it again.
         */
        @Override
        public String getFromId() {
            Object obj = this.fromId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            // Invalid sequences decode with replacement characters, and caching that text would
            // lose the original bytes.
            if (byteString.isValidUtf8()) {
                this.fromId_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getFromIdBytes() {
            Object obj = this.fromId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.fromId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Bit 2 marks channel (field 2) as present.
         */
        @Override
        public boolean hasChannel() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same rule as getFromId: the decoded String is kept only when the stored bytes are valid
         * UTF-8.
         */
        @Override
        public String getChannel() {
            Object obj = this.channel_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.channel_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getChannelBytes() {
            Object obj = this.channel_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.channel_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasName() {
            // Bit 4 marks name (field 3).
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getName() {
            Object obj = this.name_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.name_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getNameBytes() {
            Object obj = this.name_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasType() {
            // Bit 8 marks type (field 4).
            return (this.bitField0_ & 8) == 8;
        }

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
        public boolean hasIsDefaultSubscribed() {
            // Bit 16 marks isDefaultSubscribed (field 5).
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public boolean getIsDefaultSubscribed() {
            return this.isDefaultSubscribed_;
        }

        @Override
        public boolean hasIsRemovable() {
            // Bit 32 marks isRemovable (field 6).
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public boolean getIsRemovable() {
            return this.isRemovable_;
        }

        @Override
        public boolean hasSource() {
            // Bit 64 marks source (field 7).
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public String getSource() {
            Object obj = this.source_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.source_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.source_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasNeedChannel() {
            // Bit 128 marks needChannel (field 8), the highest required bit.
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public boolean getNeedChannel() {
            return this.needChannel_;
        }

        @Override
        public boolean hasColorfulTheme() {
            // Bit 256 marks colorfulTheme (field 9), the first optional field.
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public boolean getColorfulTheme() {
            return this.colorfulTheme_;
        }

        @Override
        public boolean hasBackgroundColor() {
            // Bit 512 marks backgroundColor (field 10).
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public String getBackgroundColor() {
            Object obj = this.backgroundColor_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.backgroundColor_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getBackgroundColorBytes() {
            Object obj = this.backgroundColor_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.backgroundColor_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasPrimaryTextColor() {
            // Bit 1024 marks primaryTextColor (field 11).
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override
        public String getPrimaryTextColor() {
            Object obj = this.primaryTextColor_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.primaryTextColor_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getPrimaryTextColorBytes() {
            Object obj = this.primaryTextColor_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.primaryTextColor_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasSecondaryTextColor() {
            // Bit 2048 marks secondaryTextColor (field 12).
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override
        public String getSecondaryTextColor() {
            Object obj = this.secondaryTextColor_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.secondaryTextColor_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getSecondaryTextColorBytes() {
            Object obj = this.secondaryTextColor_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.secondaryTextColor_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasThemeStartTime() {
            // Bit 4096 = 1 << 12 marks themeStartTime (field 13).
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override
        public long getThemeStartTime() {
            return this.themeStartTime_;
        }

        @Override
        public boolean hasThemeEndTime() {
            // Bit 8192 marks themeEndTime (field 14).
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override
        public long getThemeEndTime() {
            return this.themeEndTime_;
        }

        @Override
        public boolean hasValue() {
            // Bit 16384 marks value (field 15).
            return (this.bitField0_ & 16384) == 16384;
        }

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
        public boolean hasAutoPlay() {
            // Bit 32768 marks autoPlay (field 16). The field is text, not a flag, and is decoded
            // like the other strings.
            return (this.bitField0_ & 32768) == 32768;
        }

        @Override
        public String getAutoPlay() {
            Object obj = this.autoPlay_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.autoPlay_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getAutoPlayBytes() {
            Object obj = this.autoPlay_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.autoPlay_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasChannelDoodle() {
            // Bit 65536 marks channelDoodle (field 17).
            return (this.bitField0_ & 65536) == 65536;
        }

        @Override
        public int getChannelDoodle() {
            return this.channelDoodle_;
        }

        @Override
        public boolean hasDoodleRegularImg() {
            // Bit 131072 marks doodleRegularImg (field 18).
            return (this.bitField0_ & 131072) == 131072;
        }

        @Override
        public String getDoodleRegularImg() {
            Object obj = this.doodleRegularImg_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.doodleRegularImg_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getDoodleRegularImgBytes() {
            Object obj = this.doodleRegularImg_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.doodleRegularImg_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasDoodleSelectedImg() {
            // Bit 262144 marks doodleSelectedImg (field 19).
            return (this.bitField0_ & 262144) == 262144;
        }

        @Override
        public String getDoodleSelectedImg() {
            Object obj = this.doodleSelectedImg_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.doodleSelectedImg_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getDoodleSelectedImgBytes() {
            Object obj = this.doodleSelectedImg_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.doodleSelectedImg_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasDoodleStartTime() {
            // Bit 524288 marks doodleStartTime (field 20).
            return (this.bitField0_ & 524288) == 524288;
        }

        @Override
        public long getDoodleStartTime() {
            return this.doodleStartTime_;
        }

        @Override
        public boolean hasDoodleEndTime() {
            // Bit 1048576 marks doodleEndTime (field 21), the highest bit in use.
            return (this.bitField0_ & 1048576) == 1048576;
        }

        @Override
        public long getDoodleEndTime() {
            return this.doodleEndTime_;
        }

        /**
         * Sets the default of every field without touching bitField0_, so has methods stay false
         * for defaulted fields. Both the parsing constructor and the default instance depend on
         * it.
         */
        private void initFields() {
            this.fromId_ = "";
            this.channel_ = "";
            this.name_ = "";
            this.type_ = "";
            this.isDefaultSubscribed_ = false;
            this.isRemovable_ = false;
            this.source_ = "";
            this.needChannel_ = false;
            this.colorfulTheme_ = false;
            this.backgroundColor_ = "";
            this.primaryTextColor_ = "";
            this.secondaryTextColor_ = "";
            this.themeStartTime_ = 0;
            this.themeEndTime_ = 0;
            this.value_ = "";
            this.autoPlay_ = "";
            this.channelDoodle_ = 0;
            this.doodleRegularImg_ = "";
            this.doodleSelectedImg_ = "";
            this.doodleStartTime_ = 0;
            this.doodleEndTime_ = 0;
        }

        /**
         * Checks the eight required fields in field-number order and stops at the first missing
         * one. The answer is cached, since the message cannot change. Fields 9 to 21 never affect
         * the result.
         */
        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized != -1) {
                return memoized == 1;
            }
            if (!hasFromId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasChannel()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasIsDefaultSubscribed()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasIsRemovable()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSource()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasNeedChannel()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes the present fields in ascending field number, so output from this method always
         * has fields ordered 1 to 21. Absent fields, required ones included, are left out, so
         * writing never enforces the required set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called for its side effects: it caches the total size and, through the getXBytes
            // calls, caches the UTF-8 bytes of every present text field, so the writes below
            // encode nothing again.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getChannelBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getTypeBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // writeBool emits tag 40 and a single byte, 0 or 1.
                output.writeBool(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBool(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, getSourceBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBool(8, this.needChannel_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBool(9, this.colorfulTheme_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, getBackgroundColorBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBytes(11, getPrimaryTextColorBytes());
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeBytes(12, getSecondaryTextColorBytes());
            }
            if ((this.bitField0_ & 4096) == 4096) {
                // writeInt64 uses plain varints, so a negative time costs ten bytes after its tag.
                output.writeInt64(13, this.themeStartTime_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.writeInt64(14, this.themeEndTime_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                output.writeBytes(15, getValueBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                // From field 16 on, each tag takes two bytes.
                output.writeBytes(16, getAutoPlayBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                // writeInt32 sign-extends negatives, so a negative channelDoodle also takes ten
                // bytes.
                output.writeInt32(17, this.channelDoodle_);
            }
            if ((this.bitField0_ & 131072) == 131072) {
                output.writeBytes(18, getDoodleRegularImgBytes());
            }
            if ((this.bitField0_ & 262144) == 262144) {
                output.writeBytes(19, getDoodleSelectedImgBytes());
            }
            if ((this.bitField0_ & 524288) == 524288) {
                output.writeInt64(20, this.doodleStartTime_);
            }
            if ((this.bitField0_ & 1048576) == 1048576) {
                output.writeInt64(21, this.doodleEndTime_);
            }
        }

        /**
         * Adds up the encoded size of each present field and caches it. For example, fromId "ab"
         * alone gives 1 tag byte + 1 length byte + 2 data bytes = 4, and a present isRemovable
         * adds 1 tag byte + 1 value byte for a total of 6.
         */
        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Fields are added in field order, so the first present field starts the sum from
                // 0.
                size = 0 + CodedOutputStream.computeBytesSize(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getChannelBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getTypeBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBoolSize(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBoolSize(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, getSourceBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBoolSize(8, this.needChannel_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBoolSize(9, this.colorfulTheme_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(10, getBackgroundColorBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeBytesSize(11, getPrimaryTextColorBytes());
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBytesSize(12, getSecondaryTextColorBytes());
            }
            if ((this.bitField0_ & 4096) == 4096) {
                // computeInt64Size counts ten data bytes for a negative value, matching what
                // writeInt64 emits.
                size += CodedOutputStream.computeInt64Size(13, this.themeStartTime_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeInt64Size(14, this.themeEndTime_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeBytesSize(15, getValueBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                // Tags for fields 16 to 21 take two bytes, so autoPlay "x" costs 2 + 1 + 1 = 4.
                size += CodedOutputStream.computeBytesSize(16, getAutoPlayBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                size += CodedOutputStream.computeInt32Size(17, this.channelDoodle_);
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size += CodedOutputStream.computeBytesSize(18, getDoodleRegularImgBytes());
            }
            if ((this.bitField0_ & 262144) == 262144) {
                size += CodedOutputStream.computeBytesSize(19, getDoodleSelectedImgBytes());
            }
            if ((this.bitField0_ & 524288) == 524288) {
                size += CodedOutputStream.computeInt64Size(20, this.doodleStartTime_);
            }
            if ((this.bitField0_ & 1048576) == 1048576) {
                size += CodedOutputStream.computeInt64Size(21, this.doodleEndTime_);
            }
            // Cached for writeTo and later callers and never reset, which relies on the message
            // having no setters.
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All the static parse entry points delegate to PARSER. The AbstractParser parseFrom
         * methods also check the required fields after parsing, unlike Builder.mergeFrom from a
         * stream.
         */
        public static FeedsChannel parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static FeedsChannel parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static FeedsChannel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static FeedsChannel parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message, so
         * several messages can follow each other on one stream.
         */
        public static FeedsChannel parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static FeedsChannel parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
        }

        /**
         * Reads until the end of the coded stream or its current limit.
         */
        public static FeedsChannel parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static FeedsChannel parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistry);
        }

        /**
         * Fresh builder with every field at its default and no presence bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the present fields of the given message; its absent fields stay at their
         * defaults in the builder.
         */
        public static Builder newBuilder(FeedsChannel feedsChannel) {
            return newBuilder().mergeFrom(feedsChannel);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart with the same fields and bit layout as the message. Setters set a
         * bit, clear methods drop it and restore the default, and buildPartial copies values and
         * bits into a new message. Later changes to the builder do not reach messages already
         * built, because each message has its own fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FeedsChannel, Builder> implements FeedsChannelOrBuilder {
            /**
             * Presence bits with the message's layout: field N sets 1 << (N - 1).
             */
            private int bitField0_;
            private int channelDoodle_;
            private boolean colorfulTheme_;
            private long doodleEndTime_;
            private long doodleStartTime_;
            private boolean isDefaultSubscribed_;
            private boolean isRemovable_;
            private boolean needChannel_;
            private long themeEndTime_;
            private long themeStartTime_;
            /**
             * Text fields start as "" Strings, the same defaults as the message's initFields.
             */
            private Object fromId_ = "";
            private Object channel_ = "";
            private Object name_ = "";
            private Object type_ = "";
            private Object source_ = "";
            private Object backgroundColor_ = "";
            private Object primaryTextColor_ = "";
            private Object secondaryTextColor_ = "";
            private Object value_ = "";
            private Object autoPlay_ = "";
            private Object doodleRegularImg_ = "";
            private Object doodleSelectedImg_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Only factory for builders; newBuilder and toBuilder reach it.
             */
            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.fromId_ = "";
                this.bitField0_ &= -2;
                this.channel_ = "";
                this.bitField0_ &= -3;
                this.name_ = "";
                this.bitField0_ &= -5;
                this.type_ = "";
                this.bitField0_ &= -9;
                this.isDefaultSubscribed_ = false;
                this.bitField0_ &= -17;
                this.isRemovable_ = false;
                this.bitField0_ &= -33;
                this.source_ = "";
                this.bitField0_ &= -65;
                this.needChannel_ = false;
                this.bitField0_ &= -129;
                this.colorfulTheme_ = false;
                this.bitField0_ &= -257;
                this.backgroundColor_ = "";
                this.bitField0_ &= -513;
                this.primaryTextColor_ = "";
                this.bitField0_ &= -1025;
                this.secondaryTextColor_ = "";
                this.bitField0_ &= -2049;
                this.themeStartTime_ = 0;
                this.bitField0_ &= -4097;
                this.themeEndTime_ = 0;
                this.bitField0_ &= -8193;
                this.value_ = "";
                this.bitField0_ &= -16385;
                this.autoPlay_ = "";
                this.bitField0_ &= -32769;
                this.channelDoodle_ = 0;
                this.bitField0_ &= -65537;
                this.doodleRegularImg_ = "";
                this.bitField0_ &= -131073;
                this.doodleSelectedImg_ = "";
                this.bitField0_ &= -262145;
                this.doodleStartTime_ = 0;
                this.bitField0_ &= -524289;
                this.doodleEndTime_ = 0;
                this.bitField0_ &= -1048577;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            @Override
            public FeedsChannel build() {
                FeedsChannel buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public FeedsChannel buildPartial() {
                FeedsChannel feedsChannel = new FeedsChannel(this);
                int fromBitField0_ = this.bitField0_;
                // Seeds the new mask with bit 1 for fromId. Each later check adds one bit, so
                // toBitField0_ ends equal to this builder's mask.
                int toBitField0_ = (fromBitField0_ & 1) != 1 ? 0 : 1;
                feedsChannel.fromId_ = this.fromId_;
                if ((fromBitField0_ & 2) == 2) {
                    toBitField0_ |= 2;
                }
                feedsChannel.channel_ = this.channel_;
                if ((fromBitField0_ & 4) == 4) {
                    toBitField0_ |= 4;
                }
                feedsChannel.name_ = this.name_;
                if ((fromBitField0_ & 8) == 8) {
                    toBitField0_ |= 8;
                }
                feedsChannel.type_ = this.type_;
                if ((fromBitField0_ & 16) == 16) {
                    toBitField0_ |= 16;
                }
                feedsChannel.isDefaultSubscribed_ = this.isDefaultSubscribed_;
                if ((fromBitField0_ & 32) == 32) {
                    toBitField0_ |= 32;
                }
                feedsChannel.isRemovable_ = this.isRemovable_;
                if ((fromBitField0_ & 64) == 64) {
                    toBitField0_ |= 64;
                }
                feedsChannel.source_ = this.source_;
                if ((fromBitField0_ & 128) == 128) {
                    toBitField0_ |= 128;
                }
                feedsChannel.needChannel_ = this.needChannel_;
                if ((fromBitField0_ & 256) == 256) {
                    toBitField0_ |= 256;
                }
                feedsChannel.colorfulTheme_ = this.colorfulTheme_;
                if ((fromBitField0_ & 512) == 512) {
                    toBitField0_ |= 512;
                }
                feedsChannel.backgroundColor_ = this.backgroundColor_;
                if ((fromBitField0_ & 1024) == 1024) {
                    toBitField0_ |= 1024;
                }
                feedsChannel.primaryTextColor_ = this.primaryTextColor_;
                if ((fromBitField0_ & 2048) == 2048) {
                    toBitField0_ |= 2048;
                }
                feedsChannel.secondaryTextColor_ = this.secondaryTextColor_;
                if ((fromBitField0_ & 4096) == 4096) {
                    toBitField0_ |= 4096;
                }
                feedsChannel.themeStartTime_ = this.themeStartTime_;
                if ((fromBitField0_ & 8192) == 8192) {
                    toBitField0_ |= 8192;
                }
                feedsChannel.themeEndTime_ = this.themeEndTime_;
                if ((fromBitField0_ & 16384) == 16384) {
                    toBitField0_ |= 16384;
                }
                feedsChannel.value_ = this.value_;
                if ((32768 & fromBitField0_) == 32768) {
                    toBitField0_ |= 32768;
                }
                feedsChannel.autoPlay_ = this.autoPlay_;
                if ((65536 & fromBitField0_) == 65536) {
                    toBitField0_ |= 65536;
                }
                feedsChannel.channelDoodle_ = this.channelDoodle_;
                if ((131072 & fromBitField0_) == 131072) {
                    toBitField0_ |= 131072;
                }
                feedsChannel.doodleRegularImg_ = this.doodleRegularImg_;
                if ((262144 & fromBitField0_) == 262144) {
                    toBitField0_ |= 262144;
                }
                feedsChannel.doodleSelectedImg_ = this.doodleSelectedImg_;
                if ((524288 & fromBitField0_) == 524288) {
                    toBitField0_ |= 524288;
                }
                feedsChannel.doodleStartTime_ = this.doodleStartTime_;
                if ((fromBitField0_ & 1048576) == 1048576) {
                    toBitField0_ |= 1048576;
                }
                feedsChannel.doodleEndTime_ = this.doodleEndTime_;
                // Assigned last, after every value is in place.
                feedsChannel.bitField0_ = toBitField0_;
                return feedsChannel;
            }

            @Override
            public Builder mergeFrom(FeedsChannel feedsChannel) {
                // The default instance has no fields present, so merging it would change nothing;
                // the identity check skips the work.
                if (feedsChannel == FeedsChannel.getDefaultInstance()) {
                    return this;
                }
                if (feedsChannel.hasFromId()) {
                    this.bitField0_ |= 1;
                    // Copies the stored object, String or ByteString, as is, so a merge does no
                    // UTF-8 decoding or encoding.
                    this.fromId_ = feedsChannel.fromId_;
                }
                if (feedsChannel.hasChannel()) {
                    this.bitField0_ |= 2;
                    this.channel_ = feedsChannel.channel_;
                }
                if (feedsChannel.hasName()) {
                    this.bitField0_ |= 4;
                    this.name_ = feedsChannel.name_;
                }
                if (feedsChannel.hasType()) {
                    this.bitField0_ |= 8;
                    this.type_ = feedsChannel.type_;
                }
                if (feedsChannel.hasIsDefaultSubscribed()) {
                    // Scalars go through the public setters, which set the same bit that the
                    // direct assignments set for text fields.
                    setIsDefaultSubscribed(feedsChannel.getIsDefaultSubscribed());
                }
                if (feedsChannel.hasIsRemovable()) {
                    setIsRemovable(feedsChannel.getIsRemovable());
                }
                if (feedsChannel.hasSource()) {
                    this.bitField0_ |= 64;
                    this.source_ = feedsChannel.source_;
                }
                if (feedsChannel.hasNeedChannel()) {
                    setNeedChannel(feedsChannel.getNeedChannel());
                }
                if (feedsChannel.hasColorfulTheme()) {
                    setColorfulTheme(feedsChannel.getColorfulTheme());
                }
                if (feedsChannel.hasBackgroundColor()) {
                    this.bitField0_ |= 512;
                    this.backgroundColor_ = feedsChannel.backgroundColor_;
                }
                if (feedsChannel.hasPrimaryTextColor()) {
                    this.bitField0_ |= 1024;
                    this.primaryTextColor_ = feedsChannel.primaryTextColor_;
                }
                if (feedsChannel.hasSecondaryTextColor()) {
                    this.bitField0_ |= 2048;
                    this.secondaryTextColor_ = feedsChannel.secondaryTextColor_;
                }
                if (feedsChannel.hasThemeStartTime()) {
                    setThemeStartTime(feedsChannel.getThemeStartTime());
                }
                if (feedsChannel.hasThemeEndTime()) {
                    setThemeEndTime(feedsChannel.getThemeEndTime());
                }
                if (feedsChannel.hasValue()) {
                    this.bitField0_ |= 16384;
                    this.value_ = feedsChannel.value_;
                }
                if (feedsChannel.hasAutoPlay()) {
                    this.bitField0_ |= 32768;
                    this.autoPlay_ = feedsChannel.autoPlay_;
                }
                if (feedsChannel.hasChannelDoodle()) {
                    setChannelDoodle(feedsChannel.getChannelDoodle());
                }
                if (feedsChannel.hasDoodleRegularImg()) {
                    this.bitField0_ |= 131072;
                    this.doodleRegularImg_ = feedsChannel.doodleRegularImg_;
                }
                if (feedsChannel.hasDoodleSelectedImg()) {
                    this.bitField0_ |= 262144;
                    this.doodleSelectedImg_ = feedsChannel.doodleSelectedImg_;
                }
                if (feedsChannel.hasDoodleStartTime()) {
                    setDoodleStartTime(feedsChannel.getDoodleStartTime());
                }
                if (feedsChannel.hasDoodleEndTime()) {
                    setDoodleEndTime(feedsChannel.getDoodleEndTime());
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
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                FeedsChannel feedsChannel = null;
                FeedsChannel parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = FeedsChannel.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the partly filled message that the parsing
                        // constructor attached.
                        feedsChannel = (FeedsChannel) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    // keep whatever was read before the failure
                    if (feedsChannel != null) {
                        mergeFrom(feedsChannel);
                    }
                    throw t;
                }
                // mergeFrom(FeedsChannel) would fail on a null argument at its first has check, so
                // null is skipped here.
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public boolean hasFromId() {
                // Reads the builder's own bit, which reflects setFromId, setFromIdBytes, merges
                // and clears.
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getFromId() {
                Object obj = this.fromId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.fromId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getFromIdBytes() {
                Object obj = this.fromId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.fromId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Rejects null with a NullPointerException before touching the bit, so a failed call
             * leaves the builder unchanged.
             */
            public Builder setFromId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.fromId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Restores the default instance's value, "" from initFields, and drops bit 1, so build
             * reports the required field as missing until it is set again.
             */
            public Builder clearFromId() {
                this.bitField0_ &= -2;
                this.fromId_ = FeedsChannel.getDefaultInstance().getFromId();
                return this;
            }

            /**
             * Stores the bytes as given, without checking UTF-8; the message getter later keeps
             * them as bytes if they are invalid.
             */
            public Builder setFromIdBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 1;
                    this.fromId_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasChannel() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getChannel() {
                Object obj = this.channel_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.channel_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getChannelBytes() {
                Object obj = this.channel_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.channel_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Null is refused; an empty string is accepted and still counts as present for the
             * required check.
             */
            public Builder setChannel(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.channel_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Drops bit 2 and restores "", so the required channel is missing again.
             */
            public Builder clearChannel() {
                this.bitField0_ &= -3;
                this.channel_ = FeedsChannel.getDefaultInstance().getChannel();
                return this;
            }

            /**
             * Raw bytes are stored as given and written out unchanged.
             */
            public Builder setChannelBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2;
                    this.channel_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getName() {
                Object obj = this.name_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.name_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getNameBytes() {
                Object obj = this.name_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.name_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Marks the required name as present; null throws and leaves the builder unchanged.
             */
            public Builder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Drops bit 4; build then fails until a name is set again.
             */
            public Builder clearName() {
                this.bitField0_ &= -5;
                this.name_ = FeedsChannel.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 4;
                    this.name_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 8) == 8;
            }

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
             * Sets bit 8 for the required type field.
             */
            public Builder setType(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.type_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clearing a required field such as type makes build throw until it is set again.
             */
            public Builder clearType() {
                this.bitField0_ &= -9;
                this.type_ = FeedsChannel.getDefaultInstance().getType();
                return this;
            }

            public Builder setTypeBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 8;
                    this.type_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasIsDefaultSubscribed() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public boolean getIsDefaultSubscribed() {
                return this.isDefaultSubscribed_;
            }

            /**
             * Setting false still marks the field present, which satisfies the required check and
             * writes a single 0 byte.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                this.bitField0_ |= 16;
                this.isDefaultSubscribed_ = value;
                return this;
            }

            /**
             * Drops bit 16; the field is required, so build fails until it is set again.
             */
            public Builder clearIsDefaultSubscribed() {
                this.bitField0_ &= -17;
                this.isDefaultSubscribed_ = false;
                return this;
            }

            @Override
            public boolean hasIsRemovable() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public boolean getIsRemovable() {
                return this.isRemovable_;
            }

            /**
             * Bit 32; as with the other flags, false counts as present once set.
             */
            public Builder setIsRemovable(boolean value) {
                this.bitField0_ |= 32;
                this.isRemovable_ = value;
                return this;
            }

            /**
             * Required field: after this, isInitialized on the builder returns false.
             */
            public Builder clearIsRemovable() {
                this.bitField0_ &= -33;
                this.isRemovable_ = false;
                return this;
            }

            @Override
            public boolean hasSource() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public String getSource() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.source_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Sets bit 64 for the required source field.
             */
            public Builder setSource(String value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Restores "" and drops bit 64.
             */
            public Builder clearSource() {
                this.bitField0_ &= -65;
                this.source_ = FeedsChannel.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 64;
                    this.source_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasNeedChannel() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public boolean getNeedChannel() {
                return this.needChannel_;
            }

            /**
             * Bit 128; once this is set along with fields 1 to 7, build succeeds.
             */
            public Builder setNeedChannel(boolean value) {
                this.bitField0_ |= 128;
                this.needChannel_ = value;
                return this;
            }

            /**
             * Drops the last required bit; isInitialized then returns false.
             */
            public Builder clearNeedChannel() {
                this.bitField0_ &= -129;
                this.needChannel_ = false;
                return this;
            }

            @Override
            public boolean hasColorfulTheme() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public boolean getColorfulTheme() {
                return this.colorfulTheme_;
            }

            /**
             * Optional flag: setting it adds tag 72 and one byte to the output.
             */
            public Builder setColorfulTheme(boolean value) {
                this.bitField0_ |= 256;
                this.colorfulTheme_ = value;
                return this;
            }

            /**
             * Optional, so clearing only removes it from the output; build is unaffected.
             */
            public Builder clearColorfulTheme() {
                this.bitField0_ &= -257;
                this.colorfulTheme_ = false;
                return this;
            }

            @Override
            public boolean hasBackgroundColor() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public String getBackgroundColor() {
                Object obj = this.backgroundColor_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.backgroundColor_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getBackgroundColorBytes() {
                Object obj = this.backgroundColor_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.backgroundColor_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Any text is accepted as is; nothing here checks it as a colour.
             */
            public Builder setBackgroundColor(String value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.backgroundColor_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Optional field: clearing drops bit 512 and restores "".
             */
            public Builder clearBackgroundColor() {
                this.bitField0_ &= -513;
                this.backgroundColor_ = FeedsChannel.getDefaultInstance().getBackgroundColor();
                return this;
            }

            public Builder setBackgroundColorBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 512;
                    this.backgroundColor_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasPrimaryTextColor() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public String getPrimaryTextColor() {
                Object obj = this.primaryTextColor_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.primaryTextColor_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getPrimaryTextColorBytes() {
                Object obj = this.primaryTextColor_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.primaryTextColor_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Sets bit 1024; null throws NullPointerException.
             */
            public Builder setPrimaryTextColor(String value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.primaryTextColor_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearPrimaryTextColor() {
                this.bitField0_ &= -1025;
                this.primaryTextColor_ = FeedsChannel.getDefaultInstance().getPrimaryTextColor();
                return this;
            }

            public Builder setPrimaryTextColorBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 1024;
                    this.primaryTextColor_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasSecondaryTextColor() {
                return (this.bitField0_ & 2048) == 2048;
            }

            @Override
            public String getSecondaryTextColor() {
                Object obj = this.secondaryTextColor_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.secondaryTextColor_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getSecondaryTextColorBytes() {
                Object obj = this.secondaryTextColor_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.secondaryTextColor_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Sets bit 2048; the value is stored as given.
             */
            public Builder setSecondaryTextColor(String value) {
                if (value != null) {
                    this.bitField0_ |= 2048;
                    this.secondaryTextColor_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSecondaryTextColor() {
                this.bitField0_ &= -2049;
                this.secondaryTextColor_ = FeedsChannel.getDefaultInstance().getSecondaryTextColor();
                return this;
            }

            public Builder setSecondaryTextColorBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2048;
                    this.secondaryTextColor_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasThemeStartTime() {
                return (this.bitField0_ & 4096) == 4096;
            }

            @Override
            public long getThemeStartTime() {
                return this.themeStartTime_;
            }

            /**
             * Any long is accepted, negatives included; nothing here relates it to themeEndTime.
             */
            public Builder setThemeStartTime(long value) {
                this.bitField0_ |= 4096;
                this.themeStartTime_ = value;
                return this;
            }

            /**
             * Drops bit 4096; the getter then returns 0, just as for an explicit 0.
             */
            public Builder clearThemeStartTime() {
                this.bitField0_ &= -4097;
                this.themeStartTime_ = 0;
                return this;
            }

            @Override
            public boolean hasThemeEndTime() {
                return (this.bitField0_ & 8192) == 8192;
            }

            @Override
            public long getThemeEndTime() {
                return this.themeEndTime_;
            }

            /**
             * Any long is accepted; a negative value costs ten bytes when written.
             */
            public Builder setThemeEndTime(long value) {
                this.bitField0_ |= 8192;
                this.themeEndTime_ = value;
                return this;
            }

            public Builder clearThemeEndTime() {
                this.bitField0_ &= -8193;
                this.themeEndTime_ = 0;
                return this;
            }

            @Override
            public boolean hasValue() {
                return (this.bitField0_ & 16384) == 16384;
            }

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
             * The parameter name shadows nothing here; it sets field 15 and bit 16384.
             */
            public Builder setValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 16384;
                    this.value_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearValue() {
                this.bitField0_ &= -16385;
                this.value_ = FeedsChannel.getDefaultInstance().getValue();
                return this;
            }

            public Builder setValueBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 16384;
                    this.value_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasAutoPlay() {
                return (this.bitField0_ & 32768) == 32768;
            }

            @Override
            public String getAutoPlay() {
                Object obj = this.autoPlay_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.autoPlay_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getAutoPlayBytes() {
                Object obj = this.autoPlay_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.autoPlay_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Text, not a flag: any string is accepted, with bit 32768 set.
             */
            public Builder setAutoPlay(String value) {
                if (value != null) {
                    this.bitField0_ |= 32768;
                    this.autoPlay_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAutoPlay() {
                this.bitField0_ &= -32769;
                this.autoPlay_ = FeedsChannel.getDefaultInstance().getAutoPlay();
                return this;
            }

            public Builder setAutoPlayBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 32768;
                    this.autoPlay_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasChannelDoodle() {
                return (this.bitField0_ & 65536) == 65536;
            }

            @Override
            public int getChannelDoodle() {
                return this.channelDoodle_;
            }

            /**
             * Sets bit 65536; negative values are legal and written sign-extended.
             */
            public Builder setChannelDoodle(int value) {
                this.bitField0_ |= 65536;
                this.channelDoodle_ = value;
                return this;
            }

            /**
             * Drops bit 65536 and restores 0.
             */
            public Builder clearChannelDoodle() {
                this.bitField0_ &= -65537;
                this.channelDoodle_ = 0;
                return this;
            }

            @Override
            public boolean hasDoodleRegularImg() {
                return (this.bitField0_ & 131072) == 131072;
            }

            @Override
            public String getDoodleRegularImg() {
                Object obj = this.doodleRegularImg_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.doodleRegularImg_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getDoodleRegularImgBytes() {
                Object obj = this.doodleRegularImg_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.doodleRegularImg_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Sets bit 131072; the string is stored as given.
             */
            public Builder setDoodleRegularImg(String value) {
                if (value != null) {
                    this.bitField0_ |= 131072;
                    this.doodleRegularImg_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDoodleRegularImg() {
                this.bitField0_ &= -131073;
                this.doodleRegularImg_ = FeedsChannel.getDefaultInstance().getDoodleRegularImg();
                return this;
            }

            public Builder setDoodleRegularImgBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 131072;
                    this.doodleRegularImg_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasDoodleSelectedImg() {
                return (this.bitField0_ & 262144) == 262144;
            }

            @Override
            public String getDoodleSelectedImg() {
                Object obj = this.doodleSelectedImg_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.doodleSelectedImg_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getDoodleSelectedImgBytes() {
                Object obj = this.doodleSelectedImg_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.doodleSelectedImg_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Sets bit 262144 for field 19.
             */
            public Builder setDoodleSelectedImg(String value) {
                if (value != null) {
                    this.bitField0_ |= 262144;
                    this.doodleSelectedImg_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDoodleSelectedImg() {
                this.bitField0_ &= -262145;
                this.doodleSelectedImg_ = FeedsChannel.getDefaultInstance().getDoodleSelectedImg();
                return this;
            }

            public Builder setDoodleSelectedImgBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 262144;
                    this.doodleSelectedImg_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasDoodleStartTime() {
                return (this.bitField0_ & 524288) == 524288;
            }

            @Override
            public long getDoodleStartTime() {
                return this.doodleStartTime_;
            }

            /**
             * Sets bit 524288; no range check is made.
             */
            public Builder setDoodleStartTime(long value) {
                this.bitField0_ |= 524288;
                this.doodleStartTime_ = value;
                return this;
            }

            public Builder clearDoodleStartTime() {
                this.bitField0_ &= -524289;
                this.doodleStartTime_ = 0;
                return this;
            }

            @Override
            public boolean hasDoodleEndTime() {
                return (this.bitField0_ & 1048576) == 1048576;
            }

            @Override
            public long getDoodleEndTime() {
                return this.doodleEndTime_;
            }

            /**
             * Sets bit 1048576, the highest bit in use.
             */
            public Builder setDoodleEndTime(long value) {
                this.bitField0_ |= 1048576;
                this.doodleEndTime_ = value;
                return this;
            }

            /**
             * Drops the highest bit and restores 0.
             */
            public Builder clearDoodleEndTime() {
                this.bitField0_ &= -1048577;
                this.doodleEndTime_ = 0;
                return this;
            }
        }
    }

    /**
     * Read-only view implemented by both FeedsChannel and its Builder, so code can read fields
     * without knowing which one it holds. Each getter returns the field's default when the
     * matching has method is false, so presence must be checked with the has method.
     */
    public interface FeedsChannelOrBuilder extends MessageLiteOrBuilder {
        /**
         * Text getters return "" for an absent field.
         */
        String getAutoPlay();

        /**
         * Bytes form of the text: the UTF-8 encoding of a String, or the bytes as stored.
         */
        ByteString getAutoPlayBytes();

        String getBackgroundColor();

        ByteString getBackgroundColorBytes();

        String getChannel();

        ByteString getChannelBytes();

        /**
         * Gives 0 when the field is absent.
         */
        int getChannelDoodle();

        boolean getColorfulTheme();

        /**
         * The 64-bit getters give 0 when absent.
         */
        long getDoodleEndTime();

        String getDoodleRegularImg();

        ByteString getDoodleRegularImgBytes();

        String getDoodleSelectedImg();

        ByteString getDoodleSelectedImgBytes();

        long getDoodleStartTime();

        String getFromId();

        ByteString getFromIdBytes();

        boolean getIsDefaultSubscribed();

        boolean getIsRemovable();

        String getName();

        ByteString getNameBytes();

        boolean getNeedChannel();

        String getPrimaryTextColor();

        ByteString getPrimaryTextColorBytes();

        String getSecondaryTextColor();

        ByteString getSecondaryTextColorBytes();

        String getSource();

        ByteString getSourceBytes();

        long getThemeEndTime();

        long getThemeStartTime();

        String getType();

        ByteString getTypeBytes();

        String getValue();

        ByteString getValueBytes();

        /**
         * The has methods report presence bits, not whether a value differs from its default.
         */
        boolean hasAutoPlay();

        boolean hasBackgroundColor();

        boolean hasChannel();

        boolean hasChannelDoodle();

        boolean hasColorfulTheme();

        boolean hasDoodleEndTime();

        boolean hasDoodleRegularImg();

        boolean hasDoodleSelectedImg();

        boolean hasDoodleStartTime();

        boolean hasFromId();

        boolean hasIsDefaultSubscribed();

        boolean hasIsRemovable();

        boolean hasName();

        boolean hasNeedChannel();

        boolean hasPrimaryTextColor();

        boolean hasSecondaryTextColor();

        boolean hasSource();

        boolean hasThemeEndTime();

        boolean hasThemeStartTime();

        boolean hasType();

        boolean hasValue();
    }
}
