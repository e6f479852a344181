/*
 * Exposes three JavaScript methods in the ui module that report channel data to web pages.
 * channeltype and channelid build their answer synchronously, pass it to the optional JS callback
 * and also return it. channeltoken instead returns an empty placeholder at once and later delivers
 * the token, or the same placeholder on failure, through the consumer it subscribes. channeltype,
 * channelid and the token success path wrap the JSON text in single quotes before handing it on.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.baseapi.common.RevenueInfo
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

class PlatformWebInterface {
    @JsMethod(methodName = "channeltype", module = "ui")
    fun channeltype(@Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback?): String {
        MLog.info(TAG, "--channeltype--")
        // srcType is read from whatever RevenueInfo implementation ServiceLocator resolves, then
        // JSON-encoded and quoted on the next line.
        val srcType = ServiceLocator.of(RevenueInfo::class.java).srcType
        val info = "'" + JsonParser.toJson(srcType) + "'"
        // The callback is optional; the same string is returned in either case, so a caller that
        // ignores callbacks still gets the value.
        if (callback != null) {
            callback.invokeCallback(info);
        }
        return info
    }

    @JsMethod(methodName = "channelid", module = "ui")
    fun channelid(@Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback?): String {
        var unionOpenId = LoginUtil.getUnionOpenId()
        // A null union open id is replaced by an empty string, so the log line and the JSON
        // encoding never receive null.
        if (unionOpenId == null) {
            unionOpenId = ""
        }
        MLog.info(TAG, String.format("channelid = %s", unionOpenId))
        val info = "'" + JsonParser.toJson(unionOpenId) + "'"
        if (callback != null) {
            callback.invokeCallback(info);
        }
        return info
    }

    @JsMethod(methodName = "channeltoken", module = "ui")
    fun channeltoken(@Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback?): String {
        // The token is delivered asynchronously through the callback
        LoginUtil.getUnionToken().subscribe(TokenSuccessConsumer(callback), TokenErrorConsumer(callback))
        // This return value is only the JSON of an empty quoted string; the real token arrives
        // later through TokenSuccessConsumer, or the same empty value arrives through
        // TokenErrorConsumer on failure.
        val info = JsonParser.toJson("''")
        return info
    }

    companion object {
        const val TAG = "PlatformWebInterface"
    }

    /**
     * On failure the throwable is dropped and the callback receives the same placeholder that
     * channeltoken returned, so the page still gets an answer.
     */
    private class TokenErrorConsumer(private val callback: IApiModule.ApiCallback?) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            val info = JsonParser.toJson("''")
            if (callback != null) {
                callback.invokeCallback(info)
            }
        }

    }

    /**
     * On success, logs only that a token arrived, without its value, then passes the access token
     * to the callback, if one was given, as JSON wrapped in single quotes.
     */
    private class TokenSuccessConsumer(private val callback: IApiModule.ApiCallback?) : Consumer<UnionLoginToken> {
        override fun accept(oauthToken: UnionLoginToken) {
            MLog.info(TAG, "channeltoken received")
            val info = "'" + JsonParser.toJson(oauthToken.accessToken) + "'"
            if (callback != null) {
                callback.invokeCallback(info)
            }
        }
    }
}
