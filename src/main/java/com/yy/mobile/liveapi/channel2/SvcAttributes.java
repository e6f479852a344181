/*
 * Holds a user's integer attributes keyed by ATTR_ codes, plus byte payloads keyed by integers.
 * The getters fall back to defaults when a map or a key is missing, and the uid and channel-id
 * getters read the stored 32-bit int as unsigned.
 */
package com.yy.mobile.liveapi.channel2;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class SvcAttributes {

    public static final int ATTR_UID = 1;
    public static final int ATTR_GENDER = 2;
    public static final int ATTR_CHANNEL_LEVEL = 3;
    public static final int ATTR_TOP_SID = 4;
    public static final int ATTR_SUB_SID = 5;
    public static final int ATTR_CUSTOM_START = 100;
    public static final int ATTR_PIC_DATA = 101;
    public static final int ATTR_NICK = 102;
    public static final int ATTR_CONTRIBUTION = 103;
    public static final int ATTR_RICH_LEVEL = 104;
    public static final int ATTR_PLUGIN_MASK = 105;
    public static final int ATTR_SHORT_PASSWORD = 106;
    public static final int ATTR_FANS_INFO = 107;
    // default int attribute value
    public static final int DEFAULT_INT_VALUE = -1;
    // default string attribute value
    public static final String DEFAULT_STRING_VALUE = "";

    public SparseIntArray attributes;

    public SparseArray<byte[]> payloads;


    /**
     * Returns -1 both when attributes is null and when the key is absent, so a stored -1 cannot be
     * told apart from a missing value.
     */
    public int getAttributeValue(int key) {
        if (attributes != null)
            return attributes.get(key, DEFAULT_INT_VALUE);

        return DEFAULT_INT_VALUE;
    }

    /**
     * A missing key in a non-null map gives an empty array, but a null map gives null, so callers
     * still need a null check.
     */
    public byte[] getPayload(int key) {
        if (payloads != null)
            return payloads.get(key, DEFAULT_STRING_VALUE.getBytes());

        return null;
    }

    public long getUid() {
        return toUnsignedLong((int) getAttributeValue(ATTR_UID));
    }

    public long getTopSid() {
        return toUnsignedLong(getAttributeValue(ATTR_TOP_SID));
    }


    public long getSubSid() {
        return toUnsignedLong(getAttributeValue(ATTR_SUB_SID));
    }

    /**
     * Keeps only the low 32 bits as a non-negative long. For example, -2 becomes 4294967294, and
     * the missing-value default -1 becomes 4294967295.
     */
    private static long toUnsignedLong(int sid) {
        return (sid & 0x00000000FFFFFFFFL);
    }


}
