/*
 * Builds the JSON parameter string for a live-entrance stat. It fixes the provider, content type,
 * tag and inserted flag and fills the remaining fields from the arguments.
 */
package com.heytap.mid_kit.common.stat_impl

import org.json.JSONObject

object StatParamBuilder {
    /** The object itself, for Java callers that read it as a field. */
    @JvmField
    val instance = this


    fun getParam(
        id: String,
        title: String,
        anchorId: String,
        anchorName: String,
        pageCount: Int,
        deeplink: String
    ): String {
        // Because the values pass through a HashMap, key order in the output is not fixed.
        // pageCount is written as a JSON number and the rest as strings.
        return JSONObject(
            hashMapOf(
                "docID" to id,
                "contentProvider" to "yylive",
                "contentType" to "liveEntrance",
                "title" to title,
                "videoTag" to "直播",
                "mediaID" to anchorId,
                "mediaName" to anchorName,
                "pageCount" to pageCount,
                "inserted" to "1",
                "url" to deeplink,
            )
        ).toString()
    }
}
