/*
 * Computes the intersection of two lists of comparable items, with each shared value appearing
 * once. intersectionTwoList sorts both inputs in place, then hands them to
 * intersectionTwoSortedList, which merges them with two indices. Both methods return null, not an
 * empty list, when StringUtils2.empty reports either input empty.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListIntersector<T extends Comparable<T>> {
    public List<T> intersectionTwoList(List<T> list1, List<T> list2) {
        if (StringUtils2.empty(list1) || StringUtils2.empty(list2)) {
            return null;
        }

        // Sorting changes the caller's lists.
        Collections.sort(list1);
        Collections.sort(list2);

        return intersectionTwoSortedList(list1, list2);
    }

    /**
     * 前提是有序的数组
     */
    public List<T> intersectionTwoSortedList(List<T> list1, List<T> list2) {
        if (StringUtils2.empty(list1) || StringUtils2.empty(list2))
            return null;

        List<T> result = new ArrayList<>();
        // Two-index merge: on a smaller item only that index moves, and on equal items the value
        // is recorded and both move. For example, [1,2,2,3] and [2,2,4]: 1<2 skips 1, 2=2 adds 2,
        // 2=2 is already present, 3<4 ends list1, giving [2]. Input that is not sorted yields an
        // incomplete result.
        for (int l1 = 0, l2 = 0; l1 < list1.size() && l2 < list2.size(); ) {
            T t1 = list1.get(l1);
            T t2 = list2.get(l2);
            if (t1.compareTo(t2) < 0) {
                //item1 : 2
                //item2 : 3
                l1++;
            } else if (t1.compareTo(t2) > 0) {
                //item1 : 4
                //item2 : 3
                l2 ++;
            } else {
                //item1 : 3
                //item2 : 3
                if (!result.contains(t1)) {
                    // Equal runs present in both lists meet several times, and the contains check
                    // keeps the value once.
                    result.add(t1);
                }
                l1++;
                l2++;
            }
        }
        return result;
    }
}
