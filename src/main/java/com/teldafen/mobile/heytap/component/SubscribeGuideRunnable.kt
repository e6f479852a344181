/*
 * Shows the subscribe guide popup under the component's attention icon and sets up two ways to
 * close it: an observer on subscribeIconVisible and a three-second timer in the component's
 * disposableList. It then stores the window on the component, invokes the event's callback and
 * reports a show statistic. Nothing happens if the component has no context.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.component.guide.OPSubscribeGuideWindow
import com.teldafen.mobile.heytap.eventargs.SubscribeGuideEventArgs
import com.yy.mobile.util.RxUtils
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class SubscribeGuideRunnable(
    val component: OPProgramInfoComponent, private val eventArgs: SubscribeGuideEventArgs
) : Runnable {
    override fun run() {
        component.context?.let { context ->
            val wnd = OPSubscribeGuideWindow(context)
            // Measures the content without constraints before showing; the x offset then centres
            // the window, so a 300 px window under a 60 px icon gets -120.
            wnd.contentView.measure(0, 0)
            // centre the guide horizontally below the attention icon
            wnd.showAsDropDown(
                component.mIvAttentionIcon, -(
                        wnd.width - component.mIvAttentionIcon.width
                        ) / 2, 0
            )

            // Bound to the activity's lifecycle; the observer reads component.subscribeGuideWindow
            // when the value changes, not now.
            component.activity?.let { activity ->
                component.subscribeIconVisible.observe(activity, GuideDismissObserver(activity, this))
            }

            component.disposableList.add(
                    Single.timer(3L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GuideDismissTimerConsumer(this),
                                    RxUtils.errorConsumer("OPProgramInfoComponent")))
            // Both dismiss helpers read this field when they fire, so a newer guide window
            // replaces the one they close.
            component.subscribeGuideWindow = wnd
            eventArgs.callback()
            HiidoStatisticReporter.reportSubscribeGuideShow(
                component.mUid
            )
        }
    }

}
