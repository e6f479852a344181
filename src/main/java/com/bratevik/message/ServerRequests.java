/*
 * Builds outgoing requests for the module whose results EventMessages2 decodes. Every request
 * extends ContextRequest. A subclass's marshall pushes its own fields and then calls
 * ContextRequest.marshall, which pushes the context string and hands off to ProtoRequest.marshall
 * to produce the bytes, so the push order inside each marshall is the wire layout. reqType returns
 * a constant each class declares for itself, equal to its RequestTypes counterpart, and modType
 * returns REQ_FLAG for all of them. Callers set fields or call the setters before marshall, since
 * marshall reads them only then.
 */
package com.bratevik.message;

import android.util.SparseArray;

import com.bratevik.base.ProtoRequest;

import java.io.UnsupportedEncodingException;

public class ServerRequests {
    /**
     * Module id returned by ContextRequest.modType for every request here.
     */
    public static final int REQ_FLAG = 4;

    public static class RequestTypes {
        static final int REQ_TYPE_1 = 1;
        static final int REQ_TYPE_2 = 2;
        static final int REQ_TYPE_3 = 3;
        static final int REQ_TYPE_4 = 4;
        static final int REQ_TYPE_5 = 5;
        static final int REQ_TYPE_6 = 6;
        static final int REQ_TYPE_7 = 7;
        static final int REQ_TYPE_8 = 8;
        static final int REQ_TYPE_9 = 9;
        static final int REQ_TYPE_10 = 10;
        static final int REQ_TYPE_11 = 11;
        static final int REQ_TYPE_12 = 12;
        static final int REQ_TYPE_13 = 13;
        static final int REQ_TYPE_14 = 14;
    }

    public static class UidArrayRequestV2 extends ContextRequest {
        /**
         * Shadows RequestTypes.REQ_TYPE_2 with the same value, and reqType returns this nested
         * copy.
         */
        public static final int REQ_TYPE_2 = 2;

        public int[] uids;

        public UidArrayRequestV2(int[] uids) {
            this.uids = uids;
        }

        public int reqType() {
            return REQ_TYPE_2;
        }

        /**
         * The uid array is pushed before super.marshall, so it comes ahead of the context string
         * in push order.
         */
        public byte[] marshall() {
            this.pushIntArray(uids);
            return super.marshall();
        }
    }

    /**
     * Has the same body as UidArrayRequestV2; only the request type differs, 3 instead of 2.
     */
    public static class UidArrayRequest extends ContextRequest {
        public static final int REQ_TYPE_3 = 3;

        public int[] uids;

        public UidArrayRequest(int[] uids) {
            this.uids = uids;
        }

        public int reqType() {
            return UidArrayRequest.REQ_TYPE_3;
        }

        public byte[] marshall() {
            this.pushIntArray(uids);
            return super.marshall();
        }
    }

    public static class ChannelJoinRequest extends ContextRequest {
        public static final int REQ_TYPE_4 = 4;
        public static final int JOIN_FLAG_1 = 1;
        public static final int JOIN_FLAG_2 = 2;
        public static final int JOIN_FLAG_3 = 3;
        public static final int JOIN_FLAG_4 = 4;

        public int type;
        public long topSid;
        public long mSubSid;
        public int channelType;
        public String mData;
        public SparseArray<byte[]> extInfos = new SparseArray<>();
        public SparseArray<byte[]> extProps = new SparseArray<>();

        public ChannelJoinRequest(int type, long topSid, long mSubSid, int channelType, String mData) {
            this.type = type;
            this.topSid = topSid;
            this.mSubSid = mSubSid;
            this.channelType = channelType;
            this.mData = mData;
        }

        /**
         * A null blob is dropped instead of stored, and putting an existing key replaces its blob.
         */
        public void setExtInfo(int key, byte[] extInfo){
            if (extInfo != null) {
                this.extInfos.put(key, extInfo);
            }
        }

        public void setExtProps(int type, byte[] extProps){
            if (extProps != null) {
                this.extProps.put(type, extProps);
            }
        }

        public int reqType() {
            return REQ_TYPE_4;
        }

        /**
         * Layout is type, topSid, subSid, channelType, the data string as UTF-16LE bytes, the
         * counted ext infos, the counted props, and finally context. mData must be non-null
         * because getBytes is called on it directly.
         */
        public byte[] marshall() {
            pushInt(this.type);
            pushInt(this.topSid);
            pushInt(this.mSubSid);
            pushInt(this.channelType);
            try {
                // UTF-16LE is a charset every Java platform must support, so the catch is not
                // expected to run.
                pushBytes32(mData.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int extCount = this.extInfos.size();
            pushInt(extCount);
            // SparseArray.keyAt walks keys in ascending order, so entries go out sorted by key
            // whatever order setExtInfo was called in.
            for (int i =0; i < extCount; ++i) {
                int extKey = this.extInfos.keyAt(i);
                // Keys are narrowed to 16 bits. For example, a key of 70000 is written as 4464
                // (70000 - 65536), so keys outside the short range change on the wire and can
                // collide.
                pushShort((short)extKey);
                pushBytes(this.extInfos.get(extKey));
            }

            // property keys are written as full ints, unlike the short ext info keys
            int propsCount = this.extProps.size();
            pushInt(propsCount);
            for (int i = 0; i < propsCount; ++i) {
                int propType = extProps.keyAt(i);
                pushInt(propType);
                pushBytes(extProps.get(propType));
            }

            return super.marshall();
        }
    }

    public static class GroupMembersRequestAlt extends ContextRequest {
        public static final int REQ_TYPE_5 = 5;
        public GroupMember[] members = null;

        public GroupMembersRequestAlt(GroupMember[] members){
            this.members = members;
        }

        public int reqType() {
            return REQ_TYPE_5;
        }

        /**
         * A null members array sends a count of 0. A null element still writes two zero int64
         * values, so every counted slot occupies the same two fields.
         */
        public byte[] marshall() {
            int memberNum = 0;
            if (this.members != null){
                memberNum = this.members.length;
            }
            pushInt(memberNum);
            for (int i = 0; i < memberNum; ++i) {
                if (this.members[i] == null){
                    pushInt64(0);
                    pushInt64(0);
                } else {
                    pushInt64(this.members[i].mGroupType);
                    pushInt64(this.members[i].mGroupId);
                }
            }

            return super.marshall();
        }
    }

    /**
     * Has the same encoding as GroupMembersRequestAlt; only the request type differs, 6 instead of
     * 5.
     */
    public static class GroupMembersRequest extends ContextRequest {
        public static final int REQ_TYPE_6 = 6;
        public GroupMember[] members = null;

        public GroupMembersRequest(GroupMember[] members){
            this.members = members;
        }

        public int reqType() {
            return REQ_TYPE_6;
        }

        public byte[] marshall() {
            int memberNum = 0;
            if (this.members != null){
                memberNum = this.members.length;
            }
            pushInt(memberNum);
            for (int i = 0; i < memberNum; ++i) {
                if (this.members[i] == null){
                    pushInt64(0);
                    pushInt64(0);
                } else {
                    pushInt64(this.members[i].mGroupType);
                    pushInt64(this.members[i].mGroupId);
                }
            }

            return super.marshall();
        }
    }

    /**
     * Declares no constructor, so context keeps the ContextRequest default unless setCtx is
     * called.
     */
    public static class IconRequest extends ContextRequest {
        public static final int REQ_TYPE_7 = 7;

        public SparseArray<byte[]> icons = new SparseArray<>();

        public void setIcon(int key, byte[] icon){
            if (icon != null) {
                icons.put(key, icon);
            }
        }

        public int reqType() {
            return REQ_TYPE_7;
        }

        /**
         * Uses the same encoding as the ChannelJoinRequest ext infos: a count, then each key cast
         * to short followed by its blob, in ascending key order.
         */
        public byte[] marshall() {
            int iconCnt = this.icons.size();
            pushInt(iconCnt);
            for (int i = 0 ; i < iconCnt; ++i) {
                int iconKey = this.icons.keyAt(i);
                pushShort((short)iconKey);
                pushBytes(this.icons.get(iconKey));
            }

            return super.marshall();
        }
    }

    public static class SidPairRequest extends ContextRequest {
        public static final int REQ_TYPE_8 = 8;

        public long mTopSid;
        public long mSubSid;

        public SidPairRequest(long topSid, long subSid) {
            this.mTopSid = topSid;
            this.mSubSid = subSid;
        }

        public int reqType() {
            return REQ_TYPE_8;
        }

        public byte[] marshall() {

            pushInt(this.mTopSid);
            pushInt(this.mSubSid);

            return super.marshall();
        }
    }

    public static class ExtInfoRequest extends ContextRequest {
        public static final int REQ_TYPE_9 = 9;

        public long topSid;
        public SparseArray<byte[]> extInfos = new SparseArray<>();
        public String mData;
        public long[] ids;

        public ExtInfoRequest(String mData, long topSid, long[] ids) {
            this.mData = mData;
            this.topSid = topSid;
            this.ids = ids;
        }

        public void setExtInfo(int key, byte[] extInfo){
            if (extInfo != null) {
                this.extInfos.put(key, extInfo);
            }
        }

        public int reqType() {
            return REQ_TYPE_9;
        }

        /**
         * Here the data string comes first, before topSid, whereas ChannelJoinRequest puts it
         * after the ids. mData must be non-null, and ids is a long array handed to pushIntArray.
         */
        public byte[] marshall() {
            try {
                pushBytes32(mData.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            pushInt(this.topSid);
            pushIntArray(this.ids);
            int extCount = this.extInfos.size();
            pushInt(extCount);
            for (int i =0; i < extCount; ++i) {
                int extKey = this.extInfos.keyAt(i);
                // The key is narrowed to short exactly as in ChannelJoinRequest, so keys beyond
                // the 16-bit range wrap.
                pushShort((short)extKey);
                pushBytes(this.extInfos.get(extKey));
            }
            return super.marshall();
        }
    }

    public static class SendDataRequest extends ContextRequest {
        public static final int REQ_TYPE_1 = 1;

        public int type;
        public long topSid;
        public long mSubSid;
        public byte[] mData;
        public byte[] extra;
        public long extraValue;

        /**
         * The two shorter constructors fill subSid, extra and extraValue with defaults, so
         * marshall always has a non-null extra to push.
         */
        public SendDataRequest(int type, long topSid, byte[] mData) {
            this.type = type;
            this.topSid = topSid;
            this.mSubSid = 0;
            this.mData = mData;
            this.extra = "".getBytes();
            this.extraValue = 0;
        }

        public SendDataRequest(int type, long topSid, long subSid, byte[] mData) {
            this.type = type;
            this.topSid = topSid;
            this.mSubSid = subSid;
            this.mData = mData;
            this.extra = "".getBytes();
            this.extraValue = 0;
        }

        public SendDataRequest(int type, long topSid, long mSubSid, byte[] mData, byte[] extra, long extraValue){
            this.type = type;
            this.topSid = topSid;
            this.mSubSid = mSubSid;
            this.mData = mData;
            this.extra = extra;
            this.extraValue = extraValue;
        }

        public int reqType() {
            return REQ_TYPE_1;
        }

        /**
         * The six fields go out in this order ahead of context. mData uses pushBytes32 while extra
         * uses pushBytes, so each must stay with its own helper to keep the layout.
         */
        public byte[] marshall() {

            pushInt(this.type);
            pushInt(this.topSid);
            pushInt(this.mSubSid);

            pushBytes32(this.mData);
            pushBytes(this.extra);
            pushInt(this.extraValue);

            return super.marshall();
        }
    }

    public static class SidDataRequest extends ContextRequest {
        public static final int REQ_TYPE_10 = 10;

        public long uid;
        public long mTopSid;
        public long mSubSid;
        public byte[] mData;
        public boolean flag;

        public SidDataRequest(long uid, long topSid, long subSid, byte[] data, boolean flag) {
            this.uid = uid;
            this.mTopSid = topSid;
            this.mSubSid = subSid;
            this.mData = data;
            this.flag = flag;
        }

        public int reqType() {
            return REQ_TYPE_10;
        }

        public byte[] marshall() {
            pushInt(this.uid);
            pushInt(this.mTopSid);
            pushInt(this.mSubSid);

            // flag goes after the three ids and before the data blob.
            pushBool(this.flag);
            pushBytes32(this.mData);

            return super.marshall();
        }
    }

    public static class ModifyInfoRequest extends ContextRequest {
        public static final int REQ_TYPE_11 = 11;

        public String name;
        public String nick;
        public String signature;
        public String[] tags;

        /**
         * Assigns the inherited context directly, so setCtx is not needed here;
         * ContextRequest.marshall still pushes it after the profile fields.
         */
        public ModifyInfoRequest(String ctx, String name, String nick, String signature, String[] tags) {
            this.context = ctx;
            this.name = name;
            this.nick = nick;
            this.signature = signature;
            this.tags = tags;
        }

        public int reqType() {
            return REQ_TYPE_11;
        }

        public byte[] marshall() {
            pushString16(this.name);
            pushString16(this.nick);
            pushString16(this.signature);

            // tags must be non-null because its length is read directly; an empty array sends a
            // count of 0 and no strings.
            int tagCount = this.tags.length;
            pushInt(tagCount);
            for (int i = 0; i < tagCount; ++i) {
                pushString16(this.tags[i]);
            }
            return super.marshall();
        }
    }

    /**
     * Pushes the same two ids in the same order as SidPairRequest and differs from it only in
     * reqType, 12 versus 8.
     */
    public static class TopSubSidRequest extends ContextRequest {
        public static final int REQ_TYPE_12 = 12;

        public long mTopSid;
        public long mSubSid;

        public TopSubSidRequest(long topSid, long subSid) {
            this.mTopSid = topSid;
            this.mSubSid = subSid;
        }

        public int reqType() {
            return REQ_TYPE_12;
        }

        public byte[] marshall() {
            pushInt(this.mTopSid);
            pushInt(this.mSubSid);
            return super.marshall();
        }
    }

    public static class GroupMember {
        public long mGroupType;
        public long mGroupId;
    }

    public static class RoleEntry {
        public long mGroupType;
        public long mGroupId;
        public int[] mSubscribeTypes;

        /**
         * Both ids start at 0, and mSubscribeTypes stays null.
         */
        public RoleEntry() {
            this.mGroupType = 0;
            this.mGroupId = 0;
        }

        public RoleEntry(long groupType, long groupId, int[] subscribeTypes) {
            this.mGroupType = groupType;
            this.mGroupId = groupId;
            this.mSubscribeTypes = subscribeTypes;
        }
    }

    public static class BatchRoleRequest extends ContextRequest {
        public static final int REQ_TYPE_13 = 13;

        public RoleEntry[] users = null;

        public BatchRoleRequest(RoleEntry[] users) {
            this.users = users;
        }

        public int reqType() {
            return REQ_TYPE_13;
        }

        /**
         * A null users array sends a count of 0. A null entry writes two zero ids plus a
         * one-element array holding 0, so every counted entry carries the same three fields.
         */
        public byte[] marshall() {
            int memberNum = 0;
            if (this.users != null){
                memberNum = this.users.length;
            }
            pushInt(memberNum);
            for (int i = 0; i < memberNum; ++i) {
                if (this.users[i] == null){
                    pushInt64(0);
                    pushInt64(0);
                    pushIntArray(new int[] {0});
                } else {
                    pushInt64(this.users[i].mGroupType);
                    pushInt64(this.users[i].mGroupId);
                    pushIntArray(this.users[i].mSubscribeTypes);
                }
            }

            return super.marshall();
        }
    }

    /**
     * Has the same encoding as BatchRoleRequest; only reqType differs, 14 instead of 13.
     */
    public static class RoleListRequest extends ContextRequest {
        public static final int REQ_TYPE_14 = 14;

        public RoleEntry[] users = null;

        public RoleListRequest(RoleEntry[] users) {
            this.users = users;
        }

        public int reqType() {
            return REQ_TYPE_14;
        }

        public byte[] marshall() {
            int memberNum = 0;
            if (this.users != null){
                memberNum = this.users.length;
            }
            pushInt(memberNum);
            for (int i = 0; i < memberNum; ++i) {
                if (this.users[i] == null){
                    pushInt64(0);
                    pushInt64(0);
                    pushIntArray(new int[] {0});
                } else {
                    pushInt64(this.users[i].mGroupType);
                    pushInt64(this.users[i].mGroupId);
                    pushIntArray(this.users[i].mSubscribeTypes);
                }
            }

            return super.marshall();
        }
    }

    /**
     * Common base for every request. context starts as an empty string and setCtx replaces it.
     */
    public static class ContextRequest extends ProtoRequest {
        protected String context;

        public ContextRequest() {
            this.context = "";
        }

        public void setCtx(String s){
            this.context = s;
        }

        public byte[] marshall() {
            // Pushed after whatever the subclass pushed and before ProtoRequest.marshall builds
            // the result, so context ends up last in push order.
            pushString16(context);
            return super.marshall();
        }

        public int modType() {
            return REQ_FLAG;
        }
    }
}
