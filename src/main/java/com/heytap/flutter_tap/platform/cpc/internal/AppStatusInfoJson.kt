/*
 * Maps an AppStatus to the JSON object built from its info.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import org.json.JSONObject

internal val appStatusInfoJson: (AppStatus) -> JSONObject = { it.info.toJson() }
