package com.heytap.live.business_module.verified.viewmodel

import android.annotation.SuppressLint
import com.heytap.live.business_module.verified.a.SecurityInfoRepository
import com.heytap.live.pb.PbUserVerified
import com.heytap.yolilivetab.base.QueryParam

class SecurityInfoViewModel {
    private val repository = SecurityInfoRepository()

    interface SecurityInfoCallback {
        fun onSecurityInfo(result: PbUserVerified.UserVerificedResult?)
    }

    /**
     * The callback runs once on the main thread: with the reply, or with null when the reply has
     * no body or the request fails.
     */
    @SuppressLint("CheckResult")
    fun loadSecurityInfo(queryParams: QueryParam?, callback: SecurityInfoCallback) {
        repository.fetchSecurityInfo(queryParams)
            .subscribe({ callback.onSecurityInfo(it?.second) }, { callback.onSecurityInfo(null) })
    }
}
