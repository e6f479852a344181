/*
 * Decodes a pushed H5 message from the wire: a business id, a JSON body and a string map of extra
 * fields, read in that order. Its type range lets it be registered and matched as a broadcast
 * class.
 */
package com.garvato.core.h5push;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class H5PushBroadcast implements TypeRangeProvider {

    /**
     * Together with MIN_TYPE, this sets the bounds of the protocol types this class is matched
     * against.
     */
    public static final Uint32 MAX_TYPE = new Uint32(0x1E61);
    public static final Uint32 MIN_TYPE = new Uint32(0x457);

    public String biz;
    public String json;
    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public Uint32 getMaxType() {
        return MAX_TYPE;
    }

    @Override
    public Uint32 getMinType() {
        return MIN_TYPE;
    }

    @Override
    public void unString(PackBytes bytes) {
        PacketReader reader = new PacketReader(bytes.getBytes());
        biz = reader.popString();
        json = reader.popString();
        // The map is read into the existing extendInfo; the two string pops must run first so the
        // reader sits at the map.
        ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
    }

    @Override
    public void toString(PackBytes bytes) {
    }
}
