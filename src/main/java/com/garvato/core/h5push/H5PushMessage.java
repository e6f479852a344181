/*
 * Decodes a pushed message from packed bytes into a business id, a JSON string and a
 * string-to-string map. It reports a fixed message-type range through its two getters, and its
 * encoding method writes nothing.
 */
package com.garvato.core.h5push;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 push 协议
 */
public class H5PushMessage implements TypeRangeProvider {

    /**
     * 协议的范围
     */
    public static final Uint32 MAX_TYPE = new Uint32(7777);
    /**
     * Returned by getMinType and paired with MAX_TYPE to give the inclusive bounds of this
     * message's type range.
     */
    public static final Uint32 MIN_TYPE = new Uint32(1111);

    /**
     * 业务唯一ID，H5 - > APP
     */
    public String biz;

    /**
     * 推送json
     */
    public String json;

    /**
     * 扩展信息
     */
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
    public void unString(PackBytes proto) {
        // The reader consumes bytes sequentially, so fields are popped in the fixed order biz,
        // json, then the map, matching the packed layout.
        PacketReader reader = new PacketReader(proto.getBytes());
        biz = reader.popString();
        json = reader.popString();
        ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
    }

    @Override
    public void toString(PackBytes proto) {
    }

}
