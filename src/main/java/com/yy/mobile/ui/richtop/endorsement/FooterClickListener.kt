/*
 * Shared click handler for the footer button: it only sends a statistic event tagged with the
 * logged-in uid, and does nothing when no StatisticReporter2 core is registered.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.view.View

import com.yy.mobile.bizmodel.login.LoginUtil
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.StatisticReporter2

/**
 * 点击底部按钮监听
 */
internal object FooterClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        var eventReport: StatisticReporter2? = CoreFactory.getCore(StatisticReporter2::class.java)
        eventReport?.sendEventStatistic(LoginUtil.getUid(), "51052", "0004")

    }

}
