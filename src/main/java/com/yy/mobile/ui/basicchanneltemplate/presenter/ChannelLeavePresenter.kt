/*
 * Leaves the channel and finishes the host activity when the back key is pressed and
 * super.onBackPressed() returns false. FACTORY wraps a given presenter in a new
 * ChannelLeavePresenter.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.ActivityValidator
import com.garvato.core.CoreManagerBase

/**
 * [ContainerPresenterProxy], 返回时候 退出频道.
 */
class ChannelLeavePresenter<V: AbstractComponentContainer>(presenter: ContainerPresenter<V>?) : ContainerPresenterProxy<V>(presenter) {

    override fun onBackPressed(): Boolean {
        // Both view and its activity are force-unwrapped, so a back press while either is null
        // throws NullPointerException.
        with(view!!) {
            val activity = activity!!
            // leaveChannel() runs before finish(), and both run only when super.onBackPressed()
            // returns false and the activity passes checkActivityValid.
            if (!super.onBackPressed() && ActivityValidator.checkActivityValid(activity)) {
                CoreManagerBase.getChannelLinkCore().leaveChannel()
                activity.finish()
            }
        }
        // True is returned even when nothing was done here, for example when validation fails.
        return true
    }

    companion object {
        @JvmField
        val FACTORY = object : ComponentFactory() {
            override fun <V: AbstractComponentContainer> create(presenter: ContainerPresenter<V>?) =
                ChannelLeavePresenter(presenter)
        }
    }
}
