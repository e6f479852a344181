// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): small checks and conversions.
package com.platform.usercenter.common.lib.utils;

import java.util.Collection;

public final class Utilities {
    private Utilities() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The number in the text, or 0 when there is none. */
    public static int getInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
