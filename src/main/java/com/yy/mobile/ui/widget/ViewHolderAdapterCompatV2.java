package com.yy.mobile.ui.widget;

import java.util.List;

/**
 * A ViewHolderAdapterCompat over a list that the caller owns and changes, then calls
 * notifyDataSetChanged.
 */
public abstract class ViewHolderAdapterCompatV2<T> extends ViewHolderAdapterCompat {

    private final List<T> data;

    public ViewHolderAdapterCompatV2(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }
}
