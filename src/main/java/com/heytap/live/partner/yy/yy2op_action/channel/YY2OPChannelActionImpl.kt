/*
 * When the current live session ends, this dismisses the fragment held by the user-task operator
 * instance, doing nothing if either is absent.
 */
package com.heytap.live.partner.yy.yy2op_action.channel

import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.teldafen.mobile.heytap.api.YY2OPChannelAction

class YY2OPChannelActionImpl : YY2OPChannelAction {
    override fun onCurrentLiveOver() {
        UserTaskOperator.getInstance()?.fragment?.dismiss()
    }
}
