/*
 * Maps sowing items from two protobuf sources into the plugin-API SowingItem and launches the
 * screen matching an item's picType. The companion's init fills the actions table once, when the
 * companion is first used. go2Action then looks up the handler by picType and delegates navigation
 * to it, passing the activity and the caller's param map.
 */
package com.heytap.mid_kit.common.operator

import android.app.Activity

import com.heytap.browser.common.log.CommonLog
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.mid_kit.common.network.pb.PbMyFreeEntrance
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.maintab.action.ActionHandler
import com.heytap.yoli.maintab.action.AlbumBannerAction
import com.heytap.yoli.maintab.action.DeepLinkDetailAction
import com.heytap.yoli.maintab.action.Go2FeatureAction
import com.heytap.yoli.maintab.action.HtmlDetailAction
import com.heytap.yoli.maintab.action.TopicDetailAction
import com.heytap.yoli.maintab.action.VideoDetailAction
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class SowingItemOperator {

    companion object HELPER {
        val TAG: String = SowingItemOperator::class.java.simpleName
        /**
         * Keys are exact, case-sensitive picType strings; smallvideo and shortVideo each get their
         * own VideoDetailAction instance, and any unlisted type has no handler.
         */
        val actions = HashMap<String, ActionHandler>()

        init {
            actions["h5"] = HtmlDetailAction()          // h5页面
            actions["smallvideo"] = VideoDetailAction() // 短视频详情页
            actions["shortVideo"] = VideoDetailAction() // 短视频详情页
            actions["featured"] = Go2FeatureAction()    // 综艺入口
            actions["specialTopic"] = TopicDetailAction() // 专题详情页
            actions["album"] = AlbumBannerAction()      // 合集详情页
            actions["deeplink"] = DeepLinkDetailAction()      // deeplink跳转
        }

        /**
         * A null message gives null; the feed message copies eight fields and does not set
         * sowingName or source.
         */
        fun parseFrom(sowingItem: PbFeedList.SowingItem?): SowingItem? {
            if (sowingItem != null) {
                return SowingItem(
                    sowingId = sowingItem.sowingId,
                    picUrl = sowingItem.picUrl,
                    picType = sowingItem.picType,
                    picValue = sowingItem.picValue,
                    picOrder = sowingItem.picOrder,
                    status = sowingItem.status,
                    startTime = sowingItem.startTime,
                    endTime = sowingItem.endTime
                )
            }
            return null
        }

        /**
         * Works like the feed overload but also copies sowingName and source, which this message
         * carries.
         */
        fun parseFrom(sowingItem: PbMyFreeEntrance.SowingItem?): SowingItem? {
            if (sowingItem != null) {
                return SowingItem(
                    sowingId = sowingItem.sowingId,
                    picUrl = sowingItem.picUrl,
                    picType = sowingItem.picType,
                    picValue = sowingItem.picValue,
                    picOrder = sowingItem.picOrder,
                    status = sowingItem.status,
                    startTime = sowingItem.startTime,
                    endTime = sowingItem.endTime,
                    sowingName = sowingItem.sowingName,
                    source = sowingItem.source
                )
            }
            return null
        }

        fun go2Action(
            activity: Activity,
            sowingItem: SowingItem,
            param: HashMap<String, Any>
        ) {
            // The lookup uses picType exactly as stored, so an unknown type takes the logging
            // branch below.
            val action = actions[sowingItem.picType]
            if (action != null) {
                // In debug builds only, a toast names the type before navigating, and only when a
                // handler exists.
                if (CommonBuildConfig.DEBUG) ToastUtils.showToast(
                    activity,
                    "跳转[${sowingItem.picType}]只在debug模式显示",
                    false
                )
            }
            if (action == null) {
                // With no handler the tap is only logged; nothing is shown to the user in any
                // build.
                CommonLog.e(TAG, "cannot find action:%s", sowingItem.picType)
            } else {
                action.action(
                    item = sowingItem,
                    startAct = activity,
                    param = param
                )
            }
        }
    }
}
