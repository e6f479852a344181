/*
 * Turns a back press that super.onBackPressed() does not handle into a ToggleStateEvent(true)
 * posted on the plugin bus. FACTORY creates this presenter around a given presenter.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy
import com.duowan.mobile.entlive.events.ToggleStateEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus

/**
 * 一般Back事件
 */
class GenericBackEventPresenter<V: AbstractComponentContainer>(presenter: ContainerPresenter<V>?) : ContainerPresenterProxy<V>(presenter) {

    override fun onBackPressed(): Boolean {
        // The event is posted only when super returns false, but true is returned either way, so
        // callers always see the press as handled.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(ToggleStateEvent(true))
        }
        return true
    }

    companion object {
        @JvmField
        val FACTORY = object : ComponentFactory() {
            override fun <V : AbstractComponentContainer> create(presenter: ContainerPresenter<V>?): ContainerPresenterProxy<V> {
                return GenericBackEventPresenter(presenter)
            }
        }
    }
}
