// Stand-in for the WeChat open SDK (old com.tencent.mm.sdk package). No WeChat client is reached:
// the API checks whether the WeChat app is installed, and a request is sent only by starting
// that app, so without it every request fails. Answers come back through handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here, unlike the real SDK, which uses it to check the installed
     * WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private Context context;
        private String appId;
        private boolean registered;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (context == null || !isWXAppInstalled()) {
                return false;
            }
            this.appId = appId;
            registered = true;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            if (context == null) {
                return false;
            }
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (context == null || !registered || req == null || !isWXAppInstalled()) {
                return false;
            }
            // Only WeChat's start screen opens, with the app id and transaction: the request's
            // message and scene are dropped, whereas the real SDK passes them to WeChat.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (launch == null) {
                return false;
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launch.putExtra("_wxapi_appid", appId);
            launch.putExtra(EXTRA_TRANSACTION, req.transaction);
            context.startActivity(launch);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            // Every answer becomes a bare BaseResp, never the command's own response type, and
            // onReq is never called, unlike the real SDK.
            BaseResp resp = new BaseResp() {
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
            context = null;
            registered = false;
        }
    }
}
