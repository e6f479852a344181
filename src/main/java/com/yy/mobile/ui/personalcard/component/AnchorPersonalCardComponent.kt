package com.yy.mobile.ui.personalcard.component

import android.os.Bundle
import android.view.View
import com.garvato.core.statistic.HiidoStatisticReporter

/**
 * The personal card of a signed anchor on the mic: the normal card, whose showing is counted as an
 * anchor card view.
 */
class AnchorPersonalCardComponent : NormalPersonalCardComponent() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HiidoStatisticReporter.reportShowAnchorPersonalCard(presenter.uid)
    }
}
