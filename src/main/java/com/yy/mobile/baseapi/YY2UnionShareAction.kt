package com.yy.mobile.baseapi

import android.content.Context
import com.yy.mobile.miapi.YYShareCallback
import com.yy.mobile.miapi.YYShareInfo

/**
 * Share action that the YY side calls on a union host: the host shows its share dialog and reports
 * the outcome through the callback.
 */
interface YY2UnionShareAction {
    fun showShareDialog(context: Context, shareInfo: YYShareInfo, callback: YYShareCallback)
}
