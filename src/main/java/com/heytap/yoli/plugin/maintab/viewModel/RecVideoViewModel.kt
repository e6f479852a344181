/*
 * Holds the recommended-video LiveData for a screen and fills it through RecVideoRepo, building
 * each request from the playing video and the current channel. Successes and failures both arrive
 * as values of recVideoList.
 */
package com.heytap.yoli.plugin.maintab.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.heytap.mid_kit.common.playback2.PlayerConfig2
import com.heytap.mid_kit.common.utils.FeedRequestParams
import com.heytap.struct.webservice.opb.ResultInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult

import io.reactivex.functions.Consumer

class RecVideoViewModel(application: Application) : AndroidViewModel(application) {
    val recVideoList: MutableLiveData<FeedsVideoInterestInfoResult> by lazy {
        MutableLiveData<FeedsVideoInterestInfoResult>()
    }

    private val repo: RecVideoRepo by lazy { RecVideoRepo() }

    /**
     * Must be set before requestRecVideo is called, which returns without doing anything while
     * this is null.
     */
    var channel: Channel? = null

    fun requestRecVideo(playingVideo: FeedsVideoInterestInfo?) {
        if (playingVideo == null || this.channel == null) return
        val recVideoReq =
            FeedRequestParams.getInstance().generateRecVideoParam(playingVideo, this.channel!!)
        // When this check returns true, ocodectype in the generated map is overwritten with h264
        // before sending.
        if (PlayerConfig2.isH265Downgrade()) {
            recVideoReq["ocodectype"] = "h264"
        }
        repo.getRecVideo(recVideoReq, recVideoList, Consumer {
            // A failure becomes a result carrying only the throwable's message and null data, so
            // observers learn of errors through the same LiveData as successes.
            val resultInfo = ResultInfo()
            resultInfo.msg = it.message
            recVideoList.postValue(FeedsVideoInterestInfoResult(resultInfo, null))
        })
    }
}
