/*
 * Declares one response message for service id 7110 and sub-command 1203, and passes its class to
 * EntProtocolRegistry.add. Its unString reads a Uint32 status and then a string-to-string map into
 * the object's package-private fields.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供用户状态查询
 */

public class MobileLiveUserStatusProtocols {
    public static final class UserStatusServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(7110);
    }

    public static class UserStatusSubCommands {

        public static final Uint32 SUB_CMD_1203 = new Uint32(1203); // 查询用户状态
    }


    public static void registerProtocols() {
        // Only the response class is registered here; no request type for this service is defined
        // in this file.
        EntProtocolRegistry.add(
                GetUserStatusRsp.class
        ) ;
    }


    public static class GetUserStatusRsp extends TypeRange {
        Uint32 status;//用户状态码; 0：未禁言 1：禁言中 2：禁言中且有禁言原因  3.禁用户登陆
        Map<String, String> extendInfo = new HashMap<String, String>();
        public GetUserStatusRsp() {
            super(UserStatusServiceIds.SERVICE_ID, UserStatusSubCommands.SUB_CMD_1203);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // The status comes first in the payload, and the map is then read into the instance
            // created with the object.
            status = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

    }
}
