/*
 * A base list adapter that calls onCreateView only when no reusable row arrives. It attaches a
 * ViewHolder as the row's tag and calls onBindView for every position. The holder caches the
 * results of findViewById by id, so subclasses fetch child views with get(id) while binding.
 */
package com.yy.mobile.ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that builds each row once (onCreateView) and binds it on every show
 * (onBindView); the row's holder keeps the child views already looked up.
 */
public abstract class ViewHolderAdapterCompat extends BaseAdapter {

    public abstract View onCreateView(ViewGroup parent, int position);

    public abstract void onBindView(ViewHolder holder, int position);

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that lacks this adapter's holder tag is not reused, and a new row is
        // built instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = onCreateView(parent, position);
            // The holder records the view type of the position that built the row.
            holder = new ViewHolder(convertView, getItemViewType(position));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindView(holder, position);
        return convertView;
    }

    public class ViewHolder {

        private final View itemView;
        private final int viewType;
        /**
         * Child views keyed by view id, filled lazily by get.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView, int viewType) {
            this.itemView = itemView;
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }

        public View get(int id) {
            View view = views.get(id);
            // A miss, including an id the row does not contain, calls findViewById. A null result
            // is stored, but SparseArray.get returns null for it too, so the lookup runs again on
            // the next call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
