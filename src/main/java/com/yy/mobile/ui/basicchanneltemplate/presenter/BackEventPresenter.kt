/*
 * Presenter that plugs into a component container through its ContainerHolder factory and handles
 * the back key by forwarding unhandled presses to the plugin bus.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.presenter.holder.ContainerHolder
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.DelegatePresenter
import com.duowan.mobile.basemedia.watchlive.template.LifecyclePresenter
import com.duowan.mobile.entlive.events.BackPressedEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus

/**
 * 回退监听
 */
class BackEventPresenter<V : AbstractComponentContainer>(lifecycle: LifecyclePresenter<V>?) : DelegatePresenter<V>(lifecycle) {


    /**
     * Each createPresenter call builds a new presenter wrapping the lifecycle it is given.
     */
    companion object {
        @JvmField
        val factory: ContainerHolder = object : ContainerHolder {
            override fun <V : AbstractComponentContainer> createPresenter(lifecycle: LifecyclePresenter<V>?): DelegatePresenter<V> {
                return BackEventPresenter(lifecycle)
            }
        }
    }

    /**
     * Always returns true, so the press is consumed. If super reports it unhandled,
     * BackPressedEvent(true) is posted on the plugin bus for a listener there to act on.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(BackPressedEvent(true))
        }
        return true
    }

}
