/*
 * Routes event bus events to a ReplayProgramInfoPresenter. bindEvent subscribes one shared
 * consumer to six event types, and projectEventConsume casts each delivered object and calls the
 * matching presenter handler. The invoke flag gates both binding and delivery.
 */
package com.yy.mobile.ui.mobilelive.replay;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AuthVerifyResult;
import com.yy.mobile.plugin.main.events.CountResult2;
import com.yy.mobile.plugin.main.events.FansNumEvent;
import com.yy.mobile.plugin.main.events.NumEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class ReplayProgramInfoPresenter$$EventBinder extends EventProxy<ReplayProgramInfoPresenter> {

    @Override
    public void projectEventConsume(Object mObject){
        // Events that arrive while invoke is false are dropped. Each type check is a separate if,
        // so an object matching several types would reach several handlers.
        if (invoke.get()) {
          if(mObject instanceof UserInfoLoadResult){ target.onRequestDetailUserInfo((UserInfoLoadResult)mObject);}
          if(mObject instanceof NumEvent){ target.notifyReplayViewCount((NumEvent)mObject);}
          if(mObject instanceof AuthVerifyResult){ target.onGetAuthVList((AuthVerifyResult)mObject);}
          if(mObject instanceof RequestProfileEvent){ target.onRequestProfile((RequestProfileEvent)mObject);}
          if(mObject instanceof FansNumEvent){ target.onQueryFansNum((FansNumEvent)mObject);}
          if(mObject instanceof CountResult2){ target.onUserFansNumRsp((CountResult2)mObject);}
        }
    }

    @Override
    public void bindEvent(ReplayProgramInfoPresenter target) {
        // compareAndSet lets binding happen only once. A second bindEvent while already bound
        // registers nothing and keeps the first target.
        if(invoke.compareAndSet(false, true)) {
          this.target = target;
          // Each subscription handle is collected in mSniperDisposableList. UserInfoLoadResult is
          // registered with one flag argument, while the other five types are registered with two.
          mSniperDisposableList.add((EventBus.getDefault().register(UserInfoLoadResult.class, (boolean)true).subscribe(mProjectConsumer)));
          mSniperDisposableList.add((EventBus.getDefault().register(NumEvent.class, (boolean)true, (boolean)true).subscribe(mProjectConsumer)));
          mSniperDisposableList.add((EventBus.getDefault().register(AuthVerifyResult.class, (boolean)true, (boolean)true).subscribe(mProjectConsumer)));
          mSniperDisposableList.add((EventBus.getDefault().register(RequestProfileEvent.class, (boolean)true, (boolean)true).subscribe(mProjectConsumer)));
          mSniperDisposableList.add((EventBus.getDefault().register(FansNumEvent.class, (boolean)true, (boolean)true).subscribe(mProjectConsumer)));
          mSniperDisposableList.add((EventBus.getDefault().register(CountResult2.class, (boolean)true, (boolean)true).subscribe(mProjectConsumer)));
        }
    }
}
