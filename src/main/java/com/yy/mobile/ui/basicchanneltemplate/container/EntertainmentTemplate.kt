/*
 * Default entertainment container config. It works like the alternate one but uses
 * EntertainmentComponentPresenter. On args it starts the new-user reward core and stores
 * "entertainment" as the current template id. On uninit it resets the id to the empty string.
 */
package com.yy.mobile.ui.basicchanneltemplate.container

import android.os.Bundle
import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.datacenter.action.CurrentTemplateIdAction
import com.yy.datacenter.LiveRoomDataStore
import com.yy.mobile.ui.basicchanneltemplate.presenter.EntertainmentComponentPresenter
import com.garvato.core.CoreManagerBase
import com.garvato.core.redpacket.newuserpacket.LiveRewardCore

/**
 * 娱乐频道默认模板
 */
class EntertainmentTemplate(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    /**
     * Ignores the bundle. It starts the reward core and then publishes the template id, so readers
     * of the store see the id set after the core has started.
     */
    override fun onContainerArgs(bundle: Bundle?) {

        // 加载新用户消息接口
        CoreManagerBase.getCore(LiveRewardCore::class.java).onEntertaimentTemplateInit()

        LiveRoomDataStore.sharedStore.dispatch(CurrentTemplateIdAction("entertainment"))
    }

    /**
     * Clearing the id pairs with the dispatch in onContainerArgs, so the store does not keep a
     * stale entertainment id.
     */
    override fun onUnInit() {
        LiveRoomDataStore.sharedStore.dispatch(CurrentTemplateIdAction(""))
    }

    /**
     * Returns the shared factory; swapping it changes which presenter drives this container.
     */
    override fun getDLContainerPresenter(): ComponentFactory {
        return EntertainmentComponentPresenter.FACTORY
    }
}
