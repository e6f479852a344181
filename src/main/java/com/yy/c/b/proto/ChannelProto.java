/*
 * Protocol buffer messages for the nano runtime, plus the integer constants they share. Each
 * nested class is a data holder with public fields. writeTo emits every field that differs from
 * its default, in ascending field number. computeSerializedSize must count exactly those bytes.
 * mergeFrom reads tags until the input, or the limit pushed by an enclosing readMessage, runs out;
 * it overwrites scalars, appends to repeated fields and merges into sub-messages already present.
 * The request, response and notify messages nest the smaller types, and ClientCapacity builds
 * rules from FieldRegion, which can recurse through ObjectRegion.
 */
package com.yy.c.b.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Classes declared inside an interface are implicitly public and static, and its int fields are
 * implicitly public static final. Callers therefore write new ChannelProto.AvpParameter() with no
 * enclosing instance, and read constants as ChannelProto.FLAG_16.
 */
public interface ChannelProto {
    int UNKNOWN = 404;
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int TYPE_7 = 7;
    int TYPE_8 = 8;
    int TYPE_9 = 9;
    int TYPE_10 = 10;
    /**
     * Every FLAG_ value except FLAG_NONE is a distinct single bit: 1, 16, 32 and 512 are bits 0,
     * 4, 5 and 9. Any combination OR-ed together still lets each one be tested with its own mask.
     */
    int FLAG_NONE = 0;
    int FLAG_1 = 1;
    int FLAG_16 = 16;
    int FLAG_32 = 32;
    int FLAG_512 = 512;
    int ATTR_0 = 0;
    int ATTR_1 = 1;
    int ATTR_2 = 2;
    int ATTR_3 = 3;
    int ATTR_4 = 4;
    int ATTR_5 = 5;
    int ATTR_6 = 6;
    // Values accepted for StreamManagerNotifyMessage.messageType
    int MESSAGE_TYPE_NONE = 0;
    /**
     * MESSAGE_TYPE_SHORT and MESSAGE_TYPE_LONG equal the field numbers under which
     * StreamManagerNotifyMessage writes shortMessage and longMessage.
     */
    int MESSAGE_TYPE_SHORT = 800;
    int MESSAGE_TYPE_LONG = 801;
    int TYPE_5 = 5;
    int TYPE_6 = 6;

    /**
     * Fourteen scalar fields numbered 1 to 14. All are unsigned 32-bit varints except imsi, an
     * unsigned 64-bit varint, and delay, a signed 32-bit varint. Java has no unsigned int, so a
     * wire value above 2147483647 read by readUInt32 appears here as a negative int. Writing that
     * negative int back with writeUInt32 produces the same wire value, so round trips keep it
     * intact.
     */
    final class AvpParameter extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray. volatile makes the assignment done
         * inside the lock visible to threads that test it without locking.
         */
        private static volatile AvpParameter[] emptyArrayCache;
        public int bitrate;
        public int codec;
        public int delay;
        public int gear;
        public long imsi;
        public int ip;
        public int level;
        public int netType;
        public int priority;
        public int profile;
        public int quality;
        public int roomId;
        public int uid;
        public int version;

        /**
         * Double-checked lazy creation. The unlocked null test keeps later calls lock-free, and
         * the second test inside InternalNano.LAZY_INIT_LOCK stops two racing threads from each
         * making an array. A zero-length array has no slots to change, so one instance can serve
         * every caller.
         */
        public static AvpParameter[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AvpParameter[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public AvpParameter() {
            // Defaults are set through clear rather than left to Java's field initialisation, so a
            // new instance and a cleared one are in the same state.
            clear();
        }

        /**
         * Returns this so calls can be chained, for example clearing a reused instance before
         * mergeFrom. Setting cachedSize to -1 makes getCachedSize recompute instead of returning a
         * size left over from the old field values.
         */
        public AvpParameter clear() {
            this.version = 0;
            this.uid = 0;
            this.roomId = 0;
            this.netType = 0;
            this.bitrate = 0;
            this.imsi = 0;
            this.codec = 0;
            this.profile = 0;
            this.level = 0;
            this.priority = 0;
            this.delay = 0;
            this.gear = 0;
            this.ip = 0;
            this.quality = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A field equal to zero is left off the wire entirely, so a reader can't tell zero from
         * never set; either way it parses back as zero. Fields go out in ascending field number,
         * which is the order protocol buffer encoders normally use.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeUInt32(1, this.version);
            }
            if (this.uid != 0) {
                output.writeUInt32(2, this.uid);
            }
            if (this.roomId != 0) {
                output.writeUInt32(3, this.roomId);
            }
            if (this.netType != 0) {
                output.writeUInt32(4, this.netType);
            }
            if (this.bitrate != 0) {
                output.writeUInt32(5, this.bitrate);
            }
            if (this.imsi != 0) {
                output.writeUInt64(6, this.imsi);
            }
            if (this.codec != 0) {
                output.writeUInt32(7, this.codec);
            }
            if (this.profile != 0) {
                output.writeUInt32(8, this.profile);
            }
            if (this.level != 0) {
                output.writeUInt32(9, this.level);
            }
            if (this.priority != 0) {
                output.writeUInt32(10, this.priority);
            }
            if (this.delay != 0) {
                // delay is the only signed field here. A negative value is sign-extended to 64
                // bits, so -1 costs ten value bytes plus one tag byte, while a uint32 field
                // holding -1 costs five plus one.
                output.writeInt32(11, this.delay);
            }
            if (this.gear != 0) {
                output.writeUInt32(12, this.gear);
            }
            if (this.ip != 0) {
                output.writeUInt32(13, this.ip);
            }
            if (this.quality != 0) {
                output.writeUInt32(14, this.quality);
            }
            // The base MessageNano.writeTo writes nothing, just as super.computeSerializedSize
            // starts the count at zero, so the two methods stay matched.
            super.writeTo(output);
        }

        /**
         * Must test exactly the conditions writeTo tests and use the matching compute methods.
         * writeMessage in a parent writes this count as the length prefix before calling writeTo,
         * and a mismatch corrupts the parent. Example: version 1 and uid 300 with all else zero.
         * Field 1 costs one tag byte and one value byte; field 2 costs one tag byte and two value
         * bytes, since 300 needs two varint bytes. The total is 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
            }
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.roomId);
            }
            if (this.netType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.netType);
            }
            if (this.bitrate != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.bitrate);
            }
            if (this.imsi != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.imsi);
            }
            if (this.codec != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.codec);
            }
            if (this.profile != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.profile);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.level);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.priority);
            }
            if (this.delay != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.delay);
            }
            if (this.gear != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.gear);
            }
            if (this.ip != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.ip);
            }
            if (this.quality != 0) {
                // Returning early on the last field gives the same sum as adding it and falling
                // through.
                return size + CodedOutputByteBufferNano.computeUInt32Size(14, this.quality);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left three bits, OR-ed with the wire type (0
         * varint, 2 length-delimited), so 8 is field 1 as a varint and 112 is field 14. readTag
         * returns 0 at the end of the buffer, or of the limit pushed by readMessage, which ends
         * the loop. Fields absent from the stream keep their current values, so call clear first
         * to parse into a fresh state.
         */
        public AvpParameter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Example: bytes 08 05 10 AC 02 give tag 8 and version 5, then tag 16 and uid 300
                // (AC 02 is 44 + 2 × 128). At the end, readTag returns 0 and the method returns.
                if (tag == 8) {
                    this.version = input.readUInt32();
                } else if (tag == 16) {
                    this.uid = input.readUInt32();
                } else if (tag == 24) {
                    this.roomId = input.readUInt32();
                } else if (tag == 32) {
                    this.netType = input.readUInt32();
                } else if (tag == 40) {
                    this.bitrate = input.readUInt32();
                } else if (tag == 48) {
                    // Tag 48 is 6 << 3 | 0, field 6 as a varint. It is read as a full 64-bit
                    // value, so large values keep all their bits.
                    this.imsi = input.readUInt64();
                } else if (tag == 56) {
                    this.codec = input.readUInt32();
                } else if (tag == 64) {
                    this.profile = input.readUInt32();
                } else if (tag == 72) {
                    this.level = input.readUInt32();
                } else if (tag == 80) {
                    this.priority = input.readUInt32();
                } else if (tag == 88) {
                    this.delay = input.readInt32();
                } else if (tag == 96) {
                    this.gear = input.readUInt32();
                } else if (tag == 104) {
                    this.ip = input.readUInt32();
                } else if (tag == 112) {
                    this.quality = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Uses MessageNano's printed form, falling back to a fixed label only when that form is
         * null or empty.
         */
        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "AvpParameter" : result;
        }
    }

    /**
     * Holds a bytes field 1, a repeated string field 2 and a signed 32-bit field 3. Parsing
     * appends to payloadItems rather than replacing it. Merging two encoded payloads into one
     * instance therefore concatenates their lists, while data and version take the later value.
     */
    final class AvpPayload extends MessageNano {
        private static volatile AvpPayload[] emptyArrayCache;
        public byte[] data;
        public String[] payloadItems;
        public int version;

        public static AvpPayload[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AvpPayload[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public AvpPayload() {
            clear();
        }

        public AvpPayload clear() {
            // These defaults are shared library constants. Assign a new array instead of writing
            // into them.
            this.data = WireFormatNano.EMPTY_BYTES;
            this.payloadItems = WireFormatNano.EMPTY_STRING_ARRAY;
            this.version = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The comparison is by content, so any zero-length array counts as unset and is not
            // written. data must not be null, because a null fails this test and is then passed to
            // writeBytes.
            if (!(Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))) {
                output.writeBytes(1, this.data);
            }
            // Repeated strings are written unpacked, each with its own tag 18. Null elements are
            // skipped, so ["a", null, "b"] is encoded as two items and parses back as ["a", "b"].
            // An empty string element is still written, as a tag and a zero length.
            if (this.payloadItems != null && this.payloadItems.length > 0) {
                for (String element : this.payloadItems) {
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            if (this.version != 0) {
                output.writeInt32(3, this.version);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!(Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.data);
            }
            if (this.payloadItems != null && this.payloadItems.length > 0) {
                // Each non-null item costs its length-prefixed UTF-8 bytes plus one tag byte,
                // since tag 18 fits in a single varint byte. Example: ["ab", "c"] gives dataSize
                // (1+2)+(1+1) = 5 and dataCount 2, adding 7 to size. A field number of 16 or more
                // would need two tag bytes per item.
                int dataCount = 0;
                int dataSize = 0;
                for (String element : this.payloadItems) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize + (dataCount * 1);
            }
            if (this.version != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.version);
            }
            return size;
        }

        /**
         * Scalar and bytes fields are overwritten by their last occurrence, while each run of tag
         * 18 is added to the end of payloadItems.
         */
        public AvpPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.data = input.readBytes();
                } else if (tag == 18) {
                    // getRepeatedFieldArrayLength counts the unbroken run of tag 18 entries
                    // starting with the current one, then rewinds to where it started. The whole
                    // run is then read into a single array allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.payloadItems == null ? 0 : this.payloadItems.length;
                    String[] newArray = new String[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.payloadItems, 0, newArray, 0, i);
                    }
                    // Example: two items already held and a run of three on the wire give a new
                    // array of five, with i starting at 2. This loop fills slots 2 and 3, each
                    // time consuming the tag 18 that precedes the next item.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The last item of the run is read without consuming the tag after it, so the
                    // outer loop's readTag sees whatever comes next. If another field splits a
                    // run, each part is appended by its own pass through this branch.
                    newArray[i] = input.readString();
                    this.payloadItems = newArray;
                } else if (tag == 24) {
                    // version is signed in this message, so a negative value takes ten bytes.
                    // AvpParameter's version, by contrast, is written as unsigned.
                    this.version = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "AvpPayload" : result;
        }
    }

    /**
     * Nineteen fields: sixteen strings, plus netType, ean and h265DecodeSupport as unsigned 32-bit
     * varints. Fields 16 to 19 need two-byte tags, which shows in the raw tag values matched by
     * mergeFrom.
     */
    final class ClientAttribute extends MessageNano {
        private static volatile ClientAttribute[] emptyArrayCache;
        public String appVersion;
        public String carrier;
        public String channelName;
        public String country;
        public String deviceId;
        public int ean;
        public String extraInfo;
        public int h265DecodeSupport;
        public String height;
        public String imei;
        public String language;
        public String model;
        public int netType;
        public String networkType;
        public String os;
        public String platform;
        public String scale;
        public String sdkVersion;
        public String width;

        public static ClientAttribute[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ClientAttribute[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ClientAttribute() {
            clear();
        }

        /**
         * Every string starts as "" because writeTo and computeSerializedSize call equals on each
         * one. Setting any string field to null makes both throw NullPointerException.
         */
        public ClientAttribute clear() {
            this.platform = "";
            this.model = "";
            this.deviceId = "";
            this.imei = "";
            this.os = "";
            this.carrier = "";
            this.language = "";
            this.country = "";
            this.appVersion = "";
            this.channelName = "";
            this.width = "";
            this.height = "";
            this.scale = "";
            this.netType = 0;
            this.ean = 0;
            this.networkType = "";
            this.sdkVersion = "";
            this.extraInfo = "";
            this.h265DecodeSupport = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty string is treated as unset and not written, so the parsed copy holds "" there
         * as well.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.platform.equals("")) {
                output.writeString(1, this.platform);
            }
            if (!this.model.equals("")) {
                output.writeString(2, this.model);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(3, this.deviceId);
            }
            if (!this.imei.equals("")) {
                output.writeString(4, this.imei);
            }
            if (!this.os.equals("")) {
                output.writeString(5, this.os);
            }
            if (!this.carrier.equals("")) {
                output.writeString(6, this.carrier);
            }
            if (!this.language.equals("")) {
                output.writeString(7, this.language);
            }
            if (!this.country.equals("")) {
                output.writeString(8, this.country);
            }
            if (!this.appVersion.equals("")) {
                output.writeString(9, this.appVersion);
            }
            if (!this.channelName.equals("")) {
                output.writeString(10, this.channelName);
            }
            if (!this.width.equals("")) {
                output.writeString(11, this.width);
            }
            if (!this.height.equals("")) {
                output.writeString(12, this.height);
            }
            if (!this.scale.equals("")) {
                output.writeString(13, this.scale);
            }
            if (this.netType != 0) {
                output.writeUInt32(14, this.netType);
            }
            if (this.ean != 0) {
                output.writeUInt32(15, this.ean);
            }
            // The tag for field 16 is 16 << 3 | 2 = 130, which takes two varint bytes.
            // computeStringSize counts that extra byte, so the size stays matched.
            if (!this.networkType.equals("")) {
                output.writeString(16, this.networkType);
            }
            if (!this.sdkVersion.equals("")) {
                output.writeString(17, this.sdkVersion);
            }
            if (!this.extraInfo.equals("")) {
                output.writeString(18, this.extraInfo);
            }
            if (this.h265DecodeSupport != 0) {
                output.writeUInt32(19, this.h265DecodeSupport);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.platform.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.platform);
            }
            if (!this.model.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.model);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
            }
            if (!this.imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imei);
            }
            if (!this.os.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.os);
            }
            if (!this.carrier.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.carrier);
            }
            if (!this.language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.language);
            }
            if (!this.country.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.country);
            }
            if (!this.appVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.appVersion);
            }
            if (!this.channelName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.channelName);
            }
            if (!this.width.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.width);
            }
            if (!this.height.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.height);
            }
            if (!this.scale.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.scale);
            }
            if (this.netType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.netType);
            }
            if (this.ean != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, this.ean);
            }
            if (!this.networkType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.networkType);
            }
            if (!this.sdkVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.sdkVersion);
            }
            if (!this.extraInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.extraInfo);
            }
            if (this.h265DecodeSupport != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(19, this.h265DecodeSupport);
            }
            return size;
        }

        /**
         * Uses the same tag scheme as the other messages, written as a switch. A later occurrence
         * of a field replaces an earlier one.
         */
        public ClientAttribute mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.platform = input.readString();
                        break;
                    case 18:
                        this.model = input.readString();
                        break;
                    case 26:
                        this.deviceId = input.readString();
                        break;
                    case 34:
                        this.imei = input.readString();
                        break;
                    case 42:
                        this.os = input.readString();
                        break;
                    case 50:
                        this.carrier = input.readString();
                        break;
                    case 58:
                        this.language = input.readString();
                        break;
                    case 66:
                        this.country = input.readString();
                        break;
                    case 74:
                        this.appVersion = input.readString();
                        break;
                    case 82:
                        this.channelName = input.readString();
                        break;
                    case 90:
                        this.width = input.readString();
                        break;
                    case 98:
                        this.height = input.readString();
                        break;
                    case 106:
                        this.scale = input.readString();
                        break;
                    case 112:
                        this.netType = input.readUInt32();
                        break;
                    case 120:
                        this.ean = input.readUInt32();
                        break;
                    // 130 is field 16 length-delimited, stored in networkType. 138, 146 and 152
                    // follow for fields 17, 18 and 19, with wire types 2, 2 and 0.
                    case 130:
                        this.networkType = input.readString();
                        break;
                    case 138:
                        this.sdkVersion = input.readString();
                        break;
                    case 146:
                        this.extraInfo = input.readString();
                        break;
                    case 152:
                        this.h265DecodeSupport = input.readUInt32();
                        break;
                    default:
                        // An unknown field is skipped and discarded, and break returns to the loop
                        // for the next tag. false from parseUnknownField, meaning an end-group
                        // tag, ends this message.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ClientAttribute" : result;
        }
    }

    /**
     * Carries an unsigned 64-bit version in field 1 and a repeated StreamInfo2 list in field 2.
     * Both response types and the long notification embed it.
     */
    final class ChannelStreamInfo extends MessageNano {
        private static volatile ChannelStreamInfo[] emptyArrayCache;
        public StreamInfo2[] streamInfos;
        public long version;

        public static ChannelStreamInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ChannelStreamInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ChannelStreamInfo() {
            clear();
        }

        public ChannelStreamInfo clear() {
            this.version = 0;
            // StreamInfo2.emptyArray returns one shared zero-length array, so a cleared instance
            // has no list of its own. Grow it by assigning a new array, never by writing into the
            // shared one.
            this.streamInfos = StreamInfo2.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeUInt64(1, this.version);
            }
            // Each element is written as its own length-delimited entry with tag 18. Null slots
            // are skipped, so they vanish after a round trip and the parsed array is shorter.
            if (this.streamInfos != null && this.streamInfos.length > 0) {
                for (StreamInfo2 element : this.streamInfos) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.version);
            }
            if (this.streamInfos != null && this.streamInfos.length > 0) {
                for (StreamInfo2 element : this.streamInfos) {
                    if (element != null) {
                        // computeMessageSize counts the tag, the length varint and the element's
                        // own size. That size is recomputed and cached in the element, and
                        // writeMessage then reads the cached value for the length prefix.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Every run of tag 18 appends new StreamInfo2 objects after the existing elements.
         * Elements already present are never merged into; they only shift into the larger array.
         */
        public ChannelStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.version = input.readUInt64();
                } else if (tag == 18) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.streamInfos == null ? 0 : this.streamInfos.length;
                    StreamInfo2[] newArray = new StreamInfo2[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.streamInfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        // Each element is a fresh StreamInfo2 filled by readMessage. readMessage
                        // pushes a limit taken from the length prefix, so the element's mergeFrom
                        // stops at its end; readTag then consumes the next element's tag. Example:
                        // no elements held and three on the wire give an array of 3. This loop
                        // fills slots 0 and 1, and the two lines after it fill slot 2.
                        newArray[i] = new StreamInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new StreamInfo2();
                    input.readMessage(newArray[i]);
                    this.streamInfos = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ChannelStreamInfo" : result;
        }
    }

    /**
     * Six scalar fields, with fields 1 to 5 unsigned 32-bit and timestamp an unsigned 64-bit field
     * 6. Three optional sub-messages follow in fields 7 to 9.
     */
    final class ChannelStreamsQueryRequest extends MessageNano {
        public static final int max = 9701;
        public static final int min = 3;
        public static final int none = 0;
        private static volatile ChannelStreamsQueryRequest[] emptyArrayCache;
        /**
         * Sub-message fields default to null, meaning absent. Unlike a zero scalar, an empty but
         * non-null instance is still written.
         */
        public AvpParameter avpParameter;
        public ClientAttribute clientAttr;
        public GetAvAttrRequest avAttrRequest;
        public int appid;
        public int cid;
        public int extra;
        public int sid;
        public long timestamp;
        public int uid;

        public static ChannelStreamsQueryRequest[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ChannelStreamsQueryRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ChannelStreamsQueryRequest() {
            clear();
        }

        public ChannelStreamsQueryRequest clear() {
            this.appid = 0;
            this.uid = 0;
            this.cid = 0;
            this.sid = 0;
            this.extra = 0;
            this.timestamp = 0;
            this.clientAttr = null;
            this.avpParameter = null;
            this.avAttrRequest = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * appid through extra are unsigned. A negative int written here takes five bytes and reads
         * back as the same negative int.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appid != 0) {
                output.writeUInt32(1, this.appid);
            }
            if (this.uid != 0) {
                output.writeUInt32(2, this.uid);
            }
            if (this.cid != 0) {
                output.writeUInt32(3, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(4, this.sid);
            }
            if (this.extra != 0) {
                output.writeUInt32(5, this.extra);
            }
            if (this.timestamp != 0) {
                output.writeUInt64(6, this.timestamp);
            }
            // A non-null sub-message is written even when all its fields are defaults, as tag 58
            // and a zero length, two bytes in all. The reader then gets a non-null ClientAttribute
            // back.
            if (this.clientAttr != null) {
                output.writeMessage(7, this.clientAttr);
            }
            if (this.avpParameter != null) {
                output.writeMessage(8, this.avpParameter);
            }
            if (this.avAttrRequest != null) {
                output.writeMessage(9, this.avAttrRequest);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.appid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
            }
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sid);
            }
            if (this.extra != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.extra);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.timestamp);
            }
            if (this.clientAttr != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.clientAttr);
            }
            if (this.avpParameter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.avpParameter);
            }
            if (this.avAttrRequest != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(9, this.avAttrRequest);
            }
            return size;
        }

        /**
         * Scalars are overwritten by their last occurrence. The sub-message cases merge into an
         * instance that is already there.
         */
        public ChannelStreamsQueryRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.appid = input.readUInt32();
                } else if (tag == 16) {
                    this.uid = input.readUInt32();
                } else if (tag == 24) {
                    this.cid = input.readUInt32();
                } else if (tag == 32) {
                    this.sid = input.readUInt32();
                } else if (tag == 40) {
                    this.extra = input.readUInt32();
                } else if (tag == 48) {
                    this.timestamp = input.readUInt64();
                } else if (tag == 58) {
                    // The sub-message is created only when null, so a second occurrence of field 7
                    // merges into the first field by field instead of replacing it. This is how
                    // protocol buffers combine repeated occurrences of a singular message.
                    if (this.clientAttr == null) {
                        this.clientAttr = new ClientAttribute();
                    }
                    input.readMessage(this.clientAttr);
                } else if (tag == 66) {
                    if (this.avpParameter == null) {
                        this.avpParameter = new AvpParameter();
                    }
                    input.readMessage(this.avpParameter);
                } else if (tag == 74) {
                    if (this.avAttrRequest == null) {
                        this.avAttrRequest = new GetAvAttrRequest();
                    }
                    input.readMessage(this.avAttrRequest);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ChannelStreamsQueryRequest" : result;
        }
    }

    /**
     * Seven scalars: result, appid, uid, cid, sid and extra as unsigned 32-bit, and timestamp as
     * unsigned 64-bit. Four optional sub-messages and the resultMsg string in field 11 complete
     * it.
     */
    final class ChannelStreamsQueryResponse extends MessageNano {
        public static final int max = 9701;
        public static final int min = 4;
        public static final int none = 0;
        private static volatile ChannelStreamsQueryResponse[] emptyArrayCache;
        public AvpPayload avpPayload;
        public GetAvAttrResponse avAttrResponse;
        public ClientCapacity clientCapacity;
        public int appid;
        public int cid;
        public int extra;
        public int result;
        /**
         * resultMsg must stay non-null. clear sets it to "", and both writeTo and
         * computeSerializedSize call equals on it.
         */
        public String resultMsg;
        public int sid;
        public ChannelStreamInfo streamInfo;
        public long timestamp;
        public int uid;

        public static ChannelStreamsQueryResponse[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ChannelStreamsQueryResponse[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ChannelStreamsQueryResponse() {
            clear();
        }

        public ChannelStreamsQueryResponse clear() {
            this.result = 0;
            this.appid = 0;
            this.uid = 0;
            this.cid = 0;
            this.sid = 0;
            this.extra = 0;
            this.timestamp = 0;
            this.streamInfo = null;
            this.clientCapacity = null;
            this.avpPayload = null;
            this.resultMsg = "";
            this.avAttrResponse = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeUInt32(1, this.result);
            }
            if (this.appid != 0) {
                output.writeUInt32(2, this.appid);
            }
            if (this.uid != 0) {
                output.writeUInt32(3, this.uid);
            }
            if (this.cid != 0) {
                output.writeUInt32(4, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(5, this.sid);
            }
            if (this.extra != 0) {
                output.writeUInt32(6, this.extra);
            }
            if (this.timestamp != 0) {
                output.writeUInt64(7, this.timestamp);
            }
            if (this.streamInfo != null) {
                output.writeMessage(8, this.streamInfo);
            }
            if (this.clientCapacity != null) {
                output.writeMessage(9, this.clientCapacity);
            }
            if (this.avpPayload != null) {
                output.writeMessage(10, this.avpPayload);
            }
            // resultMsg is tested for emptiness while the sub-messages around it are tested for
            // null. An empty string is therefore never sent, but an empty sub-message is.
            if (!this.resultMsg.equals("")) {
                output.writeString(11, this.resultMsg);
            }
            if (this.avAttrResponse != null) {
                output.writeMessage(12, this.avAttrResponse);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.appid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.uid);
            }
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.sid);
            }
            if (this.extra != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.extra);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.timestamp);
            }
            if (this.streamInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.streamInfo);
            }
            if (this.clientCapacity != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.clientCapacity);
            }
            if (this.avpPayload != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.avpPayload);
            }
            if (!this.resultMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.resultMsg);
            }
            if (this.avAttrResponse != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(12, this.avAttrResponse);
            }
            return size;
        }

        public ChannelStreamsQueryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.result = input.readUInt32();
                        break;
                    case 16:
                        this.appid = input.readUInt32();
                        break;
                    case 24:
                        this.uid = input.readUInt32();
                        break;
                    case 32:
                        this.cid = input.readUInt32();
                        break;
                    case 40:
                        this.sid = input.readUInt32();
                        break;
                    case 48:
                        this.extra = input.readUInt32();
                        break;
                    case 56:
                        this.timestamp = input.readUInt64();
                        break;
                    // 66 is field 8 length-delimited. The four sub-message cases, 66, 74, 82 and
                    // 98, each create their object once and merge every later occurrence into it.
                    case 66:
                        if (this.streamInfo == null) {
                            this.streamInfo = new ChannelStreamInfo();
                        }
                        // Because ChannelStreamInfo.mergeFrom appends, two streamInfo entries in
                        // one response end up as a single list holding both sets of streams.
                        input.readMessage(this.streamInfo);
                        break;
                    case 74:
                        if (this.clientCapacity == null) {
                            this.clientCapacity = new ClientCapacity();
                        }
                        input.readMessage(this.clientCapacity);
                        break;
                    case 82:
                        if (this.avpPayload == null) {
                            this.avpPayload = new AvpPayload();
                        }
                        input.readMessage(this.avpPayload);
                        break;
                    case 90:
                        this.resultMsg = input.readString();
                        break;
                    case 98:
                        if (this.avAttrResponse == null) {
                            this.avAttrResponse = new GetAvAttrResponse();
                        }
                        input.readMessage(this.avAttrResponse);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ChannelStreamsQueryResponse" : result;
        }
    }

    /**
     * Shares field numbers 1 to 6 with the query request. startTime and endTime follow as unsigned
     * 64-bit fields 7 and 8, then ClientAttribute in field 9.
     */
    final class ChannelStreamsUpdateRequest extends MessageNano {
        public static final int max = 9701;
        public static final int min = 5;
        public static final int none = 0;
        private static volatile ChannelStreamsUpdateRequest[] emptyArrayCache;
        public ClientAttribute clientAttr;
        /**
         * Nothing here checks that startTime is at most endTime. Any pair of values is written as
         * given.
         */
        public long startTime;
        public long endTime;
        public int appid;
        public int cid;
        public int extra;
        public int sid;
        public long timestamp;
        public int uid;

        public static ChannelStreamsUpdateRequest[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ChannelStreamsUpdateRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ChannelStreamsUpdateRequest() {
            clear();
        }

        public ChannelStreamsUpdateRequest clear() {
            this.appid = 0;
            this.uid = 0;
            this.cid = 0;
            this.sid = 0;
            this.extra = 0;
            this.timestamp = 0;
            this.startTime = 0;
            this.endTime = 0;
            this.clientAttr = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appid != 0) {
                output.writeUInt32(1, this.appid);
            }
            if (this.uid != 0) {
                output.writeUInt32(2, this.uid);
            }
            if (this.cid != 0) {
                output.writeUInt32(3, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(4, this.sid);
            }
            if (this.extra != 0) {
                output.writeUInt32(5, this.extra);
            }
            if (this.timestamp != 0) {
                output.writeUInt64(6, this.timestamp);
            }
            // A zero in either time field is left off the wire, so a reader sees zero for a bound
            // that was never set.
            if (this.startTime != 0) {
                output.writeUInt64(7, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeUInt64(8, this.endTime);
            }
            if (this.clientAttr != null) {
                output.writeMessage(9, this.clientAttr);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.appid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
            }
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sid);
            }
            if (this.extra != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.extra);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.timestamp);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.endTime);
            }
            if (this.clientAttr != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(9, this.clientAttr);
            }
            return size;
        }

        /**
         * Tags 56 and 64 carry the two times as varints, and tag 74 merges into clientAttr,
         * creating it on first sight.
         */
        public ChannelStreamsUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.appid = input.readUInt32();
                } else if (tag == 16) {
                    this.uid = input.readUInt32();
                } else if (tag == 24) {
                    this.cid = input.readUInt32();
                } else if (tag == 32) {
                    this.sid = input.readUInt32();
                } else if (tag == 40) {
                    this.extra = input.readUInt32();
                } else if (tag == 48) {
                    this.timestamp = input.readUInt64();
                } else if (tag == 56) {
                    this.startTime = input.readUInt64();
                } else if (tag == 64) {
                    this.endTime = input.readUInt64();
                } else if (tag == 74) {
                    if (this.clientAttr == null) {
                        this.clientAttr = new ClientAttribute();
                    }
                    input.readMessage(this.clientAttr);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ChannelStreamsUpdateRequest" : result;
        }
    }

    /**
     * Uses the same scalar layout as the query response, with only streamInfo in field 8 and
     * resultMsg in field 9 beside it.
     */
    final class ChannelStreamsUpdateResponse extends MessageNano {
        public static final int max = 9701;
        public static final int min = 6;
        public static final int none = 0;
        private static volatile ChannelStreamsUpdateResponse[] emptyArrayCache;
        public ChannelStreamInfo streamInfo;
        public int appid;
        public int cid;
        public int extra;
        public int result;
        public String resultMsg;
        public int sid;
        public long timestamp;
        public int uid;

        public static ChannelStreamsUpdateResponse[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ChannelStreamsUpdateResponse[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ChannelStreamsUpdateResponse() {
            clear();
        }

        public ChannelStreamsUpdateResponse clear() {
            this.result = 0;
            this.appid = 0;
            this.uid = 0;
            this.cid = 0;
            this.sid = 0;
            this.extra = 0;
            this.timestamp = 0;
            this.streamInfo = null;
            this.resultMsg = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeUInt32(1, this.result);
            }
            if (this.appid != 0) {
                output.writeUInt32(2, this.appid);
            }
            if (this.uid != 0) {
                output.writeUInt32(3, this.uid);
            }
            if (this.cid != 0) {
                output.writeUInt32(4, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(5, this.sid);
            }
            if (this.extra != 0) {
                output.writeUInt32(6, this.extra);
            }
            if (this.timestamp != 0) {
                output.writeUInt64(7, this.timestamp);
            }
            if (this.streamInfo != null) {
                output.writeMessage(8, this.streamInfo);
            }
            if (!this.resultMsg.equals("")) {
                output.writeString(9, this.resultMsg);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.appid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.uid);
            }
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.sid);
            }
            if (this.extra != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.extra);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.timestamp);
            }
            if (this.streamInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.streamInfo);
            }
            if (!this.resultMsg.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(9, this.resultMsg);
            }
            return size;
        }

        /**
         * Tag 66 merges into streamInfo, so decoding two encoded responses into one instance
         * appends the second stream list to the first.
         */
        public ChannelStreamsUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.result = input.readUInt32();
                } else if (tag == 16) {
                    this.appid = input.readUInt32();
                } else if (tag == 24) {
                    this.uid = input.readUInt32();
                } else if (tag == 32) {
                    this.cid = input.readUInt32();
                } else if (tag == 40) {
                    this.sid = input.readUInt32();
                } else if (tag == 48) {
                    this.extra = input.readUInt32();
                } else if (tag == 56) {
                    this.timestamp = input.readUInt64();
                } else if (tag == 66) {
                    if (this.streamInfo == null) {
                        this.streamInfo = new ChannelStreamInfo();
                    }
                    input.readMessage(this.streamInfo);
                } else if (tag == 74) {
                    // Field 9 is the resultMsg string in this message, whereas the query response
                    // puts clientCapacity there. Field numbers only have meaning within their own
                    // message type.
                    this.resultMsg = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ChannelStreamsUpdateResponse" : result;
        }
    }

    /**
     * Holds only a repeated StreamVisibilityRule list, in field 1.
     */
    final class ClientCapacity extends MessageNano {
        private static volatile ClientCapacity[] emptyArrayCache;
        public StreamVisibilityRule[] visibilityRules;

        public static ClientCapacity[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ClientCapacity[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ClientCapacity() {
            clear();
        }

        public ClientCapacity clear() {
            this.visibilityRules = StreamVisibilityRule.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.visibilityRules != null && this.visibilityRules.length > 0) {
                // This index loop reads the field again on each pass but otherwise behaves like a
                // for-each over visibilityRules. Null elements are skipped.
                int i = 0;
                while (true) {
                    StreamVisibilityRule[] streamVisibilityRuleArr = this.visibilityRules;
                    if (i >= streamVisibilityRuleArr.length) {
                        break;
                    }
                    StreamVisibilityRule element = streamVisibilityRuleArr[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.visibilityRules != null && this.visibilityRules.length > 0) {
                int i = 0;
                while (true) {
                    StreamVisibilityRule[] streamVisibilityRuleArr = this.visibilityRules;
                    if (i >= streamVisibilityRuleArr.length) {
                        break;
                    }
                    StreamVisibilityRule element = streamVisibilityRuleArr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            }
            return size;
        }

        /**
         * Only tag 10 is known here; every other field is skipped and discarded.
         */
        public ClientCapacity mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Rules from a run of tag 10 entries are appended after those already held,
                    // each parsed into a new StreamVisibilityRule. As in ChannelStreamInfo, the
                    // last one is read without consuming the tag that follows.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.visibilityRules == null ? 0 : this.visibilityRules.length;
                    StreamVisibilityRule[] newArray = new StreamVisibilityRule[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.visibilityRules, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new StreamVisibilityRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new StreamVisibilityRule();
                    input.readMessage(newArray[i]);
                    this.visibilityRules = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ClientCapacity" : result;
        }
    }

    /**
     * A repeated unsigned 32-bit list in field 1. It is written in the unpacked form but parsed
     * from either the unpacked or the packed encoding.
     */
    final class DiscreteRegion extends MessageNano {
        private static volatile DiscreteRegion[] emptyArrayCache;
        public int[] values;

        public static DiscreteRegion[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new DiscreteRegion[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public DiscreteRegion() {
            clear();
        }

        public DiscreteRegion clear() {
            this.values = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * In the unpacked form every value gets its own tag 8. Zero values are written too, since
         * repeated elements are not filtered by value.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.values != null && this.values.length > 0) {
                for (int element : this.values) {
                    output.writeUInt32(1, element);
                }
            }
            super.writeTo(output);
        }

        /**
         * The size is the sum of each value's varint plus one tag byte per value, tag 8 being a
         * single byte. Example: values [1, 300] give 1 + 2 data bytes and 2 tag bytes, 5 in all. A
         * null or empty array adds nothing.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.values == null || this.values.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int element : this.values) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
            }
            return size + dataSize + (this.values.length * 1);
        }

        public DiscreteRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8, the unpacked form, is handled in the else branch. Tag 10 is the same
                // field in packed form: one length prefix followed by bare varints.
                if (tag != 8) {
                    if (tag == 10) {
                        // pushLimit confines reading to the packed bytes and returns the previous
                        // limit, which popLimit restores after the values are read.
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // A first pass only counts the varints so the array can be sized exactly.
                        // For example, the bytes 01 02 03 are three values, while 300 takes two
                        // bytes but counts once.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        // Rewinds to the start of the packed data so the second pass reads the
                        // same values into the array.
                        input.rewindToPosition(startPos);
                        int i = this.values == null ? 0 : this.values.length;
                        int[] newArray = new int[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked run, no tag sits between packed values, so this one
                        // loop fills every slot, the last included.
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt32();
                            i++;
                        }
                        this.values = newArray;
                        // Restores the outer limit so the loop continues with the fields after the
                        // packed block.
                        input.popLimit(length);
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // The unpacked run counts the consecutive tag 8 entries and appends them after
                    // the existing values. The final one is read without consuming the next tag.
                    // Example: holding [7] with two entries on the wire gives a three-slot array
                    // whose last two slots receive the new values.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i2 = this.values == null ? 0 : this.values.length;
                    int[] newArray2 = new int[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.values, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = input.readUInt32();
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = input.readUInt32();
                    this.values = newArray2;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            // Falls back to "Discrete" rather than the full class name when MessageNano prints
            // nothing.
            return (result == null || result.isEmpty()) ? "Discrete" : result;
        }
    }

    /**
     * Holds an int32 regionType in field 1 and three optional sub-messages: IntegerRegion in field
     * 2, StringRegion in field 3 and ObjectRegion in field 4.
     */
    final class FieldRegion extends MessageNano {
        /**
         * These are the regionType values mergeFrom accepts; any other number read from the wire
         * is dropped.
         */
        public static final int REGION_TYPE_INTEGER = 1;
        public static final int REGION_TYPE_NONE = 0;
        public static final int REGION_TYPE_STRING = 2;
        private static volatile FieldRegion[] emptyArrayCache;
        public IntegerRegion integerRegion;
        public ObjectRegion objectRegion;
        public int regionType;
        public StringRegion stringRegion;

        public static FieldRegion[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new FieldRegion[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public FieldRegion() {
            clear();
        }

        public FieldRegion clear() {
            this.regionType = 0;
            this.integerRegion = null;
            this.stringRegion = null;
            this.objectRegion = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // regionType is a signed varint, so a negative value costs ten bytes, although only 0,
            // 1 and 2 survive parsing.
            if (this.regionType != 0) {
                output.writeInt32(1, this.regionType);
            }
            // writeTo does not relate regionType to the sub-messages. Every non-null region is
            // written whatever regionType says, and a reader gets all of them back.
            if (this.integerRegion != null) {
                output.writeMessage(2, this.integerRegion);
            }
            if (this.stringRegion != null) {
                output.writeMessage(3, this.stringRegion);
            }
            if (this.objectRegion != null) {
                output.writeMessage(4, this.objectRegion);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.regionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.regionType);
            }
            if (this.integerRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.integerRegion);
            }
            if (this.stringRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.stringRegion);
            }
            if (this.objectRegion != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.objectRegion);
            }
            return size;
        }

        public FieldRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // A value outside 0 to 2 is read and ignored, leaving regionType as it was
                    // before this tag. The bytes are consumed either way, so parsing stays in step
                    // with the stream.
                    int value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2) {
                        this.regionType = value;
                    }
                } else if (tag == 18) {
                    if (this.integerRegion == null) {
                        this.integerRegion = new IntegerRegion();
                    }
                    input.readMessage(this.integerRegion);
                } else if (tag == 26) {
                    if (this.stringRegion == null) {
                        this.stringRegion = new StringRegion();
                    }
                    input.readMessage(this.stringRegion);
                } else if (tag == 34) {
                    if (this.objectRegion == null) {
                        this.objectRegion = new ObjectRegion();
                    }
                    // ObjectRegion maps keys to FieldRegion, so FieldRegions can nest as deep as
                    // the data describes. Each readMessage level counts toward the input's
                    // recursion limit, and going past that limit fails the parse with an
                    // exception.
                    input.readMessage(this.objectRegion);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "FieldRegion" : result;
        }
    }

    /**
     * Holds an unsigned 32-bit attrType in field 1 and an attrKey string in field 2. attrKey must
     * stay non-null because writeTo calls equals on it.
     */
    final class GetAvAttrRequest extends MessageNano {
        private static volatile GetAvAttrRequest[] emptyArrayCache;
        public int attrType;
        public String attrKey;

        public static GetAvAttrRequest[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new GetAvAttrRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public GetAvAttrRequest() {
            clear();
        }

        public GetAvAttrRequest clear() {
            this.attrType = 0;
            this.attrKey = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.attrType != 0) {
                output.writeUInt32(1, this.attrType);
            }
            if (!this.attrKey.equals("")) {
                output.writeString(2, this.attrKey);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.attrType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.attrType);
            }
            if (!this.attrKey.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.attrKey);
            }
            return size;
        }

        public GetAvAttrRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.attrType = input.readUInt32();
                } else if (tag == 18) {
                    this.attrKey = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "GetAvAttrRequest" : result;
        }
    }

    /**
     * Holds an unsigned 32-bit ret in field 1 and a msg string in field 2. msg must stay non-null
     * for writeTo and computeSerializedSize.
     */
    final class GetAvAttrResponse extends MessageNano {
        public static final int ATTR_0 = 0;
        public static final int RESULT_1 = 1;
        private static volatile GetAvAttrResponse[] emptyArrayCache;
        public String msg;
        public int ret;

        public static GetAvAttrResponse[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new GetAvAttrResponse[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public GetAvAttrResponse() {
            clear();
        }

        public GetAvAttrResponse clear() {
            this.ret = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ret != 0) {
                output.writeUInt32(1, this.ret);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ret != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.ret);
            }
            if (!this.msg.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            return size;
        }

        public GetAvAttrResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.ret = input.readUInt32();
                } else if (tag == 18) {
                    this.msg = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "GetAvAttrResponse" : result;
        }
    }

    /**
     * Both discreteRegion (field 1) and range (field 2) may be set at the same time; nothing here
     * makes them exclusive.
     */
    final class IntegerRegion extends MessageNano {
        private static volatile IntegerRegion[] emptyArrayCache;
        public DiscreteRegion discreteRegion;
        public Range range;

        public static IntegerRegion[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new IntegerRegion[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public IntegerRegion() {
            clear();
        }

        public IntegerRegion clear() {
            this.discreteRegion = null;
            this.range = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.discreteRegion != null) {
                output.writeMessage(1, this.discreteRegion);
            }
            if (this.range != null) {
                output.writeMessage(2, this.range);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.discreteRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.discreteRegion);
            }
            if (this.range != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.range);
            }
            return size;
        }

        public IntegerRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Repeated occurrences of field 1 merge into the same DiscreteRegion, so their
                // values lists concatenate through DiscreteRegion.mergeFrom.
                if (tag == 10) {
                    if (this.discreteRegion == null) {
                        this.discreteRegion = new DiscreteRegion();
                    }
                    input.readMessage(this.discreteRegion);
                } else if (tag == 18) {
                    if (this.range == null) {
                        this.range = new Range();
                    }
                    input.readMessage(this.range);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "IntegerRegion" : result;
        }
    }

    /**
     * A single map from string keys to FieldRegion values. On the wire it is field 1, with one
     * length-delimited entry message per key.
     */
    final class ObjectRegion extends MessageNano {
        private static volatile ObjectRegion[] emptyArrayCache;
        /**
         * Null by default, and left null until parsing meets an entry. Null and an empty map both
         * produce no bytes.
         */
        public Map<String, FieldRegion> fields;

        public static ObjectRegion[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ObjectRegion[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ObjectRegion() {
            clear();
        }

        public ObjectRegion clear() {
            this.fields = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fields != null) {
                // 9 and 11 are the protocol buffer type codes for string and message. They tell
                // InternalNano how to encode each entry's key (entry field 1) and value (entry
                // field 2).
                InternalNano.serializeMapField(output, this.fields, 1, 9, 11);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fields != null) {
                // Uses the same field number and type codes as writeTo, so the length prefix
                // written by a parent matches the bytes that follow.
                return size + InternalNano.computeMapFieldSize(this.fields, 1, 9, 11);
            }
            return size;
        }

        public ObjectRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory supplies a map the first time an entry arrives while fields is null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Reads one entry: the key from entry tag 10, and the value merged into the
                    // fresh FieldRegion from entry tag 18. The entry is then stored, so a key seen
                    // twice keeps the later value while other keys stay. If the value is absent,
                    // the fresh empty FieldRegion is stored.
                    this.fields = InternalNano.mergeMapEntry(input, this.fields, mapFactory, 9, 11, new FieldRegion(), 10, 18);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ObjectRegion" : result;
        }
    }

    /**
     * Two unsigned 32-bit bounds, start in field 1 and end in field 2. No ordering is checked, and
     * a zero bound is left off the wire.
     */
    final class Range extends MessageNano {
        private static volatile Range[] emptyArrayCache;
        public int end;
        public int start;

        public static Range[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Range[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public Range() {
            clear();
        }

        public Range clear() {
            this.start = 0;
            this.end = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.start != 0) {
                output.writeUInt32(1, this.start);
            }
            if (this.end != 0) {
                output.writeUInt32(2, this.end);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.start != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.start);
            }
            if (this.end != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.end);
            }
            return size;
        }

        public Range mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.start = input.readUInt32();
                } else if (tag == 16) {
                    this.end = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "Range" : result;
        }
    }

    /**
     * A repeated string list in field 1, written unpacked with null elements skipped and parsed by
     * appending.
     */
    final class StringRegion extends MessageNano {
        private static volatile StringRegion[] emptyArrayCache;
        public String[] values;

        public static StringRegion[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StringRegion[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public StringRegion() {
            clear();
        }

        public StringRegion clear() {
            this.values = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.values != null && this.values.length > 0) {
                for (String element : this.values) {
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.values == null || this.values.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.values) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // One tag byte per non-null string, since tag 10 is a single byte. Example: ["x", "",
            // null] gives dataSize 2 + 1 = 3 and dataCount 2, total 5. The empty string is still
            // written as a tag plus a zero length.
            return size + dataSize + (dataCount * 1);
        }

        public StringRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Strings from a run of tag 10 entries are appended in order after the values
                    // already held. The last one is read without consuming the following tag, as
                    // in AvpPayload.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.values == null ? 0 : this.values.length;
                    String[] newArray = new String[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.values = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "StringRegion" : result;
        }
    }

    /**
     * Seventeen fields: five strings (streamName, json, nickName, description, coverUrl), an
     * unsigned 64-bit createTime and eleven unsigned 32-bit numbers. Fields 16 and 17, gear and
     * extraFlags, need two-byte tags.
     */
    final class StreamInfo2 extends MessageNano {
        private static volatile StreamInfo2[] emptyArrayCache;
        public int appid;
        public int cid;
        public long createTime;
        public int extraFlags;
        public int gear;
        public String json;
        public int level;
        public int micIndex;
        public int micNo;
        public int sid;
        public int shareMode;
        public String streamName;
        public int type;
        public int uid;
        public String coverUrl;
        public String description;
        public String nickName;

        public static StreamInfo2[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StreamInfo2[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public StreamInfo2() {
            clear();
        }

        /**
         * All five strings start as "" so the equals calls in writeTo and computeSerializedSize
         * can't fail. Keep them non-null.
         */
        public StreamInfo2 clear() {
            this.streamName = "";
            this.appid = 0;
            this.micIndex = 0;
            this.uid = 0;
            this.cid = 0;
            this.sid = 0;
            this.micNo = 0;
            this.json = "";
            this.shareMode = 0;
            this.nickName = "";
            this.description = "";
            this.level = 0;
            this.coverUrl = "";
            this.type = 0;
            this.createTime = 0;
            this.gear = 0;
            this.extraFlags = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Strings are tested for emptiness and numbers for zero. Either way the field is left off
         * and reads back as its default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.streamName.equals("")) {
                output.writeString(1, this.streamName);
            }
            if (this.appid != 0) {
                output.writeUInt32(2, this.appid);
            }
            if (this.micIndex != 0) {
                output.writeUInt32(3, this.micIndex);
            }
            if (this.uid != 0) {
                output.writeUInt32(4, this.uid);
            }
            if (this.cid != 0) {
                output.writeUInt32(5, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(6, this.sid);
            }
            if (this.micNo != 0) {
                output.writeUInt32(7, this.micNo);
            }
            // json travels as a plain string; nothing here parses or checks its content.
            if (!this.json.equals("")) {
                output.writeString(8, this.json);
            }
            if (this.shareMode != 0) {
                output.writeUInt32(9, this.shareMode);
            }
            if (!this.nickName.equals("")) {
                output.writeString(10, this.nickName);
            }
            if (!this.description.equals("")) {
                output.writeString(11, this.description);
            }
            if (this.level != 0) {
                output.writeUInt32(12, this.level);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(13, this.coverUrl);
            }
            if (this.type != 0) {
                output.writeUInt32(14, this.type);
            }
            if (this.createTime != 0) {
                output.writeUInt64(15, this.createTime);
            }
            if (this.gear != 0) {
                // gear is field 16, so its tag is 16 << 3 | 0 = 128, a two-byte varint.
                // computeUInt32Size counts both bytes.
                output.writeUInt32(16, this.gear);
            }
            if (this.extraFlags != 0) {
                output.writeUInt32(17, this.extraFlags);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.streamName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.streamName);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.appid);
            }
            if (this.micIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.micIndex);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uid);
            }
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.sid);
            }
            if (this.micNo != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.micNo);
            }
            if (!this.json.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.json);
            }
            if (this.shareMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.shareMode);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.nickName);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.description);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.level);
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.coverUrl);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.type);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(15, this.createTime);
            }
            if (this.gear != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(16, this.gear);
            }
            if (this.extraFlags != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(17, this.extraFlags);
            }
            return size;
        }

        public StreamInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.streamName = input.readString();
                        break;
                    case 16:
                        this.appid = input.readUInt32();
                        break;
                    case 24:
                        this.micIndex = input.readUInt32();
                        break;
                    case 32:
                        this.uid = input.readUInt32();
                        break;
                    case 40:
                        this.cid = input.readUInt32();
                        break;
                    case 48:
                        this.sid = input.readUInt32();
                        break;
                    case 56:
                        this.micNo = input.readUInt32();
                        break;
                    case 66:
                        this.json = input.readString();
                        break;
                    case 72:
                        this.shareMode = input.readUInt32();
                        break;
                    case 82:
                        this.nickName = input.readString();
                        break;
                    case 90:
                        this.description = input.readString();
                        break;
                    case 96:
                        this.level = input.readUInt32();
                        break;
                    case 106:
                        this.coverUrl = input.readString();
                        break;
                    case 112:
                        this.type = input.readUInt32();
                        break;
                    case 120:
                        this.createTime = input.readUInt64();
                        break;
                    // 128 and 136 are fields 16 and 17 as varints, the first tags in this message
                    // that need two bytes.
                    case 128:
                        this.gear = input.readUInt32();
                        break;
                    case 136:
                        this.extraFlags = input.readUInt32();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public String toString() {
            String result = super.toString();
            // Falls back to "StreamInfo" rather than the class name when MessageNano prints
            // nothing.
            return (result == null || result.isEmpty()) ? "StreamInfo" : result;
        }
    }

    /**
     * Holds an unsigned 64-bit timestamp in field 1 and a signed 32-bit messageType in field 2.
     * The two notification bodies sit under the high field numbers 800 and 801.
     */
    final class StreamManagerNotifyMessage extends MessageNano {
        public static final int max = 9701;
        public static final int min = 1;
        public static final int none = 0;
        private static volatile StreamManagerNotifyMessage[] emptyArrayCache;
        public StreamNotifyLongMessage longMessage;
        public StreamNotifyShortMessage shortMessage;
        public int messageType;
        public long timestamp;

        public static StreamManagerNotifyMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StreamManagerNotifyMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public StreamManagerNotifyMessage() {
            clear();
        }

        public StreamManagerNotifyMessage clear() {
            this.timestamp = 0;
            this.messageType = 0;
            this.shortMessage = null;
            this.longMessage = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            // A zero messageType is left off. Nothing here checks that messageType names the body
            // that is actually set.
            if (this.messageType != 0) {
                output.writeInt32(2, this.messageType);
            }
            if (this.shortMessage != null) {
                // Field 800 gets tag 800 << 3 | 2 = 6402, a two-byte varint, and field 801 gets
                // 6410. Both bodies are written when both are non-null.
                output.writeMessage(800, this.shortMessage);
            }
            if (this.longMessage != null) {
                output.writeMessage(801, this.longMessage);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.messageType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.messageType);
            }
            if (this.shortMessage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(800, this.shortMessage);
            }
            if (this.longMessage != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(801, this.longMessage);
            }
            return size;
        }

        public StreamManagerNotifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.timestamp = input.readUInt64();
                } else if (tag == 16) {
                    // Only 0, 800 and 801 are stored. Any other value is consumed and ignored,
                    // keeping the previous messageType.
                    int value = input.readInt32();
                    if (value == 0 || value == 800 || value == 801) {
                        this.messageType = value;
                    }
                } else if (tag == 6402) {
                    // 6402 and 6410 are the length-delimited tags of fields 800 and 801. Each body
                    // is created once, and later occurrences merge into it.
                    if (this.shortMessage == null) {
                        this.shortMessage = new StreamNotifyShortMessage();
                    }
                    input.readMessage(this.shortMessage);
                } else if (tag == 6410) {
                    if (this.longMessage == null) {
                        this.longMessage = new StreamNotifyLongMessage();
                    }
                    input.readMessage(this.longMessage);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "StreamManagerNotifyMessage" : result;
        }
    }

    /**
     * Holds cid, sid and appid as unsigned 32-bit fields 1, 2 and 4, with a full ChannelStreamInfo
     * in field 3.
     */
    final class StreamNotifyLongMessage extends MessageNano {
        private static volatile StreamNotifyLongMessage[] emptyArrayCache;
        public int appid;
        public int cid;
        public int sid;
        public ChannelStreamInfo streamInfo;

        public static StreamNotifyLongMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StreamNotifyLongMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public StreamNotifyLongMessage() {
            clear();
        }

        public StreamNotifyLongMessage clear() {
            this.cid = 0;
            this.sid = 0;
            this.streamInfo = null;
            this.appid = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in field number order, so appid, field 4, follows the streamInfo
         * sub-message.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cid != 0) {
                output.writeUInt32(1, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(2, this.sid);
            }
            if (this.streamInfo != null) {
                output.writeMessage(3, this.streamInfo);
            }
            if (this.appid != 0) {
                output.writeUInt32(4, this.appid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sid);
            }
            if (this.streamInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.streamInfo);
            }
            if (this.appid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.appid);
            }
            return size;
        }

        public StreamNotifyLongMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.cid = input.readUInt32();
                } else if (tag == 16) {
                    this.sid = input.readUInt32();
                } else if (tag == 26) {
                    if (this.streamInfo == null) {
                        this.streamInfo = new ChannelStreamInfo();
                    }
                    input.readMessage(this.streamInfo);
                } else if (tag == 32) {
                    this.appid = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "StreamNotifyLongMessage" : result;
        }
    }

    /**
     * Uses the same cid, sid and appid numbering as the long message, with an unsigned 64-bit
     * version in field 3 in place of the stream list.
     */
    final class StreamNotifyShortMessage extends MessageNano {
        private static volatile StreamNotifyShortMessage[] emptyArrayCache;
        public int appid;
        public int cid;
        public int sid;
        public long version;

        public static StreamNotifyShortMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StreamNotifyShortMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public StreamNotifyShortMessage() {
            clear();
        }

        public StreamNotifyShortMessage clear() {
            this.cid = 0;
            this.sid = 0;
            this.version = 0;
            this.appid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cid != 0) {
                output.writeUInt32(1, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(2, this.sid);
            }
            if (this.version != 0) {
                output.writeUInt64(3, this.version);
            }
            if (this.appid != 0) {
                output.writeUInt32(4, this.appid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sid);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.version);
            }
            if (this.appid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.appid);
            }
            return size;
        }

        public StreamNotifyShortMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.cid = input.readUInt32();
                } else if (tag == 16) {
                    this.sid = input.readUInt32();
                } else if (tag == 24) {
                    this.version = input.readUInt64();
                } else if (tag == 32) {
                    this.appid = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "StreamNotifyShortMessage" : result;
        }
    }

    /**
     * Four optional FieldRegion slots in fields 1 to 4, and an optional ObjectRegion in field 5.
     * Absent slots stay null.
     */
    final class StreamVisibilityRule extends MessageNano {
        private static volatile StreamVisibilityRule[] emptyArrayCache;
        public FieldRegion firstRegion;
        public FieldRegion fourthRegion;
        public ObjectRegion objectRegion;
        public FieldRegion secondRegion;
        public FieldRegion thirdRegion;

        public static StreamVisibilityRule[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StreamVisibilityRule[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public StreamVisibilityRule() {
            clear();
        }

        public StreamVisibilityRule clear() {
            this.firstRegion = null;
            this.secondRegion = null;
            this.thirdRegion = null;
            this.fourthRegion = null;
            this.objectRegion = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Slots are written in field order and only when non-null. A rule with no regions
         * serializes to zero bytes, although its entry inside ClientCapacity still costs a tag
         * byte and a length byte.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.firstRegion != null) {
                output.writeMessage(1, this.firstRegion);
            }
            if (this.secondRegion != null) {
                output.writeMessage(2, this.secondRegion);
            }
            if (this.thirdRegion != null) {
                output.writeMessage(3, this.thirdRegion);
            }
            if (this.fourthRegion != null) {
                output.writeMessage(4, this.fourthRegion);
            }
            if (this.objectRegion != null) {
                output.writeMessage(5, this.objectRegion);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.firstRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.firstRegion);
            }
            if (this.secondRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.secondRegion);
            }
            if (this.thirdRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.thirdRegion);
            }
            if (this.fourthRegion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.fourthRegion);
            }
            if (this.objectRegion != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(5, this.objectRegion);
            }
            return size;
        }

        /**
         * Each slot is created on first sight and merged into on later occurrences of its tag. The
         * tags are 10, 18, 26, 34 and 42 for fields 1 to 5, all length-delimited.
         */
        public StreamVisibilityRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.firstRegion == null) {
                        this.firstRegion = new FieldRegion();
                    }
                    input.readMessage(this.firstRegion);
                } else if (tag == 18) {
                    if (this.secondRegion == null) {
                        this.secondRegion = new FieldRegion();
                    }
                    input.readMessage(this.secondRegion);
                } else if (tag == 26) {
                    if (this.thirdRegion == null) {
                        this.thirdRegion = new FieldRegion();
                    }
                    input.readMessage(this.thirdRegion);
                } else if (tag == 34) {
                    if (this.fourthRegion == null) {
                        this.fourthRegion = new FieldRegion();
                    }
                    input.readMessage(this.fourthRegion);
                } else if (tag == 42) {
                    if (this.objectRegion == null) {
                        this.objectRegion = new ObjectRegion();
                    }
                    input.readMessage(this.objectRegion);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "StreamVisibilityRule" : result;
        }
    }
}
