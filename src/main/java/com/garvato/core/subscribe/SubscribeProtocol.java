/*
 * Defines the wire messages for a follow and subscribe protocol, each one a nested class that
 * implements TypeRangeProvider. Every class reports the one shared MAX_TYPE together with its own
 * MIN_TYPE, taken from SubscribeMinTypes. Request classes push their fields in a fixed order into
 * a fresh PacketWriter and store the bytes in the PackBytes they are given. Response classes pop
 * the same kinds of fields, in order, from a PacketReader over the received bytes. So the field
 * order in each toString(PackBytes) or unString is the wire layout. registerProtocols passes the
 * message classes to EntProtocolRegistry in one array.
 */
package com.garvato.core.subscribe;

import android.text.TextUtils;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的协议
 */
public class SubscribeProtocol {

    /** 子协议号 */
    public static class SubscribeMinTypes {
        /**
         * Codes come in adjacent pairs, request first and its answer one higher: 205 with 206, 207
         * with 208, 203 with 204, and so on down to 239 with 240. Each message class takes one of
         * these codes as its MIN_TYPE.
         */
        public static final Uint32 BOOK_ANCHOR_LIST_INFO_REQ = new Uint32(205);
        public static final Uint32 BOOK_ANCHOR_LIST_INFO_RSP = new Uint32(206);

        /**
         * The request is 207 and the answer 208, even though both names end in RSP. BookAnchorReq
         * takes the first code and BookAnchorRsp the second.
         */
        public static final Uint32 BOOK_ANCHOR_RSP_REQ = new Uint32(207);
        public static final Uint32 BOOK_ANCHOR_RSP = new Uint32(208);

        /**
         * These are declared after 205 to 208 but numbered lower. Only the values matter, so the
         * order of declaration changes nothing.
         */
        public static final Uint32 ATTENTION_ANCHOR_REQ = new Uint32(203);
        public static final Uint32 ANCHOR_COUNT_RSP = new Uint32(204);

        /**
         * This pair sits at 441 and 442, outside the 2xx run that the other codes use.
         */
        public static final Uint32 SHENQU_FOLLOW_ANCHOR_REQ = new Uint32(441);  //神域关注一个主播请求
        public static final Uint32 SHENQU_FOLLOW_ANCHOR_RSP = new Uint32(442);  //神域关注一个主播响应

        public static final Uint32 ID_211 = new Uint32(211);
        public static final Uint32 ID_212 = new Uint32(212);

        public static final Uint32 ATTENTION_FRIEND_LIST_REQ = new Uint32(213);
        public static final Uint32 ATTENTION_FRIEND_LIST_RSP = new Uint32(214);

        public static final Uint32 ATTENTION_FRIEND_REQ = new Uint32(215);
        public static final Uint32 ATTENTION_FRIEND_RSP = new Uint32(216);

        public static final Uint32 ID_217 = new Uint32(217);
        public static final Uint32 ID_218 = new Uint32(218);

        /**
         * The request and response names differ here, but the two still pair through 219 and 220.
         * QueryBookAnchorBatchReq takes 219 and AttentionFriendBatchRsp takes 220.
         */
        public static final Uint32 QUERY_BOOK_ANCHOR_BATCH_REQ = new Uint32(219);
        public static final Uint32 ATTENTION_FRIEND_BATCH_RSP = new Uint32(220);
        public static final Uint32 FRIEND_REQ = new Uint32(221);
        public static final Uint32 FRIEND_RSP = new Uint32(222);
        /**
         * The friend status pair skips ahead to 229 and 230, after FriendReq and FriendRsp at 221
         * and 222.
         */
        public static final Uint32 FRIEND_STATUS_REQ = new Uint32(229);
        public static final Uint32 FRIEND_STATUS_RSP = new Uint32(230);

        public static final Uint32 BOOK_ANCHOR_SINGLE_REQ = new Uint32(241);
        public static final Uint32 BOOK_ANCHOR_SINGLE_RSP = new Uint32(242);

        /**
         * These six are written in hex, and the trailing comments give the decimal value. For
         * example, 0xeb is 14*16+11 = 235 and 0xf0 is 15*16 = 240, which keeps the request and
         * answer pairs adjacent.
         */
        public static final Uint32 USER_LIST_REQ = new Uint32(0xeb); // 235
        public static final Uint32 USER_RESULT_RSP = new Uint32(0xec);// 236
        public static final Uint32 USER_INFO_REQ = new Uint32(0xed);// 237
        public static final Uint32 USER_INFO_LIST_RSP = new Uint32(0xee);// 238
        public static final Uint32 USER_EXTEND_REQ = new Uint32(0xef);// 239
        public static final Uint32 USER_EXTEND_RSP = new Uint32(0xf0);// 240

    }

    /**
     * Every message class copies this single value into its own MAX_TYPE. As a result, two classes
     * in this file differ only in their MIN_TYPE.
     */
    public static final class SubscribeMaxTypes {

        public static final Uint32 MAX_TYPE = new Uint32(3110);

    }

    /**
     * 动作类型
     */
    public static class ActionType {

        public static final Uint32 VALUE_1 = new Uint32(1);
        public static final Uint32 VALUE_2 = new Uint32(2);
        public static final Uint32 VALUE_3 = new Uint32(3);
        public static final Uint32 VALUE_4 = new Uint32(4);

    }

    /**
     * The item values are not unique. ITEM_3 restarts at 1, so ITEM_3 has the same value as ITEM_1
     * and ITEM_4 the same as ITEM_2, and a comparison by value alone cannot tell them apart.
     */
    public static class SubscribeItemIds {
        public static final Uint32 ITEM_1 = new Uint32(1);
        public static final Uint32 ITEM_2 = new Uint32(2);

        public static final Uint32 ITEM_3 = new Uint32(1);
        public static final Uint32 ITEM_4 = new Uint32(2);
        public static final Uint32 ITEM_5 = new Uint32(3);

        public static final Uint32 ITEM_6 = new Uint32(4);
        public static final Uint32 ITEM_7 = new Uint32(5);

        public static final Uint32 ITEM_8 = new Uint32(6);
        public static final Uint32 ITEM_9 = new Uint32(7);
        public static final Uint32 ITEM_10 = new Uint32(8);
        public static final Uint32 ITEM_11 = new Uint32(9);

        public static final Uint32 ITEM_12 = new Uint32(10);

        /**
         * 0x0b to 0x0e are 11 to 14, which carries straight on from ITEM_12's value of 10.
         */
        public static final Uint32 ITEM_13 = new Uint32(0x0b);
        public static final Uint32 ITEM_14 = new Uint32(0x0c);
        public static final Uint32 ITEM_15 = new Uint32(0x0d);
        public static final Uint32 ITEM_16 = new Uint32(0x0e);

        /**
         * ITEM_33 is 0x21 = 33 and ITEM_25 below is 0x19 = 25, so these two values match the
         * numbers in their names.
         */
        public static final Uint32 ITEM_33 = new Uint32(0x21);  //33

        public static final Uint32 ITEM_25 = new Uint32(0x19);

    }

    /**
     * A paged query that goes out as uid, offset and size, three Uint32 values, followed by the
     * extendInfo map. Its unString is empty, so instances of this class are only packed and never
     * filled from bytes.
     */
    public static class BookAnchorListInfoReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.BOOK_ANCHOR_LIST_INFO_REQ;

        public Uint32 uid = new Uint32(0);
        public Uint32 offset = new Uint32(0);//偏移
        public Uint32 size = new Uint32(0);  //要求获取大小
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Pushes the fields into a new PacketWriter in wire order, then hands the finished bytes
         * to the caller's PackBytes through setBytes. Swapping two pushes would shift every later
         * field for whoever decodes the packet.
         */
        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);
            _byteCodeBuf.push(offset);
            _byteCodeBuf.push(size);
            // extendInfo is written last and has no null check here. The User* requests further
            // down replace a null map before they pack; this one passes the field as it stands.
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);
            _tempBytes.setBytes(_byteCodeBuf.toBytes());
        }

        /**
         * Empty because this message is only ever built and packed on this side.
         */
        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Builds debug text only. It is unrelated to the byte layout produced by
         * toString(PackBytes).
         */
        @Override
        public String toString() {

            return "BookAnchorListInfoReq{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Incoming only, so toString(PackBytes) does nothing. Fields are read strictly in order:
     * result, then the request's uid, offset and size, then the list, endFlag and extendInfo.
     */
    public static class BookAnchorListInfoRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.BOOK_ANCHOR_LIST_INFO_RSP;
        public static final Uint32 VALUE_1 = new Uint32(1);
        public static final Uint32 VALUE_2 = new Uint32(2);

        public Uint32 result = new Uint32(0);

        public Uint32 uid = new Uint32(0);
        public Uint32 offset = new Uint32(0);//偏移
        public Uint32 size = new Uint32(0);  //要求获取大小

        /**
         * Each list element is a map from Uint32 keys to strings. unmarshalColMapUint32String
         * fills the existing list object in place rather than assigning a new one, so the field
         * has to stay non-null.
         */
        public List<Map<Uint32, String>> userList = new ArrayList<Map<Uint32, String>>();
        public Uint32 endFlag = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            // A single reader walks the buffer from the start, and each pop takes the next field.
            // Reading endFlag before the list, for example, would misparse every field after it.
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();

            uid = wrapper.popUint32();
            offset = wrapper.popUint32();
            size = wrapper.popUint32();

            ProtoUnmarshaller.unmarshalColMapUint32String(wrapper, userList);
            endFlag = wrapper.popUint32();
            // extendInfo is also filled in place, after endFlag, as the last thing on the wire.
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            // result is parsed but left out of this debug text, so a failing response prints the
            // same as a successful one.
            return "BookAnchorListInfoRsp{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", userList=" + userList +
                ", endFlag=" + endFlag +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Sends an action code and an anchor id, each as a Uint32, followed by extendInfo. The class
     * never reads its own VALUE_1 or VALUE_2.
     */
    public static class BookAnchorReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.BOOK_ANCHOR_RSP_REQ;

        public static final Uint32 VALUE_1 = new Uint32(1);
        public static final Uint32 VALUE_2 = new Uint32(2);

        public Uint32 action = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * The wire order is action, anchorId, extendInfo. BookAnchorRsp reads a leading result and
         * then the same action and anchorId, so the two layouts line up after that first field.
         */
        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(action);
            _byteCodeBuf.push(anchorId);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);
            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "BookAnchorReq{" +
                "action=" + action +
                ", anchorId=" + anchorId +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    public static class BookAnchorRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.BOOK_ANCHOR_RSP;

        public static final Uint32 VALUE_0 = new Uint32(0);
        public static final Uint32 VALUE_1 = new Uint32(1);
        public static final Uint32 VALUE_2 = new Uint32(2);
        public static final Uint32 VALUE_3 = new Uint32(3);

        public Uint32 result = new Uint32(0);
        public Uint32 action = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        /**
         * Reads result, action and anchorId as three Uint32 values in that order, then fills
         * extendInfo in place.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            action = wrapper.popUint32();
            anchorId = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "BookAnchorRsp{" +
                "result=" + result +
                ", action=" + action +
                ", anchorId=" + anchorId +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * The smallest request layout in this file: uid, then extendInfo. The class has no toString()
     * override, so printing it shows the default Object text.
     */
    public static class AttentionAnchorReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ATTENTION_ANCHOR_REQ;

        public Uint32 uid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * The same two-field layout is used by AttentionFriendReq, FriendReq and FriendStatusReq.
         * Only the MIN_TYPE tells these four apart.
         */
        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * Answers AttentionAnchorReq through the adjacent codes 203 and 204.
     */
    public static class AnchorCountRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ANCHOR_COUNT_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        /**
         * Leaves extendInfo out. Only the three numeric fields appear, e.g. "result = 0, uid = 5,
         * count = 3".
         */
        @Override
        public String toString() {
            return "result = " + result + ", uid = " + uid + ", count = " + count;
        }

        /**
         * Reads result, uid and count as Uint32 values in that order, then the map.
         * AttentionFriendRsp, FriendRsp and FriendStatusRsp decode the identical four-field
         * layout.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            count = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }
    }

    /**
     * Unlike the other requests, this one leads with resId, a 64-bit Int64, ahead of the Uint32
     * anchorId and uid.
     */
    public static class ShenquFollowAnchorReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.SHENQU_FOLLOW_ANCHOR_REQ;

        public Int64 resId = new Int64(0);
        public Uint32 anchorId = new Uint32(0);
        public Uint32 uid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * resId is pushed first, so the server side reads the 64-bit value before either Uint32.
         * Moving it after anchorId would change the layout.
         */
        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(resId);
            _byteCodeBuf.push(anchorId);
            _byteCodeBuf.push(uid);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);
            _tempBytes.setBytes(_byteCodeBuf.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "ShenquFollowAnchorReq{" +
                "resid=" + resId +
                ", anchorId=" + anchorId +
                ", uid=" + uid +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    public static class ShenquFollowAnchorRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.SHENQU_FOLLOW_ANCHOR_RSP;

        public Uint32 result = new Uint32(0);
        public Int64 resId = new Int64(0);
        public Uint32 anchorId = new Uint32(0);
        public Uint32 uid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            // result comes first, then resId. This is the only 64-bit read in the file.
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            // resId has to be popped with popInt64 to match the Int64 field. Popping it as a
            // Uint32 would misalign anchorId, uid and the map that follow.
            resId = wrapper.popInt64();

            anchorId = wrapper.popUint32();
            uid = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "ShenquFollowAnchorRsp{" +
                "result=" + result +
                ", resId=" + resId +
                ", anchorId=" + anchorId +
                ", uid=" + uid +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Sends only uid and extendInfo, the same layout as AttentionAnchorReq, under code 215.
     */
    public static class AttentionFriendReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ATTENTION_FRIEND_REQ;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * No null guard runs on extendInfo before marshalling.
         */
        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * Decoded exactly like AnchorCountRsp: result, uid, count, then the map.
     */
    public static class AttentionFriendRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ATTENTION_FRIEND_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {
        }

        /**
         * Field order on the wire is result, uid, count, extendInfo. Each pop consumes the next
         * value from the single reader.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            count = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * The same paged layout as BookAnchorListInfoReq (uid, offset, size, extendInfo), sent under
     * code 213 instead of 205.
     */
    public static class AttentionFriendListReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ATTENTION_FRIEND_LIST_REQ;

        public Uint32 uid = new Uint32(0);  //用户UID
        public Uint32 offset = new Uint32(0);//偏移
        public Uint32 size = new Uint32(0);  //要求获取大小
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Pushes uid, offset and size before the map. AttentionFriendListRsp echoes those three
         * back after its result field.
         */
        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);
            _byteCodeBuf.push(offset);
            _byteCodeBuf.push(size);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        public void unString(PackBytes bytes) {
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "AttentionFriendListReq{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Sends uid then extendInfo under code 221, and is answered by FriendRsp at 222.
     */
    public static class FriendReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.FRIEND_REQ;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);
            _tempBytes.setBytes(_byteCodeBuf.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    public static class FriendRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.FRIEND_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        /**
         * Reads result, uid, count, then extendInfo, the same order AnchorCountRsp uses.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            count = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * The list counterpart of BookAnchorListInfoRsp. The two share the same field sequence and
     * differ only in type code and field name.
     */
    public static class AttentionFriendListRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ATTENTION_FRIEND_LIST_RSP;

        public static final Uint32 VALUE_1 = new Uint32(1);
        public static final Uint32 VALUE_2 = new Uint32(2);

        public Uint32 result = new Uint32(0);

        public Uint32 uid = new Uint32(0);  //用户UID
        public Uint32 offset = new Uint32(0);//偏移
        public Uint32 size = new Uint32(0);  //要求获取大小

        public List<Map<Uint32, String>> friendList = new ArrayList<Map<Uint32, String>>();
        public Uint32 endFlag = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Empty because this response is only decoded here.
         */
        @Override
        public void toString(PackBytes _tempBytes) {

        }

        /**
         * Reads result, then the echoed uid, offset and size, then friendList, endFlag and
         * extendInfo. friendList and extendInfo are filled in place, so their initial objects must
         * stay non-null.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            offset = wrapper.popUint32();
            size = wrapper.popUint32();

            ProtoUnmarshaller.unmarshalColMapUint32String(wrapper, friendList);
            endFlag = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            // result is omitted from this debug text, as in BookAnchorListInfoRsp.
            return "AttentionFriendListRsp{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", friendList=" + friendList +
                ", endFlag=" + endFlag +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Sends uid and objectId as two Uint32 values, then the map, under code 241.
     */
    public static class BookAnchorSingleReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.BOOK_ANCHOR_SINGLE_REQ;

        public Uint32 uid = new Uint32(0);
        public Uint32 objectId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();
            _byteCodeBuf.push(uid);
            _byteCodeBuf.push(objectId);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);
            _tempBytes.setBytes(_byteCodeBuf.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            return "BookAnchorSingleReq{" +
                ", uid=" + uid +
                ", objectId=" + objectId +
                ", extendInfo=" + extendInfo +
                '}';
        }
    }

    public static class BookAnchorSingleRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.BOOK_ANCHOR_SINGLE_RSP;

        /**
         * ISNOTBOOK has ordinal 0 and ISBOOK ordinal 1. unString stores raw Uint32 values and maps
         * nothing onto this enum.
         */
        public enum BookEnum {ISNOTBOOK, ISBOOK};

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 objectId = new Uint32(0);
        /**
         * Starts as an empty string, so toString() prints an empty value rather than null before
         * unString runs.
         */
        public String updateTime = "";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        /**
         * Reads result, uid and objectId, then updateTime as a string with popString, then the
         * map. The string sits between the numbers and the map on the wire.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            objectId = wrapper.popUint32();
            updateTime = wrapper.popString();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "BookAnchorSingleRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", objectId=" + objectId +
                ", updateTime=" + updateTime +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Answers QueryBookAnchorBatchReq through codes 219 and 220. It carries a Uint32-to-Uint32 map
     * in place of a list.
     */
    public static class AttentionFriendBatchRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.ATTENTION_FRIEND_BATCH_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        /**
         * Both the keys and the values are Uint32. The map is filled in place by
         * unmarshalMapUint32Uint32.
         */
        public Map<Uint32, Uint32> userList = new HashMap<Uint32, Uint32>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            // The map of users is read before extendInfo, so both maps come after the two leading
            // Uint32 fields.
            ProtoUnmarshaller.unmarshalMapUint32Uint32(wrapper, userList);
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "AttentionFriendBatchRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", userList=" + userList +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Sends uid, a collection of Uint32 ids and extendInfo, in that order, under code 219.
     */
    public static class QueryBookAnchorBatchReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.QUERY_BOOK_ANCHOR_BATCH_REQ;

        public Uint32 uid = new Uint32(0);
        /**
         * Held as a List, so the ids reach marshalColUint32 in their list order and with any
         * repeats.
         */
        public  List<Uint32> anchorUidSet = new ArrayList<Uint32>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);

            // The collection goes between uid and the map. Moving it would shift the map's
            // position on the wire.
            Marshaller.marshalColUint32(_byteCodeBuf, anchorUidSet);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {

            return "QueryBookAnchorBatchReq{" +
                ", uid=" + uid +
                ", anchorUidset=" + anchorUidSet +
                ", extendInfo=" + extendInfo +
                '}';
        }

    }

    /**
     * Same two-field layout as FriendReq (uid, then extendInfo), under code 229.
     */
    public static class FriendStatusReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.FRIEND_STATUS_REQ;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(uid);
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);
            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * Same four-field decode as AnchorCountRsp, under code 230.
     */
    public static class FriendStatusRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.FRIEND_STATUS_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        /**
         * Reads result, uid and count as Uint32 values, then the map.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            result = wrapper.popUint32();
            uid = wrapper.popUint32();
            count = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * From here on, the classes keep plain Java long and int fields and convert to and from Uint32
     * only at the wire boundary.
     */
    public static class UserListReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.USER_LIST_REQ;

        /**
         * Packed as a Uint32 in toString(PackBytes).
         */
        public long uid = 0;
        /**
         * Starts out null. toString(PackBytes) replaces null with an empty list before
         * packing.
         */
        public  List<Uint32> userList;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {

            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(new Uint32(uid));
            // A null list is replaced with an empty one before packing. The replacement stays in
            // the field afterwards, so packing changes the request object.
            if (userList == null) {
                userList = new ArrayList<Uint32>();
            }
            Marshaller.marshalColUint32(_byteCodeBuf, userList);
            // extendInfo gets the same treatment: a null map is swapped for an empty HashMap that
            // stays in the field.
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * Decodes result, uid and extendInfo, in reply to UserListReq at codes 235 and 236.
     */
    public static class UserResultRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.USER_RESULT_RSP;

        public int result;
        public long uid;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());
            // result is read with popInt as a signed int. uid is popped as a Uint32 and stored as
            // a long, which can hold every unsigned 32-bit value up to 4294967295.
            result = wrapper.popInt();
            uid = wrapper.popUint32().longValue();
            // extendInfo is public and may have been set to null. A fresh map is created so the
            // in-place fill has a target.
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * Sends uid, wrapped in a Uint32 at pack time, then extendInfo, under code 237.
     */
    public static class UserInfoReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.USER_INFO_REQ;

        /**
         * A long field with no initialiser, so it defaults to 0 and packs as 0 unless set.
         */
        public long uid ;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            _byteCodeBuf.push(new Uint32(uid));
            // A null map is replaced before marshalling and left in the field.
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    public static class UserInfoListRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.USER_INFO_LIST_RSP;

        public int result;
        public long uid;
        /**
         * Starts null and is created only when unString first runs. Code that reads it before
         * decoding must handle null.
         */
        public  List<Map<String, String>> userInfoMaps;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());

            // result is a signed int, read before uid. The order matches UserResultRsp.
            result = wrapper.popInt();

            uid = wrapper.popUint32().longValue();

            // The list is created only if it is still null. A second unString on the same object
            // fills the existing list rather than a new one.
            if (userInfoMaps == null) {
                userInfoMaps = new ArrayList<Map<String, String>>();
            }
            // Each element is a string-to-string map for one user. The static helpers below read
            // the "uid", "nickName" and "photoUr" keys from such a map.
            ProtoUnmarshaller.unmarshalColMapStringString(wrapper, userInfoMaps);

            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Returns 0 for a null map, a missing key or an empty value. Otherwise it parses the text,
         * so "12345" gives 12345, while a non-numeric value such as "abc" makes Long.parseLong
         * throw NumberFormatException.
         */
        public static long getUid(Map<String, String> map) {
            if (map == null) {
                return 0;
            }
            String uid = map.get("uid");
            if (TextUtils.isEmpty(uid)) {
                return 0;
            }
            return Long.parseLong(uid);
        }

        /**
         * Wraps getUid's result in a Uint32, so the 0 fallbacks and the parse exception carry over
         * unchanged.
         */
        public static Uint32 getUintUid(Map<String, String> map) {
            return new Uint32(UserInfoListRsp.getUid(map));
        }

        /**
         * Returns null for a null map and also when "nickName" is absent, since Map.get gives null
         * for a missing key.
         */
        public static String getUserName(Map<String, String> map) {
            if (map == null) {
                return null;
            }
            return map.get("nickName");
        }

        /**
         * Reads the "photoUr" key exactly as spelled. It returns null for a null map or an absent
         * key.
         */
        public static String getUserPhoto(Map<String, String> map) {
            if (map == null) {
                return null;
            }
            return map.get("photoUr");
        }
    }

    /**
     * Same shape as UserInfoReq (uid as a Uint32, then extendInfo), under code 239.
     */
    public static class UserExtendInfoReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.USER_EXTEND_REQ;

        public long uid;

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes _tempBytes) {
            PacketWriter _byteCodeBuf = new PacketWriter();

            // uid is wrapped in a Uint32 at pack time, and a null extendInfo is replaced in the
            // field before marshalling.
            _byteCodeBuf.push(new Uint32(uid));
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            Marshaller.marshalMapStringString(_byteCodeBuf, extendInfo);

            _tempBytes.setBytes(_byteCodeBuf.toBytes());

        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }

    /**
     * Decodes result, uid and size before the map, in reply to code 239.
     */
    public static class UserExtendInfoRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SubscribeMaxTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = SubscribeMinTypes.USER_EXTEND_RSP;

        public int result;
        public long uid;
        public int size;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader wrapper = new PacketReader(bytes.getBytes());

            result = wrapper.popInt();

            uid = wrapper.popUint32().longValue();

            // size is a signed int read between uid and the map. Nothing here checks it against
            // the number of entries in extendInfo.
            size = wrapper.popInt();

            // A null map is replaced so the in-place fill has a target.
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(wrapper,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }



    /**
     * 注册协议
     */
    public static void registerProtocols(){
        // Passes all 26 message classes declared above to EntProtocolRegistry in a single array. A
        // new message class must be added to this list as well, or this call will not pass it on.
        EntProtocolRegistry.add(new Class[]{
            BookAnchorListInfoReq.class,
            BookAnchorListInfoRsp.class,
            BookAnchorReq.class,
            BookAnchorRsp.class,
            AttentionAnchorReq.class,
            AnchorCountRsp.class,
            FriendReq.class,
            FriendRsp.class,
            ShenquFollowAnchorReq.class,
            ShenquFollowAnchorRsp.class,
            AttentionFriendReq.class,
            AttentionFriendRsp.class,
            AttentionFriendListReq.class,
            AttentionFriendListRsp.class,
            QueryBookAnchorBatchReq.class,
            AttentionFriendBatchRsp.class,
            FriendStatusReq.class,
            FriendStatusRsp.class,
            BookAnchorSingleReq.class,
            BookAnchorSingleRsp.class,
            UserListReq.class,
            UserResultRsp.class,
            UserInfoReq.class,
            UserInfoListRsp.class,
            UserExtendInfoReq.class,
            UserExtendInfoRsp.class, });

    }
}
