/*
 * JavaScript callbacks for the credits market page, each acting on the market activity. They copy
 * text and show a confirmation toast, record a status code in the static
 * CreditActivity.statusCode, and start login through the account agent.
 */
package com.privevik;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.helper.CreditsHelper;
import com.heytap.uccreditlib.internal.CreditActivity;
import com.heytap.uccreditlib.internal.UserCreditsMarketActivity;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class MarketJsBridge implements CreditActivity.JsCallback {

    public final UserCreditsMarketActivity activity;

    public MarketJsBridge(UserCreditsMarketActivity activity) {
        this.activity = activity;
    }

    /**
     * 复制文本
     */
    public void copyText(WebView webView, String text) {
        // Null or empty text is ignored, and no toast appears.
        if (!TextUtils.isEmpty(text)) {
            activity.copyToClipboard(text);
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析失败时忽略
     */
    public void setStatusCode(WebView webView, String code) {
        try {
            // Integer.valueOf throws on null or non-numeric input, which leaves the previous
            // statusCode unchanged; for example "404" stores 404, while "abc" stores nothing.
            CreditActivity.statusCode = Integer.valueOf(code);
        } catch (Exception e) {
        }
    }

    public void onLoginClick2(WebView webView, String companyName) {
        UCLogUtil.i("JS onLoginClick()");
        // Both values are stored on the activity before the account request starts, so the
        // activity's handler can read them when the reply comes back.
        UserCreditsMarketActivity.setLoginClicked(activity, true);
        UserCreditsMarketActivity.setCompanyName(activity, companyName);

        // With no stored token a fresh token is requested; with a stored token a re-sign-in is
        // requested instead. Both replies go to the activity's handler.
        String token = CreditsHelper.getToken(activity.getContext(), CreditConstants.APP_CODE);
        if (TextUtils.isEmpty(token)) {
            AccountAgent.reqToken(activity.getContext(), UserCreditsMarketActivity.getHandler(activity), CreditConstants.APP_CODE);
        } else {
            AccountAgent.reqReSignin(activity.getContext(), UserCreditsMarketActivity.getHandler(activity), CreditConstants.APP_CODE);
        }
    }
}
