/*
 * Supplies the flavor-specific touch, basic-function and video-view component classes for the live
 * room. It also looks up the touch component instance already attached to the current activity.
 * The first three getters return class objects only, while getTouchComponent finds a live instance
 * by fragment tag.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.heytap.component.OPBasicFunctionComponent
import com.teldafen.mobile.heytap.component.OPTouchComponent
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.touch.TouchComponent
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.ui.ylink.SpdtComponent

@SpdtActual(values = [Flavor236Op::class])
class ComponentProvider : SpdtComponent {
    override fun getTouchComponentClass(): Class<out TouchComponent> {
        return OPTouchComponent::class.java
    }

    override fun getBasicFunctionComponentClass(): Class<out BasicFuncitonComponent> {
        return OPBasicFunctionComponent::class.java
    }

    override fun getAudienceVideoViewFragmentClass(): Class<out AudienceVideoViewFragment> {
        // Returns the base fragment class itself rather than a subclass, unlike the two getters
        // above.
        return AudienceVideoViewFragment::class.java
    }

    /**
     * The room argument is not used, because the lookup goes through whichever activity is
     * current. The result is null if that activity is not a LiveTemplateActivity, if no fragment
     * has the tag, or if the tagged fragment is not a TouchComponent.
     */
    override fun getTouchComponent(room: AudienceLiveViewingRoom): TouchComponent? {
        val activity = GlobalActivityManager.getCurrentActivity()
        if (activity is LiveTemplateActivity) {
            return activity.supportFragmentManager.findFragmentByTag("SpdtTouchComponent") as? TouchComponent
        }
        return null
    }
}
