/*
 * Wraps NotifyUpGradeService for the upgrade-notify call, offering a parsed protobuf result or a
 * raw string. Both methods apply SingleSchedulers.ioMain before returning.
 */
package com.heytap.live.business_module.user_grade.repository

import androidx.annotation.VisibleForTesting

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.user_grade.webservice.NotifyUpGradeService
import com.heytap.live.pb.PbUpGradeCallback
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.login.domain.LiveDomains

import io.reactivex.Single

class NotifyUpGradeRepository {
    // Service whose responses are delivered as plain strings
    private val strService: NotifyUpGradeService =
        LiveDomains.MainBackString(false).service(NotifyUpGradeService::class.java)
    /**
     * The getter creates the MAIN-domain service on first read when none was injected.
     */
    private var service: NotifyUpGradeService? = null
        get() {
            if (null == field)
                field = LiveDomains.MAIN(false).service(NotifyUpGradeService::class.java)
            return field
        }

    /**
     * Leaving the field null defers service creation to the getter.
     */
    constructor() {
        service = null
    }

    /**
     * The injected service is kept, because the getter only builds one while the field is null.
     */
    @VisibleForTesting
    constructor(service: NotifyUpGradeService) {
        this.service = service
    }

    /**
     * Requests the upgrade notification as a parsed result.
     */
    fun getNotifyUpgrade(params: QueryParam?): Single<BaseResult<PbUpGradeCallback.UpgradeCallback>> {
        // The non-null assertion holds because the getter fills the field before returning.
        return service!!.getNotifyUpgrade(params).compose(SingleSchedulers.ioMain())
    }

    fun getNotifyUpgradeStr(params: QueryParam?): Single<String> {
        // strService is always built from MainBackString and cannot be injected.
        return strService.getNotifyUpgradeStr(params).compose(SingleSchedulers.ioMain())
    }
}
