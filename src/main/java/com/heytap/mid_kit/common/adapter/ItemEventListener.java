/*
 * Base listener whose item callbacks do nothing; subclasses override the ones they handle.
 */
package com.heytap.mid_kit.common.adapter;

import android.view.View;

public class ItemEventListener<T> {
    public void onItemAction(View v, T t) {
    }

    public void onItemView(View v, T t, int position) {
    }
}
