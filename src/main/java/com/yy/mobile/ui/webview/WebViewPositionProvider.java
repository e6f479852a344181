/*
 * Supplies the center-left point of a web view for a given mode string.
 */
package com.yy.mobile.ui.webview;

import android.graphics.Point;

public interface WebViewPositionProvider {
    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
    Point getWebViewCenterLeftPosition(String mode);
}
