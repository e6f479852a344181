/*
 * Converts a map of Key2 fields to a compact byte array and back. Every Key2 constant registers
 * its one-byte code in Key2.CODES as it is built. The outer class reuses that table as KEY_TO_CODE
 * and builds the reverse CODE_TO_KEY once at class load. serialize writes each known entry as a
 * code byte followed by a length-prefixed UTF string, and deserialize reads those pairs back until
 * the input is used up, dropping codes it does not know.
 */
package com.heytap.browser.tools.util;

import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 将字段键值对序列化为字节数组，或从字节数组反序列化
 */
public class FieldCodec {
    /**
     * Closed set of field keys, each with a fixed wire code and a text name; the constructor is
     * private, so the constants below are the only instances.
     */
    public static final class Key2 {
        /**
         * Declared before the constants because static fields initialize in source order, so each
         * constant's constructor finds this map already created when it registers itself.
         */
        static final HashMap<Key2, Byte> CODES = new HashMap<>();

        private final byte code;
        private final String mName;

        private Key2(byte code, String name) {
            this.code = code;
            this.mName = name;

            // Because registration happens here, adding a constant below is enough for serialize,
            // deserialize and keySet to know it. Codes must stay unique, or the reverse table
            // keeps only one key for a shared code.
            CODES.put(this, code);
        }

        public byte index() {
            return code;
        }

        public String name() {
            return mName;
        }

        @Override
        public String toString() {
            return name();
        }

        @Override
        public boolean equals(Object o) {
            // Compares names only, using the argument's toString, so any object whose string
            // matches this key's name counts as equal.
            return TextUtils.equals(toString(), o.toString());
        }

        public static final Key2 BV = new Key2((byte) 1, "bv");
        public static final Key2 BVC = new Key2((byte) 2, "bvc");
        public static final Key2 BC = new Key2((byte) 3, "bc");
        public static final Key2 DV = new Key2((byte) 4, "dv");
        public static final Key2 OV = new Key2((byte) 5, "ov");
        public static final Key2 COV = new Key2((byte) 6, "cov");
        public static final Key2 RV = new Key2((byte) 7, "rv");
        public static final Key2 PI = new Key2((byte) 8, "pi");
        public static final Key2 SS = new Key2((byte) 9, "ss");
        public static final Key2 NT = new Key2((byte) 10, "nt");
        public static final Key2 IMEI = new Key2((byte) 11, "imei");
        public static final Key2 MP = new Key2((byte) 12, "mp");
        public static final Key2 MPO = new Key2((byte) 13, "mpo");

        public static final Key2 R = new Key2((byte) 14, "r");
        public static final Key2 BR = new Key2((byte) 15, "br");
        public static final Key2 AID = new Key2((byte) 16, "aid");
        public static final Key2 OAID = new Key2((byte) 17, "oaid");
        public static final Key2 VAID = new Key2((byte) 18, "vaid");
        public static final Key2 UUID = new Key2((byte) 19, "uuid");
        public static final Key2 SL = new Key2((byte) 20, "sl");
        public static final Key2 BRAND_KEY = new Key2((byte) 21, BrandConstants.CODEC_KEY);
        public static final Key2 NM = new Key2((byte) 22, "nm");
        public static final Key2 IM = new Key2((byte) 23, "im");
        public static final Key2 IV = new Key2((byte) 24, "iv");
        public static final Key2 GL = new Key2((byte) 25, "gl");
        public static final Key2 REV = new Key2((byte) 26, "rev");
        public static final Key2 NS = new Key2((byte) 27, "ns");
        public static final Key2 OUID = new Key2((byte) 28, "ouid");
        public static final Key2 DUID = new Key2((byte) 29, "duid");
        public static final Key2 BUUID = new Key2((byte) 30, "buuid");
        public static final Key2 PKG = new Key2((byte) 31, "pkg");
        public static final Key2 GAID = new Key2((byte) 32, "gaid");
        public static final Key2 BL = new Key2((byte) 33, "bl");
        public static final Key2 SR = new Key2((byte) 34, "sr");
        public static final Key2 COVC = new Key2((byte) 35, "covc");
        public static final Key2 PCBA = new Key2((byte) 36, "pcba");
        public static final Key2 DPR = new Key2((byte) 37, "dpr");
        public static final Key2 AREA = new Key2((byte) 38, "area");

        /**
         * Codes need not be contiguous; 100 still fits in a signed byte, whose range ends at 127.
         */
        public static final Key2 KKSPV = new Key2((byte) 100, "kkspv");
    }

    private FieldCodec() {
    }

    /**
     * Example: a map holding only BV -> "1.0" yields six bytes: code 1, a two-byte length of 3
     * from writeUTF, then the three characters. Null or empty maps give an empty array, and
     * entries whose key is not in KEY_TO_CODE are skipped.
     */
    public static byte[] serialize(Map<Key2, String> map) {
        if (map == null || map.isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream os = null;
        DataOutputStream outputStream = null;
        try {
            os = new ByteArrayOutputStream();
            outputStream = new DataOutputStream(os);
            for (Map.Entry<Key2, String> entry : map.entrySet()) {
                if (KEY_TO_CODE.containsKey(entry.getKey())) {
                    outputStream.writeByte(KEY_TO_CODE.get(entry.getKey()));
                    // A null value is written as an empty string, so deserialize returns "" for
                    // it, not null.
                    outputStream.writeUTF(entry.getValue() == null ? "" : entry.getValue());
                }
            }
            return os.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Never returns null: null or empty input gives a new empty map. If a code appears twice, the
     * later value replaces the earlier one.
     */
    public static Map<Key2, String> deserialize(byte[] bs) {
        if (bs == null || bs.length == 0) {
            return new HashMap<>();
        }
        HashMap<Key2, String> map = new HashMap<>();
        DataInputStream inputStream = null;

        try {
            ByteArrayInputStream is = new ByteArrayInputStream(bs);
            inputStream = new DataInputStream(is);
            while (inputStream.available() != 0) {
                byte code = inputStream.readByte();
                // The value is read even for an unknown code, which keeps the reader aligned on
                // the next code byte.
                String value = inputStream.readUTF();
                if (CODE_TO_KEY.containsKey(code)) {
                    map.put(CODE_TO_KEY.get(code), value);
                }
            }
            return map;
        } catch (IOException e) {
            // Truncated or malformed input ends in an IOException; the pairs decoded before it are
            // still returned.
            return map;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Reading Key2.CODES forces Key2 to initialize, so every constant is registered before the
     * static block below inverts the table.
     */
    private final static HashMap<Key2, Byte> KEY_TO_CODE = Key2.CODES;
    private final static HashMap<Byte, Key2> CODE_TO_KEY;

    static {
        HashMap<Byte, Key2> map = new HashMap<>();
        for (Map.Entry<Key2, Byte> entry : KEY_TO_CODE.entrySet()) {
            map.put(entry.getValue(), entry.getKey());
        }
        CODE_TO_KEY = map;
    }

    /**
     * Read-only view over the registered keys; calls that try to modify it throw
     * UnsupportedOperationException.
     */
    public static Set<Key2> keySet() {
        return Collections.unmodifiableSet(Key2.CODES.keySet());
    }
}
