/*
 * Shows a cancelable tips dialog about 84% of the screen width that closes on an outside touch or
 * when tv_iknow is tapped.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.teldafen.mobile.heytap.R
import com.yy.mobile.util.ScreenUtil

class OppoRichTopDialog(context: Context) : Dialog(context, com.yy.mobile.framework.R.style.Dialog_Edit_Text) {
    init {
        setContentView(R.layout.op_dialog_richtop_tips)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window!!.attributes.width = ScreenUtil.getInstance().percentWidth(0.84444445f)
        findViewById<TextView>(R.id.tv_iknow).setOnClickListener {
            dismiss()
        }
    }
}
