/*
 * Wraps a nullable SubscriptionInfo behind a getter; not a data class, so equality is by identity.
 */
package com.yy.mobile.plugin.main.model

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo

class SubscriptionInfoEventArgs(private val mSubscriptionInfo: SubscriptionInfo?) {

    /**
     * Returns null whenever the instance was built with null.
     */
    fun getSubscriptionInfo():SubscriptionInfo?{
        return mSubscriptionInfo
    }

}
