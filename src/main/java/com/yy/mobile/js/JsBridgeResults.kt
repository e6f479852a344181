package com.yy.mobile.js

import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser

/**
 * Answers a bridge call with a ResultData code (0 for success), quoted as the pages read it.
 */
internal fun IApiModule.ApiCallback?.answer(code: Int) {
    this?.invokeCallback("'" + JsonParser.toJson(ResultData(code)) + "'")
}
