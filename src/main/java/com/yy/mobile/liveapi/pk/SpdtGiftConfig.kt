package com.yy.mobile.liveapi.pk

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Default ids of the PK scene gifts (crown and eraser), used while PkSceneConfig holds none; each
 * flavor gives its own.
 */
@SpdtExpect
interface SpdtGiftConfig {

    fun defaultCfCrownGiftId(): Int

    fun defaultCfEraserGiftId(): Int
}
