/*
 * Holds a user's properties as two sparse arrays keyed by the TYPE_ codes, one of ints and one of
 * byte arrays, and decodes selected entries. Uid, top sid and sub sid are read as ints under keys
 * 1, 4 and 5 and widened to unsigned longs. The role list is parsed from the byte array under key
 * 106. Null arrays passed to the constructor are replaced by empty ones, so the getters never see
 * a null container.
 */
package com.yy.mobile.bizmodel.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ChannelUserInfo {

    public static final String EMPTY = "";

    public static final int TYPE_NONE = -1;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_100 = 100;
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;
    public static final int TYPE_105 = 105;
    public static final int TYPE_106 = 106;
    public static final int TYPE_107 = 107;

    private final SparseIntArray intValues;
    private final SparseArray<byte[]> bytesValues;

    public ChannelUserInfo(SparseIntArray intValues, SparseArray<byte[]> bytesValues) {
        if (null != intValues) {
            this.intValues = intValues;
        } else {
            this.intValues = new SparseIntArray();
        }
        if (null != bytesValues) {
            this.bytesValues = bytesValues;
        } else {
            this.bytesValues = new SparseArray<>();
        }
    }

    /**
     * A missing key yields TYPE_NONE (-1), which the unsigned getters below turn into 4294967295.
     */
    public int getInt(int key) {
        return intValues.get(key, TYPE_NONE);
    }

    /**
     * A missing key yields a fresh zero-length array, which getRoleList treats as having no roles.
     */
    public byte[] getBytes(int key) {
        return bytesValues.get(key, EMPTY.getBytes());
    }

    /**
     * userId
     */
    public long getUid() {
        return toUnsignedLong(getInt(TYPE_1));
    }

    /**
     * topSid
     */
    public long getTopSid() {
        return toUnsignedLong(getInt(TYPE_4));
    }

    /**
     * subSid
     */
    public long getSubSid() {
        return toUnsignedLong(getInt(TYPE_5));
    }

    /**
     * get user subRoles
     */
    public List<SubRole> getRoleList() {
        List<SubRole> roleList = new ArrayList<>();
        byte[] roleListBytes = getBytes(TYPE_106);
        // At least the 4-byte count must be present; shorter data gives an empty list.
        if (roleListBytes != null && roleListBytes.length >= 4) {
            ByteBuffer buffer = ByteBuffer.wrap(roleListBytes);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // The count is a signed little-endian int, so a negative count makes the loop run zero
            // times.
            int length = buffer.getInt();
            // Each entry takes 6 bytes. The loop stops at the declared count or when fewer than 6
            // bytes remain, so a count larger than the data simply truncates. For example, 16
            // bytes with a count of 3 yield 2 roles.
            for (int i = 0; i < length && buffer.remaining() >= 6; ++i) {
                // Java evaluates arguments left to right, so the 4-byte sub sid is read before the
                // 2-byte role. The role is a signed short widened to int, so 0xFFFF becomes -1.
                roleList.add(new SubRole(toUnsignedLong(buffer.getInt()), buffer.getShort()));
            }
        }
        return roleList;
    }

    /**
     * Masks off sign extension, so -1 becomes 4294967295 and 5 stays 5.
     */
    private static long toUnsignedLong(final int x) {
        return x & 0xFFFFFFFFL;
    }

    /**
     * Returns the held array itself, so changes made through it show in getInt and the other
     * getters.
     */
    public SparseIntArray getIntValues() {
        return intValues;
    }

    public SparseArray<byte[]> getBytesValues() {
        return bytesValues;
    }
}
