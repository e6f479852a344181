/*
 * Item click callback; both onClick overloads, with or without position, do nothing.
 */
package com.heytap.mid_kit.common.adapter;

import android.view.View;

public class ItemClickListener<T> {
    public void onClick(View view, T info, int position) {}

    public void onClick(View view, T info) {}
}
