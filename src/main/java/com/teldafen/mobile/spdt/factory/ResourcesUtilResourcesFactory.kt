/*
 * Chooses a ResourcesUtil.Resources implementation by flavor: create reads SpdtManager.getFlavor
 * once and matches its runtime class, and the SpdtIndex annotation ties this factory to the
 * Resources type name.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.yy.spdt.FollowButtonResources
import com.yy.spdt.LianMaiResources
import com.yy.spdt.ResourcesUtil

@SpdtIndex(name = "com.yy.spdt.ResourcesUtil.Resources")
class ResourcesUtilResourcesFactory : SpdtFactory<ResourcesUtil.Resources> {

    /**
     * This returns null for every flavor except Flavor141 and Flavor139, so callers must
     * handle a missing Resources.
     */
    override fun create(): ResourcesUtil.Resources? {
        val flavor = SpdtManager.getFlavor()

        // Matching on flavor::class compares exact runtime classes, so a subclass of Flavor141 or
        // Flavor139 falls through to the else branch.
        return when(flavor::class){
            Flavor141::class -> {
                FollowButtonResources()
            }
            Flavor139::class -> {
                LianMaiResources()
            }
            else -> {
                null
            }

        }
    }
}
