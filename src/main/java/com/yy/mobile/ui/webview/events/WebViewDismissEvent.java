package com.yy.mobile.ui.webview.events;

/**
 * Posted when a web popup is dismissed, however it is closed.
 */
public class WebViewDismissEvent {
}
