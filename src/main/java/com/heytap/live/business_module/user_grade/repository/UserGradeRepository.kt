/*
 * Wraps UserGradeService calls whose answers come back as raw strings. The service is created
 * lazily unless one is injected. No scheduler is applied, so callers choose the threads.
 */
package com.heytap.live.business_module.user_grade.repository

import androidx.annotation.VisibleForTesting

import com.heytap.live.business_module.user_grade.webservice.UserGradeService
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.login.domain.LiveDomains

import io.reactivex.Single

class UserGradeRepository {
    constructor() {
        service = null
    }

    /**
     * Built from MainBackString on first read when the field is still null.
     */
    private var service: UserGradeService? = null
        get() {
            if (null == field)
                field = LiveDomains.MainBackString(false).service(UserGradeService::class.java)
            return field
        }

    @VisibleForTesting
    constructor(service: UserGradeService) {
        this.service = service
    }

    /**
     * Returns the Single as is, unlike NotifyUpGradeRepository, which applies ioMain.
     */
    fun fetchUserGrade(params: QueryParam): Single<String> {
        return service!!.getUserGrade(params)
    }

    fun fetchNotifyEnterRoom(params: QueryParam): Single<String> {
        return service!!.getNotifyEnterRoom(params)
    }
}
