/*
 * Reports a user through one reportAudienceDetail method that implementations provide. The default
 * methods preset its type, speech record and voice URL arguments for common cases.
 */
package com.yy.mobile.base.report

interface AudienceReporter {
    fun reportAudienceDetail(
        businessId: Long,
        type: Int,
        subType: Int,
        speaksRecord: List<String>,
        reasonReport: String,
        voiceUrlParam: String,
        extendInfoParam: Map<String, String>
    )

    fun reportAnchor(
        businessId: Long,
        subType: Int,
        voiceUrlParam: String,
        reasonReport: String,
        extendInfoParam: Map<String, String> = emptyMap()
    ) {
        // Anchor reports use type 1, send no speech record and pass the voice URL through.
        reportAudienceDetail(
            businessId,
            1,
            subType,
            emptyList(),
            reasonReport,
            voiceUrlParam,
            extendInfoParam
        )
    }
    fun reportNormalAudience(
        businessId: Long,
        subType: Int,
        reasonReport: String,
        extendInfoParam: Map<String, String> = emptyMap()
    ) {
        // Uses type 2 like reportChatAudience but sends an empty speech record as well as an empty
        // voice URL.
        reportAudienceDetail(
            businessId,
            2,
            subType,
            emptyList(),
            reasonReport,
            "",
            extendInfoParam
        )
    }

    fun reportChatAudience(
        businessId: Long,
        subType: Int,
        speaksRecord: List<String>,
        reasonReport: String,
        extendInfoParam: Map<String, String> = emptyMap()
    ) {
        // Uses type 2 with the caller's speech record and an empty voice URL.
        reportAudienceDetail(
            businessId,
            2,
            subType,
            speaksRecord,
            reasonReport,
            "",
            extendInfoParam
        )
    }
}
