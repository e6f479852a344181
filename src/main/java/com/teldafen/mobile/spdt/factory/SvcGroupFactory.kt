package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.treasurechest.spdt.ChestSvcGroup
import com.yy.mobile.ui.treasurechest.spdt.NoOpSvcGroup
import com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup

@SpdtIndex("com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup")
class SvcGroupFactory : SpdtFactory<SpdtSvcGroup?> {
    override fun create(): SpdtSvcGroup? {
        // Flavor139 joins the treasure chest's service group; every other flavor ignores it.
        return when (SpdtManager.getFlavor()::class) {
            Flavor139::class -> ChestSvcGroup()
            else -> NoOpSvcGroup()
        }
    }
}
