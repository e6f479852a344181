/*
 * Delivers a live notification push: a running main process receives it as a broadcast, otherwise
 * it goes to NotificationStrategy with false as its second argument.
 */
package com.heytap.yoli.push.strategy.imp

import android.content.Intent
import android.os.Bundle
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.PushConstants
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.ProcessUtils
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.strategy.PushStrategy

object LiveNotificationStrategy : PushStrategy {

    private const val TAG = "Live-NotiStrategy"

    private val mDelegateLazy = lazy {
        NotificationStrategy
    }

    private val mDelegate by mDelegateLazy

    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        if (PushConstants.DEBUG) {
            CommonLog.v(TAG, "processPuhMessage:" + "msg")
        }
        AppContextHolder.getInstance().appContext.let {
            (it as? App)?.run {
                if (ProcessUtils.isMainProcessAlive(this)) {
                    // The message travels as a Parcelable under KEY_MSG inside a Bundle on an
                    // implicit ACTION_RECEIVE_LIVE_NOTIFICATION intent.
                    sendBroadcast(
                        Intent("ACTION_RECEIVE_LIVE_NOTIFICATION")
                            .apply {
                                val bundle = Bundle()
                                bundle.putParcelable("KEY_MSG", msg)
                                putExtras(bundle)
                            }
                    )
                } else {
                    mDelegate.processPuhMessage(msg, false)
                }
                // Both branches return true and the delegate's own result is ignored; false comes
                // only when the context is not the App class.
                return true
            }
        }
        return false
    }

    override fun rule(): String {
        return "video_rule_live_notification"
    }

}
