/*
 * Extracts the appId string from a Query2 request.
 */
package com.heytap.flutter_tap.platform.cpc.internal

private val queryAppId: (query: BundleApiClient.Query2) -> String = {
    it.appId
}
