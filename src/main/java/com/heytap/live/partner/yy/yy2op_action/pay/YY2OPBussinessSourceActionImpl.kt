package com.heytap.live.partner.yy.yy2op_action.pay

import com.heytap.yolilivetab.base.LiveSourceConfig
import com.teldafen.mobile.heytap.api.YY2OPBussinessSourceAction

class YY2OPBussinessSourceActionImpl : YY2OPBussinessSourceAction{
    /**
     * Reports the system id from LiveSourceConfig as the business source.
     */
    override fun opBussinessSource(): String {
        return LiveSourceConfig.getInstance().systemId
    }
}
