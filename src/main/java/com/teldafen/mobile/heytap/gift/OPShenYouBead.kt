/*
 * ShenYou bead that enlarges the progress view and changes how the PK scene gift is sent. On a
 * user's first send, it opens OPPKSendGiftPopupComponent with a title, message and gift item
 * instead of sending. After that it sends the gift directly through GiftCore. A per-uid preference
 * flag separates the two cases.
 */
package com.teldafen.mobile.heytap.gift

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.bead.ShenYouBead
import com.yy.mobile.ui.profile.gift.ProfileGiftComponent
import com.yy.mobile.ui.utils.ViewUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.UidPreference
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore
import java.util.HashMap

class OPShenYouBead(shenYouContext: ProfileGiftComponent, necklace: Necklace) : ShenYouBead(shenYouContext, necklace) {

    companion object {
        const val TAG = "OPShenYouBead"
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ViewSizeUtils.setSize(progressView)
    }

    override fun sendPkSenceGift() {
        MLog.info(TAG, "sendPkSenceGift mPkLoserGiftInfo = $mPkLoserGiftInfo")
        val uidPreference = UidPreference.instance(LoginUtil.getUid())
        // The flag is stored per logged-in uid and defaults to false, so each user sees the popup
        // first.
        if (!uidPreference.getBoolean("first_send_eraser_gift", false)) {
            // 获取PK盘对应礼物信息
            val pkLoserGiftInfo = mPkLoserGiftInfo ?: return
            val args = Bundle()
            args.putString("args_title", "特效神油")
            args.putBoolean("args_hot_gift", false)
            // cfLenNum fills the %d in the message, for example 5 gives a count of 5.
            args.putString("args_msg", String.format("累计%d个,消除止血贴", pkLoserGiftInfo.cfLenNum))
            // The item is attached only when the config for mCurrentGiftType exists. The popup's
            // updateDialogData uses it to replace price and icon.
            GiftConfigParser.getInstance().getGiftConfigItemByType(mCurrentGiftType)?.apply {
                args.putSerializable("args_item", this)
            }
            ViewUtils2.showPopupComponent(
                shenYouContext.activity,
                shenYouContext.getSupportFragmentManager(),
                args,
                OPPKSendGiftPopupComponent::class.java,
                "pk_send_gift_pop"
            )
            // Set after showing, so later calls take the direct-send branch.
            uidPreference.putBoolean("first_send_eraser_gift", true)
        } else {
            val extendInfo = HashMap<String, String>()
            // Extra info sent with the gift; only this key is added.
            extendInfo["isGlobalGift"] = "1"
            CoreManagerBase.getCore(GiftCore::class.java).sendGift(
                mCurrentGiftType,
                CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                1,
                1,
                extendInfo
            )
        }
    }

    /**
     * Creates the bead for the necklace; lifecycle and beadsConfig are not passed on.
     */
    class ShenYouBeadFactory(private val shenYouContext: ProfileGiftComponent) : com.yy.mobile.liveapi.necklace.BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPShenYouBead {
            return OPShenYouBead(shenYouContext, necklace)
        }
    }
}
