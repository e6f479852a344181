/*
 * Sets up OkHttp builders the same way for logged-in and anonymous clients. Each hook adds a new
 * ApiInterceptor, then passes the Instant version read from the app context to
 * KKUAIdentityHelper.setIvToKKUA.
 */
package com.heytap.mid_kit.common.network

import com.heytap.login.yoli.YoliLoginCommonInterface
import com.heytap.login.yoli.kkua.KKUAIdentityHelper
import com.heytap.yoli.app_instance.AppContextHolder
import com.nearme.instant.router.Instant
import okhttp3.OkHttpClient

class ApiInterceptorInstaller : YoliLoginCommonInterface {
    override fun addLoginInterface(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ApiInterceptor())
        // This runs for each builder that is configured, so the value is pushed again every time a
        // client is built.
        KKUAIdentityHelper.setIvToKKUA(
            Instant.getVersion(
                AppContextHolder.getInstance().appContext
            )
        )
    }


    override fun addWithoutLoginInterface(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ApiInterceptor())
        KKUAIdentityHelper.setIvToKKUA(
            Instant.getVersion(
                AppContextHolder.getInstance().appContext
            )
        )
    }
}
