/*
 * Loads an anchor's replay list through ReplayListRepository and reports the outcome through three
 * LiveData fields. Mapped rooms go to replayList, a failed stream goes to error, and a reply with
 * no data or no rooms posts true to loading. Values are posted, so the callbacks may run on any
 * thread.
 */
package com.heytap.live.business_module.personal_page.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.business_module.personal_page.mapper.ReplayListMapper
import com.heytap.live.business_module.personal_page.repository.ReplayListRepository

class PersonalListViewModel @VisibleForTesting constructor(
    application: Application,
    private val mPersonalListRepository: ReplayListRepository
) : AndroidViewModel(application) {

    constructor(application: Application) : this(application, ReplayListRepository())

    var replayList: MutableLiveData<List<ReplayListData>> = MutableLiveData()
    var error: MutableLiveData<Throwable> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Replaces the three LiveData objects rather than clearing them. Observers attached to the old
     * ones get no further values and must observe the new ones.
     */
    fun resetData() {
        replayList = MutableLiveData()
        error = MutableLiveData()
        loading = MutableLiveData()
    }

    @SuppressLint("CheckResult")
    fun requestReplayList(param: QueryParam?) {
        // Only the second element of the emitted pair, the response, is read.
        mPersonalListRepository.fetchReplayList(param).subscribe({ pair ->
            val response = pair.second
            val anchorReplayList = response?.data
            if (anchorReplayList != null) {
                val liveRoomsList = anchorReplayList.liveRoomsList
                if (!liveRoomsList.isNullOrEmpty()) {
                    val mapLiveRoomList = ReplayListMapper.mapLiveRoomList(
                        anchorReplayList.size,
                        anchorReplayList.replayOffset,
                        anchorReplayList.liveRoomsList
                    )
                    replayList.postValue(mapLiveRoomList)
                    return@subscribe
                }
            }
            loading.postValue(true)
        }, { throwable ->
            error.postValue(throwable)
        })
    }
}
