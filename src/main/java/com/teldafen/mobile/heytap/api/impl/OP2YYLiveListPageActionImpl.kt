/*
 * Reports live list page visibility to the statistics service as resume and pause events, naming
 * the page by the current activity's class.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYLiveListPageAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.StatisticService

class OP2YYLiveListPageActionImpl : OP2YYLiveListPageAction {
    override fun onLiveListPageVisible() {
        MLog.info(TAG, "onLiveListPageVisible")
        val statisticService = CoreFactory.getCore(StatisticService::class.java)
        val id = LoginUtil.getUid()
        // Without a current activity, a fixed main tab activity class name is used instead.
        val name = GlobalActivityManager.getCurrentActivity()?.javaClass?.name
            ?: "com.heytap.yoli.plugin.maintabact.MainTabActivity"
        // onResume takes the logged-in uid as well as the page name, while the matching onPause in
        // onLiveListPageInvisible takes only the name.
        statisticService.onResume(id, name)
    }

    override fun onLiveListPageInvisible() {
        MLog.info(TAG, "onLiveListPageInvisible")
        val statisticService = CoreFactory.getCore(StatisticService::class.java)
        val name = GlobalActivityManager.getCurrentActivity()?.javaClass?.name
            ?: "com.heytap.yoli.plugin.maintabact.MainTabActivity"
        statisticService.onPause(name)
    }

    companion object {
        private const val TAG = "OP2YYLiveListPageActionImpl"
    }
}
