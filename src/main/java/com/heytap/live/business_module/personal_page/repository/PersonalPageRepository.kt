/*
 * Loads personal page data from PersonalPageService, either the profile alone or the profile
 * together with the replay list from ReplayListRepository. Requests subscribe on the network IO
 * executor and deliver on the main thread executor. fetchPageData zips both requests through
 * PageDataCombiner. It emits once, only after both succeed, and errors if either one fails.
 */
package com.heytap.live.business_module.personal_page.repository

import androidx.annotation.VisibleForTesting
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.business_module.personal_page.webservice.PersonalPageService
import com.heytap.live.pb.PbAnchorProfile
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 个人主页仓库
 */
class PersonalPageRepository @VisibleForTesting constructor(
    private val service: PersonalPageService,
    private val mPersonalListRepo: ReplayListRepository
) {

    /**
     * Binds the service to the main live domain. The VisibleForTesting constructor lets tests
     * inject both the service and the list repository.
     */
    constructor() : this(
        LiveDomains.MAIN(true)
            .service(PersonalPageService::class.java), ReplayListRepository()
    )

    //获取个人资料
    fun fetchPersonalData(param: QueryParam?): Single<BaseResult<PbAnchorProfile.AnchorProfile>> {
        return service.getPersonalData(param).subscribeOn(
            Schedulers.from(AppExecutors.networkIO())
        ).observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    /**
     * 获取个人资料及回放视频列表
     */
    fun fetchPageData(param: QueryParam?): Single<ReplayListData> {
        // Only a RuntimeException thrown while building the Single is caught here. Errors emitted
        // later by the request itself are not caught and pass through the zip.
        val singlePersonalData = try {
            fetchPersonalData(param)
        } catch (e: RuntimeException) {
            return Single.error(Throwable())
        }
        val singleLiveList = try {
            mPersonalListRepo.fetchReplayList(param)
        } catch (e: RuntimeException) {
            return Single.error(Throwable())
        }
        // zip waits for both results. An error from either one is emitted, and the other result is
        // dropped.
        return Single.zip(
            singlePersonalData,
            singleLiveList,
            PageDataCombiner
        )
            .subscribeOn(
                Schedulers.from(AppExecutors.networkIO())
            ).observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
