/*
 * Loads a video's info by docId and source through VarietyViewModel and opens the page matching
 * the video's style type in the load callback. Regular videos open the normal detail page,
 * followed by a start-play stat report. Small videos open the small-video page with a one-item
 * list. A failed load or null result shows a toast, any other style type does nothing, and a null
 * source returns before any load.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity

import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.network.viewmodel.VarietyViewModel
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType

class VideoJumpHelper {
    /**
     * Holds no state; jump2Video is called on the class without an instance.
     */
    companion object {
        /**
         * 根据传入的docId和source跳转到video的详情页
         */
        fun jump2Video(viewModel: VarietyViewModel, docId: String, source: String?, activity: Activity) {
            // A null source returns without loading or showing any message, unlike a failed load,
            // which shows a toast.
            if (source == null) {
                return
            }
            // Both loadSuc true and a non-null videoInfo are needed to jump; if either fails,
            // control falls to the toast branch.
            viewModel.loadVideoInfo(docId, source) { videoInfo, loadSuc ->
                when {
                    loadSuc && videoInfo != null -> {
                        // The jump and the stat report share one endPageInfo, so both record the
                        // same source page.
                        val endPageInfo = SourcePageInfo("7001", -1, "-1", 0, 0)
                        when {
                            //跳长视频播放页
                            videoInfo.styleType == (IStyleServerType.VIDEO.styleType) -> {
                                // Only this branch sends a stat report, after the jump call; the
                                // small-video branch reports nothing here.
                                ActivityJumpUtils.jumpToNormalDetailActivity(
                                    activity,
                                    videoInfo,
                                    ComeFromType.COME_FROM_TYPE_LIST,
                                    false,
                                    endPageInfo
                                )
                                //videoStat
                                VideoModeStatUtils.reportStartPlay(
                                    activity,
                                    "6001",
                                    0,
                                    "1001",
                                    0,
                                    "shortVideo",
                                    videoInfo.title,
                                    FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)?.id,
                                    FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)?.name,
                                    videoInfo.articleId,
                                    ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_LIST),
                                    "click",
                                    videoInfo.source,
                                    "portrait",
                                    videoInfo.category,
                                    endPageInfo,
                                    null
                                )
                            }
                            //跳短视频播放页
                            videoInfo.styleType == (IStyleServerType.SMALL_VIDEO.styleType) -> {
                                // The small-video page takes a list, so the single loaded video is
                                // wrapped in a one-element list.
                                val videoItems = ArrayList<FeedsVideoInterestInfo>().apply {
                                    this.add(videoInfo)
                                }
                                ActivityJumpUtils.jumpToSmallActivity(
                                    activity,
                                    videoItems,
                                    CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_LISTBANER,
                                    0,
                                    endPageInfo
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                        ToastCompat2.makeText(
                            activity ?: AppContextHolder.getInstance().appContext,
                            R.string.variety_obatain_video_info_failed
                        ).show()
                    }
                }
            }
        }
    }
}
