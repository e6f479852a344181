/*
 * Subclass of LinkGiftCombleController that only adds a TAG and inherits all combo behaviour.
 */
package com.teldafen.mobile.heytap.gift.streamlight.combo

import com.yy.mobile.ui.widget.comble.LinkGiftCombleController

/**
 * 连击动画的控制
 */
class HeyTapBigCombo : LinkGiftCombleController() {

    companion object {
        const val TAG = "HeyTapBigCombo"
    }

}
