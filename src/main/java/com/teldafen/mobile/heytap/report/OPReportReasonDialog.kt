/*
 * Shows the free-text report reason dialog with the app's own layout, window styling and fonts,
 * and passes every constructor argument unchanged to ReportReasonPopupDialog. The init block
 * styles the window after the superclass constructor has run. initCustomView wires up the close
 * icon. The text watcher restyles the inherited send button as the input goes from empty to filled
 * and back.
 */
package com.teldafen.mobile.heytap.report

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OPReportReasonDialog(
    context: Context,
    mode: Int,
    type: Int,
    style: Int,
    chid: Long,
    suid: Long,
    content: String?,
    extParUrlEncoder: String?,
    extProductorParm: String?,
    extendInfo: MutableMap<String, String>?,
    mOnReportItemClickListener: ReportPopupDialog.OnReportItemClickListener?,
    mBeforeListener: ReportPopupDialog.BeforeReportListener?,
    mParmRewriteStrategy: ReportPopupDialog.RewriteParamStrategy?
) : ReportReasonPopupDialog(
    context,
    mode,
    type,
    style,
    chid,
    suid,
    content,
    extParUrlEncoder,
    extProductorParm,
    extendInfo,
    mOnReportItemClickListener,
    mBeforeListener,
    mParmRewriteStrategy
) {

    init {
        // Gives the window a transparent background and dims the area behind it to 0.55. The
        // window is stretched to full width and is only as tall as its content.
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            setDimAmount(0.55f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // These lookups need the content view to be in place when this block runs, which is after
        // the superclass constructor has finished.
        OPFontUtils.setFont(findViewById<TextView>(R.id.tv_report_reason), false)
        OPFontUtils.setFont(findViewById<EditText>(R.id.et_report_reason), false)
        OPFontUtils.setFont(findViewById<Button>(R.id.btn_report), true)

    }
    override fun getLayoutResId(): Int {
        return R.layout.op_dialog_report_reason
    }

    override fun initCustomView(rootView: View?) {
        rootView?.findViewById<ImageView>(R.id.iv_close)?.apply {
            // isForceDarkAllowed exists only from Android Q. In night mode it is turned off so the
            // system does not auto-darken the close icon. A missing configuration counts as day
            // mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val nightMode: Boolean = this.context?.resources?.configuration?.run {
                    uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                } ?: false
                if (nightMode) isForceDarkAllowed = false
            }
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Only afterTextChanged acts. Empty input gives the send button the off colours and
     * background, and any text gives it the on ones. A null Editable leaves the button as it is.
     * Only the button's look changes here, not whether it is enabled.
     */
    override fun getInputTextChangeListener(): TextWatcher {
        return object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if (isEmpty()) {
                        mBtnReport.setTextColor(Color.parseColor("#bbc0cb"))
                        mBtnReport.setBackgroundResource(R.drawable.op_shape_report_reason_send_off_bg)
                    } else {
                        mBtnReport.setTextColor(Color.parseColor("#ffffff"))
                        mBtnReport.setBackgroundResource(R.drawable.op_shape_report_reason_send_on_bg)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }
}
