/*
 * For Flavor139, joins and leaves service group 1000 through the protocol processor and picks the
 * service id by environment. groupServiceId records whether the group is currently joined.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.sdkwrapper.servicespi.ServiceProtocol
import com.garvato.core.BaseEnv

@SpdtActual(Flavor139::class)
class ChestSvcGroup : SpdtSvcGroup {
    private val groupId = 1000L
    /**
     * A value of -1 means not joined. It is set to the chosen id on join and reset to -1 on leave.
     */
    private var groupServiceId = -1L

    override fun joinGroup2() {
        // Joins only while not already joined. groupServiceId starts at -1 and is reset by
        // leaveGroup2.
        if (groupServiceId <= 0) {
            val env = BaseEnv.instance()
            // Both ids are larger than Int.MAX_VALUE, so they must stay Long.
            val testGroupSId = 2147483677L
            val releaseGroupSId = 2147483678L
            // 环境判断
            groupServiceId = if (env.svcSetting == BaseEnv.SvcSetting.Product) {
                releaseGroupSId
            } else {
                testGroupSId
            }
            ServiceProtocol.ProtocolProvider.getProcessor()
                .joinGroup(groupServiceId, groupId)
        }
    }

    override fun leaveGroup2() {
        // Calling leave without an earlier join does nothing.
        if (groupServiceId > 0) {
            ServiceProtocol.ProtocolProvider.getProcessor()
                .leaveGroup(groupServiceId, groupId)
            groupServiceId = -1L
        }
    }
}
