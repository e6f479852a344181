/*
 * Names the touch, basic function and video view component classes that the live room uses, and
 * builds a touch component for a given room.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.touch.TouchComponent

/**
 * The flavor's choice of the live room's component classes, resolved through ServiceLocator.of.
 */
@SpdtExpect
interface SpdtComponent {
    fun getTouchComponentClass(): Class<out TouchComponent>

    fun getBasicFunctionComponentClass(): Class<out BasicFuncitonComponent>

    fun getAudienceVideoViewFragmentClass(): Class<out AudienceVideoViewFragment>

    /**
     * May return null, so callers must handle a room that has no touch component.
     */
    fun getTouchComponent(room: AudienceLiveViewingRoom): TouchComponent?
}
