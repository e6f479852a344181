/*
 * Subscribes a WeekStarGrabChestComponet to GrabChestResultEvent and UserInfoLoadResult on the
 * default EventBus. Each received event is routed by its type to the matching handler method on
 * the target. The inherited invoke flag both limits binding to once and blocks delivery while it
 * is false.
 */
package com.yy.mobile.ui.weekstar;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GrabChestResultEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class WeekStarGrabChestComponet$$EventBinder extends EventProxy<WeekStarGrabChestComponet> {
    @Override
    public void projectEventConsume(Object __eventArgument) {
        // Events that arrive while invoke is false are dropped.
        if (invoke.get()) {
            // The two type checks are independent ifs, so an object that is an instance of both
            // types would reach both handlers.
            if (__eventArgument instanceof GrabChestResultEvent) {
                target.onWeekStarGrabChestResult((GrabChestResultEvent) __eventArgument);
            }
            if (__eventArgument instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo((UserInfoLoadResult) __eventArgument);
            }
        }
    }

    @Override
    public void bindEvent(WeekStarGrabChestComponet target) {
        // compareAndSet means only the first bindEvent call sets the target and subscribes, so
        // repeated calls do not add duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription is kept in mSniperDisposableList so that both share
            // mProjectConsumer and can later be disposed together.
            mSniperDisposableList.add(EventBus.getDefault().register(GrabChestResultEvent.class, true, true)
                    .subscribe(mProjectConsumer));

            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true)
                    .subscribe(mProjectConsumer));

        }
    }
}
