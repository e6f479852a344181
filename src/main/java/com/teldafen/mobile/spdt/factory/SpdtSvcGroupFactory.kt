package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.ui.treasurechest.spdt.ChestSvcGroup
import com.yy.mobile.ui.treasurechest.spdt.NoOpSvcGroup
import com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup

@SpdtIndex("com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup")
class SpdtSvcGroupFactory : SpdtFactory<SpdtSvcGroup?> {
    override fun create(): SpdtSvcGroup? {
        // Only Flavor139 gets ChestSvcGroup. Others get NoOpSvcGroup, so the returned value is
        // never null despite the nullable type.
        return when (SpdtManager.getFlavor()::class) {
            Flavor139::class -> ChestSvcGroup()
            else -> NoOpSvcGroup()
        }
    }
}
