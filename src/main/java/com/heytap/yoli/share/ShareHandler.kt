/*
 * A Weibo share handler that registers itself with the hosting BaseActivity. On share success, it
 * shows a toast and can update a task-center record.
 */
package com.heytap.yoli.share

import android.app.Activity
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.base.BaseActivity
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler

class ShareHandler : WbShareHandler, WbShareCallback {

    /**
     * Defaults to true; the two-argument constructor lets callers turn off the task record on
     * success.
     */
    private var recordTask = true

    /**
     * Activities that are not a BaseActivity are still accepted, but this handler is never
     * registered with them.
     */
    constructor(context: Activity) : super(context) {
        val baseActivity = context as? BaseActivity
        baseActivity?.setWBShareHandler(this)
    }

    constructor(context: Activity, join : Boolean) : this(context) {
        this.recordTask = join
    }

    override fun onWbShareSuccess() {
        ToastUtils.showToast(
            AppContextHolder.getInstance().getAppContext(),
            R.string.share_success,
            false
        )
        if (recordTask) {
            TaskManager2.getInstance().updateTaskRecord(20, "1", 0)
        }
    }

    override fun onWbShareCancel() {
    }

    override fun onWbShareFail() {
    }


}
