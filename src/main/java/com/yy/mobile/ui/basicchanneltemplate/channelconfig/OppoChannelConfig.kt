/*
 * Configures an audience channel container that delegates to its parent config and uses
 * OppoAudiencePresenter.factory as its fragment holder. Its lifecycle hooks request the new-user
 * red packet from NewUserPacketCore after init and write "entertainment" as the channel type into
 * the shared DataCenter store after init and after every show. It can also derive a reduced
 * argument bundle from the inherited arguments.
 */
package com.yy.mobile.ui.basicchanneltemplate.channelconfig

import android.os.Bundle
import com.duowan.mobile.basemedia.presenter.holder.ContainerHolder
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.datacenter.DataCenter
import com.yy.datacenter.action.SetChannelTypeAction
import com.yy.mobile.ui.basicchanneltemplate.presenter.OppoAudiencePresenter
import com.garvato.core.CoreManagerBase
import com.garvato.core.redpacket.newuserpacket.NewUserPacketCore

class OppoChannelConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    override fun getFragmentHolder(): ContainerHolder {
        return OppoAudiencePresenter.factory
    }

    override fun onPostShow() {
        // Marks the shared channel type as "entertainment" each time this runs.
        DataCenter.store.dispatch(SetChannelTypeAction("entertainment"))
    }

    /**
     * Runs the packet request first, then dispatches the same channel type that onPostShow sets,
     * so the store holds it whichever of the two hooks has run.
     */
    override fun onPostInit(savedInstanceState: Bundle?) {
        CoreManagerBase.getCore(NewUserPacketCore::class.java).requestNewUserPacket()
        DataCenter.store.dispatch(SetChannelTypeAction("entertainment"))
    }

    /**
     * Same reduction as the meipai config: only the screenshot URL is carried over, with a null
     * value if it was missing, and the controller path is fixed.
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
