package com.yy.mobile.ui.widget.dialog

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtReportReasonBtnBgProvider

/**
 * Hands ServiceLocator the SpdtReportReasonBtnBg of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class SpdtReportReasonBtnBg_SpdtFactory : SpdtFactory<SpdtReportReasonBtnBg> {
    override fun create(): SpdtReportReasonBtnBg? {
        return SpdtReportReasonBtnBgProvider().create()
    }
}
