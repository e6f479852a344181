/*
 * Delegates every container setting to the wrapped trunk configuration except the presenter
 * factory.
 */
package com.yy.mobile.ui.basicchanneltemplate.container;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.presenter.ChannelLeavePresenter;

/**
 * 基础频道页，作为只提供代理与重定义的实现子类存在。
 */
public class BasicContainerConfig extends DelegatingContainerConfig {

    public BasicContainerConfig(TrunkContainerConfig trunkConfig) {
        super(trunkConfig);
    }

    /**
     * Swaps in the channel-leave presenter's factory; all other settings stay those of the trunk
     * config.
     */
    @Override
    public ComponentFactory getDLContainerPresenter() {
        return ChannelLeavePresenter.FACTORY;
    }
}
