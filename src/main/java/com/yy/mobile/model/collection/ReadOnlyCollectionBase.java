/*
 * Base for read-only collections. Every query forwards to the collection returned by getDelegate,
 * and each mutator throws UnsupportedOperationException. All of these methods are final, so a
 * subclass only supplies the delegate and cannot turn writes back on through them. equals and
 * hashCode also follow the delegate.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;

abstract class ReadOnlyCollectionBase<E> implements Collection<E> {

    @Override
    @Deprecated
    public final boolean add(E e) {
        // The mutators are marked deprecated, so callers get a compile-time warning as well as the
        // runtime exception.
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(@NonNull Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object o) {
        return getDelegate().contains(o);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> elements) {
        return getDelegate().containsAll(elements);
    }

    @Override
    public final boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    @NonNull
    @Override
    public final Iterator<E> iterator() {
        // The iterator comes straight from the delegate, so whether its remove works depends on
        // getDelegate. ReadOnlyList and ReadOnlySet return unmodifiable views, whose iterators
        // reject removal.
        return getDelegate().iterator();
    }

    @Override
    @Deprecated
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(@NonNull Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(@NonNull Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return getDelegate().size();
    }

    @NonNull
    @Override
    public final Object[] toArray() {
        return getDelegate().toArray();
    }

    @NonNull
    @Override
    public final <T> T[] toArray(@NonNull T[] a) {
        return getDelegate().toArray(a);
    }

    @NonNull
    protected abstract Collection<E> getDelegate();

    @Override
    public boolean equals(Object o) {
        // Checks identity first, then uses the delegate's own equals, so a wrapped list equals any
        // List with the same elements in the same order.
        return o == this || getDelegate().equals(o);
    }

    @Override
    public int hashCode() {
        return getDelegate().hashCode();
    }
}
