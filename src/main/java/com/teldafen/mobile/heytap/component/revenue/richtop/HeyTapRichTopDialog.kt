/*
 * A tips dialog for the rich-top ranking that closes on back, on an outside tap or on its
 * acknowledge button. Its width is set to a fixed fraction of the screen width.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.yy.mobile.framework.R
import com.yy.mobile.util.ScreenUtil

class HeyTapRichTopDialog(context: Context) : Dialog(context, R.style.Dialog_Edit_Text) {

    init {
        setContentView(com.teldafen.mobile.heytap.R.layout.op_dialog_richtop_tips)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The non-null assertion throws if the dialog has no window.
        val attributes = window!!.attributes
        attributes.width =
            (ScreenUtil.getInstance().percentWidth(0.84444445f))
        findViewById<TextView>(com.teldafen.mobile.heytap.R.id.tv_iknow).apply {

            this.setOnClickListener {
                this@HeyTapRichTopDialog.dismiss()
            }
        }

    }
}
