/*
 * Hosts the gift and reward module of a live room. init creates the GiftUIClientController for the
 * host Activity and binds a LiveCloseLoopModuleEventBinder, so recharge results reach
 * onRechargeResult and show as a toast. A main-thread handler sends the last gift with the shared
 * closed-loop extend map when it gets a delaySendGift message. onDispose undoes init: it unbinds
 * events, destroys the controller and clears that map.
 */
package com.yy.live.module.livecloseloop

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.live.basic.ELBasicModule
import com.yy.live.basic.module.management.ELModuleContext
import com.yy.mobile.pay.RechargeResultEvent
import com.yy.mobile.ui.gift.GiftUIClientController
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.Proxy.LiveModuleManager
import com.garvato.core.gift.GiftCore

/**
 * 礼物 打赏模块
 */
class LiveCloseLoopModule : ELBasicModule<Any>(), EventCompat {

    private var eventBinder: EventBinder<LiveCloseLoopModule>? = null

    companion object {
        val TAG = "LiveCloseLoopModule"
        val delaySendGift = 1
        val delayTime = 150L
    }

    /**
     * Runs on the main looper. A message whose what equals delaySendGift (1) first tags the shared
     * map with isGlobalGift=1, and GiftCore then sends the last gift with that map.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg?.what) {
               delaySendGift -> {
                   MLog.info(TAG, "ClosedLoop sendGift is completed!")
                    val closedLoopExtendMap = LiveModuleManager.getInstance().closedLoopExtendMap
                    closedLoopExtendMap.put("isGlobalGift", "1")
                    CoreManagerBase.getCore(GiftCore::class.java).sendBaseLastGift(closedLoopExtendMap)
                }
            }

        }
    }

    override fun onDispose() {
        // Unbinding comes first so that no recharge toast arrives during teardown; the controller
        // is destroyed only if an instance was created.
        onEventUnBind()
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory()
        }
        LiveModuleManager.getInstance().clearClosedLoopExtendMap()
        super.onDispose()
    }

    override fun onOrientationChanges(isLandscape: Boolean) {
    }

    override fun init(moduleContext: ELModuleContext?, extend: String?) {
        super.init(moduleContext, extend)
        // mContext must be an Activity here, or the cast throws.
        GiftUIClientController.instance(mContext as Activity)
        onEventBind()
    }

    /**
     * 充值结果通知
     */
    @BusEvent
    fun onRechargeResult(event: RechargeResultEvent) {
        // tip is always one of two non-empty strings, so every result event shows a toast.
        val tip = if (event.result) "充值成功" else "充值失败"
        if (!StringUtils.isEmpty(tip)) {
            Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            // The binder is created once and reused, so binding again after an unbind keeps the
            // same proxy object.
            eventBinder = LiveCloseLoopModuleEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

}
