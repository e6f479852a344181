/*
 * Handles the user-info-changed notice by logging it and then starting OPProfileSyncer.sync();
 * nothing is returned or checked here.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYUserInfoAction
import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.yy.mobile.util.log.MLog

class OP2YYUserInfoActionImpl : OP2YYUserInfoAction {
    override fun notifyInfoUpdated() {
        MLog.info("OP2YYUserInfoActionImpl", "notifyInfoUpdated")
        OPProfileSyncer.sync()
    }
}
