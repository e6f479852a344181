/*
 * Defines protobuf-nano message classes for a video-list protocol: one request/response pair to
 * list videos and one to query a single video, plus two video record types. Each message keeps the
 * same life cycle: the constructor calls clear() to set defaults, writeTo() and
 * computeSerializedSize() walk the fields in the same order and skip zero or empty values, and
 * mergeFrom() reads tagged fields until the input ends. The four request/response classes report a
 * message type range through getMinType() and getMaxType(), and those values match the constants
 * declared at the top of VideoList. The two responses carry their payload as MobVideoInfo, either
 * as one nested message or as a map keyed by a 64-bit number.
 */
package com.yy.ent.mobile.anchor.videolist.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;
import java.util.Map;

/**
 * Holds the protocol constants and the message classes; classes nested in an interface are
 * implicitly public and static, so they are built without an outer instance.
 */
public interface VideoList {
    int MAX_TYPE_NONE = 0;
    /**
     * MAX_TYPE_NUM equals the max constant and the getMaxType() value in every request and
     * response class below.
     */
    int MAX_TYPE_NUM = 1027;
    int MIN_TYPE_NONE = 0;
    /**
     * These four values match the min constant and getMinType() of the class with the same name:
     * 101 for QueryVideoListReq, 102 for QueryVideoListRsp, 103 for QueryVideoInfoReq and 104 for
     * QueryVideoInfoRsp.
     */
    int QUERY_VIDEO_INFO_REQ = 103;
    int QUERY_VIDEO_INFO_RSP = 104;
    int QUERY_VIDEO_LIST_REQ = 101;
    int QUERY_VIDEO_LIST_RSP = 102;

    /**
     * Flat video record with fields 1 to 11. MobVideoInfo reuses the same numbers and wire types
     * for those fields and adds 12 to 14, so bytes written by a MobVideoInfo parse into a
     * VideoInfo, and VideoInfo skips the extra fields as unknown.
     */
    public final class VideoInfo extends EntMessageBase {
        /**
         * Shared zero-length array. It is volatile so the double-checked lazy init in emptyArray()
         * publishes a fully built array to other threads.
         */
        private static volatile VideoInfo[] _emptyArray;
        public String actid;
        public long appid;
        public String cover;
        public String props;
        public long startTime;
        public long subcid;
        public String tag;
        public String terminal;
        public String title;
        public long topcid;
        public long uid;

        /**
         * Returns one shared empty array for every caller. The lock is checked a second time
         * because another thread may have created the array while this one waited.
         */
        public static VideoInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear() so that no string field starts as null, since writeTo() calls equals on
         * each string field without a null check.
         */
        public VideoInfo() {
            clear();
        }

        /**
         * Puts every field back to its wire default (0 or ""), which writeTo() then omits. Returns
         * this so calls can be chained.
         */
        public VideoInfo clear() {
            this.uid = 0;
            this.topcid = 0;
            this.subcid = 0;
            this.tag = "";
            this.title = "";
            this.cover = "";
            this.terminal = "";
            this.startTime = 0;
            this.props = "";
            this.actid = "";
            this.appid = 0;
            // -1 marks the cached serialized size as unset, so a stale size is not reused after
            // the fields are reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields that differ from their defaults, in ascending field number. A
         * field set to 0 or "" is therefore sent the same way as an unset one, and the receiver
         * cannot tell them apart.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeUInt64(1, this.uid);
            }
            if (this.topcid != 0) {
                output.writeUInt64(2, this.topcid);
            }
            if (this.subcid != 0) {
                output.writeUInt64(3, this.subcid);
            }
            // String fields must be non-null at this point. The constructor and clear() set them
            // to "", but code that assigns null directly will fail here.
            if (!this.tag.equals("")) {
                output.writeString(4, this.tag);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.cover.equals("")) {
                output.writeString(6, this.cover);
            }
            if (!this.terminal.equals("")) {
                output.writeString(7, this.terminal);
            }
            if (this.startTime != 0) {
                output.writeUInt64(8, this.startTime);
            }
            if (!this.props.equals("")) {
                output.writeString(9, this.props);
            }
            if (!this.actid.equals("")) {
                output.writeString(10, this.actid);
            }
            if (this.appid != 0) {
                output.writeUInt64(11, this.appid);
            }
            // The base class's output is appended after this class's own fields.
            super.writeTo(output);
        }

        /**
         * Must skip exactly the same fields as writeTo(), or the computed length will not match
         * the bytes written. For example, with uid = 300 and every other field at its default, the
         * result is 1 tag byte plus a 2-byte varint, which is 3, plus whatever the base class
         * adds.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A negative long counts as a full 10-byte varint, because uint64 encoding treats the
            // value as unsigned.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.topcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.topcid);
            }
            if (this.subcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.subcid);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.tag);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.cover.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.cover);
            }
            if (!this.terminal.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.terminal);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.startTime);
            }
            if (!this.props.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.props);
            }
            if (!this.actid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.actid);
            }
            if (this.appid != 0) {
                // The last field adds its size and returns directly. This is the same as falling
                // through to return size.
                return size + CodedOutputByteBufferNano.computeUInt64Size(11, this.appid);
            }
            return size;
        }

        /**
         * Reads tags until readTag() returns 0 at the end of input. A scalar or string field that
         * appears more than once keeps its last value. Fields that are absent keep whatever the
         * object already held, so call clear() first to get a fresh parse.
         */
        public VideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int fieldTag = input.readTag();
                switch (fieldTag) {
                    case 0:
                        return this;
                    // Each case value is (field number << 3) | wire type. Here 8 is field 1 as a
                    // varint (type 0), and 34 below is field 4 as length-delimited (4 << 3 | 2).
                    case 8:
                        this.uid = input.readUInt64();
                        break;
                    case 16:
                        this.topcid = input.readUInt64();
                        break;
                    case 24:
                        this.subcid = input.readUInt64();
                        break;
                    case 34:
                        this.tag = input.readString();
                        break;
                    case 42:
                        this.title = input.readString();
                        break;
                    case 50:
                        this.cover = input.readString();
                        break;
                    case 58:
                        this.terminal = input.readString();
                        break;
                    case 64:
                        this.startTime = input.readUInt64();
                        break;
                    case 74:
                        this.props = input.readString();
                        break;
                    case 82:
                        this.actid = input.readString();
                        break;
                    // 88 = 11 << 3, which is field 11, appid, as a varint.
                    case 88:
                        this.appid = input.readUInt64();
                        break;
                    // Unknown tags are skipped. parseUnknownField returns false on an end-group
                    // tag, and parsing then stops with the fields read so far.
                    default:
                        if (WireFormatNano.parseUnknownField(input, fieldTag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Uses the base class text and falls back to the simple class name when that text is null
         * or empty.
         */
        public String toString() {
            String baseStr = super.toString();
            return baseStr == null || baseStr.isEmpty() ? "VideoInfo" : baseStr;
        }
    }

    /**
     * Request for the video list. Its only payload is appid, written as field 1.
     */
    public final class QueryVideoListReq extends EntMessageBase {
        private static volatile QueryVideoListReq[] _emptyArray;
        /**
         * Type range constants that match getMinType() and getMaxType() below.
         */
        public static final int max = 1027;
        public static final int min = 101;
        public static final int none = 0;
        public long appid;

        public static QueryVideoListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryVideoListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryVideoListReq() {
            clear();
        }

        /**
         * Only appid needs resetting. The -1 clears the cached size as in the other messages.
         */
        public QueryVideoListReq clear() {
            this.appid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An appid of 0 is not written, so the request body then holds only what the base
            // class writes.
            if (this.appid != 0) {
                output.writeUInt64(1, this.appid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            return size;
        }

        /**
         * Tag 8 (field 1, varint) fills appid. Any other non-zero tag is skipped, or ends the
         * parse on an end-group tag, just like the switch form in VideoInfo.
         */
        public QueryVideoListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.appid = input.readUInt64();
                }
            }
        }

        public String toString() {
            String baseStr = super.toString();
            return baseStr == null || baseStr.isEmpty() ? "QueryVideoListReq" : baseStr;
        }

        /**
         * Builds a Uint32 from 1027 on each call, matching the max constant. Change the two
         * together.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(1027);
        }

        /**
         * Returns 101, matching min and VideoList.QUERY_VIDEO_LIST_REQ.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(101);
        }
    }

    /**
     * Response to the list query: a result code, the appid, a message text, and a map of video
     * records.
     */
    public final class QueryVideoListRsp extends EntMessageBase {
        private static volatile QueryVideoListRsp[] _emptyArray;
        public static final int max = 1027;
        public static final int min = 102;
        public static final int none = 0;
        public long appid;
        public String msg;
        /**
         * result is sent as uint32. A wire value above 2^31 - 1 reads back as a negative int, and
         * a negative int is written as an unsigned varint.
         */
        public int result;
        /**
         * Keys are encoded as uint64 and values as MobVideoInfo. The map is null after clear(), so
         * readers must check for null before they iterate.
         */
        public Map<Long, MobVideoInfo> videoList;

        public static QueryVideoListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryVideoListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryVideoListRsp() {
            clear();
        }

        public QueryVideoListRsp clear() {
            this.result = 0;
            this.appid = 0;
            this.msg = "";
            // null means no entries. writeTo() and computeSerializedSize() both test for null
            // before touching the map.
            this.videoList = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeUInt32(1, this.result);
            }
            if (this.appid != 0) {
                output.writeUInt64(2, this.appid);
            }
            if (!this.msg.equals("")) {
                output.writeString(3, this.msg);
            }
            // The map is field 4. The two numbers after it give the key type 4 (uint64) and the
            // value type 11 (message), using protobuf descriptor type codes.
            if (this.videoList != null) {
                InternalNano.serializeMapField(output, this.videoList, 4, 4, 11);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.appid);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.msg);
            }
            if (this.videoList != null) {
                // Uses the same field number and types as the serializeMapField call in writeTo(),
                // so the two stay in step.
                return size + InternalNano.computeMapFieldSize(this.videoList, 4, 4, 11);
            }
            return size;
        }

        public QueryVideoListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory is fetched once per parse and supplies the map instance when the first
            // entry arrives and videoList is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // The nested tests dispatch the known tags: 8 for result, 16 for appid, 26 for msg
                // (field 3, length-delimited) and 34 for a map entry (field 4).
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // Each tag 34 holds one key/value entry with key tag 8 (field 1,
                                // varint) and value tag 18 (field 2, length-delimited). The fresh
                                // MobVideoInfo is the value the entry is read into. The returned
                                // map replaces videoList, so the first entry creates the map, and
                                // a repeated key takes the later value.
                                this.videoList = InternalNano.mergeMapEntry(input, this.videoList, mapFactory, 4, 11, new MobVideoInfo(), 8, 18);
                            }
                        } else {
                            this.msg = input.readString();
                        }
                    } else {
                        this.appid = input.readUInt64();
                    }
                } else {
                    // Read as a raw 32-bit varint into an int.
                    this.result = input.readUInt32();
                }
            }
        }

        public String toString() {
            String baseStr = super.toString();
            return baseStr == null || baseStr.isEmpty() ? "QueryVideoListRsp" : baseStr;
        }

        /**
         * Same range as the request above, except min is 102.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(1027);
        }

        public Uint32 getMinType() {
            return Uint32.toUInt(102);
        }
    }

    /**
     * Request for one video. Its field numbers differ from the video record's: here appid is field
     * 1 and uid is field 4, while in MobVideoInfo uid is 1 and appid is 11.
     */
    public final class QueryVideoInfoReq extends EntMessageBase {
        private static volatile QueryVideoInfoReq[] _emptyArray;
        public static final int max = 1027;
        public static final int min = 103;
        public static final int none = 0;
        public long appid;
        public long subcid;
        public long topcid;
        public long uid;

        public static QueryVideoInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryVideoInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryVideoInfoReq() {
            clear();
        }

        public QueryVideoInfoReq clear() {
            this.appid = 0;
            this.topcid = 0;
            this.subcid = 0;
            this.uid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each of the four ids is written only when it is non-zero, as uint64 fields 1 to 4.
            if (this.appid != 0) {
                output.writeUInt64(1, this.appid);
            }
            if (this.topcid != 0) {
                output.writeUInt64(2, this.topcid);
            }
            if (this.subcid != 0) {
                output.writeUInt64(3, this.subcid);
            }
            if (this.uid != 0) {
                output.writeUInt64(4, this.uid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            if (this.topcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.topcid);
            }
            if (this.subcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.subcid);
            }
            if (this.uid != 0) {
                // The last field returns its summed size directly, the same as falling through.
                return size + CodedOutputByteBufferNano.computeUInt64Size(4, this.uid);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints, mapping to appid, topcid, subcid and
         * uid. Anything else is skipped or ends the parse.
         */
        public QueryVideoInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (tag != 32) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.uid = input.readUInt64();
                            }
                        } else {
                            this.subcid = input.readUInt64();
                        }
                    } else {
                        this.topcid = input.readUInt64();
                    }
                } else {
                    this.appid = input.readUInt64();
                }
            }
        }

        public String toString() {
            String baseStr = super.toString();
            return baseStr == null || baseStr.isEmpty() ? "QueryVideoInfoReq" : baseStr;
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1027);
        }

        /**
         * Returns 103, matching min and VideoList.QUERY_VIDEO_INFO_REQ.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(103);
        }
    }

    /**
     * Response to the single-video query. It has the same first three fields as QueryVideoListRsp,
     * but field 4 is one nested MobVideoInfo instead of a map.
     */
    public final class QueryVideoInfoRsp extends EntMessageBase {
        private static volatile QueryVideoInfoRsp[] _emptyArray;
        public static final int max = 1027;
        public static final int min = 104;
        public static final int none = 0;
        public long appid;
        public String msg;
        public int result;
        /**
         * null after clear(), and then left out of the output. When present it is written as a
         * length-prefixed nested message.
         */
        public MobVideoInfo videoInfo;

        public static QueryVideoInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryVideoInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryVideoInfoRsp() {
            clear();
        }

        public QueryVideoInfoRsp clear() {
            this.result = 0;
            this.appid = 0;
            this.msg = "";
            // Drops the reference rather than clearing the old object, so an instance taken out of
            // an earlier parse stays unchanged.
            this.videoInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeUInt32(1, this.result);
            }
            if (this.appid != 0) {
                output.writeUInt64(2, this.appid);
            }
            if (!this.msg.equals("")) {
                output.writeString(3, this.msg);
            }
            if (this.videoInfo != null) {
                // The nested message is written after its length, which the library obtains from
                // the nested message's own size computation.
                output.writeMessage(4, this.videoInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.appid);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.msg);
            }
            if (this.videoInfo != null) {
                // The size counts the tag, the length prefix and the nested message body.
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.videoInfo);
            }
            return size;
        }

        public QueryVideoInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // The object is created only when the field first appears. A
                                // second tag 34 in the same input merges into the same instance
                                // instead of replacing it, so later non-default fields overwrite
                                // earlier ones.
                                if (this.videoInfo == null) {
                                    this.videoInfo = new MobVideoInfo();
                                }
                                input.readMessage(this.videoInfo);
                            }
                        } else {
                            this.msg = input.readString();
                        }
                    } else {
                        this.appid = input.readUInt64();
                    }
                } else {
                    this.result = input.readUInt32();
                }
            }
        }

        public String toString() {
            String baseStr = super.toString();
            return baseStr == null || baseStr.isEmpty() ? "QueryVideoInfoRsp" : baseStr;
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1027);
        }

        public Uint32 getMinType() {
            // Returns 104, matching min and VideoList.QUERY_VIDEO_INFO_RSP.
            return Uint32.toUInt(104);
        }
    }

    /**
     * Video record used by both responses. Fields 1 to 11 match VideoInfo one for one, and scenid,
     * streamtopcid and streamsubcid are added as fields 12 to 14.
     */
    public final class MobVideoInfo extends EntMessageBase {
        private static volatile MobVideoInfo[] _emptyArray;
        public String actid;
        public long appid;
        public String cover;
        public String props;
        public long scenid;
        public long startTime;
        public long streamsubcid;
        public long streamtopcid;
        public long subcid;
        public String tag;
        public String terminal;
        public String title;
        public long topcid;
        public long uid;

        public static MobVideoInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MobVideoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MobVideoInfo() {
            clear();
        }

        /**
         * Resets all fourteen fields. A new field needs a reset here as well as entries in
         * writeTo(), computeSerializedSize() and mergeFrom().
         */
        public MobVideoInfo clear() {
            this.uid = 0;
            this.topcid = 0;
            this.subcid = 0;
            this.tag = "";
            this.title = "";
            this.cover = "";
            this.terminal = "";
            this.startTime = 0;
            this.props = "";
            this.actid = "";
            this.appid = 0;
            this.scenid = 0;
            this.streamtopcid = 0;
            this.streamsubcid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeUInt64(1, this.uid);
            }
            if (this.topcid != 0) {
                output.writeUInt64(2, this.topcid);
            }
            if (this.subcid != 0) {
                output.writeUInt64(3, this.subcid);
            }
            if (!this.tag.equals("")) {
                output.writeString(4, this.tag);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.cover.equals("")) {
                output.writeString(6, this.cover);
            }
            if (!this.terminal.equals("")) {
                output.writeString(7, this.terminal);
            }
            if (this.startTime != 0) {
                output.writeUInt64(8, this.startTime);
            }
            if (!this.props.equals("")) {
                output.writeString(9, this.props);
            }
            if (!this.actid.equals("")) {
                output.writeString(10, this.actid);
            }
            if (this.appid != 0) {
                output.writeUInt64(11, this.appid);
            }
            // The three added fields follow the shared ones in ascending field number, as uint64
            // varints.
            if (this.scenid != 0) {
                output.writeUInt64(12, this.scenid);
            }
            if (this.streamtopcid != 0) {
                output.writeUInt64(13, this.streamtopcid);
            }
            if (this.streamsubcid != 0) {
                output.writeUInt64(14, this.streamsubcid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.topcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.topcid);
            }
            if (this.subcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.subcid);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.tag);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.cover.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.cover);
            }
            if (!this.terminal.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.terminal);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.startTime);
            }
            if (!this.props.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.props);
            }
            if (!this.actid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.actid);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.appid);
            }
            if (this.scenid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, this.scenid);
            }
            if (this.streamtopcid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.streamtopcid);
            }
            // The last field returns its summed size directly. Any field added after it must move
            // this return.
            if (this.streamsubcid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(14, this.streamsubcid);
            }
            return size;
        }

        /**
         * Same loop as VideoInfo.mergeFrom() with three extra cases. Because mergeMapEntry and
         * readMessage read into an existing instance, any field left unset in the bytes keeps its
         * default from the constructor.
         */
        public MobVideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int fieldTag = input.readTag();
                switch (fieldTag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readUInt64();
                        break;
                    case 16:
                        this.topcid = input.readUInt64();
                        break;
                    case 24:
                        this.subcid = input.readUInt64();
                        break;
                    case 34:
                        this.tag = input.readString();
                        break;
                    case 42:
                        this.title = input.readString();
                        break;
                    case 50:
                        this.cover = input.readString();
                        break;
                    case 58:
                        this.terminal = input.readString();
                        break;
                    case 64:
                        this.startTime = input.readUInt64();
                        break;
                    case 74:
                        this.props = input.readString();
                        break;
                    case 82:
                        this.actid = input.readString();
                        break;
                    case 88:
                        this.appid = input.readUInt64();
                        break;
                    // 96 = 12 << 3, 104 = 13 << 3 and 112 = 14 << 3, which are fields 12 to 14 as
                    // varints.
                    case 96:
                        this.scenid = input.readUInt64();
                        break;
                    case 104:
                        this.streamtopcid = input.readUInt64();
                        break;
                    case 112:
                        this.streamsubcid = input.readUInt64();
                        break;
                    // Skips tags this class does not know, so fields newer than 14 are passed over
                    // without error. An end-group tag stops the parse.
                    default:
                        if (WireFormatNano.parseUnknownField(input, fieldTag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Falls back to "MobVideoInfo" when the base class gives null or empty text.
         */
        public String toString() {
            String baseStr = super.toString();
            return baseStr == null || baseStr.isEmpty() ? "MobVideoInfo" : baseStr;
        }
    }
}
