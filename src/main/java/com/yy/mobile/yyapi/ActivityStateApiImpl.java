/*
 * Hooks activity start and stop so that, while the mobile live component reports a started
 * broadcast, an ActivityBackgroundEvent is posted on the default EventBus before the activity is
 * passed on to BasicFunctionHelper.
 */
package com.yy.mobile.yyapi;

import android.app.Activity;

import com.duowan.mobile.entlive.events.ActivityBackgroundEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.ActivityHookApi;
import com.yy.mobile.ui.basicfunction.BasicFunctionHelper;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveComponent;

public class ActivityStateApiImpl extends ActivityHookApi {

    @Override
    public void onActivityStart(Activity activity) {
        // The helper call below runs even when no broadcast is live.
        if (CoreManagerBase.getCore(MobileLiveComponent.class).isLiveStarted()) {
            // On start the first argument is false.
            ActivityBackgroundEvent ev = new ActivityBackgroundEvent(false, true);
            EventBus.getDefault().post(ev);
        }
        BasicFunctionHelper.onActivityStart(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        if (CoreManagerBase.getCore(MobileLiveComponent.class).isLiveStarted()) {
            // On stop the first argument is true.
            ActivityBackgroundEvent ev = new ActivityBackgroundEvent(true, true);
            EventBus.getDefault().post(ev);
        }
        BasicFunctionHelper.onActivityStop(activity);
    }
}
