package com.yy.mobile.union.api.impl

import org.json.JSONObject

/**
 * Built by the relay activity. On failure successObj is null and failReason is set; on success
 * failReason is null.
 */
data class AuthorizedResult(
        /** @param success 是否成功 */
        val success: Boolean,
        /** @param failReason 失败原因 */
        val failReason: String?,
        /** @param successObj 成功信息体对象 */
        val successObj: JSONObject?,
)
