/*
 * Fetches the recommend popup for an hdid and posts the popup only when its data field is present.
 * It posts null when the data is missing or the request fails, so observers need just one null
 * check.
 */
package com.heytap.live.business_module.home_list.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.live.business_module.home_list.repository.RecommendPopupRepository
import com.heytap.live.pb.PbPopupWindow
import io.reactivex.functions.Consumer

class RecommendPopupViewModel(application: Application) : AndroidViewModel(application) {

    private val popupRepository = RecommendPopupRepository()

    val popupLiveData = MutableLiveData<PbPopupWindow.popupWindow>()

    @SuppressLint("CheckResult")
    fun requestPopup(hdid: String) {
        popupRepository.fetchRecommendPopup(hdid)
            .subscribe(
                Consumer { result ->
                    if (result?.second?.data != null) {
                        // The whole popupWindow in result.second is posted, not only its data
                        // field.
                        popupLiveData.postValue(result.second)
                    } else {
                        popupLiveData.postValue(null)
                    }
                },
                Consumer {
                    popupLiveData.postValue(null)
                }
            )
    }
}
