/*
 * Reason-entry dialog built on the shared report base class. It passes all constructor arguments
 * unchanged to that class, uses its own layout, stretches the window to full width and sets fonts
 * on the reason label, the input and the report button. A close icon dismisses it, and the report
 * button's colours follow whether the input is empty. The init block runs after the base
 * constructor, so it needs the layout's views to be in place by then.
 */
package com.teldafen.mobile.heytap.report

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OppoReportReasonDialog constructor(
    context: Context,
    type: Int,
    style: Int,
    chid: Long,
    suid: Long,
    defaultEditText: String?,
    extParUrlEncoder: String?,
    extProductorParm: String?,
    extendInfo: Map<String, String>?,
    onReportItemClickListener: ReportPopupDialog.Callback2?,
    beforeListener: ReportPopupDialog.ReportBeforeListener?,
    parmRewriteStrategy: ReportPopupDialog.ReportParamRewriter?
) : ReportReasonPopupDialog(
    context,
    type,
    style,
    chid,
    suid,
    defaultEditText,
    extParUrlEncoder,
    extProductorParm,
    extendInfo,
    onReportItemClickListener,
    beforeListener,
    parmRewriteStrategy
) {

    /**
     * The window is resized only when one exists; the font lookups cast without a null check, so
     * the layout must contain all three ids.
     */
    init {
        if (window != null) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        FontUtil.setFont(findViewById<View>(R.id.tv_report_reason) as TextView, false)
        FontUtil.setFont(findViewById<View>(R.id.et_report_reason) as EditText, false)
        FontUtil.setFont(findViewById<View>(R.id.btn_report) as Button, true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_dialog_report_reason
    }

    /**
     * A null root skips the close wiring, and a missing close icon is ignored through the safe
     * call.
     */
    override fun initCustomView(root: View?) {
        if (root == null) return
        root.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }

    override fun getInputTextChangeListener(): TextWatcher {
        return object : TextWatcher {
            /**
             * A null Editable leaves the button as it is. Empty text gives grey text with the off
             * background. Typing one character switches to white text with the on background, and
             * deleting it switches back.
             */
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isEmpty()) {
                        mBtnReport.setTextColor(Color.parseColor("#bbc0cb"))
                        mBtnReport.setBackgroundResource(R.drawable.op_shape_report_reason_send_off_bg)
                    } else {
                        mBtnReport.setTextColor(Color.parseColor("#ffffff"))
                        mBtnReport.setBackgroundResource(R.drawable.op_shape_report_reason_send_on_bg)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }
}
