/*
 * Only posts ToggleStateEvent(true) on the plugin bus when super.onBackPressed() returns false,
 * and always reports the back press as handled. FACTORY wraps a given presenter in a new instance.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy
import com.duowan.mobile.entlive.events.ToggleStateEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus

/**
 * 只是显示控制的[ContainerPresenterProxy]
 */
class PassiveBackEventPresenter<V : AbstractComponentContainer>(presenter: ContainerPresenter<V>?) : ContainerPresenterProxy<V>(presenter) {

    override fun onBackPressed(): Boolean {
        // If super returns true, nothing is posted, but the method still returns true.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(ToggleStateEvent(true))
        }
        return true
    }

    companion object {
        @JvmField
        val FACTORY = object : ComponentFactory() {
            override fun <V : AbstractComponentContainer> create(presenter: ContainerPresenter<V>?): ContainerPresenterProxy<V> {
                return PassiveBackEventPresenter(presenter)
            }
        }
    }
}
