/*
 * Acts as a single shared manager that builds gift lists from either the gift config parser or the
 * gift core, and reads one attribute of a gift by its id.
 */
package com.teldafen.mobile.heytap.gift

import com.garvato.core.CoreFactory
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore

class GiftManager private constructor() {
    var mGiftSelectRecorder: GiftSelectRecorder? = null
    var mGiftSendRecorder: GiftSelectRecorder? = null

    init {
        // The select and send recorders are separate instances, each made once when the manager is
        // created.
        mGiftSelectRecorder = GiftSelectRecorder()
        mGiftSendRecorder = GiftSelectRecorder()
    }

    // type 0: paid entertainment gifts, any other type: free gifts
    fun getGiftConfigItems(type: Int): MutableList<GiftConfigItemBase> {
        val allItems = mutableListOf<GiftConfigItemBase>()
        // Type 0 returns the paid props list fetched with "1"; every other value returns the free
        // gift container's gifts.
        if (type == 0) {
            allItems.addAll(GiftConfigParser.getInstance().getPaidPropsList("1"))
        } else {
            allItems.addAll(CoreFactory.getCore(GiftCore::class.java).giftContainer.freeGift)
        }
        return allItems
    }

    companion object {
        const val TAG = "Middleware2MPGiftMgr"
        /**
         * Synchronized lazy creation runs the private constructor only once, even on concurrent
         * first access.
         */
        private val instanceLazy: Lazy<GiftManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GiftManager() }
        val instances: GiftManager by instanceLazy
    }

    fun getGiftAttr(giftId:Int):String{
        val giftConfigItem = GiftConfigParser.getInstance().getGiftConfigBeanById(giftId)
        // Returns an empty string when the id is unknown or "attr7" is absent; otherwise returns
        // the stored value's toString.
        return if (giftConfigItem == null) "" else (giftConfigItem.attribute.get("attr7") ?: "").toString()
    }

}
