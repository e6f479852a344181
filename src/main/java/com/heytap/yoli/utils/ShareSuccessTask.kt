/*
 * Named task that shows the share-success toast on the given activity when executed; the name and
 * args go straight to NamedTask.
 */
package com.heytap.yoli.utils

import android.app.Activity
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.R

class ShareSuccessTask(
    private val activity: Activity,
    name: String?,
    vararg args: Any?
) : NamedTask(name, *args) {
    override fun execute() {
        ToastUtils.showToast(activity, R.string.share_success, false)
    }
}
