package com.teldafen.mobile.heytap.api

import android.app.Activity
import com.teldafen.ipcapi.annotation.ClassId

/**
 * 预约功能接口
 */
@ClassId("com.teldafen.mobile.heytap.api.YY2OPSubscribeAction")
interface YY2OPSubscribeAction {

    /**
     * 请求预约，此接口会拉起预约弹窗，需要拿到回调的结果
     *
     * @param activity 上下文
     * @param intention 预约操作
     * @param anchorId 目标用户
     * @param extendInfo 扩展信息
     * @param callback 回调
     */
    fun requestSubscribe(activity: Activity?, intention: Byte, anchorId: String, extendInfo: String, callback: OPSubscribeCallback)

    /**
     * 查询预约状态
     *
     * @param anchorId 目标用户，多个以英文逗号隔开
     * @param callback 回调
     */
    fun querySubscribeStatus(anchorId: String, callback: OPSubscribeStatusCallback)
}
