/*
 * Container config that keeps the parent's settings and only swaps in ChannelLeavePresenter as the
 * container presenter factory.
 */
package com.yy.mobile.ui.basicchanneltemplate.container

import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.ChannelLeavePresenter

/**
 * 提供基本的容器配置
 * */
class BasicTemplate(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    /**
     * Returns the shared FACTORY instead of creating a new factory on each call.
     */
    override fun getDLContainerPresenter(): ComponentFactory {
        return ChannelLeavePresenter.FACTORY
    }
}
