package com.yy.mobile.plugin.main.events

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo

/**
 * 预约事件
 */
class ISubscriptionCore_sendSubscription_EventArgs(val subscriptionInfo: SubscriptionInfo?)
