/*
 * Helpers that talk to the account SDK: check whether an intent action resolves to an activity,
 * read the account token, and fetch an H5 page URL from the server. The H5 fetch posts a request
 * through UCDispatcherManager with a callback. onReqLoading turns the raw UTF-8 body into a
 * GetH5UrlResult, and onReqFinish casts its argument to that type. On success, onReqFinish caches
 * the URL and fetch time in SPreferenceCommonHelper before calling CreditCallback.
 */
package com.heytap.uccreditlib.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.heytap.uccreditlib.CreditCallback;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.parser.GetH5BuzUrlProtocol;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.heytap.usercenter.accountsdk.http.UCAccountHostParam;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.common.lib.utils.Utilities;

import java.io.UnsupportedEncodingException;

public class CreditsHelper {

    /**
     * The string is used as an intent action, not a package. The result is true when at least one
     * activity on the device can handle that action.
     */
    public static boolean isIntentExisting(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(packageName);
        return intent.resolveActivity(packageManager) != null;
    }

    /**
     * 获取token
     *
     * @param context
     * @param username
     * @return the token, or "" when none is available
     */
    public static String getToken(Context context, String username) {
        // A null context returns "" without calling the SDK, so callers only need an emptiness
        // check, never a null check.
        if (context == null) {
            return "";
        }
        String string = AccountAgent.getToken(context, username);
        if (string == null) {
            return "";
        }
        return string;
    }


    /**
     * The outcome is reported only through creditCallback from onReqFinish. This method itself
     * returns before the response is handled.
     */
    public static void getH5Url(Context context, String username, String jumpPage, CreditCallback creditCallback) {
        UCAccountHostParam params = GetH5BuzUrlProtocol.GetH5BuzUrlParams.buildParams(username, jumpPage);
        UCRequestCallBack requestCallBack = new UCRequestCallBack() {
            @Override
            public void onReqStart() {

            }

            @Override
            public void onReqFinish(Object o) {
                GetH5BuzUrlProtocol.GetH5UrlResult result = (GetH5BuzUrlProtocol.GetH5UrlResult) o;
                // Success needs a parsed result, a true success flag and a non-empty requestUrl.
                // Anything else, including a parse failure that yields null, takes the failure
                // branch.
                if (result != null && result.getSuccess() && !TextUtils.isEmpty(result.getData().requestUrl)) {
                    String url = result.getData().requestUrl;
                    // The timestamp is written before the URL. Both writes commit, so the cache is
                    // updated before onSuccess runs.
                    SPreferenceCommonHelper.setKeyLastGetCreditHistoryUrlTime(context);
                    SPreferenceCommonHelper.setKeyCreditHistoryUrl(context, url);
                    if (creditCallback != null) {
                        creditCallback.onSuccess(CreditsNetErrorUtils.RESULT_OK, url);
                    }
                } else {
                    if (creditCallback != null) {
                        // Without an error body the callback gets -1 and the localized
                        // connection-failed message. With one, the server's code is converted by
                        // Utilities.getInt and its message is passed on.
                        int errorCode = -1;
                        String errorMessage = context.getString(R.string.dialog_net_error_conncet_failed);;
                        if(result != null && result.getErrorResp() != null){
                            errorCode = Utilities.getInt(result.getErrorResp().code);
                            errorMessage = result.getErrorResp().message;
                        }
                        creditCallback.onFailed(errorCode, errorMessage);
                    }
                }
            }

            @Override
            public Object onReqLoading(byte[] bytes) {
                // If decoding throws, null is returned and onReqFinish reports failure. UTF-8 is a
                // charset every Java platform must support, though.
                GetH5BuzUrlProtocol.GetH5UrlResult result = null;
                try {
                    result = GetH5BuzUrlProtocol.GetH5UrlResult
                            .fromJson(new String(bytes, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return result;
            }
        };
        UCDispatcherManager.getInstance().post(context, params.getUrl(), params.getRequestBody(), requestCallBack);
    }

}
