/*
 * Holds one shared GiftDataManager that splits the paid gift config into a normal list and a
 * privilege map keyed by gift type. It serves the list for a tab type, and any other type gets the
 * free gifts read from GiftCore. getGiftsData reloads the normal list when it is empty, so callers
 * do not need to call initGiftData first. Three GiftSelectRecorder fields hold the chosen page and
 * slot for each tab. A turntable lookup reuses the recorder cached for a gift id, or finds the
 * gift in the normal list and caches its page and slot.
 */
package com.teldafen.mobile.heytap.gift

import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore

/**
 * The constructor is private, so the only instance is the one held by instances.
 */
class GiftDataManager private constructor(){
    // gifts of this category go to privilegeDataList
    var mPrivilegeCategory = GiftDataManager.TAB_TYPE_PRIVILEGE
    var mGiftSelectRecorder: GiftSelectRecorder? = GiftSelectRecorder()
    var mPackageRecorder: GiftSelectRecorder? = GiftSelectRecorder()//背包礼物
    var mPrivilegeRecorder: GiftSelectRecorder? = GiftSelectRecorder()//贵族礼物

    var isAssignGift = false

    /**
     * Maps a gift id to the page and slot that findGift worked out for it.
     */
    var mpTurntableGiftSelectRecorderMap : MutableMap<Int, GiftSelectRecorder> = mutableMapOf<Int, GiftSelectRecorder>()

    //普通礼物列表
    var paidGiftDataList : MutableList<GiftConfigItemBase> = ArrayList()
    //贵族礼物列表
    var privilegeDataList : MutableMap<Int, GiftConfigItemBase> = mutableMapOf<Int, GiftConfigItemBase>()

    companion object {
        // Built once, on first access, under a lock, so threads that race on first use all get the
        // same object.
        val instances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GiftDataManager()
        }

        const val TAG = "Middleware2MPGiftMgr"
        val PAGE_LIMIT = 8
        val TAB_TYPE_NORMAL = 0
        val TAB_TYPE_PACKAGE = 1
        val TAB_TYPE_PRIVILEGE = 2
    }


    fun initGiftData(){
        // Both collections are cleared first, so calling this again rebuilds them and does not add
        // duplicate entries.
        privilegeDataList.clear()
        paidGiftDataList.clear()

        val datalist = GiftConfigParser.getInstance().getPaidPropsList("1")
        for (data in datalist) {
            if (data.categoryId == mPrivilegeCategory) {
                val giftId = data.type
                // If two items share a type, the later one overwrites the earlier one in the map.
                privilegeDataList[giftId] = data
            } else {
                paidGiftDataList.add(data)
            }
        }

        MLog.info(TAG, "datalist size = " + datalist.size + " paidGiftDataList = " + paidGiftDataList.size + " privilegeDataList = " + privilegeDataList.size)
    }

    fun getGiftsData(type: Int): List<GiftConfigItemBase> {
        when (type) {
            TAB_TYPE_NORMAL -> {
                // The list is reloaded lazily; if the config still has no normal gifts, every call
                // parses the config again.
                if (paidGiftDataList.isEmpty()) {
                    MLog.info(TAG, "paidGiftDataList is null")
                    initGiftData()
                }
                // Returns the live list, so changes the caller makes show up here.
                return paidGiftDataList
            }
            // Returns a new list of the map values in the map's insertion order, so changes to it
            // do not touch the map.
            TAB_TYPE_PRIVILEGE -> return privilegeDataList.values.toMutableList()
            else -> {
                // Every other type, including TAB_TYPE_PACKAGE, gets a new list filled with the
                // free gifts.
                val resultList = mutableListOf<GiftConfigItemBase>()
                val giftContainer = CoreFactory.getCore(GiftCore::class.java).giftContainer
                resultList.addAll(giftContainer.getFreeGift())
                return resultList
            }
        }
    }

    fun getGiftDescInfo(giftId: Int): String {
        val config = GiftConfigParser.getInstance().getGiftConfigBeanById(giftId)
        if (config != null) {
            // If attr7 is missing, the result is an empty string, just as when the config is not
            // found.
            return (config.attribute["attr7"] ?: "").toString() //desc info
        }
        return ""
    }

    fun dealWithTurntableGiftSelectRecorder(giftId: Int) {
        // A cached entry is copied into the normal recorder and no scan is done; a missing entry
        // falls through to findGift.
        val giftSelectRecorder = mpTurntableGiftSelectRecorderMap[giftId]
        if (giftSelectRecorder != null) {
            mGiftSelectRecorder?.recordSelectPosition(giftSelectRecorder.lastSelectIndex,
                    giftSelectRecorder.lastSelectPosition,
                    giftSelectRecorder.lastSelectPagerCount)
            return
        }
        MLog.info(TAG, "giftID = " + giftId + " selectRecorder is null")
        findGift(giftId)
    }

    private fun findGift(giftId: Int) {
        // getGiftsData runs on every pass, and it may call initGiftData when the list is empty.
        for (position in 0 until getGiftsData(TAB_TYPE_NORMAL).size) {
            val itemBase = getGiftsData(TAB_TYPE_NORMAL)[position]
            if (itemBase.type != null && giftId == itemBase.type.toInt()) {
                val turntableGiftSelectRecorder = GiftSelectRecorder()
                // The index is split into page and slot; for example, index 19 with PAGE_LIMIT 8
                // gives page 2, slot 3.
                turntableGiftSelectRecorder.recordSelectPosition(position / PAGE_LIMIT,
                        position % PAGE_LIMIT,
                        PAGE_LIMIT)
                mGiftSelectRecorder?.recordSelectPosition(turntableGiftSelectRecorder.lastSelectIndex,
                        turntableGiftSelectRecorder.lastSelectPosition,
                        turntableGiftSelectRecorder.lastSelectPagerCount)
                // The result is cached, so the next lookup for this id skips the scan; if no item
                // matches, nothing is recorded or cached.
                mpTurntableGiftSelectRecorderMap.put(itemBase.type.toInt(), turntableGiftSelectRecorder)
                MLog.info(TAG, "turntable Gift " + itemBase.type)
                break
            }
        }
    }


}
