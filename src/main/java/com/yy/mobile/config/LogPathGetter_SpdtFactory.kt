/*
 * Supplies the LogPathGetter implementation by asking the one generated LogPathGetterCreator. The
 * listOf, mapNotNull and firstOrNull chain returns that creator's result, or null when it yields
 * none.
 */
package com.yy.mobile.config

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.LogPathGetterCreator

@SpdtKeep
class LogPathGetter_SpdtFactory : SpdtFactory<LogPathGetter> {
    /**
     * 创建 [LogPathGetter].
     * 如果找不到，返回null
     */
    override fun create(): LogPathGetter? {
        return listOf(LogPathGetterCreator()).mapNotNull { creator ->
            creator.create()
        }.firstOrNull()
    }
}
