/*
 * Stores and reads per-request settings in the RequestAttachInfo tag. initAttachInfo must run on
 * the builder first. Each setter on a built Request is a no-op when the tag is absent, and each
 * getter then falls back to a default.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.BoolConfig
import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.util.orEmpty
import com.heytap.common.util.orZero
import kotlin.jvm.JvmStatic
import okhttp3.Request

object RequestConfigs {

    /**
     * Reuses a tag already on the builder, so calling it twice keeps earlier settings.
     */
    fun initAttachInfo(request: Request.Builder) {
        val attachInfo: RequestAttachInfo =
            request.gtag(RequestAttachInfo::class.java) ?: RequestAttachInfo()
        request.tag(RequestAttachInfo::class.java, attachInfo)
    }

    fun setDnsEnabled(request: Request, enabled: Boolean) {
        // Writes dnsConfig.
        request.getAttachInfo()?.dnsConfig = if (enabled) BoolConfig.TRUE else BoolConfig.FALSE
    }

    fun setRouteEnabled(request: Request, enabled: Boolean) {
        // Writes sslConfig.
        request.getAttachInfo()?.sslConfig = if (enabled) BoolConfig.TRUE else BoolConfig.FALSE
    }

    fun setRetryEnabled(request: Request, enabled: Boolean) {
        // Writes redirectConfig.
        request.getAttachInfo()?.redirectConfig =
            if (enabled) BoolConfig.TRUE else BoolConfig.FALSE
    }

    fun setCallStatEnabled(request: Request, enabled: Boolean) {
        // Writes isRetryEnabled.
        request.getAttachInfo()?.isRetryEnabled = enabled
    }

    fun isCallStatEnabled(request: Request): Boolean {
        // Defaults to true when the request has no attach info.
        return request.getAttachInfo()?.isRetryEnabled ?: true
    }

    @JvmStatic
    fun isTraceEnabled(request: Request): Boolean {
        // Reads isCacheEnabled and defaults to true without attach info.
        return request.getAttachInfo()?.isCacheEnabled ?: true
    }

    @JvmStatic
    fun setTraceEnabled(request: Request, enabled: Boolean) {
        request.getAttachInfo()?.isCacheEnabled = enabled
    }

    /**
     * Any stored connectTimeout of zero or below falls back to the default. For example, with a
     * default of 3, a stored 5 returns 5 and a stored 0 returns 3.
     */
    fun getMaxRetryTimes(request: Request, defaultValue: Int): Int {
        val value = request.getAttachInfo()?.connectTimeout.orZero()
        return if (value <= 0) defaultValue else value
    }

    /**
     * Same fallback as above, using readTimeout.
     */
    fun getMaxRouteRetryTimes(request: Request, defaultValue: Int): Int {
        val value = request.getAttachInfo()?.readTimeout.orZero()
        return if (value <= 0) defaultValue else value
    }

    /**
     * Same fallback as above, using writeTimeout.
     */
    fun getMaxConnectRetryTimes(request: Request, defaultValue: Int): Int {
        val value = request.getAttachInfo()?.writeTimeout.orZero()
        return if (value <= 0) defaultValue else value
    }

    fun setRetryTime(request: Request, retryTime: Int) {
        // A no-op when proxyRetry is null.
        request.getAttachInfo()?.proxyRetry?.retryTime = retryTime
    }

    fun getRetryTime(request: Request): Int {
        return request.getAttachInfo()?.proxyRetry?.retryTime.orZero()
    }

    fun markRetried(request: Request) {
        request.getAttachInfo()?.proxyRetry?.isRetryStatus = true
    }

    fun isRetried(request: Request): Boolean {
        // Returns false if there is no attach info, no proxyRetry or no retry status.
        return request.getAttachInfo()?.proxyRetry?.isRetryStatus?:false
    }

    fun setConnectIpAddress(request: Request, ip: String?) {
        // Writes targetIp after passing the IP through orEmpty.
        request.getAttachInfo()?.targetIp= ip.orEmpty()
    }

    fun getConnectIpAddress(request: Request): String? {
        return request.getAttachInfo()?.targetIp
    }

    /**
     * Copies the old request's info into the new request's existing tag. Nothing happens if the
     * new request has no tag.
     */
    fun copyAttachInfo(old: Request, newReq: Request) {
        val info = newReq.getAttachInfo()
        info?.copyFrom(old.getAttachInfo())
    }

    fun setRouteType(request: Request, routeType: Int) {
        // Stores the value in retryCount.
        request.getAttachInfo()?.retryCount = routeType
    }
}
