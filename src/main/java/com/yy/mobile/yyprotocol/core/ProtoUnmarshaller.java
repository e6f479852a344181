/*
 * Static readers that mirror Marshaller: each reads a Uint32 count through count, then pops that
 * many elements or key-value pairs from the PacketReader into the collection or map the caller
 * passes in. The target is not cleared, so existing entries stay, and a repeated key keeps the
 * last value read. Marshallable elements are made with their no-arg constructor through
 * newInstance and then fill themselves with unmarshall. Nested maps and lists are read by calling
 * the single-level readers in place of a value.
 */
package com.yy.mobile.yyprotocol.core;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what Marshaller wrote (a Uint32 count, then the elements) into the caller's collection
 * or map.
 */
public class ProtoUnmarshaller {

    private ProtoUnmarshaller() {
    }

    private static int count(PacketReader in) {
        long n = in.popUint32().longValue();
        // Example: a count of 1000 with 10 bytes left throws here, before the loop starts or any
        // element is made.
        if (n > in.size()) {
            // every element takes at least one byte
            throw new UnpackException("count " + n + " exceeds " + in.size() + " bytes left");
        }
        // n is at most in.size(), which is an int, so the cast keeps its value.
        return (int) n;
    }

    static <T extends Marshallable> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            // setAccessible lets types whose no-arg constructor is private be made too.
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            // A missing constructor, an abstract class or a constructor that throws all end as
            // UnpackException, the same type a short buffer gives.
            throw new UnpackException(e);
        }
    }

    public static void unmarshalColUint32(PacketReader in, Collection<Uint32> col) {
        for (int i = count(in); i > 0; i--) {
            col.add(in.popUint32());
        }
    }

    public static void unmarshalColUint64(PacketReader in, Collection<Uint64> col) {
        for (int i = count(in); i > 0; i--) {
            col.add(in.popUint64());
        }
    }

    public static void unmarshalColString(PacketReader in, Collection<String> col) {
        for (int i = count(in); i > 0; i--) {
            col.add(in.popString());
        }
    }

    /**
     * col takes any supertype of T, so a list of a base type can collect the T elements; cls names
     * the concrete type to make.
     */
    public static <T extends Marshallable> void unmarshalColMarshallable(PacketReader in, Collection<? super T> col, Class<T> cls) {
        for (int i = count(in); i > 0; i--) {
            // A fresh instance per element, so the elements share no state.
            T item = newInstance(cls);
            item.unmarshall(in);
            col.add(item);
        }
    }

    public static void unmarshalColMapStringString(PacketReader in, Collection<Map<String, String>> col) {
        for (int i = count(in); i > 0; i--) {
            // Each element gets a new HashMap filled by unmarshalMapStringString, which reads the
            // inner count itself; the key order is not kept.
            Map<String, String> map = new HashMap<>();
            unmarshalMapStringString(in, map);
            col.add(map);
        }
    }

    public static void unmarshalColMapUint32String(PacketReader in, Collection<Map<Uint32, String>> col) {
        for (int i = count(in); i > 0; i--) {
            Map<Uint32, String> map = new HashMap<>();
            unmarshalMapUint32String(in, map);
            col.add(map);
        }
    }

    public static void unmarshalMapStringString(PacketReader in, Map<String, String> map) {
        for (int i = count(in); i > 0; i--) {
            // The key is popped first because it comes first on the wire, and the value follows
            // it.
            String key = in.popString();
            map.put(key, in.popString());
        }
    }

    public static void unmarshalMapStringUint32(PacketReader in, Map<String, Uint32> map) {
        for (int i = count(in); i > 0; i--) {
            String key = in.popString();
            map.put(key, in.popUint32());
        }
    }

    public static void unmarshalMapUint32String(PacketReader in, Map<Uint32, String> map) {
        for (int i = count(in); i > 0; i--) {
            Uint32 key = in.popUint32();
            map.put(key, in.popString());
        }
    }

    public static void unmarshalMapUint16String(PacketReader in, Map<Uint16, String> map) {
        for (int i = count(in); i > 0; i--) {
            Uint16 key = in.popUint16();
            map.put(key, in.popString());
        }
    }

    public static void unmarshalMapUint16Bytes(PacketReader in, Map<Uint16, byte[]> map) {
        for (int i = count(in); i > 0; i--) {
            Uint16 key = in.popUint16();
            // Each value is a byte array read with a Uint16 length, as PacketWriter.push(byte[])
            // writes it.
            map.put(key, in.popBytes());
        }
    }

    public static void unmarshalMapUint32Uint32(PacketReader in, Map<Uint32, Uint32> map) {
        for (int i = count(in); i > 0; i--) {
            Uint32 key = in.popUint32();
            map.put(key, in.popUint32());
        }
    }

    public static <T extends Marshallable> void unmarshalMapUint32Marshallable(PacketReader in, Map<Uint32, ? super T> map, Class<T> cls) {
        for (int i = count(in); i > 0; i--) {
            Uint32 key = in.popUint32();
            // cls decides the concrete value type, and it must be the type that was marshalled,
            // because nothing on the wire names it.
            T value = newInstance(cls);
            value.unmarshall(in);
            map.put(key, value);
        }
    }

    public static <T extends Marshallable> void unmarshalMapStringMarshallable(PacketReader in, Map<String, ? super T> map, Class<T> cls) {
        for (int i = count(in); i > 0; i--) {
            String key = in.popString();
            T value = newInstance(cls);
            value.unmarshall(in);
            map.put(key, value);
        }
    }

    public static void unmarshalMapUint32MapStringString(PacketReader in, Map<Uint32, Map<String, String>> map) {
        for (int i = count(in); i > 0; i--) {
            Uint32 key = in.popUint32();
            Map<String, String> value = new HashMap<>();
            unmarshalMapStringString(in, value);
            map.put(key, value);
        }
    }

    public static void unmarshalMapStringMapStringString(PacketReader in, Map<String, Map<String, String>> map) {
        for (int i = count(in); i > 0; i--) {
            String key = in.popString();
            Map<String, String> value = new HashMap<>();
            unmarshalMapStringString(in, value);
            map.put(key, value);
        }
    }

    public static void unmarshalMapUint32MapUint32Uint32(PacketReader in, Map<Uint32, Map<Uint32, Uint32>> map) {
        for (int i = count(in); i > 0; i--) {
            Uint32 key = in.popUint32();
            Map<Uint32, Uint32> value = new HashMap<>();
            unmarshalMapUint32Uint32(in, value);
            map.put(key, value);
        }
    }

    public static void unmarshalMapUint32ListUint32(PacketReader in, Map<Uint32, List<Uint32>> map) {
        for (int i = count(in); i > 0; i--) {
            Uint32 key = in.popUint32();
            List<Uint32> value = new ArrayList<>();
            // Each list is a Uint32 count followed by Uint32 values, read by unmarshalColUint32.
            unmarshalColUint32(in, value);
            map.put(key, value);
        }
    }
}
