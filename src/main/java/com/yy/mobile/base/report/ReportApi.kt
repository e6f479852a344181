/*
 * Reporting contract with one abstract report method and three defaults for common cases. Each
 * default fills in the type code, the speech records and the voice URL, then passes the caller's
 * uid, report type, reason and extra info through unchanged.
 */
package com.yy.mobile.base.report

interface ReportApi {
    fun report(
        reportUid: Long,
        typeParam: Int,
        reportTypeParam: Int,
        speaksRecord: List<String>,
        reasonParam: String,
        voiceUrlParam: String,
        extendInfoParam: Map<String, String>
    )

    fun reportAnchor(
        reportUid: Long,
        reportTypeParam: Int,
        voiceUrlParam: String,
        reasonReport: String,
        extendInfoParam: Map<String, String> = emptyMap()
    ) {
        // Anchor reports use type 1, pass no speech records and keep the caller's voice URL.
        report(
            reportUid,
            1,
            reportTypeParam,
            emptyList(),
            reasonReport,
            voiceUrlParam,
            extendInfoParam
        )
    }

    fun reportChatAudience(
        reportUid: Long,
        reportTypeParam: Int,
        speaksRecord: List<String>,
        reasonReport: String,
        extendInfoParam: Map<String, String> = emptyMap()
    ) {
        // Chat-audience reports use type 2, pass the given speech records and send an empty voice
        // URL.
        report(
            reportUid,
            2,
            reportTypeParam,
            speaksRecord,
            reasonReport,
            "",
            extendInfoParam
        )
    }

    fun reportNormalAudience(
        reportUid: Long,
        reportTypeParam: Int,
        reasonReport: String,
        extendInfoParam: Map<String, String> = emptyMap()
    ) {
        // Uses the same type 2 as chat-audience reports but sends no speech records, so the two
        // calls differ only in speaksRecord.
        report(
            reportUid,
            2,
            reportTypeParam,
            emptyList(),
            reasonReport, "",
            extendInfoParam
        )
    }
}
