package com.heytap.longvideo.common.webbrowse.utils;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.heytap.longvideo.common.utils.LogUtils;

/**
 * Long video's web pages' chrome client: the page's console goes to the log.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private static final String TAG = "WebConsole";

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.d(TAG, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        return true;
    }
}
