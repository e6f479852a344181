package com.garvato.core.share

import android.content.Context
import android.content.Intent

/**
 * Kotlin default arguments do not reach Java callers, so Java code must pass url and imageUrl
 * itself.
 */
interface ShareDialogApi {
    /**
     * 展示分享对话框
     *
     * @param title    标题
     * @param text     文本
     * @param url      url
     * @param imageUrl 图片地址
     */
    fun showShareDialog(context: Context, title: String, text: String, url: String = "", imageUrl: String = "")

    /**
     * 转发Activity的onActivityResult结果
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
