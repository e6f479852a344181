package com.heytap.live.partner.yy.yy2op_action.pay

import com.heytap.live.base.BusinessParams
import com.teldafen.mobile.heytap.api.YY2OPBussinessSourceAction

class YY2OPBussinessSourceActionImpl : YY2OPBussinessSourceAction{
    /**
     * Reports the system id from BusinessParams as the business source.
     */
    override fun opBussinessSource(): String {
        return BusinessParams.getInstance().systemId
    }
}
