/*
 * Unchecked, bounds-guarded array lookup: null for a null array or an index past the end.
 */
package com.heytap.heytapplayer.utils;

public class ArrayUtils {

    public static <T> T getElement(Object[] os, int index) {
        if (os != null && os.length > index) {
            return (T) os[index];
        }
        return null;
    }
}
