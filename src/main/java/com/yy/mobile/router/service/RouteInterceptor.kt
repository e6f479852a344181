/*
 * Declares a route interceptor taking a context and postcard, returning a Boolean.
 */
package com.yy.mobile.router.service

import android.content.Context
import com.yy.mobile.android.arouter.facade.Postcard

interface RouteInterceptor {

    /**
     * 拦截处理
     */
    fun intercept(context: Context?, postcard: Postcard?): Boolean
}
