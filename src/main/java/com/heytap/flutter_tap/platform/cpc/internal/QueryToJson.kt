/*
 * Serializes a Query2 into a string through its toJson object.
 */
package com.heytap.flutter_tap.platform.cpc.internal

internal val queryToJson: (BundleApiClient.Query2) -> String = {
    it.toJson().toString()
}
