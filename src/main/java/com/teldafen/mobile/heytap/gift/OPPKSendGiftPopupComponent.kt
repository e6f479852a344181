/*
 * Fills the PK send-gift popup with price, tip, title and gift icon. updateDialogData first writes
 * default price and tip text from inherited fields, then replaces title and tip with mTitle and
 * mMsg when they are non-empty. If mItem is a paid or prepaid gift config item, setDataInfo then
 * replaces the price with the item's own and loads its icon.
 */
package com.teldafen.mobile.heytap.gift

import com.yy.live.module.pk.PKSendGiftPopupComponent
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.garvato.core.gift.GiftConfigParser

class OPPKSendGiftPopupComponent : PKSendGiftPopupComponent() {
    override fun updateDialogData() {
        tvPrice.text = String.format("%.01f%s", price, "水晶")
        tvTips.text = String.format("累计道具$maxCount，给主播加冕")
        if (!StringUtils2.empty(mTitle)) {
            tvTitle.text = mTitle
        }
        if (!StringUtils2.empty(mMsg)) {
            tvTips.text = mMsg
        }
        // Only these two item types reach setDataInfo; any other item keeps the price and tip set
        // above.
        mItem?.run {
            if (this is GiftConfigParser.PaidGiftConfigItem) {
                setDataInfo(this.price, this.iconPath)
            } else if (this is GiftConfigParser.PrePaidGiftConfigItem) {
                setDataInfo(this.price, this.iconPath)
            }
        }
    }

    override fun setDataInfo(price: Int?, iconPath: String?) {
        price?.apply {
            // The raw price is in hundredths: for example 1250 becomes 12.5, shown with one
            // decimal as "12.5" plus the suffix.
            val d = StringUtils.safeParseDouble(this.toString()) / 100.0f
            val priceStr = String.format("%.01f", d)
            tvPrice!!.text = String.format("%s%s", priceStr, "水晶")
        }
        // Runs even when price is null; the default gift drawable is the placeholder.
        ImageLoader2.loadImage(imgviewGift, iconPath, R.drawable.lr_ic_default_gift)
    }
}
