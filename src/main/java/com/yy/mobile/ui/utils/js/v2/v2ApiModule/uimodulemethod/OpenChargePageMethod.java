package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.meipai.api.YY2MPRechargeAction;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.UriProvider;

/**
 * Opens the recharge entry for logged-in users and returns "1", or "0" if the wallet page needs an
 * Activity and the context is not one. Without a login it does nothing
 * and returns "0". The JS callback is never invoked.
 */
public class OpenChargePageMethod {
    @JsMethod(methodName = "openChargePage", module = "ui")
    public String invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!LoginUtil.isLogined()) {
            return "0";
        }
        // A flag of 0, also the default when unset, shows the recharge dialog. Any other value
        // opens the wallet web page.
        int useFlagShowDiamond = CommonPref.getInstance().getInt("isShowDiamondAndroid",0);
        if (useFlagShowDiamond == 0) {
            RepluginBridge.INSTANCE.getApi(YY2MPRechargeAction.class).showRechargeDialog(context);
        } else {
            // On this path the page opens only when the cross-process context is an Activity.
            if (!(context instanceof Activity)) {
                return "0";
            }
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) context,
                    UriProvider.WalletListUrl);
        }
        return "1";
    }

}
