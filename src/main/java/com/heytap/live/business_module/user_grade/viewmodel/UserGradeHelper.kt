/*
 * Wraps UserGradeRepository so callers outside a ViewModel can fetch grade info and room-entry
 * notifications through listener interfaces. Each fetch applies the SingleSchedulers.ioMain
 * transformer, and the listener gets a string on success or failure.
 */
package com.heytap.live.business_module.user_grade.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.user_grade.repository.UserGradeRepository

class UserGradeHelper @VisibleForTesting constructor(private var mUserGradeRepo: UserGradeRepository) {

    constructor() : this(UserGradeRepository())

    @SuppressLint("CheckResult")
    fun fetchUserGradeInfo(iUserGrade: GradeInfoListener) {
        // Signed params with timestamp, nonce and f=json are built fresh on each call, so each
        // request gets its own nonce.
        val queryParams = UserGradeParams.buildParams(true)
        mUserGradeRepo
                .fetchUserGrade(queryParams)
                .compose(SingleSchedulers.ioMain())
                .subscribe({
                    iUserGrade.onUserGradeInfo(it)
                }, {
                    // On error the listener is still called, with an empty string, so callers must
                    // treat "" as a failure.
                    iUserGrade.onUserGradeInfo("")
                })
    }

    fun fetchNotifyEntry(args: Map<String, String>, iNotifyEntryRoom: NotifyEntryListener) {
        // The caller's args are sent without signing; only f=json is added.
        val params = UserGradeParams.buildArgParams(args, true)
        mUserGradeRepo.fetchNotifyEnterRoom(params)
                .compose(SingleSchedulers.ioMain())
                .subscribe({
                    iNotifyEntryRoom.onNotifyEntryRoom(it)
                }, {
                    iNotifyEntryRoom.onNotifyEntryRoom("")
                })
    }

    interface GradeInfoListener {
        fun onUserGradeInfo(userGradeInfo: String)
    }

    interface NotifyEntryListener {
        fun onNotifyEntryRoom(entryRoom: String)
    }
}
