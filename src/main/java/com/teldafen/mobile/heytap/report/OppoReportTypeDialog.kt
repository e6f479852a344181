/*
 * List dialog for choosing a report type. It uses its own layout at full width, gives every option
 * button its own item layout and font, and draws no dividers. When a reason is needed, it builds
 * the reason dialog from the base's state, including the click and before-report listeners, so a
 * report sent from there reaches the same callbacks.
 */
package com.teldafen.mobile.heytap.report

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.ui.widget.dialog.PopupDialogButton
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OppoReportTypeDialog : ReportPopupDialog {
    constructor(context: Context, needToReportReason: Boolean) : super(
        context,
        needToReportReason
    )

    constructor(
        context: Context,
        needToReportReason: Boolean,
        filter: ReportPopupDialog.ReportFilter
    ) : super(context, needToReportReason, filter) {
        // Only this filtered constructor sets the cancel button font.
        FontUtil.setFont(mCancelBtn, false)
    }

    override fun init() {
        // The window is stretched before the base init runs.
        window?.run { setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        super.init()
    }

    /**
     * A null list adds no items; each button takes the item layout before it is added.
     */
    override fun initItems(buttons: MutableList<PopupDialogButton>?) {
        buttons?.forEach {
            it.layoutResId = R.layout.op_item_report_type
            addItem(it)
        }
    }

    override fun initItem(itemView: TextView?) {
        FontUtil.setFont(itemView, false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_dialog_report_type
    }

    /**
     * Left empty so that no divider is placed between items.
     */
    override fun addDivider() {}

    override fun getReportReasonDialog(): ReportReasonPopupDialog = OppoReportReasonDialog(
        mContext,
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
