package com.yy.mobile.ui.webactivity.webviewbussiness;

import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.widget.dialog.PopupDialogButton;

import java.util.List;

/**
 * A web view delegate that also drives its host screen: the back button, dialogs drawn by the
 * host, leaving the screen and opening other screens. JS methods use it when the page's delegate
 * is one, and otherwise fall back to the page's activity.
 */
public interface UIDelegateEx extends WebViewDelegate {

    void showBackBtn();

    void hideBackBtn();

    void finishActivity();

    void toJSSupportedWebView(String url);

    /**
     * Opens the installed app with this package name.
     */
    void startActivity(String packageName);

    void showCommonPopupDialog(String title, List<PopupDialogButton> buttons, boolean isCancelable,
                               boolean canceledOnTouchOutside);

    void showAlertDialog(String title, String message, String positiveButton, String negativeButton,
                         DialogButtonListener listener);

    void showAlertDialog(String title, String message, String positiveButton, String middleButton,
                         String negativeButton, DialogButtonListener listener);
}
