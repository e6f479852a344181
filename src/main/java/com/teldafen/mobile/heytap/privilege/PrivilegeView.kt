/*
 * Declares the view side of an MVP pair for privilege effects: the presenter reads a nullable
 * context, toggles level text, and starts or stops SVGA animations for channel joins and
 * level-ups.
 */
package com.teldafen.mobile.heytap.privilege

import android.content.Context
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.heytap.privilege.info.SidUserInfo
import com.teldafen.mobile.heytap.privilege.info.UserInfo2
import com.yy.mobile.mvp.MvpView

interface PrivilegeView : MvpView {
    fun getViewContext(): Context?
    fun showLevelText(show: Boolean, info: UserInfo2)
    fun stopAllSVGA()
    fun playJoinChannel(info: SidUserInfo)
    fun playLevelUpSVGA(
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback?
    )
}
