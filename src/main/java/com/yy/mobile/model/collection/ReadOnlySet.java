/*
 * Set version of ReadOnlyList; it inherits every read and mutator rule from
 * ReadOnlyCollectionBase.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReadOnlySet<E> extends ReadOnlyCollectionBase<E> implements Set<E> {

    private final Set<E> delegate;

    public ReadOnlySet(@NonNull Set<E> set) {
        this(set, false);
    }

    /**
     * Copies into a HashSet unless immutableInternal is true; with true, the caller's set is
     * wrapped and its later changes show through.
     */
    public ReadOnlySet(@NonNull Set<E> set, boolean immutableInternal) {
        if (!immutableInternal) {
            set = new HashSet<>(set);
        }

        delegate = Collections.unmodifiableSet(set);
    }

    @NonNull
    @Override
    protected Collection<E> getDelegate() {
        return delegate;
    }
}
