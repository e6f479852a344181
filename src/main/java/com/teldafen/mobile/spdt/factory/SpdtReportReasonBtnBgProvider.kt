/*
 * Chooses the SpdtReportReasonBtnBg by flavor class. Flavor193VvAlt and Flavor193Vv share
 * ReportReasonBtnBgPrimary, Flavor170Mp gets ReportReasonBtnBgWarning, and any other flavor gets
 * ReportReasonBtnBgDefault, so create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.widget.dialog.ReportReasonBtnBgDefault
import com.yy.mobile.ui.widget.dialog.ReportReasonBtnBgPrimary
import com.yy.mobile.ui.widget.dialog.ReportReasonBtnBgWarning
import com.yy.mobile.ui.widget.dialog.SpdtReportReasonBtnBg

@SpdtIndex(clsName = "com.yy.mobile.ui.widget.dialog.SpdtReportReasonBtnBg")
class SpdtReportReasonBtnBgProvider : SpdtFactory<SpdtReportReasonBtnBg> {
    override fun create(): SpdtReportReasonBtnBg? {
        return when(ServiceLocator.currentFlavor()::class) {
            // Flavor193VvAlt and Flavor193Vv need separate branches because each branch matches
            // one exact class; a subclass of either would fall to the default.
            Flavor193VvAlt::class -> ReportReasonBtnBgPrimary()
            Flavor193Vv::class -> ReportReasonBtnBgPrimary()
            Flavor170Mp::class -> ReportReasonBtnBgWarning()
            else -> ReportReasonBtnBgDefault()
        }
    }
}
