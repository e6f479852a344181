package com.yy.mobile.liveapi.necklace

/**
 * Something drawn on top of a bead (a tip), told when the bead's screen changes.
 */
interface Decoration {

    fun onOrientationChange()

    fun onViewReady() {
    }
}

/**
 * A decoration anchored to the bead's icon, which follows the icon when the necklace lays out.
 */
interface BeadDecoration : Decoration {

    fun onIconLayoutChange()
}
