/*
 * Exposes one method a web page can call to show a notice dialog with the page's title, message
 * and button text, the notice background colour and a black dismiss button. Instances come only
 * from newJsInterface, which binds them to the Context used to build the dialog and read its
 * resources.
 */
package com.heytap.yoli.plugin.searchvideo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.yoli.plugin.searchvideo.R;

public class NoticeJsInterfaces {
    public static NoticeJsInterface newJsInterface(Context context) {
        return new NoticeJsInterface(context);
    }

    public static class NoticeJsInterface {
        private Context context;

        /**
         * 供页面 js 调用，弹出提示框。
         */
        @JavascriptInterface
        public void showNoticeDialog(String buttonTag, String itmetext, String buttonText) {
            // JavaScript calls arrive off the UI thread, so building and showing the dialog is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                AlertDialog noticehWeatherDialog = new AlertDialog.Builder(context)
                        .setTitle(buttonTag)
                        .setMessage(itmetext)
                        .setCustomBackgroundColor(context.getResources().getColor(R.color.search_video_search_notice_bg))
                        .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                        .create();
                noticehWeatherDialog.show();
                // The positive button is looked up after show(), from the dialog that is on
                // screen.
                Button button = noticehWeatherDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextColor(Color.BLACK);
            });
        }

        public String getJsName() {
            return "Notice";
        }

        private NoticeJsInterface(Context context) {
            this.context = context;
        }
    }
}
