/*
 * Fetches the union login access token asynchronously and passes it to the page's callback as a
 * quoted JSON string. The bridge call returns the JSON of an empty string at once, so the token
 * reaches the page only through the callback. The token is fetched on the io scheduler and
 * delivered on the Android main thread.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.annotation.SuppressLint;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取小米token
 */
public class MiTokenMethod {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, so the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @JsMethod(methodName = "mitoken", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK)
                                 IApiModule.ApiCallback callback) {
        // The map step keeps only the access token string from the UnionLoginToken.
        Single<String> unionTokenObservable = LoginUtil.getUnionToken()
                .map(new Function<UnionLoginToken, String>() {
                    @Override
                    public String apply(UnionLoginToken unionLoginToken) throws Exception {
                        return unionLoginToken.getAccessToken();
                    }
                });

        // The request runs on an io thread, and the callback is invoked on the main thread.
        unionTokenObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                MLog.info("MiToken", "token received, empty = " + StringUtils.isEmpty(s));
                // An empty token is logged but not delivered, so the page gets no callback at all.
                if (!StringUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(s) + "'");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request is only logged, and the callback is not invoked.
                MLog.info("MiToken", "token request failed: " + throwable);
            }
        });

        // This return happens before the token arrives.
        return JsonParser.toJson("");
    }
}
