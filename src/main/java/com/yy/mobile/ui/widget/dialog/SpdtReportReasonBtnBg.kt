package com.yy.mobile.ui.widget.dialog

import com.garvato.baseapi.R
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Text colour and background of the report dialog's send button once a reason is typed; each
 * flavour picks its own (SpdtReportReasonBtnBgProvider).
 */
@SpdtExpect
interface SpdtReportReasonBtnBg {

    val btnTextColorResource: Int

    val backgroundResource: Int
}

class ReportReasonBtnBgDefault : SpdtReportReasonBtnBg {
    override val btnTextColorResource: Int
        get() = R.color.white
    override val backgroundResource: Int
        get() = R.drawable.btg_btn_report
}

class ReportReasonBtnBgPrimary : SpdtReportReasonBtnBg {
    override val btnTextColorResource: Int
        get() = R.color.white
    override val backgroundResource: Int
        get() = R.drawable.op_shape_report_reason_send_on_bg
}

class ReportReasonBtnBgWarning : SpdtReportReasonBtnBg {
    override val btnTextColorResource: Int
        get() = R.color.bg_high_light
    override val backgroundResource: Int
        get() = R.drawable.bg_selector_report_btn
}
