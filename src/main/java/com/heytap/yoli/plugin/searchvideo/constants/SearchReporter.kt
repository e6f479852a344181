/*
 * Builds and sends one statistics event for a long-video search. It starts a ModelStat under
 * category 10004 with the caller's stat id and adds the query, result, search-type and search-id
 * fields, plus the current search engine config and a millisecond timestamp. It adds source-page
 * fields only when they are given, then fires the event.
 */
package com.heytap.yoli.plugin.searchvideo.constants

import android.content.Context
import com.heytap.mid_kit.common.config.SearchEngineConfig
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.statistic_api.stat.ModelStat

class SearchReporter {
    companion object {
        const val CATEGORY = "10004"

        const val RESULT_STAT_ID = "20180006"
        const val CLICK_STAT_ID = "20180007"


        @JvmStatic
        fun reportLongVideoSearch(
            context: Context,
            statId: String?,
            query: String?,
            title: String?,
            docID: String?,
            position: Int?,
            searchType: String?,
            search_id: String?,
            extended: String?,
            sourcePageInfo: SourcePageInfo?
        ) {
            // A null position is reported as 0.
            val modelStat = ModelStat.newStat(context, "5003",
                1, "5003", position ?: 0)
                .category(CATEGORY)
                .statId(statId)
                .with("query", query)
                .with("title", title)
                .with("docID", docID)
                .with("category", "longVideo")
                .with("queryType", searchType)
                .with("search_id", search_id)
                .with("extended", extended)
                .with("source", SearchEngineConfig.getSearchEngineConfig())
                .with("timestamp", System.currentTimeMillis())

            // The s-prefixed source-page fields are attached only when sourcePageInfo is non-null;
            // otherwise the event carries none of them.
            if (sourcePageInfo != null) {
                modelStat.with("spageID", sourcePageInfo.pageID)
                    .with("smodulePos", sourcePageInfo.modulePos)
                    .with("smoduleID", sourcePageInfo.moduleID)
                    .with("sposition", sourcePageInfo.position)
                    .with("sslot", sourcePageInfo.slot)
            }
            // fire() comes after the optional fields so that they are part of the sent event.
            modelStat.fire()
        }
    }
}
