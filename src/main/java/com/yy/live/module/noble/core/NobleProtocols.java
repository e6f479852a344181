/*
 * Defines the noble mall warning push: its max and min type identifiers, a notify class that
 * unpacks uid, type, a list of string maps and an extra map from packet bytes, and a helper that
 * builds page URLs. NobleCoreImpl calls registerProtocols from its constructor, matches incoming
 * pushes against the two type constants, and uses appendUrlParams with the two page URLs to build
 * the link for each warning.
 */
package com.yy.live.module.noble.core;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;
import com.garvato.core.noble.NobleProtocols2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NobleProtocols {
    
    /**
     * mallUrl is the link for points warnings and myGoodsUrl for goods warnings; both are public
     * and not final.
     */
    public static String mallUrl = "https://m.live.example/earn/mNoble/v4/noble_mall.html";
    public static String myGoodsUrl = "https://m.live.example/earn/mNoble/v4/my_noble_goods.html";

    public static void registerProtocols() {
        EntProtocolRegistry.add(NobleProtocols2.NobleIdListReq.class);
    }

    public static final class NobleMallMaxType {

        /**
         * Max type of the warning push; NobleCoreImpl accepts a push only when this and the min
         * type below both match.
         */
        public static final Uint32 NOBLE_MALL_WARN_MAX_TYPE = new Uint32(3116);
    }

    public static class NobleMallMinType {
        /**
         * 贵族商城预警
         */
        public static final Uint32 NOBLE_MALL_WARN_MIN_TYPE = new Uint32(514);

    }

    public static class NobleMallWarnNotify extends TypeRange {
        /**
         * 贵族商品将于X天后到期
         */
        public static final int TYPE_GOODS_EXPIRING = 5;
        /**
         * 您有贵族商品即将到期，去商城兑换吧
         */
        public static final int TYPE_GOODS_EXPIRE_SOON = 6;
        /**
         * 您有贵族商品积分足够兑换至上贵宾席，去商城兑换吧
         */
        public static final int TYPE_POINTS_UPGRADE = 7;
        /**
         * 您有一笔贵族商城积分将于X天后到期，去商城兑换吧
         */
        public static final int TYPE_POINTS_EXPIRE = 8;

        public Uint32 uid;
        public Uint32 type;
        /**
         * One map per warning, read by the keys "type" and "data"; extend is unpacked but not read
         * anywhere in this code.
         */
        public ArrayList<Map<String ,String>> warnInfo;

        public Map<String ,String> extend;

        /**
         * Defaults keep every field non-null before unpacking, so a notify built by hand still has
         * an empty list and map.
         */
        public NobleMallWarnNotify() {
            super(NobleProtocols.NobleMallMaxType.NOBLE_MALL_WARN_MAX_TYPE, NobleProtocols.NobleMallMinType.NOBLE_MALL_WARN_MIN_TYPE);
            this.uid = new Uint32(0);
            this.type = new Uint32(0);
            this.warnInfo = new ArrayList<>();
            this.extend = new HashMap<>();
        }

        @Override
        public void toString(PackBytes sb) {
            PacketReader pr = new PacketReader(sb.getBytes());
            uid = pr.popUint32();
            type = pr.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(pr, warnInfo);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public String toString() {
            return "PMobNobleMallWarnNotify{" +
                    "uid=" + uid +
                    ", type=" + type +
                    ", warnInfo=" + warnInfo +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Adds four query parameters after a "?", so a baseUrl that already has a query ends up with
     * two "?" characters. Example: base, 10, 20, 30, 40 gives
     * base?piUid=10&topSid=20&subSid=30&userUid=40; piUid carries topMicId.
     */
    public static String appendUrlParams(String baseUrl, long topMicId, long topSid, long subSid,
            long userUid) {
        StringBuffer sb = new StringBuffer(baseUrl);
        sb.append("?");
        sb.append("piUid=" + topMicId);
        sb.append("&topSid=" + topSid);
        sb.append("&subSid=" + subSid);
        sb.append("&userUid=" + userUid);
        MLog.info("NobleExtendProtocol", "noble web url=" + sb.toString());
        return sb.toString();
    }
}
