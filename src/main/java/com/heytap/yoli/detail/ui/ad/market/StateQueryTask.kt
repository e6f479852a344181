/*
 * Runs queryState for one package off the main thread, then posts the result, which may be null,
 * to the listener's refreshState on the main thread if the listener is still reachable then.
 */
package com.heytap.yoli.detail.ui.ad.market

import com.heytap.browser.tools.NamedTask
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.queryState
import java.lang.ref.WeakReference

class StateQueryTask(
    private val pkgName: String?,
    private val reference: WeakReference<DownloadListener2>,
    name: String = "", vararg args: Any
) : NamedTask(name, *args) {
    override fun execute() {
        queryState(pkgName).let {
            AppExecutors.runOnMainThread(
                Runnable {
                    reference.get()?.refreshState(it)
                }
            )
        }
    }
}
