/*
 * A ViewModel that turns plugin bus events into LiveData for the gift UI. It binds through the
 * generated event binder when it is built and unbinds in onCleared. Anchor extras events publish
 * an ARGiftInfo and record whether each anchor is permitted. Free gift events set the
 * package-refresh flag to true.
 */
package com.teldafen.mobile.heytap.gift.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.duowan.mobile.entlive.events.AnchorExtrasBroadcastEvent
import com.duowan.mobile.entlive.events.FreeGiftUpdateEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.util.log.MLog

class YYGiftComponentViewModel : ViewModel(), EventCompat {

    companion object {
        const val TAG = "YYGiftComponentViewModel"
    }

    private var eventBinder: EventBinder<YYGiftComponentViewModel>? = null

    init {
        // Binding starts as soon as the object is built, so no separate call is needed before
        // events are delivered.
        onEventBind()
    }

    var mUpDataPackageDataLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var mARGiftInfoLiveData: MutableLiveData<ARGiftInfo> = MutableLiveData()
    var mARGiftInfoUpdateLiveData: MutableLiveData<ARGiftUpdate> = MutableLiveData()

    /**
     * Maps anchor id to the permission flag. Each new event for the same anchor replaces the
     * earlier value.
     */
    var anchorPermittedMap: MutableMap<Long, Boolean> = HashMap()

    override fun onCleared() {
        super.onCleared()
        onEventUnBind()
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onArGiftLockStatus(busEventArgs: AnchorExtrasBroadcastEvent) {
        val type: Int = busEventArgs.mType
        val anchorId: Long = busEventArgs.mAnchorId
        // The lock level comes from groupType and the number of gift sets at that level comes from
        // groupCode.
        val level: Int = busEventArgs.groupType
        val curLevelGiftSetNum: Int = busEventArgs.groupCode
        val extras: Map<String, String>? = busEventArgs.extras

        MLog.info(TAG, "onArGiftLockStatus type:$type, anchorId:$anchorId, lockLevel:$level, levelGiftSetNum:$curLevelGiftSetNum, extend:$extras")
        val arGiftInfo = ARGiftInfo(type, level, curLevelGiftSetNum)
        // This uses the value setter, so the handler must run on the main thread.
        mARGiftInfoLiveData.value = arGiftInfo

        // For example, extras {"isAnchorPermitted":"true"} stores true. "TRUE", any other value or
        // a missing key stores false, and null or empty extras also store false.
        if (extras != null && extras.isNotEmpty()) {
            val isAnchorPermitted = extras["isAnchorPermitted"]
            anchorPermittedMap[anchorId] = ("true" == isAnchorPermitted)
        } else {
            anchorPermittedMap[anchorId] = false
        }
    }

    //更新免费礼物
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    fun onFreeGiftGet(busEventArgs: FreeGiftUpdateEvent) {
        MLog.info(TAG, "pdateFreeGiftItems:  " + busEventArgs)
        // The flag is always set to true, so observers see a change on every free gift event.
        mUpDataPackageDataLiveData.value = true
    }

    override fun onEventBind() {
        // The binder is created once and reused, so calling this again depends on the binder's own
        // guard against binding twice.
        if (eventBinder == null)
            eventBinder = `YYGiftComponentViewModel$$EventBinder`()
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

}
