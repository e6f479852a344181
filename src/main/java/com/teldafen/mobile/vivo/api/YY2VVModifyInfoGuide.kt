/*
 * Queries whether the modify-info guide should show, reporting through QueryShouldShowCallback,
 * and shows the guide dialog, reporting through ModifyInfoCallback.
 */
package com.teldafen.mobile.vivo.api

import android.app.Activity
import android.content.Context

interface YY2VVModifyInfoGuide {
    /**
     * 展示修改信息蒙版
     */
    fun showModifyInfoDialog(activity: Activity, callback: ModifyInfoCallback, fromType: Int)

    /**
     * 查询是否应该弹出修改信息的蒙版
     */
    fun queryShouldShowGuide(context: Context, callback: QueryShouldShowCallback)
}
