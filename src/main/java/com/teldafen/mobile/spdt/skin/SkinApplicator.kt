/*
 * Declares skin application on an Application that returns a SkinSession, together with the
 * resource lookups inherited from SkinResources.
 */
package com.teldafen.mobile.spdt.skin

import android.app.Application
import com.teldafen.mobile.spdt.skin.core.SkinSession

/**
 *
 * @className SkinApplicator
 */
interface SkinApplicator: SkinResources{
    fun applySkin(app: Application): SkinSession

    /**
     * option may be null; when present, it is a callback that receives a SkinConfig.
     */
    fun applySkin(app: Application, option:((config: SkinConfig)->Unit)?): SkinSession
}
