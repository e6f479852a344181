/*
 * Posts ToggleStateEvent(true) on a back press that super.onBackPressed() does not handle, and
 * sends plugin actions through Small around the presenter's lifetime. START_OPPO_AUDIENCE_ACTION
 * is sent after super.onCreate. DESTROY_OPPO_AUDIENCE_ACTION is sent before super.onDestroy, so
 * the pair brackets the base lifecycle.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import android.content.Intent
import android.os.Bundle
import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy
import com.duowan.mobile.entlive.events.ToggleStateEvent
import com.yy.android.small.Small
import com.yy.mobile.plugin.pluginunionlive.PluginBus

/**
 * OPPO[ContainerPresenterProxy] <br></br>
 */
class OppoAudiencePresenter<V: AbstractComponentContainer>(presenter: ContainerPresenter<V>?) : ContainerPresenterProxy<V>(presenter) {
    override fun onBackPressed(): Boolean {
        // The event is posted only when super returns false, and true is returned in every case.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(ToggleStateEvent(true))
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent("START_OPPO_AUDIENCE_ACTION")
        // view!! throws NullPointerException if no view is attached at this point.
        Small.startAction(intent, view!!.activity)
    }

    override fun onDestroy() {
        val intent = Intent("DESTROY_OPPO_AUDIENCE_ACTION")
        // This is sent ahead of the base teardown, and view!! is read before super.onDestroy()
        // runs.
        Small.startAction(intent, view!!.activity)
        super.onDestroy()
    }

    companion object {
        @JvmField
        val FACTORY = object: ComponentFactory() {
            override fun <V: AbstractComponentContainer> create(presenter: ContainerPresenter<V>?) =
                OppoAudiencePresenter(presenter)
        }
    }
}
