/*
 * Forwards slip-param reads and writes to the ISlipChannelCore registered with CoreManagerBase.
 */
package com.yy.yyapi

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ISlipChannelCore

/**
 * 滑动频道Api
 */
@SpdtActual
class SlipChannelCoreDelegate : ISlipChannelCore {

    /**
     * The core is looked up once, when the delegate is built. If none is found, set does nothing
     * and get returns null.
     */
    private val slipChannelCore = CoreManagerBase.getCore(ISlipChannelCore::class.java)

    override fun setSlipParam(param: SlipParam?) {
        slipChannelCore?.setSlipParam(param)
    }

    override fun getSlipParam(): SlipParam? {
        return slipChannelCore?.getSlipParam()
    }


}
