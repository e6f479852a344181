/*
 * Turns sowing items into navigation by mapping each item's picType string to an ActionHandler and
 * running it, and converts two protobuf sowing-item messages into the plugin SowingItem bean. The
 * handler table lives in the companion object and is filled once in its init block, so every
 * SowingItemOperator instance shares the same handler objects. Callers first build a bean with
 * parseFrom from a feed or free-entrance message, then pass it to go2Action, which dispatches on
 * its picType or logs when nothing matches.
 */
package com.heytap.yoli.maintab.sowing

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

    companion object {
        val TAG = SowingItemOperator::class.java.simpleName

        /**
         * 执行器
         */
        val actions = HashMap<String, ActionHandler>()
        /**
         * Keys are matched exactly and case-sensitively, so "smallvideo" and "shortVideo" need
         * separate entries even though both use VideoDetailAction.
         */
        init {
            actions["h5"] = HtmlDetailAction() //h5详情
            actions["smallvideo"] = VideoDetailAction() //点播(长视频)，短视频
            actions["shortVideo"] = VideoDetailAction() //点播(长视频)，短视频
            actions["featured"] = Go2FeatureAction() //精彩片段
            actions["specialTopic"] = TopicDetailAction() //话题
            actions["album"] = AlbumBannerAction() //专辑频道
            actions["deeplink"] = DeepLinkDetailAction() //deeplink
        }

        /**
         * A null message gives a null bean; otherwise eight fields are copied positionally, and
         * sowingName and source are not passed.
         */
        fun parseFrom(sowingItem: PbFeedList.SowingItem?): SowingItem? {
            return sowingItem?.run {
                SowingItem(
                    sowingId, picUrl, picType, picValue, picOrder, status, startTime, endTime
                )
            }
        }

        fun parseFrom(mySowingItem: PbMyFreeEntrance.SowingItem?): SowingItem? {
            // Unlike the feed variant, picOrder goes through toInt() here, and sowingName and
            // source are also copied.
            return mySowingItem?.run {
                SowingItem(
                    sowingId,
                    picUrl,
                    picType,
                    picValue,
                    picOrder.toInt(),
                    status,
                    startTime,
                    endTime,
                    sowingName,
                    source
                )
            }
        }
    }

    fun go2Action(activity: Activity, sowingItem: SowingItem, param: HashMap<String, Any>) {
        // An unregistered or misspelled picType finds no handler and takes the else branch.
        val handler : ActionHandler ?= actions[sowingItem.picType]
        if (handler != null) {
            // Debug builds show a toast naming the jump type before the handler runs.
            if (CommonBuildConfig.DEBUG) {
                ToastUtils.showToast(activity, "跳转[${sowingItem.picType}]只在debug模式显示", false)
            }
            handler.action(sowingItem, activity, param)
        } else {
            // An unmatched type is only logged, so the user sees nothing happen.
            CommonLog.e(TAG, "cannot find action:%s", sowingItem.picType)
            return
        }
    }


}
