/*
 * Stores the slip param for the three listed flavors in memory and returns whatever was last set.
 */
package com.yy.yyapi

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ISlipChannelCore

/**
 * 滑动频道的状态
 */
@SpdtActual(
    flavors = [
        Flavor139::class,
        Flavor170::class,
        Flavor193Alt::class,
    ]
)
class SlipChannelStore : ISlipChannelCore {
    override fun getSlipParam(): SlipParam? {
        return currentSlipParam
    }

    override fun setSlipParam(slipParam: SlipParam?) {
        currentSlipParam = slipParam
    }

    companion object {
        /**
         * The value lives in the companion object, so every SlipChannelStore instance reads and
         * writes the same value. It starts as null and is kept until replaced.
         */
        private var currentSlipParam: SlipParam? = null
    }
}
