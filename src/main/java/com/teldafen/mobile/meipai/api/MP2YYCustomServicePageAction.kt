/*
 * Opens customer feedback pages from a given Activity, either the feedback history list or the
 * page for submitting new feedback.
 */
package com.teldafen.mobile.meipai.api

import android.app.Activity

interface MP2YYCustomServicePageAction {
    /**
     * 进入到意见反馈历史记录页面
     */
    fun toQuestionListPage(activity: Activity)
    /**
     * 提交一个新的反馈
     */
    fun toCustomServicePage(activity: Activity)

}
