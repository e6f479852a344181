package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.UnionLoginInfoCreator

/**
 * Hands ServiceLocator the UnionLoginInfo of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class UnionLoginInfo_SpdtFactory : SpdtFactory<UnionLoginInfo> {
    override fun create(): UnionLoginInfo? {
        return UnionLoginInfoCreator().create()
    }
}
