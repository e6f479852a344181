/*
 * Defines lightweight protocol-buffer messages for a live room and its parts. Each message has its
 * own wire parser, size routine, writer and builder. LiveRoom is the top message: it nests three
 * LabelObj labels and one LiveVideo that lists FlvInfo streams, and it carries a repeated list of
 * UserInfo online users. Parsing runs from PARSER into a private stream constructor, where a tag
 * switch fills fields and their presence bits. Writing calls getSerializedSize, which is memoized,
 * and then writeTo, which emits only fields whose presence bit is set, in field-number order.
 * Builders keep their own copy of every field and bit and copy them into a new message when built;
 * the checked build also enforces required fields.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder with only nested types and static members; the private constructor means it is
 * never instantiated.
 */
public final class PbLiveRoom {
    /**
     * The body is empty, so the given registry is left unchanged; calling this is harmless and has
     * no effect on parsing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Private and empty so the holder cannot be instantiated from outside; all access goes through
     * the nested types.
     */
    private PbLiveRoom() {
    }

    /**
     * Read-only view shared by LiveRoom and LiveRoomBuilder, so code can read a built message or a
     * builder still in progress through the same calls. It covers fields 1 to 24; later fields are
     * read through LiveRoom's own getters.
     */
    public interface LiveRoomOrBuilder extends MessageLiteOrBuilder {
        /**
         * Each string field has a String getter and a ByteString getter over one stored value;
         * implementations convert between the two forms on demand and keep the last form produced.
         */
        String getAvatar();

        ByteString getAvatarBytes();

        String getCoverImg();

        ByteString getCoverImgBytes();

        String getCpUid();

        ByteString getCpUidBytes();

        String getLat();

        ByteString getLatBytes();

        String getLivePlayId();

        ByteString getLivePlayIdBytes();

        /**
         * Scalar getters return the stored value directly; a field never set reads as 0, the same
         * as one set to 0, so use the has-method to tell them apart.
         */
        long getLivePlayTime();

        /**
         * Label getters never return null: an absent label reads as LabelObj's default instance,
         * so hasLiveRoomLabel is the only way to tell absence from an empty label.
         */
        LabelObj getLiveRoomLabel();

        String getLng();

        ByteString getLngBytes();

        String getLocationId();

        ByteString getLocationIdBytes();

        String getName();

        ByteString getNameBytes();

        LabelObj getOperationLabel();

        long getPopularity();

        int getReplayCount();

        String getReplayId();

        ByteString getReplayIdBytes();

        String getReplayUrl();

        ByteString getReplayUrlBytes();

        int getSex();

        String getSid();

        ByteString getSidBytes();

        String getSsid();

        ByteString getSsidBytes();

        String getStreamInfo();

        ByteString getStreamInfoBytes();

        LabelObj getSubscriptLabel();

        String getTitle();

        ByteString getTitleBytes();

        int getType();

        String getUid();

        ByteString getUidBytes();

        String getUrl();

        ByteString getUrlBytes();

        /**
         * Each has-method reads one presence bit. A field set explicitly to its default, such as
         * an empty string or 0, still reports true, and a field never set reports false.
         */
        boolean hasAvatar();

        boolean hasCoverImg();

        boolean hasCpUid();

        boolean hasLat();

        boolean hasLivePlayId();

        boolean hasLivePlayTime();

        boolean hasLiveRoomLabel();

        boolean hasLng();

        boolean hasLocationId();

        boolean hasName();

        boolean hasOperationLabel();

        boolean hasPopularity();

        boolean hasReplayCount();

        boolean hasReplayId();

        boolean hasReplayUrl();

        boolean hasSex();

        boolean hasSid();

        boolean hasSsid();

        boolean hasStreamInfo();

        boolean hasSubscriptLabel();

        boolean hasTitle();

        boolean hasType();

        boolean hasUid();

        boolean hasUrl();
    }

    /**
     * The live room message. Values sit in plain fields, and presence is tracked in bitField0_
     * (fields 1 to 31) and bitField1_ (fields 32 to 37). Field 38 is repeated and has no bit; its
     * presence is the list's size. String fields are held as Object, either a String or the
     * ByteString read from the wire, and getters swap one form for the other. Field values are not
     * changed after parsing or building, apart from that swap of form.
     */
    public static final class LiveRoom extends GeneratedMessageLite implements LiveRoomOrBuilder {
        /**
         * Wire field numbers. In the parser each tag is (number << 3) | wireType; for example
         * AVATAR, 6, with length-delimited type 2 gives 6 * 8 + 2 = 50, the case that reads
         * avatar_.
         */
        public static final int AVATAR_FIELD_NUMBER = 6;
        public static final int COVERIMG_FIELD_NUMBER = 9;
        public static final int CPUID_FIELD_NUMBER = 3;
        /**
         * Parser used by every static parseFrom and by nested reads. parsePartialFrom builds the
         * message straight from the stream through the private constructor and does not check
         * required fields; the AbstractParser parseFrom methods run that check after it returns.
         */
        public static Parser<LiveRoom> PARSER = new AbstractParser() {
            @Override
            public LiveRoom parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LiveRoom(input, extensionRegistry);
            }
        };
        /**
         * Latitude and longitude are string fields (wire type 2), not numbers; they are stored and
         * written as text bytes.
         */
        public static final int LAT_FIELD_NUMBER = 15;
        public static final int LIVEPLAYID_FIELD_NUMBER = 18;
        public static final int LIVEPLAYTIME_FIELD_NUMBER = 19;
        public static final int LIVEROOMLABEL_FIELD_NUMBER = 11;
        public static final int LNG_FIELD_NUMBER = 14;
        /**
         * Field 1 has the lowest tag, 10, and its presence bit is 1 << 0; it is also the first
         * field that isInitialized requires.
         */
        public static final int LOCATIONID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 4;
        public static final int OPERATIONLABEL_FIELD_NUMBER = 10;
        /**
         * A 64-bit varint field: tag 13 * 8 = 104, and its presence bit is 1 << 12 = 4096.
         */
        public static final int POPULARITY_FIELD_NUMBER = 13;
        /**
         * A 32-bit varint field: tag 22 * 8 = 176, presence bit 1 << 21 = 2097152.
         */
        public static final int REPLAYCOUNT_FIELD_NUMBER = 22;
        public static final int REPLAYID_FIELD_NUMBER = 20;
        public static final int REPLAYURL_FIELD_NUMBER = 21;
        public static final int SEX_FIELD_NUMBER = 5;
        /**
         * Field 16 is the first whose tag no longer fits in one varint byte: 16 * 8 + 2 = 130,
         * which is 128 or more, so its tag costs 2 bytes on the wire.
         */
        public static final int SID_FIELD_NUMBER = 16;
        public static final int SSID_FIELD_NUMBER = 17;
        public static final int STREAMINFO_FIELD_NUMBER = 23;
        public static final int SUBSCRIPTLABEL_FIELD_NUMBER = 12;
        public static final int TITLE_FIELD_NUMBER = 7;
        public static final int TYPE_FIELD_NUMBER = 8;
        public static final int UID_FIELD_NUMBER = 2;
        /**
         * The last field covered by LiveRoomOrBuilder; tag 24 * 8 + 2 = 194, presence bit 1 << 23
         * = 8388608.
         */
        public static final int URL_FIELD_NUMBER = 24;
        // The follow fields of the follow and recommend lists; their numbers follow the last one above.
        public static final int LIVESTATUS_FIELD_NUMBER = 25;
        /**
         * Read with readInt32 and sized as int32; the presence bit is 1 << 25 = 33554432.
         */
        public static final int FOLLOWSTATUS_FIELD_NUMBER = 26;
        /**
         * Read and written as int64 varints; the presence bits are 1 << 26, 1 << 27 and 1 << 28.
         */
        public static final int FOLLOWTIME_FIELD_NUMBER = 27;
        public static final int FANSNUM_FIELD_NUMBER = 28;
        public static final int TIMELINE_FIELD_NUMBER = 29;
        public static final int INTRODUCTION_FIELD_NUMBER = 30;
        /**
         * Field 31 takes the last bit used in bitField0_, 1 << 30 = 1073741824. Bit 31 is left
         * unused, and from field 32 onward the bits live in bitField1_.
         */
        public static final int TRACKPARAM_FIELD_NUMBER = 31;
        /**
         * The first field tracked in bitField1_, at bit 1 << (32 - 32) = 1; REPLAYVIDEOFORMAT, 33,
         * uses bit 2.
         */
        public static final int REPLAYVIDEOSIZE_FIELD_NUMBER = 32;
        public static final int REPLAYVIDEOFORMAT_FIELD_NUMBER = 33;
        /**
         * A nested LiveVideo message: tag 34 * 8 + 2 = 274, presence bit 4 in bitField1_.
         */
        public static final int VIDEO_FIELD_NUMBER = 34;
        // The live room page's fields: its IM group, time on air, announcement and online users.
        public static final int GROUPID_FIELD_NUMBER = 35;
        public static final int DURATION_FIELD_NUMBER = 36;
        public static final int ANNOUNCEMENT_FIELD_NUMBER = 37;
        /**
         * Repeated UserInfo entries: tag 38 * 8 + 2 = 306. No presence bit is kept, and each entry
         * is its own record on the wire.
         */
        public static final int ONLINEUSERS_FIELD_NUMBER = 38;
        /**
         * Shared empty message. It is built without initFields and then filled by the static block
         * below. mergeLiveRoom compares against it by identity, and the builder's clear methods
         * copy their defaults from it.
         */
        private static final LiveRoom defaultInstance = new LiveRoom(true);
        /**
         * Zero is the serialization version for this class; a change to it would make older
         * serialized copies unreadable.
         */
        private static final long serialVersionUID = 0;
        // One presence bit per field, in field-number order
        private int bitField0_;
        /**
         * String-valued fields are declared Object. They hold either a String, set through a
         * builder or cached after decoding, or a ByteString as read from the wire; every getter
         * must accept both.
         */
        private Object cpUid_;
        private int replayCount_;
        private int type_;
        private Object url_;
        private Object streamInfo_;
        private Object replayUrl_;
        private Object replayId_;
        /**
         * Read with readInt64, so the full signed 64-bit range is kept.
         */
        private long livePlayTime_;
        private Object livePlayId_;
        private Object ssid_;
        private Object sid_;
        private Object lat_;
        private Object lng_;
        private long popularity_;
        /**
         * The three labels are never null once initFields or buildUnchecked has run; an absent
         * label is a cleared bit with LabelObj's default instance in place.
         */
        private LabelObj subscriptLabel_;
        private LabelObj liveRoomLabel_;
        private LabelObj operationLabel_;
        private Object coverImg_;
        private Object title_;
        private Object avatar_;
        private int sex_;
        private Object name_;
        private Object uid_;
        private Object locationId_;
        /**
         * Fields 25 to 29 are read and written as plain varints, int32 for the statuses and int64
         * for the three long values.
         */
        private int liveStatus_;
        private int followStatus_;
        private long followTime_;
        private long fansNum_;
        private long timeline_;
        /**
         * Presence bits for fields 32 to 37, at bit (number - 32); for example groupId, field 35,
         * is 1 << 3 = 8.
         */
        private int bitField1_;
        private Object introduction_;
        private Object trackParam_;
        private Object replayVideoSize_;
        private Object replayVideoFormat_;
        /**
         * Defaults to LiveVideo's default instance; its presence bit is 4 in bitField1_.
         */
        private LiveVideo video_;
        private Object groupId_;
        private int duration_;
        private Object announcement_;
        /**
         * Starts as the shared immutable empty list; the parser swaps in an ArrayList before the
         * first entry. getOnlineUsersList wraps it read-only for callers.
         */
        private List<UserInfo> onlineUsers_;
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 0 missing a required field, 1
         * complete.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize first runs. Keeping the total stays correct because the
         * getters' String/ByteString swaps never change the encoded bytes.
         */
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used only by buildUnchecked. It skips initFields because buildUnchecked assigns every
         * field itself right after.
         */
        private LiveRoom(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only to create the default instance; the fields stay null until the static block
         * runs initFields on it.
         */
        private LiveRoom(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Starts from the defaults, then overwrites each field as its tag arrives, so a field that
         * appears twice keeps its last value; the labels are the exception and merge instead. On
         * any failure the partly filled message is attached to the exception, which lets
         * LiveRoomBuilder.mergeFrom keep what was read.
         */
        private LiveRoom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Must come before the loop: any field not present on the wire keeps the default set
            // here instead of null.
            initFields();
            boolean done = false;
            // Reads tagged fields until the end of input or a field that cannot be skipped
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at a clean end of input; any other value is (field <<
                        // 3) | wireType. For example 10 is field 1 with type 2, length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // The bit for field n is 1 << (n - 1): locationId, field 1, is bit
                                // 1, and url, field 24, is 1 << 23.
                                this.bitField0_ |= 1;
                                // Stores the raw bytes; they are decoded to a String only when
                                // getLocationId is first called.
                                this.locationId_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.uid_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.cpUid_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 8;
                                this.name_ = input.readBytes();
                                break;
                            // Field 5 with wire type 0, a varint: 5 * 8 = 40. A negative sex value
                            // arrives as a 10-byte varint, and readInt32 keeps its low 32 bits.
                            case 40:
                                this.bitField0_ |= 16;
                                this.sex_ = input.readInt32();
                                break;
                            case 50:
                                this.bitField0_ |= 32;
                                this.avatar_ = input.readBytes();
                                break;
                            case 58:
                                this.bitField0_ |= 64;
                                this.title_ = input.readBytes();
                                break;
                            case 64:
                                this.bitField0_ |= 128;
                                this.type_ = input.readInt32();
                                break;
                            case 74:
                                this.bitField0_ |= 256;
                                this.coverImg_ = input.readBytes();
                                break;
                            // Field 10, operationLabel. If the label was already read once, the
                            // new occurrence is merged into the earlier one field by field: a
                            // second name overwrites, while a colour absent the second time keeps
                            // the first. This follows protobuf's rule for a repeated embedded
                            // message.
                            case 82:
                                // The builder over the earlier label must be taken before the next
                                // line overwrites operationLabel_; reversing the two steps would
                                // lose the first occurrence.
                                LabelObj.LabelObjBuilder subBuilder = (this.bitField0_ & 512) == 512 ? this.operationLabel_.toBuilder() : null;
                                this.operationLabel_ = input.readMessage(LabelObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeLabelObj(this.operationLabel_);
                                    // buildUnchecked keeps a merged label even if it lacks a name;
                                    // the required-field check happens later, in isInitialized.
                                    this.operationLabel_ = subBuilder.buildUnchecked();
                                }
                                // The bit is set only after the check above, so the first
                                // occurrence is stored as read and only later ones merge.
                                this.bitField0_ |= 512;
                                break;
                            // Field 11 with the same merge-on-repeat handling as field 10, using
                            // bit 1024.
                            case 90:
                                LabelObj.LabelObjBuilder subBuilder2 = (this.bitField0_ & 1024) == 1024 ? this.liveRoomLabel_.toBuilder() : null;
                                this.liveRoomLabel_ = input.readMessage(LabelObj.PARSER, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeLabelObj(this.liveRoomLabel_);
                                    this.liveRoomLabel_ = subBuilder2.buildUnchecked();
                                }
                                this.bitField0_ |= 1024;
                                break;
                            // Field 12, bit 2048; the same merge-on-repeat handling as the other
                            // two labels.
                            case 98:
                                LabelObj.LabelObjBuilder subBuilder3 = (this.bitField0_ & 2048) == 2048 ? this.subscriptLabel_.toBuilder() : null;
                                this.subscriptLabel_ = input.readMessage(LabelObj.PARSER, extensionRegistry);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeLabelObj(this.subscriptLabel_);
                                    this.subscriptLabel_ = subBuilder3.buildUnchecked();
                                }
                                this.bitField0_ |= 2048;
                                break;
                            // Field 13, popularity, a 64-bit varint; readInt64 keeps the full
                            // signed range.
                            case 104:
                                this.bitField0_ |= 4096;
                                this.popularity_ = input.readInt64();
                                break;
                            case 114:
                                this.bitField0_ |= 8192;
                                this.lng_ = input.readBytes();
                                break;
                            case 122:
                                this.bitField0_ |= 16384;
                                this.lat_ = input.readBytes();
                                break;
                            // Field 16 is the first with a two-byte tag, 16 * 8 + 2 = 130; the
                            // switch value is the decoded tag, so this makes no difference here.
                            case 130:
                                this.bitField0_ |= 32768;
                                this.sid_ = input.readBytes();
                                break;
                            case 138:
                                this.bitField0_ |= 65536;
                                this.ssid_ = input.readBytes();
                                break;
                            case 146:
                                this.bitField0_ |= 131072;
                                this.livePlayId_ = input.readBytes();
                                break;
                            // Field 19 as a 64-bit varint, bit 1 << 18 = 262144.
                            case 152:
                                this.bitField0_ |= 262144;
                                this.livePlayTime_ = input.readInt64();
                                break;
                            case 162:
                                this.bitField0_ |= 524288;
                                this.replayId_ = input.readBytes();
                                break;
                            case 170:
                                this.bitField0_ |= 1048576;
                                this.replayUrl_ = input.readBytes();
                                break;
                            // Field 22, a varint: 22 * 8 = 176, bit 1 << 21.
                            case 176:
                                this.bitField0_ |= 2097152;
                                this.replayCount_ = input.readInt32();
                                break;
                            case 186:
                                this.bitField0_ |= 4194304;
                                this.streamInfo_ = input.readBytes();
                                break;
                            case 194:
                                this.bitField0_ |= 8388608;
                                this.url_ = input.readBytes();
                                break;
                            // Field 25, a varint: 25 * 8 = 200, bit 1 << 24 = 16777216.
                            case 200:
                                this.bitField0_ |= 16777216;
                                this.liveStatus_ = input.readInt32();
                                break;
                            case 208:
                                this.bitField0_ |= 33554432;
                                this.followStatus_ = input.readInt32();
                                break;
                            case 216:
                                this.bitField0_ |= 67108864;
                                this.followTime_ = input.readInt64();
                                break;
                            case 224:
                                this.bitField0_ |= 134217728;
                                this.fansNum_ = input.readInt64();
                                break;
                            case 232:
                                this.bitField0_ |= 268435456;
                                this.timeline_ = input.readInt64();
                                break;
                            // Field 30, length-delimited: 30 * 8 + 2 = 242, bit 1 << 29.
                            case 242:
                                this.bitField0_ |= 536870912;
                                this.introduction_ = input.readBytes();
                                break;
                            // Field 31 takes the last bit used in bitField0_, 1 << 30; from field
                            // 32 on, bits go in bitField1_.
                            case 250:
                                this.bitField0_ |= 1073741824;
                                this.trackParam_ = input.readBytes();
                                break;
                            // Field 32: 32 * 8 + 2 = 258, recorded as bit 1 of bitField1_.
                            case 258:
                                this.bitField1_ |= 1;
                                this.replayVideoSize_ = input.readBytes();
                                break;
                            case 266:
                                this.bitField1_ |= 2;
                                this.replayVideoFormat_ = input.readBytes();
                                break;
                            // Field 34, video. Unlike the labels, a second occurrence replaces the
                            // first rather than merging into it.
                            case 274:
                                this.bitField1_ |= 4;
                                this.video_ = input.readMessage(LiveVideo.PARSER, extensionRegistry);
                                break;
                            case 282:
                                this.bitField1_ |= 8;
                                this.groupId_ = input.readBytes();
                                break;
                            // Field 36, a varint: 36 * 8 = 288, bit 16 of bitField1_.
                            case 288:
                                this.bitField1_ |= 16;
                                this.duration_ = input.readInt32();
                                break;
                            case 298:
                                this.bitField1_ |= 32;
                                this.announcement_ = input.readBytes();
                                break;
                            // Field 38, repeated: one UserInfo per occurrence, appended in wire
                            // order. The list starts as the shared immutable empty list, so it is
                            // replaced by an ArrayList before the first add; later entries find it
                            // non-empty and reuse it.
                            case 306:
                                if (this.onlineUsers_.isEmpty()) {
                                    this.onlineUsers_ = new ArrayList<>();
                                }
                                this.onlineUsers_.add(input.readMessage(UserInfo.PARSER, extensionRegistry));
                                break;
                            // Unknown field numbers are skipped by the base class. When
                            // parseUnknownField returns false, as for an end-group tag, reading
                            // stops the same way as at end of input.
                            default:
                                if (parseUnknownField(input, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read message to the exception so callers can recover
                        // what was parsed; the IOException branch below wraps a plain I/O error
                        // the same way.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException ne) {
                        throw new InvalidProtocolBufferException(ne.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // makeExtensionsImmutable runs whether the loop ends normally or by exception;
                    // this branch covers the exception path and then rethrows the original error
                    // unchanged.
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            makeExtensionsImmutable();
        }

        /**
         * Returns the single shared default; code compares against it by identity, as
         * mergeLiveRoom does.
         */
        public static LiveRoom getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * A fresh builder with every field at its default and no presence bit set.
         */
        public static LiveRoomBuilder newBuilder() {
            return LiveRoomBuilder.newBuilderInstance();
        }

        /**
         * Copies each field set in prototype into a new builder. Passing the default instance
         * yields an empty builder because mergeLiveRoom returns early for it.
         */
        public static LiveRoomBuilder newBuilder(LiveRoom prototype) {
            return newBuilder().mergeLiveRoom(prototype);
        }

        /**
         * Reads a varint length prefix and then that many bytes as one message, so several
         * messages can share one stream. Returns null if the stream ends before the prefix, and
         * throws if a required field is missing.
         */
        public static LiveRoom parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveRoom parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * All parseFrom overloads go through PARSER and reject input that lacks a required field
         * (see isInitialized) with InvalidProtocolBufferException.
         */
        public static LiveRoom parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoom parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveRoom parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoom parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads the whole stream to its end as one message; use parseDelimitedFrom when several
         * messages follow one another.
         */
        public static LiveRoom parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoom parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Parses a complete byte array; bytes after the message are not allowed, since the array's
         * end marks the message's end.
         */
        public static LiveRoom parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoom parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Sets protocol-buffer defaults: strings, zeros, default nested messages and an immutable
         * empty list. Both presence-bit words are left at 0, so every has-method reports false.
         */
        private void initFields() {
            this.locationId_ = "";
            this.uid_ = "";
            this.cpUid_ = "";
            this.name_ = "";
            this.sex_ = 0;
            this.avatar_ = "";
            this.title_ = "";
            this.type_ = 0;
            this.coverImg_ = "";
            this.operationLabel_ = LabelObj.getDefaultInstance();
            this.liveRoomLabel_ = LabelObj.getDefaultInstance();
            this.subscriptLabel_ = LabelObj.getDefaultInstance();
            this.popularity_ = 0;
            this.lng_ = "";
            this.lat_ = "";
            this.sid_ = "";
            this.ssid_ = "";
            this.livePlayId_ = "";
            this.livePlayTime_ = 0;
            this.replayId_ = "";
            this.replayUrl_ = "";
            this.replayCount_ = 0;
            this.streamInfo_ = "";
            this.url_ = "";
            this.liveStatus_ = 0;
            this.followStatus_ = 0;
            this.followTime_ = 0;
            this.fansNum_ = 0;
            this.timeline_ = 0;
            this.introduction_ = "";
            this.trackParam_ = "";
            this.replayVideoSize_ = "";
            this.replayVideoFormat_ = "";
            this.video_ = LiveVideo.getDefaultInstance();
            this.groupId_ = "";
            this.duration_ = 0;
            this.announcement_ = "";
            this.onlineUsers_ = Collections.emptyList();
        }

        /**
         * Java serialization writes whatever replacement object the base class returns instead of
         * this instance.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public LiveRoomBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a builder pre-filled from this message; changing the builder never changes this
         * message, because the builder keeps its own fields and its own user list.
         */
        @Override
        public LiveRoomBuilder toBuilder() {
            return newBuilder(this);
        }

        public LiveRoom getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns the cached String if there is one. Otherwise it decodes the wire bytes as UTF-8
         * and caches the String only when they are valid UTF-8. Invalid bytes are therefore
         * decoded again, with replacement characters, on each call, while the original bytes stay
         * stored for re-serialization.
         */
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
         * The reverse of getAvatar: it encodes a String once and caches the ByteString in its
         * place. writeTo and getSerializedSize use this form, so after serializing, the next
         * getAvatar call decodes again.
         */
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
         * Same lazy String caching as getAvatar, for field 9.
         */
        public String getCoverImg() {
            Object ref = this.coverImg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.coverImg_ = s;
            }
            return s;
        }

        /**
         * Same ByteString caching as getAvatarBytes; after this call the field holds bytes until
         * getCoverImg converts it back.
         */
        public ByteString getCoverImgBytes() {
            Object ref = this.coverImg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.coverImg_ = b;
            return b;
        }

        /**
         * The same two-form caching as getAvatar; field 3 is one of the fields isInitialized
         * requires.
         */
        public String getCpUid() {
            Object ref = this.cpUid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cpUid_ = s;
            }
            return s;
        }

        public ByteString getCpUidBytes() {
            Object ref = this.cpUid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.cpUid_ = b;
            return b;
        }

        /**
         * Decoding and caching work as in getAvatar; the value is text, not a parsed number.
         */
        public String getLat() {
            Object ref = this.lat_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.lat_ = s;
            }
            return s;
        }

        public ByteString getLatBytes() {
            Object ref = this.lat_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lat_ = b;
            return b;
        }

        /**
         * Field 18: the same lazy decode-and-cache-if-valid rule as the other string getters.
         */
        public String getLivePlayId() {
            Object ref = this.livePlayId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.livePlayId_ = s;
            }
            return s;
        }

        public ByteString getLivePlayIdBytes() {
            Object ref = this.livePlayId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.livePlayId_ = b;
            return b;
        }

        /**
         * Returns 0 when field 19 is absent; hasLivePlayTime separates that from an explicit 0.
         */
        public long getLivePlayTime() {
            return this.livePlayTime_;
        }

        /**
         * Never null: LabelObj's default instance when the label is absent.
         */
        public LabelObj getLiveRoomLabel() {
            return this.liveRoomLabel_;
        }

        public String getLng() {
            Object ref = this.lng_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.lng_ = s;
            }
            return s;
        }

        public ByteString getLngBytes() {
            Object ref = this.lng_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lng_ = b;
            return b;
        }

        /**
         * Field 1. The decoded String replaces the stored ByteString only when the bytes are valid
         * UTF-8.
         */
        public String getLocationId() {
            Object ref = this.locationId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.locationId_ = s;
            }
            return s;
        }

        public ByteString getLocationIdBytes() {
            Object ref = this.locationId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.locationId_ = b;
            return b;
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        /**
         * Never null; the default instance with no name when absent. isInitialized inspects it
         * only when the presence bit is set.
         */
        public LabelObj getOperationLabel() {
            return this.operationLabel_;
        }

        /**
         * The same shared PARSER that the static parse methods use; it returns LiveRoom instances.
         */
        public Parser<LiveRoom> getParserForType() {
            return PARSER;
        }

        public long getPopularity() {
            return this.popularity_;
        }

        public int getReplayCount() {
            return this.replayCount_;
        }

        /**
         * Field 20 with the same two-form caching; an absent value reads as the empty default.
         */
        public String getReplayId() {
            Object ref = this.replayId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.replayId_ = s;
            }
            return s;
        }

        public ByteString getReplayIdBytes() {
            Object ref = this.replayId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.replayId_ = b;
            return b;
        }

        public String getReplayUrl() {
            Object ref = this.replayUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.replayUrl_ = s;
            }
            return s;
        }

        public ByteString getReplayUrlBytes() {
            Object ref = this.replayUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.replayUrl_ = b;
            return b;
        }

        /**
         * Adds up the encoded size of each present field, in the order writeTo writes them, and
         * caches the total. Each string costs tag + length varint + bytes: a 2-byte locationId is
         * 1 + 1 + 2 = 4 bytes. Fields from 16 up have 2-byte tags, so a 3-byte sid costs 2 + 1 + 3
         * = 6. The first call also converts String fields to ByteString through the Bytes getters.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getLocationIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getUidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getCpUidBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getNameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // A negative int32 takes 10 bytes because it is sign-extended to 64 bits, so sex =
                // -1 adds 1 + 10 = 11.
                size2 += CodedOutputStream.computeInt32Size(5, this.sex_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(6, getAvatarBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeBytesSize(7, getTitleBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeInt32Size(8, this.type_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeBytesSize(9, getCoverImgBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                // Tag + length varint + the label's own getSerializedSize, which is memoized
                // inside the label as well.
                size2 += CodedOutputStream.computeMessageSize(10, this.operationLabel_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += CodedOutputStream.computeMessageSize(11, this.liveRoomLabel_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size2 += CodedOutputStream.computeMessageSize(12, this.subscriptLabel_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size2 += CodedOutputStream.computeInt64Size(13, this.popularity_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size2 += CodedOutputStream.computeBytesSize(14, getLngBytes());
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size2 += CodedOutputStream.computeBytesSize(15, getLatBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                size2 += CodedOutputStream.computeBytesSize(16, getSidBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                size2 += CodedOutputStream.computeBytesSize(17, getSsidBytes());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size2 += CodedOutputStream.computeBytesSize(18, getLivePlayIdBytes());
            }
            if ((this.bitField0_ & 262144) == 262144) {
                // Field 19 has a 2-byte tag, so a value of 300000 (19 bits, 3 varint bytes) adds 2
                // + 3 = 5.
                size2 += CodedOutputStream.computeInt64Size(19, this.livePlayTime_);
            }
            if ((this.bitField0_ & 524288) == 524288) {
                size2 += CodedOutputStream.computeBytesSize(20, getReplayIdBytes());
            }
            if ((this.bitField0_ & 1048576) == 1048576) {
                size2 += CodedOutputStream.computeBytesSize(21, getReplayUrlBytes());
            }
            if ((this.bitField0_ & 2097152) == 2097152) {
                size2 += CodedOutputStream.computeInt32Size(22, this.replayCount_);
            }
            if ((this.bitField0_ & 4194304) == 4194304) {
                size2 += CodedOutputStream.computeBytesSize(23, getStreamInfoBytes());
            }
            if ((this.bitField0_ & 8388608) == 8388608) {
                size2 += CodedOutputStream.computeBytesSize(24, getUrlBytes());
            }
            if ((this.bitField0_ & 16777216) == 16777216) {
                size2 += CodedOutputStream.computeInt32Size(25, this.liveStatus_);
            }
            if ((this.bitField0_ & 33554432) == 33554432) {
                size2 += CodedOutputStream.computeInt32Size(26, this.followStatus_);
            }
            if ((this.bitField0_ & 67108864) == 67108864) {
                size2 += CodedOutputStream.computeInt64Size(27, this.followTime_);
            }
            if ((this.bitField0_ & 134217728) == 134217728) {
                size2 += CodedOutputStream.computeInt64Size(28, this.fansNum_);
            }
            if ((this.bitField0_ & 268435456) == 268435456) {
                size2 += CodedOutputStream.computeInt64Size(29, this.timeline_);
            }
            if ((this.bitField0_ & 536870912) == 536870912) {
                // Fields 30 to 37 use bytesOf, which converts without caching, so a value held as
                // a String is encoded again on every size or write call.
                size2 += CodedOutputStream.computeBytesSize(30, bytesOf(this.introduction_));
            }
            if ((this.bitField0_ & 1073741824) == 1073741824) {
                size2 += CodedOutputStream.computeBytesSize(31, bytesOf(this.trackParam_));
            }
            if ((this.bitField1_ & 1) == 1) {
                size2 += CodedOutputStream.computeBytesSize(32, bytesOf(this.replayVideoSize_));
            }
            if ((this.bitField1_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(33, bytesOf(this.replayVideoFormat_));
            }
            if ((this.bitField1_ & 4) == 4) {
                // The nested video's size is counted only when bit 4 is set; a default LiveVideo
                // set explicitly still adds its 2-byte tag and 1-byte zero length.
                size2 += CodedOutputStream.computeMessageSize(34, this.video_);
            }
            if ((this.bitField1_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(35, bytesOf(this.groupId_));
            }
            if ((this.bitField1_ & 16) == 16) {
                size2 += CodedOutputStream.computeInt32Size(36, this.duration_);
            }
            if ((this.bitField1_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(37, bytesOf(this.announcement_));
            }
            // Each online user is a separate field-38 record: 2 tag bytes + length + the user's
            // own size. An empty list adds nothing.
            for (UserInfo user : this.onlineUsers_) {
                size2 += CodedOutputStream.computeMessageSize(38, user);
            }
            // The total is cached; later calls, including the one writeTo makes, return it at
            // once.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Returns the value read or set for field 25, or 0 when it was never set, the default from
         * initFields.
         */
        public int getLiveStatus() {
            return this.liveStatus_;
        }

        public int getFollowStatus() {
            return this.followStatus_;
        }

        /**
         * The int64 values of fields 27 to 29 are returned as stored, with no conversion.
         */
        public long getFollowTime() {
            return this.followTime_;
        }

        public long getFansNum() {
            return this.fansNum_;
        }

        public long getTimeline() {
            return this.timeline_;
        }

        /**
         * Field 30 with the same decode-and-cache-if-valid rule as getAvatar.
         */
        public String getIntroduction() {
            Object ref = this.introduction_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.introduction_ = s;
            }
            return s;
        }

        /**
         * Field 31; the decoded String is cached only when the bytes are valid UTF-8.
         */
        public String getTrackParam() {
            Object ref = this.trackParam_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.trackParam_ = s;
            }
            return s;
        }

        /**
         * Field 32, tracked in bitField1_; it follows the same two-form caching rule.
         */
        public String getReplayVideoSize() {
            Object ref = this.replayVideoSize_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.replayVideoSize_ = s;
            }
            return s;
        }

        public String getReplayVideoFormat() {
            Object ref = this.replayVideoFormat_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.replayVideoFormat_ = s;
            }
            return s;
        }

        /**
         * Never null: LiveVideo's default instance, with an empty stream list, when field 34 is
         * absent.
         */
        public LiveVideo getVideo() {
            return this.video_;
        }

        /**
         * Decodes through stringOf on every call without caching, unlike the getters above, so
         * repeated calls on a wire-read value decode again each time.
         */
        public String getGroupId() {
            return stringOf(this.groupId_);
        }

        /**
         * Field 36 as read: a plain int32, 0 when absent.
         */
        public int getDuration() {
            return this.duration_;
        }

        /**
         * Uncached like getGroupId; a ByteString value is decoded on every call.
         */
        public String getAnnouncement() {
            return stringOf(this.announcement_);
        }

        /**
         * A read-only view; any attempt to change it throws UnsupportedOperationException. Order
         * is wire order or builder add order.
         */
        public List<UserInfo> getOnlineUsersList() {
            return Collections.unmodifiableList(this.onlineUsers_);
        }

        /**
         * Shared by LiveRoom and UserInfo. A String is returned as is, and a ByteString is decoded
         * as UTF-8 on each call, with malformed sequences coming back as replacement characters.
         */
        private static String stringOf(Object ref) {
            return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
        }

        /**
         * The reverse of stringOf, also uncached: a 3-character ASCII String becomes a new 3-byte
         * ByteString every call.
         */
        private static ByteString bytesOf(Object ref) {
            return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
        }

        /**
         * A plain int32 copied from field 5; isInitialized requires its presence bit even when the
         * value is 0.
         */
        public int getSex() {
            return this.sex_;
        }

        /**
         * Field 16, required by isInitialized; it uses the same caching rule as getAvatar.
         */
        public String getSid() {
            Object ref = this.sid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.sid_ = s;
            }
            return s;
        }

        public ByteString getSidBytes() {
            Object ref = this.sid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sid_ = b;
            return b;
        }

        /**
         * Field 17, required by isInitialized, with the same two-form caching.
         */
        public String getSsid() {
            Object ref = this.ssid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.ssid_ = s;
            }
            return s;
        }

        public ByteString getSsidBytes() {
            Object ref = this.ssid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ssid_ = b;
            return b;
        }

        /**
         * Field 23, optional; it is decoded lazily like the other string fields.
         */
        public String getStreamInfo() {
            Object ref = this.streamInfo_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.streamInfo_ = s;
            }
            return s;
        }

        public ByteString getStreamInfoBytes() {
            Object ref = this.streamInfo_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.streamInfo_ = b;
            return b;
        }

        /**
         * The default LabelObj when absent. When present, it must have a name for isInitialized to
         * pass.
         */
        public LabelObj getSubscriptLabel() {
            return this.subscriptLabel_;
        }

        /**
         * Field 7, required; same lazy decode as getAvatar.
         */
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title_ = s;
            }
            return s;
        }

        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        /**
         * Field 8 as stored; required by isInitialized even when its value is 0.
         */
        public int getType() {
            return this.type_;
        }

        /**
         * Field 2. It is not required by isInitialized, unlike cpUid; it uses the same caching
         * rule.
         */
        public String getUid() {
            Object ref = this.uid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.uid_ = s;
            }
            return s;
        }

        public ByteString getUidBytes() {
            Object ref = this.uid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.uid_ = b;
            return b;
        }

        /**
         * Field 24, optional; same two-form caching.
         */
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.url_ = s;
            }
            return s;
        }

        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.url_ = b;
            return b;
        }

        /**
         * Bit 1 << 5 = 32 marks field 6; the same bit that setAvatar and the parser set.
         */
        public boolean hasAvatar() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Bit 1 << 8 = 256, field 9.
         */
        public boolean hasCoverImg() {
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * Bit 1 << 2 = 4, field 3.
         */
        public boolean hasCpUid() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Bit 1 << 14 = 16384, field 15.
         */
        public boolean hasLat() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public boolean hasLivePlayId() {
            return (this.bitField0_ & 131072) == 131072;
        }

        /**
         * Bit 1 << 18 = 262144, field 19.
         */
        public boolean hasLivePlayTime() {
            return (this.bitField0_ & 262144) == 262144;
        }

        /**
         * Bit 1 << 10 = 1024, field 11.
         */
        public boolean hasLiveRoomLabel() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public boolean hasLng() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public boolean hasLocationId() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasName() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Bit 1 << 9 = 512, field 10.
         */
        public boolean hasOperationLabel() {
            return (this.bitField0_ & 512) == 512;
        }

        public boolean hasPopularity() {
            return (this.bitField0_ & 4096) == 4096;
        }

        /**
         * Bit 1 << 21 = 2097152, field 22.
         */
        public boolean hasReplayCount() {
            return (this.bitField0_ & 2097152) == 2097152;
        }

        public boolean hasReplayId() {
            return (this.bitField0_ & 524288) == 524288;
        }

        public boolean hasReplayUrl() {
            return (this.bitField0_ & 1048576) == 1048576;
        }

        public boolean hasSex() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Bit 1 << 15 = 32768, field 16.
         */
        public boolean hasSid() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public boolean hasSsid() {
            return (this.bitField0_ & 65536) == 65536;
        }

        public boolean hasStreamInfo() {
            return (this.bitField0_ & 4194304) == 4194304;
        }

        public boolean hasSubscriptLabel() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 64) == 64;
        }

        public boolean hasType() {
            return (this.bitField0_ & 128) == 128;
        }

        public boolean hasUid() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Bit 1 << 23 = 8388608, field 24, the highest bit exposed through a has-method.
         */
        public boolean hasUrl() {
            return (this.bitField0_ & 8388608) == 8388608;
        }

        /**
         * Checks the ten fields treated as required: locationId, cpUid, name, sex, avatar, title,
         * type, coverImg, sid and ssid; uid is not among them. Then each label that is present
         * must itself be initialized, which means having a name. An absent label passes. The
         * result is cached in memoizedIsInitialized, so only the first call does the work.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasLocationId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasCpUid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSex()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasAvatar()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasTitle()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasCoverImg()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSsid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasOperationLabel() && !getOperationLabel().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasLiveRoomLabel() && !getLiveRoomLabel().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSubscriptLabel() || getSubscriptLabel().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        /**
         * Writes each present field in field-number order, matching getSerializedSize term for
         * term. A change to one must be mirrored in the other, or the length prefix a parent
         * writes for this message would not match the bytes written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called first so that this message's size, and through computeMessageSize the nested
            // sizes, are cached before writing; writeMessage prefixes each nested message with
            // that cached size.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getLocationIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getUidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getCpUidBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getNameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.sex_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getAvatarBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, getTitleBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt32(8, this.type_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, getCoverImgBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                // The label is written with its own length prefix; an empty default label set
                // explicitly still produces a tag and a zero length.
                output.writeMessage(10, this.operationLabel_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeMessage(11, this.liveRoomLabel_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeMessage(12, this.subscriptLabel_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                output.writeInt64(13, this.popularity_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.writeBytes(14, getLngBytes());
            }
            if ((this.bitField0_ & 16384) == 16384) {
                output.writeBytes(15, getLatBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                output.writeBytes(16, getSidBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                output.writeBytes(17, getSsidBytes());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                output.writeBytes(18, getLivePlayIdBytes());
            }
            if ((this.bitField0_ & 262144) == 262144) {
                output.writeInt64(19, this.livePlayTime_);
            }
            if ((this.bitField0_ & 524288) == 524288) {
                output.writeBytes(20, getReplayIdBytes());
            }
            if ((this.bitField0_ & 1048576) == 1048576) {
                output.writeBytes(21, getReplayUrlBytes());
            }
            if ((this.bitField0_ & 2097152) == 2097152) {
                output.writeInt32(22, this.replayCount_);
            }
            if ((this.bitField0_ & 4194304) == 4194304) {
                output.writeBytes(23, getStreamInfoBytes());
            }
            if ((this.bitField0_ & 8388608) == 8388608) {
                output.writeBytes(24, getUrlBytes());
            }
            if ((this.bitField0_ & 16777216) == 16777216) {
                output.writeInt32(25, this.liveStatus_);
            }
            if ((this.bitField0_ & 33554432) == 33554432) {
                output.writeInt32(26, this.followStatus_);
            }
            if ((this.bitField0_ & 67108864) == 67108864) {
                output.writeInt64(27, this.followTime_);
            }
            if ((this.bitField0_ & 134217728) == 134217728) {
                output.writeInt64(28, this.fansNum_);
            }
            if ((this.bitField0_ & 268435456) == 268435456) {
                output.writeInt64(29, this.timeline_);
            }
            if ((this.bitField0_ & 536870912) == 536870912) {
                // Fields 30 to 37 are encoded through bytesOf each time they are written.
                output.writeBytes(30, bytesOf(this.introduction_));
            }
            if ((this.bitField0_ & 1073741824) == 1073741824) {
                output.writeBytes(31, bytesOf(this.trackParam_));
            }
            if ((this.bitField1_ & 1) == 1) {
                output.writeBytes(32, bytesOf(this.replayVideoSize_));
            }
            if ((this.bitField1_ & 2) == 2) {
                output.writeBytes(33, bytesOf(this.replayVideoFormat_));
            }
            if ((this.bitField1_ & 4) == 4) {
                output.writeMessage(34, this.video_);
            }
            if ((this.bitField1_ & 8) == 8) {
                output.writeBytes(35, bytesOf(this.groupId_));
            }
            if ((this.bitField1_ & 16) == 16) {
                output.writeInt32(36, this.duration_);
            }
            if ((this.bitField1_ & 32) == 32) {
                output.writeBytes(37, bytesOf(this.announcement_));
            }
            // Online users are written last, one length-delimited field-38 record each, in list
            // order; parsing reads them back in the same order.
            for (UserInfo user : this.onlineUsers_) {
                output.writeMessage(38, user);
            }
        }

        /**
         * Mutable counterpart of LiveRoom with its own copy of every field and presence bit.
         * Setters reject null and set the bit, clear methods reset one field and drop its bit, and
         * merge methods copy only the fields present in the source. buildUnchecked copies the
         * current state into a new LiveRoom, so the builder can be changed or reused afterwards.
         */
        public static final class LiveRoomBuilder extends GeneratedMessageLite.Builder implements LiveRoomOrBuilder {
            /**
             * The initial values match LiveRoom.initFields, so a new builder and the default
             * instance read the same.
             */
            private Object avatar_ = "";
            private int bitField0_;
            private Object coverImg_ = "";
            private Object cpUid_ = "";
            private Object lat_ = "";
            private Object livePlayId_ = "";
            private long livePlayTime_;
            private LabelObj liveRoomLabel_ = LabelObj.getDefaultInstance();
            private Object lng_ = "";
            private Object locationId_ = "";
            private Object name_ = "";
            private LabelObj operationLabel_ = LabelObj.getDefaultInstance();
            private long popularity_;
            private int replayCount_;
            private Object replayId_ = "";
            private Object replayUrl_ = "";
            private int sex_;
            private Object sid_ = "";
            private Object ssid_ = "";
            private Object streamInfo_ = "";
            private LabelObj subscriptLabel_ = LabelObj.getDefaultInstance();
            private Object title_ = "";
            private int type_;
            private Object uid_ = "";
            private Object url_ = "";
            private int liveStatus_;
            private int followStatus_;
            private long followTime_;
            private long fansNum_;
            private long timeline_;
            private int bitField1_;
            private Object introduction_ = "";
            private Object trackParam_ = "";
            private Object replayVideoSize_ = "";
            private Object replayVideoFormat_ = "";
            private LiveVideo video_ = LiveVideo.getDefaultInstance();
            private Object groupId_ = "";
            private int duration_;
            private Object announcement_ = "";
            /**
             * The builder has its own ArrayList from the start, so addOnlineUsers can append
             * without the empty-list swap the parser needs.
             */
            private List<UserInfo> onlineUsers_ = new ArrayList<>();

            /**
             * The call below is an empty hook; construction only runs the field initializers.
             */
            private LiveRoomBuilder() {
                maybeForceBuilderInitialization();
            }

            private static LiveRoomBuilder newBuilderInstance() {
                return new LiveRoomBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets every field to its default and drops every presence bit. Each mask is the
             * bitwise complement of one bit: -2 is ~1, and -33 is ~32. The final mask 268435455
             * (0x0FFFFFFF) clears bits 28 to 31, covering introduction (1 << 29) and trackParam (1
             * << 30); bitField1_ = 0 clears fields 32 to 37.
             */
            @Override
            public LiveRoomBuilder clear() {
                super.clear();
                this.locationId_ = "";
                this.bitField0_ &= -2;
                this.uid_ = "";
                this.bitField0_ &= -3;
                this.cpUid_ = "";
                this.bitField0_ &= -5;
                this.name_ = "";
                this.bitField0_ &= -9;
                this.sex_ = 0;
                this.bitField0_ &= -17;
                this.avatar_ = "";
                this.bitField0_ &= -33;
                this.title_ = "";
                this.bitField0_ &= -65;
                this.type_ = 0;
                this.bitField0_ &= -129;
                this.coverImg_ = "";
                this.bitField0_ &= -257;
                this.operationLabel_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -513;
                this.liveRoomLabel_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -1025;
                this.subscriptLabel_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -2049;
                this.popularity_ = 0;
                this.bitField0_ &= -4097;
                this.lng_ = "";
                this.bitField0_ &= -8193;
                this.lat_ = "";
                this.bitField0_ &= -16385;
                this.sid_ = "";
                this.bitField0_ &= -32769;
                this.ssid_ = "";
                this.bitField0_ &= -65537;
                this.livePlayId_ = "";
                this.bitField0_ &= -131073;
                this.livePlayTime_ = 0;
                this.bitField0_ &= -262145;
                this.replayId_ = "";
                this.bitField0_ &= -524289;
                this.replayUrl_ = "";
                this.bitField0_ &= -1048577;
                this.replayCount_ = 0;
                this.bitField0_ &= -2097153;
                this.streamInfo_ = "";
                this.bitField0_ &= -4194305;
                this.url_ = "";
                this.bitField0_ &= -8388609;
                this.liveStatus_ = 0;
                this.bitField0_ &= -16777217;
                this.followStatus_ = 0;
                this.bitField0_ &= -33554433;
                this.followTime_ = 0;
                this.bitField0_ &= -67108865;
                this.fansNum_ = 0;
                this.bitField0_ &= -134217729;
                this.timeline_ = 0;
                this.bitField0_ &= -268435457;
                this.introduction_ = "";
                this.trackParam_ = "";
                this.replayVideoSize_ = "";
                this.replayVideoFormat_ = "";
                this.video_ = LiveVideo.getDefaultInstance();
                this.groupId_ = "";
                this.duration_ = 0;
                this.announcement_ = "";
                this.onlineUsers_ = new ArrayList<>();
                this.bitField0_ &= 268435455;
                this.bitField1_ = 0;
                return this;
            }

            /**
             * Null is rejected before any state changes. Bit 32 marks field 6 as present even for
             * an empty string, so the field is written and counts for isInitialized.
             */
            public LiveRoomBuilder setAvatar(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.avatar_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Stores the bytes as given, without UTF-8 validation; getAvatar decodes them later.
             */
            public LiveRoomBuilder setAvatarBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.avatar_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 32 with the mask -33 (~32) and restores the default instance's value.
             */
            public LiveRoomBuilder clearAvatar() {
                this.bitField0_ &= -33;
                this.avatar_ = LiveRoom.getDefaultInstance().getAvatar();
                return this;
            }

            /**
             * Field 9, bit 256; null throws before the bit is set.
             */
            public LiveRoomBuilder setCoverImg(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.coverImg_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setCoverImgBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.coverImg_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearCoverImg() {
                this.bitField0_ &= -257;
                this.coverImg_ = LiveRoom.getDefaultInstance().getCoverImg();
                return this;
            }

            /**
             * Field 3, bit 4. It is required, so build() fails until this or setCpUidBytes has
             * been called.
             */
            public LiveRoomBuilder setCpUid(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.cpUid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setCpUidBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.cpUid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearCpUid() {
                this.bitField0_ &= -5;
                this.cpUid_ = LiveRoom.getDefaultInstance().getCpUid();
                return this;
            }

            /**
             * Field 15, bit 16384; the value is stored as text.
             */
            public LiveRoomBuilder setLat(String value) {
                if (value != null) {
                    this.bitField0_ |= 16384;
                    this.lat_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setLatBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 16384;
                    this.lat_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearLat() {
                this.bitField0_ &= -16385;
                this.lat_ = LiveRoom.getDefaultInstance().getLat();
                return this;
            }

            /**
             * Field 18, bit 131072; null throws before anything changes.
             */
            public LiveRoomBuilder setLivePlayId(String value) {
                if (value != null) {
                    this.bitField0_ |= 131072;
                    this.livePlayId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setLivePlayIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 131072;
                    this.livePlayId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearLivePlayId() {
                this.bitField0_ &= -131073;
                this.livePlayId_ = LiveRoom.getDefaultInstance().getLivePlayId();
                return this;
            }

            /**
             * Primitive setters need no null check; any long is accepted and marks field 19
             * present.
             */
            public LiveRoomBuilder setLivePlayTime(long value) {
                this.bitField0_ |= 262144;
                this.livePlayTime_ = value;
                return this;
            }

            public LiveRoomBuilder clearLivePlayTime() {
                this.bitField0_ &= -262145;
                this.livePlayTime_ = 0;
                return this;
            }

            /**
             * Replaces any earlier label outright; use mergeLiveRoomLabel to combine two labels.
             */
            public LiveRoomBuilder setLiveRoomLabel(LabelObj value) {
                if (value != null) {
                    this.liveRoomLabel_ = value;
                    this.bitField0_ |= 1024;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds with buildChecked, so a label builder without a name throws here instead of
             * storing an incomplete label.
             */
            public LiveRoomBuilder setLiveRoomLabel(LabelObj.LabelObjBuilder builderForValue) {
                this.liveRoomLabel_ = builderForValue.buildChecked();
                this.bitField0_ |= 1024;
                return this;
            }

            /**
             * Restores LabelObj's default instance and clears bit 1024 (mask -1025).
             */
            public LiveRoomBuilder clearLiveRoomLabel() {
                this.liveRoomLabel_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -1025;
                return this;
            }

            public LiveRoomBuilder setLng(String value) {
                if (value != null) {
                    this.bitField0_ |= 8192;
                    this.lng_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setLngBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8192;
                    this.lng_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearLng() {
                this.bitField0_ &= -8193;
                this.lng_ = LiveRoom.getDefaultInstance().getLng();
                return this;
            }

            /**
             * Field 1, bit 1, the first required field that isInitialized checks.
             */
            public LiveRoomBuilder setLocationId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.locationId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setLocationIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.locationId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearLocationId() {
                this.bitField0_ &= -2;
                this.locationId_ = LiveRoom.getDefaultInstance().getLocationId();
                return this;
            }

            /**
             * Field 4, bit 8, required.
             */
            public LiveRoomBuilder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearName() {
                this.bitField0_ &= -9;
                this.name_ = LiveRoom.getDefaultInstance().getName();
                return this;
            }

            /**
             * Takes the label as given; any merge with a previous value must go through
             * mergeOperationLabel.
             */
            public LiveRoomBuilder setOperationLabel(LabelObj value) {
                if (value != null) {
                    this.operationLabel_ = value;
                    this.bitField0_ |= 512;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Runs buildChecked on the given builder, which throws if it has no name.
             */
            public LiveRoomBuilder setOperationLabel(LabelObj.LabelObjBuilder builderForValue) {
                this.operationLabel_ = builderForValue.buildChecked();
                this.bitField0_ |= 512;
                return this;
            }

            public LiveRoomBuilder clearOperationLabel() {
                this.operationLabel_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -513;
                return this;
            }

            /**
             * Field 13, bit 4096; the full long range is kept.
             */
            public LiveRoomBuilder setPopularity(long value) {
                this.bitField0_ |= 4096;
                this.popularity_ = value;
                return this;
            }

            public LiveRoomBuilder clearPopularity() {
                this.bitField0_ &= -4097;
                this.popularity_ = 0;
                return this;
            }

            public LiveRoomBuilder setReplayCount(int value) {
                this.bitField0_ |= 2097152;
                this.replayCount_ = value;
                return this;
            }

            public LiveRoomBuilder clearReplayCount() {
                this.bitField0_ &= -2097153;
                this.replayCount_ = 0;
                return this;
            }

            public LiveRoomBuilder setReplayId(String value) {
                if (value != null) {
                    this.bitField0_ |= 524288;
                    this.replayId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setReplayIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 524288;
                    this.replayId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearReplayId() {
                this.bitField0_ &= -524289;
                this.replayId_ = LiveRoom.getDefaultInstance().getReplayId();
                return this;
            }

            public LiveRoomBuilder setReplayUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 1048576;
                    this.replayUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setReplayUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1048576;
                    this.replayUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearReplayUrl() {
                this.bitField0_ &= -1048577;
                this.replayUrl_ = LiveRoom.getDefaultInstance().getReplayUrl();
                return this;
            }

            /**
             * Field 5, bit 16. Setting 0 still marks it present, which satisfies the required
             * check.
             */
            public LiveRoomBuilder setSex(int value) {
                this.bitField0_ |= 16;
                this.sex_ = value;
                return this;
            }

            public LiveRoomBuilder clearSex() {
                this.bitField0_ &= -17;
                this.sex_ = 0;
                return this;
            }

            /**
             * Field 16, bit 32768, required.
             */
            public LiveRoomBuilder setSid(String value) {
                if (value != null) {
                    this.bitField0_ |= 32768;
                    this.sid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setSidBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32768;
                    this.sid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearSid() {
                this.bitField0_ &= -32769;
                this.sid_ = LiveRoom.getDefaultInstance().getSid();
                return this;
            }

            /**
             * Field 17, bit 65536, required.
             */
            public LiveRoomBuilder setSsid(String value) {
                if (value != null) {
                    this.bitField0_ |= 65536;
                    this.ssid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setSsidBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 65536;
                    this.ssid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearSsid() {
                this.bitField0_ &= -65537;
                this.ssid_ = LiveRoom.getDefaultInstance().getSsid();
                return this;
            }

            public LiveRoomBuilder setStreamInfo(String value) {
                if (value != null) {
                    this.bitField0_ |= 4194304;
                    this.streamInfo_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setStreamInfoBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4194304;
                    this.streamInfo_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearStreamInfo() {
                this.bitField0_ &= -4194305;
                this.streamInfo_ = LiveRoom.getDefaultInstance().getStreamInfo();
                return this;
            }

            /**
             * Replaces field 12 outright and sets bit 2048.
             */
            public LiveRoomBuilder setSubscriptLabel(LabelObj value) {
                if (value != null) {
                    this.subscriptLabel_ = value;
                    this.bitField0_ |= 2048;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setSubscriptLabel(LabelObj.LabelObjBuilder builderForValue) {
                this.subscriptLabel_ = builderForValue.buildChecked();
                this.bitField0_ |= 2048;
                return this;
            }

            public LiveRoomBuilder clearSubscriptLabel() {
                this.subscriptLabel_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -2049;
                return this;
            }

            /**
             * Field 7, bit 64, required.
             */
            public LiveRoomBuilder setTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setTitleBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearTitle() {
                this.bitField0_ &= -65;
                this.title_ = LiveRoom.getDefaultInstance().getTitle();
                return this;
            }

            /**
             * Field 8, bit 128, required even when the value is 0.
             */
            public LiveRoomBuilder setType(int value) {
                this.bitField0_ |= 128;
                this.type_ = value;
                return this;
            }

            public LiveRoomBuilder clearType() {
                this.bitField0_ &= -129;
                this.type_ = 0;
                return this;
            }

            /**
             * Field 2, bit 2; optional for isInitialized.
             */
            public LiveRoomBuilder setUid(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.uid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setUidBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.uid_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder clearUid() {
                this.bitField0_ &= -3;
                this.uid_ = LiveRoom.getDefaultInstance().getUid();
                return this;
            }

            public LiveRoomBuilder setUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 8388608;
                    this.url_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LiveRoomBuilder setUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8388608;
                    this.url_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Field 25, bit 1 << 24 = 16777216.
             */
            public LiveRoomBuilder setLiveStatus(int value) {
                this.bitField0_ |= 16777216;
                this.liveStatus_ = value;
                return this;
            }

            /**
             * Field 26, bit 1 << 25 = 33554432.
             */
            public LiveRoomBuilder setFollowStatus(int value) {
                this.bitField0_ |= 33554432;
                this.followStatus_ = value;
                return this;
            }

            /**
             * Field 27, bit 1 << 26 = 67108864.
             */
            public LiveRoomBuilder setFollowTime(long value) {
                this.bitField0_ |= 67108864;
                this.followTime_ = value;
                return this;
            }

            /**
             * Field 28, bit 1 << 27 = 134217728.
             */
            public LiveRoomBuilder setFansNum(long value) {
                this.bitField0_ |= 134217728;
                this.fansNum_ = value;
                return this;
            }

            /**
             * Field 29, bit 1 << 28 = 268435456.
             */
            public LiveRoomBuilder setTimeline(long value) {
                this.bitField0_ |= 268435456;
                this.timeline_ = value;
                return this;
            }

            /**
             * Field 30, bit 1 << 29 = 536870912; null throws before the bit is set.
             */
            public LiveRoomBuilder setIntroduction(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 536870912;
                this.introduction_ = value;
                return this;
            }

            /**
             * Field 31, bit 1 << 30, the highest bit used in bitField0_.
             */
            public LiveRoomBuilder setTrackParam(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1073741824;
                this.trackParam_ = value;
                return this;
            }

            /**
             * Field 32, the first bit of bitField1_ (value 1).
             */
            public LiveRoomBuilder setReplayVideoSize(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 1;
                this.replayVideoSize_ = value;
                return this;
            }

            /**
             * Field 33, bit 2 of bitField1_.
             */
            public LiveRoomBuilder setReplayVideoFormat(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 2;
                this.replayVideoFormat_ = value;
                return this;
            }

            /**
             * Field 34, bit 4 of bitField1_. It replaces any earlier video rather than merging
             * into it.
             */
            public LiveRoomBuilder setVideo(LiveVideo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 4;
                this.video_ = value;
                return this;
            }

            /**
             * Field 35, bit 8 of bitField1_.
             */
            public LiveRoomBuilder setGroupId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 8;
                this.groupId_ = value;
                return this;
            }

            /**
             * Field 36, bit 16 of bitField1_; no null check is needed for an int.
             */
            public LiveRoomBuilder setDuration(int value) {
                this.bitField1_ |= 16;
                this.duration_ = value;
                return this;
            }

            /**
             * Field 37, bit 32 of bitField1_.
             */
            public LiveRoomBuilder setAnnouncement(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 32;
                this.announcement_ = value;
                return this;
            }

            /**
             * Appends in call order and keeps duplicates; the order is preserved through build and
             * serialization.
             */
            public LiveRoomBuilder addOnlineUsers(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.onlineUsers_.add(value);
                return this;
            }

            /**
             * Clears bit 8388608 (mask -8388609) and restores the default instance's value.
             */
            public LiveRoomBuilder clearUrl() {
                this.bitField0_ &= -8388609;
                this.url_ = LiveRoom.getDefaultInstance().getUrl();
                return this;
            }

            @Override
            public LiveRoom getDefaultInstanceForType() {
                return LiveRoom.getDefaultInstance();
            }

            /**
             * Unlike LiveRoom.getAvatar, this caches the decoded String whether or not the bytes
             * are valid UTF-8; from then on the field holds that String.
             */
            public String getAvatar() {
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.avatar_ = s;
                return s;
            }

            /**
             * Encodes a String once and keeps the ByteString, so buildUnchecked hands that form on
             * to the message.
             */
            public ByteString getAvatarBytes() {
                Object ref = this.avatar_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.avatar_ = b;
                return b;
            }

            public String getCoverImg() {
                Object ref = this.coverImg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.coverImg_ = s;
                return s;
            }

            public ByteString getCoverImgBytes() {
                Object ref = this.coverImg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.coverImg_ = b;
                return b;
            }

            public String getCpUid() {
                Object ref = this.cpUid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.cpUid_ = s;
                return s;
            }

            public ByteString getCpUidBytes() {
                Object ref = this.cpUid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.cpUid_ = b;
                return b;
            }

            public String getLat() {
                Object ref = this.lat_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.lat_ = s;
                return s;
            }

            public ByteString getLatBytes() {
                Object ref = this.lat_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lat_ = b;
                return b;
            }

            public String getLivePlayId() {
                Object ref = this.livePlayId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.livePlayId_ = s;
                return s;
            }

            public ByteString getLivePlayIdBytes() {
                Object ref = this.livePlayId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.livePlayId_ = b;
                return b;
            }

            /**
             * Returns the stored long, 0 if never set.
             */
            public long getLivePlayTime() {
                return this.livePlayTime_;
            }

            /**
             * Never null; the default instance until a label is set or merged.
             */
            public LabelObj getLiveRoomLabel() {
                return this.liveRoomLabel_;
            }

            public String getLng() {
                Object ref = this.lng_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.lng_ = s;
                return s;
            }

            public ByteString getLngBytes() {
                Object ref = this.lng_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lng_ = b;
                return b;
            }

            public String getLocationId() {
                Object ref = this.locationId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.locationId_ = s;
                return s;
            }

            public ByteString getLocationIdBytes() {
                Object ref = this.locationId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.locationId_ = b;
                return b;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.name_ = s;
                return s;
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            public LabelObj getOperationLabel() {
                return this.operationLabel_;
            }

            public long getPopularity() {
                return this.popularity_;
            }

            public int getReplayCount() {
                return this.replayCount_;
            }

            public String getReplayId() {
                Object ref = this.replayId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.replayId_ = s;
                return s;
            }

            public ByteString getReplayIdBytes() {
                Object ref = this.replayId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.replayId_ = b;
                return b;
            }

            public String getReplayUrl() {
                Object ref = this.replayUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.replayUrl_ = s;
                return s;
            }

            public ByteString getReplayUrlBytes() {
                Object ref = this.replayUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.replayUrl_ = b;
                return b;
            }

            /**
             * The stored int, 0 when unset; hasSex tells the two apart.
             */
            public int getSex() {
                return this.sex_;
            }

            public String getSid() {
                Object ref = this.sid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sid_ = s;
                return s;
            }

            public ByteString getSidBytes() {
                Object ref = this.sid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sid_ = b;
                return b;
            }

            public String getSsid() {
                Object ref = this.ssid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.ssid_ = s;
                return s;
            }

            public ByteString getSsidBytes() {
                Object ref = this.ssid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ssid_ = b;
                return b;
            }

            public String getStreamInfo() {
                Object ref = this.streamInfo_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.streamInfo_ = s;
                return s;
            }

            public ByteString getStreamInfoBytes() {
                Object ref = this.streamInfo_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.streamInfo_ = b;
                return b;
            }

            public LabelObj getSubscriptLabel() {
                return this.subscriptLabel_;
            }

            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            public int getType() {
                return this.type_;
            }

            public String getUid() {
                Object ref = this.uid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.uid_ = s;
                return s;
            }

            public ByteString getUidBytes() {
                Object ref = this.uid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uid_ = b;
                return b;
            }

            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.url_ = s;
                return s;
            }

            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }

            /**
             * Reads the builder's own bit word, not the built message's; the bit values match
             * LiveRoom's.
             */
            public boolean hasAvatar() {
                return (this.bitField0_ & 32) == 32;
            }

            public boolean hasCoverImg() {
                return (this.bitField0_ & 256) == 256;
            }

            public boolean hasCpUid() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean hasLat() {
                return (this.bitField0_ & 16384) == 16384;
            }

            public boolean hasLivePlayId() {
                return (this.bitField0_ & 131072) == 131072;
            }

            public boolean hasLivePlayTime() {
                return (this.bitField0_ & 262144) == 262144;
            }

            public boolean hasLiveRoomLabel() {
                return (this.bitField0_ & 1024) == 1024;
            }

            public boolean hasLng() {
                return (this.bitField0_ & 8192) == 8192;
            }

            public boolean hasLocationId() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean hasName() {
                return (this.bitField0_ & 8) == 8;
            }

            public boolean hasOperationLabel() {
                return (this.bitField0_ & 512) == 512;
            }

            public boolean hasPopularity() {
                return (this.bitField0_ & 4096) == 4096;
            }

            public boolean hasReplayCount() {
                return (this.bitField0_ & 2097152) == 2097152;
            }

            public boolean hasReplayId() {
                return (this.bitField0_ & 524288) == 524288;
            }

            public boolean hasReplayUrl() {
                return (this.bitField0_ & 1048576) == 1048576;
            }

            public boolean hasSex() {
                return (this.bitField0_ & 16) == 16;
            }

            public boolean hasSid() {
                return (this.bitField0_ & 32768) == 32768;
            }

            public boolean hasSsid() {
                return (this.bitField0_ & 65536) == 65536;
            }

            public boolean hasStreamInfo() {
                return (this.bitField0_ & 4194304) == 4194304;
            }

            public boolean hasSubscriptLabel() {
                return (this.bitField0_ & 2048) == 2048;
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 64) == 64;
            }

            public boolean hasType() {
                return (this.bitField0_ & 128) == 128;
            }

            public boolean hasUid() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 8388608) == 8388608;
            }

            /**
             * The same checks as LiveRoom.isInitialized, recomputed on each call because the
             * builder can still change.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasLocationId()) {
                    return false;
                }
                if (!hasCpUid()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasSex()) {
                    return false;
                }
                if (!hasAvatar()) {
                    return false;
                }
                if (!hasTitle()) {
                    return false;
                }
                if (!hasType()) {
                    return false;
                }
                if (!hasCoverImg()) {
                    return false;
                }
                if (!hasSid()) {
                    return false;
                }
                if (!hasSsid()) {
                    return false;
                }
                // A label counts only when present; an absent label never blocks the build.
                if (hasOperationLabel() && !getOperationLabel().isInitialized()) {
                    return false;
                }
                if (hasLiveRoomLabel() && !getLiveRoomLabel().isInitialized()) {
                    return false;
                }
                if (!hasSubscriptLabel() || getSubscriptLabel().isInitialized()) {
                    return true;
                }
                return false;
            }

            /**
             * Parses a complete LiveRoom from the stream and merges it in. On a parse error, the
             * partial message attached by the parsing constructor is merged before the exception
             * is rethrown, so fields read before the bad input stay in this builder.
             */
            @Override
            public LiveRoomBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LiveRoom parsedMessage = null;
                LiveRoom result;
                try {
                    try {
                        result = LiveRoom.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Keep whatever was parsed before the failure
                        parsedMessage = (LiveRoom) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeLiveRoom(parsedMessage);
                    }
                    throw t;
                }
                // Merged only on success; the failure path has already merged the partial message
                // above.
                if (result != null) {
                    mergeLiveRoom(result);
                }
                return this;
            }

            /**
             * Copies every field present in other, overwriting this builder's value; absent fields
             * keep theirs. Labels merge field by field, online users are appended, and the default
             * instance returns at once because nothing in it is set. String fields are copied in
             * whichever form other holds.
             */
            public LiveRoomBuilder mergeLiveRoom(LiveRoom other) {
                if (other == LiveRoom.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLocationId()) {
                    this.bitField0_ |= 1;
                    this.locationId_ = other.locationId_;
                }
                if (other.hasUid()) {
                    this.bitField0_ |= 2;
                    this.uid_ = other.uid_;
                }
                if (other.hasCpUid()) {
                    this.bitField0_ |= 4;
                    this.cpUid_ = other.cpUid_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 8;
                    this.name_ = other.name_;
                }
                // Scalar fields go through their setters, which set the same presence bits as the
                // direct assignments used for strings.
                if (other.hasSex()) {
                    setSex(other.getSex());
                }
                if (other.hasAvatar()) {
                    this.bitField0_ |= 32;
                    this.avatar_ = other.avatar_;
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 64;
                    this.title_ = other.title_;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCoverImg()) {
                    this.bitField0_ |= 256;
                    this.coverImg_ = other.coverImg_;
                }
                // Labels are merged rather than replaced; see mergeOperationLabel.
                if (other.hasOperationLabel()) {
                    mergeOperationLabel(other.getOperationLabel());
                }
                if (other.hasLiveRoomLabel()) {
                    mergeLiveRoomLabel(other.getLiveRoomLabel());
                }
                if (other.hasSubscriptLabel()) {
                    mergeSubscriptLabel(other.getSubscriptLabel());
                }
                if (other.hasPopularity()) {
                    setPopularity(other.getPopularity());
                }
                if (other.hasLng()) {
                    this.bitField0_ |= 8192;
                    this.lng_ = other.lng_;
                }
                if (other.hasLat()) {
                    this.bitField0_ |= 16384;
                    this.lat_ = other.lat_;
                }
                if (other.hasSid()) {
                    this.bitField0_ |= 32768;
                    this.sid_ = other.sid_;
                }
                if (other.hasSsid()) {
                    this.bitField0_ |= 65536;
                    this.ssid_ = other.ssid_;
                }
                if (other.hasLivePlayId()) {
                    this.bitField0_ |= 131072;
                    this.livePlayId_ = other.livePlayId_;
                }
                if (other.hasLivePlayTime()) {
                    setLivePlayTime(other.getLivePlayTime());
                }
                if (other.hasReplayId()) {
                    this.bitField0_ |= 524288;
                    this.replayId_ = other.replayId_;
                }
                if (other.hasReplayUrl()) {
                    this.bitField0_ |= 1048576;
                    this.replayUrl_ = other.replayUrl_;
                }
                if (other.hasReplayCount()) {
                    setReplayCount(other.getReplayCount());
                }
                if (other.hasStreamInfo()) {
                    this.bitField0_ |= 4194304;
                    this.streamInfo_ = other.streamInfo_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 8388608;
                    this.url_ = other.url_;
                }
                // Fields 25 onward are tested on other's raw bits: liveStatus is 1 << 24 =
                // 16777216.
                if ((other.bitField0_ & 16777216) == 16777216) {
                    setLiveStatus(other.liveStatus_);
                }
                if ((other.bitField0_ & 33554432) == 33554432) {
                    setFollowStatus(other.followStatus_);
                }
                if ((other.bitField0_ & 67108864) == 67108864) {
                    setFollowTime(other.followTime_);
                }
                if ((other.bitField0_ & 134217728) == 134217728) {
                    setFansNum(other.fansNum_);
                }
                if ((other.bitField0_ & 268435456) == 268435456) {
                    setTimeline(other.timeline_);
                }
                if ((other.bitField0_ & 536870912) == 536870912) {
                    this.bitField0_ |= 536870912;
                    this.introduction_ = other.introduction_;
                }
                if ((other.bitField0_ & 1073741824) == 1073741824) {
                    this.bitField0_ |= 1073741824;
                    this.trackParam_ = other.trackParam_;
                }
                // Fields 32 and up are read from other.bitField1_ at bit (number - 32).
                if ((other.bitField1_ & 1) == 1) {
                    this.bitField1_ |= 1;
                    this.replayVideoSize_ = other.replayVideoSize_;
                }
                if ((other.bitField1_ & 2) == 2) {
                    this.bitField1_ |= 2;
                    this.replayVideoFormat_ = other.replayVideoFormat_;
                }
                // Through setVideo, so the video replaces any current one rather than merging with
                // it.
                if ((other.bitField1_ & 4) == 4) {
                    setVideo(other.video_);
                }
                if ((other.bitField1_ & 8) == 8) {
                    this.bitField1_ |= 8;
                    this.groupId_ = other.groupId_;
                }
                if ((other.bitField1_ & 16) == 16) {
                    setDuration(other.duration_);
                }
                if ((other.bitField1_ & 32) == 32) {
                    this.bitField1_ |= 32;
                    this.announcement_ = other.announcement_;
                }
                // Appends other's users after this builder's own; merging the same message twice
                // lists each user twice.
                this.onlineUsers_.addAll(other.onlineUsers_);
                return this;
            }

            /**
             * If no label is set, or the current one is the default instance, takes value
             * outright; otherwise merges value's present fields over the current label. For
             * example, current {name A, colour red} merged with {name B} gives {name B, colour
             * red}. The presence bit is set either way.
             */
            public LiveRoomBuilder mergeLiveRoomLabel(LabelObj value) {
                if ((this.bitField0_ & 1024) != 1024 || this.liveRoomLabel_ == LabelObj.getDefaultInstance()) {
                    this.liveRoomLabel_ = value;
                } else {
                    this.liveRoomLabel_ = LabelObj.newBuilder(this.liveRoomLabel_).mergeLabelObj(value).buildUnchecked();
                }
                this.bitField0_ |= 1024;
                return this;
            }

            /**
             * Same rule as mergeLiveRoomLabel, for field 10 and bit 512.
             */
            public LiveRoomBuilder mergeOperationLabel(LabelObj value) {
                if ((this.bitField0_ & 512) != 512 || this.operationLabel_ == LabelObj.getDefaultInstance()) {
                    this.operationLabel_ = value;
                } else {
                    this.operationLabel_ = LabelObj.newBuilder(this.operationLabel_).mergeLabelObj(value).buildUnchecked();
                }
                this.bitField0_ |= 512;
                return this;
            }

            /**
             * Same rule as mergeLiveRoomLabel, for field 12 and bit 2048.
             */
            public LiveRoomBuilder mergeSubscriptLabel(LabelObj value) {
                if ((this.bitField0_ & 2048) != 2048 || this.subscriptLabel_ == LabelObj.getDefaultInstance()) {
                    this.subscriptLabel_ = value;
                } else {
                    this.subscriptLabel_ = LabelObj.newBuilder(this.subscriptLabel_).mergeLabelObj(value).buildUnchecked();
                }
                this.bitField0_ |= 2048;
                return this;
            }

            /**
             * Takes a snapshot through buildUnchecked, then a fresh builder merges it. The clone
             * ends up with its own user list, so adding to one does not affect the other.
             */
            @Override
            public LiveRoomBuilder clone() {
                return newBuilderInstance().mergeLiveRoom(buildUnchecked());
            }

            /**
             * Casts the argument, so passing any message other than a LiveRoom throws
             * ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessage) {
                return mergeLiveRoom((LiveRoom) generatedMessage);
            }

            /**
             * Throws the base class's uninitialized-message exception when a required field is
             * missing, such as a builder with everything set except ssid.
             */
            public LiveRoom buildChecked() {
                LiveRoom result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies each field and its bit into a new LiveRoom without checking required fields.
             * Values are copied even when the bit is clear, so an absent field carries its
             * default. bitField0_ is rebuilt bit by bit for fields 1 to 31, while bitField1_ is
             * copied whole.
             */
            public LiveRoom buildUnchecked() {
                LiveRoom result = new LiveRoom(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    // The first present bit starts the new word; the remaining bits are ORed in
                    // below.
                    to_bitField0_ = 0 | 1;
                }
                result.locationId_ = this.locationId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.uid_ = this.uid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.cpUid_ = this.cpUid_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.sex_ = this.sex_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.avatar_ = this.avatar_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.title_ = this.title_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.coverImg_ = this.coverImg_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.operationLabel_ = this.operationLabel_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.liveRoomLabel_ = this.liveRoomLabel_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.subscriptLabel_ = this.subscriptLabel_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 4096;
                }
                result.popularity_ = this.popularity_;
                if ((from_bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 8192;
                }
                result.lng_ = this.lng_;
                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 16384;
                }
                result.lat_ = this.lat_;
                if ((from_bitField0_ & 32768) == 32768) {
                    to_bitField0_ |= 32768;
                }
                result.sid_ = this.sid_;
                if ((from_bitField0_ & 65536) == 65536) {
                    to_bitField0_ |= 65536;
                }
                result.ssid_ = this.ssid_;
                if ((from_bitField0_ & 131072) == 131072) {
                    to_bitField0_ |= 131072;
                }
                result.livePlayId_ = this.livePlayId_;
                if ((from_bitField0_ & 262144) == 262144) {
                    to_bitField0_ |= 262144;
                }
                result.livePlayTime_ = this.livePlayTime_;
                if ((from_bitField0_ & 524288) == 524288) {
                    to_bitField0_ |= 524288;
                }
                result.replayId_ = this.replayId_;
                if ((from_bitField0_ & 1048576) == 1048576) {
                    to_bitField0_ |= 1048576;
                }
                result.replayUrl_ = this.replayUrl_;
                if ((from_bitField0_ & 2097152) == 2097152) {
                    to_bitField0_ |= 2097152;
                }
                result.replayCount_ = this.replayCount_;
                if ((from_bitField0_ & 4194304) == 4194304) {
                    to_bitField0_ |= 4194304;
                }
                result.streamInfo_ = this.streamInfo_;
                if ((from_bitField0_ & 8388608) == 8388608) {
                    to_bitField0_ |= 8388608;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 16777216) == 16777216) {
                    to_bitField0_ |= 16777216;
                }
                result.liveStatus_ = this.liveStatus_;
                if ((from_bitField0_ & 33554432) == 33554432) {
                    to_bitField0_ |= 33554432;
                }
                result.followStatus_ = this.followStatus_;
                if ((from_bitField0_ & 67108864) == 67108864) {
                    to_bitField0_ |= 67108864;
                }
                result.followTime_ = this.followTime_;
                if ((from_bitField0_ & 134217728) == 134217728) {
                    to_bitField0_ |= 134217728;
                }
                result.fansNum_ = this.fansNum_;
                if ((from_bitField0_ & 268435456) == 268435456) {
                    to_bitField0_ |= 268435456;
                }
                result.timeline_ = this.timeline_;
                if ((from_bitField0_ & 536870912) == 536870912) {
                    to_bitField0_ |= 536870912;
                }
                result.introduction_ = this.introduction_;
                if ((from_bitField0_ & 1073741824) == 1073741824) {
                    to_bitField0_ |= 1073741824;
                }
                result.trackParam_ = this.trackParam_;
                result.replayVideoSize_ = this.replayVideoSize_;
                result.replayVideoFormat_ = this.replayVideoFormat_;
                result.video_ = this.video_;
                result.groupId_ = this.groupId_;
                result.duration_ = this.duration_;
                result.announcement_ = this.announcement_;
                // The list is copied so that later addOnlineUsers calls on this builder do not
                // reach the built message.
                result.onlineUsers_ = new ArrayList<>(this.onlineUsers_);
                result.bitField1_ = this.bitField1_;
                // Assigned last, after all values are in place; the message's memo fields were
                // already set to -1 by the builder constructor.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Same as buildChecked: fails if any required field is absent.
             */
            @Override
            public LiveRoom build() {
                return buildChecked();
            }

            /**
             * Same as buildUnchecked: no required-field check, which suits partial or intermediate
             * messages.
             */
            @Override
            public LiveRoom buildPartial() {
                return buildUnchecked();
            }
        }
    }

    /**
     * One stream of a room: videoType 1 smooth, 2 HD, 3 UHD (LiveListInfo.FLV_*) and its url.
     */
    public static final class FlvInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
        /**
         * Field 1 is a varint, tag 1 * 8 = 8; field 2 is length-delimited, tag 2 * 8 + 2 = 18.
         */
        public static final int VIDEOTYPE_FIELD_NUMBER = 1;
        public static final int VIDEOURL_FIELD_NUMBER = 2;
        /**
         * Used by LiveVideo's parser for each stream record; builds the message directly from the
         * stream.
         */
        public static Parser<FlvInfo> PARSER = new AbstractParser() {
            @Override
            public FlvInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FlvInfo(input, extensionRegistry);
            }
        };
        /**
         * Created by the no-argument constructor, so the field initializers give it videoType 0,
         * the empty default url and no presence bits.
         */
        private static final FlvInfo defaultInstance = new FlvInfo();
        /**
         * Bit 1 marks videoType as present and bit 2 marks videoUrl.
         */
        private int bitField0_;
        private int videoType_;
        private Object videoUrl_ = "";
        /**
         * -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        private FlvInfo() {
        }

        /**
         * The field initializers run before this body, so fields start at their defaults. Each
         * recognized tag overwrites, so a repeated field keeps its last value. An error attaches
         * the partly read message to the exception.
         */
        private FlvInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0_ |= 1;
                        this.videoType_ = input.readInt32();
                    } else if (tag == 18) {
                        this.bitField0_ |= 2;
                        this.videoUrl_ = input.readBytes();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
            makeExtensionsImmutable();
        }

        public static FlvInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static FlvInfoBuilder newBuilder() {
            return new FlvInfoBuilder();
        }

        public int getVideoType() {
            return this.videoType_;
        }

        /**
         * Returns the cached String, or decodes the bytes and caches the String only when they are
         * valid UTF-8.
         */
        public String getVideoUrl() {
            Object ref = this.videoUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.videoUrl_ = s;
            }
            return s;
        }

        /**
         * Converts on every call without caching; used only for sizing and writing.
         */
        private ByteString getVideoUrlBytes() {
            Object ref = this.videoUrl_;
            return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
        }

        @Override
        public FlvInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<FlvInfo> getParserForType() {
            return PARSER;
        }

        /**
         * No field is required, so any FlvInfo counts as complete and parseFrom never rejects it
         * on that ground.
         */
        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * Example: videoType 2 and a 20-byte url give (1 + 1) + (1 + 1 + 20) = 24. The result is
         * cached.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.videoType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getVideoUrlBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes the same fields, in the same order, as getSerializedSize counts them.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.videoType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getVideoUrlBytes());
            }
        }

        @Override
        public FlvInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a new builder holding this message's present fields.
         */
        @Override
        public FlvInfoBuilder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Holds the fields and bits; build copies them into a new FlvInfo with no checks.
         */
        public static final class FlvInfoBuilder extends GeneratedMessageLite.Builder {
            private int bitField0_;
            private int videoType_;
            private Object videoUrl_ = "";

            private FlvInfoBuilder() {
            }

            /**
             * Any int is accepted; the class comment lists the values it expects.
             */
            public FlvInfoBuilder setVideoType(int value) {
                this.bitField0_ |= 1;
                this.videoType_ = value;
                return this;
            }

            /**
             * Null is rejected before the bit is set.
             */
            public FlvInfoBuilder setVideoUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.videoUrl_ = value;
                return this;
            }

            /**
             * Resets the bits and both values in place.
             */
            @Override
            public FlvInfoBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.videoType_ = 0;
                this.videoUrl_ = "";
                return this;
            }

            /**
             * Copies through buildPartial, so the clone and the original no longer share state.
             */
            @Override
            public FlvInfoBuilder clone() {
                return newBuilder().mergeFrom(buildPartial());
            }

            @Override
            public FlvInfo getDefaultInstanceForType() {
                return FlvInfo.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            /**
             * Copies only the fields present in the message; videoUrl is copied in its stored
             * form.
             */
            @Override
            public FlvInfoBuilder mergeFrom(GeneratedMessageLite message) {
                FlvInfo other = (FlvInfo) message;
                if ((other.bitField0_ & 1) == 1) {
                    setVideoType(other.videoType_);
                }
                if ((other.bitField0_ & 2) == 2) {
                    this.bitField0_ |= 2;
                    this.videoUrl_ = other.videoUrl_;
                }
                return this;
            }

            /**
             * On a parse error the partial message is merged in, then the exception is rethrown.
             */
            @Override
            public FlvInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                try {
                    return mergeFrom(FlvInfo.PARSER.parsePartialFrom(input, extensionRegistry));
                } catch (InvalidProtocolBufferException e) {
                    FlvInfo partial = (FlvInfo) e.getUnfinishedMessage();
                    if (partial != null) {
                        mergeFrom(partial);
                    }
                    throw e;
                }
            }

            /**
             * The same as buildPartial, since there is nothing required to check.
             */
            @Override
            public FlvInfo build() {
                return buildPartial();
            }

            /**
             * Copies the bits and values into a new FlvInfo, whose size cache starts at -1 through
             * the field initializer.
             */
            @Override
            public FlvInfo buildPartial() {
                FlvInfo result = new FlvInfo();
                result.bitField0_ = this.bitField0_;
                result.videoType_ = this.videoType_;
                result.videoUrl_ = this.videoUrl_;
                return result;
            }
        }
    }

    /**
     * One of a room's online users, listed in LiveRoom's onlineUsers (field 38): uid, nickName,
     * avatar and level are fields 1 to 4.
     */
    public static final class UserInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
        /**
         * Used by LiveRoom's parser for each field-38 record.
         */
        public static Parser<UserInfo> PARSER = new AbstractParser() {
            @Override
            public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserInfo(input, extensionRegistry);
            }
        };
        /**
         * Created with its field initializers: empty strings, level 0 and no bits set.
         */
        private static final UserInfo defaultInstance = new UserInfo();
        /**
         * Bit 1 is uid, 2 nickName, 4 avatar and 8 level.
         */
        private int bitField0_;
        private Object uid_ = "";
        private Object nickName_ = "";
        private Object avatar_ = "";
        private int level_;
        private int memoizedSerializedSize = -1;

        private UserInfo() {
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3, length-delimited (n * 8 + 2); 32 is field 4 as a
         * varint (4 * 8). A repeated field keeps its last value.
         */
        private UserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.bitField0_ |= 1;
                        this.uid_ = input.readBytes();
                    } else if (tag == 18) {
                        this.bitField0_ |= 2;
                        this.nickName_ = input.readBytes();
                    } else if (tag == 26) {
                        this.bitField0_ |= 4;
                        this.avatar_ = input.readBytes();
                    } else if (tag == 32) {
                        this.bitField0_ |= 8;
                        this.level_ = input.readInt32();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
            makeExtensionsImmutable();
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static UserInfoBuilder newBuilder() {
            return new UserInfoBuilder();
        }

        /**
         * Decodes through LiveRoom.stringOf on every call, with no caching.
         */
        public String getUid() {
            return LiveRoom.stringOf(this.uid_);
        }

        public String getNickName() {
            return LiveRoom.stringOf(this.nickName_);
        }

        public String getAvatar() {
            return LiveRoom.stringOf(this.avatar_);
        }

        public int getLevel() {
            return this.level_;
        }

        @Override
        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        /**
         * No field is required, so every UserInfo counts as complete.
         */
        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * Example: an 8-byte uid and level 5 give (1 + 1 + 8) + (1 + 1) = 12. The value is cached.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, LiveRoom.bytesOf(this.uid_));
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, LiveRoom.bytesOf(this.nickName_));
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, LiveRoom.bytesOf(this.avatar_));
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.level_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Uses LiveRoom.bytesOf for each string field, encoding again on every write.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, LiveRoom.bytesOf(this.uid_));
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, LiveRoom.bytesOf(this.nickName_));
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, LiveRoom.bytesOf(this.avatar_));
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.level_);
            }
        }

        @Override
        public UserInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A new builder that holds this message's present fields.
         */
        @Override
        public UserInfoBuilder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Keeps a private UserInfo as scratch storage, and the setters write straight into it.
         * buildPartial copies into a new UserInfo, so a built message is never changed by later
         * setter calls.
         */
        public static final class UserInfoBuilder extends GeneratedMessageLite.Builder {
            /**
             * Scratch message, replaced by clear and never handed out directly.
             */
            private UserInfo result = new UserInfo();

            private UserInfoBuilder() {
            }

            public UserInfoBuilder setUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.result.bitField0_ |= 1;
                this.result.uid_ = value;
                return this;
            }

            public UserInfoBuilder setNickName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.result.bitField0_ |= 2;
                this.result.nickName_ = value;
                return this;
            }

            public UserInfoBuilder setAvatar(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.result.bitField0_ |= 4;
                this.result.avatar_ = value;
                return this;
            }

            public UserInfoBuilder setLevel(int value) {
                this.result.bitField0_ |= 8;
                this.result.level_ = value;
                return this;
            }

            /**
             * Replaces the scratch message instead of resetting each field.
             */
            @Override
            public UserInfoBuilder clear() {
                super.clear();
                this.result = new UserInfo();
                return this;
            }

            @Override
            public UserInfoBuilder clone() {
                return newBuilder().mergeFrom(buildPartial());
            }

            @Override
            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            /**
             * Goes through the public setters, which means a ByteString value is decoded to a
             * String through the getters before it is stored.
             */
            @Override
            public UserInfoBuilder mergeFrom(GeneratedMessageLite message) {
                UserInfo other = (UserInfo) message;
                if ((other.bitField0_ & 1) == 1) {
                    setUid(other.getUid());
                }
                if ((other.bitField0_ & 2) == 2) {
                    setNickName(other.getNickName());
                }
                if ((other.bitField0_ & 4) == 4) {
                    setAvatar(other.getAvatar());
                }
                if ((other.bitField0_ & 8) == 8) {
                    setLevel(other.level_);
                }
                return this;
            }

            /**
             * On a parse error, merges the partial message and then rethrows.
             */
            @Override
            public UserInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                try {
                    return mergeFrom(UserInfo.PARSER.parsePartialFrom(input, extensionRegistry));
                } catch (InvalidProtocolBufferException e) {
                    UserInfo partial = (UserInfo) e.getUnfinishedMessage();
                    if (partial != null) {
                        mergeFrom(partial);
                    }
                    throw e;
                }
            }

            /**
             * The same as buildPartial; nothing is required.
             */
            @Override
            public UserInfo build() {
                return buildPartial();
            }

            /**
             * Copies all four values and the bit word into a fresh message.
             */
            @Override
            public UserInfo buildPartial() {
                UserInfo built = new UserInfo();
                built.bitField0_ = this.result.bitField0_;
                built.uid_ = this.result.uid_;
                built.nickName_ = this.result.nickName_;
                built.avatar_ = this.result.avatar_;
                built.level_ = this.result.level_;
                return built;
            }
        }
    }

    /**
     * A room's streams: flv (field 1) lists one FlvInfo a quality.
     */
    public static final class LiveVideo extends GeneratedMessageLite implements MessageLiteOrBuilder {
        /**
         * Repeated length-delimited field: tag 1 * 8 + 2 = 10, one record per stream.
         */
        public static final int FLV_FIELD_NUMBER = 1;
        public static Parser<LiveVideo> PARSER = new AbstractParser() {
            @Override
            public LiveVideo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LiveVideo(input, extensionRegistry);
            }
        };
        private static final LiveVideo defaultInstance = new LiveVideo();
        /**
         * Never null: the immutable empty list by default, or an unmodifiable list after parsing
         * or building.
         */
        private List<FlvInfo> flv_ = Collections.emptyList();
        private int memoizedSerializedSize = -1;

        private LiveVideo() {
        }

        /**
         * Collects entries in a local list. The finally block publishes it as unmodifiable even
         * when parsing fails, so the unfinished message attached to the exception holds the
         * entries read so far.
         */
        private LiveVideo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            List<FlvInfo> flv = new ArrayList<>();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Each tag-10 record is one FlvInfo, appended in wire order.
                        flv.add(input.readMessage(FlvInfo.PARSER, extensionRegistry));
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.flv_ = Collections.unmodifiableList(flv);
                makeExtensionsImmutable();
            }
        }

        public static LiveVideo getDefaultInstance() {
            return defaultInstance;
        }

        public static LiveVideoBuilder newBuilder() {
            return new LiveVideoBuilder();
        }

        /**
         * Returns the unmodifiable list itself, so callers cannot add to it.
         */
        public List<FlvInfo> getFlvList() {
            return this.flv_;
        }

        @Override
        public LiveVideo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<LiveVideo> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * Example: two streams of 10 and 30 bytes cost (1 + 1 + 10) + (1 + 1 + 30) = 44. An empty
         * list costs 0.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (FlvInfo info : this.flv_) {
                size += CodedOutputStream.computeMessageSize(1, info);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes each stream in list order, one field-1 record each, matching getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (FlvInfo info : this.flv_) {
                output.writeMessage(1, info);
            }
        }

        @Override
        public LiveVideoBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public LiveVideoBuilder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Collects streams in its own list; buildPartial copies them out.
         */
        public static final class LiveVideoBuilder extends GeneratedMessageLite.Builder {
            /**
             * Final, and emptied in place by clear.
             */
            private final List<FlvInfo> flv_ = new ArrayList<>();

            private LiveVideoBuilder() {
            }

            /**
             * Rejects null; duplicates and order are kept.
             */
            public LiveVideoBuilder addFlv(FlvInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.flv_.add(value);
                return this;
            }

            @Override
            public LiveVideoBuilder clear() {
                super.clear();
                this.flv_.clear();
                return this;
            }

            @Override
            public LiveVideoBuilder clone() {
                return newBuilder().mergeFrom(buildPartial());
            }

            @Override
            public LiveVideo getDefaultInstanceForType() {
                return LiveVideo.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            /**
             * Appends the given message's streams after the current ones.
             */
            @Override
            public LiveVideoBuilder mergeFrom(GeneratedMessageLite message) {
                this.flv_.addAll(((LiveVideo) message).flv_);
                return this;
            }

            /**
             * On a parse error, merges the streams read so far and then rethrows.
             */
            @Override
            public LiveVideoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                try {
                    return mergeFrom(LiveVideo.PARSER.parsePartialFrom(input, extensionRegistry));
                } catch (InvalidProtocolBufferException e) {
                    LiveVideo partial = (LiveVideo) e.getUnfinishedMessage();
                    if (partial != null) {
                        mergeFrom(partial);
                    }
                    throw e;
                }
            }

            @Override
            public LiveVideo build() {
                return buildPartial();
            }

            /**
             * Copies into a fresh unmodifiable list, so later addFlv calls leave the built message
             * unchanged.
             */
            @Override
            public LiveVideo buildPartial() {
                LiveVideo result = new LiveVideo();
                result.flv_ = Collections.unmodifiableList(new ArrayList<>(this.flv_));
                return result;
            }
        }
    }

    /**
     * Read-only view shared by LabelObj and its builder: name and colour, each in String and
     * ByteString form, plus has-methods.
     */
    public interface LabelObjOrBuilder extends MessageLiteOrBuilder {
        String getColour();

        ByteString getColourBytes();

        String getName();

        ByteString getNameBytes();

        boolean hasColour();

        boolean hasName();
    }

    /**
     * A label with a required name (field 1, tag 10) and an optional colour (field 2, tag 18).
     * LiveRoom carries three of these, and an incomplete one makes the whole room fail
     * isInitialized.
     */
    public static final class LabelObj extends GeneratedMessageLite implements LabelObjOrBuilder {
        public static final int COLOUR_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 1;
        public static Parser<LabelObj> PARSER = new AbstractParser() {
            @Override
            public LabelObj parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LabelObj(input, extensionRegistry);
            }
        };
        /**
         * Filled by the static block; LiveRoom's initFields and clear methods refer to it.
         */
        private static final LabelObj defaultInstance = new LabelObj(true);
        private static final long serialVersionUID = 0;
        /**
         * Bit 1 is name and bit 2 is colour.
         */
        private int bitField0_;
        private Object colour_;
        private Object name_;
        /**
         * -1 not yet computed, 0 no name, 1 complete.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used only by buildUnchecked, which sets every field afterwards.
         */
        private LabelObj(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private LabelObj(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Starts from defaults and overwrites each field as its tag arrives. Errors attach the
         * partly read label to the exception.
         */
        private LabelObj(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            // Reads tagged fields until the end of input or a field that cannot be skipped
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bitField0_ |= 1;
                            this.name_ = input.readBytes();
                        } else if (tag != 18) {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 2;
                            this.colour_ = input.readBytes();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // Runs on the exception path before the error is rethrown, as the normal path
                    // does after the loop.
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            makeExtensionsImmutable();
        }

        public static LabelObj getDefaultInstance() {
            return defaultInstance;
        }

        public static LabelObjBuilder newBuilder() {
            return LabelObjBuilder.newBuilderInstance();
        }

        /**
         * Copies the prototype's present fields; the default instance gives an empty builder.
         */
        public static LabelObjBuilder newBuilder(LabelObj prototype) {
            return newBuilder().mergeLabelObj(prototype);
        }

        public static LabelObj parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LabelObj parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LabelObj parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LabelObj parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LabelObj parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LabelObj parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LabelObj parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LabelObj parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LabelObj parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LabelObj parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Defaults with no bits set, so an unset label reports no name.
         */
        private void initFields() {
            this.name_ = "";
            this.colour_ = "";
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public LabelObjBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public LabelObjBuilder toBuilder() {
            return newBuilder(this);
        }

        public LabelObj getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns the cached String, or decodes the bytes and caches only valid UTF-8.
         */
        public String getColour() {
            Object ref = this.colour_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.colour_ = s;
            }
            return s;
        }

        /**
         * Caches the encoded form; getSerializedSize and writeTo read through here.
         */
        public ByteString getColourBytes() {
            Object ref = this.colour_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.colour_ = b;
            return b;
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        public Parser<LabelObj> getParserForType() {
            return PARSER;
        }

        /**
         * Example: the name Hot (3 bytes) costs 1 + 1 + 3 = 5; a colour adds its own tag, length
         * and bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getColourBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public boolean hasColour() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasName() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Only name is required; an empty name set explicitly still counts. The result is cached.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes name and then colour, matching getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getColourBytes());
            }
        }

        /**
         * Holds its own fields and bits; buildUnchecked copies them into a new LabelObj.
         */
        public static final class LabelObjBuilder extends GeneratedMessageLite.Builder implements LabelObjOrBuilder {
            private Object colour_ = "";
            private int bitField0_;
            private Object name_ = "";

            private LabelObjBuilder() {
                maybeForceBuilderInitialization();
            }

            private static LabelObjBuilder newBuilderInstance() {
                return new LabelObjBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets both fields and drops bits 1 and 2 (masks -2 and -3).
             */
            @Override
            public LabelObjBuilder clear() {
                super.clear();
                this.name_ = "";
                this.bitField0_ &= -2;
                this.colour_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Field 2, bit 2; null throws before anything changes.
             */
            public LabelObjBuilder setColour(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.colour_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LabelObjBuilder setColourBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.colour_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Drops bit 2 (mask -3) and restores the default colour.
             */
            public LabelObjBuilder clearColour() {
                this.bitField0_ &= -3;
                this.colour_ = LabelObj.getDefaultInstance().getColour();
                return this;
            }

            /**
             * Field 1, bit 1, the label's only required field.
             */
            public LabelObjBuilder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public LabelObjBuilder setNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Drops bit 1, leaving the builder incomplete until a name is set again.
             */
            public LabelObjBuilder clearName() {
                this.bitField0_ &= -2;
                this.name_ = LabelObj.getDefaultInstance().getName();
                return this;
            }

            @Override
            public LabelObj getDefaultInstanceForType() {
                return LabelObj.getDefaultInstance();
            }

            /**
             * Caches the decoded String without checking UTF-8 validity.
             */
            public String getColour() {
                Object ref = this.colour_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.colour_ = s;
                return s;
            }

            public ByteString getColourBytes() {
                Object ref = this.colour_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.colour_ = b;
                return b;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.name_ = s;
                return s;
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            public boolean hasColour() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasName() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Complete exactly when a name is present.
             */
            @Override
            public final boolean isInitialized() {
                return hasName();
            }

            /**
             * Parses a full label and merges it in; on a parse error, the partial label is merged
             * before the exception is rethrown.
             */
            @Override
            public LabelObjBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LabelObj parsedMessage = null;
                LabelObj result;
                try {
                    try {
                        result = LabelObj.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Keep whatever was parsed before the failure
                        parsedMessage = (LabelObj) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeLabelObj(parsedMessage);
                    }
                    throw t;
                }
                if (result != null) {
                    mergeLabelObj(result);
                }
                return this;
            }

            /**
             * Copies each present field from other, overwriting this builder's value; the default
             * instance returns at once.
             */
            public LabelObjBuilder mergeLabelObj(LabelObj other) {
                if (other == LabelObj.getDefaultInstance()) {
                    return this;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 1;
                    this.name_ = other.name_;
                }
                if (other.hasColour()) {
                    this.bitField0_ |= 2;
                    this.colour_ = other.colour_;
                }
                return this;
            }

            /**
             * Takes a snapshot through buildUnchecked, then merges it into a fresh builder.
             */
            @Override
            public LabelObjBuilder clone() {
                return newBuilderInstance().mergeLabelObj(buildUnchecked());
            }

            /**
             * Casts, so passing a message of another type throws ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessage) {
                return mergeLabelObj((LabelObj) generatedMessage);
            }

            /**
             * Used by LiveRoom's label setters that take a builder; throws when the name is
             * absent.
             */
            public LabelObj buildChecked() {
                LabelObj result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies both values, including defaults when absent, and rebuilds the bit word from
             * the two set bits.
             */
            public LabelObj buildUnchecked() {
                LabelObj result = new LabelObj(this);
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.name_ = this.name_;
                if ((this.bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.colour_ = this.colour_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Same as buildChecked, returned as MessageLite.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }

            /**
             * Same as buildUnchecked: no check for a name.
             */
            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }
        }
    }
}
