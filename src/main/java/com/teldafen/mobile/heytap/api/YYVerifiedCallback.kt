/*
 * Verification result callback whose three methods default to no-ops, so an implementer overrides
 * only the outcomes it needs.
 */
package com.teldafen.mobile.heytap.api

interface YYVerifiedCallback {
    /**
     * 认证成功
     */
    fun onSucess() {}

    /**
     * 认证失败
     */
    fun onFail() {}

    /**
     * 用户取消
     */
    fun onCancel() {}
}
