/*
 * Static helpers that write counted collections and maps to a PacketWriter. Every method first
 * pushes the entry count as a Uint32, then each element through the matching PacketWriter.push
 * overload or the element's own marshall. Map entries go key then value in the map's iteration
 * order, and a nested map is written whole, count included, in place of a value. A null collection
 * or map is written as count 0, so the reader gets an empty one rather than null.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/**
 * Writes collections and maps: a Uint32 count, then each element (a map: each key, then its
 * value). ProtoUnmarshaller reads them back.
 */
public class Marshaller {

    private Marshaller() {
    }

    private static int count(Collection<?> col) {
        return col == null ? 0 : col.size();
    }

    private static int count(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static void marshalColUint32(PacketWriter out, Collection<Uint32> col) {
        // The count is taken before the loop and is the only length on the wire; the reader loops
        // exactly that many times, so the elements written must match it.
        out.push(new Uint32(count(col)));
        if (col != null) {
            for (Uint32 v : col) {
                out.push(v);
            }
        }
    }

    public static void marshalColUint64(PacketWriter out, Collection<Uint64> col) {
        out.push(new Uint32(count(col)));
        if (col != null) {
            for (Uint64 v : col) {
                out.push(v);
            }
        }
    }

    public static void marshalColString(PacketWriter out, Collection<String> col) {
        out.push(new Uint32(count(col)));
        if (col != null) {
            for (String v : col) {
                // Each string goes out as a Uint16 byte count plus its UTF-8 bytes, and a null
                // element goes out as an empty string.
                out.push(v);
            }
        }
    }

    public static void marshalColMarshallable(PacketWriter out, Collection<? extends Marshallable> col) {
        out.push(new Uint32(count(col)));
        if (col != null) {
            for (Marshallable v : col) {
                // No separator or length comes before a Marshallable, so the reader finds its end
                // only by reading the same fields in the same order.
                v.marshall(out);
            }
        }
    }

    public static void marshalColMapStringString(PacketWriter out, Collection<? extends Map<String, String>> col) {
        out.push(new Uint32(count(col)));
        if (col != null) {
            for (Map<String, String> v : col) {
                // Each inner map carries its own count. Example: a list holding one map {"a":"b"}
                // writes 4 bytes of outer count 1, 4 bytes of inner count 1, then 3 bytes for "a"
                // and 3 for "b", 14 bytes in all.
                marshalMapStringString(out, v);
            }
        }
    }

    public static void marshalMapStringString(PacketWriter out, Map<String, String> map) {
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                out.push(e.getKey());
                out.push(e.getValue());
            }
        }
    }

    public static void marshalMapStringUint32(PacketWriter out, Map<String, Uint32> map) {
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<String, Uint32> e : map.entrySet()) {
                out.push(e.getKey());
                out.push(e.getValue());
            }
        }
    }

    public static void marshalMapUint32String(PacketWriter out, Map<Uint32, String> map) {
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<Uint32, String> e : map.entrySet()) {
                out.push(e.getKey());
                out.push(e.getValue());
            }
        }
    }

    public static void marshalMapUint16String(PacketWriter out, Map<Uint16, String> map) {
        // The count stays a 4-byte Uint32 even though each key is pushed as a 2-byte Uint16.
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<Uint16, String> e : map.entrySet()) {
                out.push(e.getKey());
                out.push(e.getValue());
            }
        }
    }

    public static void marshalMapUint32Uint32(PacketWriter out, Map<Uint32, Uint32> map) {
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<Uint32, Uint32> e : map.entrySet()) {
                out.push(e.getKey());
                out.push(e.getValue());
            }
        }
    }

    public static void marshalMapUint32Marshallable(PacketWriter out, Map<Uint32, ? extends Marshallable> map) {
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<Uint32, ? extends Marshallable> e : map.entrySet()) {
                out.push(e.getKey());
                e.getValue().marshall(out);
            }
        }
    }

    public static void marshalMapUint32MapUint32Uint32(PacketWriter out, Map<Uint32, ? extends Map<Uint32, Uint32>> map) {
        out.push(new Uint32(count(map)));
        if (map != null) {
            for (Map.Entry<Uint32, ? extends Map<Uint32, Uint32>> e : map.entrySet()) {
                out.push(e.getKey());
                // The value is written by marshalMapUint32Uint32, so its own Uint32 count follows
                // the outer key.
                marshalMapUint32Uint32(out, e.getValue());
            }
        }
    }
}
