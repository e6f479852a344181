/*
 * Configures the vivo channel container by delegating to its parent config and supplying
 * VivoAudiencePresenter.factory as the fragment holder. After init it requests the new-user red
 * packet, and after init and after each show it dispatches "entertainment" as the channel type
 * into the shared DataCenter store.
 */
package com.yy.mobile.ui.basicchanneltemplate.channelconfig

import android.os.Bundle
import com.duowan.mobile.basemedia.presenter.holder.ContainerHolder
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.datacenter.DataCenter
import com.yy.datacenter.action.SetChannelTypeAction
import com.yy.mobile.ui.basicchanneltemplate.presenter.VivoAudiencePresenter
import com.garvato.core.CoreManagerBase
import com.garvato.core.redpacket.newuserpacket.NewUserPacketCore

/**
 * vivo渠道的配置
 */
class VivoChannelConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {


    override fun getFragmentHolder(): ContainerHolder {
        return VivoAudiencePresenter.factory
    }

    override fun onPostShow() {
        // Sets the shared channel type to "entertainment" each time this runs.
        DataCenter.store.dispatch(SetChannelTypeAction("entertainment"))
    }

    /**
     * The channel type dispatch repeats the one in onPostShow, so the store is set from whichever
     * of the two hooks runs.
     */
    override fun onPostInit(savedInstanceState: Bundle?) {
        CoreManagerBase.getCore(NewUserPacketCore::class.java).requestNewUserPacket()
        DataCenter.store.dispatch(SetChannelTypeAction("entertainment"))
    }

}
