/*
 * Maps a SowingItem's picType to a handler action and copies two protobuf sowing item types into
 * the shared SowingItem bean. The action table is kept in the companion and filled once in its
 * init block, so every operator instance shares it. dispatch looks up the type and passes the
 * item, activity and param map to the matching action, or logs an error when none matches.
 */
package com.heytap.yoli.maintab.util

import android.app.Activity
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.DebugFlag
import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.mid_kit.common.network.pb.PbMyFreeEntrance
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.maintab.action.AlbumBannerAction
import com.heytap.yoli.maintab.action.DeepLinkDetailAction
import com.heytap.yoli.maintab.action.Go2FeatureAction
import com.heytap.yoli.maintab.action.SowingAction
import com.heytap.yoli.maintab.action.TabSourceAction
import com.heytap.yoli.maintab.action.TopicBannerAction
import com.heytap.yoli.maintab.action.VideoDetailAction
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class SowingItemOperator {
    companion object {
        val TAG: String = SowingItemOperator::class.java.simpleName
        /**
         * Mutable and returned as-is by getActions, so entries changed there affect every later
         * dispatch.
         */
        private val actions = hashMapOf<String, SowingAction>()

        fun getActions(): HashMap<String, SowingAction> {
            return actions
        }

        init {
            actions["h5"] = TabSourceAction()
            // Both video type strings map to their own VideoDetailAction instance; picType must
            // match these keys exactly, including case.
            actions["smallvideo"] = VideoDetailAction()
            actions["shortVideo"] = VideoDetailAction()
            actions["featured"] = Go2FeatureAction()
            actions["specialTopic"] = TopicBannerAction()
            actions["album"] = AlbumBannerAction()
            actions["deeplink"] = DeepLinkDetailAction()
        }

        /**
         * A null proto item yields null; otherwise eight fields are copied by position, so their
         * order must match the SowingItem constructor.
         */
        fun fromFeedItem(item: PbFeedList.SowingItem?): SowingItem? {
            return item?.run {
                SowingItem(sowingId, picUrl, picType, picValue, picOrder, status, startTime, endTime)
            }
        }

        /**
         * Same as fromFeedItem but also copies sowingName and source, for ten arguments in all.
         */
        fun fromFreeEntranceItem(item: PbMyFreeEntrance.SowingItem?): SowingItem? {
            return item?.run {
                SowingItem(sowingId, picUrl, picType, picValue, picOrder, status, startTime, endTime, sowingName, source)
            }
        }
    }

    fun dispatch(activity: Activity, sowingItem: SowingItem, param: HashMap<String, Any>) {
        val action = actions[sowingItem.picType]
        if (action != null) {
            if (DebugFlag.DEBUG) {
                ToastUtils.showToast(activity, "跳转[${sowingItem.picType}]只在debug模式显示", false)
            }
        }
        // When no action matched, only an error naming the picType is logged.
        action?.handle(sowingItem, activity, param) ?: kotlin.run {
            CommonLog.e(TAG, "cannot find action:%s", sowingItem.picType)
        }
    }
}
