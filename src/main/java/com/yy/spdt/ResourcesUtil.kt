/*
 * Exposes one Resources implementation, obtained through an SpdtProperty for the Resources
 * interface and delegated to, holding two integer resource values.
 */
package com.yy.spdt

import com.teldafen.mobile.flavor.SpdtProperty
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

object ResourcesUtil {
    private val resourcesHolder = SpdtProperty(Resources::class.java)

    @JvmStatic
    val resources: Resources by resourcesHolder

    @SpdtExpect
    interface Resources {
        val followButtonBgRes: Int

        val unfollowTextColor: Int
    }
}
