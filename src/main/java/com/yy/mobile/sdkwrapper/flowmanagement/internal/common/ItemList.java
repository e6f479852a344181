/*
 * Base for subclasses that keep an insertion-ordered list without duplicates: add skips an item
 * already present by equals, remove drops the first match, and getList returns the backing list
 * itself.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.common;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemList<T> {

    private List<T> mList;

    public ItemList() {
        mList = new ArrayList<>();
    }

    protected void add(T item) {
        if (mList.contains(item)) {
            return;
        }

        mList.add(item);
    }

    protected void remove(T item) {
        mList.remove(item);
    }

    protected List<T> getList() {
        return mList;
    }
}
