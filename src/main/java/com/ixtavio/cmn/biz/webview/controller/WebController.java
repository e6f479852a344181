/*
 * Controls a web view: loading URLs, key handling, pausing, resuming and closing.
 */
package com.ixtavio.cmn.biz.webview.controller;

import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;

public interface WebController {
    void close();
    void loadUrl(String url);
    WebKeyListener getKeyListener();
    void pause();
    void resume();

}
