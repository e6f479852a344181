/*
 * Checks page titles for error markers on systems below API 23, stopping the load and showing the
 * activity's error view when one is found.
 */
package com.privevik;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.heytap.uccreditlib.internal.BaseWebActivity;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class ErrorTitleChromeClient extends WebChromeClient {

    public final BaseWebActivity activity;

    public ErrorTitleChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    //低于 M 的系统没有 onReceivedHttpError，所以从标题去检查错误页
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // 23 is Build.VERSION_CODES.M; from M on, onReceivedHttpError in the WebViewClient handles
        // this instead.
        if (Build.VERSION.SDK_INT < 23) {
            UCLogUtil.i("title is -> " + title);
            // Matching is a case-sensitive substring test: "404 Not Found" triggers it, "Error"
            // alone does not.
            if (!TextUtils.isEmpty(title)
                    && (title.contains("404") || title.contains("500") || title.contains("error"))) {
                BaseWebActivity.getWebView(activity).stopLoading();
                BaseWebActivity.showError(activity);
            }
        }
    }
}
