/*
 * The companion holds five string constants for query types. QueryTypeEnum has SOURCE retention,
 * so it is not kept in class files.
 */
package com.heytap.mid_kit.common.exposure.realtime

class QueryTypeEnumWrap {
    @Retention(AnnotationRetention.SOURCE)
    annotation class QueryTypeEnum

    companion object QueryTypeCompanion {
        const val ORIGINAL_QUERY = "originalQuery"
        const val GUESSING_WORDS = "guessingWords"
        const val DEFAULT_WORDS = "defaultWords"
        const val RANKING_WORDS = "rankingWords"
        const val HISTORY_QUERY = "historyQuery"
    }
}
