/*
 * Lets callers place SkinFactory objects at the front or back of a chain.
 */
package com.teldafen.mobile.spdt.skin

import com.teldafen.mobile.spdt.skin.factory.SkinFactory

/**
 *
 * @className SkinFactoryChain
 */
interface SkinFactoryChain {
    fun addLast(factory: SkinFactory)
    fun addFirst(factory: SkinFactory)
}
