/*
 * Shows a popularity figure from OppoPopularityModel in place of the base fragment's online
 * audience count, and restyles the anchor name and count text through FontUtil. The model is
 * fetched with obtain(this) at each use. A request is made on view creation and again on each
 * channel join, and it is cancelled on channel leave. Instances built for replay keep the "...人气"
 * placeholder, because every popularity update is ignored for them.
 */
package com.teldafen.mobile.heytap.component

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.core.popularity.OppoPopularityModel
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.model.AnchorTagHolder
import com.yy.mobile.plugin.main.events.OnlineCountEvent
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.garvato.core.channel.ChannelInfo

open class OppoProgramInfoComponent : ProgramInfoFragment() {
    /**
     * Set only by newReplayInstance; ordinary instances leave it false.
     */
    private var isReplay: Boolean = false

    companion object {
        private const val TAG = "OppoProgramInfoComponent"

        /**
         * Always returns a new component despite the nullable type. The uid is stored under
         * "extra_uid" for the base fragment to read.
         */
        fun newReplayInstance(uid: Long): OppoProgramInfoComponent? {
            val args = Bundle()
            args.putLong("extra_uid", uid)
            val component = OppoProgramInfoComponent()
            component.arguments = args
            component.isReplay = true
            return component
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_fragment_program_info
    }

    override fun getDefaultPortraitResId(): Int = R.drawable.ic_default_portrait

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FontUtil.setFont(mAnchorName, true)
        FontUtil.setFont(tvOnlineCount, false)
        OppoPopularityModel.obtain(this).requestPopularity()
    }

    override fun initOnlineAudienceNum() {
        tvOnlineCount.text = "...人气"
        OppoPopularityModel.obtain(this).popularityLiveData.observe(this, Observer<Int> {
            if (it != null && !isReplay) {
                // From 100000 upward, the last three digits are dropped before dividing by 10000,
                // so "%.1f" never rounds up. For example, 129999 becomes 129000, then 12.9, giving
                // "12.9w 人气" rather than "13.0w". Below that, the raw number is shown.
                tvOnlineCount.text = if (it >= 100000) {
                    String.format("%.1fw 人气", ((it - it % 1000) / 10000f))
                } else {
                    "$it 人气"
                }
            }
        })
        // start is called after the observer is attached, and the observer only writes non-null
        // values.
        OppoPopularityModel.obtain(this).start()
    }

    /**
     * These three overrides are left empty so that the base class's handling of the online count,
     * anchor label and channel id is not run.
     */
    override fun updateCurrentChannelOnlineCount(event: OnlineCountEvent?) {
        // do nothing
    }

    override fun onAnchorLiveLabelResponse(anchorLiveLabelHolder: AnchorTagHolder?) {
        // do nothing
    }

    override fun updateChannelId(info: ChannelInfo?) {
        // do nothing
    }

    override fun onJoinChannelSuccessAbstract(channelInfo: ChannelInfo?) {
        super.onJoinChannelSuccessAbstract(channelInfo)
        OppoPopularityModel.obtain(this).requestPopularity()

    }

    override fun leaveCurrentChannelAbstract(channelInfo: ChannelInfo?) {
        super.leaveCurrentChannelAbstract(channelInfo)
        OppoPopularityModel.obtain(this).cancelRequest()
    }

    override fun onLeaveChannel(channelInfo: ChannelInfo?) {
        super.onLeaveChannel(channelInfo)
        // After leaving a channel, isFollowed is set to the current login state.
        isFollowed = LoginUtil.isLogined()
    }
}
