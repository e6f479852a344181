/*
 * Builds a SpdtLogInit by calling create on a provider and then on a creator, in that order. It
 * returns the first non-null result, or null when both return null.
 */
package com.yy.mobile.util.log

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtLogInitCreator
import com.teldafen.mobile.spdt.factory.SpdtLogInitProvider

@SpdtKeep
class SpdtLogInit_SpdtFactory : SpdtFactory<SpdtLogInit> {

    override fun create(): SpdtLogInit? {
        return listOf<SpdtFactory<*>>(
            SpdtLogInitProvider(),
            SpdtLogInitCreator(),
        ).firstNotNullOfOrNull { it.create() as SpdtLogInit? }
    }
}
