/*
 * Holds the latest union vehicle events as LiveData for the UI. On construction it binds itself to
 * EventBus through UnionVehicleViewModelEventBinder, which forwards each posted event to one of
 * the two handlers. It unbinds in onCleared.
 */
package com.garvato.core.unionvehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.yyprotocol.core.Uint32

import java.io.Serializable

/**
 * @ Describe : 联合座驾vm
 */
class UnionVehicleViewModel : ViewModel(), EventCompat {
    /**
     * Created on the first bind and kept, so onEventUnBind can release that same binder's
     * subscriptions.
     */
    private var eventBinder: EventBinder<UnionVehicleViewModel>? = null
    val mVehicleDebrisInfoLiveData = MutableLiveData<VehicleDebrisInfo>()
    val mVehicleNotifyLiveData = MutableLiveData<VehicleNotifyInfo>()

    companion object {
        const val TAG = "UnionVehicleViewModel"
    }

    init {
        onEventBind()
    }

    override fun onCleared() {
        super.onCleared()
        onEventUnBind()
    }

    /**
     * 联合座驾碎片变化
     */
    @BusEvent
    fun onVehicleDebris(event: VehicleDebrisInfo) {
        // setValue must run on the main thread; the core posts these events from main-thread
        // subscribers.
        mVehicleDebrisInfoLiveData.value = event
    }

    /**
     * 联合座驾变化
     */
    @BusEvent
    fun onVehicleNotify(event: VehicleNotifyInfo) {
        mVehicleNotifyLiveData.value = event
    }


    /**
     * Reuses an existing binder, so repeated binds do not create a second one.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = UnionVehicleViewModelEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }


    /**
     * Only this event type is Serializable; its fields mirror DebrisNotify as the core copies it.
     */
    class VehicleDebrisInfo : Serializable {
        var anchorUid: Uint32 = Uint32(0)
        var uid: Uint32 = Uint32(0)
        var topSid: Uint32 = Uint32(0)
        var subSid: Uint32 = Uint32(0)
        var result: Uint32 = Uint32(0)
        var frageinfos: MutableList<Map<String, String>> = mutableListOf()
        var msg: String = ""
        var carInfos: MutableMap<String, String> = mutableMapOf()
    }

    class VehicleNotifyInfo {
        var anchorUid: Uint32 = Uint32(0)
        var uid: Uint32 = Uint32(0)
        var topSid: Uint32 = Uint32(0)
        var subSid: Uint32 = Uint32(0)
        var type: Uint32 = Uint32(0)
        var msg: String = ""
        var extendInfo: MutableMap<String, String> = mutableMapOf()
    }
}
