/*
 * Fetches the credits-history web page URL for a caller. When the response succeeds and carries a
 * non-empty URL, the code calls setKeyLastGetCreditHistoryUrlTime, stores the URL through
 * SPreferenceCommonHelper, then reports code 10000 with the URL. Any other outcome is reported as
 * a failure to the callback, if one was given.
 */
package com.privevik;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.uccreditlib.CreditCallback;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.SPreferenceCommonHelper;
import com.heytap.uccreditlib.parser.GetH5BuzUrlProtocol;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.common.lib.utils.Utilities;

import java.io.UnsupportedEncodingException;

public final class HistoryUrlCallback implements UCRequestCallBack {

    public final Context context;
    public final CreditCallback callback;

    public HistoryUrlCallback(Context context, CreditCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onReqStart() {

    }

    @Override
    public void onReqFinish(Object response) {
        UCCommonResponse o = (UCCommonResponse) response;
        // Success needs a non-null response, isSuccess and a non-empty requestUrl, and data is
        // cast to GetH5UrlResult before the URL is read.
        if (o != null && o.isSuccess() && !TextUtils.isEmpty(((GetH5BuzUrlProtocol.GetH5UrlResult) o.data).requestUrl)) {
            final String url = ((GetH5BuzUrlProtocol.GetH5UrlResult) o.data).requestUrl;
            // Both preference writes happen even when no callback was supplied.
            SPreferenceCommonHelper.setKeyLastGetCreditHistoryUrlTime(context);
            SPreferenceCommonHelper.setKeyCreditHistoryUrl(context, url);

            if (callback != null) {
                callback.onSuccess(10000, url);
            }
        } else if (callback != null) {
            // The defaults, code -1 and the connection-failed string, cover a null response or one
            // with no error object. When an error object exists, its code is parsed with
            // Utilities.getInt and its message replaces the default, even if that message is null.
            int code = -1;
            String message = context.getString(R.string.dialog_net_error_conncet_failed);
            if (o != null && o.error != null) {
                code = Utilities.getInt(o.error.code);
                message = o.error.message;
            }
            callback.onFailed(code, message);
        }
    }

    @Override
    public Object onReqLoading(byte[] bytes) {
        try {
            return GetH5BuzUrlProtocol.GetH5UrlResult.fromJson(new String(bytes, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
