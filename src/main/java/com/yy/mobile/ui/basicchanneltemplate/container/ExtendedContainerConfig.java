/*
 * Wraps a trunk configuration and keeps all of its settings except the presenter factory.
 */
package com.yy.mobile.ui.basicchanneltemplate.container;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.presenter.PassiveBackEventPresenter;

/**
 * 作为只提供代理与重定义的实现子类存在。
 */
public class ExtendedContainerConfig extends DelegatingContainerConfig {

    public ExtendedContainerConfig(TrunkContainerConfig trunkConfig) {
        super(trunkConfig);
    }

    /**
     * Supplies the passive back-event presenter's factory in place of the trunk config's.
     */
    @Override
    public ComponentFactory getDLContainerPresenter() {
        return PassiveBackEventPresenter.FACTORY;
    }
}
