/*
 * Loads a hot-spot topic through HotSpotRepo and exposes it to the UI as LiveData.
 * requestHotSpotInfo checks the response and saves the topic image and subscribe URLs in fields.
 * It then flattens the articles into a stream, collects them back into a list, and posts a
 * HotSpotData that combines the list with those URLs. Failures are posted to throwable instead.
 */
package com.heytap.yoli.plugin.searchvideo.viewmodle

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.plugin.searchvideo.model.HotSpotData
import com.heytap.yoli.plugin.searchvideo.pb.PbPondVideosResult
import com.heytap.yoli.plugin.searchvideo.repo.HotSpotRepo

class HotSpotViewModel constructor(application: Application) : AndroidViewModel(application) {
    companion object {
        val TAG: String = HotSpotViewModel::class.java.simpleName
    }

    private val hotSoptListRepo by lazy { HotSpotRepo() }

    private val hotSpotInfoLiveData = MutableLiveData<HotSpotData>()

    val hotSpotInfo
        get() = hotSpotInfoLiveData
    private val throwableLiveData = MutableLiveData<Throwable>()
    val throwable
        get() = throwableLiveData

    /**
     * Both fields are written in the map step and read in the success callback of the same
     * request.
     */
    private var picUrl = ""; //pond topic image url
    private var subscribeUrl = "";//pond topic subscribe jump url

    @SuppressLint("CheckResult")
    fun requestHotSpotInfo(id: String) {
        hotSoptListRepo.getHotSpotInfo(id)
            .map { result: BaseResult<PbPondVideosResult.PondVideosResult> ->
                if (result.first?.isSuccessful == true && result.second != null) {
                    picUrl = result.second!!.picUrl
                    subscribeUrl = result.second!!.subscribeUrl
                    return@map result.second!!.articlesList
                }
                throw Throwable(result.first.ret.toString(), Throwable())
            }
            .flatMapObservable(ArticleFlattener.instance)
            .map(ArticleIdentity.instance)
            .toList()
            .doOnError {
                // Errors reach the UI only through this LiveData; ErrorIgnorer then swallows them
                // at subscribe so they are not raised as unhandled.
                throwableLiveData.postValue(it)
            }
            .subscribe({
                hotSpotInfoLiveData.postValue(
                    HotSpotData().apply {
                        // The this@ qualifier reads the view model's fields, because inside apply
                        // the same names refer to HotSpotData's own properties.
                        picUrl = this@HotSpotViewModel.picUrl
                        hotSpotList = it
                        subscribeUrl = this@HotSpotViewModel.subscribeUrl
                    })
            }, ErrorIgnorer.instance)
    }

}
