/*
 * Defines the wire format of the guest contribution rank query: a request packet and a response
 * packet under one service id with paired command ids. It also provides a call that registers the
 * pair with the protocol mapper for the configured app id. The request serializes its fields with
 * a PacketWriter. The response reads them back with a PacketReader in a fixed order, so the push
 * and pop sequences here fix the byte layout that both sides have to agree on.
 */
package com.garvato.core.multifightpk;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.protos.TypeRange;
import com.garvato.core.ent.v2.ProtocolMapper;
import com.garvato.core.ServiceTypeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RankProtocol {
    public static void registerProtocols() {
        // Maps the request class to the response class under ServiceTypeConfig.DEV_APP_ID_CONFIG.
        // The rank core constructor calls this.
        ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).add(RankProtocol.RankRequest.class,
                RankProtocol.RankResponse.class);
    }

    /**
     * 查询直播间的游戏贡献榜
     *
     */
    public static class RankRequest extends TypeRange {

        public RankRequest() {
            super(RankServiceId.SERVICE_ID, RankCommandIds.REQUEST_CMD_ID);
        }

        public Uint32 uid = new Uint32(0);

        public Uint32 rankDay = new Uint32(0);

        public Uint32 topSid = new Uint32(0);

        public Uint32 subSid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(PackBytes pack) {
            // The packet layout is uid, rankDay, topSid, subSid, then the extend map. Reordering
            // these pushes changes the bytes sent.
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            pw.push(rankDay);
            pw.push(topSid);
            pw.push(subSid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

    }

    public static class RankResponse extends TypeRange {

        public RankResponse() {
            super(RankServiceId.SERVICE_ID, RankCommandIds.RESPONSE_CMD_ID);
        }

        public Uint32 result = new Uint32(0);

        public Uint32 rankDay = new Uint32(0);

        public Uint32 topSid = new Uint32(0);

        public Uint32 subSid = new Uint32(0);

        public ArrayList<Map<String, String>> allGuestContRank = new ArrayList<Map<String, String>>();

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes pack) {
            // Pops must follow the sender's order: four uint32 values, then a list of string maps,
            // then one string map. Reading out of order would misassign every later field.
            PacketReader pr = new PacketReader(pack.getBytes());
            result = pr.popUint32();
            rankDay = pr.popUint32();
            topSid = pr.popUint32();
            subSid = pr.popUint32();
            // Each map in the list is one rank entry keyed by the KEY_ constants that
            // MultiFightPKRankCoreImpl reads.
            ProtoUnmarshaller.unmarshalColMapStringString(pr, allGuestContRank);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public java.lang.String toString() {
            return "PQueryAllGuestContributionRankRsp{" + "result=" + result + ", rankDay=" + rankDay + ", topcid=" + topSid + ", subcid=" + subSid + ", allGuestContributionRank=" + allGuestContRank + ", extendInfo=" + extendInfo + '}';
        }
    }

    public static final class RankServiceId {
        /**
         * The request and response share this service id and are told apart only by their command
         * ids below.
         */
        public static final Uint32 SERVICE_ID = new Uint32(9535);
    }

    public static class RankCommandIds {
        /**
         * The request and response command ids are consecutive, and the response id is the one
         * that RankResponse is built with.
         */
        public static final Uint32 REQUEST_CMD_ID = new Uint32(0x0000000D);
        public static final Uint32 RESPONSE_CMD_ID = new Uint32(0x0000000E);
    }
}
