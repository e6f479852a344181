/*
 * Screen side driven by UserPrivilegePresent: it supplies a context for loading icons and
 * animations, plays entry and level-up animations, shows the level text at a level-up's first
 * frame and hides it at the end, and stops every animation on teardown or a channel event.
 */
package com.teldafen.mobile.heytap.privilege

import android.content.Context
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.heytap.privilege.info.NamePrivilegeInfo
import com.teldafen.mobile.heytap.privilege.info.SidPrivilegeInfo
import com.yy.mobile.mvp.MvpView

interface UserPrivilegeView : MvpView {

    fun getViewContext(): Context?

    fun playLevelUpSVGA(svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?)

    fun playJoinChannel(sidInfo: SidPrivilegeInfo)

    fun showLevelText(flag: Boolean, item: NamePrivilegeInfo)

    fun stopAllSVGA()

}
