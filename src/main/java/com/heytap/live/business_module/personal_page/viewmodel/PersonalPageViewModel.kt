/*
 * Loads the personal page in one request and posts a single list to replayList, with profile-based
 * entries first and then the mapped replay rooms. A stream failure, or either part lacking data or
 * carrying a nonzero code, ends in error instead.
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
import com.heytap.live.business_module.personal_page.repository.PersonalPageRepository

class PersonalPageViewModel @VisibleForTesting constructor(
    application: Application,
    private val mPersonalPageRepo: PersonalPageRepository
) : AndroidViewModel(application) {

    constructor(application: Application) : this(application, PersonalPageRepository())

    var replayList: MutableLiveData<List<ReplayListData>> = MutableLiveData()
    var error: MutableLiveData<Throwable> = MutableLiveData()

    /**
     * As in the list view model, new LiveData objects replace the old ones, so observers must
     * attach again.
     */
    fun resetData() {
        replayList = MutableLiveData()
        error = MutableLiveData()
    }

    @SuppressLint("CheckResult")
    fun loadPersonalData(param: QueryParam?) {
        mPersonalPageRepo.fetchPageData(param).subscribe({
            handleReplayData(it)
        }, {
            error.postValue(it)
        })
    }

    private fun handleReplayData(it: ReplayListData) {
        val replayListData: MutableList<ReplayListData> = mutableListOf()
        val anchorProfile = it.anchorProfile
        // A nonzero code counts as failure even when data is present.
        if (anchorProfile?.second?.data == null || anchorProfile.second?.code != 0) {
            error.postValue(Throwable())
            return
        }
        val liveAnchor = anchorProfile.second?.data!!
        replayListData.addAll(ReplayListMapper.toReplayList(liveAnchor))
        val anchorReplayList = it.anchorReplayList
        // If the profile passes but this part has code 1, the profile entries already gathered are
        // dropped and only a bare Throwable is posted.
        if (anchorReplayList?.second?.data == null ||anchorReplayList.second?.code != 0) {
            error.postValue(Throwable())
            return
        }
        val liveRoomsList = anchorReplayList.second?.data!!
        // An empty room list is not rejected here; it goes to the mapper as it is.
        val mapLiveRoomList = ReplayListMapper.mapLiveRoomList(
            liveRoomsList.size,
            liveRoomsList.replayOffset,
            liveRoomsList.liveRoomsList
        )
        replayListData.addAll(mapLiveRoomList)
        replayList.postValue(replayListData)
    }
}
