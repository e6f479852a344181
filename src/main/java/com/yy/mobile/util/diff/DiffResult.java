package com.yy.mobile.util.diff;

import java.util.List;

/**
 * What changed from an old list to a new one: the items only in the new list (added) and the items
 * only in the old one (removed). Both lists are the diff's own and may be edited.
 */
public class DiffResult<T> {

    public final List<T> added;
    public final List<T> removed;

    public DiffResult(List<T> added, List<T> removed) {
        this.added = added;
        this.removed = removed;
    }
}
