/*
 * Reports a finished share task to the integration model when the share success callback fires.
 */
package com.heytap.mid_kit.common.share

import com.heytap.mid_kit.common.integration.IntegrationModel
import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.yoli.pluginmanager.plugin_api.api.IOnWbShareSuccess

/**
 * 分享成功回调，上报分享任务
 */
class ShareSuccessListener : IOnWbShareSuccess {
    override fun onWbShareSuccess() {
        // Nothing is reported when getInstance returns null.
        IntegrationModel.getInstance()?.reportTask(TaskType.TYPE_SHARE.type, "1")
    }

}
