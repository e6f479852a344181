/*
 * Configures the meipai channel container by delegating to its parent config, swapping in
 * MeipaiPresenter.FACTORY as the DL container presenter, and building a reduced argument bundle
 * for what follows.
 */
package com.yy.mobile.ui.basicchanneltemplate.channelconfig

import android.os.Bundle
import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.MeipaiPresenter

/**
 * meipai频道的配置
 */
class MeipaiChannelConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    override fun getDLContainerPresenter(): ComponentFactory {
        return MeipaiPresenter.FACTORY
    }

    /**
     * Builds a new Bundle holding only the inherited screenshot URL plus a fixed second-video
     * controller path, so every other incoming key is dropped. If the URL key is absent, null is
     * stored under it.
     */
    fun buildArguments(): Bundle {
        val args = arguments
        val screenshotUrl = args.getString("channel_screenshot_url")

        return Bundle().apply {
            putString("channel_screenshot_url", screenshotUrl)
            putString("channel_second_video_controller", "/MeipaiSecondVideo/UserInfo/Meipai")
        }
    }
}
