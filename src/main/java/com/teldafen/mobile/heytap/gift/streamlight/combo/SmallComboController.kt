/*
 * Implements SmallComboView2 without drawing any view. Most callbacks do nothing, and the status
 * methods return fixed or stored values. showSmallCombo takes the last gift type and count from
 * GiftCore and posts them on the default EventBus as NormalComboInfo, so any subscriber can handle
 * the display.
 */
package com.teldafen.mobile.heytap.gift.streamlight.combo

import android.view.View
import android.view.ViewGroup
import com.teldafen.mobile.heytap.gift.streamlight.NormalComboInfo
import com.yy.mobile.EventBus
import com.yy.mobile.ui.streamlight.SmallComboView2
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftCore

/**
 * 小连击控件的控制代码
 */
class SmallComboController : SmallComboView2 {

    // 是否正在显示小连击
    private var showing = false

    private var rootView: ViewGroup? = null

    override fun show() {}

    override fun setSmallComboClickListener(click: View.OnClickListener) {}

    override fun removeSmallCombo() {}

    override fun hide() {}

    override fun onHideImmediately() {}

    override fun onComboFinish() {}

    /**
     * Reports the showing flag, which starts as false.
     */
    override fun isShow(): Boolean {
        return showing
    }

    override fun clickSmallCombo() {}

    /**
     * Always returns true, whatever the timing.
     */
    override fun checkSmallComboTimeOut(): Boolean {
        return true
    }

    /**
     * The margins and viewGroup are not used for layout. The last gift type and count from
     * GiftCore are posted on EventBus as NormalComboInfo.
     */
    override fun showSmallCombo(rightMargin: Int, bottomMargin: Int, viewGroup: ViewGroup) {
        rootView = rootView
        // Type and count are read from GiftCore when the call happens, so they match the most
        // recent gift it sent.
        val comboType = CoreManagerBase.getCore(GiftCore::class.java).lastType
        val giftNum = CoreManagerBase.getCore(GiftCore::class.java).lastNum
        val info = NormalComboInfo(comboType, giftNum)
        EventBus.getDefault().post(info)
    }

    override fun dispose() {}
}
