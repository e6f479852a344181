/*
 * Defines the wire messages for one service: a request and a response that share max type 0xc0 and
 * use min types 1 and 2. Both are registered together with EntProtocolRegistry. The request
 * implements only serialization and the response only parsing. The order of fields in each method
 * defines the binary layout, so it must match the peer.
 */
package com.garvato.core.anchorcenter;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class AnchorCenterProtocols {

    public static void registerProtocols() {
        EntProtocolRegistry.add(AnchorCenterRequest.class, AnchorCenterResponse.class);
    }

    public static final class AnchorCenterServiceTypes {
        /**
         * Shared by both message classes, so request and response differ only by min type.
         */
        public static final Uint32 MAX_TYPE = new Uint32(0xc0);

    }

    public static class AnchorCenterSubTypes{
        public static final Uint32 REQUEST_MIN_TYPE = new Uint32(1);
        public static final Uint32 RESPONSE_MIN_TYPE = new Uint32(2);
    }

    public static class AnchorCenterRequest implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = AnchorCenterServiceTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = AnchorCenterSubTypes.REQUEST_MIN_TYPE;

        public Uint32 requestType;
        public Map<String, String> extendInfo;

        /**
         * The defaults keep toString from pushing nulls when a caller sets nothing.
         */
        public AnchorCenterRequest() {
            requestType = new Uint32(0);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes ppack) {

            // Fields are written as uid, app version name without the snapshot suffix, the
            // constant 2, requestType, then extendInfo. Reordering them changes the bytes the peer
            // reads.
            PacketWriter writer_ctx = new PacketWriter();
            writer_ctx.push(LoginUtil.getUid());//uid
            // Reads the version from the application context at send time, so BasicConfig must
            // already hold a context.
            writer_ctx.push(VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
            writer_ctx.push(2);//ver
            writer_ctx.push(requestType);
            Marshaller.marshalMapStringString(writer_ctx, extendInfo);
            // The packed bytes replace whatever the PackBytes held before.
            ppack.setBytes(writer_ctx.toBytes());
        }

        @Override
        public void unString(PackBytes ppack) {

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

    public static class AnchorCenterResponse implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = AnchorCenterServiceTypes.MAX_TYPE;
        public static final Uint32 MIN_TYPE = AnchorCenterSubTypes.RESPONSE_MIN_TYPE;

        public Uint32 result;
        public String msg;
        public Uint32 flag;
        public Map<String, String> extendInfo;

        /**
         * These defaults stay in place until unString overwrites them.
         */
        public AnchorCenterResponse() {
            result = new Uint32(0);
            msg = "";
            flag = new Uint32(0);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes ppack) {

        }

        @Override
        public void unString(PackBytes ppack) {
            // Reads in the fixed order result, msg, flag, then the map. Any change in the sender's
            // layout shifts every later field.
            PacketReader reader = new PacketReader(ppack.getBytes());

            result = reader.popUint32();
            msg = reader.popString();
            flag = reader.popUint32();
            // Fills the map that was created in the constructor.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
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
}
