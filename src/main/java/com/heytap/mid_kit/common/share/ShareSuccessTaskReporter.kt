/*
 * On the share-success callback, updates task record 20 with "1" and 0 through TaskManager2,
 * skipping when getInstance gives null.
 */
package com.heytap.mid_kit.common.share

import com.heytap.mid_kit.common.taskcenter.task.TaskManager2
import com.heytap.yoli.pluginmanager.plugin_api.api.IOnWbShareSuccess

class ShareSuccessTaskReporter : IOnWbShareSuccess {
    override fun onWbShareSuccess() {
        TaskManager2.getInstance()?.updateTaskRecord(20, "1", 0)
    }
}
