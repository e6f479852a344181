/*
 * Bundles an Application, a factory list, an all-activity flag and a logger into one read-only
 * value.
 */
package com.teldafen.mobile.spdt.skin.core

import android.app.Application
import com.teldafen.mobile.spdt.skin.log.SkinLogger
import com.teldafen.mobile.spdt.skin.factory.SkinFactory

/**
 * As a data class, it gets equals, hashCode and copy over all four fields.
 */
data class SpdtSkinContext(
    val app: Application,
    val factoryList:List<SkinFactory>,
    val allActivityEnable: Boolean,
    val logger: SkinLogger){
    
}
