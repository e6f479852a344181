/*
 * Fetches recommended anchors from SubscribeService and converts them to SubscribeListData through
 * RecAnchorMapper before the ioMain transformer is applied.
 */
package com.heytap.live.business_module.subscribe.request

import androidx.annotation.VisibleForTesting
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.login.domain.LiveDomains
import io.reactivex.Single

class RecAnchorRequest @VisibleForTesting constructor(private val service: SubscribeService) {


    constructor() : this(LiveDomains.MAIN(true).service(SubscribeService::class.java))

    /**
     * A missing payload emits an empty list rather than an error, while a failed service call
     * still errors the Single.
     */
    fun fetchRecAnchors(param: QueryParam?): Single<List<SubscribeListData>> {
        return service.getRecAnchorList(param)
                .map(RecAnchorMapper)
                .compose(SingleSchedulers.ioMain())
    }

}
