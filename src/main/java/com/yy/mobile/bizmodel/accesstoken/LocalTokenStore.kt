package com.yy.mobile.bizmodel.accesstoken

import android.content.Context
import com.yy.mobile.config.BasicConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * The token of one uid kept in the app's preferences (apart for the test environment), so that a
 * later start can go on with it.
 */
internal class LocalTokenStore(
    private val testEnv: Boolean,
    private val uid: Long,
    private val logger: TokenLogger
) {
    private val key: String
        get() = "token_$uid"

    private val prefs
        get() = BasicConfig.getInstance().appContext?.getSharedPreferences(
            if (testEnv) "union_login_token_test" else "union_login_token", Context.MODE_PRIVATE
        )

    /** The stored token, or null when there is none. */
    fun fetchToken(): TokenInfo? {
        val json = prefs?.getString(key, null) ?: return null
        return try {
            val obj = JSONObject(json)
            TokenInfo(
                obj.getString("openId"),
                obj.getString("accessToken"),
                obj.getString("refreshToken"),
                obj.getLong("expireTime"),
                obj.getLong("expireForElapsedRealTime")
            )
        } catch (e: JSONException) {
            logger.error("read local token failed: $e")
            null
        }
    }

    fun writeToken(token: TokenInfo) {
        val json = JSONObject()
            .put("openId", token.openId)
            .put("accessToken", token.accessToken)
            .put("refreshToken", token.refreshToken)
            .put("expireTime", token.expireTime)
            .put("expireForElapsedRealTime", token.expireForElapsedRealTime)
        prefs?.edit()?.putString(key, json.toString())?.apply()
        logger.secret("local token written for uid $uid: $token")
    }
}
