/*
 * Callback fired once a closing action has finished.
 */
package com.heytap.yoli.detail.ui;

public interface OnCloseEndListener {
    void onCloseEnd();
}
