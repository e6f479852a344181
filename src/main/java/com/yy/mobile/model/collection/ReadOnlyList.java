/*
 * List that cannot be changed through its own methods: index-based reads forward to an
 * unmodifiable view, and index-based mutators throw UnsupportedOperationException, like the
 * inherited ones.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyList<E> extends ReadOnlyCollectionBase<E> implements List<E> {

    private final List<E> delegate;

    public ReadOnlyList(@NonNull List<E> list) {
        this(list, false);
    }

    /**
     * By default the input is copied first, so later changes to the caller's list do not show
     * through; passing true wraps the caller's list as it is. Example: for list [a, b], new
     * ReadOnlyList(list) still reports size 2 after list.add(c), while new ReadOnlyList(list,
     * true) then reports size 3.
     */
    public ReadOnlyList(@NonNull List<E> list, boolean immutableInternal) {
        if (!immutableInternal) {
            list = new ArrayList<>(list);
        }

        delegate = Collections.unmodifiableList(list);
    }

    @Override
    @NonNull
    protected Collection<E> getDelegate() {
        return delegate;
    }

    @Override
    @Deprecated
    public void add(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public boolean addAll(int i, @NonNull Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E get(int x) {
        return delegate.get(x);
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator(int i) {
        return delegate.listIterator(i);
    }

    @Override
    @Deprecated
    public E remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public E set(int index, E e) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public List<E> subList(int x, int y) {
        // Sublists and list iterators come from the unmodifiable view, so writes through them also
        // throw.
        return delegate.subList(x, y);
    }
}
