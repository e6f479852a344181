/*
 * Forwards slipParam reads and writes to the ISlipChannelCore that CoreManagerBase returns when
 * the proxy is constructed; if that lookup gives null, writes are dropped and reads return null.
 */
package com.yy.yyapi

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ISlipChannelCore

@SpdtActual
class SlipChannelCoreProxy : ISlipChannelCore {

    private val core: ISlipChannelCore? = CoreManagerBase.getCore(ISlipChannelCore::class.java)

    override fun setSlipParam(param: SlipParam?) {
        core?.slipParam = param
    }

    override fun getSlipParam(): SlipParam? {
        return core?.slipParam
    }
}
