/*
 * Declares the messages of service id 3309, which cover single and batch status queries and forbid
 * notices. UserStatusReq and BatchQueryUserForbidStatusReq only write their payload in
 * toString(PackBytes). The other four classes only read theirs in unString(PackBytes).
 * registerProtocols passes all six classes to EntProtocolRegistry.add. In every message the fixed
 * fields come first and a string-keyed map comes last, and each class's toString() lists its
 * fields.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserForbidProtocols {
    public static final class UserForbidServiceIds {  // ServiceIds
        public static final Uint32 SERVICE_ID = new Uint32(3309);
    }

    public static final class UserForbidSubCommands {
        public static final Uint32 SUB_CMD_1 = new Uint32(1);   // UserStatusReq
        public static final Uint32 SUB_CMD_2 = new Uint32(2);   // UserStatusRsp
        public static final Uint32 SUB_CMD_3 = new Uint32(3);
        public static final Uint32 SUB_CMD_4 = new Uint32(4);
        public static final Uint32 SUB_CMD_5 = new Uint32(5);   // ForbidMsgWithTime
        public static final Uint32 SUB_CMD_6 = new Uint32(6);   // BatchQueryUserForbidStatusReq
        public static final Uint32 SUB_CMD_7 = new Uint32(7);   // BatchQueryUserForbidStatusRsp
        public static final Uint32 SUB_CMD_8 = new Uint32(8);

        public static final Uint32 SUB_CMD_9 = new Uint32(9);
        public static final Uint32 SUB_CMD_10 = new Uint32(10); //ForbidMsg
    }

    public static void registerProtocols() {
        // Six classes are registered, one for each of sub-commands 1, 2, 5, 6, 7 and 10.
        EntProtocolRegistry.add(
                UserStatusReq.class,
                UserStatusRsp.class,
                ForbidMsgWithTime.class,
                ForbidMsg.class,
                BatchQueryUserForbidStatusReq.class,
                BatchQueryUserForbidStatusRsp.class
        ) ;

    }

    //SUB_CMD_1
    public static class UserStatusReq extends TypeRange {

        /**
         * The UserStatusReq body is this map alone.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public UserStatusReq() {
            super(UserForbidServiceIds.SERVICE_ID, UserForbidProtocols.UserForbidSubCommands.SUB_CMD_1);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "UserStatusReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    //SUB_CMD_2
    public static class UserStatusRsp extends TypeRange {

        Uint32 status;//用户状态码; 0：未禁言 1：禁言中 2：禁言中且有禁言原因  3.禁用户登陆
        /**
         * Read with popInt, so this is a signed 32-bit value, unlike the Uint32 status before it.
         */
        int time;// 上次禁言时间 单位秒  需要status==1 时有效

        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Comparison values for status, one for each code from 0 to 3.
         */
        public static final Uint32 STATUS_0 = new Uint32(0);
        public static final Uint32 STATUS_1 = new Uint32(1);
        public static final Uint32 STATUS_2 = new Uint32(2);
        public static final Uint32 STATUS_3 = new Uint32(3);

        public UserStatusRsp() {
            super(UserForbidServiceIds.SERVICE_ID, UserForbidSubCommands.SUB_CMD_2);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // Fields are popped as status, then time, then the map; swapping the first two would
            // misread both.
            status = pr.popUint32();
            time = pr.popInt();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "UserStatusRsp{" +
                    "status=" + status +
                    ", time=" + time +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 批量查询状态
     */
    public static  class BatchQueryUserForbidStatusReq extends TypeRange {
        List<Uint32> uids;
        Map<String, String> extendInfo = new HashMap<>();
        public BatchQueryUserForbidStatusReq() {
            super(UserForbidServiceIds.SERVICE_ID, UserForbidSubCommands.SUB_CMD_6);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            // The uid list goes out as a Uint32 collection ahead of the map. Both fields are
            // package-private, so only code in this package can fill them.
            Marshaller.marshalColUint32(pw, uids);
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "BatchQueryUserForbidStatusReq{" +
                    "uids=" + uids +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
    /**
     * 批量查询状态的返回
     */
    public static class BatchQueryUserForbidStatusRsp extends TypeRange {
        Map<Uint32,Uint32> statusMap = new HashMap<>();
        Map<String, String> extendInfoMap = new HashMap<>();
        public BatchQueryUserForbidStatusRsp() {
            super(UserForbidServiceIds.SERVICE_ID, UserForbidSubCommands.SUB_CMD_7);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // A Uint32-to-Uint32 map is read first, then the string map; both are filled into the
            // maps created with the object.
            ProtoUnmarshaller.unmarshalMapUint32Uint32(pr,statusMap);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfoMap);
        }

        @Override
        public String toString() {
            return "BatchQueryUserForbidStatusRsp{" +
                    "status=" + statusMap +
                    ", extendInFo=" + extendInfoMap +
                    '}';
        }
    }

    /**
     * ForbidMsg  SUB_CMD_10
     */
    public static class ForbidMsg extends TypeRange {

        Uint32 forbidUid;   //禁言uid
        Uint32 cid; //房间号

        Map<String, String> extendInfo = new HashMap<String, String>();
        public ForbidMsg() {
            super(UserForbidServiceIds.SERVICE_ID, UserForbidSubCommands.SUB_CMD_10);
        }
        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // Sub-command 10 layout: forbidUid, then cid, then the map.
            forbidUid = pr.popUint32();
            cid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "ForbidMsg{" +
                    "forbidUid=" + forbidUid +
                    ", cid=" + cid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
    * ForbidMsgWithTime  SUB_CMD_5
    */
    public static class ForbidMsgWithTime extends TypeRange {

        Uint32 forbidUid;   //禁言uid
        Uint32 cid; //房间号
        Uint32 reason;  //禁言原因
        int time;    //0→∞ 其余表示禁言时间
        Map<String, String> extendInfo = new HashMap<String, String>();
        public ForbidMsgWithTime() {
            super(UserForbidServiceIds.SERVICE_ID, UserForbidSubCommands.SUB_CMD_5);
        }
        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // The layout starts with the same two Uint32 fields as ForbidMsg, then adds reason and
            // time before the map, so the two layouts differ only after cid.
            forbidUid = pr.popUint32();
            cid = pr.popUint32();

            reason = pr.popUint32();
            // time is read with popInt as a signed int, after the Uint32 reason.
            time = pr.popInt();

            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "ForbidMsg{" +
                    "forbidUid=" + forbidUid +
                    ", cid=" + cid +
                    ", reason=" + reason +
                    ", time=" + time +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
