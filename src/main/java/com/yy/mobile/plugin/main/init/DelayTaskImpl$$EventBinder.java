/*
 * Routes bus events to the matching handler methods of a DelayTaskImpl instance. bindEvent stores
 * the target and subscribes one shared consumer, mProjectConsumer, to twelve event classes,
 * keeping each returned subscription in mSniperDisposableList. Every delivered event then reaches
 * projectEventConsume, which checks the event against each class and calls the handler whose
 * parameter has that type. The inherited invoke flag links the two methods: it is set once at
 * binding, and delivery does nothing while it is unset.
 */
package com.yy.mobile.plugin.main.init;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ShowSwitchEvent;
import com.yy.mobile.plugin.main.events.ValueEvent;
import com.yy.mobile.plugin.main.events.NobleRenewResult;
import com.yy.mobile.plugin.main.events.RemoveNoticeRequestEvent;
import com.yy.mobile.plugin.main.events.ExtendResult2;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.homeapi.model.StateModel;
import com.yy.mobile.ui.profile.model.ShowState;
import com.yy.mobile.ui.profile.model.HasConfigureRedDotEvent;
import com.garvato.core.im.event.RefCountArgs;

/**
 * The target, invoke flag, consumer and disposable list used here all come from EventProxy. This
 * subclass only supplies the type dispatch and the subscription list for DelayTaskImpl.
 */
public class DelayTaskImpl$$EventBinder extends EventProxy<DelayTaskImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the flag is unset are dropped rather than queued, so nothing
        // reaches the target before bindEvent or after the flag is cleared.
        if (invoke.get()) {
            // The checks are separate ifs, not an else-if chain, so an object that is an instance
            // of more than one listed type is passed to every matching handler in this order.
            if (event instanceof UserIdEvent) {
                target.onLoginSucceed(((UserIdEvent) event));
            }
            if (event instanceof LogoutEvent) {
                target.onLogout(((LogoutEvent) event));
            }
            if (event instanceof StateModel) {
                target.homeActivityStateChanged(((StateModel) event));
            }
            if (event instanceof RefCountArgs) {
                target.handlerNewUnreadMsgEntranceCount(((RefCountArgs) event));
            }
            if (event instanceof ExtendResult2) {
                target.onGetAnchorCoverCheckRsp(((ExtendResult2) event));
            }
            if (event instanceof ValueEvent) {
                target.onCouponRedPointChange(((ValueEvent) event));
            }
            if (event instanceof NobleRenewResult) {
                target.onNobleOverDue(((NobleRenewResult) event));
            }
            if (event instanceof TrueLoveAnchorResult) {
                target.onAllTloveAnchor(((TrueLoveAnchorResult) event));
            }
            if (event instanceof ShowSwitchEvent) {
                target.onTaskAwardRedDotState(((ShowSwitchEvent) event));
            }
            if (event instanceof ShowState) {
                target.onShoppingRedDotStatus(((ShowState) event));
            }
            if (event instanceof HasConfigureRedDotEvent) {
                target.onHasConfigureRedDot(((HasConfigureRedDotEvent) event));
            }
            if (event instanceof RemoveNoticeRequestEvent) {
                target.removeNoticeRequest(((RemoveNoticeRequestEvent) event));
            }
        }
    }

    @Override
    public void bindEvent(DelayTaskImpl target) {
        // compareAndSet lets only the first call while the flag is false register anything. A
        // repeated bindEvent, such as a second onEventBind on the same binder, cannot add
        // duplicate subscriptions that would deliver each event twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Every registration feeds the same mProjectConsumer, so adding an event type needs
            // both a line here and a matching instanceof branch in projectEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            // StateModel and RefCountArgs are registered with one flag argument, while the other
            // ten classes pass two.
            mSniperDisposableList.add(EventBus.getDefault().register(StateModel.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RefCountArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ExtendResult2.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ValueEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleRenewResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TrueLoveAnchorResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ShowSwitchEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ShowState.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(HasConfigureRedDotEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RemoveNoticeRequestEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
