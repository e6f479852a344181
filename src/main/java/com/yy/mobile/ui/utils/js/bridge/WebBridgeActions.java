/*
 * Actions the page can ask the host to perform: closing the web activity, going to login or the
 * main screen, opening a browser, showing a dialog and handling navigation URIs. Each returns a
 * boolean, and handleNavRestUrl may throw RestAPINotSupportException.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogButtonListener;

public interface WebBridgeActions {

    public boolean finishWebActivity();
    public boolean toLogin(boolean isFromBanner, boolean isClearTask);
    public boolean toMainActivity();
    public boolean gotoBrowser(String url);
    public boolean handleNavRestUrl(String uri) throws RestAPINotSupportException;
    public boolean showAlertDialog(String title, String message, String okText, String cancelText, DialogButtonListener listener);
}
