package com.yy.mobile.liveapi.necklace

import androidx.lifecycle.Lifecycle

/**
 * Makes the bead registered under one BeadsId; called once for each config of that id.
 */
interface BeadFactory {

    fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead
}
