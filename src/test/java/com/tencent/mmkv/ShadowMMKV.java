/*
 * Backs MMKV with in-memory maps under Robolectric. getMMKVWithID gives each id a numeric handle,
 * and stores maps that handle to an insertion-ordered map of key to boxed value. The encode and
 * decode methods get the handle as an argument. allKeys, removeValuesForKeys, clearAll and mmapID
 * read it from the real MMKV's nativeHandle field, so both paths reach the same map. A value
 * written with one type and read back as another throws ClassCastException when the caller unboxes
 * it.
 */
package com.tencent.mmkv;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: MMKV keeps its data in a native library that does not exist on the JVM. Under
 * Robolectric each MMKV id gets an in-memory map instead, so screens that read their preferences
 * through MMKV can start in tests. Registered for all tests in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Maps an id to its handle. Handles are 1-based in the order ids are first asked for, and the
     * map is only written inside the class-locked getMMKVWithID.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    // The app's start reads and writes preferences from several threads at once.
    private static final Map<Long, Map<String, Object>> stores = Collections.synchronizedMap(new HashMap<>());

    @RealObject private MMKV real;

    /**
     * Robolectric calls this when it resets static state between tests, so data never carries over
     * and the handle numbering starts again at 1.
     */
    @Resetter
    public static void reset() {
        handles.clear();
        stores.clear();
    }

    /**
     * Skips loading the native library. It only puts rootDir into MMKV's static rootDir field by
     * reflection, so later reads of that field see it, and returns the directory unchanged.
     */
    @Implementation
    protected static String doInitialize(String rootDir, MMKV.LibLoader loader, MMKVLogLevel level) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    /**
     * Synchronized on the class, so two threads asking for new ids at once cannot both take
     * size()+1. For example, ids "a", "b", "a" get 1, 2 and 1. mode, cryptKey and rootPath are
     * ignored, so one id always shares a single store.
     */
    @Implementation
    protected static synchronized long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        Long handle = handles.get(id);
        if (handle == null) {
            handle = (long) handles.size() + 1;
            handles.put(id, handle);
            // Each store is itself a synchronized map, so threads writing through the same handle
            // do not corrupt it.
            stores.put(handle, Collections.synchronizedMap(new LinkedHashMap<>()));
        }
        return handle;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default instance is just the fixed id "mmkv.default", so it takes its handle from
        // the same sequence as named ids.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Always accepts the process mode, whatever the handle.
        return true;
    }

    /**
     * Returns null for a handle that was never issued or was cleared by reset, and every caller
     * then throws NullPointerException.
     */
    private static synchronized Map<String, Object> store(long handle) {
        return stores.get(handle);
    }

    /**
     * Always reports success, since a map put cannot fail here.
     */
    private static boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    /**
     * Stored values are never null, because null strings, sets and bytes remove the key, so a
     * missing key is the only case that yields the default. The unchecked cast lets a mismatch
     * through here; encodeInt followed by decodeLong fails only when the caller unboxes the
     * Integer as a Long.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    /**
     * Primitives are stored boxed under their key, and each decode falls back to the caller's
     * default.
     */
    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, d); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, d); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, d); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, d); }

    @Implementation
    protected boolean encodeString(long h, String k, String v) {
        // A null string removes the key instead of storing null, so decodeString then returns the
        // default and containsKey returns false.
        if (v == null) {
            store(h).remove(k);
            return true;
        }
        return put(h, k, v);
    }

    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d); }

    @Implementation
    protected boolean encodeSet(long h, String k, String[] v) {
        if (v == null) {
            store(h).remove(k);
            return true;
        }
        // Stored as a copy, so later changes to the caller's array do not alter the stored value.
        // decodeStringSet, however, hands back the stored array itself.
        return put(h, k, v.clone());
    }

    @Implementation protected String[] decodeStringSet(long h, String k) { return get(h, k, null); }

    @Implementation
    protected boolean encodeBytes(long h, String k, byte[] v) {
        if (v == null) {
            store(h).remove(k);
            return true;
        }
        // Same copy on write as encodeSet; decodeBytes returns the stored array, not a copy.
        return put(h, k, v.clone());
    }

    @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean containsKey(long h, String k) { return store(h).containsKey(k); }
    @Implementation protected long count(long h) { return store(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { store(h).remove(k); }

    /**
     * The handle of the calling MMKV instance, read from its nativeHandle field, which must hold a
     * value issued by getMMKVWithID.
     */
    private long handle() {
        return ReflectionHelpers.getField(real, "nativeHandle");
    }

    @Implementation
    protected String[] allKeys() {
        // Copied into a HashSet, so the order of allKeys does not follow the LinkedHashMap's
        // insertion order.
        Set<String> keys = new HashSet<>(store(handle()).keySet());
        return keys.toArray(new String[0]);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        // Looks the store up again for each key. A null keys array throws NullPointerException,
        // and keys that are absent are skipped silently.
        for (String key : keys) {
            store(handle()).remove(key);
        }
    }

    @Implementation
    protected void clearAll() {
        store(handle()).clear();
    }

    @Implementation
    protected String mmapID() {
        // Reverse lookup by a linear scan over all ids. It returns null when no id owns this
        // handle, for example after a reset.
        for (Map.Entry<String, Long> entry : handles.entrySet()) {
            if (entry.getValue() == handle()) {
                return entry.getKey();
            }
        }
        return null;
    }
}
