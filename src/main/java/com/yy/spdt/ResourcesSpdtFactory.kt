/*
 * Builds a Resources instance by asking each listed factory in turn and returning the first
 * non-null result.
 */
package com.yy.spdt

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ResourcesUtilResourcesFactory
import com.yy.spdt.ResourcesUtil.Resources

@SpdtKeep
class `ResourcesUtil$Resources_SpdtFactory` : SpdtFactory<Resources> {
    override fun create(): Resources? {
        val factories = listOf(
            ResourcesUtilResourcesFactory()
        )

        // If every factory returns null, the loop finishes and the method returns null.
        factories.forEach {
            val value = it.create()
            if (value != null) {
                return value
            }
        }

        return null
    }
}
