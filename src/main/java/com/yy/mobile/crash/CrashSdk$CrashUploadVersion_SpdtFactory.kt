/*
 * Resolves the CrashSdk.CrashUploadVersion implementation through the one generated
 * CrashUploadVersionCreator. mapNotNull drops a null result, and firstOrNull then returns the
 * creator's instance, or null if it produced none.
 */
package com.yy.mobile.crash

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.CrashUploadVersionCreator

@SpdtKeep
class `CrashSdk$CrashUploadVersion_SpdtFactory` : SpdtFactory<CrashSdk.CrashUploadVersion> {
    /**
     * 创建 [CrashSdk.CrashUploadVersion].
     * 如果找不到，返回null
     */
    override fun create(): CrashSdk.CrashUploadVersion? {
        return listOf(CrashUploadVersionCreator()).mapNotNull { creator ->
            creator.create()
        }.firstOrNull()
    }
}
