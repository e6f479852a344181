/*
 * Wraps one chat entry as two sparse maps keyed by small integers: one of int values and one of
 * byte arrays. The getters read a key with a fallback value. The uid and the two channel ids read
 * fixed int keys and widen them as unsigned 32-bit values.
 */
package com.yy.mobile.liveapi.chatmsg;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class ChatPacket {
    public static final String EMPTY = "";

    public static final int KEY_1 = 1;
    public static final int KEY_2 = 2;
    public static final int KEY_3 = 3;
    public static final int KEY_4 = 4;
    public static final int KEY_5 = 5;

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;

    public static final int CODE_NONE = -1;

    public SparseIntArray intValues;
    public SparseArray<byte[]> byteValues;

    public int getIntVal(int key) {
        if (null != intValues) {
            // A missing key yields CODE_NONE (-1), which getUid and the sid getters then turn into
            // 4294967295.
            return intValues.get(key, CODE_NONE);
        }
        return CODE_NONE;
    }

    public byte[] getStrVal(int key) {
        if (null != byteValues) {
            // A missing key yields a new empty array, but a null map yields null, so callers must
            // handle both results.
            return byteValues.get(key, EMPTY.getBytes());
        }
        return null;
    }


    public long getUid() {
        return getUnsignedInt(getIntVal(KEY_1));
    }

    public long getTopSid() {
        return getUnsignedInt(getIntVal(KEY_4));
    }

    public long getSubSid() {
        return getUnsignedInt(getIntVal(KEY_5));
    }

    private static long getUnsignedInt(int src) {
        // Masks to the low 32 bits so a negative int reads as its unsigned value; for example, -2
        // becomes 4294967294.
        long dest = src & 0x0FFFFFFFFL;
        return dest;
    }

}
