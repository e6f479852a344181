/*
 * Intersects two lists by sorting each in place and walking them together in merge style,
 * collecting the elements of the first list that compare equal, under a PairComparator, to an
 * element of the second.
 */
package com.heytap.yoli.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 给定两个可以进行排序的List，抽取相同的数据。
 */
public class SortedListIntersector {

    /**
     * 排序后求交集，交集的依据由{@link PairComparator}提供。
     *
     * @param objs0 List1,将要取得交集的第一个List
     * @param defComparator2 List1,将要排序的comparator
     * @param objs1 List2,将要取得交集的第二个List
     * @param defComparator1 List2,将要排序的comparator
     * @param compare 交集的依据，比较两个值的大小。
     * @return 交集的对象的数据。
     */
    public static <T, H> List<T> intersectSorted(
            List<T> objs0, Comparator defComparator2, List<H> objs1, Comparator defComparator1,
            PairComparator<T, H> compare) {
        // Both lists are reordered in place, so callers see them sorted afterwards; each
        // Comparator must order its list the same way compare does, or matches are missed.
        Collections.sort(objs0, defComparator2);
        Collections.sort(objs1, defComparator1);

        int adapterItems0 = objs0.size();
        int adapterItems1 = objs1.size();
        List<T> objsOut = new ArrayList<>();
        for (int i0 = 0, i1 = 0; i0 < adapterItems0 && i1 < adapterItems1; ) {
            T obj0 = objs0.get(i0);
            H obj1 = objs1.get(i1);

            // A negative result advances only the first list, a positive one only the second, and
            // a match advances both, so duplicates pair off one to one: [1,1,2] against [1,3]
            // gives [1].
            int ret = compare.compare(obj0, obj1);
            if (ret <= 0) {
                if (ret == 0) {
                    objsOut.add(objs0.get(i0));
                }
                ++i0;
            }
            if (ret >= 0) {
                ++i1;
            }
        }
        return objsOut;
    }
}
