/*
 * Serializes a map of DataKey to string into a compact byte array and back: each entry becomes one
 * code byte followed by the value as written by DataOutputStream.writeUTF, which is a two-byte
 * length and then modified UTF-8 bytes. The static block builds the reverse code-to-key table from
 * the registry that DataKey constructors fill while its constants initialize, so encode and decode
 * share one mapping. Keys without a registered code are skipped when encoding, and unknown code
 * bytes are dropped when decoding.
 */
package com.heytap.browser.tools.util;

import android.text.TextUtils;

import com.heytap.browser.tools.ToolsConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 将 Key-value 对按约定方式编码为二进制数据;
 * 编码出的数据格式是:
 * (KEY: 1-byte)|(VALUE-BY-UTF8)
 *
 */
public class DataKeyCodec {
    /** Key ==> Byte */
    private static final HashMap<DataKey, Byte> keyCodes;
    /** Byte ==> Key */
    private static final HashMap<Byte, DataKey> codeKeys;

    static {
        // Reading DataKey.sMap triggers DataKey's class initialization, which creates sMap before
        // the constants because it is declared first, so each constant has registered itself by
        // the time this line gets the map.
        keyCodes = DataKey.sMap;

        // Inverts the registry; the constants use the distinct codes 1 to 36, so no entry
        // overwrites another.
        HashMap<Byte, DataKey> cKs = new HashMap<Byte, DataKeyCodec.DataKey>();
        for (Map.Entry<DataKey, Byte> entry : keyCodes.entrySet()) {
            cKs.put(entry.getValue(), entry.getKey());
        }

        codeKeys = cKs;
    }

    private DataKeyCodec() {}

    /**
     * 编码 键值对
     */
    public static byte[] encode(Map<DataKey, String> kvs) {
        // A null or empty map encodes to a zero-length array, which decode turns back into an
        // empty map.
        if (kvs == null || kvs.isEmpty()) {
            return new byte[0];
        }
        DataOutputStream os = null;
        byte[] result;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            os = new DataOutputStream(baos);
            for (Map.Entry<DataKey, String> entry : kvs.entrySet()) {
                // A key missing from the registry writes nothing, so its entry vanishes instead of
                // failing the call.
                if (keyCodes.containsKey(entry.getKey())) {
                    os.writeByte(keyCodes.get(entry.getKey()));
                    // A null value is stored as an empty string, so decode gives back "" rather
                    // than null; e.g. BV mapped to "1" becomes the bytes 01 00 01 31. writeUTF
                    // throws an IOException for a value whose encoding exceeds 65535 bytes, which
                    // sends the whole call to the empty result.
                    os.writeUTF(entry.getValue() == null ? "" : (entry.getValue()));
                }
            }
            result = baos.toByteArray();
        } catch (IOException e) {
            // A write failure discards the partial output and returns an empty array.
            return new byte[0];
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * 解码 键值对
     */
    public static Map<DataKey, String> decode(byte[] codes) {
        // Null or empty input yields a new, mutable empty map.
        if (codes == null || codes.length == 0) {
            return new HashMap<>();
        }
        HashMap<DataKey, String> map = new HashMap<>();
        DataInputStream is = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(codes);
            is = new DataInputStream(bais);
            // For a byte-array stream available() is the count of unread bytes, so the loop runs
            // until the input is consumed; each pass reads one code byte and one length-prefixed
            // string.
            while (is.available() != 0) {
                byte k = is.readByte();
                String v = is.readUTF();
                // The value of an unknown code is still read so the stream stays aligned on the
                // next entry, but the entry is dropped; a repeated code keeps the later value.
                if (codeKeys.containsKey(k)) {
                    map.put(codeKeys.get(k), v);
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }

        // If the data ends mid-entry, readByte or readUTF throws EOFException and the entries
        // decoded before it are returned.
        return map;
    }

    /**
     * Key with a one-byte wire code and a short name; the private constructor limits instances to
     * the constants below, each of which registers itself in sMap.
     */
    public static final class DataKey {

        /**
         * Filled by the constructor; it has to stay declared above the constants, or it would
         * still be null when they are constructed.
         */
        static final HashMap<DataKey, Byte> sMap = new HashMap<>();

        public static final DataKey BV = new DataKey((byte) 1, "bv");
        public static final DataKey BVC = new DataKey((byte) 2, "bvc");
        public static final DataKey BC = new DataKey((byte) 3, "bc");
        public static final DataKey DV = new DataKey((byte) 4, "dv");
        public static final DataKey OV = new DataKey((byte) 5, "ov");
        public static final DataKey COV = new DataKey((byte) 6, "cov");
        public static final DataKey RV = new DataKey((byte) 7, "rv");
        public static final DataKey PI = new DataKey((byte) 8, "pi");
        public static final DataKey SS = new DataKey((byte) 9, "ss");
        public static final DataKey NT = new DataKey((byte) 10, "nt");
        public static final DataKey IMEI = new DataKey((byte) 11, "imei");
        public static final DataKey MP = new DataKey((byte) 12, "mp");
        public static final DataKey MPO = new DataKey((byte) 13, "mpo");
        public static final DataKey R2 = new DataKey((byte) 14, "r");
        public static final DataKey BR = new DataKey((byte) 15, "br");
        public static final DataKey AID = new DataKey((byte) 16, "aid");
        public static final DataKey OAID = new DataKey((byte) 17, "oaid");
        public static final DataKey VAID = new DataKey((byte) 18, "vaid");
        public static final DataKey UUID = new DataKey((byte) 19, "uuid");
        public static final DataKey SL = new DataKey((byte) 20, "sl");
        public static final DataKey EXTRA_KEY = new DataKey((byte) 21, ToolsConstants.EXTRA_KEY);
        public static final DataKey NM = new DataKey((byte) 22, "nm");
        public static final DataKey IM = new DataKey((byte) 23, "im");
        public static final DataKey IV = new DataKey((byte) 24, "iv");
        public static final DataKey GL = new DataKey((byte) 25, "gl");
        public static final DataKey REV = new DataKey((byte) 26, "rev");
        public static final DataKey NS = new DataKey((byte) 27, "ns");
        public static final DataKey OUID = new DataKey((byte) 28, "ouid");
        public static final DataKey DUID = new DataKey((byte) 29, "duid");
        public static final DataKey BUUID = new DataKey((byte) 30, "buuid");
        public static final DataKey PKG = new DataKey((byte) 31, "pkg");
        public static final DataKey GAID = new DataKey((byte) 32, "gaid");
        public static final DataKey BL = new DataKey((byte) 33, "bl");
        public static final DataKey SR = new DataKey((byte) 34, "sr");
        public static final DataKey COVC = new DataKey((byte) 35, "covc");
        public static final DataKey PCBA = new DataKey((byte) 36, "pcba");

        private final byte code;
        private final String mName;

        private DataKey(byte code, String name) {
            this.code = code;
            this.mName = name;
            sMap.put(this, code);
        }

        public byte getCode() {
            return this.code;
        }

        /**
         * Returns the short name, e.g. "pkg" for PKG, which toString and equals also use.
         */
        public String name() {
            return mName;
        }

        @Override
        public String toString() {
            return name();
        }

        @Override
        public boolean equals(Object o) {
            // Two keys are equal when their names match; since o's toString is compared, any
            // object whose string equals the name counts as equal.
            return TextUtils.equals(this.toString(), o.toString()) ? true : false;
        }
    }
}
