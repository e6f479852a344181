/*
 * Hands callers the config entries of a requested type from one cached config response,
 * synchronously on the caller's thread. getCommonConfig reads the cache only when its code is 0,
 * then invokes the callback once per matching entry, in list order; it sends no request itself.
 */
package com.yy.live.module.followguide

import com.yy.mobile.http.DefaultRetryPolicy
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.http.StringRequest
import com.yy.mobile.util.log.MLog
import com.garvato.core.utils.CommonParamUtil

/**
 * @description 通用配置接口
 */
object CommonConfigFactory {

    private const val TAG = "CommonConfigFactory"
    /**
     * The type value FollowGuideModule asks getCommonConfig for.
     */
    const val commonConfigType = 10005

    private var cachedConfig: CommonConfig? = null

    /**
     * @description passes each cached config info of the given type to block
     * @param configType config type
     * @param block config info
     */
    fun getCommonConfig(configType: Int, block: (configInfo: ConfigInfo) -> Unit) {
        MLog.info(TAG, "configType: $configType")
        val config = cachedConfig
        // A null cache or any non-zero code means the callback is never invoked.
        if (config != null && config.code == 0) {
            // Each matching entry triggers block, so two entries of one type call it twice, and no
            // match means no call at all.
            config.data.forEach { configInfo ->
                if (configInfo.type == configType) {
                    MLog.info(TAG, "configInfo: $configInfo")
                    block.invoke(configInfo)
                }
            }
        }
    }

    /**
     * send retried req
     */
    private fun sendRetriedRequest(url: String, mobile: Int, listener: ResponseListener<String>, errorListener: ErrorListener) {
        val httpManager = HttpManager.instance()
        val reqUrlWithParam = HttpManager.getUrlWithQueryString(
            url,
            CommonParamUtil.fillCommonParam()
        )
        val request = StringRequest<String>(
            httpManager.getCache(), reqUrlWithParam, listener,
            errorListener
        )
        request.setRunOnUIThread(true)
        request.setRetryPolicy(DefaultRetryPolicy(7500, mobile, 1f))
        HttpManager.instance().submitRequest(request)
    }
}
