/*
 * Interrupts ARouter navigation to routes that need login when the user is not logged in locally,
 * and starts a login on the main thread instead.
 */
package com.heytap.live.common_business.LiveRoute

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.heytap.browser.tools.NamedTask
import com.heytap.login.LoginManager
import com.heytap.struct.webservice.executor.AppExecutors

/**
 * 登陆拦截器
 */
@Interceptor(priority = 8)
class LoginInterceptor:IInterceptor{
    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {

        // An extra of 1 marks a login-only route; a null postcard or extra becomes -1, and the
        // route continues.
        if((postcard?.extra?:-1) == 1){
            if (LoginManager.getInstance().isLocalLogin()) {
                callback!!.onContinue(postcard)
            } else {
                AppExecutors.runOnMainThread(LoginTask("login_route_intercept"))
                // Interrupting with null stops this navigation, and nothing here resumes it after
                // the login finishes.
                callback!!.onInterrupt(null)
            }
        }else{
            callback!!.onContinue(postcard)
        }
    }

    private class LoginTask(name: String, vararg tags: Any): NamedTask(name, *tags) {
        override fun execute() {
            LoginManager.getInstance().loginLocalAndServer()
        }
    }
}
