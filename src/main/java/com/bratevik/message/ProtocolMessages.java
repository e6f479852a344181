/*
 * Defines the request messages of module 1 as nested classes of one container. Each request class
 * holds its own fields, and its marshall pushes them in a fixed order through ProtoRequest's push
 * helpers. It then calls BaseMessage.marshall, which pushes the session id and the context string
 * and hands off to ProtoRequest.marshall to produce the byte array. reqType tells the requests
 * apart; all SubType requests share type 28 and push a subType number first to distinguish
 * themselves. Fields come from constructors or public assignment and are read only when marshall
 * runs, so they must be in place before that call.
 */
package com.bratevik.message;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bratevik.base.ProtoRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Container only: it holds the nested request classes and two constant tables and has no state of
 * its own.
 */
public class ProtocolMessages {

    /**
     * Message-type numbers. Each value here equals the reqType of at least one request class in
     * this file, and the 28 entry matches all of the SubType requests at once. The names only
     * repeat the number, so find the class that answers to a value through its TYPE constant.
     */
    public static class MessageTypes {
        public static final int MSG_19 = 19;
        public static final int MSG_28 = 28;
        public static final int MSG_8 = 8;
        public static final int MSG_2 = 2;
        public static final int MSG_14 = 14;
        public static final int MSG_5 = 5;
        public static final int MSG_120 = 120;
        public static final int MSG_12 = 12;
        public static final int MSG_10 = 10;
        public static final int MSG_4 = 4;
        public static final int MSG_3 = 3;
        public static final int MSG_7 = 7;
        public static final int MSG_1 = 1;
        public static final int MSG_16 = 16;
        public static final int MSG_31 = 31;
        public static final int MSG_18 = 18;
        public static final int MSG_129 = 129;
        public static final int MSG_17 = 17;
        public static final int MSG_11 = 11;
        public static final int MSG_104 = 104;
        public static final int MSG_131 = 131;
        public static final int MSG_115 = 115;
        public static final int MSG_114 = 114;
        public static final int MSG_15 = 15;
        public static final int MSG_113 = 113;
        public static final int MSG_117 = 117;
        public static final int MSG_116 = 116;
        public static final int MSG_29 = 29;
        public static final int MSG_112 = 112;
        public static final int MSG_32 = 32;
        public static final int MSG_119 = 119;
        public static final int MSG_30 = 30;
        public static final int MSG_127 = 127;
        public static final int MSG_121 = 121;
        public static final int MSG_124 = 124;
        public static final int MSG_125 = 125;
        public static final int MSG_126 = 126;
        public static final int MSG_128 = 128;
        public static final int MSG_110 = 110;
        public static final int MSG_122 = 122;
        public static final int MSG_111 = 111;
        public static final int MSG_118 = 118;
        public static final int MSG_130 = 130;
    }

    /**
     * Base of every request in this file, directly or through ChannelRequest or RawPayloadRequest.
     * It holds the session id and a context string, fixes the module type at 1, and finishes
     * marshalling. Subclasses push their own fields first and call super.marshall() last, so in
     * push order the subclass fields always come before sid and ctx.
     */
    public static class BaseMessage extends ProtoRequest {
        public static final int MODULE_TYPE = 1;
        /**
         * Starts as the empty string rather than null, so pushString16 gets a non-null value
         * unless setCtx is passed null.
         */
        protected String ctx = "";
        /**
         * Left at 0 by every constructor that takes no sid, such as PageRequest, DataRequest,
         * MultiSubscribeRequest and the deprecated SubType constructors. In those cases, call
         * setSid before marshall.
         */
        protected long mSid;

        public void setCtx(String ctx) {
            this.ctx = ctx;
        }

        public void setSid(long sid) {
            mSid = sid;
        }

        /**
         * Runs after the subclass pushes: it appends sid and then ctx, and ProtoRequest then
         * builds the bytes from everything pushed so far.
         */
        @Override
        public byte[] marshall() {
            pushInt(mSid);
            pushString16(ctx);
            return super.marshall();
        }

        /**
         * Every request here reports module 1, because none overrides this; only reqType varies
         * between them.
         */
        @Override
        public int modType() {
            return MODULE_TYPE;
        }
    }

    /**
     * Type 1 request carrying an owner id, a sub-session id, an action code and a table of byte
     * blobs keyed by int type.
     */
    public static class ActionRequest extends BaseMessage {
        public static final int TYPE = 1;
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;

        /**
         * Keyed by property type. SparseArray keeps its keys sorted, so the blobs are pushed in
         * ascending type order no matter the order of the setProps calls.
         */
        private SparseArray<byte[]> props = new SparseArray<>();
        private long ownerId;
        private long mSubSid;
        /**
         * Stays ACTION_0 when the three-argument constructor is used; only the four-argument
         * constructor changes it.
         */
        private int action = ACTION_0;

        public ActionRequest(long sid, long ownerId, long subSid) {
            mSid = sid;
            this.ownerId = ownerId;
            mSubSid = subSid;
        }

        public ActionRequest(long sid, long ownerId, long subSid, int action) {
            mSid = sid;
            this.ownerId = ownerId;
            mSubSid = subSid;
            this.action = action;
        }

        /**
         * A null payload is ignored rather than stored, so every marshalled entry has a byte
         * array. Setting the same type twice keeps only the later payload. Example: setProps(7,
         * a), setProps(3, b), setProps(7, c) leaves two entries, 3→b and 7→c.
         */
        public void setProps(int type, byte[] payload) {
            if (payload != null) {
                props.put(type, payload);
            }
        }

        /**
         * Push order is ownerId, subSid, action, the entry count, then each entry's type and
         * bytes, then sid and ctx. With the example above, the count is 2 and the entries go out
         * as 3,b and then 7,c.
         */
        @Override
        public byte[] marshall() {
            pushInt(ownerId);
            pushInt(mSubSid);
            pushInt(action);
            // The count is pushed ahead of the pairs it describes; for an empty table it is 0 and
            // no pairs follow.
            int cnt = props.size();
            pushInt(cnt);
            for (int i = 0; i < cnt; i++) {
                int key = props.keyAt(i);
                pushInt(key);
                // keyAt walks the indices in ascending key order, and get looks the value up again
                // by that same key.
                pushBytes(props.get(key));
            }
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 10 request carrying an app id, a sub-session id and a level. The ROLE constants cover 0
     * to 4 plus ROLE_MAX at 255; the constructor does not check level against them.
     */
    public static class RoleRequest extends BaseMessage {
        public static final int ROLE_0 = 0;
        public static final int ROLE_MAX = 255;
        public static final int ROLE_1 = 1;
        public static final int ROLE_2 = 2;
        public static final int ROLE_3 = 3;
        public static final int ROLE_4 = 4;
        public static final int TYPE = 10;
        private int mAppId;
        private long mSubSid;
        private int level;

        public RoleRequest(long sid, long subSid, int appId, int level) {
            mSid = sid;
            mSubSid = subSid;
            mAppId = appId;
            this.level = level;
        }

        @Override
        public byte[] marshall() {
            // Push order is appId, subSid, level, then sid and ctx.
            pushInt(mAppId);
            pushInt(mSubSid);
            pushInt(level);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 11 request with no constructor. mCmd and values are public and must be set by the
     * caller before marshall, and sid stays 0 unless setSid is called. values goes to pushIntArray
     * as is, so a null array reaches it unchanged.
     */
    public static class IntArrayCmdRequest extends BaseMessage {
        public static final int KIND_FOUR = 4;
        public static final int KIND_THREE = 3;
        public static final int KIND_ONE = 1;
        public static final int TYPE = 11;
        public int mCmd;
        public int[] values;

        @Override
        public byte[] marshall() {
            pushInt(mCmd);
            pushIntArray(values);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 12 request whose only own field is the public ids array, pushed through pushIntArray.
     * Like IntArrayCmdRequest, it relies on the caller to fill ids and call setSid.
     */
    public static class ArrayRequest extends BaseMessage {
        public static final int TYPE = 12;
        public long[] ids;

        @Override
        public byte[] marshall() {
            pushIntArray(ids);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 125 request carrying only a sub-session id ahead of the common sid and ctx.
     */
    public static class SubRequest extends BaseMessage {
        public static final int TYPE = 125;
        private long mSubSid;

        public SubRequest(long sid, long subSid) {
            mSid = sid;
            mSubSid = subSid;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 16 request naming a sub-session plus a position and a count. Its constructor takes no
     * sid, so mSid stays 0 until setSid is called.
     */
    public static class PageRequest extends BaseMessage {
        public static final int TYPE = 16;
        public long mSubSid;
        public int mPos;
        public int mNum;

        public PageRequest(long sub, int pos, int num) {
            mSubSid = sub;
            mPos = pos;
            mNum = num;
        }

        @Override
        public byte[] marshall() {
            // Push order is subSid, pos, num; e.g. new PageRequest(9, 20, 10) pushes 9, 20 and 10,
            // then the sid and ctx.
            pushInt(mSubSid);
            pushInt(mPos);
            pushInt(mNum);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 116 request. Its layout of subSid, flag, value and payload bytes is the same as
     * FlagPayloadRequest's; only the type number differs.
     */
    public static class PayloadRequest extends BaseMessage {
        public static final int TYPE = 116;
        private long mSubSid;
        private boolean flag;
        private long value;
        /**
         * Passed to pushBytes exactly as the constructor received it, with no null check in this
         * class.
         */
        private byte[] payload = null;

        public PayloadRequest(long sid, long subSid, boolean flag, long value, byte[] payload) {
            this.mSid = sid;
            this.mSubSid = subSid;
            this.flag = flag;
            this.value = value;
            this.payload = payload;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushBool(flag);
            pushInt(value);
            pushBytes(payload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 115 variant of RawPayloadRequest. The constructor arguments map in order to sid,
     * subSid, extraA, level and payload, and marshall adds nothing. The bytes pushed therefore
     * match a RawPayloadRequest built with the same values; only reqType reports 115 instead of
     * 114.
     */
    public static class WrappedPayloadRequest extends RawPayloadRequest {
        public static final int TYPE = 115;

        public WrappedPayloadRequest(long i, long j, long k, int l, byte[] buffer) {
            super(i, j, k, l, buffer);
        }

        /**
         * Delegates straight to RawPayloadRequest.marshall without pushing any extra field.
         */
        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 114 request carrying a sub-session id, an extra id, a level and a byte payload; it is
     * also the base of WrappedPayloadRequest.
     */
    public static class RawPayloadRequest extends BaseMessage {
        public static final int TYPE = 114;
        private long mSubSid;
        private long extraA;
        private int level;
        private byte[] payload = null;

        public RawPayloadRequest(long sid, long subSid, long extraA, int level, byte[] payload) {
            this.mSid = sid;
            this.mSubSid = subSid;
            this.extraA = extraA;
            this.level = level;
            this.payload = payload;
        }

        @Override
        public byte[] marshall() {
            // Push order is subSid, extraA, level, payload, then sid and ctx. The fields are
            // private, so a subclass can change only the type number, not this layout.
            pushInt(mSubSid);
            pushInt(extraA);
            pushInt(level);
            pushBytes(payload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 124 request with the same fields and push order as PayloadRequest.
     */
    public static class FlagPayloadRequest extends BaseMessage {
        public static final int TYPE = 124;
        private long mSubSid;
        private boolean flag;
        private long value;
        private byte[] payload = null;

        public FlagPayloadRequest(long sid, long subSid, boolean flag, long value, byte[] payload) {
            this.mSid = sid;
            this.mSubSid = subSid;
            this.flag = flag;
            this.value = value;
            this.payload = payload;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushBool(flag);
            pushInt(value);
            pushBytes(payload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 31 request with a flag, an id array and a payload. Unlike most payload requests here,
     * it pushes its payload with pushBytes32 rather than pushBytes.
     */
    public static class IdListRequest extends BaseMessage {
        public static final int TYPE = 31;
        public long[] ids = null;
        public byte[] payload = null;
        /**
         * Package-private, unlike ids and payload, so code outside this package can set it only
         * through the constructor.
         */
        boolean flag;

        public IdListRequest(long sid, boolean flag, long[] ids, byte[] payload) {
            this.mSid = sid;
            this.flag = flag;
            this.ids = ids;
            this.payload = payload;
        }

        @Override
        public int reqType() {
            return TYPE;
        }

        @Override
        public byte[] marshall() {
            pushBool(flag);
            pushIntArray(ids);
            pushBytes32(payload);
            return super.marshall();
        }
    }

    /**
     * Type 30 request that sends a counted list of session ids.
     */
    public static class SidListRequest extends BaseMessage {
        public static final int TYPE = 30;
        public ArrayList<Long> sidList = new ArrayList<>();

        /**
         * Copies each element into its own list, so later changes to the caller's list do not
         * reach this request. The argument must be non-null, because the for-each loop throws
         * NullPointerException on null.
         */
        public SidListRequest(long sid, ArrayList<Long> arrayList) {
            this.mSid = sid;
            for (Long l : arrayList) {
                sidList.add(l);
            }
        }

        @Override
        public byte[] marshall() {
            // sidList is public and can be reassigned, including to null; that case is sent as a
            // count of 0 with no entries. Example: a list of three ids pushes 3, followed by the
            // three ids in list order.
            if (sidList == null) {
                pushInt(0);
            } else {
                pushInt(sidList.size());
                for (Long l : sidList) {
                    // Unboxing a null element here throws NullPointerException, so the list must
                    // hold no nulls.
                    pushInt(l.longValue());
                }
            }
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 120 request with a channel id, an extra id and two int types; it is also the base of
     * JoinFlagRequest.
     */
    public static class ChannelRequest extends BaseMessage {
        public static final int TYPE = 120;
        public long channelId;
        public int typeA;
        public long extraId;
        public int typeB;

        /**
         * The constructor takes typeB before typeA, while marshall pushes typeA before typeB.
         * Callers must follow the parameter order, not the push order.
         */
        public ChannelRequest(long sid, long channelId, long extraId, int typeB, int typeA) {
            setSid(sid);
            this.channelId = channelId;
            this.extraId = extraId;
            this.typeA = typeA;
            this.typeB = typeB;
        }

        @Override
        public byte[] marshall() {
            // Push order is channelId, extraId, typeA, typeB, then sid and ctx.
            pushInt(channelId);
            pushInt(extraId);
            pushInt(typeA);
            pushInt(typeB);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 117 request with two codes, a timestamp and a data block. The constructor takes no sid,
     * so mSid stays 0 until setSid is called.
     */
    public static class DataRequest extends BaseMessage {
        public static final int TYPE = 117;
        int code;
        int subCode;
        long timestamp;
        byte[] mData = null;

        public DataRequest(int code, int subCode, long timestamp, byte[] data) {
            this.code = code;
            this.subCode = subCode;
            this.timestamp = timestamp;
            this.mData = data;
        }

        @Override
        public byte[] marshall() {
            pushInt(code);
            pushInt(subCode);
            // The timestamp goes through pushInt64, the only 64-bit push named in this file. Other
            // long fields here use pushInt or are cast to int first.
            pushInt64(timestamp);
            pushBytes(mData);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 112 request with a user id and a sub-session id. The constructor takes uid first and
     * sid second, unlike most classes here, which take sid first.
     */
    public static class UidSubRequest extends BaseMessage {
        public static final int TYPE = 112;
        public long mUid;
        public long mSubSid;

        public UidSubRequest(long uid, long sid, long subSid) {
            mUid = uid;
            mSid = sid;
            mSubSid = subSid;
        }

        @Override
        public byte[] marshall() {
            pushInt(mUid);
            pushInt(mSubSid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 127 request carrying one user id. Its TYPE is private, so other code gets the number
     * only through reqType.
     */
    public static class UidRequest extends BaseMessage {
        private static final int TYPE = 127;
        public long mUid = 0;

        public UidRequest(long sid, long uid) {
            mUid = uid;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            // The cast keeps only the low 32 bits of mUid before pushing; e.g. 0x100000005L is
            // pushed as 5.
            pushInt((int) mUid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 2 request: a sub-session id followed by a byte payload.
     */
    public static class LinkRequest extends BaseMessage {
        public static final int TYPE = 2;
        private long mSubSid;
        private byte[] payload;

        public LinkRequest(long sid, long subSid, byte[] payload) {
            this.mSid = sid;
            this.mSubSid = subSid;
            this.payload = payload;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushBytes(payload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 121 request with the same field order as BytesFlagRequest: uid, flag, payload. The two
     * differ in type number, and in that this one passes mUid as a long while BytesFlagRequest
     * casts it to int first.
     */
    public static class BytesFlagAltRequest extends BaseMessage {
        private static final int TYPE = 121;
        public long mUid = 0;
        public byte[] payload = null;
        /**
         * Starts as true, but the only constructor always overwrites it.
         */
        public boolean flag = true;

        public BytesFlagAltRequest(long sid, long uid, boolean flag, byte[] payload) {
            mUid = uid;
            this.flag = flag;
            this.payload = payload;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(mUid);
            pushBool(flag);
            pushBytes(payload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 122 request carrying a uid, a flag and a byte payload.
     */
    public static class BytesFlagRequest extends BaseMessage {
        private static final int TYPE = 122;
        public long mUid = 0;
        public byte[] payload = null;
        public boolean flag = true;

        public BytesFlagRequest(long sid, long uid, boolean flag, byte[] payload) {
            mUid = uid;
            this.flag = flag;
            this.payload = payload;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            // Because of the cast, only the low 32 bits of mUid are pushed.
            pushInt((int) mUid);
            pushBool(flag);
            pushBytes(payload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 129 request carrying a uid, a start and end value, and a flag.
     */
    public static class ChannelRangeRequest extends BaseMessage {
        private static final int TYPE = 129;
        public long mUid = 0;
        public long rangeStart;
        public long rangeEnd;
        public boolean flag;

        public ChannelRangeRequest(long sid, long uid, long start, long end, boolean f) {
            mUid = uid;
            this.rangeStart = start;
            this.rangeEnd = end;
            this.flag = f;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            // All three long fields are cast to int, so each pushes only its low 32 bits. The
            // start and end values are not checked against each other.
            pushInt((int) mUid);
            pushInt((int) rangeStart);
            pushInt((int) rangeEnd);
            pushBool(flag);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 5 request with no fields of its own, so only sid and ctx are pushed. It has no
     * constructor, so sid stays 0 unless setSid is called.
     */
    public static class PingRequest5 extends BaseMessage {
        public static final int TYPE = 5;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 3 request carrying only the common sid and ctx.
     */
    public static class PingRequest3 extends BaseMessage {
        public static final int TYPE = 3;

        public PingRequest3(long sid) {
            this.mSid = sid;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 32 request with an id array, a sub-session id, an enable flag, a timestamp and extra
     * bytes. The constructor takes no sid.
     */
    public static class MultiSubscribeRequest extends BaseMessage {
        public static final int TYPE = 32;
        public long[] ids = null;
        public long mSubSid;
        public boolean mEnable = false;
        public long timestamp;
        public byte[] extraBytes = null;

        public MultiSubscribeRequest(long[] ids, long subSid, boolean mEnable, long t, byte[] extra) {
            this.ids = ids;
            mSubSid = subSid;
            this.mEnable = mEnable;
            timestamp = t;
            extraBytes = extra;
        }

        @Override
        public byte[] marshall() {
            // subSid and timestamp are cast to int and lose any bits above the low 32. ids goes
            // through pushIntArray and extraBytes through pushBytes, whether or not they are null.
            pushIntArray(ids);
            pushInt((int) mSubSid);
            pushBool(mEnable);
            pushInt((int) timestamp);
            pushBytes(extraBytes);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 7 request carrying one uid.
     */
    public static class UidStatusRequest extends BaseMessage {
        public static final int TYPE = 7;
        private long uid;

        public UidStatusRequest(long sid, long uid) {
            this.mSid = sid;
            this.uid = uid;
        }

        @Override
        public byte[] marshall() {
            pushInt(uid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 15 request carrying only sid and ctx.
     */
    public static class PingRequest15 extends BaseMessage {
        public static final int TYPE = 15;

        public PingRequest15(long sid) {
            this.mSid = sid;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 17 request with an id array, a flag and an optional short array.
     */
    public static class IntArrayRequest extends BaseMessage {
        public static final int TYPE = 17;
        public long[] ids;
        public boolean flag;
        public short[] shorts;

        public IntArrayRequest(long sid, long[] ids, boolean flag, short[] shorts) {
            this.mSid = sid;
            this.ids = ids;
            this.flag = flag;
            this.shorts = shorts;
        }

        /**
         * Leaves shorts null, so marshall passes null to pushShortArray.
         */
        public IntArrayRequest(long sid, long[] ids, boolean flag) {
            this.mSid = sid;
            this.ids = ids;
            this.flag = flag;
            shorts = null;
        }

        @Override
        public byte[] marshall() {
            // Push order is ids, flag, shorts, then sid and ctx.
            pushIntArray(ids);
            pushBool(flag);
            pushShortArray(shorts);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 29 request: a flag followed by a level.
     */
    public static class BoolIntRequest extends BaseMessage {
        public static final int TYPE = 29;
        private boolean flag;
        private int level;

        public BoolIntRequest(long sid, boolean flag, int level) {
            this.mSid = sid;
            this.flag = flag;
            this.level = level;
        }

        @Override
        public byte[] marshall() {
            pushBool(flag);
            pushInt(level);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 104 request carrying an int array. The array is kept by reference, so changes the
     * caller makes before marshall are what get sent.
     */
    public static class IntArrayListRequest extends BaseMessage {
        public static final int TYPE = 104;
        public int[] values;

        public IntArrayListRequest(long sid, int[] list) {
            this.mSid = sid;
            values = list;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(values);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 113 request with a sub-session id and a table of blobs keyed by short type.
     */
    public static class PropsRequest extends BaseMessage {
        public static final int TYPE = 113;
        private SparseArray<byte[]> props = new SparseArray<>();
        private long mSubSid;

        public PropsRequest(long sid, long subSid) {
            this.mSid = sid;
            this.mSubSid = subSid;
        }

        /**
         * Null payloads are skipped, and a repeated type replaces the earlier payload. The short
         * key widens to int for the SparseArray and marshall narrows it back, so every stored key
         * round-trips exactly.
         */
        public void setProps(short type, byte[] payload) {
            if (payload != null) {
                props.put(type, payload);
            }
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            // The count goes first, then each entry as a short key and its bytes, in ascending key
            // order; a negative type such as -2 comes before 5.
            int cnt = props.size();
            pushInt(cnt);
            for (int i = 0; i < cnt; i++) {
                int key = props.keyAt(i);
                pushShort((short) key);
                pushBytes(props.get(key));
            }
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 110 request with a sub-session id and a table of int pairs, which the caller fills
     * through the public entries field.
     */
    public static class SparseIntRequest extends BaseMessage {
        public static final int TYPE = 110;
        public static final int MODE_SECOND = 1;
        public static final int MODE_FIRST = 0;
        public SparseIntArray entries = new SparseIntArray();
        public long mSubSid;

        public SparseIntRequest(long sid, long subSid) {
            this.mSid = sid;
            this.mSubSid = subSid;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            // Pairs go out as key then value, in ascending key order. With entries {4→1, 2→0}, it
            // pushes the count 2, then 2,0, then 4,1.
            int size = entries.size();
            pushInt(size);
            for (int i = 0; i < size; i++) {
                int key = entries.keyAt(i);
                int val = entries.valueAt(i);
                pushInt(key);
                pushInt(val);
            }
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 126 request carrying a sub-session id and a mode.
     */
    public static class ModeRequest extends BaseMessage {
        public static int MODE_ONE = 1;
        public static int MODE_TWO = 2;
        public static int MODE_THREE = 3;
        private static final int TYPE = 126;
        public long mSubSid;
        public int mode;

        public ModeRequest(long sid, long subSid, int mode) {
            this.mSubSid = subSid;
            this.mode = mode;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushInt(mode);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 111 request with a text, a flag, a level and a payload.
     */
    public static class StringRequest extends BaseMessage {
        public static final int TYPE = 111;
        public String text;
        public boolean flag;
        public int level;
        public byte[] mPayload;

        public StringRequest(long sid, String text, boolean flag, int level, byte[] mPayload) {
            this.mSid = sid;
            this.text = text;
            this.flag = flag;
            this.level = level;
            this.mPayload = mPayload;
        }

        @Override
        public byte[] marshall() {
            // text goes through pushString16 and mPayload through pushBytes32, the same helpers
            // used for ctx in BaseMessage and for the payload in IdListRequest.
            pushString16(text);
            pushBool(flag);
            pushInt(level);
            pushBytes32(mPayload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 8 request carrying one name, which marshall encodes as UTF-16LE bytes.
     */
    public static class TextRequest extends BaseMessage {
        public static final int TYPE = 8;
        private String name;

        public TextRequest(long sid, String name) {
            this.mSid = sid;
            this.name = name;
        }

        @Override
        public byte[] marshall() {
            try {
                // UTF-16LE uses two bytes per Java char, so "ab" becomes four bytes, 0x61 0x00
                // 0x62 0x00. A null name throws NullPointerException here, before this class
                // pushes anything.
                pushBytes(name.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 4 request with no fields and no constructor; sid stays 0 unless setSid is called.
     */
    public static class PingRequest4 extends BaseMessage {
        public static final int TYPE = 4;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 128 variant of ChannelRequest that adds a flag. Its marshall pushes the flag and then
     * calls ChannelRequest.marshall, so the flag comes before channelId, extraId, typeA, typeB,
     * sid and ctx.
     */
    public static class JoinFlagRequest extends ChannelRequest {
        private static final int TYPE = 128;
        public boolean flag;

        public JoinFlagRequest(long sid, long channelId, long extraId, int typeB, int typeA, boolean flag) {
            super(sid, channelId, extraId, typeB, typeA);
            this.flag = flag;
        }

        @Override
        public byte[] marshall() {
            pushBool(flag);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 19 request carrying only sid and ctx.
     */
    public static class EmptySidRequest19 extends BaseMessage {
        public static final int TYPE = 19;

        public EmptySidRequest19(long sid) {
            this.mSid = sid;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 18 request with a target uid and a text, encoded as UTF-16LE and pushed with
     * pushBytes32. The constructor takes no sid.
     */
    public static class ToUidTextRequest extends BaseMessage {
        public static final int TYPE = 18;
        public long mToUid;
        public String text;

        public ToUidTextRequest(long toUid, String text) {
            this.mToUid = toUid;
            this.text = text;
        }

        @Override
        public byte[] marshall() {
            pushInt(mToUid);
            try {
                // A null text throws NullPointerException here, after the uid has been pushed. The
                // catch below handles only the encoding exception, which UTF-16LE does not raise
                // on a standard Java platform.
                pushBytes32(text.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 14 request carrying one long value.
     */
    public static class EmptySidRequest14 extends BaseMessage {
        public static final int TYPE = 14;
        private long value;

        public EmptySidRequest14(long sid, long value) {
            this.mSid = sid;
            this.value = value;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * All SubType requests share type 28 and push their subType number first, so that number alone
     * tells them apart. The fields after it differ per subtype; this one sends nothing after
     * subtype 0.
     */
    public static class SubType0Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 0;

        /**
         * Leaves sid at 0; the constructor that takes a sid sets it instead.
         */
        @Deprecated
        public SubType0Request() {
        }

        public SubType0Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }

    }

    /**
     * Subtype 1 of type 28, with nothing after the subtype number.
     */
    public static class SubType1Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 1;

        @Deprecated
        public SubType1Request() {
        }

        public SubType1Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 2 of type 28: it pushes the subtype and then one extra id.
     */
    public static class SubType2Request extends BaseMessage {
        public static final int TYPE = 28;
        public long extraId;
        public int subType = 2;

        /**
         * Sets only extraId, so sid stays 0 unless setSid is called.
         */
        @Deprecated
        public SubType2Request(long extraId) {
            this.extraId = extraId;
        }

        public SubType2Request(long sid, long extraId) {
            this.extraId = extraId;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(extraId);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 3 has the same layout as subtypes 2 and 4: the subtype, then an extra id.
     */
    public static class SubType3Request extends BaseMessage {
        public static final int TYPE = 28;
        public long extraId;
        public int subType = 3;

        @Deprecated
        public SubType3Request(long extraId) {
            this.extraId = extraId;
        }

        public SubType3Request(long sid, long extraId) {
            this.extraId = extraId;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(extraId);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }

    }

    /**
     * Subtype 4, laid out like subtypes 2 and 3 but under its own number.
     */
    public static class SubType4Request extends BaseMessage {
        public static final int TYPE = 28;
        public long extraId;
        public int subType = 4;

        @Deprecated
        public SubType4Request(long extraId) {
            this.extraId = extraId;
        }

        public SubType4Request(long sid, long extraId) {
            this.extraId = extraId;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(extraId);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 5: the subtype followed by a mute flag.
     */
    public static class SubType5Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 5;
        public boolean mute;

        @Deprecated
        public SubType5Request(boolean mute) {
            this.mute = mute;
        }

        public SubType5Request(long sid, boolean mute) {
            this.mute = mute;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushBool(mute);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 6, with no data after the subtype number.
     */
    public static class SubType6Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 6;

        @Deprecated
        public SubType6Request() {
        }

        public SubType6Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 7: the subtype, then a flag. The flag is package-private, so outside this package
     * only the constructors set it.
     */
    public static class SubType7Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 7;
        boolean flag;

        @Deprecated
        public SubType7Request(boolean flag) {
            this.flag = flag;
        }

        public SubType7Request(long sid, boolean flag) {
            this.flag = flag;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushBool(flag);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 8, carrying only the subtype number.
     */
    public static class SubType8Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 8;

        @Deprecated
        public SubType8Request() {
        }

        public SubType8Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 9. No constructor sets flag, valueA or valueB; they are public, default to false, 0
     * and 0, and are assigned by the caller before marshall.
     */
    public static class SubType9Request extends BaseMessage {
        public static final int TYPE = 28;
        public boolean flag;
        public long valueA;
        public long valueB;
        /**
         * Private, unlike the subType field of most other SubType requests, so code outside cannot
         * reassign it.
         */
        private int subType = 9;

        @Deprecated
        public SubType9Request() {
        }

        public SubType9Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            // Push order is subtype 9, flag, valueA, valueB, then sid and ctx; subtype 11 uses the
            // same layout.
            pushInt(subType);
            pushBool(flag);
            pushInt(valueA);
            pushInt(valueB);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 10. level and valueB are public fields that the caller fills; both default to 0.
     */
    public static class SubType10Request extends BaseMessage {
        public static final int TYPE = 28;
        private int subType = 10;
        public int level;
        public long valueB;

        @Deprecated
        public SubType10Request() {
        }

        public SubType10Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(level);
            pushInt(valueB);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 11 has the same fields and push order as subtype 9, differing only in the subtype
     * number.
     */
    public static class SubType11Request extends BaseMessage {
        public static final int TYPE = 28;
        public boolean flag;
        public long valueA;
        public long valueB;
        private int subType = 11;

        @Deprecated
        public SubType11Request() {
        }

        public SubType11Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushBool(flag);
            pushInt(valueA);
            pushInt(valueB);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 12: a flag and a uid after the subtype.
     */
    public static class SubType12Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 12;
        public boolean flag;
        public long mUid;

        @Deprecated
        public SubType12Request(boolean flag, long uid) {
            this.flag = flag;
            mUid = uid;
        }

        public SubType12Request(long sid, boolean flag, long uid) {
            this.flag = flag;
            mUid = uid;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushBool(flag);
            pushInt(mUid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 13, carrying only the subtype number. Unlike subtypes 0 to 12, it has no constructor
     * without a sid.
     */
    public static class SubType13Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 13;

        public SubType13Request(long sid) {
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 14: a uid, then an option.
     */
    public static class SubType14Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 14;
        public long mUid;
        public int option;

        public SubType14Request(long sid, long uid, int option) {
            mUid = uid;
            this.option = option;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(mUid);
            pushInt(option);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 15: one option value after the subtype.
     */
    public static class SubType15Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 15;
        public int option;

        public SubType15Request(long sid, int option) {
            this.option = option;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(option);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Subtype 16 uses the same layout as subtype 14, a uid then an option, under a different
     * subtype number.
     */
    public static class SubType16Request extends BaseMessage {
        public static final int TYPE = 28;
        public int subType = 16;
        public long mUid;
        public int option;

        public SubType16Request(long sid, long uid, int option) {
            mUid = uid;
            this.option = option;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushInt(subType);
            pushInt(mUid);
            pushInt(option);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Error-code numbers covering each integer from 0 to 16 exactly once, listed out of order.
     */
    public static class ErrorCodes {
        public static final int CODE_15 = 15;
        public static final int CODE_0 = 0;
        public static final int CODE_2 = 2;
        public static final int CODE_13 = 13;
        public static final int CODE_3 = 3;
        public static final int CODE_8 = 8;
        public static final int CODE_7 = 7;
        public static final int CODE_9 = 9;
        public static final int CODE_12 = 12;
        public static final int CODE_10 = 10;
        public static final int CODE_1 = 1;
        public static final int CODE_6 = 6;
        public static final int CODE_5 = 5;
        public static final int CODE_4 = 4;
        public static final int CODE_14 = 14;
        public static final int CODE_16 = 16;
        public static final int CODE_11 = 11;
    }

    /**
     * Type 131 request. The constructor stores the same top sid as both mSid and mTopSid, so that
     * value is pushed twice: once here and once by BaseMessage.
     */
    public static class TopSidRequest extends BaseMessage {
        private static final int TYPE = 131;
        public long mTopSid;

        public TopSidRequest(long topSid) {
            setSid(topSid);
            this.mTopSid = topSid;
        }

        @Override
        public byte[] marshall() {
            pushInt(mTopSid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 130 request carrying an id array and a start and end value.
     */
    public static class SubscribeListRequest extends BaseMessage {
        private static final int TYPE = 130;
        public long[] ids;
        public long start;
        public long end;

        public SubscribeListRequest(long sid, long[] ids, long start, long end) {
            this.ids = ids;
            this.start = start;
            this.end = end;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            pushIntArray(ids);
            // start and end are cast to int, keeping only their low 32 bits.
            pushInt((int) start);
            pushInt((int) end);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 118 request with a payload, two flags, extra bytes, a pid, a quality level and a count.
     */
    public static class BlobRequest extends BaseMessage {
        private static final int TYPE = 118;
        /**
         * Not set by the constructor; flagA and flagB stay false unless the caller assigns them.
         */
        public boolean flagA = false;
        public boolean flagB = false;
        public byte[] extra = null;
        /**
         * Read from the shared config once, when the object is created, so later changes to that
         * config do not reach this request. The public field can still be set directly.
         */
        public int quality = ProtoConfig.QualityConfig.quality;
        public byte[] payload;
        public long pid;
        public int count;

        public BlobRequest(long sid, byte[] payload, long pid, int count, byte[] extra) {
            this.payload = payload;
            this.pid = pid;
            this.count = count;
            this.extra = extra;
            setSid(sid);
        }

        @Override
        public byte[] marshall() {
            // Push order is payload, flagA, flagB, extra, pid, quality, count, then sid and ctx.
            pushBytes(payload);
            pushBool(flagA);
            pushBool(flagB);
            pushBytes(extra);
            pushInt(pid);
            pushInt(quality);
            pushInt(count);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

    /**
     * Type 119 request carrying one guid.
     */
    public static class GuidRequest extends BaseMessage {
        private static final int TYPE = 119;
        public long guid;

        public GuidRequest(long sid, long guid) {
            setSid(sid);
            this.guid = guid;
        }

        @Override
        public byte[] marshall() {
            pushInt(guid);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return TYPE;
        }
    }

}
