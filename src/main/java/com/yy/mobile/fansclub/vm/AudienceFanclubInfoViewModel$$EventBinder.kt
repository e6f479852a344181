/*
 * Routes five kinds of bus events to the matching handler methods of AudienceFanclubInfoViewModel.
 * bindEvent subscribes the shared consumer to each event class and keeps every subscription in the
 * disposable list. projectEventConsume then checks the incoming object's type and calls the
 * matching handler, but only while the invoke flag is true.
 */
package com.yy.mobile.fansclub.vm

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.fansclub.event.FansClubPageDialogCloseEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.fansclub.event.FanClubPageRspEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class `AudienceFanclubInfoViewModel$$EventBinder` : EventProxy<AudienceFanclubInfoViewModel>() {


    override fun projectEventConsume(o: Any?) {
        // When the flag is false, events are dropped, so nothing reaches the view model before
        // bindEvent has set it.
        if (invoke.get()) {
            if (o is FanClubPageRspEvent) {//粉丝团详细资料
                target.onMPUserFanClubPageRsp(o)
            }
            if (o is FansClubPageDialogCloseEvent) {//关闭粉丝团页面
                target.onCloseFansClubPage(o)
            }
            if (o is FansClubUserOptMedalEvent) {//粉丝团勋章相关操作
                target.onFansClubUserOptMedalEvent(o)
            }
            if (o is FansClubUserOpenEvent) {//开通结果
                target.onPMpOpenUpFanClubRspRecevier(o)
            }
            // A ChannelInfoEvent of any content counts as leaving the room; the handler uses it
            // only to close the page.
            if(o is ChannelInfoEvent){ //离开当前房间
                target.onLeaveCurrentChannel(o)
            }

        }

    }

    override fun bindEvent(target: AudienceFanclubInfoViewModel) {
        // compareAndSet turns a repeated bindEvent into a no-op, so each event class keeps a
        // single subscription and the first target stays in place.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add((EventBus.getDefault().register(FanClubPageRspEvent::class.java, true).subscribe(mProjectConsumer)))
            mSniperDisposableList.add((EventBus.getDefault().register(FansClubPageDialogCloseEvent::class.java, true).subscribe(mProjectConsumer)))
            mSniperDisposableList.add((EventBus.getDefault().register(FansClubUserOptMedalEvent::class.java, true).subscribe(mProjectConsumer)))
            mSniperDisposableList.add((EventBus.getDefault().register(FansClubUserOpenEvent::class.java, true).subscribe(mProjectConsumer)))
            mSniperDisposableList.add((EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer)))
        }

    }
}
