/*
 * Callback that receives the tag string of a clicked item.
 */
package com.yy.mobile.ui.setting.widget;

public interface ItemClickListener {

    void onItemClick(String tag);
}
