package com.yy.mobile.util.diff;

import java.util.List;

/**
 * What changed from one list to the next: the entries only the new list has, and the entries
 * only the old list had. Both lists are fresh and mutable.
 */
public class DiffResult<T> {

    public final List<T> added;

    public final List<T> removed;

    public DiffResult(List<T> added, List<T> removed) {
        this.added = added;
        this.removed = removed;
    }
}
