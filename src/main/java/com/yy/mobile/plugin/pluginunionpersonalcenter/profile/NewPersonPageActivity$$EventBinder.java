/*
 * Routes ModifyPwdKickOffEvent bus events to a NewPersonPageActivity. bindEvent subscribes once
 * and stores the target, and projectEventConsume forwards matching events only while the invoke
 * flag is set.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent;

public class NewPersonPageActivity$$EventBinder  extends EventProxy<NewPersonPageActivity>  {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }
        if (event instanceof ModifyPwdKickOffEvent) {
            target.onModifyPwdKickOff((ModifyPwdKickOffEvent) event);
        }
    }

    @Override
    public void bindEvent(NewPersonPageActivity target) {
        // compareAndSet turns repeat bindEvent calls into no-ops while the flag stays true, so a
        // second subscription is never made.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ModifyPwdKickOffEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }

}
