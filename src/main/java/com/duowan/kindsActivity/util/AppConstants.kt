/*
 * Holds shared string key constants and two negative sentinel index values.
 */
package com.duowan.kindsActivity.util

object AppConstants {
    const val BUNDLE = "PARAM_BUNDLE"
    const val RELEASE = "RELEASE"
    const val DEBUG = "DEBUG"
    const val environmentType = "ENVIROMENT_TYPE"
    const val paramTestId = "PARAM_TESTID"
    const val PARAM = "EXPERIMENT_PARAM"
    const val cacheData = "CACHE_DATA"
    const val allAbtestData = "ALL_ABTEST_DATA"
    const val search = "SEARCH"
    const val searchResult = "SEARCH_RESULT"
    const val indexInvalid: Int = -2
    /**
     * DataParser2 assigns this as a layer's currentGroup when no positive stored selection exists.
     */
    const val indexNone: Int = -1

}
