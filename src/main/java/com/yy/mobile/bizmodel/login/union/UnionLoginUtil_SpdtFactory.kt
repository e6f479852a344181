package com.yy.mobile.bizmodel.login.union

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.UnionLoginUtilCreator

/**
 * Hands ServiceLocator the UnionLoginUtil of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class UnionLoginUtil_SpdtFactory : SpdtFactory<UnionLoginUtil> {
    override fun create(): UnionLoginUtil? {
        return UnionLoginUtilCreator().create()
    }
}
