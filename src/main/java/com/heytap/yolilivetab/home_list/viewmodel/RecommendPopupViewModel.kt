/*
 * Requests the recommend popup for the given hdid and posts it to popupInfo. Observers receive
 * null when the request fails or the response has no data, so null means there is no popup to
 * show.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.yolilivetab.home_list.request.PopupRepository
import com.heytap.live.pb.PbPopupWindow

class  RecommendPopupViewModel(application: Application): AndroidViewModel(application) {
    private val recommendRepo : PopupRepository = PopupRepository()
    val popupInfo = MutableLiveData<PbPopupWindow.popupWindow>()

    @SuppressLint("CheckResult")
    fun requestPopupInfo(hdid: String) {
        val recommendPopupNet = recommendRepo.recommendPopupNet(hdid)
            recommendPopupNet.subscribe({  baseResult ->
                baseResult?.second?.data?.run {
                    popupInfo.postValue(baseResult.second)
                } ?: popupInfo.postValue(null)
            },{
                    e -> popupInfo.postValue(null)
            })
    }
}
