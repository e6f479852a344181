/*
 * Short-video container config that uses ChannelLeavePresenter. It also builds a fresh argument
 * bundle for an audience video view, carrying over the channel screenshot url and a fixed
 * second-video controller path.
 */
package com.yy.mobile.ui.basicchanneltemplate.container.template

import android.os.Bundle
import com.duowan.mobile.basemedia.factory.ComponentFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.ChannelLeavePresenter

/**
 * 短视频化模板
 * */
class VideoContainerTemplate(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    override fun getDLContainerPresenter(): ComponentFactory {
        return ChannelLeavePresenter.FACTORY
    }

    /**
     * Builds a new Bundle on each call instead of reusing or changing the container arguments.
     */
    fun initAudienceVideoViewFragment(): Bundle {
        // When the key is absent, getString gives null, and null is then stored under the same
        // key.
        var screenShotUrl: String? =arguments.getString("channel_screenshot_url")
        var bundle = Bundle().apply {
            putString("channel_screenshot_url", screenShotUrl)
            // Always adds the same fixed controller path, whatever the arguments contain.
            putString("channel_second_video_controller", "/MeipaiSecondVideo/UserInfo/Meipai")
        }
        return bundle
    }

}
