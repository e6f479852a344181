/*
 * Each constant carries the exact field name to report, which differs in case from the enum name;
 * for example, DOC_ID gives "docid".
 */
package com.heytap.mid_kit.common.exposure.realtime

enum class RealTimeLogReportKey(val key: String) {
    DOC_ID("docid"),
    SUBTYPE("subType"),
    DATE("date"),
    ACTION_SRC("actionSrc"),
    POSITION("position"),
    PLAYTYPE("playType"),
    FROM_ID("fromId"),
    FROM_DOC_ID("fromDocid"),
    TRANSPARENT("transparent"),
    TIME_ELAPSED("timeElapsed"),
    SPEED("speed");
}
