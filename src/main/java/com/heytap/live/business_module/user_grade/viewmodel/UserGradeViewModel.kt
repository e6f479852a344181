/*
 * Loads the user's grade info into userGradeData. On the way, it uses the response timestamp to
 * turn UserTaskOperator on or off against the last cached timestamp.
 */
package com.heytap.live.business_module.user_grade.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.user_grade.repository.UserGradeRepository
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.cache.UserCache
import com.heytap.mid_kit.common.utils.DateUtils2
import org.json.JSONObject

class UserGradeViewModel @VisibleForTesting constructor(application: Application,
                                                        private var mUserGradeRepo: UserGradeRepository) : AndroidViewModel(application) {
    val userGradeData = MutableLiveData<String>()

    val userGradeFlag = MutableLiveData<Boolean>()

    constructor(application: Application) : this(application, UserGradeRepository())

    @SuppressLint("CheckResult")
    fun loadUserGrade() {
        val queryParam = UserGradeParams.buildParams(true)
        mUserGradeRepo
                .fetchUserGrade(queryParam)
                .compose(SingleSchedulers.ioMain())
                .subscribe({
                    try {
                        // Reads data.timestamp; if the JSON lacks it, the catch below skips the
                        // task update and the cache write, but the raw string is still posted.
                        val timestamp = JSONObject(it).getJSONObject("data").getLong("timestamp")
                        val isSameDay = DateUtils2.isSameDay(
                                UserCache.instance.getLastTimestamp(), timestamp)
                        // Tasks are enabled only when the new timestamp falls on the same day as
                        // the cached one. The first response after a day change disables them, and
                        // the next one that day enables them again.
                        UserTaskOperator.getInstance()?.setEnabled(isSameDay)
                        UserCache.instance.setLastTimestamp(timestamp)
                        UserTaskOperator.getInstance()?.isEnabled()
                    } catch (e: Exception) {

                    }
                    userGradeData.postValue(it)
                }, {
                    // A failure posts null, so observers must handle a null value.
                    userGradeData.postValue(null)
                })
    }
}
