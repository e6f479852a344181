/*
 * Declares how SkinFactory instances are added to or removed from a registry.
 */
package com.teldafen.mobile.spdt.skin

import com.teldafen.mobile.spdt.skin.factory.SkinFactory

interface SkinFactoryRegistry {
    fun addFactory(factory: SkinFactory)
    fun removeFactory(factory: SkinFactory)
}
