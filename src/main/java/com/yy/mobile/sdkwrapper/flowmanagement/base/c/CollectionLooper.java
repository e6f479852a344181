/*
 * Walks a collection and hands each non-null element to a Callback2. Nothing happens when
 * StringUtils2.empty reports the collection empty or when the callback is null.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

import androidx.annotation.NonNull;

import com.yy.mobile.util.StringUtils2;

import java.util.Collection;

public class CollectionLooper<E> {
    public void loop(final Collection<E> collection, final Callback2<E> callback) {
        if (!StringUtils2.empty(collection) && callback != null)
            for (E e : collection) {
                // Null elements are skipped, so onCallback always gets a non-null argument.
                if (e != null)
                    callback.onCallback(e);
            }
    }

    public interface Callback2<T> {
        void onCallback(@NonNull T e);
    }
}
