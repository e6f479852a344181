/*
 * Builds the query parameter sets for the subscribe requests. The offline and online queries
 * differ only in liveStatus 0 or 1 beside the given timeline, and the third query carries the
 * hdid.
 */
package com.heytap.live.business_module.subscribe.operator

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.utils.HdidProvider

object QueryParamBuilder {

    fun buildOfflineQuery(timeline: Long): QueryParam? {
        return QueryParam.build().apply {
            addParam("timeline", timeline)
            addParam("liveStatus", 0)
        }.let {
            // The non-null cast means these builders never return null; a null or non-QueryParam
            // result from the helper would throw instead.
            MapUtils.checkDelNullValue(it) as QueryParam
        }
    }

    fun buildOnlineQuery(timeline: Long): QueryParam? {
        return QueryParam.build().apply {
            addParam("timeline", timeline)
            addParam("liveStatus", 1)
        }.let {
            MapUtils.checkDelNullValue(it) as QueryParam
        }
    }

    fun buildHdidQuery(): QueryParam? {
        return QueryParam.build().apply {
            addParam("hdid", HdidProvider.getHdid())
        }.let {
            MapUtils.checkDelNullValue(it) as QueryParam
        }
    }
}
