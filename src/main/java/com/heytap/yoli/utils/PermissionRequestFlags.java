/*
 * Tests bits in a combined request mask: IMEI is 0x1 and storage 0x2, so mask 3 passes both
 * checks.
 */
package com.heytap.yoli.utils;

public class PermissionRequestFlags {
    public static final int IMEI_FLAG = 0x0001;
    public static final int STORAGE_FLAG = 0x0002;

    public static boolean requestIMEI(int flags) {
        return (flags & IMEI_FLAG) == IMEI_FLAG;
    }

    public static boolean requestStorage(int flags) {
        return (flags & STORAGE_FLAG) == STORAGE_FLAG;
    }
}
