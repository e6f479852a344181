/*
 * Defines the wire messages for one service id (8813). Two request types serialize themselves and
 * two response types parse themselves, and each constructor binds its class to its own URI.
 * Requests write onlyKey, platform, secondaryId, a string map and a list of string maps, in that
 * order. Responses read the same sequence with a result value between secondaryId and the map.
 * registerProtocols hands all four classes to EntProtocolRegistry in one call.
 */
package com.yy.mobile.ui.actmedal.core;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActMedalProtocols {
    /**
     * URI values 1 to 4. Each message constructor pairs one of them with SERVICE_ID, so no two of
     * the four classes share a URI.
     */
    public static class ActMedalUris {
        public static final Uint32 ANCHOR_MEDAL_URI = new Uint32(1);
        public static final Uint32 PMOBILE_ACT_MEDAL_URI = new Uint32(2);
        public static final Uint32 ACT_MEDAL_REQ_URI = new Uint32(3);
        public static final Uint32 ACT_MEDAL_RSP_URI = new Uint32(4);
    }

    public static final class ActMedalServiceId {
        public static final Uint32 SERVICE_ID = new Uint32(8813);
    }

    /**
     * This request is bound to URI 1 (ANCHOR_MEDAL_URI), while its response class below uses URI
     * 2.
     */
    public static class PMobileActMedalReq extends TypeRange {
        public String onlyKey = "";
        /**
         * The defaults 4 and 1 are sent unless the caller overwrites these public fields before
         * serializing.
         */
        public Uint32 platform = new Uint32(4);
        public Uint32 secondaryId = new Uint32(1);
        public Map<String, String> extendInfo = new HashMap<String, String>();
        public List<Map<String, String>> list = new ArrayList<>();

        public PMobileActMedalReq() {
            super(ActMedalServiceId.SERVICE_ID, ActMedalUris.ANCHOR_MEDAL_URI);
        }

        @Override
        public void toString(PackBytes pb) {
            // The push order is the byte layout the receiver decodes; swapping any two pushes
            // misaligns every later field.
            PacketWriter marshall = new PacketWriter();
            marshall.push(onlyKey);
            marshall.push(platform);
            marshall.push(secondaryId);
            Marshaller.marshalMapStringString(marshall, extendInfo);
            Marshaller.marshalColMapStringString(marshall, list);

            // The bytes are handed to pb only after every field is written, so pb receives the
            // whole message at once.
            pb.setBytes(marshall.toBytes());
        }
    }

    public static class PMobileActMedalRsp extends TypeRange {
        public String onlyKey = "";
        public Uint32 platform = new Uint32(4);
        public Uint32 secondaryId = new Uint32(1);
        public Uint32 result = new Uint32(0); // 0:成功, 1表示版本不对
        public Map<String, String> extendInfo = new HashMap<String, String>();
        public List<Map<String, String>> list = new ArrayList<>();

        public PMobileActMedalRsp() {
            super(ActMedalServiceId.SERVICE_ID, ActMedalUris.PMOBILE_ACT_MEDAL_URI);
        }

        @Override
        public void unString(PackBytes pb) {
            // The pops must mirror the sender's layout exactly: a string, three Uint32 values
            // (platform, secondaryId, result), then the map and the map list. An extra or missing
            // pop shifts all later fields.
            PacketReader in = new PacketReader(pb.getBytes());
            onlyKey = in.popString();
            platform = in.popUint32();
            secondaryId = in.popUint32();
            result = in.popUint32();
            // The field is not reassigned here; the unmarshaller receives the map already held by
            // extendInfo, and the next line does the same with list.
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(in, list);
        }

        @Override
        public String toString() {
            return "PMobileActMedalRsp{" + "onlyKey=" + onlyKey + ", platform=" + platform.toString() +
                    ", secondaryId="
                    + secondaryId.toString() + ", result(0:成功, 1表示版本不对)=" + result.toString() + ", extendInfo=" +
                    extendInfo.toString() + ", extendList" + list.toString() + '}';
        }
    }

    /**
     * The fields are package-private, so only code in this package can fill them. Here platform
     * and secondaryId default to 0, not 4 and 1 as in the PMobile classes.
     */
    public static class ActivityMedalReq extends TypeRange {
        String onlyKey = "";
        Uint32 platform = new Uint32(0);
        Uint32 secondaryId = new Uint32(0);
        Map<String, String> extendInfo = new HashMap<>();
        List<Map<String, String>> extendList = new ArrayList<>();

        public ActivityMedalReq() {
            super(ActMedalServiceId.SERVICE_ID, ActMedalUris.ACT_MEDAL_REQ_URI);
        }

        @Override
        public void toString(PackBytes pb) {
            // Same layout as PMobileActMedalReq, so on the wire the two requests differ only by
            // URI and default values.
            PacketWriter marshall = new PacketWriter();
            marshall.push(onlyKey);
            marshall.push(platform);
            marshall.push(secondaryId);
            Marshaller.marshalMapStringString(marshall, extendInfo);
            Marshaller.marshalColMapStringString(marshall, extendList);
            pb.setBytes(marshall.toBytes());
        }

        @Override
        public String toString() {
            return "ActivityMedalReq{" + "onlyKey=" + onlyKey + ", platform=" + platform.toString() + ", secondaryId"
                    + "" + "=" + secondaryId.toString() + ", extendInfo=" + extendInfo.toString() + ", extendList" +
                    extendList.toString() + '}';
        }
    }

    public static class ActivityMedalRsp extends TypeRange {
        String onlyKey = "";
        Uint32 platform = new Uint32(0);
        Uint32 secondaryId = new Uint32(0);
        Uint32 result = new Uint32(0);// 0:成功, 1表示版本不对
        Map<String, String> extendInfo = new HashMap<>();
        List<Map<String, String>> extendList = new ArrayList<>();

        public ActivityMedalRsp() {
            super(ActMedalServiceId.SERVICE_ID, ActMedalUris.ACT_MEDAL_RSP_URI);
        }

        @Override
        public void unString(PackBytes pb) {
            // Same read order as PMobileActMedalRsp; only the URI set in the constructor tells the
            // two responses apart.
            PacketReader in = new PacketReader(pb.getBytes());
            onlyKey = in.popString();
            platform = in.popUint32();
            secondaryId = in.popUint32();
            result = in.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(in, extendList);
        }

        @Override
        public String toString() {
            return "ActivityMedalRsp{" + "onlyKey=" + onlyKey + ", platform=" + platform.toString() + ", secondaryId"
                    + "" + "=" + secondaryId.toString() + ", result(0:成功, 1表示版本不对)=" + result.toString() + ", " +
                    "extendInfo="
                    + extendInfo.toString() + ", extendList" + extendList.toString() + '}';
        }
    }

    /**
     * All four classes go in one call, so a new message type must be added to this list to be
     * registered.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(PMobileActMedalReq.class, PMobileActMedalRsp.class, ActivityMedalReq.class,
                ActivityMedalRsp.class);
    }
}
