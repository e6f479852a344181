/*
 * Schedules gift stream-light animations across two display slots and feeds the UI through
 * LiveData. Slots are bit flags: 1 and 2, with 3 meaning both. slotRunStreamLightState marks busy
 * slots, selfSlotMask marks slots showing the current user's gift, and slotFlashLevels holds each
 * slot's level. The model's flash listener and setStreamLightState with reset both lead into
 * traversalStreamLight, which takes the next gift by priority, marks its slot busy and posts it to
 * launcherStreamLightLiveData. Bus events delivered by the binder update the chat-input, channel
 * and combo LiveData.
 */
package com.teldafen.mobile.heytap.gift.streamlight.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.duowan.mobile.entlive.events.ComboEvent
import com.duowan.mobile.entlive.events.ComboUpdateEvent
import com.teldafen.mobile.heytap.gift.streamlight.ComboInfo
import com.teldafen.mobile.heytap.gift.streamlight.NormalComboInfo
import com.teldafen.mobile.heytap.gift.streamlight.StreamLightInfo
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent
import com.yy.mobile.ui.streamlight.GiftComboController
import com.yy.mobile.ui.streamlight.model.StreamLightGiftModel
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftContainer
import com.garvato.core.gift.GiftCore

class HeyTapStreamLightViewModel : ViewModel(), EventCompat {


    /**
     * Created on the first onEventBind and kept, so onEventUnBind unbinds the same instance.
     */
    private var eventBinder: `HeyTapStreamLightViewModel$$EventBinder`? = null

    /**
     * 标记哪个流程正在运行
     * main  1  second  2 all   3
     */
    private var slotRunStreamLightState = 0


    /**
     * 标记哪些流程是播放用户自己的礼物
     */
    private var selfSlotMask = 0

    /**
     * 流程中播放的礼物级别
     */
    private val slotFlashLevels = LinkedHashMap<Int, GiftContainer.GiftFlashLevel?>()

    var leaveChannelLiveData = MutableLiveData<Boolean>()

    var launcherStreamLightLiveData = MutableLiveData<StreamLightInfo>()

    var chatInputSwitchLiveData = MutableLiveData<Boolean>()

    var closeComboLiveData = MutableLiveData<Boolean>()

    /**
     * Plugin combo events set ComboInfo's last flag to true. NormalComboInfo sets it to false with
     * only type and num filled.
     */
    var comboInfoLiveData = MutableLiveData<ComboInfo>()


    var mStreamLightModel: StreamLightGiftModel


    /**
     * The model calls this listener when gift data arrives or changes. Each method decides how
     * many traversalStreamLight calls to make from the free slots.
     */
    private val giftFlashListener = object : GiftContainer.GiftFlashChangeListener {
        override fun onFlashHasData() {

            val slotRunStreamLightState = slotRunStreamLightState

            // With no slot busy, traversalStreamLight runs twice, and the loop index is unused.
            // Each call takes the next free slot, so state 0 can fill slot 1 and then slot 2. With
            // one slot busy it runs once; with both busy, nothing runs.
            if (slotRunStreamLightState == 0) {
                for (index in SLOT_FIRST..SLOT_SECOND) {
                    traversalStreamLight()
                }
            } else if (slotRunStreamLightState != 0 && slotRunStreamLightState != SLOT_BOTH) {
                traversalStreamLight()
            }

        }

        override fun onFlashDataChange(level: GiftContainer.GiftFlashLevel?) {

            if (slotRunStreamLightState == SLOT_BOTH) {
                traversalStreamLight()
                //是否通知存在待播放的礼物数据
            } else {
                // When not both slots are busy, this reuses onFlashHasData to fill whichever slots
                // are free.
                onFlashHasData()
            }

        }

        override fun onGiftType(isBig: Boolean, isFastSend: Boolean) {

            // Fires only for small, non-fast-send gifts, and only when checkSmallComboTimeOut
            // returns true. The posted NormalComboInfo comes back through the binder to
            // onNormalComboInfo, which pushes it into comboInfoLiveData.
            if (!isBig && GiftComboController.getInstance().checkSmallComboTimeOut() && !isFastSend) {
                EventBus.getDefault().post(NormalComboInfo(CoreManagerBase.getCore(GiftCore::class.java).lastType, CoreManagerBase.getCore(GiftCore::class.java).lastNum))
            }
        }

    }

    init {
        onEventBind()
        mStreamLightModel = StreamLightGiftModel()
        mStreamLightModel.setIsNeedPutGift(true)
        // The listener is attached before the count check below. Gifts already held by the model
        // at construction are started by the explicit onFlashHasData call; later data reaches the
        // listener.
        mStreamLightModel.setOnSmallGiftChangeListener(giftFlashListener)
        if (mStreamLightModel.getMyBigGifts().size + mStreamLightModel.getSmallGiftSelfHashMap().size + mStreamLightModel.getBigGifts().size + mStreamLightModel.getSmallGiftHashMap().size > 0) {
            giftFlashListener.onFlashHasData()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the event binding made in init before the model's destoryGiftFlashListener is
        // called.
        onEventUnBind()
        mStreamLightModel.destoryGiftFlashListener()
        MLog.info(TAG, "HeyTapStreamLightViewModel onCleared")
    }

    /**
     * Records that a slot started (reset false) or finished (reset true). A slot outside 1..2
     * leaves all state unchanged, but reset still triggers traversal. Example: with state 1 and
     * selfSlotMask 0, setStreamLightState(2, LEVEL_FOUR) gives state 3, mask 0 and LEVEL_FOUR
     * stored for slot 2. A later reset of slot 1 gives state 2, clears slot 1's level and runs
     * traversalStreamLight.
     */
    fun setStreamLightState(slot: Int, priotiry: GiftContainer.GiftFlashLevel, reset: Boolean = false, isSelf: Boolean = false) {

        if (slot in SLOT_FIRST..SLOT_SECOND) {

            // The self bit is set only for a starting self gift. A reset and a starting non-self
            // gift both clear it, so a reused slot keeps no stale self mark.
            if (reset) {
                selfSlotMask = selfSlotMask and keepSlot(slot)
            } else if (!reset && isSelf) {
                selfSlotMask = selfSlotMask or slot
            } else if (!reset) {
                selfSlotMask = selfSlotMask and keepSlot(slot)
            }

            slotRunStreamLightState =
                    if (reset)
                        slotRunStreamLightState and keepSlot(slot)
                    else
                        slotRunStreamLightState or slot
            if (reset) {

                if (slotFlashLevels[slot] != null) {
                    slotFlashLevels.put(slot, null)
                }

            } else {
                slotFlashLevels.put(slot, priotiry)
            }
        }
        // Freeing a slot immediately looks for the next gift; starting one does not.
        if (reset) {
            traversalStreamLight()
        }
    }

    @Synchronized
    private fun traversalStreamLight() {

        MLog.info(TAG, "traversalStreamLight  slotRunStreamLightState = $slotRunStreamLightState")

        if (slotRunStreamLightState == SLOT_BOTH) {
            return
        }


        var gift: GiftContainer.GiftItem? = null
        // The slot is fixed before any gift is picked: state 0 or 2 gives slot 1, and state 1
        // gives slot 2.
        val runSlot = slotRunStreamLight()
        var level = GiftContainer.GiftFlashLevel.LEVEL_ONE
        var isSelfGift = false

        if (mStreamLightModel.getMyBigGifts().isNotEmpty()) {
            level = GiftContainer.GiftFlashLevel.LEVEL_ONE
            isSelfGift = true
            if (slotRunStreamLightState == SLOT_BOTH) {

                if (selfSlotMask == SLOT_BOTH) {

                    for (index in SLOT_FIRST..SLOT_SECOND) {
                        val flashLevel = slotFlashLevels.get(index)
                        if ((flashLevel?.index()
                                ?: GiftContainer.GiftFlashLevel.LEVEL_ONE.index()) > GiftContainer.GiftFlashLevel.LEVEL_ONE.index()) {
                            launcherStreamLightLiveData.value = StreamLightInfo(true, index, slotFlashLevels.get(index)!!, null)
                            setStreamLightState(index, slotFlashLevels.get(index)!!, reset = true, isSelf = true)
                            break
                        }
                    }
                    return

                } else {
                    //查看UI的哪个流程正在播放别人的礼物，可以用我的大电直接抢占
                    val notMeInStreamLightSlot = isNotMeInStreamLightSlot()
                    if (notMeInStreamLightSlot in SLOT_FIRST..SLOT_SECOND) {
                        launcherStreamLightLiveData.value = StreamLightInfo(true, notMeInStreamLightSlot, slotFlashLevels.get(notMeInStreamLightSlot)!!, null)
                        setStreamLightState(notMeInStreamLightSlot, slotFlashLevels.get(notMeInStreamLightSlot)!!, reset = true, isSelf = false)
                        return
                    }
                }

            } else {
                // Big gifts come from a queue, so poll removes the gift even if it is later
                // dropped as undisplayed.
                gift = mStreamLightModel.getMyBigGifts().poll()
            }

        }
        if (gift == null) {

            if (mStreamLightModel.getSmallGiftSelfHashMap().isNotEmpty()) {
                level = GiftContainer.GiftFlashLevel.LEVEL_TWO
                isSelfGift = true
                if (slotRunStreamLightState != SLOT_BOTH) {
                    // Takes the first own small gift whose isRunning is false and reports it to
                    // runingStateChange as running.
                    for (cachedKey in mStreamLightModel.getSmallGiftSelfHashMap().keys) {
                        val itemTemp = mStreamLightModel.getSmallGiftSelfHashMap().get(cachedKey)!!
                        if (!itemTemp.isRunning) {
                            mStreamLightModel.runingStateChange(cachedKey, true, true)
                            gift = itemTemp
                            break
                        }
                    }
                } else {
                    if (selfSlotMask == SLOT_BOTH) {
                        //都在播放我的，返回
                        return
                    } else {
                        //查看UI的哪个流程正在播放别人的礼物，可以用我的小电直接抢占
                        val notMeInStreamLightSlot = isNotMeInStreamLightSlot()
                        if (notMeInStreamLightSlot in SLOT_FIRST..SLOT_SECOND) {

                            for (cachedKey in mStreamLightModel.getSmallGiftSelfHashMap().keys) {
                                val itemTemp = mStreamLightModel.getSmallGiftHashMap().get(cachedKey)!!
                                if (!itemTemp.isRunning) {
                                    gift = itemTemp
                                    break
                                }
                            }

                            if (gift != null) {
                                launcherStreamLightLiveData.value = StreamLightInfo(true, notMeInStreamLightSlot, slotFlashLevels.get(notMeInStreamLightSlot)!!, null)
                                setStreamLightState(notMeInStreamLightSlot, slotFlashLevels.get(notMeInStreamLightSlot)!!, reset = true, isSelf = false)
                                return
                            }


                        }

                    }

                }
            }


        }

        if (gift == null) {

            if (mStreamLightModel.getBigGifts().isNotEmpty()) {
                level = GiftContainer.GiftFlashLevel.LEVEL_THREE
                isSelfGift = false
                if (slotRunStreamLightState == SLOT_BOTH) {
                    if (selfSlotMask == SLOT_BOTH) {
                        return
                    } else {
                        for (index in SLOT_FIRST..SLOT_SECOND) {
                            val flashLevel = slotFlashLevels.get(index)
                            if ((flashLevel?.index()
                                            ?: GiftContainer.GiftFlashLevel.LEVEL_THREE.index()) > GiftContainer.GiftFlashLevel.LEVEL_ONE.index()) {
                                launcherStreamLightLiveData.value = StreamLightInfo(true, index, slotFlashLevels.get(index)!!, null)
                                setStreamLightState(index, slotFlashLevels.get(index)!!, reset = true, isSelf = false)
                                break
                            }
                        }
                        return
                    }

                } else {
                    // Same queue behaviour as the own big gifts: poll removes the gift before the
                    // display check.
                    gift = mStreamLightModel.getBigGifts().poll()
                }
            }
        }

        if (gift == null) {

            if (mStreamLightModel.getSmallGiftHashMap().isNotEmpty()) {
                level = GiftContainer.GiftFlashLevel.LEVEL_FOUR
                isSelfGift = false
                if (slotRunStreamLightState == SLOT_BOTH) {
                    return
                } else {
                    // Same first-not-running scan as for own small gifts, with isSelfGift false.
                    for (keys in mStreamLightModel.getSmallGiftHashMap().keys) {
                        val item = mStreamLightModel.getSmallGiftHashMap().get(keys)!!
                        if (!item.isRunning) {
                            mStreamLightModel.runingStateChange(keys, isSelfGift, true)
                            gift = item
                            break
                        }

                    }
                }


            }

        }


        if (gift != null) {


            if (runSlot != SLOT_BOTH) {

                // A gift whose unDisplayType is hidden for type 1 is skipped unless its fromUid
                // equals LoginUtil.getUid(). A skipped gift of grade 0 is passed to the model's
                // endStreamLight. In either case the method returns before setStreamLightState, so
                // the slot stays free.
                val isUnDisplay = CoreManagerBase.getCore(GiftCore::class.java).isUnDisplay(gift.unDisplayType, 1)
                if (isUnDisplay) {
                    if (isUnDisplay && LoginUtil.getUid() == gift.fromUid) {
                        // 自己送出的礼物照常播放
                    } else {
                        if (gift.grade == 0) {
                            mStreamLightModel.endStreamLight(gift.cachedKey, isSelfGift)
                        }
                        return
                    }

                }


                // Marks runSlot busy and stores its level before posting. This guarantees that
                // slotFlashLevels[runSlot] is non-null for the !! below.
                setStreamLightState(runSlot, level, false, isSelfGift)

                gift.giftName = GiftConfigParser.getInstance().getGiftConfigItemByType(gift.type).name
                MLog.info(TAG, "$runSlot ===> $gift")
                launcherStreamLightLiveData.value = StreamLightInfo(false, runSlot, slotFlashLevels.get(runSlot)!!, gift)
            }


        }

    }

    /**
     * 返回一个当前可用的流程
     * 1 main 2 second 3 all running
     */
    private fun slotRunStreamLight(): Int {
        // Returns the lowest free slot bit, or SLOT_BOTH when none is free. Examples: state 0 → 1,
        // 1 → 2, 2 → 1, 3 → 3.
        if ((slotRunStreamLightState and SLOT_FIRST) != SLOT_FIRST) {
            return SLOT_FIRST
        } else if ((slotRunStreamLightState and SLOT_SECOND) != SLOT_SECOND) {
            return SLOT_SECOND
        }
        return SLOT_BOTH
    }

    /**
     * 当前正在播放别人的礼物的流程
     */
    private fun isNotMeInStreamLightSlot(): Int {

        // Looks only at selfSlotMask, not at whether the slot is running. Examples: mask 0 or 2 →
        // 1, mask 1 → 2, mask 3 → 0, where 0 means every slot shows an own gift.
        if ((selfSlotMask and SLOT_FIRST) != SLOT_FIRST) {
            return SLOT_FIRST
        } else if ((selfSlotMask and SLOT_SECOND) != SLOT_SECOND) {
            return SLOT_SECOND
        }
        return 0
    }


    /**
     * 礼物流光  true 隐藏
     */
    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        chatInputSwitchLiveData.value = busEventArgs.chatInputSwitch
    }

    @BusEvent
    fun onJoinChannelSuccess(event: ChannelInfoLoadEvent) {
        // Lets the model accept gifts again; leaveCurrentChannel turns this off.
        mStreamLightModel.setIsNeedPutGift(true)
    }


    @BusEvent
    fun leaveCurrentChannel(event: ChannelInfoEvent) {
        mStreamLightModel.setIsNeedPutGift(false)
        leaveChannelLiveData.value = true
        // Clearing both bitmasks makes the next traversal treat both slots as free and not self.
        // slotFlashLevels is left unchanged.
        slotRunStreamLightState = 0
        this.selfSlotMask = 0
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendComboGift(busEventArgs: ComboEvent) = busEventArgs.run {
        MLog.debug("xs", "onSendComboGift=$mNum")
        this@HeyTapStreamLightViewModel.onSendComboGift(mNowCombo, mType, mNum, mGroup, level, stage, mBcType, sequence)
    }

    /**
     * combo连送礼物事件
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendNewComboGift(busEventArgs: ComboUpdateEvent) = busEventArgs.run {
        // Uses the same mapping as onSendComboGift, so both combo event types produce the same
        // kind of ComboInfo.
        this@HeyTapStreamLightViewModel.onSendComboGift(mNowCombo, mType, mNum, mGroup, level, stage, mBcType, sequence)
    }

    @BusEvent(sync = true)
    fun onNormalComboInfo(busEventArgs: NormalComboInfo) {
        // Only type and num carry data here. The other numbers are zero and the final flag is
        // false, unlike plugin combos, which pass true.
        val comboInfo = ComboInfo(0, busEventArgs.type, busEventArgs.num, 0, 0, 0, 0, 0, false)
        comboInfoLiveData.value = comboInfo
    }

    @BusEvent(sync = true)
    fun onHideImmediately(busEventArgs: FreeGiftSendFailedEvent) {
        closeComboLiveData.value = true
    }


    private fun onSendComboGift(nowCombo: Int, type: Int, num: Int, group: Int, groupTotal: Int,
                                nextCombo: Int, bcType: Int, bcBar: Int) {

        MLog.info(TAG, "onSendComboGift:group=$group,nowCombo=$nowCombo,groupTotal=$groupTotal, bctype=$bcType, bcBar=$bcBar")
        val comboInfo = ComboInfo(nowCombo, type, num, group, groupTotal, nextCombo, bcType, bcBar, true)
        comboInfoLiveData.value = comboInfo


    }


    /**
     * 对奏结束
     */

    fun endStreamLight(gift: GiftContainer.GiftItem?, isSelfGift: Boolean) {
        // A null gift is ignored. Only grade 0 gifts reach the model, the same grade check
        // traversalStreamLight applies to undisplayed gifts.
        gift?.run {
            if (grade == 0) {
                mStreamLightModel.endStreamLight(cachedKey, isSelfGift)
            }
        }

    }

    /**
     * 返回另一个流程的标记，用于清除当前流程
     */
    private fun keepSlot(slot: Int): Int {
        // Returns the other slot's bit, used as an AND mask to clear one slot: keepSlot(1) = 2, so
        // 3 and 2 = 2. Any other input gives 0, which would clear both bits. setStreamLightState
        // calls it only for slots 1 and 2.
        var result = 0

        when (slot) {
            SLOT_FIRST -> {
                result = SLOT_SECOND
            }
            SLOT_SECOND -> {
                result = SLOT_FIRST
            }
        }
        return result
    }


    companion object {

        const val TAG = "HeyTapStreamLightViewModel"

        /**
         * Slot values are bit flags: SLOT_BOTH equals SLOT_FIRST or SLOT_SECOND. SLOT_NONE_IDLE
         * has the same value.
         */
        const val SLOT_BOTH = 3
        const val SLOT_FIRST = 1
        const val SLOT_SECOND = 2

        /**
         * 没有空闲的流程
         */
        const val SLOT_NONE_IDLE = 3


    }

    override fun onEventBind() {
        // The binder is reused across calls. Repeat binds are ignored through its invoke flag.
        if (eventBinder == null) {
            eventBinder = `HeyTapStreamLightViewModel$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }
}
