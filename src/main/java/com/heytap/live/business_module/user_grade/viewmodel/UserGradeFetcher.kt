/*
 * Turns the repository's Single<String> requests into callback calls. Each method builds its
 * parameters with UserGradeParams, applies SingleSchedulers.ioMain, and passes the reply to a
 * one-method interface. Errors are reported as an empty string, so callers cannot tell a failure
 * from an empty reply.
 */
package com.heytap.live.business_module.user_grade.viewmodel

import android.annotation.SuppressLint

import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.user_grade.repository.UserGradeRepository

class UserGradeFetcher {

    private var repository = UserGradeRepository()

    interface UserGradeCallback {
        fun onUserGrade(userGradeInfo: String)
    }

    interface EnterRoomCallback {
        fun onEnterRoom(notifyEnterRoom: String)
    }

    /**
     * The Disposable returned by subscribe is dropped, so the caller cannot cancel a request once
     * it has started.
     */
    @SuppressLint("CheckResult")
    fun fetchUserGrade(iUserGrade: UserGradeCallback) {
        repository.fetchUserGrade(UserGradeParams.buildParams(true))
                .compose(SingleSchedulers.ioMain())
                .subscribe({ userGradeInfo -> iUserGrade.onUserGrade(userGradeInfo) },
                        { throwable -> iUserGrade.onUserGrade("") })
    }

    fun fetchNotifyEnterRoom(args: MutableMap<String, String>, iNotifyEntryRoom: EnterRoomCallback) {
        repository.fetchNotifyEnterRoom(UserGradeParams.buildArgParams(args, true))
                .compose(SingleSchedulers.ioMain())
                .subscribe({ notifyEntryRoom -> iNotifyEntryRoom.onEnterRoom(notifyEntryRoom) },
                        { throwable -> iNotifyEntryRoom.onEnterRoom("") })
    }
}
