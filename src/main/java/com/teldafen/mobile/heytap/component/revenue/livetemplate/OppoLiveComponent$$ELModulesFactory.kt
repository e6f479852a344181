/*
 * Builds the live-room modules for one component, keyed by each module's fully qualified class
 * name. createModules compares the given component name with a single known name: for the
 * OppoLiveComponent name it returns seventeen newly created module instances, and for any other
 * string it returns an empty map. A LinkedHashMap keeps insertion order, so anything that iterates
 * the result sees the modules in the order they are added. OppoLiveComponentPresenter in this
 * package builds the same component name string for its module manager.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.duowan.mobile.entlive.domain.ModuleSource
import com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopModule
import com.teldafen.mobile.heytap.gift.OPGiftModule
import com.teldafen.mobile.heytap.gift.OPGiftStreamLightModule
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule
import com.yy.live.module.anchorInfoCard.AnchorInfoCardModule
import com.yy.live.module.chatmodule.ChatModule
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule
import com.yy.live.module.giftdanmu.GiftDanMu
import com.yy.live.module.heatball.HotBallModule
import com.yy.live.module.livecloseloop.LiveCloseLoopModule
import com.yy.live.module.pk.PKModule
import com.yy.live.module.startask.StarTaskModule
import com.yy.live.module.tempbroadcast.AllBroadcastModule
import com.yy.live.module.webactivity.WebActivityModule
import com.yy.live.module.webdialog.WebDialogModule
import com.yy.live.module.weekstar.WeekStarModule
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
object `OppoLiveComponent$$ELModulesFactory` {

    /**
     * JvmStatic makes createModules a static method on the class, so Java callers can use it
     * without going through the object instance.
     */
    @JvmStatic
    fun createModules(component: String): LinkedHashMap<String, ModuleSource> {
        // A new map is built on each call, so separate callers never share a map or its module
        // instances.
        val modules = LinkedHashMap<String, ModuleSource>()
        // The match is exact string equality. A short name such as "OppoLiveComponent" without its
        // package falls through and yields an empty map.
        when (component) {
            "com.teldafen.mobile.heytap.component.revenue.livetemplate.OppoLiveComponent" -> {
                // Keys are written as literal strings, not taken from the classes, so renaming a
                // module class leaves its key unchanged. Repeating a key would replace the earlier
                // instance but keep that entry's original position.
                modules["com.yy.live.module.pk.PKModule"] = PKModule()
                modules["com.yy.live.module.anchorInfoCard.AnchorInfoCardModule"] = AnchorInfoCardModule()
                modules["com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopModule"] = HeyTapRichTopModule()
                modules["com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule"] = BigGiftEffectModule()
                modules["com.yy.live.module.heatball.HotBallModule"] = HotBallModule()
                modules["com.yy.live.module.webactivity.WebActivityModule"] = WebActivityModule()
                modules["com.yy.live.module.startask.StarTaskModule"] = StarTaskModule()
                modules["com.teldafen.mobile.heytap.gift.OPGiftStreamLightModule"] = OPGiftStreamLightModule()
                modules["com.yy.live.module.giftdanmu.GiftDanMu"] = GiftDanMu()
                modules["com.teldafen.mobile.heytap.gift.OPGiftModule"] = OPGiftModule()
                modules["com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule"] = FullSeviceBoradCastModule()
                modules["com.yy.live.module.tempbroadcast.AllBroadcastModule"] = AllBroadcastModule()
                modules["com.yy.live.module.chatmodule.ChatModule"] = ChatModule()
                modules["com.yy.live.module.weekstar.WeekStarModule"] = WeekStarModule()
                modules["com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule"] = CommonFuncNoticeModule()
                modules["com.yy.live.module.webdialog.WebDialogModule"] = WebDialogModule()
                modules["com.yy.live.module.livecloseloop.LiveCloseLoopModule"] = LiveCloseLoopModule()
            }
        }
        // For an unmatched component name this is an empty map, never null.
        return modules
    }
}
