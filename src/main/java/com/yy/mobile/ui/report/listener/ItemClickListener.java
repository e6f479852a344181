/*
 * Declares a no-argument callback that is fired when an item is clicked.
 */
package com.yy.mobile.ui.report.listener;

public interface ItemClickListener {
    void onItemClick();
}
