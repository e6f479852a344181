/*
 * Gets a union access token for page script without blocking. The token Observable is mapped to
 * its string, subscribed on the io scheduler and observed on the Android main thread. The method
 * returns JSON for an empty string at once, so the token only ever reaches the page later, through
 * the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.annotation.SuppressLint;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.accesstoken.AccessTokenInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MiTokenModule {
    @JsMethod(methodName = "mitoken", module = "ui")
    @SuppressLint({"CheckResult"})
    public String mitoken(@Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback jsCallback) {
        // Reduces the AccessTokenInfo to just its token string before the thread hops.
        LoginUtil.getUnionToken().map(new Function<AccessTokenInfo, String>() {
            @Override
            public String apply(AccessTokenInfo accessTokenInfo) throws Exception {
                return accessTokenInfo.getAccessToken();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                // Only the token's length is logged, never its value.
                MLog.info("MiToken", "token length = " + (str == null ? 0 : str.length()));
                // A null or empty token, or a null callback, means no callback call at all, so in
                // that case the page gets no reply beyond the empty return value.
                if (!StringUtils.isEmpty(str) && jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser.toJson(str) + "'");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure to get the token is only logged, and the page is never told.
                MLog.info("MiToken", "get token error: " + throwable);
            }
        });
        return JsonParser.toJson("");
    }
}
