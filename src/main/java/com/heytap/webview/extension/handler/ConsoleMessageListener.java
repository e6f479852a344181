package com.heytap.webview.extension.handler;

import android.webkit.ConsoleMessage;

/**
 * Receives each message that page JavaScript writes to the console.
 */
public interface ConsoleMessageListener {

    /**
     * JavaScript console 发出的消息回调
     *
     * @param consoleMessage JavaScript console 发出的消息 {@link ConsoleMessage}
     */
    void onConsoleMessage(ConsoleMessage consoleMessage);
}
