/*
 * Fetches an anchor's replay list from PersonalPageService, subscribing on the network IO executor
 * and delivering on the main thread executor. The public constructor binds to the main live
 * domain, while the VisibleForTesting one takes an injected service.
 */
package com.heytap.live.business_module.personal_page.repository

import androidx.annotation.VisibleForTesting
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.personal_page.webservice.PersonalPageService
import com.heytap.live.pb.PbAnchorReplayList
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ReplayListRepository @VisibleForTesting constructor(private val service: PersonalPageService) {

    constructor() : this(
        LiveDomains.MAIN(true)
            .service(PersonalPageService::class.java)
    )

    /**
     * No request is sent until the returned Single is subscribed. A null param is passed to the
     * service unchanged.
     */
    fun fetchReplayList(param: QueryParam?): Single<BaseResult<PbAnchorReplayList.AnchorReplayList>> {
        return service.getPageLiveList(param).subscribeOn(
            Schedulers.from(AppExecutors.networkIO())
        ).observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
