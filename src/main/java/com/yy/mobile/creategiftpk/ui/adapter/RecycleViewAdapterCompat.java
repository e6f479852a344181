/*
 * Base adapter that inflates item views through onCreateView and wraps each one in a ViewHolder
 * whose get(id) caches findViewById results for that holder. Subclasses supply the view, the
 * binding, the count and getItem.
 */
package com.yy.mobile.creategiftpk.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecycleViewAdapterCompat<T> extends RecyclerView.Adapter<RecycleViewAdapterCompat.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cache is created on first use. The cast is unchecked, so asking for the wrong view
         * type fails with a ClassCastException at the caller. An id that is not found yields null
         * and is looked up again on the next call.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T get(int id) {

            if (views == null) {
                views = new SparseArray<>();
            }

            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }

            return (T) view;
        }

    }

    public abstract View onCreateView(ViewGroup parent, int viewType);

    /**
     * Final, so every holder passed to subclasses is this ViewHolder type.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateView(parent, viewType);
        return new ViewHolder(view);
    }

    @Override
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    @Override
    public abstract int getItemCount();

    public abstract T getItem(int position);

}
