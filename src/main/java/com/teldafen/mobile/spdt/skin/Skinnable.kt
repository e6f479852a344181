/*
 * Marks objects that offer applySkin(), which takes no arguments and returns nothing.
 */
package com.teldafen.mobile.spdt.skin

/**
 *
 * @className Skinnable
 */
interface Skinnable {
    fun applySkin()
}
