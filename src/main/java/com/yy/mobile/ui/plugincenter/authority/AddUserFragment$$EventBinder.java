/*
 * Routes bus events to the handler methods of an AddUserFragment. bindEvent stores the target and
 * subscribes mProjectConsumer to seven event classes on the default EventBus. projectEventConsume
 * then matches each incoming message by type and calls the matching fragment method. The inherited
 * invoke flag gates both steps: binding happens once, and messages are dropped while the flag is
 * false.
 */
package com.yy.mobile.ui.plugincenter.authority;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.GoToAddUserTabEvent;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.plugin.main.events.RefreshEvent;

public class AddUserFragment$$EventBinder extends EventProxy<AddUserFragment> {
    @Override
    public void projectEventConsume(Object msg) {
        // Messages that arrive while invoke is false are ignored, so no handler runs on a target
        // that isn't bound.
        if (invoke.get()) {
            // These are separate if blocks, not else-if. A message is tested against every type,
            // and each handler whose event class it is an instance of gets called.
            if (msg instanceof RefreshEvent) {
                target.refreshUI((RefreshEvent) msg);
            }
            if (msg instanceof MicTopInfoListEvent) {
                target.onAudienceQueryTopMicInfo((MicTopInfoListEvent) msg);
            }
            if (msg instanceof GetOwUserSuccessEvent) {
                target.getOwUserSuccess((GetOwUserSuccessEvent) msg);
            }
            if (msg instanceof GetOwUserErrorEvent) {
                target.onGetOwUserError((GetOwUserErrorEvent) msg);
            }
            if (msg instanceof SetOwUsersEvent) {
                target.onSetOwUsers((SetOwUsersEvent) msg);
            }
            if (msg instanceof SetOwUsersErrorEvent) {
                target.onSetOwUsersError((SetOwUsersErrorEvent) msg);
            }
            if (msg instanceof GoToAddUserTabEvent) {
                target.goToAddUserTab((GoToAddUserTabEvent) msg);
            }
        }
    }

    @Override
    public void bindEvent(AddUserFragment target) {
        // compareAndSet makes a second bindEvent a no-op while already bound, so the consumer is
        // not subscribed again and target is not replaced.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            // Each subscription handle is kept in mSniperDisposableList. All seven register calls
            // use the same flags and the same mProjectConsumer.
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(RefreshEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(MicTopInfoListEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(GetOwUserSuccessEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(GetOwUserErrorEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(SetOwUsersEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(SetOwUsersErrorEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(GoToAddUserTabEvent.class, true, true)
                    .subscribe(mProjectConsumer));

        }
    }
}
