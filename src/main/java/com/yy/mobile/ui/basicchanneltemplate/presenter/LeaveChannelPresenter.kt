/*
 * Presenter created through its ContainerHolder factory that turns an unhandled back press into
 * leaving the channel and closing the activity. The press is never passed on, whatever happens.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.presenter.holder.ContainerHolder
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.DelegatePresenter
import com.duowan.mobile.basemedia.watchlive.template.LifecyclePresenter
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.ActivityValidator
import com.garvato.core.CoreManagerBase

class LeaveChannelPresenter<V : AbstractComponentContainer>(lifecycle: LifecyclePresenter<V>?) : DelegatePresenter<V>(lifecycle) {

    companion object {
        @JvmField
        val factory: ContainerHolder = object : ContainerHolder {
            // Each call wraps the given lifecycle in a new presenter.
            override fun <V : AbstractComponentContainer> createPresenter(lifecycle: LifecyclePresenter<V>?): DelegatePresenter<V> {
                return LeaveChannelPresenter(lifecycle)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Both non-null assertions throw NullPointerException if no container, or no activity on
        // it, is attached when back is pressed.
        val container = container!!
        val activity = container.activity!!
        // Always consumes the press. When no delegate did, leaves the channel and finishes, unless
        // ActivityValidator reports the activity invalid.
        if (!super.onBackPressed()) {
            if (ActivityValidator.checkActivityValid(activity)) {
                // The channel is left before the activity finishes. When the validator rejects the
                // activity, neither step runs.
                CoreManagerBase.getBaseChannelCore().leaveChannel()
                activity.finish()
            }
        }
        return true
    }

}
