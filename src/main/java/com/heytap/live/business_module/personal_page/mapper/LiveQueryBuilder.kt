/*
 * Assembles the request parameters for a personal-page live query from the caller's identifiers
 * and paging values. It returns whatever MapUtils.checkDelNullValue gives back for them, cast to
 * QueryParam. One shared builder is handed out by getOrCreate, which creates it lazily under a
 * class-level lock.
 */
package com.heytap.live.business_module.personal_page.mapper

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam

class LiveQueryBuilder {
    fun buildQuery(
        anchorId: String,
        sid: String,
        ssid: String,
        hdid: String,
        page: Int,
        replayOffset: Int
    ): QueryParam? {
        val queryParam = QueryParam.build()
        queryParam.addParam("anchorId", anchorId)
        queryParam.addParam("sid", sid)
        queryParam.addParam("ssid", ssid)
        queryParam.addParam("hdid", hdid)
        queryParam.addParam("page", page)
        // The replay offset only applies to pages after the first one
        if (page != 1) {
            queryParam.addParam("replayOffset", replayOffset)
        }
        return MapUtils.checkDelNullValue(queryParam) as QueryParam
    }

    companion object {

        private var instance: LiveQueryBuilder? = null

        /**
         * The null check runs twice so that only the first caller creates the instance, while
         * later callers skip the lock entirely.
         */
        fun getOrCreate(): LiveQueryBuilder? {
            if (instance == null) {
                synchronized(LiveQueryBuilder::class.java) {
                    if (instance == null) {
                        instance = LiveQueryBuilder()
                        return instance
                    }
                }
            }
            return instance
        }
    }
}
