package com.yy.mobile.miapi

/**
 * 分享事件的回调
 */
interface YYShareCallback {

    /**
     * 分享成功
     */
    fun onSuccess() {}

    /**
     * 取消分享
     */
    fun onCancel() {}

    /**
     * 分享失败
     */
    fun onFail() {}
}
