package com.yy.yylivekit.services.core;

import java.util.Map;

/**
 * Reads the maps that MapMarshaller wrote: a Uint32 count, then each key and its value.
 */
public class MapUnmarshaller {

    private MapUnmarshaller() {
    }

    public static void unmarshalMapUint16String(PackReader in, Map<Uint16, String> out) {
        long count = in.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            Uint16 key = in.popUint16();
            out.put(key, in.popString());
        }
    }
}
