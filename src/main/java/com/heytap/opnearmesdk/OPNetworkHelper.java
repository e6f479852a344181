/*
 * Fetches account information for a user token by posting a signed request and relaying its
 * progress to an AccountNameTask callback. requestTask reads the export flag and device check,
 * builds an AccountNameParam whose constructor stamps and signs it, and wraps the caller's
 * callback in a UCRequestCallBack. UCDispatcherManager then posts the body to the URL chosen by
 * getUrl, and the wrapper turns the raw response bytes into a JSONObject response before handing
 * it back.
 */
package com.heytap.opnearmesdk;

import android.content.Context;

import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.http.UCBaseRequest;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.heytap.usercenter.accountsdk.utils.UCHeyTapAccountProvider;
import com.platform.usercenter.annotation.Keep;
import com.platform.usercenter.annotation.NoSign;
import com.platform.usercenter.app.UCRuntimeEnvironment;
import com.platform.usercenter.common.util.UCDeviceInfoUtil;
import com.platform.usercenter.common.util.UCSignHelper;
import com.platform.usercenter.tools.UCUtils;

import org.json.JSONObject;

/**
 * @Description 拉取opaccount信息
 */
class OPNetworkHelper {

    static void requestTask(Context context, int type, String userToken,
                            final AccountNameTask.onReqAccountCallback callback) {
        final boolean isExp = UCRuntimeEnvironment.sIsExp;
        final boolean isRealme = UCDeviceInfoUtil.isOrange();
        AccountNameParam accountParam = new AccountNameParam(
                userToken, isRealme, isExp);

        // Each stage forwards to the caller's callback only when it is non-null, so a null
        // callback still sends the request but discards the result.
        UCRequestCallBack callBack = new UCRequestCallBack<UCCommonResponse<JSONObject>>() {
            @Override
            public void onReqStart() {
                if (callback != null) {
                    callback.onReqStart();
                }
            }

            @Override
            public UCCommonResponse<JSONObject> onReqLoading(byte[] buffer) {
                if (callback != null) {
                    callback.onReqLoading();
                }
                // parserData returns the JSON unchanged, so the response's data is the server's
                // JSONObject as parsed from the raw buffer; this parsing runs after the caller is
                // told loading began.
                return new UCCommonResponse<JSONObject>() {
                    @Override
                    public JSONObject parserData(JSONObject jsonObject) {
                        return jsonObject;
                    }
                }.parseNetworkResponse(buffer);
            }

            @Override
            public void onReqFinish(UCCommonResponse<JSONObject> response) {
                if (callback != null) {
                    callback.onReqFinish(response);
                }
            }
        };

        UCDispatcherManager.getInstance().post(
                context,
                accountParam.getUrl(),
                accountParam.getRequestBody(), callBack);
    }

    @Keep
    private static class AccountNameParam extends UCBaseRequest {

        private String userToken;

        @NoSign
        private boolean isExp;

        @NoSign
        private boolean isRealme;

        private long timestamp;

        @NoSign
        public String sign;

        /**
         * The field order matters: userToken, the flags and timestamp are all set before sign is
         * computed, so the signature covers their final values; sign is the MD5 hex of what
         * UCSignHelper.signWithAnnotation produces for this object.
         */
        private AccountNameParam(String userToken, boolean isRealme, boolean isExp) {
            super();
            this.userToken = userToken;
            this.isExp = isExp;
            this.isRealme = isRealme;
            timestamp = System.currentTimeMillis();
            sign = UCUtils.md5Hex(UCSignHelper.signWithAnnotation(this));
        }

        /**
         * Any non-release environment uses the test URL whatever the flags say. In release,
         * isRealme wins over isExp, so isRealme true with isExp true gives the realme host URL.
         */
        @Override
        public String getUrl() {
            if (AccountSDKConfig.sEnv != AccountSDKConfig.ENV.ENV_RELEASE) {
                return UCHeyTapAccountProvider.getProviderTestUrlXor8();
            } else if (isRealme) {
                return UCHeyTapAccountProvider.getProviderRealmeHostUrlXor8();
            } else {
                return isExp ? UCHeyTapAccountProvider.getProviderExpReleaseUrlXor8() : UCHeyTapAccountProvider.getProviderReleaseUrlXor8();
            }
        }
    }
}
