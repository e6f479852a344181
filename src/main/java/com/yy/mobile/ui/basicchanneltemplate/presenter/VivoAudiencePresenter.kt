/*
 * Sends START_VIVO_AUDIENCE_ACTION through Small after super.onCreate and
 * DESTORY_VIVO_AUDIENCE_ACTION before super.onDestroy, bracketing the base lifecycle. It also
 * posts ToggleStateEvent(true) on a back press that super.onBackPressed() does not handle. FACTORY
 * wraps a given presenter in a new instance.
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
 * VIVO [ContainerPresenterProxy] <br></br>
 */
class VivoAudiencePresenter<V: AbstractComponentContainer>(presenter: ContainerPresenter<V>?) : ContainerPresenterProxy<V>(presenter) {
    override fun onBackPressed(): Boolean {
        // The event is posted only when super returns false, while true is returned in both cases,
        // so the press always counts as handled.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(ToggleStateEvent(true))
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent("START_VIVO_AUDIENCE_ACTION")
        // view!! throws NullPointerException if no view is attached when onCreate runs.
        Small.startAction(intent, view!!.activity)
    }

    override fun onDestroy() {
        val intent = Intent("DESTORY_VIVO_AUDIENCE_ACTION")
        // This is sent before super.onDestroy(), so it goes out ahead of the base teardown.
        Small.startAction(intent, view!!.activity)
        super.onDestroy()
    }

    companion object {
        @JvmField val FACTORY = object : ComponentFactory() {
            override fun <V : AbstractComponentContainer> create(presenter: ContainerPresenter<V>?): ContainerPresenterProxy<V> {
                return VivoAudiencePresenter(presenter)
            }
        }
    }
}
