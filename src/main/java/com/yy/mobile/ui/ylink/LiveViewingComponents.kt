/*
 * Supplies the base TouchComponent, BasicFuncitonComponent and AudienceVideoViewFragment classes
 * through the SpdtComponent interface, and finds the touch component of a live room.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.touch.TouchComponent

@SpdtActual
class LiveViewingComponents : SpdtComponent {
    override fun getTouchComponentClass(): Class<out TouchComponent> = TouchComponent::class.java

    override fun getBasicFunctionComponentClass(): Class<out BasicFuncitonComponent> = BasicFuncitonComponent::class.java

    override fun getAudienceVideoViewFragmentClass(): Class<out AudienceVideoViewFragment> =
        AudienceVideoViewFragment::class.java

    /**
     * Asks ServiceLocator for the SpdtComponent instead of using this object, so the located
     * implementation decides which touch component class is fetched from the room's current
     * template.
     */
    override fun getTouchComponent(room: AudienceLiveViewingRoom) = room.getCurrentTemplate().getComponent(
        ServiceLocator.of<SpdtComponent>(
            SpdtComponent::class.java
        ).getTouchComponentClass()
    )
}
