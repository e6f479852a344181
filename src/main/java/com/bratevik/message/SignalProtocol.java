/*
 * Builds the outgoing request messages of module type 0. Each nested request class extends
 * BaseReq2 and returns a fixed command id from CmdIds as its reqType. Its marshall pushes its own
 * fields in a set order and then hands off to BaseReq2, which appends the context string and
 * defers to ProtoRequest. A caller builds a request, sets public fields or calls setters, then
 * marshalls it. SubSids is the value type of SubSidsReq's map, and ServerAddress is the value type
 * of the map SignalManager.init accepts.
 */
package com.bratevik.message;

import android.util.SparseArray;

import com.bratevik.base.ProtoRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignalProtocol {

    public static final int TYPE_NONE = 0;

    /**
     * Package-private, so code outside the package reads ids through each request's public
     * TYPE_ID; each id here is used by exactly one request class below.
     */
    public static class CmdIds {
        static final int CMD_2 = 2;
        static final int CMD_3 = 3;
        static final int CMD_4 = 4;
        static final int CMD_5 = 5;
        static final int CMD_6 = 6;
        static final int CMD_7 = 7;
        static final int CMD_8 = 8;
        static final int CMD_9 = 9;
        static final int CMD_10 = 10;
        static final int CMD_12 = 12;
        static final int CMD_13 = 13;
        static final int CMD_14 = 14;
        static final int CMD_15 = 15;
        static final int CMD_16 = 16;
        static final int CMD_20 = 20;
        static final int CMD_21 = 21;
        static final int CMD_22 = 22;
        static final int CMD_23 = 23;
        static final int CMD_24 = 24;
        static final int CMD_25 = 25;
        static final int CMD_26 = 26;
        static final int CMD_27 = 27;
        static final int CMD_30 = 30;
        static final int CMD_31 = 31;
        static final int CMD_32 = 32;
        static final int CMD_100 = 100;
        static final int CMD_101 = 101;
        static final int CMD_102 = 102;
        static final int CMD_103 = 103;
        static final int CMD_104 = 104;
        static final int CMD_105 = 105;
        static final int CMD_150 = 150;
        static final int CMD_151 = 151;
    }

    /**
     * Common base that fixes modType to 0 and appends mCtx after whatever a subclass has pushed.
     */
    public static class BaseReq2 extends ProtoRequest
    {
        /**
         * Starts as an empty string rather than null, so marshall has a string to push even when
         * setCtx was never called.
         */
        protected String mCtx = "";

        public void setCtx(String ctx) {
            mCtx = ctx;
        }

        @Override
        public int modType() {
            return 0;
        }

        @Override
        public byte[] marshall() {
            // Runs after the subclass pushes, so the context sits behind the subclass fields and
            // ahead of whatever ProtoRequest.marshall adds.
            this.pushString16(mCtx);
            return super.marshall();
        }
    }

    public static class ConfigReq extends BaseReq2
    {
        public final static int TYPE_ID = CmdIds.CMD_100;
        public final static byte MODE_A = 0;
        public final static byte MODE_B = 1;
        public byte mMode;
        public byte[] mDataA;
        public byte[] mDataB;
        /**
         * Starts in MODE_A with mExtra 0; mDataA and mDataB stay null until the caller sets them.
         */
        public ConfigReq() {
            mMode = MODE_A;
            mExtra = 0;
        }
        public byte mExtra;


        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Wire order is mDataA, mDataB, mMode, mExtra, then the context.
            this.pushBytes(mDataA);
            this.pushBytes(mDataB);
            this.pushByte(mMode);
            this.pushByte(mExtra);
            return super.marshall();
        }
    }

    public static class LoginInfoReq extends BaseReq2
    {
        public String mName;
        public boolean mFlagA;
        public int mCount;
        public byte[] mToken;

        public LoginInfoReq(String name, boolean flag, int count, byte[] token) {
            // These defaults are overwritten at once by the arguments, so the fields end up
            // exactly as passed.
            mName = null;
            mFlagA = true;
            mCount = 0;
            mToken = null;

            mName = name;
            mFlagA = flag;
            mCount = count;
            mToken = token;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Wire order is name, flag, count, token.
            this.pushString16(mName);
            this.pushBool(mFlagA);
            this.pushInt(mCount);
            this.pushBytes(mToken);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_101;
    }

    /**
     * Carries no fields of its own; its body is only the BaseReq2 context string.
     */
    public static class KeepAliveReq extends BaseReq2
    {
        public KeepAliveReq() {
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        public static final int TYPE_ID = CmdIds.CMD_104;
    }


    public static class ChannelInfoReq extends BaseReq2 {
        public long mChannelId;

        public ChannelInfoReq(long id) {
            mChannelId = id;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // The long goes straight to pushInt, while UidReq casts to int first and UidBytesReq
            // uses pushInt64; the width follows the overload ProtoRequest picks.
            this.pushInt(mChannelId);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_151;
    }

    public static class TypeNameReq extends BaseReq2
    {
        public String mType;
        public String mValue;

        public TypeNameReq(String aStr, String bStr) {
            mType = aStr;
            mValue = bStr;
        }

        @Override
        public int reqType()
        {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Two strings, type before value.
            this.pushString16(mType);
            this.pushString16(mValue);
            return super.marshall();
        }


        public final static int TYPE_ID = CmdIds.CMD_150;

    }

    public static class TopSidInfoReq extends BaseReq2
    {
        public long mTopSid;
        public String mTopName;

        public TopSidInfoReq(long topSid, String topName) {
            mTopSid = topSid;
            mTopName = topName;
        }

        @Override
        public int reqType()
        {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushInt(mTopSid);
            try {
                // getBytes throws NullPointerException on a null mTopName, so topName must be set.
                // UTF-16LE is a charset every Java platform must support, so the catch is not
                // expected to run; if it did, the name would be left out and only the sid and
                // context would be sent.
                this.pushBytes(mTopName.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_31;
    }

    public static class TopSidUidReq extends BaseReq2
    {
        private long mTopSid;
        private long mUid;
        private int mTypeA;
        private int mTypeB;

        public TopSidUidReq(long topSid, long uid, int typeA, int typeB) {
            mTopSid = topSid;
            mUid = uid;
            mTypeA = typeA;
            mTypeB = typeB;
        }

        public int reqType() {
            return TYPE_ID;
        }

        public byte[] marshall() {
            this.pushInt(mTopSid);
            this.pushInt(mUid);
            // mTypeB is pushed before mTypeA, the reverse of the constructor's argument order;
            // keep this when changing the encoding.
            this.pushInt(mTypeB);
            this.pushInt(mTypeA);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_27;
    }

    public static class SidArrayReq extends BaseReq2
    {
        public long[] mSids;
        public short[] mShorts;

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Both arrays are public and start null, so the caller fills them before marshalling.
            this.pushInt64Array(mSids);
            this.pushShortArray(mShorts);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_32;
    }

    public static class ShortArrayReq extends BaseReq2
    {
        private long mTopSid;
        private long mUid;
        private short[] mShorts = null;

        public ShortArrayReq(long topSid, long uid, short[] shorts) {
            mTopSid = topSid;
            mUid = uid;
            mShorts = shorts;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // mTopSid goes through pushInt while mUid uses pushInt64, so the two ids are encoded
            // by different methods.
            this.pushInt(mTopSid);
            this.pushInt64(mUid);
            this.pushShortArray(mShorts);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_26;
    }

    /**
     * Like KeepAliveReq, a body of only the context string, but sent under id 25.
     */
    public static class HeartbeatReq extends BaseReq2
    {
        public HeartbeatReq() {
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_25;
    }

    public static class UidReq extends BaseReq2 {
        private long mUid;

        public UidReq(long uid) {
            mUid = uid;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // The cast keeps only the low 32 bits of mUid; a uid of 4294967297 (2^32 + 1) is sent
            // as 1.
            this.pushInt((int) mUid);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_23;
    }

    public static class SidReq extends BaseReq2
    {
        private long mSid;

        public SidReq(long sid) {
            mSid = sid;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Same shape as ChannelInfoReq, under id 24.
            this.pushInt(mSid);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_24;
    }

    /**
     * Growable holder of ids used as the values of SubSidsReq.mSubs; mSubSids may be null until
     * ids are set or added.
     */
    public static class SubSids
    {
        public long[] mSubSids = null;

        public SubSids(long[] subSids) {
            mSubSids = subSids;
        }

        public void setSubSids(long[] subSids) {
            mSubSids = subSids;
        }

        /**
         * Appends by copying into a new array: with mSubSids {1,2} and subSids {3}, curLen is 2,
         * totalLen 3 and the result {1,2,3}. A null argument leaves the list unchanged, and a null
         * current list counts as empty.
         */
        public void addSubSids(long[] subSids) {
            if (subSids == null) {
                return;
            }
            int totalLen, curLen, i, j;
            curLen = 0;
            if (mSubSids != null) {
                curLen = mSubSids.length;
            }
            totalLen = curLen + subSids.length;
            long[] newSubSids = new long[totalLen];
            for (i = 0; i < curLen; ++i) {
                newSubSids[i] = mSubSids[i];
            }
            for (j = 0; j < subSids.length; ++j) {
                // i has stopped at curLen after the first loop, so i + j places the new ids right
                // after the old ones.
                newSubSids[i + j] = subSids[j];
            }
            mSubSids = newSubSids;
        }
    }


    public static class SubSidsReq extends BaseReq2
    {
        /**
         * The default constructor starts with an empty map; the three-argument one keeps the
         * caller's map and array as given, and either may be null.
         */
        public TreeMap<Long, SubSids> mSubs = new TreeMap();
        public short[] mSids = null;
        public boolean mFlag;

        public SubSidsReq()
        {
            mFlag = false;
        }

        public SubSidsReq(boolean flag, short[] sids, TreeMap<Long, SubSids> subs) {
            mFlag = flag;
            mSubs = subs;
            mSids = sids;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            pushBool(mFlag);
            long subSid;
            SubSids subSids;
            // The entry count precedes the entries so the receiver knows how many key/array pairs
            // follow; a null map is sent as a count of 0 with nothing after it. TreeMap iterates
            // in ascending key order, so the same map encodes the same way each time.
            pushInt(mSubs != null ? mSubs.size() : 0);
            if (mSubs != null) {
                for (Map.Entry<Long, SubSids> entry : mSubs.entrySet()) {
                    subSid = entry.getKey();
                    subSids = entry.getValue();
                    pushInt(subSid);
                    // Every map value must be non-null because its mSubSids field is read here; a
                    // SubSids whose array is null passes null to pushIntArray.
                    pushIntArray(subSids.mSubSids);
                }
            }
            // The short array comes after all map entries, not before.
            pushShortArray(mSids);

            return super.marshall();
        }

        public final static int TYPE_ID = SignalProtocol.CmdIds.CMD_22;
    }


    public static class TypeReq extends BaseReq2
    {
        public int type;

        public TypeReq() {
            // Sent as TYPE_NONE (0) unless the caller changes type.
            type = SignalProtocol.TYPE_NONE;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushInt(type);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_20;
    }

    public static class ResultReq extends BaseReq2
    {
        public int mResult;

        public ResultReq() {
            // Sent as RESULT_NONE (0) unless the caller sets mResult.
            mResult = RESULT_NONE;
        }

        public static final int RESULT_NONE = 0;

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushInt(mResult);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_21;
    }


    /**
     * Same one-int layout as ResultReq, but sent under id 16.
     */
    public static class ResultAckReq extends BaseReq2
    {
        public int mResult;

        public ResultAckReq() {
            mResult = RESULT_NONE;
        }

        public static final int RESULT_NONE = 0;

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushInt(mResult);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_16;
    }

    public static class SidPidReq extends BaseReq2
    {
        public long sid;
        public boolean mFlag;
        public long pid;

        public SidPidReq(long sid2, boolean flag) {
            sid = sid2;
            mFlag = flag;
            // pid is not a constructor argument and stays 0 unless set; wire order is sid, pid,
            // then the flag.
            pid = 0;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushInt(sid);
            this.pushInt(pid);
            this.pushBool(mFlag);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_15;
    }

    public static class PropsReq extends BaseReq2
    {
        /**
         * SparseArray keeps keys sorted ascending, so marshall emits properties in key order;
         * setProps with an existing key replaces its value.
         */
        SparseArray<byte[]> mProps = new SparseArray<>();

        public void setProps(int key, byte[] data) {
            mProps.put(key, data);
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            int size = mProps.size();
            // A count, then one key/value pair per entry.
            this.pushInt(size);
            int i = 0, key;
            for (; i < size; ++i) {
                key = mProps.keyAt(i);
                // Keys go out as 16-bit values, so keys given to setProps should fit in a short;
                // the value lookup uses the same short-cast key.
                this.pushShort((short) key);
                this.pushBytes(mProps.get((short) key));
            }
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_14;
    }

    public static class FlagsReq extends BaseReq2
    {
        public static final int TYPE_ID = CmdIds.CMD_13;
        /**
         * Distinct bits combined with OR into mFlags: FLAG_A | FLAG_C gives 0x05. mFlags starts at
         * 0.
         */
        public static final byte FLAG_A = 0x01;
        public static final byte FLAG_B = 0x02;
        public static final byte FLAG_C = 0x04;
        public byte mFlags;

        public FlagsReq() {

        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushByte(mFlags);
            return super.marshall();
        }
    }

    public static class SidListReq extends BaseReq2
    {
        public boolean mFlag;
        public long[] mSids;
        /**
         * mBlobs starts empty and is sent as a count followed by each blob in list order; mSids
         * goes first after the flag, via pushIntArray.
         */
        public List<byte[]> mBlobs = new ArrayList();

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            pushBool(mFlag);
            pushIntArray(mSids);
            pushInt(mBlobs.size());
            for (int i = 0; i < mBlobs.size(); ++i) {
                pushBytes(mBlobs.get(i));
            }
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_12;
    }

    public static class TimestampReq extends BaseReq2
    {
        public Boolean mFlag;
        public long mTimestamp;

        public TimestampReq(Boolean flag) {
            mFlag = flag;
            // Taken at construction, in milliseconds since the epoch, not at marshall time, so a
            // request built now and sent later carries its build time.
            mTimestamp = System.currentTimeMillis();
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushBool(mFlag);
            this.pushInt64(mTimestamp);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_9;
    }

    /**
     * Body of only the context string, under id 8.
     */
    public static class AckReq extends BaseReq2
    {
        public AckReq() {
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_8;
    }

    public static class ChannelPropReq extends BaseReq2
    {
        long mPid;
        int mCount;

        public ChannelPropReq(long pid, int count) {
            mPid = pid;
            mCount = count;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // mCount is pushed before the pid, and the pid is cast to int, keeping only its low 32
            // bits.
            this.pushInt(mCount);
            this.pushInt((int) mPid);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_10;
    }

    public static class DeviceInfoReq extends BaseReq2
    {
        public int mFlagCount;
        public String imei;
        public String mMeta1;
        public String mMeta2;
        public String mMeta3;
        public String mMeta4;
        public byte[] mBlobA;
        public byte[] mBlobB;
        public byte[] mBlobC;
        public byte mKindA;
        public byte mKindB;
        public int mnc;
        public int mcc;
        public boolean mFlagA;
        public boolean mFlagB;
        public long mTimeStamp;
        public SparseArray<byte[]> mProps = new SparseArray<>();
        public byte[] mData;

        public DeviceInfoReq(byte kindA, byte kindB) {
            // Strings start empty and blobs null; mnc, mcc and mTimeStamp are not set here and
            // stay 0 until assigned.
            mFlagCount = 0;
            imei = "";
            mMeta1 = "";
            mMeta2 = "";
            mMeta3 = "";
            mMeta4 = "";
            mBlobA = null;
            mBlobB = null;
            mBlobC = null;
            mFlagA = true;
            mFlagB = true;
            mData = null;
            mKindA = kindA;
            mKindB = kindB;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // The receiver depends on this order: two kind bytes, mnc, mcc, four strings, three
            // blobs, the timestamp, the property table, then mMeta4, mFlagA, mFlagCount, mData and
            // mFlagB. mMeta4 travels after the table, apart from the other strings.
            this.pushByte(mKindA);
            this.pushByte(mKindB);
            this.pushInt(mnc);
            this.pushInt(mcc);
            this.pushString16(imei);
            this.pushString16(mMeta1);
            this.pushString16(mMeta2);
            this.pushString16(mMeta3);
            this.pushBytes(mBlobA);
            this.pushBytes(mBlobB);
            this.pushBytes(mBlobC);
            this.pushInt64(mTimeStamp);
            int size = mProps.size();
            // Same count-then-pairs table as PropsReq; keys are written as shorts but looked up
            // with the full int key.
            this.pushInt(size);
            int i = 0, key;
            for (; i < size; ++i) {
                key = mProps.keyAt(i);
                this.pushShort((short) key);
                this.pushBytes(mProps.get(key));
            }
            this.pushString16(mMeta4);
            this.pushBool(mFlagA);
            this.pushInt(mFlagCount);
            this.pushBytes(mData);
            this.pushBool(mFlagB);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_7;
    }

    public static class NetInfoReq extends BaseReq2
    {
        public byte mKind;
        public int mArg1;
        public int mArg2;

        public NetInfoReq(byte kind, int arg1, int arg2) {
            mKind = kind;
            mArg1 = arg1;
            mArg2 = arg2;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Wire order is the kind byte, then arg1, then arg2.
            this.pushByte(mKind);
            this.pushInt(mArg1);
            this.pushInt(mArg2);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_6;
    }

    public static class CmdReq extends BaseReq2
    {
        public static final int CMD_A = 0x1;
        public static final int CMD_B = 0x3;
        public static final int CMD_C = 0x4;
        public int mCmd;
        public int[] mIds;

        public CmdReq(int cmd, int[] ids) {
            mCmd = cmd;
            mIds = ids;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // mCmd is sent as an int ahead of the id array.
            this.pushInt(mCmd);
            this.pushIntArray(mIds);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_5;
    }

    public static class DataReq extends BaseReq2
    {
        public int mKind;
        public byte[] mData;

        public DataReq(int kind, byte[] data) {
            mKind = kind;
            mData = data;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            this.pushInt(mKind);
            // Uses pushBytes32, where most requests here use pushBytes.
            this.pushBytes32(mData);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_4;
    }

    public static class StatusReq extends BaseReq2
    {
            public static final int STATUS_IDLE = 0;

        public static final int STATUS_ACTIVE = 1;

        public static final int STATUS_BUSY = 2;

        public static final int STATUS_UNKNOWN = 3;

        private int mStatus;

        private int mFlag;
        public int mCount;
        public byte[] mData;

        /**
         * Only the status comes from the caller. mFlag is private and set to 0 here alone, so it
         * is always sent as 0; mCount and mData are public and may be set before marshalling.
         */
        public StatusReq(int status) {
            mStatus = 0;
            mFlag = 0;
            mCount = 0;
            mData = null;
            mStatus = status;
            mFlag = 0;
            mCount = 0;
            mData = null;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // Wire order is status, flag, count, data.
            this.pushInt(mStatus);
            this.pushInt(mFlag);
            this.pushInt(mCount);
            this.pushBytes(mData);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_3;
    }

    /**
     * Body of only the context string, under id 2.
     */
    public static class EmptyAckReq extends BaseReq2
    {
        public EmptyAckReq() {
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_2;
    }

    public static class SignalConfigReq extends BaseReq2
    {
        public byte mMode;
        public byte[] mPrimaryA;
        public byte[] mPrimaryB;
        public byte[] mSecondaryA;
        public byte[] mSecondaryB;
        public boolean mIsDebug;

        public final static byte MODE_NONE = 0;
        public final static byte MODE_PRIMARY = 0x1;
        public final static byte MODE_SECONDARY = 0x2;

        /**
         * Address slots start as empty byte arrays rather than null, so an unconfigured slot is
         * still pushed as an empty entry; mMode starts at 0, matching MODE_NONE.
         */
        public SignalConfigReq() {
            mPrimaryA = "".getBytes();
            mPrimaryB = "".getBytes();
            mSecondaryA = "".getBytes();
            mSecondaryB = "".getBytes();

            mIsDebug = false;
        }

        /**
         * Each call ORs the mode bit into mMode and fills the matching pair of slots; any other
         * mode value is ignored. Configuring MODE_PRIMARY then MODE_SECONDARY gives mMode 0x1 |
         * 0x2 = 0x3, and a repeat call with the same mode replaces that pair while the bit stays
         * set.
         */
        public void configSignalAp(byte mode, byte[] addr1, byte[] addr2) {
            if (mode == MODE_PRIMARY) {
                mMode |= mode;
                mPrimaryA = addr1;
                mPrimaryB = addr2;
            } else if (mode == MODE_SECONDARY) {
                mMode |= mode;
                mSecondaryA = addr1;
                mSecondaryB = addr2;
            }
        }

        public void setDebugState(boolean debug) {
            mIsDebug = debug;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // The mode byte leads, then both primary and both secondary slots, then the debug
            // flag.
            this.pushByte(mMode);
            this.pushBytes(mPrimaryA);
            this.pushBytes(mPrimaryB);
            this.pushBytes(mSecondaryA);
            this.pushBytes(mSecondaryB);
            this.pushBool(mIsDebug);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_102;
    }

    public static class ImeiReq extends BaseReq2
    {
        public String imei;

        public byte[] mData;

        public ImeiReq() {
            imei = "";
            mData = null;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // The body is just the imei string followed by the context.
            this.pushString16(imei);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_30;
    }

    public static class PropsBytesReq extends BaseReq2
    {
        private SparseArray<byte[]> mProps = new SparseArray<>();
        public byte[] mData;
        public static final int PROPS_NONE = 0;

        public PropsBytesReq() {

        }

        /**
         * Null values are dropped, so every stored entry has a value; an existing key is replaced.
         */
        public void setProps(int key, byte[] value) {
            if (value != null)
                mProps.put(key, value);
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // mData comes first via pushBytes32, then the table; unlike PropsReq and
            // DeviceInfoReq, keys here are written as full ints.
            this.pushBytes32(mData);
            int size = mProps.size();
            this.pushInt(size);
            int i = 0, key;
            for (; i < size; ++i) {
                key = mProps.keyAt(i);
                this.pushInt(key);
                this.pushBytes(mProps.get(key));
            }
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_105;
    }

    public static class UidBytesReq extends BaseReq2
    {
        public long mKey;
        public byte[] mPayload = null;

        public UidBytesReq(long key, byte[] payload) {
            mKey = key;
            mPayload = payload;
        }

        @Override
        public int reqType() {
            return TYPE_ID;
        }

        @Override
        public byte[] marshall() {
            // The key goes out through pushInt64, then the payload.
            this.pushInt64(mKey);
            this.pushBytes(mPayload);
            return super.marshall();
        }

        public final static int TYPE_ID = CmdIds.CMD_103;
    }

    /**
     * Host and port are both kept as strings.
     */
    public static class ServerAddress {
        public String mHost;
        public String mPort;

        public ServerAddress(String host, String port) {
            mHost = host;
            mPort = port;
        }
    }

}
