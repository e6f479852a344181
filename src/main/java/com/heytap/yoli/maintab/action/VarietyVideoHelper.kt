/*
 * Fetches playable video information for a document id and source through a VarietyViewModel, then
 * opens a player or shows a failure toast. loadVideo builds a callback and hands it to the view
 * model. The callback branches on the result's styleType: a regular video opens playback and
 * reports a play stat, and a small video opens a one-item video list.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.network.viewmodel.VarietyViewModel
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.stat_impl.VideoModeStats
import com.heytap.mid_kit.common.utils.ActivityNavigator
import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import java.util.ArrayList

/**
 * @des 综艺视频跳转处理帮助类
 */
class VarietyVideoHelper {

    companion object {
        /**
         *  load variety video
         *
         *  根据 docId、source 获取可以用来播放的视频信息，成功后跳转播放，失败时提示
         *
         */
        fun loadVideo(viewModel: VarietyViewModel, docId: String, source: String?, activity: Activity) {
            // A null source returns at once: no request, no callback and no toast.
            source?.let {
                // loadVideoInfo calls this with the fetched info and a success flag; a false flag
                // or a null result both count as failure.
                var listener: (FeedsVideoInterestInfo?, Boolean) -> Unit = { result, success ->
                    if (success && null != result) {
                        // The playback branch passes this same SourcePageInfo instance to both the
                        // navigation call and the stat report.
                        val sourcePageInfo = SourcePageInfo("7001", -1, "-1", 0, 0)

                        // A styleType matching neither VIDEO nor SMALL_VIDEO falls through
                        // silently: no page opens and no toast shows.
                        if (result.styleType == IStyleServerType.VIDEO.styleType) {
                            ActivityNavigator.openPlaybackFromContext(activity, result, ComeFromType.COME_FROM_TYPE_LIST, false, sourcePageInfo)

                            VideoModeStats.reportVideoPlay(activity,
                                "6001",
                                0,
                                "1001",
                                0,
                                "shortVideo",
                                result.title,
                                FeedsVideoInterestParser.getPublisherInfoObj(result)?.id,
                                FeedsVideoInterestParser.getPublisherInfoObj(result)?.name,
                                result.articleId,
                                ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_LIST),
                                "click",
                                result.source,
                                "portrait",
                                result.category,
                                sourcePageInfo, null)
                        } else if (result.styleType == IStyleServerType.SMALL_VIDEO.styleType) {
                            // The list holds only the fetched item and is opened at index 0.
                            var list = ArrayList<FeedsVideoInterestInfo>()
                            result.let {
                                list.add(it)
                                ActivityNavigator.openVideoList(activity, list, CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_LISTBANER, 0, sourcePageInfo)
                            }
                        }
                    } else {
                        val context = activity ?: AppContextHolder.getInstance().appContext
                        CustomToast.makeTextFromResource(context, R.string.variety_obatain_video_info_failed).show()
                    }
                }
                // The view model performs the lookup; navigation happens only when it invokes the
                // listener.
                viewModel.loadVideoInfo(docId, source, listener)
            }
        }
    }

}
