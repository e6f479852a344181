/*
 * Maps numeric event ids to message ids and turns binary payloads into typed response objects.
 * Each response subclass of MessageBase fixes its eventId in the constructor. Its unmarshall first
 * calls the base chain, so the shared ctx/topSid/aSid header is consumed before the subclass pops
 * its own fields in the order they appear in the payload. Repeated structures are decoded into
 * small holder types such as AttrSet, AttrMap, StrAttrMap, RoleItem and ProxyInfo, and several
 * element counts pass through checkedCount before an array is sized from them. The pop* readers
 * come from ProtoEvent and Marshallable and consume the payload sequentially, so a field added
 * anywhere must be popped exactly where it sits in the data.
 */
package com.bratevik.message;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoEvent;
import com.bratevik.utils.NumberUtils;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the static event-to-message lookup, the count guard and every nested response and holder
 * type; the outer class keeps no instance state.
 */
public class EventMessageMap {
    /**
     * Translates an event id into its message id through a fixed switch. Most five-digit ids map
     * to the id plus 10000, for example 10045 gives 20045. Any id without a case yields 0,
     * including several values declared in EventCodes such as 10003, 10004, 10007 and 10008, so
     * callers must treat 0 as "no message id".
     */
    public static int getMessageIdByEventId(int eventId) {

        int messageId = 0;

        switch (eventId) {
            case 10006:
                messageId = 20006;
                break;
            case 10002:
                messageId = 20002;
                break;
            case 10012:
                messageId = 20012;
                break;
            case 10011:
                messageId = 20011;
                break;
            case 10013:
                messageId = 20013;
                break;
            case 10014:
                messageId = 20014;
                break;
            case 10015:
                messageId = 20015;
                break;
            case 10016:
                messageId = 20016;
                break;
            case 10017:
                messageId = 20017;
                break;
            case 10018:
                messageId = 20018;
                break;
            case 10030:
                messageId = 20030;
                break;
            // This is the only five-digit case that does not add 10000: 10031 yields 20068, not
            // 20031.
            case 10031:
                messageId = 20068;
                break;
            case 10032:
                messageId = 20032;
                break;
            case 10040:
                messageId = 20040;
                break;
            case 10041:
                messageId = 20041;
                break;
            case 10042:
                messageId = 20042;
                break;
            case 10043:
                messageId = 20043;
                break;
            case 10044:
                messageId = 20044;
                break;
            case 10045:
                messageId = 20045;
                break;
            case 10046:
                messageId = 20046;
                break;
            case 10047:
                messageId = 20047;
                break;
            case 10048:
                messageId = 20048;
                break;
            case 10049:
                messageId = 20049;
                break;
            case 10050:
                messageId = 20050;
                break;
            case 10051:
                messageId = 20051;
                break;
            case 10052:
                messageId = 20052;
                break;
            case 10053:
                messageId = 20053;
                break;
            case 10054:
                messageId = 20054;
                break;
            case 10055:
                messageId = 20055;
                break;
            case 10056:
                messageId = 20056;
                break;
            case 10057:
                messageId = 20057;
                break;
            case 10058:
                messageId = 20058;
                break;
            case 10059:
                messageId = 20059;
                break;
            case 10060:
                messageId = 20060;
                break;
            case 10061:
                messageId = 20061;
                break;
            case 10062:
                messageId = 20062;
                break;
            case 10063:
                messageId = 20063;
                break;
            case 10064:
                messageId = 20064;
                break;
            case 10065:
                messageId = 20065;
                break;
            case 10066:
                messageId = 20066;
                break;
            // The small ids follow no single rule: 3 gives 20003 and 39 gives 20039 (plus 20000),
            // while 41 gives 20067.
            case 3:
                messageId = 20003;
                break;
            case 10001:
                messageId = 20001;
                break;
            case 39:
                messageId = 20039;
                break;
            case 41:
                messageId = 20067;
                break;
            // Unmatched ids fall through with messageId still at its initial 0.
            default:break;
        }

        return messageId;
    }

    /**
     * Guards an element count popped from the payload before it sizes an array. Negative counts, a
     * null source array, or counts larger than the raw byte length are rejected with
     * BufferUnderflowException. For example, a 120-byte payload that claims 5000 entries fails
     * here instead of allocating a 5000-slot array. A passing count is returned unchanged, so it
     * can wrap a popInt() call inline.
     */
    private static int checkedCount(int count, byte[] data) {
        if (count < 0 || data == null || count > data.length) {
            throw new BufferUnderflowException();
        }
        return count;
    }


    /**
     * Common base for the session responses. It reads the header that every subclass payload
     * starts with, and it reports the subclass's eventId as the event type.
     */
    public static class MessageBase extends ProtoEvent {
        /**
         * Assigned only by subclass constructors; a bare MessageBase keeps the int default 0.
         */
        int eventId;
        String ctx;
        long topSid;
        long aSid;

        @Override
        public int eventType() {
            return eventId;
        }

        public String getCtx(){
            return this.ctx;
        }

        public long getTopSid(){
            return this.topSid;
        }

        public long getASid(){
            return this.aSid;
        }

        /**
         * No subclass here overrides this, so every response reports module type 1.
         */
        @Override
        public int modType() {
            return 1;
        }

        /**
         * Lets ProtoEvent consume its own part of the data first, then pops ctx, topSid and aSid
         * in that order. Subclasses rely on this by calling super.unmarshall before any of their
         * own pops, so that their fields are read after these three.
         */
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            ctx = popString16UTF8();
            topSid = popInt2Long();
            aSid = popInt2Long();
        }
    }
    /**
     * Carries a member list for event 41, decoded element by element into MemberInfo objects.
     */
    public static class ChannelMembersRes extends MessageBase {
        public List<MemberInfo> members;
        /**
         * These fields hide MessageBase.topSid. getTopSid() still returns the header value, while
         * this public field holds the second sid read below.
         */
        public long topSid;
        public long subSid;

        public ChannelMembersRes() {
            eventId = EventCodes.EVENT_41;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            topSid = popInt2Long();
            subSid = popInt2Long();
            // popCollection builds MemberInfo elements itself; the raw ArrayList cast lets the
            // result be assigned to the typed List field.
            members = (ArrayList) popCollection(ArrayList.class, MemberInfo.class);
        }
    }

    /**
     * One member entry inside a ChannelMembersRes list. It can be fed either a byte array or a
     * ByteBuffer, so whichever entry point the collection reader uses runs the same field parsing.
     */
    public static class MemberInfo extends Marshallable {
        public long sid;
        public long uid;
        public String nickname;
        public String text;
        public SparseArray<byte[]> extras;

        /**
         * The extras array is created once here and never cleared, so unmarshalling the same
         * instance twice merges both extras sets.
         */
        public MemberInfo() {
            extras = new SparseArray<>();
        }

        /**
         * Pops sid and uid, then two length-prefixed byte blocks: the first is decoded as UTF-8
         * into nickname, the second as UTF-16LE into text. A counted list of int keys with byte
         * values follows.
         */
        public void doUnmarshall() {
            sid = popInt2Long();
            uid = popInt2Long();
            byte[] nickbytes = popBytes();
            byte[] signbytes = popBytes();

            // Java guarantees both UTF-8 and UTF-16LE, so this catch is not reached in practice.
            // If it were, nickname would be set but text would stay null.
            try {
                nickname = new String(nickbytes, "utf-8");
                text = new String(signbytes, "utf-16LE");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Entries with a null value are dropped. A repeated key keeps the last value read,
            // because SparseArray.put replaces it.
            int extrasLength = popInt();
            for (int i = 0; i < extrasLength; ++i) {
                int key = popInt();
                byte[] val = popBytes();

                if (val != null) {
                    extras.put(key, val);
                }
            }
        }

        /**
         * Byte-array entry point: the base prepares the data, then the shared field parsing runs.
         */
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            doUnmarshall();
        }

        /**
         * ByteBuffer entry point, used when the member is read as part of an enclosing collection;
         * it runs the same doUnmarshall body.
         */
        @Override
        public void unmarshall(ByteBuffer byteBuffer) {
            super.unmarshall(byteBuffer);
            doUnmarshall();
        }
    }

    /**
     * Pairs a top-level sid with a uid for event 10066. mTopSid is the value read after the
     * header, not the header's topSid.
     */
    public static class TopUidRes extends MessageBase {
        public TopUidRes() {
            eventId = EventCodes.EVENT_10066;
        }
        public long mTopSid;
        public long uid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            uid = popInt2Long();
        }
    }

    /**
     * Reads two consecutive AttrSet lists for event 10065. Each set has a counted list of int
     * key/int value pairs, then a counted list of int key/byte-block pairs. Both lists follow two
     * sids read after the header.
     */
    public static class RoleListRes extends MessageBase {
        public RoleListRes() {
            eventId = EventCodes.EVENT_10065;
        }
        public long topSid2;
        public long subSid;
        public AttrSet[] entriesA;
        public AttrSet[] entriesB;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            topSid2 = popInt2Long();
            subSid = popInt2Long();
            // Only the outer set counts pass through checkedCount; the inner pair counts are used
            // directly, and a zero or negative inner count simply skips its loop.
            int lenA = checkedCount(popInt(), data);
            entriesA = new AttrSet[lenA];
            for (int i = 0; i < lenA; i++) {
                entriesA[i] = new AttrSet();
                int intLenA = popInt();
                // A fresh map is created for every set even when its count is zero, so getIntVal
                // and getStrVal can be called on any element.
                entriesA[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intLenA; j++) {
                    int key = popInt();
                    int val = popInt();
                    entriesA[i].intAttrs.put(key, val);
                }
                int strLenA = popInt();
                entriesA[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLenA; j++) {
                    int key = popInt();
                    byte[] val = popBytes();

                    // Null byte blocks are not stored, so a later lookup of that key falls back to
                    // the AttrSet default.
                    if (val != null) {
                        entriesA[i].strAttrs.put(key, val);
                    }

                }
            }

            // List B starts immediately after the last byte block of list A; if list A is
            // mis-parsed, every later field shifts.
            int lenB = checkedCount(popInt(), data);
            entriesB = new AttrSet[lenB];
            for (int i = 0; i < lenB; i++) {
                entriesB[i] = new AttrSet();
                int intLenB = popInt();
                entriesB[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intLenB; j++) {
                    int key = popInt();
                    int val = popInt();
                    entriesB[i].intAttrs.put(key, val);
                }
                int strLenB = popInt();
                entriesB[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLenB; j++) {
                    int key = popInt();
                    byte[] val = popBytes();

                    if (val != null) {
                        entriesB[i].strAttrs.put(key, val);
                    }

                }
            }
        }

    }

    /**
     * One sid, one admin id, then one AttrSet list in the same int-pair/byte-pair layout as
     * RoleListRes, for event 10064.
     */
    public static class AdminListRes extends MessageBase {
        public AdminListRes() {
            eventId = EventCodes.EVENT_10064;
        }
        public long mSid;
        public long mAdmin;
        public AttrSet[] entries;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mSid = popInt2Long();
            mAdmin = popInt2Long();
            int len = checkedCount(popInt(), data);
            entries = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                entries[i] = new AttrSet();
                int intLen = popInt();
                entries[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intLen; j++) {
                    int key = popInt();
                    int val = popInt();
                    entries[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                entries[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();

                    if (val != null) {
                        entries[i].strAttrs.put(key, val);
                    }

                }
            }
        }
    }

    /**
     * Two ids followed by a single AttrSet list, for event 10063.
     */
    public static class RoleSetRes extends MessageBase {
        public RoleSetRes() {
            eventId = EventCodes.EVENT_10063;
        }
        public long topSid3;
        public long mSid;
        public AttrSet[] entries;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            topSid3 = popInt2Long();
            mSid = popInt2Long();
            int len = checkedCount(popInt(), data);
            entries = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                entries[i] = new AttrSet();
                int intLen = popInt();
                entries[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intLen; j++) {
                    int key = popInt();
                    int val = popInt();
                    entries[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                entries[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();

                    if (val != null) {
                        entries[i].strAttrs.put(key, val);
                    }

                }
            }
        }
    }

    /**
     * For event 10062 this holds three ids, a result code, and a counted int-keyed map of byte
     * blocks. RESULT_0 through RESULT_2 name result codes without defining their meaning.
     */
    public static class ChannelAttrRes extends MessageBase {
        public static final int RESULT_0 = 0;
        public static final int RESULT_1 = 1;
        public static final int RESULT_2 = 2;

        public ChannelAttrRes() {
            eventId = EventCodes.EVENT_10062;
        }
        public long channelId;
        public long mSid;
        public long mUid;
        public int resultCode;
        /**
         * Created at construction and not cleared in unmarshall, so reusing the instance
         * accumulates entries.
         */
        public SparseArray<byte[]> attrs = new SparseArray<>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            channelId = popInt2Long();
            mSid = popInt2Long();
            mUid = popInt2Long();
            resultCode = popInt();

            int attrsLength = popInt();
            for (int i = 0; i < attrsLength; ++i) {
                int key = popInt();
                byte[] val = popBytes();
                if (val != null) {
                    attrs.put(key, val);
                }
            }
        }
    }



    /**
     * Holds a uid and a permission bit mask for event 10061; on the wire the uid comes before the
     * mask.
     */
    public static class PermQueryRes extends MessageBase {
        public PermQueryRes() {
            eventId = EventCodes.EVENT_10061;
        }
        public long permMask;
        public long mUid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mUid = popInt2Long();
            permMask = popInt64();
        }
        /**
         * Tests the mask with a bitwise AND. For example, permMask 6 (binary 110) with permId 4
         * gives true, and with permId 1 gives false. permId is widened to long first, so a
         * negative argument also sets every upper bit of the test value.
         */
        public boolean hasPerm(int permId) {
            return (permMask & permId) != 0;
        }
    }

    /**
     * Same layout and bit test as PermQueryRes, registered under event 10060.
     */
    public static class PermQueryAck extends MessageBase {
        public PermQueryAck() {
            eventId = EventCodes.EVENT_10060;
        }
        public long permMask;
        public long mUid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mUid = popInt2Long();
            permMask = popInt64();
        }
        public boolean hasPerm(int permId) {
            return (permMask & permId) != 0;
        }
    }

    /**
     * Holds one sid plus two counted lists of sids for event 10059.
     */
    public static class SubSidArrayRes extends MessageBase {
        public SubSidArrayRes() {
            eventId = EventCodes.EVENT_10059;
        }
        /**
         * Both arrays stay null, rather than empty, when their count is zero, so readers must
         * null-check them before iterating.
         */
        public long[] subSidsA = null;
        public long[] subSidsB = null;
        public long mSubSid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mSubSid = popInt2Long();
            int length = checkedCount(popInt(), data);
            if (length != 0) {
                subSidsA = new long[length];
                for (int i = 0; i < length; ++i) {
                    subSidsA[i] = popInt2Long();
                }
            }
            int length2 = checkedCount(popInt(), data);
            if (length2 != 0) {
                subSidsB = new long[length2];
                for (int i = 0; i < length2; ++i) {
                    subSidsB[i] = popInt2Long();
                }
            }
        }
    }

    /**
     * Maps keys to sid arrays for event 10058, kept in ascending key order by the TreeMap.
     */
    public static class TimeSidMapRes extends MessageBase {
        public long baseId;

        public TimeSidMapRes() {
            eventId = EventCodes.EVENT_10058;
        }

        public TreeMap<Long, long[]> timeSids = new TreeMap<>();


        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            baseId = popInt2Long();
            int length = popInt();
            for (int i = 0; i < length; ++i) {
                long key = popInt2Long();
                long[] val = popIntArray2Long();
                // A key that repeats replaces the earlier array, so the map can hold fewer entries
                // than the payload count.
                timeSids.put(key, val);
            }
        }
    }

    /**
     * Three consecutive sections for event 10057: an AttrSet list, an id array, then a counted map
     * whose values are nested counted maps from long keys to ints.
     */
    public static class RoleMapRes extends MessageBase {
        public RoleMapRes() {
            eventId = EventCodes.EVENT_10057;
        }
        public AttrSet[] roles;
        public long[] roleIds;
        public TreeMap<Long, TreeMap<Long, Integer>> roleMaps = new TreeMap<>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
             int len = checkedCount(popInt(), data);
             roles = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                roles[i] = new AttrSet();
                int intlen = popInt();
                roles[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intlen; j++) {
                    int key = popInt();
                    int val = popInt();
                    roles[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                roles[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    if (val != null) {
                        roles[i].strAttrs.put(key, val);
                    }
                }
            }
             // The id array follows directly after the last role set, with its own length prefix
             // handled inside popIntArray2Long.
             roleIds = popIntArray2Long();
             // Outer and inner counts here are not checked; each outer key gets a newly built
             // inner TreeMap, and a duplicate outer key overwrites the earlier inner map.
             int len2 = popInt();
             for (int i = 0; i < len2; i++) {
                 long roleMapKey = popInt2Long();
                 int spLen2 = popInt();
                 TreeMap<Long, Integer> spMap = new TreeMap<>();
                 for (int j = 0; j < spLen2; j++) {
                     long key = popInt2Long();
                     int val = popInt();
                     spMap.put(key, val);
                 }
                 roleMaps.put(roleMapKey, spMap);
             }
        }

    }

    /**
     * Four id values popped in sequence after the header, for event 10056.
     */
    public static class TopSidRes extends MessageBase {
        public TopSidRes() {
            eventId = EventCodes.EVENT_10056;
        }
        public long mTopSid;
        public long mUid;
        public long mSubSid;
        public long extraId;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mUid = popInt2Long();
            mSubSid = popInt2Long();
            extraId = popInt2Long();
        }
    }

    /**
     * Three ids then a counted attribute map for event 10055. Unlike the int-keyed maps elsewhere,
     * each key here is popped as a short.
     */
    public static class ShortAttrRes extends MessageBase {
        public ShortAttrRes() {
            eventId = EventCodes.EVENT_10055;
        }
        public long mTopSid;
        public long mSubSid;
        public long extraSid;
        public SparseArray<byte[]> attrs = new SparseArray<>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mSubSid = popInt2Long();
            extraSid = popInt2Long();
            int count = popInt();
            for (int i = 0; i < count; ++i) {
                // The short key is widened to int for SparseArray, so a key read as -2 is stored
                // under -2, not 65534.
                short key = popShort();
                byte[] val = popBytes();
                if (val != null) {
                    attrs.put(key, val);
                }
            }
        }
    }


    /**
     * Reads an AttrSet list followed by an id array, the same two leading sections as RoleMapRes
     * without its nested map, for event 10054.
     */
    public static class RoleListSimpleRes extends MessageBase {
        public RoleListSimpleRes() {
            eventId = EventCodes.EVENT_10054;
        }
        public AttrSet[] roles;
        public long[] roleIds;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            int len = checkedCount(popInt(), data);
            roles = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                roles[i] = new AttrSet();
                int intlen = popInt();
                roles[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intlen; j++) {
                    int key = popInt();
                    int val = popInt();
                    roles[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                roles[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    if (val != null) {
                        roles[i].strAttrs.put(key, val);
                    }
                }
            }
            roleIds = popIntArray2Long();
        }

    }

    /**
     * Three ids, a 64-bit timestamp, a data type, a declared length and a byte block, for event
     * 10053.
     */
    public static class DataRes extends MessageBase {
        public DataRes() {
            eventId = EventCodes.EVENT_10053;
        }

        public long mTopSid;
        public long sidB;
        public long mSubSid;
        public long timeStamp;
        public int dataType;
        public int dataLen;
        public byte[] mData;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            sidB = popInt2Long();
            mSubSid = popInt2Long();
            timeStamp = popInt64();
            dataType = popInt();
            // dataLen is read as its own field and is not compared with mData.length; the byte
            // block's own prefix decides how much is consumed.
            dataLen = popInt();
            mData = popBytes();
        }
    }

    /**
     * Holds ids, a code, an opaque payload, an int-keyed attribute map and two trailing ints, for
     * event 10052. The ATTR_KEY constants give names to some key values of attrs.
     */
    public static class AttrBlobRes extends MessageBase {
        public static final int ATTR_KEY_0 = 0;
        public static final int ATTR_KEY_1 = 1;
        public static final int ATTR_KEY_2 = 2;
        public static final int ATTR_KEY_3 = 3;
        public static final int ATTR_KEY_4 = 4;
        public static final int ATTR_KEY_5 = 5;
        public static final int ATTR_KEY_6 = 6;
        public static final int ATTR_KEY_7 = 7;
        public static final int ATTR_KEY_8 = 8;
        public static final int ATTR_KEY_12 = 12;
        public static final int ATTR_KEY_13 = 13;
        public static final int ATTR_KEY_14 = 14;

        public AttrBlobRes() {
            eventId = EventCodes.EVENT_10052;

            // attrs is built in the constructor and reused, so a second unmarshall merges into the
            // first result.
            attrs = new SparseArray<>();
        }

        public long mTopSid;
        public long mUid;
        public long mSubSid;
        public int code;
        public byte[] payload;
        public SparseArray<byte[]> attrs;
        public int extraA;
        public int extraB;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mUid = popInt2Long();
            mSubSid = popInt2Long();
            code = popInt();

            payload = popBytes();

            int length = popInt();
            for (int i = 0; i < length; ++i) {
                int key = popInt();
                byte[] val = popBytes();
                // Unlike most maps in this file, a null value is stored as is, so get() on that
                // key returns null and not a default.
                attrs.put(key, val);

            }

            // The two trailing ints come after the map; any count mismatch in the map loop shifts
            // them.
            extraA = popInt();
            extraB = popInt();
        }
    }

    /**
     * Five ids, a flag word and a byte block for event 10051, popped in declaration order.
     */
    public static class ChannelInfoRes extends MessageBase {
        public ChannelInfoRes() {
            eventId = EventCodes.EVENT_10051;
        }
        public long mTopSid;
        public long mSubSid;
        public long sidC;
        public long mAdmin;
        public long sidD;
        public int flagBits;
        public byte[] payload = null;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mSubSid = popInt2Long();
            sidC = popInt2Long();
            mAdmin = popInt2Long();
            sidD = popInt2Long();
            flagBits = popInt();
            payload = popBytes();
        }
    }


    /**
     * Same shape as ChannelInfoRes (five ids, flag word, byte block) under event 10050, with
     * different field names.
     */
    public static class ChannelSettingRes extends MessageBase {
        public ChannelSettingRes() {
            eventId = EventCodes.EVENT_10050;
        }
        public long mTopSid;
        public long mAdmin;
        public long beKicked;
        public long sidA;
        public long sidB;
        public int flagBits;
        public byte[] payload = null;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mAdmin = popInt2Long();
            beKicked = popInt2Long();
            sidA = popInt2Long();
            sidB = popInt2Long();
            flagBits = popInt();
            payload = popBytes();
        }
    }


    /**
     * For event 10049: two ids, a code, a timestamp, then a short-keyed attribute map. The
     * ATTR_KEY constants name some of its keys.
     */
    public static class ExtAttrRes extends MessageBase {
        public ExtAttrRes() {
            eventId = EventCodes.EVENT_10049;
        }
        public static final int ATTR_KEY_200 = 200;
        public static final int ATTR_KEY_500 = 500;
        public static final int ATTR_KEY_601 = 601;

        public long mTopSid;
        public long mSubSid;
        public int code;
        public long timestamp;
        public SparseArray<byte[]> attrs = new SparseArray<>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mSubSid = popInt2Long();
            code = popInt();
            // The timestamp is read with popInt2Long, not the popInt64 used by DataRes, so the two
            // timestamps are read differently.
            timestamp = popInt2Long();
            int length = popInt();
            for (int i = 0; i < length; ++i) {
                short key = popShort();
                byte[] val = popBytes();
                if (val != null) {
                    attrs.put(key, val);
                }
            }

        }
    }

    /**
     * A base sid followed by a length-prefixed sid array for event 10047's neighbour 10048.
     */
    public static class IdListRes extends MessageBase {
        public IdListRes() {
            eventId = EventCodes.EVENT_10048;
        }
        public long baseSid;
        public long[] sidList;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            baseSid = popInt2Long();
            sidList = popIntArray2Long();
        }
    }

    /**
     * A sid, a reason code and an int-keyed map of byte blocks for event 10047. REASON_* and
     * OPTION_* name values without defining them.
     */
    public static class ReasonRes extends MessageBase {
        public ReasonRes() {
            eventId = EventCodes.EVENT_10047;
        }
        public static final int REASON_0 = 0;
        public static final int REASON_1 = 1;
        public static final int REASON_2 = 2;
        public static final int REASON_3 = 3;
        public static final int REASON_4 = 4;
        public static final int REASON_5 = 5;
        public static final int REASON_6 = 6;
        public static final int REASON_7 = 7;
        public static final int REASON_8 = 8;
        public static final int REASON_9 = 9;
        public static final int REASON_10 = 10;
        public static final int REASON_11 = 11;
        public static final int OPTION_1 = 1;
        public static final int OPTION_2 = 2;

        public long sid;
        public int reason;
        public SparseArray<byte[]> reasons = new SparseArray<>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            sid = popInt2Long();
            reason = popInt();

            int length = popInt();
            for (int i = 0; i < length; ++i) {
                int key = popInt();
                byte[] val = popBytes();
                // Null values are kept here too, mirroring AttrBlobRes rather than the
                // null-skipping maps.
                reasons.put(key, val);
            }
        }
    }

    /**
     * A sid followed by two byte blocks for event 10046. The first block becomes text (UTF-16LE)
     * and the second becomes nick (UTF-8), the opposite order from MemberInfo.
     */
    public static class NickTextRes extends MessageBase {
        public NickTextRes() {
            eventId = EventCodes.EVENT_10046;
        }
        public long sid;
        public String nick;
        public String text;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            sid = popInt2Long();
            byte[] textbyte = popBytes();
            byte[] nickbyte = popBytes();

            try {
                text = new String(textbyte, "utf-16LE");
                nick = new String(nickbyte, "utf-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A top sid, a uid and a counted list of (sub sid, role type) pairs for event 10045.
     */
    public static class RolerListRes extends MessageBase {
        public RolerListRes() {
            eventId = EventCodes.EVENT_10045;
        }
        public long mTopSid;
        public long mUid;
        /**
         * The list is created at construction and appended to, so repeated unmarshall calls grow
         * it.
         */
        public List<RoleItem> roles = new ArrayList<RoleItem>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mUid = popInt2Long();
            int length = popInt();
            for (int i = 0; i < length; ++i) {
                RoleItem item = new RoleItem();
                item.mSubSid = popInt2Long();
                item.roleType = popInt();
                roles.add(item);
            }
        }
    }

    /**
     * Plain pair of a sub sid and a role type, filled both by RolerListRes and by
     * AttrSet.getRoler.
     */
    public static class RoleItem {
        public long mSubSid;
        public int roleType;
    }

    /**
     * Describes an admin operation on a user for event 10044. opType is compared against the OP_*
     * constants by users of this class.
     */
    public static class AdminOpRes extends MessageBase {
        public static final int OP_0 = 0;
        public static final int OP_ADD = 1;
        public static final int OP_REMOVE = 2;
        public static final int OP_3 = 3;

        public AdminOpRes() {
            eventId = EventCodes.EVENT_10044;
        }
        public long mTopSid;
        public long mSubSid;
        public long mAdmin;
        public long mUid;
        public int opType;
        public int roleType;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mSubSid = popInt2Long();
            mAdmin = popInt2Long();
            mUid = popInt2Long();
            opType = popInt();
            roleType = popInt();
        }
    }

    /**
     * For event 10043. The wire order is top sid, flag, admin, sub sid, then a length-prefixed sid
     * array, which differs from the field declaration order.
     */
    public static class SubscribeRes extends MessageBase {
        public SubscribeRes() {
            eventId = EventCodes.EVENT_10043;
        }
        public long mTopSid;

        public boolean flag;

        public long[] sids;

        public long mAdmin;

        public long mSubSid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            flag = popBool();

            mAdmin = this.popInt2Long();
            mSubSid = this.popInt2Long();

            sids = popIntArray2Long();
        }
    }

    /**
     * Three ids and a status value for event 10042; STATUS_* name some status values.
     */
    public static class StatusRes extends MessageBase {
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;

        public StatusRes() {
            eventId = EventCodes.EVENT_10042;
        }
        public long mTopSid;
        public long mSubSid;
        public long mAdmin;
        public int mStatus;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            mSubSid = popInt2Long();
            mAdmin = popInt2Long();
            mStatus = popInt();
        }
    }

    /**
     * For event 10041: a top sid, a flag, a type, three ids, a byte payload, and an AttrSet list
     * in the shared role layout. TYPE_0 and TEXT name values of mType.
     */
    public static class TextMsgRes extends MessageBase {
        public static final int TYPE_0 = 0;
        public static final int TEXT = 1;

        public TextMsgRes() {
            eventId = EventCodes.EVENT_10041;
        }
        public long mTopSid;
        public boolean flag;

        public int mType;

        public long mUid;
        public long mSubSid;
        public long mAdmin;

        public byte[] payload;

        public AttrSet[] roles;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            flag = popBool();

            mType = popInt();

            mUid = popInt2Long();
            mSubSid = popInt2Long();
            mAdmin = popInt2Long();

            payload = popBytes();

            // The role list is last, so its count is checked against the whole raw array, not
            // against the bytes still left to read.
            int len = checkedCount(popInt(), data);
            roles = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                roles[i] = new AttrSet();
                int intlen = popInt();
                roles[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intlen; j++) {
                    int key = popInt();
                    int val = popInt();
                    roles[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                roles[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    if (val != null) {
                        roles[i].strAttrs.put(key, val);
                    }
                }
            }
        }
    }

    /**
     * Five booleans between two sid groups, for event 10040.
     */
    public static class FlagsRes extends MessageBase {
        public long mTopSid;
        public boolean flagA;
        public boolean flagD;
        public boolean flagC;
        public boolean flagB;
        public boolean flagE;
        public long mSubSid;
        public long mUid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTopSid = popInt2Long();
            // The wire order is A, D, C, B, E; reordering these pops to match the field names
            // would assign the flags to the wrong fields.
            flagA = popBool();
            flagD = popBool();
            flagC = popBool();
            flagB = popBool();
            flagE = popBool();
            mSubSid = popInt2Long();
            mUid = popInt2Long();
        }

        public FlagsRes() {
            eventId = EventCodes.EVENT_10040;
        }
    }

     /**
      * An int and a blob for event 10031. The blob is read with popBytes32, not popBytes, so its
      * length prefix is handled differently from the other byte blocks here.
      */
     public static class BytesRes extends MessageBase {
         public BytesRes() {
             eventId = EventCodes.EVENT_10031;
         }
         public int count;
         public byte[] blob;

         @Override
         public void unmarshall(byte[] data) {
             super.unmarshall(data);
             count = popInt();
             blob = popBytes32();
         }
     }


    /**
     * For event 10015: a checked count of AttrMap items, each holding only a counted int-keyed
     * byte map with no int section.
     */
    public static class ItemListRes extends MessageBase {

        public ItemListRes() {
            eventId = EventCodes.EVENT_10015;
        }
        public AttrMap[] items;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            int len = checkedCount(popInt(), data);
            items = new AttrMap[len];
            for (int i = 0; i < len; i++) {
                items[i] = new AttrMap();
                int strlen = popInt();
                items[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strlen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    if (val != null) {
                        items[i].strAttrs.put(key, val);
                    }

                }
            }
        }
    }

    /**
     * Three ids and a byte payload for event 10018.
     */
    public static class BlobRes extends MessageBase {
        public BlobRes() {
            eventId = EventCodes.EVENT_10018;
        }
        public long mUid;
        public long mSid;
        public long topSidB;
        public byte[] payload;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mUid = popInt2Long();
            mSid = popInt2Long();
            topSidB = popInt2Long();
            payload = popBytes();
        }
    }

    /**
     * A sid and one byte block for event 10017.
     */
    public static class ByteBlobRes extends MessageBase {
        public long mSid;
        public byte[] blob;

        public ByteBlobRes() {
            eventId = EventCodes.EVENT_10017;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            mSid = this.popInt2Long();

            blob = super.popBytes();

        }
    }

    /**
     * For event 10016: the uid, sid and admin, a target sid and type, a kick type and a byte
     * block. KICK_OFF and the BAN_* constants name kickType values.
     */
    public static class KickRes extends MessageBase {
        public static final int KICK_OFF = 0;
        public static final int BAN_ID = 1;
        public static final int BAN_IP = 2;
        public static final int BAN_PC = 3;
        public KickRes() {
            eventId = EventCodes.EVENT_10016;
        }
        public long uid;
        public long sid;
        public long admin;

        public long targetSid;
        public int targetType;
        public int kickType;
        public byte[] blob;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid = popInt2Long();
            sid = popInt2Long();
            admin = popInt2Long();
            targetSid = popInt2Long();
            targetType = popInt();
            kickType = popInt();
            blob = super.popBytes();
        }
    }

    /**
     * Three ids popped in sequence after the header, for event 10014.
     */
    public static class PidRes extends MessageBase {
        public PidRes() {
            eventId = EventCodes.EVENT_10014;
        }
        public long uid;
        public long admin;
        public long pid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid = popInt2Long();
            admin = popInt2Long();
            pid = popInt2Long();
        }
    }

    /**
     * For event 10032: a uid, a gender value and two byte blocks left undecoded for the caller.
     */
    public static class GenderRes extends MessageBase {
        public GenderRes() {
            eventId = EventCodes.EVENT_10032;
        }
        public long uid;
        public int gender;
        public byte[] nameBytes;
        public byte[] photoBytes;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid = super.popInt2Long();
            gender = super.popInt();
            nameBytes = super.popBytes();
            photoBytes = super.popBytes();
        }
    }

    /**
     * A sub sid, a position and an AttrSet list for event 10013.
     */
    public static class PosRes extends MessageBase {
        public PosRes() {
            eventId = EventCodes.EVENT_10013;
        }
        public long subSid;
        public int pos;
        public AttrSet[] roles;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            subSid = popInt2Long();
            pos = popInt();

            int len = checkedCount(popInt(), data);
            roles = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                roles[i] = new AttrSet();
                int intlen = popInt();
                roles[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intlen; j++) {
                    int key = popInt();
                    int val = popInt();
                    roles[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                roles[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    if (val != null) {
                        roles[i].strAttrs.put(key, val);
                    }
                }
            }
        }
    }

    /**
     * Only an AttrSet list after the header, for event 10012.
     */
    public static class ListRes extends MessageBase {
        public ListRes() {
            eventId = EventCodes.EVENT_10012;
        }
        public AttrSet[] roles;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            int len = checkedCount(popInt(), data);
            roles = new AttrSet[len];
            for (int i = 0; i < len; i++) {
                roles[i] = new AttrSet();
                int intlen = popInt();
                roles[i].intAttrs = new SparseIntArray();
                for (int j = 0; j < intlen; j++) {
                    int key = popInt();
                    int val = popInt();
                    roles[i].intAttrs.put(key, val);
                }
                int strLen = popInt();
                roles[i].strAttrs = new SparseArray<>();
                for (int j = 0; j < strLen; j++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    if (val != null) {
                        roles[i].strAttrs.put(key, val);
                    }

                }
            }
        }
    }

    /**
     * Holder for one decoded attribute set: an int-to-int map and an int-to-bytes map, filled by
     * the list parsers above. Its getters assume both maps have been assigned, which every parser
     * here does for each element it creates.
     */
    public static class AttrSet {
        public static final String ATTR_EMPTY = "";
        public static final int ATTR_KEY_NONE = -1;
        public static final int ATTR_KEY_1 = 1;
        public static final int ATTR_KEY_2 = 2;
        public static final int ATTR_KEY_3 = 3;
        public static final int ATTR_KEY_4 = 4;
        public static final int ATTR_KEY_5 = 5;
        public static final int ATTR_KEY_100 = 100;
        public static final int ATTR_KEY_101 = 101;
        public static final int ATTR_KEY_102 = 102;
        public static final int ATTR_KEY_103 = 103;
        public static final int ATTR_KEY_104 = 104;
        public static final int ATTR_KEY_105 = 105;
        public static final int ATTR_KEY_106 = 106;
        public static final int ATTR_KEY_107 = 107;

        public SparseIntArray intAttrs;
        public SparseArray<byte[]> strAttrs;

        /**
         * A missing key returns ATTR_KEY_NONE (-1), so a stored -1 and an absent key cannot be
         * told apart.
         */
        public int getIntVal(int key) {
            return intAttrs.get(key, ATTR_KEY_NONE);
        }

        /**
         * A missing key yields a fresh array from ATTR_EMPTY.getBytes() rather than null, and each
         * call allocates a new one.
         */
        public byte[] getStrVal(int key) {
            return strAttrs.get(key, ATTR_EMPTY.getBytes());
        }

        /**
         * Converts the int at key 1 through NumberUtils.getUnsignedInt; when the key is absent,
         * the -1 default is what gets converted.
         */
        public long getUid() {
            return NumberUtils.getUnsignedInt(getIntVal(AttrSet.ATTR_KEY_1));
        }

        public long getTopSid() {
            return NumberUtils.getUnsignedInt(getIntVal(AttrSet.ATTR_KEY_4));
        }

        public long getSubSid() {
            return NumberUtils.getUnsignedInt(getIntVal(AttrSet.ATTR_KEY_5));
        }

        /**
         * Decodes the byte block under key 106 as a little-endian record: an int count, then per
         * role an int sub sid and a short role type (6 bytes each). For example, count 2 needs 4 +
         * 2*6 = 16 bytes. If the count claims more than remains, ByteBuffer throws
         * BufferUnderflowException; a zero or negative count yields an empty list.
         */
        public List<RoleItem> getRoler() {
            List<RoleItem> roles = new ArrayList<>();

            byte[] roleInfo = getStrVal(AttrSet.ATTR_KEY_106);
            // Blocks shorter than 4 bytes cannot hold the count, so they return an empty list
            // instead of throwing.
            if (roleInfo != null && roleInfo.length >= 4) {
                ByteBuffer buf = ByteBuffer.wrap(roleInfo);
                buf.order(ByteOrder.LITTLE_ENDIAN);

                int roleLen = buf.getInt();
                for (int i = 0; i < roleLen; ++i) {
                    RoleItem item = new RoleItem();

                    item.mSubSid = NumberUtils.getUnsignedInt(buf.getInt());
                    item.roleType = buf.getShort();

                    roles.add(item);
                }
            }

            return roles;
        }
    }

    /**
     * Only a length-prefixed int array after the header, for event 10008.
     */
    public static class IntArrayRes extends MessageBase {
        public IntArrayRes() {
            eventId = EventCodes.EVENT_10008;
        }
        public int[] values;
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            values = popIntArray();
        }
    }

    /**
     * Same layout as IntArrayRes, registered under event 10007.
     */
    public static class IntArrayAckRes extends MessageBase {
        public IntArrayAckRes() {
            eventId = EventCodes.EVENT_10007;
        }
        public int[] values;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            values = popIntArray();
        }
    }

    /**
     * Holds a total plus a per-sid count map for event 10006, ordered by sid through the TreeMap.
     */
    public static class OnLineCountAck extends MessageBase {
        public boolean success;
        public int errId;
        public int onlineTotal;
        public TreeMap<Long, Integer> sidOnlineCounts = new TreeMap<Long, Integer>();

        public OnLineCountAck() {
            eventId = EventCodes.EVENT_10006;
        }

        /**
         * Appends each sid:count pair in ascending sid order after the success and error fields.
         */
        public String toString(){
            StringBuilder sb = new StringBuilder();
            sb.append("OnLineCountAck mSuccess:" + success + ", mErrId:" + errId);
            if (sidOnlineCounts != null) {
                sb.append(", mSidAndOnLineCntArray: ");
                for (Map.Entry<Long,Integer> entry :sidOnlineCounts.entrySet()){
                    sb.append(entry.getKey()+":"+entry.getValue()+" ");
                }
            }
            return sb.toString();
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // success becomes true whenever parsing gets this far; errId is not read from the
            // payload and keeps its previous value, 0 on a fresh instance.
            success = true;
            onlineTotal = popInt();
            int length = popInt();
            for (int i = 0; i < length; ++i) {
                long key = this.popInt2Long();
                int val = this.popInt();

                // A repeated sid replaces its earlier count.
                sidOnlineCounts.put(key, val);
            }

        }

    }
    /**
     * For event 10030: sid, uid, a second top sid, a reason, and a StrAttrMap of byte blocks. The
     * ERR_* constants name some reason values.
     */
    public static class ErrorRes extends MessageBase {
        public static final String ATTR_EMPTY = "";
        public static final int ERR_0 = 0;
        public static final int ERR_1 = 1;
        public static final int ERR_2 = 2;
        public static final int ERR_3 = 3;
        public static final int ERR_4 = 4;
        public static final int ERR_5 = 5;
        public static final int ERR_6 = 6;
        public static final int ERR_7 = 7;
        public static final int ERR_8 = 8;
        public static final int ERR_9 = 9;
        public static final int ERR_10 = 10;
        public static final int ERR_11 = 11;
        public static final int ERR_12 = 12;

        public static final int ERR_13 = 13;
        public static final int ERR_14 = 14;
        public static final int ERR_15 = 15;
        public static final int ERR_16 = 16;
        public static final int ERR_17 = 17;
        public static final int ERR_18 = 18;
        public static final int ERR_19 = 19;
        public static final int ERR_20 = 20;
        public static final int ERR_21 = 21;
        public static final int ERR_23 = 23;
        public static final int ERR_24 = 24;
        public static final int ERR_25 = 25;
        public static final int ERR_26 = 26;
        public static final int ERR_27 = 27;
        public static final int ERR_28 = 28;
        public static final int ERR_29 = 29;
        public static final int ERR_30 = 30;
        public static final int ERR_31 = 31;
        public static final int ERR_32 = 32;
        public static final int ERR_34 = 34;

        public static final int ERR_ALT_1 = 1;
        public static final int ERR_ALT_2 = 2;
        public static final int ERR_ALT_3 = 3;
        public static final int ERR_ALT_4 = 4;
        public static final int ERR_ALT_5 = 5;

        public ErrorRes() {
            eventId = EventCodes.EVENT_10030;
        }
        public long sid;
        public long uid;
        /**
         * This field hides MessageBase.topSid; getTopSid() returns the header value, while this
         * field holds the one read after it.
         */
        public long topSid;
        public int reason;
        public StrAttrMap strAttrs = new StrAttrMap();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            this.sid = this.popInt2Long();
            this.uid = this.popInt2Long();
            this.topSid = this.popInt2Long();
            this.reason = this.popInt();
            // A new map is installed on every unmarshall, so unlike the accumulating maps above,
            // earlier entries are discarded.
            strAttrs.strAttrs = new SparseArray<>();

            int strLen = this.popInt();
            for (int i = 0; i < strLen; ++i) {
                int key = this.popInt();
                byte[] val = this.popBytes();
                if (strAttrs.strAttrs != null && val != null) {
                    strAttrs.strAttrs.put(key, val);
                }
            }

        }
    }

    /**
     * Wraps a single int-keyed byte map with a non-null lookup default. getStrVal may only be used
     * once strAttrs has been assigned, which ErrorRes does during unmarshall.
     */
    public static class StrAttrMap {
        public static final String ATTR_EMPTY = "";

        public SparseArray<byte[]> strAttrs;

        public byte[] getStrVal(int key) {
            return strAttrs.get(key, ATTR_EMPTY.getBytes());
        }
    }

    /**
     * For event 3: sid, uid, a UTF-8 nickname, UTF-16LE text and an extras map, the same body
     * layout as MemberInfo read through the byte-array path.
     */
    public static class ChatMsgRes extends MessageBase {
        public static final String CHAT_EMPTY = "";
        public static final int CHAT_1 = 1;
        public static final int CHAT_2 = 2;
        public static final int CHAT_3 = 3;
        public static final int CHAT_4 = 4;
        public static final int CHAT_5 = 5;
        public static final int CHAT_6 = 6;
        public static final int CHAT_7 = 7;
        public static final int CHAT_8 = 8;
        public ChatMsgRes() {
            eventId = EventCodes.EVENT_3;
        }
        public long sid;
        public long uid;
        public String nickname;
        public String text;
        public SparseArray<byte[]> extras = new SparseArray<>();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            sid = super.popInt2Long();
            uid = super.popInt2Long();

            byte[] nickbytes = super.popBytes();
            byte[] signbytes = super.popBytes();
            try {
                nickname = new String(nickbytes, "utf-8");
                text = new String(signbytes, "utf-16LE");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            int extrasLength = popInt();
            for (int i = 0; i < extrasLength; ++i) {
                int key = this.popInt();
                byte[] val = this.popBytes();

                if(val != null) {
                    extras.put(key, val);
                }
            }
        }

        /**
         * Missing extras keys return a fresh array from CHAT_EMPTY rather than null.
         */
        public byte[] getStrVal(int key) {
            return extras.get(key, CHAT_EMPTY.getBytes());
        }
    }

   /**
    * Same layout as ItemListRes (a checked count of string-only attribute maps), registered under
    * event 10011.
    */
   public static class ItemListAckRes extends MessageBase {
       public ItemListAckRes() {
           eventId = EventCodes.EVENT_10011;
       }
        public AttrMap[] items;

       @Override
       public void unmarshall(byte[] data) {
           super.unmarshall(data);
           int len = checkedCount(popInt(), data);
           items = new AttrMap[len];
           for (int i = 0; i < len; i++) {
               items[i] = new AttrMap();
               int strLen = popInt();
               items[i].strAttrs = new SparseArray<>();
               for (int j = 0; j < strLen; j++) {
                   int key = popInt();
                   byte[] val = popBytes();
                   if (val != null) {
                       items[i].strAttrs.put(key, val);
                   }

               }
           }
       }
    }

        /**
         * Holder with only the int-to-bytes map, used by the item list responses. The ATTR_KEY
         * constants name some of its keys.
         */
        public static class AttrMap {
        public static final String ATTR_EMPTY = "";

        public static final int ATTR_KEY_256 = 256;
        public static final int ATTR_KEY_257 = 257;
        public static final int ATTR_KEY_262 = 262;
        public static final int ATTR_KEY_274 = 274;
        public static final int ATTR_KEY_275 = 275;
        public static final int ATTR_KEY_290 = 290;
        public static final int ATTR_KEY_292 = 292;
        public static final int ATTR_KEY_293 = 293;
        public static final int ATTR_KEY_8196 = 8196;


        public SparseArray<byte[]> strAttrs;

        public byte[] getStrVal(int key) {
            return strAttrs.get(key, ATTR_EMPTY.getBytes());
        }
    }


    /**
     * For event 10004: an app id, a checked list of proxies (ip plus two short arrays each), a
     * byte-keyed int map, then a trailing byte and short.
     */
    public static class MediaProxyRes extends MessageBase {
        public MediaProxyRes() {
            eventId = EventCodes.EVENT_10004;
        }
        public int appId;
        public ProxyInfo[] proxies;
        public SparseIntArray ipMap;
        public byte flagByte;
        public short port;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            appId = popInt();
            int proxySize = checkedCount(popInt(), data);
            proxies = new ProxyInfo[proxySize];
            for (int i = 0; i < proxySize; i++) {
                proxies[i] = new ProxyInfo();
                proxies[i].ip = popInt();
                proxies[i].portsA = popShortArray();
                proxies[i].portsB = popShortArray();
            }

            // The map count is not checked; a zero or negative value leaves ipMap empty but still
            // allocated.
            int ipMapSize = popInt();
            ipMap = new SparseIntArray();
            for (int i = 0; i < ipMapSize; i++) {
                // The byte key is sign-extended when stored, so a wire byte 0xFF becomes key -1,
                // not 255.
                byte key = popByte();
                int value = popInt();
                ipMap.put(key, value);
            }
            flagByte = popByte();
            port = popShort();
        }

        /**
         * Returns a fixed label and includes none of the parsed fields.
         */
        public String toString() {
            return "ETSessMediaProxyInfo suc:";
        }
    }

    /**
     * For event 10003: the same proxy list layout as MediaProxyRes, followed by an int code and a
     * short port.
     */
    public static class MediaProxyAck extends MessageBase {
        public MediaProxyAck() {
            eventId = EventCodes.EVENT_10003;
        }

        public ProxyInfo[] proxies;
        public int code;
        public short port;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            int proxySize = checkedCount(popInt(), data);
            proxies = new ProxyInfo[proxySize];
            for (int i = 0; i < proxySize; i++) {
                proxies[i] = new ProxyInfo();
                proxies[i].ip = popInt();
                proxies[i].portsA = popShortArray();
                proxies[i].portsB = popShortArray();
            }
            code = popInt();
            port = popShort();
        }

        public String toString() {
            return "ETSessMediaProxyInfo suc:";
        }
    }

    /**
     * One proxy entry: an int address followed by two short arrays, each read with its own length
     * prefix.
     */
    public static class ProxyInfo {
        public int ip;
        public short[] portsA;
        public short[] portsB;
    }

    /**
     * For event 39: uid, sub sid and a result code. On the wire the result comes last, after the
     * two ids.
     */
    public static class FolderChangeRes extends MessageBase {
        public FolderChangeRes() {
            eventId = EventCodes.EVENT_39;
        }
        public int result;
        public long mUid;
        public long mSid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mUid = this.popInt2Long();
            mSid = this.popInt2Long();
            result = this.popInt();
        }

        public String toString() {
            return "ETChangeFolderRes res:" + result + " uid " + mUid + " subsid " + mSid;
        }
    }

    /**
     * For event 10001: a boolean, an error id and three sids, popped in that order after the
     * header.
     */
    public static class JoinRes extends MessageBase {
        public JoinRes() {
            eventId = EventCodes.EVENT_10001;
        }
        public boolean success;
        public int errId;
        public long rootSid;
        public long subSidB;
        public long mSubSid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            success = popBool();
            errId = popInt();
            rootSid = popInt2Long();
            subSidB = popInt2Long();
            mSubSid = popInt2Long();
        }

        public String toString() {
            // The label "subSid" is printed with mSubSid, the third sid; subSidB is not included.
            return "ETSessJoinRes suc:" + success + ", errId:" + errId + ", rootSid:" + rootSid + ", subSid" + mSubSid;
        }
    }

    /**
     * Integer constants whose values equal their suffixes. Constructors use them to set eventId,
     * while getMessageIdByEventId matches on the literal numbers instead, so changing a constant
     * here does not change that lookup.
     */
    public static class EventCodes {
        public static final int EVENT_10004 = 10004;
        public static final int EVENT_10005 = 10005;
        public static final int EVENT_10006 = 10006;
        public static final int EVENT_10007 = 10007;
        public static final int EVENT_10008 = 10008;
        public static final int EVENT_10009 = 10009;
        public static final int EVENT_10010 = 10010;
        public static final int EVENT_10011 = 10011;
        public static final int EVENT_10012 = 10012;
        public static final int EVENT_10013 = 10013;
        public static final int EVENT_10014 = 10014;
        public static final int EVENT_10015 = 10015;
        public static final int EVENT_10016 = 10016;
        public static final int EVENT_10017 = 10017;
        public static final int EVENT_10018 = 10018;

        public static final int EVENT_10030 = 10030;
        public static final int EVENT_10031 = 10031;
        public static final int EVENT_10032 = 10032;
        public static final int EVENT_10040 = 10040;
        public static final int EVENT_10041 = 10041;
        public static final int EVENT_10042 = 10042;
        public static final int EVENT_10043 = 10043;
        public static final int EVENT_10044 = 10044;
        public static final int EVENT_10045 = 10045;
        public static final int EVENT_10046 = 10046;
        public static final int EVENT_10047 = 10047;

        public static final int EVENT_3 = 3;
        public static final int EVENT_39 = 39;
        public static final int EVENT_41 = 41;

        public static final int EVENT_10001 = 10001;
        public static final int EVENT_10002 = 10002;
        public static final int EVENT_10003 = 10003;
        public static final int EVENT_10048 = 10048;
        public static final int EVENT_10049 = 10049;
        public static final int EVENT_10050 = 10050;
        public static final int EVENT_10051 = 10051;
        public static final int EVENT_10052 = 10052;
        public static final int EVENT_10053 = 10053;
        public static final int EVENT_10054 = 10054;
        public static final int EVENT_10055 = 10055;
        public static final int EVENT_10056 = 10056;
        public static final int EVENT_10057 = 10057;
        public static final int EVENT_10058 = 10058;
        public static final int EVENT_10059 = 10059;
        public static final int EVENT_10060 = 10060;
        public static final int EVENT_10061 = 10061;
        public static final int EVENT_10062 = 10062;
        public static final int EVENT_10063 = 10063;
        public static final int EVENT_10064 = 10064;
        public static final int EVENT_10065 = 10065;
        public static final int EVENT_10066 = 10066;
    }
}
