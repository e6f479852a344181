/*
 * Shows the list of report types in the app's own layout and styling, and hands off to
 * OPReportReasonDialog when a reason must be typed. Both constructors pass 0 as the second
 * superclass argument and set the cancel button's font. The overrides replace the item layout,
 * dividers and fonts. getReportReasonDialog forwards this dialog's report data and listeners to
 * the reason dialog.
 */
package com.teldafen.mobile.heytap.report

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.ui.widget.dialog.PopupDialogButton
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OPReportTypeDialog : ReportPopupDialog {
    constructor(context: Context, isNavToReasonEdit: Boolean) : super(
        context,
        0,
        isNavToReasonEdit
    ) {
        OPFontUtils.setFont(mCancelBtn, false)
    }

    constructor(
        context: Context,
        isNavToReasonEdit: Boolean,
        filter: ReportPopupDialog.ReportFilter
    ) : super(
        context,
        0,
        isNavToReasonEdit,
        filter
    ) {
        OPFontUtils.setFont(mCancelBtn, false)
    }

    /**
     * Window styling runs before super.init, so it is in place before the base class continues its
     * own setup.
     */
    override fun init() {
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            setDimAmount(0.55f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        super.init()
    }

    /**
     * Does not call super. Each item gets the custom row layout before addItem, and a null list
     * adds no rows.
     */
    override fun initItems(items: MutableList<PopupDialogButton>?) {
        items?.forEach {
            it.layoutResId = R.layout.op_item_report_type
            addItem(it)
        }
    }

    /**
     * Left empty, so no divider is placed between items.
     */
    override fun addDivider() {
    }

    override fun initItem(txv: TextView?) {
        OPFontUtils.setFont(txv, false)
    }

    override fun getLayoutResId(): Int {
       return R.layout.op_dialog_report_type
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<View>(R.id.v_divider)?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val nightMode: Boolean = this.context?.resources?.configuration?.run {
                    uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                } ?: false
                if (nightMode) isForceDarkAllowed = false
            }
        }

    }

    /**
     * Passes mode 0 with the same report data and listeners, so the item click and before-report
     * callbacks set on this dialog also reach the reason dialog.
     */
    override fun getReportReasonDialog(): ReportReasonPopupDialog {
        return OPReportReasonDialog(
            mContext,
            0,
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
        )
    }
}
