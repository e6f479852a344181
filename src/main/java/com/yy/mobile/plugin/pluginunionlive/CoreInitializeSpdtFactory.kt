/*
 * Supplies an EntLiveCoreManager.CoreInitialize through the SpdtFactory contract by delegating to
 * CoreInitializeFactory.
 */
package com.yy.mobile.plugin.pluginunionlive

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.CoreInitializeFactory

/**
 * 依次尝试各工厂，返回第一个创建成功的 CoreInitialize
 */
@SpdtKeep
class `EntLiveCoreManager$CoreInitialize_SpdtFactory`: SpdtFactory<EntLiveCoreManager.CoreInitialize> {
    override fun create(): EntLiveCoreManager.CoreInitialize? {
        // The list holds a single entry, so the result is whatever CoreInitializeFactory returns.
        val factories = listOf(CoreInitializeFactory())
        for(factory in factories){
            val any = factory.create()
            // When every factory returns null, create returns null too.
            if (any != null) return any
        }
        return null
    }
}
