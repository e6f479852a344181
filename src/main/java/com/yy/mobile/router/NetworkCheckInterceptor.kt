/*
 * Blocks a navigation when its postcard's extra carries the network-check bit and the device
 * reports no usable network. In that case it posts a toast to the main thread and interrupts the
 * chain with an exception. Without the bit, or with a network, the postcard is passed on
 * unchanged.
 */
package com.yy.mobile.router

import android.content.Context
import com.yy.mobile.android.arouter.facade.Postcard
import com.yy.mobile.android.arouter.facade.annotation.Interceptor
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback
import com.yy.mobile.android.arouter.facade.template.IInterceptor
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.NetworkUtils2
import io.reactivex.android.schedulers.AndroidSchedulers

@Interceptor(name = "检查网络", priority = 6)
class NetworkCheckInterceptor : IInterceptor {

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (hasNetworkCheckFlag(postcard.extra)) {
            val config = BasicConfig.getInstance()
            if (!NetworkUtils2.isNetworkAvailable(config.appContext)) {
                // scheduleDirect hands the toast to the Android main thread, so it is shown
                // whichever thread runs process; the interrupt below does not wait for it.
                AndroidSchedulers.mainThread().scheduleDirect(NetworkToastRunnable)
                callback.onInterrupt(RuntimeException("网络不给力"))
                return
            }
        }
        callback.onContinue(postcard)
    }

    /* extra 带有 8 标志位时需要检查网络 */
    private fun hasNetworkCheckFlag(extra: Int): Boolean {
        // Tests bit value 8 only, since infix and binds tighter than ==; e.g. extra 12 gives 12
        // and 8 = 8, true, while extra 4 gives 0, false.
        return extra and 8 == 8
    }

    override fun init(context: Context) {}

    private object NetworkToastRunnable : Runnable {
        override fun run() {
            ToastUtil.showToast(R.string.str_network_not_capable)
        }

    }

}
