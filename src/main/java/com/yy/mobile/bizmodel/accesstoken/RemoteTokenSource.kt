/*
 * Exchanges a refresh token for a new access token over HTTP. fetchToken wraps one HttpManager
 * string query in a Single, sends refresh_token and app_id, and turns the JSON reply into a
 * TokenInfo that keeps the caller's openId. The host depends on testEnv, while the app id comes
 * from the provider on every request. Failures of type RequestError resubscribe the Single through
 * RetryPolicy, which sends the request again.
 */
package com.yy.mobile.bizmodel.accesstoken

import com.yy.mobile.http.BasicRequestParams
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import io.reactivex.Single
import io.reactivex.functions.BiPredicate
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

internal class RemoteTokenSource(
        private val testEnv: Boolean,
        private val appIdProvider: () -> String,
        private val logger: Logger
) {
    fun fetchToken(token: TokenInfo): Single<TokenInfo> =
            Single.create<TokenInfo> { emitter ->
                logger.info("send remote request")

                // Built inside create, so each retry reads the app id afresh.
                val params = BasicRequestParams().apply {
                    put("refresh_token", token.refreshToken)
                    put("app_id", appId)
                }
                HttpManager.instance().submitStringQueryRequest(
                        url, params,
                        ResponseListener<String> { response ->
                            logger.debug("remote refresh response = $response")
                            logger.info("remote refresh success")
                            try {
                                val json = JSONObject(response)
                                val code = json.getInt("code")
                                val message = json.optString("message")
                                // A reply such as {"code":2,"message":"bad"} gives IOException
                                // "refreshToken error(code:2, message:bad)", which RetryPolicy
                                // does not retry.
                                if (code != 0) {
                                    val errMsg = "refreshToken error(code:$code, message:$message)"
                                    emitter.onError(IOException(errMsg))
                                } else {
                                    var data = json.getJSONObject("data")
                                    val accessToken = data.getString("access_token")
                                    // refresh_token and expires_in are optional, becoming "" and 0
                                    // when absent; a missing access_token or data throws
                                    // JSONException.
                                    val refreshToken = data.optString("refresh_token")
                                    val expireTime = data.optLong("expires_in")
                                    emitter.onSuccess(TokenInfo(token.openId, accessToken, refreshToken, expireTime))
                                }
                            } catch (e: JSONException) {
                                // Malformed JSON ends the Single with that exception and is not
                                // retried.
                                emitter.onError(e)
                            }
                        },
                        ErrorListener { error ->
                            logger.error("remote refresh error = $error")
                            emitter.onError(error)
                        }
                )
            }.retry(RetryPolicy.RETRY_ON_REQUEST_ERROR)

    private val url: String
        get() {
            val baseURL = if (!testEnv) {
                "https://oauth2-api.example" // 线上环境
            } else {
                "http://oauth2-qa.example" // 测试环境
            }
            // With testEnv false this yields the https host followed by /oauth2/refreshtoken.
            return baseURL + refreshToken
        }

    private val refreshToken: String
        get() = "/oauth2/refreshtoken"

    private val appId: String
        get() = appIdProvider.invoke()

    private class RetryPolicy : BiPredicate<Int, Throwable> {
        companion object {
            val RETRY_ON_REQUEST_ERROR: RetryPolicy = RetryPolicy()
        }

        // RxJava passes a retry count starting at 1, so counts 1 and 2 pass: at most three
        // requests in all.
        override fun test(retryCount: Int, error: Throwable): Boolean = retryCount < 3 && error is RequestError
    }
}
