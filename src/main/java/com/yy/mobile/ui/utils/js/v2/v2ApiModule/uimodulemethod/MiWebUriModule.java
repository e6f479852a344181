/*
 * Opens a URI given by page script with an ACTION_VIEW intent, after first fetching the union
 * access token off the main thread. Back on the main thread, the URI may be extended with the
 * current channel's ids, the token and the uid before the activity starts. The method itself
 * returns JSON for an empty string at once and never uses the callback. With a null context
 * nothing is requested or started.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.accesstoken.AccessTokenInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MiWebUriModule {
    @JsMethod(methodName = "MiWebUri", module = "ui")
    @SuppressLint({"CheckResult"})
    public String miWebUri(@Param(type = ParamType.JSON_PARAM) final String str, @Param(type = ParamType.CONTEXT) final Context context, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        // The context is needed later in the subscriber to start the activity, so without it the
        // token is not even requested.
        if (context != null) {
            LoginUtil.getUnionToken().map(new Function<AccessTokenInfo, String>() {
                @Override
                public String apply(AccessTokenInfo accessTokenInfo) throws Exception {
                    return accessTokenInfo.getAccessToken();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String token) throws Exception {
                    MLog.info("MiToken", "token length = " + (token == null ? 0 : token.length()));
                    StringBuilder sb = new StringBuilder();
                    // The JSON_PARAM string is used as-is as the start of the URI. Later values
                    // are joined with "&", so they read as query parameters only if this string
                    // already holds a "?".
                    sb.append(str);
                    // Channel and login details are appended only to the partner app's new-window link, while in a channel
                    if (!StringUtils.isEmpty(token) && sb.toString().startsWith("walilive://openurl/newwindow")
                            && CoreManagerBase.getBaseChannelCore().getChannelState() == ChannelState.In_Channel) {
                        // For example, "…newwindow?u=x" with topSid 100, subSid 200, token "t" and
                        // uid 5 becomes "…newwindow?u=x&sid=100&ssid=200&token=t&uuid=5".
                        sb.append("&sid=");
                        sb.append(CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().topSid);
                        sb.append("&ssid=");
                        sb.append(CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().subSid);
                        sb.append("&token=");
                        sb.append(token);
                        sb.append("&uuid=");
                        sb.append(LoginUtil.getUid());
                    }
                    // The intent starts even when the token is empty or the prefix does not match,
                    // using the unchanged string. Only a token failure stops it.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MLog.info("MiToken", "getUnionToken failed: " + throwable);
                }
            });
        }
        return JsonParser.toJson("");
    }
}
