/*
 * Holds user properties in two int-keyed arrays, one of ints and one of byte values, and reads
 * typed fields from them. Absent ints read as -1 and absent byte values as an empty array. uid,
 * topSid and subSid are widened as unsigned 32-bit values, so a missing one reads as 4294967295.
 * getRole decodes a little-endian packed list stored under TYPE_106.
 */
package com.yy.mobile.bizmodel.info;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class UserProps {

    public static final int NONE = -1;

    public static final int TYPE_1 = 1; // uid
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4; // topSid
    public static final int TYPE_5 = 5; // subSid

    public static final int TYPE_100 = 100;
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;
    public static final int TYPE_105 = 105;
    public static final int TYPE_106 = 106; // roles
    public static final int TYPE_107 = 107;

    public static final String EMPTY = "";
    private final SparseIntArray intArray;
    private final SparseArray<byte[]> stringArray;


    public UserProps(SparseIntArray intArray, SparseArray<byte[]> stringArray) {
        // Null arrays become empty ones, so the getters never dereference null.
        if (intArray != null) {
            this.intArray = intArray;
        } else {
            this.intArray = new SparseIntArray();
        }
        if (stringArray != null) {
            this.stringArray = stringArray;
        } else {
            this.stringArray = new SparseArray<>();
        }
    }

    public int getIntVal(int key) {
        return intArray.get(key, NONE);
    }

    public byte[] getStrVal(int key) {
        return stringArray.get(key, EMPTY.getBytes());
    }

    public long getUid() {
        return getUnsignedInt(getIntVal(TYPE_1));
    }

    public long getTopSid() {
        return getUnsignedInt(getIntVal(TYPE_4));
    }

    public long getSubSid() {
        return getUnsignedInt(getIntVal(TYPE_5));
    }

    public List<RoleInfo> getRole() {
        List<RoleInfo> roleInfos = new ArrayList<>();
        byte[] data = getStrVal(TYPE_106);
        // Fewer than four bytes cannot hold the count, so this returns an empty list. A missing
        // key yields a zero-length array and also ends here.
        if (data == null || data.length < 4) {
            return roleInfos;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Layout: a 4-byte count, then count records of a 4-byte subSid followed by a 2-byte role,
        // so each record is 6 bytes. A buffer shorter than 4 + 6 * count throws
        // BufferUnderflowException partway through the loop.
        int count = byteBuffer.getInt();
        long subSid;
        int role;
        for (int i = 0; i < count; i++) {
            subSid = getUnsignedInt(byteBuffer.getInt());
            // getShort is signed and the value is not masked like subSid, so stored role values
            // above 32767 come out negative.
            role = byteBuffer.getShort();
            roleInfos.add(new RoleInfo(subSid, role));
        }
        return roleInfos;
    }

    public SparseIntArray getIntArray() {
        return intArray;
    }

    public SparseArray<byte[]> getStringArray() {
        return stringArray;
    }

    private static long getUnsignedInt(int data) {    //将int类型的数据转换为long类型
        // The mask keeps the low 32 bits as a non-negative long: -1 becomes 4294967295, and
        // 0x80000000 becomes 2147483648.
        return data & 0x0FFFFFFFFL;
    }
}
