/*
 * For the Flavor170Mp flavor, keeps slipParam in a companion field, so every instance reads and
 * writes one shared value.
 */
package com.yy.yyapi

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ISlipChannelCore

@SpdtActual(values = [Flavor170Mp::class])
class StaticSlipChannelCore : ISlipChannelCore {

    companion object {
        /**
         * The value is shared across all instances and has no synchronisation around it.
         */
        private var slipParam: SlipParam? = null
    }

    override fun setSlipParam(param: SlipParam?) {

        slipParam = param
    }

    override fun getSlipParam(): SlipParam? {
        return slipParam

    }
}
