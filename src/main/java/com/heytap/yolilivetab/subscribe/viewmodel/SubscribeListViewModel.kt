/*
 * Loads the list of followed anchors and publishes only whether it is non-empty, through two
 * LiveData flags observed by the UI.
 */
package com.heytap.yolilivetab.subscribe.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.heytap.yolilivetab.subscribe.follow.FollowListRepository

import io.reactivex.functions.Consumer

class SubscribeListViewModel(application: Application) : AndroidViewModel(application) {
    private val followListRepo = FollowListRepository()
    /**
     * Set by every successful request that carries an anchors list, whatever its requestType.
     */
    private val _followList = MutableLiveData<Boolean>()
    /**
     * Set only when the request was made with TYPE_TAB.
     */
    private val _followTabList = MutableLiveData<Boolean>()

    /**
     * Exposed as MutableLiveData, so observers could also write to it.
     */
    val mFollowList: MutableLiveData<Boolean>
        get() = _followList

    val mFollowTabList: MutableLiveData<Boolean>
        get() = _followTabList

    @SuppressLint("CheckResult")
    fun requestFollowList(requestType: Int) {

        followListRepo.getFollowListNet(requestType)
                .subscribe(Consumer { baseResult ->
                    val pbFollowListData = baseResult.second?.data
                    // If data or its anchors list is null, neither flag is posted and observers
                    // keep their previous value. postValue lets this consumer run on any thread.
                    if (pbFollowListData != null) {
                        pbFollowListData.anchorsList?.let {
                            if (requestType == TYPE_TAB) {
                                _followTabList.postValue(it.isNotEmpty())

                            }
                            _followList.postValue(it.isNotEmpty())
                        }
                    }
                }, IgnoreErrorConsumer)
    }

    companion object {
        const val TYPE_LIST: Int = 0
        const val TYPE_TAB: Int = 1
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Failures are ignored.
        }
    }
}
