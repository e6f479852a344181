/*
 * Contract for a displayable web view: showing, closing, loading URLs, key handling, pausing and
 * resuming.
 */
package com.ixtavio.cmn.biz.webview.widget;

import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;

public interface WebWidget {
    void show();
    void close();
    void loadUrl(String url);
    WebKeyListener getKeyListener();

    void pause();
    void resume();
}
