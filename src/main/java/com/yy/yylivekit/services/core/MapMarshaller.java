package com.yy.yylivekit.services.core;

import java.util.Map;

/**
 * Writes a map as a Uint32 count, then each key and its value. MapUnmarshaller reads it back.
 */
public class MapMarshaller {

    private MapMarshaller() {
    }

    public static void marshalMapUint16String(PackWriter out, Map<Uint16, String> map) {
        out.push(new Uint32(map == null ? 0 : map.size()));
        if (map != null) {
            for (Map.Entry<Uint16, String> e : map.entrySet()) {
                out.push(e.getKey());
                out.push(e.getValue());
            }
        }
    }
}
