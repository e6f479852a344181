/*
 * Describes a stream for window playback: anchor and session IDs, tracking parameters, and a list
 * of FLV variants from which the ultra-HD URL is chosen.
 */
package com.heytap.yolilivetab.home_list.bean

import com.heytap.yoli.utils.ListUtils
import com.heytap.yolilivetab.home_list.data.LiveListParser

class WindowLivePlayBean {
    var mAnchorId: Long = -1
    var mSsid: Long = -1
    var mSid: Long = -1
    var mPlayList:PlayList? = null
    var mTrackParam: MutableMap<Any, Any?>? = null
    /**
     * Scans the FLV list in order and returns the URL of the first entry whose videoType equals
     * LiveListParser.FLV_UHD. It returns null when the play list is null, the list is empty or no
     * entry matches.
     */
    fun getPlayUrl(): String?{
        var playUrl : String? = null
        mPlayList?.let {playList ->
            if (!ListUtils.isListEmpty(playList.flv)){
                playList.flv?.let {flvDatas ->
                    flvDatas.forEach { flvData ->
                        flvData.videoType?.let {videoType ->
                            if (videoType.equals(LiveListParser.FLV_UHD)) {
                                playUrl = flvData.videoUrl
                                return playUrl
                            }
                        }
                    }
                }
            }

        }
        return playUrl
    }

    class PlayList {
        var flv: MutableList<VideoData>? = null
    }

    class VideoData {
        var videoUrl: String? = null
        var videoType: Int? = null
        var videoDesc: String? = null
    }
}
