/*
 * Builds both halves of a DiffResult with contains checks, which ignore order and counts: old [a,
 * a, b] against new [a] gives added [] and removed [b], while new [c, c] against an empty old list
 * gives added [c, c].
 */
package com.yy.mobile.util.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two lists by equals; a null list counts as empty.
 */
public final class ListDiffer {

    private ListDiffer() {
    }

    public static <T> DiffResult<T> eval(List<T> oldList, List<T> newList) {
        List<T> added = new ArrayList<>();
        List<T> removed = new ArrayList<>();
        if (newList != null) {
            for (T item : newList) {
                // A null old list makes every item of the new list count as added.
                if (oldList == null || !oldList.contains(item)) {
                    added.add(item);
                }
            }
        }
        if (oldList != null) {
            for (T item : oldList) {
                if (newList == null || !newList.contains(item)) {
                    removed.add(item);
                }
            }
        }
        return new DiffResult<>(added, removed);
    }
}
