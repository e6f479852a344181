/*
 * Configures a channel container that takes every setting from its parent config except the DL
 * container presenter, which comes from MeipaiPresenter.FACTORY.
 */
package com.yy.mobile.ui.basicchanneltemplate.channelconfig

import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.MeipaiPresenter

class DefaultChannelConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    override fun getDLContainerPresenter(): ComponentFactory  = MeipaiPresenter.FACTORY

}
