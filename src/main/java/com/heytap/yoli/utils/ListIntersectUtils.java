/*
 * Returns the elements of the first list that have a match in the second, by sorting both lists in
 * place and walking them with two indexes while bc decides which side to advance.
 */
package com.heytap.yoli.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用于从两个无序的列表中，查找相同的元素
 *
 * T为第一个list的元素类型
 * H为第二个list的元素类型
 */
public class ListIntersectUtils {

    //双指针同时往前移动直到找到对应第二个数组中的元素
    public static <T,H> List<T> findSameElement(
        List<T> l,
        Comparator lc,
        List<H> r,
        Comparator rc,
        BiComparator<T, H> bc
    ) {
            // This reorders the caller's lists, and lc and rc must order the elements consistently
            // with bc, or the walk skips past real matches.
            Collections.sort(l,lc);
            Collections.sort(r,rc);
            int i = 0, j = 0, n = l.size(), m = r.size();
            List<T> ret = new ArrayList<>();
            while(i < n && j < m){
                int result = bc.compare(l.get(i),r.get(j));
                if (result > 0) {
                    j++;
                }else if(result < 0){
                    i++;
                }else {
                    // Each match consumes one element from each side, so duplicates pair
                    // one-to-one: [1,1,2] against [1,2] gives [1,2].
                    ret.add(l.get(i));
                    i++;
                    j++;
                }
            }
            return ret;
    }
}
