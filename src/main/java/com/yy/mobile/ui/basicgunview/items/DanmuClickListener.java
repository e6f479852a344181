/*
 * Callback that receives the TextItem a user taps among on-screen danmu.
 */
package com.yy.mobile.ui.basicgunview.items;

import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;

public interface DanmuClickListener {
    public void onItemClick(TextItem item);
}
