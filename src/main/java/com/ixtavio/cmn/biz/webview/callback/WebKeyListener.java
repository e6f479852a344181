/*
 * Receives a key code with its key event and returns a boolean result.
 */
package com.ixtavio.cmn.biz.webview.callback;

import android.view.KeyEvent;

public interface WebKeyListener {
    boolean onKey(int keyCode, KeyEvent event);
}
