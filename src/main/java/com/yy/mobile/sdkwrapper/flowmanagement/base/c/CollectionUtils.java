/*
 * Static collection helpers. One compares two collections as multisets, ignoring order. The other
 * replaces matching elements of a list in place with instances taken from a second list.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

import com.yy.mobile.util.StringUtils2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {
    public static <T> boolean areAllItemsTheSame(Collection<T> a, Collection<T> b) {
        // A null collection gets size -1, which keeps null apart from any real size, so null only
        // matches null.
        int aSize = a == null ? -1 : StringUtils2.size(a);
        int bSize = b == null ? -1 : StringUtils2.size(b);
        if (aSize != bSize)
            return false;
        // Both null (-1 and -1) or both of size 0 count as the same.
        if (aSize <= 0)
            return true;

        // Sizes already match here, so matching counts from a into b cover every item of b.
        for (T t : a) {
            if (Collections.frequency(a, t) != Collections.frequency(b, t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * For each item of newList, replaces the first element of sourceList that equals it with the
     * newList instance at the same index and counts it. For example, source [A,B,C] and new [B2,D]
     * with B2 equal to B gives [A,B2,C] and returns 1. Returns 0 and changes nothing when
     * StringUtils2.empty reports either list empty.
     */
    public static <T> int update(final List<T> sourceList, final List<T> newList) {
        int count = 0;
        if (StringUtils2.empty(sourceList) || StringUtils2.empty(newList)) {
            return count;
        }

        for (T t : newList) {
            int index = sourceList.indexOf(t);
            if (index >= 0) {
                count++;
                sourceList.remove(index);
                sourceList.add(index, t);
            }
        }
        return count;
    }
}
