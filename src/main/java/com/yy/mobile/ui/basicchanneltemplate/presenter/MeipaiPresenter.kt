/*
 * Sends plugin actions through Small when the presenter is created and destroyed, and posts
 * ToggleStateEvent(true) on a back press that super.onBackPressed() does not handle. onCreate runs
 * super first and then sends START_ACTION_MEIPAI_MAIN. onDestroy sends START_ACTION_MEIPAI_DESTROY
 * before calling super, so the destroy action goes out before the base teardown runs.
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
 * 美拍兼容
 */
class MeipaiPresenter<V: AbstractComponentContainer>(presenter: ContainerPresenter<V>?) : ContainerPresenterProxy<V>(presenter) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent("START_ACTION_MEIPAI_MAIN")
        // view!! throws NullPointerException if no view is attached when onCreate runs.
        Small.startAction(intent, view!!.activity)
    }

    override fun onDestroy() {
        val intent = Intent("START_ACTION_MEIPAI_DESTROY")
        Small.startAction(intent, view!!.activity)
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // When super returns true, nothing is posted, yet true is still returned.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(ToggleStateEvent(true))
        }
        return true
    }

    companion object {
        @JvmField
        val FACTORY = object: ComponentFactory() {
            override fun <V: AbstractComponentContainer> create(presenter: ContainerPresenter<V>?) =
                MeipaiPresenter(presenter)
        }
    }
}
