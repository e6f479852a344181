/*
 * Gives InteractiveExpandComponent its own layout and controls the bottom necklace from the
 * enableNecklace flag. When the flag is on, eight beads are added to the activity's
 * NecklaceManager and the necklace view is shown. When it is off, the manager is unregistered and
 * the view is hidden. Both flags default to true and are overwritten from the arguments bundle by
 * the ARouter Autowired injector.
 */
package com.teldafen.mobile.heytap.component

import android.view.View
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.gift.OPDanmuBead
import com.teldafen.mobile.heytap.gift.OPDynamicBead
import com.teldafen.mobile.heytap.gift.OPGiftBead
import com.teldafen.mobile.heytap.gift.OPMenuBead
import com.teldafen.mobile.heytap.gift.OPSceneGiftBead
import com.teldafen.mobile.heytap.gift.OPShenYouBead
import com.teldafen.mobile.heytap.gift.OPSpecialConfigGiftBead
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.NecklaceManager
import com.yy.mobile.ui.profile.InteractiveExpandComponent
import com.yy.mobile.ui.profile.bead.RotationBead
import com.yy.mobile.util.log.MLog

class OppoInteractiveExpandComponent : InteractiveExpandComponent() {

    companion object {
        private const val TAG = "OppoInteractiveExpandComponent"
    }

    @Autowired(name = "enableNecklace", desc = "是否要有底部按钮")
    override var enableNecklace = true

    @Autowired(name = "enableEncourageGift", desc = "是否需要送礼引导关注提示")
    override var enableEncourageGift = true

    override fun getRootViewResId(): Int {
        return R.layout.op_interative_expand_component
    }

    /**
     * Nothing runs when the component has no activity, so the view's visibility then stays as it
     * was.
     */
    override fun registerNecklace() {
        MLog.info(TAG, "enableNecklace = $enableNecklace")
        if (enableNecklace) {
            activity?.let {
                // The `?.` chain stops at the first null manager or addBead result, so the later
                // beads are skipped. The view is still made visible. The special-gift bead and the
                // default bead each get their own NecklaceCallback.
                NecklaceManager.get(it)?.addBead(RotationBead.RotationBeadCreator(InteractiveExpandComponent.RotationBeadCallback()),
                        BeadsId.ROTATION_ICON)
                        ?.addBead(OPDanmuBead.DanmuBeadFactory(InteractiveExpandComponent.DanmuBeadCallback()), BeadsId.DANMU_ICON)
                        ?.addBead(OPShenYouBead.BeadFactory(InteractiveExpandComponent.ShenYouBeadCallback()), BeadsId.SHENYOU_ICON)
                        ?.addBead(OPSceneGiftBead.SceneGiftBeadFactory(InteractiveExpandComponent.SceneGiftBeadCallback()), BeadsId.SCENE_GIFT_ICON)
                        ?.addBead(OPGiftBead.GiftBeadFactory(InteractiveExpandComponent.GiftBeadCallback()), BeadsId.GIFT_ICON)
                        ?.addBead(OPMenuBead.MenuBeadFactory(InteractiveExpandComponent.MenuBeadCallback()), BeadsId.MENU_ICON)
                        ?.addBead(OPSpecialConfigGiftBead.BeadFactory(InteractiveExpandComponent.NecklaceCallback()), BeadsId.SPECIAL_GIFT_ICON)
                        ?.addBead(OPDynamicBead.DynamicBeadFactory(InteractiveExpandComponent.NecklaceCallback()), BeadsId.DEFAULT_ICON)
                necklaceView.visibility = View.VISIBLE
            }
        } else {
            // unregister runs only if a manager exists for the activity, but the view is hidden
            // whenever an activity is present.
            activity?.let {
                NecklaceManager.get(it)?.unregister()
                necklaceView.visibility = View.GONE
            }
        }
    }
}
