/*
 * Builds the module map for the live component. Given a component key, it returns an
 * insertion-ordered map from each module's fully qualified class name to a new module instance.
 * Only the exact key used by OPLiveComponentPresenter fills the map. Any other key yields an empty
 * map rather than null.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.live.basic.ELModule
import com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopModule
import com.teldafen.mobile.heytap.gift.OPGiftModule
import com.teldafen.mobile.heytap.gift.OPGiftStreamLightModule
import com.teldafen.mobile.heytap.gift.broadcast.HeyTapFullServiceBroadcastModule
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule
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

import java.util.LinkedHashMap

@DontProguardClass
public class `OPLiveComponent$$ELModulesFactory` {
    companion object {
        @JvmStatic
        fun createModules(key: String): LinkedHashMap<String, ELModule> {
            var module: LinkedHashMap<String, ELModule> = LinkedHashMap()

            // The comparison is exact and case-sensitive. If OPLiveComponent is renamed or moved
            // without updating this string and the one in OPLiveComponentPresenter, the component
            // gets no modules.
            if (key == "com.teldafen.mobile.heytap.component.revenue.livetemplate.OPLiveComponent") {
                // LinkedHashMap keeps insertion order, so iterating over the result sees PKModule
                // first and LiveCloseLoopModule last. Reordering these lines changes that order.
                module["com.yy.live.module.pk.PKModule"] = PKModule()
                module["com.yy.live.module.anchorInfoCard.AnchorInfoCardModule"] = AnchorInfoCardModule()
                module["com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopModule"] =
                    HeyTapRichTopModule()
                module["com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule"] = BigGiftEffectModule()
                module["com.yy.live.module.heatball.HotBallModule"] = HotBallModule()
                module["com.yy.live.module.webactivity.WebActivityModule"] = WebActivityModule()
                module["com.yy.live.module.startask.StarTaskModule"] = StarTaskModule()
                module["com.teldafen.mobile.heytap.gift.OPGiftStreamLightModule"] =
                    OPGiftStreamLightModule()
                module["com.yy.live.module.giftdanmu.GiftDanMu"] = GiftDanMu()
                module["com.teldafen.mobile.heytap.gift.OPGiftModule"] = OPGiftModule()
                module["com.teldafen.mobile.heytap.gift.broadcast.HeyTapFullServiceBroadcastModule"] =
                    HeyTapFullServiceBroadcastModule()
                module["com.yy.live.module.tempbroadcast.AllBroadcastModule"] = AllBroadcastModule()
                module["com.yy.live.module.chatmodule.ChatModule"] = ChatModule()
                module["com.yy.live.module.weekstar.WeekStarModule"] = WeekStarModule()
                module["com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule"] = CommonFuncNoticeModule()
                module["com.yy.live.module.webdialog.WebDialogModule"] = WebDialogModule()
                module["com.yy.live.module.livecloseloop.LiveCloseLoopModule"] = LiveCloseLoopModule()

            }
            // The same map object is returned in both branches, so callers can check isEmpty to
            // detect an unknown key.
            return module
        }
    }
}
