/*
 * Entertainment container config that uses GenericBackEventPresenter. When it gets its args, it
 * starts the new-user reward core and marks "entertainment" as the current template id in the
 * live-room store. On uninit it clears that id to the empty string.
 */
package com.yy.mobile.ui.basicchanneltemplate.container

import android.os.Bundle
import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.datacenter.action.CurrentTemplateIdAction
import com.yy.datacenter.LiveRoomDataStore
import com.yy.mobile.ui.basicchanneltemplate.presenter.GenericBackEventPresenter
import com.garvato.core.CoreManagerBase
import com.garvato.core.redpacket.newuserpacket.LiveRewardCore

/**
 * 娱乐频道模板
 */

class EntertainmentAltTemplate(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    /**
     * This presenter factory is the only difference from EntertainmentTemplate.
     */
    override fun getDLContainerPresenter(): ComponentFactory {
        return GenericBackEventPresenter.FACTORY
    }

    /**
     * The bundle is ignored; the reward-core call runs first, and then the template id is set.
     */
    override fun onContainerArgs(bundle: Bundle?) {

        // 加载新用户消息接口
        CoreManagerBase.getCore(LiveRewardCore::class.java).onEntertaimentTemplateInit()

        LiveRoomDataStore.sharedStore.dispatch(CurrentTemplateIdAction("entertainment"))
    }
    /**
     * Dispatches an empty id so store readers no longer see "entertainment" once this template is
     * uninitialized.
     */
    override fun  onUnInit(){
        LiveRoomDataStore.sharedStore.dispatch(CurrentTemplateIdAction(""))
    }

}
