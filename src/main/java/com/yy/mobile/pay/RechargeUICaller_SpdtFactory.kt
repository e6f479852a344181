package com.yy.mobile.pay

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.RechargeUICallerProvider

@SpdtKeep
class RechargeUICaller_SpdtFactory : SpdtFactory<RechargeUICaller> {
    // Returns the first non-null caller from the providers, or null if none yields one
    override fun create(): RechargeUICaller? {
        // Only one provider is listed, so this returns that provider's create() result.
        listOf(
            RechargeUICallerProvider()
        ).forEach { return it.create() ?: return@forEach }
        return null
    }
}
