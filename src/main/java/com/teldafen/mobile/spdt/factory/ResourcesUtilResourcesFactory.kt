package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Build139Flavor
import com.teldafen.mobile.spdt.annotation.Build141Flavor
import com.yy.spdt.FollowButtonResources
import com.yy.spdt.LianMaiResources
import com.yy.spdt.ResourcesUtil

/**
 * The nested type is written with a dot, matching the Kotlin name ResourcesUtil.Resources.
 */
@SpdtIndex(name = "com.yy.spdt.ResourcesUtil.Resources")
class ResourcesUtilResourcesFactory : SpdtFactory<ResourcesUtil.Resources> {

    /**
     * This returns null for every flavor except Build141Flavor and Build139Flavor, so callers must
     * handle a missing Resources.
     */
    override fun create(): ResourcesUtil.Resources? {
        val flavor = SpdtManager.getFlavor()

        return when(flavor::class){
            Build141Flavor::class -> {
                FollowButtonResources()
            }
            Build139Flavor::class -> {
                LianMaiResources()
            }
            else -> {
                null
            }

        }
    }
}
