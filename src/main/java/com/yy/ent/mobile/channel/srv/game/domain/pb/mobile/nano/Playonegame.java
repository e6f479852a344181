/*
 * Defines a set of request, response and notice messages for game invitations, plus a table of
 * game codes, as protobuf-nano style classes that extend EntMessageBase and expose public fields.
 * To encode a message, writeTo emits each field that differs from its default in ascending
 * field-number order and then calls super.writeTo. computeSerializedSize adds up the same fields
 * on top of the base size, so the two methods must change together. To decode, mergeFrom loops
 * over tags from the input and overwrites the matching fields until the input ends, so a fresh
 * parse needs a new object or a prior clear. Each message also carries a min and max number that
 * getMinType and getMaxType return as Uint32.
 */
package com.yy.ent.mobile.channel.srv.game.domain.pb.mobile.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Game codes 0 to 4 are shared by every game field in the nested messages. Each mergeFrom that
 * reads a game field accepts exactly this range and drops any other value it reads, so a new code
 * added here also has to be added to those case lists.
 */
public interface Playonegame {
    int BASKETBALL = 1;
    int EATER = 2;
    int PKGAME = 4;
    /**
     * UNKNOWN is 0, which is the value clear gives every game field. Since writeTo skips zero
     * fields, a game of UNKNOWN is never written, and a reader that sees no game field ends up
     * with UNKNOWN as well.
     */
    int UNKNOWN = 0;
    int XIAOXIAOLE = 3;

    /**
     * Response carrying an int32 result as field 1 and a string msg as field 2. Its min is 1008
     * and its max is 7124, the pair that getMinType and getMaxType return.
     */
    public static final class CancelResp extends EntMessageBase {
        /**
         * Created lazily by emptyArray and then shared by every caller. Being volatile, the
         * assignment made under the lock is seen by threads that read the field without taking the
         * lock.
         */
        private static volatile CancelResp[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1008;
        public static final int none = 0;
        public String msg;
        public int result;

        /**
         * Double-checked lazy init: the outer test skips the lock once the array exists, and the
         * inner test under InternalNano.LAZY_INIT_LOCK keeps two racing threads from each building
         * one. A zero-length array has no elements to change, so every caller can share the one
         * instance.
         */
        public static CancelResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear so msg starts as "" and not null; writeTo and computeSerializedSize
         * call equals on msg and depend on that.
         */
        public CancelResp() {
            clear();
        }

        /**
         * Restores the defaults that the encoder treats as absent (0 and ""). It returns this, so
         * clear().mergeFrom(input) reuses an object for a fresh decode without stale fields
         * surviving.
         */
        public CancelResp clear() {
            this.result = 0;
            this.msg = "";
            // cachedSize, inherited from the base class, goes back to -1 together with the fields,
            // so the object reads the same as one just constructed.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when result is nonzero and field 2 only when msg is non-empty, then
         * appends the base class output. With result 0 and msg "", this class adds no bytes of its
         * own.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // msg must not be null at this point, because equals is called on it and would throw
            // NullPointerException.
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field, starting from the base size. For result 1 and msg "ok",
         * field 1 costs 2 bytes (tag plus a one-byte varint) and field 2 costs 4 (tag, length
         * byte, two characters), so 6 bytes are added.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                // A negative result is sign-extended to a 10-byte varint, so for example -1 makes
                // field 1 cost 11 bytes including its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }

        /**
         * Tag 8 is field 1 as a varint, (1 << 3) | 0, and tag 18 is field 2 length-delimited, (2
         * << 3) | 2. readTag returns 0 at the end of input, which ends the loop. Fields absent
         * from the input keep their current values, and a field that appears twice keeps the later
         * value.
         */
        public CancelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.result = input.readInt32();
                        break;
                    case 18:
                        this.msg = input.readString();
                        break;
                    default:
                        // Tags with other numbers or other wire types are skipped by
                        // parseUnknownField. It returns false on an end-group tag, which stops
                        // decoding and returns the message as read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Returns the literal 1008, which is the same value as min; the constant and this literal
         * have to be changed together.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1008);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Uses the base class text and falls back to the class name only when that text is null or
         * empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "CancelResp";
            }
            return s;
        }
    }

    /**
     * Response with the same layout as CancelResp, an int32 result as field 1 and a string msg as
     * field 2, differing only in its min of 1012.
     */
    public static final class FailResp extends EntMessageBase {
        private static volatile FailResp[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1012;
        public static final int none = 0;
        public String msg;
        public int result;

        /**
         * Same double-checked lazy init as the other messages, using the shared
         * InternalNano.LAZY_INIT_LOCK; after the first call it returns the same zero-length array
         * every time.
         */
        public static FailResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FailResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear so msg is "" and never null on a new object.
         */
        public FailResp() {
            clear();
        }

        /**
         * Resets result and msg to the values that writeTo leaves out, and returns this for
         * chaining.
         */
        public FailResp clear() {
            this.result = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field order 1 then 2, then the base class part; zero result and empty msg are left out,
         * so a receiver decodes them back to the same defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // Dereferences msg, so assigning null to the public field makes this line throw.
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Keeps the same conditions as writeTo. The string branch comes last and returns early
         * when msg is empty; otherwise it adds tag, length prefix and UTF-8 bytes, e.g. 1 + 1 + 5
         * = 7 for "error".
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }

        /**
         * Decodes tag 8 as field 1 (varint) and 18 as field 2 (length-delimited). Input ends when
         * readTag returns 0, and unknown tags are skipped without being kept.
         */
        public FailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.result = input.readInt32();
                        break;
                    case 18:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1012, equal to min; keep the two in step.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1012);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Returns the class name when the base text is null or empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "FailResp";
            }
            return s;
        }
    }

    /**
     * Request with five fields: aid, asid and assid as signed int64 fields 1 to 3, code as int32
     * field 4, and msg as string field 5. Its min is 1011.
     */
    public static final class FailReq extends EntMessageBase {
        private static volatile FailReq[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1011;
        public static final int none = 0;
        public long aid;
        public long asid;
        public long assid;
        public int code;
        public String msg;

        /**
         * Returns the one shared zero-length FailReq array, building it under the lazy-init lock
         * on first use.
         */
        public static FailReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FailReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FailReq() {
            clear();
        }

        /**
         * Zeroes all three long fields and code, and sets msg to "", so a reused object drops
         * everything from its last decode.
         */
        public FailReq clear() {
            this.aid = 0;
            this.asid = 0;
            this.assid = 0;
            this.code = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Uses the signed writeInt64 for fields 1 to 3; for a given long value it produces the
         * same varint bytes as writeUInt64. Only nonzero numbers and a non-empty msg are written,
         * in field order, before the base class part.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.aid != 0) {
                output.writeInt64(1, this.aid);
            }
            if (this.asid != 0) {
                output.writeInt64(2, this.asid);
            }
            if (this.assid != 0) {
                output.writeInt64(3, this.assid);
            }
            if (this.code != 0) {
                output.writeInt32(4, this.code);
            }
            // msg must be non-null, since equals is called on it.
            if (!this.msg.equals("")) {
                output.writeString(5, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Each long field costs one tag byte plus its varint length. For example, aid = 300
         * encodes as the two varint bytes 0xAC 0x02, so it adds 3 bytes; a negative long always
         * takes 10 varint bytes plus the tag.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.aid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.aid);
            }
            if (this.asid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.asid);
            }
            if (this.assid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.assid);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.code);
            }
            // When msg is empty the sum stops here, matching writeTo, which skips field 5 in the
            // same case.
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.msg);
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3 as varints; 32 is field 4, (4 << 3) | 0; 42 is field
         * 5 length-delimited, (5 << 3) | 2. Unlike the game fields in other messages, code is
         * stored with no range check.
         */
        public FailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.aid = input.readInt64();
                        break;
                    case 16:
                        this.asid = input.readInt64();
                        break;
                    case 24:
                        this.assid = input.readInt64();
                        break;
                    case 32:
                        this.code = input.readInt32();
                        break;
                    case 42:
                        this.msg = input.readString();
                        break;
                    default:
                        // Returns early only on an end-group tag; other unknown fields are skipped
                        // and the loop goes on.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1011, the same as min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1011);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Returns the class name as a fallback when the base text is null or empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "FailReq";
            }
            return s;
        }
    }

    /**
     * Notice with uid as signed int64 field 1, code as int32 field 2 and msg as string field 3.
     * Its min is 1013.
     */
    public static final class FailNotice extends EntMessageBase {
        private static volatile FailNotice[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1013;
        public static final int none = 0;
        public int code;
        public String msg;
        public long uid;

        /**
         * Shared zero-length array, created once under InternalNano.LAZY_INIT_LOCK.
         */
        public static FailNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FailNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FailNotice() {
            clear();
        }

        /**
         * Defaults are 0, 0 and "", the same values that writeTo omits, so clearing and then
         * encoding yields only the base class output.
         */
        public FailNotice clear() {
            this.uid = 0;
            this.code = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes uid with the signed int64 writer, code as int32, and msg as a string, each only
         * when it differs from its default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            // Throws NullPointerException if msg was set to null.
            if (!this.msg.equals("")) {
                output.writeString(3, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Same conditions as writeTo. For uid 5, code 2 and msg "" it adds 2 + 2 = 4 bytes, each
         * field being a tag byte plus a one-byte varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.msg);
        }

        /**
         * Tag 8 reads uid, 16 reads code, and 26, (3 << 3) | 2, reads msg. Absent fields keep
         * their prior values, so merging two inputs into one object combines them.
         */
        public FailNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    case 16:
                        this.code = input.readInt32();
                        break;
                    case 26:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1013, the same as min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1013);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Returns the class name when the base class yields null or an empty string.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "FailNotice";
            }
            return s;
        }
    }

    /**
     * Notice with seven fields: aid, avatar, nick, msg, game, sid and ssid, numbered 1 to 7. The
     * numbers are unsigned int64, the strings are length-delimited and game is an int32 limited to
     * 0..4. Field numbers and types match InviteNotice, so bytes from either class decode into the
     * other field for field; only min differs, 1022 here.
     */
    public static final class InviteNoticeV2 extends EntMessageBase {
        private static volatile InviteNoticeV2[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1022;
        public static final int none = 0;
        public long aid;
        public String avatar;
        public int game;
        public String msg;
        public String nick;
        public long sid;
        public long ssid;

        /**
         * Lazily builds and caches one zero-length array, shared by all callers.
         */
        public static InviteNoticeV2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteNoticeV2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteNoticeV2() {
            clear();
        }

        /**
         * All three strings start as "", which writeTo and computeSerializedSize need because they
         * call equals on each string.
         */
        public InviteNoticeV2 clear() {
            this.aid = 0;
            this.avatar = "";
            this.nick = "";
            this.msg = "";
            this.game = 0;
            this.sid = 0;
            this.ssid = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in number order 1 to 7, skipping zero numbers and empty strings, then the
         * base class part. aid, sid and ssid use the unsigned int64 writer, so a negative long is
         * sent as its two's-complement 64-bit pattern in 10 varint bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.aid != 0) {
                output.writeUInt64(1, this.aid);
            }
            if (!this.avatar.equals("")) {
                output.writeString(2, this.avatar);
            }
            if (!this.nick.equals("")) {
                output.writeString(3, this.nick);
            }
            if (!this.msg.equals("")) {
                output.writeString(4, this.msg);
            }
            // game is written as any nonzero int, even one outside 0..4, while mergeFrom on the
            // reading side drops values outside that range.
            if (this.game != 0) {
                output.writeInt32(5, this.game);
            }
            if (this.sid != 0) {
                output.writeUInt64(6, this.sid);
            }
            if (this.ssid != 0) {
                output.writeUInt64(7, this.ssid);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same seven optional fields, and the last branch returns early when ssid is
         * nonzero. For aid 1, nick "a" and game 2 it adds 2 + 3 + 2 = 7 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.aid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.aid);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatar);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nick);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.msg);
            }
            if (this.game != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.game);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sid);
            }
            if (this.ssid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(7, this.ssid);
            }
            return size;
        }

        /**
         * Tags 8, 48 and 56 are the unsigned varint fields 1, 6 and 7; 18, 26 and 34 are the
         * strings in fields 2 to 4; 40, (5 << 3) | 0, is game.
         */
        public InviteNoticeV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.aid = input.readUInt64();
                        break;
                    case 18:
                        this.avatar = input.readString();
                        break;
                    case 26:
                        this.nick = input.readString();
                        break;
                    case 34:
                        this.msg = input.readString();
                        break;
                    case 40:
                        // The varint is always consumed, and only 0 to 4 are stored. For example,
                        // 7 or -1 is read and dropped, leaving game at its previous value (0 after
                        // clear).
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                // continue restarts the read loop, which here has the same effect
                                // as the break used by the other cases.
                                continue;
                            default:
                                continue;
                        }
                    case 48:
                        this.sid = input.readUInt64();
                        break;
                    case 56:
                        this.ssid = input.readUInt64();
                        break;
                    default:
                        // An end-group tag stops decoding; any other unrecognized field is
                        // skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Reads the min constant (1022) directly, while the max comes from the literal 7124, the
         * same value as max.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(7124);
        }

        /**
         * Falls back to the class name for a null or empty base text.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteNoticeV2";
            }
            return s;
        }
    }

    /**
     * Same seven fields, numbers and types as InviteNoticeV2; only min differs, at 1002.
     */
    public static final class InviteNotice extends EntMessageBase {
        private static volatile InviteNotice[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1002;
        public static final int none = 0;
        public long aid;
        public String avatar;
        public int game;
        public String msg;
        public String nick;
        public long sid;
        public long ssid;

        /**
         * Returns the single cached empty InviteNotice array, initializing it under the shared
         * lock on first use.
         */
        public static InviteNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteNotice() {
            clear();
        }

        /**
         * Sets aid, game, sid and ssid to 0 and the three strings to "", exactly the values
         * writeTo omits.
         */
        public InviteNotice clear() {
            this.aid = 0;
            this.avatar = "";
            this.nick = "";
            this.msg = "";
            this.game = 0;
            this.sid = 0;
            this.ssid = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 7 in order, skipping defaults, then calls super.writeTo; the order
         * matches InviteNoticeV2 byte for byte.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.aid != 0) {
                output.writeUInt64(1, this.aid);
            }
            if (!this.avatar.equals("")) {
                output.writeString(2, this.avatar);
            }
            if (!this.nick.equals("")) {
                output.writeString(3, this.nick);
            }
            // avatar, nick and msg are each dereferenced above and here, so none of them may be
            // null.
            if (!this.msg.equals("")) {
                output.writeString(4, this.msg);
            }
            if (this.game != 0) {
                output.writeInt32(5, this.game);
            }
            if (this.sid != 0) {
                output.writeUInt64(6, this.sid);
            }
            if (this.ssid != 0) {
                output.writeUInt64(7, this.ssid);
            }
            super.writeTo(output);
        }

        /**
         * Keep in step with writeTo: every condition here mirrors one there. An empty message adds
         * 0, and sid = 1 alone adds 2 bytes (tag 48 plus one varint byte).
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.aid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.aid);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatar);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nick);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.msg);
            }
            if (this.game != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.game);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sid);
            }
            if (this.ssid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(7, this.ssid);
            }
            return size;
        }

        /**
         * Decodes with the same tag table as InviteNoticeV2: 8, 48 and 56 for the unsigned longs,
         * 18, 26 and 34 for the strings, and 40 for game.
         */
        public InviteNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.aid = input.readUInt64();
                        break;
                    case 18:
                        this.avatar = input.readString();
                        break;
                    case 26:
                        this.nick = input.readString();
                        break;
                    case 34:
                        this.msg = input.readString();
                        break;
                    case 40:
                        // Only game codes 0 to 4 are stored; any other value is consumed and
                        // ignored, so a later code unknown to this table is lost on decode.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                continue;
                            default:
                                continue;
                        }
                    case 48:
                        this.sid = input.readUInt64();
                        break;
                    case 56:
                        this.ssid = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1002, equal to min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1002);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(7124);
        }

        /**
         * Uses the class name when the base text is null or empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteNotice";
            }
            return s;
        }
    }

    /**
     * Response with an int32 result as field 1 and a string msg as field 2; min is 1001.
     */
    public static final class InviteResp extends EntMessageBase {
        private static volatile InviteResp[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1001;
        public static final int none = 0;
        public String msg;
        public int result;

        /**
         * Shared lazily created zero-length array, guarded by double-checked locking on
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static InviteResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteResp() {
            clear();
        }

        /**
         * Returns this after resetting, so a caller can clear and refill one instance for each
         * message.
         */
        public InviteResp clear() {
            this.result = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Skips result 0 and msg "", so a default InviteResp adds no bytes beyond the base class.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * result 150 costs 3 bytes (tag, then varint 0x96 0x01); msg "" costs nothing, matching
         * writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }

        /**
         * Tag 8 sets result and 18 sets msg; the loop ends when readTag returns 0 at the end of
         * input.
         */
        public InviteResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.result = input.readInt32();
                        break;
                    case 18:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1001, the same as min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1001);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Returns the class name in place of a null or empty base text.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteResp";
            }
            return s;
        }
    }

    /**
     * Request with uid as unsigned int64 field 1, game as int32 field 2 (codes 0..4), avatar as
     * string field 3 and nick as string field 4. Its min is 1000, the lowest in this set.
     */
    public static final class InviteReq extends EntMessageBase {
        private static volatile InviteReq[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1000;
        public static final int none = 0;
        public String avatar;
        public int game;
        public String nick;
        public long uid;

        /**
         * Zero-length InviteReq array, built once and then reused.
         */
        public static InviteReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteReq() {
            clear();
        }

        /**
         * avatar and nick become "" so the equals calls in writeTo and computeSerializedSize do
         * not throw.
         */
        public InviteReq clear() {
            this.uid = 0;
            this.game = 0;
            this.avatar = "";
            this.nick = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field order is uid, game, avatar, nick, then the base class part; default values are
         * omitted.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeUInt64(1, this.uid);
            }
            if (this.game != 0) {
                output.writeInt32(2, this.game);
            }
            if (!this.avatar.equals("")) {
                output.writeString(3, this.avatar);
            }
            if (!this.nick.equals("")) {
                output.writeString(4, this.nick);
            }
            super.writeTo(output);
        }

        /**
         * For uid 42, game 1, avatar "" and nick "bob", the own part is 2 + 2 + 0 + 5 bytes, the
         * last being tag, length byte and three characters.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.game != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.game);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatar);
            }
            if (this.nick.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.nick);
        }

        /**
         * Tag 16, (2 << 3) | 0, is game and is range-checked below; 26 and 34 are the two strings.
         */
        public InviteReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readUInt64();
                        break;
                    case 16:
                        // Keeps game only when it is 0 to 4. A value such as 9 is read and
                        // dropped, and continue goes straight to the next tag.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                continue;
                            default:
                                continue;
                        }
                    case 26:
                        this.avatar = input.readString();
                        break;
                    case 34:
                        this.nick = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1000, equal to min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1000);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Class-name fallback for a null or empty base text.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteReq";
            }
            return s;
        }
    }

    /**
     * Notice with uid as field 1, game as field 2, accepted as bool field 3 and msg as string
     * field 4. Its min is 1005.
     */
    public static final class InviteConfirmNotice extends EntMessageBase {
        private static volatile InviteConfirmNotice[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1005;
        public static final int none = 0;
        public boolean accepted;
        public int game;
        public String msg;
        public long uid;

        /**
         * Shares one empty array among all callers, created under the lazy-init lock.
         */
        public static InviteConfirmNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteConfirmNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteConfirmNotice() {
            clear();
        }

        /**
         * accepted resets to false, which writeTo omits, so a cleared notice and a rejected one
         * encode the same way.
         */
        public InviteConfirmNotice clear() {
            this.uid = 0;
            this.game = 0;
            this.accepted = false;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * The bool is written only when true, so a receiver reads a missing field 3 as false from
         * its own clear defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeUInt64(1, this.uid);
            }
            if (this.game != 0) {
                output.writeInt32(2, this.game);
            }
            if (this.accepted) {
                output.writeBool(3, this.accepted);
            }
            if (!this.msg.equals("")) {
                output.writeString(4, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * accepted = true adds computeBoolSize(3, true), which is 2 bytes (tag 24 and a single
         * byte 1). accepted = false adds nothing.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.game != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.game);
            }
            if (this.accepted) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.accepted);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.msg);
        }

        /**
         * Tag 8 is uid, 16 is game (range-checked), 24, (3 << 3) | 0, is accepted, and 34 is msg.
         */
        public InviteConfirmNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readUInt64();
                        break;
                    case 16:
                        // Only 0 to 4 are stored; out-of-range game values are consumed and
                        // dropped.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                continue;
                            default:
                                continue;
                        }
                    case 24:
                        this.accepted = input.readBool();
                        break;
                    case 34:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Returns the literal 1005 for the min, the same value as the constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1005);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(7124);
        }

        /**
         * Returns the class name when the base class gives an empty or null string.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteConfirmNotice";
            }
            return s;
        }
    }

    /**
     * Response with an int32 result as field 1 and a string msg as field 2; min is 1004.
     */
    public static final class InviteConfirmResp extends EntMessageBase {
        private static volatile InviteConfirmResp[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1004;
        public static final int none = 0;
        public String msg;
        public int result;

        /**
         * One shared zero-length array, lazily created.
         */
        public static InviteConfirmResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteConfirmResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteConfirmResp() {
            clear();
        }

        /**
         * Resets result and msg to the defaults that writeTo omits.
         */
        public InviteConfirmResp clear() {
            this.result = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field 1, then field 2, then the base class part, each field only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Same sum as writeTo's conditions; msg "ok" with result 0 adds 4 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }

        /**
         * Reads tags 8 and 18 into result and msg; unknown tags are skipped until input ends or an
         * end-group tag appears.
         */
        public InviteConfirmResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.result = input.readInt32();
                        break;
                    case 18:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1004, equal to min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1004);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Falls back to the class name for a null or empty base text.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteConfirmResp";
            }
            return s;
        }
    }

    /**
     * Request with the same field numbers and types as InviteConfirmNotice, except that field 1 is
     * named aid rather than uid. Its min is 1003.
     */
    public static final class InviteConfirmReq extends EntMessageBase {
        private static volatile InviteConfirmReq[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1003;
        public static final int none = 0;
        public boolean accepted;
        public long aid;
        public int game;
        public String msg;

        /**
         * Lazily created, shared empty array of this type.
         */
        public static InviteConfirmReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteConfirmReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteConfirmReq() {
            clear();
        }

        /**
         * accepted resets to false and msg to "", values that writeTo leaves out.
         */
        public InviteConfirmReq clear() {
            this.aid = 0;
            this.game = 0;
            this.accepted = false;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes aid, game, accepted (only when true) and msg in field order, then the base class
         * part; msg must be non-null.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.aid != 0) {
                output.writeUInt64(1, this.aid);
            }
            if (this.game != 0) {
                output.writeInt32(2, this.game);
            }
            if (this.accepted) {
                output.writeBool(3, this.accepted);
            }
            if (!this.msg.equals("")) {
                output.writeString(4, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * For aid 7, game 3, accepted true and msg "", the own size is 2 + 2 + 2 = 6 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.aid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.aid);
            }
            if (this.game != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.game);
            }
            if (this.accepted) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.accepted);
            }
            if (this.msg.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.msg);
        }

        /**
         * Tags 8, 16, 24 and 34 map to fields 1 to 4. game alone is range-checked; accepted is
         * read as a varint bool.
         */
        public InviteConfirmReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.aid = input.readUInt64();
                        break;
                    case 16:
                        // Only the game codes 0 to 4 are kept; any other value is skipped
                        // silently.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                continue;
                            default:
                                continue;
                        }
                    case 24:
                        this.accepted = input.readBool();
                        break;
                    case 34:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1003, the same as min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1003);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(7124);
        }

        /**
         * Class-name fallback when the base text is null or empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "InviteConfirmReq";
            }
            return s;
        }
    }

    /**
     * Request with uid as unsigned int64 field 1 and game as int32 field 2; min is 1007. It has no
     * string fields, so there is no null precondition on encoding.
     */
    public static final class CancelReq extends EntMessageBase {
        private static volatile CancelReq[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1007;
        public static final int none = 0;
        public int game;
        public long uid;

        /**
         * Returns the one shared empty CancelReq array, created on first call under the lazy-init
         * lock.
         */
        public static CancelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelReq() {
            clear();
        }

        /**
         * Both fields go back to 0, so a cleared request encodes to the base class output alone.
         */
        public CancelReq clear() {
            this.uid = 0;
            this.game = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * uid is written unsigned; a negative long still encodes as 10 varint bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeUInt64(1, this.uid);
            }
            if (this.game != 0) {
                output.writeInt32(2, this.game);
            }
            super.writeTo(output);
        }

        /**
         * Returns early when game is nonzero; for uid 1 and game 2 the own part is 2 + 2 = 4
         * bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.game != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.game);
            }
            return size;
        }

        /**
         * Tag 8 is uid and 16 is game; the game value is filtered to 0..4 below.
         */
        public CancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readUInt64();
                        break;
                    case 16:
                        // A value outside 0 to 4 is consumed but leaves game unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                continue;
                            default:
                                continue;
                        }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1007, equal to min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1007);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Returns the class name when the base text is null or empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "CancelReq";
            }
            return s;
        }
    }

    /**
     * Response with an int32 result as field 1, a string msg as field 2 and a bool canceled as
     * field 3. Its min is 1010.
     */
    public static final class IsCanceledResp extends EntMessageBase {
        private static volatile IsCanceledResp[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1010;
        public static final int none = 0;
        public boolean canceled;
        public String msg;
        public int result;

        /**
         * Zero-length array built once under the shared lock and returned to every caller.
         */
        public static IsCanceledResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsCanceledResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsCanceledResp() {
            clear();
        }

        /**
         * canceled resets to false, the value writeTo omits.
         */
        public IsCanceledResp clear() {
            this.result = 0;
            this.msg = "";
            this.canceled = false;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes result, msg and canceled in that order, each only when non-default; msg must be
         * non-null.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (this.canceled) {
                output.writeBool(3, this.canceled);
            }
            super.writeTo(output);
        }

        /**
         * canceled = true adds 2 bytes on the last branch, which returns early; with canceled
         * false the sum of the first two fields is returned.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (this.canceled) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.canceled);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 24 map to result, msg and canceled. No range check applies, since none of
         * these is a game field.
         */
        public IsCanceledResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.result = input.readInt32();
                        break;
                    case 18:
                        this.msg = input.readString();
                        break;
                    case 24:
                        this.canceled = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1010, the same as min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1010);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Falls back to the class name for a null or empty base text.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "IsCanceledResp";
            }
            return s;
        }
    }

    /**
     * Request with aid as unsigned int64 field 1 and game as int32 field 2; min is 1009. Its
     * layout matches CancelReq except for the field name aid.
     */
    public static final class IsCanceledReq extends EntMessageBase {
        private static volatile IsCanceledReq[] _emptyArray;
        public static final int max = 7124;
        public static final int min = 1009;
        public static final int none = 0;
        public long aid;
        public int game;

        /**
         * One zero-length array, lazily built and shared.
         */
        public static IsCanceledReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsCanceledReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsCanceledReq() {
            clear();
        }

        /**
         * Zeroes both fields, so the object encodes to the base class output only.
         */
        public IsCanceledReq clear() {
            this.aid = 0;
            this.game = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes aid unsigned and game as int32, skipping zero values, then the base class part.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.aid != 0) {
                output.writeUInt64(1, this.aid);
            }
            if (this.game != 0) {
                output.writeInt32(2, this.game);
            }
            super.writeTo(output);
        }

        /**
         * Returns early with the game size added when game is nonzero. aid = 128 costs 3 bytes,
         * because 128 needs the two varint bytes 0x80 0x01.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.aid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.aid);
            }
            if (this.game != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.game);
            }
            return size;
        }

        /**
         * Tag 8 sets aid; tag 16 reads game and keeps it only within 0..4.
         */
        public IsCanceledReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.aid = input.readUInt64();
                        break;
                    case 16:
                        // An out-of-range value such as 5 is read and dropped, and game keeps its
                        // earlier value.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.game = value;
                                continue;
                            default:
                                continue;
                        }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Literal 1009, equal to min.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1009);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Uses the class name when the base text is null or empty.
         */
        public String toString() {
            String s = super.toString();
            if (s == null || s.isEmpty()) {
                return "IsCanceledReq";
            }
            return s;
        }
    }
}
