/*
 * Adds an app-supplied hook to YoliLoginDomain. After the parent has configured each OkHttp
 * builder, the static yoliLoginCommonInterface may add more to it. The hook is read when each
 * builder is configured, so it must be set before then. If it is null, the builders get only the
 * parent's setup.
 */
package com.heytap.login.yoli

import android.app.Application
import okhttp3.OkHttpClient

class YoliCommonLoginDomain(
    clz: Class<*>,
    env: Int,
    useHttps: Boolean,
    private val appContext: Application,
    private val printHttpDetails: Boolean = false, // 是否打印http信息
    private val ignoreCertificate: Boolean = false
) : YoliLoginDomain(
    clz,
    env,
    useHttps,
    appContext,
    printHttpDetails,
    ignoreCertificate
) {

    override fun initWithoutLoginOkhttp(builder: OkHttpClient.Builder) {
        super.initWithoutLoginOkhttp(builder)
        yoliLoginCommonInterface?.addWithoutLoginInterface(builder)
    }

    override fun initLoginOkhttp(builder: OkHttpClient.Builder) {
        super.initLoginOkhttp(builder)
        yoliLoginCommonInterface?.addLoginInterface(builder)
    }

    companion object {
        var yoliLoginCommonInterface: YoliLoginCommonInterface? = null
    }

}
