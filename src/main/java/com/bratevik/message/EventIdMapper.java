/*
 * Decodes binary protocol events into typed message objects and maps their event ids to a second
 * numbering. Each nested message class extends BaseMessage, sets its event id in its constructor,
 * and overrides unmarshall. Each override calls the parent first, which runs the inherited
 * decoding and reads a UTF-8 context string, and then pops its own fields from the same read
 * position. Because every pop consumes the payload in sequence, the order of pops in each
 * unmarshall is the wire layout and must match the sender exactly. Holder classes such as
 * ChannelRecord, ChannelInfo2, ResourceEntry and UserInfo2 carry the key/value tables that the
 * decoders build. getMessageIdByEventId translates an event id into the other numbering and
 * returns 0 for ids it does not list.
 */
package com.bratevik.message;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bratevik.base.Marshallable;
import com.bratevik.base.Marshaller;
import com.bratevik.base.ProtoEvent;
import com.bratevik.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no instance state of its own. It only scopes the nested message types, so callers refer to
 * them as EventIdMapper.Name, and it provides the static id mapping at the end.
 */
public class EventIdMapper
{

    /**
     * Reads its text with popString16UTF8. TextMessage carries the same event id 6 but reads its
     * text with popString16, so the class a caller instantiates decides how the bytes after the
     * context are read.
     */
    public static class TextNotice extends BaseMessage
    {

        public String msg;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            msg = popString16UTF8();
        }

        public TextNotice()
        {
            // msg starts as an empty string rather than null, so a notice that has not been
            // decoded still holds a usable value.
            msg = "";
            eventId = 6;
        }
    }

    public static class ShortStatusMessage extends BaseMessage
    {

        public short statusCode;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The payload after the base context is a single short, and nothing is read after it.
            statusCode = popShort();
        }

        public ShortStatusMessage()
        {
            eventId = 81;
        }
    }

    public static class ChannelInfoMessage extends BaseMessage
    {

        public long mChannelId;
        public short extraFlags;
        public String channelName;
        public short flags;
        public int version;

        @Override
        public void unmarshall(byte abyte0[])
        {
            // The wire order is name string, channel id, the two shorts in flags then extraFlags
            // order, and finally the int version. Moving any pop shifts every field after it.
            super.unmarshall(abyte0);
            channelName = popString16();
            // mChannelId is a long filled by popInt2Long, the same reader this file uses for its
            // sid, pid and uid fields.
            mChannelId = popInt2Long();
            flags = popShort();
            extraFlags = popShort();
            version = popInt();
        }

        public ChannelInfoMessage()
        {
            eventId = 80;
        }
    }

    public static class TopSubscribeMessage extends BaseMessage
    {

        public long mTopSid;
        public long subCount;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The top sid comes first, then the count read with popInt into the long subCount.
            mTopSid = popInt2Long();
            subCount = popInt();
        }

        public TopSubscribeMessage()
        {
            eventId = 32;
        }
    }

    /**
     * attrs is allocated once in the constructor, and unmarshall only adds to it. Decoding two
     * payloads into the same instance therefore merges their attributes, and a key seen again
     * replaces the earlier array.
     */
    public static class ChannelDetailMessage extends BaseMessage
    {
    	public static final int VALUE_0 = 0;
    	public static final int VALUE_1 = 1;
    	public static final int VALUE_2 = 2;
    	public static final int VALUE_3 = 3;
    	public static final int VALUE_4 = 4;
    	public static final int VALUE_5 = 5;
    	public static final int VALUE_6 = 6;
    	public static final int VALUE_7 = 7;
    	public static final int VALUE_8 = 8;
        public long mTopSid;
        public long mSubSid;
        public long mUid;
        public byte extra[];
        public int flagB;
        public SparseArray<byte[]> attrs;
        public int reserved;
        public int flagA;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The wire order is top sid, then uid, then sub sid, which differs from the order the
            // fields are declared.
            mTopSid = popInt2Long();
            mUid = popInt2Long();
            mSubSid = popInt2Long();
            reserved = popInt();
            extra = popBytes();
            // len counts int-key/byte-array pairs. With len of 0 the loop is skipped, and flagA
            // and flagB are read right after the count.
            int len = popInt();
            for(int i=0; i<len; i++) {
                int key = popInt();
                byte[] val = popBytes();
                attrs.put(key, val);
            }
            // The two trailing ints can only be located once the loop has consumed exactly len
            // pairs. A wrong count misaligns them.
            flagA = popInt();
            flagB = popInt();
        }

        public ChannelDetailMessage()
        {
            attrs = new SparseArray<byte[]>();
            eventId = 10012;
        }
    }

    /**
     * Each member entry in the payload is an id, an attribute count, and then that many
     * short-key/byte-array pairs.
     */
    public static class ChannelMemberListMessage extends BaseMessage
    {
    	static final short CODE_200 = 200;
    	static final short CODE_404 = 404;
    	static final short CODE_500 = 500;
    	public long topSid;
    	public short code;
        public int total;
        public long cursor;
        public Map<Long, ChannelAttributes> members;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // A status short comes first, then the top sid, the total, and a cursor read with
            // popInt64, all before the member count.
            this.code = popShort();
            topSid = popInt2Long();
            total = popInt();
            cursor = popInt64();
            int length = popInt();
            for (int i=0; i<length; i++) {
                long memberId = popInt64();
                int attrSize = popInt();
                ChannelAttributes attrs = new ChannelAttributes();
                for (int j=0; j<attrSize; j++) {
                    short key = popShort();
                    byte[] value = popBytes();
                    // The short key is widened to int for the SparseArray. No null check is made
                    // on value here, unlike the decoders that skip null arrays.
                    attrs.values.put(key, value);
                }
                // members is a HashMap, so a repeated member id keeps only its last attribute set,
                // and iteration order is not the wire order.
                members.put(memberId, attrs);
            }
        }

        public ChannelMemberListMessage()
        {
            // members is allocated only here, so repeated unmarshall calls on one instance add to
            // the same map.
            members = new HashMap<Long, ChannelAttributes>();
            eventId = 10011;
        }
    }

    /**
     * Wraps one member's attributes. getVal(int) returns null for an absent id, while the
     * two-argument form returns the supplied default instead.
     */
    public static class ChannelAttributes
    {
        public SparseArray<byte[]> values;

        public byte[] getVal(int attrId){
            return values.get(attrId);
        }

        public byte[] getVal(int attrId, byte[] defVal){
            return values.get(attrId, defVal);
        }

        public ChannelAttributes(){
            values = new SparseArray<byte[]>();
        }
        
    }
    


    public static class ChannelSettingsMessage extends BaseMessage
    {

        public int settingC;
        public int settingA;
        public int settingB;
        public int sessionId;
        public boolean enabled;

        @Override
        public void unmarshall(byte abyte0[])
        {
            // The wire order is sessionId, then settingA, settingB and settingC in that order,
            // then one trailing boolean.
            super.unmarshall(abyte0);
            sessionId = popInt();
            settingA = popInt();
            settingB = popInt();
            settingC = popInt();
            enabled = popBool();
        }

        public ChannelSettingsMessage()
        {
            eventId = 10006;
        }
    }

    public static class ChannelQueryMessage extends BaseMessage
    {

        public int queryFlagB;
        public int queryFlagA;
        public int queryIndex;
        public boolean queryEnabled;
        public long queryA;
        public long queryB;
        public long queryId;
        public byte queryData[];
        public int queryFlagC;
        public int queryFlagD;

        @Override
        public void unmarshall(byte abyte0[])
        {
            // The fields are declared in a different order from the wire. The sequence of pops
            // here is the reference: three popInt64 values, one byte array, the index, four flag
            // ints from A to D, and a boolean.
            super.unmarshall(abyte0);
            queryId = popInt64();
            queryA = popInt64();
            queryB = popInt64();
            queryData = popBytes();
            queryIndex = popInt();
            queryFlagA = popInt();
            queryFlagB = popInt();
            queryFlagC = popInt();
            queryFlagD = popInt();
            queryEnabled = popBool();
        }
        public ChannelQueryMessage()
        {
            eventId = 10005;
        }
    }
    
    /**
     * Carries two longs and two optional byte arrays through the inherited push and pop helpers.
     * Both arrays stay null until they are assigned or popped.
     */
    public static class RecordMarshallable extends Marshallable
    {

        /** Push the marshallable into the given marshaller. */
        @Override
        public void pushMarshallable(Marshaller m) {
            // Pushes recordA, recordB, recordData and recordExtra in that order, then calls the
            // superclass push.
            pushInt64(recordA);
            pushInt64(recordB);
            pushBytes(recordData);
            pushBytes(recordExtra);
            super.pushMarshallable(m);
        }

        /** Pop the marshallable from the given marshaller. */
        @Override
        public void popMarshallable(Marshaller m) {
            // Calls the superclass pop, then reads the two longs and the two arrays in declaration
            // order.
            super.popMarshallable(m);
            recordA = popInt64();
            recordB = popInt64();
            recordData = popBytes();
            recordExtra = popBytes();
        }

        public long recordA;
        public long recordB;
        public byte[] recordData = null;
        public byte[] recordExtra = null;
    }

    /**
     * The payload after the base context is one int, stored in type.
     */
    public static class ClientTypeMessage extends BaseMessage
    {

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            type = popInt();
        }

        public ClientTypeMessage()
        {
            eventId = 10004;
        }

        public int type;
    }

    public static class SubscribeSidMessage extends BaseMessage
    {

        public long sid;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The subscribed sid is the only field after the base context.
            sid = popInt2Long();
        }

        public SubscribeSidMessage()
        {
            eventId = 23;
        }
    }

    /**
     * Builds a three-level table. resources maps each resource id to a ResourceEntry, each entry
     * maps an entry value to an attribute table, and each attribute table maps a short key to a
     * byte array.
     */
    public static class ResourceListMessage extends BaseMessage
    {
        @Override
        public void unmarshall(byte bytes[])
        {
            super.unmarshall(bytes);
            // size counts resources. Each resource is an id, a code, an entry count, and then for
            // each entry a value followed by its own pair count and pairs.
            int size = popInt();
            for (int i=0; i<size; i++) {
                long resId = popInt2Long();
                int resCode = popInt();
                ResourceEntry entry = new ResourceEntry();
                entry.resCode = resCode;
                int entryCount = popInt();
                for (int j=0; j<entryCount; j++) {
                    long entryValue = popInt2Long();
                    SparseArray<byte[]> entries = new SparseArray<byte[]>();
                    int arraySize = popInt();
                    for (int k=0; k<arraySize; k++) {
                        short key = popShort();
                        byte[] data = popBytes();
                        // A null payload is dropped, but its key and data have still been
                        // consumed, so the read position stays aligned for the next pair.
                        if(data != null) {
                            entries.put(key, data);
                        }
                    }
                    // entries is a TreeMap keyed by the entry value, so entries come back in
                    // ascending value order and a repeated value replaces the earlier table.
                    entry.entries.put(entryValue, entries);
                }
                resources.put(resId, entry);
            }
        }

        /**
         * Initialised when the message is constructed and never cleared by unmarshall. Keys
         * iterate in ascending resource-id order.
         */
        public TreeMap<Long, ResourceEntry> resources = new TreeMap<Long, ResourceEntry>();

        public ResourceListMessage()
        {
            eventId = 22;
        }
    }

    /**
     * resCode holds the per-resource code copied in by ResourceListMessage, and SUCCESS names the
     * value 200. entries is allocated in the constructor so the decoder can add to it straight
     * away.
     */
    public static class ResourceEntry
    {
        public static final int SUCCESS  = 200;
        public static final int CODE_504 = 504;
        public static final int CODE_404 = 404;
        public static final int CODE_408 = 408;

        public int resCode;
        public TreeMap<Long, SparseArray<byte[]> > entries;

        public ResourceEntry() {
            entries = new TreeMap<Long, SparseArray<byte[]>>();
        }
    }

    public static class SecureBytesMessage extends BaseMessage
    {

        public int secureKeyId;
        public byte secureBytes[];

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            secureKeyId = popInt();
            // Reads the array with popBytes32, as DataBlobMessage and RequestMessage do, rather
            // than with popBytes.
            secureBytes = popBytes32();
        }

        public SecureBytesMessage()
        {
            secureBytes = null;
            eventId = 10002;
        }
    }

    public static class StatusResponse extends BaseMessage
    {
        /**
         * status is a plain int, so a value outside these STATUS_ constants is kept as read and
         * not rejected.
         */
        public static final int STATUS_0 = 0;
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;
        public static final int STATUS_11 = 11;
        public static final int STATUS_12 = 12;
        public static final int STATUS_13 = 13;
        public static final int STATUS_14 = 14;
        public static final int STATUS_15 = 15;
        public static final int STATUS_16 = 16;
        public static final int STATUS_17 = 17;
        public static final int STATUS_20 = 20;
        public static final int STATUS_21 = 21;
        public static final int STATUS_22 = 22;
        public static final int STATUS_100 = 100;
        public static final int STATUS_101 = 101;
        public static final int STATUS_102 = 102;
		public int status;
		
        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            status = popInt();
        }

        public StatusResponse()
        {
            eventId = 1000;
        }
    }

    public static class PingMessage extends BaseMessage
    {

        @Override
        public void unmarshall(byte abyte0[])
        {
            // Adds nothing to the base decoding. A ping's payload is only the inherited header and
            // context.
            super.unmarshall(abyte0);
        }

        public PingMessage()
        {
            eventId = 20;
        }
    }

    public static class BlobMessage extends BaseMessage
    {
        public byte[] blob;
        public int blobLength;

        @Override
        public void unmarshall(byte abyte0[]) {
            super.unmarshall(abyte0);
            blob = popBytes();
            // blobLength is its own int, read after the array. It is not derived from blob.length,
            // so the two values may differ.
            blobLength = popInt();
        }

        public BlobMessage()
        {
            eventId = 19;
        }
    }

    public static class ChannelPositionMessage extends BaseMessage
    {

        public long pid;
        public long sid;

        @Override
        public void unmarshall(byte abyte0[])
        {
            // The sid is read before the pid.
            super.unmarshall(abyte0);
            sid = popInt2Long();
            pid = popInt2Long();
        }

        public ChannelPositionMessage()
        {
            eventId = 18;
        }
    }

    public static class ChannelJoinMessage extends BaseMessage
    {

        public long asid;
        public byte joinData[];
        public long joinCount;
        public long sid;
        public long pid;
        public boolean joinEnabled;

        @Override
        public void unmarshall(byte abyte0[])
        {
            // The wire order is sid, asid, pid, the byte array, joinCount (read with popInt2Long),
            // and finally the boolean.
            super.unmarshall(abyte0);
            sid = popInt2Long();
            asid = popInt2Long();
            pid = popInt2Long();
            joinData = popBytes();
            joinCount = popInt2Long();
            joinEnabled = popBool();
        }

        public ChannelJoinMessage()
        {
            eventId = 17;
        }
    }

    public static class ChannelExtraMessage extends BaseMessage
    {

        public byte extraData[];
        public int resCode;
        public SparseArray<byte[]> extras;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            resCode = popInt();
            extraData = popBytes();
            // extras is replaced with a fresh array on every decode, so earlier keys do not carry
            // over. Values are stored without a null check.
            extras = new SparseArray<byte[]>();
            int len = popInt();
            for (int i=0; i<len; i++) {
                short key = popShort();
                byte[] val = popBytes();
                extras.put(key, val);
            }
        }

        public ChannelExtraMessage()
        {
            eventId = 16;
        }
    }

    public static class UserListMessage extends BaseMessage
    {

        public UserInfo2[] users;
        public int resCode;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            resCode = popInt();
            int len = popInt();
            // Users are collected in a list and then copied into an array of exactly the decoded
            // count. A count of 0 yields an empty array, not null.
            List<UserInfo2> list = new ArrayList<UserInfo2>();
            for (int i=0; i<len; i++) {
                UserInfo2 user = new UserInfo2();
                user.uid = popInt64();
                int vsize = popInt();
                user.userValues = new SparseArray<byte[]>();
                for (int j=0; j<vsize; j++) {
                    short key = (short) popShort();
                    byte[] val = popBytes();
                    // Null values are skipped after being read, so userValues holds only non-null
                    // arrays.
                    if(val != null) {
                        user.userValues.put(key, val);
                    }
                }
                list.add(user);
            }
            users = list.toArray(new UserInfo2[list.size()]);
        }

        public UserListMessage()
        {
            eventId = 33;
        }
    }

    /**
     * userValues is assigned only by UserListMessage.unmarshall. On a UserInfo2 built any other
     * way it is null, and getStrVal needs a decoded instance.
     */
    public static class UserInfo2
    {
        public byte[] getStrVal(short key) {
            return userValues.get(key);
        }

        public SparseArray<byte[]> userValues;

        public long uid;
    }

    public static class UserMapListMessage extends BaseMessage
    {

        public UserStringMap[] userMaps;
        public int resCode;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            resCode = popInt();
            int len = popInt();
            List<UserStringMap> list = new ArrayList<UserStringMap>();
            for (int i=0; i<len; i++) {
                UserStringMap userMap = new UserStringMap();
                int vsize = popInt();
                userMap.values = new HashMap<String, byte[]>();
                for (int j=0; j<vsize; j++) {
                    // Each pair is a string key read with popString16 and a byte array. A pair
                    // with a null key or value is read but not stored.
                    String key = popString16();
                    byte[] val = popBytes();
                    if(val != null && key != null) {
                        // values is a HashMap, so a repeated key keeps its last value.
                        userMap.values.put(key, val);
                    }
                }
                list.add(userMap);
            }
            userMaps = list.toArray(new UserStringMap[list.size()]);
        }

        public UserMapListMessage()
        {
            eventId = 15;
        }
    }

    /**
     * values is assigned only by UserMapListMessage.unmarshall, so getStrVal returns null for an
     * absent key and needs a decoded instance.
     */
    public static class UserStringMap
    {
        public byte[] getStrVal(String key) {
            return values.get(key);
        }

        public Map<String, byte[]> values;
    }

    public static class UserAuthMessage extends BaseMessage {

        public static final int AUTH_TYPE_0 = 0;
        public static final int AUTH_TYPE_1 = 1;
        public static final int AUTH_TYPE_2 = 2;
        public int resCode;
        public long uid;
        public byte[] authData;
        public int authType;

        /**
         * Sets each field to the same value Java already gives it by default, so an undecoded
         * message reports code 0, uid 0 and type 0.
         */
        public UserAuthMessage() {
            resCode = 0;
            uid = 0L;
            authType = 0;
            authData = null;
            eventId = 13;
        }

        @Override
        public void unmarshall(byte[] bytes)
        {
            super.unmarshall(bytes);
            // The wire order is resCode, uid, authType, then the authentication bytes.
            resCode = popInt();
            uid = popInt2Long();
            authType = popInt();
            authData = popBytes();
        }
    }

    public static class ChannelRecordsMessage extends BaseMessage
    {

        public static final int RECORD_TYPE_0 = 0;
        public static final int RECORD_TYPE_1 = 1;
        public static final int RECORD_TYPE_2 = 2;
        public static final int RECORD_TYPE_3 = 3;
        public int mType;
        public long mUid;
        public ChannelRecord records[];

        @Override
        public void unmarshall(byte[] bytes)
        {
            super.unmarshall(bytes);
            mType = popInt();
            mUid = popInt2Long();
            // size counts records. Each record is an int table (count, then int-key/int-value
            // pairs) followed by a byte table (count, then int-key/array pairs).
            int size = popInt();
            List<ChannelRecord> list = new ArrayList<ChannelRecord>();
            for (int i=0; i<size; i++) {
                ChannelRecord record = new ChannelRecord();

                // Prep int values
                int intSize = popInt();
                record.intValues = new SparseIntArray();
                for(int k=0; k<intSize; k++) {
                   int key = popInt();
                   int val = popInt();
                   record.intValues.put(key, val);
                }

                // Prep byte[] values
                int varSize = popInt();
                record.byteValues = new SparseArray<byte[]>();
                for(int k=0; k<varSize; k++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    // A null array is dropped after being read, keeping the position aligned for
                    // the next key.
                    if(val != null) {
                        record.byteValues.put(key, val); 
                    }
                }
                list.add(record);
            }
            records = list.toArray(new ChannelRecord[list.size()]);
        }

        public ChannelRecordsMessage()
        {
            eventId = 12;
        }
    }

    public static class ChannelRecord
    {
    	public static final int NO_VALUE = -1;
    	public static final String EMPTY_STRING = "";
    	public static final int ATTR_1 = 1;
    	public static final int ATTR_2 = 2;
    	public static final int ATTR_3 = 3;
    	public static final int ATTR_4 = 4;
    	public static final int ATTR_5 = 5;
    	public static final int ATTR_6 = 6;
    	public static final int ATTR_7 = 7;
    	public static final int ATTR_8 = 8;
    	public static final int ATTR_100 = 100;
    	public static final int ATTR_101 = 101;
        /**
         * Returns NO_VALUE (-1) for a missing key, so an absent attribute and a stored -1 look the
         * same to callers.
         */
        public int getIntVal(int key) {
            return intValues.get(key, NO_VALUE);
        }

        /**
         * The default is a new zero-length array from EMPTY_STRING.getBytes() on each call. A
         * missing key never yields null, and changing the returned default affects nothing stored.
         */
        public byte[] getStrVal(int key) {
            return byteValues.get(key, EMPTY_STRING.getBytes());
        }

        /**
         * getSid, getAsid, getPid and getOwUid pass the int stored under ATTR_1, ATTR_2, ATTR_3
         * and ATTR_5 through NumberUtils.getUnsignedInt. An absent attribute feeds -1 into that
         * conversion.
         */
        public long getSid() {
            return NumberUtils.getUnsignedInt(getIntVal(ATTR_1));
        }

        public long getAsid() {
            return NumberUtils.getUnsignedInt(getIntVal(ATTR_2));
        }

        public long getPid() {
            return NumberUtils.getUnsignedInt(getIntVal(ATTR_3));
        }

        public long getOwUid() {
            return NumberUtils.getUnsignedInt(getIntVal(ATTR_5));
        }

        public SparseIntArray intValues;
        public SparseArray<byte[]> byteValues;
    }

    public static class ChannelInfoResponse extends BaseMessage
    {

    	public ChannelInfo2 info;

        @Override
        public void unmarshall(byte[] bytes)
        {
            // info is replaced on each decode. The payload is one int table followed by one byte
            // table, the same layout as a single ChannelInfoListMessage item without the outer
            // count.
            super.unmarshall(bytes);
            info = new ChannelInfo2();
            int size = popInt();
            info.intValues = new SparseIntArray();
            for (int j=0; j<size; j++) {
               int key = popInt();
               int val = popInt();
               info.intValues.put(key, val);
            }

            int varSize = popInt();
            info.byteValues = new SparseArray<byte[]>();
            for(int j=0; j<varSize; j++) {
                int key = popInt();
                byte[] val = popBytes();
                if(val != null) {
                	info.byteValues.put(key, val); 
                }
            }
        }

        public ChannelInfoResponse()
        {
            eventId = 29;
        }
    }

    public static class ChannelInfoRequest extends BaseMessage
    {

    	public ChannelInfo2 info;

        @Override
        public void unmarshall(byte[] bytes)
        {
            // Decodes exactly as ChannelInfoResponse does. The two classes differ only in event
            // id, 11 here and 29 there.
            super.unmarshall(bytes);
            info = new ChannelInfo2();
            int size = popInt();
            info.intValues = new SparseIntArray();
            for (int j=0; j<size; j++) {
               int key = popInt();
               int val = popInt();
               info.intValues.put(key, val);
            }

            int varSize = popInt();
            info.byteValues = new SparseArray<byte[]>();
            for(int j=0; j<varSize; j++) {
                int key = popInt();
                byte[] val = popBytes();
                if(val != null) {
                	info.byteValues.put(key, val); 
                }
            }
        }

        public ChannelInfoRequest()
        {
            eventId = 11;
        }
    }

    public static class ChannelInfoListMessage extends BaseMessage
    {

    	public ChannelInfo2[] infos;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // size counts items, and each item carries its own int table and byte table. A count
            // of 0 gives an empty array.
            int size = popInt();
            List<ChannelInfo2> list = new ArrayList<ChannelInfo2>();
            for (int i=0; i<size; i++) {
            	ChannelInfo2 item = new ChannelInfo2();

                // Prep int values
                int intSize = popInt();
                item.intValues = new SparseIntArray();
                for(int k=0; k<intSize; k++) {
                   int key = popInt();
                   int val = popInt();
                   item.intValues.put(key, val);
                }

                // Prep byte[] values
                int varSize = popInt();
                item.byteValues = new SparseArray<byte[]>();
                for(int k=0; k<varSize; k++) {
                    int key = popInt();
                    byte[] val = popBytes();
                    // A null array is read and then dropped, so byteValues holds only non-null
                    // entries.
                    if(val != null) {
                    	item.byteValues.put(key, val); 
                    }
                }
                list.add(item);
            }
            infos = list.toArray(new ChannelInfo2[list.size()]);
        }

        public ChannelInfoListMessage()
        {
            eventId = 10;
        }
    }

    /**
     * intValues and byteValues are assigned by the decoders and are null on an instance that was
     * never decoded. getStrVal returns a fresh empty array for a missing key, and getUid converts
     * the int under ATTR_1.
     */
    public static class ChannelInfo2
    {
    	public static final int ATTR_100 = 100;
    	public static final int ATTR_101 = 101;
    	public static final int ATTR_102 = 102;
    	public static final int ATTR_103 = 103;
    	public static final int ATTR_104 = 104;
    	public static final int ATTR_105 = 105;
    	public static final int ATTR_106 = 106;
    	public static final int ATTR_107 = 107;
        public static final int NO_VALUE = -1;
        public static final String EMPTY_STRING = "";
        public static final int ATTR_1 = 1;
        public static final int ATTR_2 = 2;
        public static final int ATTR_3 = 3;
        public static final int ATTR_6 = 6;
        public static final int ATTR_7 = 7;
        public static final int ATTR_108 = 108;
        public int getIntVal(int key) {
            return intValues.get(key, NO_VALUE);
        }

        public byte[] getStrVal(int key) {
            return byteValues.get(key, EMPTY_STRING.getBytes());
        }

        public long getUid() {
            return NumberUtils.getUnsignedInt(getIntVal(ATTR_1));
        }

        public SparseIntArray intValues;
        public SparseArray<byte[]> byteValues;
    }

    public static class UidListMessage extends BaseMessage
    {

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The whole uid list comes from one popIntArray2Long call, which consumes its own
            // length and elements.
            uids = popIntArray2Long();
        }

        public UidListMessage()
        {
            eventId = 9;
        }

        public long uids[];
    }

    public static class DataBlobMessage extends BaseMessage
    {

        public int dataLength;
        public long mTopSid;
        public byte mData[];

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            mTopSid = popInt2Long();
            // dataLength is taken from the int read before the array, not from mData.length, so it
            // reflects what the sender declared.
            int len = popInt();
            dataLength = len;
            mData = popBytes32();
        }

        public DataBlobMessage()
        {
            eventId = 8;
        }
    }

    public static class ConnectTypeMessage extends BaseMessage
    {
    	public static final int TYPE_0 = 0;
    	public static final int TYPE_1 = 1;
    	public static final int TYPE_2 = 2;
    	public static final int TYPE_3 = 3;
        public int type;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // type is kept as read. A value outside the TYPE_ constants is not rejected.
            this.type = popInt();
        }

        public ConnectTypeMessage()
        {
            eventId = 7;
        }
    }

    public static class TextMessage extends BaseMessage
    {

        public String msg;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // Reads with popString16, whereas TextNotice, under the same event id 6, uses
            // popString16UTF8.
            msg = popString16();
        }

        public TextMessage()
        {
            eventId = 6;
        }

    }

    public static class UrlDataMessage extends BaseMessage
    {

        public byte data[];
        public byte url[];

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The url bytes come before the data bytes, the reverse of the declaration order.
            url = popBytes();
            data = popBytes();
        }

        public UrlDataMessage()
        {
            eventId = 5;
        }
    }

    public static class ThreePartBlobMessage extends BaseMessage
    {

        public byte blobA[];
        public byte blobC[];
        public byte blobB[];

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The wire order is blobA, then blobC, then blobB. Swapping the last two pops would
            // exchange their contents.
            blobA = popBytes();
            blobC = popBytes();
            blobB = popBytes();
        }

        public ThreePartBlobMessage()
        {
            eventId = 3;
        }
    }

    public static class NetworkInfoMessage extends BaseMessage
    {

        public int networkType;
        public int mIsp;
        public int mArea;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The wire order is mIsp, mArea, then networkType, which differs from the order the
            // fields are declared.
            mIsp = popInt();
            mArea = popInt();
            networkType = popInt();
        }

        public NetworkInfoMessage()
        {
            eventId = 999;
        }
    }

    public static class LongMapMessage extends BaseMessage
    {

        public TreeMap<Long, Long> longMap;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            int len = popInt();
            // A new TreeMap is built on each decode, so keys iterate in ascending order, and a
            // repeated key keeps the last value read.
            longMap = new TreeMap<Long, Long>();
            for (int i=0; i<len; i++) {
                long k = popInt2Long();
                long v = popInt2Long();
                longMap.put(k, v);
            }
        }

        public LongMapMessage()
        {
            eventId = 31;
        }

    }

    public static class ProbeMessage extends BaseMessage
    {
        @Override
        public void unmarshall(byte abyte0[])
        {
        	// Has no attributes, just needs context.
            super.unmarshall(abyte0);
        }

        public ProbeMessage()
        {
            eventId = 2;
        }
    }

    public static class RequestMessage extends BaseMessage
    {

        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
    	public static final int TYPE_4 = 4;
        public static final int CODE_200 = 200;
        public int srvResCode;
        public int requestB;
        public byte requestData[];
        public int requestC;
        public static final int TIMEOUT = 2;

        @Override
        public void unmarshall(byte abyte0[])
        {
            super.unmarshall(abyte0);
            // The wire order is srvResCode, requestB, requestData read with popBytes32, and
            // finally requestC.
            srvResCode = popInt();
            requestB = popInt();
            requestData = popBytes32();
            requestC = popInt();
        }

        public RequestMessage()
        {
            eventId = 40;
        }
    }

    /**
     * Common base for every message here. eventId is package-private and stays 0 until a subclass
     * constructor sets it, and eventType reports it so callers can tell the classes apart. modType
     * is fixed at 0 for all of them.
     */
    public static class BaseMessage extends ProtoEvent
    {
        int eventId;
        String context;

        @Override
        public int eventType()
        {
            return eventId;
        }

        @Override
        public int modType()
        {
            return 0;
        }

        /**
         * Returns null until unmarshall has read the context string.
         */
        public String getCtx()
        {
            return context;
        }

        @Override
        public void unmarshall(byte abyte0[])
        {
            // The inherited decoding runs first and the context string is read second. Every
            // subclass pops its fields only after both, so this order fixes where each payload
            // starts.
            super.unmarshall(abyte0);
            context = popString16UTF8();
        }

        public BaseMessage()
        {
        }
    }
    
    /**
     * Each constant's name embeds its own value. Ids 2, 3, 5, 6, 9 and 10 are defined here but
     * have no case in getMessageIdByEventId.
     */
    public static class MessageTypes
    {
         public static final int EVENT_2 = 2;
         public static final int EVENT_3 = 3;
         public static final int EVENT_5 = 5;
         public static final int EVENT_6 = 6;
         public static final int EVENT_7 = 7;
         public static final int EVENT_8 = 8;
         public static final int EVENT_9 = 9;
         public static final int EVENT_10 = 10;
         public static final int EVENT_11 = 11;
         public static final int EVENT_12 = 12;
         public static final int EVENT_13 = 13;
         public static final int EVENT_15 = 15;
         public static final int EVENT_16 = 16;
         public static final int EVENT_17 = 17;
         public static final int EVENT_18 = 18;
         public static final int EVENT_19 = 19;
         public static final int EVENT_20 = 20;
         public static final int EVENT_22 = 22;
         public static final int EVENT_23 = 23;
         public static final int EVENT_29 = 29;
         public static final int EVENT_31 = 31;
         public static final int EVENT_32 = 32;
         public static final int EVENT_33 = 33;
         public static final int EVENT_40 = 40;
         public static final int EVENT_80 = 80;
         public static final int EVENT_81 = 81;
         public static final int EVENT_999 = 999;
         public static final int EVENT_1000 = 1000;
         public static final int EVENT_10002 = 10002;
         public static final int EVENT_10004 = 10004;
         public static final int EVENT_10005 = 10005;
         public static final int EVENT_10006 = 10006;
        public static final int EVENT_10011 = 10011;
        public static final int EVENT_10012 = 10012;
    }
    
    /**
     * Looks up the event id in a switch and returns the paired message id. For example, 8 gives
     * 10008, 32 gives 110013, and 2 gives the initial 0 because no case matches.
     */
    public static int getMessageIdByEventId(int eventId) {
    	int messageId = 0;
    	switch (eventId) {
    	case MessageTypes.EVENT_7:
    		messageId = 10007;
    		break;
    	case MessageTypes.EVENT_8:
    		messageId = 10008;
    		break;
    	case MessageTypes.EVENT_11:
    		// The result 10011 for event 11 equals the value of EVENT_10011, and the result for
    		// event 12 equals EVENT_10012. Results are in the message numbering and should not be
    		// fed back in as event ids.
    		messageId = 10011;
    		break;
    	case MessageTypes.EVENT_12:
    		messageId = 10012;
    		break;
    	case MessageTypes.EVENT_13:
    		messageId = 10013;
    		break;
    	case MessageTypes.EVENT_15:
    		messageId = 10015;
    		break;
    	case MessageTypes.EVENT_16:
    		messageId = 10016;
    		break;
    	case MessageTypes.EVENT_17:
    		messageId = 10017;
    		break;
    	case MessageTypes.EVENT_18:
    		messageId = 10018;
    		break;
    	case MessageTypes.EVENT_19:
    		messageId = 10019;
    		break;
    	case MessageTypes.EVENT_20:
    		// Event 20 maps to 10021, not 10020. The value 10020 is the result for event 10002
    		// further down.
    		messageId = 10021;
    		break;
    	case MessageTypes.EVENT_22:
    		messageId = 10022;
    		break;
    	case MessageTypes.EVENT_23:
    		messageId = 10023;
    		break;
    	case MessageTypes.EVENT_29:
    		messageId = 10029;
    		break;
    	case MessageTypes.EVENT_31:
    		messageId = 10031;
    		break;
    	case MessageTypes.EVENT_32:
    		// From here on, results no longer follow the 10000-plus-id pattern of the cases above.
    		// For example, 40 gives 110004 and 1000 gives 11000.
    		messageId = 110013;
    		break;
    	case MessageTypes.EVENT_33:
    		messageId = 110014;
    		break;
    	case MessageTypes.EVENT_40:
    		messageId = 110004;
    		break;
    	case MessageTypes.EVENT_80:
    		messageId = 110017;
    		break;
    	case MessageTypes.EVENT_81:
    		messageId = 110018;
    		break;
    	case MessageTypes.EVENT_999:
    		messageId = 110015;
    		break;
    	case MessageTypes.EVENT_1000:
    		messageId = 11000;
    		break;
    	case MessageTypes.EVENT_10002:
    		messageId = 10020;
    		break;
    	case MessageTypes.EVENT_10004:
    		messageId = 110016;
    		break;
    	case MessageTypes.EVENT_10005:
    		messageId = 110005;
    		break;
    	case MessageTypes.EVENT_10006:
    		messageId = 110006;
    		break;
    	case MessageTypes.EVENT_10011:
    		messageId = 110011;
    		break;
    	case MessageTypes.EVENT_10012:
    		messageId = 110012;
    		break;
    	}
    	// Stays 0 for any id without a case, including negative and unknown ids, so a caller
    	// cannot tell an unmapped id from one that maps to 0.
    	return messageId;
    }
    
}
