package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 跳转小米web页面方法
 */
public class MiWebUriMethod {

    /**
     * The Disposable from subscribe is dropped, which is why CheckResult is suppressed. The
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @JsMethod(methodName = "MiWebUri", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM)
                                 String baseUri,
                         @Param(type = ParamType.CONTEXT) final Context context,
                         @Param(type = ParamType.JS_CALLBACK)
                                 IApiModule.ApiCallback callback) {
        // With a null context no token is requested and nothing is opened.
        if (context != null) {
            Single<String> unionTokenObservable = LoginUtil.getUnionToken()
                    .map(new Function<UnionLoginToken, String>() {
                        @Override
                        public String apply(UnionLoginToken unionLoginToken) throws Exception {
                            return unionLoginToken.getAccessToken();
                        }
                    });

            // The token is fetched on an io thread, and the intent is started on the main thread.
            unionTokenObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    MLog.info("MiToken", "token received, empty = " + StringUtils.isEmpty(s));
                    final StringBuilder buf = new StringBuilder();
                    buf.append(baseUri);
                    if (!StringUtils.isEmpty(s) && buf.toString().startsWith("walilive://openurl/newwindow")
                            && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                        buf.append("&sid=");
                        buf.append(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                        buf.append("&ssid=");
                        buf.append(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
                        buf.append("&token=");
                        buf.append(s);
                        buf.append("&uuid=");
                        buf.append(LoginUtil.getUid());
                    }
                    // When any condition fails, baseUri is opened unchanged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buf.toString()));
                    context.startActivity(intent);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure nothing is opened, not even baseUri. The error is only logged.
                    MLog.error("MiToken", "get token failed: " + throwable);
                }
            });

        }

        return JsonParser.toJson("");
    }
}
