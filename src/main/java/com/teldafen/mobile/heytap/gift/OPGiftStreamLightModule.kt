package com.teldafen.mobile.heytap.gift

import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.gift.streamlight.OPStreamLightComponent
import com.yy.live.giftchannel.LiveGiftHelper
import com.yy.live.module.streamlight.GiftStreamLightModule
import com.yy.mobile.ui.utils.ViewUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftCore

class OPGiftStreamLightModule : GiftStreamLightModule() {

    companion object {

        const val TAG = "OPGiftStreamLightModule"
    }

    /**
     * Returns without doing anything when there is no container. Otherwise it turns on small-gift
     * recording, then loads OPStreamLightComponent into the container under the tag "stream", with
     * env_key 0 and hasActivity_key taken from LiveGiftHelper.pwEnabled.
     */
    override fun loadStreamLightComponent() {
        MLog.info(TAG,"[loadStreamLightComponent]" )
        if (streamLightContainer == null) {
            return;
        }
        val giftCore = CoreManagerBase.getCore(
            GiftCore::class.java
        )
        giftCore.giftContainer.setSmallGiftsNeedRecord(true)
        val bundle = Bundle()
        bundle.putInt("env_key", 0)
        bundle.putBoolean(
            "hasActivity_key",
            LiveGiftHelper.pwEnabled
        )

        // mContext must be an Activity, or this cast throws.
        val activity: Activity = this.mContext as Activity
        val streamWidget: RelativeLayout = streamLightContainer
        ViewUtils2.loadFragment(
            activity,
            streamWidget.getId(),
            this.mComponent.childFragmentManager,
            bundle,
            OPStreamLightComponent::class.java,
            "stream"
        )
    }
}
